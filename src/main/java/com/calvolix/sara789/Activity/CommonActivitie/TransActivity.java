/*
 * Shows the logged-in user's transaction history in a vertical list. onCreate binds the back
 * button, the list and the title, then getTransactions posts a getTransaction request with the
 * user id from Session. On a success status, the returned list goes to AdapterTransHistory with
 * the flag 0. WidthHistoryActivity shares the activity_transactions layout and differs only in its
 * request and adapter flag.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.GameHistory.TransRequest;
import com.calvolix.sara789.Adapters.AdapterTransHistory;
import com.calvolix.sara789.Model.TransModel.TransData;
import com.calvolix.sara789.Model.TransModel.TransModel;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransActivity extends AppCompatActivity {

    RecyclerView recyclerview;
    Session session;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        session = new Session(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        title = findViewById(R.id.title);
        title.setText("Transactions History");
        getTransactions();
    }

    private void getTransactions() {
        // Uses the three-argument TransRequest with no fourth value, whereas WidthHistoryActivity
        // adds 2.
        TransRequest transRequest = new TransRequest("getTransaction", "API_KEY_PLACEHOLDER", session.getUserId());

        // Get the ApiInterface instance
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        Call<TransModel> call = apiInterface.getTrans(transRequest);
        call.enqueue(new Callback<TransModel>() {
            @Override
            public void onResponse(Call<TransModel> call, Response<TransModel> response) {
                // Any non-2xx code or empty body ends here with a generic toast and leaves the
                // list empty.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<TransData> transData = response.body().getData();

                        // The adapter is built from the list as received and is passed the flag 0
                        // unchanged; WidthHistoryActivity passes 1.
                        AdapterTransHistory adapterTransHistory = new AdapterTransHistory(TransActivity.this, transData, "0");
                        // The layout manager is attached only once data arrives, so until then,
                        // and on every error path, the RecyclerView has none and shows nothing.
                        recyclerview.setLayoutManager(new LinearLayoutManager(TransActivity.this));
                        recyclerview.setAdapter(adapterTransHistory);
                    } else {
                        // Shows the message in the body.
                        Toast.makeText(TransActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(TransActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TransModel> call, Throwable t) {
                // Network or parsing failures end here; the list stays empty and there is no
                // retry.
                Toast.makeText(TransActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
