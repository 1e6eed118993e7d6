/*
 * Shows one card per market in the Dehli section, with its name, open, close and result times in
 * 12-hour form, the result, a status line and a countdown to the close time. Each constructor
 * starts a main-thread loop that redraws every row once a second. Each redraw recomputes the
 * countdown from the device clock, so the countdown advances only through that loop. Tapping a
 * card whose play status is "1" stores the market id and name in the session and opens the game
 * category screen.
 */
package com.calvolix.sara789.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.DehliGames.DehliGameCategory;
import com.calvolix.sara789.Model.DehliMarketModel.DehliMarketData;
import com.calvolix.sara789.R;
import com.calvolix.sara789.Utils.Session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterDehliMarketNames extends RecyclerView.Adapter<AdapterDehliMarketNames.MarketViewHolder> {
    private Context context;
    private List<DehliMarketData> data;
    private Handler handler;
    private Runnable updateRunnable;
    /**
     * Created again with each new view holder. The card tap handlers use it to pass the chosen
     * market on.
     */
    private Session session;
    /**
     * SimpleDateFormat is not thread-safe. This shared instance is used only while binding, on the
     * main thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public AdapterDehliMarketNames(Context context, List<DehliMarketData> dehliMarketData) {
        this.context = context;
        // A null list becomes empty. A non-null list is kept by reference, so the caller's changes
        // appear on the next redraw.
        this.data = dehliMarketData != null ? dehliMarketData : new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        startTimer();
    }

    /**
     * Context stays null until the first row is created, and the list is stored unchecked, so it
     * must not be null.
     */
    public AdapterDehliMarketNames(List<DehliMarketData> data) {
        this.data = data;
        this.handler = new Handler(Looper.getMainLooper());
        startTimer();
    }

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
        handler.post(updateRunnable);
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        handler.removeCallbacks(updateRunnable);
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The list's context replaces the constructor's. The timer's destroyed-screen check and
        // the colour and activity calls below all use it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dehli_result_layout, parent, false);
        session = new Session(context);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        DehliMarketData model = data.get(position);
        if (model != null) {
            holder.mname.setText(model.getMname());
            try {
                // Times arrive as 24-hour "HH:mm" and are shown as "hh:mm a", so "14:30" becomes
                // "02:30 PM". If one parse fails, the labels after it in this block are left
                // unchanged.
                Date openTime = timeFormat.parse(model.getMstarttime());
                Date closeTime = timeFormat.parse(model.getMclosetime());
                Date resultTime = timeFormat.parse(model.getResultTime());

                // The 12-hour display format is built on each bind. Only the 24-hour parser is
                // shared.
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                holder.open_time.setText(displayFormat.format(openTime));
                holder.close_time.setText(displayFormat.format(closeTime));
                holder.result_time.setText(displayFormat.format(resultTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The result and the second value are joined as result, two spaces, then the second
            // value in brackets.
            holder.result.setText(model.getResult() +"  ("+model.getYesresult()+")");
            // The countdown text is set before the status branch below, which then sets or clears
            // the card's tap handler.
            bind(holder, model);
            // Play status "1" is checked first. Only when it is not "1" does a market status of
            // "2" mark a holiday. Every other case is shown as closed.
            if(model.getPlayStatus().equalsIgnoreCase("1"))
            {
                holder.status.setText("Betting is Running");
                holder.playnow.setText("Play Now");
                holder.status.setTextColor(context.getResources().getColor(R.color.md_green_900));
                holder.card.setOnClickListener(view -> {
                    session.setMid(model.getMarketid());
                    session.setMarketName(model.getMname());
                    Intent i = new Intent(context, DehliGameCategory.class);
                    context.startActivity(i);
                });
            }else if (model.getMstatus().equalsIgnoreCase("2")) {
                holder.status.setText("Today Is Holiday");
                holder.playnow.setText("Holiday");
                holder.status.setTextColor(context.getResources().getColor(R.color.md_yellow_A700));
                // The listener is cleared because holders are recycled, and a card reused from an
                // open market would otherwise still open the game screen.
                holder.card.setOnClickListener(null);
            } else {
                holder.status.setText("Betting is Closed");
                holder.playnow.setText("Closed");
                holder.status.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
                holder.card.setOnClickListener(null);

            }
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void bind(@NonNull MarketViewHolder holder, @NonNull DehliMarketData market) {

        Calendar currentTime = Calendar.getInstance();
        // Difference in milliseconds between now and today's close time. Negative once that time
        // has passed.
        long remainingTime = getRemainingTimeInMillis(market.getMclosetime(), currentTime);

        if (remainingTime > 0) {
            // For 5,025,000 ms this gives 1 hour, then 1,425,000 ms left, so 23 minutes, then
            // 45,000 ms, so 45 seconds. The text is "01:23:45".
            long hours = (remainingTime / 3600000);
            long minutes = (remainingTime % 3600000) / 60000;
            long seconds = (remainingTime % 60000) / 1000;

            String timersString = String.format(Locale.getDefault(), "%02d:%02d:%02d",hours, minutes, seconds);
            holder.timetxt.setText("Time : " + timersString);
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.md_green_900));
        } else {
            // A close time that has passed, equals now, or cannot be parsed all end here.
            holder.timetxt.setText("Time's up!");
            holder.card.setClickable(false);
            holder.timetxt.setTextColor(context.getResources().getColor(R.color.m3_ref_palette_error20));
        }
    }

    /**
     * Puts the hour and minute of timeString on today's date with seconds set to 0 (milliseconds
     * keep the current value), then subtracts currentTime. A close time of "23:00" at 21:30:00
     * gives about 5,400,000 ms. A parse failure returns 0, which bind shows as time's up.
     */
    private long getRemainingTimeInMillis(String timeString, Calendar currentTime) {
        try {
            Date time = timeFormat.parse(timeString);
            Calendar startTime = Calendar.getInstance();
            if (time != null) {
                startTime.set(Calendar.HOUR_OF_DAY, time.getHours());
                startTime.set(Calendar.MINUTE, time.getMinutes());
                startTime.set(Calendar.SECOND, 0);
            }
            return startTime.getTimeInMillis() - currentTime.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views of one market card, looked up once per holder and reused on each one-second
         * rebind.
         */
        TextView mname, open_time,close_time,result,status,playnow,timetxt,result_time;
        CardView card;
        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
            mname=itemView.findViewById(R.id.name);
            card=itemView.findViewById(R.id.cardm);
            open_time=itemView.findViewById(R.id.open_time);
            close_time=itemView.findViewById(R.id.close_time);
            result_time=itemView.findViewById(R.id.result_time);
            result=itemView.findViewById(R.id.result);
            status=itemView.findViewById(R.id.status);
            playnow=itemView.findViewById(R.id.playnow);
            timetxt=itemView.findViewById(R.id.time);
        }
    }
}
