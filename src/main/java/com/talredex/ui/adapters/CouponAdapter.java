/*
 * Shows coupons in a RecyclerView, one row per DataBean with its id, code, percent and expiry
 * date. Each row has edit and delete icons; a tap looks up the coupon at the holder's current
 * position and passes its id as text, plus that position, to CouponRecylerListener. The caller
 * does the actual edit or removal and updates the list.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.GetCouponModel;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference and indexed both when binding and when an icon is
     * tapped, so it must match what is on screen.
     */
    private List<GetCouponModel.ResponseBean.DataBean> couponList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    private Boolean isVideo;
    private CouponRecylerListener couponRecylerListener;


    // data is passed into the constructor
    public CouponAdapter(Context context, List<GetCouponModel.ResponseBean.DataBean> items, CouponRecylerListener couponRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.couponList = items;
        this.couponRecylerListener = couponRecylerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_coupon_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetCouponModel.ResponseBean.DataBean model = couponList.get(position);

        // The id is turned into text with String.valueOf, the same form the edit and delete
        // callbacks send.
        String sId = String.valueOf(model.getId());
        holder.txt_SerNo.setText(sId);
        holder.txt_Code.setText(model.getCode());
        holder.txt_Percent.setText(model.getPercent());
        holder.txt_Expire.setText(model.getExpire());

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before coupons are loaded.
        return couponList == null ? 0 : couponList.size();
    }


    public String getItem(int id) {
        return String.valueOf(couponList.indexOf(id));
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * id is the coupon's id as text and position is the row's index in couponList.
     */
    public interface CouponRecylerListener {
        void onClickAtEdit(String id, int position);
        void onClickAtRemove(String id, int position);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_SerNo, txt_Code, txt_Percent, txt_Expire;
        ImageView img_Edit, img_Delete;



        public ViewHolder(View itemView) {
            super(itemView);

            txt_SerNo = itemView.findViewById(R.id.txt_SerNo);
            txt_Code = itemView.findViewById(R.id.txt_Code);
            txt_Percent = itemView.findViewById(R.id.txt_Percent);
            txt_Expire = itemView.findViewById(R.id.txt_Expire);
            img_Edit = itemView.findViewById(R.id.img_Edit);
            img_Delete = itemView.findViewById(R.id.img_Delete);

            // Set once per holder instead of on every bind, so the handler reads the position when
            // tapped rather than capturing a model, and stays correct after the holder is
            // recycled.
            img_Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is indexed by the holder's position at tap time; tapping the third
                    // row gives 2 and sends couponList.get(2)'s id together with 2.
                    String s = String.valueOf(couponList.get(getPosition()).getId());
                    couponRecylerListener.onClickAtEdit(s, getPosition());
                }
            });

            img_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same lookup as edit, so the caller gets a matching id and index with which
                    // to remove the row.
                    String s = String.valueOf(couponList.get(getPosition()).getId());
                    couponRecylerListener.onClickAtRemove(s, getPosition());
                }
            });

        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
