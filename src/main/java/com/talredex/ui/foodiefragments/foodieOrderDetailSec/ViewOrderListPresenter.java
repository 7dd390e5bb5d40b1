/*
 * Lets a view request one order's details and signal its own teardown.
 */
package com.talredex.ui.foodiefragments.foodieOrderDetailSec;

public interface ViewOrderListPresenter {
    void viewOrderDetailList(final String userId, final String orderId,final  String notificationId);
    void onDestroy();
}
