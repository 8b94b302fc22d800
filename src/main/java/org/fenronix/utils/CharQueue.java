/*
 * First-in, first-out char queue kept in a circular doubly linked list. header is the front and
 * header.previous is the back, so offer and poll each take constant time. size counts the entries,
 * and header is null exactly when size is 0.
 */
package org.fenronix.utils;

public class CharQueue {

	private Entry header;
	private int size;

	/**
	 * Throws EmptyQueueException when empty, and so poll does too.
	 */
	public char peek() throws EmptyQueueException {
		if (size == 0) {
			throw new EmptyQueueException();
		}
		return header.value;
	}

	public void offer(int c) {
		offer((char) c);
	}

	public void offer(char c) {
		size++;
		if (header == null) {
			// A single entry links to itself both ways, so the ring never holds a null link.
			header = new Entry(null, null, c);
			header.next = header.previous = header;
		} else {
			// The new entry goes between the back and header, which makes it the new back.
			Entry entry = new Entry(header.previous, header, c);
			header.previous.next = entry;
			header.previous = entry;
		}
	}

	public char poll() throws EmptyQueueException {
		char c = peek();
		Entry newHeader = header.next;
		newHeader.previous = header.previous;
		newHeader.previous.next = newHeader;
		header = newHeader;
		size--;
		// Polling the last entry leaves newHeader pointing at that same entry, so header is reset
		// to null to mark the queue empty.
		if (size == 0) {
			header = null;
		}
		return c;
	}

	public int indexOf(char c) {
		Entry entry = header;
		for (int i = 0; i < size; i++) {
			if (entry.value == c) {
				return i;
			}
			entry = entry.next;
		}
		return -1;
	}

	public int indexOf(int c) {
		return indexOf((char) c);
	}

	public void clear() {
		size = 0;
		header = null;
	}

	public boolean isEmpty() {
		return size <= 0;
	}

	public int size() {
		return size;
	}

	private class Entry {

		Entry previous;

		Entry next;

		char value;

		Entry(Entry previous, Entry next) {
			this(previous, next, (char) -1);
		}

		Entry(Entry previous, Entry next, char c) {
			this.previous = previous;
			this.next = next;
			this.value = c;
		}
	}

	@Override
	public String toString() {
		// Walks size entries from the front, so chars come oldest first: offering 'a' then 'b'
		// gives "ab".
		char[] buf = new char[size];
		Entry entry = header;
		for (int i = 0; i < size; i++) {
			buf[i] = entry.value;
			entry = entry.next;
		}
		return new String(buf);
	}
}
