package com.almeren.cardcommand;

public class ObfuscatedException extends RuntimeException {

}
