/*
 * Robolectric tests that drive the restaurant side of the app against the backend, from order
 * history through status changes to the order detail. Each test first seeds a restaurant, a dish
 * and one order of two portions through direct posts in placeOrder, then logs the restaurant in
 * and reaches the order list through the app's screens. placeOrder leaves the user and order ids
 * in fields, which tracked() and the assertions read, so it must run first in each test that uses
 * them. rows and detail tap a view, then wait until the list that the tap opens has children, so
 * assertions never read an empty list. pickStatus changes a status through the spinner popup and
 * then polls trackOrder.json as the user would, so the backend is known to have the change before
 * the test goes on.
 */
package com.talredex;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A restaurant's orders: history, status changes, completed orders and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class ChefOrdersTest {

    /**
     * Set only by placeOrder and read by tracked() and the assertions; JUnit builds a new instance
     * for every test method, so nothing carries over between tests.
     */
    private int user, order;

    @Test
    public void historyListsPendingOrdersFromToolbarDrawerAndDashboard() throws Exception {
        // Seeds the order before login so the first history load already contains it.
        placeOrder("hist@chef.com", "hist@user.com");
        Activity home = App.login("restaurant", "hist@chef.com", "secret1");
        View row = rows(home, () -> HomeActivity.img_History.performClick()).getChildAt(0);
        assertEquals(String.valueOf(order), text(row, R.id.txt_orderNo));
        // The order date is the created value posted in placeOrder, while the next line joins the
        // chef_detail order_date and order_time with a single space.
        assertEquals("10-08-2026", text(row, R.id.txt_OrderDate));
        assertEquals("12-08-2026 07:30 PM", text(row, R.id.txt_DelDateTime));
        assertEquals("Pending", text(row, R.id.sp_OrderStatus));
        // Only a pending order exists, so switching to completed orders finds none and the app
        // shows this toast.
        home.findViewById(R.id.btn_Show).performClick();
        assertEquals("There are no completed orders to show", ShadowToast.getTextOfLatestToast());

        // The same list reached from the drawer through Account Info, then Order History.
        row = rows(home, () -> App.drawer(home, "Account Info", "Order History")).getChildAt(0);
        assertEquals(String.valueOf(order), text(row, R.id.txt_orderNo));

        App.drawer(home, "Dashboard");
        // The dashboard tiles exist only after rv_category is in the layout, so the tile tap waits
        // for it.
        App.await(() -> home.findViewById(R.id.rv_category) != null);
        row = rows(home, () -> App.tapTile(home, R.string.order_history)).getChildAt(0);
        assertEquals(String.valueOf(order), text(row, R.id.txt_orderNo));
    }

    @Test
    public void historyWithoutOrdersShowsTheServersMessage() throws Exception {
        // No order is placed for this restaurant, so the history request comes back without rows.
        Activity home = App.login("restaurant", "none@chef.com", "secret1");
        HomeActivity.img_History.performClick();
        App.await(() -> home.findViewById(R.id.txt_NoDataFound) != null
                && "You have no orders yet".equals(text(home, R.id.txt_NoDataFound)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_NoDataFound).getVisibility());
        // With no rows, the button that switches to completed orders is hidden as well.
        assertEquals(View.GONE, home.findViewById(R.id.btn_Show).getVisibility());
    }

    @Test
    public void newStatusShowsInHistoryAndInTheUsersOrders() throws Exception {
        placeOrder("status@chef.com", "status@user.com");
        Activity home = App.login("restaurant", "status@chef.com", "secret1");
        // Position 2 is Processing in the option order that pickStatus asserts: Completed,
        // Pending, Processing, Ready To Pickup.
        pickStatus(home, 2, "Processing");
        View row = rows(home, () -> HomeActivity.img_History.performClick()).getChildAt(0);
        assertEquals("Processing", text(row, R.id.sp_OrderStatus));

        // Clearing the stored preferences lets the login below start as it would on a fresh
        // install.
        new CustomSharePrefManager(home).clear(); // the user's own phone
        Activity user = App.login("user", "status@user.com", "secret1");
        // The user's list shows the status as plain text in txt_orderStatus, not in a spinner as
        // the restaurant's list does.
        row = rows(user, () -> user.findViewById(R.id.txt_OrderHistory).performClick()).getChildAt(0);
        assertEquals(String.valueOf(order), text(row, R.id.txt_orderNo));
        assertEquals("Processing", text(row, R.id.txt_orderStatus));
    }

    @Test
    public void completedOrderMovesToTheCompletedListAndReadsCompletedInDetail() throws Exception {
        placeOrder("done@chef.com", "done@user.com");
        Activity home = App.login("restaurant", "done@chef.com", "secret1");
        // Position 0 is Completed.
        pickStatus(home, 0, "Completed");
        HomeActivity.img_History.performClick();
        // Runs the work posted by the tap before waiting, so the history screen is in place when
        // the condition is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A completed order leaves the pending list, so the no-data line shows and the list has no
        // children.
        App.await(() -> home.findViewById(R.id.txt_NoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_OrderHistory)).getChildCount());
        View row = rows(home, () -> home.findViewById(R.id.btn_Show).performClick()).getChildAt(0);
        assertEquals(String.valueOf(order), text(row, R.id.txt_orderNo));
        // The completed list shows the status in lower case.
        assertEquals("completed", text(row, R.id.txt_OrderTrack));

        home.findViewById(R.id.img_Notification).performClick();
        App.await(() -> home.findViewById(R.id.rv_notification) != null
                && ((RecyclerView) home.findViewById(R.id.rv_notification)).getChildCount() > 0);
        View note = ((RecyclerView) home.findViewById(R.id.rv_notification)).getChildAt(0);
        // The notification names the customer from the first_name and last_name posted in
        // placeOrder.
        assertEquals("New order #" + order + " from Ann Lee", text(note, R.id.txt_NotMsg));
        row = detail(home, () -> note.findViewById(R.id.txt_NotMsg).performClick());
        assertEquals("Dal", text(row, R.id.txt_orderName));
        // The detail reads Complete, not the Completed that the spinner offered.
        assertEquals("Complete", text(row, R.id.txt_OrderStatus));
    }

    @Test
    public void detailFromTheOrderNumber() throws Exception {
        placeOrder("detail@chef.com", "detail@user.com");
        Activity home = App.login("restaurant", "detail@chef.com", "secret1");
        View history = rows(home, () -> HomeActivity.img_History.performClick()).getChildAt(0);
        // Tapping the order number in a history row opens the same detail screen that the
        // notification opens.
        View row = detail(home, () -> history.findViewById(R.id.txt_orderNo).performClick());
        // The customer fields sit outside the dish list, so they are read from the activity and
        // not from the row.
        assertEquals("Ann Lee", text(home, R.id.txt_cusName));
        // Fields join in the order street, city, state, country, zipcode, which differs from the
        // order in which placeOrder posts them.
        assertEquals("Main, Pune, MH, India, 411001", text(home, R.id.txt_address));
        assertEquals("1234567890", text(home, R.id.txt_Phone));
        assertEquals("detail@user.com", text(home, R.id.txt_EmailAdd));
        // is_delivery was false, so the delivery status reads no.
        assertEquals("no", text(home, R.id.txt_DelStatus));
        assertEquals("12-08-2026", text(home, R.id.txt_DelDate));
        assertEquals("07:30 PM", text(home, R.id.txt_DelTime));
        assertEquals("No onions", text(home, R.id.txt_CusMsg));
        // Two portions at 6 give a subtotal of $12; no coupon was applied, so the discount is $0
        // and the total $12 matches total_payed_amount.
        assertEquals("2", text(home, R.id.txt_Quantity));
        assertEquals("$12", text(home, R.id.txt_subTotPrice));
        assertEquals("$0", text(home, R.id.txt_disPrice));
        assertEquals("$12", text(home, R.id.txt_totPrice));
        assertEquals("Dal", text(row, R.id.txt_orderName));
        assertEquals("12-08-2026 07:30 PM", text(row, R.id.txt_orderDate));
        assertEquals("Pending", text(row, R.id.txt_OrderStatus));
        assertEquals("2", text(row, R.id.txt_meal));
        // The dish row shows the unit price of 6, not the line total.
        assertEquals("$6", text(row, R.id.txt_price));
    }

    /** Opens the history, picks the given entry of the first order's status list and waits until the backend has it. */
    private void pickStatus(Activity home, int position, String status) throws Exception {
        // The spinner of the first history row, which is the seeded order.
        View spinner = rows(home, () -> HomeActivity.img_History.performClick()).getChildAt(0).findViewById(R.id.sp_OrderStatus);
        spinner.performClick();
        // The spinner's dropdown opens as a list popup window, which Robolectric records as the
        // latest one.
        ListView list = shadowOf(home.getApplication()).getLatestListPopupWindow().getListView();
        StringBuilder offered = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) offered.append(list.getAdapter().getItem(i)).append(';');
        // Fixes the option order so that the positions callers pass keep naming the statuses they
        // expect.
        assertEquals("Completed;Pending;Processing;Ready To Pickup;", offered.toString());
        // The click goes through the adapter's own view at that position, as a real tap on the
        // dropdown would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals(status, ((TextView) spinner).getText().toString());
        // Matches the raw JSON pair, so the status must be stored exactly as the spinner shows it,
        // case included.
        App.await(() -> tracked().contains("\"order_status\":\"" + status + "\""));
    }

    /** What the user's phone reads about the order. */
    private String tracked() {
        // Wraps any checked failure in an unchecked one, so tracked() needs no throws clause and
        // can sit inside the await condition.
        try {
            return App.post("trackOrder.json", "user_id=" + user + "&order_id=" + order);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps, then waits for the order list that the tap opens to show its rows. */
    private static RecyclerView rows(Activity home, Runnable tap) throws Exception {
        tap.run();
        // Runs the work posted by the tap before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The wait ends only once at least one row is laid out, so getChildAt(0) in the callers
        // has a row to return.
        App.await(() -> ((RecyclerView) home.findViewById(R.id.rv_OrderHistory)).getChildCount() > 0);
        return home.findViewById(R.id.rv_OrderHistory);
    }

    /** Taps, then waits for the order detail and returns its first dish row. */
    private static View detail(Activity home, Runnable tap) throws Exception {
        tap.run();
        // The detail list is absent until the detail screen is attached, so the null check guards
        // the cast.
        App.await(() -> home.findViewById(R.id.rv_orderDetail) != null
                && ((RecyclerView) home.findViewById(R.id.rv_orderDetail)).getChildCount() > 0);
        return ((RecyclerView) home.findViewById(R.id.rv_orderDetail)).getChildAt(0);
    }

    /** A restaurant with a dish, and a user who ordered two of it for pickup, as their phones would. */
    private void placeOrder(String chefEmail, String userEmail) throws Exception {
        // The restaurant is registered first, because its id goes into both the dish and the
        // chef_detail of the order.
        int chef = App.register("restaurant", chefEmail, "secret1");
        int dish = App.addDish(chef, "dish_name=Dal&category_id=1&price=6&currency=USD&food_type=veg");
        user = App.register("user", userEmail, "secret1");
        // The cart must hold the two portions before insertOrder is posted; the JSON is
        // form-encoded so its quotes and brackets survive in the body.
        App.post("addToCart.json", "user_id=" + user + "&default_currency=US&cart_data="
                + enc("[{\"dish_id\":\"" + dish + "\",\"quantity\":\"2\"}]"));
        // One chef_detail entry carries the pickup flag, the message and the date and time that
        // the detail screen later shows.
        String placed = App.post("insertOrder.json", "user_id=" + user + "&cart_id_arr=&chef_detail="
                + enc("[{\"chef_id\":" + chef + ",\"is_delivery\":false,\"message_to_chef\":\"No onions\","
                + "\"order_date\":\"12-08-2026\",\"order_time\":\"07:30 PM\"}]")
                + "&street_address=Main&city=Pune&country=India&state=MH&phone=1234567890&zipcode=411001"
                + "&coupon_detail=" + enc("{\"is_coupon_applied\":false}") + "&currency_type=US&applied_loyality_point=0"
                + "&created=10-08-2026&first_name=Ann&last_name=Lee&email=" + userEmail + "&total_payed_amount=12");
        // The new order id is read from response.data.order_detail.order_id of the insertOrder
        // reply.
        order = JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("data")
                .getAsJsonObject("order_detail").get("order_id").getAsInt();
    }

    /**
     * Form-encodes in UTF-8 so JSON punctuation and spaces reach the server intact.
     */
    private static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }
}
