/*
 * Feeds a ListView with article rows. getView inflates listitem_article once per row view,
 * attaches an ArticleViewHolder as the view's tag and asks it to bind the row's position. The
 * holder reads the article list and the date format directly from this adapter, which is why both
 * fields are package-visible.
 */
package com.jalnorix.demo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrerel.app.json.NewArticleListInfo;
import com.jalnorix.demo.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ArticleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by ArticleViewHolder.bind and openArticle; a null list makes getCount report
     * zero.
     */
    List<NewArticleListInfo> articles = new ArrayList<>();
    private LayoutInflater inflater;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ArticleAdapter(Context context, List<NewArticleListInfo> articles) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.articles = articles;
    }

    /**
     * Only the list reference is replaced; the ListView redraws only after a call to
     * notifyDataSetChanged.
     */
    public void setArticles(List<NewArticleListInfo> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles == null ? null : articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so it is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder viewHolder;

        // A new view gets a holder stored as its tag, while a recycled view already carries one,
        // so the findViewById lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_article, null);
            viewHolder = new ArticleViewHolder(this, context, convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ArticleViewHolder) convertView.getTag();

        viewHolder.bind(position);

        return convertView;
    }
}
