/*
 * Final class with no fields, methods or constructors of its own.
 */
package com.almeren.cardcommand;

public final class CardCommandUtils2 {
}
