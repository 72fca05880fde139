package com.almeren.cardcommand;

public class InvalidStateException extends RuntimeException {

}
