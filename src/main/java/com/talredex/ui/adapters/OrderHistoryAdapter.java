/*
 * Feeds a RecyclerView of order-history rows in one of two modes fixed at construction. The
 * three-argument constructor stores chef orders and leaves userType null, while the four-argument
 * constructor stores user orders with a non-null userType, and every method branches on that null
 * check to pick its list. onBindViewHolder shows a status dropdown on chef rows and a status label
 * plus track link on user rows. Each ViewHolder turns taps on the order number, the track link or
 * a dropdown entry into calls on the OrderHistoryRecyclerListener, looking up the row's model by
 * the holder's position.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;
import com.talredex.utilities.Util;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * User-mode data, set only by the four-argument constructor; null in chef mode.
     */
    private List<UserOrderHistoryModel.ResponseBean.DataBean.OthersBean> orderList;
    /**
     * Chef-mode data, set only by the three-argument constructor; null in user mode.
     */
    private List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> chefOrderList;
    private Context context;
    /**
     * Mode switch: null means chef mode and anything else means user mode; only its nullness is
     * ever tested.
     */
    private String userType;
    /**
     * Holds the last dropdown index picked in onItemClick, which is also the status value passed
     * to the listener.
     */
    private int statusId = 0;
    private OrderHistoryRecyclerListener orderHistoryRecyclerListener;
    private Boolean CHEF_SPINR_STATUS_FLAG = false;
    private int currentItem = 0;

    // data is passed into the constructor
    public OrderHistoryAdapter(Context context, List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> orderList,
                               OrderHistoryRecyclerListener orderHistoryRecyclerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Leaves userType null, which sends every later branch into chef mode.
        this.chefOrderList = orderList;
        this.orderHistoryRecyclerListener = orderHistoryRecyclerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_order_history, parent, false);
        return new ViewHolder(view);
    }

    public OrderHistoryAdapter(Context context, List<UserOrderHistoryModel.ResponseBean.DataBean.OthersBean> orderList,
                               String user_type, OrderHistoryRecyclerListener orderHistoryRecyclerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.orderList = orderList;
        // Any non-null value selects user mode.
        this.userType = user_type;
        this.orderHistoryRecyclerListener = orderHistoryRecyclerListener;
    }

    /**
     * Callbacks fired from the row holders; order_id carries the model's id in chef rows and its
     * order_id in user rows.
     */
    public interface OrderHistoryRecyclerListener{

        /**
         * status is the zero-based index of the entry picked in the status dropdown.
         */
        void onClickAtOrderStatus(int order_id, int status);

        void onClickAtOrderNo(int order_id);

        void onClickAtTrackOrder(int order_id);
    }

    // binds the data to the text views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (userType != null){

            // Holders are recycled between rows, so each branch sets the visibility of both the
            // chef and the user widgets rather than relying on layout defaults.
            holder.ll_orderStatus.setVisibility(View.GONE);
            holder.txt_orderStatus.setVisibility(View.VISIBLE);
            holder.txt_OrderTrack.setVisibility(View.VISIBLE);

            /*bind single order data into user recycler*/

            UserOrderHistoryModel.ResponseBean.DataBean.OthersBean model = orderList.get(position);
            holder.txt_OrderNo.setText(String.valueOf(model.getOrder_id()));
            holder.txt_orderStatus.setText(model.getOrder_status());
            holder.txt_Date.setText(model.getOrder_date());
            holder.txt_DelDateTime.setText(model.getOrder_delivery_date());
            // Clears any selection listener that a recycled holder's spinner may still carry.
            holder.sp_OrderStatus.setOnItemSelectedListener(null);
        }else{

            holder.txt_orderStatus.setVisibility(View.GONE);
            holder.txt_OrderTrack.setVisibility(View.GONE);
            holder.ll_orderStatus.setVisibility(View.VISIBLE);
            /*bind on single chef order data on chef recycler*/

           this.currentItem = position;
            final ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean model = chefOrderList.get(position);
            // The status string must parse as an integer; a non-numeric value throws
            // NumberFormatException during binding.
            int pos = Integer.parseInt(model.getStatus());
            // Status 0 hides the number, the dates, the dropdown and the divider, leaving the row
            // blank but still counted by getItemCount.
            if (pos == 0) {
                holder.txt_OrderNo.setVisibility(View.GONE);
                holder.txt_Date.setVisibility(View.GONE);
                holder.txt_DelDateTime.setVisibility(View.GONE);
                holder.sp_OrderStatus.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.sp_OrderStatus.setOnItemSelectedListener(null);
            } else {
                holder.txt_OrderNo.setVisibility(View.VISIBLE);
                holder.txt_Date.setVisibility(View.VISIBLE);
                holder.txt_DelDateTime.setVisibility(View.VISIBLE);
                holder.sp_OrderStatus.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.VISIBLE);

                int status = Integer.parseInt(model.getStatus());
                holder.txt_OrderNo.setText(String.valueOf(model.getOrder_number()));
                holder.txt_Date.setText(model.getCreated());
                holder.txt_DelDateTime.setText(model.getDelivery_date_time());

                Util.showLog("status is",""+status);
                // A fresh ArrayAdapter is built from st_pending_status on every bind, so all chef
                // rows offer the same dropdown entries.
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.st_pending_status, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.sp_OrderStatus.setAdapter(adapter);
                holder.sp_OrderStatus.setTextSize(context.getResources().getDimension(R.dimen.sp5));
                // The numeric status indexes straight into that array: status 2 shows its third
                // entry, and a status past the array's last index makes getItem throw.
                String status_chef = String.valueOf(adapter.getItem(status));
                holder.sp_OrderStatus.setText(status_chef);
                // The holder handles the dropdown pick itself and reports the model at its own
                // position.
                holder.sp_OrderStatus.setOnItemClickListener(holder);
            }
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {

        // Counts the list that matches the mode; a null list yields 0 rows.
        if (userType == null){
            return chefOrderList != null ? chefOrderList.size() : 0;
        }else{
            return orderList != null ? orderList.size() : 0;
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

        private CustomTextView txt_OrderNo, txt_Date, txt_DelDateTime, txt_orderStatus, txt_OrderTrack;
        private BetterSpinner sp_OrderStatus;
        private LinearLayout ll_orderStatus;
        private View view_line;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_OrderNo = (CustomTextView) itemView.findViewById(R.id.txt_orderNo);
            txt_Date = (CustomTextView) itemView.findViewById(R.id.txt_OrderDate);
            txt_DelDateTime = (CustomTextView) itemView.findViewById(R.id.txt_DelDateTime);
            txt_orderStatus = (CustomTextView) itemView.findViewById(R.id.txt_orderStatus);
            txt_OrderTrack = (CustomTextView) itemView.findViewById(R.id.txt_OrderTrack);
            ll_orderStatus = (LinearLayout) itemView.findViewById(R.id.ll_orderStatus);
            sp_OrderStatus = (BetterSpinner) itemView.findViewById(R.id.sp_OrderStatus);
            view_line = (View) itemView.findViewById(R.id.view_line);

            // Only these two views take taps, not the whole row.
            txt_OrderNo.setOnClickListener(this);
            txt_OrderTrack.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()){

                case R.id.txt_orderNo:
                    // Chef rows report the model's id and user rows its order_id, both through the
                    // same callback.
                    if (userType == null){
                        ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean model =
                                chefOrderList.get(getPosition());
                        orderHistoryRecyclerListener.onClickAtOrderNo(model.getId());
                    }else {
                        UserOrderHistoryModel.ResponseBean.DataBean.OthersBean model =
                                orderList.get(getPosition());
                        orderHistoryRecyclerListener.onClickAtOrderNo(model.getOrder_id());
                    }
                    break;

                // The track link is visible only in user mode, which is why this branch reads
                // orderList without checking the mode.
                case R.id.txt_OrderTrack:

                    UserOrderHistoryModel.ResponseBean.DataBean.OthersBean model = orderList.get(getPosition());
                    orderHistoryRecyclerListener.onClickAtTrackOrder(model.getOrder_id());
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // The dropdown index doubles as the status code, matching how onBindViewHolder maps a
            // status to an array index.
            statusId = position;

            ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean model = chefOrderList.get(getPosition());

            orderHistoryRecyclerListener.onClickAtOrderStatus(model.getId(),statusId);
        }
    }

    // returns the list index of the given id as a string
    public String getItem(int id) {
        if (userType == null){
            return  String.valueOf(chefOrderList.indexOf(id));
        }else {
            return String.valueOf(orderList.indexOf(id));
        }

    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Returns -1 when either argument is 0. Otherwise it scans 1 up to spinnerId - 1, returns
     * givenId if it falls in that range and returns 0 if not. For spinnerId 5, givenId 3 returns
     * 3, while givenId 5 or 7 returns 0.
     */
    private int getIndex(int spinnerId, int givenId) {

        if ((givenId == 0) || (spinnerId == 0)) {
            return -1;
        } else {
            for (int i = 1; i < spinnerId; i++) {
                Util.showLog("spinr item", "" + i);
                Util.showLog("search item", "" + givenId);
                if (i == givenId) {
                    return i;
                }
            }
        }
        return 0;
    }
}
