/*
 * Bottom picker dialog with a non-cyclic two-item wheel of sex labels. OK hands the selected label
 * to a listener, and both buttons close with BasePicker's slide-down animation. Views are bound
 * through ButterKnife inside initView, so wheelSex exists only after onCreate.
 */
package com.live.titi.widget.dialog.wheel.picker;

import android.content.Context;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.utils.DisplayUtil;
import com.live.titi.widget.dialog.wheel.ArrayWheelAdapter;
import com.live.titi.widget.dialog.wheel.WheelView;

public class SexPicker extends BasePicker {

    private OnSexSelectListener mListener;
    @Bind(R.id.wheelSex)
    WheelView wheelSex;

    private final String[] sexs = {"男","女"};

    public SexPicker(Context context) {
        super(context);
    }

    public SexPicker setOnSexSelectListener(OnSexSelectListener listener){
        mListener = listener;
        return this;
    }

    @Override
    protected void initView() {
        // Binding happens here and not in the constructor because BasePicker.onCreate inflates the
        // layout right before calling initView.
        ButterKnife.bind(this, this);
        wheelSex.TEXT_SIZE = DisplayUtil.sp2px(17);
        wheelSex.setCyclic(false);
        wheelSex.setAdapter(new ArrayWheelAdapter<String>(sexs,2));
        wheelSex.setCurrentItem(0);
    }
    /**
     * Call this only after the dialog has been created by show; before that, wheelSex is still
     * null.
     */
    public SexPicker setSex(String sex){
        wheelSex.setCurrentItem(sex);
        return this;
    }


    @OnClick(R.id.tvOk) public void ok(){
        if (mListener!=null){
            mListener.onSexSelect(wheelSex.getCurrentItem());
        }
        dismiss();
    }
    @Override
    @OnClick(R.id.tvCancel) public void cancel(){
        dismiss();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_sexpicker;
    }

    public interface OnSexSelectListener{
        void onSexSelect(String sex);
    }
}
