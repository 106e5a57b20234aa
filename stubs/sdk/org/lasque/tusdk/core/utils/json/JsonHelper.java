package org.lasque.tusdk.core.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TuSDK core class JsonHelper, which can't be had: reads a JSON object, null for
 * text that is not one.
 */
public class JsonHelper {
    public static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
