/*
 * Holds the API root that formatUrl and UiHelper prefix to relative paths.
 */
package com.jalnorix.bbs.common;

public class BbsConfig {
	public static String apiBaseUrl = "http://api.bbs.portal.example";
}
