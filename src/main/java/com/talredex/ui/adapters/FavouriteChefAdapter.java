/*
 * Lists favourite chefs from FoodieFavChefModel data in a RecyclerView, showing each chef's first
 * name, role, rating and picture. onBindViewHolder fills a row from the chef at its position. It
 * also makes the row's profile area open FoodieChefProfileFragment for that chef, replacing the
 * content of the activity's frame container and adding it to the back stack.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.FoodieFavChefModel;
import com.talredex.ui.foodiefragments.foodieChefProfileSec.FoodieChefProfileFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FavouriteChefAdapter extends RecyclerView.Adapter<FavouriteChefAdapter.ViewHolder> {

    private Context context;
    private List<FoodieFavChefModel.ResponseBean.DataBean> favChefList;
    /**
     * Rebuilt on every bind to hold just the chef bound last, so after any bind it has exactly one
     * element.
     */
    private List<FoodieFavChefModel.ResponseBean.DataBean> sendFavChefList = new ArrayList<FoodieFavChefModel.ResponseBean.DataBean>();

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private FavChefRecylerListener favChefRecylerListener;

    public FavouriteChefAdapter(Context context, List<FoodieFavChefModel.ResponseBean.DataBean> favChefList, FavChefRecylerListener favChefRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.favChefList = favChefList;
        this.favChefRecylerListener = favChefRecylerListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_fav_chef_lay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Declared final so the click handler set below keeps the chef from this bind.
        final FoodieFavChefModel.ResponseBean.DataBean model = favChefList.get(position);
        // Cleared first so the list does not grow with each bind.
        sendFavChefList.clear();
        sendFavChefList.add(model);
        holder.txt_ChefName.setText(model.getFirst_name());
        holder.txt_NoOfShare.setText(model.getRole());
        holder.rbar_Chef.setRating(model.getRating());

        // Picasso shows profile_dummy while the picture loads and also when loading fails, so a
        // missing or broken picture still leaves the dummy in place.
        Picasso.with(context).
                load(model.getPicture()).
                error(R.mipmap.profile_dummy).
                placeholder(R.mipmap.profile_dummy).
                into(holder.img_Chef);

        holder.ll_ChefProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FoodieChefProfileFragment();
                Bundle bundle = new Bundle();
                // The chef id comes from the model captured at bind time, under the key "chef_id"
                // that the profile screen reads from its arguments.
                bundle.putString("chef_id", model.getChef_id());
                // Every chef on this list is a favourite, so the profile starts with the badge.
                bundle.putBoolean("is_fav", true);
                fragment.setArguments(bundle);
                // context must be an AppCompatActivity for this cast. The profile replaces
                // whatever is in R.id.frame and goes on the back stack under its class name, so
                // Back returns to the list.
                FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (favChefList == null ? 0 : favChefList.size());
    }

    public String getItem(int id) {
        return favChefList.indexOf(id) + "";
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface FavChefRecylerListener {
        void onClickAtFav(String chefId);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_ChefName, txt_NoOfShare;
        private CircleImageView img_Chef;
        private ImageView img_fav;
        private LinearLayout ll_ChefProfile;
        private RatingBar rbar_Chef;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_ChefProfile = itemView.findViewById(R.id.ll_ChefProfile);
            txt_ChefName = itemView.findViewById(R.id.txt_ChefName);
            txt_NoOfShare = itemView.findViewById(R.id.txt_NoOfShare);
            rbar_Chef = itemView.findViewById(R.id.rbar_Chef);
            img_Chef = itemView.findViewById(R.id.img_chef);
            img_fav = itemView.findViewById(R.id.img_fav);
        }

        @Override
        public void onClick(View v) {
            // setClickListener is optional; without a listener the click is ignored.
            // getAdapterPosition reports the holder's current position.
            if (mClickListener != null) {
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
