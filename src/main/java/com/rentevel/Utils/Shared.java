/*
 * Reads and writes string values in the private preferences file named rentevel. The setters use
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values. A user is logged in while a user id is stored.
 */
public class Shared {

    private final SharedPreferences preferences;

    public Shared(Context context) {
        preferences = context.getSharedPreferences("rentevel", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // getString's default is null here, so only an absent user_id key counts as logged out.
        return getUserID() != null;
    }

    public String getUserID() {
        return preferences.getString("user_id", null);
    }

    public void setCatID(String catID) {
        preferences.edit().putString("cat_id", catID).apply();
    }

    public void setMainCategoryFilterId(String mainCategoryFilterId) {
        preferences.edit().putString("main_category_filter_id", mainCategoryFilterId).apply();
    }
}
