/*
 * Stores the signed-in member as JSON under one settings key and rebuilds it from that string on
 * every read. login writes the JSON and then publishes the user through GlobalValues so observers
 * update; logout writes null and publishes null. Each lookup parses the stored string again, so
 * two calls never return the same object, except for the shared guest.
 */
package com.lanlatra.basic.bean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.data.prefs.SharedPrefs;
import com.lanlatra.basic.global.GlobalValues;

/**
 * The signed-in member, kept in the settings. A guest has no current user.
 */
public class User {

    private static final String KEY_CURRENT_USER = "current_user";
    /**
     * GUEST is built by the no-argument constructor, so its id is 0 and its nickname and avatar
     * are null. It is shared by every caller of getInstance and is never written to the settings.
     */
    private static final User GUEST = new User();

    private int id;
    private String nickname;
    private String avatar;

    public User() {
    }

    public User(int id, String nickname, String avatar) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    /**
     * getUserId and getId return the same field.
     */
    public int getUserId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    @Nullable
    public static User getCurrentUser() {
        String json = SharedPrefs.getString(KEY_CURRENT_USER);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    @Nullable
    public static User getCurrent() {
        return getCurrentUser();
    }

    /**
     * The signed-in member, or a guest with id 0.
     */
    public static User getInstance() {
        User user = getCurrentUser();
        return user == null ? GUEST : user;
    }

    public static boolean isLogin() {
        return getCurrentUser() != null;
    }

    public static void login(User user) {
        SharedPrefs.putString(KEY_CURRENT_USER, new Gson().toJson(user));
        GlobalValues.publish(User.class, user);
    }

    public static void logout() {
        SharedPrefs.putString(KEY_CURRENT_USER, null);
        GlobalValues.publish(User.class, null);
    }
}
