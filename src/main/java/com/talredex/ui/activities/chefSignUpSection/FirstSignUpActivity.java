/*
 * Collects the first page of a sign-up form and hands it to SecSignUpActivity. init titles the
 * screen from the signup_type extra and asks SignUpPresenterImpl for countries. The presenter
 * answers through the SignUpView callbacks, where countryResList fills the country spinner.
 * Picking a country stores its id and name and rebuilds the state spinner from that country's
 * states, while picking a state stores stateName. The Next button validates name, phone, address,
 * city, zip code and both spinner choices, then passes every value on as intent extras.
 */
package com.talredex.ui.activities.chefSignUpSection;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.ResSignUpModelNew;
import com.talredex.ui.adapters.CountrySpinrAdapter;
import com.talredex.ui.adapters.StateSpinrAdapter;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

public class FirstSignUpActivity extends BaseActivity implements SignUpView {

    private CustomTextView txt_chefSignUp;
    private CustomEditText et_Fname, et_Phone, et_StreetAdd, et_City, et_ZipCode;
    private CustomSpinner sp_Country, sp_State;
    private CustomButton btn_NextFst;
    private SignUpPresenter presenter;
    /**
     * Spinner positions index straight into this list, and the Next check rejects position 0 as a
     * placeholder.
     */
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList = new ArrayList<>();

    private List<String> stateList = new ArrayList<>();
    private String userType;
    private RelativeLayout rl_fstSignUp;
    /**
     * Holds "0" until a country is chosen. The Next check only needs it to be non-null, and it is
     * never forwarded to the next screen.
     */
    private String countryId = "0";

    /**
     * Set by the spinner listeners rather than read at click time. These are the values sent as
     * the country and state extras.
     */
    private String countryName,stateName;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_first_sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        txt_chefSignUp=(CustomTextView)findViewById(R.id.txt_chefSignUp);
        et_Fname=(CustomEditText)findViewById(R.id.et_FstName);
        et_Phone=(CustomEditText)findViewById(R.id.et_PhoneNo);
        et_StreetAdd=(CustomEditText)findViewById(R.id.et_StreetAdd);
        et_City=(CustomEditText)findViewById(R.id.et_City);
        et_ZipCode=(CustomEditText)findViewById(R.id.et_ZipCode);

        sp_Country=(CustomSpinner)findViewById(R.id.sp_Country);
        sp_State=(CustomSpinner)findViewById(R.id.sp_State);

        btn_NextFst=(CustomButton)findViewById(R.id.btn_Next);
        rl_fstSignUp=(RelativeLayout)findViewById(R.id.rl_fstSignUp);

    }

    @Override
    protected void init() {

        userType=getIntent().getStringExtra("signup_type");


        // For a signup_type of Restaurant, this renders "Restaurant" in black followed by " Sign
        // Up" in dark red.
        String text = "<font color=#000>"+userType+"</font> <font color=#710202> Sign Up</font>";
        txt_chefSignUp.setText(Html.fromHtml(text));
        btn_NextFst.setOnClickListener(this);

        // The presenter must exist before getCountryDDListData calls it, or that call throws
        // NullPointerException.
        presenter = new SignUpPresenterImpl(this);
        getCountryDDListData();

        getSpinnerSelectedItem();


    }

    private void getCountryDDListData()
    {
        // With no connection, no request is made and countryResList is never called to fill the
        // country spinner.
        if (Util.isInterentAvaliable(this, true)) {
            presenter.getCountryList();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_Next:
                // Only the name and phone are trimmed. Street, city and zip code are validated and
                // forwarded exactly as typed.
                String fname=et_Fname.getText().toString().trim();
                String contact=et_Phone.getText().toString().trim();
                String street=et_StreetAdd.getText().toString();
                String city=et_City.getText().toString();
                String zipCode=et_ZipCode.getText().toString();


                // An empty name shows a dialog. Otherwise all four Util checks must pass; they run
                // left to right and stop at the first false, and a false result ends this method
                // without any dialog of its own.
                if (TextUtils.isEmpty(fname))
                {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_restaurant_name);
                }
                else if (Util.isValidMobileNumber(contact)&&Util.validateAddress(street)&&Util.validateCity(city)&&Util.validateZipCode(zipCode))
                {
                    // Position 0 is the placeholder, so a real country and a real state must both
                    // be chosen. A missing country is reported before a missing state.
                    if (countryId!=null&&sp_Country.getSelectedItemPosition()!=0)
                    {
                        if (stateName!=null&&sp_State.getSelectedItemPosition()!=0)
                        {
                            // These extra keys are the only link to SecSignUpActivity, so they
                            // must match what that screen reads. countryId is not sent.
                            Intent goToSec = new Intent(this, SecSignUpActivity.class);
                            goToSec.putExtra("signup_type", userType);
                            goToSec.putExtra("first_name", fname);
                            goToSec.putExtra("contact", contact);
                            goToSec.putExtra("street_address", street);
                            goToSec.putExtra("city", city);
                            goToSec.putExtra("pincode", zipCode);
                            goToSec.putExtra("country", countryName);
                            goToSec.putExtra("state", stateName);
                            startActivity(goToSec);
                        }
                        else {
                            BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name,R.string.select_state);
                        }
                    }
                    else
                    {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name,R.string.select_country);
                    }
                }
                break;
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

    @Override
    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty on this screen, which never submits a sign-up and only gathers input for the next
     * one.
     */
    @Override
    public void signUpResponse(ResSignUpModelNew.ResponseSignUpBean.DataBean userData, String type) {

    }

    @Override
    public void navigateToHome() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean countryListRes)
    {
        // clear empties the previous list object, and then the field is pointed at the response's
        // list. The adapter below is built on that new list, so spinner positions index into it.
        countryList.clear();
        countryList=countryListRes.getCountry();
        CountrySpinrAdapter adapter = new CountrySpinrAdapter(FirstSignUpActivity.this, R.layout.spinner_layout, R.id.title, countryList);
        sp_Country.setAdapter(adapter);
    }

    private void callStateDDLSetData(int position) {

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");

        if (position == 0) {
            // no country chosen: show the placeholder state list
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.sp_state, R.layout.spinner_layout);
            adapter.setDropDownViewResource(R.layout.spinner_layout);
            sp_State.setAdapter(adapter);
            sp_State.setSelection(0, true);
            ((TextView) sp_State.getSelectedView()).setTextColor(getResources().getColor(R.color.txt_color_hint));
            // stateName becomes the placeholder text, so it is non-null. Next still rejects it
            // because the state position is 0.
            stateName=sp_State.getSelectedItem().toString();



        } else {
            // Starting from a fresh empty list means a position past the end of countryList loads
            // no states and leaves the state adapter unchanged.
            stateList = new ArrayList<>();
            try {
                if (countryList.size()>0) {
                    // The loop only acts when i == position, so in effect it loads
                    // countryList.get(position).getState(). For example, choosing spinner position
                    // 3 shows the states of the fourth country entry.
                    for (int i = 0; i < countryList.size(); i++) {
                        if (i==position) {
                            stateList = countryList.get(position).getState();
                            StateSpinrAdapter adapter = new StateSpinrAdapter(FirstSignUpActivity.this, R.layout.spinner_layout, R.id.title, stateList);
                            sp_State.setAdapter(adapter);
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception here is only printed, and the state spinner is not reset.
                e.printStackTrace();
            }
        }
    }

    private void getSpinnerSelectedItem() {
        // The country listener both restyles the selected row and drives the state spinner, so the
        // state choices follow the current country position.
        sp_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
                // The cast requires the selected row view to be a TextView, or this line throws
                // ClassCastException.
                TextView vw = (TextView) sp_Country.getSelectedView();
                vw.setTypeface(font);
                if (position == 0) {
                    vw.setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                // Until countryResList has filled the list, selections are only restyled, and no
                // country or state value is set.
                if(countryList!=null&&countryList.size()>0)
                {

                    CountryListModelNew.ResponseBean.DataBean.CountryBean country=countryList.get(position);
                    countryId=String.valueOf(country.getId());
                    countryName=country.getName();

                    // The spinner position, not the country id, is what callStateDDLSetData
                    // receives.
                    Log.e("con id is: ", "" + position);
                    callStateDDLSetData(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");

                TextView vw = (TextView) sp_State.getSelectedView();
                vw.setTypeface(font);
                if (position == 0&&countryId=="0") {
                    vw.setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                // When stateList is non-empty, the spinner position is used directly as its index.
                // stateName therefore matches the shown row when the spinner's adapter was built
                // on this same list.
                if(stateList!=null&&stateList.size()>0)
                {

                    String state=stateList.get(position);
                    stateName=state;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
