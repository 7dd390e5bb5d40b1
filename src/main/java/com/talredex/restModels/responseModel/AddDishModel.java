package com.talredex.restModels.responseModel;

/**
 * Same reply shape as CommonResModel.
 */
public class AddDishModel extends CommonResModel {
}
