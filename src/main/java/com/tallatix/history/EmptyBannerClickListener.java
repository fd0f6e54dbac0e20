/*
 * Tapping the empty-history banner switches the main activity to the "apps" page and highlights
 * that entry in its navigation.
 */
package com.tallatix.history;

import android.view.View;

import com.tallatix.MainActivity;

class EmptyBannerClickListener implements View.OnClickListener {

    final HistoryFragment fragment;

    EmptyBannerClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showPage("apps", false);
        ((MainActivity) fragment.getActivity()).highlightItem("apps");

    }
}
