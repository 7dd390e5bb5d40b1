/*
 * Collects the second page of a chef's dish form (pre-order time and type, cuisine, food type,
 * course, gluten and promotion flags) and sends it to an AddDishPresenter, together with the other
 * dish fields read from the fragment's arguments, either as a new dish or as an edit of an
 * existing one. init wires the views, asks the presenter for the cuisine list and fills the fixed
 * spinners from resource arrays. When the arguments hold "original_url", init also prefills the
 * form from the passed dish detail and shows the Edit button in place of Submit. The presenter
 * answers through the AddDishView callbacks: sendCuisineData fills the cuisine spinner and
 * restores the dish's saved cuisine, and navigateToHome replaces the frame with the dashboard.
 * cuisineId is shared state, written by the cuisine callback and by the spinner listener, and read
 * by both send paths.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.restModels.responseModel.TimeSlotModel;
import com.talredex.ui.Cheffragments.dashboardSection.DashboardFragment;
import com.talredex.ui.adapters.CuisineListAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

public class AddDishFragment extends BaseFragment implements AddDishView {
    private CustomSpinner sp_cuisine, sp_FoodType, sp_SelCourse, sp_PreOrderType;
    private RadioButton rb_GlutenYes, rb_GlutenNo, rb_PromoteYes, rb_PromoteNo;
    private CustomButton btn_reset, btn_submit, btn_Edit;
    private CustomEditText et_PreOrder;
    /**
     * glutenStatus is sent as "1" or "0" and promotion as "yes" or "no"; cuisineId starts at "0"
     * and is the cuisine value passed with either request.
     */
    private String glutenStatus, promotion, cuisineId = "0";
    /**
     * These are read from the arguments in init and forwarded unchanged to the presenter; a key
     * missing from the bundle leaves the field null.
     */
    private String dLongDes, shortDes, ingredients, serFromMnth, serToMnth, dayOfWeek, fromTime, toTime;
    private String avatar, dname, suppDName, dPrice, catId, currency;
    private Uri uri;
    private AddDishPresenter presenter;
    private IOperateOnToolbar toolbarCallback;
    /**
     * screenTitle and dishId are set only in edit mode, and onClick uses a non-null dishId to
     * decide whether Reset passes the dish on; userId is the stored user id as text.
     */
    private String screenTitle, dishId, imgOrgUrl, userId;
    /**
     * Cuisine name of the dish being edited, matched by name against the cuisine list once it
     * arrives.
     */
    private String cuisine;
    private int gluStatus, id = 0, count = 0;
    /**
     * Replaced by the presenter's list in sendCuisineData; the cuisine spinner listener looks
     * items up in it by position.
     */
    private List<CuisineModel.ResponseBean.DataBean> cuisineList = new ArrayList<>();
    private List<TimeSlotModel> timeSlotList = new ArrayList<>();
    private List<DishDetailModel.ResponseBean.DataBean> dishDetailList = new ArrayList<>();
    private CustomSharePrefManager customSharePrefManager;


    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_add_dish;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        btn_reset = (CustomButton) findViewByIds(R.id.btn_Reset);
        btn_submit = (CustomButton) findViewByIds(R.id.btn_Submit);
        btn_Edit = (CustomButton) findViewByIds(R.id.btn_Edit);
        et_PreOrder = (CustomEditText) findViewByIds(R.id.et_PreOrder);
        sp_PreOrderType = (CustomSpinner) findViewByIds(R.id.sp_PreOrderType);
        sp_FoodType = (CustomSpinner) findViewByIds(R.id.sp_FoodType);
        sp_SelCourse = (CustomSpinner) findViewByIds(R.id.sp_SelCourse);
        sp_cuisine = (CustomSpinner) findViewByIds(R.id.sp_Cuisine);
        rb_GlutenYes = (RadioButton) findViewByIds(R.id.rb_yes);
        rb_GlutenNo = (RadioButton) findViewByIds(R.id.rb_no);
        rb_PromoteYes = (RadioButton) findViewByIds(R.id.rb_PromoteYes);
        rb_PromoteNo = (RadioButton) findViewByIds(R.id.rb_PromoteNo);
        // The host activity must implement IOperateOnToolbar, or this cast throws.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        // The presenter has to exist before getCuisineListData, which calls it.
        presenter = new AddDishPresenterImpl(this);
        getCuisineListData();
        // Must run before getDishDetailData: getIndex(Spinner, String) searches the adapters
        // attached here, and an empty spinner finds nothing.
        getSpinnerSelectedItem();
        Bundle bundle = getArguments();
        dishDetailList.clear();
        timeSlotList.clear();

        // Edit mode is keyed on "original_url" alone; the dish detail list and title are read from
        // the same bundle.
        if (bundle != null && bundle.containsKey("original_url")) {
            // The list must hold at least one element, because getDishDetailData reads index 0.
            dishDetailList = (List<DishDetailModel.ResponseBean.DataBean>) getArguments().getSerializable("dish_detail_list");
            getDishDetailData();
            imgOrgUrl = getArguments().getString("original_url");
            screenTitle = getArguments().getString("title");
            toolbarCallback.setToolbarTitle(screenTitle);
            btn_submit.setVisibility(View.GONE);
            btn_Edit.setVisibility(View.VISIBLE);

        } else {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_add_dish));
            btn_submit.setVisibility(View.VISIBLE);
            btn_Edit.setVisibility(View.GONE);
        }
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        // The user id is stored as an int and sent as text with add requests.
        id = customSharePrefManager.getIntPref("user_id");
        userId = String.valueOf(id);

        // Read in both modes; getString gives null for a missing key, and those nulls reach the
        // presenter as they are.
        dname = getArguments().getString("dish_name");
        suppDName = getArguments().getString("supporting_dish");
        dPrice = getArguments().getString("price");
        shortDes = getArguments().getString("short_description");
        catId = getArguments().getString("category_id");
        currency = getArguments().getString("currency");
        avatar = getArguments().getString("image");
        dLongDes = getArguments().getString("long_description");
        ingredients = getArguments().getString("ingredients");
        serFromMnth = getArguments().getString("service_start_date");
        serToMnth = getArguments().getString("service_end_date");
        // Replaces the list cleared above with the one from the arguments, which is null if the
        // key is absent; only the add request sends it.
        timeSlotList = (List<TimeSlotModel>) getArguments().getSerializable("time_slot_list");
        fromTime = getArguments().getString("from_time[]");
        toTime = getArguments().getString("to_time[]");
        dayOfWeek = getArguments().getString("days_of_week[]");
        Util.showLog("add dish data", dayOfWeek + " " + fromTime + " " + toTime + " " + serFromMnth + " " + serToMnth);
        Util.showLog("add dish image is", avatar);
        btn_reset.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_Edit.setOnClickListener(this);


    }

    /**
     * Copies the first dish detail into the widgets. Spinner positions are found by a
     * case-insensitive text match, so a value that matches nothing selects position 0. A promotion
     * flag of true checks Yes and false checks No. A gluten status of 0 checks No and any other
     * value checks Yes, so a status of 2 checks Yes.
     */
    private void getDishDetailData() {
        DishDetailModel.ResponseBean.DataBean dataBean = dishDetailList.get(0);
        dishId = String.valueOf(dataBean.getId());
        et_PreOrder.setText(dataBean.getPre_order_time());
        int preOrdetType = getIndex(sp_PreOrderType, dataBean.getPre_order_type());
        sp_PreOrderType.setSelection(preOrdetType);
        int foodType = getIndex(sp_FoodType, dataBean.getFood_type());
        sp_FoodType.setSelection(foodType);
        int setCourse = getIndex(sp_SelCourse, dataBean.getCourse());
        sp_SelCourse.setSelection(setCourse);

        // the cuisine spinner is selected once the cuisine list arrives
        cuisine = dataBean.getCuisines().getCuisine_name();
        Util.showLog("cuisine value", cuisine);
        if (dataBean.isPromotion()) {
            rb_PromoteYes.setChecked(true);
            rb_PromoteNo.setChecked(false);
        } else {
            rb_PromoteYes.setChecked(false);
            rb_PromoteNo.setChecked(true);
        }
        gluStatus = dataBean.getGluten_status();
        if (gluStatus == 0) {
            rb_GlutenYes.setChecked(false);
            rb_GlutenNo.setChecked(true);
        } else {
            rb_GlutenYes.setChecked(true);
            rb_GlutenNo.setChecked(false);
        }
    }


    /**
     * Only asks the presenter for cuisines when Util reports a connection; otherwise
     * sendCuisineData never runs and the cuisine spinner gets no adapter.
     */
    private void getCuisineListData() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getCuisineData();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Reset:
                // Reset goes back to FirstAddDishFragment; in edit mode it passes the dish id and
                // title, while in add mode it sends no arguments.
                Fragment fg1 = new FirstAddDishFragment();
                Bundle bundle1 = new Bundle();
                if (dishId != null) {
                    Util.showLog("dishId", dishId);
                    bundle1.putString("id", dishId);
                    bundle1.putString("title", screenTitle);
                    fg1.setArguments(bundle1);
                }
                setFragments(R.id.frame, fg1, false);
                break;
            case R.id.btn_Submit:
                if (Util.isInterentAvaliable(getActivity(), true)) {
                    // If neither radio button is checked, glutenStatus and promotion keep their
                    // previous values, which are null the first time.
                    if (rb_GlutenYes.isChecked()) {
                        glutenStatus = "1";
                    } else if (rb_GlutenNo.isChecked()) {
                        glutenStatus = "0";
                    }
                    if (rb_PromoteYes.isChecked()) {
                        promotion = "yes";
                    } else if (rb_PromoteNo.isChecked()) {
                        promotion = "no";
                    }


                    String strPreOrdTime = et_PreOrder.getText().toString();
                    String prdOrdTime = sp_PreOrderType.getSelectedItem().toString();
                    String foodType = sp_FoodType.getSelectedItem().toString();
                    String course = sp_SelCourse.getSelectedItem().toString();

                    // The checks run in a fixed order (pre-order time, pre-order type, cuisine,
                    // food type), and only the first failure shows its dialog.
                    if (strPreOrdTime != null && !strPreOrdTime.isEmpty()) {

                        // Position 0 of each spinner is the placeholder shown in hint colour, so
                        // selecting it counts as no choice.
                        if (sp_PreOrderType.getSelectedItemPosition() == 0) {
                            BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_pre_order_type);
                        } else if (sp_cuisine.getSelectedItemPosition() == 0) {
                            BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_cuisine_Id);
                        } else if (sp_FoodType.getSelectedItemPosition() == 0 || foodType.isEmpty()) {
                            BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_food_type);

                        } else {
                            Log.e("from to time: ", fromTime + " " + toTime);
                            // The add request is keyed by userId and is the only one that carries
                            // timeSlotList.
                            presenter.addDishServiceData(userId, dname, suppDName, catId, dPrice, currency, dLongDes, shortDes, ingredients,
                                    serFromMnth, serToMnth, strPreOrdTime, prdOrdTime, cuisineId, "", glutenStatus,
                                    foodType, promotion, course, fromTime, toTime, dayOfWeek, avatar, timeSlotList);
                        }
                    } else {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_pre_Order_time);
                    }
                }
                break;

            case R.id.btn_Edit:
                if (Util.isInterentAvaliable(getActivity(), true)) {
                    if (rb_GlutenYes.isChecked()) {
                        glutenStatus = "1";
                    } else if (rb_GlutenNo.isChecked()) {
                        glutenStatus = "0";
                    }
                    if (rb_PromoteYes.isChecked()) {
                        promotion = "yes";
                    } else if (rb_PromoteNo.isChecked()) {
                        promotion = "no";
                    }


                    String strPreOrdTime = et_PreOrder.getText().toString();
                    String prdOrdTime = sp_PreOrderType.getSelectedItem().toString();
                    String foodType = sp_FoodType.getSelectedItem().toString();
                    String course = sp_SelCourse.getSelectedItem().toString();
                    // Same checks as Submit in a different order, except that the cuisine check
                    // tests cuisineId for null instead of the spinner position.
                    if ((strPreOrdTime.isEmpty() || strPreOrdTime == null)) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_pre_Order_time);
                    } else if (sp_PreOrderType.getSelectedItemPosition() == 0) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_pre_order_type);
                    } else if (cuisineId == null) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_cuisine_Id);
                    } else if (sp_FoodType.getSelectedItemPosition() == 0 || foodType.isEmpty()) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_food_type);
                    } else {
                        Log.e("edit dish data: ", dishId + " " + catId + " " + strPreOrdTime + " " + prdOrdTime + " " + cuisineId + " ");
                        // The edit request is keyed by dishId instead of userId and carries no
                        // time slot list.
                        presenter.editDishServiceData(dishId, dname, suppDName, catId, dPrice, currency, dLongDes, shortDes, ingredients, serFromMnth,
                                serToMnth, strPreOrdTime, prdOrdTime, cuisineId, "", glutenStatus, foodType, promotion, course,
                                fromTime, toTime, dayOfWeek, avatar);
                    }
                }
                break;
            default:
                break;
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
    public void navigateToHome() {
        // Replaces the current content of R.id.frame with a new DashboardFragment.
        setFragments(R.id.frame, new DashboardFragment(), false);
    }

    @Override
    public void sendCuisineData(List<CuisineModel.ResponseBean.DataBean> mCuisineList) {
        // Clearing empties the previously held list object before the field is pointed at the
        // presenter's list.
        cuisineList.clear();
        cuisineList = mCuisineList;

        // A new adapter is built each time cuisine data arrives, which resets the spinner's
        // selection.
        CuisineListAdapter cuisineListAdapter = new CuisineListAdapter(getActivity(), R.layout.spinner_low_size_layout,
                R.id.title, cuisineList);
        sp_cuisine.setAdapter(cuisineListAdapter);
        // cuisine is set only in edit mode, so in add mode the spinner stays on its first item and
        // the listener sets cuisineId from it.
        if (cuisine != null) {
            // getIndex returns the match position minus one, so adding one gives back the list
            // position: a match at index 3 returns 2 and selects 3. With no match or an empty list
            // getIndex returns -1, so position 0 is
            // selected. cuisineId is set to that position here, and the selection listener sets it
            // again from the item's id when the spinner reports the selection.
            int pos = getIndex(cuisineList, cuisine) + 1;
            cuisineId = String.valueOf(pos);
            sp_cuisine.setSelection(pos);
        }
    }

    @Override
    public void sendCategoryData(List<CategoryModel.ResponseBean.DataBean> categoryData) {

    }

    @Override
    public void sendDishDetailData(DishDetailModel.ResponseBean.DataBean dishDetailData, String msg) {

    }

    @Override
    public void toastShow(String str) {
        // Shows the presenter's message as a short toast.
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();

    }

    /**
     * Fills the three fixed spinners from string arrays and gives all four spinners listeners that
     * draw position 0 in hint colour, marking it as a placeholder.
     */
    private void getSpinnerSelectedItem() {
        ArrayAdapter<CharSequence> adapterFoodType = ArrayAdapter.createFromResource(getActivity(), R.array.sp_food_type, R.layout.spinner_low_size_layout);
        adapterFoodType.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_FoodType.setAdapter(adapterFoodType);
        // The two-argument setSelection lays out the spinner at once, so getSelectedView returns a
        // view to recolour; the cast needs the item layout's root to be a TextView, which
        // ArrayAdapter also requires when no text view id is given.
        sp_FoodType.setSelection(0, true);
        View v = sp_FoodType.getSelectedView();
        ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
        ArrayAdapter<CharSequence> adapterPreOrderType = ArrayAdapter.createFromResource(getActivity(), R.array.st_pre_order_type, R.layout.spinner_low_size_layout);
        adapterPreOrderType.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_PreOrderType.setAdapter(adapterPreOrderType);
        sp_PreOrderType.setSelection(0, true);
        View v1 = sp_PreOrderType.getSelectedView();
        ((TextView) v1).setTextColor(getResources().getColor(R.color.txt_color_hint));

        ArrayAdapter<CharSequence> adapterSelCourse = ArrayAdapter.createFromResource(getActivity(), R.array.sp_sel_course, R.layout.spinner_low_size_layout);
        adapterSelCourse.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_SelCourse.setAdapter(adapterSelCourse);
        sp_SelCourse.setSelection(0, true);
        View v2 = sp_SelCourse.getSelectedView();
        ((TextView) v2).setTextColor(getResources().getColor(R.color.txt_color_hint));


        // Besides recolouring the placeholder, this listener maps the selected position to the
        // matching cuisine's id, and does nothing while the list is empty. For example, selecting
        // position 2 sets cuisineId to the id of cuisineList.get(2).
        sp_cuisine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    View v = sp_cuisine.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));

                }
                if (cuisineList != null && cuisineList.size() > 0) {
                    CuisineModel.ResponseBean.DataBean dataBean = cuisineList.get(i);
                    cuisineId = String.valueOf(dataBean.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Only the placeholder is recoloured; the selected text is read later in onClick.
        sp_FoodType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    View v = sp_FoodType.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same placeholder colouring for the pre-order type spinner.
        sp_PreOrderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    View v = sp_PreOrderType.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same placeholder colouring for the course spinner.
        sp_SelCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    View v = sp_SelCourse.getSelectedView();
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Searches cuisine names case-insensitively, and the first match wins. A null name or an empty
     * list returns -1, and so does a match at index 0.
     */
    private int getIndex(List<CuisineModel.ResponseBean.DataBean> myList, String myString) {
        if (myString == null || myList.size() == 0)
            return -1;

        int index = -1;
        for (int i = 0; i < myList.size(); i++) {
            String data = myList.get(i).getCuisine_name();
            Util.showLog("list cuisine values", data);
            if (data.equalsIgnoreCase(myString)) {
                // Paired with the +1 in sendCuisineData, which undoes this offset. A list with no
                // match leaves index at -1.
                index = i - 1;
                Log.d("cuisine id", String.valueOf(i));
                break;
            }

        }

        return index;
    }

    /**
     * Returns the first position whose item text equals myString, ignoring case, so text matching
     * item 2 in any case gives 2. If nothing matches it returns 0, the placeholder. A null string
     * or an empty spinner returns -1.
     */
    private int getIndex(Spinner spinner, String myString) {
        if (myString == null || spinner.getCount() == 0) {
            return -1;
        }

        for (int i = 0; i < spinner.getCount(); i++) {
            Util.showLog("spinr item", spinner.getItemAtPosition(i).toString());

            Util.showLog("search item", myString);
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }

        return 0;
    }
}
