package com.almeren.cardcommand;

public class CardLinkException extends RuntimeException {

}
