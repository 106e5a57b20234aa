package org.lasque.tusdk.core.sticker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TuSDK core class StickerPositionInfo, which can't be had: where a sticker sits
 * (its kind of place), written as the JSON the native renderer takes.
 */
public class StickerPositionInfo {
    public StickerPositionType posType = StickerPositionType.Empty;

    public String toJsonString() {
        try {
            return new JSONObject().put("posType", posType.getValue()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public enum StickerPositionType {
        Empty,
        StickerCosBlush,
        StickerCosBrows,
        StickerCosEyeLash,
        StickerCosEyeLine,
        StickerCosEyeShadow,
        StickerCosLipGloss;

        public int getValue() {
            return ordinal();
        }
    }
}
