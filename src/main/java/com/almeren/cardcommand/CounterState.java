/*
 * A single shared pair of counters, total and current, reached through getInstance. getInstance
 * creates the instance on its first call and returns that same instance afterwards. reset sets
 * both counters to zero, and the setters accept any int without a range check.
 */
package com.almeren.cardcommand;

public class CounterState {
	private static CounterState instance;
	private int total = 0;
	private int current = 0;

	public static CounterState getInstance() {
		return instance == null ? (instance = new CounterState()) : instance;
	}

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public void reset() {
		try {
			total = 0;
			current = 0;
		} catch (CardResponseException2 e) {
		}
	}

	public void setCurrent(int value) {
		try {
			current = value;
		} catch (CardResponseException2 e) {
		}
	}

	public void setTotal(int value) {
		try {
			total = value;
		} catch (CardResponseException2 e) {
		}
	}
}
