/*
 * Shows an editable account form inside HomeActivity, prefilled from a profile list passed as the
 * profile_list argument, and submits it through FoodieUpdateAccountPresenterImpl, which answers
 * through the FoodieUpdateAccountView callbacks. init sets up the host's toolbar and header, fills
 * the fields, stores the profile's country and state names and requests the country list. When
 * countryResList arrives the spinner moves to the stored country. The country listener then loads
 * that country's states, and the first load also selects the stored state before clearing it.
 * Update sends names rather than ids, and success or cancel pops the fragment off the back stack.
 */
package com.talredex.ui.foodiefragments.foodieUpdateAccDetSec;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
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
 * Fragment To Update {@link UserProfileModel.ResponseBean.DataBean}
 */

public class FoodieUpdateAccountFragment extends BaseFragment implements FoodieUpdateAccountView {

    private CustomEditText et_FstName, et_lstName, et_PhoneNo, et_StreetAdd, et_City, et_ZipCode;
    private CustomTextView et_EmailAdd;
    private CustomSpinner sp_Country, sp_State;
    private CustomButton btn_Update, btn_Cancel;
    private int conIdValue = 0;
    private FoodieUpdateAccountPresenter presenter;
    private List<UserProfileModel.ResponseBean.DataBean> userProDetList = new ArrayList<>();
    /**
     * countryName starts as the profile's country and is replaced by each country pick; validation
     * checks it and update sends it. search_con_id is only logged.
     */
    private String countryId, stateName, countryName, search_con_id;
    private IOperateOnToolbar toolbarCallback;
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList = new ArrayList<>();
    private List<String> stateList = new ArrayList<>();
    private int userId;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * state holds the profile's state name until callStateDDLSetData uses it once to preselect the
     * state spinner, after which it is set to null.
     */
    private String country, state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        et_FstName = findViewByIds(R.id.et_FstName);
        et_lstName = findViewByIds(R.id.et_lstName);
        et_PhoneNo = findViewByIds(R.id.et_PhoneNo);
        et_EmailAdd = findViewByIds(R.id.et_EmailAdd);
        et_StreetAdd = findViewByIds(R.id.et_StreetAdd);
        et_City = findViewByIds(R.id.et_City);
        et_ZipCode = findViewByIds(R.id.et_ZipCode);
        sp_Country = findViewByIds(R.id.sp_Country);
        sp_State = findViewByIds(R.id.sp_State);
        btn_Cancel = findViewByIds(R.id.btn_Cancel);
        btn_Update = findViewByIds(R.id.btn_Update);
        // The host activity must implement IOperateOnToolbar, and init also casts it to
        // HomeActivity; any other host fails with a ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();


    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_update_acc_det));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        // The presenter must exist before getCountryListData calls it.
        presenter = new FoodieUpdateAccountPresenterImpl(this);
        getCountryListData();
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        // Without arguments the form stays blank and countryName, stateName and state stay null,
        // so an update is refused until a country and state are picked.
        if (getArguments() != null) {
            userProDetList.clear();
            userProDetList = (List<UserProfileModel.ResponseBean.DataBean>) getArguments().getSerializable("profile_list");
            // Each entry overwrites the fields, so with several entries the values of the last one
            // are shown and kept.
            for (int i = 0; i < userProDetList.size(); i++) {
                UserProfileModel.ResponseBean.DataBean dataBean = userProDetList.get(i);
                et_FstName.setText(dataBean.getFirst_name());
                et_lstName.setText(dataBean.getLast_name());
                et_PhoneNo.setText(dataBean.getContact());
                et_EmailAdd.setText(dataBean.getEmail());
                et_StreetAdd.setText(dataBean.getStreet_address());
                et_City.setText(dataBean.getCity());
                et_ZipCode.setText(dataBean.getPincode());
                // The profile's country value is stored three times; countryName is the copy that
                // getIndex matches by name and that update sends.
                countryId = dataBean.getCountry();
                search_con_id = dataBean.getCountry();
                countryName = dataBean.getCountry();
                //getting value to set into spinner
                state = dataBean.getState();
                stateName = dataBean.getState();
            }
        }
        // Listeners are attached after countryName and state are filled, so the first country
        // selection can find them.
        getSpinnerSelectedItem();
        btn_Update.setOnClickListener(this);
        btn_Cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Update:
                updateProAccData();
                break;
            case R.id.btn_Cancel:
                // Cancel leaves the screen without sending anything.
                getFragmentManager().popBackStack();

                break;

        }

    }

    //Get CountryList
    private void getCountryListData() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getCountryList();
        }
    }

    //Fetch Update User's Acount Info
    private void updateProAccData() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String FName = et_FstName.getText().toString();
            String LName = et_lstName.getText().toString();
            String PhoneNo = et_PhoneNo.getText().toString();
            String Email = et_EmailAdd.getText().toString();
            String idealAdd = et_StreetAdd.getText().toString();
            String city = et_City.getText().toString();
            String zipcode = et_ZipCode.getText().toString();
            // Only a null name blocks the request here; spinner positions are not checked.
            if (countryName == null) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_country);
            } else if (stateName == null) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_state);
            } else {
                // Country and state go out as names, while FBUpdateAccountInfoActivity sends the
                // country id.
                presenter.editUserProfileData(String.valueOf(userId), FName, LName, PhoneNo, Email, idealAdd, city, countryName, stateName, zipcode);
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
        countryList = body.getCountry();
        //update spinner adapter here
        CountrySpinrAdapter countryAdapter = new CountrySpinrAdapter(getActivity(), R.layout.spinner_layout, R.id.title, countryList);
        sp_Country.setAdapter(countryAdapter);

        Util.showLog("country is", search_con_id);
        // For example, a matching country with id 5 makes getIndex return 4, and adding one
        // selects position 5. No match gives 0 and then position 1, and a null name or empty list
        // gives -1 and then position 0. A change of selection reaches the country listener, which
        // loads that country's states.
        conIdValue = getIndex(countryList, countryName);
        conIdValue = conIdValue + 1;
        Util.showLog("country id is", String.valueOf(conIdValue));
        sp_Country.setSelection(conIdValue, true);


    }

    //Show State List
    private void callStateDDLSetData(int position) {

        // A country with id 0 gets the placeholder states from R.array.sp_state with the first
        // entry greyed; that entry's text becomes stateName, and a pending state is not applied in
        // this branch.
        if (position == 0) {
            //create an adapter to describe how the items are displayed, adapters are used in several places in android.
            //There are multiple variations of this, but this is the basic variant.
            ArrayAdapter<CharSequence> state_spinner_adapter = ArrayAdapter.createFromResource(getActivity(), R.array.sp_state, R.layout.spinner_layout);
            //set the spinners adapter to the previously created one.
            state_spinner_adapter.setDropDownViewResource(R.layout.spinner_layout);
            sp_State.setAdapter(state_spinner_adapter);
            sp_State.setSelection(0, true);
            View v = sp_State.getSelectedView();
            ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
            stateName = sp_State.getSelectedItem().toString();
        } else {
            // Starts empty so that, if no index equals position, the state listener finds nothing
            // to read and the adapter stays as it was.
            stateList = new ArrayList<>();
            try {
                if (countryList.size() > 0) {
                    for (int k = 0; k < countryList.size(); k++) {
                        // The picked country's spinner position indexes countryList.
                        if (k == position) {
                            stateList = countryList.get(position).getState();
                            StateSpinrAdapter stateAdapter = new StateSpinrAdapter(getActivity(),
                                    R.layout.spinner_layout, R.id.title, stateList);
                            sp_State.setAdapter(stateAdapter);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here skips the preselection below, so a pending state stays set for
                // the next load.
                return;
            }

            // For example, with states A, B, C and a stored state C, getStateIndex returns 1 and
            // adding one selects position 2, which is C; no match selects position 1. state is
            // then cleared, so only the first load after init gets a preselection.
            if (null != state) {
                int st_id = getStateIndex(stateList, state);
                st_id = st_id + 1;
                Util.showLog("state id is...", String.valueOf(st_id));
                sp_State.setSelection(st_id);
                state = null;
            }


        }

    }

    //Set selected item
    private void getSpinnerSelectedItem() {

        sp_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The view is checked for null before the cast and color change.
                View v = sp_Country.getSelectedView();
                if (position == 0 && v != null) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                if (null != countryList && countryList.size() > 0) {
                    // The spinner position indexes countryList. A pick replaces countryName, so it
                    // overrides the profile's country for the update, and an id of 0 loads the
                    // placeholder states.
                    CountryListModelNew.ResponseBean.DataBean.CountryBean dataBean = countryList.get(position);
                    countryId = String.valueOf(dataBean.getId());
                    int conId = Integer.parseInt(countryId);
                    countryName = dataBean.getName();
                    Util.showLog("conId is", String.valueOf(conId));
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
                View v = sp_State.getSelectedView();
                if (position == 0 && countryId == "0" && v != null) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                // A pick sets stateName from stateList at the same position, replacing the
                // profile's state; with an empty list nothing changes.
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

    //Get Selected Item In Country
    private int getIndex(List<CountryListModelNew.ResponseBean.DataBean.CountryBean> addlist, String search_item) {
        Log.e("search item: ", search_item + " " + addlist.size());
        // The else belongs to the if, since the for is its whole body: a null name or an empty
        // list returns -1, and a name found nowhere in the list returns 0.
        if (search_item != null && addlist.size() != 0)
            for (int i = 0; i < addlist.size(); i++) {
                CountryListModelNew.ResponseBean.DataBean.CountryBean search_country = addlist.get(i);
                String searchItem = String.valueOf(search_country.getName());
                Util.showLog("list country values", searchItem);
                if (searchItem.equalsIgnoreCase(search_item)) {
                    // The result comes from the country's id, not its list position: id 7 returns
                    // 6, and the caller's plus one turns it back into 7.
                    int id = search_country.getId() - 1;
                    Log.d("id", String.valueOf(search_country.getId()));
                    return id;
                }
            }
        else
            return -1;
        return 0;
    }

    //Get Selected Item In State
    private int getStateIndex(List<String> addlist, String search_item) {

        // Same shape as getIndex: a null name or empty list returns -1, no match returns 0, and
        // matching ignores case.
        if (search_item != null && addlist.size() != 0)
            for (int i = 0; i < addlist.size(); i++) {
                String search_state = addlist.get(i);
                Util.showLog("list state values", search_state);
                if (search_state.equalsIgnoreCase(search_item)) {
                    // Here the list position is used: a match at index 2 returns 1, and the caller
                    // adds one to select index 2.
                    int id = i - 1;
                    Log.d("state id", id + " " + i);
                    return id;
                }
            }
        else
            return -1;
        return 0;
    }

    /**
     * Update user AccData
     */
    @Override
    public void updateAccResponse(UserProfileModel.ResponseBean.DataBean body) {
        // On success the fragment is popped at once, returning to the screen below it.
        getFragmentManager().popBackStackImmediate();

    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }


    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_foodie_update_account;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the view goes; the null check covers a view destroyed
        // before init ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
