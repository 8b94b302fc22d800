/*
 * Checks the utility classes: capitalising and escaping text, a growable char stack and queue,
 * loading and saving properties, resource bundles, and a thread pool that finishes queued tasks
 * before closing.
 */
package org.fenronix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenronix.Filter;
import org.junit.Test;

public class UtilsTest {

	@Test
	public void transformsText() {
		// Each letter after a non-letter such as an apostrophe, hyphen or space is capitalised and
		// the rest are lowercased.
		assertEquals("O'Neil-Smith Jr", Text.cap("o'nEIL-smith jr"));
		// Case changes also work outside ASCII.
		assertEquals("\u0100dam \u0100dam", Text.cap("\u0101dam \u0100DAM"));
		assertEquals("a\\\"b\\\\c\\/d\\n\\t", Text.escape("a\"b\\c/d\n\t").toString());
		Filter<Character> quotes = new Filter<Character>() {
			public boolean accept(Character c) {
				return c == '"';
			}
		};
		// With a filter only the accepted characters are escaped, so the newline stays raw.
		assertEquals("\\\"a\n", Text.escape("\"a\n", quotes).toString());
		// Each character becomes a backslash-u escape with four uppercase hex digits.
		assertEquals("\\u0041\\u00E9\\u4E2D", Text.unicode("A\u00e9\u4e2d"));
	}

	@Test
	public void stacksAndQueuesChars() {
		// A starting capacity of 1 still holds 12 chars, so the stack grows as needed; indexOf
		// counts from the bottom.
		CharStack stack = new CharStack(1);
		for (char c = 'a'; c <= 'l'; c++) {
			stack.push(c);
		}
		assertEquals(12, stack.size());
		assertEquals('l', stack.pop());
		assertEquals('k', stack.peek());
		assertEquals(2, stack.indexOf('c'));
		assertEquals("abcdefghijk", stack.toString());
		stack.clear();
		// A capacity of 0 also accepts a push.
		CharStack empty = new CharStack(0);
		empty.push('x');
		assertEquals('x', empty.pop());
		// Popping the cleared stack throws EmptyStackException.
		try {
			stack.pop();
			fail();
		} catch (EmptyStackException e) {
		}

		CharQueue queue = new CharQueue();
		queue.offer('a');
		queue.offer('b');
		// offer also takes a char code as an int.
		queue.offer((int) 'c');
		assertEquals(1, queue.indexOf('b'));
		assertEquals('a', queue.poll());
		assertEquals("bc", queue.toString());
		assertEquals('b', queue.poll());
		assertEquals('c', queue.poll());
		assertTrue(queue.isEmpty());
		// peek on an empty queue throws EmptyQueueException.
		try {
			queue.peek();
			fail();
		} catch (EmptyQueueException e) {
		}
	}

	@Test
	public void loadsAndSavesProperties() throws Exception {
		// Missing keys read as 0 or false unless a default is given to lookup.
		PropertiesLoader resource = new PropertiesLoader("bundle.properties");
		assertEquals("Hello", resource.lookup("greeting"));
		assertEquals(3, resource.getInt("size"));
		assertEquals(1.5f, resource.getFloat("ratio"), 0);
		assertTrue(resource.getBoolean("enabled"));
		assertEquals(0, resource.getInt("missing"));
		assertFalse(resource.getBoolean("missing"));
		assertEquals("x", resource.lookup("missing", "x"));

		// A value set in code is saved along with the loaded ones and read back from the saved
		// bytes.
		PropertiesLoader loader = new PropertiesLoader(new StringReader("a=1"));
		loader.set("b", "two");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		loader.save(out);
		PropertiesLoader saved = new PropertiesLoader(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("two", saved.lookup("b"));
		Set<String> names = new TreeSet<String>();
		for (Iterator<String> it = saved.propertyNames(); it.hasNext();) {
			names.add(it.next());
		}
		assertEquals("[a, b]", names.toString());
	}

	@Test
	public void readsBundlesOfAPackage() {
		// Bundles are looked up by class and locale; the French one gives Bonjour.
		ResourceBundleManager bundle = new ResourceBundleManager(UtilsTest.class, Locale.ROOT);
		assertEquals("Hello", bundle.getString("greeting"));
		assertEquals("3", bundle.getObject("size"));
		assertEquals(4, Collections.list(bundle.getKeys()).size());
		assertEquals("Bonjour", new ResourceBundleManager(UtilsTest.class, Locale.FRENCH).getString("greeting"));
		assertEquals("3", new ResourceBundleManager(UtilsTest.class).getString("size"));
	}

	@Test
	public void runsEveryQueuedTaskBeforeClosing() {
		final AtomicInteger count = new AtomicInteger();
		Runnable task = new Runnable() {
			public void run() {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
				}
				count.incrementAndGet();
			}
		};
		// Two worker threads; init runs before execute, and close returns only after all 10 queued
		// tasks have run.
		ThreadPool pool = new ThreadPool("test", 2);
		pool.init();
		for (int i = 0; i < 10; i++) {
			pool.execute(task);
		}
		pool.close();
		assertEquals(10, count.get());
		assertTrue(pool.isClosed());
		// execute throws IllegalStateException both after close and on a pool never initialised.
		for (ThreadPool closed : new ThreadPool[] { pool, new ThreadPool("never initialised") }) {
			try {
				closed.execute(task);
				fail();
			} catch (IllegalStateException e) {
			}
		}
	}
}
