/*
 * Dialog for picking a birth date from three cyclic wheels of year, month and day, reporting the
 * chosen numbers to a listener on OK. The wheels hold zero-padded strings that are parsed back to
 * integers whenever they are read. Wheel changes drive the dependent state: a year change resets
 * month and day to their first items and shows an age. A month change rebuilds the day wheel with
 * that month's length. Month or day changes refresh tvStar from TimeUtils.
 */
package com.live.titi.widget.dialog.wheel.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.live.titi.R;
import com.live.titi.utils.DisplayUtil;
import com.live.titi.utils.TimeUtils;
import com.live.titi.widget.dialog.wheel.ArrayWheelAdapter;
import com.live.titi.widget.dialog.wheel.OnWheelChangedListener;
import com.live.titi.widget.dialog.wheel.WheelView;

import java.util.Calendar;

public class DatePicker extends BasePicker implements OnWheelChangedListener,View.OnClickListener{

    private OnDateSelectListener mListener;
    private WheelView wheelYear;
    private WheelView wheelMonth;
    private WheelView wheelDay;

    /**
     * Index i holds month i+1, and Integer.valueOf parses the label back, so "09" gives 9.
     */
    private final String[] month = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
    /**
     * Lookup tables for getDayNum; February is handled separately by the leap-year rule.
     */
    private final int[] monthOf30 = new int[]{4,6,9,11};
    private final int[] monthOf31 = new int[]{1,3,5,7,8,10,12};

    private TextView tvOk,tvCancel,tvAge,tvStar;

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker setOnDateSelectListener(OnDateSelectListener listener){
        mListener = listener;
        return this;
    }

    @Override
    protected void initView() {
        tvOk = (TextView) findViewById(R.id.tvOk);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvStar = (TextView) findViewById(R.id.tv_star);

        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        wheelYear = (WheelView) findViewById(R.id.wheelYear);
        wheelYear.setLabel("年");
        wheelYear.TEXT_SIZE = DisplayUtil.sp2px(15);
        wheelYear.setCyclic(true);
        // Years run from 1950 to this year, which is selected first (a date after today is
        // refused when chosen).
        wheelYear.setAdapter(new YearAdapter(1950,Calendar.getInstance().get(Calendar.YEAR)));
        wheelYear.setCurrentItem(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        wheelYear.addChangingListener(this);

        wheelMonth = (WheelView) findViewById(R.id.wheelMonth);
        wheelMonth.setLabel("月");
        wheelMonth.TEXT_SIZE = DisplayUtil.sp2px(15);
        wheelMonth.setCyclic(true);
        wheelMonth.setAdapter(new ArrayWheelAdapter<>(month));
        wheelMonth.addChangingListener(this);

        wheelDay = (WheelView) findViewById(R.id.wheelDay);
        wheelDay.setLabel("日");
        wheelDay.TEXT_SIZE = DisplayUtil.sp2px(15);
        wheelDay.setCyclic(true);
        // The day wheel starts with 31 entries; only a month change replaces its adapter with one
        // of the matching length.
        wheelDay.setAdapter(new DayOfMonthAdapter(31));
        wheelDay.addChangingListener(this);

    }

    @Override
    public void onClick(View v) {
        // Cancel closes without notifying the listener; OK reports first and then closes. Both go
        // through the animated dismiss.
        if (v==tvCancel){
            dismiss();
        }else if (v==tvOk){
            if (mListener!=null){
                // Each wheel's current text is parsed to an int, so labels "2001", "03" and "07"
                // arrive as 2001, 3 and 7.
                mListener.onDateSelect(
                        Integer.valueOf(wheelYear.getCurrentItem()),
                        Integer.valueOf(wheelMonth.getCurrentItem()),
                        Integer.valueOf(wheelDay.getCurrentItem()));
            }
            dismiss();
        }
    }

    @Override
    public void onChanged(View wheel, String oldValue, String newValue) {
        if (wheel==wheelYear){
            // A year change moves month and day back to index 0, their first entries.
            wheelMonth.setCurrentItem(0);
            wheelDay.setCurrentItem(0);
            // The age is the current calendar year minus the selected year, ignoring month and
            // day; a year 20 below this one shows 20 followed by the unit character.
            tvAge.setText((Calendar.getInstance().get(Calendar.YEAR)-Integer.valueOf(wheelYear.getCurrentItem()))+"岁");
        }else if (wheel==wheelMonth){
            // A new adapter sized by getDayNum replaces the day list. For example, month 2 of a
            // year divisible by 4 but not by 100 gives 29 entries, "01" to "29". The day then goes
            // back to the first entry.
            wheelDay.setAdapter(new DayOfMonthAdapter(getDayNum(Integer.valueOf(wheelYear.getCurrentItem()), Integer.valueOf(wheelMonth.getCurrentItem()))));
            wheelDay.setCurrentItem(0);

            // This runs after the day reset, so it uses the first day of the new list.
            tvStar.setText(TimeUtils.getInstance().star(Integer.valueOf(wheelMonth.getCurrentItem()),Integer.valueOf(wheelDay.getCurrentItem())));
        }else if (wheel==wheelDay){
            tvStar.setText(TimeUtils.getInstance().star(Integer.valueOf(wheelMonth.getCurrentItem()),Integer.valueOf(wheelDay.getCurrentItem())));
        }
    }

    /**
     * Returns the number of days in a month numbered 1 to 12. February follows the Gregorian rule:
     * 2000 gives 29, 1900 gives 28 and 2004 gives 29. A month outside 1 to 12 matches no table and
     * yields 0.
     */
    private int getDayNum(Integer year, Integer month) {

        if (month==2){
            if (((year%4==0)&&(year%100!=0))||(year%400==0)){
                //闰年
                return 29;
            }else{
                return 28;
            }
        }

        //30天
        for (int i = 0; i < monthOf30.length; i++) {
            if (monthOf30[i]==month){
                return 30;
            }
        }

        for (int i = 0; i < monthOf31.length; i++) {
            if (monthOf31[i]==month){
                return 31;
            }
        }

        return 0;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_datepicker;
    }

    /**
     * The callback receives the parsed numbers, with month and day starting at 1.
     */
    public interface OnDateSelectListener{
        void onDateSelect(int year,int month,int day);
    }
}
