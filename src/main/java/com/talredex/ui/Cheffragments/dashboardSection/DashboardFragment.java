/*
 * Builds a two-column dashboard grid whose tiles depend on the stored login type: foodie browsing
 * tiles by default, or chef management tiles when the login type is Restaurant. init reads the
 * user id, login type, search location and cart count from preferences, sets up the host toolbar,
 * builds the tiles and asks the presenter for the profile. A profile response rebuilds the tiles
 * so the Active tile shows the server status. Tapping that tile, or using its toggle, sends a new
 * delivery status, and the reply triggers another profile fetch. Other taps open a screen, some
 * after storing a category filter.
 */
package com.talredex.ui.Cheffragments.dashboardSection;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.restModels.responseModel.CategoriesModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.Cheffragments.CouponSection.CouponFragment;
import com.talredex.ui.Cheffragments.addDishSection.FirstAddDishFragment;
import com.talredex.ui.Cheffragments.editProfileSection.FirstEditProfileFragment;
import com.talredex.ui.Cheffragments.myDishesSection.MyDishesFragment;
import com.talredex.ui.Cheffragments.myProfileSection.MyProfileFragment;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.Cheffragments.subscriptionSection.SubScriptionFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.DashCategoryAdapter;
import com.talredex.ui.foodiefragments.foodieHomeSec.FoodieHomeFragment;
import com.talredex.ui.foodiefragments.joinUsSec.JoinUsFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment implements DashboardView, DashCategoryAdapter.ItemClickListener{

    /**
     * Only ll_userUppSec is looked up in findView; it shows for foodies and is hidden for
     * Restaurant logins.
     */
    private LinearLayout ll_userUppSec,ll_MyProfile,ll_EditProfile,ll_AddDish,ll_MyDish,ll_MnthSub,ll_OrderHistory,ll_Coupan;
    private RecyclerView rv_category;
    private IOperateOnToolbar toolbarCallback;
   /**
    * Backing list for the grid adapter; a tile's position in this list equals its index in cat_arr
    * and its id.
    */
   private  ArrayList<CategoriesModel> categoriesModelList;
    /**
     * cat_arr and icon_arr are parallel: entry i of each gives the name and icon of tile i.
     */
    private String[] cat_arr;
    private String userType,cartCount;
    private int[] icon_arr;
    DashCategoryAdapter dashCategoryAdapter;
    private CustomSharePrefManager customSharePrefManager;
    private int userId;
    private ToggleButton btn_toggle;
    /**
     * Delivery status from the last profile response, true only when the status is 1; false until
     * a response arrives.
     */
    private boolean isToggleActive;
    /**
     * Each profile list is cleared before adding, so it holds at most one entry, the latest
     * response.
     */
    private List<ProfileModel.ResponseBean.DataBean> profileDataList=new ArrayList<>();
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList=new ArrayList<>();
    private DashboardPresenter presenter;
    /**
     * Search location read from preferences; the browsing tiles open their screen only when it is
     * non-null.
     */
    private String location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        ll_userUppSec= (LinearLayout) findViewByIds(R.id.ll_userUppSec);
        rv_category= (RecyclerView) findViewByIds(R.id.rv_category);
        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback= (IOperateOnToolbar) getActivity();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected void init() {

        // The toolbar first gets the white-icon foodie look; the Restaurant branch below
        // overwrites these settings.
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.nav_dash));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification_w);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon_w);
        toolbarCallback.setToolbarBackground(true);
        toolbarCallback.setCategoryTitleVisibility(false);
        // init also requires the host to be a HomeActivity, since it reaches that activity's
        // header views directly.
        HomeActivity homeActivity= (HomeActivity) getActivity();
        homeActivity.ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.VISIBLE);
        customSharePrefManager=new CustomSharePrefManager(getActivity());
        userId=customSharePrefManager.getIntPref("user_id");
        userType=customSharePrefManager.getStringPref("login_type");
        location = customSharePrefManager.getStringPref("search");
        // The cart count is stored as an int and handed to the toolbar as text together with the
        // cart icon.
        cartCount=String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));

       toolbarCallback.changeLastImgRes(R.mipmap.cart_w,cartCount);
        // The presenter must exist before getProfileDataFromServer runs, because that method calls
        // it.
        presenter=new DashboardPresenterImpl(this);

        // The request is made before the tile list, cat_arr and adapter are set up below;
        // sendPostToHome uses all three, so its reply must arrive after init completes.
        getProfileDataFromServer();
        ll_userUppSec.setVisibility(View.VISIBLE);
        categoriesModelList=new ArrayList<>();
        cat_arr=getResources().getStringArray(R.array.dash_foodie_category);

        // Foodie icons follow the order of the dash_foodie_category names, so both arrays must
        // line up index by index.
        icon_arr=new int[]{R.mipmap.home_food,R.mipmap.signature_dish,R.mipmap.cut_veg,
                R.mipmap.dishes,R.mipmap.tiffin_service,R.mipmap.party_order,
                R.mipmap.promotion,R.mipmap.join_us};

        String login_type=customSharePrefManager.getStringPref("login_type");
        // Only the Restaurant login type, matched case-insensitively, gets the chef layout; an
        // empty or any other type keeps the foodie tiles.
        if(!TextUtils.isEmpty(login_type)&&login_type.equalsIgnoreCase("Restaurant"))
        {
            ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
            ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
            ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
            // The Restaurant toolbar shows a history icon with no count in place of the cart.
            toolbarCallback.changeLastImgRes(R.mipmap.history,null);
            toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
            toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
            toolbarCallback.setToolbarBackground(false);
            ll_userUppSec.setVisibility(View.GONE);
            // Chef tiles replace the foodie ones, and the eight icons below follow this array's
            // order.
            cat_arr=getResources().getStringArray(R.array.dash_chef_categories);

            icon_arr=new int[]{R.mipmap.profile,R.mipmap.add,R.mipmap.edit,
                    R.mipmap.dishes,R.mipmap.chef_dash_order,
                    R.mipmap.tab_active_pay,R.mipmap.promotion,R.mipmap.tab_active_pay};
             }

        // cat_arr must have no more entries than icon_arr (eight in both branches), or icon_arr[i]
        // throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<cat_arr.length;i++)
        {
            CategoriesModel categoriesModel=new CategoriesModel();
            categoriesModel.name = cat_arr[i];
            categoriesModel.id = i;
            categoriesModel.icon_id = icon_arr[i];
            // Only a tile named like st_active carries a toggle state; here it takes
            // isToggleActive, which is false on first display.
            if(cat_arr[i].equalsIgnoreCase(getActivity().getResources().getString(R.string.st_active)))
                categoriesModel.isActive = isToggleActive;
            categoriesModelList.add(categoriesModel);
        }

        rv_category.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The fragment is passed as the adapter's ItemClickListener; its onItemClick and
        // onToggleClick are implemented below.
        dashCategoryAdapter=new DashCategoryAdapter(getActivity(),categoriesModelList,this);
        rv_category.setAdapter(dashCategoryAdapter);
    }


    /**
     * Requests the profile data of the logged-in user from the server.
     */
    private void getProfileDataFromServer() {
        // Nothing is requested when no connection is available, so the tiles keep the state they
        // were built with.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String user_id = String.valueOf(userId);
            // The user id is sent as text, for example 42 becomes "42", together with the stored
            // login type.
            presenter.callPostApi(user_id, userType);
        }
    }

    /**
     * @param isToggleActive whether the chef's delivery status should be sent as active
     */
    private void callChefDeliveryStatus(boolean isToggleActive) {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String user_id = String.valueOf(userId);
            String delivery_status;
            // true maps to the flag "active" and false to "inactive"; DashboardInteractorImpl
            // posts it under the key flag.
            if (isToggleActive==true) {
                delivery_status = "active";
            } else {
                delivery_status = "inactive";
            }
            Log.e("status value: ",isToggleActive+ delivery_status);
            presenter.callChefDeliveryStatus(user_id, delivery_status);

        }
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
    public void toastShow(String message) {
        Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean data) {
        // Keeps only the newest user profile and stores it under profile_list, the same key that
        // sendPostToHome writes.
        userProDataList.clear();
        userProDataList.add(data);
        customSharePrefManager.setUserProfileList("profile_list",userProDataList);
    }

    @Override
    public void sendPostToHome(ProfileModel.ResponseBean.DataBean data) {
        profileDataList.clear();
        profileDataList.add(data);
        customSharePrefManager.setProfileListValue("profile_list",profileDataList);
        // Status 1 marks the chef as active; any other value, such as 0, counts as inactive.
        int status=data.getStatus();
        Log.e("status",""+status);
        if(status == 1){

            isToggleActive=true;
        }
        else {
            isToggleActive=false;
        }

        // The tile list is refilled in place, as the same object that init handed to the adapter,
        // and the adapter is then notified.
        categoriesModelList.clear();
        if(categoriesModelList==null)
            categoriesModelList=new ArrayList<>();
        // Rebuilds every tile from cat_arr and icon_arr as init does, so ids and icons stay the
        // same and only the Active tile's state changes.
        for (int i=0;i<cat_arr.length;i++)
        {
            CategoriesModel categoriesModel=new CategoriesModel();
            categoriesModel.name = cat_arr[i];
            categoriesModel.id = i;
            categoriesModel.icon_id = icon_arr[i];
            // Without braces this if governs the whole if/else below, so only the st_active tile
            // gets isActive set; the log and the add run for every tile.
            if(cat_arr[i].equalsIgnoreCase(getActivity().getResources().getString(R.string.st_active)))
            if(status == 1){
                categoriesModel.isActive = true;
            }
            else {
                categoriesModel.isActive = false;
            }
            Log.e("status",""+categoriesModel.isActive);
            categoriesModelList.add(categoriesModel);
        }
        dashCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseActiveStatus(String status) {
        // The profile is fetched again whatever the reply, so sendPostToHome rebuilds the Active
        // tile from the status the server now holds; a rejected change is undone this way.
        getProfileDataFromServer();
    }

    @Override
    public void onItemClick(View view, int position) {
        // fragment stays null for the Active tile, for a browse tap with no location, and for a
        // name that matches no string; in those cases no screen opens.
        Fragment fragment = null;
        CategoriesModel categoriesModel = categoriesModelList.get(position);

        // Tiles are matched in this order by their visible name against string resources, ignoring
        // case, and the first match wins; a tile whose array entry differs from its string opens
        // nothing.
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.my_profile)))
         fragment = new MyProfileFragment();
        else
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_edit_profile)))
         fragment = new FirstEditProfileFragment();
        else
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_add_dish)))
            fragment = new FirstAddDishFragment();
        else
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_my_dishes)))
            fragment = new MyDishesFragment();
        else
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_coupon)))
            fragment = new CouponFragment();
        else
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_mnth_subscription)))
            fragment = new SubScriptionFragment();
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.order_history)))
        {
            fragment=new OrderHistoryFragment();
            // Order history receives the login type as its user_type argument.
            Bundle bundle=new Bundle();
            bundle.putString("user_type",userType);
            fragment.setArguments(bundle);
        } else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_active))){

            // The tile flips locally and redraws at once, before the server answers; the reply
            // then triggers a profile refresh.
            categoriesModelList.get(position).isActive = !categoriesModelList.get(position).isActive;

            dashCategoryAdapter.notifyDataSetChanged();

            callChefDeliveryStatus(categoriesModelList.get(position).isActive);
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_home_food))){
            // Each browsing tile stores its own category_id and clears the promotion flag before
            // FoodieHomeFragment opens; the st_home_food tile, for example, stores "2".
            customSharePrefManager.setStringPref("category_id","2");
            // The location is re-read on each tap, so a value saved after init is seen.
            location = customSharePrefManager.getStringPref("search");
            customSharePrefManager.setBooleanPref("promotion",false);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_signature_dish))){
            customSharePrefManager.setStringPref("category_id","1");
            location = customSharePrefManager.getStringPref("search");
            customSharePrefManager.setBooleanPref("promotion",false);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_cut_veg))){
            customSharePrefManager.setStringPref("category_id","5");
            location = customSharePrefManager.getStringPref("search");
            customSharePrefManager.setBooleanPref("promotion",false);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_bakery))){
            customSharePrefManager.setStringPref("category_id","6");
            location = customSharePrefManager.getStringPref("search");
            customSharePrefManager.setBooleanPref("promotion",false);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_tiffin_ser))){
            customSharePrefManager.setStringPref("category_id","4");
            location = customSharePrefManager.getStringPref("search");
            customSharePrefManager.setBooleanPref("promotion",false);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_party_order))){
            customSharePrefManager.setStringPref("category_id","3");
            location = customSharePrefManager.getStringPref("search");
            customSharePrefManager.setBooleanPref("promotion",false);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_promotion))){
            // Promotion sets the category id to empty and sets the promotion flag to true instead.
            customSharePrefManager.setStringPref("category_id","");
            location = customSharePrefManager.getStringPref("search");

            customSharePrefManager.setBooleanPref("promotion",true);
            if(location != null){fragment = new FoodieHomeFragment();}else {
                Toast.makeText(getActivity(), "Plaese, enter a location", Toast.LENGTH_SHORT).show();
            }
        }
        else
        if(categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_join_us)))
            fragment = new JoinUsFragment();

        // A chosen screen replaces the content of R.id.frame through setFragments.
        if(fragment != null){ setFragments(R.id.frame,fragment,true);}

    }

    /**
     * Asks for a search location. The text is saved under search before the check, and an empty
     * entry keeps the dialog open with a toast.
     */
    private void showLocationDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_location_lay);


        final AutoCompleteTextView actxt_loc = (AutoCompleteTextView) dialog.findViewById(R.id.actxt_location);
        ImageView btn_cross=(ImageView)dialog.findViewById(R.id.img_cancel);
        btn_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CustomButton btn_Submit = (CustomButton) dialog.findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location = actxt_loc.getText().toString();
                customSharePrefManager.setStringPref("search",location);
                if(TextUtils.isEmpty(location)){
                    Toast.makeText(getActivity(),"Please, enter search location",Toast.LENGTH_SHORT).show();
                }
                else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onToggleClick(boolean isActive) {
        callChefDeliveryStatus(isActive);
    }
}
