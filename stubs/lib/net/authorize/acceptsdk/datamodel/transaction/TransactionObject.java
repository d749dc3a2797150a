// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.transaction;

/**
 * Base of the requests sent to the gateway; createTransactionObject starts building one.
 */
public abstract class TransactionObject {

    private final TransactionType transactionType;

    protected TransactionObject(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /** Starts building a token (encryption) request. */
    public static EncryptTransactionObject.Builder createTransactionObject(TransactionType transactionType) {
        return new EncryptTransactionObject.Builder(transactionType);
    }
}
