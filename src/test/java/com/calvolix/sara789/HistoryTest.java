/*
 * Opens each history screen from a home menu entry and checks the rows that it draws from the
 * server's stored transactions and bids. listed taps an entry, builds the started screen from its
 * intent, waits for a first row and collects every visible text. The server filters on the
 * request's type: all transactions unless withdrawals are asked for, and all bids unless only wins
 * are, so each test checks both the rows that should appear and the ones that must not. The last
 * three tests bind adapters directly or destroy a screen to check the refresh.
 */
package com.calvolix.sara789;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Activity.GameHistory.BidHistoryActivity;
import com.calvolix.sara789.Adapters.AdapterBidHistory;
import com.calvolix.sara789.Adapters.AdapterTransHistory;
import com.calvolix.sara789.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.sara789.Model.TransModel.TransData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Jobs 7 and 8: transactions, withdrawals, bid and win history, opened from home. */
@Config(qualifiers = "w400dp-h4000dp")
public class HistoryTest extends ScreenTestBase {
    private MainActivity home;

    @Before
    public void openHome() {
        session.setUserId("1");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * click gives null when the tap starts nothing, and open then fails on the null intent, so a
     * dead entry fails the test here.
     */
    private String listed(int entry) throws Exception {
        Activity screen = open(click(home, entry));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Rows arrive only after the server answers; waiting on the child count keeps the test
        // from reading an empty list.
        await(() -> list.getChildCount() > 0);
        return texts(screen);
    }

    @Test
    public void transactionsAreSuccessAndWithdrawalsPending() throws Exception {
        String shown = listed(R.id.trans);
        assertTrue(shown, shown.contains("Transactions History\nDeposit\n01-12-2026 10:15\n1000\nSuccess\n"));
        // Transactions are expected to read Success, and the same status text shows Pending in the
        // withdrawal list below.
        assertFalse(shown, shown.contains("Pending"));
        shown = listed(R.id.withdraw);
        assertTrue(shown, shown.contains("Widthdraw History\nWithdraw request\n03-12-2026 18:40\n200\nPending\n"));
        // Withdrawals are requested with type 2, which the server uses to drop everything that
        // isn't a withdrawal, the deposit included.
        assertFalse(shown, shown.contains("Deposit"));
    }

    @Test
    public void bidHistoryListsBidsAndWinHistoryTheWonOnes() throws Exception {
        String shown = listed(R.id.bid_history);
        assertTrue(shown, shown.contains("Bid History\nMorning Star ( Open ) \nSingle\n5\n20\n02-12-2026 11:00\n"
                + "Morning Star ( Close ) \nSingle Pana\n128\n30\n02-12-2026 11:00\n"));
        // The bid list shows no win amount row, and the win list below does.
        assertFalse(shown, shown.contains("Win Amount"));
        shown = listed(R.id.win_history);
        assertTrue(shown, shown.contains("Win History\nMorning Star ( Open ) \nSingle\n5\n20\n02-12-2026 11:00\nWin Amount : 190\n"));
        // Win history asks with type 1, so the server keeps only bids whose winValue is above 0
        // and drops the 128 bid.
        assertFalse(shown, shown.contains("128"));
    }

    @Test
    public void bidHistoryLabelsEachGameType() {
        // Labels for gameType 1 to 6 in order, so labels[type - 1] is the one expected for each
        // type.
        String[] labels = {"Single", "Jodi", "Single Pana", "Double Pana", "Tripple Pana", "Wrong Bid"};
        // A bare FrameLayout is enough as a parent for inflating a row, so no screen is needed.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int type = 1; type <= labels.length; type++) {
            BidHistoryData bid = new Gson().fromJson("{\"gameType\": \"" + type + "\"}", BidHistoryData.class);
            AdapterBidHistory adapter = new AdapterBidHistory(home, List.of(bid), "0");
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder((AdapterBidHistory.MarketViewHolder) holder, 0);
            assertEquals(labels[type - 1], ((TextView) holder.itemView.findViewById(R.id.game)).getText().toString());
        }
    }

    @Test
    public void adaptersBuiltWithoutAModeShowPlainRows() {
        FrameLayout parent = new FrameLayout(home);
        // Adapters built from a list alone are expected to hide the win amount view and to show
        // Success, even for an empty TransData.
        AdapterBidHistory bids = new AdapterBidHistory(List.of(new Gson().fromJson("{\"gameType\": \"1\"}", BidHistoryData.class)));
        AdapterBidHistory.MarketViewHolder bid = bids.onCreateViewHolder(parent, 0);
        bids.onBindViewHolder(bid, 0);
        assertEquals(View.GONE, bid.itemView.findViewById(R.id.win_amount_view).getVisibility());
        AdapterTransHistory transactions = new AdapterTransHistory(List.of(new TransData()));
        AdapterTransHistory.MarketViewHolder transaction = transactions.onCreateViewHolder(parent, 0);
        transactions.onBindViewHolder(transaction, 0);
        assertEquals("Success", ((TextView) transaction.itemView.findViewById(R.id.suctxt)).getText().toString());
    }

    @Test
    public void bidHistoryStopsRefreshingWhenItsScreenIsDestroyed() throws Exception {
        // The controller is kept, and not just the activity, so that the screen can be destroyed
        // later.
        ActivityController<BidHistoryActivity> screen = Robolectric.buildActivity(BidHistoryActivity.class, click(home, R.id.bid_history)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > 0);
        // No whole-list change in the 3 s after destroy shows that the periodic refresh stopped
        // with the screen.
        assertEquals(0, refreshesAfterDestroy(screen, list));
    }
}
