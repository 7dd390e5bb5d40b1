/*
 * Operations the order-detail screen calls: start a fetch, and detach when destroyed.
 */
package com.talredex.ui.Cheffragments.orderDetailSec;

public interface OrderDetailPresenter {

    void getOrderDetailList(String userId, String orderId, String notificationId);

    void onDestroy();

}
