/*
 * Logs off through the drawer's Log Off row and its quit confirmation. A confirmed log off must
 * toast, start the login type screen, finish home, and clear user_id to 0 and email to null in
 * preferences. A refused confirmation, or a confirmed one whose server call is rejected, must keep
 * the session and the home screen.
 */
package com.talredex;

import android.app.Activity;
import android.content.Intent;

import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log off from the home drawer, for a restaurant and a user. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void restaurantAndUserLogOffToTheLoginTypeScreen() throws Exception {
        for (String role : new String[]{"restaurant", "user"}) {
            Activity home = App.login(role, "bye-" + role + "@example.com", "secret1");
            App.drawer(home, "Log Off");
            assertEquals("Do you really want to quit?", App.alert());
            // The wait for a started activity sits inside the exits block because the next screen
            // starts only after the server answers the log off.
            assertTrue(App.exits(() -> {
                App.answer(true);
                App.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            }));
            assertEquals("You have logged out successfully", ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginTypeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(home.isFinishing());
            CustomSharePrefManager prefs = new CustomSharePrefManager(home);
            // Cleared preferences read back as 0 for the int and null for the string.
            assertEquals(0, prefs.getIntPref("user_id"));
            assertNull(prefs.getStringPref("email"));
        }
    }

    @Test
    public void cancelledOrRefusedLogOffStaysHome() throws Exception {
        int id = App.register("user", "stay@example.com", "secret1");
        Activity home = App.login("user", "stay@example.com", "secret1");
        App.drawer(home, "Log Off");
        App.answer(false);
        // Answering no leaves the stored user_id equal to the id that registration returned.
        assertEquals(id, new CustomSharePrefManager(home).getIntPref("user_id"));
        // Changing the password on the server outside the app makes the confirmed log off fail
        // with "Invalid email or password", which is how the second case is reached.
        App.post("changePassword.json", "id=" + id + "&old_password=secret1&new_password=secret2&confirm_password=secret2");
        App.drawer(home, "Log Off");
        assertFalse(App.exits(() -> {
            App.answer(true);
            App.await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        }));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
