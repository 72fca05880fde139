package com.almeren.cardcommand;

public class SyncException extends RuntimeException{}
