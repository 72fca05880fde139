/*
 * Unchecked exception with only the default constructor, so it holds no message.
 */
package com.almeren.cardcommand;

public class ResourceLoadException extends RuntimeException {
}
