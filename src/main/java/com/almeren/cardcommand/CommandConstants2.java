/*
 * Empty class that declares no fields or methods, so instances carry no data.
 */
package com.almeren.cardcommand;

public class CommandConstants2 {
}
