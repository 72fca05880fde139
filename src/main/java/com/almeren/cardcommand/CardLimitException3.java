package com.almeren.cardcommand;

public class CardLimitException3 extends RuntimeException {

}
