/*
 * Holds string fields for one page: its markup, base URL, title, sharing text and image, and
 * metadata.
 */
package com.jalnorix.demo.app.entity;

public class HtmlPage {
	public String html;
	public String baseUrl;
	public String title;
	public String sharetext;
	public String shareimg;
	public String id;
	public String status;
	public String author;
	public String posttime;
}
