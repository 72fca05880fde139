package com.almeren.cardcommand;

public class CounterState {
	private static CounterState instance;
	private int first = 0;
	private int second = 0;

	public static CounterState getInstance() {
		return instance == null ? (instance = new CounterState()) : instance;
	}

	public int getSecond() {
		return second;
	}

	public int getFirst() {
		return first;
	}

	public void reset() {
		try {
			first = 0;
			second = 0;
		} catch (CardResponseException2 e) {
		}
	}

	public void setSecond(int value) {
		try {
			second = value;
		} catch (CardResponseException2 e) {
		}
	}

	public void setFirst(int value) {
		try {
			first = value;
		} catch (CardResponseException2 e) {
		}
	}
}
