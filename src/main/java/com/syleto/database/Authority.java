/*
 * Holds the content provider authority string as one compile-time constant.
 */
package com.syleto.database;

/*
 * Content provider authority
 */
public class Authority {
    public static final String CONTENT_AUTHORITY = "com.almeren";
}
