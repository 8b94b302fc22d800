/*
 * Checks JsonObject.valueOf on maps, lists, arrays, beans, boxed values and dates, and that a
 * registered converter handles a type it accepts.
 */
package org.fenronix.json.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.fenronix.json.JsonNumber;
import org.fenronix.json.JsonObject;
import org.fenronix.json.JsonString;
import org.junit.Test;

public class ConverterTest {

	public static class Bean {
		public String getName() {
			return "Ann";
		}

		public boolean isOk() {
			return true;
		}

		/**
		 * This getter throws, and the expected output for the bean leaves broken out.
		 */
		public int getBroken() {
			throw new IllegalStateException();
		}
	}

	static class Point {
	}

	@Test
	public void convertsJavaValues() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("list", Arrays.asList("a", null));
		map.put("ints", new int[] { 1, 2 });
		JsonObject json = JsonObject.valueOf(map);
		assertEquals("[\"a\", null]", json.get("list").toJsonString());
		assertEquals("[1, 2]", json.get("ints").toJsonString());

		// Members come from the getX and isX read methods, named name and ok.
		assertEquals("{name:\"Ann\", ok:true}", JsonObject.valueOf(new Bean()).toJsonString());
		assertEquals(new JsonNumber(5L), JsonObject.valueOf(Long.valueOf(5)));
		assertEquals(new JsonString("x"), JsonObject.valueOf(Character.valueOf('x')));

		Calendar calendar = new GregorianCalendar(2026, Calendar.MARCH, 4, 13, 5);
		JsonObject date = JsonObject.valueOf(calendar.getTime());
		assertEquals("2026", date.get("year").toJsonString());
		// Months count from 0 as in Calendar, so March is 2; hour12 of 13:05 is 1.
		assertEquals("2", date.get("month").toJsonString());
		assertEquals("1", date.get("hour12").toJsonString());
		assertEquals("13", date.get("hour24").toJsonString());

		// Point has no converter until this one is registered for its class; valueOf then uses it.
		JsonObject.register(new JsonConverter<JsonString>() {
			public JsonString convert(Object object) {
				return new JsonString("point");
			}

			public Class<?>[] getAcceptTypes() {
				return new Class<?>[] { Point.class };
			}
		});
		assertEquals("\"point\"", JsonObject.valueOf(new Point()).toJsonString());
	}
}
