/*
 * Checks the bell badge, the notification list and incoming pushes on the home screen. The order
 * helper places a real order from another account through App's posts, so the server has a notice
 * for the logged-in side. readOnlyNotice then waits for the badge to read 1, opens the list, taps
 * the single notice, and expects the order's screen with the order id in its arguments. A push
 * test feeds RemoteMessages straight into the messaging service and watches the badge, the posted
 * notification and a forced logout.
 */
package com.talredex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talredex.firebase.MyFirebaseMessagingService;
import com.talredex.ui.Cheffragments.NotificationFragment;
import com.talredex.ui.Cheffragments.orderDetailSec.OrderDetailFragment;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.foodiefragments.foodieOrderDetailSec.ViewOrderListFragment;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unread badge, the notification list and the pushes that reach the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void restaurantReadsANewOrderNoticeAndSeesTheOrder() throws Exception {
        // The order is placed before the restaurant logs in, so the count is already 1 when home
        // loads it.
        int order = order("bell-chef@example.com", "bell-buyer@example.com");
        Activity home = App.login("restaurant", "bell-chef@example.com", "secret1");
        readOnlyNotice(home, "New order #" + order + " from Ann Lee", OrderDetailFragment.class, order);
    }

    @Test
    public void userReadsACompletedOrderNoticeAndSeesTheOrder() throws Exception {
        int order = order("done-chef@example.com", "done-user@example.com");
        // The chef's status change, sent with the chef's credentials, is what produces the user's
        // completed-order notice.
        App.post("changeOrderStatus/" + order + ".json", "order_status=0", "done-chef@example.com:secret1");
        Activity home = App.login("user", "done-user@example.com", "secret1");
        readOnlyNotice(home, "Your order #" + order + " from Ann Lee is completed", ViewOrderListFragment.class, order);
    }

    @Test
    public void pushRefreshesTheBadgeAndChefDeletedLogsOut() throws Exception {
        Activity home = App.login("restaurant", "push-chef@example.com", "secret1");
        TextView badge = home.findViewById(R.id.txt_NotificationBadge);
        assertFalse(badge.isShown());
        order("push-chef@example.com", "push-buyer@example.com");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The badge is hidden before the push and must show 1 after it, so the push is what makes
        // home reload the unread count.
        service.onMessageReceived(new RemoteMessage("server", new RemoteMessage.Notification("Order", "New order")));
        App.await(badge::isShown);
        assertEquals("1", badge.getText().toString());
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 1410; the title-only push below is looked up
        // under the same id.
        Notification shown = shadowOf(manager).getNotification(1410);
        assertEquals("New order", shadowOf(shown).getContentText().toString());
        // a push with a title only is shown too, on a channel that the app has made
        service.onMessageReceived(new RemoteMessage("server", new RemoteMessage.Notification("Order", null)));
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).getNotification(1410).getChannelId()));

        // A push whose text is "Chef Deleted" must log the restaurant out: home finishes, the
        // login type screen starts and user_id is cleared.
        assertTrue(App.exits(() -> service.onMessageReceived(
                new RemoteMessage("server", new RemoteMessage.Notification("Account", "Chef Deleted")))));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginTypeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(0, new CustomSharePrefManager(home).getIntPref("user_id"));
    }

    /** Checks the badge counts one, taps the bell and the notice; then the order opens on the given screen and the badge goes. */
    private static void readOnlyNotice(Activity home, String message, Class<?> screen, int order) throws Exception {
        TextView badge = home.findViewById(R.id.txt_NotificationBadge);
        App.await(badge::isShown);
        assertEquals("1", badge.getText().toString());
        home.findViewById(R.id.img_Notification).performClick();
        App.await(() -> HomeTest.screen(home) instanceof NotificationFragment);
        RecyclerView list = home.findViewById(R.id.rv_notification);
        // The list fills asynchronously; exactly one row is expected because only one order was
        // placed.
        App.await(() -> list.getChildCount() == 1);
        TextView notice = list.getChildAt(0).findViewById(R.id.txt_NotMsg);
        assertEquals(message, notice.getText().toString());
        notice.performClick();
        // Tapping the notice both marks it read, which hides the badge, and opens the order
        // screen, so both are awaited together.
        App.await(() -> !badge.isShown() && screen.isInstance(HomeTest.screen(home)));
        assertEquals(String.valueOf(order), HomeTest.screen(home).getArguments().getString("order_id"));
    }

    /** Another phone: the restaurant publishes a dish, the user puts it in the cart and orders; answers the order id. */
    private static int order(String chefEmail, String userEmail) throws Exception {
        // Both accounts are registered here, so each test gets a fresh restaurant and buyer
        // through its own emails.
        int chef = App.register("restaurant", chefEmail, "secret1"), user = App.register("user", userEmail, "secret1");
        int dish = App.addDish(chef, "dish_name=Dal&category_id=2&price=5");
        // The cart data is a JSON array of dish id and quantity, URL-encoded because it travels
        // inside a form body.
        App.post("addToCart.json", "user_id=" + user + "&cart_data="
                + URLEncoder.encode("[{\"dish_id\":" + dish + ",\"quantity\":1}]", "UTF-8"));
        // The new order's id is read from response.data.order_detail.order_id in insertOrder's
        // answer.
        return data(App.post("insertOrder.json", "user_id=" + user)).getAsJsonObject().getAsJsonObject("order_detail")
                .get("order_id").getAsInt();
    }

    private static JsonElement data(String answer) {
        // Every server answer wraps its payload as response.data; this returns that element
        // without checking its type.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("response").get("data");
    }
}
