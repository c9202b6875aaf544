/*
 * Shows a list of drawable images in which tapping a row toggles whether it is selected, and a
 * selected row shows the lrnbackselect overlay. Selection is stored as the drawable resource IDs
 * themselves, not as positions, so positions that share an ID are selected and cleared together.
 * Each bind sets the overlay from membership in selected and installs a new click listener. A
 * click toggles membership and then redraws every row with notifyDataSetChanged.
 */
package com.syrotia.pakistantv.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.pakistantv.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Integer> categoryImages;
    /**
     * Resource IDs of the selected images, compared by value; an ID is added at most once because
     * a click on a member removes it instead.
     */
    ArrayList<Integer> selected;

    /**
     * Overwritten by every bind, so inside onBindViewHolder it always refers to the holder being
     * bound at that moment.
     */
    PlacesViewHolder placesViewHolder = null;

    public CategoryAdapter(Context context, ArrayList<Integer> categoryImages) {
        this.context = context;
        this.categoryImages = categoryImages;
        selected = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.imglayout, parent, false);
        return new PlacesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        placesViewHolder = (PlacesViewHolder) holder;
        placesViewHolder.ivCategory.setImageResource(categoryImages.get(position));
        if (this.selected.contains(categoryImages.get(position))) {
            this.placesViewHolder.lrnselect.setVisibility(View.VISIBLE);
        } else {
            this.placesViewHolder.lrnselect.setVisibility(View.GONE);
        }
        this.placesViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View view) {
                // The captured position is the one from the bind that installed this listener;
                // each bind replaces the listener, so it stays current.
                if (CategoryAdapter.this.selected.contains(CategoryAdapter.this.categoryImages.get(position))) {
                    // get returns an Integer, so this calls remove(Object) and removes by value,
                    // not by index.
                    CategoryAdapter.this.selected.remove(CategoryAdapter.this.categoryImages.get(position));
                    // Rebinding all rows refreshes every overlay; the return keeps the toggle from
                    // falling through to add.
                    CategoryAdapter.this.notifyDataSetChanged();
                    return;
                }
                CategoryAdapter.this.selected.add(CategoryAdapter.this.categoryImages.get(position));
                CategoryAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public int getItemCount() {
        return categoryImages.size();
    }

    public static class PlacesViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivCategory;
        LinearLayout lrnselect;

        public PlacesViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ivCategory = itemView.findViewById(R.id.img);
            lrnselect = view.findViewById(R.id.lrnbackselect);
        }
    }

}
