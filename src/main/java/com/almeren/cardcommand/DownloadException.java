/*
 * Unchecked exception type declaring nothing beyond its implicit constructor.
 */
package com.almeren.cardcommand;

public class DownloadException extends RuntimeException {}
