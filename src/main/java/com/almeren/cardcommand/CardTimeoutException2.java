package com.almeren.cardcommand;

public class CardTimeoutException2 extends RuntimeException {
}
