/*
 * Plain unchecked exception; adds nothing to RuntimeException's own behaviour.
 */
package com.almeren.cardcommand;

public class AppError extends RuntimeException {
}
