/*
 * Declares one shared static entry per stored preference, each pairing a storage key with a typed
 * default value. Callers read, write or remove a preference through its entry object and a
 * Context. The entries are constants, so every part of the app reaches the same key and default.
 * clear wipes stored data through SharedPrefsUtils.
 */
package com.live.titi.setting;

import android.content.Context;

import com.live.titi.setting.SettingsEntries.BooleanSettingsEntry;
import com.live.titi.setting.SettingsEntries.FloatSettingsEntry;
import com.live.titi.setting.SettingsEntries.IntegerSettingsEntry;
import com.live.titi.setting.SettingsEntries.LongSettingsEntry;
import com.live.titi.setting.SettingsEntries.StringSettingsEntry;

public class Settings {

	/**
	 * Stored data is found by these key strings, not by the field names, so a string must stay
	 * exactly as written, spelling included, to reach values saved under it earlier.
	 */
	public static final StringSettingsEntry VERSION_NAME = new StringSettingsEntry(
			"versionName", "");
	/**
	 * Both first-launch flags default to true rather than false.
	 */
	public static final BooleanSettingsEntry IS_FIRST_LOGIN = new BooleanSettingsEntry(
			"isFristLogin", true);
	public static final BooleanSettingsEntry IS_FRIST_INSTALL = new BooleanSettingsEntry(
			"isFristInstall", true);
	public static final IntegerSettingsEntry SERVER_VERSION = new IntegerSettingsEntry(
			"serverVersion", 0);

	public static final StringSettingsEntry APP_TOKEN = new StringSettingsEntry(
			"token", "");
	/**
	 * The token time is held as a long with a default of 0.
	 */
	public static final LongSettingsEntry APP_TOKEN_OUTTIME = new LongSettingsEntry(
			"token_outtime", 0l);
	public static final StringSettingsEntry API_TOKEN = new StringSettingsEntry(
			"apiToken", "");

	public static final StringSettingsEntry USERNAME = new StringSettingsEntry(
			"username", "");

	public static final StringSettingsEntry AVATAR = new StringSettingsEntry(
			"avatar", "");
	public static final StringSettingsEntry NICKNAME = new StringSettingsEntry(
			"nickname", "");
	/**
	 * Money and experience are longs, while level below is an int.
	 */
	public static final LongSettingsEntry MONEY = new LongSettingsEntry("money",
			0l);
	public static final LongSettingsEntry EXP = new LongSettingsEntry("exp",
			0l);
	public static final IntegerSettingsEntry LEVEL = new IntegerSettingsEntry(
			"level", 0);
	public static final StringSettingsEntry ID = new StringSettingsEntry("id",
			"");
	public static final StringSettingsEntry PHONE = new StringSettingsEntry(
			"phone", "");
	public static final BooleanSettingsEntry MSG_SETTING = new BooleanSettingsEntry(
			"msgSetting", false);
	/**
	 * Role is the only integer entry here whose default is 1 instead of 0.
	 */
	public static final IntegerSettingsEntry ROLE = new IntegerSettingsEntry(
			"role", 1);
	/**
	 * This field is keyed "realname" and stored as an integer.
	 */
	public static final IntegerSettingsEntry REALRAME = new IntegerSettingsEntry(
			"realname", 0);
	public static final IntegerSettingsEntry CHARM = new IntegerSettingsEntry(
			"charm", 0);
	public static final BooleanSettingsEntry RECHARGED = new BooleanSettingsEntry(
			"recharged", true);
	public static final StringSettingsEntry CHANNEL = new StringSettingsEntry(
			"channel", "");
	public static final StringSettingsEntry WX_OPENID = new StringSettingsEntry(
			"wx_openid", "");
	/**
	 * Longitude and latitude are floats that default to 0.
	 */
	public static final FloatSettingsEntry LONGITUDE = new FloatSettingsEntry(
            "longitude", 0f);
    public static final FloatSettingsEntry LATITUDE= new FloatSettingsEntry(
            "latitude", 0f);
    /**
     * Share URL is the only string entry with a non-empty default.
     */
    public static final StringSettingsEntry SHARE_URL = new StringSettingsEntry(
            "share_url", "https://app.example:8070/download.html");
	public static final BooleanSettingsEntry isNew_user = new BooleanSettingsEntry(
			"isNew_user", true);
	/**
	 * The key carries the suffix "_6", so it differs from a key without that suffix.
	 */
	public static final StringSettingsEntry LAST_ORDER = new StringSettingsEntry("lastOder_6","");
	public static final BooleanSettingsEntry ENABLE_GAME = new BooleanSettingsEntry("enablegame",false);
	/**
	 * Empty: the servers of BuildConfig; else a URI such as http://127.0.0.1:8080 that every HTTP
	 * and socket connection goes to instead.
	 */
	public static final StringSettingsEntry SERVER_URI = new StringSettingsEntry("server_uri", "");

	/**
	 * 清空存储的数据
	 *
	 * @param context
	 */
	public static void clear(Context context) {
		// One call removes stored data instead of calling remove on each entry.
		SharedPrefsUtils.clear(context);
	}
}
