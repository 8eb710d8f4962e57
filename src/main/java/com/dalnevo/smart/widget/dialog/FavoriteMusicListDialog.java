/*
 * Dialog that lists the favourite tracks from PlaylistManager, highlights the current track and
 * has a button that cycles the play order. The list is read at construction and read again after
 * each delete, and the adapter draws straight from that field. Mode changes, item taps and
 * deletions all go to the listener. The mode button's label comes from the mode stored in
 * PlaylistManager, not from the value sent to the listener.
 */
package com.dalnevo.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.database.favorite.FavoriteDBManager;

import java.util.List;

import unnamed.PlaylistManager;

/**
 * The favourite tracks: tap one to play it, delete one, or change the play order (list loop,
 * single loop, random) with the mode button.
 */
public class FavoriteMusicListDialog extends Dialog {

    public interface OnClickListener {
        void onItemClick(MusicBean musicBean, int position);

        void onDeleteClick();

        void onPlayModel(int model, List<MusicBean> list);
    }

    /**
     * MODES and MODE_NAMES are parallel arrays in cycle order: list loop, single loop, random.
     */
    private static final int[] MODES = {PlaylistManager.MODE_LIST_LOOP, PlaylistManager.MODE_SINGLE_LOOP, PlaylistManager.MODE_RANDOM};
    private static final int[] MODE_NAMES = {R.string.sleep_player_music_mode_list,
            R.string.sleep_player_music_mode_single, R.string.sleep_player_music_mode_random};

    private final String currentMusicName;
    private final OnClickListener listener;
    private List<MusicBean> list;
    private final TextView modeView;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public FavoriteMusicListDialog(String currentMusicName, Context context, OnClickListener listener) {
        super(context);
        this.currentMusicName = currentMusicName;
        this.listener = listener;
        setContentView(R.layout.music_list_dialog);
        list = PlaylistManager.getFavoriteMusicList();
        modeView = findViewById(R.id.tv_player_mode);
        showMode();
        modeView.setOnClickListener(v -> {
            // Finds the index of the stored mode and asks for the next one, wrapping from random
            // back to list loop; if the stored mode is not in MODES, i ends at 3 and (3 + 1) % 3
            // picks single loop.
            int i = 0;
            while (i < MODES.length && MODES[i] != PlaylistManager.getMusicPlayOrderMode()) {
                i++;
            }
            listener.onPlayModel(MODES[(i + 1) % MODES.length], list);
            // Reads the mode back from PlaylistManager, so the label changes only if onPlayModel
            // has stored the new mode there.
            showMode();
        });
        RecyclerView rv = findViewById(R.id.list_favorite_music);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_music_favorite, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MusicBean bean = list.get(position);
                TextView name = holder.itemView.findViewById(R.id.tv_fav_music_name);
                name.setText(bean.getName());
                // A track whose name equals currentMusicName is purple; every other track,
                // including one with a null name, is white.
                name.setTextColor(bean.getName() != null && bean.getName().equals(currentMusicName)
                        ? getContext().getResources().getColor(R.color.base_purple) : Color.WHITE);
                // The dialog closes before the listener gets the track and its current adapter
                // position.
                holder.itemView.setOnClickListener(v -> {
                    dismiss();
                    listener.onItemClick(bean, holder.getAdapterPosition());
                });
                holder.itemView.findViewById(R.id.iv_fav_music_del).setOnClickListener(v -> delete(bean));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * The label stays unchanged when the stored mode matches none of MODES.
     */
    private void showMode() {
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i] == PlaylistManager.getMusicPlayOrderMode()) {
                modeView.setText(MODE_NAMES[i]);
            }
        }
    }

    private void delete(MusicBean bean) {
        FavoriteDBManager.getInstance().deleteFavoriteDBbyID(getContext(), String.valueOf(bean.getId()));
        // The list is read again rather than edited in place, and the whole adapter is refreshed
        // because the removed position is not tracked.
        list = PlaylistManager.getFavoriteMusicList();
        adapter.notifyDataSetChanged();
        listener.onDeleteClick();
    }
}
