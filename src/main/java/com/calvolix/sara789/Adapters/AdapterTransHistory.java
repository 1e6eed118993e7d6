/*
 * Lists transactions with their amount, date and time, remark, and a status shown as text, colour
 * and icon. The status comes from one flag passed to the constructor, not from each transaction,
 * so all rows share it. Each constructor starts a main-thread loop that redraws every row once a
 * second. The loop stops when the adapter is detached or its Activity is destroyed.
 */
package com.calvolix.sara789.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Model.TransModel.TransData;
import com.calvolix.sara789.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTransHistory extends RecyclerView.Adapter<AdapterTransHistory.MarketViewHolder> {
    private Context context;
    private List<TransData> data;
    private Handler handler;
    private Runnable updateRunnable;
    /**
     * Read on every bind. Only "1", compared without regard to case, selects the pending look.
     */
    String isWithdraw ;

    /**
     * An isWithdraw of "1" marks every row Pending with the pending icon. Any other value marks
     * every row Success. A null list becomes empty.
     */
    public AdapterTransHistory(Context context, List<TransData> transData,String isWithdraw) {
        this.context = context;
        this.isWithdraw = isWithdraw;
        this.data = transData != null ? transData : new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        startTimer();
    }

    /**
     * Leaves context and isWithdraw null and stores the list unchecked, so the list must not be
     * null. With a null isWithdraw, every row shows Success.
     */
    public AdapterTransHistory(List<TransData> data) {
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
                // Each pass rebinds every row, so the amount, date and remark are read again from
                // the current list contents.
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
        // Replaces any context given to the constructor. The colour and drawable lookups below and
        // the destroyed-screen check use this one.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction, parent, false);
        return new MarketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTransHistory.MarketViewHolder holder, int position) {
        TransData data = this.data.get(position);

        holder.amount.setText(data.getTransactionValue());
        // Date and transaction time are joined with one space.
        holder.time.setText(data.getFormattedDate() +" "+  data.getTrTime());

        // Joining with an empty string turns the remark into text, so a null remark shows as
        // "null".
        holder.remark.setText(""+ data.getTransactionRemark());

            if ("1".equalsIgnoreCase(isWithdraw)) {
                holder.suctxt.setText("Pending");
                holder.suctxt.setTextColor(context.getResources().getColor(R.color.md_yellow_800));
                holder.sucimg.setImageDrawable(context.getDrawable(R.drawable.pending_ic));

            } else {
                holder.suctxt.setText("Success");
                holder.suctxt.setTextColor(context.getResources().getColor(R.color.md_green_500));
                holder.sucimg.setImageDrawable(context.getDrawable(R.drawable.check_mark));
            }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder{
        TextView  time, amount, remark,suctxt;
        ImageView sucimg;
        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);

            amount=itemView.findViewById(R.id.amount);
            time=itemView.findViewById(R.id.date);
            remark=itemView.findViewById(R.id.remark);
            sucimg=itemView.findViewById(R.id.sucimg);
            suctxt=itemView.findViewById(R.id.suctxt);
        }
    }
}
