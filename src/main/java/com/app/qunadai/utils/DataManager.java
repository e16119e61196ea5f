/*
 * Keeps the logged-in User in a static field and mirrors it as Gson JSON under "data" in the
 * "user" preferences. initUser restores it at startup, and setUser(null) logs out by storing an
 * empty string.
 */
package com.app.qunadai.utils;

import android.content.SharedPreferences;

import com.app.qunadai.AppContext;
import com.app.qunadai.bean.User;
import com.google.gson.Gson;

public class DataManager {
	private static User sUser;

	public static boolean isLogin() {
		return sUser != null;
	}

	public static void setUser(User user) {
		sUser = user;
		saveLocal(sUser);
	}

	public static User getUser() {
		return sUser;
	}

	private static void saveLocal(User data) {
		Gson gson;
		String json;
		if (data != null) {
			gson = new Gson();
			json = gson.toJson(data);
		} else {
			json = "";
		}

		// commit() writes synchronously, so the saved copy is current when setUser returns.
		getPreference().edit().putString("data", json).commit();
	}

	private static SharedPreferences getPreference() {
		SharedPreferences sp = AppContext.getPreferences("user");
		return sp;
	}

	public static void initUser() {
		String json = getPreference().getString("data", "");
		// An empty string means nothing is stored, so sUser is left unchanged.
		if (!"".equals(json)) {
			Gson gson = new Gson();
			sUser = gson.fromJson(json, User.class);
		}
	}

}
