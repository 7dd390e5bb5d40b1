/*
 * Pairs a dish id with a quantity, both kept as strings, with no response wrapper around them.
 */
package com.talredex.restModels.responseModel;

public class CartDataModel {

    private String dishId;
    private String quantity;

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
