// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.merchant;

/**
 * The merchant's credentials for a token request: the API login ID and the public client key.
 */
public class ClientKeyBasedMerchantAuthentication {

    private final String apiLoginId;
    private final String clientKey;

    private ClientKeyBasedMerchantAuthentication(String apiLoginId, String clientKey) {
        this.apiLoginId = apiLoginId;
        this.clientKey = clientKey;
    }

    public static ClientKeyBasedMerchantAuthentication createMerchantAuthentication(String apiLoginId,
                                                                                    String clientKey) {
        return new ClientKeyBasedMerchantAuthentication(apiLoginId, clientKey);
    }
}
