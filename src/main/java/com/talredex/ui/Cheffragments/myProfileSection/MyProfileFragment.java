/*
 * Shows the signed-in chef's profile and lets the chef change the password, switch delivery status
 * on or off, open the edit screen and mark dishes as favourite. findView must run before init,
 * because init attaches listeners to the views found there. init reads the user id from shared
 * preferences, builds the presenter and asks for the profile. Replies return through the
 * MyProfileView callbacks: sendPostData fills the header, stores the dish and review lists and
 * rebuilds both horizontal lists, and navigateToHome asks for the profile again.
 */
package com.talredex.ui.Cheffragments.myProfileSection;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.ui.Cheffragments.editProfileSection.FirstEditProfileFragment;
import com.talredex.ui.adapters.MyProfileDishDesAdapter;
import com.talredex.ui.adapters.MyProfileUserDesAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyProfileFragment extends BaseFragment implements MyProfileView, MyProfileDishDesAdapter.ChefProfileRecylerListener {

    private CustomTextView txt_address, txt_edit, txt_userName, txt_DesAbtChef;
    private ToggleButton btn_toggle;
    private CustomButton btn_changePass;
    private RatingBar rbar_user;
    private RecyclerView rv_Dishes, rv_userDes;
    /**
     * Taken from the host activity in findView, so the activity must implement IOperateOnToolbar
     * or the cast throws ClassCastException.
     */
    private IOperateOnToolbar toolbarCallback;
    private MyProfilePresenter presenter;
    /**
     * Read from the "user_id" preference in init and sent, as a string, with the profile,
     * delivery-status and favourite requests, and as an int with the password change.
     */
    private int userId;
    private MyProfileDishDesAdapter myProfileAdapter;
    private MyProfileUserDesAdapter myProfileUserDesAdapter;
    private CustomSharePrefManager customSharePrefManager;
    private Dialog dialog;
    /**
     * Value the next toggle tap sends. It starts as "inactive" and is set to the opposite of the
     * server's status on every profile load.
     */
    String status = "inactive";
    private ImageView img_leftArrRec, img_RightArrRec;
    private CircleImageView img_chef;
    private CustomTextView txt_noReview;
    private CustomTextView txt_noDishes;
    private CustomTextView dish_name;
    private String name;
    private String del_status;
    private LinearLayout ll_dishDetail;
    private LinearLayout ll_review;

    /**
     * Holds whatever list getDishes returned in the last sendPostData, and may be null if the
     * server sent none.
     */
    private List<ProfileModel.ResponseBean.DataBean.DishesBean> chefDishList = new ArrayList<>();
    private List<ProfileModel.ResponseBean.DataBean.ReviewsBean> reviewSubList = new ArrayList<>();
    private List<ProfileModel.ResponseBean.DataBean> profileDataList = new ArrayList<>();
    private String avatar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_my_profile;
    }

    @Override
    protected void findView() {

        ll_dishDetail = (LinearLayout) findViewByIds(R.id.ll_dishDetail);
        ll_review = (LinearLayout) findViewByIds(R.id.ll_review);
        txt_address = (CustomTextView) findViewByIds(R.id.txt_address);
        txt_edit = (CustomTextView) findViewByIds(R.id.txt_edit);
        txt_userName = (CustomTextView) findViewByIds(R.id.txt_userName);
        txt_DesAbtChef = (CustomTextView) findViewByIds(R.id.txt_DesAbtChef);
        txt_noReview = (CustomTextView) findViewByIds(R.id.txt_noReview);
        txt_noDishes = (CustomTextView) findViewByIds(R.id.txt_noDishes);
        dish_name = (CustomTextView) findViewByIds(R.id.dish_name);
        img_leftArrRec = (ImageView) findViewByIds(R.id.img_leftArrRec);
        img_RightArrRec = (ImageView) findViewByIds(R.id.img_RightArrRec);
        img_chef = (CircleImageView) findViewByIds(R.id.img_chef);
        btn_changePass = (CustomButton) findViewByIds(R.id.btn_changePass);
        btn_toggle = (ToggleButton) findViewByIds(R.id.btn_toggle);
        rbar_user = (RatingBar) findViewByIds(R.id.rbar_user);
        rv_Dishes = (RecyclerView) findViewByIds(R.id.rv_DishDesList);
        rv_userDes = (RecyclerView) findViewByIds(R.id.rv_UserDesList);

        // The cast runs once per view creation, and init uses the result right away.
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    @Override
    protected void init() {

        toolbarCallback.setToolbarTitle(getResources().getString(R.string.my_profile));
        toolbarCallback.hideThrdLastImgDrawable();

        // Passes null as the second argument, so the toolbar icon changes but nothing is attached
        // here for a tap on it.
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);


        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        Log.e("user id is:", userId + "");
        // The presenter gets this fragment as its view. It is released in onDestroyView.
        presenter = new MyProfilePresenterImpl(this);
        getProfileDataFromServer();

        // The fragment itself handles clicks, and onClick tells the three registered views apart
        // by id.
        btn_changePass.setOnClickListener(this);
        txt_edit.setOnClickListener(this);
        btn_toggle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_changePass:
                showChangePassDialog();
                break;

            case R.id.txt_edit:
                // Swaps the edit-profile fragment into the container with id frame.
                setFragments(R.id.frame, new FirstEditProfileFragment(), true);
                break;
            case R.id.btn_toggle:
                Log.e("status: ", status);
                // Sends the value prepared by the last profile load. For example, after status 1
                // this is "inactive".
                callChefDeliveryStatus(status);
                break;

        }

    }

    private void getProfileDataFromServer() {
        // Nothing is sent when the connectivity check fails. The true argument is passed through
        // to Util.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String id = String.valueOf(userId);
            presenter.PostViewProfileApi(id);
        }
    }

    private void callChefDeliveryStatus(String status) {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String id = String.valueOf(userId);
            presenter.callChefDeliveryStatus(id, status);
        }
    }


    /**
     * A null or empty review list hides the review block and shows the "no review" text. Otherwise
     * a new horizontal adapter is built on each call.
     */
    private void setUserRecAdapter() {
        if (reviewSubList != null && reviewSubList.size() > 0) {
            ll_review.setVisibility(View.VISIBLE);
            txt_noReview.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rv_userDes.setLayoutManager(layoutManager);
            myProfileUserDesAdapter = new MyProfileUserDesAdapter(getActivity(), reviewSubList);
            rv_userDes.setAdapter(myProfileUserDesAdapter);
        } else {
            ll_review.setVisibility(View.GONE);
            txt_noReview.setVisibility(View.VISIBLE);
        }
    }


    private void setDishRecAdapter(String avatar, String first_name) {
        // Always true here. It is handed to the dish adapter unchanged.
        boolean a = true;
        if (chefDishList != null && chefDishList.size() > 0) {
            ll_dishDetail.setVisibility(View.VISIBLE);
            txt_noDishes.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rv_Dishes.setLayoutManager(layoutManager);
            // The adapter gets the chef's avatar and first name along with the dishes, and this
            // fragment as the listener that receives onClickAtFav.
            myProfileAdapter = new MyProfileDishDesAdapter(getActivity(), chefDishList, avatar, first_name, a, this);
            rv_Dishes.setAdapter(myProfileAdapter);
        } else {
            ll_dishDetail.setVisibility(View.GONE);
            txt_noDishes.setVisibility(View.VISIBLE);
        }
    }

    private void showChangePassDialog() {

        // A new dialog is built on each tap and kept in the field so responseChangePass can
        // dismiss it later.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_change_password_lay);

        // The old password is checked here against the value kept under the "password" preference.
        // The interactor rewrites that preference after a successful change.
        final String oldPassword = customSharePrefManager.getStringPref("password");

        final EditText et_OldPass = dialog.findViewById(R.id.et_OldPass);
        final EditText et_NewPass = dialog.findViewById(R.id.et_NewPass);
        final EditText et_ConfirmPass = dialog.findViewById(R.id.et_ConfirmPass);

        final CustomTextView btn_Submit = dialog.findViewById(R.id.btn_Submit);
        CustomTextView btn_Cancel = dialog.findViewById(R.id.btn_Cancel);

        // Runs on both gaining and losing focus. An empty field gives no message, and a non-empty
        // field that does not match the stored password shows the wrong-old-password dialog.
        et_OldPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String oldPass = et_OldPass.getText().toString();
                if (oldPass.length() != 0) {
                    if (!oldPass.equals(oldPassword)) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.wrong_old_pass);
                    }
                }
            }
        });

        // An empty old password shows password_error_msg, and a mismatch shows wrong_old_pass.
        // Only a match reaches the presenter, where the new and confirm values are checked.
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isInterentAvaliable(getActivity(), true)) {

                    String oldPass = et_OldPass.getText().toString();
                    String newPass = et_NewPass.getText().toString();
                    String confPass = et_ConfirmPass.getText().toString();
                    if (oldPass.length() != 0) {
                        if (!oldPass.equals(oldPassword)) {
                            BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.wrong_old_pass);
                        } else {
                            presenter.callChangePassApi(userId, oldPass, newPass, confPass);
                        }
                    } else {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.password_error_msg);
                    }
                }
            }
        });
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void showProgress() {
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Reloads the profile, so the header, toggle and lists reflect the server again.
     */
    @Override
    public void navigateToHome() {
        getProfileDataFromServer();
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseChangePass(String message) {
        // Assumes showChangePassDialog has run, since dialog is null until then.
        dialog.dismiss();
    }

    @Override
    public void sendPostData(ProfileModel.ResponseBean.DataBean data) {
        txt_address.setText(data.getLocation());
        name = data.getFirst_name();
        String user_name = data.getFirst_name();
        txt_userName.setText(data.getFirst_name());
        txt_DesAbtChef.setText(data.getDescription());
        dish_name.setText(data.getFirst_name() + " Dishes");

        // The status is compared as text. A status of 1 gives "1", which shows the active drawable
        // and prepares "inactive" for the next tap; any other value shows the inactive drawable
        // and prepares "active".
        del_status = String.valueOf(data.getStatus());
        Log.e("del status: ", del_status + " " + data.getStatus());
        if (del_status.equalsIgnoreCase("1")) {
            btn_toggle.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.active));
            status = "inactive";
        } else {
            btn_toggle.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.deactive_toggle_w));
            status = "active";
        }
        avatar = data.getPicture();
        // A failed or missing picture falls back to profile_dummy, which also shows while loading.
        Picasso.with(getActivity()).load(avatar).error(R.mipmap.profile_dummy).placeholder(R.mipmap.profile_dummy).into(img_chef);
        // The cast drops the fraction, so a rating of 4.7 shows as 4 stars.
        int rv = (int) data.getRating();
        rbar_user.setRating(rv);

        // The dishes are wrapped in a one-element list, so the loop runs once and chefDishList
        // ends up as the list getDishes returned. Reviews below follow the same pattern.
        List<List<ProfileModel.ResponseBean.DataBean.DishesBean>> all_dishes_list = new ArrayList<>();
        List<ProfileModel.ResponseBean.DataBean.DishesBean> dishessubList;
        all_dishes_list.add(data.getDishes());

        for (int i = 0; i < all_dishes_list.size(); i++) {
            dishessubList = all_dishes_list.get(i);
            chefDishList = dishessubList;
        }
        List<List<ProfileModel.ResponseBean.DataBean.ReviewsBean>> all_reviews_list = new ArrayList<>();
        List<ProfileModel.ResponseBean.DataBean.ReviewsBean> reviewsList;

        all_reviews_list.add(data.getReviews());
        for (int i = 0; i < all_reviews_list.size(); i++) {
            reviewsList = all_reviews_list.get(i);
            reviewSubList = reviewsList;
        }
        // Both lists are rebuilt on every load. The dish adapter gets the avatar and the first
        // name read above.
        setUserRecAdapter();
        setDishRecAdapter(avatar,user_name);
    }

    @Override
    public void onClickAtFav(String dishId) {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            // The fragment's own user id goes in the presenter's first argument.
            presenter.favUnFavDish(String.valueOf(userId), dishId);
        }
    }

    @Override
    public void onDestroyView() {
        // presenter is null if init never ran, so the check avoids a NullPointerException here.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
