/*
 * Registration screen for the user type passed in the launching intent. It gathers name, contact,
 * password and address fields and asks the presenter for the country list. The country spinner
 * then fills the state spinner from the chosen country's states, and the Next button validates the
 * fields and submits them through the presenter. The two spinner listeners set countryId,
 * countryName, stateList and stateName, and onClick reads those fields. The presenter reports back
 * through the FoodieSignUpView methods. init uses the views and objects set up by findView, so
 * findView has to run before it.
 */
package com.talredex.ui.activities.foodieSignUpSection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.firebase.MyFirebaseInstanceIDService;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.loginSection.ChefLoginActivity;
import com.talredex.ui.adapters.CountrySpinrAdapter;
import com.talredex.ui.adapters.StateSpinrAdapter;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

public class FoodieSignUpActivity extends BaseActivity implements FoodieSignUpView {
    private RelativeLayout rl_fstSignUp;
    private CustomTextView txt_chefSignUp;
    /**
     * Holds the server's countries. The country spinner's positions index straight into this list,
     * so the adapter has to be built from this same list.
     */
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList;
    /**
     * States of the currently chosen country. It stays null until a country with a nonzero id is
     * picked, and the state listeners index it by spinner position.
     */
    private List<String> stateList;
    private CustomEditText et_Fname, et_Lname, et_email, et_pass, et_conPass, et_Phone, et_StreetAdd, et_City, et_ZipCode;
    private CustomSpinner sp_Country, sp_State;
    private CustomButton btn_NextFst;
    /**
     * countryId, countryName and stateName are written by the spinner listeners. onClick refuses
     * to submit while countryId or stateName is null.
     */
    private String countryName, stateName, userType, countryId;
    private FoodieSignUpPresenter presenter;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * Set only when the launching intent carries a "title" extra.
     */
    private String returnType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void findView() {
        txt_chefSignUp = (CustomTextView) findViewById(R.id.txt_chefSignUp);
        et_Fname = (CustomEditText) findViewById(R.id.et_FstName);
        et_Lname = (CustomEditText) findViewById(R.id.et_lstName);
        et_email = (CustomEditText) findViewById(R.id.et_Email);
        et_pass = (CustomEditText) findViewById(R.id.et_Password);
        et_conPass = (CustomEditText) findViewById(R.id.et_ConPass);
        et_Phone = (CustomEditText) findViewById(R.id.et_PhoneNo);
        et_StreetAdd = (CustomEditText) findViewById(R.id.et_StreetAdd);
        et_City = (CustomEditText) findViewById(R.id.et_City);
        et_ZipCode = (CustomEditText) findViewById(R.id.et_ZipCode);
        sp_Country = (CustomSpinner) findViewById(R.id.sp_Country);
        sp_State = (CustomSpinner) findViewById(R.id.sp_State);
        btn_NextFst = (CustomButton) findViewById(R.id.btn_Next);
    }

    @Override
    protected void init() {
        // The user type drives the heading, the stored "login_type" preference and the lowercased
        // role sent on sign-up. onClick calls toLowerCase on it, so the extra has to be present.
        userType = getIntent().getStringExtra("signup_type");
        // Builds the heading markup: the user type in one colour followed by " Sign Up" in
        // another, rendered by Html.fromHtml.
        String css =
                "<font color=#000>" + userType + "</font> " + "<font color=#710202> Sign Up</font>";
        txt_chefSignUp.setText(Html.fromHtml(css));
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("title")) {
            returnType = intent.getStringExtra("title");
        }
        customSharePrefManager = new CustomSharePrefManager(this);
        customSharePrefManager.setStringPref("login_type",userType);
        btn_NextFst.setOnClickListener(this);
        // The presenter must exist before getCountryDDListData runs, because that method calls
        // into it.
        presenter = new FoodieSignUpPresenterImpl(this);
        getCountryDDListData();
        getSpinnerSelectedItem();
    }

    private void getCountryDDListData() {
        // The country request is sent only when Util reports a connection. Otherwise the country
        // spinner keeps whatever adapter the layout gave it.
        if (Util.isInterentAvaliable(this, true)) {
            presenter.getCountryList();
        }

    }

    @Override
    public void onClick(View v) {

        // The fields are checked in order, and the first failing check returns without submitting.
        // For example, valid names, email and passwords with an invalid phone stop at the
        // mobile-number check.
        if (v.getId() == R.id.btn_Next) {
            String Fname = et_Fname.getText().toString().trim();
            String Lname = et_Lname.getText().toString().trim();
            String email = et_email.getText().toString();
            String pass = et_pass.getText().toString();
            String conPass = et_conPass.getText().toString();
            String phone = et_Phone.getText().toString().trim();
            String streetAdd = et_StreetAdd.getText().toString();
            String City = et_City.getText().toString();
            String ZipCode = et_ZipCode.getText().toString();
            // Role is the user type in lower case, so "Foodie" would be sent as "foodie".
            String role = userType.toLowerCase();
            String deviceToken = MyFirebaseInstanceIDService.getDeviceToken(this);
            if (!Util.validateFName(Fname)) {
                return;
            } else if (!Util.validateLName(Lname)) {
                return;
            } else if (!Util.isEmailValid(email)) {
                return;
            } else if (!Util.isValidPassword(pass)) {
                return;
            } else if (!Util.isConfirmPassword(pass , conPass)) {
                return;
            } else if (!Util.isValidMobileNumber(phone)) {
                return;
            } else if (countryId == null || sp_Country.getSelectedItemPosition() == 0) {
                baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_country);
                return;
            } else if (stateName == null || sp_State.getSelectedItemPosition() == 0) {
                baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_state);
                return;
            }else if (!Util.validateCity(City)|| !Util.validateZipCode(ZipCode) || !Util.validateAddress(streetAdd)){
                return;
            } else  if(Util.isInterentAvaliable(this,true)){
                presenter.foodSignUpServiceData(Fname,Lname,email,pass,conPass,phone,streetAdd,City,countryName,stateName,ZipCode,role,deviceToken);
            }

        }
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_foodie_sign_up;
    }

    @Override
    public void showProgress() {
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean resCountry) {
        countryList = new ArrayList<>();
        countryList = resCountry.getCountry();

        CountrySpinrAdapter countrySpinnerAdapter = new CountrySpinrAdapter(FoodieSignUpActivity.this, R.layout.spinner_layout, R.id.title, countryList);
        sp_Country.setAdapter(countrySpinnerAdapter);
    }

    @Override
    public void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean dataBean, String message) {
        // The dialog cannot be cancelled, so the user has to press OK to leave this screen after a
        // successful sign-up.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                        LoginTypeActivity.fa.finish();
                        Intent intent = new Intent(FoodieSignUpActivity.this, ChefLoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh
                        // task, so Back cannot return to the sign-up screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("login_type", userType);
                        customSharePrefManager.setStringPref("login_type", userType);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * The presenter calls this right after signUpResponse, but it does nothing. Navigation happens
     * only from the dialog's OK button.
     */
    @Override
    public void navigateToHome() {
    }

    /**
     * Position 0 loads the placeholder states from R.array.sp_state. Any other position loads the
     * states of countryList at that position.
     */
    private void callStateDDLSetData(int position) {
        if (position == 0) {
            // No country chosen yet: show the placeholder state list
            ArrayAdapter<CharSequence> stateSpinrAdapter = ArrayAdapter.createFromResource(this,
                    R.array.sp_state, R.layout.spinner_layout);
            stateSpinrAdapter.setDropDownViewResource(R.layout.spinner_layout);
            sp_State.setAdapter(stateSpinrAdapter);
            // Selecting the first item, greying it as a hint and storing its text means stateName
            // is non-null even though nothing real has been chosen yet.
            sp_State.setSelection(0, true);
            TextView selectedTextView = (TextView) sp_State.getSelectedView();
            selectedTextView.setTextColor(getResources().getColor(R.color.txt_color_hint));
            stateName = sp_State.getSelectedItem().toString();
            // This listener replaces the one set in getSpinnerSelectedItem and behaves the same
            // way.
            sp_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // The placeholder state is greyed only while the placeholder country, with id
                    // "0", is selected.
                    if (position == 0 && "0".equals(countryId)) {
                        TextView selectedTextView = (TextView) sp_State.getSelectedView();
                        selectedTextView.setTextColor(getResources().getColor(R.color.txt_color_hint));
                    }

                    // stateList is not cleared in this branch, so it may still hold the previous
                    // country's states.
                    if (stateList != null && stateList.size() > 0) {
                        String item = stateList.get(position);
                        stateName = item;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // The loop acts only when i equals position, which is the same as reading
            // countryList.get(position) directly. Any exception is printed and leaves the state
            // spinner's previous adapter in place.
            stateList = new ArrayList<>();
            try {
                if (countryList.size() > 0) {
                    for (int i = 0; i < countryList.size(); i++) {
                        if (i == position) {
                            stateList = countryList.get(position).getState();
                            StateSpinrAdapter stateSpinnerAdapter = new StateSpinrAdapter(this, R.layout.spinner_layout, R.id.title, stateList);
                            sp_State.setAdapter(stateSpinnerAdapter);
                        } else {
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the two spinners. A country choice reloads the state spinner, and a state choice
     * updates stateName.
     */
    private void getSpinnerSelectedItem() {
        sp_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 is the placeholder entry, so its text is shown in the hint colour.
                if (position == 0) {
                    TextView selectedTextView = (TextView) sp_Country.getSelectedView();
                    selectedTextView.setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                if (countryList != null && countryList.size() > 0) {
                    // For example, picking position 3 whose country has id 12 sets countryId to
                    // "12" and calls callStateDDLSetData(3), which loads
                    // countryList.get(3).getState().
                    CountryListModelNew.ResponseBean.DataBean.CountryBean country = countryList.get(position);
                    countryId = String.valueOf(country.getId());
                    countryName = country.getName();
                    // The spinner position indexes countryList. An id of 0 selects the placeholder
                    // state list.
                    int conID = Integer.parseInt(countryId);
                    Log.e("con id is: ", "" + conID);
                    callStateDDLSetData(conID == 0 ? 0 : position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The state adapter is built from stateList, so position maps straight to the state
            // name.
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 0 && "0".equals(countryId)) {
                    TextView selectedTextView = (TextView) sp_State.getSelectedView();
                    selectedTextView.setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                if (stateList != null && stateList.size() > 0) {
                    String item = stateList.get(position);
                    stateName = item;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
