/*
 * Supplies the indent size and character, the line feed, and the text rendering of a value.
 */
package org.fenronix.io;

public interface OutputFormat {
	
    public int getIndentSize();
	
    public char getIndentChar();
	
    public CharSequence getLineFeed();
	
    public CharSequence format(Object any);
}
