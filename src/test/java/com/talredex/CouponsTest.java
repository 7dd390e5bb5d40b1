/*
 * Robolectric tests for the restaurant's coupon list and its add, edit and delete dialogs, run
 * against the backend. Coupons are seeded by direct addCoupan posts, then openCoupons logs in,
 * taps the dashboard tile and waits for the add button. The fill, pick, type and date helpers set
 * the dialog's fields one at a time, and submit turns the alert that a failed check raises into
 * its string id, so tests compare ids and not message text. The dialog tests add one field per
 * step, and each step shows which check the dialog runs next.
 */
package com.talredex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant's coupons, from the dashboard's Coupons tile: list, add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    // a start late in next month and an end early in the month after: the end's day of month is smaller
    private static final LocalDate START = LocalDate.now().plusMonths(1).withDayOfMonth(28);
    /**
     * Day 28 of next month and day 2 of the month after always exist, so withDayOfMonth never
     * throws; END is later than START even though its day of month, 2, is smaller than START's 28.
     */
    private static final LocalDate END = LocalDate.now().plusMonths(2).withDayOfMonth(2);

    @Test
    public void addedCouponShowsInTheList() throws Exception {
        Activity home = openCoupons("add.coupons@example.com");
        // A new restaurant has no coupons, so the list starts with this message.
        App.await(() -> text(home.findViewById(R.id.txt_NoDataFound)).equals("You have not added any coupons yet"));
        home.findViewById(R.id.btn_AddCoupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Add Coupon", text(dialog.findViewById(R.id.txt_Title)));
        fill(dialog, "Percent", "10", START, END, "10", "100", "5", "ADD10");
        dialog.findViewById(R.id.btn_Submit).performClick();
        App.await(() -> "Your coupon has been added".equals(ShadowToast.getTextOfLatestToast()));
        // The new row appears only once the list reloads after the add.
        View row = row(home, "ADD10");
        assertEquals("10", text(row.findViewById(R.id.txt_Percent)));
        // LocalDate.toString gives the ISO form, year-month-day, and the expiry column shows the
        // same form.
        assertEquals(END.toString(), text(row.findViewById(R.id.txt_Expire)));
        // the list has a row, so no line says it has none
        assertEquals(View.GONE, home.findViewById(R.id.txt_NoDataFound).getVisibility());
    }

    @Test
    public void addDialogStopsOnItsChecksAndTheServersAnswer() throws Exception {
        int chef = App.register("restaurant", "checks.coupons@example.com", "secret1");
        // TAKEN1 is seeded directly so the server already holds the code that the dialog will try
        // to add.
        App.post("addCoupan/" + chef + ".json", "code=TAKEN1&type=Percent&percent=5&min_order=1&max_order=9&no_of_use=1");
        Activity home = openCoupons("checks.coupons@example.com");
        home.findViewById(R.id.btn_AddCoupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing is filled yet, so the coupon type check comes first.
        assertEquals(R.string.error_sel_coupon_type, submit(dialog, home));
        pick(dialog, "Fixed");
        assertEquals(R.string.enter_fixed, submit(dialog, home));
        type(dialog, R.id.et_Fixed, "50");
        // 50 is typed but fixed_amt_validation still fails, as the dialog judges it.
        assertEquals(R.string.fixed_amt_validation, submit(dialog, home));
        pick(dialog, "Percent");
        assertEquals(R.string.enter_percent, submit(dialog, home));
        // 150 fails the percent check, and 10 then passes it.
        type(dialog, R.id.et_Percent, "150");
        assertEquals(R.string.percent_validation, submit(dialog, home));
        type(dialog, R.id.et_Percent, "10");
        assertEquals(R.string.enter_start_date, submit(dialog, home));
        // START is set to END and END to START, so the dates are reversed, but that check runs
        // only after all other fields are filled.
        date(dialog, R.id.et_StartDate, END);
        assertEquals(R.string.enter_end_date, submit(dialog, home));
        date(dialog, R.id.et_EndDate, START);
        assertEquals(R.string.enter_min_order, submit(dialog, home));
        type(dialog, R.id.et_MinOrderTot, "60");
        assertEquals(R.string.enter_max_order, submit(dialog, home));
        type(dialog, R.id.et_MaxOrderTot, "30");
        // A maximum of 30 under a minimum of 60 trips the min/max check.
        assertEquals(R.string.min_order_validation, submit(dialog, home));
        type(dialog, R.id.et_MaxOrderTot, "100");
        assertEquals(R.string.enter_no_of_use, submit(dialog, home));
        type(dialog, R.id.et_NoOfUse, "3");
        assertEquals(R.string.enter_code, submit(dialog, home));
        type(dialog, R.id.et_code, "TAKEN1");
        // Every field is now filled, so only the reversed dates remain.
        assertEquals(R.string.end_date_must_greater_to_end_date, submit(dialog, home));
        // The end is now one day after the start, which was set to END, so the local checks pass
        // and only the server's duplicate-code answer stops the add.
        date(dialog, R.id.et_EndDate, END.plusDays(1));
        dialog.findViewById(R.id.btn_Submit).performClick();
        App.await(() -> "This coupon code already exists".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open after the server refuses, so the input can be corrected.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void addDialogSendsTheChosenTypesAmountAndNoDatesOfAnEarlierDialog() throws Exception {
        // Opening and dismissing an edit dialog loads a coupon's dates; the add dialog after it
        // must start without them.
        Activity home = openCoupons("type.coupons@example.com", "OLD10");
        editDialog(home, "OLD10").dismiss();
        home.findViewById(R.id.btn_AddCoupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Percent and 10 are typed first, then switched to Fixed 50, so the amount sent is the one
        // for the type chosen last.
        fill(dialog, "Percent", "10", null, null, "60", "100", "5", "FIX50");
        pick(dialog, "Fixed");
        type(dialog, R.id.et_Fixed, "50");
        // No dates are filled, and the edit dialog's dates did not carry over, so the start date
        // check stops it.
        assertEquals(R.string.enter_start_date, submit(dialog, home));
        date(dialog, R.id.et_StartDate, START);
        date(dialog, R.id.et_EndDate, END);
        dialog.findViewById(R.id.btn_Submit).performClick();
        App.await(() -> "Your coupon has been added".equals(ShadowToast.getTextOfLatestToast()));
        // The list shows the fixed amount in the same column as a percent.
        assertEquals("50", text(row(home, "FIX50").findViewById(R.id.txt_Percent)));
    }

    @Test
    public void editedCouponShowsInTheList() throws Exception {
        Activity home = openCoupons("edit.coupons@example.com", "EDIT10");
        Dialog dialog = editDialog(home, "EDIT10");
        assertEquals("Edit Coupon", text(dialog.findViewById(R.id.txt_Title)));
        // The edit dialog opens with the stored type, start date and number of uses already
        // filled.
        assertEquals("Percent", ((Spinner) dialog.findViewById(R.id.sp_Type)).getSelectedItem().toString());
        assertEquals(START.toString(), text(dialog.findViewById(R.id.et_StartDate)));
        assertEquals("5", text(dialog.findViewById(R.id.et_NoOfUse)));
        type(dialog, R.id.et_Percent, "15");
        dialog.findViewById(R.id.btn_Submit).performClick();
        App.await(() -> "Your coupon has been updated".equals(ShadowToast.getTextOfLatestToast()));
        // The EDIT10 row is already in the list, so the wait is on the new value 15 rather than on
        // the code.
        App.await(() -> App.find(home.findViewById(R.id.rv_coupon), "15") != null);
        assertEquals("15", text(row(home, "EDIT10").findViewById(R.id.txt_Percent)));
    }

    @Test
    public void deletedCouponLeavesTheListOnlyWhenConfirmed() throws Exception {
        int chef = App.register("restaurant", "delete.coupons@example.com", "secret1");
        App.post("addCoupan/" + chef + ".json", "code=GONE10&type=Percent&percent=10&min_order=10&max_order=100&no_of_use=5");
        Activity home = openCoupons("delete.coupons@example.com");
        row(home, "GONE10").findViewById(R.id.img_Delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you really want to delete this Coupon?", App.alert());
        // Cancelling sends nothing, so the server still lists the coupon.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(App.post("getAllCoupans/" + chef + ".json", "").contains("GONE10"));
        row(home, "GONE10").findViewById(R.id.img_Delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.await(() -> "Coupon deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> App.find(home.findViewById(R.id.rv_coupon), "GONE10") == null);
        // With its only coupon gone, the server returns the no-coupons message for this
        // restaurant.
        assertTrue(App.post("getAllCoupans/" + chef + ".json", "").contains("You have not added any coupons yet"));
    }

    private static Activity openCoupons(String email) throws Exception {
        Activity home = App.login("restaurant", email, "secret1");
        // The Coupons tile exists only after the dashboard has drawn it.
        App.await(() -> App.find(home.getWindow().getDecorView(), "Coupons") != null);
        App.tap(home, "Coupons");
        App.await(() -> home.findViewById(R.id.btn_AddCoupon) != null);
        return home;
    }

    /** The coupon list of a new restaurant that has one percent coupon with this code, from START to END. */
    private static Activity openCoupons(String email, String code) throws Exception {
        // Registers a new restaurant so its list holds just this coupon.
        int chef = App.register("restaurant", email, "secret1");
        App.post("addCoupan/" + chef + ".json", "code=" + code + "&type=Percent&percent=10&start_date=" + START
                + "&expire=" + END + "&min_order=10&max_order=100&no_of_use=5");
        return openCoupons(email);
    }

    private static Dialog editDialog(Activity home, String code) throws Exception {
        row(home, code).findViewById(R.id.img_Edit).performClick();
        // Runs the posted work, so the edit dialog is showing before it is taken as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The list row that shows the code, once the list has it. */
    private static View row(Activity home, String code) throws Exception {
        // Waits until the list exists and some view in it shows the code.
        App.await(() -> home.findViewById(R.id.rv_coupon) != null && App.find(home.findViewById(R.id.rv_coupon), code) != null);
        // The view showing the code is taken to be a direct child of the row.
        return (View) App.find(home.findViewById(R.id.rv_coupon), code).getParent();
    }

    private static void fill(Dialog dialog, String kind, String amount, LocalDate start, LocalDate end, String min,
                             String max, String uses, String code) {
        pick(dialog, kind);
        // The amount goes into the field that belongs to the chosen type.
        type(dialog, kind.equals("Percent") ? R.id.et_Percent : R.id.et_Fixed, amount);
        // A null start skips both dates, which lets a test leave them empty on purpose.
        if (start != null) {
            date(dialog, R.id.et_StartDate, start);
            date(dialog, R.id.et_EndDate, end);
        }
        type(dialog, R.id.et_MinOrderTot, min);
        type(dialog, R.id.et_MaxOrderTot, max);
        type(dialog, R.id.et_NoOfUse, uses);
        type(dialog, R.id.et_code, code);
    }

    /** Submits the dialog and returns the string id of the error it shows. */
    private static int submit(Dialog dialog, Activity home) {
        // The alert is then the latest dialog, so dismissing it leaves the coupon dialog open for
        // the next step.
        dialog.findViewById(R.id.btn_Submit).performClick();
        String error = App.alert();
        ShadowDialog.getLatestDialog().dismiss();
        // Checks the known messages in turn; an alert that matches none fails the test.
        for (int id : new int[]{R.string.error_sel_coupon_type, R.string.enter_percent, R.string.percent_validation,
                R.string.enter_fixed, R.string.fixed_amt_validation, R.string.enter_start_date, R.string.enter_end_date,
                R.string.enter_min_order, R.string.enter_max_order, R.string.min_order_validation,
                R.string.enter_no_of_use, R.string.enter_code, R.string.end_date_must_greater_to_end_date})
            if (home.getString(id).equals(error))
                return id;
        throw new AssertionError("no check stopped it: " + error);
    }

    private static void pick(Dialog dialog, String kind) {
        Spinner type = dialog.findViewById(R.id.sp_Type);
        // The helper takes list positions 1 and 2 to hold Percent and Fixed; the looper is idled
        // so the selection listener runs.
        type.setSelection(kind.equals("Percent") ? 1 : 2, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Taps the date field and picks the date in its picker. */
    private static void date(Dialog dialog, int id, LocalDate date) {
        dialog.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate's count from 1, so the month is reduced
        // by one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the chosen date reaches the field before the next step reads or
        // submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
