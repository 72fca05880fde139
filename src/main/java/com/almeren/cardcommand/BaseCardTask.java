package com.almeren.cardcommand;

// BackgroundTask under the name the card tasks extend
public abstract class BaseCardTask extends BackgroundTask {
}
