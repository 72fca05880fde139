/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package com.almeren.cardcommand;

public final class EmptyHolder {
}
