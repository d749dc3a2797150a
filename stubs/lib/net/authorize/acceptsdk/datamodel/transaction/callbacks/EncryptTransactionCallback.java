// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.transaction.callbacks;

import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

/**
 * Receives the answer to a token request, on the main thread.
 */
public interface EncryptTransactionCallback {

    void onEncryptionFinished(EncryptTransactionResponse response);

    void onErrorReceived(ErrorTransactionResponse errorResponse);
}
