/*
 * Drives the All In One bid screen through its views and checks the bids against what the server
 * stores. Before each test the session gets a user id, mid, opcl and market name, and then the
 * activity is built. Setup waits until the type spinner has an adapter and the balance text is
 * filled, because both arrive only after the screen's requests are answered. bid types a number
 * and an amount, taps validate and drains the looper. submit taps submit and polls for the dialog
 * that the server's answer brings. Afterwards the tests read the server's user record to check the
 * coins and bids it saved.
 */
package com.calvolix.sara789;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Activity.kalyanGames.AllInOneGame;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the All In One game, its classification of bids and its submit. */
@Config(qualifiers = "w400dp-h4000dp")
public class AllInOneGameTest extends ScreenTestBase {
    private AllInOneGame game;

    @Before
    public void openGame() throws Exception {
        session.setUserId("1");
        session.setMid("1");
        session.setOpcl("1");
        session.setMarketName("Morning Star");
        game = Robolectric.buildActivity(AllInOneGame.class).setup().get();
        Spinner type = game.findViewById(R.id.type);
        TextView balance = game.findViewById(R.id.balance);
        // Both conditions are awaited so no bid races the screen's loading; the third test shows
        // that a bid made before the data has loaded is refused.
        await(() -> type.getAdapter() != null && balance.getText().length() > 0);
    }

    private void bid(String number, String coins) {
        ((EditText) game.findViewById(R.id.number)).setText(number);
        ((EditText) game.findViewById(R.id.amount)).setText(coins);
        game.findViewById(R.id.validate).performClick();
        // Drains the main looper so that whatever validate posted has run before the caller reads
        // the toast or the list.
        ShadowLooper.idleMainLooper();
    }

    private AlertDialog submit() throws Exception {
        game.findViewById(R.id.submit).performClick();
        // The dialog appears only once the server has answered, so a single looper drain isn't
        // enough and the test polls for it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bidsAreClassifiedTotalledAndSubmitted() throws Exception {
        String coins = server.user("1").get("coins").getAsString();
        assertEquals(coins, ((TextView) game.findViewById(R.id.balance)).getText().toString());
        assertEquals(2, ((Spinner) game.findViewById(R.id.type)).getCount());

        // Each bid is expected to get a class from its number: 5 is Single, 47 is Jodi, 777 is
        // Triple Panel, 128 (three digits rising) is Single Panel and 118 (a repeated digit) is
        // Double Panel; 210 is refused with a toast and is never listed.
        bid("5", "10");
        bid("47", "20");
        bid("777", "30");
        bid("128", "40");
        bid("118", "50");
        bid("210", "60");
        assertEquals("Invalid number series", ShadowToast.getTextOfLatestToast());
        String shown = texts(game);
        // The totals count only the accepted bids: 5 bids and 10+20+30+40+50 = 150 coins, so the
        // refused 60 is left out.
        assertTrue(shown, shown.contains("5\n10\nSingle Game\nDelete\n47\n20\nJodi Game\nDelete\n777\n30\nTriple Panel\nDelete\n"
                + "128\n40\nSingle Panel\nDelete\n118\n50\nDouble Panel\nDelete\nTotal Bids: 5\nTotal Coins: 150\n"));

        ((RecyclerView) game.findViewById(R.id.recyclerview)).getChildAt(1).findViewById(R.id.delete).performClick();
        // Row index 1 is the jodi bid, so once the delete above has run the list holds 4 bids and
        // 150 - 20 = 130 coins.
        ShadowLooper.idleMainLooper();
        shown = texts(game);
        assertFalse(shown, shown.contains("Jodi Game"));
        assertTrue(shown, shown.contains("Total Bids: 4\nTotal Coins: 130\n"));

        AlertDialog done = submit();
        assertEquals("Game Played successfully!", shadowOf(done).getMessage().toString());
        // saveGame takes the sum of the submitted points from the balance, here the starting coins
        // minus 130.
        assertEquals(Integer.parseInt(coins) - 130, server.user("1").get("coins").getAsInt());
        JsonArray bids = server.user("1").getAsJsonArray("bids");
        // Bids are appended in list order, so the last is 118 with gameType 4 and the fourth from
        // last is the first one submitted; each carries the session's market name.
        assertEquals("118", bids.get(bids.size() - 1).getAsJsonObject().get("gameNumber").getAsString());
        assertEquals("4", bids.get(bids.size() - 1).getAsJsonObject().get("gameType").getAsString());
        assertEquals("Morning Star", bids.get(bids.size() - 4).getAsJsonObject().get("marketName").getAsString());

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void totalAboveBalanceShowsServerError() throws Exception {
        // 99999 is taken to be above the user's balance, so saveGame answers with its Insufficient
        // balance message and the screen shows it in an Error dialog.
        bid("5", "99999");
        AlertDialog refused = submit();
        assertEquals("Error", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("Insufficient balance"));
    }

    @Test
    public void failedRequestsKeepBidsAndLeaveNoDropdownToCrashOn() throws Exception {
        bid("5", "10");
        // This points requests at a path outside the server's /api context, so every call fails;
        // the @Before of the base class restores the URL for the next test.
        System.setProperty("api.base.url", server.url() + "missing/");
        game.findViewById(R.id.submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed to submit game"));
        assertTrue(texts(game).contains("Single Game\nDelete\nTotal Bids: 1\nTotal Coins: 10\n"));

        // A screen built while the URL is still broken fails its first load, so the next bid has
        // no data to classify against and must be refused with a toast rather than crash.
        game = Robolectric.buildActivity(AllInOneGame.class).setup().get();
        await(() -> "Response not successful".equals(ShadowToast.getTextOfLatestToast()));
        bid("5", "10");
        assertEquals("Market data not loaded yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jodiIsRefusedWhenOnlyCloseIsLeft() {
        // opcl is changed after the screen is built, and the refused jodi shows that it is read
        // when the bid is made, while a single bid is still accepted.
        session.setOpcl("2");
        bid("47", "10");
        assertEquals("Time Over For Jodi Game", ShadowToast.getTextOfLatestToast());
        bid("5", "10");
        assertTrue(texts(game).contains("Single Game"));
    }
}
