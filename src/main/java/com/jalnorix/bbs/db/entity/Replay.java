/*
 * One reply in a thread; Author and Body start as an empty author and empty text, not null.
 */
package com.jalnorix.bbs.db.entity;

public class Replay {
	public String Id;
	public Author Author = new Author();
	public boolean IsSelf;
	public String Body = "";
	public int VoteGoodCount;
	public boolean UserVoteGood;
	public int Floor;
	public String LastUpdateTimeStamp;

	public static class Author {
		public int Id;
		public String Avatar;
		public String Nickname;
	}
}
