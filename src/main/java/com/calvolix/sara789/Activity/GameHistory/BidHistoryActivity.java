/*
 * Shows one user's bid history or win history as a list. The iswin extra from the caller drives
 * three things: it picks the title, it goes to the server as the request's type, and it is handed
 * to the adapter. The user id comes from Session. Data is fetched once in onCreate, and the list
 * gets its layout manager and adapter only on a successful reply.
 */
package com.calvolix.sara789.Activity.GameHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Adapters.AdapterBidHistory;
import com.calvolix.sara789.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.sara789.Model.BidHistoryModel.BidHistoryModel;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's bids; with the extra "iswin" of "1" only the won bids, with their win amount.
 */
public class BidHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerview;
    Session session;
    TextView title;
    String iswin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the transactions layout, so the ids looked up below must exist in that layout.
        setContentView(R.layout.activity_transactions);
        session = new Session(this);
        // Read once. MainActivity sends either "0" or "1".
        iswin = getIntent().getStringExtra("iswin");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        title = findViewById(R.id.title);
        // Only exactly "1" counts as win history; "0" or any other value shows the Bid History
        // title.
        title.setText(iswin.equals("1") ? "Win History" : "Bid History");
        getBidData();
    }

    private void getBidData() {
        // The four-argument form puts iswin into the request's type, so "1" asks the server for
        // won bids only.
        TransRequest transRequest = new TransRequest("bid_history", "API_KEY_PLACEHOLDER", session.getUserId(), iswin);

        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        apiInterface.getBidHistory(transRequest).enqueue(new Callback<BidHistoryModel>() {
            @Override
            public void onResponse(Call<BidHistoryModel> call, Response<BidHistoryModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<BidHistoryData> bidData = response.body().getData();
                        // The layout manager is set here rather than in onCreate, so the
                        // RecyclerView has none until data arrives.
                        recyclerview.setLayoutManager(new LinearLayoutManager(BidHistoryActivity.this));
                        // iswin goes to the adapter with the rows, so one adapter serves both
                        // modes.
                        recyclerview.setAdapter(new AdapterBidHistory(BidHistoryActivity.this, bidData, iswin));
                    } else {
                        Toast.makeText(BidHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(BidHistoryActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BidHistoryModel> call, Throwable t) {
                Toast.makeText(BidHistoryActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
