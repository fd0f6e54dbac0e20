/*
 * A preference that shows a seek bar below its title and summary for picking an integer between a
 * minimum and a maximum, snapped to an interval. The limits, units, interval and the optional
 * replacement texts for the minimum and maximum come from XML attributes at construction. The bar
 * itself runs from 0 to max minus min, so every progress value is offset by minValue when it is
 * read or written. onSetInitialValue loads the value, onBindView connects the widgets, and
 * onProgressChanged clamps, snaps, checks with the change listener and persists.
 */
package com.tallatix.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tallatix.LayoutIds;
import com.tallatix.ViewIds;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private final static String TAG = SeekBarPreference.class.getName();
    private SeekBar seekBar;
    private TextView valueText;
    private TextView unitsLeftText;
    private TextView unitsRightText;

    private int maxValue = 100;
    private int minValue = 0;
    private int interval = 1;
    /**
     * Holds the value in the preference's own range, not the bar's progress; this is what gets
     * persisted.
     */
    private int currentValue;
    private String unitsRight = "";
    private String unitsLeft = "";
    /**
     * Shown in place of the number and its units at the maximum or minimum; an empty string means
     * the number is shown.
     */
    private String maxText = "";
    private String minText = "";

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        readAttributes(attrs);
        setWidgetLayoutResource(LayoutIds.preference_seek_bar);
    }

    private void readAttributes(AttributeSet attrs) {
        // read attributes from xml definition
        maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
        minValue = attrs.getAttributeIntValue("http://www.silverfingersoftware.com", "min", 0);
        unitsLeft = getStringAttribute(attrs, "http://www.silverfingersoftware.com", "unitsLeft", "");
        String units = getStringAttribute(attrs, "http://www.silverfingersoftware.com", "units", "");
        // The right-hand units fall back to the units attribute, so units="%" alone puts % on the
        // right.
        unitsRight = getStringAttribute(attrs, "http://www.silverfingersoftware.com", "unitsRight", units);
        // Only string resource references are read here; a literal string gives no resource id, so
        // the empty default is used.
        maxText = getResourceStringAttribute(attrs, "http://www.silverfingersoftware.com", "maxText", "");
        minText = getResourceStringAttribute(attrs, "http://www.silverfingersoftware.com", "minText", "");
        // A non-numeric interval throws from parseInt, which is logged, and the default of 1 is
        // kept.
        try {
            String newInterval = attrs.getAttributeValue("http://www.silverfingersoftware.com", "interval");
            if (newInterval != null) {
                interval = Integer.parseInt(newInterval);
            }
        } catch (Exception e) {
            Log.e(TAG, "Invalid interval value", e);
        }
    }

    private String getStringAttribute(AttributeSet attrs, String namespace, String name, String defaultValue) {
        String value = attrs.getAttributeValue(namespace, name);
        return value != null ? value : defaultValue;
    }

    private String getResourceStringAttribute(AttributeSet attrs, String namespace, String name, String defaultValue) {
        int resId = attrs.getAttributeResourceValue(namespace, name, 0);
        // getContext() works here because the superclass constructor has already run.
        return resId != 0 ? getContext().getString(resId) : defaultValue;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View layout = super.onCreateView(parent);

        // Stack the seek bar widget under the title and summary
        LinearLayout layout2 = (LinearLayout) layout;
        // Relies on the superclass layout being a LinearLayout; any other type would make the cast
        // throw.
        layout2.setOrientation(LinearLayout.VERTICAL);

        return (layout);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        seekBar = (SeekBar) view.findViewById(ViewIds.seekBarPrefSeekBar);
        // Progress 0 stands for minValue; for example, min 10 and max 60 give a bar running from 0
        // to 50.
        seekBar.setMax(maxValue - minValue);
        seekBar.setOnSeekBarChangeListener(this);
        if (view != null) {
            if (!view.isEnabled()) {
                seekBar.setEnabled(false);
            }
        }
        updateValueViews(view);
    }

    protected void updateValueViews(View view) {
        try {
            valueText = (TextView) view.findViewById(ViewIds.seekBarPrefValue);
            unitsRightText = (TextView) view.findViewById(ViewIds.seekBarPrefUnitsRight);
            unitsLeftText = (TextView) view.findViewById(ViewIds.seekBarPrefUnitsLeft);
            unitsRightText.setText(unitsRight);
            unitsLeftText.setText(unitsLeft);
            valueText.setText(String.valueOf(currentValue));
            valueText.setMinimumWidth(30);
            // At the maximum, with maxText set, that text replaces the number and the units are
            // cleared. The minimum check runs second, so when min equals max and both texts are
            // set, minText wins.
            if ((currentValue == maxValue) && (!TextUtils.isEmpty(maxText))) {
                valueText.setText(maxText);
                unitsLeftText.setText("");
                unitsRightText.setText("");
            }
            // Here a value of -1 also counts as the minimum and shows minText.
            if (((currentValue == minValue) || (currentValue == -1)) && (!TextUtils.isEmpty(minText))) {
                valueText.setText(minText);
                unitsLeftText.setText("");
                unitsRightText.setText("");
            }
            // If the progress changes, setProgress calls onProgressChanged with fromUser false,
            // which runs the listener check and persists again.
            seekBar.setProgress(currentValue - minValue);
        } catch (Exception e) {
            Log.e(TAG, "Error updating seek bar preference", e);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newProgress, boolean fromUser) {
        // Clamping comes before snapping, and snapping rounds to multiples of interval counted
        // from zero, not from minValue. For example, with min 0, max 100 and interval 5, progress
        // 37 gives 37/5=7.4, which rounds to 7, for a value of 35.
        int newValue = newProgress + minValue;

        if (newValue > maxValue)
            newValue = maxValue;
        else if (newValue < minValue)
            newValue = minValue;
        else if (interval != 1 && newValue % interval != 0)
            newValue = Math.round(((float) newValue) / interval) * interval;

        // change rejected, revert to the previous value
        if (!callChangeListener(newValue)) {
            // If the bar's position differs, resetting it calls this method again with the
            // previous progress.
            seek.setProgress(currentValue - minValue);
            return;
        }

        // change accepted, store it
        currentValue = newValue;
        // Unlike updateValueViews, this minimum check doesn't count -1. The else branch brings
        // back units that were cleared at an extreme.
        valueText.setText(String.valueOf(newValue));
        if ((currentValue == maxValue) && (!TextUtils.isEmpty(maxText))) {
            valueText.setText(maxText);
            unitsLeftText.setText("");
            unitsRightText.setText("");
        } else if ((currentValue == minValue) && (!TextUtils.isEmpty(minText))) {
            valueText.setText(minText);
            unitsLeftText.setText("");
            unitsRightText.setText("");
        } else {
            unitsLeftText.setText(unitsLeft);
            unitsRightText.setText(unitsRight);
        }
        // Persisted on every progress step, not only when the drag ends.
        persistInt(newValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        // Once the drag ends, notifyChanged asks for this preference's view to be bound again.
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray ta, int index) {
        int defaultValue = ta.getInt(index, 50);
        return defaultValue;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // currentValue is still the field default of 0 at this point, so with nothing stored
            // the value starts at 0.
            currentValue = getPersistedInt(currentValue);
        } else {
            int temp = 0;
            try {
                // A default that isn't an Integer throws ClassCastException, which is logged, and
                // 0 is persisted instead.
                temp = (Integer) defaultValue;
            } catch (Exception ex) {
                Log.e(TAG, "Invalid default value: " + defaultValue.toString());
            }
            persistInt(temp);
            currentValue = temp;
        }
    }

    // Disable the seek bar along with its dependency
    @Override
    public void onDependencyChanged(Preference dependency, boolean disableDependent) {
        super.onDependencyChanged(dependency, disableDependent);
        if (seekBar != null)
            seekBar.setEnabled(!disableDependent);
    }

    // Keep the seek bar's enabled state in line with the preference
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (seekBar != null)
            seekBar.setEnabled(enabled);
    }
}
