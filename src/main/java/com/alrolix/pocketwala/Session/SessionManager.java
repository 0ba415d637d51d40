/*
 * Wraps one private SharedPreferences file that holds a login flag, the employee id and the
 * employee name. createLoginSession writes the flag and the id together, and the name is written
 * separately. Every write uses apply, which queues the disk write while later reads in the same
 * process already see the new values.
 */
package com.alrolix.pocketwala.Session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in employee in SharedPreferences, so the login lasts from one start to the next.
 */
public class SessionManager {

    private static final String PREF_NAME = "PocketwalaSession";
    private static final String IS_LOGIN = "IS_LOGIN";
    public static final String KEY_EMP_ID = "EMP_ID";
    public static final String KEY_EMP_NAME = "EMP_NAME";

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String Emp_Id) {
        pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_EMP_ID, Emp_Id).apply();
    }

    public void createSessionforUser_Details(String Emp_Name) {
        pref.edit().putString(KEY_EMP_NAME, Emp_Name).apply();
    }

    /**
     * The map always has both keys; a value that was never stored comes back as null.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_EMP_ID, pref.getString(KEY_EMP_ID, null));
        user.put(KEY_EMP_NAME, pref.getString(KEY_EMP_NAME, null));
        return user;
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
