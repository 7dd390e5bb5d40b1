/*
 * Lists unread notification messages, one text row per DataBean. Tapping a row's message passes
 * its notification id and its order id, parsed from text to int, to the
 * NotificationRecylerListener given to the constructor. When the order id is null, a short toast
 * is shown instead. The stored context is used for that toast, while rows are inflated from the
 * parent's context.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.UnReadNotificationModel;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Held by reference; the adapter reads it but never changes it.
     */
    private List<UnReadNotificationModel.ResponseBean.DataBean> notificationList;
    private ItemClickListener mClickListener;
    private Context context;
    private NotificationRecylerListener notificationRecylerListener;

    public int listSize = 0;

    // data is passed into the constructor
    public NotificationAdapter(Context context, List<UnReadNotificationModel.ResponseBean.DataBean> list, NotificationRecylerListener notificationRecylerListener) {
        this.context = context;
        this.notificationList = list;
        this.notificationRecylerListener = notificationRecylerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from parent.getContext() uses the RecyclerView's themed context, not the
        // stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards the index: a position past the end of the list shows the position number as text
        // instead of throwing.
        if (position < notificationList.size()) {
            UnReadNotificationModel.ResponseBean.DataBean notificationModel = notificationList.get(position);
            holder.txt_NotMsg.setText(notificationModel.getNotification_message());
        } else {
            holder.txt_NotMsg.setText("" + position);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called in that case.
        return notificationList == null ? 0 : notificationList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_NotMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_NotMsg = itemView.findViewById(R.id.txt_NotMsg);
            // The message text view, not the whole row, takes the tap.
            txt_NotMsg.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.txt_NotMsg:
                    // The order id arrives as text: "42" is passed on as 42, null shows the toast,
                    // and non-numeric text would make parseInt throw.
                    if (notificationList.get(getPosition()).getOrder_id() != null) {
                        notificationRecylerListener.onClickAtNotification(notificationList.get(getPosition()).getNotification_id(), Integer.parseInt(notificationList.get(getPosition()).getOrder_id()));
                    } else {
                        Toast.makeText(context, "There is no order Id", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Host callback for a notification tap, given the notification id and the parsed order id.
     */
    public interface NotificationRecylerListener {
        void onClickAtNotification(int notificationId, int orderId);
    }
}
