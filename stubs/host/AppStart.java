/*
 * Stand-in for a device: starts the app in Robolectric as the launcher would, against the stand-in
 * game server, and prints each screen's class and the texts that it shows, from SplashActivity
 * to the screen that it opens. Not a test: the README's start command runs it by name.
 */
package host;

import android.app.Activity;
import android.content.Intent;

import com.calvolix.sara789.Activity.CommonActivitie.SplashActivity;
import com.calvolix.sara789.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AppStart extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(splash);
        Intent next;
        try {
            next = awaitStarted(splash);
        } catch (AssertionError timedOut) {
            System.out.println("stayed on the splash screen: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println("settings fetched: " + splash.getSharedPreferences("session", Activity.MODE_PRIVATE).getAll());
        show(open(next));
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        System.out.print(texts(activity));
    }
}
