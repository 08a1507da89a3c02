/*
 * Carries one article's comment data: its id, name, topic id, comment count and a list of Replay
 * entries.
 */
package com.jalnorix.demo.app.entity;

import com.jalnorix.bbs.db.entity.Replay;

import java.util.List;

public class ArticlePostJson {
	public int ArticleId;
	public String ArticleName;
	public int TopicId;
	public int CommentCount;
	public List<Replay> ArticleComments;
}
