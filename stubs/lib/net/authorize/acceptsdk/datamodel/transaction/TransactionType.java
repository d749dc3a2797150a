// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.transaction;

/**
 * The kind of request sent to the gateway.
 */
public enum TransactionType {
    SDK_TRANSACTION_ENCRYPTION
}
