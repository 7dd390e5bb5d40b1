/*
 * Robolectric tests of a restaurant managing its dishes. Adding a dish passes through three
 * fragments (FirstAddDishFragment, SecAddDishFragment, AddDishFragment), each checking its fields
 * in a fixed order through an error dialog. Further tests list, filter, edit and delete dishes.
 * Every tap, typing step or spinner choice idles the main looper before the next step. Results are
 * checked both on screen and on the backend, through chefDishes and getDishDetails. Some tests
 * seed dishes straight through addDish.json instead of the screens.
 */
package com.talredex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talredex.ui.Cheffragments.addDishSection.AddDishFragment;
import com.talredex.ui.Cheffragments.addDishSection.FirstAddDishFragment;
import com.talredex.ui.Cheffragments.addDishSection.SecAddDishFragment;
import com.talredex.ui.Cheffragments.dashboardSection.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant's dishes: add one over three screens, list and filter, edit and delete them. */
@RunWith(RobolectricTestRunner.class)
public class DishesTest {

    /**
     * Service dates are set in the year after the current one, so they are always in the future
     * whenever the tests run.
     */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Test
    public void addedDishAppearsInMyDishesWithItsSlotsDaysAndDates() throws Exception {
        int chef = App.register("restaurant", "adddish@example.com", "secret1");
        Activity home = secondScreen("adddish@example.com");
        tap(home, R.id.cb_monday);
        tap(home, R.id.cb_sat);
        // The dates run from 31 December to 2 January of the next year, so the end comes after the
        // start across a year boundary.
        pickDate(home, R.id.et_FromMnth, NEXT_YEAR, Calendar.DECEMBER, 31);
        pickDate(home, R.id.et_ToMnth, NEXT_YEAR + 1, Calendar.JANUARY, 2);
        slot(home, 11, 13);
        // img_AddMore moves the 11-to-13 slot into the list (count 1). The 17-to-19 slot left in
        // the fields is also saved when Next is tapped.
        tap(home, R.id.img_AddMore);
        assertEquals(1, ((ListView) view(home, R.id.lv_TimeSlot)).getAdapter().getCount());
        slot(home, 17, 19);
        tap(home, R.id.btn_Next2);
        lastScreen(home);
        tap(home, R.id.btn_Submit);
        App.await(() -> "Your dish has been added".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> App.frame(home) instanceof DashboardFragment);

        App.tapTile(home, R.string.st_my_dishes);
        App.await(() -> rows(home) == 1);
        assertEquals("Lemon Cake", text(row(home, 0), R.id.txt_DishName));
        assertEquals("$12", text(row(home, 0), R.id.txt_PriceStatus));
        JsonObject dish = detail(dishId(chef, 0));
        assertEquals("Monday,Saturday", dish.get("days_of_week").getAsString());
        // Calendar months are zero-based, so DECEMBER is stored as month 12 in the yyyy-MM-dd
        // date.
        assertEquals(NEXT_YEAR + "-12-31", dish.get("service_start_date").getAsString());
        // The hours 11, 13, 17 and 19 come back as 12-hour times: 11:00 AM, 01:00 PM, 05:00 PM and
        // 07:00 PM.
        assertEquals("[{\"from_time\":\"11:00 AM\",\"to_time\":\"01:00 PM\"},{\"from_time\":\"05:00 PM\",\"to_time\":\"07:00 PM\"}]",
                dish.get("service_days").toString());
        assertEquals("Italian", dish.getAsJsonObject("cuisines").get("cuisine_name").getAsString());
        // The photo attached on the first screen must give the dish an image on the backend.
        assertFalse(dish.get("image").getAsString().isEmpty());
    }

    @Test
    public void firstScreenChecksNameCategoryPriceCurrencyAndPhotoInTurn() throws Exception {
        Activity home = App.login("restaurant", "checks1@example.com", "secret1");
        App.tapTile(home, R.string.st_add_dish);
        // The category spinner fills after loading, so the test waits for more than its first
        // entry before it checks the fields.
        App.await(() -> ((Spinner) view(home, R.id.sp_CatName)).getCount() > 1);
        expect(home, R.id.btn_Next, R.string.error_dish_name_empty);
        type(home, R.id.et_DishName, "Lemon Cake");
        expect(home, R.id.btn_Next, R.string.enter_cat_id);
        select(home, R.id.sp_CatName, 6);
        expect(home, R.id.btn_Next, R.string.enter_Regular_Price);
        // A seven-digit price is refused for its length, while "12" passes to the currency check.
        type(home, R.id.et_DishPrice, "1234567");
        expect(home, R.id.btn_Next, R.string.error_length_dish_price);
        type(home, R.id.et_DishPrice, "12");
        expect(home, R.id.btn_Next, R.string.enter_currency);
        select(home, R.id.sp_Currency, 1);
        expect(home, R.id.btn_Next, R.string.enter_image);
        // The photo check is the last one, and the flow still stays on the first screen.
        assertTrue(App.frame(home) instanceof FirstAddDishFragment);
    }

    @Test
    public void serviceDatesAndTimeSlotsMustBeInOrder() throws Exception {
        Activity home = secondScreen("checks2@example.com");
        expect(home, R.id.btn_Next2, R.string.select_day_of_week);
        tap(home, R.id.cb_fri);
        expect(home, R.id.btn_Next2, R.string.enter_time);
        // With empty time fields, Add More asks for a start time.
        expect(home, R.id.img_AddMore, R.string.enter_srt_time);
        slot(home, 13, 11);
        // The 13-to-11 slot is refused both by Add More and by Next.
        expect(home, R.id.img_AddMore, R.string.end_time_must_greater_to_start_time);
        expect(home, R.id.btn_Next2, R.string.end_time_must_greater_to_start_time);
        slot(home, 9, 10);
        pickDate(home, R.id.et_FromMnth, NEXT_YEAR, Calendar.MARCH, 10);
        pickDate(home, R.id.et_ToMnth, NEXT_YEAR, Calendar.FEBRUARY, 20);
        // An end date of 20 February before a start of 10 March is refused.
        expect(home, R.id.btn_Next2, R.string.end_date_must_greater_to_end_date);
        // An end date equal to the start date is accepted.
        pickDate(home, R.id.et_ToMnth, NEXT_YEAR, Calendar.MARCH, 10);
        tap(home, R.id.btn_Next2);
        assertTrue(App.frame(home) instanceof AddDishFragment);
    }

    @Test
    public void lastScreenChecksPreOrderCuisineAndFoodType() throws Exception {
        Activity home = secondScreen("checks3@example.com");
        tap(home, R.id.cb_fri);
        slot(home, 9, 10);
        tap(home, R.id.btn_Next2);
        // The cuisine spinner on the last screen is also loaded later, so the test waits for it to
        // fill.
        App.await(() -> ((Spinner) view(home, R.id.sp_Cuisine)).getCount() > 1);
        expect(home, R.id.btn_Submit, R.string.enter_pre_Order_time);
        type(home, R.id.et_PreOrder, "2");
        expect(home, R.id.btn_Submit, R.string.enter_pre_order_type);
        select(home, R.id.sp_PreOrderType, 2);
        expect(home, R.id.btn_Submit, R.string.select_cuisine_Id);
        select(home, R.id.sp_Cuisine, 2);
        expect(home, R.id.btn_Submit, R.string.select_food_type);
        // Food type is the last check, and the flow stays on AddDishFragment while it fails.
        assertTrue(App.frame(home) instanceof AddDishFragment);
    }

    @Test
    public void editedDishShowsItsChangeAndKeepsOrReplacesItsPhoto() throws Exception {
        int chef = App.register("restaurant", "editdish@example.com", "secret1");
        seed(chef, "Paneer Tikka", 1, "8");
        Activity home = App.login("restaurant", "editdish@example.com", "secret1");
        // The dish seeded just before is the only row.
        openMyDishes(home, 1);
        row(home, 0).findViewById(R.id.img_Edit).performClick();
        App.await(() -> "Paneer Tikka".equals(text(App.frame(home).getView(), R.id.et_DishName)));
        assertEquals("8", text(App.frame(home).getView(), R.id.et_DishPrice));
        type(home, R.id.et_DishPrice, "9");
        // The edit saves without a new photo, so the image checked below stays as the seed left
        // it.
        saveEdit(home);
        openMyDishes(home, 1);
        assertEquals("$9", text(row(home, 0), R.id.txt_PriceStatus));
        JsonObject dish = detail(dishId(chef, 0));
        assertEquals("", dish.get("image").getAsString());
        // The two slots from the seed survive an edit that did not touch them.
        assertEquals("[{\"from_time\":\"12:30 PM\",\"to_time\":\"02:00 PM\"},{\"from_time\":\"06:00 PM\",\"to_time\":\"09:30 PM\"}]",
                dish.get("service_days").toString());

        // a new photo, and the first slot removed from the slot list, where the edit shows it
        row(home, 0).findViewById(R.id.img_Edit).performClick();
        App.await(() -> "Paneer Tikka".equals(text(App.frame(home).getView(), R.id.et_DishName)));
        photo(home);
        tap(home, R.id.btn_Next);
        App.await(() -> App.frame(home) instanceof SecAddDishFragment);
        // On edit, the last stored slot goes into the time fields and the earlier ones into the
        // slot list, so the list holds only one.
        assertEquals("06:00 PM", text(App.frame(home).getView(), R.id.et_FromTime));
        ListView slots = (ListView) view(home, R.id.lv_TimeSlot);
        assertEquals(1, slots.getAdapter().getCount());
        // Removing the list's only slot leaves the 06:00 PM slot in the fields as the one that is
        // saved.
        slots.getAdapter().getView(0, null, slots).findViewById(R.id.minusImg).performClick();
        saveFromSecondScreen(home);
        dish = detail(dishId(chef, 0));
        assertFalse(dish.get("image").getAsString().isEmpty());
        assertEquals("[{\"from_time\":\"06:00 PM\",\"to_time\":\"09:30 PM\"}]", dish.get("service_days").toString());
    }

    @Test
    public void myDishesFilterByNameCategoryAndPrice() throws Exception {
        int chef = App.register("restaurant", "filter@example.com", "secret1");
        seed(chef, "Lemon Cake", 6, "12");
        seed(chef, "Paneer Tikka", 1, "8");
        seed(chef, "Veg Thali", 4, "20");
        Activity home = App.login("restaurant", "filter@example.com", "secret1");
        openMyDishes(home, 3);
        filter(home, R.id.cb_name, "cake", "Lemon Cake");
        filter(home, R.id.cb_category, "Tiffin", "Veg Thali");
        // With text "10", price filtering keeps only Paneer Tikka at 8 and drops the dishes at 12
        // and 20.
        filter(home, R.id.cb_price, "10", "Paneer Tikka");
        type(home, R.id.et_filterTxt, "");
        // Clearing the filter text brings back all three rows.
        App.await(() -> rows(home) == 3);

        type(home, R.id.et_filterTxt, "Pizza");
        tap(home, R.id.cb_name);
        tap(home, R.id.btn_Submit);
        App.await(() -> "No dishes match your filter".equals(text(App.frame(home).getView(), R.id.txt_listNotFound)));
        tap(home, R.id.cb_name);
        // After the second tap on the name box, Submit must ask for a filter category.
        expect(home, R.id.btn_Submit, R.string.select_filter_category);
    }

    @Test
    public void deletedDishLeavesTheListAndTheBackend() throws Exception {
        int chef = App.register("restaurant", "deldish@example.com", "secret1");
        seed(chef, "Lemon Cake", 6, "12");
        seed(chef, "Veg Thali", 4, "20");
        Activity home = App.login("restaurant", "deldish@example.com", "secret1");
        openMyDishes(home, 2);
        // Row 0 is Lemon Cake, the first dish seeded, so Veg Thali is the one left.
        row(home, 0).findViewById(R.id.img_Delete).performClick();
        App.await(() -> "Your dish has been deleted".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> rows(home) == 1);
        assertEquals("Veg Thali", text(row(home, 0), R.id.txt_DishName));
        // The backend must also list only one dish for the chef.
        assertEquals(1, dishes(chef).getAsJsonArray("data").size());
    }

    // ---------------------------------------------------------------- screens

    /** Logs in, fills the first add-dish screen, and on the second types the text and opens the days. */
    private static Activity secondScreen(String email) throws Exception {
        // Fills everything the first screen checks, picks a photo, and moves on to the second
        // screen. Tapping et_serDayWeek there makes the day checkboxes available to tap.
        Activity home = App.login("restaurant", email, "secret1");
        App.tapTile(home, R.string.st_add_dish);
        App.await(() -> ((Spinner) view(home, R.id.sp_CatName)).getCount() > 1);
        type(home, R.id.et_DishName, "Lemon Cake");
        type(home, R.id.et_ShortDes, "Fresh every day");
        select(home, R.id.sp_CatName, 6);
        type(home, R.id.et_DishPrice, "12");
        select(home, R.id.sp_Currency, 1);
        photo(home);
        tap(home, R.id.btn_Next);
        App.await(() -> App.frame(home) instanceof SecAddDishFragment);
        type(home, R.id.et_DishDes, "Made to order at home");
        type(home, R.id.et_Ingredients, "Flour, lemon, sugar");
        tap(home, R.id.et_serDayWeek);
        return home;
    }

    private static void lastScreen(Activity home) throws Exception {
        // Waits for the cuisine list to load before choosing positions, because a selection made
        // on an unfilled spinner would not stick.
        App.await(() -> ((Spinner) view(home, R.id.sp_Cuisine)).getCount() > 1);
        type(home, R.id.et_PreOrder, "2");
        select(home, R.id.sp_PreOrderType, 2);
        select(home, R.id.sp_Cuisine, 2);
        select(home, R.id.sp_FoodType, 1);
    }

    /** From the first edit screen, through the prefilled ones, to the save and back on the dashboard. */
    private static void saveEdit(Activity home) throws Exception {
        tap(home, R.id.btn_Next);
        App.await(() -> App.frame(home) instanceof SecAddDishFragment);
        saveFromSecondScreen(home);
    }

    private static void saveFromSecondScreen(Activity home) throws Exception {
        tap(home, R.id.btn_Next2);
        App.await(() -> App.frame(home) instanceof AddDishFragment);
        // The edit screen fills its spinners after loading. Edit waits until the cuisine spinner
        // has reached position 2, so the save sends the filled-in values.
        App.await(() -> ((Spinner) view(home, R.id.sp_Cuisine)).getSelectedItemPosition() == 2);
        tap(home, R.id.btn_Edit);
        App.await(() -> "Your dish has been updated".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> App.frame(home) instanceof DashboardFragment);
        // Clears the toast record, so a later wait on a toast's text cannot match this update's
        // toast.
        ShadowToast.reset();
    }

    private static void openMyDishes(Activity home, int count) throws Exception {
        App.tapTile(home, R.string.st_my_dishes);
        // Waits for exactly the expected row count, so the test does not read a list that is still
        // loading.
        App.await(() -> rows(home) == count);
    }

    private static void filter(Activity home, int box, String text, String only) throws Exception {
        type(home, R.id.et_filterTxt, text);
        tap(home, box);
        tap(home, R.id.btn_Submit);
        // Passes only when one row is left and it is the expected dish.
        App.await(() -> rows(home) == 1 && only.equals(text(row(home, 0), R.id.txt_DishName)));
    }

    // ---------------------------------------------------------------- taps and typing

    private static View view(Activity home, int id) {
        // Every lookup goes through the current fragment's view. It throws if the frame has no
        // view yet.
        return App.frame(home).getView().findViewById(id);
    }

    private static void tap(Activity home, int id) {
        view(home, id).performClick();
        // Idling the main looper runs the work the click posted, such as dialogs and fragment
        // changes, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity home, int id, String text) {
        ((EditText) view(home, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity home, int id, int position) {
        ((Spinner) view(home, id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button and expects the code's error dialog with the given message, then closes it. */
    private static void expect(Activity home, int button, int message) {
        tap(home, button);
        // The error dialog is expected to be the latest dialog shown. It is dismissed so the next
        // check's dialog is not mixed up with it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(message), text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.dismiss();
    }

    private static void pickDate(Activity home, int field, int year, int month, int day) {
        tap(home, field);
        // month is a zero-based Calendar constant. Confirming with the positive button is what
        // fills the field.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks a slot from one whole hour to another in the time fields. */
    private static void slot(Activity home, int from, int to) {
        App.setTime(home, R.id.et_FromTime, from);
        App.setTime(home, R.id.et_ToTime, to);
    }

    /** Browse, "Choose from Gallery", and the gallery answers with a picture. */
    private static void photo(Activity home) throws Exception {
        // A 4×4 PNG is written to a new cache file, named by nanoTime so that repeated calls in
        // one test do not clash.
        File file = new File(home.getCacheDir(), "dish" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(home, R.id.txt_Browse);
        // Item 1 is the second option of the Browse dialog, the gallery one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        // Hands the file's Uri back as the gallery's OK result to the activity that asked for it.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(Activity home) {
        RecyclerView list = (RecyclerView) view(home, R.id.rv_MyDish);
        // Returns −1 while the list is missing, hidden or without an adapter, so a wait for 0 or
        // more rows cannot pass before the list is shown.
        return list == null || list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(Activity home, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait on rows().
        return ((RecyclerView) view(home, R.id.rv_MyDish)).findViewHolderForAdapterPosition(position).itemView;
    }

    // ---------------------------------------------------------------- the backend, as another phone sees it

    private static void seed(int chef, String name, int category, String price) throws Exception {
        // Spaces in the name are replaced by '+' for the form body. The two slots are sent as
        // comma-joined from_time[] and to_time[] values, which the edit test later reads back as
        // two slots.
        App.post("addDish.json", "user_id=" + chef + "&dish_name=" + name.replace(' ', '+') + "&supporting_dish=&category_id=" + category
                + "&price=" + price + "&currency=US&long_description=Made+at+home&short_description=Fresh&ingredients=Salt"
                + "&service_start_date=&service_end_date=&pre_order_time=2&pre_order_type=Hour&cuisine_id=2"
                + "&other_cuisine=&gluten_status=0&food_type=Veg&promotion=no&course=Main"
                + "&from_time[]=12:30+PM,06:00+PM&to_time[]=02:00+PM,09:30+PM&days_of_week[]=Monday");
    }

    private static JsonObject dishes(int chef) throws Exception {
        return response(App.post("chefDishes/" + chef + ".json", "user_id=" + chef));
    }

    private static int dishId(int chef, int index) throws Exception {
        // This endpoint names the key "id", while DishTest's category lookup reads "dish_id".
        return dishes(chef).getAsJsonArray("data").get(index).getAsJsonObject().get("id").getAsInt();
    }

    private static JsonObject detail(int dish) throws Exception {
        return response(App.post("getDishDetails/" + dish + ".json", "")).getAsJsonObject("data");
    }

    private static JsonObject response(String body) {
        // Every backend reply is wrapped in a "response" object, which callers read into further.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("response");
    }
}
