/*
 * Two build environments, DEFAULT and DEBUG, with no fields or behaviour.
 */
package com.almeren.cardcommand;

public enum Environment {
    DEFAULT,
    DEBUG
}
