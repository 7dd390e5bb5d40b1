/*
 * Collects a delivery address for checkout, optionally prefilled from the stored user profile, and
 * places the order through AddCartPresenter. init reads the user id, email and profile from shared
 * preferences and the amount, chef, cart, coupon and redeem values from the fragment arguments,
 * then requests the country list. countryResList fills the country spinner, and choosing a country
 * fills the state spinner from that country's states. Pay Now validates the form and calls
 * callInsertOrder, and sendInsertOrderRes then opens ConfirmationFragment with the new order id. A
 * PayPal path also ends in callInsertOrder after a confirmation is parsed, and the PayPal service
 * runs from onCreateView until onDestroy.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import android.app.Activity;
import android.content.Intent;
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
import com.talredex.custom.CustomCheckBok;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.CountrySpinrAdapter;
import com.talredex.ui.adapters.StateSpinrAdapter;
import com.talredex.ui.foodiefragments.foodieConfirmationSec.ConfirmationFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the AddCartView for its presenter, so country and order results come back through
 * countryResList and sendInsertOrderRes; the cart and coupon callbacks are left empty here.
 */
public class AddAddressFragment extends BaseFragment implements AddCartView {

    private CustomCheckBok cb_preAdd;
    private CustomEditText et_FstName, et_lstName, et_PhoneNo, et_StreetAdd;
    private CustomEditText et_City, et_ZipCode;
    private CustomSpinner sp_Country, sp_State;
    private CustomButton btn_payNow;

    public static final int PAYPAL_REQUEST_CODE = 123;
    /**
     * One sandbox configuration is shared by the service started in onCreateView and by the
     * PaymentActivity launched in getPayment.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");

    /**
     * countryId holds the selected country's numeric id as text, and "0" marks the placeholder
     * row; state holds a profile state waiting to be selected once that country's states are
     * loaded.
     */
    private String countryId;
    private String search_con_id;
    private int conIdValue = 0;
    private String state;

    private IOperateOnToolbar toolbarCallback;
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList = new ArrayList<>();
    private CustomSharePrefManager customSharePrefManager;
    private int userId;

    private AddCartPresenter presenter;
    private String chef_Detail, coupon_detail;
    private String phone, zipCode;
    private String fName, lName;
    private String paymentAmount, cartIdArr;
    private String countryName, stateName, streetAdd, city;
    private List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList = new ArrayList<>();
    private List<String> stateList = new ArrayList<>();
    private boolean IS_ADDRESS_CHECK = false;
    private String payPalTransId, created, email;
    private String redeemPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The PayPal service is started before the view is built, and onDestroy stops it, so the
        // two calls must stay paired.
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        getActivity().startService(intent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_add_address;
    }

    @Override
    protected void findView() {
        cb_preAdd = (CustomCheckBok) findViewByIds(R.id.cb_preAdd);
        et_FstName = (CustomEditText) findViewByIds(R.id.et_FstName);
        et_lstName = (CustomEditText) findViewByIds(R.id.et_lstName);
        et_PhoneNo = (CustomEditText) findViewByIds(R.id.et_PhoneNo);
        et_StreetAdd = (CustomEditText) findViewByIds(R.id.et_StreetAdd);
        et_City = (CustomEditText) findViewByIds(R.id.et_City);
        et_ZipCode = (CustomEditText) findViewByIds(R.id.et_ZipCode);
        sp_Country = (CustomSpinner) findViewByIds(R.id.sp_Country);
        sp_State = (CustomSpinner) findViewByIds(R.id.sp_State);
        btn_payNow = (CustomButton) findViewByIds(R.id.btn_payNow);

        // The host activity must implement IOperateOnToolbar or this cast throws
        // ClassCastException; init also casts it to HomeActivity.
        toolbarCallback = ((IOperateOnToolbar) getActivity());
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_checkout));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        email = customSharePrefManager.getStringPref("email");
        userProDataList = customSharePrefManager.getUserProfileList("profile_list");

        // Without arguments, the amount, chef, cart, coupon and redeem values stay null and are
        // passed to insertOrder as they are.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            paymentAmount = bundle.getString("amount");
            chef_Detail = bundle.getString("chef_detail");
            cartIdArr = bundle.getString("cart_id_arr");
            coupon_detail = bundle.getString("coupon_detail");
            redeemPoint = bundle.getString("redeem_point");
        }

        presenter = new AddCartPresenterImpl(this);

        // The listeners are set right after the country request, and the list arrives later
        // through countryResList; until then the country listener skips its lookup because
        // countryList is empty.
        getCountryData();
        getSpinnerSelectedItem();

        btn_payNow.setOnClickListener(this);
        cb_preAdd.setOnClickListener(this);
    }

    private void getCountryData() {
        if (Util.isInterentAvaliable(getActivity(), true))
            presenter.getCountryList();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cb_preAdd:
                // Every profile entry is applied in turn, so with several entries the last one's
                // values end up in the fields; email is taken from each entry whether or not the
                // box is checked.
                if (userProDataList.size() > 0) {
                    for (int i = 0; i < userProDataList.size(); i++) {
                        UserProfileModel.ResponseBean.DataBean dataBean = userProDataList.get(i);
                        email = dataBean.getEmail();
                        if (cb_preAdd.isChecked()) {
                            et_FstName.setText(dataBean.getFirst_name());
                            et_lstName.setText(dataBean.getLast_name());
                            et_PhoneNo.setText(dataBean.getContact());
                            et_StreetAdd.setText(dataBean.getStreet_address());
                            et_City.setText(dataBean.getCity());
                            et_ZipCode.setText(dataBean.getPincode());
                            countryId = dataBean.getCountry();
                            search_con_id = dataBean.getCountry();
                            countryName = dataBean.getCountry();

                            Util.showLog("country is", countryId);
                            Util.showLog("country is", search_con_id);

                            // getIndex returns the country's id minus one, and adding one gives
                            // the spinner position: a country with id 5 yields 4, then position 5.
                            // An unknown name yields 0, giving position 1; an empty list yields
                            // -1, giving position 0.
                            conIdValue = getIndex(countryList, countryName) + 1;
                            Util.showLog("country id is", String.valueOf(conIdValue));
                            sp_Country.setSelection(conIdValue);

                            // The state is only remembered here; callStateDDLSetData selects it
                            // once the country selection has loaded that country's states.
                            state = dataBean.getState();
                            stateName = dataBean.getState();
                            Log.e("state is: ", String.valueOf(state));

                        } else {
                            et_FstName.setText("");
                            et_lstName.setText("");
                            et_PhoneNo.setText("");
                            et_StreetAdd.setText("");
                            et_City.setText("");
                            et_ZipCode.setText("");
                            // Resetting both spinners to position 0 brings back their first rows,
                            // which the listeners style as hints.
                            sp_Country.setSelection(0);
                            sp_State.setSelection(0);
                        }

                    }
                }
                break;

            case R.id.btn_payNow:
                fName = et_FstName.getText().toString();
                lName = et_lstName.getText().toString();
                phone = et_PhoneNo.getText().toString();
                streetAdd = et_StreetAdd.getText().toString();
                city = et_City.getText().toString();
                zipCode = et_ZipCode.getText().toString();

                // The checks run in order and stop at the first failure: country name, country
                // position, state name, state position, then the text fields. The order is sent
                // only when every Util validator passes.
                if (countryName == null) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_country);

                } else if (sp_Country.getSelectedItemPosition() == 0) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_country);

                } else if (stateName == null) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_state);

                } else if (sp_State.getSelectedItemPosition() == 0) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_state);

                } else if (Util.validateFName(fName) && Util.validateLName(lName) &&
                        Util.isValidMobileNumber(phone) && Util.validateAddress(streetAdd) &&
                        Util.validateCity(city) && Util.validateZipCode(zipCode)) {
                    callInsertOrder();
                }

                break;
        }
    }

    /**
     * Builds a USD sale for paymentAmount and opens PayPal's PaymentActivity, whose result comes
     * back to onActivityResult under PAYPAL_REQUEST_CODE; paymentAmount must parse as a decimal or
     * BigDecimal throws NumberFormatException.
     */
    private void getPayment() {
        //Creating a paypalpayment
        PayPalPayment payment = new PayPalPayment(
                new BigDecimal(String.valueOf(paymentAmount)),
                "USD", "Simplified Coding Fee",
                PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        //Starting the intent activity for result
        //the request code will be used on the method onActivityResult
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }

    //This method will receive the result from PayPal
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //If the result is from paypal
        if (requestCode == PAYPAL_REQUEST_CODE) {

            //If the result is OK i.e. user have not canceled the payment
            if (resultCode == Activity.RESULT_OK) {
                //Getting the payment confirmation
                PaymentConfirmation confirm = (PaymentConfirmation) data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                //if confirmation is not null
                if (confirm != null) {
                    // The confirmation is turned into indented JSON text and parsed again so its
                    // response object can be read. A failure in reading it is shown as a toast,
                    // while a failure in the conversion is only logged.
                    try {
                        //Getting the payment details
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        Log.i("paymentExample", paymentDetails);

                        //Reading the payment response and placing the order
                        try {
                            showDetails(new JSONObject(paymentDetails).getJSONObject("response"));

                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");

            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");

            }
        }
    }

    //Paypal Confirmation Details
    private void showDetails(JSONObject jsonDetails) throws JSONException {

        // Each getString throws JSONException when its key is missing, and onActivityResult shows
        // that as a toast.
        payPalTransId = jsonDetails.getString("id");
        created = jsonDetails.getString("create_time");

        String payPalStatus = jsonDetails.getString("state");
        Util.showLog("pay pal payment id", payPalTransId + " " + payPalStatus);

        // callInsertOrder replaces created with today's date, so the PayPal time is not what is
        // sent with the order.
        callInsertOrder();

    }

    /**
     * Passes the checkout values in the parameter order that insertOrder declares, with currency
     * fixed to USD and the payment date as today in dd-MM-yyyy form; without a connection nothing
     * is sent.
     */
    private void callInsertOrder() {

        Date today = Calendar.getInstance().getTime();
        System.out.println("Current time => " + today);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

        created = df.format(today);

        if (Util.isInterentAvaliable(getActivity(), true)) {

            presenter.insertOrder(String.valueOf(userId), chef_Detail, cartIdArr, streetAdd, city,
                    countryName, stateName, phone, zipCode, coupon_detail, "USD", String.valueOf(redeemPoint),
                    created, fName, lName, email, paymentAmount);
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
    public void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean) {
        // clear runs on the old list before the response's list replaces it, so the adapter is
        // always built on the new list.
        countryList.clear();
        countryList = dataBean.getCountry();

        CountrySpinrAdapter countrySpinrAdapter = new CountrySpinrAdapter(getActivity(), R.layout.spinner_layout, R.id.title, countryList);
        sp_Country.setAdapter(countrySpinrAdapter);

    }

    @Override
    public void addCartResponse(CartLoggedUserModel.ResponseBean.DataBean dataBean) {

    }

    @Override
    public void sendAddToCartRes() {

    }

    @Override
    public void onCartEmpty(String msg) {

    }

    @Override
    public void sendInsertOrderRes(InsertOrderResModel.ResponseBean.DataBean.OrderDetailBean dataBean) {
        // Only the order id is passed on, as a string, under the key "order_id".
        ConfirmationFragment confirmationFragment = new ConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", String.valueOf(dataBean.getOrder_id()));
        confirmationFragment.setArguments(bundle);
        setFragments(R.id.frame, confirmationFragment, false);

    }

    @Override
    public void couponCodeResponse(CouponDetailCodeModel.ResponseBean.DataBean dataBean) {

    }

    /**
     * Fills the "sp_State" drop-down menu for the selected country...
     */
    private void callStateDDLSetData(int position) {

        // Position 0 shows the fixed sp_state resource list styled as a hint and takes its first
        // row as stateName, so the null check in onClick passes and the position check rejects it.
        if (position == 0) {
            ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.sp_state, android.R.layout.simple_spinner_item);
            countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_State.setAdapter(countryAdapter);
            sp_State.setSelection(0, true);
            TextView tv = (TextView) sp_State.getSelectedView();
            tv.setTextColor(getResources().getColor(R.color.txt_color_hint));
            tv.setTextSize(getResources().getDimension(R.dimen.textmidlow));

            stateName = sp_State.getSelectedItem().toString();
        } else {

            // Otherwise the states come from the country at the same index in countryList; if
            // position is past the end, no adapter is set and stateList stays empty. Any exception
            // ends the method before a pending profile state is selected.
            stateList = new ArrayList<>();
            try {
                if (countryList.size() > 0) {
                    for (int i = 0; i < countryList.size(); i++) {
                        if (i == position) {
                            stateList = countryList.get(position).getState();
                            StateSpinrAdapter countrySpinrAdapter = new StateSpinrAdapter(getActivity(),
                                    R.layout.spinner_layout, R.id.title, stateList);
                            sp_State.setAdapter(countrySpinrAdapter);

                        }
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
                return;
            }

            // getStateIndex returns the match index minus one, and adding one gives back that
            // index: a match at index 3 gives 2, then position 3. Clearing state afterwards keeps
            // later country changes from selecting it again.
            if (state != null && stateList != null && stateList.size() > 0) {
                int idValue = getStateIndex(stateList, state) + 1;
                Util.showLog("state id is...", String.valueOf(idValue));
                sp_State.setSelection(idValue);
                state = null;
            }
        }
    }

    /**
     * Links the spinners: choosing a country loads its states, and choosing a state updates
     * stateName for the checks in onClick.
     */
    private void getSpinnerSelectedItem() {
        sp_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position == 0) {
                    TextView tv = (TextView) sp_Country.getSelectedView();
                    tv.setTextColor(getResources().getColor(R.color.txt_color_hint));
                    tv.setTextSize(getResources().getDimension(R.dimen.textmidlow));
                }

                // The spinner position indexes countryList directly. A country whose id is 0 is
                // treated as the placeholder and gets the fixed state list.
                if (countryList != null && countryList.size() > 0) {
                    CountryListModelNew.ResponseBean.DataBean.CountryBean countryBean =
                            countryList.get(position);
                    countryId = String.valueOf(countryBean.getId());
                    countryName = countryBean.getName();

                    // countryId always comes from an int here, so this parse cannot fail.
                    int con_Id = Integer.parseInt(countryId);
                    Log.e("con id is: ", String.valueOf(con_Id));

                    callStateDDLSetData(con_Id == 0 ? 0 : position);
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                View view1 = sp_State.getSelectedView();

                // The hint style is used only when the placeholder country, id "0", is selected.
                if (position == 0 && "0".equals(countryId)) {
                    TextView tv = (TextView) view1;
                    tv.setTextColor(getResources().getColor(R.color.txt_color_hint));
                    tv.setTextSize(getResources().getDimension(R.dimen.textmidlow));
                }

                if (stateList != null && stateList.size() > 0) {
                    // stateName is read from stateList at the chosen position, so stateList has to
                    // match the adapter the state spinner is showing.
                    stateName = stateList.get(position);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Compares names without regard to case and returns the matching country's id minus one, not
     * its list index. It returns 0 when nothing matches, and -1 for a null value or an empty list.
     */
    private int getIndex(List<CountryListModelNew.ResponseBean.DataBean.CountryBean> countryList, String value) {

        Log.e("search item: ", value + " " + countryList.size());
        if (value != null && countryList.size() != 0) {
            for (int i = 0; i < countryList.size(); i++) {

                CountryListModelNew.ResponseBean.DataBean.CountryBean bean = countryList.get(i);
                String listValues = String.valueOf(bean.getName());
                Util.showLog("list country values", listValues);

                if (listValues.equalsIgnoreCase(value)) {
                    int id = bean.getId();
                    int posId = id - 1;
                    Log.d("id", String.valueOf(id));
                    return posId;

                }
            }

            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns the index of the first match, ignoring case, minus one, so a match at index 0 gives
     * -1. It returns 0 when nothing matches, and -1 for a null value or an empty list.
     */
    private int getStateIndex(List<String> stateList, String value) {

        if (value != null && stateList.size() != 0) {
            for (int i = 0; i < stateList.size(); i++) {

                String listValues = stateList.get(i);
                Util.showLog("list state values", listValues);

                if (listValues.equalsIgnoreCase(value)) {
                    int pos = i - 1;
                    Log.d("state id", pos + " " + i);
                    return pos;

                }
            }

            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void toastShow(String msg) {
        // Messages from the presenter are shown as short toasts.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
