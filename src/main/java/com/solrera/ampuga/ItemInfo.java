/*
 * Tracks one tile on a 5x5 board array that every tile shares, with i as the column and j as the
 * row. build places the tile, and each move method slides it to the nearest blocker and returns
 * the distance. colaps clears its group of equal values, and collision reports whether a merge is
 * possible.
 */
package com.solrera.ampuga;

public class ItemInfo {
	
	public int i;
	public int j;
	public int value;
	public ItemInfo[][] items;
	/**
	 * Set while colaps visits this tile, so the flood fill does not return to it; while set, the
	 * move methods do nothing.
	 */
	public boolean checked;
	public Item item;
	
	public ItemInfo(Item item) {
		this.item = item;
	}
	
	public int left() {
		int steps = 0;
		if (!checked) {
			int tI = i;
			while (tI > 0 && items[tI - 1][j] == null) tI--;
			// The cell is cleared before it is written, so the tile stays put when tI equals i.
			// For example, i=3 with columns 2 and 1 empty and column 0 occupied gives tI=1 and 2
			// steps.
			items[i][j] = null;
			items[tI][j] = this;
			steps = i - tI;
			i = tI;
		}
		return steps;
	}
	
	public int right() {
		int steps = 0;
		if (!checked) {
			int tI = i;
			while (tI < 4 && items[tI + 1][j] == null) tI++;
			items[i][j] = null;
			items[tI][j] = this;
			steps = tI - i;
			i = tI;
		}
		return steps;
	}
	
	public int top() {
		int steps = 0;
		if (!checked) {
			int tJ = j;
			while (tJ < 4 && items[i][tJ + 1] == null) tJ++;
			items[i][j] = null;
			items[i][tJ] = this;
			steps = tJ - j;
			j = tJ;
		}
		return steps;
	}
	
	public int bot() {
		int steps = 0;
		if (!checked) {
			int tJ = j;
			while (tJ > 0 && items[i][tJ - 1] == null) tJ--;
			items[i][j] = null;
			items[i][tJ] = this;
			steps = j - tJ;
			j = tJ;
		}
		return steps;
	}
	
	// Recursively removes all connected neighbours with the same value; returns the group size
	public int colaps(int value, int count, final float delay) {
		// The first call reaches count 1 and keeps the tapped tile, while every later tile is
		// unlinked and removed after the delay. Removed tiles leave the array, so resetting
		// checked on return cannot cause revisits. A tapped tile with two equal tiles in a line
		// returns 3.
		count++;
		checked = true;
		
		if (count != 1) {
			items[i][j] = null;
			System.out.println("ItemInfo: " + item.getInfo().value);
			item.clearListeners();
			item.forceRemove(delay);
		}
		if (i > 0) if (items[i - 1][j] != null) if (items[i - 1][j].value == value) if (!items[i - 1][j].checked) count = items[i - 1][j].colaps(value, count, delay);
		if (j < 4) if (items[i][j + 1] != null) if (items[i][j + 1].value == value) if (!items[i][j + 1].checked) count = items[i][j + 1].colaps(value, count, delay);
		if (i < 4) if (items[i + 1][j] != null) if (items[i + 1][j].value == value) if (!items[i + 1][j].checked) count = items[i + 1][j].colaps(value, count, delay);
		if (j > 0) if (items[i][j - 1] != null) if (items[i][j - 1].value == value) if (!items[i][j - 1].checked) count = items[i][j - 1].colaps(value, count, delay);
		
		checked = false;
		return count;
	}
	
	/**
	 * Returns true if any orthogonal neighbour holds the same value.
	 */
	public boolean collision() {
		boolean col = false;
		if (
			(i > 0 && items[i - 1][j] != null && items[i - 1][j].value == value) ||
			(i < 4 && items[i + 1][j] != null && items[i + 1][j].value == value) ||
			(j < 4 && items[i][j + 1] != null && items[i][j + 1].value == value) ||
			(j > 0 && items[i][j - 1] != null && items[i][j - 1].value == value)
		) col = true;
		return col;
	}

	public void build(int i, int j, int value, ItemInfo[][] items) {
		this.i = i;
		this.j = j;
		this.value = value;
		this.checked = false;
		this.items = items;
		this.items[i][j] = this;
	}
}
