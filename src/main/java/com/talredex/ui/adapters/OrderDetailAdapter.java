/*
 * Shows the dish lines of one order in one of two modes, chosen by which constructor is used. The
 * four-argument constructor takes a foodie order's dish list and leaves userType null; the
 * five-argument one takes a chef order's detail list and sets userType. onBindViewHolder,
 * getItemCount and getItem all branch on whether userType is null, so each reads only the list
 * that constructor filled. Every row repeats the same delivery date-time and order status next to
 * its own dish name, SKU, quantity and price.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefOrderDetailModel;
import com.talredex.restModels.responseModel.FoodieViewOrderModel;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    /**
     * Filled only by the five-argument constructor and read when userType is non-null.
     */
    private List<ChefOrderDetailModel.ResponseBean.DataBean.DetailBean> chefDishList;
    /**
     * Filled only by the four-argument constructor and read when userType is null.
     */
    private List<FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean> dishMainList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    /**
     * delDateTime and orderStatus are order-level values repeated on every row; only whether
     * userType is null matters, and its text is never read.
     */
    private String delDateTime, orderStatus, userType;

    // data is passed into the constructor
    public OrderDetailAdapter(Context context, List<FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean> dishMainList, String delDateTime, String orderStatus) {
        // Foodie mode: userType stays null, so binding and counting use dishMainList.
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dishMainList = dishMainList;
        this.delDateTime = delDateTime;
        this.orderStatus = orderStatus;
    }

    public OrderDetailAdapter(Context context, List<ChefOrderDetailModel.ResponseBean.DataBean.DetailBean> chefDishList, String delDateTime, String orderStatus, String userType) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.chefDishList = chefDishList;
        this.delDateTime = delDateTime;
        this.orderStatus = orderStatus;
        // Any non-null userType selects chef mode; a null userType here makes the adapter read the
        // unset dishMainList, which getItemCount reports as zero rows.
        this.userType = userType;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_order_detail, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches fill the same six views; they differ only in bean type and in the quantity
        // getter, getDish_quantity or getQuantity.
        if (userType == null) {
            FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean dishesBean = dishMainList.get(position);
            holder.txt_orderName.setText(dishesBean.getDish_name());
            holder.txt_orderType.setText(dishesBean.getDish_sku());
            holder.txt_orderDate.setText(delDateTime);
            holder.txt_OrderStatus.setText(orderStatus);
            holder.txt_meal.setText(String.valueOf(dishesBean.getDish_quantity()));
            // The price gets "$" by plain concatenation, so it shows exactly as the bean returns
            // it.
            holder.txt_price.setText("$" + dishesBean.getDish_price());
        } else {
            ChefOrderDetailModel.ResponseBean.DataBean.DetailBean detailBean = chefDishList.get(position);
            holder.txt_orderName.setText(detailBean.getDish_name());
            holder.txt_orderType.setText(detailBean.getDish_sku());
            holder.txt_orderDate.setText(delDateTime);
            holder.txt_OrderStatus.setText(orderStatus);
            holder.txt_meal.setText(String.valueOf(detailBean.getQuantity()));
            holder.txt_price.setText("$" + detailBean.getDish_price());
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // This must branch the same way as onBindViewHolder so that counted positions index the
        // list being bound; a null list gives zero rows.
        if (userType == null) {
            return dishMainList == null ? 0 : dishMainList.size();
        } else {
            return chefDishList == null ? 0 : chefDishList.size();
        }
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The six text views are looked up once per inflated row and reused when the holder is
         * recycled.
         */
        private CustomTextView txt_orderName, txt_orderType, txt_orderDate, txt_OrderStatus, txt_meal, txt_price;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_orderName = itemView.findViewById(R.id.txt_orderName);
            txt_orderType = itemView.findViewById(R.id.txt_orderType);
            txt_orderDate = itemView.findViewById(R.id.txt_orderDate);
            txt_OrderStatus = itemView.findViewById(R.id.txt_OrderStatus);
            txt_meal = itemView.findViewById(R.id.txt_meal);
            txt_price = itemView.findViewById(R.id.txt_price);
        }

        @Override
        public void onClick(View view) {
            // Forwards the holder's current adapter position, and skips the call while no listener
            // is set.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        if (userType == null) {
            return String.valueOf(dishMainList.indexOf(id));
        } else {
            return String.valueOf(chefDishList.indexOf(id));
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // mClickListener is read only by ViewHolder.onClick, which checks it for null.
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
