/*
 * Shows the signed-in chef's dishes in a one-column grid and lets the chef filter them by
 * category, name or price, edit a dish or delete it. init builds a MyDishesPresenterImpl around
 * this fragment and fetches the list at once. Later fetches run when the filter text is submitted
 * or cleared. The presenter calls back through MyDishesView to show progress, the list, an error
 * text or a toast. The three filter checkboxes act as one exclusive choice that decides which
 * request field receives the typed text, and onDestroyView detaches the view from the presenter.
 */
package com.talredex.ui.Cheffragments.myDishesSection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefDishesModel;
import com.talredex.ui.Cheffragments.addDishSection.FirstAddDishFragment;
import com.talredex.ui.adapters.MyDishAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.List;

public class MyDishesFragment extends BaseFragment implements MyDishesView,MyDishAdapter.MyDishRecylerListener {
    private IOperateOnToolbar toolbarCallback;
    private LinearLayout ll_filter;
    private CustomEditText et_filterTxt;
    private CheckBox cb_category, cb_name, cb_price, cb_noFilter;
    private CustomButton btn_Submit;
    private MyDishesPresenter presenter;
    private CustomTextView txt_listNotFound;
    /**
     * Read from shared preferences under "user_id" in init and sent as a string with every list
     * and delete request.
     */
    private int userId;
    private CustomSharePrefManager customSharePrefManager;
    private RecyclerView rv_MyDish;
    private MyDishAdapter myDishAdapter;
    /**
     * Trimmed filter text. It is set only by checkFilterValidation when a filter box is checked,
     * and reset to "" whenever the text is cleared.
     */
    private String search_item;
    /**
     * Request filter values. When a box is checked, getChefDishListData fills one of them and
     * empties the other two; with no box checked they keep their current values.
     */
    private String category="",name="",price="";
    private boolean IS_CHECKED=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog still showing when the fragment comes back to the foreground.
        dismissLoadingDialog();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_my_dishes;
    }

    @Override
    protected void findView() {
        ll_filter = findViewByIds(R.id.ll_filter);
        et_filterTxt = findViewByIds(R.id.et_filterTxt);
        cb_category = findViewByIds(R.id.cb_category);
        cb_name = findViewByIds(R.id.cb_name);
        cb_price = findViewByIds(R.id.cb_price);
        btn_Submit = findViewByIds(R.id.btn_Submit);
        txt_listNotFound = findViewByIds(R.id.txt_listNotFound);
        rv_MyDish = findViewByIds(R.id.rv_MyDish);
        // The host activity has to implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_my_dishes));
        toolbarCallback.changeLastImgRes(R.mipmap.history,null);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        presenter = new MyDishesPresenterImpl(this);
        // The first fetch happens as soon as the presenter exists; the filter strings start out
        // empty.
        getChefDishListData();
        // The fragment itself handles checkbox and Submit clicks in onClick, which keeps at most
        // one filter box checked.
        cb_category.setOnClickListener(this);
        cb_name.setOnClickListener(this);
        cb_price.setOnClickListener(this);
        et_filterTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same validation as the Submit button, and
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkFilterValidation();
                    return true;
                }
                return false;
            }
        });
        et_filterTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("on", charSequence + " ");
                // Typing non-empty text does not filter. Only search or Submit applies it, while
                // clearing the field resets every filter value and reloads the unfiltered list.
                if (charSequence.length() > 0) {
                } else {
                    search_item = "";
                    category = "";
                    name = "";
                    price = "";
                    getChefDishListData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btn_Submit.setOnClickListener(this);
    }

    /**
     * With text present, one filter box must be checked or an error dialog is shown and no request
     * is made. Empty text resets all filters and reloads.
     */
    private void checkFilterValidation() {
        if (et_filterTxt.getText().length() > 0) {
            if ((cb_category.isChecked() == true || cb_name.isChecked() == true || cb_price.isChecked() == true)) {
                search_item = et_filterTxt.getText().toString().trim();
                getChefDishListData();
            } else {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.select_filter_category);
            }
        } else {
            search_item = "";
            category = "";
            name = "";
            price = "";
            getChefDishListData();
        }
    }

    @Override
    public void onClick(View view) {
        // Checking any box unchecks the other two. Unchecking a box leaves all three clear, after
        // which a non-empty search is rejected by checkFilterValidation.
        switch (view.getId()) {
            case R.id.cb_category:
                if (cb_category.isChecked() == true) {
                    cb_name.setChecked(false);
                    cb_price.setChecked(false);
                }
                break;
            case R.id.cb_name:
                if (cb_name.isChecked() == true) {
                    cb_category.setChecked(false);
                    cb_price.setChecked(false);
                }
                break;
            case R.id.cb_price:
                if (cb_price.isChecked() == true) {
                    cb_name.setChecked(false);
                    cb_category.setChecked(false);
                }
                break;
            case R.id.btn_Submit:
                checkFilterValidation();
                break;
        }

    }

    /**
     * Closes any open dialog, then does nothing more if there is no connection. Otherwise it turns
     * the checked box and search_item into the name, category and price filters, checking category
     * first, then name, then price.
     */
    private void getChefDishListData() {
        dismissLoadingDialog();
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String user_id = String.valueOf(userId);
            if (cb_category.isChecked() == true) {
                // Category text becomes a numeric id. It can be the full category name or certain
                // single words of it, compared without regard to case: "tiffin" gives "4" and
                // "Bakery" gives "6", while "Cook" alone matches nothing. Unmatched text is sent
                // as typed.
                if (search_item.equalsIgnoreCase("Signature Dishes") ||
                        search_item.equalsIgnoreCase("Signature") || search_item.equalsIgnoreCase("Dishes")) {
                    category = "1";
                } else if (search_item.equalsIgnoreCase("Home Cook Food") ||
                        search_item.equalsIgnoreCase("Home") || search_item.equalsIgnoreCase("Home Cook") ||
                        search_item.equalsIgnoreCase("Food")) {
                    category = "2";
                } else if (search_item.equalsIgnoreCase("Party Orders") ||
                        search_item.equalsIgnoreCase("Party") ||
                        search_item.equalsIgnoreCase("Orders")) {
                    category = "3";
                } else if (search_item.equalsIgnoreCase("Tiffin Services") ||
                        search_item.equalsIgnoreCase("Tiffin") ||
                        search_item.equalsIgnoreCase("Services")) {
                    category = "4";
                } else if (search_item.equalsIgnoreCase("Cut Vegetables") ||
                        search_item.equalsIgnoreCase("Cut") ||
                        search_item.equalsIgnoreCase("Vegetables") ) {
                    category = "5";
                }else if(search_item.equalsIgnoreCase("Bakery")){
                    category = "6";
                } else {
                    category = search_item;
                }
                name = "";
                price = "";
            } else if (cb_name.isChecked() == true) {
                name = search_item;
                category = "";
                price = "";
            } else if (cb_price.isChecked() == true) {
                price = search_item;
                category = "";
                name = "";
            }
            Log.e("data is: ", name + " " + category + " " + price);
            // category ids: 1-Signature, 2-Home cook, 3-Party Orders, 4-Tiffin Services, 5-Cut Vegetables, 6-Bakery
            presenter.callMyDishesApi(user_id, name, category, price);
        }
    }

    /**
     * Each response gets a new layout manager and adapter, built with this fragment as the
     * edit/remove listener. An empty list hides the grid and shows the not-found text.
     */
    private void setRecAdapter(List<ChefDishesModel.ResponseBean.DataBean> dishList, String baseUrl) {
        if (dishList.size() > 0) {
            rv_MyDish.setVisibility(View.VISIBLE);
            txt_listNotFound.setVisibility(View.GONE);
            rv_MyDish.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            myDishAdapter = new MyDishAdapter(getActivity(), dishList,
                    baseUrl,this);
            rv_MyDish.setAdapter(myDishAdapter);
        } else {
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_MyDish.setVisibility(View.GONE);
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
    public void sendDishListToHome(List<ChefDishesModel.ResponseBean.DataBean> dishList, String baseurl) {
        // The first element is read only after this check, so an empty list never reaches get(0).
        if (!dishList.isEmpty()) {
            Util.showLog("dish id is", String.valueOf(dishList.get(0).getId()));
        }
        setRecAdapter(dishList, baseurl);
    }

    @Override
    public void toastShow(String msg) {
        if (msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String errorMsg) {
        // A server status of "0" ends up here: the grid is hidden and the server's message
        // replaces the not-found text.
        txt_listNotFound.setVisibility(View.VISIBLE);
        rv_MyDish.setVisibility(View.GONE);
        txt_listNotFound.setText(errorMsg);
    }

    @Override
    public void onClickAtEdit(String dish_id, int position) {
        // The add-dish screen is reused for editing. It receives the dish id and title through the
        // "id" and "title" argument keys.
        Fragment addDishFragment = new FirstAddDishFragment();
        Bundle b = new Bundle();
        b.putString("title","Edit Dish");
        b.putString("id",dish_id);
        addDishFragment.setArguments(b);
        setFragments(R.id.frame,addDishFragment,true);
    }

    @Override
    public void onClickAtRemove(String dish_id, int position) {
        // Deletion runs only with a connection. The result comes back only as a toast through
        // toastShow.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            String userIdStr=String.valueOf(userId);
            presenter.deleteDish(dish_id,userIdStr);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter drops its view reference, so callbacks that arrive later are ignored.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
