/*
 * Static holder that lets code without a context reach an activity.
 */
package com.talredex.utilities;

import android.app.Activity;

public class Env {

    /**
     * The activity created or resumed last; set by BaseActivity.
     */
    public static Activity currentActivity;
}
