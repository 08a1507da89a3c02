/*
 * Plain holder of share fields; ShareHelper reads only Title, Text and Url.
 */
package com.jalnorix.lib.share.entity;

public class ShareInfoEntity {
	public String Title;
	public String Text;
	public String Icon;
	public String Image;
	public String Url;
}
