/*
 * Logging wrapper that writes to Android's Log and, after initFileLogger has set the shared
 * LogFileWriter, appends the same text to a file. The error methods log whenever msg is non-null.
 * The debug methods log only when appContext exists and the app_global_debugLog_enabled boolean
 * resource is true. buildTag supplies the tag. The file writer is static, so one initFileLogger
 * call serves every instance.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.util.Log;

import com.beltera.mcs.MCSApplication;
import com.beltera.mcs.R;

public class DebugLogger {

    /**
     * Null until initFileLogger runs; until then messages go only to Log.
     */
    private static LogFileWriter fileLogger;
    public Context appContext;

    public DebugLogger() {
        // With no application instance, appContext stays null and both debug methods log nothing.
        if(MCSApplication.getInstance() != null) {
            appContext = MCSApplication.getInstance().getApplicationContext();
        }
    }


    public static void initFileLogger(Context context) {
        try {
            fileLogger = LogFileWriter.getInstance(context);
        } catch (CardProtocolException protocolError) {

        }
    }

    private final String buildTag() {
        try {
            // in this environment the tag carries the calling method and line
            if (EnvironmentHolder.environment == Environment.DEBUG) {
                StringBuilder tagBuilder = new StringBuilder(20);
                // Class.toString adds a "class " prefix, so the tag begins with "class" and then
                // the class name.
                tagBuilder.append(getClass());
                StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
                // The tag takes the frame at a fixed depth of 4, so the method and line it reports
                // depend on how many calls lie between the logging caller and this point. Adding
                // or removing a wrapper shifts them.
                StackTraceElement element = stackArray[4];
                if (element != null) {
                    tagBuilder.append('.');
                    tagBuilder.append(element.getMethodName());
                    tagBuilder.append(':');
                    tagBuilder.append(element.getLineNumber());
                }
                return tagBuilder.toString();
            } else {
                // Outside DEBUG every call gets the same fixed tag, with no method or line.
                return KeyStrings.insert("", 325);
            }
        } catch(CardProtocolException readerControlError) {

        }
        // Reached only when a CardProtocolException was caught, and the tag is then null.
        return null;
    }


    public void logError(String name, String msg) {
        try {
            if (msg != null) {
                Log.e(buildTag(), msg);
                if (fileLogger != null) {
                    fileLogger.appendLog(msg);
                }
            }
        } catch (CardProtocolException readerControlError) {

        }
    }

    /**
     * Logs the message, splitting messages longer than 4000 characters
     * into chunks of 3999 characters.
     */

    public void logDebug(String name, String msg) {

        if (appContext != null && appContext.getResources().getBoolean(R.bool.app_global_debugLog_enabled)) {
            if (msg != null) {
                // A message longer than 4000 characters is split. For 9000 characters, characters
                // 0 to 3998 are logged, then the recursive call logs 3999 of the remaining 5001,
                // then the last 1002 in one call. A message of exactly 4000 characters is logged
                // whole.
                if (msg.length() > 4000) {
                    Log.d(buildTag(), msg.substring(0, 3999));

                    if (fileLogger != null) {
                        fileLogger.appendLog(msg.substring(0, 3999));
                    }

                    // Each recursive call checks the resource flag again and builds a fresh tag.
                    logDebug(name, msg.substring(3999, msg.length()));
                } else {
                    Log.d(buildTag(), msg);
                    if (fileLogger != null) {
                        fileLogger.appendLog(msg);
                    }
                }
            }
        }
    }

    public void logErrorWithThrowable(String name, String msg, Throwable error) {
        if (msg != null) {
            // The throwable goes only to Log; the file receives msg without the stack trace.
            Log.e(buildTag(), msg, error);
            if (fileLogger != null) {
                fileLogger.appendLog(msg);
            }
        }
    }

    public void logDebugWithThrowable(String name, String msg, Throwable error) {

        // msg is passed as given, and the file gets it without the throwable.
        if (appContext != null && appContext.getResources().getBoolean(R.bool.app_global_debugLog_enabled)) {
            Log.d(buildTag(), msg, error);
            if (fileLogger != null) {
                fileLogger.appendLog(msg);
            }
        }
    }
}
