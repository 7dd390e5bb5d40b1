/*
 * Runs the second step of a dish form: it collects a long description, ingredients, an optional
 * service date range, service weekdays and one or more time slots, then hands them to
 * AddDishFragment together with the values received from the step before. init reads the arguments
 * and, when an "original_url" key is present, prefills the form from the first dish detail entry
 * through getDishDetailData. Every registered click goes to onClick, which opens the date and time
 * pickers, toggles the weekday checkbox panel, appends time slots, or validates and navigates on
 * the next button. Weekdays are kept in cb_list, dayOfWeek and the day field text, which
 * getCBDaysValue keeps in step; time slots live in one comma-joined TimeSlotModel that img_AddMore
 * and onClickAtRemove rebuild.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.restModels.responseModel.TimeSlotModel;
import com.talredex.ui.adapters.TimeSlotListAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.Util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The fragment is its own click listener for every form view and, as the adapter's
 * TimeSlotRecylerListener, receives row removals in onClickAtRemove. init reads the views that
 * findView looks up, so findView has to run before it.
 */
public class SecAddDishFragment extends BaseFragment implements TimeSlotListAdapter.TimeSlotRecylerListener {

    private CustomEditText et_DishDes, et_Ingredients, et_FromMnth, et_ToMnth, et_FromTime,
            et_ToTime, et_serDayWeek;
    private ListView lv_TimeSlot;
    private ImageView img_AddMore;
    private String screenTitle, imgOrgUrl;
    private CheckBox cb_monday, cb_tuesday, cb_wed, cb_thurs, cb_fri, cb_sat, cb_sun;
    private IOperateOnToolbar toolbarCallback;
    private int count = 0;
    private Calendar calendar;
    private int year, month, day;
    private String avatar, currency, dname, suppDName, shortDes, dPrice, catId, dayOfWeek;
    private CustomButton btn_nextSec;
    private LinearLayout ll_cbDaysList;
    private Uri uri;
    /**
     * Tag values put on each DatePicker so the single datePickerListener can tell whether the
     * start field (0) or the end field (1) is being set.
     */
    private int Date_Dialog_IDFRM = 0;
    private int Date_Dialog_IDTO = 1;
    /**
     * True while the day field has opened the weekday checkbox panel; the day field flips it and
     * the next button resets it to false.
     */
    private Boolean FLAG_LL_CB_VIEW = false;
    /**
     * Written by the callCalenderset picker callback on each selection, holding the zero-padded
     * hour and minute last picked.
     */
    String minutes = "", hours = "";
    /**
     * Names of the checked weekdays, rebuilt in Monday-to-Sunday order by getCBDaysValue and
     * joined with commas into the day field.
     */
    private ArrayList<String> cb_list = new ArrayList<>();
    /**
     * Stays empty unless init receives a dish detail list; callFinalFragment treats a non-empty
     * list as the sign to forward the edit extras.
     */
    private List<DishDetailModel.ResponseBean.DataBean> dishDetailList = new ArrayList<>();
    private TimeSlotListAdapter timeSlotListAdapter;
    /**
     * Holds at most one model: its from and to values are comma-joined strings, and the n-th entry
     * of one pairs with the n-th entry of the other. Every path that adds a model first checks
     * that the list is empty, and removal rebuilds at most one.
     */
    private ArrayList<TimeSlotModel> timeSlotList = new ArrayList<>();
    /**
     * Becomes true once callFinalFragment has added the next fragment; besides that it is only
     * logged.
     */
    private boolean IS_PAUSE = false;

    public SecAddDishFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("is pause: ", "" + IS_PAUSE);
    }

    @Override
    protected void findView() {
        et_DishDes = (CustomEditText) findViewByIds(R.id.et_DishDes);
        et_Ingredients = (CustomEditText) findViewByIds(R.id.et_Ingredients);
        et_FromMnth = (CustomEditText) findViewByIds(R.id.et_FromMnth);
        et_ToMnth = (CustomEditText) findViewByIds(R.id.et_ToMnth);
        et_FromTime = (CustomEditText) findViewByIds(R.id.et_FromTime);
        et_ToTime = (CustomEditText) findViewByIds(R.id.et_ToTime);
        et_serDayWeek = (CustomEditText) findViewByIds(R.id.et_serDayWeek);
        btn_nextSec = (CustomButton) findViewByIds(R.id.btn_Next2);
        ll_cbDaysList = (LinearLayout) findViewByIds(R.id.ll_cbDaysList);
        cb_monday = (CheckBox) findViewByIds(R.id.cb_monday);
        cb_tuesday = (CheckBox) findViewByIds(R.id.cb_tuesday);
        cb_wed = (CheckBox) findViewByIds(R.id.cb_wed);
        cb_thurs = (CheckBox) findViewByIds(R.id.cb_thurs);
        cb_fri = (CheckBox) findViewByIds(R.id.cb_fri);
        cb_sat = (CheckBox) findViewByIds(R.id.cb_sat);
        cb_sun = (CheckBox) findViewByIds(R.id.cb_sunday);
        lv_TimeSlot = (ListView) findViewByIds(R.id.lv_TimeSlot);
        img_AddMore = (ImageView) findViewByIds(R.id.img_AddMore);

        // The host activity has to implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_sec_add_dish;
    }

    @Override
    protected void init() {


        // An "original_url" argument selects edit mode. The prefill runs before the click
        // listeners below are registered, so the onClick(img_AddMore) calls made by
        // getDishDetailData invoke the method directly rather than through a view click.
        if (getArguments() != null && getArguments().containsKey("original_url")) {
            dishDetailList = (List<DishDetailModel.ResponseBean.DataBean>)
                    getArguments().getSerializable("dish_detail_list");
            getDishDetailData();
            imgOrgUrl = getArguments().getString("original_url");
            screenTitle = getArguments().getString("title");
            toolbarCallback.setToolbarTitle(screenTitle);
        } else {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_add_dish));
        }
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        // Captured once here; both date pickers later open on this moment's date, not on the date
        // already shown in the field.
        calendar = Calendar.getInstance();
        // These values from the previous step are not shown on this screen; they are only passed
        // on by callFinalFragment.
        dname = getArguments().getString("dish_name");
        suppDName = getArguments().getString("supporting_dish");
        dPrice = getArguments().getString("price");
        shortDes = getArguments().getString("short_description");
        catId = getArguments().getString("category_id");
        currency = getArguments().getString("currency");
        avatar = getArguments().getString("image");
        // The panel starts hidden, which matches FLAG_LL_CB_VIEW starting as false.
        ll_cbDaysList.setVisibility(View.GONE);

        et_FromTime.setOnClickListener(this);
        et_ToTime.setOnClickListener(this);
        et_serDayWeek.setOnClickListener(this);
        et_FromMnth.setOnClickListener(this);
        et_ToMnth.setOnClickListener(this);
        btn_nextSec.setOnClickListener(this);
        img_AddMore.setOnClickListener(this);
        cb_monday.setOnClickListener(this);
        cb_tuesday.setOnClickListener(this);
        cb_wed.setOnClickListener(this);
        cb_thurs.setOnClickListener(this);
        cb_fri.setOnClickListener(this);
        cb_sat.setOnClickListener(this);
        cb_sun.setOnClickListener(this);

    }

    private void getDishDetailData() {
        // Only the first entry is read, so the list passed in edit mode must hold at least one
        // element.
        DishDetailModel.ResponseBean.DataBean dataBean = dishDetailList.get(0);
        et_DishDes.setText(dataBean.getLong_description());
        et_Ingredients.setText(dataBean.getIngredients());
        et_FromMnth.setText(dataBean.getService_start_date());
        et_ToMnth.setText(dataBean.getService_end_date());
        dayOfWeek = dataBean.getDays_of_week();
        // Entries are compared with the day strings ignoring case but without trimming, so a
        // stored entry checks a box only when it equals a day string apart from case.
        String str[] = dayOfWeek.split(",");
        for (int i = 0; i < str.length; i++) {
            String days = str[i];
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_monday))) {
                cb_monday.setChecked(true);
            }
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_tuesday))) {
                cb_tuesday.setChecked(true);
            }
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_wed))) {
                cb_wed.setChecked(true);
            }
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_thurs))) {
                cb_thurs.setChecked(true);
            }
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_friday))) {
                cb_fri.setChecked(true);
            }
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_sat))) {
                cb_sat.setChecked(true);
            }
            if (days.equalsIgnoreCase(getResources().getString(R.string.st_sun))) {
                cb_sun.setChecked(true);
            }
        }
        // The field shows the stored string as is. cb_list stays empty until a checkbox or day
        // field click runs getCBDaysValue, which then rewrites this text from the boxes.
        et_serDayWeek.setText(dayOfWeek);
        List<DishDetailModel.ResponseBean.DataBean.ServiceDaysBean>
                service_days = dataBean.getService_days();
        Log.e("starting list size: ", " " + service_days.size());
        if (service_days.size() > 0) {
            // Each pass first keeps the slot shown so far in the slot list, as "add more" does,
            // so the last service slot's times remain in the two fields.
            for (int i = 0; i < service_days.size(); i++) {
                // Example with three stored slots (a1,b1), (a2,b2), (a3,b3): pass one fills the
                // fields with a1 and b1; pass two adds that pair as the first slot and shows a2
                // and b2; pass three appends them, leaving "a1,a2" and "b1,b2" in the slot model
                // and a3, b3 in the fields. A pair is only kept if Util.compareTime accepts it.
                if (i > 0) {
                    onClick(img_AddMore);
                }
                DishDetailModel.ResponseBean.DataBean.ServiceDaysBean dbean = service_days.get(i);
                et_FromTime.setText(dbean.getFrom_time());
                et_ToTime.setText(dbean.getTo_time());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for every view this fragment registered in init; unknown ids fall to the
        // empty default.
        switch (v.getId()) {
            // Each tap flips the panel between shown and hidden and also rebuilds the day text
            // from the current checkbox states.
            case R.id.et_serDayWeek:
                hideSoftKeyboard(v);
                if (FLAG_LL_CB_VIEW == false) {
                    ll_cbDaysList.setVisibility(View.VISIBLE);
                    FLAG_LL_CB_VIEW = true;
                } else {
                    ll_cbDaysList.setVisibility(View.GONE);
                    FLAG_LL_CB_VIEW = false;
                }
                getCBDaysValue();
                break;
            // A CheckBox has already toggled its checked state when its click listener runs, so
            // getCBDaysValue sees the new state.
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
            case R.id.et_FromMnth:
                ll_cbDaysList.setVisibility(View.GONE);
                hideSoftKeyboard(v);
                // Both date fields share datePickerListener; the tag set on the picker decides
                // which field receives the result.
                DatePickerDialog pickerFMDialog = new DatePickerDialog(getActivity(), datePickerListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                pickerFMDialog.getDatePicker().setTag(Date_Dialog_IDFRM);
                // The minimum is one second before now, so today stays selectable and earlier days
                // are disabled.
                pickerFMDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                pickerFMDialog.show();
                break;
            case R.id.et_ToMnth:
                ll_cbDaysList.setVisibility(View.GONE);
                hideSoftKeyboard(v);
                DatePickerDialog pickertoDialog = new DatePickerDialog(getActivity(), datePickerListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                pickertoDialog.getDatePicker().setTag(Date_Dialog_IDTO);
                pickertoDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                pickertoDialog.show();
                break;

            // Checks run in a fixed order and the first failure ends the click: days, both times,
            // start time, end time, time order, then the dates.
            case R.id.btn_Next2:
                if (FLAG_LL_CB_VIEW == true) {
                    ll_cbDaysList.setVisibility(View.GONE);
                    FLAG_LL_CB_VIEW = false;
                }
                String dishDescripation = et_DishDes.getText().toString();
                String ingreditentsName = et_Ingredients.getText().toString();
                String sertDateMnth = et_FromMnth.getText().toString();
                String sertEndDateMnth = et_ToMnth.getText().toString();
                String strtTime = et_FromTime.getText().toString();
                String endTime = et_ToTime.getText().toString();
                dayOfWeek = et_serDayWeek.getText().toString();
                Log.e("day of week: ", dayOfWeek);
                // If either Util check fails, the whole case ends here without any navigation.
                if ((Util.validateDescription(dishDescripation)) &&
                        (Util.validateIngredients(ingreditentsName))) {
                    // dayOfWeek is read back from the field text, so text set by the prefill or by
                    // getCBDaysValue both count.
                    if (dayOfWeek == null || dayOfWeek.isEmpty()) {
                        BaseActivity.baseAppCompatActivity
                                .displayErrorDialog(R.string.app_name, R.string.select_day_of_week);
                        return;
                    } else if ((TextUtils.isEmpty(strtTime)) && (TextUtils.isEmpty(endTime))) {
                        BaseActivity.baseAppCompatActivity
                                .displayErrorDialog(R.string.app_name, R.string.enter_time);
                        return;
                    } else if (TextUtils.isEmpty(strtTime)) {
                        BaseActivity.baseAppCompatActivity
                                .displayErrorDialog(R.string.app_name, R.string.enter_srt_time);
                        return;
                    } else if (TextUtils.isEmpty(endTime)) {
                        BaseActivity.baseAppCompatActivity
                                .displayErrorDialog(R.string.app_name, R.string.enter_end_time);
                        return;
                    } else if (!Util.checktimings(strtTime, endTime)) {
                        return;
                    }
                    Util.showLog("time list is ", strtTime + " " + endTime);
                    // the date order is only checked when both dates are given

                    if ((TextUtils.isEmpty(sertDateMnth)) || (TextUtils.isEmpty(sertEndDateMnth))) {
                        callFinalFragment(dishDescripation, ingreditentsName, sertDateMnth, sertEndDateMnth,
                                strtTime, endTime);
                        return;
                    } else {
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date startDate = formatter.parse(sertDateMnth);
                            Date endDate = formatter.parse(sertEndDateMnth);

                            // Only an end date earlier than the start date is refused; equal dates
                            // pass because compareTo returns 0 for them.
                            if (endDate.compareTo(startDate) < 0) {
                                BaseActivity.baseAppCompatActivity
                                        .displayErrorDialog(R.string.app_name,
                                                R.string.end_date_must_greater_to_end_date);
                                return;
                            }
                            callFinalFragment(dishDescripation, ingreditentsName, sertDateMnth,
                                    sertEndDateMnth, strtTime, endTime);
                        } catch (ParseException e) {
                            // A date that does not parse as yyyy-MM-dd only prints the stack
                            // trace, and the form does not move on.
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.et_FromTime:
                ll_cbDaysList.setVisibility(View.GONE);
                hideSoftKeyboard(v);
                // Both time fields use callCalenderset, which writes 12-hour text with an AM or PM
                // suffix.
                callCalenderset(et_FromTime);
                break;
            case R.id.et_ToTime:
                ll_cbDaysList.setVisibility(View.GONE);
                hideSoftKeyboard(v);
                callCalenderset(et_ToTime);
                break;

            case R.id.img_AddMore:
                // Example: with "09:00 AM" to "10:00 AM" saved and "01:00 PM" to "02:00 PM" typed,
                // the model becomes "09:00 AM,01:00 PM" and "10:00 AM,02:00 PM", and the list
                // shows two rows.
                lv_TimeSlot.setVisibility(View.VISIBLE);
                String fromTime = et_FromTime.getText().toString();
                String toTime = et_ToTime.getText().toString();
                boolean compareTime = Util.compareTime(fromTime, toTime);
                // If Util.compareTime rejects the pair, nothing is stored and the typed times stay
                // in the fields.
                if (compareTime) {
                    if (timeSlotList == null) {
                        timeSlotList = new ArrayList<>();
                    }
                    if (timeSlotList.size() > 0) {
                        for (int i = 0; i < timeSlotList.size(); i++) {
                            TimeSlotModel timeSlotModel = timeSlotList.get(i);
                            timeSlotModel.setFromTime(timeSlotModel.getFromTime() + "," + fromTime);
                            timeSlotModel.setToTime(timeSlotModel.getToTime() + "," + toTime);
                        }
                    } else {
                        TimeSlotModel timeSlotModel = new TimeSlotModel();
                        timeSlotModel.setFromTime(fromTime);
                        timeSlotModel.setToTime(toTime);
                        timeSlotList.add(timeSlotModel);
                    }
                    // The rows are rebuilt from the one model by splitting both strings on commas;
                    // the n-th from time pairs with the n-th to time. The LinkedList casts hold
                    // because both lists are created as LinkedList just above.
                    TimeSlotModel timeSlot = timeSlotList.get(0);
                    String all_from_time = timeSlot.getFromTime();
                    List<String> fromTimeList = new LinkedList<String>(
                            Arrays.asList(all_from_time.split(",")));
                    String all_To_time = timeSlot.getToTime();
                    List<String> TotimeList = new LinkedList<String>(
                            Arrays.asList(all_To_time.split(",")));
                    lv_TimeSlot.setVisibility(View.VISIBLE);
                    timeSlotListAdapter = new TimeSlotListAdapter(getActivity(),
                            (LinkedList<String>) fromTimeList,
                            (LinkedList<String>) TotimeList, this);
                    lv_TimeSlot.setAdapter(timeSlotListAdapter);
                    Util.setListViewHeightBasedOnChildren(lv_TimeSlot);
                    // Clearing the fields matters because callFinalFragment appends whatever is
                    // still typed after the saved slots, so leaving a saved pair here would send
                    // it twice.
                    et_FromTime.setText("");
                    et_ToTime.setText("");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Collects the previous step's values, this form's values and the slot data into one Bundle
     * and adds AddDishFragment in R.id.frame with it.
     */
    private void callFinalFragment(String dishDescripation, String ingreditentsName,
                                   String sertDateMnth, String sertEndDateMnth, String strtTime,
                                   String endTime) {
        Fragment dobj = new AddDishFragment();
        Bundle objBndl = new Bundle();
        // The edit extras go along only when init loaded a dish detail list, so the next step can
        // tell an edit from a new dish.
        if (dishDetailList.size() > 0) {
            objBndl.putSerializable("dish_detail_list", (Serializable) dishDetailList);
            objBndl.putString("original_url", imgOrgUrl);
            objBndl.putString("title", screenTitle);
        }
        objBndl.putString("dish_name", dname);
        objBndl.putString("supporting_dish", suppDName);
        objBndl.putString("price", dPrice);
        objBndl.putString("short_description", shortDes);
        objBndl.putString("category_id", catId);
        objBndl.putString("currency", currency);
        objBndl.putString("image", avatar);
        objBndl.putString("long_description", dishDescripation);
        objBndl.putString("ingredients", ingreditentsName);
        objBndl.putString("service_start_date", sertDateMnth);
        objBndl.putString("service_end_date", sertEndDateMnth);
        // The first time fields and the joined slot list are both sent. The slots added with
        // img_AddMore go first, comma-joined, then the slot currently typed.
        objBndl.putSerializable("time_slot_list", timeSlotList);
        // Example: with "09:00 AM,11:00 AM" saved and "02:00 PM" typed, from_time[] becomes "09:00
        // AM,11:00 AM,02:00 PM"; with no saved slot it is just the typed time. to_time[] is built
        // the same way.
        objBndl.putString("from_time[]", timeSlotList.isEmpty() ? strtTime : timeSlotList.get(0).getFromTime() + "," + strtTime);
        objBndl.putString("to_time[]", timeSlotList.isEmpty() ? endTime : timeSlotList.get(0).getToTime() + "," + endTime);
        objBndl.putString("days_of_week[]", dayOfWeek);
        dobj.setArguments(objBndl);
        addFragments(R.id.frame, dobj, true);
        IS_PAUSE = true;
        Log.e(" pause status:", "" + IS_PAUSE);
    }

    private void hideSoftKeyboard(View v) {
        // A null view is skipped; otherwise the keyboard tied to the view's window token is
        // dismissed.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Shared by both date pickers; the picker's tag selects the field, and any other tag is
     * ignored.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int selectedMonth, int selectedDay) {
            int Date_Dialog_IDTAG = (int) view.getTag();
            if (Date_Dialog_IDTAG == Date_Dialog_IDFRM) {
                String fstyear = String.valueOf(year);
                // DatePicker months are zero-based, hence the +1. The joined string is not
                // zero-padded, so it is parsed and formatted again: month index 2 and day 5 give
                // "-3-5", which comes back as "-03-05".
                String fstmonth = String.valueOf(selectedMonth + 1);
                String fstday = String.valueOf(selectedDay);
                Util.showLog("date fst is ", fstyear + "month" + fstmonth + "day" + fstday);

                String ddate = fstyear + "-" + fstmonth + "-" + fstday;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                String finalDate = "";
                Date date = null;
                try {
                    date = (Date) formatter.parse(ddate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                finalDate = formatter.format(date);
                et_FromMnth.setText(finalDate);
            } else if (Date_Dialog_IDTAG == Date_Dialog_IDTO) {
                String secyear = String.valueOf(year);
                String secmonth = String.valueOf(selectedMonth + 1);
                String secday = String.valueOf(selectedDay);
                Util.showLog("date sec is ", secyear + "month" + secmonth + "day"
                        + secday);

                String ddate = secyear + "-" + secmonth + "-" + secday;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                String finalDate = "";
                Date date = null;

                try {
                    date = (Date) formatter.parse(ddate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                finalDate = formatter.format(date);
                et_ToMnth.setText(finalDate);
            }
        }
    };

    /**
     * Rebuilds cb_list from scratch in Monday-to-Sunday order. Every checked box rewrites the
     * field with the list collected so far, so the last write holds all checked days. Every
     * unchecked box then rejoins the same list, which leaves the text unchanged or empty when
     * nothing is checked.
     */
    private void getCBDaysValue() {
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
        // for checkbox un checked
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

    /**
     * Joins all of cb_list, not only the day passed in, and writes the result to both the field
     * and dayOfWeek. Example: entries A and B give "A,B".
     */
    private void addServiceDays(String days) {
        StringBuilder days_of_week = new StringBuilder();
        StringBuilder finalDays = new StringBuilder();
        Log.e("cblist is: ", cb_list.size() + "");
        for (String s : cb_list) {
            days_of_week.append(s.toString());
            days_of_week.append(",");
        }
        Util.showLog("days of week", days_of_week.toString());
        // Drops the trailing comma; an empty list leaves both builders empty, so the field is
        // cleared.
        if (days_of_week.length() > 0) {
            finalDays = days_of_week.deleteCharAt(days_of_week.length() - 1);
        }
        et_serDayWeek.setText(finalDays);
        dayOfWeek = String.valueOf(finalDays);
    }

    private void removeServiceDays(String days) {
        // Drops entries that equal the given day ignoring case, then rejoins what is left exactly
        // as addServiceDays does.
        for (int i = 0; i < cb_list.size(); i++) {
            if (cb_list.get(i).equalsIgnoreCase(days)) {
                cb_list.remove(i);
            }
        }
        StringBuilder days_of_week = new StringBuilder();
        StringBuilder finalDays = new StringBuilder();
        Log.e("cblist is: ", cb_list.size() + "");
        if (cb_list.size() != 0) {
            for (String s : cb_list) {
                days_of_week.append(s.toString());
                days_of_week.append(",");
            }
            Util.showLog("days of week", days_of_week.toString());
            if (days_of_week.length() > 0) {
                finalDays = days_of_week.deleteCharAt(days_of_week.length() - 1);
            }
        }
        // With no days left the builder stays empty, so the field and dayOfWeek both become empty
        // strings.
        et_serDayWeek.setText(finalDays);
        dayOfWeek = String.valueOf(finalDays);
    }

    @Override
    public void onClickAtRemove(int position) {
        TimeSlotModel timeSlotModel = timeSlotList.get(0);
        String all_from_time = timeSlotModel.getFromTime();
        List<String> fromTimeList = new LinkedList<>(
                Arrays.asList(all_from_time.split(",")));
        for (int i = 0; i < fromTimeList.size(); i++) {
            if (i == position) {
                fromTimeList.remove(position);

            }
        }
        String all_To_time = timeSlotModel.getToTime();
        List<String> TotimeList = new LinkedList<>(
                Arrays.asList(all_To_time.split(",")));
        for (int i = 0; i < TotimeList.size(); i++) {
            if (i == position) {
                TotimeList.remove(position);
            }
        }
        // The list is cleared and refilled with one model while slots remain, so the single-model
        // rule still holds.
        timeSlotList.clear();
        if (timeSlotList == null) {
            timeSlotList = new ArrayList<>();
        }
        StringBuilder from_times = new StringBuilder();
        StringBuilder finalFromTime = new StringBuilder();
        for (String s : fromTimeList) {
            from_times.append(s);
            from_times.append(",");
        }
        if (from_times.length() > 0) {
            finalFromTime = from_times.deleteCharAt(from_times.length() - 1);
        }
        StringBuilder to_times = new StringBuilder();
        StringBuilder finalToTime = new StringBuilder();
        for (String s : TotimeList) {
            to_times.append(s);
            to_times.append(",");
        }
        if (to_times.length() > 0) {
            finalToTime = to_times.deleteCharAt(to_times.length() - 1);
        }
        Log.e("lists are: ", finalFromTime.toString() + " " + finalToTime.toString());
        TimeSlotModel time = new TimeSlotModel();
        time.setFromTime(finalFromTime.toString());
        time.setToTime(finalToTime.toString());
        // When the last slot is removed no model is added, so the next img_AddMore starts a new
        // model instead of appending to an empty string.
        if (!fromTimeList.isEmpty()) {
            timeSlotList.add(time);
        }
    }

    /**
     * Dialog fragment that opens a time picker at the current time and writes the choice as
     * zero-padded "HH:mm" into the EditText given to the constructor.
     */
    public static class DisplayTimeFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {
        EditText edText;

        public DisplayTimeFragment(EditText edText) {
            this.edText = edText;
        }

        /**
         * Android recreates fragments through a public no-argument constructor; an instance built
         * this way has no target field set.
         */
        public DisplayTimeFragment() {

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Opens at the device's current time and follows the device's 24-hour setting.
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            String minut_min_s = "";
            String hour_min_s = "";

            // Each part is padded to two digits: 9 and 5 become "09:05".
            if (minute < 10) {
                minut_min_s = "0" + minute;
            } else {
                minut_min_s = String.valueOf(minute);
            }

            if (hour < 10) {
                hour_min_s = "0" + hour;
            } else {
                hour_min_s = String.valueOf(hour);
            }

            setSelectedTime(hour_min_s, minut_min_s, edText);

        }
    }

    /**
     * Joins hour and minute with a colon into the given field; the strings are expected to be
     * padded already.
     */
    public static void setSelectedTime(String hour_min_s, String minut_min_s, EditText txt) {
        txt.setText(hour_min_s + ":" + minut_min_s);
    }

    /**
     * Opens a holo light picker in 24-hour view at the current time, but writes the choice into
     * txt in 12-hour form with an AM or PM suffix.
     */
    private void callCalenderset(final EditText txt) {
        int hour, mintus;
        Calendar mcurrentTime = Calendar.getInstance();
        hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        mintus = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;


        mTimePicker = new TimePickerDialog(getActivity(),
                TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker,
                                          int selectedHour, int selectedMinute) {
                        String timeset;
                        // Hour 0 becomes 12 AM, 12 stays 12 PM, and hours above 12 drop by 12:
                        // 15:07 becomes "03:07 PM" and 0:30 becomes "12:30 AM".
                        if (selectedHour == 0) {
                            selectedHour += 12;
                            timeset = "AM";
                        } else if (selectedHour == 12) {
                            timeset = "PM";
                        } else if (selectedHour > 12) {
                            selectedHour -= 12;
                            timeset = "PM";
                        } else
                            timeset = "AM";
                        if (selectedMinute < 10) {
                            minutes = "0" + selectedMinute;
                        } else {
                            minutes = String.valueOf(selectedMinute);
                        }
                        if (selectedHour < 10) {
                            hours = "0" + selectedHour;
                        } else {
                            hours = String.valueOf(selectedHour);
                        }
                        txt.setText(new StringBuilder().append(hours).append(":")
                                .append(minutes).append(" ").append(timeset));
                    }

                }, hour, mintus, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
