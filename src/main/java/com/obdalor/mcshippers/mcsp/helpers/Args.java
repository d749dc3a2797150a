/*
 * Holds shared constants: string keys for intent extras, bundle arguments and stored values,
 * request and result codes for activity and permission calls, and numeric codes for shipment
 * types, statuses, deposit states and roles. Both sides of an exchange must use the same constant,
 * since only the value links a put to its get.
 */
package com.obdalor.mcshippers.mcsp.helpers;

public class Args {
    public static final String ARG_TRUCK_ID = "truckId";
    public static final String POST_ID_ARG = "postID";
    public static final String ARG_SHIPMENT_ID = "shipmentId";
    public static final String ARG_SEARCH_FILTER = "searchFilter";
    public static final String ARG_DOCUMENT_REQUIRED = "documentRequiredItem";
    public static final String ARG_CONTACT = "contact";
    public static final String ARG_USER_INFO = "userInfo";
    public static final String ARG_BANK_INFO = "bankingInfo";
    public static final String SOCIAL_NEEDS_ARG = "SocialNeeds";
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_DOCUMENT = "document";
    public static final String ARG_DEPOSIT_REQUEST = "depositRequest";
    public static final String DEPOSIT_TYPE_KEY = "request_type";
    /**
     * The messaging service puts ACTION_SET_AS_DELIVERED under this key on the Yes button's
     * intent.
     */
    public static final String ARG_ACTION = "action";
    public static final String ARG_SHIPMENT_NUMBER = "shipmentNumber";
    public static final String COMPLETE_ADDRESS_KEY = "COMPLETE_ADDRESS";
    public static final String OK_RESULT_KEY = "OK_RESULT";
    public static final String ARG_DOT_NUMBER = "dotNumber";
    public static final String CUR_COUNTRY_RESTRICT_KEY = "CUR_COUNTRY_RESTRICT";
    public static final String ARG_TRUCK = "truck";
    public static final String ARA_CHAT_PARTNER = "chatPartner";
    public static final String ARG_SHIPMENT_ALERT = "shipmentAlert";
    public static final String ARG_ENUMS_KEY = "ENUMS_KEY";
    public static final String ARG_IS_MCSP = "ismcsp";
    public static final String HUB_NEW_SHIPMENT_INTENT = "HUB.NEW_SHIPMENT";
    public static final String ARG_IS_HAZMET = "IsHazmet";
    public static final String ARG_SEARCH_RESULT = "searchResult";
    public static final String ARG_SHIPMENT = "ARG_SHIPMENT";
    public static final int LOCATION_REQUEST = 357;
    public static final int PHONE_REQUEST = 360;
    public static final int ADDRESS_PICKED_OK_RESULT = 300;
    public static final int DELIVERY_OK_RESULT = 1008;
    public static final int PICKUP_OK_RESULT = 1007;

    public static final int ACTION_PLACE_BID = 201;
    /**
     * Shares the value 200 with REQ_USER_CONSENT, so code that sees 200 tells the two apart only
     * by which key or callback carries it.
     */
    public static final int ACTION_SET_AS_DELIVERED = 200;
    /**
     * Same value, 101, as REQUEST_PERMISSIONS.
     */
    public static final int SHIPMENT_INPUT_RESULT = 101;
    public static final int REQUEST_PERMISSIONS = 101;
    public static final int NOTIFY_UPDATE_REQUEST_CODE = 400;
    /**
     * LTL and LOCAL_DELIVERY are both 1, so a stored 1 reads as either name.
     */
    public static final int LTL = 1;
    public static final int LOCAL_DELIVERY = 1;
    public static final int NATIONWIDE = 2;
    public static final int TL = 3;
    public static final int SP = 4;
    public static final int LD = 5;
    /**
     * OUT_OF_DATE, PENDING and NOT_APPROVED_YET are declared long while the other numeric codes
     * are int.
     */
    public static final long OUT_OF_DATE = 6;
    public static final int MOBILE_PLATFORM = 1;
    public static final int REQ_USER_CONSENT = 200;
    public static final int CHECK_BIDS_CODE = 500;

    public static final long PENDING = 4;
    public static final int AV_CATEGORY = 47;
    public static final int TL_WEIGHT = 20000;
    public static final  int SMALL_PACKAGE_WEIGHT = 150;
    public static final String DUPLICATE_KEY = "DUPLICATE";
    public static final String PASSWORD_KEY = "PASS";
    public static final String EMAIL_KEY = "EMAIL";
    /**
     * The messaging service reads this key from the push data and parses its value as an integer
     * shipment id.
     */
    public static final String SHIPMENT_ID_KRY = "id";
    public static final int COMMITTED_SHIPPER = 2;
    public static final int ASSIGNED_DRIVER = 3;

    public static final String PAYMENT_ACCOUNT = "PAYMENT_ACCOUNT";
    /**
     * Deposit states run 1 to 3: new, settled, rejected.
     */
    public static final int NEW_DEPOSIT = 1;
    public static final int SETTLED_DEPOSIT = 2;
    public static final int REJECTED_DEPOSIT = 3;
    public static final long NOT_APPROVED_YET = 1;

    /**
     * Same text as the country PrefData.setLoggedCountry tests to switch units to km, kg and EGP.
     */
    public static final String EGYPT = "eg";
    public static final String ARG_PLAN_ID = "planID";
    public static final String ARG_PAYMENT_PROFILE_ID = "paymentProfileId";
    public static final String ARG_CUSTOMER_PROFILE_ID = "customerProfileId";
    public static final String CALL_TYPE = "callType";
    public static final String ARG_ADDITIONAL_CHARGES = "additionalChargesId";
    public static final String ARG_SHIPMENT_ACTION = "shipmentAction";
}
