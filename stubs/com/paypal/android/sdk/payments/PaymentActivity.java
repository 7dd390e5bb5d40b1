package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Stand-in for the PayPal SDK's PaymentActivity: the billing service can't be had here, so the
// payment is not made and the activity finishes at once with RESULT_CANCELED. Only a test's own
// approveNextPaymentForTest call makes the next one finish with RESULT_OK and a confirmation.
public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = Activity.RESULT_FIRST_USER + 1;

    private static PaymentConfirmation nextConfirmation;

    /**
     * Test-only, never called by the app: the next PaymentActivity started answers RESULT_OK with
     * this confirmation (then the stand-in goes back to cancelling). Null cancels again.
     */
    public static void approveNextPaymentForTest(PaymentConfirmation confirmation) {
        nextConfirmation = confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentConfirmation confirmation = nextConfirmation;
        nextConfirmation = null;
        // EXTRA_PAYMENT and the configuration go unread, so RESULT_EXTRAS_INVALID never comes
        // back, unlike the PayPal SDK, which checks them.
        if (confirmation == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
        }
        finish();
    }
}
