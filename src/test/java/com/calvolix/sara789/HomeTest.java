/*
 * Checks the two market lists on home and what tapping a row does. Rows take their state from the
 * server's market data: running markets show a countdown, while holiday and closed ones show fixed
 * labels. A tap on a running market writes its mid, opcl and name to the session and starts a
 * category screen; taps on the other states start nothing. The test also rebinds a row to check
 * that no countdown carries over, and ends by destroying home to check that the Delhi refresh
 * stops. Both category classes are then checked for the same market text and entry.
 */
package com.calvolix.sara789;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Activity.CommonActivitie.GameCategory;
import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Activity.DehliGames.DehliGameCategory;
import com.calvolix.sara789.Activity.kalyanGames.AllInOneGame;
import com.calvolix.sara789.Adapters.AdapterMarketNames;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs 4 and 5: the home lists, a market tap, and the category screens. */
@Config(qualifiers = "w400dp-h4000dp")
public class HomeTest extends ScreenTestBase {

    private static Intent tap(MainActivity home, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeListsMarketsAndRunningOnesOpenTheirCategory() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        RecyclerView markets = home.findViewById(R.id.markets);
        RecyclerView dehli = home.findViewById(R.id.dehli_markets);
        // Waits for the server's market data to fill 5 main rows and 4 Delhi rows.
        await(() -> markets.getChildCount() == 5 && dehli.getChildCount() == 4);

        String market = texts(markets.getChildAt(0)) + texts(markets.getChildAt(2)) + texts(markets.getChildAt(3)) + texts(markets.getChildAt(4));
        // Row 0 is running and its countdown changes with the clock, so only the text before it is
        // matched.
        assertTrue(market, market.startsWith("Morning Star\n128-1\n09:00\n11:59 PM\nBetting is Running\nTime : "));
        assertTrue(market, market.contains("Sunday Bazar\n***-*\n10:00\n06:00 PM\nToday Is Holiday\nPlay When Available\nHoliday\n"));
        assertTrue(market, market.contains("Old City\n459-8\n08:00\n12:00 PM\nBetting is Closed\nPlay When Available\nClosed\n"));
        // The closed market's row comes last in the joined string, so its labels are checked with
        // endsWith.
        assertTrue(market, market.endsWith("Market Closed\nTime's up!\nThanks For Play\n"));
        String delhi = texts(dehli);
        assertTrue(delhi, delhi.startsWith("Delhi Noon\n**  (45)\n11:00 AM\n11:59 PM\n11:59 PM\nBetting is Running\nTime : "));
        assertTrue(delhi, delhi.contains("Delhi Fest\n**  (12)\n11:00 AM\n05:00 PM\n05:30 PM\nToday Is Holiday\nTime's up!\nHoliday\n"));
        assertTrue(delhi, delhi.contains("Delhi Late\n67  (31)\n06:00 AM\n09:00 AM\n09:30 AM\nBetting is Closed\nTime's up!\nClosed\n"));

        assertEquals(GameCategory.class.getName(), tap(home, markets, 1).getComponent().getClassName());
        // The tap writes the market's mid, opcl and name before the category opens; AllInOneGame
        // later reads these same session values.
        assertEquals("2", session.getMid());
        assertEquals("2", session.getOpcl());
        assertEquals("Night Queen", session.getMarketName());
        // Holiday and closed rows start nothing, so getNextStartedActivity gives null.
        assertNull(tap(home, markets, 2));
        assertNull(tap(home, markets, 3));

        // A running Delhi row opens DehliGameCategory and stores its mid and name.
        assertEquals(DehliGameCategory.class.getName(), tap(home, dehli, 0).getComponent().getClassName());
        assertEquals("11", session.getMid());
        assertEquals("Delhi Noon", session.getMarketName());
        assertNull(tap(home, dehli, 1));
        assertNull(tap(home, dehli, 2));

        // A row rebound to another market keeps no countdown of the one it showed before.
        RecyclerView.ViewHolder row = markets.findViewHolderForAdapterPosition(0);
        ((AdapterMarketNames) markets.getAdapter()).onBindViewHolder((AdapterMarketNames.MarketViewHolder) row, 3);
        // Two seconds of looper time would let a leftover countdown tick rewrite the row, so its
        // text must still match the market it was rebound to.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(texts(row.itemView).endsWith("Old City\n459-8\n08:00\n12:00 PM\nBetting is Closed\nPlay When Available\nClosed\n"));

        // The Delhi list's once-a-second refresh ends with the screen.
        assertEquals(0, refreshesAfterDestroy(screen, dehli));
    }

    @Test
    public void categoryScreensShowMarketAndOpenAllInOne() {
        session.setMarketName("Delhi Noon");
        // DehliGameCategory extends GameCategory, and both are expected to show the session's
        // market name and open AllInOneGame from all_in_one.
        for (Class<? extends GameCategory> screen : List.of(GameCategory.class, DehliGameCategory.class)) {
            GameCategory category = Robolectric.buildActivity(screen).setup().get();
            assertTrue(texts(category).contains("Delhi Noon\nAll In One\n"));
            assertEquals(AllInOneGame.class.getName(), click(category, R.id.all_in_one).getComponent().getClassName());
        }
    }
}
