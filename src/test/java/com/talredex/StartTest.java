/*
 * Checks where launching the app leads. A fresh install opens the login-type chooser, and a stored
 * user id with its login type opens home instead. For each choice on the chooser, choose taps it
 * and checks the intent it starts: the target class, and for login and guest the login_type extra.
 * It then starts that intent, to show the target screen really opens.
 */
package com.talredex;

import android.app.Activity;
import android.content.Intent;

import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.SignUpActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.activities.loginSection.ChefLoginActivity;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, the login-type screen and where each of its choices leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallLandsOnLoginTypeWithFourChoices() throws Exception {
        Activity screen = App.launch();
        assertTrue(screen instanceof LoginTypeActivity);
        // All four choices must be visible, not merely present in the layout.
        for (int id : new int[]{R.id.ll_chefLogin, R.id.ll_userLogin, R.id.ll_guestLogin, R.id.ll_signUp})
            assertTrue(screen.findViewById(id).isShown());
    }

    @Test
    public void storedUserGoesHome() throws Exception {
        // App.install gives a context whose preferences the next launch reads.
        CustomSharePrefManager prefs = new CustomSharePrefManager(App.install());
        prefs.setIntPref("user_id", 7);
        prefs.setStringPref("login_type", "User");
        // A stored user id together with type User skips the chooser.
        assertTrue(App.launch() instanceof HomeActivity);
    }

    @Test
    public void restaurantAndUserChoicesOpenLoginWithTheirType() throws Exception {
        assertEquals("Restaurant", choose(R.id.ll_chefLogin, ChefLoginActivity.class).getStringExtra("login_type"));
        assertEquals("User", choose(R.id.ll_userLogin, ChefLoginActivity.class).getStringExtra("login_type"));
    }

    @Test
    public void guestChoiceOpensHomeAsGuest() throws Exception {
        Intent home = choose(R.id.ll_guestLogin, HomeActivity.class);
        assertEquals("Guest", home.getStringExtra("login_type"));
        // The guest choice also stores the Guest type in preferences, not only in the intent.
        assertEquals("Guest", new CustomSharePrefManager(App.install()).getStringPref("login_type"));
    }

    @Test
    public void signUpChoiceOpensSignUp() throws Exception {
        choose(R.id.ll_signUp, SignUpActivity.class);
    }

    /** Taps a choice on the login-type screen and opens the screen it starts. */
    private static Intent choose(int choice, Class<? extends Activity> expected) throws Exception {
        Activity loginType = App.launch();
        loginType.findViewById(choice).performClick();
        Intent next = shadowOf(loginType).getNextStartedActivity();
        // The intent must name the expected class, and starting it must produce an instance of
        // that class.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(expected.isInstance(App.start(next)));
        return next;
    }
}
