/*
 * Shows the logged-in user's withdraw history using the activity_transactions layout and the same
 * flow as TransActivity. onCreate binds the back button, the list and the title, then
 * getTransactions posts a getTransaction request and, on a success status, fills the list through
 * AdapterTransHistory. It differs from TransActivity by adding 2 as a fourth request value and by
 * passing 1 instead of 0 to the adapter.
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

public class WidthHistoryActivity extends AppCompatActivity {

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
        title.setText("Widthdraw History");
        getTransactions();
    }

    private void getTransactions() {
        // The fourth value 2 separates this request from the plain transaction history in
        // TransActivity, and the session user id limits it to the logged-in user.
        TransRequest transRequest = new TransRequest("getTransaction", "API_KEY_PLACEHOLDER", session.getUserId(), "2");

        // Get the ApiInterface instance
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        Call<TransModel> call = apiInterface.getTrans(transRequest);
        call.enqueue(new Callback<TransModel>() {
            @Override
            public void onResponse(Call<TransModel> call, Response<TransModel> response) {
                // An HTTP error or empty body shows a generic toast, and the list then stays
                // without an adapter.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<TransData> transData = response.body().getData();

                        // Passes flag 1 to the shared adapter, where TransActivity passes 0; the
                        // layout manager is attached only on this success path.
                        AdapterTransHistory adapterTransHistory = new AdapterTransHistory(WidthHistoryActivity.this, transData, "1");
                        recyclerview.setLayoutManager(new LinearLayoutManager(WidthHistoryActivity.this));
                        recyclerview.setAdapter(adapterTransHistory);
                    } else {
                        // Shows the message in the body.
                        Toast.makeText(WidthHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(WidthHistoryActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TransModel> call, Throwable t) {
                // Network or parsing failures land here with no retry, and the screen stays empty.
                Toast.makeText(WidthHistoryActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
