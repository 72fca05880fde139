package com.almeren.cardcommand;

public class CardResponseException extends RuntimeException {

}
