package com.almeren.cardcommand;

public class ConfigStore3 {
}
