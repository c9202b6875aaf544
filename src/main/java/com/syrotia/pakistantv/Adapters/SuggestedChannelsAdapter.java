/*
 * Shows suggested channels with the channel_item layout. A tap does not open the channel but posts
 * the ChannelAgent to the bus from AppUtils.getBus(), so whatever receives it acts on it. There is
 * only one view type, so the channel branch in onBindViewHolder always runs. clear empties the
 * list passed to the constructor, because the adapter keeps that list object.
 */
package com.syrotia.pakistantv.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AdPrefs;
import com.syrotia.pakistantv.Utils.AppUtils;

import java.util.ArrayList;

public class SuggestedChannelsAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<ChannelAgent> channelAgents;

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int VIEW_TYPE_CHANNEL = 1;

    AdPrefs prefs;
    public SuggestedChannelsAdapter(ArrayList<ChannelAgent> channelAgents, Context context) {
        this.channelAgents = channelAgents;
        this.context = context;
        prefs = new AdPrefs(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChannelAgent channelAgent = channelAgents.get(position);
        // Always VIEW_TYPE_CHANNEL, so the cast below always matches the holder made in
        // onCreateViewHolder.
        int itemType = getItemViewType(position);

        if (itemType == VIEW_TYPE_CHANNEL) {
            ChannelViewHolder viewHolder = (ChannelViewHolder)holder;
            viewHolder.tvChannelName.setText(channelAgent.getChannelName());
            Picasso.get().load(channelAgent.getDrawable()).into(viewHolder.ivChannelThumbnail);

            // Each bind replaces the listener, and it captures the final channelAgent of this
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.getBus().post(channelAgent);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ChannelViewHolder(inflater.inflate(R.layout.channel_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return channelAgents.size();
    }

    /**
     * Empties the caller's own list, because the constructor stores that list rather than a copy.
     */
    public void clear() {
        channelAgents.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_CHANNEL;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChannelThumbnail;
        TextView tvChannelName;

        ChannelViewHolder(final View itemView) {
            super(itemView);

            // Uses the same view IDs as the channel rows in ChannelAgentsAdapter, since both
            // inflate channel_item.
            ivChannelThumbnail = itemView.findViewById(R.id.ivThumbnailAgent);
            tvChannelName = itemView.findViewById(R.id.tvAgentName);
        }
    }

}
