/*
 * Lists time slots as editable from/to pairs held in two parallel lists indexed by position, with
 * a minus button on each row that deletes a slot. The row count comes from the from-list alone. A
 * removal edits both lists in place, refreshes the list and then tells the listener which index
 * was removed.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talredex.R;
import com.talredex.custom.CustomEditText;
import com.talredex.restModels.responseModel.TimeSlotModel;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotListAdapter extends BaseAdapter {

    private Context context;
    private List<String> fromTimeList,toTimeList;
    private TimeSlotRecylerListener timeSlotRecylerListener;

    /**
     * Stores only the context: both lists stay null, so getCount returns 0 and no row is drawn.
     */
    public TimeSlotListAdapter(Context context, ArrayList<TimeSlotModel> model) {
        this.context = context;
    }

    public TimeSlotListAdapter(Context context, List<String> fromTimeList, List<String> toTimeList,
                               TimeSlotRecylerListener timeSlotRecylerListener) {
        this.context = context;
        this.fromTimeList = fromTimeList;
        this.toTimeList = toTimeList;
        this.timeSlotRecylerListener = timeSlotRecylerListener;
    }

    @Override
    public int getCount() {
        // toTimeList must be at least as long as fromTimeList, since getView reads both at the
        // same index.
        return (fromTimeList == null) ? 0 : fromTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return fromTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so row views carry no
        // state between binds.
        View rowView = mInflater.inflate(R.layout.adapter_time_slot_lay, null);

        CustomEditText et_FromTime = rowView.findViewById(R.id.et_FromTime);

        CustomEditText et_ToTime = rowView.findViewById(R.id.et_ToTime);

        ImageView minusImage = rowView.findViewById(R.id.minusImg);

        et_FromTime.setText(fromTimeList.get(position));

        et_ToTime.setText(toTimeList.get(position));

        minusImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The lists are the caller's own objects, so the caller sees the removal too. With
                // three slots, tapping minus on row 1 drops index 1 from both lists, two rows
                // redraw and the listener receives 1.
                fromTimeList.remove(position);
                toTimeList.remove(position);
                notifyDataSetChanged();
                timeSlotRecylerListener.onClickAtRemove(position);
            }
        });

        return rowView;
    }

    public interface TimeSlotRecylerListener{

        public void onClickAtRemove(int position);
    }
}
