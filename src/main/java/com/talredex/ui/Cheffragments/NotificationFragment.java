package com.talredex.ui.Cheffragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.ui.Cheffragments.orderDetailSec.OrderDetailFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.NotificationAdapter;
import com.talredex.ui.foodiefragments.foodieOrderDetailSec.ViewOrderListFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements NotificationAdapter.NotificationRecylerListener {
    private RecyclerView rv_Notfication;
    private CustomTextView txt_listNotFound;
    private List<UnReadNotificationModel.ResponseBean.DataBean> notificationList = new ArrayList<>();
    private NotificationAdapter notificationAdapter;
    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;
    Map<String, String> data;
    private int userId;
    private String userType;
    private int not_count;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public NotificationFragment newInstance(List<UnReadNotificationModel.ResponseBean.DataBean> notificationList,int count){
        NotificationFragment notificationFragment=new NotificationFragment();
        Bundle bundle=new Bundle();

        bundle.putSerializable("notification_list", (Serializable) notificationList);
        bundle.putInt("notification_count",count);
        notificationFragment.setArguments(bundle);
        return notificationFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            notificationList.addAll((List) getArguments().getSerializable("notification_list"));
            not_count = getArguments().getInt("notification_count");
        }
    }


    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void findView() {
        rv_Notfication=(RecyclerView)findViewByIds(R.id.rv_notification);
        txt_listNotFound=(CustomTextView)findViewByIds(R.id.txt_listNotFound);
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_notification));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");

        getUnReadNotificationData();

        if(userType.equalsIgnoreCase("Restaurant")){
            toolbarCallback.changeLastImgRes(R.mipmap.history,null);
        }else {
            ((HomeActivity)getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
            ((HomeActivity)getActivity()).img_headerLogo.setVisibility(View.GONE);
            ((HomeActivity)getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

            toolbarCallback.changeLastImgRes(R.mipmap.cart,null);
            toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
            toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        }

    }


    private void getUnReadNotificationData() {
        data = new HashMap<>();
        data.put("user_id",String.valueOf(userId));
        Util.showLog("profile api call","user data" );


        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<UnReadNotificationModel> call = restApis.getUnreadNotificationViaJson(data);
        call.enqueue(new Callback<UnReadNotificationModel>() {
            @Override
            public void onResponse(Call<UnReadNotificationModel> call, Response<UnReadNotificationModel> response) {

                try {
                    if (response.body() != null) {

                        UnReadNotificationModel.ResponseBean responseBean = response.body().getResponse();

                        String responseStatus = String.valueOf(responseBean.getStatus());
                        String responseMessage = "";
                        if(responseBean.getMessage() !=null){
                            responseMessage = responseBean.getMessage();
                        }

                        Util.showLog("unread notification ", response.body().getResponse().toString());

                        if (responseStatus.equals("0")) {
                            rv_Notfication.setVisibility(View.GONE);
                            txt_listNotFound.setVisibility(View.VISIBLE);
                            txt_listNotFound.setText(responseMessage);
                            return;
                        }

                        if (responseStatus.equals("1")) {
                                    notificationList.clear();
                                    not_count = Integer.parseInt(responseBean.getTotal_notification());
                                    notificationList = responseBean.getData();
                                    setAdapter();

                            return;
                        }

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            @Override
            public void onFailure(Call<UnReadNotificationModel> call, Throwable t) {
                Util.showLog("Retrofit failure ", t.toString());
            }
        });



    }

    private void setAdapter() {
        if(not_count == 0){
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_Notfication.setVisibility(View.GONE);
        }else {
            txt_listNotFound.setVisibility(View.GONE);
            rv_Notfication.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rv_Notfication.setLayoutManager(layoutManager);
            notificationAdapter = new NotificationAdapter(getActivity(),notificationList,this);
            rv_Notfication.setAdapter(notificationAdapter);
        }
    }



    @Override
    public void onClickAtNotification(int notificationId, int order_id) {
        readNotification(notificationId,order_id);
    }

    private void readNotification(int notificationId, int order_id) {
        data = new HashMap<>();
        data.put("user_id",String.valueOf(userId));
        data.put("notification_id",String.valueOf(notificationId));

        displayLoadingDialog(false);
        feedbackApiImplementation(notificationId,order_id);
    }


    private void feedbackApiImplementation(int notificationId, int order_id) {

        FoodieRestApis restApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<CommonResModel> call = restApis.readNotificationViaJson(data);
        call.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                dismissLoadingDialog();

                try {
                    if (response.body() != null) {

                        CommonResModel.ResponseBean responseBean = response.body().getResponse();

                        String responseStatus = String.valueOf(responseBean.getStatus());
                        Util.showLog("read notification response is", responseBean.getMessage());

                        if (responseStatus.equals("0")) {
                            return;
                        }

                        if (responseStatus.equals("1")) {
                            ((HomeActivity)getActivity()).getUnreadNotificationCount(String.valueOf(userId));
                            Fragment targetFragment = null;

                            if(userType.equalsIgnoreCase("User")){
                                targetFragment= new ViewOrderListFragment();
                            }else {
                                targetFragment = new OrderDetailFragment();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("notification_id",String.valueOf(notificationId));
                            bundle.putString("order_id",String.valueOf(order_id));
                            targetFragment.setArguments(bundle);
                            setFragments(R.id.frame, targetFragment,true);
                        }

                    } else {
                        Toast.makeText(getActivity(), Util.errorUnableToConnectServer(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {

                Util.showLog("onFailure..", t.toString());

                Toast.makeText(getActivity(), "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
