/*
 * Shows bid rows, each with its digits, points and a game-type label. A tap on a row's delete view
 * is passed to a listener as the row's position. The adapter only reads the list and never removes
 * items itself, so changing the list and notifying the adapter is up to the listener's owner.
 */
package com.calvolix.sara789.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Model.AllInOneModelData;
import com.calvolix.sara789.R;

import java.util.List;

public class BidAdapter extends RecyclerView.Adapter<BidAdapter.BidViewHolder> {

    private List<AllInOneModelData> bidList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onDeleteClick(int position);
    }

    /**
     * Each holder receives the listener when it is created. Holders created before this call keep
     * the earlier value, so set the listener before the list creates rows.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BidAdapter(List<AllInOneModelData> bidList) {
        this.bidList = bidList;
    }

    public static class BidViewHolder extends RecyclerView.ViewHolder {
        public TextView digits, points, gameType;

        public BidViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            digits = itemView.findViewById(R.id.digit);
            points = itemView.findViewById(R.id.amount);
            gameType = itemView.findViewById(R.id.remark);
            View deleted=itemView.findViewById(R.id.delete);
            deleted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it stays correct after earlier
                        // rows are removed. NO_POSITION, seen while a layout change is pending, is
                        // ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onDeleteClick(position);
                        }
                    }

                }
            });
        }
    }

    @Override
    public BidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bets, parent, false);
        return new BidViewHolder(v,listener);
    }

    @Override
    public void onBindViewHolder(BidViewHolder holder, int position) {

        AllInOneModelData currentItem = bidList.get(position);
        holder.digits.setText(currentItem.getDigits());
        // String.valueOf turns the points into text. If points were passed as an int, setText
        // would treat it as a string resource id.
        holder.points.setText(String.valueOf(currentItem.getPoints()));

        // Codes "1" to "5" map to the game labels. Any other code shows "Invalid Game". The game
        // type must not be null.
        if(currentItem.getGameType().equalsIgnoreCase("1"))
        {
            holder.gameType.setText("Single Game");
        } else if (currentItem.getGameType().equalsIgnoreCase("2")) {
            holder.gameType.setText("Jodi Game");
        }else if (currentItem.getGameType().equalsIgnoreCase("3")) {
            holder.gameType.setText("Single Panel");
        }else if (currentItem.getGameType().equalsIgnoreCase("4")) {
            holder.gameType.setText("Double Panel");
        } else if (currentItem.getGameType().equalsIgnoreCase("5")) {
            holder.gameType.setText("Triple Panel");
        }else{
            holder.gameType.setText("Invalid Game");
        }



    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the screen must notify the adapter after it
        // changes the list.
        return bidList.size();
    }
}
