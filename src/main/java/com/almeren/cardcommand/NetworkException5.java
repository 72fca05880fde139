package com.almeren.cardcommand;

public class NetworkException5 extends RuntimeException {
}
