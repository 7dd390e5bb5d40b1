/*
 * Picks the first screen after launch, but only once permissions are settled. init asks the
 * permission helper whether anything is still needed. If nothing is, goToForward opens
 * HomeActivity when a nonzero user id is stored in preferences, and LoginTypeActivity otherwise.
 * While permissions are still missing, navigation is retried from onRequestPermissionsResult after
 * the system dialog, or from onResume when the helper's requestingPermissionFromSetting flag is
 * set on return.
 */
package com.talredex.ui.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.PermissionHelperNew;
import com.talredex.utilities.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Splash Screen with permission and user details checking
 * if no user is stored go to the login type activity
 * if a user is stored go to the home activity
 */

public class SplashActivity extends BaseActivity {

    private CustomSharePrefManager customSharePrefManager;
    Handler handler;
    private int userId;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {

        customSharePrefManager = new CustomSharePrefManager(this);

        // Read once in findView and never refreshed, so goToForward uses the value stored when
        // this screen was created. A value of 0 counts as no saved user.
        userId = customSharePrefManager.getIntPref("user_id");

    }

    private void generateKeyHash()
    {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("TAG", "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("TAG", "printHashKey()", e);
        }


    }

    @Override
    protected void init() {

        // Clearing the static flag at start keeps a value left over from an earlier run from
        // triggering the re-check in onResume.
        PermissionHelperNew.requestingPermissionFromSetting = false;

        // When explicit permissions are not required, navigation happens at once. Otherwise it
        // happens only if needPermissions returns false, and the screen waits for a callback.
        if (PermissionHelperNew.areExplicitPermissionsRequired())
        {
            if (! PermissionHelperNew.needPermissions(SplashActivity.this))
                goToForward();
        }
        else
            goToForward();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // returning from the settings screen where permissions were requested
        if ( PermissionHelperNew.requestingPermissionFromSetting ){

            // Cleared before the re-check so that a later resume without a new settings visit does
            // not repeat it. If permissions are still missing, the splash screen stays open.
            PermissionHelperNew.requestingPermissionFromSetting = false;

            if (! PermissionHelperNew.needPermissions(SplashActivity.this))
            {
                goToForward();
            }
        }
    }

    private void goToForward()
    {
        Util.showLog("user id at splash", String.valueOf(userId));
        if (userId != 0) {
            startActivityAsNewTask(HomeActivity.class);
        } else {
            startActivityAsNewTask(LoginTypeActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Navigation needs two things: the helper must accept this result, and no permission may
        // still be needed. If either is false, the splash screen stays open.
        if (PermissionHelperNew.onRequestPermissionsResult(this, requestCode, permissions, grantResults) && ! PermissionHelperNew.needPermissions(SplashActivity.this))
            goToForward();
    }
}
