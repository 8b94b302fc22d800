/*
 * Breaks a Date or Calendar into a JsonObject of named Calendar field values; any other input
 * returns JsonObject.NULL.
 */
package org.fenronix.json.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.fenronix.json.JsonObject;

public class DateConverter implements JsonConverter<JsonObject> {

	public JsonObject convert(Object object) {
		Calendar c = null;
		Map<String, Integer> date = new HashMap<String, Integer>();
		if (object instanceof Date) {
			// A Date is read through a Calendar in the default time zone and locale, so its fields
			// follow the JVM defaults.
			c = Calendar.getInstance();
			c.setTime((Date) object);
		} else if (object instanceof Calendar) {
			// A Calendar is read as given, in its own time zone.
			c = (Calendar) object;
		}
		if (c != null) {
			date.put("year", c.get(Calendar.YEAR));
			// MONTH counts from zero, so January is stored as 0. "date" and "dayOfMonth" always
			// match because Calendar.DATE and DAY_OF_MONTH are the same field.
			date.put("month", c.get(Calendar.MONTH));
			date.put("date", c.get(Calendar.DATE));
			// hour12 runs from 0 to 11 and amPm is 0 or 1, so 3 PM gives hour12 3, hour24 15 and
			// amPm 1.
			date.put("hour12", c.get(Calendar.HOUR));
			date.put("hour24", c.get(Calendar.HOUR_OF_DAY));
			date.put("minute", c.get(Calendar.MINUTE));
			date.put("second", c.get(Calendar.SECOND));
			date.put("millisecond", c.get(Calendar.MILLISECOND));
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
			date.put("dayOfWeek", c.get(Calendar.DAY_OF_WEEK));
			date.put("dayOfMonth", c.get(Calendar.DAY_OF_MONTH));
			date.put("dayOfWeekInMonth", c.get(Calendar.DAY_OF_WEEK_IN_MONTH));
			date.put("dateOfYear", c.get(Calendar.DAY_OF_YEAR));
			date.put("weekOfMonth", c.get(Calendar.WEEK_OF_MONTH));
			date.put("weekOfYear", c.get(Calendar.WEEK_OF_YEAR));
			date.put("amPm", c.get(Calendar.AM_PM));
			return new JsonObject(date);
		}
		return JsonObject.NULL;
	}

	public Class<?>[] getAcceptTypes() {
		return new Class<?>[] { Date.class, Calendar.class };
	}

}
