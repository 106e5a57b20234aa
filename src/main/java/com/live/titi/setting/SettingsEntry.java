/*
 * Holds the key and default value that every typed settings entry shares, and leaves reading and
 * writing to subclasses, one per stored type.
 */
package com.live.titi.setting;

import android.content.Context;

public abstract class SettingsEntry<T> implements SharedPrefsUtils.Entry<T>{
	/**
	 * The key and default are set once in the constructor and have no setters.
	 */
	private String mKey;
	private T mDefaultValue;

	public SettingsEntry(String key, T defaultValue) {
		this.mKey = key;
		this.mDefaultValue = defaultValue;
	}

	@Override
	public String getKey() {
		return mKey;
	}

	@Override
	public T getDefaultValue() {
		return mDefaultValue;
	}

	public abstract T getValue(Context context);
	public abstract void putValue(Context context, T value);
	
	/**
	 * 清除对应key的value值
	 *
	 * @param context
	 */
	public void remove(Context context) {
        // This entry itself is passed, so removal acts on its key.
        SharedPrefsUtils.remove(this,context);
	}
}
