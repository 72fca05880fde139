package com.almeren.cardcommand;

/**
 * Final class with no members, so it cannot be subclassed.
 */
public final class ReservedMarker {
}
