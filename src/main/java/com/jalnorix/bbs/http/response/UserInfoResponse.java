/*
 * Returned by the sign-in, user-info and check-in calls of LoginApi and UserRequest;
 * AppState.userInfo holds one of these.
 */
package com.jalnorix.bbs.http.response;

/**
 * The user as the BBS API returns it; ResultCode 0 means success.
 */
public class UserInfoResponse {
	public int ResultCode;
	public String ResultDescripts;
	public String AccessKey;
	public int UserId;
	public String Nickname;
	public String Avatar;
	public int Level;
	public int Point;
	public int Gold;
	public boolean HasCheckin;
	public int UnreadPrivateMessageCount;
	public int UnreadSystemMessageCount;
}
