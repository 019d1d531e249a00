/*
 * Backs a RecyclerView of cover thumbnails: items holds the Uris, and isChosen and choose track
 * the choice by position; JournalAdapter overrides those two to track it by Uri instead.
 */
package app.collage.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.c.a.c_2;

import com.zalravan.keai.supcollage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover pictures, one ImageView each; the chosen one is marked as activated. A tap chooses the
 * item and tells itemClickListener.
 */
public class GaussCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * addItem and clear change this list without notifying the RecyclerView, so the caller
     * refreshes it afterwards.
     */
    public final List<Uri> items = new ArrayList<>();
    public ItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first cover shows as chosen before any tap.
     */
    public int selectedPosition;

    public GaussCoverAdapter(Context context) {
        this.context = context;
    }

    public void addItem(Uri uri) {
        items.add(uri);
    }

    public Uri getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
    }

    public boolean isChosen(int position) {
        return position == selectedPosition;
    }

    public void choose(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setActivated(isChosen(position));
        // The click captures the position it was bound with, and it records the choice before
        // telling the listener.
        holder.itemView.setOnClickListener(v -> {
            choose(position);
            a_5.b();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // The root of the item_cover layout must be an ImageView, or this cast throws.
        c_2.c(context).a(items.get(position)).a((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
