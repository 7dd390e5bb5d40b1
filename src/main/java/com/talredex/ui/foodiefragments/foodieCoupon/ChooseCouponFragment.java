/*
 * Lets the user pick one coupon from a server list and pass it back to the cart screen. init reads
 * the user id from shared preferences and asks CouponPresenterImpl for coupons. The presenter
 * answers through sendCouponListToHome, which clears every check flag and installs a
 * ChooseCouponAdapter, or through onError, which replaces the list with a message. Checkbox clicks
 * reach onClickAtCoupon, which stores or clears the selected id and code. Apply hands these to
 * NewAddCartFragment.onCouponSelect and pops back, while Cancel pops back without them.
 * onDestroyView detaches the presenter so that late replies do not reach this view.
 */
package com.talredex.ui.foodiefragments.foodieCoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.GetCouponForUserModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.List;

public class ChooseCouponFragment extends BaseFragment implements CouponListView, ChooseCouponAdapter.CouponRecylerListener {

    private RecyclerView rv_coupon;
    private IOperateOnToolbar toolbarCallback;
    private CouponPresenter presenter;
    private int userId;
    private ChooseCouponAdapter chooseCouponAdapter;
    private CustomTextView txt_NoDataFound, txt_apply, txt_cancel;
    /**
     * couponId and couponCode mirror the adapter's checked row; null means no coupon is selected.
     */
    private String couponId, couponCode, userType;

    private CustomSharePrefManager customSharePrefManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void findView() {
        rv_coupon = (RecyclerView) findViewByIds(R.id.rv_coupon);
        txt_NoDataFound = (CustomTextView) findViewByIds(R.id.txt_NoDataFound);
        txt_NoDataFound.setVisibility(View.GONE);
        txt_cancel = (CustomTextView) findViewByIds(R.id.txt_cancel);
        txt_apply = (CustomTextView) findViewByIds(R.id.txt_apply);
        toolbarCallback = (IOperateOnToolbar) getActivity();
        // The presenter gets this fragment as its view, so interactor results come back through
        // the CouponListView methods below.
        presenter = new CouponPresenterImpl(this);
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.coupon_title));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");

        getCouponList();

        // setOnClickListener(this) only compiles if the fragment is a View.OnClickListener, which
        // it must get through BaseFragment; both buttons are handled in onClick below.
        txt_apply.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
    }


    private void getCouponList() {
        // Closes any loading dialog that is still open; showProgress opens it again once the
        // interactor starts the request.
        dismissLoadingDialog();
        // When this check fails no request is sent, and the list stays empty without an error
        // message.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getCouponListData(String.valueOf(userId));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_apply:

                // Both stay null until the first checkbox click. A click holds that row's id and
                // code; a second click on the same row clears them again.
                if(couponId != null && couponCode != null){

                    // onCouponSelect is read as a static field of NewAddCartFragment, so the cart
                    // screen must have set it before Apply is pressed, or this call throws a
                    // NullPointerException.
                    NewAddCartFragment.onCouponSelect.onCouponSelect(couponId, couponCode);
                    // The pop runs at once, returning to the screen below this one on the back
                    // stack.
                    getFragmentManager().popBackStackImmediate();
                }else {
                    // With nothing selected the screen stays open and shows an error dialog
                    // through the static base activity reference.
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_coupon);
                }
                break;
            case R.id.txt_cancel:
                couponId = "";
                getFragmentManager().popBackStackImmediate();
                break;
        }
    }




    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_choose_coupon;
    }


    @Override
    public void onAddEditSuccess() {

    }

    @Override
    public void showProgress() {
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void sendCouponListToHome(List<GetCouponForUserModel.ResponseBean.DataBean> couponList) {

        // Every flag is reset so that the adapter starts with no row checked, which matches the
        // null couponId and couponCode.
        for(int i=0;i<couponList.size();i++){
            couponList.get(i).setIscheck(false);
        }

        // A GridLayoutManager with span count 1 lays the coupons out as a single column.
        rv_coupon.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        chooseCouponAdapter = new ChooseCouponAdapter(getActivity(), couponList, this);
        rv_coupon.setAdapter(chooseCouponAdapter);

    }

    @Override
    public void toastShow(String msg) {
        if (msg != null)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        // A status-0 reply shows the server message in place of the coupon list.
        txt_NoDataFound.setText(message);
        txt_NoDataFound.setVisibility(View.VISIBLE);
        rv_coupon.setVisibility(View.GONE);
    }

    @Override
    public void resultDeleteCoupon(String status) {

    }

    @Override
    public void onClickAtCoupon(String couponID, String couponCode, int position) {
        // For example, clicks on id "7" and then "9" store "9", because the adapter has already
        // unchecked row 7 and only the new id is compared.
        if (couponID != null && couponID.equals(this.couponId)) {
            this.couponId = null;
            this.couponCode = null;
        } else {
            this.couponId = couponID;
            this.couponCode = couponCode;
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling the presenter's view reference makes its forwarders drop any network reply that
        // arrives after the view is gone.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
