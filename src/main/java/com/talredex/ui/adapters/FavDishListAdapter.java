/*
 * Lists dishes from DishByCategoryModel data in a RecyclerView. Each row shows dish and chef
 * pictures, text, price, rating, favourite state, and either an add-to-cart button or a quantity
 * stepper. onBindViewHolder fills a row from the dish at its position and sets its click handlers:
 * + and − change that dish's cart quantity in place, the favourite and dish images call
 * HomeListRecylerListener with the dish id and bound position, and the add button opens
 * NewAddCartFragment. The ViewHolder caches its views and the layout's default food-type icon so
 * binds can restore it.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavDishListAdapter extends RecyclerView.Adapter<FavDishListAdapter.ViewHolder> {

    private Context context;
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private String imgOrgBaseUrl;
    /**
     * One value for the whole adapter. Every row's quantity label starts from it until that row's
     * + or − shows the dish's own count.
     */
    private String totDishCountInCart;
    private HomeListRecylerListener homeListRecylerListener;
    private Boolean isVideo;

    public FavDishListAdapter(Context context, List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totDishCountInCart, HomeListRecylerListener homeListRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dishList = dishList;
        this.imgOrgBaseUrl = imgOrgBaseUrl;
        this.totDishCountInCart = totDishCountInCart;
        this.homeListRecylerListener = homeListRecylerListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_home_list_lay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DishByCategoryModel.ResponseBean.DataBean dataBean = dishList.get(position);
        final int dishId = dataBean.getDish_id();

        // Glide loads both pictures asynchronously. thumbnail(0.5f) shows a half-size version
        // first, and DiskCacheStrategy.ALL keeps both the source and the resized images on disk
        // for later binds.
        Glide.with(context)
                .load(dataBean.getDish_image())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_dish);

        Glide.with(context)
                .load(dataBean.getChef_image())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_chef);

        holder.txt_dishName.setText(dataBean.getDish_name());
        holder.txt_dishDes.setText(dataBean.getDish_short_description());
        String price = String.valueOf(dataBean.getDish_price());
        String deliveryCharges = dataBean.getMin_order_for_delivery();
        // Both amounts get a "$ " prefix. The delivery value is shown as the model returns it,
        // with no number formatting.
        holder.txt_DeliveryPrice.setText("$ " + deliveryCharges);
        holder.txt_price.setText("$ " + price);
        holder.txt_ChefName.setText(dataBean.getChef_name());
        // getDish_rating must hold a number as text. Float.parseFloat throws on a null or
        // non-numeric value, which would abort the bind.
        holder.rbar_user.setRating(Float.parseFloat(dataBean.getDish_rating()));

        holder.txt_Quantity.setText(totDishCountInCart);

        // A dish already in the cart shows the quantity stepper instead of the add button. Both
        // views are set on each bind so a recycled row does not keep the previous dish's state.
        if (Boolean.valueOf(dataBean.isIs_already_added_into_cart())) {
            holder.ll_CartQuantity.setVisibility(View.VISIBLE);
            holder.btn_AddCart.setVisibility(View.GONE);
        } else {
            holder.ll_CartQuantity.setVisibility(View.GONE);
            holder.btn_AddCart.setVisibility(View.VISIBLE);
        }

        if (Boolean.valueOf(dataBean.isIs_my_favorite())) {
            holder.img_fav.setImageResource(R.mipmap.fav_w);
        } else {
            holder.img_fav.setImageResource(R.mipmap.favourite_g);
        }

        // getDish_food_type must be non-null here. Non-veg rows restore the drawable captured from
        // the layout in the ViewHolder; without that, a recycled row that showed a veg dish would
        // keep the green dot.
        if (dataBean.getDish_food_type().equalsIgnoreCase("veg")) {
            holder.img_DishCat.setImageResource(R.mipmap.green_icon_dot);
        } else {
            holder.img_DishCat.setImageDrawable(holder.defaultDishCat);
        }

        holder.txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dish keeps its own quantity, so + on one row leaves the other rows' counts
                // alone.
                dataBean.setAdd_quantity_in_cart(dataBean.getAdd_quantity_in_cart() + 1);
                // The label now shows this dish's own count rather than the shared starting value;
                // for example, a dish at 2 goes to 3.
                holder.txt_Quantity.setText(String.valueOf(dataBean.getAdd_quantity_in_cart()));
            }
        });

        holder.txt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dish's quantity stops at zero and never goes negative.
                if (dataBean.getAdd_quantity_in_cart() > 0) {
                    dataBean.setAdd_quantity_in_cart(dataBean.getAdd_quantity_in_cart() - 1);
                    holder.txt_Quantity.setText(String.valueOf(dataBean.getAdd_quantity_in_cart()));
                }

            }
        });

        holder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the dish id as a string, together with the position captured when this row
                // was bound.
                homeListRecylerListener.onClickAtFav(String.valueOf(dishId), position);
            }
        });

        holder.img_dish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeListRecylerListener.onClickAtDish(String.valueOf(dishId), position);
            }
        });

        holder.btn_AddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewAddCartFragment fragment = new NewAddCartFragment();
                // context must be an AppCompatActivity or this cast throws. The fragment replaces
                // whatever is in R.id.frame and goes on the back stack under its class name, so
                // Back returns to this list.
                FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (dishList == null ? 0 : dishList.size());
    }

    public String getItem(int id) {
        return dishList.indexOf(id) + "";
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface HomeListRecylerListener {
        void onClickAtDish(String dishId, int position);

        void onClickAtFav(String dishId, int position);

        void onClickAtRemove(String dishId, int position);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_dishName, txt_dishDes, txt_DeliveryPrice, txt_price, txt_ChefName, txt_minus, txt_Quantity, txt_add;
        private CustomButton btn_AddCart;
        private ImageView img_dish, img_fav, img_DishCat;
        private CircleImageView img_chef;
        private RatingBar rbar_user;
        private LinearLayout ll_CartQuantity;
        private Drawable defaultDishCat;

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
            img_dish = itemView.findViewById(R.id.img_Dish);
            img_DishCat = itemView.findViewById(R.id.img_dishCat);
            // Taken right after lookup, before any bind changes it, so it holds the icon from the
            // layout and onBindViewHolder can put it back for non-veg dishes.
            defaultDishCat = img_DishCat.getDrawable();
            img_fav = itemView.findViewById(R.id.img_fav);
            img_chef = itemView.findViewById(R.id.img_chef);
        }


        @Override
        public void onClick(View v) {
            // setClickListener is optional; with no listener set the click is dropped.
            // getAdapterPosition reports the holder's current position.
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
