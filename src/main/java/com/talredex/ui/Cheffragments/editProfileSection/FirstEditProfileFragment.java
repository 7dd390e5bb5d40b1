/*
 * First step of editing a chef profile: fills the form from the first saved profile in shared
 * preferences, asks the presenter for countries and fills the country and state spinners,
 * preselecting the saved country and state. The saved values must be read before the country list
 * arrives, because countryResList looks up the saved country name and selecting it fires the
 * country listener, which rebuilds the state spinner and selects the saved state once. Choosing a
 * country whose id is 0 shows placeholder states and clears both names. Next validates the form
 * and passes the fields to SecEditProfileFragment in a Bundle.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.EditProfileModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.ui.adapters.CountrySpinrAdapter;
import com.talredex.ui.adapters.StateSpinrAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FirstEditProfileFragment extends BaseFragment implements EditProfileView {

    private IOperateOnToolbar toolbarCallback;
    private CustomButton btn_NextFst;

    private CustomEditText et_FstName, et_lstName, et_StreetAdd, et_City, et_PhoneNo;
    private CustomTextView et_email;
    private CustomSpinner sp_Country, sp_state;

    /**
     * Filled from the server's country list; a country spinner position is used as an index into
     * it.
     */
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList = new ArrayList<CountryListModelNew.ResponseBean.DataBean.CountryBean>();
    /**
     * States of the currently selected country; a state spinner position indexes it.
     */
    private List<String> stateList = new ArrayList<String>();
    /**
     * countryName and stateName hold the current selection and stay null until chosen, which Next
     * rejects; search_con_id and state carry the saved country and state names for preselection.
     */
    private String countryName, countryId, search_con_id, state, stateName;
    private CustomSharePrefManager customSharePrefManager;
    private EditProfilePresenter presenter;

    /**
     * Spinner position last computed for the saved country.
     */
    int conIdValue = 0;

    private List<ProfileModel.ResponseBean.DataBean> profileDataList = new ArrayList<ProfileModel.ResponseBean.DataBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_first_edit_profile;
    }

    @Override
    protected void findView() {
        et_FstName = (CustomEditText) findViewByIds(R.id.et_FstName);
        et_lstName = (CustomEditText) findViewByIds(R.id.et_lstName);
        et_PhoneNo = (CustomEditText) findViewByIds(R.id.et_PhoneNo);
        et_StreetAdd = (CustomEditText) findViewByIds(R.id.et_StreetAdd);
        et_City = (CustomEditText) findViewByIds(R.id.et_City);
        et_email = (CustomTextView) findViewByIds(R.id.et_Email);
        sp_Country = (CustomSpinner) findViewByIds(R.id.sp_Country);
        sp_state = (CustomSpinner) findViewByIds(R.id.sp_State);
        btn_NextFst = (CustomButton) findViewByIds(R.id.btn_Next);
        //callback initialization
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.nav_edit_profile));
        toolbarCallback.hideThrdLastImgDrawable();
        //tool right icon for order history
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        btn_NextFst.setOnClickListener(this);
        // The presenter has to exist before getProfileSerializableData, which ends by calling
        // presenter.getCountryList.
        presenter = new EditProfilePresenterImpl(this);
        getProfileSerializableData();

        getSpinnerSelectedItem();


    }

    private void getProfileSerializableData() {
        // Only the first entry of the saved list fills the form.
        profileDataList = customSharePrefManager.getProfileListValue("profile_list");
        if (profileDataList != null && profileDataList.size() > 0) {

            ProfileModel.ResponseBean.DataBean extras = profileDataList.get(0);
            et_FstName.setText(extras.getFirst_name());
            et_PhoneNo.setText(extras.getContact());
            et_StreetAdd.setText(extras.getStreet_address());
            et_City.setText(extras.getCity());
            et_email.setText(extras.getEmail());
            countryName = extras.getCountry();
            // All three get the saved country value; getIndex matches it against country names, so
            // it is a name, not a numeric id.
            countryId = extras.getCountry();

            search_con_id = extras.getCountry();
            Log.e("country id is: ", countryId + " " + search_con_id);
            stateName = extras.getState();
            state = extras.getState();

        }
        // The country list is requested even when no saved profile was found.
        getCountryDDListData();
    }

    private void getCountryDDListData() {
        //get country list DDL data
        // check for network connection
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getCountryList();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_Next) {
            String first_name = et_FstName.getText().toString().trim();
            String last_name = et_lstName.getText().toString().trim();
            String contact = et_PhoneNo.getText().toString().trim();
            String street_address = et_StreetAdd.getText().toString();
            String city = et_City.getText().toString();
            String email = et_email.getText().toString();
            // The checks run in order and only the first failing one shows a dialog; when
            // validateCity fails nothing more happens here.
            if (Util.validateCity(city)) {
                if (TextUtils.isEmpty(first_name))
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_restaurant_name);
                else if (countryName == null)
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_country);
                else if (stateName == null)
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_state);

                else {

                    Fragment fragment = new SecEditProfileFragment();
                    Bundle bundle = new Bundle();
                    // The saved profile list is attached only when one was loaded.
                    if (profileDataList != null && profileDataList.size() > 0) {
                        bundle.putSerializable("profile_list", (Serializable) profileDataList);
                        fragment.setArguments(bundle);
                    }
                    // The edited first-step values travel under these keys for the next fragment
                    // to read.
                    bundle.putString("first_name", first_name);
                    bundle.putString("last_name", last_name);
                    bundle.putString("contact", contact);
                    bundle.putString("street_address", street_address);
                    bundle.putString("city", city);
                    bundle.putString("email", email);
                    bundle.putString("country", countryName);
                    bundle.putString("state", stateName);
                    fragment.setArguments(bundle);


                    setFragments(R.id.frame, fragment, true);
                }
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
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty because this screen never asks the presenter to save the profile.
     */
    @Override
    public void navigateToHome(EditProfileModel.ResponseBean.DataBean data) {
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean data) {
        countryList = data.getCountry();
        CountrySpinrAdapter spCountryAdapter = new CountrySpinrAdapter(getActivity(), R.layout.spinner_layout, R.id.title, countryList);
        sp_Country.setAdapter(spCountryAdapter);

        // getIndex returns the matched country's id minus one, and adding one back gives a
        // position equal to that id: a saved country with id 5 gives 4, then position 5. No saved
        // country gives -1 and position 0; a saved name with no match gives 0 and position 1.
        conIdValue = getIndex(countryList, search_con_id) + 1;
        Util.showLog("country id is", String.valueOf(conIdValue));
        // Selecting the position fires the country listener, which builds the state spinner for
        // it.
        sp_Country.setSelection(conIdValue, true);
    }

    private void callStateDDLSetData(int position) {
        // Id 0 shows the placeholder state array with its first entry in the hint colour.
        // Country and state names are cleared, so Next asks for a real selection.
        if (position == 0) {
            // Placeholder states come from the R.array.sp_state resource rather than the server.
            ArrayAdapter<CharSequence> stateArry_adapter = ArrayAdapter.createFromResource(getActivity(), R.array.sp_state, R.layout.spinner_layout);
            stateArry_adapter.setDropDownViewResource(R.layout.spinner_layout);
            sp_state.setAdapter(stateArry_adapter);
            sp_state.setSelection(0, true);
            View v = sp_state.getSelectedView();
            ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
            // Resetting stateList stops the state listener from taking a name from the previous
            // country's states.
            stateList = new ArrayList<String>();
            countryName = null;
            stateName = null;
        } else {
            try {
                if (countryList.size() > 0) {
                    // The picked country's spinner position indexes countryList.
                    for (int i = 0; i < countryList.size(); i++) {
                        // The loop only acts when i equals position, so states come from
                        // countryList.get(position), and nothing changes when position is past the
                        // end of the list.
                        if (i == position) {
                            stateList = countryList.get(position).getState();
                            StateSpinrAdapter stateAdapter = new StateSpinrAdapter(getActivity(), R.layout.spinner_layout, R.id.title, stateList);
                            sp_state.setAdapter(stateAdapter);
                        }
                    }
                }
            } catch (Exception e) {
                // On any exception the method returns before the saved state can be preselected.
                e.printStackTrace();
                return;
            }

            // The saved state is applied only once: state is cleared afterwards, so later country
            // changes leave the state spinner at its default.
            if (state != null && stateList != null && stateList.size() > 0) {
                // getStateIndex returns the match index minus one, so adding one gives the match
                // index itself, e.g. a saved state at index 3 gives 2, then 3; an unmatched name
                // gives 0, then position 1.
                int stateIndex = getStateIndex(stateList, state) + 1;
                Util.showLog("state id is...", String.valueOf(stateIndex));
                // This selection fires the state listener, which records stateName.
                sp_state.setSelection(stateIndex);
                state = null;
            }
        }
    }

    private void getSpinnerSelectedItem() {

        sp_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                View v = sp_Country.getSelectedView();
                // The first entry is drawn in the hint colour as a placeholder.
                if (v != null && position == 0) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                if (countryList != null && countryList.size() > 0) {
                    // The spinner position indexes countryList directly.
                    CountryListModelNew.ResponseBean.DataBean.CountryBean countryObj = countryList.get(position);
                    countryId = String.valueOf(countryObj.getId());
                    int conId = Integer.parseInt(countryId);
                    countryName = countryObj.getName();

                    Util.showLog("conId is", String.valueOf(conId));
                    // A country with id 0 takes the placeholder branch, which nulls countryName
                    // again right after it was set above, so Next reports no country selected.
                    callStateDDLSetData(conId == 0 ? 0 : position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                View v = sp_state.getSelectedView();
                // The first state is drawn in the hint colour only while the selected country's id
                // is "0", which is when the placeholder list is shown.
                if (v != null && position == 0 && "0".equals(countryId)) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                if (stateList != null && stateList.size() > 0) {
                    // stateName follows the state spinner position within stateList.
                    stateName = stateList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    // spinner index of the user's country, taken from the matching country's id
    private int getIndex(List<CountryListModelNew.ResponseBean.DataBean.CountryBean> list, String item) {
        // Returns -1 for a null name or empty list, the first case-insensitive name match's id
        // minus one, or 0 when no name matches.
        int id = 0;
        if (item == null || list.size() == 0) {
            return -1;
        } else {
            //compare item ie. country name of user with each country name in the list
            for (int i = 0; i < list.size(); i++) {
                CountryListModelNew.ResponseBean.DataBean.CountryBean countryObj = list.get(i);
                String listCountryName = String.valueOf(countryObj.getName());
                Util.showLog("list country values", listCountryName);
                if (listCountryName.equalsIgnoreCase(item)) {
                    //get id of that listCountryName item
                    id = countryObj.getId();
                    Log.d("id", String.valueOf(id));
                    id = id - 1;
                    return id;
                }
            }
        }

        return 0;
    }

    // get state index from state list name spinner
    private int getStateIndex(List<String> list, String item) {
        // Returns -1 for a null name or empty list, the first case-insensitive match's index minus
        // one, or 0 when nothing matches; a match at index 0 also yields -1.
        int id = 0;
        if (item == null || list.size() == 0) {
            return -1;
        } else {
            //compare item ie. state name of user with each state name in the list
            for (int i = 0; i < list.size(); i++) {
                String listStateName = list.get(i);
                Util.showLog("list state values", listStateName);
                if (listStateName.equalsIgnoreCase(item)) {
                    id = i;
                    Log.d("state id", String.valueOf(id));
                    id = id - 1;
                    return id;
                }
            }
        }

        return 0;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Detaching the view first makes late network callbacks skip this fragment's destroyed
            // views.
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
