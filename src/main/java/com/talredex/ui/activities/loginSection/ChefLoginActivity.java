/*
 * Runs the login screen for the "User" and "Restaurant" account types, with e-mail and password
 * login, Facebook login and a forgot-password dialog. onCreate reads the "login_type" and optional
 * "title" extras, binds the views and builds a LoginPresenterImpl. Taps check the input on the
 * device first and then pass the request to the presenter. The presenter answers through the
 * callbacks overridden here: showProgress and hideProgress, toastShow, forgotPassSuccess, and
 * sendLoginDataToHome or sendFBLoginDataToHome, which save the profile through
 * CustomSharePrefManager and open the next screen. Facebook results arrive through
 * onActivityResult and then facebookLoginSuccess, which forwards the names, id and e-mail to the
 * presenter.
 */
package com.talredex.ui.activities.loginSection;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.talredex.R;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.firebase.MyFirebaseInstanceIDService;
import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LoginModel;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.chefSignUpSection.FirstSignUpActivity;
import com.talredex.ui.activities.foodieSignUpSection.FoodieSignUpActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.facebookLogin.FacebookLoginManager;
import com.talredex.ui.facebookLogin.model.SocilaData;
import com.talredex.ui.foodiefragments.foodieUpdateAccDetSec.FBUpdateAccountInfoActivity;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Arrays;

public class ChefLoginActivity extends FragmentActivity implements View.OnClickListener, LoginView, FacebookLoginManager.SocialLoginListner {

    /**
     * Public and static, so the FacebookLoginManager can be reached outside this instance;
     * setupFacebook replaces it each time the activity is created.
     */
    public static FacebookLoginManager facebookLoginHandler;
    private FrameLayout FrameLayout1;
    private CustomEditText et_Username, et_password;
    private CustomTextView txt_chefLogin, txt_signUp, txt_forgotPass;
    private CustomButton btn_login;
    private ProgressDialog mProgressDialog;
    private LoginButton lBtn_fb;
    private RelativeLayout rl_fbLogin;
    /**
     * fname and lname are filled by facebookLoginSuccess and read later by sendFBLoginDataToHome
     * when it opens the account-update screen.
     */
    private String name, fbId, fname, lname, email, gender, birthday;
    /**
     * Holds at most the latest login result, because sendLoginDataToHome clears it before adding.
     */
    private ArrayList<LoginModel.ResponseBean.DataBean> loginDataList = new ArrayList<>();
    private LoginPresenter presenter;
    /**
     * userType comes from the "login_type" extra and returnType from the optional "title" extra,
     * which is passed on to the next screen; defCurr is set to "US" on each login attempt.
     */
    private String userType, defCurr, returnType;
    /**
     * Holds the latest forgot-password dialog so forgotPassSuccess can dismiss it when the request
     * finishes.
     */
    private Dialog dialog;
    private CustomSharePrefManager customSharePrefManager;
    private CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog is built before anything else so the presenter's showProgress and
        // hideProgress calls have an instance to work on.
        initializeProgressDialog();
        // The Facebook SDK is initialized before setContentView because the layout inflates a
        // Facebook LoginButton, which needs the SDK ready.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_chef_login);

        Intent intent=getIntent();
        if (intent!=null){
            // "title" is optional; without it returnType stays null and no title is forwarded
            // after login.
            if (intent.hasExtra("title")){
                returnType=intent.getStringExtra("title");
            }
        }
        initializeFields();
        initData();

    }

    private void initializeProgressDialog() {
        // The dialog is indeterminate and not cancelable, so only hideProgress removes it; an
        // exception here is only printed and leaves mProgressDialog unset.
        try {
            mProgressDialog = new ProgressDialog(ChefLoginActivity.this);
            mProgressDialog.setTitle(R.string.loading);
            mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void initializeFields() {
        FrameLayout1 = (FrameLayout) findViewById(R.id.FrameLayout1);
        et_Username = (CustomEditText) findViewById(R.id.et_Username);
        et_password = (CustomEditText) findViewById(R.id.et_Password);
        txt_chefLogin = (CustomTextView) findViewById(R.id.txt_chefLogin);
        txt_signUp = (CustomTextView) findViewById(R.id.txt_signUp);
        txt_forgotPass = (CustomTextView) findViewById(R.id.txt_forgotPass);
        btn_login = (CustomButton) findViewById(R.id.btn_login);
        lBtn_fb = (LoginButton) findViewById(R.id.login_button);
        rl_fbLogin = (RelativeLayout) findViewById(R.id.rl_fbLogin);
    }


    private void initData() {
        setupFacebook();
        // The "login_type" extra is required, since userType is dereferenced at once; its value
        // decides sign-up routing, the server role and whether cart data is read after login.
        userType = getIntent().getStringExtra("login_type");
        // Only the "User" type, in any letter case, shows FrameLayout1; every other type hides it.
        if (userType.equalsIgnoreCase("User")) {
            FrameLayout1.setVisibility(View.VISIBLE);

        } else {
            FrameLayout1.setVisibility(View.GONE);
        }
        // Builds a heading with the type in black followed by " Login" in dark red, e.g.
        // "Restaurant Login".
        String chefLogin = "<font color=#000>" + userType + "</font> <font color=#710202> Login</font>";
        txt_chefLogin.setText(Html.fromHtml(chefLogin));
        customSharePrefManager=new CustomSharePrefManager(this);
        customSharePrefManager.setStringPref("login_type",userType);

        // The presenter gets this activity as its view, so its results come back to the callbacks
        // below.
        presenter = new LoginPresenterImpl(this);

        btn_login.setOnClickListener(this);
        txt_signUp.setOnClickListener(this);
        rl_fbLogin.setOnClickListener(this);
        txt_forgotPass.setOnClickListener(this);
        lBtn_fb.setOnClickListener(this);
    }

    private void setupFacebook() {
        facebookLoginHandler = new FacebookLoginManager(this);
        facebookLoginHandler.setSocialLoginListner(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_signUp:
                // Both fields are cleared before leaving for sign-up, so nothing typed is still
                // there when the user comes back.
                et_Username.setText("");
                et_password.setText("");
                // Each type opens its own sign-up screen with a matching "signup_type" extra; any
                // other type makes this tap do nothing.
                if (userType.equalsIgnoreCase("User")) {
                    Intent intent = new Intent(this, FoodieSignUpActivity.class);
                    intent.putExtra("signup_type", "User");
                    startActivity(intent);
                } else if (userType.equalsIgnoreCase("Restaurant")) {
                    Intent intent = new Intent(this, FirstSignUpActivity.class);
                    intent.putExtra("signup_type", "Restaurant");
                    startActivity(intent);
                }
                break;
            case R.id.btn_login:
                callLoginApi();

                break;
            case R.id.et_Username:
                et_Username.setCursorVisible(true);
                break;
            case R.id.rl_fbLogin:
                // Calls callLogout and then callLoginwithRead with the email, user_photos and
                // public_profile permissions; the outcome comes back through onActivityResult and
                // then facebookLoginSuccess.
                if (facebookLoginHandler != null) {
                    facebookLoginHandler.callLogout();
                   facebookLoginHandler.callLoginwithRead(Arrays.asList("email", "user_photos", "public_profile"));
                }


                break;
            case R.id.txt_forgotPass:
                // Clears the login fields and opens the forgot-password dialog.
                et_Username.setText("");
                et_password.setText("");
                showDialog();
                break;

        }


    }

    /**
     * Checks connectivity, maps the type to a server role and validates the input before calling
     * the presenter; if any check fails, nothing is sent.
     */
    private void callLoginApi() {
        if (Util.isInterentAvaliable(this, true)) {
            String stUsername = et_Username.getText().toString();
            String stPassword = et_password.getText().toString();

            defCurr = "US";
            // The role is the lower-cased type, except that "Restaurant" in any case becomes
            // "chef": "User" gives "user" and "Restaurant" gives "chef".
            String role = userType.toLowerCase();
            if (userType.equalsIgnoreCase("restaurant")) {
                role = "chef";
            }
            /*firebase device token*/
            String deviceToken = MyFirebaseInstanceIDService.getDeviceToken(this);
            // Without a device token no login request is sent on this tap.
            if (deviceToken == null) {
                MyFirebaseInstanceIDService.getDeviceToken(this);
            } else {

                // password is only checked once the e-mail is valid
                if (isEmailValid(stUsername) && isValidPassword(stPassword)) {
                    // The password is saved only after both checks pass, just before the request
                    // starts.
                    customSharePrefManager.setStringPref("password", stPassword);
                    presenter.loginUser(stUsername, stPassword, role, defCurr, deviceToken);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result code 0 is Activity.RESULT_CANCELED, so cancelled results never reach the Facebook
        // handler.
        if (i2 != 0 && facebookLoginHandler != null) {

            facebookLoginHandler.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.hide();
    }


    @Override
    public void forgotPassSuccess() {
        // Relies on showDialog having set dialog, which always happens first because only that
        // dialog's submit button starts the forgot-password request.
        dialog.dismiss();
    }

    @Override
    public void sendLoginDataToHome(LoginModel.ResponseBean.DataBean loginDataModel) {
        /*Set the user profile data to Custom Share Preference and use it globally when it requires*/
        customSharePrefManager.setIntPref("user_id",loginDataModel.getId());
        // Saves the profile fields for other screens, keeps this result in loginDataList, calls
        // finish on LoginTypeActivity.fa and opens HomeActivity before finishing this screen.
        customSharePrefManager.setStringPref("email",loginDataModel.getEmail());
        customSharePrefManager.setStringPref("picture",loginDataModel.getPicture());
        customSharePrefManager.setStringPref("first_name",loginDataModel.getFirst_name());
        customSharePrefManager.setStringPref("last_name",loginDataModel.getLast_name());
        customSharePrefManager.setIntPref("status",loginDataModel.getStatus());
        customSharePrefManager.setStringPref("login_type",userType);
        // Cart details are read only for the "User" type, and their dish count is saved as
        // total_dish_count_in_cart.
        if (userType.equalsIgnoreCase("User")){
            LoginModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean=loginDataModel.getCart_basic_detail();
            customSharePrefManager.setIntPref("total_dish_count_in_cart",cartBasicDetailBean.getTotal_dish_count_in_cart());


        }
        loginDataList.clear();
        loginDataList.add(loginDataModel);
        Util.showLog("user id is", String.valueOf(loginDataModel.getId()));
        LoginTypeActivity.fa.finish();
        Intent intent = new Intent(ChefLoginActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "title" extra is forwarded only when this screen received one.
        if (returnType!=null){
            intent.putExtra("title",returnType);
        }
        startActivity(intent);
        finish();


    }

    @Override
    public void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean loginDataModel) {

        // Saves the Facebook login's user id, e-mail, password and type, then chooses the next
        // screen by the returned location.
        customSharePrefManager.setIntPref("user_id",loginDataModel.getUser_id());
        customSharePrefManager.setStringPref("email",loginDataModel.getEmail());
        final Object obj = loginDataModel.getPassword();
        // The password may be null, an array or another object: null becomes the text "null", an
        // array becomes its Arrays.toString form such as "[a, b]", and anything else becomes its
        // toString.
        String pass = obj == null ? "null" : obj.getClass().isArray() ? Arrays.toString((Object[]) ((Object[]) obj)) : obj.toString();
        customSharePrefManager.setStringPref("password",pass);
        customSharePrefManager.setStringPref("login_type",userType);

        Util.showLog("fb user id is", String.valueOf(loginDataModel.getUser_id()));
        LoginTypeActivity.fa.finish();

        // A location of "NO" opens FBUpdateAccountInfoActivity with the first and last names saved
        // by facebookLoginSuccess; any other value opens HomeActivity.
        if (loginDataModel.getLocation().equals("NO")) {
            Intent intent = new Intent(ChefLoginActivity.this, FBUpdateAccountInfoActivity.class);
            intent.putExtra("first_name", fname);
            intent.putExtra("last_name", lname);
            if (returnType!=null){
                intent.putExtra("title",returnType);
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(ChefLoginActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (returnType!=null){
                intent.putExtra("title",returnType);
            }
            startActivity(intent);
            finish();

        }


    }

    @Override
    public void navigateToHome() {



    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(ChefLoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }


    private boolean isEmailValid(CharSequence email) {


        // Returns false and shows a single error dialog when the text is empty or fails
        // Patterns.EMAIL_ADDRESS; an empty value gets the enter-email message instead of the
        // invalid-email one.
        boolean flag = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();

        if (!flag && !TextUtils.isEmpty(email)) {
            displayErrorDialog(getResources().getString(R.string.app_name), this.getResources().getString(R.string.error_invalid_email));
        } else if (TextUtils.isEmpty(email)) {
            displayErrorDialog(getResources().getString(R.string.app_name), this.getResources().getString(R.string.enter_email));
        }

        return flag;
    }

    private boolean isValidPassword(String password) {
        boolean passFlag = false;
        // Accepts any non-empty password whose trimmed length is at least 6, e.g. "  abc  " trims
        // to 3 characters and gets the length message, while an empty value gets the
        // missing-password message.
        if (!TextUtils.isEmpty(password) && password.trim().length() < 6) {
            displayErrorDialog(getResources().getString(R.string.app_name), this.getResources().getString(R.string.password_must_error_msg));
        } else if (TextUtils.isEmpty(password)) {
            displayErrorDialog(getResources().getString(R.string.app_name), this.getResources().getString(R.string.password_error_msg));
        } else {
            passFlag = true;
        }
        return passFlag;
    }

    private void displayErrorDialog(String heading, String message) {
        // The dialog cannot be cancelled, so only its dismiss button closes it; all on-device
        // validation errors use it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(heading)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.dismiss,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showDialog() {
        // Each call builds a new dialog and stores it in the dialog field, replacing any earlier
        // one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_forgot_pass_lay);
        final CustomEditText et_email = (CustomEditText) dialog.findViewById(R.id.et_Email);
        CustomButton btn_submit = (CustomButton) dialog.findViewById(R.id.btn_Submit);
        CustomButton btn_cancel = (CustomButton) dialog.findViewById(R.id.btn_Cancel);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ChefLoginActivity.this, "email is:" + et_email.getText().toString(), Toast.LENGTH_SHORT).show();
                String forgotEmail = et_email.getText().toString();
                // isEmailValid shows its own error dialog, so a bad address stops here and the
                // forgot-password dialog stays open.
                Boolean emailFlag = isEmailValid(forgotEmail);
                if (emailFlag) {
                    if (Util.isInterentAvaliable(ChefLoginActivity.this, true)) {
                        // The dialog stays open until the presenter reports forgotPassSuccess.
                        presenter.forgotPassCall(forgotEmail);

                    }

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void facebookLoginSuccess(SocilaData userData) {
        // Called by FacebookLoginManager with the profile; it sends a Facebook login only when
        // online and when both names are non-empty.
        Log.e("facebook success: ", userData.toString());
        fname = userData.getFirstname();
        lname = userData.getLastname();
        fbId = userData.getId();
        email=userData.getEmail();
        // The picture and names are saved before any check, so they are stored even when no
        // request follows.
        customSharePrefManager.setStringPref("picture",userData.getPicture());
        customSharePrefManager.setStringPref("first_name",userData.getFirstname());
        customSharePrefManager.setStringPref("last_name",userData.getLastname());

        if (Util.isInterentAvaliable(this, true)) {
            if (fname.isEmpty()) {
                displayErrorDialog(getResources().getString(R.string.app_name), this.getResources().getString(R.string.error_first_name_empty));
            } else if (lname.isEmpty()) {
                displayErrorDialog(getResources().getString(R.string.app_name), this.getResources().getString(R.string.empty_lastname));
            } else {
                presenter.fbLoginFoodieUser(fname, lname, fbId,email);
            }
        }

        customSharePrefManager.setStringPref("login_type",userType);
    }
}
