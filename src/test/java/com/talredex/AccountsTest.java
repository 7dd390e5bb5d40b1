/*
 * Drives the account screens end to end under Robolectric. Each test launches the app through App,
 * then taps through the login-type, login or sign-up screens. It checks the screen it reaches, the
 * values kept in CustomSharePrefManager, or what the backend now stores, read back with App.post.
 * The helpers at the end move between screens: loginScreen and signUpChoice start from launch,
 * next waits for the screen a backend answer starts and follows it, and dialogMessage reads the
 * latest validation dialog and then dismisses it. Each test uses its own emails because App keeps
 * one server for the whole run, so accounts made earlier may still be there.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.foodiefragments.foodieUpdateAccDetSec.FBUpdateAccountInfoActivity;
import com.talredex.utilities.CustomSharePrefManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts from the login-type screen: log in, Facebook, forgot password and both sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Passes null to signInForTest after every test, so the profile that facebookLogin passes in
     * does not carry into the next test. facebookLoginWithNobodySignedInIsCancelled relies on
     * that.
     */
    @After
    public void signOut() {
        LoginManager.signInForTest(null);
    }

    /**
     * The chef login screen hides the Facebook button, unlike the user one that facebookLogin
     * checks. Once the backend accepts the login, the id from register and the login type
     * "Restaurant" must be in the shared preferences.
     */
    @Test
    public void restaurantLogsInAndLandsHome() throws Exception {
        int id = App.register("restaurant", "chef8@example.com", "secret1");
        Activity login = App.typeLogin(R.id.ll_chefLogin, "chef8@example.com", "secret1");
        assertFalse(login.findViewById(R.id.rl_fbLogin).isShown());
        assertTrue(next(login) instanceof HomeActivity);
        CustomSharePrefManager prefs = new CustomSharePrefManager(login);
        assertEquals(id, prefs.getIntPref("user_id"));
        assertEquals("Restaurant", prefs.getStringPref("login_type"));
    }

    @Test
    public void loginChecksTheEmailAndPasswordBeforeAsking() throws Exception {
        // An empty email fails first. The loop then retypes both fields on the same login screen,
        // so each case shows one check, in this order: email format, missing password, then a
        // 3-character password under the 6-character minimum.
        Activity login = App.typeLogin(R.id.ll_chefLogin, "", "secret1");
        assertEquals("Please enter your email address", dialogMessage());
        String[][] cases = {{"chef8", "secret1", "Please enter a valid email address"},
                {"chef8@example.com", "", "Please enter your password"},
                {"chef8@example.com", "abc", "Password must be 6 to 30 characters long"}};
        for (String[] c : cases) {
            type(login, R.id.et_Username, c[0]);
            type(login, R.id.et_Password, c[1]);
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(c[2], dialogMessage());
        }
        // No screen was ever started, so every rejection stopped the tap before a login could lead
        // anywhere.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void facebookUserWithAnAddressLandsHome() throws Exception {
        // register makes the backend know this email first, so the Facebook login finds the
        // account and goes straight home with that account's id.
        int id = App.register("user", "fb8@example.com", "secret1");
        Activity login = facebookLogin("fb8@example.com");
        assertTrue(next(login) instanceof HomeActivity);
        assertEquals(id, new CustomSharePrefManager(login).getIntPref("user_id"));
    }

    @Test
    public void facebookLoginWithNobodySignedInIsCancelled() throws Exception {
        Activity login = loginScreen(R.id.ll_userLogin);
        // No profile was passed to signInForTest (signOut left it null), so the tap must start
        // nothing, show no toast and leave the login screen open.
        login.findViewById(R.id.rl_fbLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newFacebookUserCompletesTheAccountThenLandsHome() throws Exception {
        // This email was never registered, so the app opens the account completion screen, filled
        // from the profile that facebookLogin passed in.
        Activity login = facebookLogin("fbnew8@example.com");
        Activity complete = next(login);
        assertTrue(complete instanceof FBUpdateAccountInfoActivity);
        assertEquals("Ann", ((TextView) complete.findViewById(R.id.et_FstName)).getText().toString());
        assertEquals("fbnew8@example.com", ((TextView) complete.findViewById(R.id.et_EmailAdd)).getText().toString());
        // The country list arrives from the backend. Waiting for more than one row keeps the
        // selections below from hitting a spinner with nothing to choose.
        App.await(() -> ((Spinner) complete.findViewById(R.id.sp_Country)).getCount() > 1);
        // On this screen the country is checked first, then the phone number once the country and
        // state are chosen.
        complete.findViewById(R.id.btn_Update).performClick();
        assertEquals("Please select a country", dialogMessage());
        chooseIndiaTwice(complete);
        select(complete, R.id.sp_State, 3);
        complete.findViewById(R.id.btn_Update).performClick();
        assertEquals("Please enter your phone number", dialogMessage());
        typeAddress(complete);
        complete.findViewById(R.id.btn_Update).performClick();
        assertTrue(next(complete) instanceof HomeActivity);
        // Reads the stored profile with the id saved at login, to show that state row 3 after
        // choosing India was stored as Maharashtra.
        String profile = App.post("userProfile/" + new CustomSharePrefManager(complete).getIntPref("user_id") + ".json", "");
        assertTrue(profile, profile.contains("\"country\":\"India\"") && profile.contains("\"state\":\"Maharashtra\""));
    }

    @Test
    public void forgotPasswordSendsForAKnownEmailAndRefusesAnUnknownOne() throws Exception {
        App.register("user", "forgot8@example.com", "secret1");
        Activity login = loginScreen(R.id.ll_userLogin);
        // The forgot-password link opens a dialog, not a screen, so the test takes it from
        // ShadowDialog.
        login.findViewById(R.id.txt_forgotPass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Email)).setText("nobody8@example.com");
        dialog.findViewById(R.id.btn_Submit).performClick();
        // An unknown email gets a toast while the dialog stays up for another try; a known one
        // closes the dialog once the backend replies. Both outcomes arrive asynchronously, hence
        // App.await.
        App.await(() -> "No account found with this email".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_Email)).setText("forgot8@example.com");
        dialog.findViewById(R.id.btn_Submit).performClick();
        App.await(() -> !dialog.isShowing());
    }

    @Test
    public void restaurantSignsUpOverThreeScreensWithAPhotoThenLogsIn() throws Exception {
        // Screen one checks the restaurant name, then the country, then the state; each tap of
        // Next shows one of these while the rest is still unfilled.
        Activity first = signUpChoice(R.id.rl_ChefSignUp);
        App.await(() -> ((Spinner) first.findViewById(R.id.sp_Country)).getCount() > 1);
        first.findViewById(R.id.btn_Next).performClick();
        assertEquals("Please enter the restaurant name", dialogMessage());
        type(first, R.id.et_FstName, "Lee Kitchen");
        typeAddress(first);
        first.findViewById(R.id.btn_Next).performClick();
        assertEquals("Please select a country", dialogMessage());
        chooseIndiaTwice(first);
        first.findViewById(R.id.btn_Next).performClick();
        assertEquals("Please select a state", dialogMessage());
        select(first, R.id.sp_State, 3);
        first.findViewById(R.id.btn_Next).performClick();
        // Next starts the second screen only when every check passes. The screen is started
        // directly, not followed, so the test can fill it.
        Activity second = App.start(shadowOf(first).getNextStartedActivity());
        type(second, R.id.et_Email, "newchef8@example.com");
        type(second, R.id.et_Password, "secret8");
        type(second, R.id.et_ConPass, "secret9");
        // The confirmation differs from the password while the minimum order is still empty, which
        // shows that the mismatch is checked first.
        second.findViewById(R.id.btn_Next2).performClick();
        assertEquals("Passwords do not match", dialogMessage());
        type(second, R.id.et_ConPass, "secret8");
        type(second, R.id.et_MinOrder, "10");
        // The start date field opens a date picker. button1 is its positive button and accepts the
        // date the picker opened with, and idling lets the field receive that date.
        second.findViewById(R.id.et_StartDate).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select(second, R.id.sp_FoodPic, 1);
        second.findViewById(R.id.btn_Next2).performClick();
        Activity third = App.start(shadowOf(second).getNextStartedActivity());
        // The opening hour of 9 set below comes back in the profile as "09:00 AM".
        select(third, R.id.sp_Delivery, 2);
        App.setTime(third, R.id.et_openFrom, 9);
        App.setTime(third, R.id.et_openTo, 21);
        // The days-of-week field shows the checkboxes; ticking Monday makes it the stored
        // days_of_week.
        third.findViewById(R.id.et_serDayWeek).performClick();
        third.findViewById(R.id.cb_monday).performClick();
        type(third, R.id.et_About, "Home cooked thalis");
        // The third screen checks the profile picture, then the terms checkbox, before it sends
        // the sign-up.
        third.findViewById(R.id.btn_Signup).performClick();
        assertEquals("Please select a profile picture", dialogMessage());
        pickPhoto(third);
        third.findViewById(R.id.btn_Signup).performClick();
        assertEquals("Please accept the terms and conditions", dialogMessage());
        third.findViewById(R.id.agreeCB).performClick();
        third.findViewById(R.id.btn_Signup).performClick();
        // The backend's confirmation dialog must be answered before the app moves on to the login
        // screen, which receives the login type as an intent extra.
        confirm("Your restaurant account has been created, please login");
        Activity login = next(third);
        assertEquals("Restaurant", login.getIntent().getStringExtra("login_type"));
        logIn(login, "newchef8@example.com", "secret8");
        // A picture field starting with http shows that the PNG picked earlier was uploaded and
        // given an address.
        String profile = App.post("myProfile.json", "user_id=" + new CustomSharePrefManager(login).getIntPref("user_id"));
        for (String field : new String[]{"\"first_name\":\"Lee Kitchen\"", "\"state\":\"Maharashtra\"",
                "\"opening_from\":\"09:00 AM\"", "\"days_of_week\":\"Monday\"", "\"picture\":\"http"})
            assertTrue(profile, profile.contains(field));
    }

    @Test
    public void userSignsUpThenLogsIn() throws Exception {
        // The email is registered first, so the backend refuses the form's first submission with a
        // toast. Only the email is then changed, and the rest of the form is sent again as typed.
        App.register("user", "taken8@example.com", "secret1");
        Activity form = signUpChoice(R.id.rl_FoodSignUp);
        App.await(() -> ((Spinner) form.findViewById(R.id.sp_Country)).getCount() > 1);
        type(form, R.id.et_FstName, "Ravi");
        type(form, R.id.et_lstName, "Kumar");
        type(form, R.id.et_Email, "taken8@example.com");
        type(form, R.id.et_Password, "secret8");
        type(form, R.id.et_ConPass, "secret8");
        typeAddress(form);
        select(form, R.id.sp_Country, 1);
        select(form, R.id.sp_State, 2);
        form.findViewById(R.id.btn_Next).performClick();
        App.await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_Email, "newuser8@example.com");
        form.findViewById(R.id.btn_Next).performClick();
        confirm("Your account has been created, please login");
        Activity login = next(form);
        assertEquals("User", login.getIntent().getStringExtra("login_type"));
        logIn(login, "newuser8@example.com", "secret8");
    }

    // ---------------------------------------------------------------- helpers

    private static Activity facebookLogin(String email) throws Exception {
        // The id is built from the email, so each test's Facebook account differs. first_name and
        // email are what the completion screen later shows.
        LoginManager.signInForTest(new JSONObject().put("id", "fb-" + email).put("name", "Ann Lee")
                .put("first_name", "Ann").put("last_name", "Lee").put("email", email));
        Activity login = loginScreen(R.id.ll_userLogin);
        // The user login screen shows the Facebook button. The click only starts the request, so
        // callers use next to see where it leads.
        assertTrue(login.findViewById(R.id.rl_fbLogin).isShown());
        login.findViewById(R.id.rl_fbLogin).performClick();
        return login;
    }

    /** From the start, taps a login choice; returns the login screen. */
    private static Activity loginScreen(int choice) throws Exception {
        Activity loginType = App.launch();
        loginType.findViewById(choice).performClick();
        // The login screen is started but not followed, so callers can type into it before
        // anything else starts.
        return App.start(shadowOf(loginType).getNextStartedActivity());
    }

    /** From the start, taps sign up and then the given kind; returns the form it opens. */
    private static Activity signUpChoice(int kind) throws Exception {
        Activity loginType = App.launch();
        loginType.findViewById(R.id.ll_signUp).performClick();
        Activity signUp = App.start(shadowOf(loginType).getNextStartedActivity());
        signUp.findViewById(kind).performClick();
        return App.start(shadowOf(signUp).getNextStartedActivity());
    }

    private static void logIn(Activity login, String email, String password) throws Exception {
        type(login, R.id.et_Username, email);
        type(login, R.id.et_Password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Fails unless the backend accepts the credentials and the login screen leads home.
        assertTrue(next(login) instanceof HomeActivity);
    }

    /** Waits for the screen that the given one starts when the backend answers, and follows it. */
    private static Activity next(Activity activity) throws Exception {
        // peekNextStartedActivity looks at the intent without taking it, so follow can still take
        // and start it; taking it here would lose the screen.
        App.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return App.follow(activity);
    }

    /** Types the phone and address that the sign-up and account forms share. */
    private static void typeAddress(Activity form) {
        type(form, R.id.et_PhoneNo, "9876543210");
        type(form, R.id.et_StreetAdd, "5 Park Street");
        type(form, R.id.et_City, "Pune");
        type(form, R.id.et_ZipCode, "411001");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Chooses India, the United Kingdom, then India again, whose states are all offered again. */
    private static void chooseIndiaTwice(Activity form) throws Exception {
        select(form, R.id.sp_Country, 1);
        select(form, R.id.sp_Country, 2);
        select(form, R.id.sp_Country, 1);
        // Six rows in the state spinner show that the list was filled again when the first country
        // was chosen a second time.
        assertEquals(6, ((Spinner) form.findViewById(R.id.sp_State)).getCount());
    }

    /** Chooses a spinner row; the spinner lays out and tells its listener once, as on a phone. */
    private static void select(Activity activity, int id, int position) throws Exception {
        ((Spinner) activity.findViewById(id)).setSelection(position, false);
        // follow idles the main looper so the posted selection callback runs. If that callback
        // starts a screen, follow starts it too and the intent is used up.
        App.follow(activity);
    }

    /** Taps the photo field, chooses the gallery and picks a picture file. */
    private static void pickPhoto(Activity activity) throws Exception {
        activity.findViewById(R.id.txt_selImg).performClick();
        // Item 1 of the chooser is the gallery. Choosing it makes the app start a pick request,
        // which is answered below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // A real 4 by 4 PNG is written, so the app reads and uploads an actual image from the
        // returned Uri.
        File file = File.createTempFile("dish", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The request the app started is answered with RESULT_OK and a file Uri, as a gallery
        // would answer it.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits for the dialog that shows the backend's answer and taps its OK. */
    private static void confirm(String message) throws Exception {
        // Both the showing state and the exact message are checked, so an earlier dialog still on
        // top does not end the wait.
        App.await(() -> ShadowDialog.getLatestDialog().isShowing() && message.equals(text(ShadowDialog.getLatestDialog())));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    private static String text(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Dialogs with their own layout have no android.R.id.message view, so they give null.
        return message == null ? null : message.getText().toString();
    }

    /** The message of the dialog shown last, which is then dismissed. */
    private static String dialogMessage() throws Exception {
        // Dismissing closes the dialog, so the next check in the same test raises a fresh dialog
        // on a screen with nothing left open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = text(dialog);
        dialog.dismiss();
        return text;
    }
}
