/*
 * Public class with no members; only its implicit default constructor exists.
 */
package com.almeren.cardcommand;

public class CardCommandHelper {

}
