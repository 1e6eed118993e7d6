/*
 * Shows the main market list from a private copy of the given items. Each card holds the market's
 * name, open time, close time in 12-hour form, result and a status taken from its market status
 * code. No list-wide timer runs. Each running market's row keeps its own countdown by reposting a
 * runnable on its time view, and the holder keeps that runnable so a rebind can stop the old
 * chain. Tapping a running market writes its id, open/close flag and name to the session and opens
 * the game category screen.
 */
package com.calvolix.sara789.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.CommonActivitie.GameCategory;
import com.calvolix.sara789.Model.MarketModel.Marketdata;
import com.calvolix.sara789.R;
import com.calvolix.sara789.Utils.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterMarketNames extends RecyclerView.Adapter<AdapterMarketNames.MarketViewHolder> {
    private final Context context;
    /**
     * Filled only in the constructor. Later changes to the caller's list do not reach this
     * adapter.
     */
    private final List<Marketdata> data = new ArrayList<>();
    /**
     * Shared 24-hour parser. It is used only from binding and the row tickers, and both run on the
     * main thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public AdapterMarketNames(Context context, List<Marketdata> marketDataList) {
        this.context = context;
        if (marketDataList != null) {
            this.data.addAll(marketDataList);
        }
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        Marketdata market = data.get(position);
        if (market != null) {
            holder.mname.setText(market.getMname());
            // The open time is shown as received. The close time is reformatted below, so "18:45"
            // becomes "06:45 PM".
            holder.open_time.setText(market.getMstarttime());
            try {
                Date closeDate = timeFormat.parse(market.getMclosetime());
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                if (closeDate != null) { // Check for null before accessing
                    holder.close_time.setText(displayFormat.format(closeDate));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.result.setText(market.getResult());
            // Status "1" means running, "2" means holiday, and any other value means closed. The
            // text, its colour and the button label all follow these three cases. The status must
            // not be null.
            holder.status.setText(market.getMstatus().equals("1") ? "Betting is Running" :
                    market.getMstatus().equals("2") ? "Today Is Holiday" : "Betting is Closed");
            holder.status.setTextColor(context.getResources().getColor(
                    market.getMstatus().equals("1") ? R.color.md_green_900 :
                            market.getMstatus().equals("2") ? R.color.md_yellow_900 : R.color.m3_ref_palette_error20));
            holder.playnow.setText(market.getMstatus().equals("1") ? "Play Now" :
                    market.getMstatus().equals("2") ? "Holiday" : "Closed");
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            // Only running markets accept taps. The listener below is set or cleared to match.
            holder.card.setClickable(market.getMstatus().equals("1"));

            if (market.getMstatus().equals("1")) {
                holder.card.setOnClickListener(v -> {
                    // The session is written in full before the game category screen is started.
                    Session sessionManager = new Session(context);
                    sessionManager.setMid(market.getMarketid());
                    sessionManager.setOpcl(market.getIs_op_cl());
                    sessionManager.setMarketName(market.getMname());
                    Intent intent = new Intent(context, GameCategory.class);
                    context.startActivity(intent);
                });
            } else {
                holder.card.setOnClickListener(null);
            }

            // Only running markets get a countdown. Other markets show fixed text. A recycled
            // holder's countdown for its previous market is stopped first.
            holder.timetxt.removeCallbacks(holder.ticker);
            if (market.getMstatus().equals("1")) {
                bind(holder, market);
            } else {
                holder.timetxt.setText("Play When Available");
                holder.timetxt.setTextColor(context.getResources().getColor(R.color.md_yellow_900));
            }
        }
    }

    /**
     * Re-posts itself on the row's time view every 1000 ms while time remains. Once the remaining
     * time reaches 0 or less, it stops posting and marks the row as closed. The pending post is
     * kept in the holder, so a rebind replaces the chain instead of starting another.
     */
    private void bind(@NonNull MarketViewHolder holder, @NonNull Marketdata market) {
        Calendar currentTime = Calendar.getInstance();
        // Recomputed from the clock on every tick, so a late tick still shows the correct
        // remaining time.
        long remainingTime = getRemainingTimeInMillis(market.getMclosetime(), currentTime);

        if (remainingTime > 0) {
            // For 3,661,000 ms this gives 1 hour, 1 minute and 1 second, shown as "01:01:01".
            long hours = (remainingTime / 3600000);
            long minutes = (remainingTime % 3600000) / 60000;
            long seconds = (remainingTime % 60000) / 1000;

            String timersString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            holder.timetxt.setText("Time : " + timersString);
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.md_green_900));
            // The lambda captures this holder and market. It is stored before posting, so the
            // removeCallbacks in onBindViewHolder can cancel it.
            holder.ticker = () -> bind(holder, market);
            holder.timetxt.postDelayed(holder.ticker, 1000);
        } else {
            holder.timetxt.setText("Time's up!");
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
            holder.playnow.setText("Thanks For Play");
            holder.status.setText("Market Closed");
            holder.status.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
            holder.playnow.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
            // The row is shown as closed. This overrides the running texts set during
            // onBindViewHolder.
            holder.card.setClickable(false);
        }
    }

    /**
     * Places the parsed hour and minute on today's date with seconds set to 0, then subtracts now.
     * A close time of "10:15" at 10:14:30 gives about 30,000 ms, shown as "00:00:30". Returns 0
     * when parsing fails.
     */
    private long getRemainingTimeInMillis(String closeTimeStr, @NonNull Calendar currentTime) {
        try {
            Date closeTimeDate = timeFormat.parse(closeTimeStr);
            if (closeTimeDate != null) { // Check for null before accessing
                Calendar closeTime = Calendar.getInstance();
                closeTime.set(Calendar.HOUR_OF_DAY, closeTimeDate.getHours());
                closeTime.set(Calendar.MINUTE, closeTimeDate.getMinutes());
                closeTime.set(Calendar.SECOND, 0);
                return closeTime.getTimeInMillis() - currentTime.getTimeInMillis();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        TextView mname, open_time, close_time, result, status, playnow, timetxt;
        CardView card;
        /**
         * The pending countdown step for this row. It is null until a running market is bound, and
         * it is replaced on each tick.
         */
        Runnable ticker;

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            mname = itemView.findViewById(R.id.name);
            card = itemView.findViewById(R.id.cardm);
            open_time = itemView.findViewById(R.id.open_time);
            close_time = itemView.findViewById(R.id.close_time);
            result = itemView.findViewById(R.id.result);
            status = itemView.findViewById(R.id.status);
            playnow = itemView.findViewById(R.id.playnow);
            timetxt = itemView.findViewById(R.id.time);
        }
    }
}
