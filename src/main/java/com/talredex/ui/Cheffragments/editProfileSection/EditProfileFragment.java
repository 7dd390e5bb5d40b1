/*
 * Shows the chef's edit-profile screen and sends the edited data to an EditProfilePresenter. On
 * start it fills the About text, avatar, delivery spinner and miles from the first profile stored
 * in shared preferences. It also keeps the non-editable fields it received in the fragment
 * arguments. A picture can be taken with the camera or picked from the gallery, and its local path
 * replaces the stored avatar URL in the upload. Pressing Update validates the input and calls the
 * presenter. A successful edit comes back through navigateToHome, which saves the new picture and
 * name and switches to the dashboard.
 */
package com.talredex.ui.Cheffragments.editProfileSection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomSpinner;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.EditProfileModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.ui.Cheffragments.dashboardSection.DashboardFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment extends BaseFragment implements
		EditProfileView {

	private CircleImageView img_profile;
	private CustomButton btn_update, btn_cancel;
	private CustomEditText et_TagLine, et_About, et_delMiles;
	private ProgressBar progressBar1;
	private CustomTextView txt_Browse, txt_file, txt_delMile;
	private CustomSpinner sp_Delivery, sp_Cook;
	private View view_DelMile;
	private int count = 0;
	/**
	 * Request codes that onActivityResult uses to tell a camera result (0) from a gallery result
	 * (1).
	 */
	private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
	private CustomSharePrefManager customSharePrefManager;
	private EditProfilePresenter presenter;
	private IOperateOnToolbar toolbarCallback;
	/**
	 * Most of these come from the fragment arguments and are passed to the presenter unchanged.
	 * They stay null when no arguments were supplied.
	 */
	private String fname, lname, email, contact, sDate, streetAdd, city, state,
			minOrder, delStatus, oftenCook, foodPic, openFrom, openTo,
			daysOfWeek, country, pinCode,
			password, conPass, cookTime, cookExp, affRestaurant, userChoosenTask;

	/**
	 * selprofileImg is the local file path of a newly chosen picture, and avatar is the picture
	 * URL from the stored profile. Update requires at least one of them.
	 */
	private String selprofileImg, avatar;
	private LinearLayout ll_ThrdLay;
	private Uri uri;
    private int userId;
	private List<ProfileModel.ResponseBean.DataBean> profileDataList =new ArrayList<>();

	public EditProfileFragment() {
		// Required empty public constructor
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getLayoutResourceView() {
		return R.layout.fragment_edit_profile;
	}

	@Override
	protected void findView() {
		view_DelMile = (View) findViewByIds(R.id.view_DelMile);
		progressBar1 = (ProgressBar) findViewByIds(R.id.progressBar1);
		txt_Browse = (CustomTextView) findViewByIds(R.id.txt_Browse);
		txt_file = (CustomTextView) findViewByIds(R.id.txt_file);
		
		txt_delMile = (CustomTextView) findViewByIds(R.id.txt_delMile);

		sp_Delivery = (CustomSpinner) findViewByIds(R.id.sp_Delivery);
		sp_Cook = (CustomSpinner) findViewByIds(R.id.sp_Cook);
		et_TagLine = (CustomEditText) findViewByIds(R.id.et_TagLine);
		et_About = (CustomEditText) findViewByIds(R.id.et_About);
		et_delMiles = (CustomEditText) findViewByIds(R.id.et_delMiles);

		img_profile = (CircleImageView) findViewByIds(R.id.img_profile);

		btn_update = (CustomButton) findViewByIds(R.id.btn_Update);
		btn_cancel = (CustomButton) findViewByIds(R.id.btn_Cancel);
        
		// Assumes the host activity implements IOperateOnToolbar; otherwise this cast throws.
		toolbarCallback = (IOperateOnToolbar) getActivity();

		
	}

	@Override
	protected void init() {
		toolbarCallback.setToolbarTitle(getResources().getString(
				R.string.nav_edit_profile));
		toolbarCallback.hideThrdLastImgDrawable();
		toolbarCallback.changeLastImgRes(R.mipmap.history, null);
        // The preference manager must exist before getProfileSerializableData reads the stored
        // profile list.
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");

		// The spinner adapters must be set before the stored profile is applied, because getIndex
		// looks up the delivery status among the spinner's items.
		getSpinnerSelectedItem();
		getProfileSerializableData();
		
        if (getArguments() != null) {
            fname = getArguments().getString("first_name");
            lname = getArguments().getString("last_name");
            contact = getArguments().getString("contact");
            streetAdd = getArguments().getString("street_address");
            city = getArguments().getString("city");
            email = getArguments().getString("email");
            pinCode = getArguments().getString("pincode");
            country = getArguments().getString("country");
            state = getArguments().getString("state");
            minOrder = getArguments().getString("min_order");
            sDate = getArguments().getString("start_date");
            foodPic = getArguments().getString("food_picture");
            openFrom = getArguments().getString("opening_from");
            openTo = getArguments().getString("opening_to");
            daysOfWeek = getArguments().getString("days_of_week");
        }

		presenter = new EditProfilePresenterImpl(this);
		txt_Browse.setOnClickListener(this);
		btn_update.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		
		// A Spinner keeps a single item-selected listener, so this one replaces the delivery
		// listener installed in getSpinnerSelectedItem. From here on, choosing position 1 shows
		// the miles label, input and divider, and any other position hides them.
		sp_Delivery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    @Override
		    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

		        if(position==1) {
		        	txt_delMile.setVisibility(View.VISIBLE);
		        	et_delMiles.setVisibility(View.VISIBLE);
		        	view_DelMile.setVisibility(View.VISIBLE);
		        }else{
		        	txt_delMile.setVisibility(View.GONE);
		        	et_delMiles.setVisibility(View.GONE);
		        	view_DelMile.setVisibility(View.GONE);
		        }
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
	}

	
	/**
	 * Only the first stored profile entry is used. When the stored list is empty, no field is
	 * filled.
	 */
	private void getProfileSerializableData() {
		profileDataList.clear();
		profileDataList=customSharePrefManager.getProfileListValue("profile_list");
		if(profileDataList.size()>0)
		{
			ProfileModel.ResponseBean.DataBean dataBean=profileDataList.get(0);
			et_About.setText(dataBean.getDescription());

			avatar = dataBean.getPicture();
			Util.showLog("pro image is",avatar);
			if(avatar!=null) {
				Util.showLog("pro image is..",avatar);
				txt_file.setVisibility(View.GONE);
				img_profile.setVisibility(View.VISIBLE);
				// The view is resized to fit the image, and the default guest image is shown while
				// loading and on failure. Both callbacks hide progressBar1, so the spinner stops
				// whether the load works or not.
				Picasso
						.with(getActivity())
						.load(avatar)
						.fit()
						.error(R.mipmap.guest_user)
						.placeholder(R.mipmap.guest_user)
						.into(img_profile, new Callback() {

							@Override
							public void onSuccess() {
								progressBar1.setVisibility(View.GONE);
							}

							@Override
							public void onError() {
								progressBar1.setVisibility(View.GONE);
							}

						});
			}
			delStatus = dataBean.getDelivery_status();

            Util.showLog("delStatus res is",delStatus);
			// A missing status gives -1, and a status that matches no spinner item gives 0.
			int myInteger = getIndex(sp_Delivery,delStatus);
            Util.showLog("delStatus res is",String.valueOf(myInteger));

			sp_Delivery.setSelection(myInteger);
			et_delMiles.setText(dataBean.getDelivery_miles());

        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_Cancel:
			// Cancel simply returns to the previous fragment on the back stack, with nothing
			// saved.
			getFragmentManager().popBackStackImmediate();
			break;

		case R.id.txt_Browse:
			selectImage();
			break;

		case R.id.btn_Update:
			setSignUpPostData();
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
	public void navigateToHome(EditProfileModel.ResponseBean.DataBean editResponseModel) {

		// The new picture and first name are saved and pushed to the home screen's header before
		// the dashboard replaces this fragment.
		customSharePrefManager.setStringPref("picture",editResponseModel.getPicture());
		customSharePrefManager.setStringPref("first_name",editResponseModel.getFirst_name());
		HomeActivity.chefBasicInfoListener.setProfileImgAndName(editResponseModel.getPicture(), editResponseModel.getFirst_name());
		setFragments(R.id.frame, new DashboardFragment(),false);
	}

	@Override
	public void toastShow(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Runs only when Util reports an internet connection. After that it needs an existing avatar
	 * or a newly chosen image, and a non-zero stored user id.
	 */
	private void setSignUpPostData() {
		if (Util.isInterentAvaliable(getActivity(), true)) {

			if(avatar==null && avatar==null && selprofileImg==null){
				BaseActivity.baseAppCompatActivity.displayErrorDialog(
						R.string.app_name, R.string.enter_profile_image);
				return;
			}

			String aboutTxt = et_About.getText().toString();
			et_TagLine.getText().toString();
			String delStatusTxt = sp_Delivery.getSelectedItem().toString();
			String milesTxt = et_delMiles.getText().toString();
			if(userId!=0) {
				String userIdTxt = String.valueOf(userId);
				// Position 1 of the delivery spinner requires a miles value accepted by
				// Util.validateMiles; otherwise the call is skipped. Any other position sends an
				// empty miles string.
				if (sp_Delivery.getSelectedItemPosition() == 1) {
					if (Util.validateMiles(milesTxt)) {
						presenter.editProfileData(userIdTxt, fname, lname, email, contact, selprofileImg, streetAdd, minOrder, sDate, daysOfWeek, foodPic, openFrom, openTo, aboutTxt, city, country, state, delStatusTxt, milesTxt);
					}
				} else {
					presenter.editProfileData(userIdTxt, fname, lname, email, contact, selprofileImg, streetAdd, minOrder, sDate, daysOfWeek, foodPic, openFrom, openTo, aboutTxt, city, country, state, delStatusTxt, "");
				}
			}else{
				// A stored user id of 0 is treated as not logged in.
				Toast.makeText(getActivity(),"Please Login First",Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Turns a content URI into a file path. When the query gives no cursor, the URI's own path is
	 * returned. Otherwise the result is the DATA column of the first row.
	 */
	private String getRealPathFromURIPath(Uri contentURI, Activity activity)
	{
		Cursor cursor = activity.getContentResolver().query(contentURI, null, null,
				null, null);
		if (cursor == null)
		{
			return contentURI.getPath();
		} else
		{
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			return cursor.getString(idx);
		}
	}
	
	/*---------------------------------Selecting Image From Camera or Gallery-------------------------------------------*/
	
		private void selectImage()
		{
			// The click handler below matches these labels by their text, so changing a label here
			// means changing it there too.
			final CharSequence items[] = {"Take Photo", "Choose from Gallery", "Cancel" };
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Add Photo!");

			builder.setItems(items, new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int item)
				{
					if (items[item].equals("Take Photo"))
					{
						// Records which source was chosen; nothing else in this class reads it.
						userChoosenTask = "Take Photo";
						cameraIntent();
					} else if (items[item].equals("Choose from Gallery"))
					{
						userChoosenTask = "Choose from Gallery";
						galleryIntent();
					} else if (items[item].equals("Cancel"))
					{
						dialog.dismiss();
					}
				}
			});

			builder.show();
		}

		private void galleryIntent()
		{
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_PICK);
			// Opens a chooser limited to images; its result comes back tagged with SELECT_FILE.
			startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
		}
		
		private void cameraIntent()
		{
			// Without an output URI, the camera app returns only a small thumbnail bitmap in the
			// "data" extra, which onCaptureImageResult reads.
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_CAMERA);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);

		// Results that are cancelled or failed leave the current image and path untouched. On
		// success, the placeholder text is swapped for the image view before the result is
		// handled.
		if (resultCode == Activity.RESULT_OK)
			{
			txt_file.setVisibility(View.GONE);
			img_profile.setVisibility(View.VISIBLE);


			
			if (requestCode == SELECT_FILE)
				onSelectFromGalleryResult(data);
				else if (requestCode == REQUEST_CAMERA)
					onCaptureImageResult(data);
			}
		}
		
		@SuppressWarnings("deprecation")
		private void onCaptureImageResult(Intent data)
		{
			Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The thumbnail is compressed to JPEG at quality 90 in memory and then written to a
			// new file in the root of external storage.
			thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

			// The file name is the current time in milliseconds plus ".jpg". selprofileImg is set
			// to this path only after the write succeeds.
			File destination = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");
			FileOutputStream fo;
			try
			{
				destination.createNewFile();
				fo = new FileOutputStream(destination);
				fo.write(bytes.toByteArray());
				fo.close();
				selprofileImg = String.valueOf(destination);
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			img_profile.setImageBitmap(thumbnail);
		}
		
		@SuppressWarnings("deprecation")
		private void onSelectFromGalleryResult(Intent data)
		{
			// When no data came back, bm stays null and the preview is cleared.
			Bitmap bm = null;
			if (data != null)
			{
				try
				{
					bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
					uri = data.getData();
					// Set only after the bitmap loads; an IOException leaves the previous path in
					// place.
					selprofileImg = getRealPathFromURIPath(uri, getActivity());

				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			img_profile.setImageBitmap(bm);
		}

		/**
		 * Both spinners start at position 0, shown in the hint colour. This assumes
		 * spinner_low_size_layout gives a TextView as the selected view.
		 */
		private void getSpinnerSelectedItem() {
			ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getActivity(), R.array.sp_del_provided, R.layout.spinner_low_size_layout);
			adapter1.setDropDownViewResource(R.layout.spinner_low_size_layout);
			sp_Delivery.setAdapter(adapter1);
			sp_Delivery.setSelection(0,true);
			View selectedView = sp_Delivery.getSelectedView();
			((TextView) selectedView).setTextColor(getResources().getColor(R.color.txt_color_hint));
			// Cook spinner
			ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(getActivity(), R.array.sp_cook, R.layout.spinner_low_size_layout);
			adapter2.setDropDownViewResource(R.layout.spinner_low_size_layout);
			sp_Cook.setAdapter(adapter2);
			sp_Cook.setSelection(0,true);
			View selectedView1= sp_Cook.getSelectedView();
			((TextView) selectedView1).setTextColor(getResources().getColor(R.color.txt_color_hint));

			sp_Delivery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
										   long id) {
					View selectedView = sp_Delivery.getSelectedView();
					if(selectedView !=null && position == 0) {
						((TextView) selectedView).setTextColor(getResources().getColor(R.color.txt_color_hint));
					}
                    // Keeps delStatus in step with the chosen item until init replaces this
                    // listener.
                    delStatus= sp_Delivery.getSelectedItem().toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});
			sp_Cook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,
										   long id) {
					View selectedView = sp_Cook.getSelectedView();
					if(selectedView !=null && position == 0) {
						((TextView) selectedView).setTextColor(getResources().getColor(R.color.txt_color_hint));
					}
					// Stores the selected cooking-frequency label in oftenCook.
					oftenCook = sp_Cook.getSelectedItem().toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});
		}


	/**
	 * Searches the spinner items for the first label equal to myString, ignoring case. For
	 * example, if position 2 reads "YES" and myString is "yes", it returns 2. It returns -1 for a
	 * null string or an empty spinner, and 0 when nothing matches.
	 */
	private int getIndex(Spinner spinner, String myString)
	{
		if(myString==null || spinner.getCount()==0)
			return -1;

		for (int i=0;i<spinner.getCount();i++){
            Util.showLog("spinr item",spinner.getItemAtPosition(i).toString());
            Util.showLog("search item",myString);
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
				return i;
			}
		}

		return 0;
	}


	@Override
	public void countryResList(CountryListModelNew.ResponseBean.DataBean getFirstCat) {

	}

	@Override
	public void onDestroyView() {
		// The presenter is null if init never ran. Otherwise it is told the view is going away
		// before the fragment's views are torn down.
		if (presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroyView();
	}
}
