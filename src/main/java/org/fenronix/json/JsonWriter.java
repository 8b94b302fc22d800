/*
 * Writes JsonObject values as text to a wrapped Writer, either through toJsonString or through an
 * OutputFormat, and forwards the plain Writer operations to it. Every operation holds the
 * inherited lock, which is the wrapped writer itself, so calls here are serialized with any other
 * code synchronizing on that writer.
 */
package org.fenronix.json;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;

import org.fenronix.io.OutputFormat;

/**
 *
 * A simple low-level writer of JSON data.
 * 
 */
public class JsonWriter extends Writer {
	
	private Writer out;
	
	public JsonWriter(Writer writer) {
		super(writer);
		
		this.out = writer;
	}
	
	public JsonWriter(OutputStream out) {
		// Encodes with the platform default charset.
		this(new OutputStreamWriter(out));
	}
	
	public JsonWriter(OutputStream out, String charsetName) throws UnsupportedEncodingException {
		this(new OutputStreamWriter(out, charsetName));
	}
	
	public JsonWriter(OutputStream out, Charset charset) {
		this(new OutputStreamWriter(out, charset));
	}

	public void write(JsonObject json, OutputFormat format) throws IOException {
		synchronized (lock) {
			if (out != null) {
				if (format == null) {
					// Without a format the compact text is written, e.g. [1, 2] for an array of 1
					// and 2.
					out.write(json.toJsonString());
				}
				else {
					// The format receives the JsonObject itself, and its result is written through
					// toString.
					out.write(format.format(json).toString());
				}
			}
		}
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		synchronized (lock) {
			if (out != null) {
				out.write(cbuf, off, len);
			}
		}
	}

	@Override
	public void flush() throws IOException {
		synchronized (lock) {
			if (out != null) {
				out.flush();
			}
		}
	}

	@Override
	public void close() throws IOException {
		synchronized (lock) {
			if (out != null) {
				out.close();
			}
		}
	}
}
