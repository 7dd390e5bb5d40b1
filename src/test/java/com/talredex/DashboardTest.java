/*
 * Robolectric tests of a restaurant's dashboard: each navigation tile must open its own fragment,
 * and Back must return to the dashboard; the availability switch is then turned off from the
 * dashboard tile and back on from My Profile. Each switch change is checked three ways: by its
 * toast, by the drawable resource behind the toggle, and by the status field the backend returns
 * for the same user id. The second test relies on App.register returning the id that the profile
 * query needs.
 */
package com.talredex;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import com.talredex.ui.Cheffragments.CouponSection.CouponFragment;
import com.talredex.ui.Cheffragments.addDishSection.FirstAddDishFragment;
import com.talredex.ui.Cheffragments.dashboardSection.DashboardFragment;
import com.talredex.ui.Cheffragments.editProfileSection.FirstEditProfileFragment;
import com.talredex.ui.Cheffragments.myDishesSection.MyDishesFragment;
import com.talredex.ui.Cheffragments.myProfileSection.MyProfileFragment;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.Cheffragments.subscriptionSection.SubScriptionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant's dashboard: its tiles, and the available on/off switch there and in my profile. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void everyRestaurantTileOpensItsScreen() throws Exception {
        Activity home = App.login("restaurant", "tiles@example.com", "secret1");
        // tiles and screens are parallel arrays, so tiles[i] must open screens[i]. A new tile
        // needs an entry at the same index in both arrays.
        int[] tiles = {R.string.my_profile, R.string.st_add_dish, R.string.st_edit_profile, R.string.st_my_dishes,
                R.string.order_history, R.string.st_mnth_subscription, R.string.st_coupon};
        Class<?>[] screens = {MyProfileFragment.class, FirstAddDishFragment.class, FirstEditProfileFragment.class,
                MyDishesFragment.class, OrderHistoryFragment.class, SubScriptionFragment.class, CouponFragment.class};
        // The list holds one item more than the loop taps. That extra item is the st_active switch
        // tile, which changes state instead of opening a screen and is covered by the next test.
        assertEquals(tiles.length + 1, ((RecyclerView) home.findViewById(R.id.rv_category)).getAdapter().getItemCount());
        for (int i = 0; i < tiles.length; i++) {
            App.tapTile(home, tiles[i]);
            assertEquals(screens[i], App.frame(home).getClass());
            // The loop waits until the dashboard is back in the frame before the next tap, so that
            // tapTile searches the restored tile list rather than the screen that is closing.
            home.onBackPressed();
            App.await(() -> App.frame(home) instanceof DashboardFragment);
        }
    }

    @Test
    public void availableSwitchesOffOnTheDashboardAndOnInMyProfile() throws Exception {
        int id = App.register("restaurant", "onoff@example.com", "secret1");
        Activity home = App.login("restaurant", "onoff@example.com", "secret1");
        // A newly registered restaurant must first show the active drawable before the tap that
        // turns it off.
        App.await(() -> drawable(App.tile(home, R.string.st_active).findViewById(R.id.btn_toggle)) == R.drawable.active);
        App.tapTile(home, R.string.st_active);
        App.await(() -> "You are now inactive and your dishes are hidden from customers".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> drawable(App.tile(home, R.string.st_active).findViewById(R.id.btn_toggle)) == R.drawable.deactive_toggle_w);
        // The backend keeps the switch as a status of 0 for off and 1 for on, as the two asserts
        // show.
        assertEquals(0, status(id));

        App.tapTile(home, R.string.my_profile);
        // The switch in My Profile is found by the same btn_toggle id as the tile's switch. It
        // must start in the off state left by the dashboard tap, which shows that both screens
        // read the same backend value.
        View profileToggle = home.findViewById(R.id.btn_toggle);
        App.await(() -> drawable(profileToggle) == R.drawable.deactive_toggle_w);
        profileToggle.performClick();
        App.await(() -> "You are now active and your dishes are shown to customers".equals(ShadowToast.getTextOfLatestToast()));
        App.await(() -> drawable(profileToggle) == R.drawable.active);
        assertEquals(1, status(id));
    }

    /**
     * Posts the user id to myProfile.json and reads response.data.status as an int. It throws if
     * any of those keys is absent.
     */
    private static int status(int id) throws Exception {
        return JsonParser.parseString(App.post("myProfile.json", "user_id=" + id)).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonObject("data").get("status").getAsInt();
    }

    private static int drawable(View view) {
        // Returns 0 when the view has no background, so a comparison in an await simply fails and
        // keeps waiting instead of throwing. Otherwise it returns the resource id the shadow
        // drawable was created from.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
