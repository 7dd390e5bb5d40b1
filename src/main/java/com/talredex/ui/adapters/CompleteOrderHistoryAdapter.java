/*
 * Lists completed orders for either a chef or a user using one row layout. The constructor chosen
 * sets the mode: the user constructor sets userType, and every other method tests userType for
 * null to pick between the chef list and the user list, so only the list for that mode needs to be
 * set. Rows show an order number and a date; chef rows also show the delivery date and time. Every
 * row labels its track text as completed and hides the status section.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.List;

public class CompleteOrderHistoryAdapter extends RecyclerView.Adapter<CompleteOrderHistoryAdapter.ViewHolder> {

    private List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> chefOrderList;
    private List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> userOrderList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    private Boolean CHEF_SPINR_STATUS_FLAG = false;
    /**
     * Only whether this is null matters here: non-null selects userOrderList, null selects
     * chefOrderList.
     */
    private String userType;
    private int currentItem = 0;
    private int statusId;


    // data is passed into the constructor
    public CompleteOrderHistoryAdapter(Context context, List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> items) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.chefOrderList = items;
    }

    // data is passed into the constructor
    public CompleteOrderHistoryAdapter(Context context, List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> items, OrderHistoryAdapter.OrderHistoryRecyclerListener orderHistoryRecyclerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.chefOrderList = items;
    }

    // data is passed into the constructor
    public CompleteOrderHistoryAdapter(Context context, List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> items, String userType) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.userOrderList = items;
        this.userType = userType;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_order_history, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reset on every bind because holders are recycled between rows, so the track label is
        // shown and the status section hidden whatever an earlier bind did.
        holder.txt_OrderTrack.setVisibility(View.VISIBLE);
        holder.ll_orderStatus.setVisibility(View.GONE);
        if (userType != null) {
            // User orders have no delivery time to show, so the view is hidden here and made
            // visible again in the chef branch.
            holder.txt_DelDateTime.setVisibility(View.GONE);
            UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean model = userOrderList.get(position);
            // String.valueOf turns the id into text before setText; if the id were an int,
            // setText(int) would look it up as a string resource instead.
            holder.txt_OrderNo.setText(String.valueOf(model.getOrder_id()));
            holder.txt_Date.setText(model.getOrder_date());
            holder.txt_OrderTrack.setText("completed");
        } else {
            holder.txt_DelDateTime.setVisibility(View.VISIBLE);
            // Hidden only for chef rows; user rows leave this view as the layout defines it.
            holder.txt_orderStatus.setVisibility(View.GONE);
            ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean model = chefOrderList.get(position);
            holder.txt_OrderNo.setText(String.valueOf(model.getOrder_number()));
            holder.txt_Date.setText(model.getCreated());
            holder.txt_DelDateTime.setText(model.getDelivery_date_time());
            holder.txt_OrderTrack.setText("completed");
        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The mode comes from userType, so a chef-mode adapter reports the chef list's size even
        // though userOrderList is null; a null list in the chosen mode counts as empty, giving 0
        // rows.
        if (userType == null) {
            return chefOrderList == null ? 0 : chefOrderList.size();
        } else {
            return userOrderList == null ? 0 : userOrderList.size();
        }
    }


    public String getItem(int id) {
        if (userType == null) {
            return String.valueOf(chefOrderList.indexOf(id));
        } else {
            return String.valueOf(userOrderList.indexOf(id));
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_OrderNo, txt_Date, txt_DelDateTime, txt_orderStatus, txt_OrderTrack;
        private BetterSpinner sp_OrderStatus;
        private LinearLayout ll_orderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_OrderNo = itemView.findViewById(R.id.txt_orderNo);
            txt_Date = itemView.findViewById(R.id.txt_OrderDate);
            txt_DelDateTime = itemView.findViewById(R.id.txt_DelDateTime);
            txt_orderStatus = itemView.findViewById(R.id.txt_orderStatus);
            txt_OrderTrack = itemView.findViewById(R.id.txt_OrderTrack);
            sp_OrderStatus = itemView.findViewById(R.id.sp_OrderStatus);
            ll_orderStatus = itemView.findViewById(R.id.ll_orderStatus);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
