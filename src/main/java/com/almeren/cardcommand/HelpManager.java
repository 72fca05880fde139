/*
 * A lazily created singleton that stores the last help id set; each call replaces the earlier one.
 */
package com.almeren.cardcommand;

/**
 * Holds the help page id of the screen on show.
 */
public class HelpManager {

    private static HelpManager instance;
    private String helpId;

    public static HelpManager getInstance() {
        if (instance == null) {
            instance = new HelpManager();
        }
        return instance;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }
}
