/*
 * Robolectric tests walk a restaurant user through the three-screen profile edit opened from the
 * Edit Profile tile. next() moves between screens and waits for a view that exists only on the
 * following screen. Text fields are filled with setText and spinners through pick. Dates and times
 * go through the platform picker and App.setTime, and the photo comes from a camera result that
 * the test supplies. After Update the tests check the server's copy through App.post, then the My
 * Profile screen and the prefilled fields of a second edit; the checks test asserts each screen's
 * validation alert and that nothing was saved.
 */
package com.talredex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant's profile edit over three screens, from the dashboard's Edit Profile tile. */
@RunWith(RobolectricTestRunner.class)
public class ChefEditProfileTest {

    @Test
    public void editedProfileShowsInMyProfileAndPrefillsTheNextEdit() throws Exception {
        // The typed values are read back three ways: from the login response, on My Profile, and
        // as the prefilled fields of the next edit.
        Activity home = openEdit("edit.chef@example.com");
        type(home, R.id.et_FstName, "Bella");
        type(home, R.id.et_lstName, "Rossi");
        type(home, R.id.et_City, "Mumbai");
        pick(home, R.id.sp_State, "Maharashtra");
        next(home, R.id.btn_Next, R.id.btn_Next2);
        type(home, R.id.et_MinOrder, "20");
        // Next year keeps the start date in the future; March 5 is expected back day first, as
        // 05-03-year.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        home.findViewById(R.id.et_StartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The service-days field opens a choice where Monday is ticked; the field later reads back
        // only Monday.
        home.findViewById(R.id.et_serDayWeek).performClick();
        home.findViewById(R.id.cb_monday).performClick();
        // Hour 9 is expected back as 09:00 AM, and 21 closes later the same day.
        App.setTime(home, R.id.et_openFrom, 9);
        App.setTime(home, R.id.et_openTo, 21);
        next(home, R.id.btn_Next2, R.id.btn_Update);
        type(home, R.id.et_About, "Home style thali");
        pick(home, R.id.sp_Delivery, "Yes");
        type(home, R.id.et_delMiles, "5");
        photo(home);
        home.findViewById(R.id.btn_Update).performClick();
        App.await(() -> "Your profile has been updated".equals(ShadowToast.getTextOfLatestToast()));
        // The server's login response must already carry the new last name.
        assertTrue(App.post("login.json", "email=edit.chef@example.com&password=secret1").contains("\"last_name\":\"Rossi\""));
        App.await(() -> App.find(home.getWindow().getDecorView(), "My Profile") != null);
        App.tap(home, "My Profile");
        App.await(() -> "Bella".equals(text(home, R.id.txt_userName)));
        assertEquals("Main, Mumbai, Maharashtra, India", text(home, R.id.txt_address));
        assertEquals("Home style thali", text(home, R.id.txt_DesAbtChef));

        home.findViewById(R.id.txt_edit).performClick();
        App.await(() -> home.findViewById(R.id.et_FstName) != null);
        assertEquals("Bella", text(home, R.id.et_FstName));
        assertEquals("Mumbai", text(home, R.id.et_City));
        // The state spinner fills asynchronously, so its selection is awaited rather than read at
        // once.
        App.await(() -> "Maharashtra".equals(String.valueOf(((Spinner) home.findViewById(R.id.sp_State)).getSelectedItem())));
        next(home, R.id.btn_Next, R.id.btn_Next2);
        assertEquals("20", text(home, R.id.et_MinOrder));
        assertEquals("05-03-" + year, text(home, R.id.et_StartDate));
        assertEquals("09:00 AM", text(home, R.id.et_openFrom));
        assertEquals("Monday", text(home, R.id.et_serDayWeek));
        next(home, R.id.btn_Next2, R.id.btn_Update);
        assertEquals("Home style thali", text(home, R.id.et_About));
        assertEquals("Yes", ((Spinner) home.findViewById(R.id.sp_Delivery)).getSelectedItem().toString());
        assertEquals("5", text(home, R.id.et_delMiles));
    }

    @Test
    public void newPictureFromTheCameraShowsInMyProfile() throws Exception {
        Activity home = openEdit("picture.chef@example.com");
        next(home, R.id.btn_Next, R.id.btn_Next2);
        next(home, R.id.btn_Next2, R.id.btn_Update);
        photo(home);
        home.findViewById(R.id.btn_Update).performClick();
        App.await(() -> "Your profile has been updated".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> App.find(home.getWindow().getDecorView(), "My Profile") != null);
        App.tap(home, "My Profile");
        // Picasso delivers its batch after a delay of the phone's clock
        for (int i = 0; i < 400 && width(home.findViewById(R.id.img_chef)) != 6; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(6, width(home.findViewById(R.id.img_chef)));
    }

    @Test
    public void eachScreenStopsOnItsChecks() throws Exception {
        Activity home = openEdit("checks.edit@example.com");
        // Each refused click raises its alert and stays on the screen: a short city, then an empty
        // name, then a closing time before the opening time.
        type(home, R.id.et_City, "Pu");
        home.findViewById(R.id.btn_Next).performClick();
        assertEquals(home.getString(R.string.city_error_msg), App.alert());
        type(home, R.id.et_City, "Pune");
        type(home, R.id.et_FstName, "");
        home.findViewById(R.id.btn_Next).performClick();
        assertEquals(home.getString(R.string.enter_restaurant_name), App.alert());
        type(home, R.id.et_FstName, "Ann");
        next(home, R.id.btn_Next, R.id.btn_Next2);
        App.setTime(home, R.id.et_openFrom, 21);
        App.setTime(home, R.id.et_openTo, 9);
        home.findViewById(R.id.btn_Next2).performClick();
        assertEquals(home.getString(R.string.end_time_must_greater_to_start_time), App.alert());
        App.setTime(home, R.id.et_openTo, 22);
        next(home, R.id.btn_Next2, R.id.btn_Update);
        // With delivery on, Update asks for the image before the miles, so a photo is added to
        // reach the miles check.
        pick(home, R.id.sp_Delivery, "Yes");
        home.findViewById(R.id.btn_Update).performClick();
        assertEquals(home.getString(R.string.enter_profile_image), App.alert());
        photo(home);
        home.findViewById(R.id.btn_Update).performClick();
        assertEquals(home.getString(R.string.enter_miles), App.alert());
        // No Update succeeded, so the server profile must still have an empty opening time.
        int id = new com.talredex.utilities.CustomSharePrefManager(home).getIntPref("user_id");
        assertTrue(App.post("myProfile.json", "user_id=" + id).contains("\"opening_from\":\"\""));
    }

    private static Activity openEdit(String email) throws Exception {
        Activity home = App.login("restaurant", email, "secret1");
        App.await(() -> App.find(home.getWindow().getDecorView(), "Edit Profile") != null);
        App.tap(home, "Edit Profile");
        // More than one state entry means the state list has loaded, which both pick and the
        // prefill checks depend on.
        App.await(() -> home.findViewById(R.id.sp_State) != null && ((Spinner) home.findViewById(R.id.sp_State)).getCount() > 1);
        return home;
    }

    /** Browse -> camera, which answers with a 6x4 photo. */
    private static void photo(Activity home) {
        home.findViewById(R.id.txt_Browse).performClick();
        // Item 0 of the Browse chooser must start the camera; its result returns a 6 × 4 bitmap in
        // the data extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = App.startedForResult(home, MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    private static void next(Activity home, int button, int nextScreen) throws Exception {
        home.findViewById(button).performClick();
        // Waits for a view of the next screen, so a click refused by validation never completes
        // this wait.
        App.await(() -> home.findViewById(nextScreen) != null);
    }

    private static void type(Activity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private static void pick(Activity home, int id, String item) throws Exception {
        Spinner spinner = home.findViewById(id);
        // Every matching item is selected, so the last match wins; if none matches, the await
        // never succeeds.
        for (int i = 0; i < spinner.getCount(); i++)
            if (item.equals(spinner.getItemAtPosition(i).toString()))
                spinner.setSelection(i);
        App.await(() -> item.equals(spinner.getSelectedItem().toString()));
    }

    private static int width(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns -1 when there is no bitmap, so only a decoded photo can match the expected
        // width.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }
}
