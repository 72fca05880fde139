package com.almeren.cardcommand;

public final class ArrayUtils {

    private ArrayUtils() {
    }
}
