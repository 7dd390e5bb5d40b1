/*
 * Binds one row per chef in the cart, showing the chef's picture, name and location along with a
 * delivery date, a delivery time, a message and a pickup-or-deliver choice. Each edit is checked
 * against that chef's dishes and, if it passes, is written into the row's ChefDetailBean;
 * notifyItemChanged then re-binds the row from it. The date must fall on a weekday that at least
 * one dish lists. The time must fit every dish's service windows, and it cannot be earlier than
 * now when the date is today. Delivery also needs the chef's delivery_status set to yes and the
 * dish prices to add up to the minimum order price. The flags selDatePos, sDate, CONTAIN_DAY,
 * CONTAIN_TIME and dishDetailFinalList are shared by all rows, and onBindViewHolder must have run
 * for a row before any of its click handlers read that row's data.
 */
package com.talredex.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.utilities.Util;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("ALL")
public class AddCartChefDetailAdapter extends RecyclerView.Adapter<AddCartChefDetailAdapter.ViewHolder> implements AddCartAdapter.AddCartRecylerListener {
    /**
     * Created once in the constructor, so the date dialog always opens on the day the adapter was
     * built, not the current day.
     */
    private Calendar calendar;
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean> chefMainList;
    private int day, month, year;
    private ItemClickListener mClickListener;
    /**
     * Kept parallel to chefMainList by index and filled only as rows are bound, so an entry stays
     * null until its row has been shown once.
     */
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean> chefDetailList;
    /**
     * Scratch reference to the dish list of whichever row was last bound, time-checked or
     * date-checked; each of those paths overwrites it.
     */
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dishDetailFinalList = new ArrayList<>();
    /**
     * Last picked date as dd-MM-yyyy; it is shared across rows and is not cleared when a check
     * fails.
     */
    private String sDate;
    /**
     * Row whose date dialog is open; it is -1 until the first date click, and datePickerListener
     * uses it to find the row to check and update.
     */
    private int selDatePos=-1;
    /**
     * Outcome of the last weekday check (true when some dish lists the picked day) and of the last
     * time check (true when the time was rejected).
     */
    private Boolean CONTAIN_DAY=false;
    private Boolean CONTAIN_TIME=false;
    /**
     * Dish lists for each row, parallel to chefDetailList.
     */
    private List<List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean>> dishDetail;
    private String dayOfWeek,selTime,delType;

    private Context context;
    private LayoutInflater mInflater;

    @Override
    public void onClickAtAddToCart(String dishId, int position) {

    }

    @Override
    public void getTotalDishesPrice(String dishPrice, String qty, String dishId, String totalPrice, int position, int total, int totalItems) {

    }

    @Override
    public void onClickAtDeleteCart(String dishId, int position, int total) {

    }

    @Override
    public void onClickAtEditCart(String dishId, int qty, int total) {

    }

    public interface AddCartChefRecylerListener {
        void onClickAtDate(String date, int position);

        void onClickAtTime(String time, int position);

        void onClickAtRadioBtn(String delType, int position);

        void onClickAtMsg(String msg, int position);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private AddCartChefRecylerListener addCartChefRecylerListener;
    private AddCartAdapter addCartAdapter;

    /**
     * Holds the caller's list by reference, so changes the caller makes show up once it calls
     * notify on this adapter.
     */
    public AddCartChefDetailAdapter(Context context, List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean> chefMainList, AddCartChefRecylerListener addCartChefRecylerListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.chefMainList = chefMainList;
        this.addCartChefRecylerListener = addCartChefRecylerListener;
        calendar = Calendar.getInstance();
        chefDetailList = new ArrayList<>();
        dishDetail = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_addcart_chef_detail_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean list = chefMainList.get(position);

        // Pads both parallel lists with nulls so that set() at this index does not throw when rows
        // bind out of order; binding position 3 on empty lists adds four nulls (0..3) and then
        // fills index 3.
        while (chefDetailList.size() <= position) {
            chefDetailList.add(null);
            dishDetail.add(null);
        }
        chefDetailList.set(position, list.getChef_detail());
        dishDetail.set(position, list.getDishes_detail());
        CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean chefDetail = chefDetailList.get(position);

        // Falls back to profile_dummy when the picture fails to load.
        Picasso.with(context).load(chefDetail.getPicture()).error(R.mipmap.profile_dummy).into(holder.img_chef);
        holder.txt_ChefName.setText(chefDetail.getChef_first_name() + " " + chefDetail.getChef_last_name());
        holder.txt_address.setText(chefDetail.getLocation());
        // Each setText on et_msg below fires its TextWatcher, which writes the same message back
        // into this bean.
        holder.et_DelDate.setText(chefDetail.getDelDate());
        holder.et_DelTime.setText(chefDetail.getDelTime());
        holder.et_msg.setText(chefDetail.getMessage());
        // Holders are recycled, so the row index is re-tagged on every bind; the click handlers
        // read these tags to find the row.
        holder.et_DelDate.setTag(position);
        holder.et_DelTime.setTag(position);
        holder.rb_delivery.setTag(position);
        holder.rb_pickup.setTag(position);

        // Expects a non-null type; only "deliver" and "pickup" (any case) check a button.
        String btnChecked = chefDetail.getDelType();
        if (btnChecked.equalsIgnoreCase("deliver")) {
            holder.rb_delivery.setChecked(true);
        } else if (btnChecked.equalsIgnoreCase("pickup")) {
            holder.rb_pickup.setChecked(true);
        }
        dishDetailFinalList = dishDetail.get(position);
        // The nested dish list uses a one-column grid, and nested scrolling is off so it scrolls
        // with the outer list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        holder.rv_orderDetail.setLayoutManager(manager);
        holder.rv_orderDetail.setNestedScrollingEnabled(false);
        holder.rv_orderDetail.setHasFixedSize(true);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return chefMainList == null ? 0 : chefMainList.size();
    }

    @SuppressLint("CheckResult")
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_ChefName, txt_address;
        private ImageView img_chef;
        private RecyclerView rv_orderDetail;
        private RadioGroup rg_DelType;
        private RadioButton rb_pickup, rb_delivery;
        private CustomEditText et_DelDate, et_DelTime, et_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_ChefName = (CustomTextView) itemView.findViewById(R.id.txt_ChefName);
            txt_address = (CustomTextView) itemView.findViewById(R.id.txt_address);
            img_chef = (ImageView) itemView.findViewById(R.id.img_chef);
            rv_orderDetail = (RecyclerView) itemView.findViewById(R.id.rv_orderDetail);
            rg_DelType = (RadioGroup) itemView.findViewById(R.id.rg_DelType);
            rb_pickup = (RadioButton) itemView.findViewById(R.id.rb_pickup);
            rb_delivery = (RadioButton) itemView.findViewById(R.id.rb_delivery);
            et_msg = (CustomEditText) itemView.findViewById(R.id.et_msg);
            et_DelTime = (CustomEditText) itemView.findViewById(R.id.et_DelTime);
            et_DelDate = (CustomEditText) itemView.findViewById(R.id.et_DelDate);
            // These tags are replaced with the row index on every bind.
            et_DelDate.setTag(getPosition());
            et_DelTime.setTag(getPosition());
            et_DelDate.setOnClickListener(this);
            et_DelTime.setOnClickListener(this);
            // Starts with no button checked, so each bind decides from the stored delivery type.
            rg_DelType.clearCheck();
            rb_delivery.setTag(getPosition());
            rb_pickup.setTag(getPosition());
            rb_delivery.setOnClickListener(this);
            rb_pickup.setOnClickListener(this);
            et_msg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // Runs on every keystroke and on the setText during bind, storing the full
                    // current text for the holder's position.
                    chefDetailList.get(getPosition()).setMessage(text);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.et_DelDate:
                    // Tag set in onBindViewHolder; the cast needs the row to have been bound.
                    int selectDatePos = (int) et_DelDate.getTag();
                    hideSoftKeyboard(view);
                    DatePickerDialog datepickerdialog = new DatePickerDialog(context, datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datepickerdialog.getDatePicker().setTag(Date_Dialog_IDFRM);
                    // Minimum of one second before now lets today be picked while blocking past
                    // days.
                    datepickerdialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    // Must be set before show(), because datePickerListener reads it to pick the
                    // row to check.
                    selDatePos = selectDatePos;
                    // The field is reset to this row's stored date only when the most recent pick
                    // passed the weekday check.
                    if (sDate != null) {
                        if (CONTAIN_DAY == true) {
                            et_DelDate.setText(chefDetailList.get(selectDatePos).getDelDate());
                        }
                    }
                    datepickerdialog.show();
                    break;

                case R.id.et_DelTime:
                    int selectTimePos = (int) et_DelTime.getTag();
                    hideSoftKeyboard(view);
                    // A time can only be chosen once the date field holds text.
                    if (et_DelDate.getText().length() == 0) {
                        Toast.makeText(context, "Please, select date first", Toast.LENGTH_SHORT).show();
                    }else {
                        Calendar mcurrentTime = Calendar.getInstance();
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                                // Hour and minute are joined without zero padding, for example 9
                                // and 5 give "9:5"; the HH:mm parse below still reads that as
                                // 09:05, and the unpadded text is what gets stored.
                                selTime = (selectedHour + ":" + selectedMinute);
                                CONTAIN_TIME = false;
                                dishDetailFinalList = dishDetail.get(selectTimePos);
                                // Both sides are dd-MM-yyyy strings because stored dates come from
                                // sDate.
                                boolean isToday = new SimpleDateFormat("dd-MM-yyyy").format(new Date()).equals(chefDetailList.get(selectTimePos).getDelDate());

                                // Every dish must accept the time, and any single rejection sets
                                // CONTAIN_TIME. For example, with one dish's only window at
                                // 10:00-14:00, a pick of 15:30 leaves inSlot false and the time is
                                // refused.
                                for (int j = 0; j < dishDetailFinalList.size(); j++) {
                                    List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean.ServiceTimeBean> serviceTime = dishDetailFinalList.get(j).getService_time();
                                    // A dish with no service windows accepts any time.
                                    boolean inSlot = serviceTime.isEmpty();

                                    for (int k = 0; k < serviceTime.size(); k++) {
                                        CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean.ServiceTimeBean service_time = serviceTime.get(k);
                                        String f_time = service_time.getFrom_time();
                                        String t_time = service_time.getTo_time();
                                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                        try {
                                            Date from_time = sdf.parse(f_time);
                                            Date to_time = sdf.parse(t_time);
                                            Date selectedTime = sdf.parse(selTime);
                                            Calendar calendar = Calendar.getInstance();
                                            // Both times go through the same pattern, so they
                                            // share one base day and only hours and minutes are
                                            // compared. The current time only matters when the
                                            // chosen date is today.
                                            Date currentTime = sdf.parse(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));

                                            Util.showLog("dates are", from_time + " " + to_time + " " + selectedTime + " " + currentTime);
                                            // Both bounds are inclusive, so a pick of exactly
                                            // 14:00 fits a 10:00-14:00 window.
                                            if (!selectedTime.before(from_time) && !selectedTime.after(to_time)) {
                                                inSlot = true;
                                            }
                                            // a time earlier than now is rejected for today
                                            if (isToday && selectedTime.before(currentTime)) {
                                                CONTAIN_TIME = true;
                                                Util.showLog("time is", "" + currentTime);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (!inSlot) {
                                        CONTAIN_TIME = true;
                                    }
                                }
                                if (CONTAIN_TIME == true) {
                                    Toast.makeText(context, "Please, select the time between the given time", Toast.LENGTH_SHORT).show();
                                }else{
                                    et_DelTime.setText(selTime);
                                    // Stored only when every dish accepted the time; the rebind
                                    // redraws the row from the bean.
                                    chefDetailList.get(selectTimePos).setDelTime(selTime);
                                    notifyItemChanged(selectTimePos);
                                }
                            }
                        }, hour, minute, true);
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }

                    break;
                case R.id.rb_pickup:
                    int rbPickup = (int) rb_pickup.getTag();
                    // Pickup needs both a date and a time; a failed check unchecks the button and
                    // shows a message.
                    if (et_DelDate.getText().toString().isEmpty()) {
                        rb_pickup.setChecked(false);
                        showConditionDialog("First select delivery date.");
                    } else if (et_DelTime.getText().toString().isEmpty()) {
                        rb_pickup.setChecked(false);
                        showConditionDialog("First select delivery time.");
                    } else {
                        rb_pickup.setChecked(true);
                        delType = "pickup";
                        chefDetailList.get(rbPickup).setDelType(delType);
                        notifyItemChanged(rbPickup);
                    }
                    break;
                case R.id.rb_delivery:
                    int rbDelivery = (int) rb_delivery.getTag();
                    // A missing minimum counts as 0.0, so any total passes.
                    String minimum_order_price = chefDetailList.get(rbDelivery).getMinimum_order_price();
                    Double amount, finalPrice = 0.0;
                    if (minimum_order_price != null) {
                        amount = Double.parseDouble(chefDetailList.get(rbDelivery).getMinimum_order_price());
                    }else{
                        amount = 0.0;
                    }
                    List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dishesDetailBeans = dishDetail.get(rbDelivery);


                    // Adds each dish's price string once, with no quantity; prices 4.5 and 6 give
                    // 10.5, which fails a minimum of 12.
                    for (int i = 0; i < dishesDetailBeans.size(); i++) {
                        String price = dishesDetailBeans.get(i).getPrice();
                        finalPrice += Double.parseDouble(price);
                    }
                    // This reads the holder's getPosition() rather than the tag, and
                    // delivery_status must be non-null.
                    String delivery_status = chefDetailList.get(getPosition()).getDelivery_status();
                    Log.e("amount: ", finalPrice + " " + amount);
                    if (delivery_status.equalsIgnoreCase("yes")) {
                        if (et_DelDate.getText().toString().isEmpty()) {
                            rb_delivery.setChecked(false);
                            showConditionDialog("First select delivery date.");
                        } else if (et_DelTime.getText().toString().isEmpty()) {
                            rb_delivery.setChecked(false);
                            showConditionDialog("First select delivery time.");
                        } else if (amount > finalPrice) {
                            rb_delivery.setChecked(false);
                            showConditionDialog("your total amount should be greater than " + amount);
                        } else {
                            rb_delivery.setChecked(true);
                            delType = "deliver";
                            chefDetailList.get(getPosition()).setDelType(delType);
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
     * One listener serves every row; the row comes from selDatePos, which the date click sets.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // called when the user picks a date
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // The tag is always Date_Dialog_IDFRM, as set on the picker in onClick.
            int tag = (int) view.getTag();
            CONTAIN_DAY = false;
            if (tag == Date_Dialog_IDFRM) {
                String getDate = String.valueOf(selectedYear);
                String getMonth = String.valueOf(selectedMonth + 1);
                String getday = String.valueOf(selectedDay);

                Util.showLog("date fst is ", getDate + "month" + getMonth + "day" + getday);
                // Built unpadded; day 5 with month index 2 gives "5-3-" plus the year, which the
                // parse and format below turn into "05-03-" plus the year.
                String curDate = getday + "-" + getMonth + "-" + getDate;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = formatter.parse(curDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                sDate = formatter.format(date);
                // The full weekday name in the default locale, compared case-insensitively with
                // each comma-separated days_of_week entry; entries are not trimmed, so spaces
                // around commas stop a match.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                String dayOfTheWeek = simpleDateFormat.format(date);
                Util.showLog("current day is", dayOfTheWeek);
                dishDetailFinalList = dishDetail.get(selDatePos);
                // Unlike the time check, one dish listing the weekday is enough to accept the
                // date.
                for (int j = 0; j < dishDetailFinalList.size(); j++) {
                    CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean list = dishDetailFinalList.get(j);
                    dayOfWeek = list.getDays_of_week();
                    String[] dayId = dayOfWeek.split(",");
                    for (int i = 0; i < dayId.length; i++) {
                        if (dayOfTheWeek.equalsIgnoreCase(dayId[i])) {
                            CONTAIN_DAY = true;
                        }
                    }
                }
                if (CONTAIN_DAY == false) {
                    Toast.makeText(context, "Please, select the date from the given date", Toast.LENGTH_SHORT).show();
                }else{
                    // Saved only when a dish matched the weekday; on failure the row keeps its
                    // previous date.
                    chefDetailList.get(selDatePos).setDelDate(sDate);
                    notifyItemChanged(selDatePos);
                }

            }


        }


    };

    /**
     * The dialog cannot be dismissed by back or an outside tap; only OK closes it.
     */
    private void showConditionDialog(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }


    public String getItem(int id) {
        return String.valueOf(chefMainList.indexOf(id));
    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    private void hideSoftKeyboard(View view) {
        // A null view does nothing; otherwise the keyboard is hidden for that view's window before
        // a picker opens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Tag placed on the date picker and checked in onDateSet.
     */
    private static final int Date_Dialog_IDFRM = 0;
}
