/*
 * Lists a chef's own dishes in a RecyclerView, one row per list entry. Each row shows the name,
 * category, description and price, with a food-type icon on the price. Picasso loads the image
 * from the base URL joined with the dish's image path and hides the row's spinner when loading
 * ends. The edit and delete icons send the dish id and row position to MyDishRecylerListener, and
 * delete also removes the entry from the shared list and refreshes all rows.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefDishesModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyDishAdapter extends RecyclerView.Adapter<MyDishAdapter.ViewHolder> {

    /**
     * Kept by reference, so the removals made by delete also change the caller's list.
     */
    private List<ChefDishesModel.ResponseBean.DataBean> chefDishList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Boolean isVideo;
    private Context context;
    /**
     * Joined to each image path as it stands, with no separator added.
     */
    private String imgOrgBaseUrl;
    private MyDishRecylerListener myDishRecylerListener;


    // data is passed into the constructor
    public MyDishAdapter(Context context, List<ChefDishesModel.ResponseBean.DataBean> chefDishList, String imgOrgBaseUrl, MyDishRecylerListener myDishRecylerListener) {
        this.mInflater = LayoutInflater.from(context);
        this.chefDishList = chefDishList;
        this.context = context;
        this.imgOrgBaseUrl = imgOrgBaseUrl;
        this.myDishRecylerListener = myDishRecylerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public MyDishAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_my_dish_lay, parent, false);

        return new MyDishAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final MyDishAdapter.ViewHolder holder, final int position) {
        final ChefDishesModel.ResponseBean.DataBean model = chefDishList.get(position);
        holder.txt_dishName.setText(model.getDish_name());
        holder.txt_dishType.setText(model.getCategory_name());
        holder.txt_des.setText(model.getShort_description());
        String serviceFee = String.valueOf(model.getPrice());
        String food_type = model.getFood_type();
        if (serviceFee.length() > 0) {
            holder.txt_price.setText("$" + serviceFee);
        }
        // The match ignores case; a null type throws, and any other value sets no drawable, so the
        // price keeps whatever it had before.
        if (food_type.equalsIgnoreCase("veg")){
            holder.txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.green_icon_dot, 0);

        }else if(food_type.equalsIgnoreCase("Non-Veg")){
            holder.txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.non_veg, 0);

        }
        else if (food_type.equalsIgnoreCase("vegan")){
            holder.txt_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vegan, 0);

        }
        // Picasso's callback hides the spinner on success and on failure alike, so a failed load
        // does not leave it spinning.
        String pickImagePath = imgOrgBaseUrl + model.getImage();
        Picasso.with(context).load(pickImagePath)
                .into(holder.img_dish, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.progressBar1.setVisibility(View.GONE);
                    }
                });

          holder.img_edit.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // The position is the one captured when this row was bound.
                  myDishRecylerListener.onClickAtEdit(String.valueOf(model.getId()),position);
              }
          });
          holder.img_delete.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The listener gets the position before the entry is removed. The full refresh
                  // that follows rebinds the visible rows, so their captured positions match the
                  // shortened list.
                  myDishRecylerListener.onClickAtRemove(String.valueOf(model.getId()),position);
                  chefDishList.remove(position);
                  notifyDataSetChanged();
              }
          });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return chefDishList == null ? 0 : chefDishList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views are looked up once per holder and reused each time the holder is bound again.
         */
        private CustomTextView txt_dishName, txt_dishType, txt_des, txt_price;
        ProgressBar progressBar1;
        ImageView img_dish, img_edit, img_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_dishName = itemView.findViewById(R.id.txt_DishName);
            txt_dishType = itemView.findViewById(R.id.txt_DishType);
            txt_des = itemView.findViewById(R.id.txt_Description);
            txt_price = itemView.findViewById(R.id.txt_PriceStatus);
            progressBar1 = itemView.findViewById(R.id.progressBar1);
            img_dish = itemView.findViewById(R.id.img_Dish);
            img_edit = itemView.findViewById(R.id.img_Edit);
            img_delete = itemView.findViewById(R.id.img_Delete);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until setClickListener has given a listener; getAdapterPosition
            // reflects the row's current place in the list.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // returns the list index of the given value, as a string
    public String getItem(int id) {
        // The int is boxed to an Integer and compared with each dish entry using equals; when no
        // entry is equal, the result is "-1" as text.
        return String.valueOf(chefDishList.indexOf(id));
    }


    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives click events on items
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Gets the dish id as text together with the row position for the edit and delete icons.
     */
    public interface MyDishRecylerListener {
        void onClickAtRemove(String dishId,int position);
        void onClickAtEdit(String dishId,int position);
    }

}
