/*
 * Keeps a reference to the caller's song list rather than a copy, so the caller changes that list
 * and then notifies the adapter. Each row is inflated from item_song and cast to a TextView that
 * shows the title, and it is marked selected when its position equals selectedPosition.
 * setSelectedPosition only stores the value; nothing is redrawn until the caller calls refreshItem
 * on the old and the new row, or notifies in some other way.
 */
package com.SolmeLia.bethariasonata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolmeLia.bethariasonata.R;
import com.SolmeLia.bethariasonata.model.Song;

import java.util.ArrayList;

/**
 * Lists the songs of the given list, one title a row. Only the selected row is highlighted; a
 * tap on a row hands its song and position to the listener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

    private final Context context;

    private final ArrayList<Song> songs;

    private final OnSongClickListener listener;

    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public SongAdapter(Context context, ArrayList<Song> songs, OnSongClickListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params without attaching it, because the
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(songs.get(position).getTitle());
        holder.itemView.setSelected(position == selectedPosition);
        // The position is read from the holder when the tap happens, not at bind time, so it stays
        // correct after rows move without a rebind.
        holder.itemView.setOnClickListener(
                v -> listener.onSongClick(songs.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    // Redraws the row at that position
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Receives both the song and its adapter position, so the receiver can update selectedPosition
     * and refresh the rows without searching the list.
     */
    public interface OnSongClickListener {
        void onSongClick(Song song, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
