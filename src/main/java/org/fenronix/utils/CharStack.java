/*
 * Growable, array-backed stack of chars. push writes at index size after ensureCapacity has made
 * room, and peek and pop read from the top at size - 1. get, indexOf and toString read positions
 * from the bottom, so toString lists the chars from oldest to newest.
 */
package org.fenronix.utils;

import java.util.EmptyStackException;

public final class CharStack {

	private char[] buffer;

	private int size;

	public CharStack() {
		this(10);
	}

	/**
	 * A capacity of 0 is accepted; the first push grows the buffer to 2.
	 */
	public CharStack(int capacity) throws IllegalArgumentException {
		if (capacity < 0) {
			throw new IllegalArgumentException("stack capacity " + capacity + " lower than 0");
		}
		this.size = 0;
		this.buffer = new char[capacity];
	}

	public void push(char c) {
		ensureCapacity();
		this.buffer[size++] = c;
	}

	public void push(int c) {
		push((char) c);
	}

	public char pop() throws EmptyStackException {
		// On an empty stack peek throws EmptyStackException before size changes.
		char c = peek();
		this.buffer[size--] = 0;
		return c;
	}

	public char peek() throws EmptyStackException {
		try {
			// On an empty stack this reads index -1, and the catch turns that into
			// EmptyStackException.
			return this.buffer[size - 1];
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EmptyStackException();
		}
	}

	public int size() {
		return this.size;
	}

	public char get(int index) throws IndexOutOfBoundsException {
		return this.buffer[index];
	}

	public int indexOf(char c) {
		for (int i = 0; i < this.size; i++) {
			if (this.buffer[i] == c) {
				return i;
			}
		}
		return -1;
	}

	public int indexOf(int c) {
		return indexOf((char) c);
	}

	public boolean isEmpty() {
		return this.size <= 0;
	}

	public void clear() {
		// Only size is reset; old chars stay in the buffer until a later push overwrites them.
		this.size = 0;
	}

	private void ensureCapacity() {
		synchronized (this.buffer) {
			// Doubles, to at least 2, when one free slot is left: capacity 10 grows to 20 when size
			// reaches 9.
			if (this.size >= this.buffer.length - 1) {
				char[] buffer = new char[Math.max(this.buffer.length << 1, 2)];
				// The whole old buffer is copied, so positions 0 to size - 1 keep their chars.
				System.arraycopy(this.buffer, 0, buffer, 0, this.buffer.length);
				this.buffer = buffer;
			}
		}
	}

	public String toString() {
		return new String(this.buffer, 0, this.size);
	}
}
