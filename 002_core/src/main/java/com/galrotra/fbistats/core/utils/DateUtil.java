package com.galrotra.fbistats.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Current date and time for the statistics keys.
 */
public class DateUtil {

	public static Date now() {
		return new Date();
	}

	/**
	 * Today in the given SimpleDateFormat pattern, e.g. "yyyyMMdd" gives 20240105.
	 */
	public static String formatToday(String pattern) {
		// A new SimpleDateFormat on each call, since that class is not thread-safe; the default
		// time zone applies.
		return new SimpleDateFormat(pattern).format(now());
	}
}
