/*
 * String constants whose values are the exact text a key lookup must match. As compile-time
 * constants they are copied into callers, so a changed value reaches only recompiled classes.
 */
package com.almeren.cardcommand;

public class CardCommandKeys {
	/**
	 * Keys mix lower camel case, upper camel case and all capitals, and each has to stay exactly
	 * as written.
	 */
	public final static String TRANSACTION_SUB_TYPE = "transactionSubType";
	/**
	 * This key and the next differ only in letter case. String comparison is case-sensitive, so
	 * they are two distinct keys and cannot be merged.
	 */
	public final static String UPPER_CONTROL_RECOMMENDATION_REASONS = "CONTROLRECOMMENDATIONREASONS";
	public final static String CONTROL_RECOMMENDATION_REASONS = "ControlRecommendationReasons";
	public final static String CARD_STATE = "cardState";
	public final static String TRANSACTION_TYPE = "transactionType";
	public final static String TRANSACTION_CONTROL_TYPE = "transactionControlType";
	public final static String SHARED_CARD_USER_STATUS = "sharedCardUserStatus";
	public final static String ALERT_TYPES = "alertTypes";
	public final static String TRANSACTION_DENIED_CODE = "transactionDeniedCode";
	public final static String US_STATE_CODE = "usStateCode";
	public final static String DYNAMIC_ATTRIBUTES = "DynamicAttributes";
	public final static String MERCHANT_TYPE = "merchantType";
	public final static String CARD_TYPE = "cardType";
	public final static String AUTH_EXCEPTION_COUNTRY_STATUS = "AuthExceptionCountryStatus";
	public final static String GLOBAL = "Global";
	public final static String FRAUD_RESPONSE = "fraudResponse";
	public final static String TRANSACTION_STATUS_TYPE = "transactionStatusType";
	public final static String COUNTRY_CODE = "countryCode";
	public final static String CURRENCY_CODE = "currencyCode";
	public final static String FI_CONTACTS = "FIContacts";
	public final static String FI_CONTACT_DETAILS = "FIContactDetails";
	public final static String ACCOUNT_TYPE = "accountType";
	public final static String REMOTE_DEPOSIT_ACTIVITY_STATUS = "remoteDepositActivityStatus";
	public final static String DEPLOYMENT_CONFIGURATION = "DeploymentConfiguration";
	public final static String ACCOUNT_STATE = "accountState";
	public final static String STATE_MACHINE_PARAMETERS = "StateMachineParameters";
	public final static String STATE_MACHINE = "StateMachine";
	public final static String BRANDING = "Branding";
	public final static String TRANSACTION_TAG = "transactionTag";
	public final static String MESSAGE_CODES = "MessageCodes";
}
