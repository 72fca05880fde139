package com.almeren.cardcommand;

public class CardController extends RuntimeException {

}
