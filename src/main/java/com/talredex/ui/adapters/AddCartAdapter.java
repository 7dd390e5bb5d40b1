/*
 * RecyclerView adapter for cart rows, showing each dish's image, name, quantity, unit price and
 * line total. Tapping plus or minus on a row sends an edit request with the new quantity, or a
 * delete request when the quantity is 1, through Retrofit. After the server reports success, the
 * adapter adjusts a running subtotal and takes the cart count from the server reply. It then
 * reports to AddCartRecylerListener and refreshes the row. The click handler and the async
 * callback share the cart_type and userId fields, and a non-cancelable loading dialog stays up
 * from each request until its callback runs.
 */
package com.talredex.ui.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CartDataModel;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Env;
import com.talredex.utilities.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCartAdapter extends RecyclerView.Adapter<AddCartAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in; quantities are changed on its elements in place,
     * so the caller sees them too.
     */
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dishList;
    private LayoutInflater mInflater;
    private Context context;
    private String cartCount;
    private ProgressDialog mLoadingDialog;
    private AddCartRecylerListener addCartRecylerListener;
    /**
     * Starts as the parsed cartCount, then is overwritten with the server's
     * total_dish_count_in_cart after each successful edit or delete.
     */
    private int count = 0;
    private int totDishsPrice = 0;
    private int totDishQuantity = 0;
    /**
     * Written by the click handler before a request and read later in the response callback to
     * choose whether the price is added or subtracted, so it holds the value from the most recent
     * tap.
     */
    private String cart_type = "add";
    private List<CartDataModel> cartDataList = new ArrayList<>();
    /**
     * Running subtotal, seeded from totalDishesPrice and moved by one dish price per successful
     * change.
     */
    private double subTotPrice;
    private int totQuantity;
    private CustomSharePrefManager customSharePrefManager;
    private String userType;
    /**
     * Set during binding from preferences; the edit and delete requests send whatever value the
     * latest bind stored.
     */
    private int userId;
    private ItemClickListener mClickListener;


    public AddCartAdapter(Context context, List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dishList,
                          String cartCount, double totalDishesPrice, int totalDishQuantity, AddCartRecylerListener addCartRecylerListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dishList = dishList;
        this.cartCount = cartCount;
        this.addCartRecylerListener = addCartRecylerListener;
        this.subTotPrice = totalDishesPrice;
        this.totQuantity = totalDishQuantity;
        // parseInt throws NumberFormatException for any text that is not a plain integer, such as
        // "" or "2.0", so construction fails on such a count.
        this.count = Integer.parseInt(cartCount);
        // The dialog is built on Env.currentActivity, which must already be set. Because it is not
        // cancelable, only the request callbacks close it.
        mLoadingDialog = new ProgressDialog(Env.currentActivity);
        mLoadingDialog.setTitle(R.string.loading);
        mLoadingDialog.setMessage(Env.currentActivity.getString(R.string.please_wait));
        mLoadingDialog.setIndeterminate(true);
        mLoadingDialog.setCancelable(false);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return (dishList == null) ? 0 : dishList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private CustomTextView txt_OrderDet, txt_DishTot, txt_meal, txt_price, txt_minus, txt_add;
        private ImageView img_dish;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_OrderDet = (CustomTextView) itemView.findViewById(R.id.txt_OrderDetail);
            txt_DishTot = (CustomTextView) itemView.findViewById(R.id.txt_DishTot);
            txt_meal = (CustomTextView) itemView.findViewById(R.id.txt_meal);
            txt_price = (CustomTextView) itemView.findViewById(R.id.txt_price);
            txt_minus = (CustomTextView) itemView.findViewById(R.id.txt_minus);
            txt_add = (CustomTextView) itemView.findViewById(R.id.txt_add);
            img_dish = (ImageView) itemView.findViewById(R.id.img_Dish);

            // Both buttons share the onClick below, which tells them apart by view id.
            txt_minus.setOnClickListener(this);
            txt_add.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The cart id and dish id are read for the row's position at the moment of the tap.
            String cartId = String.valueOf(dishList.get(getPosition()).getCart_id());
            String dish_id = dishList.get(getPosition()).getDish_id();

            switch (v.getId()) {

                case R.id.txt_minus:
                    int oldQuantity = dishList.get(getPosition()).getQuantity();
                    // Quantities above 1 are lowered through an edit, and exactly 1 removes the
                    // line. For example, 3 sends "2" and 1 calls deleteCart; zero or less does
                    // nothing.
                    if (oldQuantity > 1) {
                        // This must be set before editCartData, because the async callback reads
                        // it to decide the sign of the subtotal change.
                        cart_type = "minus";
                        editCartData(cartId, getPosition(), String.valueOf(oldQuantity - 1));
                    } else if (oldQuantity == 1) {
                        Util.showLog("count in delete", oldQuantity + " " + cartId);
                        deleteCart(cartId, getPosition());
                    }
                    break;
                case R.id.txt_add:
                    cart_type = "add";
                    int oldQuantityAdd = dishList.get(getPosition()).getQuantity();
                    // The new absolute quantity is sent, not a delta; for example, 3 sends "4".
                    editCartData(cartId, getPosition(), String.valueOf(oldQuantityAdd + 1));
                    break;
            }

        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_add_cart_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView at each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Preferences are read again on every bind, which is how userId gets its value before any
        // request can be sent.
        customSharePrefManager = new CustomSharePrefManager(context);
        userType = customSharePrefManager.getStringPref("login_type");
        userId = customSharePrefManager.getIntPref("user_id");
        CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean dishesDetailBean =
                dishList.get(position);

        Glide.with(context)
                .load(dishesDetailBean.getImage())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_dish);

        // Line total is converted price times quantity; "12.50" with quantity 3 shows "$37.5".
        // parseDouble throws on a null or non-numeric price, and nothing here catches it.
        double dishPrice = Double.parseDouble(dishesDetailBean.getConverted_price());
        double quantityPrice = dishesDetailBean.getQuantity();
        double dishTotPrice = dishPrice * quantityPrice;
        holder.txt_DishTot.setText("$" + String.valueOf(dishTotPrice));
        holder.txt_OrderDet.setText(dishesDetailBean.getDish_name());
        holder.txt_meal.setText(String.valueOf(dishesDetailBean.getQuantity()));
        // The unit price is the server string with "$" prefixed, not reformatted.
        holder.txt_price.setText("$" + dishesDetailBean.getConverted_price());
    }

    // returns the number of dishes as text
    public String getItem(int id) {
        // The id argument is ignored; three rows give "3" for any id.
        return String.valueOf(dishList.size());
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Of these methods, the adapter itself only calls getTotalDishesPrice, after an edit or delete
     * succeeds, with cart type "add", "minus" or "delete".
     */
    public interface AddCartRecylerListener {
        void getTotalDishesPrice(String dishPrice, String totDishCount, String cartType, String category_id, int totalDishCount, int pos, int cartId);

        void onClickAtEditCart(String dish_id, int quantity, int cartId);

        void onClickAtAddToCart(String dish_id, int quantity);

        void onClickAtDeleteCart(String cartId, int position, int cartCount);
    }

    /**
     * Sends the new absolute quantity for one cart line. When Util.isInterentAvaliable returns
     * false, no request is sent and no state changes.
     */
    private void editCartData(String cartId, final int pos, String quantity) {
        if (Util.isInterentAvaliable(context, true)) {
            Map<String, String> postData = new HashMap<>();
            postData.put("user_id", String.valueOf(userId));
            postData.put("cart_id", cartId);
            postData.put("quantity", quantity);

            Log.e("edit cart data: ", postData.toString());
            // Shown before the call is queued; each callback below dismisses it.
            mLoadingDialog.show();
            FoodieRestApis service = FoodieRestApis.retrofit.create(FoodieRestApis.class);
            service.editFromCartDishViaJson(postData).enqueue(new Callback<EditCartModel>() {
                @Override
                public void onResponse(Call<EditCartModel> call, Response<EditCartModel> response) {
                    // Dismissed first, so the dialog closes even if handling the body below
                    // throws.
                    mLoadingDialog.dismiss();
                    try {
                        if (response.body() != null) {
                            EditCartModel.ResponseBean editCartModel = response.body().getResponse();
                            String status = String.valueOf(editCartModel.getStatus());
                            String message = editCartModel.getMessage();

                            Util.showLog("edit from Cart response is", message);
                            // Status is compared as text: "0" shows the server message as a toast,
                            // "1" applies the change, and any other value or a null body leaves
                            // everything unchanged.
                            if (status.equals("0")) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("1")) {
                                double priceDish = Double.parseDouble(dishList.get(pos).getConverted_price());
                                if (cart_type.equalsIgnoreCase("add")) {
                                    // The (int) cast adds only the whole part of the price; 12.50
                                    // turns a subtotal of 40.0 into 52.0.
                                    subTotPrice = subTotPrice + (int) priceDish;
                                } else if (cart_type.equalsIgnoreCase("minus")) {
                                    subTotPrice = subTotPrice - (int) priceDish;
                                }
                                EditCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean = editCartModel.getData().getCart_basic_detail();
                                // The count is taken from the server reply instead of being
                                // changed locally, so it matches the server's total.
                                count = cartBasicDetailBean.getTotal_dish_count_in_cart();

                                String categoryId = dishList.get(pos).getCategory_id();
                                // The listener is told before the local quantity changes. The
                                // fifth argument is the number of rows, not a quantity.
                                addCartRecylerListener.getTotalDishesPrice(String.valueOf(priceDish), String.valueOf(count), cart_type, categoryId, dishList.size(), pos, Integer.parseInt(cartId));
                                // The quantity is stored from the requested string, and
                                // notifyItemChanged rebinds the row so its quantity and line total
                                // refresh.
                                dishList.get(pos).setQuantity(Integer.parseInt(quantity));
                                notifyItemChanged(pos);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply is printed and swallowed; updates
                        // made before the throw stay in place.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EditCartModel> call, Throwable t) {
                    Util.showLog("TAG", "onFailure: " + t.toString());
                    // The dialog is closed on network failure too, so the screen does not stay
                    // blocked.
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();

                }
            });
        }
    }

    /**
     * Removes a cart line whose quantity is 1. On success this method leaves dishList and the row
     * unchanged; the listener receives "delete" with the position and cart id.
     */
    private void deleteCart(String cartId, int pos) {
        if (Util.isInterentAvaliable(context, true)) {
            Map<String, String> postData = new HashMap<>();
            postData.put("user_id", String.valueOf(userId));
            postData.put("cart_id", cartId);
            Log.e("delete cart data: ", postData.toString());

            mLoadingDialog.show();
            FoodieRestApis service = FoodieRestApis.retrofit.create(FoodieRestApis.class);
            service.deleteFromCartDishViaJson(postData).enqueue(new Callback<DeleteCartModel>() {
                @Override
                public void onResponse(Call<DeleteCartModel> call, Response<DeleteCartModel> response) {
                    mLoadingDialog.dismiss();
                    try {
                        if (response.body() != null) {
                            DeleteCartModel.ResponseBean deleteCartModel = response.body().getResponse();
                            String status = String.valueOf(deleteCartModel.getStatus());
                            String message = deleteCartModel.getMessage();

                            Util.showLog("Delete from Cart response is", message);
                            if (status.equals("0")) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("1")) {
                                // The server message is toasted whether the delete succeeded or
                                // not.
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                                double subPrice = Double.parseDouble(dishList.get(pos).getConverted_price());
                                // Subtracts the whole part of one unit price, for example 12 for
                                // "12.50". At quantity 1 this covers the line's whole
                                // contribution.
                                subTotPrice = subTotPrice - (int) subPrice;
                                DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean = deleteCartModel.getData().getCart_basic_detail();
                                count = cartBasicDetailBean.getTotal_dish_count_in_cart();
                                String categoryId = dishList.get(pos).getCategory_id();
                                Log.e("sub pos: ", pos + "");
                                // dishList.size() here still counts the deleted row, because
                                // nothing has been removed from the list.
                                addCartRecylerListener.getTotalDishesPrice(String.valueOf(subPrice), String.valueOf(count), "delete", categoryId, dishList.size(), pos, Integer.parseInt(cartId));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DeleteCartModel> call, Throwable t) {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();
                    Util.showLog("TAG", "onFailure: " + call.toString());
                }
            });
        }
    }

    private void addToCartData(String dishId, int quantity, int pos) {
        // Cleared first so the JSON array holds exactly one entry, for example
        // [{"dish_id":"7","quantity":"2"}].
        cartDataList.clear();
        CartDataModel cartDataModel = new CartDataModel();
        cartDataModel.setDishId(dishId);
        cartDataModel.setQuantity(String.valueOf(quantity));

        cartDataList.add(cartDataModel);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < cartDataList.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                CartDataModel cartModel = cartDataList.get(i);
                obj.put("dish_id", cartModel.getDishId());
                obj.put("quantity", cartModel.getQuantity());

                jsonArray.put(i, obj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String jsonString = jsonArray.toString();
        if (Util.isInterentAvaliable(context, true)) {
            Map<String, String> postData = new HashMap<>();
            postData.put("user_id", String.valueOf(userId));
            // The cart data is sent as one JSON string field alongside the user id and a fixed
            // currency code.
            postData.put("default_currency", "US");
            postData.put("cart_data", jsonString);

            Log.e("add Cart data", postData.toString());
            mLoadingDialog.show();
            FoodieRestApis service = FoodieRestApis.retrofit.create(FoodieRestApis.class);
            service.addToCartDishViaJson(postData).enqueue(new Callback<AddToCartModel>() {
                @Override
                public void onResponse(Call<AddToCartModel> call, Response<AddToCartModel> response) {
                    mLoadingDialog.dismiss();
                    try {
                        if (response.body() != null) {
                            AddToCartModel.ResponseBean addToCartModel = response.body().getResponse();
                            String status = String.valueOf(addToCartModel.getStatus());
                            String message = addToCartModel.getMessage();

                            Util.showLog("Add To Cart response is", message);
                            if (status.equals("0")) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } else if (status.equals("1")) {
                                double priceDish = Double.parseDouble(dishList.get(pos).getConverted_price());
                                Log.e("sub tot price:... ", subTotPrice + " " + priceDish);
                                // Like the edit path, this adds only the whole part of the price
                                // to the subtotal.
                                subTotPrice = subTotPrice + (int) priceDish;
                                Log.e("sub tot price: ", subTotPrice + "" + priceDish);

                                AddToCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean = addToCartModel.getData().getCart_basic_detail();
                                count = cartBasicDetailBean.getTotal_dish_count_in_cart();

                                String categoryId = dishList.get(pos).getCategory_id();
                                int oldQuantity = dishList.get(pos).getQuantity();
                                // After success, the row's quantity rises by one and the row is
                                // rebound.
                                dishList.get(pos).setQuantity(oldQuantity + 1);
                                notifyItemChanged(pos);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddToCartModel> call, Throwable t) {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();
                    Util.showLog("TAG", "onFailure: " + call.toString());
                }
            });
        }
    }
}
