/*
 * When a PIN dot's fade-out ends, its ImageView is set to INVISIBLE rather than GONE, so the dot
 * keeps its layout space. The stored PINView is not read here.
 */
package com.tallatix.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tallatix.util.SimpleAnimationListener;

/**
 * Keeps a PIN dot hidden once its fade-out has ended.
 */
class DotHideListener extends SimpleAnimationListener {
    final PINView pinView;
    final ImageView iconView;

    DotHideListener(PINView pinView, ImageView iconView) {
        this.pinView = pinView;
        this.iconView = iconView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        iconView.setVisibility(View.INVISIBLE);
    }
}
