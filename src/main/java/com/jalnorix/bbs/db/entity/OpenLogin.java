/*
 * Third-party sign-in data that UserRequest.loginByOpenAccount posts field by field.
 */
package com.jalnorix.bbs.db.entity;

public class OpenLogin {
	public String Channel;
	public String ChannelId;
	public String Token1;
	public String ExpireTime;
}
