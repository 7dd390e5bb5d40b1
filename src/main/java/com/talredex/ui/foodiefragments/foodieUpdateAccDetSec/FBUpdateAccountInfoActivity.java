/*
 * Collects a user's first and last name from the launching intent and the email and user id from
 * shared preferences. The user then fills in phone, address, city, zip, country and state and
 * submits them through FoodieUpdateAccountPresenterImpl, which reports back through the
 * FoodieUpdateAccountView callbacks. The country list arrives in countryResList and fills the
 * country spinner; picking a country loads its states into the state spinner, and picking a state
 * sets stateName. The update button checks both picks and sends the country id. On a success
 * response the screen opens HomeActivity, passing on the title extra, and finishes.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.CountrySpinrAdapter;
import com.talredex.ui.adapters.StateSpinrAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity To Update {@link UserProfileModel.ResponseBean.DataBean}
 */

public class FBUpdateAccountInfoActivity extends BaseActivity implements FoodieUpdateAccountView {

    private CustomEditText et_FstName, et_lstName, et_PhoneNo, et_StreetAdd, et_City, et_ZipCode;
    private CustomTextView et_EmailAdd;
    private CustomSpinner sp_Country, sp_State;
    private CustomButton btn_Update, btn_Cancel;
    private int conIdValue = 0;
    private Toolbar toolbar;
    private FoodieUpdateAccountPresenter presenter;
    private List<UserProfileModel.ResponseBean.DataBean> userProDetList = new ArrayList<>();
    /**
     * countryId is the picked country's id as text, set only by the country listener and sent on
     * update; returnType keeps the incoming title extra so it can be passed on to HomeActivity;
     * fname and lname only prefill the name fields.
     */
    private String countryId, stateName, fname, lname, returnType;
    private IOperateOnToolbar toolbarCallback;
    /**
     * Replaced by the list from countryResList; the country spinner's adapter is built from it, so
     * a spinner position is also an index into this list.
     */
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList = new ArrayList<>();
    /**
     * Holds the states of the picked country; the state listener reads it by spinner position, so
     * it must match the data of the state adapter.
     */
    private List<String> stateList = new ArrayList<>();
    private int userId;
    private CustomSharePrefManager customSharePrefManager;
    private String country, state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findView() {
        et_FstName = findViewById(R.id.et_FstName);
        et_lstName = findViewById(R.id.et_lstName);
        et_PhoneNo = findViewById(R.id.et_PhoneNo);
        et_EmailAdd = findViewById(R.id.et_EmailAdd);
        et_StreetAdd = findViewById(R.id.et_StreetAdd);
        et_City = findViewById(R.id.et_City);
        et_ZipCode = findViewById(R.id.et_ZipCode);
        sp_Country = findViewById(R.id.sp_Country);
        sp_State = findViewById(R.id.sp_State);
        btn_Cancel = findViewById(R.id.btn_Cancel);
        btn_Update = findViewById(R.id.btn_Update);
        toolbar = findViewById(R.id.toolbar);


    }

    @Override
    protected void init() {

        toolbar.setVisibility(View.VISIBLE);
        btn_Cancel.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Without an intent the name fields stay empty; a missing title extra leaves returnType
        // null, and then no title is passed on after success.
        if (null != intent) {
            if (intent.hasExtra("title")) {
                returnType = getIntent().getStringExtra("title");
            }

            fname = intent.getStringExtra("first_name");
            lname = intent.getStringExtra("last_name");
            et_FstName.setText(fname);
            et_lstName.setText(lname);

        }

        // The presenter must exist before getCountryListData, which calls it.
        presenter = new FoodieUpdateAccountPresenterImpl(this);
        getCountryListData();
        customSharePrefManager = new CustomSharePrefManager(FBUpdateAccountInfoActivity.this);
        userId = customSharePrefManager.getIntPref("user_id");
        String email = customSharePrefManager.getStringPref("email");
        et_EmailAdd.setText(email);
        // Listeners are attached last, once the views, presenter and user data are ready.
        btn_Update.setOnClickListener(this);
        getSpinnerSelectedItem();

    }

    @Override
    public void onClick(View v) {
        // Only the update button is handled; any other view id falls through with no effect.
        switch (v.getId()) {
            case R.id.btn_Update:
                updateProAccData();
                break;
        }

    }

    //Get CountryList
    private void getCountryListData() {
        if (Util.isInterentAvaliable(FBUpdateAccountInfoActivity.this, true)) {
            presenter.getCountryList();
        }
    }

    //Fetch Update User's Acount Info
    private void updateProAccData() {
        if (Util.isInterentAvaliable(FBUpdateAccountInfoActivity.this, true)) {
            // Values are read as typed, with no trimming or empty check; only the country and
            // state picks are validated below.
            String FName = et_FstName.getText().toString();
            String LName = et_lstName.getText().toString();
            String PhoneNo = et_PhoneNo.getText().toString();
            String Email = et_EmailAdd.getText().toString();
            String idealAdd = et_StreetAdd.getText().toString();
            String city = et_City.getText().toString();
            String zipcode = et_ZipCode.getText().toString();
            // Only the country listener sets countryId. stateName is set by a state pick or by the
            // placeholder branch. Either one still null, or a placeholder at position 0, blocks the
            // request.
            if (countryId == null || sp_Country.getSelectedItemPosition() == 0) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_country);
            } else if (stateName == null || sp_State.getSelectedItemPosition() == 0) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_state);
            } else {
                // The user id comes from the user_id preference read in init, and the country goes
                // out as its id rather than its name.
                presenter.editUserProfileData(String.valueOf(userId), FName, LName, PhoneNo, Email, idealAdd, city, countryId, stateName, zipcode);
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

    @Override
    public void navigateToHome() {

    }

    //Show Country List
    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean body) {
        countryList.clear();
        // The received list replaces the field, so positions chosen in the country spinner index
        // this same list.
        countryList = body.getCountry();
        //update spinner adapter here
        CountrySpinrAdapter countryAdapter = new CountrySpinrAdapter(FBUpdateAccountInfoActivity.this, R.layout.spinner_layout, R.id.title, countryList);
        sp_Country.setAdapter(countryAdapter);

    }

    //Show State List
    private void callStateDDLSetData(int position) {
        // Id 0 loads the placeholder entries from R.array.sp_state and greys the first one. That
        // entry also becomes stateName; validation stops it by its position 0.
        if (position == 0) {
            //create an adapter to describe how the items are displayed, adapters are used in several places in android.
            //There are multiple variations of this, but this is the basic variant.
            ArrayAdapter<CharSequence> state_spinner_adapter = ArrayAdapter.createFromResource(this, R.array.sp_state, android.R.layout.simple_spinner_item);
            //set the spinners adapter to the previously created one.
            state_spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_State.setAdapter(state_spinner_adapter);
            sp_State.setSelection(0, true);
            View v = sp_State.getSelectedView();
            ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
            stateName = sp_State.getSelectedItem().toString();
        } else {
            // If no index equals position, stateList stays empty and the state adapter is not
            // replaced, so the state listener's size check leaves stateName unchanged.
            stateList = new ArrayList<>();

            try {

                // The picked country's spinner position indexes countryList, so position 3 loads
                // the states of the fourth entry.
                if (countryList.size() > 0) {
                    for (int k = 0; k < countryList.size(); k++) {
                        if (k == position) {
                            stateList = countryList.get(position).getState();
                            StateSpinrAdapter stateAdapter = new StateSpinrAdapter(FBUpdateAccountInfoActivity.this,
                                    R.layout.spinner_layout, R.id.title, stateList);
                            sp_State.setAdapter(stateAdapter);
                        }
                    }

                }
            } catch (Exception e) {
                // On failure the stack trace is printed and the state spinner keeps whatever
                // adapter it had.
                e.printStackTrace();
            }

        }

    }

    //Set selected item
    private void getSpinnerSelectedItem() {

        sp_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry; only its text is greyed, and it still goes
                // through the lookup below.
                if (position == 0) {
                    View v = sp_Country.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                if (null != countryList && countryList.size() > 0) {
                    // The lookup by position relies on the adapter holding countryList. A country
                    // whose id is 0 loads the placeholder states, and any other passes its
                    // position, so position 3 with id 12 calls callStateDDLSetData(3).
                    CountryListModelNew.ResponseBean.DataBean.CountryBean dataBean = countryList.get(position);
                    countryId = String.valueOf(dataBean.getId());
                    int conId = Integer.parseInt(countryId);
                    callStateDDLSetData(conId == 0 ? 0 : position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 && countryId == "0") {
                    View v = sp_State.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                // Until a country's states are loaded stateList is empty and a pick here sets
                // nothing; otherwise the spinner position indexes stateList directly.
                if (null != stateList && stateList.size() > 0) {
                    String state = stateList.get(position);
                    stateName = state;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Update user AccData
     */
    @Override
    public void updateAccResponse(UserProfileModel.ResponseBean.DataBean body) {

        // HomeActivity receives the original title extra when one came in; finish removes this
        // screen so going back does not return to the form.
        Intent intent = new Intent(FBUpdateAccountInfoActivity.this, HomeActivity.class);
        if (null != returnType){
            intent.putExtra("title",returnType);
        }
        startActivity(intent);
        finish();

    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(FBUpdateAccountInfoActivity.this, message, Toast.LENGTH_SHORT).show();

    }


    @Override
    protected int getLayoutResourceView() {
        // FoodieUpdateAccountFragment uses the same layout, so every view id looked up in findView
        // must exist in it.
        return R.layout.fragment_foodie_update_account;
    }
}
