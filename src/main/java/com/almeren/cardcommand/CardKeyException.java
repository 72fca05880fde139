package com.almeren.cardcommand;

public class CardKeyException extends RuntimeException {

}
