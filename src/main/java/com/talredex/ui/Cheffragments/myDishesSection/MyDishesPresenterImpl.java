/*
 * Sits between MyDishesFragment and MyDishesInteractorImpl. It forwards the fragment's requests
 * and passes itself as the listener for every result. Each result callback checks that the view is
 * still attached before forwarding to it, so results arriving after onDestroy are dropped.
 */
package com.talredex.ui.Cheffragments.myDishesSection;

import com.talredex.restModels.responseModel.ChefDishesModel;

import java.util.List;

public class MyDishesPresenterImpl implements MyDishesPresenter, MyDishesInteractor.OnMyDishesFinishedListener {
    private MyDishesView myDishesView;
    private MyDishesInteractor myDishesInteractor;

    public MyDishesPresenterImpl(MyDishesView myDishesView) {
        this.myDishesView = myDishesView;
        // Each presenter creates and owns its own interactor.
        this.myDishesInteractor=new MyDishesInteractorImpl();
    }

    @Override
    public void callMyDishesApi(String user_id,String name,String category,String price) {
        myDishesInteractor.callMyDishesApi(user_id,name,category,price,this);
    }

    @Override
    public void deleteDish(String dish_id, String user_id) {
        myDishesInteractor.deleteDish(dish_id, user_id, this);
    }

    @Override
    public void onDestroy() {
        this.myDishesView=null;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String errorMsg) {
        if(myDishesView!=null){
            myDishesView.onError(errorMsg);
        }
    }

    @Override
    public void showToastMsg(String msg) {
        if(myDishesView!=null){
            myDishesView.toastShow(msg);
        }
    }

    @Override
    public void showProgress() {
        if(myDishesView!=null){
            myDishesView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if(myDishesView!=null){
            myDishesView.hideProgress();
        }
    }

    @Override
    public void sendDishListToHome(List<ChefDishesModel.ResponseBean.DataBean> dishList, String baseurl) {
        if(myDishesView!=null){
            myDishesView.sendDishListToHome(dishList, baseurl);
        }
    }
}
