/*
 * Operations the order history fragment asks for; onDestroy detaches the view so later results are
 * dropped.
 */
package com.talredex.ui.Cheffragments.orderHistorySection;

public interface OrderHistoryPresenter {

    void changeOrderStatus(String email, String password, String orderId, String status);

    void onDestroy();

    void callOrderHistoryApi(String email, String password);

    void getFoodieOrderHistoryData(String userId);
}
