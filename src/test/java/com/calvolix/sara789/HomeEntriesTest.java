/*
 * Checks the home entries that show something other than a list: Seven Up Down, the content pages
 * that show session text or a link, and the payment screen. openHome stores the setGameRates,
 * setHowitwork and setYtblink values in the session before MainActivity is built, because the
 * pages read them from there. The Seven Up Down test checks how the screen splits the server's
 * random total. The payment test dispatches made-up window insets and reads the padding back.
 */
package com.calvolix.sara789;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Activity.SevenUpDown.SevenUpDown;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 9 to 11: Seven Up Down, the content pages and payment selection, opened from home. */
public class HomeEntriesTest extends ScreenTestBase {
    private MainActivity home;

    @Before
    public void openHome() {
        session.setUserId("1");
        session.setGameRates("Single 1 : 9.5");
        session.setHowitwork("Add bids, then submit.");
        session.setYtblink("https://video.example/how-to-play");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void sevenUpDownSplitsTheServerTotalIntoTwoDice() throws Exception {
        SevenUpDown screen = open(click(home, R.id.seven_up_down));
        TextView result = screen.findViewById(R.id.txtResult);
        // The result text is filled only after the server replies with its total.
        await(() -> result.getText().length() > 0);
        Matcher shown = Pattern.compile("Result: (\\d) \\+ (\\d) = (\\d+)").matcher(result.getText());
        assertTrue(result.getText().toString(), shown.matches());
        int total = Integer.parseInt(shown.group(3));
        // The server draws 2 + nextInt(11), so every total lies between 2 and 12.
        assertTrue(total >= 2 && total <= 12);
        // The first die is the smallest that keeps the second at 6 or below: a total of 9 gives 3
        // + 6, and any total up to 7 gives 1 first.
        assertEquals(Math.max(1, total - 6), Integer.parseInt(shown.group(1)));
        assertEquals(total, Integer.parseInt(shown.group(1)) + Integer.parseInt(shown.group(2)));
    }

    @Test
    public void contentPagesShowStoredTextOrLoadTheLink() {
        // The page opens inside home, which is why its views are looked up on home and not on a
        // started screen.
        click(home, R.id.game_rate);
        ShadowLooper.idleMainLooper();
        TextView details = home.findViewById(R.id.txtDetails);
        assertEquals("Single 1 : 9.5", details.getText().toString());
        // A page with stored text keeps the web view hidden.
        assertEquals(View.GONE, home.findViewById(R.id.webView).getVisibility());

        home.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back removes the page, so its text view is gone from home.
        assertNull(home.findViewById(R.id.txtDetails));

        click(home, R.id.how_work);
        ShadowLooper.idleMainLooper();
        assertEquals("Add bids, then submit.", ((TextView) home.findViewById(R.id.txtDetails)).getText().toString());

        click(home, R.id.video);
        ShadowLooper.idleMainLooper();
        WebView web = home.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The video entry shows the web view and loads the setYtblink value instead of text.
        assertEquals("https://video.example/how-to-play", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void paymentSelectionPadsItsRootByTheSystemBars() throws Exception {
        View root = open(click(home, R.id.payment)).findViewById(R.id.main);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 24, 3, 48)).build();
        // Insets of 1, 24, 3 and 48 (left, top, right, bottom) are expected to come back one for
        // one as the root's padding.
        ViewCompat.dispatchApplyWindowInsets(root, insets);
        assertEquals(1, root.getPaddingLeft());
        assertEquals(24, root.getPaddingTop());
        assertEquals(3, root.getPaddingRight());
        assertEquals(48, root.getPaddingBottom());
    }
}
