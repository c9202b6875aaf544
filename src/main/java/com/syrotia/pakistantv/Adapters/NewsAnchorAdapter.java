/*
 * Shows news items with image, author and title, and a tap opens the item's URL in WebActivity
 * under the extra key "anchorUrl". setNewsList replaces the whole list and redraws every row.
 */
package com.syrotia.pakistantv.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syrotia.pakistantv.Activities.WebActivity;
import com.syrotia.pakistantv.Models.NewsAnchor;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AppUtils;

import java.util.ArrayList;

public class NewsAnchorAdapter extends RecyclerView.Adapter<NewsAnchorAdapter.NewsViewHolder> {
    Context context;
    /**
     * The empty list is always replaced by the constructor's argument before any use.
     */
    ArrayList<NewsAnchor> newsAnchors = new ArrayList();

    public NewsAnchorAdapter(Context context, ArrayList<NewsAnchor> newsAnchors) {
        this.context = context;
        this.newsAnchors = newsAnchors;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNewsList(ArrayList<NewsAnchor> channelAgents) {
        this.newsAnchors = channelAgents;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_item,parent,false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        NewsAnchor newsAnchor = newsAnchors.get(position);
        // With a null image URL no load starts, and the view keeps whatever drawable it already
        // had.
        if(newsAnchor.getUrlToImage() != null)
            Picasso.get().load(newsAnchor.getUrlToImage()).into(holder.ivNewsAnchor);
        holder.tvAnchorAuthor.setText(newsAnchor.getAuthor());
        holder.tvAnchorTitle.setText(newsAnchor.getTitle());
    }

    @Override
    public int getItemCount() {
        return newsAnchors.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView tvAnchorTitle;
        TextView tvAnchorAuthor;
        ImageView ivNewsAnchor;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNewsAnchor = itemView.findViewById(R.id.ivNewsAnchor);
            tvAnchorAuthor = itemView.findViewById(R.id.tvAnchorAuthor);
            tvAnchorTitle = itemView.findViewById(R.id.tvAnchorTitle);

            // Set once per holder; the position is read when tapped, so the URL matches the row
            // shown after recycling.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("anchorUrl",newsAnchors.get(getAbsoluteAdapterPosition()).getUrl());
                AppUtils.logAndStartActivity(context, intent);
            });
        }
    }



}
