/*
 * Robolectric tests of the home screen's delivery-location flow, run against a live server. The
 * first test logs a user in, feeds a simulated GPS fix and checks that the category entry is
 * refused until a place is picked. It then picks an autocomplete offer in the location dialog and
 * checks that the place text and coordinates land in the shared preferences. The second test
 * points the talredex.api system property at a closed port partway through typing, to show the
 * field narrows the offers it already holds. That property is state shared by every test, so it is
 * put back in a finally block.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.utilities.CustomSharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery location dialog on a user's home screen: place autocomplete and the device location. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    @Test
    public void pickedPlaceAndDeviceLocationAreStoredAndHomeCanBeLeft() throws Exception {
        // Search is a static field, so a value from an earlier test in the same JVM would
        // otherwise carry over.
        HomeActivity.Search = null; // as in a new process: no place picked yet
        App.register("user", "where@example.com", "secret1");
        Activity login = App.typeLogin(R.id.ll_userLogin, "where@example.com", "secret1");
        App.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Building HomeActivity from the intent that login started gives it whatever extras login
        // put in that intent.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        HomeActivity home = controller.get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.55);
        here.setLongitude(77.2);
        // Gives the fix a current timestamp instead of zero.
        here.setTime(System.currentTimeMillis());
        // The shadow hands this fix to the location listeners, so the 28.55 and 77.2 checked below
        // come from here.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        home.findViewById(R.id.txt_CatSel).performClick();
        assertEquals("Plaese, enter a location", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.txt_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty field is refused, and the dialog stays open.
        dialog.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Please, enter search location", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        AutoCompleteTextView field = dialog.findViewById(R.id.actxt_location);
        field.setText("Hauz");
        // The test goes on only once the field holds exactly one offer for "Hauz".
        App.await(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        // Idling the main looper lets the popup lay out its rows before one is selected.
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(0);
        // Row 0 is selected and completed, as if the user had tapped the offer.
        field.performCompletion();
        dialog.findViewById(R.id.btn_Submit).performClick();
        assertFalse(dialog.isShowing());

        CustomSharePrefManager prefs = new CustomSharePrefManager(home);
        // The stored search text is the full offer, not the typed "Hauz".
        assertEquals("Hauz Khas, New Delhi, Delhi, India", prefs.getStringPref("search"));
        assertEquals("28.55", prefs.getStringPref("latitude"));
        assertEquals("77.2", prefs.getStringPref("longitude"));
        home.findViewById(R.id.txt_CatSel).performClick();
        assertTrue(home.findViewById(R.id.ll_Category).isShown());
        controller.pause().stop().destroy(); // the user leaves: Play services must not throw
    }

    @Test
    public void offersNarrowedWhileThePlacesServiceIsOutOfReachShowTheirOwnPlaces() throws Exception {
        Activity home = App.login("user", "narrow@example.com", "secret1");
        home.findViewById(R.id.txt_location).performClick();
        AutoCompleteTextView field = ShadowDialog.getLatestDialog().findViewById(R.id.actxt_location);
        field.setText("Delhi");
        // Two offers for "Delhi" become the set the field later narrows without a server answer.
        App.await(() -> field.getAdapter().getCount() == 2);
        String api = System.getProperty("talredex.api");
        int closed;
        // Port 0 makes the OS pick a free port, and closing the socket leaves nothing listening
        // there, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("talredex.api", "http://localhost:" + closed);
        try {
            field.setText("Hauz"); // no answer: the field narrows the offers it has
            App.await(() -> field.getAdapter().getCount() == 1);
        } finally {
            // Restored even when the await fails, so later tests reach the real server again.
            System.setProperty("talredex.api", api);
        }
        field.showDropDown();
        // The popup's ListView has no child rows until it is measured and laid out, and 1080 by
        // 1000 leaves room for the first row.
        ListView offers = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        offers.measure(0, 0);
        offers.layout(0, 0, 1080, 1000);
        assertEquals("Hauz Khas, New Delhi, Delhi, India",
                ((TextView) offers.getChildAt(0).findViewById(R.id.tv_addresstext1)).getText().toString());
    }
}
