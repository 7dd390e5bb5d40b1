/*
 * Collects the second page of profile edits (pincode, minimum order, start date, opening hours,
 * service days and food-picture choice) and passes them on with the name, contact and address
 * values it received, in one Bundle, to EditProfileFragment. init reads the first-page values from
 * the arguments, fills the three spinners, then pre-fills the fields from the first entry of the
 * serialized profile list. Every click goes through onClick, which opens date or time pickers,
 * toggles the day checklist or moves on. The fields cb_list and dayOfWeek are shared state:
 * getCBDaysValue rebuilds them from the checkboxes, and callEditFragment forwards dayOfWeek.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

/**
 * BaseFragment subclass whose layout comes from getLayoutResourceView, whose views are bound in
 * findView and whose setup runs in init; init registers this fragment as the click listener for
 * every clickable view, so onClick is the single dispatch point.
 */
public class SecEditProfileFragment extends BaseFragment {

    private CustomEditText et_Pincode, et_MinOrder, et_StartDate, et_CookExp, et_serDayWeek, et_openFrom, et_openTo;
    private CustomSpinner sp_affiliatedRes, sp_FoodPic, sp_dayMnth;
    private String affiliatedRes, foodPicture, dayMnth,contact,fname,lname,email,streetAdd,city,country,state,userType;
    /**
     * openFrom and openTo hold the raw field text while Next is checked, and the JSON-array
     * strings once callEditFragment rewrites them; dayOfWeek holds the comma-joined day labels
     * shown in et_serDayWeek.
     */
    private String openFrom = "", openTo = "", dayOfWeek = "";

    private CheckBox cb_monday, cb_tuesday, cb_wed, cb_thurs, cb_fri, cb_sat, cb_sun;
    private Calendar calendar;
    /**
     * Date_Dialog_IDFRM is set as the start-date picker's tag and compared in datePickerListener
     * to recognise that picker.
     */
    private int year, month, day,Date_Dialog_IDFRM = 0;
    private String cb_sel_value = "false";
    /**
     * Tracks whether the day checklist is showing, so each tap on et_serDayWeek flips it.
     */
    private Boolean FLAG_LL_CB_VIEW = false;
    /**
     * Labels of the checked days in Monday-to-Sunday order, rebuilt from scratch by
     * getCBDaysValue.
     */
    private ArrayList<String> cb_list = new ArrayList<>();
    private LinearLayout ll_cbDaysList;
    private CustomButton btn_Next2;
    private ArrayList<ProfileModel.ResponseBean.DataBean> profileDataList=new ArrayList<>();
    /**
     * Zero-padded hour and minute text from the latest time pick; both time fields share these, so
     * each pick overwrites the other's values.
     */
    String minutes="", hours="";

    /**
     * The host activity, cast in findView; an activity that does not implement IOperateOnToolbar
     * makes that cast throw ClassCastException.
     */
    private IOperateOnToolbar toolbarCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to BaseFragment's view creation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_sec_edit_profile;
    }
    @Override
    protected void findView() {
        // Taken once when views are bound and never updated, so the start-date picker always opens
        // on that day, not on the last date chosen.
        calendar = Calendar.getInstance();
        et_Pincode = (CustomEditText) findViewByIds(R.id.et_Pincode);
        et_MinOrder = (CustomEditText) findViewByIds(R.id.et_MinOrder);
        et_StartDate = (CustomEditText) findViewByIds(R.id.et_StartDate);
        et_CookExp = (CustomEditText) findViewByIds(R.id.et_CookExp);
        et_openFrom = (CustomEditText) findViewByIds(R.id.et_openFrom);
        et_openTo = (CustomEditText) findViewByIds(R.id.et_openTo);

        sp_affiliatedRes = (CustomSpinner) findViewByIds(R.id.sp_affiliatedRes);
        sp_FoodPic = (CustomSpinner) findViewByIds(R.id.sp_FoodPic);
        sp_dayMnth = (CustomSpinner) findViewByIds(R.id.sp_dayMnth);

        et_serDayWeek = (CustomEditText) findViewByIds(R.id.et_serDayWeek);
        ll_cbDaysList = (LinearLayout) findViewByIds(R.id.ll_cbDaysList);
        cb_monday = (CheckBox) findViewByIds(R.id.cb_monday);
        cb_tuesday = (CheckBox) findViewByIds(R.id.cb_tuesday);
        cb_wed = (CheckBox) findViewByIds(R.id.cb_wed);
        cb_thurs = (CheckBox) findViewByIds(R.id.cb_thurs);
        cb_fri = (CheckBox) findViewByIds(R.id.cb_fri);
        cb_sat = (CheckBox) findViewByIds(R.id.cb_sat);
        cb_sun = (CheckBox) findViewByIds(R.id.cb_sunday);

        btn_Next2 = (CustomButton) findViewByIds(R.id.btn_Next2);

        // init calls toolbarCallback, so it relies on this assignment having run first.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.nav_edit_profile));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);

        // init needs non-null arguments; the keys read here are written back unchanged in
        // callEditFragment so the next page still has the first page's values.
        Bundle bundle = getArguments();
        fname=bundle.getString("first_name");
        lname=bundle.getString("last_name");
        contact=bundle.getString("contact");
        streetAdd=bundle.getString("street_address");
        city=bundle.getString("city");
        email=bundle.getString("email");
        country=bundle.getString("country");
        state=bundle.getString("state");

        // Must run before getProfileSerializableData: getIndex searches sp_FoodPic's items, and
        // with no adapter set getCount is 0, getIndex returns -1 and the stored food-picture
        // choice is never selected.
        getSpinnerSelectedItem();
        getProfileSerializableData();

        // All these views report to onClick, which tells them apart by view id.
        btn_Next2.setOnClickListener(this);
        et_StartDate.setOnClickListener(this);
        et_serDayWeek.setOnClickListener(this);
        cb_monday.setOnClickListener(this);
        cb_tuesday.setOnClickListener(this);
        cb_wed.setOnClickListener(this);
        cb_thurs.setOnClickListener(this);
        cb_fri.setOnClickListener(this);
        cb_sat.setOnClickListener(this);
        cb_sun.setOnClickListener(this);
        et_openFrom.setOnClickListener(this);
        et_openTo.setOnClickListener(this);

    }

    /**
     * Copies the first profile entry into the form; later entries in the list are ignored.
     */
    private void getProfileSerializableData() {
        if(getArguments()!=null)
        {
            profileDataList = (ArrayList<ProfileModel.ResponseBean.DataBean>) getArguments().getSerializable("profile_list");

            if(profileDataList.size()>0)
            {
                ProfileModel.ResponseBean.DataBean dbean=profileDataList.get(0);
                et_Pincode.setText(dbean.getPincode());
                et_MinOrder.setText(dbean.getMin_order());
                et_StartDate.setText(dbean.getStart_date());

                et_openFrom.setText(dbean.getOpening_from());
                et_openTo.setText(dbean.getOpening_to());

                // For a stored value made of the st_monday and st_friday labels joined by a comma,
                // the split gives two tokens, and the case-insensitive comparisons check cb_monday
                // and cb_fri only.
                dayOfWeek=dbean.getDays_of_week();
                if(dayOfWeek!=null && dayOfWeek!="") {
                   // cb_list is left empty here; the next checkbox or field tap runs
                   // getCBDaysValue, which rebuilds it from every checkbox, so the pre-checked
                   // days still count.
                   String data[]= dayOfWeek.split(",");
                    for (int i = 0; i < data.length; i++) {
                        String newData=data[i];
                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_monday)))
                        {
                            cb_monday.setChecked(true);
                        }

                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_tuesday)))
                        {
                            cb_tuesday.setChecked(true);
                        }

                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_wed)))
                        {
                            cb_wed.setChecked(true);
                        }
                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_thurs)))
                        {
                            cb_thurs.setChecked(true);
                        }
                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_friday)))
                        {
                            cb_fri.setChecked(true);
                        }
                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_sat)))
                        {
                            cb_sat.setChecked(true);
                        }
                        if(newData.equalsIgnoreCase(getResources().getString(R.string.st_sun)))
                        {
                            cb_sun.setChecked(true);
                        }

                    }
                    // Shows the stored string as it came, with no reordering or respacing.
                    et_serDayWeek.setText(dayOfWeek);
                }

                // foodPicture is taken from the profile first; if setSelection below changes the
                // position, the sp_FoodPic listener later overwrites it with that item's text.
                foodPicture=dbean.getPicture_experience();
                Util.showLog("food pic res is",foodPicture);
                // getIndex gives -1 only for a null value or an empty spinner; a value with no
                // match gives 0, so the first item is selected.
                int sp_index=getIndex(sp_FoodPic,foodPicture);
                Util.showLog("food pic res is",String.valueOf(sp_index));
                if (sp_index >= 0) {
                    sp_FoodPic.setSelection(sp_index);
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.et_StartDate:
                hideSoftKeyboard(view);
                // Opens on the date held in calendar; the tag lets datePickerListener confirm the
                // callback came from this picker.
                DatePickerDialog datePickerDialogs = new DatePickerDialog(getActivity(), datePickerListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialogs.getDatePicker().setTag(Date_Dialog_IDFRM);
                // Setting the minimum one second in the past keeps today selectable while
                // disabling earlier days.
                datePickerDialogs.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialogs.show();
                break;

            // Both opening-time fields share one time-picker routine, which writes into the field
            // passed in.
            case R.id.et_openFrom:
                hideSoftKeyboard(view);
                callCalenderset(et_openFrom);
                break;

            case R.id.et_openTo:
                hideSoftKeyboard(view);
                callCalenderset(et_openTo);
                break;

            case R.id.et_serDayWeek:
                hideSoftKeyboard(view);

                // Toggles the checklist, then refreshes the field text and dayOfWeek from the
                // current checkbox states.
                if (!FLAG_LL_CB_VIEW) {
                    ll_cbDaysList.setVisibility(View.VISIBLE);
                    FLAG_LL_CB_VIEW = true;
                } else {
                    ll_cbDaysList.setVisibility(View.GONE);
                    FLAG_LL_CB_VIEW = false;
                }
                getCBDaysValue();

                break;

            // Every day checkbox triggers a full rebuild rather than adding or removing only its
            // own day.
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

            case R.id.btn_Next2:

                // Captures the raw field text for the timing check; callEditFragment reads the
                // fields again rather than using these values.
                openFrom=et_openFrom.getText().toString();
                openTo=et_openTo.getText().toString();

                // Util.checktimings must approve only when both times are filled; if either is
                // empty, for example an opening time with no closing time, the page moves on with
                // no check.
                if(!TextUtils.isEmpty(openFrom)&&!TextUtils.isEmpty(openTo))
                {
                    if(Util.checktimings(openFrom,openTo))
                    {
                        //Call next edit profile fragment
                        callEditFragment();
                    }
                }
                else
                {   //Call next edit profile fragment
                    callEditFragment();
                }

                break;
        }
    }

    /**
     * Opens a 24-hour time picker at the current time and writes the choice into txt as 12-hour
     * text with an AM or PM suffix.
     */
    private void callCalenderset(EditText txt) {

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT,new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // Converts the 24-hour value: hourOfDay 0 becomes 12 AM, 12 stays 12 PM,
                        // 15 becomes 3 PM and 9 stays 9 AM.
                        String format = "PM";
                        int HOURS=hourOfDay;
                        if(HOURS == 0)
                        {
                            HOURS+=12;
                            format = "AM";
                        }
                        else if(HOURS==12){
                            format="PM";
                        }
                        else if(HOURS>12)
                        {
                            HOURS-=12;
                            format="PM";
                        }
                        else{
                            format="AM";
                        }

                        // Pads to two digits, so minute 5 becomes 05 and hour 3 at minute 5 gives
                        // 03:05 PM.
                        if(minute<10)
                        {
                            minutes= "0"+minute;
                        }
                        else {
                            minutes=String.valueOf(minute);
                        }
                        if(HOURS<10)
                        {
                            hours= "0"+HOURS;
                        }else {
                            hours= ""+HOURS;
                        }
                        // The written text is always two-digit hour, colon, two-digit minute,
                        // space, then AM or PM.
                        txt.setText(hours+":"+minutes+" "+format);

            }
        }, hour, minute, true);

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Turns the picked date into zero-padded dd-MM-yyyy text in et_StartDate.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // The tag was stored as an Integer and is unboxed here; only the start-date picker
            // carries this tag.
            if ((int) view.getTag() == Date_Dialog_IDFRM) {
                String year = String.valueOf(selectedYear);
                // DatePicker months are zero-based, so one is added before building the text.
                String month = String.valueOf(selectedMonth + 1);
                String day = String.valueOf(selectedDay );

                Util.showLog("date fst is ", year+"month"+month+"day"+day);

                    // The joined text is not padded, for example 5-3 before the year for
                    // selectedDay 5 and selectedMonth 2; parsing and reformatting with dd-MM-yyyy
                    // turns that into 05-03 before the year.
                    String  revisedDate=day+"-"+month+"-"+year;
                    SimpleDateFormat edf = new SimpleDateFormat("dd-MM-yyyy");
                    Date sel_date=null;
                    try {
                        sel_date= edf.parse(revisedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                String finalDate=edf.format(sel_date);
                    et_StartDate.setText(finalDate);

                }

            }
    };

    /**
     * Gathers this page's values, adds the first page's values, and opens EditProfileFragment with
     * them as its arguments.
     */
    private void callEditFragment() {
        // Pincode and minimum order are trimmed; the start date is sent exactly as the picker
        // wrote it.
        String pincode = et_Pincode.getText().toString().trim();
        String minOrder = et_MinOrder.getText().toString().trim();
        String startDate = et_StartDate.getText().toString();

        // Each opening time is sent as a one-element JSON array string, so 09:30 AM is sent as a
        // JSON array holding that one string, and an empty field gives an array holding one empty
        // string.
        JSONArray myJsonArray=new JSONArray();
        JSONArray myJsonArray1=new JSONArray();
        myJsonArray.put(et_openFrom.getText().toString());
        myJsonArray1.put(et_openTo.getText().toString());
        openFrom=myJsonArray.toString();
        openTo=myJsonArray1.toString();

        Fragment fragment=new EditProfileFragment();
        Bundle bundle1= new Bundle();
        if(profileDataList!=null || profileDataList.size()>0) {
            bundle1.putSerializable("profile_list", profileDataList);
            fragment.setArguments(bundle1);
        }

        // Carries the first page's values forward under the same keys init read them from.
        bundle1.putString("first_name", fname);
        bundle1.putString("last_name", lname);
        bundle1.putString("contact", contact);
        bundle1.putString("street_address", streetAdd);
        bundle1.putString("city", city);
        bundle1.putString("email", email);
        bundle1.putString("country", country);
        bundle1.putString("state", state);

        bundle1.putString("pincode",pincode);
        bundle1.putString("min_order",minOrder);
        bundle1.putString("start_date",startDate);
        bundle1.putString("opening_from",openFrom);
        bundle1.putString("opening_to",openTo);
        // dayOfWeek is the comma-joined text last written to et_serDayWeek, or the stored profile
        // value if no checkbox or day-field tap has happened.
        bundle1.putString("days_of_week",dayOfWeek);
        bundle1.putString("food_picture",foodPicture);

        // Sets the same Bundle again after all keys are in place.
        fragment.setArguments(bundle1);
        setFragments(R.id.frame,fragment,true);
    }

    /**
     * Rebuilds cb_list and the day text from the seven checkboxes, Monday to Sunday.
     */
    private void getCBDaysValue() {
        cb_list.clear();
        // Each checked day is appended and the text rebuilt at once, so with Tuesday and Saturday
        // checked, cb_list ends as those two labels and the text is them joined by a comma.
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

        // Unchecked days are never in cb_list after the pass above, so these calls mostly rewrite
        // the text; with no box checked they are what clears et_serDayWeek and dayOfWeek to empty
        // text.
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
     * Rebuilds the day text from the whole of cb_list, which already holds the day just added.
     */
    private void addServiceDays(String value) {

        StringBuilder builder = new StringBuilder();
        StringBuilder selectedServiceDays= new StringBuilder();

        Log.e("cblist is: ", "" + cb_list.size());
        for (String number : cb_list) {
            builder.append(number.toString());
            builder.append(",");

        }
        Util.showLog("days of week",builder.toString());
        if (builder.length() > 0) {
            // Drops the trailing comma, so two labels a and b become a,b; with an empty list the
            // text stays empty.
            selectedServiceDays = builder.deleteCharAt(builder.length()-1);
        }
        et_serDayWeek.setText(selectedServiceDays);
        // Keeps dayOfWeek equal to the visible text, since that is what callEditFragment forwards.
        dayOfWeek= String.valueOf(selectedServiceDays);
    }

    /**
     * Removes entries matching value case-insensitively, then rebuilds the text the same way
     * addServiceDays does.
     */
    private void removeServiceDays(String value) {

        for (int i=0;i< cb_list.size();i++)
        {
            if(cb_list.get(i).equalsIgnoreCase(value))
            {
                cb_list.remove(i);
            }
        }

        StringBuilder builder = new StringBuilder();
        StringBuilder selectedServiceDays= new StringBuilder();

        Log.e("cblist is: ", "" + cb_list.size());
        // An empty list leaves selectedServiceDays empty, which clears the field and sets
        // dayOfWeek to empty text.
        if(cb_list.size()!=0)
        {
            for (String number : cb_list) {
                builder.append(number.toString());
                builder.append(",");

            }
            Util.showLog("days of week",builder.toString());
            if (builder.length() > 0) {
                selectedServiceDays = builder.deleteCharAt(builder.length()-1);
            }

        }
        et_serDayWeek.setText(selectedServiceDays);
        dayOfWeek= String.valueOf(selectedServiceDays);
    }

    /**
     * Closes the keyboard attached to the tapped view's window so it does not stay open behind the
     * pickers or checklist; a null view does nothing.
     */
    private void hideSoftKeyboard(View view) {
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Loads the three spinners from string-array resources, selects item 0 in its hint colour, and
     * stores each later selection's text in its field.
     */
    private void getSpinnerSelectedItem() {
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.sp_affiliated_res, R.layout.spinner_low_size_layout);
        adapter.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_affiliatedRes.setAdapter(adapter);
        // The two-argument setSelection lays the spinner out at once, so getSelectedView below
        // returns the shown item instead of null.
        sp_affiliatedRes.setSelection(0, true);
        View v = sp_affiliatedRes.getSelectedView();
        ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));

        final ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getActivity(), R.array.sp_food_pic, R.layout.spinner_low_size_layout);
        adapter1.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_FoodPic.setAdapter(adapter1);
        sp_FoodPic.setSelection(0, true);
        View v1 = sp_FoodPic.getSelectedView();
        ((TextView) v1).setTextColor(getResources().getColor(R.color.txt_color_hint));

        final ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getActivity(), R.array.sp_day_mnth, R.layout.spinner_low_size_layout);
        adapter2.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_dayMnth.setAdapter(adapter2);
        sp_dayMnth.setSelection(0, true);
        View v2 = sp_dayMnth.getSelectedView();
        ((TextView) v2).setTextColor(getResources().getColor(R.color.txt_color_hint));


        // Position 0 is repainted in the hint colour each time it is selected; other positions
        // keep the layout's own text colour.
        sp_affiliatedRes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                View v = sp_affiliatedRes.getSelectedView();
                if (v != null && i == 0) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                // Stores the selected item's text in affiliatedRes.
                affiliatedRes = sp_affiliatedRes.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_FoodPic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                View v = sp_FoodPic.getSelectedView();
                if (v != null && i == 0) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                // The text stored here uses the item's own casing, which may differ from the
                // profile value getIndex matched.
                foodPicture = sp_FoodPic.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_dayMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                View v = sp_dayMnth.getSelectedView();
                if (v != null && i == 0) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
                // Stores the selected item's text in dayMnth.
                dayMnth = sp_dayMnth.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Finds the first spinner item whose text equals myString ignoring case; a value matching the
     * third item in any casing returns 2.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        // -1 signals that nothing could be searched; the caller only skips selection in this case.
        if(myString==null || spinner.getCount()==0)
        {
            return -1;
        }
        for (int i=0;i<spinner.getCount();i++){
            Util.showLog("spinr item",spinner.getItemAtPosition(i).toString());
            Util.showLog("search item",myString);
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                return i;
            }
        }

        // No match falls back to position 0, so the caller selects the first item.
        return 0;
    }
}
