package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the PayPal SDK's PaymentConfirmation: the record of a payment, as JSON
// {"response": {"id", "state", "create_time"}}.
public class PaymentConfirmation implements Parcelable {

    private final String id;
    private final String state;
    private final String createTime;

    public PaymentConfirmation(String id, String state, String createTime) {
        this.id = id;
        this.state = state;
        this.createTime = createTime;
    }

    /**
     * Builds only the response block of id, state and create_time; the SDK's JSON also carries
     * client and response_type entries.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject response = new JSONObject()
                    .put("id", id)
                    .put("state", state)
                    .put("create_time", createTime);
            return new JSONObject().put("response", response);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(state);
        dest.writeString(createTime);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), in.readString(), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
