/*
 * Holds process-wide static values: twenty-nine string keys computed once at class load, integer
 * codes, many fixed string names, and shared mutable lists plus an Object slot that any class can
 * read and change. The keys come from StringTransform.insert and StringDecryptor.lastIndexOf,
 * called in a fixed order inside one static initializer. Because that initializer catches
 * CardCommandExceptionF, a failure leaves the failing key and every key after it null, and class
 * loading still completes. Nothing here synchronizes access, so callers decide the order of reads
 * and writes to the shared fields.
 */
package com.almeren.cardcommand;

import java.util.ArrayList;

public class AppConstants {

    /**
     * These fields are not final. The static initializer writes each one once, but any code may
     * overwrite it later. A key stays null if its own computation, or any earlier one in the
     * initializer, throws CardCommandExceptionF.
     */
    public static String key1;
    public static String key2;
    public static String key3;
    public static String key4;
    public static String key5;
    public static String key6;
    public static String key7;
    public static String key8;
    public static String key9;
    public static String key10;
    public static String key11;
    public static String key12;
    public static String key13;
    public static String key14;
    public static String key15;
    public static String key16;
    public static String key17;
    public static String key18;
    public static String key19;
    public static String key20;
    public static String key21;
    public static String key22;
    public static String key23;
    public static String key24;
    public static String key25;
    public static String key26;
    public static String key27;
    public static String key28;
    public static String key29;




    /**
     * The integer codes are declared out of numeric order, which has no effect. Each name carries
     * its own number, so CODE_500 is 500 and CODE_5 is 5.
     */
    public static final int CODE_99 = 99;
    public static final int CODE_102 = 102;
    public static final int CODE_101 = 101;
    public static final int CODE_103 = 103;
    public static final int CODE_404 = 404;
    public static final int CODE_501 = 501;
    public static final int CODE_500 = 500;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_800 = 800;
    /**
     * Three shared lists are created empty at class load. The fields are not final, so a caller
     * can swap in a new list and every later reader sees it. ArrayList does no locking, so use
     * from several threads needs outside synchronization.
     */
    public static ArrayList<String> cachedStrings1 = new ArrayList<String>();
    public static ArrayList<String> cachedStrings2 = new ArrayList<String>();
    /**
     * The entries are untyped, so readers must cast, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    public static ArrayList<Object> cachedObjects = new ArrayList<Object>();


    static {
        // Each call passes an empty string and a number, but the two helpers take them in opposite
        // order: insert(string, int) and lastIndexOf(int, string). Only CardCommandExceptionF is
        // caught, and silently. Any other exception from the helpers fails class initialization,
        // which leaves AppConstants unusable for the rest of the process.
        try{
            key1 = StringTransform.insert("", 3);
            key2 = StringTransform.insert("", 81);
            key3 = StringTransform.insert("", 4);
            // key3, key4 and key26 are built by the identical call, as are key1 and key23. Whether
            // each group ends up equal depends only on what StringTransform.insert returns.
            key4 = StringTransform.insert("", 4);
            key5 = StringDecryptor.lastIndexOf(85, "");
            key6 = StringDecryptor.lastIndexOf(86, "");
            key7 = StringTransform.insert("", 90);
            key8 = StringTransform.insert("", 5);
            key9 = StringDecryptor.lastIndexOf(675, "");
            key10 = StringTransform.insert("", 108);
            key11 = StringDecryptor.lastIndexOf(-38, "");
            key12 = StringDecryptor.lastIndexOf(35, "");
            key13 = StringDecryptor.lastIndexOf(31, "");
            key14 = StringDecryptor.lastIndexOf(575, "");
            key15 = StringTransform.insert("", 333);
            key16 = StringTransform.insert("", 6);
            key17 = StringTransform.insert("", 527);
            key18 = StringDecryptor.lastIndexOf(110, "");
            key19 = StringDecryptor.lastIndexOf(1855, "");
            key20 = StringDecryptor.lastIndexOf(319, "");
            key21 = StringTransform.insert("", 51);
            key22 = StringTransform.insert("", -10);
            key23 = StringTransform.insert("", 3);
            key24 = StringTransform.insert("", 275);
            key25 = StringDecryptor.lastIndexOf(112, "");
            key26 = StringTransform.insert("", 4);
            key27 = StringDecryptor.lastIndexOf(91, "");
            key28 = StringTransform.insert("", -26);
            key29 = StringDecryptor.lastIndexOf(3, "");

        }catch(CardCommandExceptionF e){}
    }

    /**
     * Java string equality is case-sensitive, so ADD_CARD_CAP ("AddCard") and ADD_CARD ("addCard")
     * are different keys under equals even though they differ only in case. The same holds for
     * DELEGATE_CARD_CAP and DELEGATE_CARD, and for DISPUTE_TRANSACTION and
     * DISPUTE_TRANSACTION_CMD. Renaming a constant is harmless, but editing its value changes what
     * it matches.
     */
    public final static String ADD_CARD_CAP = "AddCard";
    public final static String DELEGATE_CARD_CAP = "DelegateCard";
    public final static String GET_USER_INFO = "getuserinfo";
    public final static String SET_USER_INFO = "setuserinfo";
    public final static String GET_INITIAL_DATA = "getInitialData";
    public final static String GET_MESSAGES = "getmessages";
    public final static String SYSTEM_MESSAGES = "SystemMessages";
    public final static String SHOW_PHONE_NUMBER = "ShowPhoneNumber";
    public final static String SHOW_EMAIL_ADDRESS = "ShowEmailAddress";
    public final static String SUBSCRIBER_REFRESH = "subscriber_refresh";
    /**
     * The flag names mix a leading capital with a leading lower-case letter, as in
     * FindUsMyATMEnabled and emailTxnDetailsEnabled. Any lookup by equals matches only the exact
     * spelling written here.
     */
    public final static String TIME_BASED_CARD_AUTO_ON_OFF_ENABLED = "timeBasedCardAutoOnOffEnabled";
    public final static String TRANSACTION_BASED_CARD_AUTO_ON_OFF_ENABLED = "transactionBasedCardAutoOnOffEnabled";

    public final static String FIND_US_MY_ATM_ENABLED = "FindUsMyATMEnabled";
    public final static String FIND_US_ALL_ATM_ENABLED = "FindUsAllATMEnabled";
    public final static String CONTACT_US_ENABLED = "ContactUsEnabled";
    public final static String SEND_APP_INFO_ENABLED = "SendAppInfoEnabled";
    public final static String DO_NOT_DISTURB_ENABLED = "DoNotDisturbEnabled";
    public final static String CARD_DETAILS_AS_LANDING_PAGE_ENABLED = "CardDetailsAsLandingPageEnabled";


    public final static String TAG_ENABLED = "TagEnabled";
    public final static String MEMO_ENABLED = "MemoEnabled";
    public final static String EMAIL_TXN_DETAILS_ENABLED = "emailTxnDetailsEnabled";
    public final static String WEEKLY_AND_MONTHLY_LIMITS_ENABLED = "weeklyAndMonthlyLimitsEnabled";
    public final static String FUND_TRANSFER_ENABLED = "FundTransferEnabled";
    public final static String SPEND_ON_CARDS_THIS_MONTH_ENABLED = "SpendOnCardsThisMonthEnabled";

    public final static String ACCOUNT_RECENT_TRANSACTION_ENABLED = "accountRecentTransactionEnabled";

    public final static String RATE_THE_APP = "rateTheApp";
    public final static String SERIALIZE_DATA = "serializeData";
    public final static String SHOW_TUTORIAL = "ShowTutorial";

    public final static String SHOW_APPLICATION_TUTORIAL = "ShowApplicationTutorial";

    public final static String FORGOT_USERNAME = "forgotUsername";
    public final static String FORGOT_PASSWORD = "forgotPassword";
    public final static String CHANGE_PASSWORD = "changepassword";
    public final static String USER_REGISTRATION = "UserRegistration";
    public final static String USER_REGISTRATION_V2 = "userRegistrationV2";
    public final static String UNSUBSCRIBE_USER = "unsubscribeuser";
    public final static String RESET_REGISTRATION = "resetRegistration";
    public final static String ACCOUNT_DETAILS = "accountDetails";
    public final static String TRANSACTION_LIST = "transactionList";
    public final static String PERSONAL_INFO = "PersonalInfo";
    public final static String DELEGATE_CARD = "delegateCard";
    public final static String CARD_DELEGATE = "card_delegate";
    public final static String SET_IT_NOT_ME = "setitsnotme";
    public final static String LOGOUT = "logout";
    public final static String SET_ACCOUNT_POLICY = "setaccountpolicy";
    public final static String CARDS_DETAILS = "cardsDetails";
    public final static String ADD_CARD = "addCard";
    public final static String GET_MRDC_ELIGIBLE_ACCOUNT_LIST = "getMRDCEligibleAccountList";
    public final static String PORTFOLIO_PAGE_AS_LANDING_PAGE = "PortfolioPageAsLandingPage";
    public final static String LOCATION_ALERT = "locationalert";
    public final static String FUND_TRANSFER = "fundTransfer";
    public final static String SET_CARD_POLICY = "setCardPolicy";
    public final static String FRAUD_TRANSACTION = "fraudtransaction";
    public final static String DISPUTE_TRANSACTION = "DisputeTransaction";
    public final static String EDIT_AUTH_EXCEPTION_COUNTRY = "EditAuthExceptionCountry";
    public final static String TRAVEL_EVENT = "TravelEvent";
    public final static String DELETE_TRANSACTION_RECEIPT = "deleteTransactinReceipt";
    public final static String EMAIL_TRANSACTION_RECEIPT = "emailTransactinReceipt";
    public final static String READ_MESSAGE = "readMessage";
    public final static String CHECK_LOCATION_MONITORING = "checklocationmonitoring";
    public final static String GET_SUBSCRIBER_SUMMARY = "get_subscriber_summary";
    public final static String GET_FRAUD_TRANSACTION = "getfraudtransaction";

    public final static String GET_OFW_TRANSACTION = "getofwtransaction";
    public final static String GET_REMOTE_DEPOSIT_ACTIVITY_LIST = "getRemoteDepositActivityList";
    public final static String UPLOAD_TRANSACTION_RECEIPT = "uploadTransactionReceipt";
    /**
     * Each LOGIN_ value is identical to its constant name, unlike most entries above.
     */
    public final static String LOGIN_501 = "LOGIN_501";
    public final static String LOGIN_103 = "LOGIN_103";
    public final static String LOGIN_105 = "LOGIN_105";
    public final static String LOGIN_111 = "LOGIN_111";


    public final static String LOGIN_106 = "LOGIN_106";
    public final static String FINISH_LOGIN_PAGE = "finishlogingpage";

    public final static String MANAGE_SSO = "manage_sso";
    public final static String MANAGE_SESSION = "manage_session";
    public static final String GCM_REGISTRATION_RECEIVED = "GCM_REGISTERATION_RECEIVED";
    public final static String SHOW_CARD_TYPE_IN_ACCOUNT_LIST = "ShowCardTypeInAccountList";
    public final static String SHOW_LINKED_ACCOUNTS = "ShowLinkedAccounts";
    public final static String USER_LOGIN_FLOW = "userLoginFlow";
    public final static String MULTI_LOGIN_FLOW = "multiLoginFlow";
    public final static String CHECK_SESSION = "check_session";
    public final static String EDIT_TRANSACTION = "edit_transaction";
    public final static String GET_TRANSACTION_RECEIPT = "getTransactionReceipt";
    public final static String ACCOUNTS_LIST = "accountsList";
    public final static String CARDS_LIST = "cardsList";
    public final static String GET_AFTER_LOGOUT_DATA = "getafterLogoutData";
    public static final String TOUCH_LOGIN = "TouchLogin";
    public static final String PASSCODE_ENTER_SUCCESSFUL = "PASSCODE_ENTER_SUCCESSFUL";
    public static final String TRANSACTION_SEARCH = "TransactionSearch";
    public final static String SET_DEVICE_LOCATION = "setdevicelocation";
    public static final String ENABLE_TOUCH_ID = "enableTouchId";
    public final static String FINISH_LANDING_PAGE = "finishlandingpage";
    public final static String RESEND_OTP_TOKEN = "resendOtpToken";
    public static final String MOVE_TO_LOGIN = "MOVE_TO_LOGIN";
    public static final String PASS_CODE = "PassCode";
    public final static String SET_ACCOUNT_MANAGE = "setaccountmanage";
    public final static String SET_CARD_MANAGE = "setcardmanage";
    public static final String APP_ONBOARDING_WIZARD = "AppOnboardingWizard";
    public static final String MODE = "MODE";
    public static final String MESSAGES = "Messages";
    public static final String REGISTER_DEVICE = "registerDevice";
    public static final String GET_SYSTEM_MESSAGES = "getsystemmessages";
    /**
     * This is the only value here with a dotted, package-style prefix; the other names are bare
     * words.
     */
    public static final String SYSTEM_MESSAGES_RECEIVED_ACTION = "com.beltera.mcs.SYSTEM_MESSAGES_RECEIVED";
    public static final String DISABLE_TOUCH_ID = "disableTouchId";
    public static final String EDIT_DEPENDENT_USERS = "EditDependentUsers";
    public static final String VIEW_SHARED_USERS = "ViewSharedUsers";
    public static final String TRANSACTION_DETAILS = "transactionDetails";
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    public static final String DO_REMOTE_DEPOSIT = "doRemoteDeposit";
    public static final String DISPUTE_TRANSACTION_CMD = "disputetransaction";
    public static final String ACCOUNT_THRESHOLD = "AccountThreshold";
    public static final String FRAUD_ALERT = "FraudAlert";
    public static final String RECEIPT_CAPTURE = "ReceiptCapture";
    public static final String REMOTE_DEPOSIT = "RemoteDeposit";

    // keys of the server's capability, option, status and threshold maps
    public static final String BIT_INDEX = "bitIndex";
    public static final String DISPLAY_NAME = "displayName";
    public static final String TYPE_ID = "typeId";
    public static final String CAPABILITY_NAME = "capabilityName";
    public static final String LOCATION_CAPABILITY = "location";
    public static final String TRANSACTION_CAPABILITY = "transaction";
    public static final String DEVICE_CAPABILITY = "device";
    public static final String CAPABILITY_MY_REGION = "myRegion";
    public static final String CAPABILITY_MY_LOCATION = "myLocation";
    public static final String CAPABILITY_INTERNATIONAL = "international";
    public static final String GROUP_VALUE_KEY = "groupValue";
    public static final String FEATURE_NAME_KEY = "featureName";
    public static final String FEATURE_BIT_KEY = "featureBit";
    /**
     * OPTION_CODE_KEY, KEY_CODE and CODE all hold "code", so any of them reads the same map entry.
     * Changing one of them alone would make them read different entries.
     */
    public static final String OPTION_CODE_KEY = "code";
    public static final String OPTION_VALUE_KEY = "value";
    public static final String STATUS_KEY = "status";
    public static final String COUNT_KEY = "count";
    public static final String STATUS_AVAILABLE = "available";
    public static final String KEY_CODE = "code";
    public static final String KEY_LABEL = "label";
    public static final String AMOUNT = "amount";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String PRIORITY = "priority";
    public static final String ENABLED = "enabled";
    public static final String CODE = "code";
    public static final String DESCRIPTION = "description";
    public static final String FLAGGED = "flagged";
    public static final String HINT = "hint";
    public static final String THRESHOLD_CODE = "thresholdCode";

    // content downloads waiting to be stored (SaveContentTask, SyncStore)
    public static ArrayList<Object> SYNC_STORE_KEY = new ArrayList<Object>();
    /**
     * Only the reference is final. The list can still be filled and cleared, but unlike
     * SYNC_STORE_KEY above it cannot be replaced by another list.
     */
    public static final ArrayList<Object> cache = new ArrayList<Object>();
    /**
     * This starts null and stays null until some caller assigns it, so readers must check for null
     * and cast.
     */
    public static Object unlockResult;
}
