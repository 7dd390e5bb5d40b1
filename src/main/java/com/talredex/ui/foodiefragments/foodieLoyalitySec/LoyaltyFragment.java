/*
 * Shows a loyalty point total taken from the stored profile list and lets the user open order
 * history. init depends on findView having run first, since it uses the three text views and the
 * toolbar callback that findView sets. init sets up the toolbar and header, reads user_type from
 * the arguments, loads the profile list from shared preferences and writes the points into both
 * text views. A click on the order-history text replaces the content of R.id.frame with an
 * OrderHistoryFragment and passes the same user_type on to it.
 */
package com.talredex.ui.foodiefragments.foodieLoyalitySec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyFragment extends BaseFragment {

    /**
     * Set from getActivity() in findView, so the hosting activity must implement IOperateOnToolbar
     * or the cast throws ClassCastException.
     */
    private IOperateOnToolbar toolbarCallback;
    private CustomTextView txt_points, txt_GainLoyPoint, txt_OrderHistory;
    /**
     * userType stays null when the fragment has no arguments, and that null is then passed on to
     * the order history fragment.
     */
    String userType, loyPoint;
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList = new ArrayList<UserProfileModel.ResponseBean.DataBean>();
    private CustomSharePrefManager customSharePrefManager;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_loyalty;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    protected void findView() {
        txt_points = (CustomTextView) findViewByIds(R.id.txt_points);
        txt_GainLoyPoint = (CustomTextView) findViewByIds(R.id.txt_GainLoyPoint);
        txt_OrderHistory = (CustomTextView) findViewByIds(R.id.txt_OrderHistory);
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_loyality_point));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart,null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        // user_type is read only when arguments exist; otherwise userType keeps its null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userType = bundle.getString("user_type");
        }

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        // Replaces the empty list created at the field with the list stored under the profile_list
        // key.
        userProDataList = customSharePrefManager.getUserProfileList("profile_list");

        // With an empty list, both text views keep their layout text and loyPoint stays null.
        if (userProDataList.size() > 0) {
            for (int i = 0; i < userProDataList.size(); i++) {
                // Each pass overwrites the same two views, so with several profiles only the last
                // one's points stay on screen; for example, entries with 10 and then 25 points
                // leave "25" showing.
                loyPoint = String.valueOf(userProDataList.get(i).getLoyalty_point());

                txt_points.setText(loyPoint);
                String st_youGain = getResources().getString(R.string.st_you_gain);
                String st_lp = getResources().getString(R.string.st_loy_point);
                // The label is built as the you-gain string, a space, the points, a space and the
                // loyalty-point string.
                txt_GainLoyPoint.setText(st_youGain + " " + loyPoint + " " + st_lp);
            }
        }
        // The fragment itself is the click listener, so the click is handled by onClick below.
        txt_OrderHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only txt_OrderHistory is handled; a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.txt_OrderHistory:
                Fragment fragment = new OrderHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_type", userType);
                fragment.setArguments(bundle);
                setFragments(R.id.frame, fragment, false);
                break;
        }
    }
}
