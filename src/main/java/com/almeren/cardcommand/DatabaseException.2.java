package com.almeren.cardcommand;

public class DatabaseException extends RuntimeException {}
