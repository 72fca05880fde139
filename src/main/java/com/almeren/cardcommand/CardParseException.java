package com.almeren.cardcommand;

public class CardParseException extends RuntimeException {

}
