/*
 * Unchecked exception; callers need no throws clause to let it pass.
 */
package com.almeren.cardcommand;

public class IoWrapException extends RuntimeException {
}
