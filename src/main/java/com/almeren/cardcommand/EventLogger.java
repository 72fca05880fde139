/*
 * Sends every event through one shared static DebugLogger.
 */
package com.almeren.cardcommand;

/**
 * Logs a user event (category and action) through the debug log.
 */
public class EventLogger {

    private static final DebugLogger logger = new DebugLogger();

    public static void logEvent(String category, String action) {
        // For example, ("card", "lock") passes "card" and "card lock" to logDebug.
        logger.logDebug(category, category + " " + action);
    }
}
