/*
 * Shows one cart row per chef, each holding a nested list of that chef's dishes, where the user
 * picks a delivery date, time and mode and types a message for that chef. The chef list and the
 * list of dish lists are parallel: the same index names the same chef in both, and each row's
 * choices are written into the chef entry that onBindViewHolder reads on the next bind. Quantity
 * changes from the nested AddCartAdapter come back through getTotalDishesPrice, which forwards the
 * totals and checks each chef's total against its minimum order price. The date must be set before
 * the time, because the time check reads the stored date and the lead time the time picker
 * computes.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.ui.adapters.AddCartAdapter;
import com.talredex.utilities.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the AddCartRecylerListener of every nested dish adapter it creates, so dish edits in any
 * row arrive at getTotalDishesPrice.
 */
public class NewAddCartChefAdapter extends RecyclerView.Adapter<NewAddCartChefAdapter.ViewHolder> implements AddCartAdapter.AddCartRecylerListener {
    /**
     * Index g here and in dishDetail refers to the same chef, so any removal has to hit both lists
     * at the same index to keep them aligned.
     */
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean> chefDetailList = new ArrayList<>();
    private List<List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean>> dishDetail = new ArrayList<>();
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dummmyList = new ArrayList<>();
    /**
     * Reassigned by onBindViewHolder, onDateSet and getTime to the dish list of the row they are
     * working on, so it holds whichever row was touched last.
     */
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dishDetailFinalList = new ArrayList<>();
    private AddCartChefRecylerListener addCartChefRecylerListener;
    int selPosition;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    private Context context;
    /**
     * sDate is the last date accepted by onDateSet in dd-MM-yyyy form; selTime is the last time
     * built by the time picker in "hh:mm am/pm" form.
     */
    private String userType, delType, selTime, dayOfWeek, sDate, cartCount;
    private AddCartAdapter addCartAdapter;
    /**
     * Milliseconds from now to the chosen date and time, set by the time picker just before it
     * calls getTime, which reads it to measure the pre-order lead.
     */
    long millisDiff;
    int totAmt;
    /**
     * The date picker is tagged with Date_Dialog_IDFRM and onDateSet acts only on that tag;
     * selDatePos is the row whose date picker was opened last, -1 before the first one.
     */
    private int day, year, month, Date_Dialog_IDFRM = 0, selDatePos = -1;
    /**
     * Both flags are reset at the start of each check: CONTAIN_DAY by onDateSet and CONTAIN_TIME
     * by getTime.
     */
    private Boolean CONTAIN_DAY = false, CONTAIN_TIME = false;
    /**
     * Taken once at construction, so every date picker opens on the day the adapter was created.
     */
    private Calendar calendar;
    private int totQuantity = 0;
    private double subtotPrice = 0;

    @SuppressLint("LongLogTag")
    public NewAddCartChefAdapter(Context context,
                                 List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean> chefDetailList,
                                 List<List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean>> dishDetail,
                                 String cartCount, double subtotPrice, int totQuantity,
                                 AddCartChefRecylerListener addCartChefRecylerListener) {

        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.addCartChefRecylerListener = addCartChefRecylerListener;

        calendar = Calendar.getInstance();

        // The lists are stored, not copied, so the removals and setters below change the caller's
        // lists as well.
        this.chefDetailList = chefDetailList;
        this.dishDetail = dishDetail;
        this.cartCount = cartCount;
        this.subtotPrice = subtotPrice;
        this.totQuantity = totQuantity;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_addcart_chef_detail_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean chefDetailBean = chefDetailList.get(position);
        // Shows the placeholder while loading and on failure; the row's progress bar is hidden in
        // both callbacks, so it never stays visible once the load finishes either way.
        Picasso.with(context)
                .load(chefDetailBean.getPicture())
                .error(R.mipmap.profile_dummy)
                .placeholder(R.mipmap.profile_dummy)
                .into(holder.img_chef, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.pBar_chefImg.setVisibility(View.GONE);
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError() {
                        holder.pBar_chefImg.setVisibility(View.GONE);
                    }
                });

        holder.txt_ChefName.setText(chefDetailBean.getChef_first_name() + " " + chefDetailBean.getChef_last_name());
        holder.txt_address.setText(chefDetailBean.getLocation());

        holder.et_DelDate.setText(chefDetailBean.getDelDate());
        holder.et_DelTime.setText(chefDetailBean.getDelTime());
        holder.et_msg.setText(chefDetailBean.getMessage());

        // Clearing first stops a recycled view from keeping another row's choice; delivery is
        // re-checked only while deliveryCheck is true, which getTotalDishesPrice clears when the
        // total falls below the minimum. getDelType must not return null here.
        holder.rg_DelType.clearCheck();
        String dType = chefDetailBean.getDelType();
        if (dType.equalsIgnoreCase("deliver")) {
            if (chefDetailBean.isDeliveryCheck())
                holder.rb_delivery.setChecked(true);
        } else if (dType.equalsIgnoreCase("pickup")) {
            holder.rb_pickup.setChecked(true);
        }

        dishDetailFinalList = dishDetail.get(position);

        // Holds the position of the row bound most recently. getTotalDishesPrice logs it.
        selPosition = position;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        holder.rv_orderDetail.setLayoutManager(layoutManager);
        holder.rv_orderDetail.setNestedScrollingEnabled(false);
        holder.rv_orderDetail.setHasFixedSize(true);
        // A fresh dish adapter is built on each bind; the field keeps only the last one created,
        // and that is the one getTotalDishesPrice notifies after a delete.
        addCartAdapter = new AddCartAdapter(context, dishDetailFinalList, cartCount, subtotPrice, totQuantity, this);
        holder.rv_orderDetail.setAdapter(addCartAdapter);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return chefDetailList == null ? 0 : chefDetailList.size();
    }

    @Override
    public void getTotalDishesPrice(String totPrice, String type, String action, String subTotal, int prevQuantity, int position, int prevCartID) {
        // The totals are forwarded to the screen before any list work, whatever the action.
        addCartChefRecylerListener.setTotalDishesPrice(totPrice, type, action, subTotal);
        Log.e("position is: ", position + " " + selPosition);
        // Deleting the last unit of a dish removes the chef entry and its dish list at the group
        // index that holds that cart id, both at once so the lists stay parallel.
        if (action.equalsIgnoreCase("delete") && prevQuantity == 1) {
            for (int gp = 0; gp < dishDetail.size(); gp++) {
                List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> list = dishDetail.get(gp);
                for (int lp = 0; lp < list.size(); lp++) {
                    if (list.get(lp).getCart_id() == prevCartID) {
                        chefDetailList.remove(gp);
                        dishDetail.remove(gp);
                    }
                }
            }
            Log.e("chef and dish size: ", chefDetailList.size() + "" + dishDetail.size());
            Log.e("chef list size: ", chefDetailList.size() + "" + dishDetail.size());
        } else {
            // For every other action, each chef's total is rebuilt from its dishes and compared
            // with that chef's minimum order price.
            for (int g = 0; g < dishDetail.size(); g++) {
                double amt = 0.0;
                // A null or empty minimum leaves amt at 0, so the check below never clears
                // delivery for that chef.
                if (chefDetailList.get(g).getMinimum_order_price() != null &&
                        !chefDetailList.get(g).getMinimum_order_price().isEmpty()) {
                    amt = Double.valueOf(chefDetailList.get(g).getMinimum_order_price());
                }

                int totAmt = 0;
                List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> subList = dishDetail.get(g);
                for (int i = 0; i < subList.size(); i++) {
                    CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean dBean = subList.get(i);
                    // Prices are strings that must parse as numbers; a non-numeric price throws
                    // here.
                    double ind_price = Double.parseDouble(dBean.getPrice());
                    int cart_id = dBean.getCart_id();

                    // The running total is cut to an int at each step: dishes at 12.5 x 3 and 4.75
                    // x 2 give 37, then (int)(37 + 9.5) = 46.
                    totAmt = (int) (totAmt + (dBean.getQuantity() * ind_price));
                    if (cart_id == prevCartID) {
                        int quantity = dBean.getQuantity();
                        if (!action.equalsIgnoreCase("add")) {
                            if (action.equalsIgnoreCase("minus")) {
                                // For "minus", the full quantity was already added above, and
                                // taking away (quantity - 1) units leaves one unit in the total:
                                // quantity 3 at price 10 adds 30, then subtracts 20, giving 10.
                                totAmt = (int) (totAmt - (quantity - 1) * ind_price);
                            } else if (action.equalsIgnoreCase("delete")) {
                                totAmt = (int) (totAmt - ind_price);
                                // The deleted dish leaves its sublist, and i is stepped back so
                                // the dish that moves into index i is not skipped.
                                subList.remove(i);
                                i--;
                                addCartAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
                Log.e("tot amt edit: ", totAmt + " " + amt);
                // With a minimum of "50" and a total of 46, deliveryCheck is cleared, so the next
                // bind leaves the delivery button unchecked.
                if (totAmt < amt) {
                    chefDetailList.get(g).setDeliveryCheck(false);
                }
                // Rebinding rebuilds every row's nested adapter from the updated lists and
                // delivery flags.
                notifyDataSetChanged();
            }

        }
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // The tag set in onClick tells this listener the picker came from a row's date field.
            Integer day_of_month = (Integer) view.getTag();
            CONTAIN_DAY = false;
            if (day_of_month == Date_Dialog_IDFRM) {
                String year1 = String.valueOf(selectedYear);
                // selectedMonth is zero-based, so day 5 and month 2 give "5-3-" plus the year,
                // which the parse and format below pad to "05-03-" plus the year.
                String month1 = String.valueOf(selectedMonth + 1);
                String day1 = String.valueOf(selectedDay);

                Util.showLog("date fst is ", year1 + "month" + month1 + "day" + day1);
                String myFormat = day1 + "-" + month1 + "-" + year1;
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = sdf.parse(myFormat);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sDate = sdf.format(date);
                // "EEEE" gives the full weekday name in the default locale. It is compared,
                // ignoring case and without trimming, with each comma-separated entry of every
                // dish's days_of_week. A match in any one dish accepts the date.
                String strDateFormat = "EEEE"; // format for getting day
                SimpleDateFormat sdf1 = new SimpleDateFormat(strDateFormat);
                String dayOfTheWeek = sdf1.format(date);
                Util.showLog("current day is", dayOfTheWeek);

                // selDatePos was set in onClick before the dialog showed, so this reads the dishes
                // of the row that opened it.
                dishDetailFinalList = dishDetail.get(selDatePos);
                for (int i = 0; i < dishDetailFinalList.size(); i++) {
                    CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean dBean = dishDetailFinalList.get(i);
                    dayOfWeek = dBean.getDays_of_week();
                    String[] splitStr = dayOfWeek.split(",");
                    for (int k = 0; k < splitStr.length; k++) {
                        if (dayOfTheWeek.equalsIgnoreCase(splitStr[k])) {
                            CONTAIN_DAY = true;
                        }
                    }
                }
                if (!CONTAIN_DAY) {
                    Toast.makeText(context, "Dish is not available on the selected date", Toast.LENGTH_SHORT).show();
                } else {
                    // The accepted date is stored on the chef entry, and the row is rebound so
                    // et_DelDate shows it.
                    chefDetailList.get(selDatePos).setDelDate(sDate);
                    notifyItemChanged(selDatePos);
                }
            }
        }
    };

    /**
     * Returns the millis of midnight on the date's day in the default time zone, so two times on
     * the same calendar day give equal values; the time picker uses this to tell whether the
     * chosen date is today.
     */
    public static long getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);                           // set cal to date
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal.getTimeInMillis();       // return the date part
    }

    /**
     * Holds one chef row's views; its click and text handlers use getPosition to index both
     * parallel lists.
     */
    @SuppressLint({"ClickableViewAccessibility", "LongLogTag"})
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ProgressBar pBar_chefImg;
        private CustomTextView txt_ChefName, txt_address;
        private ImageView img_chef;
        private CustomEditText et_DelTime, et_DelDate, et_msg;
        private RadioGroup rg_DelType;
        private RadioButton rb_pickup, rb_delivery;
        private RecyclerView rv_orderDetail;

        public ViewHolder(View itemView) {
            super(itemView);

            pBar_chefImg = itemView.findViewById(R.id.pBar_chefImg);
            txt_ChefName = itemView.findViewById(R.id.txt_ChefName);
            txt_address = itemView.findViewById(R.id.txt_address);
            img_chef = itemView.findViewById(R.id.img_chef);
            rv_orderDetail = itemView.findViewById(R.id.rv_orderDetail);

            rg_DelType = itemView.findViewById(R.id.rg_DelType);
            rb_pickup = itemView.findViewById(R.id.rb_pickup);
            rb_delivery = itemView.findViewById(R.id.rb_delivery);

            et_msg = itemView.findViewById(R.id.et_msg);
            et_DelTime = itemView.findViewById(R.id.et_DelTime);
            et_DelDate = itemView.findViewById(R.id.et_DelDate);

            // The date and time fields open pickers through onClick rather than taking typed
            // input.
            et_DelDate.setOnClickListener(this);
            et_DelTime.setOnClickListener(this);

            rg_DelType.clearCheck();

            rb_delivery.setTag(getPosition());
            rb_delivery.setOnClickListener(this);
            rb_pickup.setOnClickListener(this);
            // Each edit is written into the chef entry so the message survives rebinding; the
            // setText in onBindViewHolder also fires this watcher and writes the same text back.
            et_msg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    chefDetailList.get(getPosition()).setMessage(str);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        @Override
        public void onClick(View v) {
            Log.e("list is: ", chefDetailList.size() + " " + dishDetail.size());
            // This row's total and minimum are computed on every click but are used only
            // by the delivery case.
            double amt = 0.0;
            if (chefDetailList.get(getPosition()).getMinimum_order_price() != null &&
                    !chefDetailList.get(getPosition()).getMinimum_order_price().isEmpty()) {
                amt = Double.valueOf(chefDetailList.get(getPosition()).getMinimum_order_price());
            }

            List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> list = dishDetail.get(getPosition());
            double totAmt = 0;
            for (int i = 0; i < list.size(); i++) {
                CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean dBean = list.get(i);
                double ind_price = Double.parseDouble(dBean.getPrice());
                totAmt = totAmt + (dBean.getQuantity() * ind_price);
            }

            String delivery_status = chefDetailList.get(getPosition()).getDelivery_status();
            switch (v.getId()) {
                case R.id.et_DelDate:
                    hideSoftKeyboard(v);
                    // The minimum date is now minus one second, so today can still be chosen but
                    // earlier days cannot.
                    DatePickerDialog dpDialog = new DatePickerDialog(context, datePickerListener, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    dpDialog.getDatePicker().setTag(Date_Dialog_IDFRM);
                    dpDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    selDatePos = getPosition();
                    // Re-shows the stored date only after an earlier pick passed the weekday
                    // check.
                    if (sDate != null && CONTAIN_DAY) {
                        et_DelDate.setText(chefDetailList.get(getPosition()).getDelDate());
                    }
                    dpDialog.show();

                    break;
                case R.id.et_DelTime:
                    hideSoftKeyboard(v);

                    // A date is required first because onTimeSet parses the row's date.
                    if (chefDetailList.get(getPosition()).getDelDate() == null
                            || chefDetailList.get(getPosition()).getDelDate().isEmpty())
                        Toast.makeText(context, "Please, select date first", Toast.LENGTH_SHORT).show();
                    else {
                        Calendar mCurrentTime = Calendar.getInstance();
                        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mCurrentTime.get(Calendar.MINUTE);
                        // A 24-hour picker that opens at the current time.
                        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                                Calendar cal = Calendar.getInstance();

                                try {
                                    // The row's date uses the same dd-MM-yyyy pattern that onDateSet wrote.
                                    Date fDate = sdf.parse(chefDetailList.get(getPosition()).getDelDate());
                                    Calendar cal2 = Calendar.getInstance();
                                    cal2.setTime(fDate);
                                    cal2.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    cal2.set(Calendar.MINUTE, minute);

                                    Date d1 = cal2.getTime();
                                    Date d2 = cal.getTime();
                                    String am_pm;
                                    Log.e("selected time :", d1.getTime() + "");
                                    Log.e("current time :", d2.getTime() + "");

                                    long fDiff = getDatePart(fDate);
                                    long pDiff = getDatePart(new Date());

                                    // When the chosen date is today, the time must not be before
                                    // now; on any other day the time is passed on without that
                                    // check.
                                    if (fDiff == pDiff) {
                                        if (d1.getTime() >= d2.getTime()) {
                                            millisDiff = d1.getTime() - d2.getTime();
                                            // Converts to 12-hour text: hour 14 and minute 5 give
                                            // "02:05 pm", and hour 0 and minute 30 give "12:30
                                            // am", matching the "hh:mm aa" pattern getTime parses.
                                            int displayHour = ((hourOfDay == 0 || hourOfDay == 12) ? 12 : hourOfDay % 12);
                                            am_pm = (hourOfDay < 12) ? "am" : "pm";
                                            selTime = String.format("%02d:%02d %s", displayHour, minute, am_pm);
                                            getTime(et_DelTime, getPosition(), selTime);

                                        } else {
                                            Toast.makeText(context, "Dish is not available on the selected time", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // On a later date the lead is the full gap from now to the
                                        // chosen moment, which getTime compares with each dish's
                                        // pre-order time.
                                        millisDiff = d1.getTime() - d2.getTime();
                                        int displayHour = ((hourOfDay == 0 || hourOfDay == 12) ? 12 : hourOfDay % 12);
                                        am_pm = (hourOfDay < 12) ? "am" : "pm";
                                        selTime = String.format("%02d:%02d %s", displayHour, minute, am_pm);
                                        getTime(et_DelTime, getPosition(), selTime);

                                    }

                                } catch (ParseException e) {
                                    Log.e("Parse Exception ", "" + e);
                                    e.printStackTrace();
                                }
                            }
                        }, hour, minute, true);
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }
                    break;

                case R.id.rb_pickup:
                    // Pickup is refused until both date and time are filled in; on success the row
                    // is rebound so the radio state comes from the stored delType.
                    if (et_DelDate.getText().toString().isEmpty()) {
                        rb_pickup.setChecked(false);
                        showConditionDialog("First select delivery date.");
                    } else if (et_DelTime.getText().toString().isEmpty()) {
                        rb_pickup.setChecked(false);
                        showConditionDialog("First select delivery time.");
                    } else {
                        rb_pickup.setChecked(true);
                        delType = "pickup";
                        chefDetailList.get(getPosition()).setDelType(delType);
                        notifyItemChanged(getPosition());
                    }
                    break;
                case R.id.rb_delivery:
                    Log.e("amount: ", subtotPrice + " " + totAmt + " " + amt);
                    // Delivery needs the chef's delivery_status to be "yes", a date, a time and a
                    // row total not below the minimum: with a minimum of 50 and a total of 46.0
                    // the user gets the minimum message instead.
                    if (delivery_status.equalsIgnoreCase("yes")) {
                        if (et_DelDate.getText().toString().isEmpty()) {
                            rb_delivery.setChecked(false);
                            showConditionDialog("First select delivery date.");
                        } else if (et_DelTime.getText().toString().isEmpty()) {
                            rb_delivery.setChecked(false);
                            showConditionDialog("First select delivery time.");
                        } else if (amt > totAmt) {
                            rb_delivery.setChecked(false);
                            chefDetailList.get(getPosition()).setDeliveryCheck(false);
                            showConditionDialog("your total amount should be greater than " + amt);
                        } else {
                            rb_delivery.setChecked(true);
                            delType = "deliver";
                            chefDetailList.get(getPosition()).setDelType(delType);
                            chefDetailList.get(getPosition()).setDeliveryCheck(true);
                            notifyItemChanged(getPosition());
                        }
                    } else {
                        rb_delivery.setChecked(false);
                        showConditionDialog("Delivery is not available");
                    }

                    break;
            }

        }
    }

    /**
     * Accepts the time only if each dish has a service window that contains it with enough lead.
     * For each dish the windows are tried in turn: a passing window sets CONTAIN_TIME false and
     * ends that dish's loop, and a failing one sets it true. The first dish whose windows all fail
     * stops the outer loop, and the time is rejected.
     */
    private void getTime(EditText et_DelTime, int position, String finalSelTime) {
        CONTAIN_TIME = false;
        dishDetailFinalList = dishDetail.get(position);
        for (int i = 0; i < dishDetailFinalList.size(); i++) {
            CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean dBean = dishDetailFinalList.get(i);


            List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean.ServiceTimeBean> dishList = dBean.getService_time();

            for (int j = 0; j < dishList.size(); j++) {
                CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean.ServiceTimeBean dBean1 = dishList.get(j);

                String fromTime = dBean1.getFrom_time();
                String toTime = dBean1.getTo_time();
                String preOrderTime = dBean.getPre_order_time();
                String preOrder_type = dBean.getPre_order_type();
                // pre_order_time must be numeric; it is cut to a whole number, so "1.5" becomes 1.
                long pT = (long) Double.parseDouble(preOrderTime);

                try {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);

                    // Times parsed without a date share the same base day, so the window check
                    // compares clock times only, with both ends inclusive.
                    Date fD = sdf.parse(fromTime);
                    Date tD = sdf.parse(toTime);
                    Date oT = sdf.parse(finalSelTime);
                    Calendar cal = Calendar.getInstance();
                    String currentTime = sdf.format(cal.getTime());

                    Date convertCT = sdf.parse(currentTime);
                    if (oT.compareTo(fD) >= 0 && oT.compareTo(tD) <= 0) {

                        long minutes = 0;
                        // The lead uses the unit in pre_order_type: a lead of 5,400,000 ms is 90
                        // for "minute" and 1 for "hour", so an hour-based pre_order_time of "2"
                        // fails. Any other type leaves the lead at 0.
                        if (preOrder_type.equalsIgnoreCase("minute")) {
                            minutes = millisDiff / 1000 / 60;
                        } else if (preOrder_type.equalsIgnoreCase("hour")) {
                            minutes = millisDiff / (60 * 60 * 1000);
                        }
                        Log.e("time diff :", minutes + " " + pT);
                        if (minutes >= pT) {
                            CONTAIN_TIME = false;
                            Util.showLog("time is", oT + "");
                            break;
                        } else {
                            CONTAIN_TIME = true;
                        }
                    } else {
                        CONTAIN_TIME = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (CONTAIN_TIME) {
                break;
            }

        }

        // On success the field, the chef entry and the row binding are all updated, so the time
        // persists when the row is rebound.
        if (CONTAIN_TIME) {
            Toast.makeText(context, "Dish is not available on the selected time", Toast.LENGTH_SHORT).show();
        } else {
            et_DelTime.setText(finalSelTime);
            chefDetailList.get(position).setDelTime(finalSelTime);
            notifyItemChanged(position);
        }
    }

    /**
     * Shows a modal message that can only be closed with its OK button, because
     * setCancelable(false) ignores back presses and outside taps.
     */
    private void showConditionDialog(String s) {
        new AlertDialog.Builder(context)
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Hides the keyboard before a picker opens so it does not cover the dialog; a null view is
     * ignored.
     */
    private void hideSoftKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm;
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public String getItem(int id) {
        return String.valueOf(chefDetailList.indexOf(id));
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The screen hosting this adapter implements this; setTotalDishesPrice receives the totals
     * forwarded from getTotalDishesPrice.
     */
    public interface AddCartChefRecylerListener {
        void setTotalDishesPrice(String ingredName, String type, String showTotPrice, String subTot);

        void onClickAtDate(String selDate, int position);

        void onClickAtTime(String selTime, int position);

        void onClickAtRadioBtn(String delType, int position);

        void onClickAtMsg(String selMsg, int position);
    }

    @Override
    public void onClickAtEditCart(String dishId, int quantity, int cartId) {

    }

    @Override
    public void onClickAtAddToCart(String price, int prepTime) {

    }

    @Override
    public void onClickAtDeleteCart(String dishId, int quantity, int cartId) {

    }
}
