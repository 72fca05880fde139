/*
 * Unchecked exception with no members; the close-screen callbacks catch and ignore it.
 */
package com.almeren.cardcommand;

public class NetworkException4 extends RuntimeException
{
}
