package com.talredex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.activities.loginSection.ChefLoginActivity;
import com.talredex.utilities.CustomSharePrefManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lets the user choose a login type (restaurant, user, guest) or go to sign up
 */
public class LoginTypeActivity extends BaseActivity {

    /**
     * The four choice rows on this screen; each has a click case in onClick.
     */
    private RelativeLayout ll_ChefLogin, ll_UserLogin, ll_GuestLogin,ll_SignUp;

    /**
     * Static handle to this screen, assigned in findView, so the guest path can finish it.
     */
    public static Activity fa;
    private CustomSharePrefManager customSharePrefManager;
    private String returnType;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_login_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {

        fa = this;

        ll_ChefLogin = (RelativeLayout) findViewById(R.id.ll_chefLogin);
        ll_UserLogin = (RelativeLayout) findViewById(R.id.ll_userLogin);
        ll_GuestLogin = (RelativeLayout) findViewById(R.id.ll_guestLogin);
        ll_SignUp = (RelativeLayout)findViewById(R.id.ll_signUp);


    }

    @Override
    protected void init() {
        // Logs the Base64 SHA-1 digest of each signing certificate. Any failure is only logged, so
        // the setup below always runs.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        customSharePrefManager = new CustomSharePrefManager(this);
        Intent returnIntent = getIntent();
        // returnType stays null unless the caller passed a "title" extra. The chef and user paths
        // only check whether it is present, while sign up forwards its value unchanged.
        if (returnIntent != null) {
            if (returnIntent.hasExtra("title")) {
                returnType = returnIntent.getStringExtra("title");
            }
        }
        ll_ChefLogin.setOnClickListener(this);
        ll_UserLogin.setOnClickListener(this);
        ll_GuestLogin.setOnClickListener(this);
        ll_SignUp.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chefLogin:

                // Restaurant and user both open ChefLoginActivity. They differ only in the
                // login_type extra, which is also saved in preferences, and in the title string.
                Intent chefLoginIntent = new Intent(this, ChefLoginActivity.class);
                chefLoginIntent.putExtra("login_type", "Restaurant");
                customSharePrefManager.setStringPref("login_type", "Restaurant");
                if (returnType!=null)
                {
                    chefLoginIntent.putExtra("title", getResources().getString(R.string.st_chef));
                }
                startActivity(chefLoginIntent);
                break;
            case R.id.ll_userLogin:
                Intent userLoginIntent = new Intent(this, ChefLoginActivity.class);
                userLoginIntent.putExtra("login_type", "User");
                customSharePrefManager.setStringPref("login_type", "User");
                if (returnType!=null)
                {
                    userLoginIntent.putExtra("title", returnType);
                }
                startActivity(userLoginIntent);
                break;
            case R.id.ll_guestLogin:

                // fa is this screen, so the guest path leaves no chooser on the back stack, unlike
                // the other choices. It skips login and goes straight to home.
                fa.finish();
                Intent i = new Intent(LoginTypeActivity.this, HomeActivity.class);
                i.putExtra("login_type", "Guest");
                customSharePrefManager.setStringPref("login_type", "Guest");
                startActivity(i);

                break;

            case R.id.ll_signUp:
                Intent signUpIntent = new Intent(this, SignUpActivity.class);
                if (returnType!=null)
                {
                    signUpIntent.putExtra("title", returnType);
                }
                startActivity(signUpIntent);


        }
    }
}
