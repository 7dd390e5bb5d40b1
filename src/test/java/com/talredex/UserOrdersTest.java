/*
 * Tests the user's order screens against the backend. Data is set up straight through the API:
 * shop registers a restaurant, its dish and a user. order posts the user's cart and a pickup order
 * and returns the order id, and setStatus changes an order's status as the restaurant would, over
 * HTTP with Basic credentials. Each test then logs the user in and drives the loyalty, history,
 * order detail and tracking screens. Lists are checked through rows, which idles the main looper
 * before counting children.
 */
package com.talredex;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talredex.ui.Cheffragments.completeOrderDetailSec.CompleteOrderDetailFragment;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.foodiefragments.foodieLoyalitySec.LoyaltyFragment;
import com.talredex.ui.foodiefragments.foodieOrderDetailSec.ViewOrderListFragment;
import com.talredex.ui.foodiefragments.foodieTrackOrderSec.TrackOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's orders: loyalty points, order history, an order's detail and its tracking. */
@RunWith(RobolectricTestRunner.class)
public class UserOrdersTest {

    @Test
    public void loyaltyPageShowsThePointsTheOrdersGained() throws Exception {
        // One order of 2 × 25 = 50, for which the page below shows 5 points.
        order(shop("loyal", "25"), 2, 0);
        Activity home = App.login("user", "loyal@example.com", "secret1");
        App.drawer(home, home.getString(R.string.acc_info), home.getString(R.string.loyality_points));
        assertTrue(App.frame(home) instanceof LoyaltyFragment);
        assertEquals("5", text(home, R.id.txt_points));
        assertEquals("You have gained 5 Loyalty Points", text(home, R.id.txt_GainLoyPoint));
        App.frame(home).getView().findViewById(R.id.txt_OrderHistory).performClick();
        assertTrue(App.frame(home) instanceof OrderHistoryFragment);
    }

    @Test
    public void orderHistoryListsOpenOrdersAndShowsTheCompletedOnes() throws Exception {
        int[] shop = shop("history", "8");
        int done = order(shop, 1, 0);
        int open = order(shop, 3, 0);
        // Status 0 completes the first order: the history lists only the open one, and btn_Show
        // opens the completed ones.
        setStatus("history", done, 0);
        Activity home = history("history@example.com");
        assertEquals(1, rows(home, R.id.rv_OrderHistory));
        assertEquals(String.valueOf(open), text(home, R.id.txt_orderNo));
        assertEquals("Pending", text(home, R.id.txt_orderStatus));
        home.findViewById(R.id.btn_Show).performClick();
        assertTrue(App.frame(home) instanceof CompleteOrderDetailFragment);
        assertEquals(String.valueOf(done), text(home, R.id.txt_orderNo));
        assertEquals("completed", text(home, R.id.txt_OrderTrack));
    }

    @Test
    public void emptyOrderHistorySaysSoAndHasNoCompletedOrders() throws Exception {
        Activity home = App.login("user", "noorders@example.com", "secret1");
        home.findViewById(R.id.txt_OrderHistory).performClick();
        App.await(() -> "You have not placed any orders yet".equals(text(home, R.id.txt_NoDataFound)));
        assertFalse(home.findViewById(R.id.btn_Show).isShown());
    }

    @Test
    public void viewOrderShowsItsDishesAmountsDiscountPointsAndStatus() throws Exception {
        int[] shop = shop("viewer", "12");
        order(shop, 2, 0);
        // The second order applies 2 loyalty points, shown as a $1.0 discount: 2 × 12 = 24, less
        // 1, gives 23.
        int order = order(shop, 2, 2);
        Activity home = history("viewer@example.com");
        // Row 0 is the latest order, as the order_id argument checked next confirms.
        App.tapRow(home, R.id.rv_OrderHistory, 0, R.id.txt_orderNo);
        assertTrue(App.frame(home) instanceof ViewOrderListFragment);
        assertEquals(String.valueOf(order), App.frame(home).getArguments().getString("order_id"));
        App.await(() -> rows(home, R.id.rv_orderDetail) == 1);
        assertEquals("viewer dish", text(home, R.id.txt_orderName));
        assertEquals("2", text(home, R.id.txt_meal));
        assertEquals("$12", text(home, R.id.txt_price));
        assertEquals("$24", text(home, R.id.txt_subTotPrice));
        assertEquals("$1.0", text(home, R.id.txt_disPrice));
        assertEquals("$23", text(home, R.id.txt_totPrice));
        assertEquals("2", text(home, R.id.txt_LoyPoint));
        assertEquals("Pending", text(home, R.id.txt_orderStatus));
        // Orders here are placed with is_delivery false, so the date label reads the pick-up form.
        assertEquals("Pick-up Date", text(home, R.id.delDate));
    }

    @Test
    public void trackOrderFollowsTheStatusTheRestaurantSets() throws Exception {
        int order = order(shop("tracker", "9"), 3, 0);
        Activity home = history("tracker@example.com");
        App.tapRow(home, R.id.rv_OrderHistory, 0, R.id.txt_OrderTrack);
        assertTrue(App.frame(home) instanceof TrackOrderFragment);
        App.await(() -> rows(home, R.id.rv_trackOrder) == 1);
        assertEquals("Pending", text(home, R.id.txt_orderStatus));
        assertEquals("tracker dish", text(home, R.id.txt_Name));
        assertEquals("3", text(home, R.id.txt_Quantity));
        // Status 3 shows as Ready To Pickup; the tracking screen is reopened from the history to
        // load the new status.
        setStatus("tracker", order, 3);
        home.findViewById(R.id.txt_OrderHistory).performClick();
        App.await(() -> rows(home, R.id.rv_OrderHistory) == 1);
        App.tapRow(home, R.id.rv_OrderHistory, 0, R.id.txt_OrderTrack);
        assertTrue(App.frame(home) instanceof TrackOrderFragment);
        App.await(() -> "Ready To Pickup".equals(text(home, R.id.txt_orderStatus)));
    }

    /** Logs in and opens the order history from the bottom bar, once its rows are there. */
    private static Activity history(String email) throws Exception {
        Activity home = App.login("user", email, "secret1");
        home.findViewById(R.id.txt_OrderHistory).performClick();
        // The rows are awaited too, because the list fills only after the fragment appears.
        App.await(() -> App.frame(home) instanceof OrderHistoryFragment
                && rows(home, R.id.rv_OrderHistory) > 0);
        return home;
    }

    /** A restaurant <name>chef@example.com with the dish "<name> dish", and a user <name>@example.com: {chef, dish, user}. */
    private static int[] shop(String name, String price) throws Exception {
        int chef = App.register("restaurant", name + "chef@example.com", "secret1");
        // The array is read by position everywhere: 0 is the chef, 1 the dish, 2 the user.
        return new int[]{chef, App.addDish(chef, "dish_name=" + name + "+dish&category_id=1&price=" + price + "&food_type=veg"), App.register("user", name + "@example.com", "secret1")};
    }

    /** The user's phone puts the dish in the cart and orders it for pickup; returns the order's id. */
    private static int order(int[] shop, int quantity, int points) throws Exception {
        // cart_data is a one-entry JSON array, URL-encoded into the form body.
        App.post("addToCart.json", "user_id=" + shop[2] + "&default_currency=USD&cart_data="
                + encode("[{\"dish_id\":\"" + shop[1] + "\",\"quantity\":\"" + quantity + "\"}]"));
        // An empty cart_id_arr and one chef_detail entry marked for pickup; points is the number
        // of loyalty points to apply.
        String placed = App.post("insertOrder.json", "user_id=" + shop[2] + "&cart_id_arr=" + encode("[]")
                + "&chef_detail=" + encode("[{\"chef_id\":\"" + shop[0] + "\",\"is_delivery\":\"false\",\"message_to_chef\":\"\","
                + "\"order_date\":\"2030-01-10\",\"order_time\":\"10:00 AM\"}]")
                + "&coupon_detail=" + encode("{\"is_coupon_applied\":\"false\"}") + "&applied_loyality_point=" + points
                + "&first_name=Ann&last_name=Lee&email=a%40example.com&phone=1234567890&street_address=Main&city=Pune"
                + "&state=Delhi&country=India&zipcode=110001&currency_type=US&created=");
        // The id sits at response.data.order_detail.order_id in the reply.
        return JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("data")
                .getAsJsonObject("order_detail").get("order_id").getAsInt();
    }

    /** The restaurant's phone sets the order's status (its order list's position), signed in with Basic credentials. */
    private static void setStatus(String name, int order, int status) throws Exception {
        // The base URL comes from the talredex.api system property, so the run must set it.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("talredex.api")
                + "/restaurant/api/users/changeOrderStatus/" + order + ".json").openConnection();
        connection.setDoOutput(true);
        // The header carries base64 of "email:password" for the restaurant shop registered.
        connection.setRequestProperty("Authorization", "Basic "
                + Base64.getEncoder().encodeToString((name + "chef@example.com:secret1").getBytes(StandardCharsets.UTF_8)));
        // Writing a body with setDoOutput(true) makes HttpURLConnection send a POST.
        connection.getOutputStream().write(("order_id=" + order + "&order_status=" + status).getBytes(StandardCharsets.UTF_8));
        // Reading the reply completes the request, and the test requires "status":1 in it.
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1"));
    }

    private static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    private static int rows(Activity home, int id) {
        // Idles first, so loaded rows are laid out; the count is of laid-out children, and 0 while
        // the list is absent.
        App.idle();
        RecyclerView list = home.findViewById(id);
        return list == null ? 0 : list.getChildCount();
    }
}
