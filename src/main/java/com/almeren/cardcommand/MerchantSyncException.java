/*
 * Unchecked exception with no fields and no declared constructors.
 */
package com.almeren.cardcommand;

public class MerchantSyncException extends RuntimeException {

}
