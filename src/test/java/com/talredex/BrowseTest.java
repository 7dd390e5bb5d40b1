/*
 * Robolectric tests drive the home screen through browsing. They create restaurant accounts and
 * dishes through App's server calls, then log a user in with a delivery location. The user taps
 * dashboard tiles, the category bar, the sort and filter tabs, the map view and the subscribe
 * dialog, and the tests check what the dish list, the markers and the dialogs show. Every screen
 * change goes through open or reload, which wait until the list or map fragment inside
 * FoodieHomeFragment's frame_Container exists with a view, so assertions never read a stale list.
 * The static helpers reach views by walking from the activity's frame fragment to that inner child
 * fragment.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.talredex.ui.foodiefragments.foodieDishDetailSec.FoodieDishDetailFragment;
import com.talredex.ui.foodiefragments.foodieHomeSec.FoodieHomeFragment;
import com.talredex.ui.foodiefragments.foodieHomeSec.HomeMapListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user or guest browses dishes near the delivery location: categories, promotions, sort, filter, map, subscribe. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Delivery latitude and longitude that userAt gives every user; the first expected map marker
     * is this same pair written as text.
     */
    static final double[] CONNAUGHT = {28.6315, 77.2167};

    @Test
    public void userBrowsesACategoryFromTheDashboardAndTheBarAndThePromotions() throws Exception {
        // Dal, in category 2, lists under the Home Food tile. Cake, in category 6 and promoted, is
        // absent there, appears once the loop below ends on the Bakery shortcut, and is the only
        // one of the two under Promotion.
        int chef = chef("b1-chef@example.com", "Connaught Place");
        dish(chef, "B1 Dal", 2, "12", "promotion=no");
        dish(chef, "B1 Cake", 6, "8", "promotion=yes");
        Activity home = userAt("b1-user@example.com");
        open(home, R.string.st_home_food);
        View row = row(home, "B1 Dal");
        assertEquals("Home Food", text(home, R.id.txt_title));
        // The row shows the price string "12" after a dollar sign and a space.
        assertEquals("$ 12", ((TextView) row.findViewById(R.id.txt_PriceStatus)).getText().toString());
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.txt_chefName)).getText().toString());
        assertNull(row(home, "B1 Cake"));

        // The two arrays are parallel: the shortcut at each index must retitle the screen with the
        // string at the same index, so a new category needs an entry in both at the same place.
        int[] bar = {R.id.ll_CatHomeFood, R.id.ll_CatSigFood, R.id.ll_CatCutVeg, R.id.ll_CatTiffSer, R.id.ll_CatPartyOrder, R.id.ll_CatBakery};
        int[] titles = {R.string.st_home_food, R.string.st_signature_dish, R.string.st_cut_veg, R.string.st_tiffin_ser,
                R.string.st_party_order, R.string.st_bakery};
        for (int i = 0; i < bar.length; i++) {
            // txt_CatSel opens the category bar before each shortcut; with a location set it must
            // be visible, unlike in the next test.
            tap(home, R.id.txt_CatSel);
            assertTrue(home.findViewById(R.id.ll_Category).isShown());
            // Copied into a local so the lambda captures an effectively final value instead of the
            // changing loop index.
            int shortcut = bar[i];
            reload(home, () -> tap(home, shortcut));
            assertEquals(home.getString(titles[i]), text(home, R.id.txt_title));
        }
        assertNotNull(row(home, "B1 Cake"));

        // Back on the dashboard so open can find the Promotion tile in rv_category.
        tap(home, R.id.txt_home);
        open(home, R.string.st_promotion);
        assertNotNull(row(home, "B1 Cake"));
        assertNull(row(home, "B1 Dal"));
        assertEquals("Promotion", text(home, R.id.txt_title));
    }

    @Test
    public void withoutALocationTheListWaitsAndAnEmptyResultSaysSo() throws Exception {
        // Logged in without setLocation, so choosing a tile is refused with a toast and the frame
        // never switches to FoodieHomeFragment.
        Activity home = App.login("user", "b1b-user@example.com", "secret1");
        tile(home, R.string.st_bakery);
        assertEquals("Plaese, enter a location", ShadowToast.getTextOfLatestToast());
        assertFalse(frame(home) instanceof FoodieHomeFragment);
        // Without a location the category bar stays hidden even after its toggle is tapped.
        tap(home, R.id.txt_CatSel);
        assertFalse(home.findViewById(R.id.ll_Category).isShown());

        App.setLocation(home, "Connaught", CONNAUGHT[0], CONNAUGHT[1]);
        open(home, R.string.st_bakery);
        // A name matching no dish leaves the empty-list text showing; with no sort opened first,
        // no subscribe dialog is offered.
        filterByName(home, "B1b none such");
        assertTrue(home.findViewById(R.id.txt_listNotFound).isShown());
        assertEquals("No data found", text(home, R.id.txt_listNotFound));
        assertNull(subscribeDialog());
    }

    @Test
    public void sortAndFilterNearbyDishes() throws Exception {
        // Two chefs on different streets give the service range filter a near dish and a far dish
        // to separate.
        int near = chef("s2-near@example.com", "Connaught Place"), far = chef("s2-far@example.com", "Bandra West");
        dish(near, "S2 Kheer", 1, "5", "course=Desert&gluten_status=0");
        dish(near, "S2 Biryani", 1, "20", "course=Main&gluten_status=1");
        dish(far, "S2 Vada", 1, "10", "course=Starter&gluten_status=0");
        Activity home = userAt("s2-user@example.com");
        open(home, R.string.st_signature_dish);
        // The prefix search keeps only this test's three dishes, so dishes that other tests leave
        // on the server cannot change the counts.
        filterByName(home, "S2 ");
        assertEquals(3, names(home, "").size());

        tab(home, 1);
        tap(home, R.id.txt_SortBy);
        // Prices 20, 10 and 5 give Biryani, Vada, Kheer from high to low; the name sort then gives
        // the alphabetical Biryani, Kheer, Vada.
        reload(home, () -> tap(home, R.id.txt_PriceHighToLow));
        assertEquals(List.of("S2 Biryani", "S2 Vada", "S2 Kheer"), names(home, "S2 "));
        tap(home, R.id.txt_SortBy);
        reload(home, () -> tap(home, R.id.txt_NameAtoZ));
        assertEquals(List.of("S2 Biryani", "S2 Kheer", "S2 Vada"), names(home, "S2 "));

        tab(home, 2);
        tap(home, R.id.txt_SerRange);
        // One mile drops Vada, whose chef is at Bandra West; the gluten choice then keeps only
        // Biryani, the one dish posted with gluten_status=1.
        reload(home, () -> tap(home, R.id.txt_SROneMile));
        assertEquals(List.of("S2 Kheer", "S2 Biryani"), names(home, "S2 "));
        tap(home, R.id.txt_GlutnStatus);
        reload(home, () -> tap(home, R.id.txt_GSYes));
        assertEquals(List.of("S2 Biryani"), names(home, "S2 "));
        tap(home, R.id.txt_Course);
        // After Starter the expected list is only Vada, the far gluten-free dish, so the course
        // choice is not expected to combine with the mile and gluten choices made before it.
        reload(home, () -> tap(home, R.id.txt_CorStarter));
        assertEquals(List.of("S2 Vada"), names(home, "S2 "));
    }

    @Test
    public void mapShowsAMarkerPerChefAndAPagerWhoseCardsOpenTheirOwnDish() throws Exception {
        // One dish per chef, both in category 3, listed under the Party Order tile and narrowed by
        // the M2 prefix.
        int one = chef("m2-one@example.com", "Connaught Place"), two = chef("m2-two@example.com", "Hauz Khas");
        dish(one, "M2 Paneer", 3, "9", "");
        dish(two, "M2 Roti", 3, "3", "");
        Activity home = userAt("m2-user@example.com");
        open(home, R.string.st_party_order);
        filterByName(home, "M2 ");
        ViewPager pager = openMap(home);
        // The adapter must hold one card per dish.
        assertEquals(2, pager.getAdapter().getCount());
        // the marker follows the card shown, not the card built beside it
        assertEquals(Set.of("28.6315,77.2167"), markers(home));
        pager.setCurrentItem(1);
        // Moving to the second card must add a second position; await polls until the set holds
        // exactly both.
        App.await(() -> markers(home).equals(Set.of("28.6315,77.2167", "28.5494,77.2001")));
        // each marker opens its own position
        for (Marker marker : map(home).getMarkersForTest()) {
            // Clicking a marker must start an activity whose data is a geo: URI that begins with
            // that marker's own latitude and longitude, followed by a query.
            map(home).clickMarkerForTest(marker);
            assertTrue(shadowOf(home).getNextStartedActivity().getData().toString()
                    .startsWith("geo:" + marker.getPosition().latitude + "," + marker.getPosition().longitude + "?"));
        }

        // Tapping the card's dish image must replace the frame with FoodieDishDetailFragment
        // showing that same dish.
        page(pager, "M2 Paneer").findViewById(R.id.img_Dish).performClick();
        App.await(() -> frame(home) instanceof FoodieDishDetailFragment && "M2 Paneer".equals(text(home, R.id.txt_DishName)));
    }

    @Test
    public void aSearchWithNothingFoundAfterASortOffersTheSubscription() throws Exception {
        // Cut Veg is opened and the sort options on tab 1 are shown before the search; the search
        // then finds nothing and must bring up the subscribe dialog.
        Activity home = userAt("d3-user@example.com");
        open(home, R.string.st_cut_veg);
        tab(home, 1);
        tap(home, R.id.txt_SortBy);
        filterByName(home, "D3 nothing cooked");
        Dialog dialog = subscribeDialog();
        assertEquals("No dishes found here yet. Subscribe and we will tell you when there are some.",
                ((TextView) dialog.findViewById(R.id.txt_subTitle)).getText().toString());
        EditText email = dialog.findViewById(R.id.et_email);
        // The dialog's email field starts with the logged-in user's email.
        assertEquals("d3-user@example.com", email.getText().toString());
        email.setText("d3 not an email");
        // An invalid address is refused with a toast and the dialog stays open; a valid one
        // confirms with a toast and dismisses the dialog.
        dialog.findViewById(R.id.txt_Subscribe).performClick();
        toast("Please enter a valid email");
        assertTrue(dialog.isShowing());
        email.setText("d3-user@example.com");
        dialog.findViewById(R.id.txt_Subscribe).performClick();
        toast("You have subscribed successfully");
        assertFalse(dialog.isShowing());
    }

    // ---------------------------------------------------------------- helpers, also used by DishTest

    /** A restaurant account at a street of the stand-in's places; returns its id. */
    static int chef(String email, String street) throws Exception {
        // Registers first, then posts the profile, so the street and a minimum order of 15 are on
        // the server before any dish is added.
        int id = App.register("restaurant", email, "secret1");
        App.post("editChef.json", "user_id=" + id + "&street_address=" + street + "&min_order=15");
        return id;
    }

    /** The restaurant's phone adds a dish. */
    static void dish(int chef, String name, int category, String price, String more) throws Exception {
        // Nothing here encodes the values, so names and the extra fields must not contain & or =;
        // an empty more leaves a trailing &.
        App.addDish(chef, "dish_name=" + name + "&category_id=" + category + "&price=" + price
                + "&food_type=Veg&short_description=Fresh&currency=USD&" + more);
    }

    /** Logs the user in and sets the delivery location at Connaught Place. */
    static Activity userAt(String email) throws Exception {
        Activity home = App.login("user", email, "secret1");
        // Every user made here shares these coordinates, against which the one-mile filter and the
        // first map marker are expected.
        App.setLocation(home, "Connaught", CONNAUGHT[0], CONNAUGHT[1]);
        return home;
    }

    /** Taps the dashboard tile named by the string. */
    static void tile(Activity home, int name) throws Exception {
        // Waits for the dashboard list, finds the row whose txt_CatItem equals the localized tile
        // name, clicks its ll_whole container, then idles the main looper so work posted by the
        // click runs.
        App.await(() -> home.findViewById(R.id.rv_category) != null);
        App.row(home.findViewById(R.id.rv_category), R.id.txt_CatItem, home.getString(name))
                .findViewById(R.id.ll_whole).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile and waits for its dishes. */
    static void open(Activity home, int name) throws Exception {
        tile(home, name);
        // Done only when the inner list or map fragment exists and has created its view; child
        // returns null while the frame holds anything else.
        App.await(() -> child(home) != null && child(home).getView() != null);
    }

    /**
     * Clicks the tab's own view, so the TabLayout's selection handling runs as it would on a real
     * tap.
     */
    static void tab(Activity home, int position) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(position).view.performClick();
    }

    static void tap(Activity home, int id) {
        home.findViewById(id).performClick();
    }

    /** Does the taps and waits for the dish list they ask for. */
    static void reload(Activity home, Runnable taps) throws Exception {
        // The current inner fragment is kept so the wait can demand a different instance; taps
        // that do not replace the inner fragment never satisfy it.
        Fragment before = child(home);
        taps.run();
        App.await(() -> child(home) != before && child(home) != null && child(home).getView() != null);
    }

    /** Opens the filter tab and the dish name search, and searches for the text. */
    static void filterByName(Activity home, String text) throws Exception {
        tab(home, 2);
        // The dish name field appears only after its option on the filter tab is tapped; the
        // search action, not setText, starts the reload.
        tap(home, R.id.txt_DishName);
        EditText field = home.findViewById(R.id.et_dishName);
        field.setText(text);
        reload(home, () -> field.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
    }

    /** Taps "Map View" until the map shows (the first tap only selects the tab); returns the dish pager. */
    static ViewPager openMap(Activity home) throws Exception {
        // When the first tap only selected the tab, a second tap on the selected tab switches the
        // inner fragment to HomeMapListFragment.
        tab(home, 0);
        if (!(child(home) instanceof HomeMapListFragment))
            tab(home, 0);
        App.await(() -> child(home) instanceof HomeMapListFragment && child(home).getView() != null);
        ViewPager pager = child(home).getView().findViewById(R.id.pager);
        // Measuring and laying out at a fixed 1080 by 600 makes the pager build its card views,
        // which page searches among its children.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        return pager;
    }

    static Set<String> markers(Activity home) {
        // Keys are "lat,lng" built from the doubles' default text, so they match the literal pairs
        // in the tests only when the doubles print the same digits.
        Set<String> at = new HashSet<>();
        for (Marker marker : map(home).getMarkersForTest())
            at.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        return at;
    }

    static GoogleMap map(Activity home) {
        // A one-element array lets the callback store the map, since a lambda cannot assign a
        // local; the result stays null unless getMapAsync calls back before returning.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) child(home).getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** The pager's card that shows the dish. */
    static View page(ViewPager pager, String name) {
        // Only cards the pager has built as children are searched, so a card far from the current
        // item is not found and the AssertionError is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (name.contentEquals(((TextView) pager.getChildAt(i).findViewById(R.id.txt_DishName)).getText()))
                return pager.getChildAt(i);
        }
        throw new AssertionError("no card for " + name);
    }

    /** The fragment in the home screen's frame. */
    static Fragment frame(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The list or map inside the dish screen. */
    static Fragment child(Activity home) {
        Fragment screen = frame(home);
        // Null unless the frame holds an added FoodieHomeFragment, so callers can poll this while
        // screens are still changing.
        return screen instanceof FoodieHomeFragment && screen.isAdded()
                ? screen.getChildFragmentManager().findFragmentById(R.id.frame_Container) : null;
    }

    static RecyclerView list(Activity home) {
        // Null while the inner fragment or its view is missing, which row and names treat as no
        // list.
        return child(home) == null || child(home).getView() == null ? null : child(home).getView().findViewById(R.id.rv_DishList);
    }

    /** The list's row of the dish, or null. */
    static View row(Activity home, String name) {
        return list(home) == null ? null : App.row(list(home), R.id.txt_DishName, name);
    }

    /** The names of the listed dishes that start with the prefix, in list order. */
    static List<String> names(Activity home, String prefix) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(home);
        // A hidden list, as when txt_listNotFound is showing, counts as no names rather than as
        // its stale rows.
        if (list == null || !list.isShown())
            return names;
        App.row(list, R.id.txt_DishName, "");
        // Only rows currently attached as children are read, so dishes scrolled out of the list
        // are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.txt_DishName)).getText().toString();
            if (name.startsWith(prefix))
                names.add(name);
        }
        return names;
    }

    static String text(Activity home, int id) {
        View screen = frame(home) == null ? null : frame(home).getView();
        // The frame's fragment is searched first, so an id that also exists elsewhere in the
        // activity resolves to the current screen's view; otherwise the whole activity is
        // searched.
        TextView view = screen != null && screen.findViewById(id) != null ? screen.findViewById(id) : home.findViewById(id);
        return view.getText().toString();
    }

    /** Waits for the toast, then forgets it. */
    static void toast(String text) throws Exception {
        App.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting stops a later wait for the same text from matching this toast.
        ShadowToast.reset();
    }

    /** The subscribe dialog, when it shows. */
    static Dialog subscribeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Another dialog, or a dismissed subscribe dialog, yields null, so a test can assert that
        // no subscription was offered.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_Subscribe) != null ? dialog : null;
    }
}
