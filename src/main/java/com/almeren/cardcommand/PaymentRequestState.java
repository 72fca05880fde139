/*
 * Mutable holder for the data of one payment request: transaction, merchant, card, command type,
 * response code, error message, and the request and response maps. The getters and setters do no
 * checks, so any field may be null, and callers must test before use.
 */
package com.almeren.cardcommand;

import java.util.Map;

public class PaymentRequestState {
    private String transactionId;
    private CommandType commandType;
    /**
     * The setters store the caller's map reference itself, so later changes to that map show
     * through the getter, and changes made through the getter's result reach the caller's map.
     */
    private Map<String, Object> responseData;
    /**
     * Set to null explicitly. Every other field also stays null until its setter runs, so a fresh
     * object reports no error.
     */
    private String errorMessage = null;
    private String merchantId;
    private String responseCode;
    private String cardNumber;
    private Map<String, Object> requestParams;

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public Map<String, Object> getResponseData() {
        return this.responseData;
    }

    public Map<String, Object> getRequestParams() {
        return this.requestParams;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public CommandType getCommandType() {
        return this.commandType;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(Map<String, Object> responseData) {
        this.responseData = responseData;
    }

    public void setRequestParams(Map<String, Object> requestParams) {
        this.requestParams = requestParams;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }
}
