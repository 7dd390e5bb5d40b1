/*
 * Shows the order history screen for two kinds of account, chosen by the saved login_type. A
 * login_type of "User" (compared ignoring case) loads the foodie history by user id, and any other
 * value loads the chef history with the saved email and password. init reads those preferences,
 * builds an OrderHistoryPresenterImpl around this fragment and starts the request, so findView
 * must have run first for the views and the toolbar callback to exist. The presenter later calls
 * the OrderHistoryView methods to fill the list or show an error, and the fragment keeps the
 * completed orders for the show button. Row clicks from the adapter open tracking or detail
 * screens, or send a status change through the same presenter.
 */
package com.talredex.ui.Cheffragments.orderHistorySection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;
import com.talredex.ui.Cheffragments.completeOrderDetailSec.CompleteOrderDetailFragment;
import com.talredex.ui.Cheffragments.orderDetailSec.OrderDetailFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.OrderHistoryAdapter;
import com.talredex.ui.foodiefragments.foodieOrderDetailSec.ViewOrderListFragment;
import com.talredex.ui.foodiefragments.foodieTrackOrderSec.TrackOrderFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragment extends BaseFragment implements OrderHistoryView, OrderHistoryAdapter.OrderHistoryRecyclerListener {

    private OrderHistoryAdapter orderHistoryAdapter;
    private IOperateOnToolbar toolbarCallback;
    private RecyclerView rv_OrderHistory;
    private CustomTextView btn_Show, txt_Status, txt_Track, txt_compOrder, txt_NoDataFound;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * Read from preferences in init; userType decides every user-versus-chef branch in this
     * fragment, and email and password go with the chef history and status-change requests.
     */
    private String userType, email, password;
    private OrderHistoryPresenter presenter;
    /**
     * Completed foodie orders, replaced whole by sendUserCompletedOrder and handed to
     * CompleteOrderDetailFragment under the key "complete_list".
     */
    private List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> completedHisList = new ArrayList<>();
    /**
     * Chef orders whose status was "0", rebuilt as copies in sendChefOrderHistory and handed to
     * CompleteOrderDetailFragment under the key "chef_complete_list".
     */
    private List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> chefCompleteOrderList = new ArrayList<>();
    /**
     * Only sent, converted to a string, with the foodie history request.
     */
    private int userId;

    /**
     * this method is used to inflate the view for a fragment
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * this method is used to find the view by ids
     */
    @Override
    protected void findView() {
        rv_OrderHistory = (RecyclerView) findViewByIds(R.id.rv_OrderHistory);

        btn_Show = (CustomTextView) findViewByIds(R.id.btn_Show);
        txt_Status = (CustomTextView) findViewByIds(R.id.txt_Status);
        txt_Track = (CustomTextView) findViewByIds(R.id.txt_Track);
        txt_compOrder = (CustomTextView) findViewByIds(R.id.txt_compOrder);
        txt_NoDataFound = (CustomTextView) findViewByIds(R.id.txt_NoDataFound);

        // The hosting activity must implement IOperateOnToolbar or this cast throws
        // ClassCastException, and init calls this callback at once.
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    /**
     * this method is used to initialize the views
     */
    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.order_history));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);

        // ll_Category is reached as a static field of HomeActivity and the other header views
        // through a cast of the activity, so this screen assumes HomeActivity hosts it.
        HomeActivity.ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        email = customSharePrefManager.getStringPref("email");
        password = customSharePrefManager.getStringPref("password");
        userType = customSharePrefManager.getStringPref("login_type");

        // Only foodie accounts get the status label and the track column; the last toolbar image
        // is a cart for them and a history icon for chefs.
        if (userType.equalsIgnoreCase("User")) {
            txt_Status.setText(getResources().getString(R.string.st_status));
            txt_Track.setVisibility(View.VISIBLE);
            toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        } else {
            toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        }
        // The presenter must exist before getOrderHistoryData, which calls into it; the results
        // arrive later on the view callbacks below.
        presenter = new OrderHistoryPresenterImpl(this);
        getOrderHistoryData();
        // The show-completed button is handled by onClick below.
        btn_Show.setOnClickListener(this);
    }


    /**
     * this method is used to reflect current layout file
     */

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_order_history;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Show:
                // If the history has not arrived yet, or came back null or empty, a toast is shown
                // instead of opening the detail screen.
                if (userType.equalsIgnoreCase("User")) {
                    if (completedHisList != null && completedHisList.size() > 0) {
                        CompleteOrderDetailFragment completeOrderDetailFragment = new CompleteOrderDetailFragment();
                        Bundle bundle = new Bundle();
                        // The cast succeeds only if the list object is Serializable, as ArrayList
                        // is.
                        bundle.putSerializable("complete_list", (Serializable) completedHisList);
                        completeOrderDetailFragment.setArguments(bundle);
                        setFragments(R.id.frame, completeOrderDetailFragment, true);
                    } else {
                        Toast.makeText(getActivity(), "There are no completed orders to show", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (chefCompleteOrderList != null && chefCompleteOrderList.size() > 0) {
                        CompleteOrderDetailFragment completeOrderDetailFragment = new CompleteOrderDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chef_complete_list", (Serializable) chefCompleteOrderList);
                        completeOrderDetailFragment.setArguments(bundle);
                        setFragments(R.id.frame, completeOrderDetailFragment, true);
                    } else {
                        Toast.makeText(getActivity(), "There are no completed orders to show", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void getOrderHistoryData() {
        // When this check returns false no request is made, so no progress dialog opens and the
        // list stays empty.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            if (userType.equalsIgnoreCase("User")) {
                // The foodie endpoint takes the id as a string, e.g. user id 42 is sent as "42".
                String userIds = String.valueOf(userId);
                presenter.getFoodieOrderHistoryData(userIds);
            } else {
                // Chef history goes out with the saved email and password, which the interactor
                // hands to RestClient.okClient for its HTTP client.
                presenter.callOrderHistoryApi(email, password);
            }
        }
    }

    @Override
    public void showProgress() {
        // Called through the presenter before each history request; status changes do not call it.
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        // Called at the end of every response and failure callback in the interactor, status
        // changes included.
        dismissLoadingDialog();
    }

    @Override
    public void sendUserCompletedOrder(List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> completedHisList) {
        // The field takes the list from the response as it is, so it becomes null when the
        // response had none; onClick checks for that.
        this.completedHisList = completedHisList;
    }

    @Override
    public void sendChefOrderHistory(List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> ordersBeanList) {
        chefCompleteOrderList.clear();
        if (chefCompleteOrderList == null) {
            chefCompleteOrderList = new ArrayList<>();
        }

        // Splits the chef orders by status: "0" orders become completed copies and all others stay
        // in pendingList for the on-screen list. For example, statuses "0", "2", "0" give two
        // completed copies and one pending row.
        List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> pendingList = new ArrayList<>();
        if (ordersBeanList != null && ordersBeanList.size() > 0) {
            for (int i = 0; i < ordersBeanList.size(); i++) {
                ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean ordersBean = ordersBeanList.get(i);
                // This method runs inside the interactor's onResponse try block, so a null status
                // throws there, is caught and printed, and the rest of the list is not handled.
                if (ordersBean.getStatus().equals("0")) {
                    // The copy carries only the id, order number, created time and delivery
                    // fields, and its status becomes the text "completed"; no other field of the
                    // original is copied.
                    ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean complete = new ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean();
                    complete.setId(ordersBean.getId());
                    complete.setOrder_number(ordersBean.getOrder_number());
                    complete.setStatus("completed");
                    complete.setCreated(ordersBean.getCreated());
                    complete.setDelivery_date_time(ordersBean.getDelivery_date_time());
                    complete.setDelivery_type(ordersBean.isDelivery_type());
                    chefCompleteOrderList.add(complete);
                } else {
                    pendingList.add(ordersBeanList.get(i));
                }
            }

            if(pendingList.size()>0){
                // A one-column grid lays the rows out as a plain vertical list.
                rv_OrderHistory.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                /*this is for handling callback on item click*/
                orderHistoryAdapter = new OrderHistoryAdapter(getActivity(), pendingList, this);
                rv_OrderHistory.setAdapter(orderHistoryAdapter);

            }else {
                // When every order is completed the no-data text shows, but the completed button
                // stays visible so those orders can still be opened.
                txt_NoDataFound.setVisibility(View.VISIBLE);
            }

        } else {
            // A null or empty response leaves nothing to show at all, so the completed-orders
            // button and its label are hidden as well.
            txt_NoDataFound.setVisibility(View.VISIBLE);
            btn_Show.setVisibility(View.GONE);
            txt_compOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendOrderHistoryToHome(List<UserOrderHistoryModel.ResponseBean.DataBean.OthersBean> othersList) {
        Util.showLog("order history list size", String.valueOf(othersList != null ? othersList.size() : 0));
        // A null or empty list leaves the screen as it is: no adapter is set and no no-data text
        // is shown here.
        if (othersList != null && othersList.size() > 0) {
            rv_OrderHistory.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            /*this is for handling callback on item click*/
            orderHistoryAdapter = new OrderHistoryAdapter(getActivity(), othersList, userType, this);
            rv_OrderHistory.setAdapter(orderHistoryAdapter);
        }
    }

    @Override
    public void onOrderHistoryError(String message) {
        // Reached when the server answers status "0"; its message replaces the no-data text, and
        // the completed-orders controls are hidden.
        txt_NoDataFound.setText(message);
        txt_NoDataFound.setVisibility(View.VISIBLE);
        btn_Show.setVisibility(View.GONE);
        txt_compOrder.setVisibility(View.GONE);
    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /***********************this methods are used to handle callback from adapter*************************/
    @Override
    public void onClickAtTrackOrder(int orderId) {
        TrackOrderFragment trackOrderFragment = new TrackOrderFragment();
        Bundle bundle = new Bundle();
        // The id travels as a string argument, e.g. 17 becomes "17" under "order_id".
        bundle.putString("order_id", String.valueOf(orderId));
        trackOrderFragment.setArguments(bundle);
        setFragments(R.id.frame, trackOrderFragment, true);
    }

    @Override
    public void onClickAtOrderNo(int orderId) {

        // Foodie accounts open ViewOrderListFragment and chefs open OrderDetailFragment; both get
        // the id under "order_id".
        if (userType.equalsIgnoreCase("User")) {
            ViewOrderListFragment viewOrderListFragment = new ViewOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", String.valueOf(orderId));
            viewOrderListFragment.setArguments(bundle);
            setFragments(R.id.frame, viewOrderListFragment, true);
        } else {
            OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", String.valueOf(orderId));
            orderDetailFragment.setArguments(bundle);
            setFragments(R.id.frame, orderDetailFragment, true);
        }
    }

    @Override
    public void onClickAtOrderStatus(int orderId, int status) {
        Util.showLog("order status is", status + " " + orderId + " " + email);
        // The change goes out with the saved email and password, whatever the userType; a rejected
        // change comes back through toastShow with the server's message.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.changeOrderStatus(email, password, String.valueOf(orderId), String.valueOf(status));
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the view makes responses that arrive after the view is gone be dropped by the
        // presenter; presenter is null if init never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
