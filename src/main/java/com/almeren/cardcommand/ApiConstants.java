/*
 * Holds the class's constants as public static fields: strings, ints and shorts, plus two
 * non-final strings, keyOne and keyTwo, that the static block fills from KeyStrings.insert. Each
 * final field set from a literal is a compile-time constant, so javac copies its value into every
 * class that reads it, and a caller sees a changed value only after that caller is recompiled.
 * Reading such a constant does not initialize this class either; the static block runs only when
 * something that is not a constant, such as keyOne, first touches the class. Many constants share
 * a value under different names.
 */
package com.almeren.cardcommand;

public class ApiConstants {



    /**
     * Not final, so any class may reassign it. It is null until the static block sets it, and it
     * stays null if the insert call for it throws CardAccessException.
     */
    public static String keyOne;

    /**
     * Null after class loading whenever either insert call throws, because its assignment comes
     * second in the shared try block.
     */
    public static String keyTwo;

    // Both values are decoded when the class is loaded.
    static {


        // One try covers both assignments in order. An exception from the keyOne call skips the
        // keyTwo call, while one from the keyTwo call leaves keyOne already set. In both cases
        // class loading still completes. An unchecked exception of another type would escape the
        // block and make class initialization fail with ExceptionInInitializerError.
        try {
            keyOne = KeyStrings.insert("", 139);
            keyTwo = KeyStrings.insert("", 5);

        } catch(CardAccessException e) {

        }

    }


    public final static String EMPTY_STRING = "";

    public final static String MESSAGE = "message";
    public final static String MESSAGE_CODE = "messageCode";
    public final static String UI_MESSAGE = "uiMessage";
    public final static String RESPONSE_STATUS = "responseStatus";
    public final static String MESSAGE_DISPLAY_MODE = "messageDisplayMode";
    /**
     * Upper-case values here spell their constant's own name; for example, EDIT_TRANSACTION holds
     * "EDIT_TRANSACTION", while the keys above are camelCase. Case matters to String.equals and to
     * map lookups by key.
     */
    public final static String EDIT_TRANSACTION = "EDIT_TRANSACTION";

    public final static String GET_ACCOUNT_LIST = "GET_ACCOUNT_LIST";
    public final static String SET_FRAUD_ALERT_RESPONSE = "SET_FRAUD_ALERT_RESPONSE";
    public final static String GET_SYSTEM_MESSAGES="GET_SYSTEM_MESSAGES";
    public final static String DISPUTE_TRANSACTION = "DISPUTE_TRANSACTION";
    public final static String SET_USER_LOCATION = "SET_USER_LOCATION";
    public final static String SUBSCRIBER_801="SUBSCRIBER_801";
    /**
     * Differs from GET_OFW_TRANSACTIONS_LOWER ("getofwtransactions") in case and underscores. The
     * lengths are 20 and 18, so neither equals nor equalsIgnoreCase treats the two as the same.
     */
    public final static String GET_OFW_TRANSACTIONS="GET_OFW_TRANSACTIONS";
    public final static String UPLOAD_TRANSACTION_RECEIPT = "UPLOAD_TRANSACTION_RECEIPT";

    public static final String CHECK_LOCATION_MONITORING = "CHECK_LOCATION_MONITORING";
    public static final String  REGISTER_DEVICE_NOTIFICATION_TOKEN = "REGISTER_DEVICE_NOTIFICATION_TOKEN";

    /**
     * The value is callBackId with a capital B; a key spelled callbackId would not match it in
     * equals or in a HashMap lookup.
     */
    public final static String CALLBACK_ID = "callBackId";
    public static final String RESPONSE_CODE = "responseCode";
    public static final String USER_ID = "userId";


    /**
     * Holds 4, the same value as INTEGER_CODE_4, so == cannot tell the two apart.
     */
    public static final int INT_43=4;
    public static final String SUBSCRIBER_REFERENCE_ID = "subscriberReferenceId";
    public static final String SSO_REQUEST="SSO_REQUEST";


    /**
     * Lower-case values start here. Several have an upper-case counterpart elsewhere with a
     * different spelling, such as FORGOT_PASSWORD ("forgotpassword") and FORGOT_PASSWORD_REQUEST
     * ("FORGOT_PASSWORD").
     */
    public final static String USER_LOGIN_FLOW = "userloginflow";
    public final static String APPINFO = "appinfo";
    public final static String INITIAL_LOGIN = "initialLogin";
    public final static String RESEND_OTP_TOKEN = "RESEND_OTP_TOKEN";
    /**
     * USER_REGISTER_2, USER_REGISTER_3 and USER_REGISTER_4 hold this same value. Identical string
     * literals are interned to one String, so even == between them is true.
     */
    public final static String USER_REGISTER = "userregister";
    public final static String FORGOT_USERNAME = "forgotusername";
    public final static String FORGOT_PASSWORD = "forgotpassword";
    /**
     * Holds "logout", while LOGOUT_2 holds "LOGOUT": equals between them is false, and
     * equalsIgnoreCase is true.
     */
    public final static String LOGOUT = "logout";
    public final static String GET_ACCOUNT = "GET_ACCOUNT";
    public final static String UNSUBSCRIBE = "unsubscribe";
    /**
     * ACCOUNTS_2 through ACCOUNTS_5 repeat "accounts", so any of the five can stand in for another
     * in comparisons.
     */
    public final static String ACCOUNTS = "accounts";
    public final static String USER = "user";
    public final static String ACCOUNT = "account";
    public final static String AUTH_TOKEN = "authToken";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public final static String MESSAGE_READ = "MESSAGE_READ";
    public static final String GET_MRDC_ELIGIBLE_ACCOUNT_LIST = "GET_MRDC_ELIGIBLE_ACCOUNT_LIST";
    public final static String GET_APP_INFO = "GET_APP_INFO";
    public final static String USER_REGISTER_2 = "userregister";
    public final static String MANAGE_ACCOUNT = "MANAGE_ACCOUNT";
    public final static String GET_ALL_ACCOUNTS = "GET_ALL_ACCOUNTS";
    public final static String GET_TRANSACTIONS = "gettransactions";
    /**
     * Lower-case counterpart of DO_REMOTE_DEPOSIT. Without the underscores the lengths differ
     * ("doremotedeposit" is 15 characters, "DO_REMOTE_DEPOSIT" is 17), so equalsIgnoreCase also
     * returns false.
     */
    public final static String DO_REMOTE_DEPOSIT_LOWER = "doremotedeposit";
    public final static String GET_TRANSACTION_RECEIPTS = "GET_TRANSACTION_RECEIPTS";
    public final static String GET_CARD_LIST = "GET_CARD_LIST";
    public final static String GET_MESSAGES="GET_MESSAGES";
    /**
     * The value is camelCase, not all lower-case: "getRemoteDepositActivityList".
     */
    public final static String GET_REMOTE_DEPOSIT_ACTIVITY_LIST_LOWER = "getRemoteDepositActivityList";
    public final static String GET_REMOTE_DEPOSIT_ACTIVITY_LIST = "GET_REMOTE_DEPOSIT_ACTIVITY_LIST";
    /**
     * Also camelCase, unlike GET_MRDC_ELIGIBLE_ACCOUNT_LIST above, which is upper-snake-case.
     */
    public final static String GET_MRDC_ACCOUNT_LIST = "getMRDCAccountList";
    public final static String GET_ASSETS = "GET_ASSETS";
    public final static String GET_SUMMARY = "GET_SUMMARY";
    public static final String DO_REMOTE_DEPOSIT = "DO_REMOTE_DEPOSIT";
    public final static String GET_OFW_TRANSACTIONS_LOWER = "getofwtransactions";
    public final static String FI_CONTACT = "FI_CONTACT";
    public final static String GET_FRAUDALERT_DETAILS = "GET_FRAUDALERT_DETAILS";
    public static final String GET_TRANSACTION_DETAILS = "GET_TRANSACTION_DETAILS";
    public final static String GET_USER_INFO="GET_USER_INFO";
    public final static String LOGIN = "LOGIN";
    public final static String LOGIN_105 = "LOGIN_105";
    public final static String LOGIN_MULTISTEP = "LOGIN_MULTISTEP";
    public final static String DELEGATE_CARD = "DELEGATE_CARD";
    public final static String CHECK_SESSION_STATE = "CHECK_SESSION_STATE";
    public static final String ENABLE_TOUCHID ="ENABLE_TOUCHID";
    public static final String DISABLE_TOUCHID ="DISABLE_TOUCHID";
    public static final String LANGUAGE = "language";
    public static final String DEVICE_UNIQUE_ID = "deviceUniqueId";
    public static final String USER_REGISTER_3 = "userregister";
    public static final String USER_REGISTER_4 = "userregister";
    public static final String REGISTER_DEVICE = "REGISTER_DEVICE";
    public static final String REFRESH_SUBSCRIBER = "REFRESH_SUBSCRIBER";
    /**
     * FIELD_LIST_2 holds the same "fieldList". These pairs are also equal: MANAGED and MANAGED_2,
     * USER_INFO and USER_INFO_2, TRANSACTION and TRANSACTION_2, and REGISTER_DEVICE and
     * REGISTER_DEVICE_2.
     */
    public static final String FIELD_LIST = "fieldList";
    public static final String ADD_CARD_V2 = "ADD_CARD_V2";
    public static final String MANAGE_SESSION = "MANAGE_SESSION";
    public static final String MANAGE_CARD = "MANAGE_CARD";
    public static final String SET_ACCOUNT_POLICY = "SET_ACCOUNT_POLICY";
    public static final String DELEGATE_CARD_MODULE = "delegateCardModule";
    public static final String FI_APP_101="FI_APP_101";
    public static final String REG_104="REG_104";
    public static final String SET_CARD_POLICY="SET_CARD_POLICY";
    public static final String REGISTER_DEVICE_2="REGISTER_DEVICE";
    public static final String GET_TRANSACTION_LIST="GET_TRANSACTION_LIST";
    public static final String EMAIL_TRANSACTION="EMAIL_TRANSACTION";
    public static final String DELETE_TRANSACTION_RECEIPT="DELETE_TRANSACTION_RECEIPT";
    public static final String RESPONSE_RESULT="RESPONSE_RESULT";
    public static final String ACCOUNT_DETAILS_BITMAP = "accountDetailsBitmap";
    public static final String FUND_TRANSFER = "fundTransfer";
    public static final String CHANGE_PASSWORD="CHANGE_PASSWORD";
    public static final String CARD_DETAILS_BITMAP = "cardDetailsBitmap";
    public static final String USER_UPDATE_BITMAP="userUpdateBitmap";
    public static final String ADD_CARD = "ADD_CARD";
    public static final String DELETE = "delete";
    public static final String SELF_SERVICE = "SELF_SERVICE";
    public static final String RESET_REGISTRATION_STATE = "RESET_REGISTRATION_STATE";
    public static final String NOTIFICATION_TOKEN="notificationToken";
    public static final String DEVICE_TYPE="deviceType";
    public static final String NOTIFICATION_RESPONSE="NOTIFICATION_RESPONSE";
    public static final String DO_FUNDS_TRANSFER = "DO_FUNDS_TRANSFER";
    public static final String MANAGED_2="managed";
    public static final String FORGOT_LOGIN_NAME = "FORGOT_LOGIN_NAME";
    public static final String LANG_ID = "langId";
    public static final String CURRENT_NETWORK = "currentNetwork";
    public static final String SUPPORTED_CAPABILITIES = "supportedCapabilities";
    public static final String CURRENT_COUNTRY_CODE = "currentCountryCode";
    /**
     * Capitalized, like ACCEPT and VERSION, unlike the camelCase keys around it; the capital A is
     * part of the value.
     */
    public static final String AUTHORIZATION = "Authorization";
    /**
     * GET, POST and PUT_METHOD all hold lower-case words: "get", "post" and "put".
     */
    public static final String GET = "get";
    public static final String APP_TOKEN = "appToken";
    public static final String FI_TOKEN = "fiToken";
    public static final String USER_INFO = "userinfo";

    public static final String MANAGED = "managed";
    public static final String PRIMARY_DEVICE = "primaryDevice";
    public static final String AUTH_TYPE = "authType";
    public static final String ACCOUNTS_2 = "accounts";
    public static final String FIELD_LIST_2 = "fieldList";
    public static final String USER_INFO_2 = "userinfo";
    public static final String ACCOUNTS_3 = "accounts";
    public static final String ACCOUNTS_4 = "accounts";
    public static final String ACCOUNTS_5 = "accounts";
    public static final String LOGIN_NAME = "loginName";
    public static final String SESSION_ID ="sessionId";
    public static final String PAGE_DATA="pageData";
    public static final String REMEMBER_USER="rememberUser";
    public static final String RESPONSE_DATA_LIST="responseDataList";
    public static final String ADDITIONAL_INFO = "additionalInfo";
    public static final String VERSION = "Version";
    public static final String CBES_API_ID = "cbesApiId";
    public static final String API_VERSION = "apiVersion";
    public static final String APP_VERSION = "appVersion";
    public static final String OS_VERSION = "osVersion";
    public static final String IS_FINISH = "isFinish";
    public static final String PAGE_CONTENTS = "pageContents";
    public static final String LOGOUT_2 = "LOGOUT";
    public static final String MESSAGE_READ_MODULE = "messageReadModule";
    public static final String SYSTEM_MESSAGES="systemmessages";
    public static final String GET_MESSAGE="getmessage";
    public static final String GET_FRAUD_TRANSACTIONS="getfraudtransactions";
    public static final String TRANSACTION= "transaction";
    public static final String TRANSACTION_2= "transaction";
    public static final String POST = "post";
    public static final String PUT_METHOD = "put";
    public static final String SEARCH_CRITERIA = "searchCriteria";
    /**
     * Opening half of a tag pair. The closing value below repeats the same element name after
     * "</", so the two must change together.
     */
    public static final String ONDOT_INFO_OPEN = "<ONDOT_INFO>";
    public static final String ONDOT_INFO_CLOSE = "</ONDOT_INFO>";
    /**
     * A one-character String, not an int, so it matches only through String comparison; comparing
     * with INTEGER_CODE_2 needs a parse first.
     */
    public static final String STRING_CODE_2 = "2";
    public static final String ACCEPT = "Accept";
    public static final String PUNCH_DEVICE_LOCATION = "PUNCH_DEVICE_LOCATION";
    public static final String FORGOT_PASSWORD_REQUEST = "FORGOT_PASSWORD";
    public static final String REGISTER_USER = "REGISTER_USER";
    public static final String LOCATION = "location";
    public static final String SET_USER_INFO = "SET_USER_INFO";
    public static final String CHECK_SESSION = "CHECK_SESSION";
    public static final String UNSUBSCRIBE_USER = "UNSUBSCRIBE_USER";



    /**
     * INTEGER_CODE_440 and INTEGER_CODE_500 are the only three-digit codes; the rest of the int
     * block runs from -1 to 30.
     */
    public final static int INTEGER_CODE_440 = 440;
    public final static int INTEGER_CODE_500 = 500;
    public final static int INTEGER_CODE_0 = 0;
    public final static int INTEGER_CODE_1 = 1;
    public final static int INTEGER_CODE_2 = 2;
    public final static int INTEGER_CODE_3 = 3;
    /**
     * A short. In SHORT_CODE_1 == INTEGER_CODE_1 the short widens to int, so the test is true.
     */
    public final static short SHORT_CODE_1 = 1;

    /**
     * The only negative value in the class.
     */
    public final static int INTEGER_CODE_MINUS_1 = -1;
    /**
     * From here on, the suffix after the first number only makes the name unique. INTEGER_CODE_0_2
     * through INTEGER_CODE_0_11 all hold 0, and the same pattern holds for 1 through 9, so only
     * the leading number carries the value.
     */
    public final static int INTEGER_CODE_0_2 = 0;
    public final static int INTEGER_CODE_0_3 = 0;
    public final static int INTEGER_CODE_0_4 = 0;
    public final static int INTEGER_CODE_0_5 = 0;
    public final static int INTEGER_CODE_0_6 = 0;
    public final static int INTEGER_CODE_0_7 = 0;
    public final static int INTEGER_CODE_0_8 = 0;
    public final static int INTEGER_CODE_0_9 = 0;
    public final static int INTEGER_CODE_0_10 = 0;
    public final static int INTEGER_CODE_0_11 = 0;
    public final static int INTEGER_CODE_1_2 = 1;
    public final static int INTEGER_CODE_1_3 = 1;
    public final static int INTEGER_CODE_1_4 = 1;
    public final static int INTEGER_CODE_1_5 = 1;
    public final static int INTEGER_CODE_1_6 = 1;
    public final static int INTEGER_CODE_1_7 = 1;
    public final static int INTEGER_CODE_1_8 = 1;
    public final static int INTEGER_CODE_1_9 = 1;
    public final static int INTEGER_CODE_1_10 = 1;
    public final static int INTEGER_CODE_1_11 = 1;
    public final static int INTEGER_CODE_2_2 = 2;
    public final static int INTEGER_CODE_2_3 = 2;
    public final static int INTEGER_CODE_2_4 = 2;
    public final static int INTEGER_CODE_2_5 = 2;
    public final static int INTEGER_CODE_2_6 = 2;
    public final static int INTEGER_CODE_2_7 = 2;
    public final static int INTEGER_CODE_2_8 = 2;
    public final static int INTEGER_CODE_2_9 = 2;
    public final static int INTEGER_CODE_2_10 = 2;
    public final static int INTEGER_CODE_2_11 = 2;
    public final static int INTEGER_CODE_3_2 = 3;
    public final static int INTEGER_CODE_3_3 = 3;
    public final static int INTEGER_CODE_3_4 = 3;
    public final static int INTEGER_CODE_3_5 = 3;
    public final static int INTEGER_CODE_3_6 = 3;
    public final static int INTEGER_CODE_3_7 = 3;
    public final static int INTEGER_CODE_3_8 = 3;
    public final static int INTEGER_CODE_4 = 4;
    public final static int INTEGER_CODE_4_2 = 4;
    public final static int INTEGER_CODE_4_3 = 4;
    public final static int INTEGER_CODE_4_4 = 4;
    public final static int INTEGER_CODE_4_5 = 4;
    public final static int INTEGER_CODE_5 = 5;
    public final static int INTEGER_CODE_5_2 = 5;
    public final static int INTEGER_CODE_5_3 = 5;
    public final static int INTEGER_CODE_5_4 = 5;
    public final static int INTEGER_CODE_5_5 = 5;
    public final static int INTEGER_CODE_5_6 = 5;
    public final static int INTEGER_CODE_6 = 6;
    public final static int INTEGER_CODE_6_2 = 6;
    public final static int INTEGER_CODE_6_3 = 6;
    public final static int INTEGER_CODE_6_4 = 6;
    public final static int INTEGER_CODE_6_5 = 6;
    public final static int INTEGER_CODE_7 = 7;
    public final static int INTEGER_CODE_7_2 = 7;
    public final static int INTEGER_CODE_7_3 = 7;
    public final static int INTEGER_CODE_7_4 = 7;
    public final static int INTEGER_CODE_7_5 = 7;
    public final static int INTEGER_CODE_8 = 8;
    public final static int INTEGER_CODE_8_2 = 8;
    public final static int INTEGER_CODE_9 = 9;
    public final static int INTEGER_CODE_9_2 = 9;
    public final static int INTEGER_CODE_10 = 10;
    public final static int INTEGER_CODE_11 = 11;
    public final static int INTEGER_CODE_29 = 29;
    public final static int INTEGER_CODE_30 = 30;
    /**
     * Short copies of 0 and 4; like SHORT_CODE_1, they compare equal to the int codes of the same
     * value after widening.
     */
    public final static short SHORT_CODE_0 = 0;
    public final static short SHORT_CODE_4 = 4;


    /**
     * RESULT_OTP_INCORRECT (2) and RESULT_OTP_CORRECT_FORCE (3) equal INTEGER_CODE_2 and
     * INTEGER_CODE_3, so == against those ints cannot tell a result from a code.
     */
    public static final short RESULT_OTP_INCORRECT = 2;

    public static final short RESULT_OTP_CORRECT_FORCE = 3;
    /**
     * 50 to 53 are distinct from each other and from the two values above, so a switch on a short
     * over all six result constants compiles without duplicate case labels.
     */
    public static final short RESULT_SUBSCRIBED_EXIT = 50;
    public static final short RESULT_LOGIN_EXIT = 51;
    public static final short RESULT_REGISTERED_EXIT = 52;
    public static final short RESULT_OTP_CORRECT = 53;


}
