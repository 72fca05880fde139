package com.almeren.cardcommand;

public class ProtocolException2 extends RuntimeException
{
}
