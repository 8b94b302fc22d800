/*
 * Pretty-prints a value as JSON-style text through a recursive walk that starts at level 0. Plain
 * JsonObject and JsonArray instances are laid out one member per line, other JsonObject types are
 * appended through their toString, and other values are first converted with JsonObject.valueOf.
 * Each level indents by getIndentSize copies of getIndentChar, and getLineFeed separates lines, so
 * a subclass can override these three methods to change the layout.
 */
package org.fenronix.json.utils;

import java.util.Iterator;

import org.fenronix.io.OutputFormat;
import org.fenronix.json.JsonArray;
import org.fenronix.json.JsonObject;
import org.fenronix.utils.Text;

public class JsonOutputFormat implements OutputFormat {

	public CharSequence format(Object object) {
		StringBuffer buff = new StringBuffer();
		format(buff, object, 0);
		return buff;
	}

	private void format(StringBuffer buff, Object object, int level) {
		// The class is compared exactly rather than with instanceof because JsonArray is itself a
		// JsonObject. A null object throws NullPointerException here.
		if (object.getClass().equals(JsonObject.class)) {
			JsonObject json = JsonObject.valueOf(object);
			formatJsonObject(buff, json, level);
		} else if (object.getClass().equals(JsonArray.class)) {
			JsonArray json = (JsonArray) JsonObject.valueOf(object);
			formatJsonArray(buff, json, level);
		} else if (object instanceof JsonObject) {
			JsonObject json = (JsonObject) object;
			buff.append(json);
		} else {
			// The converted value goes through the public format, which starts again at level 0,
			// so any nested lines in it are indented as if they were at the top level.
			JsonObject json = JsonObject.valueOf(object);
			buff.append(format(json));
		}
	}

	private void formatJsonObject(StringBuffer buff, JsonObject json, int level) {
		buff.append("{").append(getLineFeed());
		for (Iterator<CharSequence> iterator = json.getPropertyNames(); iterator.hasNext();) {
			CharSequence property = iterator.next();
			JsonObject jsonObject = json.get(property);
			indent(buff, level + 1);
			// Names that are not identifiers are escaped in quotes; identifiers are written bare.
			if (!JsonObject.isIdentifier(property)) {
				buff.append("\"").append(Text.escape(property)).append("\"");
			} else {
				buff.append(property);
			}
			buff.append(" : ");
			format(buff, jsonObject, level + 1);
			// A comma follows each member except the last. An empty object at level 0 prints as
			// "{", two line feeds, then "}".
			if (iterator.hasNext()) {
				buff.append(",").append(getLineFeed());
			}
		}
		buff.append(getLineFeed());
		indent(buff, level);
		buff.append("}");
	}

	private void formatJsonArray(StringBuffer buff, JsonArray json, int level) {
		buff.append("[").append(getLineFeed());
		for (Iterator<JsonObject> iterator = json.elements().iterator(); iterator.hasNext();) {
			JsonObject jsonObject = iterator.next();
			indent(buff, level + 1);
			format(buff, jsonObject, level + 1);
			if (iterator.hasNext()) {
				buff.append(",").append(getLineFeed());
			}
		}
		buff.append(getLineFeed());
		indent(buff, level);
		buff.append("]");
	}

	private void indent(StringBuffer buff, int level) {
		// At level 2 the defaults append 8 spaces.
		for (int i = 0; i < level * getIndentSize(); i++) {
			buff.append(getIndentChar());
		}
	}

	public CharSequence getLineFeed() {
		return "\r\n";
	}

	public char getIndentChar() {
		return ' ';
	}

	public int getIndentSize() {
		return 4;
	}
}
