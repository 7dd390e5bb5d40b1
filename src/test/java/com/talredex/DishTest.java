/*
 * Robolectric tests of a customer's view of dishes. They cover favourites from the dish list, the
 * map's card pager, the dish detail and the chef profile; the cart for a logged-in user (checked
 * on the backend) and for a guest (checked in shared preferences); and reviews. Each test first
 * seeds a restaurant at Connaught Place and its dishes through browse, then filters the home list
 * by a short tag, so that dishes left by other tests stay out of the counts. Most checks wait on
 * screen state or toasts with App.await, because taps trigger backend calls whose results land
 * later. Backend checks post to the same endpoints the app uses and read the JSON with Gson.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.foodiefragments.foodieChefProfileSec.FoodieChefProfileFragment;
import com.talredex.ui.foodiefragments.foodieDishDetailSec.FoodieDishDetailFragment;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.talredex.BrowseTest.chef;
import static com.talredex.BrowseTest.dish;
import static com.talredex.BrowseTest.filterByName;
import static com.talredex.BrowseTest.frame;
import static com.talredex.BrowseTest.list;
import static com.talredex.BrowseTest.names;
import static com.talredex.BrowseTest.open;
import static com.talredex.BrowseTest.openMap;
import static com.talredex.BrowseTest.page;
import static com.talredex.BrowseTest.row;
import static com.talredex.BrowseTest.text;
import static com.talredex.BrowseTest.toast;
import static com.talredex.BrowseTest.userAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A dish and its chef: favourites, the cart from the lists, the map and the detail, reviews, the chef's profile. */
@RunWith(RobolectricTestRunner.class)
public class DishTest {

    @Test
    public void userFavouritesADishFromTheListTheMapTheDetailAndTheChefProfile() throws Exception {
        // Seeds two dishes priced 7 and 2 in category 4 and leaves the list filtered to names
        // starting "F4 ".
        Activity home = browse(userAt("f4-user@example.com"), "F4", 4, R.string.st_tiffin_ser, "F4 Tikka", "7", "F4 Naan", "2");
        // The user id is needed only for the backend favourites query below.
        int user = App.register("user", "f4-user@example.com", "secret1");
        row(home, "F4 Tikka").findViewById(R.id.img_fav).performClick();
        toast("Dish added to your favourites");
        assertEquals(R.mipmap.red_heart, heart(row(home, "F4 Tikka")));
        assertTrue(favourites(user).contains("F4 Tikka"));
        row(home, "F4 Tikka").findViewById(R.id.img_fav).performClick();
        toast("Dish removed from your favourites");
        // Removing the favourite turns the list row's heart back to the grey drawable.
        assertEquals(R.mipmap.favourite_g, heart(row(home, "F4 Tikka")));

        // a card's heart follows the backend, tap after tap (on the second card)
        ViewPager pager = openMap(home);
        page(pager, "F4 Naan").findViewById(R.id.img_fav).performClick();
        toast("Dish added to your favourites");
        // Tikka was removed above, so after this tap only Naan may be in the backend favourites.
        assertTrue(favourites(user).contains("F4 Naan") && !favourites(user).contains("F4 Tikka"));
        // On a map card, a favourite shows fav_w instead of the red_heart used in the list row.
        assertEquals(R.mipmap.fav_w, heart(page(pager, "F4 Naan")));
        page(pager, "F4 Naan").findViewById(R.id.img_fav).performClick();
        toast("Dish removed from your favourites");
        assertEquals(R.mipmap.favourite_g, heart(page(pager, "F4 Naan")));

        // Tapping a card's image opens the dish detail. detail waits until that screen shows this
        // dish's name.
        page(pager, "F4 Naan").findViewById(R.id.img_Dish).performClick();
        View detail = detail(home, "F4 Naan");
        assertEquals(R.mipmap.favourite_g, heart(detail));
        detail.findViewById(R.id.img_fav).performClick();
        toast("Dish added to your favourites");
        assertEquals(R.mipmap.red_heart, heart(detail));

        detail.findViewById(R.id.rl_chef).performClick();
        RecyclerView dishes = chefProfile(home).findViewById(R.id.rv_DishDesList);
        // The chef's dishes are told apart by price: "$7" is F4 Tikka, seeded above at price 7.
        App.await(() -> App.row(dishes, R.id.txt_dishPrice, "$7") != null);
        App.row(dishes, R.id.txt_dishPrice, "$7").findViewById(R.id.txt_AddFav).performClick();
        toast("Dish added to your favourites");
        assertTrue(favourites(user).contains("F4 Tikka"));
    }

    @Test
    public void aGuestIsAskedToLogInToKeepAFavourite() throws Exception {
        // A guest session is seeded the same way, but no account exists, so a favourite cannot be
        // kept.
        Activity home = browse(guestAt(), "G4", 4, R.string.st_tiffin_ser, "G4 Puri", "3");
        row(home, "G4 Puri").findViewById(R.id.img_fav).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please, login first", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Accepting the prompt must start the login-type screen, pass "home_food_list" as its
        // title extra, and finish home.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted click work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home_food_list", next.getStringExtra("title"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void userChangesTheCartFromTheListTheMapAndTheDetail() throws Exception {
        // This extra dish belongs to the same c5-chef that browse reuses, and it is in the same
        // category. Its "X5" name keeps it out of the "C5 " filter, which is why the list and the
        // map each count 2.
        dish(chef("c5-chef@example.com", "Connaught Place"), "X5 Upma", 5, "5", "");
        Activity home = browse(userAt("c5-user@example.com"), "C5", 5, R.string.st_cut_veg, "C5 Idli", "4", "C5 Dosa", "6");
        int user = App.register("user", "c5-user@example.com", "secret1");
        // relist waits for a new adapter, because adding to the cart rebuilds the list before the
        // row shows its quantity.
        relist(home, () -> row(home, "C5 Idli").findViewById(R.id.btn_AddCart).performClick());
        assertEquals("1", badge(home));
        assertEquals("1", quantity(row(home, "C5 Idli")));
        assertEquals(2, names(home, "").size());
        row(home, "C5 Idli").findViewById(R.id.txt_add).performClick();
        App.await(() -> "2".equals(badge(home)));
        row(home, "C5 Idli").findViewById(R.id.txt_minus).performClick();
        // Each + or − on the row changes the badge by one: 1 to 2, then back to 1.
        App.await(() -> "1".equals(badge(home)));
        row(home, "C5 Idli").findViewById(R.id.txt_minus).performClick();
        toast("Dish removed from your cart");
        // The last − removes the dish, the badge hides so badge() returns null, and the backend
        // cart holds none.
        assertNull(badge(home));
        assertEquals(0, inCart(user, "C5 Idli"));

        // the map shows the list's dishes after the cart changed there
        ViewPager pager = openMap(home);
        assertEquals(2, pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        // a card's "-" right after its Add reaches the backend, and a removed dish's card offers Add again
        remap(pager, () -> page(pager, "C5 Idli").findViewById(R.id.btn_AddCart).performClick());
        toast("Dish added to your cart");
        page(pager, "C5 Idli").findViewById(R.id.txt_minus).performClick();
        toast("Dish removed from your cart");
        assertEquals(0, inCart(user, "C5 Idli"));
        // After the dish is removed, its card shows Add again instead of the quantity controls.
        assertEquals(View.VISIBLE, page(pager, "C5 Idli").findViewById(R.id.btn_AddCart).getVisibility());
        remap(pager, () -> page(pager, "C5 Idli").findViewById(R.id.btn_AddCart).performClick());
        toast("Dish added to your cart");
        remap(pager, () -> page(pager, "C5 Idli").findViewById(R.id.txt_add).performClick());
        toast("Dish added to your cart");
        // Add and then + give Idli a quantity of 2. Dosa is still absent, so the badge equals 2.
        assertEquals("2", badge(home));
        assertEquals(2, inCart(user, "C5 Idli"));
        assertEquals(0, inCart(user, "C5 Dosa"));

        page(pager, "C5 Dosa").findViewById(R.id.img_Dish).performClick();
        View detail = detail(home, "C5 Dosa");
        detail.findViewById(R.id.btn_AddCart).performClick();
        toast("Dish added to your cart");
        // Reading the badge waits until the latest dialog is closed, since the add from the detail
        // shows a dialog while it runs.
        App.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Badge 3 is 2 Idli plus 1 Dosa.
        assertEquals("3", badge(home));
        detail.findViewById(R.id.txt_add).performClick();
        // + brings Dosa to 2 and the badge to 4. The − below returns them to 1 and 3.
        App.await(() -> "4".equals(badge(home)) && "2".equals(quantity(detail)));
        detail.findViewById(R.id.txt_minus).performClick();
        App.await(() -> "3".equals(badge(home)) && "1".equals(quantity(detail)));
        assertEquals(1, inCart(user, "C5 Dosa"));
        home.onBackPressed();
        // Back returns to the list, which must now show the Dosa quantity set in the detail.
        App.await(() -> row(home, "C5 Dosa") != null);
        assertEquals("1", quantity(row(home, "C5 Dosa")));
    }

    @Test
    public void aGuestsCartStaysOnThePhone() throws Exception {
        Activity home = browse(guestAt(), "H5", 5, R.string.st_cut_veg, "H5 Poha", "3", "H5 Bhel", "2");
        // A guest's cart is read from shared preferences through the app's own manager.
        CustomSharePrefManager prefs = new CustomSharePrefManager(home);
        row(home, "H5 Poha").findViewById(R.id.btn_AddCart).performClick();
        assertEquals("1", badge(home));
        row(home, "H5 Poha").findViewById(R.id.txt_add).performClick();
        assertEquals("2", badge(home));
        // Index 0 holds Poha, the only dish added so far, with quantity 2.
        assertEquals(2, prefs.getGuestDishList("guest_dish_list").get(0).getAdd_quantity_in_cart());

        ViewPager pager = openMap(home);
        assertEquals("2", badge(home));
        page(pager, "H5 Bhel").findViewById(R.id.img_Dish).performClick();
        detail(home, "H5 Bhel").findViewById(R.id.btn_AddCart).performClick();
        assertEquals("3", badge(home));
        // Two entries (Poha ×2, Bhel ×1) give a stored total of 3, which matches the badge.
        assertEquals(2, prefs.getGuestDishList("guest_dish_list").size());
        assertEquals(3, prefs.getIntPref("total_dish_count_in_cart"));
    }

    @Test
    public void dishDetailShowsTheDishItsChefAReviewAndWhenItIsAvailable() throws Exception {
        // The extra form fields give the detail a long description, ingredients, days and a
        // pre-order time to show.
        dish(chef("e6-chef@example.com", "Connaught Place"), "E6 Thali", 2, "11",
                "long_description=A full meal&ingredients=Rice&days_of_week[]=Monday,Friday&pre_order_time=2&pre_order_type=Hour");
        int critic = App.register("user", "e6-critic@example.com", "secret1");
        // The review is posted directly to the backend by a second user, so the detail must load
        // it from there.
        App.post("addReview.json", "user_id=" + critic + "&dish_id=" + dishId("E6 Thali") + "&rating=4&description=Lovely");
        Activity home = userAt("e6-user@example.com");
        open(home, R.string.st_home_food);
        // The trailing space in the tag keeps names such as "E60…" out of the filtered list.
        filterByName(home, "E6 ");
        row(home, "E6 Thali").findViewById(R.id.img_Dish).performClick();
        View detail = detail(home, "E6 Thali");
        assertEquals("Fresh", text(home, R.id.txt_ShortDes));
        assertEquals("A full meal", text(home, R.id.txt_LongDes));
        assertEquals("Rice", text(home, R.id.txt_Ingredients));
        assertEquals("Ann Lee", text(home, R.id.txt_chefName));
        assertEquals("$11", text(home, R.id.txt_Price));
        assertEquals("$15", text(home, R.id.txt_DeliveryPrice));
        assertEquals("Lovely", text(home, R.id.txt_ReviewDes));
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rbar_Review)).getRating(), 0);
        assertEquals("Monday", text(home, R.id.txt_DishAva));
        assertEquals("2 Hour", text(home, R.id.txt_PreOrder));
        assertTrue(detail.findViewById(R.id.btn_AddCart).isShown());
    }

    @Test
    public void aReviewNeedsARatingAndAFewWordsAndShowsOnTheDetailAfter() throws Exception {
        Activity home = browse(userAt("r7-user@example.com"), "R7", 6, R.string.st_bakery, "R7 Halwa", "5");
        row(home, "R7 Halwa").findViewById(R.id.img_Dish).performClick();
        // The review dialog is opened from the dish detail and is the latest dialog when it is
        // read.
        detail(home, "R7 Halwa").findViewById(R.id.btn_addReview).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        EditText words = review.findViewById(R.id.et_review);
        words.setText("Rich and warm");
        review.findViewById(R.id.btn_Submit).performClick();
        // The rating is checked before the description: with words but no rating, the rating
        // message comes first.
        assertEquals("Please give a rating", App.alert());
        ((RatingBar) review.findViewById(R.id.rbar_Review)).setRating(4);
        words.setText("");
        review.findViewById(R.id.btn_Submit).performClick();
        // Once a rating is set, an empty description gives the second message.
        assertEquals("Please enter a description", App.alert());
        words.setText("Rich and warm");
        review.findViewById(R.id.btn_Submit).performClick();
        toast("Thank you for your review");
        assertFalse(review.isShowing());

        home.onBackPressed();
        App.await(() -> row(home, "R7 Halwa") != null);
        row(home, "R7 Halwa").findViewById(R.id.img_Dish).performClick();
        View detail = detail(home, "R7 Halwa");
        assertEquals("Rich and warm", text(home, R.id.txt_ReviewDes));
        // The chef rating bar shows 4, the rating of the one review just submitted.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rbar_Chef)).getRating(), 0);
    }

    @Test
    public void theChefsProfileOpensFromTheDetailAndTheChefCanBeAFavourite() throws Exception {
        Activity home = browse(userAt("p8-user@example.com"), "P8", 6, R.string.st_bakery, "P8 Lassi", "3", "P8 Kulfi", "4");
        // The email matches the chef that browse created for tag "P8", so this call gives that
        // chef's id.
        int chef = App.register("restaurant", "p8-chef@example.com", "secret1");
        int user = App.register("user", "p8-user@example.com", "secret1");
        row(home, "P8 Lassi").findViewById(R.id.img_Dish).performClick();
        detail(home, "P8 Lassi").findViewById(R.id.rl_chef).performClick();
        View profile = chefProfile(home);
        assertEquals("Ann", text(home, R.id.txt_ChefName));
        assertEquals("Ann Dishes", text(home, R.id.txt_ChefNameSec));
        // The chef has the two dishes seeded above, Lassi and Kulfi.
        assertEquals("2 Dishes Shared", text(home, R.id.txt_NoOfShare));
        profile.findViewById(R.id.img_fav).performClick();
        toast("Restaurant added to your favourites");
        // A favourite chef is shown by a background on ll_favBg, and removing the favourite clears
        // it to null.
        assertNotNull(profile.findViewById(R.id.ll_favBg).getBackground());
        // The backend returns chef_id as a quoted string, so the match includes the quotes.
        assertTrue(App.post("myFavouriteChef.json", "user_id=" + user).contains("\"chef_id\":\"" + chef + "\""));
        profile.findViewById(R.id.img_fav).performClick();
        toast("Restaurant removed from your favourites");
        assertNull(profile.findViewById(R.id.ll_favBg).getBackground());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A restaurant at Connaught Place adds the dishes (name and price pairs) to the category; on home, the
     * user or guest then opens the tile and searches for the tag the names start with.
     */
    static Activity browse(Activity home, String tag, int category, int tile, String... dishes) throws Exception {
        // The chef email comes from the lowercased tag, so a test can work out the same chef by
        // its email. Dishes are name and price pairs, so an odd count throws at dishes[i + 1].
        int chef = chef(tag.toLowerCase() + "-chef@example.com", "Connaught Place");
        for (int i = 0; i < dishes.length; i += 2)
            dish(chef, dishes[i], category, dishes[i + 1], "");
        open(home, tile);
        // A space is added after the tag, so "C5" matches "C5 Idli" but not a name that only
        // starts with "C5".
        filterByName(home, tag + " ");
        return home;
    }

    /** A guest from the login-type screen, with the delivery location set. */
    static Activity guestAt() throws Exception {
        // Starts at the login-type screen, taps the guest option, and continues to the activity
        // that tap starts.
        Activity type = App.launch();
        type.findViewById(R.id.ll_guestLogin).performClick();
        Activity home = App.follow(type);
        // Sets the delivery location to the Connaught coordinates shared with BrowseTest, so the
        // seeded restaurant's dishes are offered.
        App.setLocation(home, "Connaught", BrowseTest.CONNAUGHT[0], BrowseTest.CONNAUGHT[1]);
        return home;
    }

    /** Waits for the dish detail of the dish and returns its screen. */
    static View detail(Activity home, String name) throws Exception {
        // Requiring the matching dish name avoids returning a detail view that is still showing an
        // earlier dish, or a fragment whose view is not yet made.
        App.await(() -> frame(home) instanceof FoodieDishDetailFragment && frame(home).getView() != null
                && name.equals(text(home, R.id.txt_DishName)));
        return frame(home).getView();
    }

    static View chefProfile(Activity home) throws Exception {
        // The dish count text is used as the sign that the chef data has loaded, since it is empty
        // until then.
        App.await(() -> frame(home) instanceof FoodieChefProfileFragment && frame(home).getView() != null
                && ((TextView) frame(home).getView().findViewById(R.id.txt_NoOfShare)).getText().length() > 0);
        return frame(home).getView();
    }

    /** Does the taps on the list and waits until it is shown again. */
    static void relist(Activity home, Runnable taps) throws Exception {
        // Adapter identity is compared, so this returns only once the list has been given a new
        // adapter. A change that reuses the old adapter would never end this wait.
        RecyclerView.Adapter<?> before = list(home).getAdapter();
        taps.run();
        App.await(() -> list(home).getAdapter() != before);
    }

    /** Does the taps on a map card and waits until the cards are built again. */
    static void remap(ViewPager pager, Runnable taps) throws Exception {
        // Same rule for the map: the pager must receive a new PagerAdapter after the taps.
        PagerAdapter before = pager.getAdapter();
        taps.run();
        App.await(() -> pager.getAdapter() != before);
    }

    static int heart(View card) {
        // Returns the resource id the heart's drawable was created from, so each test compares it
        // with the expected R.mipmap entry.
        return shadowOf(((ImageView) card.findViewById(R.id.img_fav)).getDrawable()).getCreatedFromResId();
    }

    static String quantity(View card) {
        return ((TextView) card.findViewById(R.id.txt_Quantity)).getText().toString();
    }

    /** The cart badge's number, or null when it is hidden. */
    static String badge(Activity home) {
        TextView badge = home.findViewById(R.id.txt_lastBadge);
        // isShown is false if the badge or any of its parents is hidden, which is how an empty
        // cart looks.
        return badge.isShown() ? badge.getText().toString() : null;
    }

    static String favourites(int user) throws Exception {
        // Returns the raw JSON body, so a favourite is found by searching for the dish name in it.
        return App.post("myFavouriteDish.json", "user_id=" + user);
    }

    /** How many of the dish the user's cart on the backend holds. */
    static int inCart(int user, String name) throws Exception {
        // The cart is grouped by chef, so the loop searches each chef's dishes_detail in turn.
        JsonObject data = JsonParser.parseString(App.post("cartPageForLoggedUser.json", "user_id=" + user)).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonObject("data");
        for (JsonElement chef : data.getAsJsonArray("chef_bise_data")) {
            for (JsonElement dish : chef.getAsJsonObject().getAsJsonArray("dishes_detail")) {
                // The first dish whose name matches gives its quantity. A dish not found in any
                // group gives 0.
                if (name.equals(dish.getAsJsonObject().get("dish_name").getAsString()))
                    return dish.getAsJsonObject().get("quantity").getAsInt();
            }
        }
        return 0;
    }

    static int dishId(String name) throws Exception {
        // Looks up the dish with user 0, an empty category and a name filter, and takes the first
        // result's dish_id. It throws if no dish matches.
        return JsonParser.parseString(App.post("getDishByCategorieId.json", "user_id=0&category_id=&filter_by_dish_name=" + name))
                .getAsJsonObject().getAsJsonObject("response").getAsJsonArray("data").get(0).getAsJsonObject().get("dish_id").getAsInt();
    }
}
