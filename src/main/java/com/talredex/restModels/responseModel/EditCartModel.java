package com.talredex.restModels.responseModel;

/**
 * Same reply shape as AddToCartModel.
 */
public class EditCartModel extends AddToCartModel {
}
