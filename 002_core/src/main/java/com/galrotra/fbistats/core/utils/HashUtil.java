package com.galrotra.fbistats.core.utils;

/**
 * Spreads records over a fixed number of buckets.
 */
public class HashUtil {

	/**
	 * Number of buckets; calMod returns 0 to BUCKET_COUNT - 1.
	 */
	public final static int BUCKET_COUNT = 1000;

	/**
	 * The same data type and url md5 always give the same bucket, in every process, since
	 * String.hashCode is fixed by the language.
	 */
	public static int calMod(String dataType, String urlMd5) {
		// Remainder first, then abs, so a negative hash such as -1234 gives 234, still below 1000.
		return Math.abs((dataType + urlMd5).hashCode() % BUCKET_COUNT);
	}
}
