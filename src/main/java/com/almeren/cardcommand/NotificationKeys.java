package com.almeren.cardcommand;

public class NotificationKeys {

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String NOTIFICATION_RECEIVED = "NOTIFICATION_RECEIVED";


    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String PREFS_DEVICE_ID = "PREFS_DEVICE_ID";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String NOTIFICATION_ACTION_PROGRESS = "NOTIFICATION_ACTION_PROGRESS_INDICATION";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String RECEIPT_UPLOADED = "REVEIPT_UPLOADED";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String GLOBAL_PREFERENCES = "ONDOT_GLOBAL_PREFERENCES";

    public static boolean configLoaded = false;

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String UNSUBSCRIBED = "UNSUBSCRIBED";


    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String INVALID_SESSION_RECEIVED = "INVALID_SESSION_RECEIVED";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String CARD_LIST_FAILED = "CARD_LIST_FAILED";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String FRAUD_LIST_FAILED = "FRAUD_LIST_FAILED";


    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String BROADCAST_PERMISSION = ".permission.BROADCAST";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String NOTIFICATION_RESPONSE_RECEIVED = "NOTIFICATION_RESPONSE_RECEIVED";

    /**
     * Static final string constants used by NotificationKeys
     */
    public static final String NETWORK_NOTIFICATION = "NETWORK_NOTIFICATION";
}
