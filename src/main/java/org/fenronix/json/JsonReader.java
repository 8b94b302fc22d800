/*
 * Reads JSON text by handing a wrapped Reader to a JsonParser, and also acts as a Reader that
 * forwards read and close to that same source. Because the parser and read() share one stream,
 * characters taken by either are gone for the other.
 */
package org.fenronix.json;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.fenronix.json.lex.JsonParser;
import org.fenronix.lex.SyntaxError;

/**
 *
 * A simple low-level reader of JSON data.
 * 
 */
public class JsonReader extends Reader {
	
	private JsonParser parser;
	private Reader reader;

    public JsonReader(Reader reader) {
    	// The wrapped reader becomes the lock that read and close synchronize on.
    	super(reader);

        this.reader = reader;
        this.parser = new JsonParser(reader);
    }
    
    public JsonReader(InputStream in) {
    	// Decodes with the platform default charset.
    	this(new InputStreamReader(in));
    }
    
    public JsonReader(InputStream in, String charsetName) throws UnsupportedEncodingException {
    	this(new InputStreamReader(in, charsetName));
    }
    
    public JsonReader(InputStream in, Charset charset) {
    	this(new InputStreamReader(in, charset));
    }

	/**
	 * Reads a {@code JSONObject} from the external representation
	 */
	public final JsonObject readJsonObject() throws IOException, SyntaxError {
		return parser.parse();
	}

	@Override
	public void close() throws IOException {
		synchronized (lock) {
			reader.close();
		}
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		synchronized (lock) {
			return reader.read(cbuf, off, len);
		}
	}
}
