/*
 * Shows a list of GameBean entries as clickable RecyclerView rows with each game's name and icon,
 * and passes a row tap to an optional ItemClickListener as that row's position.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.GameBean;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    ArrayList<GameBean> list;
    Context           context;
    AndroidEventManager manager;

    /**
     * Callback registered through setListener; it receives the position of the tapped row.
     */
    public interface ItemClickListener{
        void onItemClickListenner(int position);
    }

    ItemClickListener listener;


    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public GameListAdapter(ArrayList<GameBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gamelist, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_game_name,list.get(position).getGameName());
        // getGameIcon is treated as a drawable resource id and applied as the view's background,
        // not as an image source.
        holder.getView(R.id.iv_game_icon).setBackgroundResource(list.get(position).getGameIcon());
        // A new click listener is attached on every bind, replacing the one left from the holder's
        // previous item; the position it reports is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener!=null)
                    listener.onItemClickListenner(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
