package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

// Stand-in for the Facebook SDK's GraphRequest: a request to the sign-in service's Graph API, which
// can't be had here. It is answered from the account the access token carries: "me" gives that
// account's fields, any other path an empty object; without a token it fails. The answer arrives
// later on the main thread.
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    /**
     * Parameters are stored but never read, so a "fields" list does not narrow the answer as it
     * does in the SDK.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing, where the SDK's returns the task running the request.
     */
    public void executeAsync() {
        final GraphResponse response;
        if (accessToken == null || accessToken.account == null) {
            response = new GraphResponse(null, new FacebookRequestError("An active access token must be used."));
        } else if ("me".equals(graphPath)) {
            response = new GraphResponse(accessToken.account, null);
        } else {
            response = new GraphResponse(new JSONObject(), null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }
}
