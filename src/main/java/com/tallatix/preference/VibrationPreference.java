/*
 * A list preference for vibration patterns that tracks the chosen row itself and can open a second
 * dialog for a custom pattern. onPrepareDialogBuilder records the current value's index and sends
 * row clicks to a VibrationPatternListener holding this preference. showCustomPatternDialog builds
 * an input field limited by DigitCommaFilter, filled in from the scoped or plain custom key, with
 * a test button and save and cancel handlers. onDialogClosed stops any vibration and, on OK, saves
 * the tracked row if the change listener accepts it.
 */
package com.tallatix.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;

public class VibrationPreference extends ListPreference {

    /**
     * The chosen row's index. findIndexOfValue gives -1 when the stored value matches no entry,
     * and then OK saves nothing unless a row is chosen.
     */
    int selectedIndex;
    /**
     * When non-empty, the custom pattern is read from storage scoped under this name.
     */
    String scope;
    Context context;
    Vibrator vibrator;
    String editedPattern = "";

    public VibrationPreference(Context context) {
        super(context);
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public VibrationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Calling super first lets the items and buttons set below replace the ones it set, so row
        // clicks go to the pattern listener.
        super.onPrepareDialogBuilder(builder);

        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        if (entries == null || entryValues == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }

        selectedIndex = findIndexOfValue(getValue());

        VibrationPatternListener listener = new VibrationPatternListener(this);

        // With selectedIndex at -1, no row starts out checked.
        builder.setSingleChoiceItems(entries, selectedIndex, listener);
        // Both buttons call this preference's onClick, so onDialogClosed receives positiveResult
        // true only for OK.
        builder.setPositiveButton(context.getString(android.R.string.ok), this).setNegativeButton(context.getString(android.R.string.cancel), this);
    }

    final void showCustomPatternDialog() {
        AlertDialog.Builder customDialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.dialog_vibrate_custom, null);
        final EditText editText = (EditText) view.findViewById(ViewIds.dialog_vibrate_custom_input);
        final Button testButton = (Button) view.findViewById(ViewIds.dialog_vibrate_custom_button);
        testButton.setOnClickListener(new VibrationTestClickListener(this, editText));

        editText.setFilters(new InputFilter[]{new DigitCommaFilter(this)});
        editText.addTextChangedListener(new InputTextWatcher(this, testButton));
        editText.setHint("0,500");

        // Retrieve the current value
        String value;
        // With scope set, the custom value stored for it is read; otherwise the plain key
        // is used.
        if (!TextUtils.isEmpty(scope)) {
            value = PreferenceUtils.getScopedString(context, scope, "pref_sound_vibrate_patern_custom");
        } else {
            value = PreferenceUtils.getStringPref(context, "pref_sound_vibrate_patern_custom");
        }

        // The field is prefilled, and the test button enabled, only when a value is stored.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
            testButton.setEnabled(true);
        }

        customDialogBuilder.setView(view);
        customDialogBuilder.setTitle(context.getString(StringIds.pref_vibration_pattern_dialog_title));
        customDialogBuilder.setMessage(context.getString(StringIds.pref_vibration_pattern_dialog_text));
        customDialogBuilder.setPositiveButton(context.getString(android.R.string.ok), new SaveCustomPatternListener(this));
        customDialogBuilder.setNegativeButton(context.getString(android.R.string.cancel), new DismissDialogListener(this));

        Dialog customDialog = customDialogBuilder.create();
        // The show listener must be set before show() to fire; the dismiss listener can be set
        // afterwards because it runs later.
        customDialog.setOnShowListener(new ShowKeyboardListener(this, editText));
        customDialog.show();
        customDialog.setOnDismissListener(new HideKeyboardListener(this));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Any running vibration is cancelled, whichever way the dialog was closed.
        vibrator.cancel();
        super.onDialogClosed(positiveResult);
        if (positiveResult && selectedIndex >= 0) {
            CharSequence[] entryValues = getEntryValues();
            if (entryValues != null) {
                String value = entryValues[selectedIndex].toString();
                if (callChangeListener(value)) {
                    setValue(value);
                }
            }
        }
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

}
