/*
 * Operations the fragment calls; onDestroy detaches the view so later results are dropped.
 */
package com.talredex.ui.Cheffragments.myDishesSection;

public interface MyDishesPresenter {
    void callMyDishesApi(String user_id,String name,String category,String price);

    void deleteDish(String dish_id,String user_id);

    void onDestroy();
}
