package com.talredex.restModels.responseModel;

/**
 * Same reply shape as AddToCartModel.
 */
public class DeleteCartModel extends AddToCartModel {
}
