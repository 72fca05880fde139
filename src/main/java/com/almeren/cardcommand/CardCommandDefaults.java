/*
 * Final class with no members; nothing here can be called or read.
 */
package com.almeren.cardcommand;

public final class CardCommandDefaults {}
