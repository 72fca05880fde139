package com.almeren.cardcommand;

/**
 * A handler's listener for a command's answer: the card client's CommandCallback2.
 */
public interface CommandListener extends CommandCallback2 {
}
