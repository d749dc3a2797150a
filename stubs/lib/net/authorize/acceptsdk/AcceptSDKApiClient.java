// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
//
// The stand-in talks to no payment gateway: every token request is DECLINED (onErrorReceived with
// code "E_DECLINED"). The one static switch acceptForTests(boolean) makes it hand out a token
// instead; only test code may use it, and the app never sets it.
package net.authorize.acceptsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

import java.util.Locale;
import java.util.UUID;

/**
 * Turns card data into a one-time payment token (opaque data) that the app's server can charge.
 * The stand-in declines every request, unless a test has called acceptForTests(true). The answer
 * is delivered on the main thread, after getTokenWithRequest returns.
 */
public class AcceptSDKApiClient {

    /** The data descriptor of an Accept in-app payment token. */
    static final String DATA_DESCRIPTOR = "COMMON.ACCEPT.INAPP.PAYMENT";
    static final String DECLINED_CODE = "E_DECLINED";
    static final String DECLINED_TEXT = "The card was declined.";

    /** The gateway the client would talk to. */
    public enum Environment {
        SANDBOX,
        PRODUCTION
    }

    private static volatile boolean acceptForTests;

    private final Context context;
    private final Environment environment;
    private final int connectionTimeout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AcceptSDKApiClient(Builder builder) {
        this.context = builder.context;
        this.environment = builder.environment;
        this.connectionTimeout = builder.connectionTimeout;
    }

    /**
     * Test-only switch: when on, token requests succeed with a generated token instead of being
     * declined. The app never calls this.
     */
    public static void acceptForTests(boolean accept) {
        acceptForTests = accept;
    }

    /** Requests a token for the card in the transaction; the answer goes to the callback. */
    public void getTokenWithRequest(@NonNull EncryptTransactionObject transactionObject,
                                    @NonNull EncryptTransactionCallback callback) {
        if (transactionObject == null) {
            throw new NullPointerException("Transaction object must not be null.");
        }
        if (callback == null) {
            throw new NullPointerException("Callback must not be null.");
        }
        final boolean accept = acceptForTests;
        mainHandler.post(() -> {
            if (accept) {
                String dataValue = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
                callback.onEncryptionFinished(new EncryptTransactionResponse(DATA_DESCRIPTOR, dataValue));
            } else {
                callback.onErrorReceived(new ErrorTransactionResponse(
                        new Message(DECLINED_CODE, DECLINED_TEXT)));
            }
        });
    }

    /** Builds an AcceptSDKApiClient for a context and an environment. */
    public static class Builder {
        private final Context context;
        private final Environment environment;
        private int connectionTimeout;

        public Builder(Context context, Environment environment) {
            if (context == null) {
                throw new NullPointerException("Context must not be null.");
            }
            if (environment == null) {
                throw new NullPointerException("Environment must not be null.");
            }
            this.context = context;
            this.environment = environment;
        }

        /** Connection timeout in milliseconds. */
        public Builder connectionTimeout(int timeoutMillis) {
            this.connectionTimeout = timeoutMillis;
            return this;
        }

        public AcceptSDKApiClient build() {
            return new AcceptSDKApiClient(this);
        }
    }
}
