package com.almeren.cardcommand;

public final class DialogHelper {

    private DialogHelper() {
    }
}
