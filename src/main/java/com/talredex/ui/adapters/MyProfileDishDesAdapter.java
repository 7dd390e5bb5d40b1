/*
 * Fills a RecyclerView with dish cards from a profile response. Each card shows the dish photo,
 * the chef's photo and name, the category, the price and the rating. The chef image URL, chef name
 * and IS_CHEF flag are fixed for the adapter and shared by every row, while the dish data comes
 * from the list passed in. Tapping the favourite label reports the dish id to
 * ChefProfileRecylerListener, flips that row's local favourite flag and rebinds the row. Tapping
 * the quick-view label opens a dialog built from the same row's data.
 */
package com.talredex.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ProfileModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyProfileDishDesAdapter extends RecyclerView.Adapter<MyProfileDishDesAdapter.ViewHolder> {

    /**
     * Kept without copying, so the setFav calls in ViewHolder.onClick change the beans the caller
     * passed in.
     */
    private List<ProfileModel.ResponseBean.DataBean.DishesBean> dishList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    /**
     * The same chef image URL and name are drawn on every row and in the quick-view dialog.
     */
    private String imgChef, chefName;
    /**
     * Unboxed in onBindViewHolder, so it must not be null; true hides the favourite area on every
     * row.
     */
    private Boolean IS_CHEF;
    /**
     * Gets the dish id of each favourite tap; ViewHolder.onClick calls it with no null check, so
     * it must be non-null once that label can be tapped.
     */
    private ChefProfileRecylerListener chefProfileRecylerListener;

    // data is passed into the constructor
    public MyProfileDishDesAdapter(Context context, List<ProfileModel.ResponseBean.DataBean.DishesBean> list, String imgChef, String chefName, Boolean IS_CHEF, ChefProfileRecylerListener chefProfileRecylerListener) {
        this.context = context;
        // The inflater is created once and reused for every row; the same context also feeds Glide
        // and the quick-view Dialog.
        this.mInflater = LayoutInflater.from(context);
        this.dishList = list;
        this.imgChef = imgChef;
        this.chefName = chefName;
        this.IS_CHEF = IS_CHEF;
        this.chefProfileRecylerListener = chefProfileRecylerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve.
        View view = mInflater.inflate(R.layout.adapter_my_profile, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfileModel.ResponseBean.DataBean.DishesBean dishesBean = dishList.get(position);

        // thumbnail(0.5f) first shows a half-size version, crossFade blends in the full image, and
        // DiskCacheStrategy.ALL keeps both the source and the resized copies on disk for rows
        // scrolled back into view.
        Glide.with(context).load(dishesBean.getDish_images())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_dish);

        Glide.with(context).load(imgChef)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_chef);

        holder.txt_ChefName.setText(chefName);
        holder.txt_dishType.setText(dishesBean.getCategory_name());
        String price = String.valueOf(dishesBean.getPrice());
        // The text is "$" followed by String.valueOf of the price, so no rounding or currency
        // formatting is applied.
        holder.txt_dishPrice.setText("$" + price);
        // getRating must be numeric text: "4.5" fills four and a half stars, while null or
        // non-numeric text makes parseFloat throw.
        holder.rBar_chef.setRating(Float.parseFloat(dishesBean.getRating()));

        // INVISIBLE rather than GONE keeps the favourite area's space, so the card keeps the same
        // size for chefs.
        if (IS_CHEF) {
            holder.ll_FavDish.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_FavDish.setVisibility(View.VISIBLE);
            // Both branches set an icon because holders are recycled; without the else, a reused
            // row could keep another dish's red heart.
            if (dishesBean.isFav()) {
                holder.img_fav.setImageResource(R.mipmap.red_heart);
            } else {
                holder.img_fav.setImageResource(R.mipmap.favourite_g);
            }
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return dishList == null ? 0 : dishList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * txt_dishFav and txt_quickView serve as click targets; onBindViewHolder never sets their
         * text.
         */
        private CustomTextView txt_dishType, txt_dishPrice, txt_ChefName, txt_dishFav, txt_quickView;
        private ImageView img_dish, img_fav;
        private CircleImageView img_chef;
        private LinearLayout ll_FavDish;
        private RatingBar rBar_chef;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_dishType = itemView.findViewById(R.id.txt_dishType);
            txt_dishPrice = itemView.findViewById(R.id.txt_dishPrice);
            txt_ChefName = itemView.findViewById(R.id.txt_ChefName);
            txt_dishFav = itemView.findViewById(R.id.txt_AddFav);
            txt_quickView = itemView.findViewById(R.id.txt_QuickView);
            img_dish = itemView.findViewById(R.id.img_Dish);
            img_chef = itemView.findViewById(R.id.img_chef);
            img_fav = itemView.findViewById(R.id.img_fav);
            ll_FavDish = itemView.findViewById(R.id.ll_FavDish);
            rBar_chef = itemView.findViewById(R.id.rb_Cust);

            // This holder handles clicks on only these two labels.
            txt_dishFav.setOnClickListener(this);
            txt_quickView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.txt_AddFav:
                    // The listener is told first, with the dish id as decimal text (id 7 becomes
                    // "7"); the local flag is inverted right after the call returns.
                    String stDishId = String.valueOf(dishList.get(getPosition()).getId());
                    chefProfileRecylerListener.onClickAtFav(stDishId);
                    if (dishList.get(getPosition()).isFav()) {
                        dishList.get(getPosition()).setFav(false);
                    } else {
                        dishList.get(getPosition()).setFav(true);
                    }
                    // Rebinding this one row makes onBindViewHolder pick the other icon: a dish
                    // with isFav true shows red_heart, and after the tap it is false and shows
                    // favourite_g.
                    notifyItemChanged(getPosition());
                    break;

                case R.id.txt_QuickView:
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialog_chef_quick_view_lay);
                    dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_transparent_rectangle));
                    // Not cancelable, so back presses and outside taps are ignored; img_cancel
                    // below is how the dialog closes.
                    dialog.setCancelable(false);

                    CustomTextView txtCatName = dialog.findViewById(R.id.txt_CatName);
                    CustomTextView txt_DayWeek = dialog.findViewById(R.id.txt_dayWeek);
                    CustomTextView txt_SerTime = dialog.findViewById(R.id.txt_SerTime);
                    CustomTextView txt_ChefName = dialog.findViewById(R.id.txt_ChefName);
                    CustomTextView txt_DishName = dialog.findViewById(R.id.txt_DishName);
                    ImageView img_dish = dialog.findViewById(R.id.img_dish);
                    ImageView img_cancel = dialog.findViewById(R.id.img_cancel);
                    CircleImageView img_chef = dialog.findViewById(R.id.img_chef);

                    txtCatName.setText(dishList.get(getPosition()).getCategory_name());
                    // The service-time bean and its list are read with no null checks, so the
                    // response must supply both.
                    ProfileModel.ResponseBean.DataBean.DishesBean.ServiceTimeForDishBean serviceTimeForDish = dishList.get(getPosition()).getService_time_for_dish();
                    List<String> serList = serviceTimeForDish.getService_time();
                    // Only the first service time is shown, beside days_of_week; an empty list
                    // hides both views instead of leaving the layout's text.
                    if (serList.size() > 0) {
                        String stSerTime = serList.get(0);
                        txt_DayWeek.setText(serviceTimeForDish.getDays_of_week());
                        txt_SerTime.setText(stSerTime);
                    } else {
                        txt_DayWeek.setVisibility(View.GONE);
                        txt_SerTime.setVisibility(View.GONE);
                    }

                    txt_ChefName.setText(chefName);
                    txt_DishName.setText(dishList.get(getPosition()).getName());
                    Glide.with(context).load(dishList.get(getPosition()).getDish_images())
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img_dish);
                    Glide.with(context).load(imgChef)
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img_chef);

                    img_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // A new Dialog is built and shown on each quick-view tap.
                    dialog.show();
                    break;
            }
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return String.valueOf(dishList.indexOf(id));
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
     * Implemented by the host to act on a favourite tap; text is the dish id as decimal text.
     */
    public interface ChefProfileRecylerListener {
        void onClickAtFav(String text);


    }
}
