/*
 * Keeps one UserBean as a Gson JSON string under a single key in a private preferences file.
 * saveUser overwrites it and getUser parses it back. clearPassword reads the user, blanks the
 * password and writes the bean back.
 */
package com.prironor.main.modulebase.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prironor.main.modulebase.entity.bean.UserBean;

/**
 * 最近登录的用户(含记住的密码), 存于 SharedPreferences
 */
public class SharedPreferencesUser {

    private static final String NAME = "tms_user";
    private static final String KEY_USER = "user";
    /**
     * Eager singleton; it holds no state of its own, since every call reads the preferences
     * through the Context passed in.
     */
    private static final SharedPreferencesUser INSTANCE = new SharedPreferencesUser();

    public static SharedPreferencesUser getInstance() {
        return INSTANCE;
    }

    public void saveUser(Context context, UserBean user) {
        // apply writes to disk asynchronously, and a getUser right after it already sees the new
        // value.
        preferences(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * @return 没有保存过用户时为 null
     */
    public UserBean getUser(Context context) {
        String json = preferences(context).getString(KEY_USER, null);
        // A missing key returns null without calling Gson.
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    /**
     * 不记住密码: 清除保存的密码
     */
    public void clearPassword(Context context) {
        // Does nothing when no user is saved; otherwise every field except the password and its
        // flag is kept.
        UserBean user = getUser(context);
        if (user != null) {
            user.setLoginPassword("");
            user.setSavePassword(false);
            saveUser(context, user);
        }
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
