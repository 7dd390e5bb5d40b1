/*
 * Collects the second step of a sign-up flow and forwards it with the first-step values it
 * received as intent extras. The second step holds email, password and confirmation, minimum
 * order, a start date and two spinner choices. findView binds the widgets, and init reads the
 * incoming extras, fills the spinners and registers the click handlers. onClick validates the form
 * before starting ChefSignUpActivity. The start date is filled through a date picker whose
 * listener writes the formatted date back into the field.
 */
package com.talredex.ui.activities.chefSignUpSection;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.utilities.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SecSignUpActivity extends BaseActivity {

    private RelativeLayout rl_SecSignUp;
    private CustomTextView txt_chefSignUp;
    /**
     * Captured when the views are bound; the date dialog opens on this calendar's year, month and
     * day rather than on the moment the field is tapped.
     */
    private Calendar calendar;

    private CustomEditText et_Email, et_Password, et_ConPass, et_MinOrder, et_StDate;
    private CustomSpinner sp_AffRestaurant, sp_FoodPicture;

    private CustomButton btn_NextSec;


    private String fname, contact, streetAdd, city, pinCode, country, state;
    /**
     * affiliatedRes and foodPicture hold the text of the last item reported by each spinner's
     * selection listener and are forwarded as they stand when the form is submitted.
     */
    private String userType, affiliatedRes, foodPicture;

    private int year, month, day;

    /**
     * Tag put on the date picker and checked in its listener, so only a picker carrying this value
     * writes into the start date field.
     */
    private int Date_Dialog_IDFRM = 0;


    private Boolean FLAG_LL_CB_VIEW = false;

    private ArrayList<String> cb_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        calendar = Calendar.getInstance();

        txt_chefSignUp = (CustomTextView) findViewById(R.id.txt_chefSignUp);
        et_Email = (CustomEditText) findViewById(R.id.et_Email);
        et_Password = (CustomEditText) findViewById(R.id.et_Password);
        et_ConPass = (CustomEditText) findViewById(R.id.et_ConPass);
        et_MinOrder = (CustomEditText) findViewById(R.id.et_MinOrder);
        et_StDate = (CustomEditText) findViewById(R.id.et_StartDate);
        sp_AffRestaurant = (CustomSpinner) findViewById(R.id.sp_affiliatedRes);
        sp_FoodPicture = (CustomSpinner) findViewById(R.id.sp_FoodPic);

        btn_NextSec = (CustomButton) findViewById(R.id.btn_Next2);

        rl_SecSignUp = (RelativeLayout) findViewById(R.id.rl_SecSignUp);
    }

    @Override
    protected void init() {
        // init sets text and listeners on views bound in findView, so that binding must already
        // have run; signup_type is shown in the heading and also forwarded unchanged.
        userType = getIntent().getStringExtra("signup_type");

        // Builds the heading from two font runs, the sign-up type in the first colour followed by
        // "Sign Up" in the second; Html.fromHtml turns the markup into styled text.
        String styledText = "<font color=#000>" + userType + "</font> <font color=#710202> Sign Up</font>";
        txt_chefSignUp.setText(Html.fromHtml(styledText));

        // These first-step values are not shown on this screen; they are held only so onClick can
        // pass them on under the same extra keys.
        fname = getIntent().getStringExtra("first_name");
        contact = getIntent().getStringExtra("contact");
        streetAdd = getIntent().getStringExtra("street_address");
        city = getIntent().getStringExtra("city");
        pinCode = getIntent().getStringExtra("pincode");
        country = getIntent().getStringExtra("country");
        state = getIntent().getStringExtra("state");


        getSpinnerSelectedItem();

        et_StDate.setOnClickListener(this);
        btn_NextSec.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Next2:
                // Email and both passwords are trimmed, while minimum order and start date are
                // taken exactly as typed.
                String email = et_Email.getText().toString().trim();
                String password = et_Password.getText().toString().trim();
                String conPass = et_ConPass.getText().toString().trim();
                String MinOrder = et_MinOrder.getText().toString();
                String startDate = et_StDate.getText().toString();

                // The remaining checks and the navigation run only when the email is valid, the
                // password passes its rule and the confirmation matches it; otherwise this branch
                // does nothing more.
                if (Util.isEmailValid(email) && (Util.isValidPassword(password)) && (Util.isConfirmPassword(password, conPass))) {
                    // Fields are checked in a fixed order (minimum order, start date, food
                    // picture), and only the first missing one is reported in an error dialog.
                    if (MinOrder == null || MinOrder.isEmpty()) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_min_order);
                    } else if(startDate == null || startDate.isEmpty()){
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_sdate);
                    }else if (sp_FoodPicture.getSelectedItemPosition() == 0) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_food_pic);
                    } else {
                        // Passes the first-step values on under their original keys plus this
                        // screen's values, so the next activity receives the whole form collected
                        // so far.
                        Intent thirdSignUpIntent = new Intent(SecSignUpActivity.this, ChefSignUpActivity.class);
                        thirdSignUpIntent.putExtra("signup_type", userType);
                        thirdSignUpIntent.putExtra("first_name", fname);
                        thirdSignUpIntent.putExtra("contact", contact);
                        thirdSignUpIntent.putExtra("street_address", streetAdd);
                        thirdSignUpIntent.putExtra("city", city);
                        thirdSignUpIntent.putExtra("pincode", pinCode);
                        thirdSignUpIntent.putExtra("country", country);
                        thirdSignUpIntent.putExtra("state", state);
                        thirdSignUpIntent.putExtra("email", email);
                        thirdSignUpIntent.putExtra("password", password);
                        thirdSignUpIntent.putExtra("confirm_password", conPass);
                        thirdSignUpIntent.putExtra("min_order", MinOrder);
                        thirdSignUpIntent.putExtra("start_date", startDate);
                        thirdSignUpIntent.putExtra("affiliate_status", affiliatedRes);
                        thirdSignUpIntent.putExtra("take_pic", foodPicture);
                        startActivity(thirdSignUpIntent);
                    }
                }
                break;

            case R.id.et_StartDate:
                // The keyboard is hidden first so that tapping the field brings up only the
                // dialog.
                hideSoftKeyboard(view);
                DatePickerDialog datePickerDialog = new DatePickerDialog(SecSignUpActivity.this, datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setTag(Date_Dialog_IDFRM);
                // The earliest selectable moment is one second before now, so days before today
                // cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
                break;
        }
    }

    // Writes the date picked in the dialog into the start date field as yyyy-MM-dd.
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // Called when the user sets a date in the dialog.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // The tag was set to Date_Dialog_IDFRM when the dialog opened; the cast relies on the
            // tag being an Integer.
            int tag = (int) view.getTag();
            if (tag == Date_Dialog_IDFRM) {
                String year1 = String.valueOf(selectedYear);
                // DatePicker months are zero-based, so 1 is added: picking March 5 gives month
                // index 2 and the unpadded string year-3-5.
                String month1 = String.valueOf(selectedMonth + 1);
                String day1 = String.valueOf(selectedDay);
                Util.showLog("date fst is ", year1 + "month" + month1 + "day" + day1);
                String dateInString = year1 + "-" + month1 + "-" + day1;
                // Parsing the unpadded string and formatting it again with the same pattern yields
                // zero-padded output, so year-3-5 becomes year-03-05.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date convertedDate = null;
                try {
                    convertedDate = sdf.parse(dateInString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String Fdate = sdf.format(convertedDate);
                et_StDate.setText(Fdate);
            }
        }
    };

    // Hides the soft keyboard for the given view.
    private void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager input_method_manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            input_method_manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void getSpinnerSelectedItem() {
        // Both spinners are built the same way, from a string-array resource, with one item layout
        // used for both the closed and the dropped-down views.
        ArrayAdapter<CharSequence> adapter_sp_FoodPicture = ArrayAdapter.createFromResource(this, R.array.sp_food_pic, R.layout.spinner_layout);
        adapter_sp_FoodPicture.setDropDownViewResource(R.layout.spinner_layout);
        sp_FoodPicture.setAdapter(adapter_sp_FoodPicture);
        // Selecting position 0 at once makes a selected view available so its text can be given
        // the hint colour; the cast relies on spinner_layout's root being a TextView.
        sp_FoodPicture.setSelection(0, true);
        View v = sp_FoodPicture.getSelectedView();
        ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));

        ArrayAdapter<CharSequence> adapter_sp_AffRes = ArrayAdapter.createFromResource(this, R.array.sp_affiliated_res, R.layout.spinner_layout);
        adapter_sp_AffRes.setDropDownViewResource(R.layout.spinner_layout);
        sp_AffRestaurant.setAdapter(adapter_sp_AffRes);
        sp_AffRestaurant.setSelection(0, true);
        View v1 = sp_AffRestaurant.getSelectedView();
        ((TextView) v1).setTextColor(getResources().getColor(R.color.txt_color_hint));

        sp_AffRestaurant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the hint entry, so its text is recoloured as a hint whenever it is
                // chosen again; other positions keep the layout's own colour.
                if (i == 0) {
                    ((TextView) sp_AffRestaurant.getSelectedView()).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                affiliatedRes = sp_AffRestaurant.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_FoodPicture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    ((TextView) sp_FoodPicture.getSelectedView()).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                // Read at submit time and sent as take_pic; submission is refused while this
                // spinner sits at position 0.
                foodPicture = sp_FoodPicture.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_sec_sign_up;
    }

}
