/*
 * Numeric input made of a text field between decrement and increment buttons, which steps the
 * typed value up or down within an attribute-defined range. The constructor inflates the layout
 * and reads attributes into fields, then onFinishInflate applies them to the text field and wires
 * the buttons, so that order matters. A tap steps once through onClick, while holding a button
 * starts an RxJava timer that repeats the step until the finger lifts or the gesture is cancelled.
 * Values are written with a NumberFormat fixed to English, so the text parses back with
 * Float.parseFloat.
 */
package com.ralnevik.workoutapp.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.StyleableAttributes;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

public class NumberPicker extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * Timer for the press-and-hold repeat; it is disposed on ACTION_UP or ACTION_CANCEL.
     */
    private Disposable repeatSubscription;
    private NumberFormat numberFormat;

    // Member variables
    private float minValue;
    private float maxValue;
    private float step;
    private float textSize;
    private int minEms;
    private boolean decimalInput;
    private int maxLength;

    // UI
    private EditText editText;
    private ImageButton incrementButton;
    private ImageButton decrementButton;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        readAttributes(context, attrs);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns null when the text is not a number, for example when the field is empty.
     */
    public Float getValue() {
        try {
            String text = editText.getText().toString();
            return Float.parseFloat(text);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.numberPickerIncrementButton) {
            increment();
        }
        else if (v.getId() == R.id.numberPickerDecrementButton) {
            decrement();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        decrementButton = findViewById(R.id.numberPickerDecrementButton);
        incrementButton = findViewById(R.id.numberPickerIncrementButton);
        editText = findViewWithTag("number_picker_edit_text");

        editText.setMinEms(minEms);
        // textSize holds pixels, while setTextSize(float) takes scaled pixels, so it is converted
        // to a density-independent value first.
        editText.setTextSize(pxToDp(textSize));
        // maxLength defaults to Integer.MAX_VALUE, which leaves the length effectively unlimited.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        editText.setSelectAllOnFocus(true);
        if (decimalInput) {
            editText.setInputType(editText.getInputType() | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        decrementButton.setOnTouchListener(this);
        decrementButton.setOnClickListener(this);
        incrementButton.setOnTouchListener(this);
        incrementButton.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The first repeat fires 250 ms after the press, then every 100 ms on the main thread;
            // holding for 600 ms gives ticks at 250, 350, 450 and 550 ms.
            repeatSubscription = Observable.interval(250, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (v.getId() == R.id.numberPickerIncrementButton) {
                                onIncrementRepeat(NumberPicker.this);
                            } else if (v.getId() == R.id.numberPickerDecrementButton) {
                                onDecrementRepeat(NumberPicker.this);
                            }
                        }
                    });
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (repeatSubscription != null) {
                repeatSubscription.dispose();
            }
        }

        // Returning false leaves the event to the button, so its click still fires and calls
        // onClick.
        return false;
    }

    public void clearValue() {
        editText.getText().clear();
    }

    public void setInterval(float interval) {
        step = interval;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setValue(float value) {
        editText.setText(numberFormat.format(value));
    }

    /**
     * Unparsable text, such as an empty field, is treated as 0. A step past minValue is dropped,
     * not clamped: with step 2.5 and min 0, "5" becomes "2.5" and then "0", but "1" stays "1"
     * because -1.5 is below the minimum.
     */
    private void decrement() {
        String text = editText.getText().toString();

        try {
            float value = Float.parseFloat(text) - step;
            if (value >= minValue) {
                editText.setText(numberFormat.format(value));
            }
        }
        catch (NumberFormatException e) {
            float value = -step;
            if (value >= minValue) {
                editText.setText(numberFormat.format(value));
            }
        }
    }

    /**
     * Mirrors decrement against maxValue. An empty field becomes the step itself, for example "1"
     * with step 1.
     */
    private void increment() {
        String text = editText.getText().toString();
        try {
            float value = Float.parseFloat(text) + step;
            if (value <= maxValue) {
                editText.setText(numberFormat.format(value));
            }
        }
        catch (NumberFormatException e) {
            float value = step;
            if (value <= maxValue) {
                editText.setText(numberFormat.format(value));
            }
        }
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_number_picker, this);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Indices into the NumberPicker styleable attributes
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttributes.NumberPicker, 0, 0);
        // Attribute indices: 5 min, 3 max, 1 step (default 1), 7 text size in pixels (default
        // 18dp), 4 minimum ems (default 2), 0 decimal input, 2 maximum length, 6 minimum fraction
        // digits (default 0).
        minValue = a.getFloat(5, Float.MIN_VALUE);
        maxValue = a.getFloat(3, Float.MAX_VALUE);
        step = a.getFloat(1, 1);
        textSize = a.getDimension(7, dpToPx(18));
        minEms = a.getInt(4, 2);
        decimalInput = a.getBoolean(0, false);
        maxLength = a.getInt(2, Integer.MAX_VALUE);

        numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        // Grouping is off so 1000 is written as "1000" rather than "1,000", which Float.parseFloat
        // would reject.
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(
                a.getInt(6, 0));
        a.recycle();
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // At density 2.0, 18dp is 36.0; adding 0.5 gives 36.5, and the cast truncates it to 36, so
        // the result rounds to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

    public float pxToDp(float px){
        // Divides by the system display's dpi over the default 160, so 36px at 320 dpi gives 18.
        return px /  (((float)Resources.getSystem().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Static helpers that the repeat timer's consumer calls on the main thread.
     */
    static void onDecrementRepeat(NumberPicker numberPicker) {
        numberPicker.decrement();
    }

    static void onIncrementRepeat(NumberPicker numberPicker) {
        numberPicker.increment();
    }
}
