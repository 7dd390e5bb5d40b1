/*
 * Shows one user's coupons in a one-column list and lets them add, edit and delete coupons. init
 * reads the user id from shared preferences, builds a CouponPresenterImpl with this fragment as
 * its view, and requests the list. The presenter answers through sendCouponListToHome,
 * onAddEditSuccess, resultDeleteCoupon, onError and the progress callbacks. The add button and the
 * adapter's edit callback open the same dialog, in add mode ("1") or edit mode ("2"). The
 * date-picker listener, the spinner listener and the submit handler share state through fields
 * (sDate, eDate, couponType, couponId, coupon_pos), so each dialog must be built before its
 * pickers or submit are used.
 */
package com.talredex.ui.Cheffragments.CouponSection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.GetCouponModel;
import com.talredex.ui.adapters.CouponAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view (CouponListView) and as the adapter's row callback target for edit
 * and remove; btn_AddCoupon.setOnClickListener(this) routes add clicks to onClick below.
 */
public class CouponFragment extends BaseFragment implements CouponListView, CouponAdapter.CouponRecylerListener {
    private RecyclerView rv_Coupon;
    private CustomButton btn_AddCoupon;
    private IOperateOnToolbar toolbarCallback;
    private CouponPresenter presenter;
    private CustomSharePrefManager customSharePrefManager;
    private CouponAdapter couponAdapter;
    /**
     * The adapter is built over this same list object, so removing an entry here and calling
     * notifyDataSetChanged updates the screen without a reload.
     */
    private List<GetCouponModel.ResponseBean.DataBean> couponList;
    private CustomTextView txt_NoDataFound;
    /**
     * These dialog views are looked up again each time showAddCouponDialog runs, and the date
     * listener writes into whichever dialog was built last.
     */
    private EditText et_startdate, et_enddate;
    private CustomSpinner sp_Type;
    private LinearLayout ll_PercentLay, ll_FixedLay;
    private Dialog dialog;
    private Calendar calendar;
    private String couponType;
    /**
     * sDate and eDate hold yyyy-MM-dd strings, either from the picker or from the coupon being
     * edited; couponId is set by onClickAtEdit and read when the edit dialog is prefilled and
     * submitted.
     */
    private String sDate, eDate, couponId;
    /**
     * The two Date_Dialog values are stored as tags on each DatePicker so the shared listener
     * knows which field to fill; serialNoCount starts at 0 for each fragment instance and rises on
     * every submit that passes validation, so the first add sends serial "1".
     */
    private int Date_Dialog_IDFRM = 0, Date_Dialog_IDTO = 1, serialNoCount = 0;
    /**
     * Adapter position of the row last edited or removed; resultDeleteCoupon removes the entry at
     * this index.
     */
    private int coupon_pos;
    private int userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = super.onCreateView(inflater, container, savedInstanceState);
        return myView;
    }


    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void findView() {
        rv_Coupon = (RecyclerView) findViewByIds(R.id.rv_coupon);
        btn_AddCoupon = (CustomButton) findViewByIds(R.id.btn_AddCoupon);
        txt_NoDataFound = (CustomTextView) findViewByIds(R.id.txt_NoDataFound);
        txt_NoDataFound.setVisibility(View.GONE);
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        calendar = Calendar.getInstance();
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_coupon));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        presenter = new CouponPresenterImpl(this);
        getCouponListData();
        btn_AddCoupon.setOnClickListener(this);
    }

    /**
     * Nothing is requested when Util.isInterentAvaliable returns false, so the list keeps whatever
     * it showed before.
     */
    private void getCouponListData() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String user_id = String.valueOf(userId);
            presenter.getCouponListData(user_id);
        }
    }

    /**
     * Called for each list the presenter delivers; it builds a fresh layout manager and adapter
     * instead of updating the old ones, and hides the no-data text that onError may have shown.
     */
    private void setRecAdapter(List<GetCouponModel.ResponseBean.DataBean> data) {
        couponList = new ArrayList<>();
        couponList = data;
        rv_Coupon.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        couponAdapter = new CouponAdapter(getActivity(), couponList, this);
        rv_Coupon.setAdapter(couponAdapter);
        txt_NoDataFound.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_AddCoupon) {
            if (btn_AddCoupon.isClickable())
                showAddCouponDialog(getResources().getString(R.string.st_add_coupon), "1");
        }

    }

    /**
     * Builds a new dialog on every call; "1" opens an empty form, "2" prefills it from the
     * couponList entry whose id matches couponId. sDate and eDate are reset to null so dates from
     * an earlier dialog cannot pass validation here.
     */
    private void showAddCouponDialog(String title, final String from) {
        dialog = new Dialog(getActivity());
        sDate = null;
        eDate = null;
        dialog.setContentView(R.layout.dialog_add_coupon_lay);
        TextView txt_Title = (TextView) dialog.findViewById(R.id.txt_Title);
        txt_Title.setText(title);
        final EditText et_code = (EditText) dialog.findViewById(R.id.et_code);
        et_startdate = (EditText) dialog.findViewById(R.id.et_StartDate);
        et_enddate = (EditText) dialog.findViewById(R.id.et_EndDate);
        sp_Type = (CustomSpinner) dialog.findViewById(R.id.sp_Type);
        final EditText et_MinOrderTot = (EditText) dialog.findViewById(R.id.et_MinOrderTot);
        final EditText et_MaxOrderTot = (EditText) dialog.findViewById(R.id.et_MaxOrderTot);
        final EditText et_NoOfUse = (EditText) dialog.findViewById(R.id.et_NoOfUse);
        final EditText et_Percent = (EditText) dialog.findViewById(R.id.et_Percent);
        final EditText et_Fixed = (EditText) dialog.findViewById(R.id.et_Fixed);

        ll_PercentLay = (LinearLayout) dialog.findViewById(R.id.ll_PercentLay);
        ll_FixedLay = (LinearLayout) dialog.findViewById(R.id.ll_FixedLay);

        ll_PercentLay.setVisibility(View.GONE);
        ll_FixedLay.setVisibility(View.GONE);

        final CustomButton btn_Submit = (CustomButton) dialog.findViewById(R.id.btn_Submit);
        final CustomButton btn_Cancel = (CustomButton) dialog.findViewById(R.id.btn_Cancel);
        // Must run after sp_Type is found and before the prefill, because it installs the spinner
        // adapter that getIndex searches and resets couponType to the first item.
        selectSpinrItem();

        // Scans the whole list and compares ids as strings, ignoring case; if no id matches, the
        // form stays empty.
        if (from.equalsIgnoreCase("2")) {
            if (couponList != null && couponList.size() > 0) {
                for (int i = 0; i < couponList.size(); i++) {
                    GetCouponModel.ResponseBean.DataBean bean = couponList.get(i);
                    String dtCouponId = String.valueOf(bean.getId());
                    if (couponId != null && couponId.equalsIgnoreCase(dtCouponId)) {
                        et_code.setText(bean.getCode());
                        sDate = bean.getStart_date();
                        eDate = bean.getExpire();
                        et_startdate.setText(sDate);
                        et_enddate.setText(eDate);
                        String type = bean.getType();
                        // getIndex returns 0 when no spinner item matches, so an unknown type
                        // selects the first entry.
                        sp_Type.setSelection(getIndex(sp_Type, type), true);
                        if (type.equalsIgnoreCase("percent")) {
                            ll_PercentLay.setVisibility(View.VISIBLE);
                            et_Percent.setText(bean.getPercent());
                        } else if (type.equalsIgnoreCase("fixed")) {
                            ll_FixedLay.setVisibility(View.VISIBLE);
                            // Both branches fill their field from getPercent; only which layout is
                            // shown differs.
                            et_Fixed.setText(bean.getPercent());
                        }
                        et_MinOrderTot.setText(bean.getMin_order());
                        et_MaxOrderTot.setText(bean.getMax_order());
                        et_NoOfUse.setText(String.valueOf(bean.getNo_of_use()));
                    }
                }
            }
        }

        // Both date fields open a picker starting at the date captured in init; the tag set on the
        // picker tells the shared listener which field to fill.
        et_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(v);
                DatePickerDialog dpdatefrm = new DatePickerDialog(getActivity(),
                        datePickerListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dpdatefrm.getDatePicker().setTag(Date_Dialog_IDFRM);
                // Uses a lower bound of one second before the current time, so earlier days cannot
                // be picked.
                dpdatefrm.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dpdatefrm.show();
            }
        });
        et_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(v);
                DatePickerDialog dpdateto = new DatePickerDialog(getActivity(),
                        datePickerListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dpdateto.getDatePicker().setTag(Date_Dialog_IDTO);
                dpdateto.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dpdateto.show();
            }
        });

        // Reads every field, picks the amount for the chosen type, then runs the validation chain;
        // only the first failing check shows an error dialog, and the form stays open so the user
        // can correct it.
        btn_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String coupon_code = et_code.getText().toString();
                String min_order_amt = et_MinOrderTot.getText().toString();
                String max_order_amt = et_MaxOrderTot.getText().toString();
                String no_of_user = et_NoOfUse.getText().toString();

                String percentval = et_Percent.getText().toString();
                String fixedVal = et_Fixed.getText().toString();
                // Empty fields stay 0; text that is not a whole number makes Integer.parseInt
                // throw NumberFormatException.
                int minOrder = 0, maxOrder = 0, percentAmt = 0, fixedAmt = 0;
                if (!TextUtils.isEmpty(min_order_amt)) {
                    minOrder = Integer.parseInt(min_order_amt);
                }
                if (!TextUtils.isEmpty(max_order_amt)) {
                    maxOrder = Integer.parseInt(max_order_amt);
                }
                if (couponType.equalsIgnoreCase("fixed")) {
                    if (!TextUtils.isEmpty(fixedVal)) {
                        fixedAmt = Integer.parseInt(fixedVal);
                    }
                }
                if (couponType.equalsIgnoreCase("percent")) {
                    if (!TextUtils.isEmpty(percentval)) {
                        percentAmt = Integer.parseInt(percentval);
                    }
                }
                // Only the field that matches the chosen type is used, and sent as couponAmt.
                String couponAmt = null;
                if (couponType.equalsIgnoreCase("percent") && !TextUtils.isEmpty(percentval)) {
                    couponAmt = percentval;
                } else if (couponType.equalsIgnoreCase("fixed") && !TextUtils.isEmpty(fixedVal)) {
                    couponAmt = fixedVal;
                }
                // A couponType of "type" counts as no type chosen. Checks run in order: percent
                // above 100 is rejected (150 fails, 100 passes). A fixed amount above the minimum
                // order is rejected (fixed 60 with minimum 50 fails, 50 passes). An empty minimum
                // parses as 0, so any positive fixed amount fails here before the empty-minimum
                // check is reached.
                if (couponType.equalsIgnoreCase("type")) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.error_sel_coupon_type);
                } else if (couponType.equalsIgnoreCase("percent") && TextUtils.isEmpty(percentval)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_percent);
                } else if (couponType.equalsIgnoreCase("percent") && percentAmt > 100) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.percent_validation);
                } else if (couponType.equalsIgnoreCase("fixed") && TextUtils.isEmpty(fixedVal)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_fixed);
                } else if (couponType.equalsIgnoreCase("fixed") && fixedAmt > minOrder) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.fixed_amt_validation);
                } else if (TextUtils.isEmpty(sDate)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_start_date);
                } else if (TextUtils.isEmpty(eDate)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_end_date);
                } else if (TextUtils.isEmpty(min_order_amt)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_min_order);
                } else if (TextUtils.isEmpty(max_order_amt)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_max_order);
                } else if (minOrder > maxOrder) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.min_order_validation);
                } else if (TextUtils.isEmpty(no_of_user)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_no_of_use);
                } else {
                    // The counter rises before the network check, so a submit blocked there still
                    // uses up a serial number.
                    serialNoCount = serialNoCount + 1;
                    if (from.equals("1")) {
                        if (Util.isInterentAvaliable(getActivity(), true)) {
                            Log.e("add coupon", String.valueOf(serialNoCount));
                            // The end date is passed before the start date, matching the parameter
                            // order the presenter expects.
                            presenter.addCoupon(String.valueOf(userId), String.valueOf(serialNoCount), coupon_code, couponType,
                                    eDate, sDate, min_order_amt, max_order_amt, no_of_user, couponAmt);
                        }
                    } else if (from.equals("2")) {
                        if (Util.isInterentAvaliable(getActivity(), true)) {
                            // Edit sends couponId where add sends the user id and serial number.
                            presenter.editCoupon(couponId, coupon_code, couponType, eDate, sDate, min_order_amt, max_order_amt, no_of_user, couponAmt);
                        }
                    }
                }
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; sDate, eDate and couponType keep their values until the
                // next dialog resets them.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the spinner from R.array.type_arr, selects index 0 in hint colour and sets couponType
     * from it. The listener then keeps couponType in sync and shows the layout for "percent" or
     * "fixed"; any other item leaves both layouts as they are.
     */
    private void selectSpinrItem() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.type_arr, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Type.setAdapter(adapter);
        sp_Type.setSelection(0, true);
        // The selected view is cast to TextView because simple_spinner_item inflates a TextView.
        View v = sp_Type.getSelectedView();
        ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
        couponType = sp_Type.getSelectedItem().toString();
        sp_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                couponType = sp_Type.getSelectedItem().toString();
                // Position 0 is drawn in the hint colour and every other position in the dark text
                // colour.
                if (position == 0) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.txt_color_hint));
                } else {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.txt_color_dark));
                }
                if (couponType.equalsIgnoreCase("percent")) {
                    ll_PercentLay.setVisibility(View.VISIBLE);
                    ll_FixedLay.setVisibility(View.GONE);
                } else if (couponType.equalsIgnoreCase("fixed")) {
                    ll_PercentLay.setVisibility(View.GONE);
                    ll_FixedLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds an unpadded year-month-day string, then parses and reformats it with yyyy-MM-dd to
     * pad the parts: month index 2 and day 5 give "3" and "5", which come out as "03" and "05".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // called when a date is picked; the picker's tag tells which field to fill
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            int tag = (int) view.getTag();
            if (tag == Date_Dialog_IDFRM) {
                String year1 = String.valueOf(selectedYear);
                // DatePicker months are zero-based, so one is added.
                String month1 = String.valueOf(selectedMonth + 1);
                String day1 = String.valueOf(selectedDay);
                Util.showLog("date fst is ", year1 + "month" + month1 + "day" + day1);
                String date1 = year1 + "-" + month1 + "-" + day1;
                SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
                Date strDate = null;
                try {
                    strDate = dt1.parse(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sDate = dt1.format(strDate);
                et_startdate.setText(sDate);
            } else if (tag == Date_Dialog_IDTO) {
                String year1 = String.valueOf(selectedYear);
                String month1 = String.valueOf(selectedMonth + 1);
                String day1 = String.valueOf(selectedDay);
                Util.showLog("date fst is ", year1 + "month" + month1 + "day" + day1);
                String date1 = year1 + "-" + month1 + "-" + day1;
                SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd");
                Date strDate = null;
                try {
                    strDate = dt1.parse(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                eDate = dt1.format(strDate);
                et_enddate.setText(eDate);
            }
        }
    };

    /**
     * Hides the keyboard so it does not cover the date picker; a null view is ignored.
     */
    private void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
    public void onAddEditSuccess() {
        // Closes the dialog shown last, then reloads the whole list, which rebuilds the adapter.
        dialog.dismiss();
        getCouponListData();
    }

    @Override
    public void resultDeleteCoupon(String responseCode) {
        // Only a response code of "1" removes the row, at the position recorded by
        // onClickAtRemove.
        if (responseCode.equalsIgnoreCase("1")) {
            if (couponList != null && couponAdapter != null) {
                couponList.remove(coupon_pos);
                couponAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void sendCouponListToHome(List<GetCouponModel.ResponseBean.DataBean> couponListAdapter) {
        setRecAdapter(couponListAdapter);
    }

    @Override
    public void toastShow(String msg) {
        // A null message shows no toast.
        if (msg != null)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        // The error text goes into the no-data view, and the current list is left in place.
        txt_NoDataFound.setVisibility(View.VISIBLE);
        txt_NoDataFound.setText(error);
    }

    @Override
    public void onClickAtEdit(String id, int pos) {
        // The position and id must be stored before the dialog opens, because the prefill looks up
        // the coupon by couponId.
        coupon_pos = pos;
        couponId = id;
        showAddCouponDialog(getResources().getString(R.string.st_edit_coupon), "2");
    }

    @Override
    public void onClickAtRemove(final String id, int pos) {
        // The position is stored now so resultDeleteCoupon knows which row to drop; the delete
        // request is sent only after OK, and only when the network check passes.
        coupon_pos = pos;
        new AlertDialog.Builder(getActivity())
                .setMessage("Do you really want to delete this Coupon?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (Util.isInterentAvaliable(getActivity(), true))
                            presenter.deleteCoupon(id);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Matches spinner items to searchItem ignoring case; returns -1 for a null search or an empty
     * spinner, and 0 when nothing matches.
     */
    private int getIndex(Spinner spinner, String searchItem) {
        if (searchItem == null || spinner.getCount() == 0) {
            return -1;
        }
        for (int i = 0; i < spinner.getCount(); i++) {
            Util.showLog("spinr item", spinner.getItemAtPosition(i).toString());
            Util.showLog("search item", searchItem);
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(searchItem)) {
                Log.e("position of type", "" + i);
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the view hierarchy is torn down by super.onDestroyView.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
