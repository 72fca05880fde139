package com.almeren.cardcommand;

// A reference to one side or part of a card, held by CardRecord, CardRecord2, CardInfo2 and CardStatement
public class CardRef {
}
