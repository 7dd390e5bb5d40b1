/*
 * Covers the home screen reached as a restaurant, a user and a guest. Each test logs in through
 * App or enters as a guest, then drives the drawer, toolbar and bottom bar and checks which
 * fragment fills R.id.frame. The helpers screen, open, opens and tap all idle the main looper
 * before reading the fragment, so pending transactions are committed first. The guest tests also
 * check the login prompt, and the path that returns a guest who logs in to the screen they asked
 * for.
 */
package com.talredex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talredex.ui.Cheffragments.blogListSection.BlogFragment;
import com.talredex.ui.Cheffragments.contactUsSec.ContactUsFragment;
import com.talredex.ui.Cheffragments.dashboardSection.DashboardFragment;
import com.talredex.ui.Cheffragments.myProfileSection.MyProfileFragment;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.commonFragments.CommonWebViewFragment;
import com.talredex.ui.foodiefragments.feedbackSec.FeedbackFragment;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.foodiefragments.foodieEditProfileSec.FoodieEditProfileFragment;
import com.talredex.ui.foodiefragments.foodieLoyalitySec.LoyaltyFragment;
import com.talredex.ui.foodiefragments.foodieProfileSection.FoodieProfileFragment;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen of each login type: what it loads and shows, the drawer, toolbar and bottom bar, and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void restaurantHomeLoadsAndKeepsItsOwnProfile() throws Exception {
        Activity home = App.login("restaurant", "home-chef@example.com", "secret1");
        CustomSharePrefManager prefs = new CustomSharePrefManager(home);
        // Home loads the profile asynchronously, so the test waits for profile_list to be stored
        // before reading it; a restaurant reads it through getProfileListValue, while a user reads
        // it through getUserProfileList.
        App.await(() -> prefs.getProfileListValue("profile_list") != null);
        assertEquals("home-chef@example.com", prefs.getProfileListValue("profile_list").get(0).getEmail());
        assertEquals("Ann", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertTrue(screen(home) instanceof DashboardFragment);
        // The foodie bottom bar is hidden for a restaurant but shown for a user and a guest; the
        // bell is hidden only for a guest.
        assertFalse(home.findViewById(R.id.ll_bottomFoodie).isShown());
        assertTrue(home.findViewById(R.id.img_Notification).isShown());
    }

    @Test
    public void userHomeLoadsItsProfileAndOpensOnTheDashboard() throws Exception {
        Activity home = App.login("user", "home-user@example.com", "secret1");
        CustomSharePrefManager prefs = new CustomSharePrefManager(home);
        App.await(() -> prefs.getUserProfileList("profile_list") != null);
        // The stored user_id must be the id of the first profile in the list that home loaded.
        assertEquals(prefs.getIntPref("user_id"), prefs.getUserProfileList("profile_list").get(0).getId());
        assertTrue(screen(home) instanceof DashboardFragment);
        assertTrue(home.findViewById(R.id.ll_bottomFoodie).isShown());
        assertTrue(home.findViewById(R.id.img_Notification).isShown());
    }

    @Test
    public void guestHomeHasNoBellNorLogOff() throws Exception {
        Activity home = guestHome();
        assertTrue(screen(home) instanceof DashboardFragment);
        assertTrue(home.findViewById(R.id.ll_bottomFoodie).isShown());
        assertFalse(home.findViewById(R.id.img_Notification).isShown());
        // A guest's drawer has five groups, which is how the count distinguishes it from a
        // logged-in drawer.
        assertEquals(5, ((ExpandableListView) home.findViewById(R.id.navigationmenu)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void restaurantDrawerAndToolbarOpenTheirScreens() throws Exception {
        Activity home = App.login("restaurant", "nav-chef@example.com", "secret1");
        opens(home, MyProfileFragment.class, "Account Info/My Profile", OrderHistoryFragment.class, "Account Info/Order History",
                ContactUsFragment.class, "Write Us/Contact Us", DashboardFragment.class, "Dashboard");
        // For a restaurant the toolbar's img_history opens order history, while for a user the
        // same view opens the cart.
        home.findViewById(R.id.img_history).performClick();
        assertTrue(screen(home) instanceof OrderHistoryFragment);
    }

    @Test
    public void userDrawerToolbarAndBottomBarOpenTheirScreens() throws Exception {
        Activity home = App.login("user", "nav-user@example.com", "secret1");
        opens(home, FoodieEditProfileFragment.class, "Account Info/My Profile", OrderHistoryFragment.class, "Account Info/Order History",
                LoyaltyFragment.class, "Account Info/Loyalty Points", BlogFragment.class, "Blogs",
                FeedbackFragment.class, "Write Us/Feedback", ContactUsFragment.class, "Write Us/Contact Us");
        // Each bottom-bar tap replaces the fragment, and tap returns the class that fills the
        // frame afterwards.
        assertEquals(FoodieProfileFragment.class, tap(home, R.id.txt_profile));
        assertEquals(OrderHistoryFragment.class, tap(home, R.id.txt_OrderHistory));
        assertEquals(BlogFragment.class, tap(home, R.id.txt_blog));
        assertEquals(DashboardFragment.class, tap(home, R.id.txt_home));
        assertEquals(NewAddCartFragment.class, tap(home, R.id.img_history));
    }

    @Test
    public void guestIsAskedToLogInForWhatNeedsAnAccount() throws Exception {
        Activity home = guestHome();
        assertEquals(BlogFragment.class, open(home, "Blogs"));
        assertEquals(ContactUsFragment.class, open(home, "Write Us", "Contact Us"));
        App.drawer(home, "Account Info");
        // The first alert comes from the Account Info tap; each later pass answers the alert
        // raised by the previous tap. The trailing 0 only answers the last alert, from
        // img_history, without tapping again. Every refusal leaves Contact Us in the frame.
        for (int id : new int[]{R.id.txt_profile, R.id.txt_OrderHistory, R.id.img_history, 0}) {
            assertEquals("Please, login first", App.alert());
            App.answer(false);
            if (id != 0)
                assertEquals(ContactUsFragment.class, tap(home, id));
        }
        // Refusing the login prompt never leaves the home screen.
        assertFalse(home.isFinishing());
    }

    @Test
    public void guestWhoLogsInComesBackWhereTheyWereGoing() throws Exception {
        App.register("user", "back-to@example.com", "secret1");
        Activity home = guestHome();
        home.findViewById(R.id.txt_profile).performClick();
        // Accepting the prompt finishes the guest's home and starts the login type screen, from
        // which the user logs in.
        App.answer(true);
        assertTrue(home.isFinishing());
        Intent loginType = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginTypeActivity.class.getName(), loginType.getComponent().getClassName());
        Activity choice = App.start(loginType);
        Activity login = App.typeLogin(choice, R.id.ll_userLogin, "back-to@example.com", "secret1");
        App.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity userHome = App.follow(login);
        // The new home must open on FoodieProfileFragment, the profile screen the guest tapped
        // before logging in, instead of the dashboard.
        App.await(() -> screen(userHome) instanceof FoodieProfileFragment);
    }

    @Test
    public void companyPagesOpenOnTheirAddressesForARestaurant() throws Exception {
        pagesOpenOnTheirAddresses(App.login("restaurant", "pages-chef@example.com", "secret1"));
    }

    @Test
    public void companyPagesOpenOnTheirAddressesForAUser() throws Exception {
        pagesOpenOnTheirAddresses(App.login("user", "pages-user@example.com", "secret1"));
    }

    private static void pagesOpenOnTheirAddresses(Activity home) {
        // Each row gives the drawer group, the child row and the address ending the page must
        // load; the toolbar title must equal the child row's text.
        String[][] pages = {{"Company Policy", "Terms & Conditions", "termandconditionsforapp"},
                {"Company Policy", "Privacy Policy", "privacypolicyforapp"},
                {"About Us", "Company Information", "companyinformationforapp"},
                {"About Us", "FAQ", "faqforapp"}, {"About Us", "How It Works", "howitworksforapp"}};
        for (String[] page : pages) {
            assertEquals(CommonWebViewFragment.class, open(home, page[0], page[1]));
            WebView web = home.findViewById(R.id.webview);
            // Only the end of the URL is compared, so the check holds for any server base address.
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/" + page[2]));
            assertEquals(page[1], ((TextView) home.findViewById(R.id.txt_title)).getText().toString());
        }
    }

    @Test
    public void backStepsToTheDashboardThenAsksAndLeaves() throws Exception {
        Activity home = App.login("user", "back-user@example.com", "secret1");
        tap(home, R.id.txt_blog);
        // The first Back from another screen returns to the dashboard without asking; only Back on
        // the dashboard raises the quit question.
        home.onBackPressed();
        assertTrue(screen(home) instanceof DashboardFragment);
        home.onBackPressed();
        assertEquals("Do you really want to quit?", App.alert());
        App.answer(false);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The refused answer keeps home alive; the confirmed one must count as an exit and leave
        // the activity finishing.
        assertTrue(App.exits(() -> App.answer(true)));
        assertTrue(home.isFinishing());
    }

    /**
     * Launches the app, taps the guest entry on the login type screen and follows the activity it
     * starts.
     */
    static Activity guestHome() throws Exception {
        Activity loginType = App.launch();
        loginType.findViewById(R.id.ll_guestLogin).performClick();
        return App.follow(loginType);
    }

    /**
     * Idling the main looper first commits pending fragment transactions, so findFragmentById sees
     * the fragment the last click asked for.
     */
    static Fragment screen(Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Rows are the drawer path, one row for a top-level item or a group and a child.
     */
    private static Class<?> open(Activity home, String... rows) {
        App.drawer(home, rows);
        return screen(home).getClass();
    }

    /** Pairs of a screen and the drawer path ("Group/Child") that opens it. */
    private static void opens(Activity home, Object... pairs) {
        // The arguments alternate: expected class, then a "Group/Child" path whose split gives the
        // rows for open.
        for (int i = 0; i < pairs.length; i += 2)
            assertEquals(pairs[i], open(home, ((String) pairs[i + 1]).split("/")));
    }

    /**
     * Clicks the view with the given id and returns the class of the fragment that then fills the
     * frame.
     */
    private static Class<?> tap(Activity home, int id) {
        home.findViewById(id).performClick();
        return screen(home).getClass();
    }
}
