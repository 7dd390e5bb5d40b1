/*
 * Robolectric tests for the cart screen. Restaurants and dishes are created through App's server
 * calls, and a user's cart is filled through addToCart.json before the user logs in and opens the
 * cart from img_history. The cart is a RecyclerView of restaurant rows, each holding a nested
 * RecyclerView of dish rows. The chef and dishRow helpers idle the main looper before fetching
 * bound view holders from both levels. Tests tap quantity buttons, coupons and loyalty redemption,
 * then check the quantity, subtotal, discount and total texts.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart of a user and of a guest: dishes per restaurant, quantities, totals, coupons and loyalty points. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * All seven weekdays, URL-encoded by dish into days_of_week[], so every dish is served on
     * whatever day the test runs.
     */
    static final String EVERY_DAY = "Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday";
    /**
     * Serving hours plus a one-hour pre-order, appended unencoded; the spaces are already written
     * as +.
     */
    static final String SERVED = "from_time[]=10:00+AM&to_time[]=09:00+PM&pre_order_time=1&pre_order_type=hour";

    @Test
    public void userSeesDishesPerRestaurantAndChangesQuantities() throws Exception {
        // Two Dal at $6, three Roti at $2 and one Tea at $3 give 6 items and 12 + 6 + 3 = $21. The
        // first restaurant's dishes are in row 0 and the second's in row 1.
        int ann = restaurant("cart1a@example.com", "first_name=Ann");
        int bob = restaurant("cart1b@example.com", "first_name=Bob");
        Activity home = openCart("cart1@example.com", dish(ann, "Dal", "6", EVERY_DAY, SERVED), 2,
                dish(ann, "Roti", "2", EVERY_DAY, SERVED), 3, dish(bob, "Tea", "3", EVERY_DAY, SERVED), 1);
        assertEquals("Ann Lee", text(chef(home, 0), R.id.txt_ChefName));
        assertEquals("Bob Lee", text(chef(home, 1), R.id.txt_ChefName));
        assertEquals("Roti", text(dishRow(home, 0, 1), R.id.txt_OrderDetail));
        assertEquals("3", text(dishRow(home, 0, 1), R.id.txt_meal));
        assertEquals("$2", text(dishRow(home, 0, 1), R.id.txt_price));
        // The dish total is quantity times price, 3 × 2 = 6.0, shown with one decimal while the
        // unit price has none.
        assertEquals("$6.0", text(dishRow(home, 0, 1), R.id.txt_DishTot));
        assertTotals(home, "6", "$21.0");

        // Roti goes from 3 to 4, giving 7 items and 12 + 8 + 3 = $23; the cart badge follows the
        // item count.
        dishRow(home, 0, 1).findViewById(R.id.txt_add).performClick();
        App.await(() -> text(dishRow(home, 0, 1), R.id.txt_meal).equals("4"));
        assertTotals(home, "7", "$23.0");
        assertEquals("7", text(home, R.id.txt_lastBadge));

        // Dal drops to 1, giving 6 + 8 + 3 = $17 over 6 items.
        dishRow(home, 0, 0).findViewById(R.id.txt_minus).performClick();
        App.await(() -> text(dishRow(home, 0, 0), R.id.txt_meal).equals("1"));
        assertTotals(home, "6", "$17.0");

        // Minus on a quantity of 1 removes the dish, and with it the second restaurant's row,
        // leaving 6 + 8 = $14 over 5 items plus a removal toast.
        dishRow(home, 1, 0).findViewById(R.id.txt_minus).performClick();
        App.await(() -> rows(home).getAdapter().getItemCount() == 1);
        assertTotals(home, "5", "$14.0");
        assertEquals("5", text(home, R.id.txt_lastBadge));
        assertEquals("Dish removed from your cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingTheLastDishEmptiesTheCartAndHidesTheBadge() throws Exception {
        int chef = restaurant("cart2c@example.com", "first_name=Cy");
        Activity home = openCart("cart2@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 1);
        // Removing the only dish must show the empty-cart text and hide both the badge and
        // ll_AddCart.
        dishRow(home, 0, 0).findViewById(R.id.txt_minus).performClick();
        App.await(() -> home.findViewById(R.id.txt_NoDataFound).isShown());
        assertEquals("Your cart is empty", text(home, R.id.txt_NoDataFound));
        assertFalse(home.findViewById(R.id.txt_lastBadge).isShown());
        assertFalse(home.findViewById(R.id.ll_AddCart).isShown());
    }

    @Test
    public void guestLogsInFromTheCartIconAndComesBackToTheDishesKeptOnThePhone() throws Exception {
        int chef = restaurant("cart3c@example.com", "first_name=Di");
        // The dishes a guest picked are written into shared preferences under guest_dish_list
        // before the app launches.
        int dal = dish(chef, "Dal", "6", EVERY_DAY, SERVED), roti = dish(chef, "Roti", "2", EVERY_DAY, SERVED);
        App.register("user", "cart3@example.com", "secret1");
        List<DishByCategoryModel.ResponseBean.DataBean> kept = new ArrayList<>();
        // Each pair is a dish id and a quantity: Dal 1, Roti 4.
        for (int[] d : new int[][]{{dal, 1}, {roti, 4}}) {
            DishByCategoryModel.ResponseBean.DataBean bean = new DishByCategoryModel.ResponseBean.DataBean();
            bean.setDish_id(d[0]);
            bean.setAdd_quantity_in_cart(d[1]);
            kept.add(bean);
        }
        new CustomSharePrefManager(App.install()).setGuestDishList("guest_dish_list", kept);
        Activity loginType = App.launch();
        loginType.findViewById(R.id.ll_guestLogin).performClick();
        Activity home = App.follow(loginType);
        // A guest tapping the cart icon gets a login alert; its positive button starts the login
        // flow, which is followed from home's next started activity.
        home.findViewById(R.id.img_history).performClick();
        assertEquals("Please, login first", App.alert());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Activity again = App.start(shadowOf(home).getNextStartedActivity());
        Activity login = App.typeLogin(again, R.id.ll_userLogin, "cart3@example.com", "secret1");
        // Login must start another activity that opens on the cart with the kept dishes: 1 × 6 + 4
        // × 2 = $14 over 5 items.
        App.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity back = App.follow(login);
        App.await(() -> back.findViewById(R.id.rv_orderDetail) != null && dishRow(back, 0, 1) != null);
        assertEquals("Roti", text(dishRow(back, 0, 1), R.id.txt_OrderDetail));
        assertEquals("4", text(dishRow(back, 0, 1), R.id.txt_meal));
        assertTotals(back, "5", "$14.0");
    }

    @Test
    public void userChoosesACouponAndItsDiscountShowsInTheTotals() throws Exception {
        int chef = restaurant("cart4c@example.com", "first_name=Eve");
        // A 10% coupon with a $10 minimum; five Dal at $6 make $30, which qualifies for $3 off and
        // leaves $27.0.
        App.post("addCoupan/" + chef + ".json", "code=EVE10&type=percent&percent=10&min_order=10");
        Activity home = openCart("cart4@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 5);
        chooseCoupon(home, "EVE10");
        assertEquals("EVE10", text(home, R.id.et_CopCode));
        home.findViewById(R.id.btn_apply).performClick();
        App.await(() -> text(home, R.id.txt_disPrice).equals("$3"));
        assertEquals("$27.0", text(home, R.id.txt_totPrice));
        assertFalse(home.findViewById(R.id.btn_apply).isShown());
    }

    @Test
    public void couponRules() throws Exception {
        // Delivery needs a $10 order. Two Dal make $12, below FAY50's $50 minimum but above FAY4's
        // $10.
        int chef = restaurant("cart5c@example.com", "first_name=Fay&delivery_status=yes&min_order=10");
        App.post("addCoupan/" + chef + ".json", "code=FAY50&type=percent&percent=10&min_order=50");
        App.post("addCoupan/" + chef + ".json", "code=FAY4&type=fixed&percent=4&min_order=10");
        Activity home = openCart("cart5@example.com", dish(chef, "Dal", "6", EVERY_DAY, SERVED), 2);
        home.findViewById(R.id.btn_SelectCoupon).performClick();
        App.await(() -> coupons(home) != null && coupons(home).getAdapter() != null);
        // Applying with no coupon ticked is refused with an alert.
        home.findViewById(R.id.txt_apply).performClick();
        assertEquals("Please select a coupon", App.alert());
        // a coupon ticked and then unticked is no choice
        for (int i = 0; i < 2; i++) {
            // Idling first lets the coupon row bind before its checkbox is clicked.
            idle();
            coupons(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        }
        home.findViewById(R.id.txt_apply).performClick();
        assertEquals("Please select a coupon", App.alert());
        home.findViewById(R.id.txt_cancel).performClick();

        // FAY50 can be chosen but is refused on apply, so the total stays at $12.0.
        chooseCoupon(home, "FAY50");
        home.findViewById(R.id.btn_apply).performClick();
        App.await(() -> "Your order must be at least $50 to use this coupon".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("$12.0", text(home, R.id.txt_totPrice));

        home.findViewById(R.id.btn_cancelCoupon).performClick();
        // The fixed coupon takes $4 off, giving 12 − 4 = $8.0, under the $10 delivery minimum.
        // Cancelling it restores $0 off and $12.0.
        chooseCoupon(home, "FAY4");
        home.findViewById(R.id.btn_apply).performClick();
        App.await(() -> text(home, R.id.txt_disPrice).equals("$4"));
        assertEquals("$8.0", text(home, R.id.txt_totPrice));
        // A delivery time and the delivery option are set so that checkout reports the
        // minimum-order message.
        OrderTest.schedule(home, 0, OrderTest.NEXT_WEEK, 13, 0);
        chef(home, 0).findViewById(R.id.rb_delivery).performClick();
        OrderTest.checkout(home, "Your Total price is less than the minimum order price, Please Select more dishes");
        home.findViewById(R.id.btn_cancelCoupon).performClick();
        assertEquals("$0", text(home, R.id.txt_disPrice));
        assertEquals("$12.0", text(home, R.id.txt_totPrice));
    }

    @Test
    public void userRedeemsLoyaltyPoints() throws Exception {
        int chef = restaurant("cart6c@example.com", "first_name=Gus");
        int dal = dish(chef, "Dal", "6", EVERY_DAY, SERVED);
        int user = App.register("user", "cart6@example.com", "secret1");
        // an earlier $60 order, placed from another phone, earned 6 points
        App.post("addToCart.json", "user_id=" + user + "&cart_data=" + URLEncoder.encode("[{\"dish_id\":\"" + dal + "\",\"quantity\":\"10\"}]", "UTF-8"));
        App.post("insertOrder.json", "user_id=" + user + "&applied_loyality_point=0");
        // Three Dal make an $18 cart.
        Activity home = openCart("cart6@example.com", dal, 3);
        assertEquals("6", text(home, R.id.txt_LoyPoint));

        home.findViewById(R.id.btn_redeem).performClick();
        assertEquals("Please enter the loyalty points to redeem", App.alert());
        ((EditText) home.findViewById(R.id.et_RedeemAmt)).setText("7");
        home.findViewById(R.id.btn_redeem).performClick();
        assertEquals("Your entered amount of loyality is greater than Loyality you have", ShadowToast.getTextOfLatestToast());
        assertEquals("$18.0", text(home, R.id.txt_totPrice));

        ((EditText) home.findViewById(R.id.et_RedeemAmt)).setText("5");
        home.findViewById(R.id.btn_redeem).performClick();
        assertEquals("$2", text(home, R.id.txt_disPrice));
        assertEquals("$16.0", text(home, R.id.txt_totPrice));
        assertFalse(home.findViewById(R.id.btn_redeem).isEnabled());
        OrderTest.schedule(home, 0, OrderTest.NEXT_WEEK, 13, 0);
        // With pickup chosen, the stored order must show the $2 redeem discount, no delivery
        // charge and a $16 total.
        chef(home, 0).findViewById(R.id.rb_pickup).performClick();
        home.findViewById(R.id.btn_checkout).performClick();
        App.await(() -> home.findViewById(R.id.txt_orderId) != null);
        // The order id shown after checkout is used to fetch the order as the server stored it.
        String order = App.post("orderDetailForFoodie.json", "user_id=" + user + "&order_id=" + text(home, R.id.txt_orderId));
        assertTrue(order, order.contains("\"discount_by_redeem_point\":\"2\",\"delivery_charge\":\"0\",\"total\":\"16\""));
    }

    // ------------------------------------------------------------ helpers, also for OrderTest

    /** A restaurant whose phone registered it and set these profile fields; returns its id. */
    static int restaurant(String email, String profile) throws Exception {
        // The profile is raw form text appended after user_id, such as
        // first_name=Fay&delivery_status=yes&min_order=10.
        int id = App.register("restaurant", email, "secret1");
        App.post("editChef.json", "user_id=" + id + "&" + profile);
        return id;
    }

    /** A dish that the restaurant's phone added; returns its id. */
    static int dish(int chef, String name, String price, String days, String service) throws Exception {
        // Every dish is posted in category 2; the days are URL-encoded here, while the service
        // text is appended as given.
        return App.addDish(chef, "dish_name=" + name + "&category_id=2&price=" + price
                + "&days_of_week[]=" + URLEncoder.encode(days, "UTF-8") + "&" + service);
    }

    /** Puts dishes (id, quantity, ...) in the user's cart from another phone, logs in and opens the cart. */
    static Activity openCart(String email, int... dishQuantities) throws Exception {
        int user = App.register("user", email, "secret1");
        // The arguments are id and quantity pairs, so (7, 2, 9, 1) builds
        // [{"dish_id":"7","quantity":"2"},{"dish_id":"9","quantity":"1"}] before encoding. An odd
        // count throws ArrayIndexOutOfBoundsException.
        StringBuilder data = new StringBuilder("[");
        for (int i = 0; i < dishQuantities.length; i += 2)
            data.append(i == 0 ? "" : ",").append("{\"dish_id\":\"").append(dishQuantities[i])
                    .append("\",\"quantity\":\"").append(dishQuantities[i + 1]).append("\"}");
        App.post("addToCart.json", "user_id=" + user + "&default_currency=US&cart_data="
                + URLEncoder.encode(data + "]", "UTF-8"));
        // Login comes after the cart is filled, so the cart shown is the server's copy.
        Activity home = App.login("user", email, "secret1");
        home.findViewById(R.id.img_history).performClick();
        // Waits until the first restaurant's first dish row is bound.
        App.await(() -> home.findViewById(R.id.rv_orderDetail) != null && dishRow(home, 0, 0) != null);
        return home;
    }

    /** Opens the coupon list from the cart, ticks the coupon with this code and applies the choice. */
    static void chooseCoupon(Activity home, String code) throws Exception {
        home.findViewById(R.id.btn_SelectCoupon).performClick();
        App.await(() -> coupons(home) != null && coupons(home).getAdapter() != null);
        RecyclerView list = coupons(home);
        // Each row is scrolled to and the looper idled, so its holder is bound before it is read;
        // every row with a matching code is ticked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.txt_couponCode).equals(code))
                row.findViewById(R.id.checkbox).performClick();
        }
        // txt_apply closes the list with the ticked coupon in et_CopCode; the cart's btn_apply
        // must still be tapped to apply it.
        home.findViewById(R.id.txt_apply).performClick();
        idle();
    }

    static RecyclerView coupons(Activity home) {
        return home.findViewById(R.id.rv_coupon);
    }

    static RecyclerView rows(Activity home) {
        return home.findViewById(R.id.rv_chefDetail);
    }

    /** The row of the cart's i-th restaurant, as bound now. */
    static View chef(Activity home, int i) {
        idle();
        // Null when the row is not bound, which the tests' await conditions treat as not ready
        // yet.
        RecyclerView.ViewHolder holder = rows(home).findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    static View dishRow(Activity home, int chef, int dish) {
        View row = chef(home, chef);
        // Dish rows live in a RecyclerView nested in the restaurant row, so both levels must be
        // bound.
        RecyclerView.ViewHolder holder = row == null ? null
                : ((RecyclerView) row.findViewById(R.id.rv_orderDetail)).findViewHolderForAdapterPosition(dish);
        return holder == null ? null : holder.itemView;
    }

    static void assertTotals(Activity home, String quantity, String total) {
        assertEquals(quantity, text(home, R.id.txt_totQuantity));
        // Subtotal and total must be equal, so this check is only for carts with no discount.
        assertEquals(total, text(home, R.id.txt_subTotPrice));
        assertEquals(total, text(home, R.id.txt_totPrice));
    }

    static void idle() {
        // Advances the main looper's clock by 400 ms, running tasks posted with delays up to then,
        // such as pending RecyclerView binds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
