package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.TrackOrderModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists the dishes of a tracked order, showing serial number, name, quantity and image.
 */
public class TrackOrderAdapter extends RecyclerView.Adapter<TrackOrderAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<TrackOrderModel.ResponseBean.DataBean.ChefBean.DishesBean> dishDetailList;
    private Context context;
    private int count = 0;

    // data is passed into the constructor
    public TrackOrderAdapter(Context context, List<TrackOrderModel.ResponseBean.DataBean.ChefBean.DishesBean> dishDetailList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dishDetailList = dishDetailList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_track_order_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the text views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TrackOrderModel.ResponseBean.DataBean.ChefBean.DishesBean model = dishDetailList.get(position);
        // serial number shown in the row is derived from its position
        count = position + 1;
        // The row at position 0 shows "1", and position 4 shows "5". count is overwritten on each
        // bind, so it only holds the last bound row's number.
        holder.txt_SerNo.setText(String.valueOf(count));
        holder.txt_Name.setText(model.getDish_name());
        holder.txt_Quantity.setText(String.valueOf(model.getDish_quantity()));
        // fit() scales the image to the ImageView's measured size, so the load waits until the
        // view has been laid out.
        Picasso.with(context).load(model.getDish_image()).fit().into(holder.img_dish);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return dishDetailList == null ? 0 : dishDetailList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomTextView txt_SerNo, txt_Name, txt_Quantity;
        private ImageView img_dish;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_SerNo = (CustomTextView) itemView.findViewById(R.id.txt_SerNo);
            txt_Name = (CustomTextView) itemView.findViewById(R.id.txt_Name);
            txt_Quantity = (CustomTextView) itemView.findViewById(R.id.txt_Quantity);
            img_dish = (ImageView) itemView.findViewById(R.id.img_Dish);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener is optional. getAdapterPosition() returns RecyclerView.NO_POSITION if
            // the item was removed before the click was handled.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // returns the list index of the given id as a string
    public String getItem(int id) {
        // Returns "-1" when the value is not in the list.
        return String.valueOf(dishDetailList.indexOf(id));
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
}
