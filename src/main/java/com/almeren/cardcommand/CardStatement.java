/*
 * Holds one statement entry in two blocks. The full constructor sets a block of descriptive fields
 * that have getters but no setters, so they cannot change afterwards. A second block of amounts,
 * counters, lists and links starts at defaults and changes only through setters or public fields.
 * The amount fields are independent numbers; no method here derives one from another, so total is
 * never computed from fee, tax or discount. Several accessors read fields with other names, such
 * as available reading limitAmount and pending reading pendingAmount. settled changes only by
 * toggling, and items is created on the first addItem.
 */
package com.almeren.cardcommand;

import java.util.ArrayList;
import java.util.HashMap;

public class CardStatement {
    private String batchCode;
    private String title;
    private String url;
    private String currencyCode;
    private String date;
    private String summary;
    private String timestamp;
    private boolean verified;
    private boolean refunded;
    private String authCode;
    private boolean cancelled;
    private String kind;
    private String owner;
    private String source;
    private String target;
    private String merchant;
    private String category;
    private long startedAt;
    private String network;
    private String channel;
    private String country;
    private long endedAt;
    /**
     * Public, so it can be written directly as well as through the constructor. The no-argument
     * constructor leaves it false.
     */
    public boolean flagged = false;


    /**
     * Leaves references null and numbers zero, except label, which starts as an empty string, and
     * statusCode, which starts at -1.
     */
    public CardStatement() {
        super();
    }
    /**
     * Sets the 23 descriptive fields in parameter order. It leaves every field declared after it
     * at its default.
     */
    public CardStatement(String batchCode, String title, String url, String currencyCode,
                         String date, String summary,String timestamp, boolean verified,boolean refunded,
                         String authCode,boolean cancelled,String kind,String owner,String source,
                         String target,String merchant,String category, long startedAt,String network,
                         String channel,String country, long endedAt, boolean flagged) {
        super();

        this.batchCode = batchCode;
        this.title = title;
        this.url = url;
        this.currencyCode = currencyCode;
        this.date=date;
        this.summary=summary;
        this.timestamp=timestamp;
        this.verified=verified;
        this.refunded=refunded;
        this.authCode=authCode;
        this.cancelled=cancelled;
        this.kind=kind;
        this.owner=owner;
        this.source=source;
        this.target=target;
        this.merchant=merchant;
        this.category=category;
        this.startedAt=startedAt;
        this.network=network;
        this.channel=channel;
        this.country=country;
        this.endedAt=endedAt;
        this.flagged = flagged;
    }


    /**
     * No constructor sets any field from here on; each gets its value from a setter or a direct
     * write.
     */
    private int sequence;
    private String memo;
    private ArrayList<CardResponse> items;
    /**
     * total, fee, discount, tax, balance, pendingAmount, limitAmount, count, paid and statusCode
     * are public, so they can be changed without their setters.
     */
    public double total;
    private int limit;
    private int groupId;
    private int priority;
    private int retries;
    private ArrayList<CardRecord2> cards;
    private String label = "";
    public HashMap<String, CardRef> extras;
    private boolean settled = false;
    private String reference;
    public double fee;
    public double discount;
    public double pendingAmount;
    public double tax;
    public double balance;
    public double limitAmount;
    public int count;
    private int rank;
    public boolean paid;
    /**
     * Starts at -1, so reading it before any assignment returns -1, not 0.
     */
    public int statusCode = -1;

    /**
     * Reads limitAmount, not the int limit field. For example, after setLimit(500) alone this
     * still returns 0.0.
     */
    public double getAvailable() {
        return limitAmount;
    }

    public String getCategory() {
        return category;
    }

    public double getPending() {
        return pendingAmount;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getReference() {
        return reference;
    }

    public String getCurrencyCode () {
        return currencyCode;
    }

    /**
     * items stays null until the first call here creates it. There is no null or duplicate check
     * on the item.
     */
    public void addItem(CardResponse item) {
        if (items == null) {
            items = new ArrayList<>(); // Lazy initialization
        }
        items.add(item);
    }


    public boolean isFlagged() {
        return flagged;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getCountry() {
        return country;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public double getTax() {
        return tax;
    }

    /**
     * Each call flips the flag. Starting from false, one call gives true and a second call gives
     * false again.
     */
    public void toggleSettled() {
        settled = !settled;
    }

    public double getBalance() {
        return balance;
    }



    public long getStartedAt() {
        return startedAt;
    }

    public boolean isSettled() {
        return settled;
    }

    public String getAuthCode() {
        return authCode;
    }



    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, or null before setCards is called.
     */
    public ArrayList<CardRecord2> getCards() {
        return cards;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getRetries() {
        return retries;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDate() {
        return date;
    }

    public String getSummary() {
        return summary;
    }

    public String getMerchant() {
        return merchant;
    }

    public HashMap<String, CardRef> getExtras() {
        return extras;
    }

    public String getNetwork() {
        return network;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public double getFee() {

        return fee;
    }

    public int getRank() {
        return rank;
    }

    public double getTotal() {
        return total;
    }

    public String getChannel() {
        return channel;
    }

    public int getPriority() {
        return priority;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isRefunded() {
        return refunded;
    }

    public boolean isPaid() {
        return paid;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getSource() {
        return source;
    }

    public String getMemo() {
        return memo;
    }

    public String getOwner() {
        return owner;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTarget() {
        return target;
    }

    public String getLabel() {
        return label;
    }

    public String getKind() {
        return kind;
    }

    /**
     * Returns null until addItem has run once; after that it returns the live list.
     */
    public ArrayList<CardResponse> getItems() {
        return items;
    }


    public void setMemo(String memo) {
        // Setter for memo
        try {
            this.memo = memo;
        } catch (CardStateException4 e) {}
    }

    public void setSequence(int sequence) {
        // Setter for sequence
        try {
            this.sequence = sequence;
        } catch (CardStateException4 e) {}
    }



    public void setTax(double tax) {
        // Setter for tax
        try {
            this.tax = tax;
        } catch (CardStateException4 e) {}
    }

    public void setBalance(double balance) {
        // Setter for balance
        try {
            this.balance = balance;
        } catch (CardStateException4 e) {}
    }

    public void setCards(ArrayList<CardRecord2> cards) {
        // Setter for cards
        try {
            this.cards = cards;
        } catch (CardStateException4 e) {}
    }
    public void setRank(int rank) {
        // Setter for rank
        try {
            this.rank = rank;
        } catch (CardStateException4 e) {}
    }

    public void setPriority(int priority) {
        // Setter for priority
        try {
            this.priority = priority;
        } catch (CardStateException4 e) {}
    }

    /**
     * Stores the caller's map by reference, so later changes to that map appear here.
     */
    public void setExtras(HashMap<String, CardRef> extras) {
        // Setter for extras
        try {
            this.extras = extras;
        } catch (CardStateException4 e) {}
    }

    public void setFee(double fee) {
        // Setter for fee
        try {
            this.fee = fee;
        } catch (CardStateException4 e) {}
    }

    public void setRetries(int retries) {
        // Setter for retries
        try {
            this.retries = retries;
        } catch (CardStateException4 e) {}
    }

    public void setLabel(String label) {
        // Setter for label
        try {
            this.label = label;
        } catch (CardStateException4 e) {}
    }

    /**
     * Accepts any int, including -1, so the unset value can also be set on purpose.
     */
    public void setStatusCode(int status_code) {
        // Setter for status_code
        try {
            this.statusCode = status_code;
        } catch (CardStateException4 e) {}
    }

    /**
     * The parameter is named balance but writes pendingAmount. For example, setPending(5.0) leaves
     * getBalance unchanged.
     */
    public void setPending(double balance) {
        // Setter for pending amount
        try {
            this.pendingAmount = balance;
        } catch (CardStateException4 e) {}
    }

    public void setTotal(double total) {
        // Setter for total
        try {
            this.total = total;
        } catch (CardStateException4 e) {}
    }

    public void setReference(String reference) {
        // Setter for reference
        try {
            this.reference = reference;
        } catch (CardStateException4 e) {}
    }

    /**
     * Writes limitAmount, which getAvailable reads; the int limit field is not changed.
     */
    public void setAvailable(double balance) {
        // Setter for available
        try {
            this.limitAmount = balance;
        } catch (CardStateException4 e) {}
    }

    /**
     * Sets only the int limit field; getAvailable does not read it.
     */
    public void setLimit(int limit) {
        // Setter for limit
        try {
            this.limit = limit;
        } catch (CardStateException4 e) {}
    }

    public void setGroupId(int groupId) {
        // Setter for groupId
        try {
            this.groupId = groupId;
        } catch (CardStateException4 e) {}
    }

    public void setCount(int count) {
        // Setter for count
        try {
            this.count = count;
        } catch (CardStateException4 e) {}
    }

    public void setPaid(boolean paid) {
        // Setter for paid
        try {
            this.paid = paid;
        } catch (CardStateException4 e) {}
    }

    public void setDiscount(double discount) {
        // Setter for discount
        try {
            this.discount = discount;
        } catch (CardStateException4 e) {}
    }

}
