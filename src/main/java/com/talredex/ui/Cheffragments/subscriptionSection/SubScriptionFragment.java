/*
 * Lists the server's subscription plans as radio buttons, takes payment for the chosen plan
 * through PayPal, then reports the payment to the server. onCreateView starts the PayPal service.
 * init asks the presenter for plans, and subscriptionResData turns each plan into a button.
 * Clicking a button stores rbSelId and paymentAmount, which getPayment and later showDetails read.
 * The pay button opens PayPal's PaymentActivity, onActivityResult passes the confirmation to
 * showDetails, and showDetails asks the presenter to save the subscription. When the save
 * succeeds, the presenter calls resSaveSubsSuccess, which pops the back stack.
 */
package com.talredex.ui.Cheffragments.subscriptionSection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.restModels.responseModel.SubscriptionModel;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the SubscriptionView for its presenter and as the click listener for the date field and
 * pay button, so its fields carry state between UI events and asynchronous network callbacks.
 */
public class SubScriptionFragment extends BaseFragment implements SubscriptionView
{
    private CustomEditText et_date;
    private CustomSpinner sp_month;
    private Calendar calendar;
    private int year, month, day, userId;
    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;
    private RadioGroup rg_Plan;
    private RadioButton rbn;
    private int rbSelId;
    private CustomButton btn_pay;
    private SubscriptionPresenter presenter;
    private String selDate, sDate;
    /**
     * Tag set on the picker in onClick and checked in onDateSet, so the listener only reacts to
     * dialogs carrying tag 0.
     */
    private int Date_Dialog_IDFRM = 0;
    private int selDatePos =-1;
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener()
    {
        // DatePicker months are zero-based, hence the +1. For example, day 5 with month index 2
        // builds "5-3-" plus the year, and the parse and format round trip pads it to "05-03-"
        // plus the year.
        public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay)
        {
            int tag = (int) view.getTag();
            if (tag == Date_Dialog_IDFRM)
            {
                selectedMonth = selectedMonth + 1;
                Util.showLog("date fst is ", selectedYear + "month" + selectedMonth + "day" + selectedDay);
                String date = selectedDay + "-" + selectedMonth + "-" + selectedYear;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date d = null;
                try {
                    d = sdf.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sDate = sdf.format(d);
                et_date.setText(sDate);
            }
        }


    };
    /**
     * Replaced by the server's list each time plans arrive; the button listeners hold their own
     * PlanBean references rather than indexes into it.
     */
    List<SubscriptionModel.ResponseBean.PlanBean>planSubList=new ArrayList<>();
    private String paymentAmount;
    private int planSecId,planFstId;
    /**
     * Static and shared by the service intent and every payment intent so both use the same
     * settings; the sandbox environment means payments go to PayPal's test system.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");


    /**
     * The PayPal service has to be running before PaymentActivity is launched, so it is started
     * here; building the view is left to BaseFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        getActivity().startService(intent);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Stops the service started in onCreateView before the base class tears down.
     */
    @Override
    public void onDestroy() {
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_sub_scription;
    }

    /**
     * The cast requires the hosting activity to implement IOperateOnToolbar, otherwise it throws
     * ClassCastException.
     */
    @Override
    protected void findView() {
        calendar = Calendar.getInstance();
        et_date= (CustomEditText) findViewByIds(R.id.et_date);
        btn_pay= (CustomButton) findViewByIds(R.id.btn_Pay);
        rg_Plan= (RadioGroup) findViewByIds(R.id.rg_Plan);
        sp_month= (CustomSpinner) findViewByIds(R.id.sp_Mnth);
        toolbarCallback= (IOperateOnToolbar) getActivity();
    }

    /**
     * Relies on toolbarCallback and the views being set by findView. The user_id preference
     * becomes the id sent with both server requests.
     */
    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_subscription));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history,null);
        customSharePrefManager=new CustomSharePrefManager(getActivity());
        userId=customSharePrefManager.getIntPref("user_id");
        presenter=new SubscriptionPresenterImpl(this);
        getSubscriptionData();
        et_date.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
    }

    /**
     * The plans request is skipped when Util reports no connection, so the plan group stays empty.
     */
    private void getSubscriptionData() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String selfId = String.valueOf(userId);
            presenter.getSubscription(selfId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.et_date:
                hideSoftKeyboard(v);
                // The dialog opens on the date captured when findView created the Calendar.
                DatePickerDialog  pickerDialog = new DatePickerDialog(getActivity(), datePickerListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                pickerDialog.getDatePicker().setTag(Date_Dialog_IDFRM);
             // Subtracting one second keeps today selectable while disabling all earlier days.
             pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
               pickerDialog.show();
                break;
            case R.id.btn_Pay:
                et_date.getText().toString();
                // rbSelId keeps its default of 0 until a plan button is clicked, so 0 means no
                // plan has been chosen; a plan whose id is 0 could not be paid for.
                if(rbSelId==0)
                {
                    Toast.makeText(getActivity(), "Please, select a plan", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    getPayment();
                }
                break;
        }
    }
    private void hideSoftKeyboard(View v)
    {
        if(v != null)
        {
            InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Example: with 3 entries and stackSize 1, the entry at index 1 and everything above it are
     * popped, leaving 1 entry. Nothing happens when the count is stackSize or less.
     */
    public void clearStack(int stackSize) {
        if (getFragmentManager().getBackStackEntryCount() > stackSize) {
            // 1 pops the entry itself as well (inclusive)
            getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(stackSize).getId(), 1);
        }
    }
    /**
     * Reached through the presenter after the server accepts the saved subscription, and returns
     * to the first back-stack entry.
     */
    @Override
    public void resSaveSubsSuccess() {
        clearStack(1);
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
     * Each plan's id becomes both the button's view id and, on click, rbSelId. Its value string
     * becomes the label after "$" and becomes paymentAmount. The rbn field ends up holding only
     * the last button created.
     */
    @Override
    public void subscriptionResData(SubscriptionModel.ResponseBean responseBean) {
        planSubList.clear();
        planSubList=responseBean.getPlan();
        Util.showLog("PLAN LIST IS ", String.valueOf(planSubList.size()));
        for(int i=0;i<planSubList.size();i++)
        {
            final SubscriptionModel.ResponseBean.PlanBean store=planSubList.get(i);
            rbn = new RadioButton(getActivity());
            rbn.setId(store.getId());
            rbn.setText("$"+store.getValue_data()+getResources().getString(R.string.st_plan_dishes));
            rg_Plan.addView(rbn);
            rbn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    rbSelId=store.getId();
                    paymentAmount=store.getValue_data();
                    Util.showLog("plan id and pay", rbSelId+" "+paymentAmount);
                }
            });
        }
    }


    /**
     * paymentAmount must be a plain decimal string such as "9.99", or BigDecimal throws
     * NumberFormatException. The sale is charged in USD, and the result comes back in
     * onActivityResult under PAYPAL_REQUEST_CODE.
     */
    private void getPayment()
    {
        PayPalPayment payment = new PayPalPayment(new BigDecimal(String.valueOf(paymentAmount)), "USD", "Simplified Coding Fee", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }
    public static final int PAYPAL_REQUEST_CODE = 123;
    /**
     * Only OK results with a confirmation continue to the server save. Cancellation and invalid
     * extras are only logged. The confirmation is serialised with indent 4, then parsed again to
     * extract its "response" object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        Log.i("paymentExample", paymentDetails);
                        try {
                            JSONObject obj = new JSONObject(paymentDetails);
                            showDetails(obj.getJSONObject("response")
                            );

                        } catch (JSONException e) {
                            // Also catches JSONException thrown by showDetails when "id" or
                            // "state" is absent, so the user sees the parser message.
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

    /**
     * The PayPal payment id is sent to the server as the transaction id, while the state is only
     * logged. Plan id and amount come from the button chosen before paying.
     */
    private void showDetails(JSONObject jsonObject) throws JSONException
    {
         final String id=jsonObject.getString("id");
         String status=jsonObject.getString("state");
         Util.showLog("pay pal payment id", id+" "+status);
         if (Util.isInterentAvaliable(getActivity(), true)) {
             selDate="2017-12-21";
             String selfId = String.valueOf(userId);
             String planId = String.valueOf(rbSelId);
           presenter.saveSubscription(selfId,planId,paymentAmount,id,selDate);

         }
    }
}
