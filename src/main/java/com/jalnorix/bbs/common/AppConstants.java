/*
 * Holds the user-agent string as a mutable public static field.
 */
package com.jalnorix.bbs.common;

public class AppConstants {
	public static String UserAgent = "Mozilla/5.0 (Linux; Android) 18touchHelper";
}
