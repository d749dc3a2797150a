// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.transaction;

import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication;

/**
 * A request to turn card data into a payment token, with the merchant's credentials.
 */
public class EncryptTransactionObject extends TransactionObject {

    private final CardData cardData;
    private final ClientKeyBasedMerchantAuthentication merchantAuthentication;

    private EncryptTransactionObject(Builder builder) {
        super(builder.transactionType);
        this.cardData = builder.cardData;
        this.merchantAuthentication = builder.merchantAuthentication;
    }

    /** Builds an EncryptTransactionObject; card data and merchant authentication are required. */
    public static class Builder {
        private final TransactionType transactionType;
        private CardData cardData;
        private ClientKeyBasedMerchantAuthentication merchantAuthentication;

        Builder(TransactionType transactionType) {
            this.transactionType = transactionType;
        }

        public Builder cardData(CardData cardData) {
            this.cardData = cardData;
            return this;
        }

        public Builder merchantAuthentication(ClientKeyBasedMerchantAuthentication merchantAuthentication) {
            this.merchantAuthentication = merchantAuthentication;
            return this;
        }

        public EncryptTransactionObject build() {
            if (cardData == null) {
                throw new NullPointerException("Card data must not be null.");
            }
            if (merchantAuthentication == null) {
                throw new NullPointerException("Merchant authentication must not be null.");
            }
            return new EncryptTransactionObject(this);
        }
    }
}
