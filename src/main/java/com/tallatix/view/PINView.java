package com.tallatix.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallatix.AnimResources;
import com.tallatix.AppUtils;
import com.tallatix.LayoutIds;
import com.tallatix.StringIds;
import com.tallatix.ViewIds;
import com.tallatix.preference.PreferenceUtils;

/**
 * Four-digit PIN pad. Digit buttons pin_0..pin_9 and dots dot_1..dot_4 are found by resource name,
 * so the layout must define all of them.
 */
public class PINView extends LinearLayout {
    private CodeValidListener onValidCodeListener;
    private String validCode = "";
    String enteredCode = "";
    private String confirmCode = "";
    private boolean editMode = false;
    private Context context;

    public PINView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(LayoutIds.view_pinview, this);

        for(int i = 0; i <= 9; i++) {
            TextView numberView = (TextView) v.findViewById(
                    context.getResources().getIdentifier("pin_"+i, "id", context.getPackageName()));
            numberView.setOnClickListener(new DigitClickListener(this, i));
        }

        ImageView backspaceView = (ImageView) findViewById(ViewIds.backspace);
        backspaceView.setOnClickListener(new BackspaceClickListener(this));
    }

    public PINView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PINView(Context context) {
        this(context, null);
    }

    public void setValidCode(String code) {
        // Rejects anything but exactly four digits, e.g. null, "123" or "12a4".
        if(code == null || code.isEmpty() || code.length() != 4 || !TextUtils.isDigitsOnly(code))
            throw new IllegalArgumentException("Code must be 4 digits");

        this.validCode = code;
    }

    /**
     * Checks the entered code against the valid code. In edit mode this
     * steps through verifying the previous PIN, entering a new one and
     * confirming it before storing it.
     */
    final void checkCode() {
        // Edit mode has three stages, told apart by state. A non-empty confirmCode means the new
        // PIN is being confirmed; this test comes first because validCode is also set in that
        // stage. A non-empty validCode means the previous PIN is being checked; it only comes from
        // setValidCode, since setEditMode just picks the prompt. Otherwise the entry becomes the
        // new candidate.
        if(editMode) {
            if(!confirmCode.isEmpty()) {
                if (confirmCode.equals(enteredCode)) {
                    // Store the pin
                    PreferenceUtils.setString(context, "security_pin", enteredCode);
                    if(onValidCodeListener != null)
                        onValidCodeListener.onCodeValid();
                    clearCode();
                } else {
                    shakeDots();
                }
            } else if(!validCode.isEmpty()) {
                if (validCode.equals(enteredCode)) {
                    TextView pinText = (TextView) findViewById(ViewIds.pinViewText);
                    pinText.setText(context.getString(StringIds.lockscreen_security_pin_new));
                    // Emptying validCode sends the next entry to the new-PIN stage.
                    validCode = ""; // reset
                    clearCode();
                } else {
                    shakeDots();
                }
            } else {
                // A non-empty confirmCode sends the next entry to the confirmation stage.
                validCode = enteredCode;
                confirmCode = enteredCode;
                TextView pinText = (TextView) findViewById(ViewIds.pinViewText);
                pinText.setText(context.getString(StringIds.lockscreen_security_pin_confirm));
                clearCode();
            }
        } else {
            if (enteredCode.equals(validCode)) {
                if(onValidCodeListener != null) {
                    onValidCodeListener.onCodeValid();
                    clearCode();
                }
            } else {
                shakeDots();
            }
        }
    }

    private void shakeDots() {
        LinearLayout dotLayout = (LinearLayout) findViewById(ViewIds.dot_layout);
        Animation shake = AnimationUtils.loadAnimation(context, AnimResources.pinview_dots_shake);
        // Fixed at 500 ms, overriding any duration in the animation resource.
        shake.setDuration(500);
        shake.setAnimationListener(new ShakeAnimationListener(this));
        dotLayout.startAnimation(shake);
    }

    /**
     * Fades in an icon on the given position.
     * @param position the position of the dot (minimum 1, maximum 4)
     */
    final void showDot(int position) {
        // Position 1 to 4 maps to dot_1..dot_4; any other value finds no view and fails on the
        // null result.
        ImageView iconView = (ImageView) findViewById(
                context.getResources().getIdentifier(
                        "dot_"+position, "id", context.getPackageName()));
        iconView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(250);
        iconView.startAnimation(fadeIn);
    }

    /**
     * Hides an icon on the given position.
     * @param position the position of the dot (minimum 1, maximum 4)
     */
    final void hideDot(int position) {
        final ImageView iconView = (ImageView) findViewById(
                context.getResources().getIdentifier(
                        "dot_"+position, "id", context.getPackageName()));
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(250);
        // Unlike showDot, visibility is not changed here; DotHideListener receives the icon.
        fadeOut.setAnimationListener(new DotHideListener(this, iconView));
        iconView.startAnimation(fadeOut);
    }

    public void clearCode() {
        // All four dots fade out, including ones never shown.
        enteredCode = "";
        hideDot(1);
        hideDot(2);
        hideDot(3);
        hideDot(4);
    }

    public CodeValidListener getOnValidCodeListener() {
        return onValidCodeListener;
    }

    public void setOnValidCodeListener(CodeValidListener onCodeValidListener) {
        this.onValidCodeListener = onCodeValidListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if(editMode) {
            // Only picks the prompt text; the stored PIN is not loaded into validCode.
            String previousPin = AppUtils.getPreferences(context).getString("security_pin", "");
            if(!previousPin.isEmpty()) {
                TextView pinText = (TextView) findViewById(ViewIds.pinViewText);
                pinText.setText(context.getString(StringIds.lockscreen_security_pin_previous));
            } else {
                TextView pinText = (TextView) findViewById(ViewIds.pinViewText);
                pinText.setText(context.getString(StringIds.lockscreen_security_pin_new));
            }

        } else {
            TextView pinText = (TextView) findViewById(ViewIds.pinViewText);
            pinText.setText(context.getString(StringIds.lockscreen_security_pin_enter));
        }
    }
}
