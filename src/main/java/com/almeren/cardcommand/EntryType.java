package com.almeren.cardcommand;

// The type of a CardEntry2
public enum EntryType {
}
