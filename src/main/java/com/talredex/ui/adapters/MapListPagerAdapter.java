/*
 * Shows a list of dishes as swipeable cards in a ViewPager over a map, one card per list entry.
 * instantiateItem builds each card: Glide loads the dish and chef images, text, rating, favourite
 * icon and food-type icon are filled in, and the cart controls are wired up. Card clicks change
 * the shared list entry's cart quantity and added flag directly, then report the change to the
 * MapListRecylerListener. When a new page becomes current, setPrimaryItem copies that dish's chef
 * coordinates into static fields and passes them to updateMarker. destroyItem removes the card
 * view again.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.talredex.R;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.utilities.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MapListPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList;
    private MapListRecylerListener mapListRecylerListener;
    private Boolean isFav, isAddToCart;
    private String foodType, totDishCountInCart, cartId;
    private int dishId;
    /**
     * Static, so these hold the coordinates from whichever adapter instance last changed its
     * current page, not just this one.
     */
    public static String chefLat,chefLng;
    public static int count;
    private Boolean favDish = false;
    /**
     * Holds the page object last passed to setPrimaryItem, so that repeated calls for the same
     * page do not update the marker again.
     */
    private Object primaryItem;


    /**
     * The list is kept by reference, so quantity and flag changes made by card clicks are visible
     * to the caller's list too.
     */
    public MapListPagerAdapter(Context context, List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totDishCountInCart, final MapListRecylerListener mapListRecylerListener) {
        this.mContext = context;
        this.dishList = dishList;
        this.totDishCountInCart = totDishCountInCart;
        this.mapListRecylerListener = mapListRecylerListener;
        // A Layout Inflater is needed to create the instance of a layout resource xml as a View object
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the ViewPager asks for no cards.
        return dishList == null ? 0 : dishList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated card view itself as the page key, so a plain
        // identity check matches a view to its page.
        return view == ((LinearLayout) object);

    }

    /**
     * Inflates the dish item layout for the specified position, binds the dish data
     * to it and adds it to the ViewPager. The inflated view is returned as the key
     * object for later use.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Create an individual View object for every view of the ViewPager
        View itemView = mLayoutInflater.inflate(R.layout.adapter_home_list_lay, container, false);
        // The chef header is hidden on these map cards, while the chef image and name are still
        // bound below.
        RelativeLayout rl_chefLay = itemView.findViewById(R.id.rl_chefLay);
        rl_chefLay.setVisibility(View.GONE);

        //Declarations
        CustomTextView txtDishName = itemView.findViewById(R.id.txt_DishName);
        CustomTextView txtDishDes = itemView.findViewById(R.id.txt_DishDes);
        CustomTextView txtDeliveryPrice = itemView.findViewById(R.id.txt_DeliveryPrice);
        CustomTextView txtPriceStatus = itemView.findViewById(R.id.txt_PriceStatus);
        CustomTextView txtChefName = itemView.findViewById(R.id.txt_chefName);
        CustomTextView txtMinus =  itemView.findViewById(R.id.txt_minus);
        CustomTextView txt_Quantity =  itemView.findViewById(R.id.txt_Quantity);
        CustomTextView txtAdd =  itemView.findViewById(R.id.txt_add);
        LinearLayout ll_CartQuantity = itemView.findViewById(R.id.ll_CartQuantity);
        CustomButton btn_AddCart = itemView.findViewById(R.id.btn_AddCart);

        RatingBar ratingBar = itemView.findViewById(R.id.rbar_user);
        ImageView imgDish = itemView.findViewById(R.id.img_Dish);
        ImageView imgDishCat = itemView.findViewById(R.id.img_dishCat);
        ImageView imgFav = itemView.findViewById(R.id.img_fav);
        de.hdodenhof.circleimageview.CircleImageView imgChef = itemView.findViewById(R.id.img_chef);
        View viewLine = itemView.findViewById(R.id.view_line);
        viewLine.setVisibility(View.GONE);
        //Getting data
        final DishByCategoryModel.ResponseBean.DataBean model = dishList.get(position);
        // This local shadows the field of the same name, and the click listeners below capture it,
        // so each card reports its own dish id.
        final int dishId = model.getDish_id();

        // The static chef location fields and updateMarker are set in setPrimaryItem, for the
        // page currently shown.
        Glide.with(mContext)
                .load(model.getDish_image())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgDish);

        Glide.with(mContext)
                .load(model.getChef_image())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgChef);
        txtDishName.setText(model.getDish_name());
        txtDishDes.setText(model.getDish_short_description());
        String serviceFee = String.valueOf(model.getDish_price());
        txtDeliveryPrice.setText("$ " + model.getMin_order_for_delivery());
        txtPriceStatus.setText("$ " + serviceFee);
        txtChefName.setText(model.getChef_name());

        // A rating string that is not a number makes parseFloat throw, and the card is then not
        // built.
        ratingBar.setRating(Float.parseFloat(model.getDish_rating()));
        txt_Quantity.setText(totDishCountInCart);
        // Captured at bind time, so the favourite click reports the state the card was built with;
        // this adapter does not change the icon on click.
        final Boolean isFav = model.isIs_my_favorite();
        foodType = model.getDish_food_type();



        // Unboxing the Boolean throws if the model returns null.
        if(isFav){
            imgFav.setImageResource(R.mipmap.fav_w);
        }else {
            imgFav.setImageResource(R.mipmap.favourite_g);
        }
        isAddToCart = model.isIs_already_added_into_cart();
        // The dish's own cart quantity is what stays on screen, replacing the count set just
        // above.
        txt_Quantity.setText(String.valueOf(model.getAdd_quantity_in_cart()));
        // The edit and delete callbacks read the cart id from the model when clicked.
        if (isAddToCart){
            ll_CartQuantity.setVisibility(View.VISIBLE);
            btn_AddCart.setVisibility(View.GONE);
        }
        else {
            ll_CartQuantity.setVisibility(View.GONE);
            btn_AddCart.setVisibility(View.VISIBLE);
        }


        // The match ignores case, so "VEG" also gets the green dot; a null type throws, and any
        // other value leaves the layout's default image.
        if (foodType.equalsIgnoreCase("veg")){
            imgDishCat.setImageResource(R.mipmap.green_icon_dot);

        }else if(foodType.equalsIgnoreCase("Non-Veg")){
            imgDishCat.setImageResource(R.mipmap.non_veg);

        }
        else if (foodType.equalsIgnoreCase("vegan")){
            imgDishCat.setImageResource(R.mipmap.vegan);

        }


        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapListRecylerListener.onClickAtFav(String.valueOf(dishId), isFav);
            }
        });


        imgDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapListRecylerListener.onClickAtDish(String.valueOf(dishId), position);
            }
        });

        // For example, a quantity of 2 becomes 3, the label shows 3 and the listener receives 3.
        // The default getItemPosition keeps existing pages, so notifyDataSetChanged does not
        // rebuild this card, which is why the label is set by hand.
        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int addCount = model.getAdd_quantity_in_cart();
                model.setAdd_quantity_in_cart(++addCount);
                notifyDataSetChanged();
                txt_Quantity.setText(String.valueOf(addCount));
                mapListRecylerListener.onClickAtAddToCart(String.valueOf(dishId), addCount);
            }
        });

        // Above 1 this lowers the total and reports it with the dish's cart id. At 1 the card goes back to
        // the add button with quantity 0, as the list's row does, and the listener is asked to
        // delete. Below 1 nothing happens.
        txtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int addCount = model.getAdd_quantity_in_cart();
                String currentCartId = String.valueOf(model.getCart_id());
                // For example, a quantity of 3 becomes 2 and onClickAtEditCart receives the cart
                // id, 2 and the dish id.
                if (addCount > 1) {
                    model.setAdd_quantity_in_cart(--addCount);
                    txt_Quantity.setText(String.valueOf(addCount));
                    notifyDataSetChanged();
                    mapListRecylerListener.onClickAtEditCart(currentCartId, addCount, dishId);
                } else if (addCount == 1) {
                    Util.showLog("count in delete", addCount + " " + currentCartId);
                    model.setIs_already_added_into_cart(false);
                    model.setAdd_quantity_in_cart(0);
                    ll_CartQuantity.setVisibility(View.GONE);
                    btn_AddCart.setVisibility(View.VISIBLE);
                    // The second argument is the number of dishes in the pager, not a quantity.
                    mapListRecylerListener.onClickAtDeleteCart(currentCartId, getCount(), dishId);
                }
            }
        });

        // First add: the quantity is set to 1 and the flag to true, the stepper replaces the
        // button, and 1 is reported.
        btn_AddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setAdd_quantity_in_cart(1);
                model.setIs_already_added_into_cart(true);
                ll_CartQuantity.setVisibility(View.VISIBLE);
                btn_AddCart.setVisibility(View.GONE);
                txt_Quantity.setText("1");
                notifyDataSetChanged();
                model.getAdd_quantity_in_cart();
                mapListRecylerListener.onClickAtAddToCart(String.valueOf(dishId), 1);
            }
        });

        // ViewPager expects instantiateItem to attach the page view itself before returning it as
        // the key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager can call this again for a page that is already current, and the check keeps
        // the marker from being updated each time.
        if (object == primaryItem) {
            return;
        }
        primaryItem = object;
        // The position comes from the ViewPager, so the list must still have an entry at that
        // index.
        final DishByCategoryModel.ResponseBean.DataBean model = dishList.get(position);
        chefLat = model.getChef_lat();
        chefLng = model.getChef_lon();
        Log.e("chef lat lng: ","" +chefLat+" "+chefLng);
        //pass the chef location to the listener so the map marker gets updated
        mapListRecylerListener.updateMarker(      chefLat, chefLng);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the card that instantiateItem added; the list entry itself is left unchanged.
        container.removeView((LinearLayout) object);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_AddCart:
                dishList.get(getCount()).setAdd_quantity_in_cart(1);
                dishList.get(getCount()).setIs_already_added_into_cart(true);
                notifyDataSetChanged();
                dishList.get(getCount()).getAdd_quantity_in_cart();
                mapListRecylerListener.onClickAtAddToCart(String.valueOf(dishId), 1);
                break;

            case R.id.txt_add:
                int addCountClick = dishList.get(getCount()).getAdd_quantity_in_cart();;
                dishList.get(getCount()).setAdd_quantity_in_cart(++addCountClick);
                notifyDataSetChanged();
                mapListRecylerListener.onClickAtAddToCart(String.valueOf(dishId), addCountClick);
                break;
            case R.id.txt_minus:
                int addCountMinus = dishList.get(getCount()).getAdd_quantity_in_cart();;
                if (addCountMinus > 1){
                    dishList.get(getCount()).setAdd_quantity_in_cart(--addCountMinus);
                    notifyDataSetChanged();
                    mapListRecylerListener.onClickAtEditCart(cartId, addCountMinus, dishId);
                }
                else if (addCountMinus == 1){
                    Util.showLog("count in delete", addCountMinus + " " + cartId);
                    mapListRecylerListener.onClickAtDeleteCart(cartId, getCount(), dishId);
                }

                break;
        }
    }

    /**
     * The host implements this to act on card clicks and page changes; onClickAtRemove is never
     * called by this adapter.
     */
    public interface MapListRecylerListener {
        void onClickAtRemove(String dishId,int position);
        void onClickAtAddToCart(String dishId,int addCount);
        void onClickAtEditCart(String cartId,int addCount,int dishId);
        void onClickAtDeleteCart(String cartId,int addCount,int dishId);
        void onClickAtDish(String dishId,int positionInMapList);
        void onClickAtFav(String dishId, Boolean isFav);
        void updateMarker(String lat, String lon);
    }

}
