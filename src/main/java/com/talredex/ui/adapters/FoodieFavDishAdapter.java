/*
 * Shows favourite dishes in a RecyclerView, one row per model in the list given to the
 * constructor, with images, texts, prices, a rating, a food-type icon and cart controls.
 * onBindViewHolder draws a row from its model's cart quantity and cart flag. The ViewHolder's
 * click handler changes that same model, calls notifyItemChanged so the row is bound again with
 * the new state, and then reports the change to the FavDishRecylerListener. The list is stored by
 * reference, so the caller and the adapter see the same models.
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
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.utilities.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The adapter keeps no per-row state of its own; every row is redrawn from its model, so cart
 * changes must be written into the model before notifyItemChanged.
 */
public class FoodieFavDishAdapter extends RecyclerView.Adapter<FoodieFavDishAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing data for the rows; the adapter reads it when binding and the click handler changes
     * it, so it must not be replaced without notifying the adapter.
     */
    private List<FoodieFavDishModel.ResponseBean.DataBean> favDishList;
    private HomeListAdapter.ItemClickListener mClickListener;

    /**
     * Receives every cart action from the row buttons.
     */
    private FavDishRecylerListener favDishRecylerListener;
    private Boolean favDish = false;
    private String imgOrgBaseUrl;
    private String foodType;
    private Boolean isAddToCart, isFav;
    private int dishId;
    private String totDishCountInCart;

    public static int count = 0;

    // data is passed into the constructor
    public FoodieFavDishAdapter(Context context, List<FoodieFavDishModel.ResponseBean.DataBean> favDishList, FavDishRecylerListener favDishRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.favDishList = favDishList;
        this.favDishRecylerListener = favDishRecylerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_home_list_lay, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FoodieFavDishModel.ResponseBean.DataBean dataBean = favDishList.get(position);
        // This field is overwritten on each bind, so it only holds the id of the row bound most
        // recently; Integer.parseInt throws if the dish id is not numeric.
        dishId = Integer.parseInt(dataBean.getDish_id());
        Picasso.with(context).load(dataBean.getChef_picture()).error(R.mipmap.profile).into(holder.img_chef);
        // The spinner is hidden whether the dish image loads or fails, so a failed load does not
        // leave it spinning.
        Picasso.with(context).load(dataBean.getDish_picture()).into(holder.img_dish, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBar1.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                holder.progressBar1.setVisibility(View.GONE);
            }
        });

        holder.txt_dishName.setText(dataBean.getDish_name());
        holder.txt_dishDes.setText(dataBean.getDish_short_description());
        String dishPrice = String.valueOf(dataBean.getDish_price());
        String dishDelivery = dataBean.getMinimum_order_price();

        // Both amounts are shown with a "$ " prefix and no formatting, so a price of 12.5 appears
        // as "$ 12.5".
        holder.txt_DeliveryPrice.setText("$ " + dishDelivery);
        holder.txt_price.setText("$ " + dishPrice);
        holder.txt_ChefName.setText(dataBean.getChef_first_name() + " " + dataBean.getChef_last_name());
        // The rating arrives as a string; Float.parseFloat throws on a null or non-numeric value.
        holder.rbar_user.setRating(Float.parseFloat(dataBean.getDish_rating()));
        holder.txt_Quantity.setText(totDishCountInCart);

        foodType = dataBean.getDish_food_type();
        isAddToCart = dataBean.isIs_already_added_into_cart();
        int addQuantityInCart = dataBean.getAdd_quantity_in_cart();

        // The quantity shown comes from the model's add_quantity_in_cart and replaces the text set
        // just above.
        holder.txt_Quantity.setText(String.valueOf(addQuantityInCart));

        int cartId = dataBean.getCart_id();
        if (cartId != 0) {
            String cartIdStr = String.valueOf(cartId);
        }

        // The cart flag picks which control is visible: the quantity stepper when the dish is in
        // the cart, otherwise the add button.
        if (isAddToCart) {
            holder.ll_CartQuantity.setVisibility(View.VISIBLE);
            holder.btn_AddCart.setVisibility(View.GONE);
        } else {
            holder.ll_CartQuantity.setVisibility(View.GONE);
            holder.btn_AddCart.setVisibility(View.VISIBLE);
        }

        // Every row uses the filled heart, since the list only holds favourites.
        holder.img_fav.setImageResource(R.mipmap.red_heart);
        // The comparison ignores case, so "VEG" and "veg" get the same icon.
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
        // A null list is treated as empty rather than throwing.
        return favDishList == null ? 0 : favDishList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_dishName, txt_dishDes, txt_DeliveryPrice, txt_price, txt_ChefName, txt_minus, txt_Quantity, txt_add;
        private CustomButton btn_AddCart;
        private LinearLayout ll_CartQuantity;
        private ImageView img_dish, img_DishCat, img_fav;
        private RatingBar rbar_user;
        private CircleImageView img_chef;
        private ProgressBar progressBar1;

        /**
         * Views are looked up once per holder and reused for every row it binds; the add, minus
         * and add-to-cart controls share the one onClick below.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txt_dishName = itemView.findViewById(R.id.txt_DishName);
            txt_dishDes = itemView.findViewById(R.id.txt_DishDes);
            txt_DeliveryPrice = itemView.findViewById(R.id.txt_DeliveryPrice);
            txt_price = itemView.findViewById(R.id.txt_PriceStatus);
            txt_ChefName = itemView.findViewById(R.id.txt_chefName);
            txt_minus = itemView.findViewById(R.id.txt_minus);
            txt_Quantity = itemView.findViewById(R.id.txt_Quantity);
            txt_add = itemView.findViewById(R.id.txt_add);

            ll_CartQuantity = itemView.findViewById(R.id.ll_CartQuantity);
            btn_AddCart = itemView.findViewById(R.id.btn_AddCart);

            rbar_user = itemView.findViewById(R.id.rbar_user);
            progressBar1 = itemView.findViewById(R.id.progressBar1);
            img_dish = itemView.findViewById(R.id.img_Dish);
            img_DishCat = itemView.findViewById(R.id.img_dishCat);
            img_fav = itemView.findViewById(R.id.img_fav);
            img_chef = itemView.findViewById(R.id.img_chef);

            txt_add.setOnClickListener(this);
            txt_minus.setOnClickListener(this);
            btn_AddCart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both ids are read from the model at the holder's current position before the switch,
            // so each branch reports the row that was tapped.
            String id = String.valueOf(favDishList.get(getPosition()).getCart_id());
            String dishId = favDishList.get(getPosition()).getDish_id();

            switch (view.getId()) {
                case R.id.txt_minus: {
                    int quantity = favDishList.get(getPosition()).getAdd_quantity_in_cart();
                    // With quantity 3, minus stores 2 and reports edit-cart with 2. With quantity
                    // 1 it clears the cart flag, stores 0 and reports delete-cart with the
                    // position. Values below 1 do nothing.
                    if (quantity > 1) {
                        --quantity;
                        favDishList.get(getPosition()).setAdd_quantity_in_cart(quantity);
                        notifyItemChanged(getPosition());
                        favDishRecylerListener.onClickAtEditCart(id, quantity);
                    } else if (quantity == 1) {
                        Util.showLog("count in delete", (String.valueOf(quantity) + " " + id));
                        favDishList.get(getPosition()).setIs_already_added_into_cart(false);
                        favDishList.get(getPosition()).setAdd_quantity_in_cart(0);
                        notifyItemChanged(getPosition());
                        favDishRecylerListener.onClickAtDeleteCart(id, getPosition());
                    }
                }
                break;

                case R.id.txt_add: {
                    int quantity = favDishList.get(getPosition()).getAdd_quantity_in_cart();
                    // Pre-increment stores and reports the new value: quantity 2 becomes 3, and 3
                    // is passed to onClickAtEditCart.
                    favDishList.get(getPosition()).setAdd_quantity_in_cart(++quantity);
                    notifyItemChanged(getPosition());
                    favDishRecylerListener.onClickAtEditCart(id, quantity);

                }
                break;

                case R.id.btn_AddCart: {
                    // The row switches to the stepper with quantity 1. The listener receives this
                    // method's local dish id string, which shadows the field, rather than a cart
                    // id.
                    favDishList.get(getPosition()).setAdd_quantity_in_cart(1);
                    favDishList.get(getPosition()).setIs_already_added_into_cart(true);
                    notifyItemChanged(getPosition());
                    int quantity = favDishList.get(getPosition()).getAdd_quantity_in_cart();
                    favDishRecylerListener.onClickAtAddToCart(String.valueOf(dishId), 1);

                }
                break;
            }
        }
    }

    public String getItem(int id) {
        return String.valueOf(favDishList.indexOf(id));
    }

    // allows clicks events to be caught
    public void setClickListener(HomeListAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * All callbacks come from ViewHolder.onClick, which only ever calls the edit-cart, delete-cart
     * and add-to-cart methods.
     */
    public interface FavDishRecylerListener {
        void onClickAtRemove(String position, int quantity);

        void onClickAtFav(String id, int keyId);

        void onClickAtEditCart(String id, int quantity);

        void onClickAtDeleteCart(String id, int pos);

        void onClickAtAddToCart(String cartId, int quantity);
    }
}
