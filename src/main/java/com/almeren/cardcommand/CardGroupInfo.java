/*
 * Holds one group's name, code, label, count and level, plus a growing list of CardEntry items
 * that addItem fills. The static mode numbers are public and non-final, so any code can reassign
 * them. Each setter and addItem wraps its single statement in a try that catches
 * CardCommandErrorF.
 */
package com.almeren.cardcommand;

import java.util.ArrayList;

public class CardGroupInfo {
    private String name;
    private String code;
    private String label;
    private int count = 0;

    /**
     * The -1 and 0 initial values are overwritten by the only constructor, so they never show
     * through.
     */
    private int level = -1;
    private ArrayList<CardEntry> items = new ArrayList<>();
    /**
     * MODE_DEFAULT is never assigned in the static block below, so it keeps the int default of 0.
     */
    public static int MODE_DEFAULT;

    public static int MODE_SINGLE;

    public static int MODE_DOUBLE;

    public static int MODE_TRIPLE;

    public CardGroupInfo(int level ,int count ,String name, String code, String label) {
        this.level = level;
        this.count = count;
        this.name = name;
        this.code = code;
        this.label = label;
    }

    static {
        try {

            // Sets the modes to consecutive values: single 1, double 2, triple 3.
            MODE_SINGLE = 1;
            MODE_DOUBLE = 2;
            MODE_TRIPLE = 3;



        } catch (CardCommandErrorF e) {}
    }

    /**
     * Appends without any null or duplicate check, so the same entry can appear twice.
     */
    public void addItem(CardEntry item) {
        try {
            items.add(item);
        } catch (CardCommandErrorF e) {}
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, so any change made through it alters this group.
     */
    public ArrayList<CardEntry> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        // Setter for label
        try {
            this.label = label;
        } catch (CardCommandErrorF e) {}
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Setter for level
        try {
            this.level = level;
        } catch (CardCommandErrorF e) {}
    }

    public void setName(String name) {
        // Setter for name
        try {
            this.name = name;
        } catch (CardCommandErrorF e) {}
    }

    public void setCode(String code) {
        // Setter for code
        try {
            this.code = code;
        } catch (CardCommandErrorF e) {}
    }

    public void setCount(int count) {
        // Setter for count
        try {
            this.count = count;
        } catch (CardCommandErrorF e) {}
    }



}
