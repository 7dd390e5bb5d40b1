package com.facebook;

import android.content.Intent;

// Stand-in for the Facebook SDK's CallbackManager. The stand-in LoginManager answers at once, so no
// login result ever comes back through an activity result.
public class CallbackManager {

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * Always false; the SDK's returns true for requests it handles.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
