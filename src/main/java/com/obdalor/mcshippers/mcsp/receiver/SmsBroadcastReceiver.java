package com.obdalor.mcshippers.mcsp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS User Consent broadcast of Play services. On success it hands the consent intent
 * (which opens the system prompt asking to share the message) to the listener; on timeout it tells
 * the listener that no message came.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set by the registering screen before registerReceiver; a broadcast that arrives while it is
     * null is ignored.
     */
    public SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()))
            return;
        Bundle extras = intent.getExtras();
        if (extras == null || smsBroadcastReceiverListener == null)
            return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null)
            return;
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                if (consentIntent != null)
                    smsBroadcastReceiverListener.onSuccess(consentIntent);
                break;
            case CommonStatusCodes.TIMEOUT:
                smsBroadcastReceiverListener.onFailure();
                break;
        }
    }

    /**
     * Told the outcome of one SMS User Consent wait.
     */
    public interface SmsBroadcastReceiverListener {
        /**
         * @param intent the consent intent; start it for a result to get the message text
         */
        void onSuccess(Intent intent);

        void onFailure();
    }
}
