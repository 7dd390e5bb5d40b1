/*
 * Collects the first part of a dish form and moves it to the next screen. The form holds a name, a
 * second dish name, a price, a short description, a category, a currency and a photo. When Next is
 * tapped the fields are validated, and every value goes in a Bundle to SecAddDishFragment. When
 * the arguments carry both a title and an id, the screen edits an existing dish: init asks the
 * presenter for categories, sendCategoryData installs them and only then requests the dish detail,
 * and sendDishDetailData fills the fields and spinners. The photo comes from the camera or the
 * gallery through startActivityForResult, and avatar holds its file path for the next step.
 */
package com.talredex.ui.Cheffragments.addDishSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.CuisineModel;
import com.talredex.restModels.responseModel.DishDetailModel;
import com.talredex.ui.adapters.CategoryListAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * first Fragment in add dish section
 */

public class FirstAddDishFragment extends BaseFragment implements AddDishView {

    //Edittext field
    private EditText et_DishName, et_OpDishName, et_DishPrice, et_ShortDes;
    //spinner
    private Spinner sp_CatName, sp_Currency;
    //imageview
    private CircleImageView img_dish;
    //Textview
    private TextView txt_Browse, txt_file;

    //Button
    private Button btn_next;

    //Custom sharedpref
    private CustomSharePrefManager customSharePrefManager;
    //UserId of the user
    private int userId;

    //Strings
    private String screenTitle, dishId, catName, currency, price, imgOrgUrl, avatar, imageName, userChoosenTask;
    //Values and data fields
    private int count = 0, REQUEST_CAMERA = 1;
    /**
     * Set when a camera or gallery result comes back and cleared in onResume; sendDishDetailData
     * reads it to choose between drawing the server image and keeping the local thumbnail.
     */
    private Boolean IS_IMAGE_CAPTURED = false;


    //Category List data
    private List<CategoryModel.ResponseBean.DataBean> categoryList = new ArrayList<>();
    //dish detail data
    private List<DishDetailModel.ResponseBean.DataBean> dishDetailList = new ArrayList<>();

    //String value
    private String catIdSel;
    /**
     * Created in init; server calls go through it and their results come back through the
     * AddDishView methods below.
     */
    private AddDishPresenter presenter;
    /**
     * Last bitmap taken from the camera or gallery; sendDishDetailData draws it again when an
     * image was captured.
     */
    private Bitmap thumbnail;
    private Uri uri;
    private IOperateOnToolbar toolbarCallback;


    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_first_add_dish;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        IS_IMAGE_CAPTURED = false;
    }

    @Override
    protected void findView() {
        et_DishName = (EditText) getView().findViewById(R.id.et_DishName);
        et_OpDishName = findViewByIds(R.id.et_OpDishName);
        et_DishPrice = findViewByIds(R.id.et_DishPrice);
        et_ShortDes = findViewByIds(R.id.et_ShortDes);
        sp_CatName = findViewByIds(R.id.sp_CatName);
        sp_Currency = findViewByIds(R.id.sp_Currency);
        img_dish = findViewByIds(R.id.img_dish);
        txt_Browse = findViewByIds(R.id.txt_Browse);
        txt_file = findViewByIds(R.id.txt_file);
        btn_next = findViewByIds(R.id.btn_Next);
        // The host activity must implement IOperateOnToolbar or this cast throws
        // ClassCastException; init uses the callback, so findView has to run before init.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");

        //Api call
        presenter = new AddDishPresenterImpl(this);

        //get category data from server
        getCategoryList();

        // Sets dishId, which sendCategoryData checks before it asks for the dish detail.
        getBundleData();

        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        txt_Browse.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // Installs placeholder adapters and listeners; sendCategoryData later swaps the category
        // adapter for one built from the server list.
        getSpinnerSelectedItem();

    }

    //getBundleData from the dish list
    private void getBundleData() {
        Bundle bundle = getArguments();
        // Edit mode needs both keys; with either one missing the add-dish title is shown and
        // dishId stays null, so no detail is fetched.
        if (bundle != null && bundle.containsKey("title") && bundle.containsKey("id")) {
            screenTitle = bundle.getString("title");
            toolbarCallback.setToolbarTitle(screenTitle);
            dishId = bundle.getString("id");
            Util.showLog("dish id is", dishId);
        } else {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_add_dish));
        }
    }

    //get category data from server
    private void getCategoryList() {
        // When Util.isInterentAvaliable returns false no request is made, so the category spinner
        // keeps its placeholder entries.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getCategoryData();
        }
    }

    //get dish detail data from server
    private void getDishDetailData() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getDishDetail(dishId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_Browse:
                selectImage();
                break;

            case R.id.btn_Next:
                //get data from user
                String pdName = et_DishName.getText().toString();
                String opDishName = et_OpDishName.getText().toString();
                String dishPrice = et_DishPrice.getText().toString();
                String shortDes = et_ShortDes.getText().toString();

                // Spinner text "USD" becomes the code "US"; any other selection, including the
                // placeholder at position 0, becomes "GB". sendDishDetailData maps the codes back
                // the other way.
                String currencyType = sp_Currency.getSelectedItem().toString();
                if (currencyType.equalsIgnoreCase("USD")) {
                    currency = "US";
                } else {
                    currency = "GB";
                }
                //check validation checking

                if (!Util.validateDishName(pdName)) {
                    return;
                } else if (catIdSel == null || sp_CatName.getSelectedItemPosition() == 0) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_cat_id);
                    return;
                } else if (!Util.isValidPrice(dishPrice)) {
                    return;
                } else if (sp_Currency.getSelectedItemPosition() == 0) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_currency);
                    return;
                } else if (avatar == null) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_image);
                } else {
                    SecAddDishFragment secAddDishFragment = new SecAddDishFragment();

                    //pass data to another fragment
                    Bundle bundle = new Bundle();
                    // These three keys are added only after a dish detail has been loaded, so they
                    // are present only in edit mode.
                    if (dishDetailList.size() > 0) {
                        bundle.putSerializable("dish_detail_list", (Serializable) dishDetailList);
                        bundle.putString("original_url", imgOrgUrl);
                        bundle.putString("title", screenTitle);
                    }
                    bundle.putString("dish_name", pdName);
                    bundle.putString("supporting_dish", opDishName);
                    bundle.putString("price", dishPrice);
                    bundle.putString("short_description", shortDes);
                    bundle.putString("category_id", catIdSel);
                    bundle.putString("currency", currency);
                    bundle.putString("image", avatar);

                    secAddDishFragment.setArguments(bundle);
                    addFragments(R.id.frame, secAddDishFragment, true);
                }

                break;
        }
    }

    /**
     * Queries the content resolver for the picked URI; a null cursor falls back to the URI's own
     * path, otherwise the DATA column of the first row is returned as the file path.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String filePath = cursor.getString(idx);
            return filePath;
        }
    }

    //select image for the dish
    private void selectImage() {
        // The listener below compares these labels as text, so a changed label here has to be
        // changed there too.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();
                } else if (items[item].equals("Choose from Gallery")) {
                    userChoosenTask = "Choose from Gallery";
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 0 marks a gallery pick in onActivityResult; the camera uses REQUEST_CAMERA,
        // which is 1.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 0);
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no output URI given, the camera returns only a small bitmap in the "data" extra,
        // which onCaptureImageResult reads.
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the preview, the flag and avatar as they were.
        if (resultCode == Activity.RESULT_OK) {
            IS_IMAGE_CAPTURED = true;
            Util.showLog("is image", "result ok");
            txt_file.setVisibility(View.GONE);
            img_dish.setVisibility(View.VISIBLE);

            if (requestCode == 0)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    //write the captured camera image to a file
    private void onCaptureImageResult(Intent data) {
        IS_IMAGE_CAPTURED = true;
        thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is encoded as JPEG at quality 70 and written to the root of external storage,
        // named by System.currentTimeMillis() plus ".jpg".
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        // avatar holds the absolute path string, which the Next button passes on under "image";
        // write exceptions are only printed.
        avatar = String.valueOf(destination);
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        img_dish.setImageBitmap(thumbnail);
    }

    //read the picked gallery image and its file path
    private void onSelectFromGalleryResult(Intent data) {
        IS_IMAGE_CAPTURED = true;
        thumbnail = null;
        // With no intent data the preview is cleared to a null bitmap and avatar keeps its earlier
        // value.
        if (data != null) {
            try {
                uri = data.getData();
                // avatar gets a filesystem path resolved from the content URI, while the preview
                // bitmap is decoded from that same URI.
                avatar = getRealPathFromURIPath(uri, getActivity());
                thumbnail = MediaStore.Images.Media
                        .getBitmap(
                                getActivity().getContentResolver(),
                                data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        img_dish.setImageBitmap(thumbnail);
    }


    //change the original size of the image to compress image
    public Bitmap CompressResizeImage(Bitmap image) {
        // Scales to the preview's current width and keeps the aspect ratio. For example, a
        // 1000x800 bitmap with a 200-pixel-wide img_dish becomes 200 by floor(800*0.2)=160. The
        // result then goes through a JPEG round trip at quality 100. If img_dish has not been laid
        // out, its width is 0 and createScaledBitmap throws.
        int width = image.getWidth();
        int height = image.getHeight();
        int mWidth = img_dish.getWidth();
        img_dish.getHeight();
        Bitmap bitmapOrg = Bitmap.createScaledBitmap(image, mWidth, (int) Math.floor(height * (((double) mWidth / width))), true);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] data = bos.toByteArray();
        Bitmap xyz = BitmapFactory.decodeByteArray(data, 0, data.length);
        return xyz;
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
    public void sendCategoryData(List<CategoryModel.ResponseBean.DataBean> list) {
        Util.showLog("category list", String.valueOf(list.size()));
        // The old list is cleared and the field then points at the presenter's list, so spinner
        // positions index straight into the server data.
        categoryList.clear();
        categoryList = list;
        Util.showLog(" sec category list", String.valueOf(categoryList.size()));
        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(getActivity(), R.layout.spinner_low_size_layout, R.id.title, categoryList);
        sp_CatName.setAdapter(categoryListAdapter);
        // The detail is requested only after the categories are in place, because
        // sendDishDetailData looks up the category by name in categoryList.
        if (dishId != null) {
            getDishDetailData();
        }
    }

    @Override
    public void sendCuisineData(List<CuisineModel.ResponseBean.DataBean> list) {
    }

    //get detail and set
    @Override
    public void sendDishDetailData(DishDetailModel.ResponseBean.DataBean dataBean, String originalUrl) {
        dishDetailList.clear();
        dishDetailList.add(dataBean);
        imgOrgUrl = originalUrl;
        catName = dataBean.getCategory_name();
        // getIndex returns i-1 for a match at i, so adding 1 selects position i: a match at 3
        // returns 2 and selects 3. No match returns 0 and selects 1, and a null name or empty list
        // returns -1 and selects 0.
        int catNameIndex = getIndex(categoryList, catName);
        catNameIndex = catNameIndex + 1;
        sp_CatName.setSelection(catNameIndex);
        if (dataBean.getCurrency().equalsIgnoreCase("US")) {
            currency = "USD";
        } else {
            currency = "GBP";
        }
        // Here currency holds display text, "USD" or "GBP", matched against the spinner items;
        // when nothing matches, index 0, the placeholder, is selected.
        int currencyIndex = getIndex(sp_Currency, currency);
        sp_Currency.setSelection(currencyIndex);
        et_DishName.setText(dataBean.getDish_name());
        et_OpDishName.setText(dataBean.getSupporting_dish());
        price = String.valueOf(dataBean.getPrice());
        et_DishPrice.setText(price);
        et_ShortDes.setText(dataBean.getShort_description());
        imageName = dataBean.getImage();
        // The image URL is the base URL from the response joined with the dish's image name.
        String removeSlash = imgOrgUrl + imageName;
        // An empty string instead of null lets the Next check pass while the server image is kept.
        avatar = "";
        // A photo picked before the detail arrived is kept on screen instead of being replaced by
        // the server image.
        if (!IS_IMAGE_CAPTURED) {
            Util.showLog("image not captured", "not");
            if (removeSlash != null) {
                txt_file.setVisibility(View.GONE);
                img_dish.setVisibility(View.VISIBLE);
                // Glide shows a half-size thumbnail first, falls back to guest_user on failure,
                // and caches both the source and the resized result on disk.
                Glide.with(getActivity())
                        .load(removeSlash)
                        .thumbnail(0.5f)
                        .crossFade()
                        .error(R.mipmap.guest_user)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_dish);
            } else {
                txt_file.setVisibility(View.VISIBLE);
            }
        } else {
            img_dish.setImageBitmap(thumbnail);
        }
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    //getSpinner selected item
    private void getSpinnerSelectedItem() {
        //spinner Category Name
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.sp_category_name_sel, R.layout.spinner_low_size_layout);
        adapter.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_CatName.setAdapter(adapter);
        // The cast below needs the root of spinner_low_size_layout to be a TextView, or it throws
        // ClassCastException; the selected placeholder is then tinted in the hint colour.
        sp_CatName.setSelection(0, true);
        View v = sp_CatName.getSelectedView();
        ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));

        //spinner category for currency
        ArrayAdapter<CharSequence> currencyAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.sp_sel_currency, R.layout.spinner_low_size_layout);
        currencyAdapter.setDropDownViewResource(R.layout.spinner_low_size_layout);
        sp_Currency.setAdapter(currencyAdapter);
        sp_Currency.setSelection(0, true);
        View currencyView = sp_Currency.getSelectedView();
        ((TextView) currencyView).setTextColor(getResources().getColor(R.color.txt_color_hint));
        sp_CatName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                View v = sp_CatName.getSelectedView();
                // Only position 0 is tinted with the hint colour; other positions keep the
                // layout's own colour.
                if (position == 0) {
                    ((TextView) v).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }

                // While the placeholder adapter is shown, categoryList is empty and catIdSel stays
                // unset; after data arrives, the position indexes categoryList directly.
                if (categoryList != null && categoryList.size() > 0) {
                    CategoryModel.ResponseBean.DataBean dataBean = categoryList.get(position);
                    catIdSel = String.valueOf(dataBean.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // catIdSel becomes "0" here, which is not null, so for this case Next relies on
                // its position test.
                catIdSel = "0";

            }
        });
        sp_Currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                View currencyViewSel = sp_Currency.getSelectedView();
                if (position == 0) {
                    ((TextView) currencyViewSel).setTextColor(getResources().getColor(R.color.txt_color_hint));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //get index of category
    private int getIndex(List<CategoryModel.ResponseBean.DataBean> list, String cat) {
        // Returns -1 for a null name or an empty list, the matching index minus one on the first
        // case-insensitive match, and 0 when nothing matches; the caller adds 1 to the result.
        int index = -1;
        if (cat == null || list.size() == 0) {
            return index;
        } else {
            for (int i = 0; i < list.size(); i++) {
                String catName = list.get(i).getName();
                Util.showLog("list category values", catName);
                if (catName.equalsIgnoreCase(cat)) {
                    index = i;
                    Log.d("cat id", String.valueOf(index));
                    return index = index - 1;
                }
            }
            return index = 0;
        }
    }

    //get index for spinner currency
    private int getIndex(Spinner spinner, String currencyType) {
        // Returns the first position whose text matches case-insensitively, 0 when none matches,
        // and -1 for null text or an empty spinner.
        int index = -1;
        if (currencyType == null || spinner.getCount() == 0) {
            return index;
        } else {
            for (int i = 0; i < spinner.getCount(); i++) {
                Util.showLog("spinr item", spinner.getItemAtPosition(i).toString());
                Util.showLog("search item", currencyType);
                if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(currencyType)) {
                    index = i;
                    return index = i;
                }
            }
            return index = 0;
        }
    }

    @Override
    public void navigateToHome() {

    }
}
