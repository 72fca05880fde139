/*
 * Final class with no fields or methods, so it cannot be subclassed.
 */
package com.almeren.cardcommand;

public final class AppConstants2 {}
