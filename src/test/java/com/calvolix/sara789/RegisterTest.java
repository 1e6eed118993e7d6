/*
 * Fills and submits the sign-up form and checks where the screen stops. submit builds a fresh
 * RegisterActivity on each call, so errors from an earlier call can't linger. It returns without
 * waiting, which is enough for the local checks but not for the server's answers. A new mobile
 * makes the server add a user, and the screen then shows a welcome dialog whose positive button
 * marks the session logged in and goes home. A known mobile brings back the server's message as a
 * toast.
 */
package com.calvolix.sara789;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.calvolix.sara789.Activity.CommonActivitie.MainActivity;
import com.calvolix.sara789.Activity.CommonActivitie.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 3: sign-up, and the order of its local checks. */
public class RegisterTest extends ScreenTestBase {

    private RegisterActivity submit(String name, String mobile, String password, String mpin) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        ((EditText) screen.findViewById(R.id.mpin)).setText(mpin);
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void signUpStoresUserAndPlayGoesHome() throws Exception {
        RegisterActivity screen = submit("New Player", "9123456780", "secret", "1234");
        // The dialog appears only after the server answers.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome New Player", shadowOf(welcome).getTitle().toString());
        // The screen stored the userId that register returned in the session, and the server holds
        // the name under that id.
        assertEquals("New Player", server.user(session.getUserId()).get("name").getAsString());
        // The logged-in value stays empty until the dialog is confirmed.
        assertEquals("", session.getLoggedIn());

        welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YES", session.getLoggedIn());
    }

    @Test
    public void knownMobileShowsServerMessage() throws Exception {
        // This number is expected to belong to a user already in the server's data, so register
        // refuses it.
        submit("Someone", "9000000001", "secret", "1234");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        // A refusal shows no welcome dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void checksRunInOrderAndStopAtTheFirst() {
        // An empty name fails first, with a toast and before any field error.
        submit("", "9123456780", "secret", "1234");
        assertEquals("Please fill all data proper", ShadowToast.getTextOfLatestToast());

        // A 9-digit mobile and an empty M-PIN set only the M-PIN error, so the M-PIN check runs
        // before the mobile check and stops the rest.
        RegisterActivity screen = submit("Player", "912345678", "secret", "");
        assertEquals("Please Fill M-PIN 4 Digit Only", ((EditText) screen.findViewById(R.id.mpin)).getError());
        assertNull(((EditText) screen.findViewById(R.id.mobile)).getError());

        // With the M-PIN filled, the short mobile is now the first failure, and no screen is
        // started.
        screen = submit("Player", "912345678", "secret", "1234");
        assertEquals("Please Fill Correct Mobile Number", ((EditText) screen.findViewById(R.id.mobile)).getError());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
