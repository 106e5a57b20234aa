package org.lasque.tusdk.core.seles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TuSDK core class SelesParameters, which can't be had: a filter's code, model
 * and float arguments, told to a listener as they change and written as the JSON the native
 * renderer takes.
 */
public class SelesParameters {
    private final String code;
    private final FilterModel model;
    private final List<FilterArg> args = new ArrayList<>();
    private SelesParametersListener listener;

    public SelesParameters(String code, FilterModel model) {
        this.code = code;
        this.model = model;
    }

    public String getCode() {
        return code;
    }

    public FilterModel getModel() {
        return model;
    }

    public void setListener(SelesParametersListener listener) {
        this.listener = listener;
    }

    /** An argument between 0 and 1. */
    public void appendFloatArg(String key, float value) {
        appendFloatArg(key, value, 0f, 1f);
    }

    public void appendFloatArg(String key, float value, float min, float max) {
        FilterArg arg = new FilterArg(key, min, max);
        arg.setValue(value);
        args.add(arg);
    }

    /** Sets an argument (kept within its range) and tells the listener. */
    public void setFilterArg(String key, float value) {
        for (FilterArg arg : args) {
            if (!arg.key.equals(key)) continue;
            arg.setValue(value);
            if (listener != null) listener.onUpdateParameters(code, arg);
        }
    }

    /** The JSON the native renderer takes: "__code", "__model" and each argument's value. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("__code", code);
            json.put("__model", model.getFlag());
            for (FilterArg arg : args) json.put(arg.key, arg.value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    public enum FilterModel {
        Filter,
        CosmeticFace;

        public int getFlag() {
            return ordinal();
        }

        public static FilterModel getFlag(int flag) {
            for (FilterModel m : values()) {
                if (m.ordinal() == flag) return m;
            }
            return Filter;
        }
    }

    public static class FilterArg {
        private final String key;
        private final float min;
        private final float max;
        private float value;

        FilterArg(String key, float min, float max) {
            this.key = key;
            this.min = min;
            this.max = max;
        }

        void setValue(float value) {
            this.value = Math.max(min, Math.min(max, value));
        }

        public String getKey() {
            return key;
        }

        /** Where the value stands in its range, 0 to 1. */
        public float getPrecentValue() {
            return max == min ? 0 : (value - min) / (max - min);
        }
    }

    public interface SelesParametersListener {
        void onUpdateParameters(String code, FilterArg arg);
    }
}
