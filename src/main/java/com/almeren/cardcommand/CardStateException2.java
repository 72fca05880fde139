package com.almeren.cardcommand;

public class CardStateException2 extends RuntimeException {

}
