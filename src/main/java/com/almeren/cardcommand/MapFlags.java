/*
 * One static flag shared process-wide; it starts false, and nothing here resets it.
 */
package com.almeren.cardcommand;

/**
 * Map state shared between the map screen's parts: set when a place marker was tapped.
 */
public class MapFlags {
    public static boolean markerClicked;
}
