package com.almeren.cardcommand;

public class CardSessionException extends RuntimeException {

}
