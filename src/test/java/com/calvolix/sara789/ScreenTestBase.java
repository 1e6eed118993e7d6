/*
 * Base for the screen tests: each test runs under Robolectric and the app is pointed at a local
 * HTTP server through the api.base.url system property. The server sits in a static field, so the
 * first test to run starts it and every later test in the JVM shares it, along with the users and
 * bids that earlier tests added. The helpers wait for asynchronous answers by mixing real sleeps
 * with main-looper time. They also open screens from the intents that taps start and flatten the
 * visible texts into one string for assertions.
 */
package com.calvolix.sara789;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.sara789.Utils.Session;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.GameServer;

/**
 * Runs the app's screens against the stand-in game server, started once in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected static GameServer server;
    protected Session session;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) server = new GameServer(0);
        // Set again before every test, because some tests point the URL elsewhere.
        System.setProperty("api.base.url", server.url());
        session = new Session(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper run, and the server answer, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of a 20 ms real sleep, which lets the server thread answer, plus
        // 50 ms of looper time, which runs callbacks and timers. That gives about 4 s of wall time
        // and 10 s of looper time before the test fails; a condition that already holds returns at
        // once.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 200) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the array keeps the one the
        // lambda saw.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // A null intent, from a tap that started nothing, fails here.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent hands its extras to the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and gives the intent of the screen that the tap starts, if any. */
    protected static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Null if the tap started nothing; because the intent is taken off the queue, a second
        // read would also give null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Destroys the screen, then counts how often its list is refreshed in the next 3 s. */
    protected static int refreshesAfterDestroy(ActivityController<?> screen, RecyclerView list) {
        int[] refreshes = {0};
        // The observer is registered before destroy so that every later notifyDataSetChanged
        // counts; item-range notifications don't reach onChanged.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        screen.destroy();
        // A once-a-second refresh that outlived the screen would count about 3 here.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return refreshes[0];
    }

    /** The texts shown under a view, one a line. */
    protected static String texts(View view) {
        // isShown is false if the view or any ancestor is hidden, so hidden branches add nothing.
        if (!view.isShown()) return "";
        // Buttons and EditTexts extend TextView, so each gives one line, as the Delete labels in
        // the expected texts do.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    protected static String texts(Activity activity) {
        // Starts at the decor view so that every text in the window is collected.
        return texts(activity.getWindow().getDecorView());
    }
}
