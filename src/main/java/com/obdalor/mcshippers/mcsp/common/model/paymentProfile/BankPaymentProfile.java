package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

/**
 * A stored bank account ("bankAccounts" of Profiles). The app lists cards only and reads none of
 * its keys, so Gson skips them; each element must still be a JSON object (or null).
 */
public class BankPaymentProfile {
}
