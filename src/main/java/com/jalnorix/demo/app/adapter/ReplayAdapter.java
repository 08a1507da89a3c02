/*
 * Feeds a ListView with reply rows: getView reuses a ReplayViewHolder kept in the row's tag and
 * has it bind the position. The holder reads the reply list, the date format and the avatar image
 * options from this adapter, and calls bindVote to wire the like button. The vote listeners in
 * turn share the adapter's context and its lazily created AgreeApi.
 */
package com.jalnorix.demo.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.api.AgreeApi;
import com.jalnorix.bbs.ui.AgreeResultListener;
import com.jalnorix.demo.app.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReplayAdapter extends BaseAdapter {
    Context context = null;
    List<Replay> replays;
    private LayoutInflater inflater;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    DisplayImageOptions imageOptions;

    AgreeApi agreeApi;

    public ReplayAdapter(Context context, List<Replay> replays) {
        this.context = context;
        this.replays = replays;

        inflater = LayoutInflater.from(context);

        // Avatars show R.drawable.guy both when loading fails and when the URI is empty, and are
        // cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.guy)
                .showImageForEmptyUri(R.drawable.guy)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Sets the button's look from the user's current vote. It also installs a click listener
     * holding that same state, so the listener knows whether a click adds or withdraws the vote.
     */
    public void bindVote(String replayId, boolean userVoteGood, View button,
                         AgreeResultListener listener) {
        button.setBackgroundResource(userVoteGood ? R.drawable.btn_replay_agree_selected
                : R.drawable.btn_replay_agree);
        button.setOnClickListener(new ReplayVoteClickListener(this, userVoteGood, replayId, listener));
    }

    /**
     * Only the reference is replaced; the ListView redraws after notifyDataSetChanged.
     */
    public void setReplays(List<Replay> replays) {
        this.replays = replays;
    }

    @Override
    public int getCount() {
        return replays == null ? 0 : replays.size();
    }

    @Override
    public Object getItem(int position) {
        return replays == null ? null : replays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return replays == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReplayViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_replay, null);
            viewHolder = new ReplayViewHolder(this, context, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReplayViewHolder) convertView.getTag();
        }

        viewHolder.bind(position);

        return convertView;
    }
}
