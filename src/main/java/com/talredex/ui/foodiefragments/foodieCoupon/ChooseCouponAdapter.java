/*
 * Binds a list of coupons to RecyclerView rows that show a code, an amount, an expiry and a
 * checkbox, and leaves at most the clicked coupon checked. A checkbox click flips the ischeck flag
 * on the model in the list, clears the flag on every other row when checking, and redraws all
 * rows. It then reports the row's id, code and position to the CouponRecylerListener, which the
 * owning screen uses to track its selection. Because the list is held by reference, the flags set
 * here are visible to whoever passed the list in.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.GetCouponForUserModel;

import java.util.List;

public class ChooseCouponAdapter extends RecyclerView.Adapter<ChooseCouponAdapter.ViewHolder> {

    private List<GetCouponForUserModel.ResponseBean.DataBean> couponList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private CouponRecylerListener couponRecylerListener;
private Boolean isVideo;
    // data is passed into the constructor
    public ChooseCouponAdapter(Context context, List<GetCouponForUserModel.ResponseBean.DataBean> couponList,
                               CouponRecylerListener couponRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied, so check flags written by the click
        // handler land in the caller's models.
        this.couponList = couponList;
        this.couponRecylerListener = couponRecylerListener;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_choose_coupon_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GetCouponForUserModel.ResponseBean.DataBean model =  couponList.get(position);

        holder.txt_couponCode.setText(model.getCode());
        // A coupon with a percent shows that value, otherwise its minimum amount, each followed by
        // a space and the type; for example, percent 10 with type T gives "10 T".
        if(model.getPercent() !=null){
            holder.txt_amount.setText(model.getPercent()+" "+model.getType());
        }else {
            holder.txt_amount.setText(model.getMin_amount()+" "+model.getType());
        }
        holder.txt_date.setText(model.getExpire());
        // The checkbox state comes from the model flag, so a recycled row shows the right state
        // after notifyDataSetChanged.
        holder.checkbox.setChecked(model.ischeck());

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        if (couponList == null) {
            return 0;
        } else {
            return couponList.size();
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_couponCode, txt_amount, txt_date;
        private CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_couponCode = (CustomTextView) itemView.findViewById(R.id.txt_couponCode);
            txt_amount = (CustomTextView) itemView.findViewById(R.id.txt_amount);
            txt_date = (CustomTextView) itemView.findViewById(R.id.txt_date);
            checkbox = (CheckBox)itemView.findViewById(R.id.checkbox);
            // only one coupon can be checked at a time
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition gives the holder's position in the list; the same index is used
                    // for every read and write in this handler.
                    if(!couponList.get(getPosition()).ischeck()){

                        couponList.get(getPosition()).setIscheck(true);

                        // Checking a row clears every other checked row, so two coupons never stay
                        // checked at once. For example, with row 0 checked, a click on row 2
                        // leaves only row 2 checked.
                        for (int i=0;i<couponList.size();i++){
                            if(i != getPosition()){
                                if(couponList.get(i).ischeck()){
                                    couponList.get(i).setIscheck(false);
                                }
                            }
                        }

                    }else {
                        // A second click on an already checked coupon unchecks it and leaves no
                        // coupon checked.
                        couponList.get(getPosition()).setIscheck(false);
                    }

                    // All rows are redrawn because the flags of other rows may have changed in the
                    // loop above.
                    notifyDataSetChanged();

                    String couponId = String.valueOf(couponList.get(getPosition()).getId());
                    String couponCode= couponList.get(getPosition()).getCode();

                    // The listener is called on both check and uncheck with the same id and code;
                    // the receiver has to tell the two cases apart itself.
                    couponRecylerListener.onClickAtCoupon(couponId, couponCode, getPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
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

    public interface CouponRecylerListener {
        /**
         * Called after each checkbox click with the row's id converted to a string, its code and
         * its adapter position.
         */
        void onClickAtCoupon(String couponId,String couponCode, int position);
    }
}
