// Stand-in for PickerView (com.bigkoo.pickerview): a date picker shown over the activity's content
// with one wheel (NumberPicker) per field chosen by setType, kept inside the range; returnData()
// hands the date on the wheels to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mPickerOptions;
    private final FrameLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ViewGroup content;
        if (pickerOptions.layoutRes != 0) {
            content = (ViewGroup) LayoutInflater.from(context).inflate(pickerOptions.layoutRes, rootView, false);
        } else {
            content = new LinearLayout(context);
            ((LinearLayout) content).setOrientation(LinearLayout.VERTICAL);
        }
        content.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (content.getLayoutParams() != null) {
            lp.height = content.getLayoutParams().height;
        }
        rootView.addView(content, lp);

        ViewGroup wheelParent = null;
        int timepickerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        if (timepickerId != 0 && content.findViewById(timepickerId) instanceof ViewGroup) {
            wheelParent = content.findViewById(timepickerId);
        }
        if (wheelParent == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            content.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            wheelParent = row;
        }

        startDate = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : null;
        endDate = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : null;
        Calendar date = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        clamp(date);

        for (int i = 0; i < FIELDS.length; i++) {
            if (pickerOptions.type == null || i >= pickerOptions.type.length || !pickerOptions.type[i]) {
                continue;
            }
            // Each field gets a plain Android NumberPicker here, where the library draws its own
            // wheel views.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar chosen = currentDate();
                    clamp(chosen);
                    showDate(chosen);
                }
            });
            wheels[i] = wheel;
            wheelParent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        showDate(date);

        if (pickerOptions.customListener != null) {
            pickerOptions.customListener.customLayout(content);
        }
    }

    private void clamp(Calendar date) {
        if (startDate != null && date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    /** Sets each wheel's bounds and value from date. */
    private void showDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = date.getActualMinimum(field);
            int max = date.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            wheel.setMinValue(min + shift);
            wheel.setMaxValue(max + shift);
            wheel.setValue(date.get(field) + shift);
        }
    }

    /** The date on the wheels; fields without a wheel keep the start date's value. */
    private Calendar currentDate() {
        Calendar date = mPickerOptions.date != null ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance();
        date.set(Calendar.MILLISECOND, 0);
        // Day first set to 1 so that a shorter month does not roll the date over.
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                date.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : mPickerOptions.date != null
                ? mPickerOptions.date.get(Calendar.DAY_OF_MONTH) : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return date;
    }

    /**
     * The picker's view is added at once, without the entry animation the library plays when it
     * shows a picker.
     */
    public void show() {
        if (isShowing() || !(mPickerOptions.context instanceof Activity)) {
            return;
        }
        ViewGroup decor = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // The view is removed at once, without the exit animation the library plays before it
        // removes the picker.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = currentDate();
            clamp(chosen);
            // This stub always passes null as the view, while the library passes the view it
            // recorded from the click that led to returnData.
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
