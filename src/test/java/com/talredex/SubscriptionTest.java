/*
 * Logs in as a restaurant, opens the monthly subscription from its dashboard tile and pays a plan
 * through PayPal's PaymentActivity. It then checks whether the app saves the plan. pay carries out
 * the PayPal round trip: it builds the activity from the intent home started for a result and
 * reads the result code set on create. It then hands that code back to home, so the approval
 * queued with approveNextPaymentForTest before the tap decides the outcome.
 */
package com.talredex;

import android.app.Activity;
import android.os.Looper;

import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The restaurant's monthly subscription, from the dashboard tile, paid through PayPal. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void confirmedPaymentSavesThePlan() throws Exception {
        Activity home = openSubscription("paid.sub@example.com");
        App.tap(home, "$25 per month");
        PaymentActivity.approveNextPaymentForTest(new PaymentConfirmation("PAY-25", "approved", "2026-01-01T10:00:00Z"));
        home.findViewById(R.id.btn_Pay).performClick();
        // The queued approval gives RESULT_OK, and the save then reports with a toast that arrives
        // asynchronously.
        assertEquals(Activity.RESULT_OK, pay(home));
        App.await(() -> "Your subscription has been saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noPlanOrAnUnpaidPaymentSavesNothing() throws Exception {
        Activity home = openSubscription("unpaid.sub@example.com");
        home.findViewById(R.id.btn_Pay).performClick();
        // With no plan chosen, the toast refuses and no PayPal screen is started.
        assertEquals("Please, select a plan", ShadowToast.getTextOfLatestToast());
        assertNull(App.startedForResult(home, PaymentActivity.class.getName()));
        App.tap(home, "$10 per month");
        home.findViewById(R.id.btn_Pay).performClick();
        // Nothing was approved, so PayPal answers RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, pay(home));
        // Eight rounds of 25 ms, each idling the main looper, give about 200 ms for any save toast
        // to appear.
        for (int i = 0; i < 8; i++) {   // time for a save the app should not send
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The latest toast is still the earlier refusal, so no save was reported.
        assertEquals("Please, select a plan", ShadowToast.getTextOfLatestToast());
    }

    private static Activity openSubscription(String email) throws Exception {
        Activity home = App.login("restaurant", email, "secret1");
        // Waits for the dashboard tile, then for the plan list the tile opens.
        App.await(() -> App.find(home.getWindow().getDecorView(), "Monthly Subscription") != null);
        App.tap(home, "Monthly Subscription");
        App.await(() -> App.find(home.getWindow().getDecorView(), "$45 per month") != null);
        return home;
    }

    /** Runs the PayPal screen that home started and hands its answer back; returns its result code. */
    private static int pay(Activity home) {
        ShadowActivity.IntentForResult started = App.startedForResult(home, PaymentActivity.class.getName());
        PaymentActivity paypal = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        int code = shadowOf(paypal).getResultCode();
        // The PayPal activity's own result intent goes back with the code, as a real return would
        // deliver it.
        shadowOf(home).receiveResult(started.intent, code, shadowOf(paypal).getResultIntent());
        return code;
    }
}
