/*
 * Vote reply: an Ok flag plus the reply's new vote state and count.
 */
package com.jalnorix.bbs.http.response;

public class AgreeResponse {
	public boolean Ok;
	public Result Result;

	public static class Result {
		public boolean UserVoteGood;
		public int VoteGoodCount;
	}
}
