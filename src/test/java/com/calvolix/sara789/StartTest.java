/*
 * Starts the splash and login screens and checks where each goes next. The splash asks the server
 * for settings, stores them in the session and starts LoginActivity, but with no active network it
 * shows a toast and stays. Login starts MainActivity as soon as the session's logged-in value is
 * YES, and otherwise lets the user open sign-up.
 */
package com.calvolix.sara789;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calvolix.sara789.Activity.CommonActivitie.LoginActivity;
import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Activity.CommonActivitie.RegisterActivity;
import com.calvolix.sara789.Activity.CommonActivitie.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 1 and 2: the launcher's splash and the login screen. */
public class StartTest extends ScreenTestBase {

    @Test
    public void splashStoresSettingsThenOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next screen starts only after the server's answer, so the test polls for it.
        Intent next = awaitStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // These values come from the server's settings, so their presence shows that they were
        // saved before login opened.
        assertEquals("1", session.getRefallow());
        assertEquals("https://video.example/how-to-play", session.getYtblink());
        assertEquals("Single 1 : 9.5, Jodi 1 : 95, Single Pana 1 : 150", session.getGameRates());
    }

    @Test
    public void splashOfflineShowsToastAndStays() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash's connectivity check fail.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let any posted or delayed work run, and still no screen is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginGoesHomeWhenLoggedInElseOffersSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The second login is built after the session change, since the check runs when the screen
        // starts.
        session.setLoggedIn("YES");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
