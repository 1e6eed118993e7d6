/*
 * Shows bid records as rows holding the market name with its session, the bet number, the amount,
 * the date with the game time and a game-type label, plus a win amount when the adapter is built
 * for wins. Each constructor starts a main-thread loop that redraws every row once a second. The
 * loop stops when the adapter is detached from its list or its screen is destroyed. The first row
 * created replaces the stored context with the list's own context, and the loop then checks that
 * context.
 */
package com.calvolix.sara789.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.sara789.R;
import com.calvolix.sara789.Utils.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterBidHistory extends RecyclerView.Adapter<AdapterBidHistory.MarketViewHolder> {
    private Context context;
    private List<BidHistoryData> data;
    private Handler handler;
    private Runnable updateRunnable;
    /**
     * Set once when the adapter is built and shared by all rows. Each bind reads it to decide
     * whether the win amount row is shown.
     */
    String iswin ;
    private Session session;
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public AdapterBidHistory(Context context, List<BidHistoryData> bidHistoryData,String iswin) {
        this.context = context;
        this.iswin = iswin;
        // A null list becomes an empty one. Any other list is kept as given, not copied, so a
        // caller's edits to it show on the next one-second redraw.
        this.data = bidHistoryData != null ? bidHistoryData : new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        startTimer();
    }

    /**
     * This constructor leaves context and iswin null and stores the list unchecked, so the list
     * must not be null. Until a row is created, the loop has no Activity to test and keeps
     * running.
     */
    public AdapterBidHistory(List<BidHistoryData> data) {
        this.data = data;
        this.handler = new Handler(Looper.getMainLooper());
        startTimer();
    }

    /**
     * The runnable refreshes all rows and then reposts itself after 1000 ms. It keeps repeating
     * until it is removed in onDetachedFromRecyclerView or the hosting screen is destroyed.
     */
    private void startTimer() {
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // The list never detaches this adapter when its screen closes, so the loop ends
                // here once that screen is destroyed.
                if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
                notifyDataSetChanged();
                handler.postDelayed(this, 1000);
            }
        };
        // post only queues the first pass, so the first redraw happens on a later main-loop turn
        // rather than inside the constructor.
        handler.post(updateRunnable);
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // This removes the pending redraw. Only the constructors post the runnable, so attaching
        // the same adapter to a list again does not restart the loop.
        handler.removeCallbacks(updateRunnable);
    }

    @NonNull
    @Override
    public AdapterBidHistory.MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's. The timer's destroyed-screen check
        // uses this value from now on.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.played, parent, false);
        session = new Session(context);
        return new AdapterBidHistory.MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBidHistory.MarketViewHolder holder, int position) {
        // The local name hides the list field for the rest of this method.
        BidHistoryData data=this.data.get(position);
        holder.bazar.setText(data.getMarketName()+" ( "+data.getOpenClose()+" ) ");
        holder.bet.setText(data.getGameNumber());
        holder.amount.setText(data.getBetAmount());

        // The comparison ignores case, so "1" is the only value that shows the win amount; a null
        // iswin, from the single-argument constructor, shows none.
        if("1".equalsIgnoreCase(iswin))
        {
            holder.bid_status.setText("Win Amount : "+ data.getWinValue());
            holder.win_amount_view.setVisibility(View.VISIBLE);
        }else{
            holder.win_amount_view.setVisibility(View.GONE);
        }
        // Date and game time are joined with one space, taken as they arrive.
        holder.time.setText(data.getFormattedDate()+" "+data.getGameTime());
        // Codes "1" to "5" map to the five game labels. Any other code shows "Wrong Bid". The game
        // type must not be null.
        if(data.getGameType().equalsIgnoreCase("1"))
        {
            holder.gametype.setText("Single");
        } else if (data.getGameType().equalsIgnoreCase("2")) {
            holder.gametype.setText("Jodi");
        }
        else if (data.getGameType().equalsIgnoreCase("3")) {
            holder.gametype.setText("Single Pana");
        }
        else if (data.getGameType().equalsIgnoreCase("4")) {
            holder.gametype.setText("Double Pana");
        }
        else if (data.getGameType().equalsIgnoreCase("5")) {
            holder.gametype.setText("Tripple Pana");
        }else{
            holder.gametype.setText("Wrong Bid");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder{
        TextView bazar,bet,gametype,time,amount,bid_status;
        LinearLayout win_amount_view;
        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            bazar=itemView.findViewById(R.id.bazar);
            bet=itemView.findViewById(R.id.bet);
            gametype=itemView.findViewById(R.id.game);
            amount=itemView.findViewById(R.id.amount);
            time=itemView.findViewById(R.id.time);
            bid_status=itemView.findViewById(R.id.bid_status);
            win_amount_view=itemView.findViewById(R.id.win_amount_view);
        }
    }
}
