/*
 * Drives the app under Robolectric for tests. install starts a BackendServer once, sets the
 * talredex.api system property to its URL and grants every permission the manifest requests.
 * launch, start and follow open screens and chase each screen an activity starts until one starts
 * no other, while await and idle run the main looper as real HTTP requests go out. post reaches
 * the same server directly, as another phone would, so register, addDish and assertions can set or
 * read backend data. The other helpers find and tap views, rows, tiles, drawer rows and dialogs,
 * or catch System.exit.
 */
package com.talredex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talredex.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Base64;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would: the backend stand-in answers its requests, the manifest's
 * permissions are granted as a user would grant them, and each screen that a screen starts is
 * started in turn.
 */
public final class App {

    /**
     * Shared by every call and every test in the JVM, so accounts and dishes made earlier stay on
     * the server.
     */
    private static BackendServer server;

    private App() {
    }

    public static Application install() throws Exception {
        // Only the first call starts the server. The property and permissions are set again on
        // every call, because Robolectric gives each test its own Application.
        if (server == null)
            server = BackendServer.start();
        System.setProperty("talredex.api", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Grants everything the manifest requests, so no permission prompt stops a screen.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and follows it to the screen that waits. */
    public static Activity launch() throws Exception {
        Application app = install();
        // The launcher intent is started with full setup and then followed; a screen that
        // immediately starts another returns that other screen.
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** Sends a form to the backend stand-in, as another phone of the app would. */
    public static String post(String endpoint, String form) throws Exception {
        return post(endpoint, form, null);
    }

    /** As post, signed with the Basic credentials "email:password" when given, as the app signs them. */
    public static String post(String endpoint, String form, String credentials) throws Exception {
        // Every endpoint shares the /restaurant/api/users/ prefix. The form string is written as
        // given, so callers join the fields with & themselves.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/restaurant/api/users/" + endpoint).openConnection();
        connection.setDoOutput(true);
        if (credentials != null)
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws for an error status, which fails the caller. The \A delimiter
        // makes next return the whole body as one token.
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
            return body.useDelimiter("\\A").next();
        }
    }

    /** Registers an account ("user" or "restaurant") with the backend stand-in, unless it is there; returns its id. */
    public static int register(String role, String email, String password) throws Exception {
        install();
        // The reply to the sign-up is not read. The id comes from the login below, under
        // response.data.id, so an existing account with the same password still yields its id.
        post("userSignup.json", "first_name=Ann&last_name=Lee&email=" + email + "&password=" + password
                + "&confirm_password=" + password + "&contact=1234567890&street_address=Main&city=Pune&country=India"
                + "&state=MH&pincode=411001&role=" + role + "&device_token=t");
        String login = post("login.json", "email=" + email + "&password=" + password);
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("response")
                .getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * From the start, taps a login choice (R.id.ll_chefLogin or R.id.ll_userLogin), types the email and
     * password and taps login; returns the login screen, which starts home when the backend agrees.
     */
    public static Activity typeLogin(int choice, String email, String password) throws Exception {
        return typeLogin(launch(), choice, email, password);
    }

    /** The same from a login-type screen already shown. */
    public static Activity typeLogin(Activity loginType, int choice, String email, String password) throws Exception {
        loginType.findViewById(choice).performClick();
        // The login screen is started but not followed, so the caller decides how to wait for
        // home.
        Activity login = start(shadowOf(loginType).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_Username)).setText(email);
        ((EditText) login.findViewById(R.id.et_Password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Registers the account when needed, logs in through the screens and returns the home screen. */
    public static Activity login(String role, String email, String password) throws Exception {
        register(role, email, password);
        Activity login = typeLogin(role.equals("user") ? R.id.ll_userLogin : R.id.ll_chefLogin, email, password);
        // Waits with peek so follow still finds the intent, then starts home and anything home
        // starts in turn.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = follow(login);
        // a user's home shows its first screen anew once the profile it asks for at its start is in,
        // over any screen opened before: a user waits for that
        if (role.equals("user"))
            await(() -> !ShadowLog.getLogsForTag("user profile data").isEmpty());
        idle();
        return home;
    }

    /** Runs the main thread until the condition holds, while requests reach the stand-in. */
    public static void await(BooleanSupplier condition) throws Exception {
        // Checks before each round. There are at most 800 rounds of 25 ms, about 20 seconds of
        // sleep, in which background threads get the server's replies and idle runs what they post
        // back.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // A last check after the loop lets a condition met in the final idle still pass.
        if (!condition.getAsBoolean())
            throw new AssertionError("the app did not get there");
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The intent must name its component. setup runs create, start and resume, so the screen
        // is ready to tap.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the given one leads to, or the given one when it starts none. */
    public static Activity follow(Activity activity) throws Exception {
        while (true) {
            // Each round idles first, so work posted during the last start can start its own
            // screen. For example, A starting B, which starts C, returns C, and every intent on
            // the way is used up.
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null)
                return activity;
            activity = start(next);
        }
    }

    /** The screen shown in the home screen's frame. */
    public static Fragment frame(Activity home) {
        // Idling first lets pending fragment transactions commit before the frame is read.
        idle();
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The dashboard tile with the given name, scrolled into view. */
    public static View tile(Activity home, int name) {
        RecyclerView tiles = home.findViewById(R.id.rv_category);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Scrolling to each position binds its row, because the RecyclerView only keeps views
            // for rows near the screen.
            tiles.scrollToPosition(i);
            idle();
            View row = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.txt_CatItem)).getText().toString().equals(home.getString(name)))
                return row;
        }
        throw new AssertionError("no tile " + home.getString(name));
    }

    /** Taps the dashboard tile with the given name. */
    public static void tapTile(Activity home, int name) {
        tile(home, name).performClick();
        idle();
    }

    /** Opens the home screen's drawer and taps the rows with these texts in turn (a group, then its child). */
    public static void drawer(Activity home, String... rows) {
        home.findViewById(R.id.img_NavIcon).performClick();
        ExpandableListView list = home.findViewById(R.id.navigationmenu);
        for (String row : rows) {
            // getAdapter gives the flat list of groups and expanded children, so after a group is
            // tapped its children are counted when the next row is searched.
            ListAdapter adapter = list.getAdapter();
            int p = 0;
            // Each position gets a fresh row view, used only to read its text.
            while (p < adapter.getCount() && !row.equals(rowText(adapter.getView(p, null, list))))
                p++;
            if (p == adapter.getCount())
                throw new AssertionError("no drawer row " + row);
            list.performItemClick(adapter.getView(p, null, list), p, adapter.getItemId(p));
            idle();
        }
    }

    private static String rowText(View row) {
        TextView text = row.findViewById(R.id.lblListHeader);
        // Group rows carry lblListHeader and child rows carry lblListItem; the header is read when
        // present.
        return String.valueOf((text != null ? text : (TextView) row.findViewById(R.id.lblListItem)).getText());
    }

    /** Answers the dialog on top (yes or no) and lets the app act on it. */
    public static void answer(boolean yes) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only for androidx AlertDialog; the cast fails for any other dialog on top.
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    public interface Action {
        void run() throws Exception;
    }

    /**
     * An Error rather than an Exception, so app code that catches Exception does not swallow the
     * stop of System.exit.
     */
    private static final class Exit extends Error {
    }

    /** Runs the action; answers whether the app called System.exit in it, which is stopped so that the test goes on. */
    @SuppressWarnings("removal")
    public static boolean exits(Action action) throws Exception {
        SecurityManager previous = System.getSecurityManager();
        // The replacement allows every permission check and turns only exit into Exit. Exit
        // unwinds out of action.run to the catch below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            return false;
        } catch (Exit exit) {
            return true;
        } finally {
            // The previous manager is restored even when the action throws something else.
            System.setSecurityManager(previous);
        }
    }

    /** Runs what the main thread has queued (layout, posted work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with the given id in a row of a list, as the user would. */
    public static void tapRow(Activity activity, int list, int row, int view) {
        // row is an index among the child views laid out now, not an adapter position.
        idle();
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).findViewById(view).performClick();
        idle();
    }

    /** A restaurant's phone adds a dish with these form fields (name, category, price, ...); returns its id. */
    public static int addDish(int chef, String fields) throws Exception {
        post("addDish.json", "user_id=" + chef + "&" + fields);
        int id = 0;
        // The dish with the largest id among the chef's dishes is taken as the new one; with no
        // dishes the result is 0.
        for (JsonElement dish : JsonParser.parseString(post("chefDishes.json", "user_id=" + chef)).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonArray("data"))
            id = Math.max(id, dish.getAsJsonObject().get("id").getAsInt());
        return id;
    }

    /** Puts the phone at lat/lng and picks the first place offered for the typed text in home's location dialog. */
    public static void setLocation(Activity home, String typed, double lat, double lng) throws Exception {
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        at.setTime(System.currentTimeMillis());
        // setLastKnownLocation makes this the answer to any last-known GPS location query before
        // the dialog opens.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
        home.findViewById(R.id.txt_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView field = dialog.findViewById(R.id.actxt_location);
        field.setText(typed);
        // Suggestions arrive asynchronously, so await runs until the adapter offers at least one.
        await(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        ListPopupWindow offers = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        // The popup list is measured and laid out by hand, so item 0 has a view to click.
        offers.getListView().measure(0, 0);
        offers.getListView().layout(0, 0, 1080, 1000);
        offers.performItemClick(0);
        dialog.findViewById(R.id.btn_Submit).performClick();
    }

    /** Lays the list out with room for every row; returns the row whose view textId shows text, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        // An exact height of 100000 pixels lets the RecyclerView lay out every row at once instead
        // of only the visible ones, as long as all rows fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // contentEquals compares the shown CharSequence, styled or not, with the plain text.
            if (view != null && text.contentEquals(view.getText()))
                return list.getChildAt(i);
        }
        return null;
    }
    /** Taps what shows the given text on the screen (the text itself or the nearest clickable view around it). */
    public static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("nothing shows " + text);
        // Climbs to the nearest clickable ancestor; if none is clickable, the window's top view is
        // clicked.
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows the given text, or null. */
    public static View find(View root, String text) {
        // The search is depth-first in child order, so the first match in layout order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Taps the button that opens the change-password dialog, types the three passwords and submits; returns the dialog. */
    public static Dialog changePassword(Activity home, int button, String old, String fresh, String confirm) {
        home.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_OldPass)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_NewPass)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.et_ConfirmPass)).setText(confirm);
        dialog.findViewById(R.id.btn_Submit).performClick();
        // The dialog is returned so callers can check whether it closed or stayed open with an
        // error.
        return dialog;
    }

    /** Taps a time field and sets the whole hour in its picker. */
    public static void setTime(Activity activity, int field, int hour) {
        activity.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0. The positive button passes the time to the app's listener.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The text that the view with this id shows in an activity, a view or a fragment's view; "" when there is none. */
    public static String text(Object in, int id) {
        // A fragment without a view yet gives a null root and therefore "". Any other object is
        // cast to View.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Fragment ? ((Fragment) in).getView() : (View) in;
        View view = root == null ? null : root.findViewById(id);
        // The found view must be a TextView, or the cast throws.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The message of the alert shown last, if the dialog shown last is one; else null. */
    public static String alert() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog, or one without a standard message view, counts as no alert.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The next screen that activity started for a result with this action or class name (earlier starts are passed over), or null. */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity, String what) {
        ShadowActivity.IntentForResult started;
        do {
            // Each round takes one recorded start for a result and drops it. Starts that do not
            // match are lost to later calls, and null comes back when none is left.
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && !what.equals(started.intent.getAction())
                && (started.intent.getComponent() == null || !what.equals(started.intent.getComponent().getClassName())));
        return started;
    }
}
