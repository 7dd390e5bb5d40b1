/*
 * Mutable category record with a public name, id, icon id and two flags.
 */
package com.talredex.restModels.responseModel;

public class CategoriesModel
{
    public String name;
    public boolean isActive, isToggle;
    public int id;
    public int icon_id;
}
