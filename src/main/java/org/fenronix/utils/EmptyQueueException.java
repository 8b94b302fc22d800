/*
 * Unchecked exception that CharQueue throws from peek and poll when the queue is empty.
 */
package org.fenronix.utils;

public class EmptyQueueException extends RuntimeException {
	private static final long serialVersionUID = 6442994195763242264L;
}
