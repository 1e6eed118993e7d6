/*
 * Builds a list of bids from a typed number and a coin amount, sorts each number into a game type
 * by its digit pattern, keeps running totals, and sends the whole list to the server in one
 * save_game request. At start it loads the balance and the market record, whose is_op_cl value
 * decides whether the spinner offers Open and Close or only Close; addBid refuses bids until that
 * spinner is filled. addBid and the delete callback change bidList, serialCounter, totalCoins and
 * totalBids in step, and only a successful save resets them. Each result dialog leads on to
 * MainActivity.
 */
package com.calvolix.sara789.Activity.kalyanGames;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Adapters.BidAdapter;
import com.calvolix.sara789.Model.AllInOneModelData;
import com.calvolix.sara789.Model.BaseModel;
import com.calvolix.sara789.Model.MarketModel.MarketModel;
import com.calvolix.sara789.Model.MarketModel.MarketRequest;
import com.calvolix.sara789.Model.MarketModel.Marketdata;
import com.calvolix.sara789.Model.PlayGame.GameDataRequest;
import com.calvolix.sara789.Model.PlayGame.GameEntry;
import com.calvolix.sara789.Model.Profile.ProfileData;
import com.calvolix.sara789.R;
import com.calvolix.sara789.RetroFit.ApiClient;
import com.calvolix.sara789.RetroFit.ApiInterface;
import com.calvolix.sara789.Utils.ProfileDataHelper;
import com.calvolix.sara789.Utils.Session;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllInOneGame extends AppCompatActivity {

    TextView submitButton, balance, addBidButton, totalCoinsTextView, totalBidsTextView;
    Spinner openCloseDropdown;
    EditText inputNumber, inputCoins;
    TextView title;
    LinearLayout bottom_bar;

    RecyclerView recyclerView;
    BidAdapter bidAdapter;
    Session session;
    /**
     * The adapter is built from this list object, and every change here is followed by a notify
     * call so the rows stay in step.
     */
    List<AllInOneModelData> bidList = new ArrayList<>();
    /**
     * Serial number for the next bid. It is not decremented on delete: after adding 1, 2 and 3 and
     * deleting 2, the list holds 1 and 3 and the next bid gets 4. It returns to 1 only after a
     * successful save.
     */
    int serialCounter = 1;
    /**
     * Running sums kept equal to the points and the count in bidList, so the totals never need a
     * recount.
     */
    int totalCoins = 0;
    int totalBids = 0;

    /**
     * Spinner choices. CloseOptions is used when the market's is_op_cl is "2", and the full pair
     * otherwise.
     */
    String[] openCloseOptions = {"Open", "Close"};
    String[] CloseOptions = {"Close"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allin_one);

        session = new Session(this);

        inputNumber = findViewById(R.id.number);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        title = findViewById(R.id.title);
        title.setText(session.getMarketName() + " -> All In One Games ");
        // A TextView scrolls its marquee only while selected; a limit of -1 repeats it without
        // end.
        title.setSelected(true);
        title.setMarqueeRepeatLimit(-1);
        inputCoins = findViewById(R.id.amount);
        openCloseDropdown = findViewById(R.id.type);
        addBidButton = findViewById(R.id.validate);
        totalCoinsTextView = findViewById(R.id.totalamount);
        totalBidsTextView = findViewById(R.id.bid_number);
        submitButton = findViewById(R.id.submit);
        recyclerView = findViewById(R.id.recyclerview);
        bottom_bar = findViewById(R.id.bottom_bar);
        balance = findViewById(R.id.balance);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bidAdapter = new BidAdapter(bidList);
        recyclerView.setAdapter(bidAdapter);

        getProfile();

        bidAdapter.setOnItemClickListener(new BidAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                if (position >= 0 && position < bidList.size()) {
                    // The bid is read before it is removed so that its points can be subtracted
                    // from the total.
                    AllInOneModelData deletedBid = bidList.get(position);
                    bidList.remove(position);
                    bidAdapter.notifyItemRemoved(position);

                    // Update totals by subtracting the deleted bid values
                    totalCoins -= deletedBid.getPoints();
                    totalBids -= 1;
                    updateTotals();
                }
            }
        });

        addBidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBid();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGameData();
            }
        });

        // Runs last. Until its response arrives the spinner has no items, and addBid refuses new
        // bids.
        getMarketData();

    }

    private void addBid() {

        String number = inputNumber.getText().toString().trim();
        String coinsStr = inputCoins.getText().toString().trim();
        // Shown before any check, so the bottom bar appears even when this input is then rejected.
        bottom_bar.setVisibility(View.VISIBLE);
        if (number.isEmpty() || coinsStr.isEmpty()) {
            Toast.makeText(this, "Please enter number and coins", Toast.LENGTH_SHORT).show();
            return;
        }

        int coins;
        try {
            // Input beyond int range, such as 3000000000, fails here and is reported as an invalid
            // amount.
            coins = Integer.parseInt(coinsStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }

        String gameType = determineGameType(number);
        // The dropdown has no options until the market data has loaded.
        if (openCloseDropdown.getSelectedItem() == null) {
            Toast.makeText(this, "Market data not loaded yet", Toast.LENGTH_SHORT).show();
            return;
        }
        String openClose = openCloseDropdown.getSelectedItem().toString();

        if (gameType.equals("Invalid Panel")) {
            Toast.makeText(this, "Invalid number series", Toast.LENGTH_SHORT).show();
            return;
        }

        // Two-digit (type "2") bids are refused while the session's open/close flag is "2"; all
        // other types still pass this check.
        if(session.getOpcl().equalsIgnoreCase("2") && gameType.equals("2")){
            Toast.makeText(this, "Time Over For Jodi Game", Toast.LENGTH_SHORT).show();
            return;
        }


        // Post-increment gives this bid the current serial, so the first bid is "1", and then
        // advances the counter.
        AllInOneModelData bidData = new AllInOneModelData(String.valueOf(serialCounter++), number, coins, gameType, openClose);
        bidList.add(bidData);
        // The bid is appended at the end, so the new row's position is size - 1.
        bidAdapter.notifyItemInserted(bidList.size() - 1);

        totalCoins += coins;
        totalBids += 1;
        updateTotals();

        inputNumber.setText("");
        inputCoins.setText("");
    }

    private void updateTotals() {
        totalCoinsTextView.setText("Total Coins: " + totalCoins);
        totalBidsTextView.setText("Total Bids: " + totalBids);
    }

    /**
     * Order matters: "111" also satisfies isDoublePanel, so the triple test must come first to
     * give "5" rather than "4". Examples: "7" gives 1, "45" gives 2, "123" gives 3, "112" gives 4,
     * "999" gives 5, and "321" or "1234" give Invalid Panel, which addBid treats as a rejection.
     */
    private String determineGameType(String number) {
        if (isSingleGame(number)) return "1";
        if (isJodiGame(number)) return "2";
        if (isTriplePanel(number)) return "5";
        if (isSinglePanel(number)) return "3";
        if (isDoublePanel(number)) return "4";
        return "Invalid Panel";
    }

    // Helper functions to determine number series
    private boolean isSingleGame(String nums) {
        return nums.length() == 1 && nums.matches("[0-9]");
    }

    private boolean isJodiGame(String nums) {
        return nums.length() == 2 && nums.matches("[0-9]{2}");
    }

    private boolean isTriplePanel(String nums) {
        return nums.length() == 3
                && nums.charAt(0) == nums.charAt(1)
                && nums.charAt(1) == nums.charAt(2);
    }

    private boolean isSinglePanel(String nums) {
        return nums.length() == 3 && isIncreasingSeries(nums);
    }

    /**
     * Needs a repeated adjacent pair and no decrease. Characters are compared, and their order
     * matches digit order: "559" and "112" pass, "515" and "211" fail.
     */
    private boolean isDoublePanel(String nums) {
        return nums.length() == 3
                && (nums.charAt(0) == nums.charAt(1) || nums.charAt(1) == nums.charAt(2))
                && nums.charAt(1) >= nums.charAt(0)
                && nums.charAt(2) >= nums.charAt(1);
    }

    /**
     * Accepts only a strict increase, so an equal neighbour fails and a number like "113" is left
     * for isDoublePanel.
     */
    private boolean isIncreasingSeries(String nums) {
        for (int i = 1; i < nums.length(); i++) {
            if (nums.charAt(i) <= nums.charAt(i - 1)) return false;
        }
        return true;
    }

    /**
     * Logs the bids and sends them. Local bid state is cleared only once the server accepts them.
     */
    private void submitGameData() {
        Log.d("GameData", "Total Bids: " + totalBids);
        Log.d("GameData", "Total Coins: " + totalCoins);

        for (AllInOneModelData bid : bidList) {
            Log.d("GameData", String.format(
                    "Bid %s: Number=%s, Coins=%d, GameType=%s , OpenClose=%s",
                    bid.getSerialNumber(),
                    bid.getDigits(),
                    bid.getPoints(),
                    bid.getGameType(),
                    bid.getOpenClose()
            ));
        }

        // Pretty printing adds only whitespace, which the parse in saveGame ignores.
        Gson gsn = new GsonBuilder().setPrettyPrinting().create();
        // Uses the AllInOneModelData field names. saveGame reparses this into GameEntry, so a
        // field only carries over where both classes use the same JSON name.
        String jsonData = gsn.toJson(bidList);

        Log.d("GameData 2", "Submitted JSON Data: " + jsonData);
        // The bids stay until the server answers, so a second tap may not send them again.
        submitButton.setEnabled(false);
        saveGame(jsonData);
        // Shown as soon as the request is queued, before the server answers.
        Toast.makeText(this, "Game data submitted (logged)", Toast.LENGTH_SHORT).show();
    }

    //      .......................................... API Call START ..........................................................................

    public void NextPage() {
        // Finishes after starting MainActivity, so Back does not return to this screen and its bid
        // state.
        Intent mInt = new Intent(AllInOneGame.this, MainActivity.class);
        startActivity(mInt);
        finish();
    }

    /**
     * Sends the reparsed entries together with totalCoins as a string. The server's answer decides
     * what happens to the local bids and to the submit button.
     */
    private void saveGame(String jsonData) {

        Gson gson = new GsonBuilder().setLenient().create();
        Type listType = new TypeToken<List<GameEntry>>() {
        }.getType();

        List<GameEntry> gameEntries = gson.fromJson(jsonData, listType);

        GameDataRequest request = new GameDataRequest(
                "YOUR_API_KEY",
                session.getMid(),
                session.getMarketName(),
                "save_game",
                String.valueOf(totalCoins),
                session.getUserId(),
                gameEntries
        );

        Log.d("TAG", "saveGame: " + gson.toJson(request));

        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        api.saveGameData(request).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    BaseModel results = response.body();
                    if ("success".equalsIgnoreCase(results.getStatus())) {
                        // Local bids are cleared only after the server has accepted them.
                        bidList.clear();
                        bidAdapter.notifyDataSetChanged();
                        serialCounter = 1;
                        totalCoins = 0;
                        totalBids = 0;
                        updateTotals();
                        bottom_bar.setVisibility(View.GONE);
                        // The submit button stays disabled here, because the dialog's only button
                        // leaves this screen.
                        alertDialog("Submitted Game", "Game Played successfully!");
                    } else if ("error".equalsIgnoreCase(results.getStatus())) {
                        alertDialog("Error", results.getMessage());
                    } else {
                        alertDialog("Error", results.getMessage());
                    }
                } else {
                    Toast.makeText(AllInOneGame.this, "Failed to submit game: " + response.message(), Toast.LENGTH_LONG).show();
                    // Re-enabled after an HTTP failure so the untouched bids can be submitted
                    // again.
                    submitButton.setEnabled(true);
                    Log.d("TAG", "onResponse: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Toast.makeText(AllInOneGame.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
                // Network or parsing failures also leave the bids in place and re-enable the
                // button so the user can try again.
                submitButton.setEnabled(true);
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void alertDialog(String title, String msg) {
        // The dialog cannot be cancelled, so its button is the only way out; the button dismisses
        // it and calls NextPage.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title).setMessage(msg).setCancelable(false).setPositiveButton("Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                NextPage();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    private void getMarketData() {
        MarketRequest request = new MarketRequest("get_single_market_data", "YOUR_API_KEY", session.getMid());
        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        api.getMarkets(request).enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(Call<MarketModel> call, Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Only the first market record in the response is used.
                        Marketdata markets = response.body().getData().get(0);
                        // A value of "2" limits the spinner to Close; any other value offers Open
                        // and Close. In both cases the first entry is preselected.
                        if (markets.getIs_op_cl().equalsIgnoreCase("2")) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(AllInOneGame.this,
                                    android.R.layout.simple_spinner_item, CloseOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            openCloseDropdown.setAdapter(adapter);
                            openCloseDropdown.setSelection(0);
                        } else {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(AllInOneGame.this,
                                    android.R.layout.simple_spinner_item, openCloseOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            openCloseDropdown.setAdapter(adapter);
                            openCloseDropdown.setSelection(0);
                        }

                    } else {
                        Toast.makeText(AllInOneGame.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AllInOneGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MarketModel> call, Throwable t) {
                Toast.makeText(AllInOneGame.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getProfile() {
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData profileData) {
                // The balance is shown as the profile call returns it and is separate from the bid
                // totals.
                balance.setText(profileData.getCoin());
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(AllInOneGame.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
