/*
 * A user's profile; Profile starts as an empty object, not null.
 */
package com.jalnorix.bbs.db.entity;

public class UserInfo {
	public Profile Profile = new Profile();

	public static class Profile {
		public String Nickname;
		public int Gender;
		public String Avatar;
	}
}
