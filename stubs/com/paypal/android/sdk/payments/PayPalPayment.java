package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

// Stand-in for the PayPal SDK's PayPalPayment: what is to be paid.
public class PayPalPayment implements Serializable {

    public static final String PAYMENT_INTENT_SALE = "sale";

    /**
     * These fields are only stored; there are no getters here, and no checks such as the SDK's
     * isProcessable.
     */
    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;
    private final String paymentIntent;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }
}
