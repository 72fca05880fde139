package com.almeren.cardcommand;

public class CardFormatException extends RuntimeException {

}
