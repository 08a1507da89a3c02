/*
 * Screen for writing a comment on the article whose id arrives in the "Article_ID" extra. The send
 * icon's listener calls sendComment. sendComment refuses blank input and otherwise posts the text
 * through ReplayApi behind a loading dialog. ReplyCallback receives the result.
 */
package com.jalnorix.demo.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.valrerel.app.BaseActivity;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.demo.app.data.ReplayApi;
import com.yingpeng.heartstoneyp.R;

// 回复界面
public class DemoCommentActivity extends BaseActivity {
	EditText commentInput;
	Context context;
	InputMethodManager inputMethodManager;
	
	private ImageView sendIcon;
	private ImageView backIcon;
	/**
	 * The empty default is overwritten in onCreate by the extra, which may be null.
	 */
	private String articleId="";
	private ReplayApi commentService;

	// 评论发送请求
	private void submitComment(final String content) {
		// The service is built on the first send and then reused.
		if (commentService == null) {
			commentService = new ReplayApi(getApplicationContext());
		}
		LoadingDialog.show(context, "评论中");
		commentService.postReplay(articleId, content, "",new ReplyCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_reply_detail);
		context = this;
		articleId = getIntent().getStringExtra("Article_ID");
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(
				INPUT_METHOD_SERVICE);
		bindViews();
	}

	private void bindViews() {
		commentInput = findViewById(R.id.edit_reply_input);
		backIcon = findViewById(R.id.img_reply_return);
		sendIcon = findViewById(R.id.img_reply_send);
		commentInput.setFocusable(true);
		backIcon.setOnClickListener(new CommentBackClickListener(this));
		sendIcon.setOnClickListener(new CommentSendClickListener(this));
	}
	
	/**
	 * 发送评论
	 */
	final void sendComment() {
		String contentStr = commentInput.getText().toString().trim();
		// Every space is removed, including inner ones: "a b " trims to "a b" and is sent as "ab".
		// Newlines and other whitespace stay.
		String compactStr = contentStr.replace(" ", "");
		// The check uses the trimmed text, so input made only of spaces is refused.
		if (contentStr.length() <= 0) {
			UiHelper.showToast(context, "想想写点什么呢?");
		} else {
			submitComment(compactStr);
		}
	}
}
