/*
 * Shows the tracking state of one order. init reads the user id from preferences and the order id
 * from the arguments, then, when Util reports a connection, getTrackOrderData posts both to
 * trackOrderViaJson. The Retrofit callback runs later and fills the screen: status 1 puts the
 * order status in the text view and flattens every chef's dishes into dishList for the
 * RecyclerView, while status 0 shows the server message instead. The host activity must be a
 * HomeActivity that implements IOperateOnToolbar, since both casts are made without checks.
 */
package com.talredex.ui.foodiefragments.foodieTrackOrderSec;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.TrackOrderModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.TrackOrderAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Track order screen, opened from the order history with the "order_id" argument. It shows the
 * order status and the dishes of every chef in the order.
 */
public class TrackOrderFragment extends BaseFragment {
    private IOperateOnToolbar toolbarCallback;
    private CustomTextView txt_orderStatus;
    private RecyclerView rv_trackOrder;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * Read from preferences; it is 0 when no user_id was stored.
     */
    private int userId;
    /**
     * Null when the fragment was opened without an order_id argument; it is still put into the
     * request as is.
     */
    private String orderId;
    /**
     * The adapter is given this same list, so its contents are cleared and refilled rather than
     * the list being replaced.
     */
    private List<TrackOrderModel.ResponseBean.DataBean.ChefBean.DishesBean> dishList = new ArrayList<>();
    /**
     * Request body, rebuilt on every call to getTrackOrderData.
     */
    Map<String, String> data;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_track_order;
    }

    @Override
    protected void findView() {
        txt_orderStatus = (CustomTextView) findViewByIds(R.id.txt_orderStatus);
        rv_trackOrder = (RecyclerView) findViewByIds(R.id.rv_trackOrder);
        // Kept for init, which relies on findView having run first.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle("Track Order");
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        // ll_Category is a static field of HomeActivity, while the other three header views are
        // reached through the current activity instance.
        HomeActivity.ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("order_id")) {
            orderId = bundle.getString("order_id");
        }
        // Without a connection no request is made, so neither a status nor any rows are shown.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            getTrackOrderData();
        }
    }

    private void getTrackOrderData() {
        data = new HashMap<>();
        data.put("user_id", String.valueOf(userId));
        data.put("order_id", orderId);
        displayLoadingDialog(false);

        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<TrackOrderModel> call = restApis.trackOrderViaJson(data);
        call.enqueue(new Callback<TrackOrderModel>() {
            @Override
            public void onResponse(Call<TrackOrderModel> call, Response<TrackOrderModel> response) {
                // Dismissed first so the dialog closes on every path, including a null body or an
                // exception below.
                dismissLoadingDialog();
                // Any exception during handling, for example a null data or chef list, is printed
                // and the screen stays as it was.
                try {
                    if (response.body() != null) {
                        TrackOrderModel.ResponseBean responseBean = response.body().getResponse();
                        // String.valueOf turns the status into text whatever its type, so 1
                        // becomes "1"; a value other than 0 or 1 changes nothing on screen.
                        String status = String.valueOf(responseBean.getStatus());
                        Util.showLog("track order response is", responseBean.getMessage());
                        if (status.equals("0")) {
                            // The server message takes the place of the status; no rows are shown.
                            txt_orderStatus.setText(responseBean.getMessage());
                        } else if (status.equals("1")) {
                            TrackOrderModel.ResponseBean.DataBean dataBean = responseBean.getData();
                            txt_orderStatus.setText(dataBean.getOrder_status());
                            // Dishes of every chef go into one list.
                            dishList.clear();
                            for (TrackOrderModel.ResponseBean.DataBean.ChefBean chefBean : dataBean.getChef()) {
                                dishList.addAll(chefBean.getDishes());
                            }
                            setAdapter();
                        }
                    } else {
                        // A null body, which Retrofit gives for a non-success status code, gets
                        // the generic connection message.
                        Toast.makeText(getActivity(), Util.errorUnableToConnectServer(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TrackOrderModel> call, Throwable t) {
                Util.showLog("onFailure..", t.toString());
                dismissLoadingDialog();
                // A timeout gets its own message; every other failure gets the generic one.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(getActivity(), "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), Util.errorUnableToConnectServer(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setAdapter() {
        // A new layout manager and adapter are set on each call, and the adapter shows dishList as
        // it was filled above.
        rv_trackOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_trackOrder.setAdapter(new TrackOrderAdapter(getActivity(), dishList));
    }
}
