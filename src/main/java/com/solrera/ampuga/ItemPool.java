/*
 * Recycles Item actors through a libGDX Pool. Before pooling an Item, free detaches it and its
 * listeners and sets its coordinates and value to -1. The static instance is the last pool
 * constructed.
 */
package com.solrera.ampuga;

import com.badlogic.gdx.utils.Pool;

public class ItemPool extends Pool<Item> {

	private static ItemPool instance;
	
	public ItemPool() {
		instance = this;
	}
	
	@Override
	protected Item newObject() {
		return new Item();
	}
	
	@Override
	public Item obtain() {
		return super.obtain();
	}
	
	@Override
	public void free(Item object) {
		object.remove();
		object.clearListeners();
		object.getInfo().i = -1;
		object.getInfo().j = -1;
		object.getInfo().value = -1;
		object.getInfo().checked = false;
		super.free(object);
	}
	
	public static ItemPool getInstance() {
		return instance;
	}

}
