/*
 * Robolectric tests for the restaurant's own profile screen and its change-password dialog, run
 * against the backend. Data is seeded by direct posts, then openProfile logs in, waits for the
 * dashboard tile and opens the profile, returning only once the name is filled. The changePassword
 * helper fills the dialog, reads whatever alert it raises and dismisses the dialog, so that every
 * call starts from a new dialog. The password tests check both that rejected input changes nothing
 * and that an accepted change is the password the app sends on later requests.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant's own profile and its password, from the dashboard's My Profile tile. */
@RunWith(RobolectricTestRunner.class)
public class ChefProfileTest {

    @Test
    public void myProfileShowsTheStoredProfileDishesAndReviews() throws Exception {
        // The description, a dish with one weekly slot and a four-star review are all posted
        // before login, so the profile's first load shows them.
        int chef = App.register("restaurant", "profile.chef@example.com", "secret1");
        App.post("editChef/" + chef + ".json", "description=Family recipes since 1990");
        int dish = App.addDish(chef, "dish_name=Dal Tadka&category_id=2&price=5"
                + "&days_of_week[]=Monday&from_time[]=10:00 AM&to_time[]=11:00 AM");
        int user = App.register("user", "profile.fan@example.com", "secret1");
        App.post("addReview.json", "user_id=" + user + "&dish_id=" + dish + "&rating=4&description=Tasty");
        Activity home = openProfile("profile.chef@example.com", "secret1");

        // The name and address are not posted in this test, so they come from the registration.
        assertEquals("Ann", text(home, R.id.txt_userName));
        assertEquals("Main, Pune, MH, India", text(home, R.id.txt_address));
        assertEquals("Family recipes since 1990", text(home, R.id.txt_DesAbtChef));
        // The only review gave 4, so the shown rating is exactly 4.
        assertEquals(4f, ((RatingBar) home.findViewById(R.id.rbar_user)).getRating(), 0);
        assertEquals("Home Cook Food", text(home, R.id.txt_dishType));
        assertEquals("$5", text(home, R.id.txt_dishPrice));
        assertEquals("Tasty", text(home, R.id.txt_DesCust));
        // Quick view opens a dialog with the dish's schedule from the days_of_week[], from_time[]
        // and to_time[] fields.
        App.tap(home, "Quick view");
        Dialog quick = ShadowDialog.getLatestDialog();
        assertEquals("Dal Tadka", ((TextView) quick.findViewById(R.id.txt_DishName)).getText().toString());
        assertEquals("Monday", ((TextView) quick.findViewById(R.id.txt_dayWeek)).getText().toString());
        // The two times are joined with " - ".
        assertEquals("10:00 AM - 11:00 AM", ((TextView) quick.findViewById(R.id.txt_SerTime)).getText().toString());
    }

    @Test
    public void changedPasswordIsTheOneStoredAndUsedNext() throws Exception {
        Activity home = openProfile("pass.chef@example.com", "secret1");
        // Old, new and confirm values all match, so the change should pass every check.
        changePassword(home, "secret1", "secret22", "secret22");
        App.await(() -> "Your password has been changed successfully".equals(ShadowToast.getTextOfLatestToast()));

        // the order history sends the stored credentials
        home.findViewById(R.id.img_history).performClick();
        // The history shows the no-orders message rather than an error, so the request carrying
        // the new stored password was accepted.
        App.await(() -> home.findViewById(R.id.txt_NoDataFound) != null
                && "You have no orders yet".equals(text(home, R.id.txt_NoDataFound)));
        // the next change starts from the new password
        home.onBackPressed();
        // After going back, the profile button is in the layout again before the second change.
        App.await(() -> home.findViewById(R.id.btn_changePass) != null);
        // secret22 is now the old password; secret1 would fail the old-password check.
        changePassword(home, "secret22", "secret33", "secret33");
        App.await(() -> "Your password has been changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // and log off sends it
        App.drawer(home, "Log Off");
        // Answers yes to the log-off confirmation and waits until the activity starts the next
        // screen.
        assertTrue(App.exits(() -> {
            App.answer(true);
            App.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        }));
        assertEquals("You have logged out successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordChecksSendNothingWrong() throws Exception {
        Activity home = openProfile("checks.chef@example.com", "secret1");
        // Each call fixes the fault of the one before and brings in the next: empty old password,
        // wrong old password, empty new one, new one rejected as too short by its own check, empty
        // confirmation, then a mismatch.
        assertEquals(home.getString(R.string.password_error_msg), changePassword(home, "", "secret22", "secret22"));
        assertEquals(home.getString(R.string.wrong_old_pass), changePassword(home, "secret9", "secret22", "secret22"));
        assertEquals(home.getString(R.string.error_new_pass), changePassword(home, "secret1", "", ""));
        assertEquals(home.getString(R.string.password_must_error_msg), changePassword(home, "secret1", "abc", "abc"));
        assertEquals(home.getString(R.string.con_password_error_msg), changePassword(home, "secret1", "secret22", ""));
        assertEquals(home.getString(R.string.error_password_not_match), changePassword(home, "secret1", "secret22", "secret23"));
        // Login still works with secret1, so none of the rejected attempts reached the stored
        // password.
        assertTrue(App.post("login.json", "email=checks.chef@example.com&password=secret1").contains("\"status\":1"));
    }

    /** Logs the restaurant in and opens My Profile from the dashboard. */
    static Activity openProfile(String email, String password) throws Exception {
        Activity home = App.login("restaurant", email, password);
        // The tile is only searchable once the dashboard has drawn it.
        App.await(() -> App.find(home.getWindow().getDecorView(), "My Profile") != null);
        App.tap(home, "My Profile");
        // A non-empty name shows that the profile data has loaded.
        App.await(() -> home.findViewById(R.id.txt_userName) != null && text(home, R.id.txt_userName).length() > 0);
        return home;
    }

    /** Fills the change-password dialog and submits it; returns the error it shows, if any. */
    private static String changePassword(Activity home, String old, String fresh, String confirm) throws Exception {
        Dialog dialog = App.changePassword(home, R.id.btn_changePass, old, fresh, confirm);
        // The alert text, if any, is read before the dialog is dismissed, so the next call opens a
        // fresh dialog.
        String error = App.alert();
        dialog.dismiss();
        return error;
    }
}
