/*
 * Drives the cart's checkout in Robolectric against the backend the App helpers post to. Each test
 * builds restaurants, dishes and a user, then opens the cart. It picks a date, a time and pickup
 * or delivery for each restaurant through the real picker dialogs and taps checkout. It then
 * checks either the refusal toast or alert, or the placed order as the server reports it. The
 * helpers keep the order the screen demands: the date before the time, and both before the
 * delivery type, since each earlier step missing is refused. Every test registers its own emails,
 * so accounts from other tests don't mix in.
 */
package com.talredex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import static com.talredex.App.text;
import static com.talredex.CartTest.EVERY_DAY;
import static com.talredex.CartTest.SERVED;
import static com.talredex.CartTest.chef;
import static com.talredex.CartTest.dishRow;
import static com.talredex.CartTest.dish;
import static com.talredex.CartTest.idle;
import static com.talredex.CartTest.openCart;
import static com.talredex.CartTest.restaurant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout: a date, a time and pickup or delivery per restaurant, the address, and the placed order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Seven days ahead, so it falls on today's weekday: dishes served EVERY_DAY accept it, while a
     * dish served only on tomorrow's weekday refuses it.
     */
    static final LocalDate NEXT_WEEK = LocalDate.now().plusDays(7);

    @Test
    public void allPickupPlacesTheOrderAtOnce() throws Exception {
        int chef = restaurant("order1c@example.com", "first_name=Hal");
        int user = App.register("user", "order1@example.com", "secret1");
        // Two portions of one dish priced 6; the returned activity is the cart screen the rest of
        // the test drives.
        Activity home = openCart("order1@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 2);
        // 13:05 in 24-hour form, which the server later reports as "01:05 pm".
        schedule(home, 0, NEXT_WEEK, 13, 5);
        chef(home, 0).findViewById(R.id.rb_pickup).performClick();
        home.findViewById(R.id.btn_checkout).performClick();
        // The order id view appears only once the placed-order screen has loaded, so its presence
        // marks a successful checkout.
        App.await(() -> home.findViewById(R.id.txt_orderId) != null);
        String order = text(home, R.id.txt_orderId);
        // A placed order empties the cart in three places: the badge is hidden, the stored dish
        // count drops to 0 and the server's cart page reports it empty.
        assertFalse(home.findViewById(R.id.txt_lastBadge).isShown());
        assertEquals(0, new CustomSharePrefManager(home).getIntPref("total_dish_count_in_cart"));
        assertTrue(App.post("cartPageForLoggedUser.json", "user_id=" + user).contains("Your cart is empty"));
        assertTrue(App.post("orderHistory.json", "user_id=" + user).contains("\"order_id\":" + order));
        String atChef = App.post("getOrderDetails.json", "user_id=" + chef + "&order_id=" + order);
        // Pickup is stored as delivery_type false, and the date is stored day-first with dashes,
        // in dd-MM-yyyy form.
        assertTrue(atChef, atChef.contains("\"delivery_type\":false,\"order_date\":\""
                + NEXT_WEEK.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                + "\",\"order_time\":\"01:05 pm\""));
    }

    @Test
    public void guestsDishesAreOrderedAfterTheLoginThatTheCartAskedFor() throws Exception {
        int chef = BrowseTest.chef("order6c@example.com", "Connaught Place");
        for (String[] d : new String[][]{{"O6 Masala Dosa", "6"}, {"O6 Lemon Rice", "5"}})
            BrowseTest.dish(chef, d[0], 5, d[1], "days_of_week[]=" + URLEncoder.encode(EVERY_DAY, "UTF-8") + "&" + SERVED);
        int user = App.register("user", "order6@example.com", "secret1");
        Activity guest = DishTest.guestAt();
        BrowseTest.open(guest, R.string.st_cut_veg);
        BrowseTest.filterByName(guest, "O6 ");
        // The first tap adds Masala Dosa once and txt_add raises it to 2; Lemon Rice is added
        // once.
        BrowseTest.row(guest, "O6 Masala Dosa").findViewById(R.id.btn_AddCart).performClick();
        BrowseTest.row(guest, "O6 Masala Dosa").findViewById(R.id.txt_add).performClick();
        BrowseTest.row(guest, "O6 Lemon Rice").findViewById(R.id.btn_AddCart).performClick();
        // As a guest, opening the history asks to log in; answering yes starts the login screen
        // checked next.
        guest.findViewById(R.id.img_history).performClick();
        App.answer(true);
        Activity login = App.typeLogin(App.start(shadowOf(guest).getNextStartedActivity()), R.id.ll_userLogin,
                "order6@example.com", "secret1");
        App.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = App.follow(login);
        App.await(() -> dishRow(home, 0, 1) != null);
        // The guest's quantities survive the login: Masala Dosa in row 0 still has 2.
        assertEquals("2", text(dishRow(home, 0, 0), R.id.txt_meal));
        dishRow(home, 0, 1).findViewById(R.id.txt_add).performClick();
        App.await(() -> text(dishRow(home, 0, 1), R.id.txt_meal).equals("2"));
        // Badge 4 = 2 Masala Dosa + 2 Lemon Rice, the same count the restaurant later sees as
        // total_quantity.
        assertEquals("4", text(home, R.id.txt_lastBadge));
        schedule(home, 0, NEXT_WEEK, 13, 5);
        chef(home, 0).findViewById(R.id.rb_pickup).performClick();
        home.findViewById(R.id.btn_checkout).performClick();
        App.await(() -> home.findViewById(R.id.txt_orderId) != null);
        String order = text(home, R.id.txt_orderId);
        assertTrue(App.post("orderHistory.json", "user_id=" + user).contains("\"order_id\":" + order));
        String atChef = App.post("getOrderDetails.json", "user_id=" + chef + "&order_id=" + order);
        assertTrue(atChef, atChef.contains("\"total_quantity\":4"));
    }

    @Test
    public void deliveryAsksForTheAddressFilledFromTheProfile() throws Exception {
        // delivery_status=yes with min_order=10 lets delivery be chosen for 2 × 6 = 12.
        int chef = restaurant("order2c@example.com", "first_name=Ida&delivery_status=yes&min_order=10");
        int user = App.register("user", "order2@example.com", "secret1");
        // Gives the profile a state and city, so the prefilled address can be checked against
        // them.
        App.post("editFoodie.json", "user_id=" + user + "&state=Maharashtra&city=Mumbai");
        Activity home = openCart("order2@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 2);
        toAddress(home);
        // cb_preAdd copies the profile into the address form; idle lets the spinners take their
        // selections before they are read.
        home.findViewById(R.id.cb_preAdd).performClick();
        idle();
        assertEquals("Ann", text(home, R.id.et_FstName));
        assertEquals("Mumbai", text(home, R.id.et_City));
        assertEquals("Maharashtra", ((Spinner) home.findViewById(R.id.sp_State)).getSelectedItem().toString());
        home.findViewById(R.id.btn_payNow).performClick();
        App.await(() -> home.findViewById(R.id.txt_orderId) != null);
        String atChef = App.post("getOrderDetails.json", "user_id=" + chef + "&order_id=" + text(home, R.id.txt_orderId));
        // The stored street address joins street, city, state, country and zip with commas.
        assertTrue(atChef, atChef.contains("\"street_address\":\"Main, Mumbai, Maharashtra, India, 411001\""));
        assertTrue(atChef, atChef.contains("\"email\":\"order2@example.com\",\"delivery_type\":true"));
    }

    @Test
    public void addressTypedByHandNeedsCountryStateAndValidFields() throws Exception {
        int chef = restaurant("order3c@example.com", "first_name=Jay&delivery_status=yes&min_order=10");
        Activity home = openCart("order3@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 2);
        toAddress(home);
        // With no country picked, the first check refuses before any other field is looked at.
        home.findViewById(R.id.btn_payNow).performClick();
        assertEquals("Please select a country", App.alert());
        ((Spinner) home.findViewById(R.id.sp_Country)).setSelection(2);
        idle();
        // Country position 2 and state position 1 are the United Kingdom and England, as the
        // stored address at the end shows.
        home.findViewById(R.id.btn_payNow).performClick();
        assertEquals("Please select a state", App.alert());
        ((Spinner) home.findViewById(R.id.sp_State)).setSelection(1);
        idle();
        type(home, R.id.et_FstName, "Kim");
        type(home, R.id.et_lstName, "Park");
        type(home, R.id.et_PhoneNo, "07700900123");
        type(home, R.id.et_StreetAdd, "1");
        type(home, R.id.et_City, "Leeds");
        type(home, R.id.et_ZipCode, "LS1 4AP");
        // With every other field valid, a street of just "1" fails the address check, while "1
        // Park Row" below passes.
        home.findViewById(R.id.btn_payNow).performClick();
        assertEquals(home.getString(R.string.address_error_msg), App.alert());
        type(home, R.id.et_StreetAdd, "1 Park Row");
        home.findViewById(R.id.btn_payNow).performClick();
        App.await(() -> home.findViewById(R.id.txt_orderId) != null);
        String atChef = App.post("getOrderDetails.json", "user_id=" + chef + "&order_id=" + text(home, R.id.txt_orderId));
        assertTrue(atChef, atChef.contains("\"street_address\":\"1 Park Row, Leeds, England, United Kingdom, LS1 4AP\""));
    }

    @Test
    public void eachRestaurantsDaysServiceTimesPreOrderAndDeliveryAreChecked() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        int soupChef = restaurant("order4a@example.com", "first_name=Lou&delivery_status=no");
        int dalChef = restaurant("order4b@example.com", "first_name=Max&delivery_status=yes&min_order=20");
        // Soup is served only on tomorrow's weekday, from 10:00 AM to 09:00 PM, and needs 72
        // hours' pre-order; its restaurant has no delivery. Dal comes from a second restaurant, is
        // served every day and delivers only above 20.
        Activity home = openCart("order4@example.com", dish(soupChef, "Soup", "9",
                tomorrow.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                "from_time[]=10:00+AM&to_time[]=09:00+PM&pre_order_time=72&pre_order_type=hour"), 1,
                dish(dalChef, "Dal", "6", EVERY_DAY, SERVED), 2);
        // Without a date, both the time field and the pickup button refuse: the time field with a
        // toast, the radio button with an alert.
        chef(home, 0).findViewById(R.id.et_DelTime).performClick();
        assertEquals("Please, select date first", ShadowToast.getTextOfLatestToast());
        chef(home, 0).findViewById(R.id.rb_pickup).performClick();
        assertEquals("First select delivery date.", App.alert());
        // Checkout names the first missing step; later calls show it moving on to time and then to
        // the delivery type.
        checkout(home, "Please, select date first");

        // NEXT_WEEK falls on today's weekday, not tomorrow's, so the date is refused and the field
        // stays empty.
        date(home, 0, NEXT_WEEK);
        assertEquals("Dish is not available on the selected date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(chef(home, 0), R.id.et_DelDate));
        // Tomorrow at 13:00 lies within the serving hours but less than 72 hours ahead, and is
        // refused; 22:00 a week later is past 09:00 PM, and is refused too.
        schedule(home, 0, tomorrow, 13, 0);
        assertEquals("Dish is not available on the selected time", ShadowToast.getTextOfLatestToast());
        schedule(home, 0, tomorrow.plusDays(7), 22, 0);
        assertEquals("Dish is not available on the selected time", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(chef(home, 0), R.id.et_DelTime));
        checkout(home, "Please, select time");
        // A week after tomorrow at 13:00 meets every rule and shows in 12-hour form.
        schedule(home, 0, tomorrow.plusDays(7), 13, 0);
        assertEquals("01:00 pm", text(chef(home, 0), R.id.et_DelTime));
        checkout(home, "Please, select delivery type");
        chef(home, 0).findViewById(R.id.rb_delivery).performClick();
        assertEquals("Delivery is not available", App.alert());
        chef(home, 0).findViewById(R.id.rb_pickup).performClick();

        // With restaurant 0 complete, checkout now stops at restaurant 1's missing date.
        checkout(home, "Please, select date first");
        // opening the second restaurant's date picker shows no date that only the first one has
        chef(home, 1).findViewById(R.id.et_DelDate).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        chef(home, 1).findViewById(R.id.rb_pickup).performClick();
        assertEquals("First select delivery date.", App.alert());
        schedule(home, 1, NEXT_WEEK, 13, 0);
        chef(home, 1).findViewById(R.id.rb_delivery).performClick();
        // Dal at 2 × 6 = 12 is below min_order 20, so delivery is refused and no type is set.
        assertEquals("your total amount should be greater than 20.0", App.alert());
        checkout(home, "Please, select delivery type");
    }

    @Test
    public void deliveryCountsTheCentsOfEveryDishTowardsTheMinimum() throws Exception {
        int chef = restaurant("order7c@example.com", "first_name=Oli&delivery_status=yes&min_order=10");
        // 4.5 + 5.5 = 10 reaches min_order 10 only if the cents are kept; toAddress reaching the
        // country spinner shows delivery was accepted.
        Activity home = openCart("order7@example.com", dish(chef, "Dal", "4.5", EVERY_DAY, SERVED), 1,
                dish(chef, "Roti", "5.5", EVERY_DAY, SERVED), 1);
        toAddress(home);
    }

    @Test
    public void aCouponIsTakenOnceWhenComingBackFromTheAddress() throws Exception {
        int chef = restaurant("order5c@example.com", "first_name=Ned&delivery_status=yes&min_order=10");
        // A fixed coupon of 4 that applies from an order of 10.
        App.post("addCoupan/" + chef + ".json", "code=NED4&type=fixed&percent=4&min_order=10");
        // Dal 2 × 6 + Roti 3 × 2 = 18, which the coupon brings to 14.0.
        Activity home = openCart("order5@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 2,
                dish(chef, "Roti", "2", EVERY_DAY, SERVED), 3);
        CartTest.chooseCoupon(home, "NED4");
        home.findViewById(R.id.btn_apply).performClick();
        App.await(() -> text(home, R.id.txt_totPrice).equals("$14.0"));
        toAddress(home);
        // Coming back from the address must keep the total at 14.0, not take the 4 off a second
        // time.
        home.onBackPressed();
        // Waits for the cart to rebuild, with 2 + 3 = 5 portions.
        App.await(() -> home.findViewById(R.id.txt_totQuantity) != null && text(home, R.id.txt_totQuantity).equals("5"));
        assertEquals("$14.0", text(home, R.id.txt_totPrice));
    }

    // ------------------------------------------------------------ helpers

    /** Schedules the only restaurant for delivery next week and checks out to the address screen. */
    static void toAddress(Activity home) throws Exception {
        schedule(home, 0, NEXT_WEEK, 13, 0);
        chef(home, 0).findViewById(R.id.rb_delivery).performClick();
        home.findViewById(R.id.btn_checkout).performClick();
        // The address screen is ready once its country spinner holds more than one entry.
        App.await(() -> home.findViewById(R.id.sp_Country) != null && ((Spinner) home.findViewById(R.id.sp_Country)).getCount() > 1);
    }

    static void checkout(Activity home, String refusal) {
        // Clears earlier toasts, so the assertion sees only the one this tap raises.
        ShadowToast.reset();
        home.findViewById(R.id.btn_checkout).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }


    static void type(Activity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }


    /** Picks the day and the time (24 h) of the cart's i-th restaurant in its pickers. */
    static void schedule(Activity home, int chef, LocalDate day, int hour, int minute) {
        // Date first, because the time field refuses until a date is set.
        date(home, chef, day);
        time(home, chef, hour, minute);
    }

    static void date(Activity home, int chef, LocalDate day) {
        chef(home, chef).findViewById(R.id.et_DelDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so LocalDate's month is lowered by one.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the app's check of the chosen date, whose toast and field text the callers
        // then read.
        idle();
    }

    static void time(Activity home, int chef, int hour, int minute) {
        chef(home, chef).findViewById(R.id.et_DelTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // hour is 24-hour; the field then shows 12-hour text, so 13:00 becomes "01:00 pm".
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
