package com.solrera.ampuga;

/**
 * A cell of the 5x5 grid: i is the column and j the row.
 */
public class Pair {
	public final int i;
	public final int j;

	/**
	 * Both fields are final, so a Pair never changes once made.
	 */
	public Pair(int i, int j) {
		this.i = i;
		this.j = j;
	}
}
