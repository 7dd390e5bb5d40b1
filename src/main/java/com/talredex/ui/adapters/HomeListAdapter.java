/*
 * Shows a list of dishes as rows in a RecyclerView. Each row has a chef photo, a dish photo, name,
 * description, prices, rating, a food-type icon, a favourite heart, and either an add-to-cart
 * button or a quantity stepper. Row taps go through the ViewHolder. It first edits the bound dish
 * bean in place and calls notifyItemChanged, so the row redraws from the new state. It then
 * reports the action to the HomeListRecylerListener the caller supplied. The favDish flag set at
 * construction decides which list getItemCount measures.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList;
    private List<FoodieFavDishModel.ResponseBean.DataBean> favDishList;
    private HomeListRecylerListener homeListRecylerListener;
    /**
     * favDish starts as false, so an adapter built with the category-list constructor always
     * counts dishList.
     */
    private Boolean isFav,favDish = false,isAddToCart,isVideo;
    /**
     * foodType and isFav are overwritten on every bind, so outside onBindViewHolder they hold the
     * last bound row's values.
     */
    private String foodType, imgOrgBaseUrl;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * cartId and dishId here track the last bound row; onClick declares its own locals read from
     * the clicked row instead.
     */
    private String totDishCountInCart,cartId;
    private int dishId;
    /**
     * These static fields are shared by every adapter instance. The local variables named count in
     * onBindViewHolder and onClick shadow count.
     */
    public static int count;
    /**
     * chefLat and chefLng are rewritten on each bind, so they hold the coordinates of the most
     * recently bound row. userType is refreshed on each click.
     */
    public static String chefLat,chefLng,userType;

    // data is passed into the constructor
    public HomeListAdapter(Context context, List<FoodieFavDishModel.ResponseBean.DataBean> favDishList, Boolean favDish, HomeListRecylerListener homeListRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.favDishList = favDishList;
        this.favDish = favDish;
        this.homeListRecylerListener = homeListRecylerListener;
        customSharePrefManager = new CustomSharePrefManager(context);
    }
    /**
     * Category constructor: totDishCountInCart is kept as text for the quantity field, and favDish
     * keeps its false default.
     */
    public HomeListAdapter(Context context, List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totDishCountInCart, HomeListRecylerListener homeListRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dishList = dishList;
        this.imgOrgBaseUrl = imgOrgBaseUrl;
        this.totDishCountInCart = totDishCountInCart;
        this.homeListRecylerListener = homeListRecylerListener;
        customSharePrefManager = new CustomSharePrefManager(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = mInflater.inflate(R.layout.adapter_home_list_lay, parent, false);
        return new HomeListAdapter.ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final HomeListAdapter.ViewHolder holder, int position) {

            // Row data always comes from dishList, whichever constructor was used.
            DishByCategoryModel.ResponseBean.DataBean bean = dishList.get(position);
            dishId = bean.getDish_id();
            chefLat=bean.getChef_lat();
            chefLng=bean.getChef_lon();
            // fit and centerCrop scale the chef photo to the view. The placeholder shows while it
            // loads and the same image is used on failure. The pb_chef spinner is hidden in both
            // outcomes.
            Picasso.with(context).load(bean.getChef_image()).fit().
                    error(R.mipmap.profile_dummy).placeholder(R.mipmap.profile_dummy).centerCrop()
                    .into(holder.img_chef, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.pb_chef.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError() {
                            holder.pb_chef.setVisibility(View.GONE);
                        }
                    });

            // The dish photo has no placeholder, so progressBar stays visible only while the
            // request is pending.
            Picasso.with(context).load(bean.getDish_image())
                    .into(holder.img_dish, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onError() {
                    holder.progressBar.setVisibility(View.GONE);
                }
            });

            holder.txt_dishName.setText(bean.getDish_name());
            holder.txt_dishDes.setText(bean.getDish_short_description());

            String price=bean.getDish_price();
            String deliveryPrice=bean.getMin_order_for_delivery();

            // Prices are shown as the raw strings with "$ " in front and no formatting, for
            // example "12.5" becomes "$ 12.5".
            holder.txt_DeliveryPrice.setText("$ "+deliveryPrice);

            holder.txt_price.setText("$ "+price);
            holder.txt_ChefName.setText(bean.getChef_name());
            // The rating arrives as a string. Float.parseFloat throws NumberFormatException for
            // non-numeric text and NullPointerException for null.
            holder.rbar_user.setRating(Float.parseFloat(bean.getDish_rating()));
        holder.txt_Quantity.setText(totDishCountInCart);

            isFav = bean.isIs_my_favorite();
            foodType = bean.getDish_food_type();
            if (isFav) {
                holder.img_fav.setImageResource(R.mipmap.red_heart);
            } else {
                holder.img_fav.setImageResource(R.mipmap.favourite_g);
            }
            // Both branches below set visibility because a recycled holder keeps whatever the
            // previous row left. Exactly one of the stepper and the add button ends up visible.
            isAddToCart = bean.isIs_already_added_into_cart();
            int count = bean.getAdd_quantity_in_cart();
            holder.txt_Quantity.setText(String.valueOf(count));
            // A cart id of 0 leaves the field at its earlier value.
            if(bean.getCart_id()!=0){
                cartId = String.valueOf(bean.getCart_id());
            }
            if (isAddToCart) {
                holder.ll_CartQuantity.setVisibility(View.VISIBLE);
                holder.btn_AddCart.setVisibility(View.GONE);
            } else {
                holder.ll_CartQuantity.setVisibility(View.GONE);
                holder.btn_AddCart.setVisibility(View.VISIBLE);
            }
            // Matching is case-insensitive; any other value leaves img_DishCat unchanged by this
            // bind.
            if (foodType.equalsIgnoreCase("veg")) {
                holder.img_DishCat.setImageResource(R.mipmap.green_icon_dot);
            } else if (foodType.equalsIgnoreCase("Non-Veg")) {
                holder.img_DishCat.setImageResource(R.mipmap.non_veg);
            } else if (foodType.equalsIgnoreCase("vegan")) {
                holder.img_DishCat.setImageResource(R.mipmap.vegan);
            }
     }

    // total number of rows
    @Override
    public int getItemCount() {
        if (favDish) {
            return favDishList != null ? favDishList.size() : 0;
        } else {
            return dishList != null ? dishList.size() : 0;
        }
    }

    public String getItem(int id) {
        if (favDish) {
            // indexOf result is returned as text, so an element not found gives "-1".
            return String.valueOf(favDishList.indexOf(id));
        } else {
            return String.valueOf(dishList.indexOf(id));
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated layout and handles taps on five of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_dish, img_fav, img_DishCat;
        private CircleImageView img_chef;
        private CustomTextView txt_dishName, txt_dishDes,txt_DeliveryPrice,txt_price, txt_ChefName,txt_minus,txt_Quantity,txt_add;
        private RatingBar rbar_user;
        private LinearLayout ll_CartQuantity;
        private CustomButton btn_AddCart;
        private ProgressBar progressBar,pb_chef;

        public ViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
            pb_chef = itemView.findViewById(R.id.pBar_chefImg);
            txt_dishName = itemView.findViewById(R.id.txt_DishName);
            txt_dishDes = itemView.findViewById(R.id.txt_DishDes);
            txt_DeliveryPrice = itemView.findViewById(R.id.txt_DeliveryPrice);
            txt_price = itemView.findViewById(R.id.txt_PriceStatus);
            txt_ChefName = itemView.findViewById(R.id.txt_chefName);
            txt_minus = itemView.findViewById(R.id.txt_minus);
            txt_Quantity = itemView.findViewById(R.id.txt_Quantity);
            txt_add = itemView.findViewById(R.id.txt_add);
            ll_CartQuantity = itemView.findViewById(R.id.ll_CartQuantity);
            btn_AddCart =  itemView.findViewById(R.id.btn_AddCart);
            rbar_user = itemView.findViewById(R.id.rbar_user);
            img_dish = itemView.findViewById(R.id.img_Dish);
            img_DishCat = itemView.findViewById(R.id.img_dishCat);
            img_fav = itemView.findViewById(R.id.img_fav);
            img_chef = itemView.findViewById(R.id.img_chef);
            txt_add.setOnClickListener(this);
            txt_minus.setOnClickListener(this);
            btn_AddCart.setOnClickListener(this);
            img_fav.setOnClickListener(this);
            img_dish.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The login type is read fresh from the "login_type" preference on every tap and
            // stored in the static field.
            userType = customSharePrefManager.getStringPref("login_type");
            // cartId and dishId are taken from the tapped row's bean, not from the adapter fields
            // holding the last bound row.
            String cartId = String.valueOf(dishList.get(getPosition()).getCart_id());
            int dishId = dishList.get(getPosition()).getDish_id();
            switch(view.getId())
            {
                // Sets quantity to 1 and marks the dish as in the cart. The redraw swaps the
                // button for the stepper, and the listener is told quantity 1.
                case R.id.btn_AddCart:
                    dishList.get(getPosition()).setAdd_quantity_in_cart(1);
                    dishList.get(getPosition()).setIs_already_added_into_cart(true);
                    notifyItemChanged(getPosition());
                    int count = dishList.get(getPosition()).getAdd_quantity_in_cart();
                    homeListRecylerListener.onClickAtAddToCart(String.valueOf(dishId), 1);
                    break;

                // Increments the quantity, for example 2 becomes 3, and redraws. A "User" login
                // edits the existing cart entry by cartId; other login types report the new total
                // through add-to-cart.
                case R.id.txt_add:
                    int count1 = dishList.get(getPosition()).getAdd_quantity_in_cart();
                    dishList.get(getPosition()).setAdd_quantity_in_cart(count1 +1);
                    notifyItemChanged(getPosition());
                    if(userType.equalsIgnoreCase("User")) {
                        homeListRecylerListener.onClickAtEditCart(cartId, count1 + 1,dishId);
                    }else{
                        homeListRecylerListener.onClickAtAddToCart(String.valueOf(dishId), count1 + 1);
                    }
                    break;
                // Above 1 the quantity is decremented and the cart entry edited. At exactly 1 the
                // in-cart flag is cleared and quantity set to 0, so the row shows the add button
                // again, and the delete callback gets the adapter position as its second argument.
                // At 0 or below nothing happens.
                case R.id.txt_minus:
                    int count2 = dishList.get(getPosition()).getAdd_quantity_in_cart();
                    if (count2 > 1) {
                        dishList.get(getPosition()).setAdd_quantity_in_cart(count2 -1);
                        notifyItemChanged(getPosition());
                        homeListRecylerListener.onClickAtEditCart(cartId,count2-1,dishId);
                    } else if (count2 == 1) {
                        Util.showLog("count in delete", count2+" "+cartId);
                        dishList.get(getPosition()).setIs_already_added_into_cart(false);
                        dishList.get(getPosition()).setAdd_quantity_in_cart(0);
                        notifyItemChanged(getPosition());
                        homeListRecylerListener.onClickAtDeleteCart(cartId,getPosition(),dishId);
                    }
                    break;
                case R.id.img_fav:
                    // Guests always report false and the bean is left unchanged, so the heart does
                    // not change.
                    if (userType.equalsIgnoreCase("Guest")) {
                        isFav = false;
                        homeListRecylerListener.onClickAtFav(String.valueOf(dishId), isFav);
                    } else {
                        // isFav captures the state before the toggle, so the listener receives the
                        // previous value. For example, a favourite dish is set to not favourite
                        // and the callback gets true.
                        isFav = dishList.get(getPosition()).isIs_my_favorite();
                        if (isFav) {
                            dishList.get(getPosition()).setIs_my_favorite(false);
                            notifyItemChanged(getPosition());
                        } else {
                            dishList.get(getPosition()).setIs_my_favorite(true);
                            notifyItemChanged(getPosition());
                        }
                        homeListRecylerListener.onClickAtFav(String.valueOf(dishId), isFav);
                    }
                    break;
                case R.id.img_Dish:
                    // Tapping the dish photo passes the dish id and the tapped row's adapter
                    // position.
                    homeListRecylerListener.onClickAtDish(String.valueOf(dishId), getPosition());
                    break;
            }
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the view and position; the callback is stored by setClickListener.
         */
        void onItemClick(View view, int position);
    }

    // parent activity will implement this method to respond to click events
    public interface HomeListRecylerListener {
        /**
         * isFav carries the value from before the toggle, or false for guests.
         */
        void onClickAtFav(String dishId, Boolean isFav);

        /**
         * quantity is the new total for the cart entry, not the change.
         */
        void onClickAtEditCart(String cartId,int quantity, int dishId);

        /**
         * quantity is 1 from the add button, or the new total from the plus button for non-"User"
         * logins.
         */
        void onClickAtAddToCart(String dishId, int quantity);

        void onClickAtRemove(String cartId, int dishId);

        /**
         * The minus handler passes the row's adapter position as isSingle.
         */
        void onClickAtDeleteCart(String cartId, int isSingle,int dishId);

        /**
         * Called with the dish id as text and the tapped row's position.
         */
        void onClickAtDish(String dishId, int position);
    }
}
