/*
 * Every field is a String, id and posttime included, so callers convert them where they need
 * numbers.
 */
package com.valrerel.app.json;

/**
 * One article of a list; posttime is unix seconds.
 */
public class NewArticleListInfo {
	public String id;
	public String title;
	public String posttime;
	public String img;
	public String url;
	public String videoweburl;
	public String author;
}
