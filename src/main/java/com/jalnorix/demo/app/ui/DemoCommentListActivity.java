/*
 * Lists an article's comments. A header view holds the count text and a non-scrolling list of hot
 * comments, and the main list below it pages through the rest. bindViews builds both adapters and
 * at once requests the hot comments and the first page. That is why it runs only after articleId
 * is read in onCreate. A receiver for "comment_replay_success" wraps CommentAddedReceiver and is
 * unregistered in onDestroy.
 */
package com.jalnorix.demo.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrerel.app.BaseActivity;
import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.callback.HttpCallback;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.OnRefreshListener;
import com.jalnorix.demo.app.adapter.ReplayAdapter;
import com.jalnorix.demo.app.entity.ArticlePostJson;
import com.jalnorix.demo.app.data.ArticlePostApi;
import com.jalnorix.lib.util.StringUtils;
import com.yingpeng.heartstoneyp.R;

import java.util.ArrayList;
import java.util.List;

public class DemoCommentListActivity
        extends BaseActivity
        implements OnRefreshListener {

    private Context context;
    List<Replay> commentItems = new ArrayList<Replay>();
    ReplayAdapter commentAdapter;
    MyListView commentList;
    MyListView headerList;
    LinearLayout commentBar;
    Button backButton;
    TextView headerCountText;
    private View headerView;
    List<Replay> headerItems = new ArrayList<Replay>();
    ReplayAdapter headerAdapter;
    ArticlePostApi commentListService;
    BroadcastReceiver replyReceiver;
    /**
     * The floor of the last comment shown; the page callbacks set it. While it is 0, load-more
     * sends no request.
     */
    int pageIndex = 0;
    /**
     * Replaced in onCreate by the "Article_ID" extra, the key both editor launchers use.
     */
    private String articleId = "";
    /**
     * Static, so a single Replay is shared by every instance of this screen and outlives it.
     */
    public static Replay latestReply = new Replay();
    /**
     * Two callbacks: one for the hot comments in the header, one for the pages of the main list,
     * the first and those from load-more.
     */
    HttpCallback<ArticlePostJson> hotCallback = new CommentsAppendCallback(this);
    HttpCallback<ArticlePostJson> pageCallback = new CommentsLoadCallback(this);

    /**
     * Needs context and articleId first: context inflates the header, and the id goes into both
     * requests. The header list has refresh and load-more turned off. The main list turns off only
     * refresh, so load-more reaches onLoadMore.
     */
    private void bindViews() {
        backButton = findViewById(R.id.btn_reply_list_back);
        backButton.setOnClickListener(new CommentListBackClickListener(this));
        commentBar = findViewById(R.id.bottom_bar);
        commentBar.setOnClickListener(new CommentListReplyClickListener(this));
        headerView = View.inflate(context, R.layout.header_comments, null);
        headerCountText = headerView.findViewById(R.id.txt_comment_header);
        headerList = headerView.findViewById(R.id.list_comment_hot);
        headerList.setRefreshEnable(false);
        headerList.setLoadMoreEnable(false);
        headerList.setHaveScrollbar(false);
        headerAdapter = new ReplayAdapter(context, headerItems);
        headerList.setAdapter(headerAdapter);
        commentList = findViewById(R.id.list_lv_replys);
        commentList.addHeaderView(headerView, null, true);
        commentList.setRefreshEnable(false);
        commentList.setOnRefreshListener(this);
        commentList.setHaveScrollbar(true);
        commentAdapter = new ReplayAdapter(context, commentItems);
        commentList.setAdapter(commentAdapter);
        commentListService = new ArticlePostApi(context);
        commentListService.fetchHotComments(articleId, hotCallback);
        commentListService.fetchCommentsBefore(articleId, 0, pageCallback);
    }

    /**
     * Left empty because refresh is turned off on the main list.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Asks for the comments up to floor pageIndex - 1, older than the last one shown.
        if (pageIndex > 0) {
            // For example, if the last comment shown is floor 21, the request passes 20.
            commentListService.fetchCommentsAfter(articleId, pageIndex - 1, pageCallback);
        }
    }

    /**
     * Same order as in DemoArticleActivity: login first, then the id check.
     */
    final void openCommentEditor() {
        if (AppState.isLogin) {
            Intent intent = new Intent(context, DemoCommentActivity.class);
            if (StringUtils.isNotEmpty(articleId)) {
                intent.putExtra("Article_ID", articleId);
                startActivity(intent);
            } else {
                UiHelper.showToast(context, "评论失败!");
            }
        } else {
            UiHelper.openLogin(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_reply_list);
        context = this;
        articleId = getIntent().getStringExtra("Article_ID");
        bindViews();
        // The returned receiver is kept so onDestroy can unregister it.
        replyReceiver = UiHelper.registerReceiver(context, "comment_replay_success", new CommentAddedReceiver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registration returned a receiver.
        if (replyReceiver != null) context.unregisterReceiver(replyReceiver);
    }
}
