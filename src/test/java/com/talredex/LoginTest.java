/*
 * Registers one user, then types credentials on the user login screen. A correct password must
 * start HomeActivity and store the email and login type "User" in shared preferences. A wrong one
 * must show the server's message as a toast and start nothing.
 */
package com.talredex;

import android.app.Activity;
import android.content.Intent;

import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** User login from the login-type screen, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void userLogsInAndLandsHome() throws Exception {
        Activity login = loginAs("ann@example.com", "secret1");
        App.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        CustomSharePrefManager prefs = new CustomSharePrefManager(login);
        assertEquals("ann@example.com", prefs.getStringPref("email"));
        assertEquals("User", prefs.getStringPref("login_type"));
        // Starting the recorded intent checks that HomeActivity can be created from the extras
        // login put in it.
        App.start(home);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = loginAs("ann@example.com", "secret2");
        // The toast arrives only after the server answers, so the test waits for any toast before
        // comparing its text.
        App.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    private static Activity loginAs(String email, String password) throws Exception {
        // The account is always registered with secret1; only the typed password differs between
        // the two tests.
        App.register("user", "ann@example.com", "secret1");
        return App.typeLogin(R.id.ll_userLogin, email, password);
    }
}
