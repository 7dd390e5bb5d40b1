package com.talredex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talredex.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would: the backend stand-in answers its requests, the manifest's
 * permissions are granted as a user would grant them, and each screen that a screen starts is
 * started in turn.
 */
public final class App {

    private static BackendServer server;

    private App() {
    }

    public static Application install() throws Exception {
        if (server == null)
            server = BackendServer.start();
        System.setProperty("talredex.api", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and follows it to the screen that waits. */
    public static Activity launch() throws Exception {
        Application app = install();
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** Sends a form to the backend stand-in, as another phone of the app would. */
    public static String post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/restaurant/api/users/" + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
            return body.useDelimiter("\\A").next();
        }
    }

    /** Registers an account ("user" or "restaurant") with the backend stand-in, unless it is there; returns its id. */
    public static int register(String role, String email, String password) throws Exception {
        install();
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
        Activity loginType = launch();
        loginType.findViewById(choice).performClick();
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
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Runs the main thread until the condition holds, while requests reach the stand-in. */
    public static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("the app did not get there");
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the given one leads to, or the given one when it starts none. */
    public static Activity follow(Activity activity) throws Exception {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null)
                return activity;
            activity = start(next);
        }
    }

    /** Taps what shows the given text on the screen (the text itself or the nearest clickable view around it). */
    public static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("nothing shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows the given text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The message of the alert shown last, if the dialog shown last is one; else null. */
    public static String alert() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The next screen that activity started for a result with this action or class name (earlier starts are passed over), or null. */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity, String what) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && !what.equals(started.intent.getAction())
                && (started.intent.getComponent() == null || !what.equals(started.intent.getComponent().getClassName())));
        return started;
    }
}
