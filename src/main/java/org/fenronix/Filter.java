/*
 * Decides, for one element of type T, whether it is accepted.
 */
package org.fenronix;

public interface Filter<T> {

    public boolean accept(T elt);
}
