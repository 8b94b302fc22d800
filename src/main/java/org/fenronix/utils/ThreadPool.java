/*
 * Fixed-size worker pool that is itself the ThreadGroup of its worker threads. init must run
 * before execute, because it creates the task queue, starts size workers and opens the pool.
 * execute queues a task and wakes one worker; workers wait in getTask on the pool's monitor until
 * a task arrives or the pool closes. close marks the pool closed, joins every thread in the group
 * after the workers have emptied the queue, then clears the queue and interrupts the group.
 */
package org.fenronix.utils;

import java.util.LinkedList;
import java.util.Queue;

public class ThreadPool extends ThreadGroup {

	/**
	 * Starts as true, so execute throws IllegalStateException until init has run.
	 */
	private boolean closed = true;

	private final int size;

	private Queue<Runnable> tasks;

	public ThreadPool(String id) {
		this(id, 10);
	}

	public ThreadPool(String id, int size) {
		super(id);
		this.size = size;
		// A daemon thread group is destroyed once its last thread ends.
		setDaemon(true);
	}

	public synchronized void init() {
		this.tasks = new LinkedList<Runnable>();
		for (int i = 0; i < this.size; i++) {
			new Worker().start();
		}
		closed = false;
	}

	public synchronized void execute(Runnable task) throws IllegalStateException {
		if (isClosed()) {
			throw new IllegalStateException("ThreadPool is closed!");
		}
		this.tasks.offer(task);
		// notify wakes one worker waiting in getTask; both methods hold the pool's monitor.
		notify();
	}

	// not synchronized: workers need the monitor to finish while their threads are joined
	public void close() {
		if (!isClosed()) {
			readyForClose();
			synchronized (this) {
				this.tasks.clear();
			}
			interrupt();
		}
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	private synchronized Runnable getTask(Worker w) throws InterruptedException {
		// Tasks still in the queue are handed out after close, so getTask returns null only once
		// the pool is closed and the queue is empty.
		while (this.tasks.isEmpty()) {
			if (isClosed()) {
				return null;
			}
			wait();
		}
		return this.tasks.poll();
	}

	private void readyForClose() {
		synchronized (this) {
			closed = true;
			notifyAll();
		}
		// activeCount is only an estimate, so the loop is bounded by the count that enumerate
		// returns.
		Thread[] threads = new Thread[activeCount()];
		int count = enumerate(threads);
		for (int i = 0; i < count; i++) {
			try {
				threads[i].join();
			} catch (InterruptedException e) {
			}
		}
	}

	private class Worker extends Thread {
		Worker() {
			// in the pool's own group, where close() joins and interrupts it
			super(ThreadPool.this, (Runnable) null);
		}

		@Override
		public void run() {
			Runnable task;
			while (!isInterrupted()) {
				try {
					task = getTask(this);
					if (task == null) {
						// pool is closed and no task is left
						break;
					}
					task.run();
				} catch (InterruptedException e) {
					// Catching the exception clears the interrupted flag, so the loop calls
					// getTask again, which returns null once the pool is closed and empty.
					e.printStackTrace();
				}
			}
		}
	}
}
