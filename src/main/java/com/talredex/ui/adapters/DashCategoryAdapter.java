/*
 * Shows a list of CategoriesModel rows in a RecyclerView, each with its name and either an icon or
 * a toggle-style button. onCreateViewHolder inflates a row, and the ViewHolder looks up the row's
 * views and wires the row click. onBindViewHolder then fills those views from the list entry at
 * the bound position. Clicks on a row's ll_whole container go to the ItemClickListener passed to
 * the constructor, along with the holder's position.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CategoriesModel;

import java.util.List;

public class DashCategoryAdapter extends RecyclerView.Adapter<DashCategoryAdapter.ViewHolder> {

    private Context context;
    private List<CategoriesModel> categoryList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public DashCategoryAdapter(Context context, List<CategoriesModel> categoryList, ItemClickListener mClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.categoryList = categoryList;
        this.mClickListener = mClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = mInflater.inflate(R.layout.adapter_dash_category_lay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CategoriesModel model = categoryList.get(position);
        holder.txt_CatItem.setText(model.name);
        // icon_id must be a drawable resource id, since setImageResource loads it straight from
        // the app's resources.
        holder.img_CatIcon.setImageResource(model.icon_id);

        // Only the row whose name equals the st_active string, ignoring case, gets the toggle. Its
        // background is the active or inactive drawable picked by isActive, and the icon is
        // hidden.
        if (model.name.equalsIgnoreCase(context.getResources().getString(R.string.st_active))) {
            if (model.isActive) {
                holder.btn_toggle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.active));
            } else {
                holder.btn_toggle.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.deactive_toggle_w));
            }
            holder.btn_toggle.setVisibility(View.VISIBLE);
            holder.img_CatIcon.setVisibility(View.GONE);
        } else {
            // Both branches set both visibilities because holders are reused: a holder that last
            // showed the active row would otherwise keep its toggle on a plain category.
            holder.btn_toggle.setVisibility(View.GONE);
            holder.img_CatIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return (categoryList == null ? 0 : categoryList.size());
    }

    public String getItem(int id) {
        return categoryList.indexOf(id) + "";
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onToggleClick(boolean isChecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView txt_CatItem;
        ImageView img_CatIcon;
        ToggleButton btn_toggle;
        LinearLayout ll_whole;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_whole = itemView.findViewById(R.id.ll_whole);
            btn_toggle = itemView.findViewById(R.id.btn_toggle);
            txt_CatItem = itemView.findViewById(R.id.txt_CatItem);
            img_CatIcon = itemView.findViewById(R.id.img_CatIcon);

            ll_whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener from the constructor receives the clicked container view and
                    // the holder's current position.
                    mClickListener.onItemClick(v, getPosition());
                }
            });

            btn_toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
