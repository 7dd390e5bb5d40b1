/*
 * Robolectric tests of the user's profile menu, run against a live server. Each test registers or
 * logs in a user, opens a tile and checks fields, toasts or alert dialogs. Tiles are addressed by
 * their position in rv_category: 0 opens my profile, 1 favourite dishes, 2 favourite chefs and 3
 * order history. myProfile and openAccount wait until their screens hold server data before a test
 * reads them. alertAfter takes the message of the next dialog a step shows and dismisses it, so
 * checks can run one after another.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.foodiefragments.foodieChefProfileSec.FoodieChefProfileFragment;
import com.talredex.ui.foodiefragments.foodieEditProfileSec.FoodieEditProfileFragment;
import com.talredex.ui.foodiefragments.foodieFavChefSec.FoodieFavChefFragment;
import com.talredex.ui.foodiefragments.foodieFavDishSec.FoodieFavDishFragment;
import com.talredex.ui.foodiefragments.foodieUpdateAccDetSec.FoodieUpdateAccountFragment;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user's profile menu and the screens its tiles open: my profile, account, favourites. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void profileTilesOpenTheirScreens() throws Exception {
        Activity home = App.login("user", "profile.tiles@example.com", "secret1");
        // The order of the classes matches tile positions 0 to 3.
        Class<?>[] screens = {FoodieEditProfileFragment.class, FoodieFavDishFragment.class,
                FoodieFavChefFragment.class, OrderHistoryFragment.class};
        for (int i = 0; i < screens.length; i++) {
            tile(home, i);
            // Checks that the fragment App.frame gives back is of the class expected for tile i.
            assertTrue(screens[i].isInstance(App.frame(home)));
        }
    }

    @Test
    public void myProfileShowsTheAccountAndChangesThePasswordTwice() throws Exception {
        Activity home = myProfile("pass@example.com");
        assertEquals("Ann Lee", text(home, R.id.et_Name));
        assertEquals("1234567890", text(home, R.id.et_Phone));
        assertEquals("pass@example.com", text(home, R.id.et_Email));
        assertEquals("0", text(home, R.id.txt_loyPoint));
        App.changePassword(home, R.id.btn_ChangePass, "secret1", "secret2", "secret2");
        App.await(() -> "Your password has been changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, the next await would pass at once on the first toast, which has the
        // same text.
        ShadowToast.reset();
        // the new password is the old one of the next change
        App.changePassword(home, R.id.btn_ChangePass, "secret2", "secret3", "secret3");
        App.await(() -> "Your password has been changed successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePasswordRefusesWrongOldShortAndMismatchedPasswords() throws Exception {
        Activity home = myProfile("passcheck@example.com");
        // Cases in turn: a wrong old password, an empty old password, a 3-character new one below
        // the 6 minimum, a confirmation that differs, and an empty confirmation.
        assertEquals("Old password is incorrect", alertAfter(() -> App.changePassword(home, R.id.btn_ChangePass, "wrong11", "secret2", "secret2")));
        assertEquals("Please enter your password", alertAfter(() -> App.changePassword(home, R.id.btn_ChangePass, "", "secret2", "secret2")));
        assertEquals("Password must be 6 to 30 characters long", alertAfter(() -> App.changePassword(home, R.id.btn_ChangePass, "secret1", "abc", "abc")));
        assertEquals("Passwords do not match", alertAfter(() -> App.changePassword(home, R.id.btn_ChangePass, "secret1", "secret2", "secret9")));
        assertEquals("Please confirm your password", alertAfter(() -> App.changePassword(home, R.id.btn_ChangePass, "secret1", "secret2", "")));
    }

    @Test
    public void referAFriendSendsTheInvitationAndCatchesBadEmails() throws Exception {
        // Registering this address first lets the invitation hit the "already registered" branch.
        App.register("user", "known@example.com", "secret1");
        Activity home = myProfile("referrer@example.com");
        home.findViewById(R.id.btn_Refer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please enter a valid email address", alertAfter(() -> refer(dialog, "friend-at-example")));
        refer(dialog, "known@example.com");
        App.await(() -> "Your friend is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // After a rejection the dialog stays open so another address can be entered.
        assertTrue(dialog.isShowing());
        refer(dialog, "friend@example.com");
        App.await(() -> "Your invitation has been sent".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateAccountIsPrefilledAndTheChangeShowsInMyProfile() throws Exception {
        Activity home = myProfile("update@example.com");
        openAccount(home);
        assertEquals("Ann", text(home, R.id.et_FstName));
        assertEquals("Lee", text(home, R.id.et_lstName));
        assertEquals("update@example.com", text(home, R.id.et_EmailAdd));
        // A fresh account shows India in the country spinner.
        assertEquals("India", selected(home, R.id.sp_Country));
        ((EditText) home.findViewById(R.id.et_FstName)).setText("Maya");
        // Country index 2 is United Kingdom, as checked after the reload. Idling after it lets the
        // state spinner refill for that country before index 2, Scotland, is picked.
        spinner(home, R.id.sp_Country).setSelection(2);
        App.idle();
        spinner(home, R.id.sp_State).setSelection(2);
        App.idle();
        assertEquals("Scotland", selected(home, R.id.sp_State));
        home.findViewById(R.id.btn_Update).performClick();
        // Updating returns to my profile, and the wait ends once the name shows the change.
        App.await(() -> App.frame(home) instanceof FoodieEditProfileFragment && "Maya Lee".equals(text(home, R.id.et_Name)));
        assertEquals("Your profile has been updated", ShadowToast.getTextOfLatestToast());
        openAccount(home);
        assertEquals("Maya", text(home, R.id.et_FstName));
        assertEquals("United Kingdom", selected(home, R.id.sp_Country));
        // the saved state is shown, and a change of the phone alone keeps it
        assertEquals("Scotland", selected(home, R.id.sp_State));
        ((EditText) home.findViewById(R.id.et_PhoneNo)).setText("5551234");
        home.findViewById(R.id.btn_Update).performClick();
        App.await(() -> App.frame(home) instanceof FoodieEditProfileFragment && "5551234".equals(text(home, R.id.et_Phone)));
        // The profile is read straight from the server to prove the state was saved, not just
        // shown, and the body is the failure message.
        int id = new CustomSharePrefManager(home).getIntPref("user_id");
        String profile = App.post("userProfile/" + id + ".json", "user_id=" + id);
        assertTrue(profile, profile.contains("\"state\":\"Scotland\""));
    }

    @Test
    public void updateAccountChecksTheFieldsInTurn() throws Exception {
        Activity home = myProfile("updatecheck@example.com");
        openAccount(home);
        ((EditText) home.findViewById(R.id.et_FstName)).setText("");
        // The fields are checked in order: first name, then phone, then zip. Each field is fixed
        // before the next case, so only the next rule can fire.
        assertEquals("Please enter your first name", alertAfter(() -> home.findViewById(R.id.btn_Update).performClick()));
        ((EditText) home.findViewById(R.id.et_FstName)).setText("Maya");
        ((EditText) home.findViewById(R.id.et_PhoneNo)).setText("123");
        // "123" is below the 7-digit minimum, and the "1234567" below just meets it.
        assertEquals("Phone number must have at least 7 digits", alertAfter(() -> home.findViewById(R.id.btn_Update).performClick()));
        ((EditText) home.findViewById(R.id.et_PhoneNo)).setText("1234567");
        ((EditText) home.findViewById(R.id.et_ZipCode)).setText("1");
        // A one-character zip is below the 3-character minimum.
        assertEquals("Zip code must be at least 3 characters long", alertAfter(() -> home.findViewById(R.id.btn_Update).performClick()));
        // A failed check keeps the update screen open.
        assertTrue(App.frame(home) instanceof FoodieUpdateAccountFragment);
    }

    @Test
    public void favouriteChefsListOpensTheChefsProfile() throws Exception {
        int chef = App.register("restaurant", "favchef@example.com", "secret1");
        int user = App.register("user", "chefs@example.com", "secret1");
        // The chef is made a favourite through the API before login, so the list loads with it.
        App.post("favoriteUnfavoriteChef.json", "user_id=" + user + "&chef_id=" + chef);
        Activity home = App.login("user", "chefs@example.com", "secret1");
        tile(home, 2);
        App.await(() -> ((RecyclerView) home.findViewById(R.id.rv_DishList)).getChildCount() == 1);
        App.tapRow(home, R.id.rv_DishList, 0, R.id.ll_ChefProfile);
        assertTrue(App.frame(home) instanceof FoodieChefProfileFragment);
        // The chef id reaches the profile fragment as a String argument under "chef_id".
        assertEquals(String.valueOf(chef), App.frame(home).getArguments().getString("chef_id"));
        App.await(() -> "Ann".equals(text(home, R.id.txt_ChefName)));
        View badge = home.findViewById(R.id.ll_favBg);
        assertNotNull(badge.getBackground()); // a chef on this list is a favourite
        home.findViewById(R.id.img_fav).performClick();
        App.await(() -> "Restaurant removed from your favourites".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the favourite clears the badge background that the earlier check found set.
        assertNull(badge.getBackground());
    }

    @Test
    public void emptyFavouriteListsSayWhy() throws Exception {
        Activity home = App.login("user", "nofav@example.com", "secret1");
        tile(home, 2);
        // Tile 2 is tried first, then tile 1, and each empty list shows its own message.
        App.await(() -> "You have no favourite restaurants yet".equals(text(home, R.id.txt_listNotFound)));
        tile(home, 1);
        App.await(() -> "You have no favourite dishes yet".equals(text(home, R.id.txt_listNotFound)));
    }

    @Test
    public void favouriteDishesListAddsToTheCartAndChangesTheQuantity() throws Exception {
        int chef = App.register("restaurant", "favdish@example.com", "secret1");
        // A price of 12 is shown as "$ 12".
        int dish = App.addDish(chef, "dish_name=Fav+Paneer&category_id=1&price=12&food_type=veg");
        int user = App.register("user", "dishes@example.com", "secret1");
        App.post("favoriteUnfavoriteDish.json", "user_id=" + user + "&dish_id=" + dish);
        Activity home = App.login("user", "dishes@example.com", "secret1");
        tile(home, 1);
        App.await(() -> ((RecyclerView) home.findViewById(R.id.rv_DishList)).getChildCount() == 1);
        assertEquals("Fav Paneer", text(home, R.id.txt_DishName));
        assertEquals("$ 12", text(home, R.id.txt_PriceStatus));
        // A later adapter that is not this same instance shows that the list was rebuilt.
        RecyclerView.Adapter<?> before = ((RecyclerView) home.findViewById(R.id.rv_DishList)).getAdapter();
        App.tapRow(home, R.id.rv_DishList, 0, R.id.btn_AddCart);
        // the list reloads once the cart has the dish
        App.await(() -> ((RecyclerView) home.findViewById(R.id.rv_DishList)).getAdapter() != before);
        assertEquals("Dish added to your cart", ShadowToast.getTextOfLatestToast());
        assertTrue(home.findViewById(R.id.ll_CartQuantity).isShown());
        assertEquals("1", text(home, R.id.txt_Quantity));
        App.tapRow(home, R.id.rv_DishList, 0, R.id.txt_add);
        // txt_add raises the quantity to 2, and the test waits for the badge to show it before
        // reading the row.
        App.await(() -> "2".equals(text(home, R.id.txt_lastBadge)));
        assertEquals("2", text(home, R.id.txt_Quantity));
    }

    /** Opens the profile menu from the bottom bar and taps one of its tiles. */
    private static void tile(Activity home, int tile) {
        home.findViewById(R.id.txt_profile).performClick();
        // Taps the ll_whole view inside the row at position tile.
        App.tapRow(home, R.id.rv_category, tile, R.id.ll_whole);
    }

    /**
     * Logs in with secret1 and opens tile 0. The email field stays empty until the profile answer
     * arrives, so waiting on it means every field is filled.
     */
    private static Activity myProfile(String email) throws Exception {
        Activity home = App.login("user", email, "secret1");
        tile(home, 0);
        App.await(() -> !text(home, R.id.et_Email).isEmpty());
        return home;
    }

    /**
     * Waits for the update fragment and for the country adapter to be set, then idles so the
     * spinner selections settle before they are read.
     */
    private static void openAccount(Activity home) throws Exception {
        home.findViewById(R.id.txt_AccDetail).performClick();
        App.await(() -> App.frame(home) instanceof FoodieUpdateAccountFragment
                && spinner(home, R.id.sp_Country).getAdapter() != null);
        App.idle();
    }

    private static void refer(Dialog dialog, String email) {
        ((EditText) dialog.findViewById(R.id.et_FrndEmail)).setText(email);
        dialog.findViewById(R.id.btn_Submit).performClick();
    }

    /**
     * Lets the lambdas passed to alertAfter throw checked exceptions, which Runnable does not
     * allow.
     */
    interface Step {
        void run() throws Exception;
    }

    /** The message of the alert that the step shows. */
    private static String alertAfter(Step step) throws Exception {
        // Keeping the previous dialog means an old alert is never taken for the new one. Requiring
        // android.R.id.message waits for a dialog with a message view.
        Dialog before = ShadowDialog.getLatestDialog();
        step.run();
        App.await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        // Dismissed so the alert does not stay over the screen for later taps.
        alert.dismiss();
        return message;
    }

    private static Spinner spinner(Activity home, int id) {
        return home.findViewById(id);
    }

    private static String selected(Activity home, int id) {
        // The spinner's selected view is cast to TextView to read the shown entry.
        return ((TextView) spinner(home, id).getSelectedView()).getText().toString();
    }
}
