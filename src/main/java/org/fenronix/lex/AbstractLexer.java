package org.fenronix.lex;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.fenronix.utils.CharStack;

/**
 * <p>
 * AbstractLexer is an abstract lexical analysis tool, it does not has a grammar
 * data that can be applied in any syntax analysis by using relatively backtrack
 * algorithm ({@link #unread(char)}).<br>
 * you can extends this class for a special syntax parse, and overrides
 * {@link #next()} method to meet your syntax rule.<br>
 * </p>
 * 
 * <p>
 * use <b>stack</b> and <b>chain table</b> to make parse level easily, by
 * enqueue and dequeue the reading elements,If {@link #currToken} is null, means
 * not enqueue, otherwise contains element at the front
 * </p>
 * 
 * <p>
 * <b>NOTE:</b> when you are overriding {@link #next()}, you must be throws a
 * {@link EOFException} if the reader has no more data that is not good data.
 * </p>
 * 
 * <p>
 * AbstractParser is an abstract syntax analysis tool, which can combined with
 * context free grammar data to parse an assign context free syntax parsing
 * similar to xml,json.<br>
 * you can build your context free grammar for normal user use, and be able to
 * return a object.
 * </p>
 * 
 * @see Token
 */
public abstract class AbstractLexer {

	/**
	 * size of the PushbackReader buffer
	 */
	protected static int BUFF_SIZE = 255;

	/**
	 * Both are 1-based; column is the position of the next character to read.
	 */
	protected int line, column;

	/**
	 * Line and column of the first character of the token being read.
	 */
	protected int startLine, startColumn;

	protected boolean isCR, isLF;

	/**
	 * stack for read
	 */
	protected CharStack stack;

	protected PushbackReader reader;

	/**
	 * current token in parsing
	 */
	protected Token currToken;

	/**
	 * create a lexer
	 * 
	 * @param reader
	 */
	public AbstractLexer(Reader reader) {
		this.line = 1;
		this.column = 1;
		this.isCR = this.isLF = false;
		this.stack = new CharStack();
		// At most BUFF_SIZE characters can be unread without reading in between; PushbackReader
		// throws IOException past that.
		this.reader = new PushbackReader(new BufferedReader(reader), BUFF_SIZE);
	}

	/**
	 * create a lexer
	 * 
	 * @param is
	 */
	public AbstractLexer(InputStream is) {
		this(new InputStreamReader(is));
	}

	/**
	 * create a lexer
	 * 
	 * @param is
	 * @param charsetName
	 * @throws UnsupportedEncodingException
	 */
	public AbstractLexer(InputStream is, String charsetName) throws UnsupportedEncodingException {
		this(new InputStreamReader(is, charsetName));
	}

	/**
	 * create a lexer
	 * 
	 * @param is
	 * @param charset
	 */
	public AbstractLexer(InputStream is, Charset charset) {
		this(new InputStreamReader(is, charset));
	}

	/**
	 * determine whether the parser is has end,
	 * 
	 * if has, does not has more data that can be applied in parsing, return false.
	 * 
	 * @return false if end.
	 */
	public boolean hasNext() {
		try {
			skipWhite();
			// Returns false only when skipping whitespace hits the end, which read() reports as
			// EOFException.
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * return a Token
	 * 
	 * <p>
	 * if no data, throws a {@link EOFException}.
	 * </p>
	 * 
	 * @return Token
	 * @throws IOException
	 */
	public abstract Token next() throws IOException;

	/**
	 * read a char from the PushbackReader
	 * 
	 * @return char
	 * @exception EOFException if the reader is end
	 * @throws IOException
	 */
	protected char read() throws IOException {
		int c = -1;
		if (reader != null && (c = reader.read()) != -1) {
			// A character read while the stack is empty may start a token.
			if (stack.isEmpty()) {
				startLine = line;
				startColumn = column;
			}
			switch (c) {
			case '\n':
			case '\r':
				isLF = true;
				isCR = (c == '\r');
				column = 1;
				// isLF was set just above, so this holds only for '\n': "\r\n" counts as one line
				// and a lone '\r' does not advance the line.
				if (!isCR || !isLF) {
					++line;
				}
				break;
			default:
				++column;
				isCR = isLF = false;
			}
		} else {
			// Both a null reader and end of input end here.
			throw new EOFException();
		}
		return (char) c;
	}

	/**
	 * push char back to the reader, cancel current read process.
	 * 
	 * @param c
	 * @throws IOException
	 */
	protected void unread(char c) throws IOException {
		reader.unread(c);
		switch (c) {
		case '\n':
			// read counted this line break, and counts it again when it is read again.
			--line;
		case '\r':
			column = 1;
			break;
		default:
			// Column never goes below 1.
			column = column < 1 ? 1 : column - 1;
		}
	}

	/**
	 * dump all element in stack out to a String
	 * 
	 * @return stack string data, or "" if stack is empty
	 */
	protected String dumpStack() {
		// Clearing here means each token holds only the characters pushed since the previous
		// token.
		String image = stack.toString();
		stack.clear();
		return image;
	}

	/**
	 * read white space of no meaning for grammar
	 * 
	 * @throws IOException
	 */
	protected void skipWhite() throws IOException {
		int c = read();
		if (c == -1) {
			return;
		}
		while (Character.isWhitespace(c)) {
			c = read();
			if (c == -1) {
				return;
			}
		}
		// The first non-whitespace character is pushed back so that the next read returns it.
		unread((char) c);
	}

	/**
	 * create new token
	 * 
	 * @param type
	 * @return created token
	 * 
	 * @see Token
	 */
	protected Token createToken(Enum<?> type) {
		String image = dumpStack();
		Token token = new Token(startLine, startColumn, type, image);
		// Tokens form a doubly linked chain in the order they are created.
		token.previous = currToken;
		//chain the currToken
		if (currToken != null)
			currToken.next = token;
		currToken = token;
		return token;
	}

}
