/*
 * Runs the last step of a sign-up form. It collects delivery status and miles, opening and closing
 * times, service days, a description, a profile picture and terms acceptance, merges them with
 * details received through the launching Intent, and submits everything through a SignUpPresenter.
 * findView must bind every view before init attaches listeners and configures spinners, because
 * init and its helpers use those fields directly. Click handlers fill shared fields (dayOfWeek,
 * avatar, cb_sel_value) that setSignUpPostData later validates. The presenter answers through the
 * SignUpView callbacks: signUpResponse either stores the account and opens HomeActivity, or shows
 * the returned message and opens ChefLoginActivity.
 */
package com.talredex.ui.activities.chefSignUpSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomCheckBok;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.firebase.MyFirebaseInstanceIDService;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.activities.loginSection.ChefLoginActivity;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class ChefSignUpActivity extends BaseActivity implements SignUpView {
    private RelativeLayout rl_ThrdSignUp;
    private CustomTextView txt_chefSignUp, txt_SelImg, txt_file;
    private CustomEditText et_CookExp, et_des, et_delMiles, et_openFrom, et_openTo, et_serDayWeek;
    private CustomCheckBok agreeCB;
    private LinearLayout ll_cbDaysList;
    private ImageView img_profile;
    /**
     * Most of these are filled from Intent extras in init and passed straight through to the
     * presenter; a missing extra stays null.
     */
    private String fname, lname, contact, streetAdd, city, pinCode, country, state, countryId, stateName, email;
    private String password, conPass, minOrder, sDate, affRestaurant, foodPic;
    /**
     * openFrom and openTo first hold the displayed time text and are then replaced by one-element
     * JSON array strings just before submission. dayOfWeek holds the comma-joined day list. avatar
     * is the local path of the chosen picture and stays null until a picture is picked, which
     * blocks submission.
     */
    private String openFrom, openTo, dayOfWeek, avatar;
    private String userType;
    private View view_delMiles;
    private int count = 0;
    private CustomSpinner sp_DelStatus, sp_OftenCook, sp_dayMnth;
    private CustomButton btn_SignUp;
    private SignUpPresenter presenter;
    private CustomSharePrefManager customSharePrefManager;
    private CheckBox cb_monday, cb_tuesday, cb_wed, cb_thurs, cb_fri, cb_sat, cb_sun;
    private Uri uri;
    private String userChoosenTask;
    /**
     * Request codes that tell onActivityResult which picker returned; the two values must differ.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    /**
     * String copy of the terms checkbox state, kept as "true" or "false" for Util.isSelectedTerms.
     */
    private String cb_sel_value = "false";
    /**
     * Tracks whether the weekday checkbox panel is shown, so each tap on the service-days field
     * switches it.
     */
    private Boolean FLAG_LL_CB_VIEW = false;

    /**
     * Day labels of the checked boxes, rebuilt in fixed Monday-to-Sunday order by getCBDaysValue,
     * whatever order the boxes were clicked in.
     */
    private ArrayList<String> cb_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /* ******************** findView *******************
     * find and binds all the controls
     **************************************************/
    @Override
    protected void findView() {
        // Every id must exist in activity_chef_sign_up; a missing one leaves its field null and
        // init then fails when it attaches a listener.
        txt_chefSignUp = (CustomTextView) findViewById(R.id.txt_chefSignUp);
        txt_SelImg = (CustomTextView) findViewById(R.id.txt_selImg);
        txt_file = (CustomTextView) findViewById(R.id.txt_file);
        img_profile = (ImageView) findViewById(R.id.img_profile);
        agreeCB = (CustomCheckBok) findViewById(R.id.agreeCB);
        et_CookExp = (CustomEditText) findViewById(R.id.et_CookExp);
        et_des = (CustomEditText) findViewById(R.id.et_About);
        et_delMiles = (CustomEditText) findViewById(R.id.et_delMiles);
        et_openFrom = (CustomEditText) findViewById(R.id.et_openFrom);
        et_openTo = (CustomEditText) findViewById(R.id.et_openTo);
        view_delMiles = (View) findViewById(R.id.view_delMiles);
        sp_dayMnth = (CustomSpinner) findViewById(R.id.sp_dayMnth);
        sp_OftenCook = (CustomSpinner) findViewById(R.id.sp_Cook);
        sp_DelStatus = (CustomSpinner) findViewById(R.id.sp_Delivery);
        et_serDayWeek = (CustomEditText) findViewById(R.id.et_serDayWeek);
        ll_cbDaysList = (LinearLayout) findViewById(R.id.ll_cbDaysList);

        cb_monday = (CheckBox) findViewById(R.id.cb_monday);
        cb_tuesday = (CheckBox) findViewById(R.id.cb_tuesday);
        cb_wed = (CheckBox) findViewById(R.id.cb_wed);
        cb_thurs = (CheckBox) findViewById(R.id.cb_thurs);
        cb_fri = (CheckBox) findViewById(R.id.cb_fri);
        cb_sat = (CheckBox) findViewById(R.id.cb_sat);
        cb_sun = (CheckBox) findViewById(R.id.cb_sunday);


        btn_SignUp = (CustomButton) findViewById(R.id.btn_Signup);
        rl_ThrdSignUp = (RelativeLayout) findViewById(R.id.rl_ThrdSignUp);
    }

    /**************** init ***************/
    @Override
    protected void init() {

        // userType sets the title, is saved as login_type, is lowercased into the submitted user
        // type, and picks the branch in signUpResponse. If the "signup_type" extra is absent,
        // those later equalsIgnoreCase calls throw.
        userType = getIntent().getStringExtra("signup_type");

        // Two font spans make the user type and " Sign Up" render in different colours. For
        // example, "Chef" renders as "Chef" followed by "Sign Up".
        String title = "<font color=#000>" + userType + "</font> <font color=#710202> Sign Up</font>";
        txt_chefSignUp.setText(Html.fromHtml(title));

        customSharePrefManager = new CustomSharePrefManager(this);
        // login_type is stored before sign-up succeeds and written again in signUpResponse once
        // the account exists.
        customSharePrefManager.setStringPref("login_type", userType);

        fname = getIntent().getStringExtra("first_name");
        contact = getIntent().getStringExtra("contact");
        streetAdd = getIntent().getStringExtra("street_address");
        city = getIntent().getStringExtra("city");
        pinCode = getIntent().getStringExtra("pincode");
        country = getIntent().getStringExtra("country");
        state = getIntent().getStringExtra("state");
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        conPass = getIntent().getStringExtra("confirm_password");
        minOrder = getIntent().getStringExtra("min_order");
        sDate = getIntent().getStringExtra("start_date");
        affRestaurant = getIntent().getStringExtra("affiliate_status");
        foodPic = getIntent().getStringExtra("take_pic");

        //init presenter for Signup Api Request
        presenter = new SignUpPresenterImpl(this);


        //set click listener
        txt_SelImg.setOnClickListener(this);
        // Every listener here points to this activity, so all these clicks arrive in the single
        // onClick switch below.
        btn_SignUp.setOnClickListener(this);
        agreeCB.setOnClickListener(this);
        et_openFrom.setOnClickListener(this);
        et_openTo.setOnClickListener(this);
        et_serDayWeek.setOnClickListener(this);
        cb_monday.setOnClickListener(this);
        cb_tuesday.setOnClickListener(this);
        cb_wed.setOnClickListener(this);
        cb_thurs.setOnClickListener(this);
        cb_fri.setOnClickListener(this);
        cb_sat.setOnClickListener(this);
        cb_sun.setOnClickListener(this);

        //set up the spinners
        getSpinnerSelectedItem();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; any view registered in init that has no case here is silently
        // ignored.
        switch (view.getId()) {
            // Each weekday checkbox rebuilds the whole day list instead of toggling one entry, so
            // the field always reflects every box's current state.
            case R.id.cb_monday:
                getCBDaysValue();
                break;

            case R.id.cb_tuesday:
                getCBDaysValue();
                break;
            case R.id.cb_wed:
                getCBDaysValue();
                break;
            case R.id.cb_thurs:
                getCBDaysValue();
                break;
            case R.id.cb_fri:
                getCBDaysValue();
                break;
            case R.id.cb_sat:
                getCBDaysValue();
                break;
            case R.id.cb_sunday:
                getCBDaysValue();
                break;
            case R.id.txt_selImg:
                selectImage();
                break;
            case R.id.et_openFrom:
                hideSoftKeyboard(view);
                callCalenderset(et_openFrom);
                break;
            case R.id.et_openTo:
                hideSoftKeyboard(view);
                callCalenderset(et_openTo);
                break;
            case R.id.et_serDayWeek:

                hideSoftKeyboard(view);

                // Tapping the field only shows or hides the checkbox panel; the days are then
                // recomputed so the text matches the boxes even if none changed.
                if (!FLAG_LL_CB_VIEW) {
                    ll_cbDaysList.setVisibility(view.VISIBLE);
                    FLAG_LL_CB_VIEW = true;
                } else {
                    ll_cbDaysList.setVisibility(view.GONE);
                    FLAG_LL_CB_VIEW = false;
                }

                getCBDaysValue();
                break;

            case R.id.btn_Signup:
                setSignUpPostData();

                break;
            case R.id.agreeCB:
                // Last case in the switch, so no break is needed.
                if (agreeCB.isChecked()) {
                    cb_sel_value = "true";
                } else {
                    cb_sel_value = "false";
                }
        }
    }

    /**
     * Shared with the time-set listener and overwritten on every pick; they only carry the most
     * recent formatting.
     */
    String minutes = "";
    String hours = "";

    /**
     * The picker opens preset to the current time in 24-hour mode, but the chosen time is written
     * into the given field as 12-hour text with AM or PM. That text is what setSignUpPostData
     * validates and sends.
     */
    private void callCalenderset(final EditText txt) {

        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String AM_PM;
                // Hour 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12 and become PM, and 1 to
                // 11 stay AM. For example, 18 becomes 6 PM and 0 becomes 12 AM.
                if (selectedHour == 0) {
                    selectedHour += 12;
                    AM_PM = "AM";
                } else if (selectedHour == 12) {
                    AM_PM = "PM";
                } else if (selectedHour > 12) {
                    selectedHour -= 12;
                    AM_PM = "PM";
                } else {
                    AM_PM = "AM";
                }

                // Minutes and hours are zero-padded to two digits, so 18:05 is shown as "06:05 PM"
                // and 0:30 as "12:30 AM".
                if (selectedMinute < 10)
                    minutes = "0" + selectedMinute;
                else
                    minutes = String.valueOf(selectedMinute);

                if (selectedHour < 10)
                    hours = "0" + selectedHour;
                else
                    hours = String.valueOf(selectedHour);

                txt.setText(hours + ":" + minutes + " " + AM_PM);
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /******************** hideSoftKeyboard ***************
     * Catch InputMethodManager and hide keyboard using it
     *
     * @params view context
     **************************************************/
    private void hideSoftKeyboard(View view) {
        // A null view is skipped; otherwise the keyboard attached to that view's window is hidden
        // before a dialog or panel appears.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /* ******************** getCBDaysValue *******************
     * Handle all checkboxes and selected value get and set
     **************************************************/
    private void getCBDaysValue() {
        // The list is cleared and refilled from the checked boxes in weekday order. Each
        // addServiceDays call re-joins the whole list, so the last call leaves the field holding
        // every checked day.
        cb_list.clear();
        if (cb_monday.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_monday));
            addServiceDays(getResources().getString(R.string.st_monday));
        }
        if (cb_tuesday.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_tuesday));
            addServiceDays(getResources().getString(R.string.st_tuesday));
        }
        if (cb_wed.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_wed));
            addServiceDays(getResources().getString(R.string.st_wed));
        }
        if (cb_thurs.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_thurs));
            addServiceDays(getResources().getString(R.string.st_thurs));
        }
        if (cb_fri.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_friday));
            addServiceDays(getResources().getString(R.string.st_friday));
        }
        if (cb_sat.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_sat));
            addServiceDays(getResources().getString(R.string.st_sat));
        }
        if (cb_sun.isChecked()) {
            cb_list.add(getResources().getString(R.string.st_sun));
            addServiceDays(getResources().getString(R.string.st_sun));
        }

        // The list was just built from checked boxes only, so these removals find nothing to
        // delete. They still rewrite the text from the list, and when no box is checked this is
        // the only path that empties the field and sets dayOfWeek to "".
        if (!cb_monday.isChecked()) {

            removeServiceDays(getResources().getString(R.string.st_monday));
        }
        if (!cb_tuesday.isChecked()) {
            removeServiceDays(getResources().getString(R.string.st_tuesday));
        }
        if (!cb_wed.isChecked()) {
            removeServiceDays(getResources().getString(R.string.st_wed));
        }
        if (!cb_thurs.isChecked()) {
            removeServiceDays(getResources().getString(R.string.st_thurs));
        }
        if (!cb_fri.isChecked()) {
            removeServiceDays(getResources().getString(R.string.st_friday));
        }
        if (!cb_sat.isChecked()) {
            removeServiceDays(getResources().getString(R.string.st_sat));
        }
        if (!cb_sun.isChecked()) {
            removeServiceDays(getResources().getString(R.string.st_sun));
        }
    }

    /* ******************** addServiceDays *******************
     * Add selected value and its store
     *
     * @param addingDay - selected day
     **************************************************/
    private void addServiceDays(String addingDay) {

        // The argument is not used; the result comes from joining all of cb_list with commas and
        // dropping the trailing comma. For example, two labels A and B give "A,B," and then "A,B";
        // an empty list gives "".
        StringBuilder builder = new StringBuilder();
        StringBuilder resultBuilder = new StringBuilder();
        Log.e("cblist is: ", cb_list.size() + "");
        for (String details : cb_list) {
            builder.append(details.toString());
            builder.append(",");
        }
        Util.showLog("days of week", builder.toString());
        if (builder.length() > 0) {
            resultBuilder = builder.deleteCharAt(builder.length() - 1);
        }
        // The visible field and dayOfWeek are set together, so the validated value always equals
        // what the user sees.
        et_serDayWeek.setText(resultBuilder);
        dayOfWeek = String.valueOf(resultBuilder);
    }

    /* ******************** removeServiceDays *******************
     * Remove selected value and its store
     *
     * @param removingDay - day to remove
     **************************************************/
    private void removeServiceDays(String removingDay) {

        // Entries are matched case-insensitively against the day's label and removed by index.
        for (int i = 0; i < cb_list.size(); i++) {

            if (cb_list.get(i).equalsIgnoreCase(removingDay)) {
                cb_list.remove(i);
            }
        }


        StringBuilder builder = new StringBuilder();
        StringBuilder resultBuilder = new StringBuilder();
        Log.e("cblist is: ", cb_list.size() + "");
        // An empty list skips the join, leaving resultBuilder empty, so both the field and
        // dayOfWeek become "".
        if (cb_list.size() != 0) {
            for (String details : cb_list) {
                builder.append(details.toString());
                builder.append(",");
            }
            Util.showLog("days of week", builder.toString());
            if (builder.length() > 0) {
                resultBuilder = builder.deleteCharAt(builder.length() - 1);
            }
        }

        et_serDayWeek.setText(resultBuilder);
        dayOfWeek = String.valueOf(resultBuilder);
    }

    /**
     * Turns a content URI into a file path by reading the DATA column of the first result row.
     * When the resolver returns no cursor, the URI's own path is used instead.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    /* ******************** setSignUpPostData *******************
     * Get Signup form value From user puts in
     **************************************************/
    private void setSignUpPostData() {
        // Nothing happens unless Util.isInterentAvaliable reports a connection. The checks below
        // run in order and stop at the first failure, so the user sees one problem at a time.
        if (Util.isInterentAvaliable(this, true)) {
            String chef_about = et_des.getText().toString();
            openFrom = et_openFrom.getText().toString();
            openTo = et_openTo.getText().toString();
            // Sent as lowercase, except that "restaurant" in any case is sent as "chef". For
            // example, "Restaurant" becomes "chef" and "User" becomes "user".
            String realUserType = userType.toLowerCase();

            if (userType.equalsIgnoreCase("restaurant"))
                realUserType = "chef";

            String devTokne = MyFirebaseInstanceIDService.getDeviceToken(this);
            String delStatus = sp_DelStatus.getSelectedItem().toString();
            String delMiles = et_delMiles.getText().toString();

            // If the first token lookup returns null it is requested once more; if that also
            // yields null, null is passed to the presenter.
            if (devTokne == null) {
                devTokne = MyFirebaseInstanceIDService.getDeviceToken(this);
            }
            // Position 0 is the placeholder entry that getSpinnerSelectedItem shows in hint
            // colour. Position 1 is the choice that reveals the miles field, and only then are the
            // miles validated.
            if (sp_DelStatus.getSelectedItemPosition() == 0) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_del_status);
            } else if (sp_DelStatus.getSelectedItemPosition() == 1 && !Util.validateMiles(delMiles))
                return;
            else if (TextUtils.isEmpty(openFrom)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_open_time);
            } else if (TextUtils.isEmpty(openTo)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_close_time);
            } else if (!Util.checktimings(openFrom, openTo)) {
                return;
            } else if (dayOfWeek == null || TextUtils.isEmpty(dayOfWeek)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_day_of_week);
            } else if (TextUtils.isEmpty(chef_about)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_about_yourself);
            } else if (avatar == null) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.st_sel_pro_img);
            } else if (!Util.isSelectedTerms(cb_sel_value)) {
                return;
            } else {

                if (delMiles == null)
                    delMiles = "";

                // Each time is sent as a one-element JSON array string, for example "09:00 AM"
                // becomes ["09:00 AM"]. The values are read again from the EditTexts, so pressing
                // sign-up twice never wraps an already wrapped value.
                JSONArray openfrom_arr = new JSONArray();
                JSONArray opento_arr = new JSONArray();
                openfrom_arr.put(et_openFrom.getText().toString());
                opento_arr.put(et_openTo.getText().toString());

                openFrom = openfrom_arr.toString();
                openTo = opento_arr.toString();

                // The result comes back through the SignUpView methods below, mainly
                // signUpResponse on success and toastShow for messages.
                presenter.signUpServiceData(fname, lname, email, password, conPass, contact, avatar, streetAdd,
                        minOrder, sDate, dayOfWeek, foodPic, openFrom, openTo, chef_about, city, country, state,
                        delStatus, delMiles, pinCode, realUserType, devTokne);
            }
        }
    }

    @Override
    public void showProgress() {
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Shows presenter messages as a short toast.
     */
    @Override
    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void navigateToHome() {

    }


    @Override
    public void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean dataBean, String msg) {


        // The type "User" in any case stores the returned account in preferences and goes straight
        // to HomeActivity. Every other type gets a confirmation dialog and is sent to the login
        // screen instead.
        if (userType.equalsIgnoreCase("User")) {

            customSharePrefManager.setIntPref("user_id", dataBean.getUser_id());
            customSharePrefManager.setStringPref("email", dataBean.getEmail());
            customSharePrefManager.setStringPref("password", dataBean.getPassword());
            customSharePrefManager.setStringPref("first_name", dataBean.getFirst_name());
            customSharePrefManager.setStringPref("last_name", dataBean.getLast_name());
            customSharePrefManager.setStringPref("picture", dataBean.getPicture());
            customSharePrefManager.setStringPref("login_type", userType);

            // The earlier LoginTypeActivity, kept in a static field, is finished so the back stack
            // does not return to it.
            LoginTypeActivity.fa.finish();
            Intent in = new Intent(this, HomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
            // which is added next; together they make HomeActivity the only activity in the task.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            finish();
        } else {

            // The dialog cannot be cancelled, so the OK button is the only way out. OK passes
            // login_type both as an extra and in preferences, then opens the login screen on a
            // cleared task.
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();
                            LoginTypeActivity.fa.finish();// Finish Last Activity
                            Intent in = new Intent(ChefSignUpActivity.this, ChefLoginActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            in.putExtra("login_type", userType);
                            customSharePrefManager.setStringPref("login_type", userType);
                            startActivity(in);
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Required by SignUpView; this screen loads no country list, so the callback does nothing.
     */
    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean) {

    }

    /* ******************** selectImage *******************
     * Shows a dialog to take a photo with the camera or pick one from the gallery
     **************************************************/
    private void selectImage() {
        // Choices are matched by their label text, so renaming an item here also requires changing
        // the comparisons below.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();

                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
    }

    /**
     * No output URI is given, so the camera returns only a small bitmap in the "data" extra, which
     * onCaptureImageResult reads.
     */
    private void cameraIntent() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing. On success the placeholder text is hidden and
        // the preview shown before the source is checked.
        if (resultCode == Activity.RESULT_OK) {
            txt_file.setVisibility(View.GONE);
            img_profile.setVisibility(View.VISIBLE);
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);

            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onCaptureImageResult(Intent data) {
        // The returned bitmap is compressed to JPEG at quality 70 and written to the external
        // storage root as a file named with the current milliseconds and ".jpg". avatar is set
        // only after the write succeeds; if it throws, avatar keeps its previous value while the
        // preview still shows the new bitmap.
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        Log.e("img path: ", "image path");
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
            avatar = String.valueOf(destination);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        img_profile.setImageBitmap(bm);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        // avatar takes the resolved file path, and the preview is decoded separately from the same
        // URI. With null data the preview is cleared and avatar is left unchanged.
        Bitmap bm = null;
        if (data != null) {
            try {
                uri = data.getData();
                avatar = getRealPathFromURIPath(uri, this);
                Log.e("img path: ", "image path");
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        img_profile.setImageBitmap(bm);
    }

    /* ******************** getSpinnerSelectedItem *******************
     * Sets up the spinner adapters and their selection listeners
     **************************************************/
    private void getSpinnerSelectedItem() {

        //Delivery Provided
        ArrayAdapter ad = ArrayAdapter.createFromResource(this, R.array.sp_del_provided, R.layout.spinner_layout);
        // The three spinners share one pattern: load a string array, select position 0, and
        // recolour the selected view so the placeholder looks like a hint. The cast assumes
        // spinner_layout's root is a TextView.
        ad.setDropDownViewResource(R.layout.spinner_layout);
        sp_DelStatus.setAdapter(ad);
        sp_DelStatus.setSelection(0, true);
        View v = sp_DelStatus.getSelectedView();
        ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));//Change selected text color

        //Day details
        ArrayAdapter adDate = ArrayAdapter.createFromResource(this, R.array.sp_day_mnth, R.layout.spinner_layout);
        adDate.setDropDownViewResource(R.layout.spinner_layout);
        sp_dayMnth.setAdapter(adDate);
        sp_dayMnth.setSelection(0, true);
        View v1 = sp_dayMnth.getSelectedView();
        ((TextView) v1).setTextColor(getResources().getColor(R.color.txt_color_hint));//Change selected text color


        //Cook details
        ArrayAdapter adCook = ArrayAdapter.createFromResource(this, R.array.sp_cook, R.layout.spinner_layout);
        adCook.setDropDownViewResource(R.layout.spinner_layout);
        sp_OftenCook.setAdapter(adCook);
        sp_OftenCook.setSelection(0, true);
        View v2 = sp_OftenCook.getSelectedView();
        ((TextView) v2).setTextColor(getResources().getColor(R.color.txt_color_hint));//Change selected text color


        // Position 0 is recoloured as a hint again whenever it is reselected. Only position 1
        // shows the miles field and its divider, which matches the miles check in
        // setSignUpPostData.
        sp_DelStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) {
                    View v = sp_DelStatus.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));//Change selected text color
                }
                if (i == 1) {
                    et_delMiles.setVisibility(View.VISIBLE);
                    view_delMiles.setVisibility(View.VISIBLE);
                } else {
                    et_delMiles.setVisibility(View.GONE);
                    view_delMiles.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Only restores the hint colour when the placeholder is selected again; the value of this
        // spinner is never read in the shown code.
        sp_dayMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    View v = sp_dayMnth.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));//Change selected text color
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Same hint-colour handling as sp_dayMnth; its selection is not read when the form is
        // submitted.
        sp_OftenCook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    View v = sp_OftenCook.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));//Change selected text color

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected int getLayoutResourceView() {
        // Layout that holds every id looked up in findView.
        return R.layout.activity_chef_sign_up;
    }
}
