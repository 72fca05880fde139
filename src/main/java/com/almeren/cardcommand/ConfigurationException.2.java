package com.almeren.cardcommand;

public class ConfigurationException extends RuntimeException {}
