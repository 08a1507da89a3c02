/*
 * Fills one reply row with avatar, body, nickname, like count, floor number and time, and attaches
 * fresh click listeners on every bind. The body goes to an HtmlTextView, or to a WebView when it
 * contains images, and only one of the two is shown. Like clicks go through ReplayAdapter.bindVote
 * with a ReplayVoteListener. That listener holds this row's position and views, so a finished vote
 * updates both the adapter's list and this row.
 */
package com.jalnorix.demo.app.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.demo.app.R;
import com.jalnorix.lib.util.StringUtils;

import java.util.Date;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplayViewHolder {
    Context context;
    private View itemView;
    final ReplayAdapter adapter;
    private int position;

    private ImageView avatarView;

    private TextView nicknameView;

    private TextView voteCountView;

    private TextView floorView;

    LinearLayout authorLayout;

    private ImageView voteButton;

    private TextView timeView;

    private HtmlTextView bodyTextView;

    private WebView bodyWebView;


    public ReplayViewHolder(ReplayAdapter adapter, Context context, View itemConvertView) {
        this.adapter = adapter;
        this.context = context;

        this.itemView = itemConvertView;
        avatarView = itemConvertView.findViewById(R.id.gv_image);
        nicknameView = itemConvertView.findViewById(R.id.tv_name);
        voteCountView = itemConvertView.findViewById(R.id.tv_score);
        floorView = itemConvertView.findViewById(R.id.tv_floor);
        authorLayout = itemConvertView.findViewById(R.id.ll_reply_name);
        voteButton = itemConvertView.findViewById(R.id.iv_score);
        timeView = itemConvertView.findViewById(R.id.tv_reply_time);
        bodyTextView = itemConvertView.findViewById(R.id.tv_body);
        bodyWebView = itemConvertView.findViewById(R.id.wv_body);
    }

    final void bind(int position) {
        this.position = position;

        Replay item = adapter.replays.get(position);

        // The literal "null" counts as no avatar, the same as an empty string.
        if (!StringUtils.isEmpty(item.Author.Avatar) && !"null".equals(item.Author.Avatar)) {
            ImageLoader.getInstance().displayImage(item.Author.Avatar, avatarView, adapter.imageOptions);
        } else {
            // A reused row must not keep, or still receive, the previous author's image.
            ImageLoader.getInstance().cancelDisplayTask(avatarView);
            avatarView.setImageDrawable(null);
            // The placeholder goes on the background because the image drawable was just cleared.
            avatarView.setBackgroundResource(R.drawable.guy);
        }

        // Both body views are hidden first, so a recycled row never keeps the view used by its
        // previous reply.
        bodyTextView.setVisibility(View.GONE);
        bodyWebView.setVisibility(View.GONE);
        // A body with an <img tag needs the WebView; plain HTML goes to the HtmlTextView.
        if (!item.Body.contains("<img")) {
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setHtmlFromString(item.Body, false);
        } else {
            bodyWebView.setVisibility(View.VISIBLE);

            // The body is wrapped in a full HTML page that links app.css from the app's assets.
            String data = "<html><head><link href=\"file:///android_asset/assets/app.css\" rel=\"stylesheet\"></head><body>";
            data += item.Body;
            data += "</body></html>";
            bodyWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }

        nicknameView.setText(item.Author.Nickname);
        // Concatenating with "" turns the count into text; passing an int to setText would be read
        // as a string resource id.
        voteCountView.setText(item.VoteGoodCount + "");

        floorView.setText(item.Floor + "楼");

        try {
            // The timestamp is in seconds and is scaled to milliseconds; a parse failure leaves
            // the previous time text.
            timeView.setText(adapter.dateFormat.format(new Date(Long.parseLong(item.LastUpdateTimeStamp) * 1000)));
        } catch (Exception e) {
        }

        // New listeners are made on every bind so that they capture this reply's id, vote state
        // and position rather than those of the row's earlier reply.
        adapter.bindVote(item.Id, item.UserVoteGood, this.voteButton, new ReplayVoteListener(adapter, position, voteButton, voteCountView));

        authorLayout.setOnClickListener(new ReplayNoopClickListener(this));
        avatarView.setOnClickListener(new AuthorClickListener(this, item));
    }

}
