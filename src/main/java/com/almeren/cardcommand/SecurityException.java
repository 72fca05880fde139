package com.almeren.cardcommand;

public class SecurityException extends RuntimeException {}
