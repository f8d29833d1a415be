// Stand-in for the Solvera platform library: parsing a date by a pattern.
package org.solvera.components.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static Date parseDateFromString(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + date, e);
		}
	}
}
