/*
 * Holds a named option with a level, an optional detail text and active/visible flags, plus one
 * shared instance from getInstance. New options start active and not visible with an empty name,
 * level 0 and a null detail unless a constructor sets them.
 */
package com.almeren.cardcommand;

/**
 * Card option
 */
public class CardOption {
    /**
     * Created on the first getInstance call and reused afterwards; the public constructors still
     * allow other instances.
     */
    private static CardOption instance;
    /**
     * These flags are public fields, so callers can change them without the setters; visible has
     * no setter and is otherwise set only by the (String, boolean) constructor.
     */
    public boolean active = true;
    public boolean visible = false;
    private String name = "";
    private String detail;
    private int level;

    public CardOption() {
    }

    public CardOption(String name, int level, String detail) {
        this.name = name;
        this.level = level;
        this.detail = detail;
    }

    public CardOption(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public CardOption(String name, boolean visible) {
        this.visible = visible;
        this.name = name;
    }

    public static CardOption getInstance() {
        if (instance == null) {
            instance = new CardOption();
        }
        return instance;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {

        try {
            this.active = active;
        } catch (PaymentException3 re) {

        }
    }

    public boolean isVisible() {
        return visible;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {

        try {
            this.level = level;
        } catch (PaymentException3 re) {

        }
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {

        try {
            this.detail = detail;
        } catch (PaymentException3 re) {

        }
    }

    public void setName(String name) {

        try {
            this.name = name;
        } catch (PaymentException3 re) {

        }
    }
}
