package com.almeren.cardcommand;

public class CardLimitException extends RuntimeException {

}
