// Stand-in for the Solvera platform library: date formatting and parsing.
package org.solvera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** parses "yyyy-MM-dd HH:mm:ss" or a plain "yyyy-MM-dd" */
	public static Date parseDate(String date) {
		String pattern = date.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern).parse(date.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad date: " + date, e);
		}
	}
}
