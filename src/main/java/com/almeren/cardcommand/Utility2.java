package com.almeren.cardcommand;

/**
 * An empty final class; it declares no fields or methods.
 */
public final class Utility2 {
}
