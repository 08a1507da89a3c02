/*
 * Process-wide static settings that every reader shares; only cachePrefix has a starting value.
 */
package com.valrerel.app.common;

/**
 * Values each game sets in its AppConfig.init.
 */
public class BaseConfig {
	public static String gameCode;
	public static String helperDir;
	public static String host;
	public static String shareDir;
	public static String cachePrefix = "helper";
}
