/*
 * Binds one article to a row's title, time and thumbnail views, and opens the article on request.
 * bind records the position it last showed. openArticle later uses that position to fetch the same
 * article from the adapter, mark it read in MainApp and start DemoArticleActivity. The title
 * colour in bind comes from the same read state, so an opened article turns gray on its next bind.
 */
package com.jalnorix.demo.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.app.MainApp;
import com.valrerel.app.json.NewArticleListInfo;
import com.jalnorix.demo.app.AppConfig;
import com.jalnorix.demo.app.R;
import com.jalnorix.demo.app.ui.DemoArticleActivity;
import com.jalnorix.lib.util.ImageUtils;
import com.jalnorix.lib.util.StringUtils;

import java.util.Date;

public class ArticleViewHolder {
    final ArticleAdapter adapter;
    private Context context;
    private View itemView;
    private TextView titleView;
    private TextView timeView;
    private ImageView thumbView;
    private int position;


    public ArticleViewHolder(ArticleAdapter adapter, Context context, View itemConvertView) {
        this.adapter = adapter;
        this.context = context;
        this.itemView = itemConvertView;

        titleView = itemConvertView.findViewById(R.id.gv_name);
        timeView = itemConvertView.findViewById(R.id.tv_article_time);
        thumbView = itemConvertView.findViewById(R.id.gv_imageback);
    }

    final void bind(int position) {
        // Positions at or past the adapter's count are ignored, leaving both the row's content and
        // the stored position unchanged.
        if (position < adapter.getCount()) {
            this.position = position;
            NewArticleListInfo item = adapter.articles.get(position);
            titleView.setText(item.title);

            try {
                // posttime holds seconds, so "90" becomes 90000 ms; a value that fails to parse
                // leaves the time text unchanged.
                timeView.setText(adapter.dateFormat.format(new Date(Long.parseLong(item.posttime) * 1000)));
            } catch (Exception e) {
            }

            // The literal string "null" counts as no image, and INVISIBLE hides the thumbnail
            // while the row keeps its layout.
            if (StringUtils.isEmpty(item.img) || "null".equals(item.img)) {
                thumbView.setVisibility(View.INVISIBLE);
            } else {
                // 加载封面图
                ImageUtils.displayImage(thumbView, item.img, R.drawable.loading);
                thumbView.setVisibility(View.VISIBLE);
            }

            // 加载已读状态
            MainApp mainApp = (MainApp) context.getApplicationContext();
            // Read state is looked up under AppConfig.defaultTopicId with the article id parsed as
            // an int, the same key that openArticle passes to markRead.
            if (mainApp.isRead(AppConfig.defaultTopicId, Integer.parseInt(item.id))) {
                titleView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * 打开文章
     */
    public void openArticle() {
        NewArticleListInfo item = adapter.articles.get(position);
        // An article without a url does nothing here: it is neither marked read nor opened.
        if (!StringUtils.isEmpty(item.url)) {
            // 保存已读状态
            ((MainApp) context.getApplicationContext()).markRead(AppConfig.defaultTopicId,
                    Integer.parseInt(item.id));

            Intent intent = new Intent(context, DemoArticleActivity.class);
            intent.putExtra("url", item.url);
            // The video extra is added only when present, so otherwise the activity gets no
            // url_video key.
            if (!StringUtils.isEmpty(item.videoweburl)) {
                intent.putExtra("url_video", item.videoweburl);
            }
            context.startActivity(intent);
        }
    }
}
