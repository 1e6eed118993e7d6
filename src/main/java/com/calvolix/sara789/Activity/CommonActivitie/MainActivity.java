/*
 * Builds the home screen from two vertical lists, each filled by its own asynchronous server call,
 * plus shortcut entries. Entries wired through openOnClick start another activity. Entries wired
 * through showOnClick write a content key into Session and swap WebViewComonFragment into the
 * container. The shown code hands that key over only through Session, not through fragment
 * arguments. Both lists stay empty until their reply succeeds.
 */
package com.calvolix.sara789.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.GameHistory.BidHistoryActivity;
import com.calvolix.sara789.Activity.SevenUpDown.SevenUpDown;
import com.calvolix.sara789.Adapters.AdapterDehliMarketNames;
import com.calvolix.sara789.Adapters.AdapterMarketNames;
import com.calvolix.sara789.Model.DehliMarketModel.DehliMarketModel;
import com.calvolix.sara789.Model.MarketModel.MarketModel;
import com.calvolix.sara789.Model.MarketModel.MarketRequest;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the markets and the Delhi markets from the server, and an entry for each other screen.
 * The content pages open in this screen's container; Back returns to the lists.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Both lists get their layout managers in onCreate but receive adapters only when the matching
     * response arrives, so they show nothing after a failure.
     */
    RecyclerView markets, dehliMarkets;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new Session(this);
        markets = findViewById(R.id.markets);
        markets.setLayoutManager(new LinearLayoutManager(this));
        dehliMarkets = findViewById(R.id.dehli_markets);
        dehliMarkets.setLayoutManager(new LinearLayoutManager(this));

        // Each Intent is built once here and reused on every tap. The two history entries carry
        // fixed iswin extras: "0" for all bids and "1" for won bids only.
        openOnClick(R.id.trans, new Intent(this, TransActivity.class));
        openOnClick(R.id.withdraw, new Intent(this, WidthHistoryActivity.class));
        openOnClick(R.id.payment, new Intent(this, PaymentSelectionActivity.class));
        openOnClick(R.id.seven_up_down, new Intent(this, SevenUpDown.class));
        openOnClick(R.id.bid_history, new Intent(this, BidHistoryActivity.class).putExtra("iswin", "0"));
        openOnClick(R.id.win_history, new Intent(this, BidHistoryActivity.class).putExtra("iswin", "1"));
        // The keys are stored exactly as written, so any reader of getContentSwitch has to match
        // these exact strings, such as "HWWORK".
        showOnClick(R.id.game_rate, "GAMERATE");
        showOnClick(R.id.game_rule, "GAMERULE");
        showOnClick(R.id.how_work, "HWWORK");
        showOnClick(R.id.video, "VIDEO");
        showOnClick(R.id.game_chart, "GAMECHART");

        // Called last, so both RecyclerViews already exist before any callback can set an adapter
        // on them.
        getMarketData();
    }

    /**
     * The lambda captures the Intent object, so every tap starts the same Intent built in
     * onCreate, with the same extras.
     */
    private void openOnClick(int id, Intent intent) {
        findViewById(id).setOnClickListener(v -> startActivity(intent));
    }

    private void showOnClick(int id, String content) {
        findViewById(id).setOnClickListener(v -> {
            // Stored before the transaction. apply updates the in-memory preferences at once, so
            // the new fragment can already read the value.
            session.setContentSwitch(content);
            // replace drops whatever fragment the container holds, and addToBackStack lets Back
            // undo each replacement. Three taps on content entries therefore need three Back
            // presses to return to the lists.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new WebViewComonFragment())
                    .addToBackStack(null)
                    .commit();
        });
    }

    /**
     * Fires both requests at once without waiting. Either list may fill first, and one failing
     * does not stop the other. With the default Gson converter the null mid is left out of each
     * JSON body.
     */
    private void getMarketData() {
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        apiInterface.getMarkets(new MarketRequest("get_market_data", "API_KEY_PLACEHOLDER", null)).enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(Call<MarketModel> call, Response<MarketModel> response) {
                // An HTTP error or an empty body gets the generic toast. A parsed body whose
                // status is anything other than "success" (in any case) shows the server's own
                // message instead.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // A new adapter is set on each success instead of updating the old one.
                        markets.setAdapter(new AdapterMarketNames(MainActivity.this, response.body().getData()));
                    } else {
                        Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MarketModel> call, Throwable t) {
                // Covers network and parsing failures. If t.getMessage is null, the concatenation
                // prints the word "null".
                Toast.makeText(MainActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Same flow for the Delhi list, which uses its own adapter type because its rows carry the
        // extra DehliMarketData fields.
        apiInterface.getDehliMarkets(new MarketRequest("get_dehli_market_data", "API_KEY_PLACEHOLDER", null)).enqueue(new Callback<DehliMarketModel>() {
            @Override
            public void onResponse(Call<DehliMarketModel> call, Response<DehliMarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        dehliMarkets.setAdapter(new AdapterDehliMarketNames(MainActivity.this, response.body().getData()));
                    } else {
                        Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DehliMarketModel> call, Throwable t) {
                // Uses the same text as the market failure, so the toast alone does not show which
                // of the two calls failed.
                Toast.makeText(MainActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
