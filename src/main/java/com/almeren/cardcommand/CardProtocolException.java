package com.almeren.cardcommand;

public class CardProtocolException extends RuntimeException {

}
