// Stand-in for the ColorPickerPreference library (not served by Maven Central): picks a colour from a palette and stores it as an int.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ColorPickerPreference extends Preference {
    private static final int[] PALETTE = {
            0xFF000000, 0xFF424242, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFFFEB3B, 0xFFFF9800, 0xFFFF5722, 0xFF795548};

    private int value = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // android:defaultValue="#RRGGBB" reaches here as a string, not as a colour.
        String text = a.getString(index);
        return text != null && text.startsWith("#") ? Color.parseColor(text) : a.getColor(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        value = restoreValue ? getPersistedInt(value) : (Integer) defaultValue;
        if (!restoreValue) {
            persistInt(value);
        }
    }

    /** Shows the chosen colour as a swatch at the end of the row. */
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (widgetFrame != null) {
            widgetFrame.removeAllViews();
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                    getContext().getResources().getDisplayMetrics());
            View swatch = new View(getContext());
            swatch.setBackgroundColor(value);
            widgetFrame.addView(swatch, new ViewGroup.LayoutParams(size, size));
            widgetFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClick() {
        final ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getContext(),
                android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                int color = getItem(position);
                row.setText(String.format("#%06X", color & 0xFFFFFF));
                row.setBackgroundColor(color);
                // Dark text on light colours, light text on dark ones.
                boolean light = (Color.red(color) * 299 + Color.green(color) * 587
                        + Color.blue(color) * 114) / 1000 > 128;
                row.setTextColor(light ? Color.BLACK : Color.WHITE);
                return row;
            }
        };
        for (int color : PALETTE) {
            adapter.add(color);
        }
        // Only the sixteen PALETTE colours are offered, as a plain list, whereas the library's
        // preference opens a ColorPickerDialog where any colour can be picked.
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onColorChanged(adapter.getItem(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void onColorChanged(int color) {
        if (callChangeListener(color)) {
            value = color;
            persistInt(color);
            notifyChanged();
        }
    }
}
