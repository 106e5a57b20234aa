package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.live.titi.widget.dialog.wheel.ArrayWheelAdapter;
import com.live.titi.widget.dialog.wheel.WheelView;

import java.util.List;

/**
 * A wheel of texts (the pickers' WheelView) set from a list: dragging it tells the listener each
 * text that comes to the middle.
 */
public class PickerScrollView extends WheelView {

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        // toArray copies the list, so later changes to it do not reach the wheel.
        setAdapter(new ArrayWheelAdapter<>(data.toArray()));
    }

    public void setSelected(int selected) {
        // selected is an index into the list given to setData.
        setCurrentItem(selected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        addChangingListener((wheel, oldValue, newValue) -> listener.onSelect(newValue));
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
