/*
 * Wraps one private SharedPreferences file named by PREF_NAME, so every instance, from any screen,
 * reads and writes the same data. Scalars go straight into the preferences. Lists are turned into
 * JSON by the shared Gson, stored as Strings, and read back with a TypeToken that carries the
 * element type.
 */
package com.talredex.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UserProfileModel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Local key/value store of the app. Lists are kept as Gson JSON. Absent keys give null, 0 or
 * false.
 */
public class CustomSharePrefManager {

    private static final String PREF_NAME = "talredex_pref";

    private SharedPreferences sharedPreferences;
    private Gson gson = new Gson();

    public CustomSharePrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setStringPref(String key, String value) {
        // commit writes synchronously before it returns, so a value set here can be read at once
        // through any instance.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getStringPref(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setIntPref(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public int getIntPref(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setBooleanPref(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBooleanPref(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setGuestDishList(String key, List<DishByCategoryModel.ResponseBean.DataBean> list) {
        setList(key, list);
    }

    public List<DishByCategoryModel.ResponseBean.DataBean> getGuestDishList(String key) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds DataBean objects
        // rather than generic maps.
        return getList(key, new TypeToken<List<DishByCategoryModel.ResponseBean.DataBean>>() {
        }.getType());
    }

    // Chef and user profiles are both saved under "profile_list", so each type gets its own
    // stored key and one never overwrites or misreads the other.

    public void setProfileListValue(String key, List<ProfileModel.ResponseBean.DataBean> list) {
        // With key "profile_list" the stored key is "chef_profile_list"; the user variant below
        // gives "user_profile_list".
        setList("chef_" + key, list);
    }

    public List<ProfileModel.ResponseBean.DataBean> getProfileListValue(String key) {
        return getList("chef_" + key, new TypeToken<List<ProfileModel.ResponseBean.DataBean>>() {
        }.getType());
    }

    public void setUserProfileList(String key, List<UserProfileModel.ResponseBean.DataBean> list) {
        setList("user_" + key, list);
    }

    public List<UserProfileModel.ResponseBean.DataBean> getUserProfileList(String key) {
        return getList("user_" + key, new TypeToken<List<UserProfileModel.ResponseBean.DataBean>>() {
        }.getType());
    }

    public void clear() {
        // Removes every key, the prefixed lists included.
        sharedPreferences.edit().clear().commit();
    }

    private void setList(String key, List<?> list) {
        // A null list is stored as the text "null" and an empty one as "[]".
        sharedPreferences.edit().putString(key, gson.toJson(list)).commit();
    }

    private <T> List<T> getList(String key, Type type) {
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        // Reading "null" back gives null and "[]" gives an empty list, so callers must handle both
        // null and empty.
        return gson.fromJson(json, type);
    }
}
