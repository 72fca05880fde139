package com.almeren.cardcommand;

public class CardReadException extends RuntimeException {

}
