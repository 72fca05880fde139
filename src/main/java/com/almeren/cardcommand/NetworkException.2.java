package com.almeren.cardcommand;

public class NetworkException extends RuntimeException {}
