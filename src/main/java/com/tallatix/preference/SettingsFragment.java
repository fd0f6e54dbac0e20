/*
 * Base preference screen that subclasses fill from an XML resource and wire to stored app
 * preferences. refreshPreferences loads the XML and removes keys listed in pref_hide. In the free
 * version it then disables and relabels preferences missing from pref_allow_lite. Each bind helper
 * finds a preference by key and skips it when isPreferenceAllowed says no. It then seeds the
 * checked state or summary from stored values and attaches a listener that writes changes back
 * through PreferenceUtils. context is set in onCreate and must be in place before any binding or
 * listener runs.
 */
package com.tallatix.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.RingtonePreference;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.melnykov.fab.FloatingActionButton;
import com.tallatix.AppUtils;
import com.tallatix.R;
import com.tallatix.StringIds;
import com.tallatix.sound.RingtoneUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends PreferenceFragment {

    private static final String TAG = SettingsFragment.class.getName();

    /**
     * The hosting activity, set in onCreate. The listeners built here read it through
     * fragment.context.
     */
    public Context context;
    /**
     * Shared app preferences obtained through AppUtils in onCreate.
     */
    protected SharedPreferences preferences;
    /**
     * Set in onCreateView and handed out by getFab.
     */
    private FloatingActionButton fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, which uses context to load the button animation.
        context = getActivity();
        preferences = AppUtils.getPreferences(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // The layout must hold the floating action button and a ListView with id
        // android.R.id.list, because both lookups below are cast and used at once.
        View view = inflater.inflate(R.layout.fragment_preference, container, false);

        // Initialize Floating Action Button
        fab = (FloatingActionButton) view.findViewById(R.id.button_floating_action);
        fab.setAnimation(AnimationUtils.loadAnimation(context, R.anim.floating_action_button));
        fab.setColorNormal(getResources().getColor(R.color.app_color_accent));
        fab.setColorPressed(getResources().getColor(R.color.app_color_accent_light));
        // Show or hide the Floating Action Button as the list scrolls
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // Ties the button's show and hide behaviour to scrolling of the preference list.
        fab.attachToListView(listView);

        return view;
    }

    /**
     * Hiding runs before the lite restrictions, so removed preferences are never touched and the
     * lite check sees only what remains.
     */
    protected void refreshPreferences(int xmlId) {
        addPreferencesFromResource(xmlId);
        hidePreferences();
        applyLiteRestrictions();
    }

    /**
     * Returns the entry whose value equals value. With no match the index stays 0, so the first
     * entry is returned; with several matches the last one wins. Example: values ["1","2"] and
     * entries ["Low","High"] give "High" for "2" and "Low" for "9".
     */
    public static String getEntryForValue(ListPreference preference, String value) {
        int index = 0;
        CharSequence[] entries = preference.getEntries();
        CharSequence[] entryValues = preference.getEntryValues();
        int i = 0;
        for (CharSequence v : entryValues) {
            if (v.toString().equals(value)) {
                index = i;
            }
            i++;
        }
        return entries[index].toString();
    }

    /**
     * Copies the top-level children first because removing while indexing getPreference(i) would
     * shift later items. A category listed in pref_hide is removed whole; otherwise its children
     * are filtered by hideCategoryPreferences.
     */
    private void hidePreferences() {
        List<String> hideList = Arrays.asList(getResources().getStringArray(R.array.pref_hide));
        List<Preference> preferences = new ArrayList<Preference>();
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            preferences.add(getPreferenceScreen().getPreference(i));
        }
        for (Preference preference : preferences) {
            // Preferences without a key are never hidden.
            if(preference.getKey() != null) {
                if (preference instanceof PreferenceCategory) {
                    if (hideList.contains(preference.getKey())) {
                        getPreferenceScreen().removePreference(preference);
                    } else {
                        hideCategoryPreferences((PreferenceCategory) preference);
                    }
                } else {
                    if (hideList.contains(preference.getKey())) {
                        // For a top-level preference, findParentGroup returns the screen itself.
                        findParentGroup(preference).removePreference(preference);
                    }
                }
            }
        }
    }

    /**
     * Applies only in the free version. Top-level preferences missing from the allow list are
     * greyed out with the paid-feature summary, and keyed categories are checked one level down. A
     * category without a key is skipped entirely, so its children stay enabled.
     */
    private void applyLiteRestrictions() {
        if(AppUtils.isFreeVersion(context)) {
            List<String> allowedList = Arrays.asList(getResources().getStringArray(R.array.pref_allow_lite));
            for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
                Preference preference = getPreferenceScreen().getPreference(i);

                if (preference.getKey() != null) {
                    if (preference instanceof PreferenceCategory) {
                        restrictCategoryToLite((PreferenceCategory) preference);
                    } else {
                        if (!allowedList.contains(preference.getKey())) {
                            disableWithPaidSummary(context, preference);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when no preference with this key exists on the screen. Otherwise it returns
     * false only in the free version, for keys outside pref_allow_lite. Every bind helper checks
     * this first, so a disallowed preference keeps its XML state and gets no listener.
     */
    public boolean isPreferenceAllowed(String key) {
        boolean isAllowed = true;
        Preference preference = findPreference(key);
        if(preference == null || preference.getKey() == null) {
            isAllowed = false;
        } else {
            List<String> allowedList = Arrays.asList(getResources().getStringArray(R.array.pref_allow_lite));
            if (!allowedList.contains(preference.getKey()) && AppUtils.isFreeVersion(context)) {
                isAllowed = false;
            }
        }
        return isAllowed;
    }

    /**
     * Checks only the direct children of the category. Children without a key are left as they
     * are.
     */
    private void restrictCategoryToLite(PreferenceCategory category) {
        List<String> allowedList = Arrays.asList(getResources().getStringArray(R.array.pref_allow_lite));
        for (int i = 0; i < category.getPreferenceCount(); i++) {
            Preference preference = category.getPreference(i);
            if (preference.getKey() != null) {
                if (!allowedList.contains(preference.getKey())) {
                    disableWithPaidSummary(context, preference);
                }
            }
        }
    }

    /**
     * Disables every top-level preference and every direct child of each category. The categories
     * themselves stay enabled.
     */
    public void disablePreferences() {
        for(int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            if(preference instanceof PreferenceCategory) {
                disableCategory((PreferenceCategory) preference);
            } else {
                preference.setEnabled(false);
            }
        }
    }

    private void disableCategory(PreferenceCategory category) {
        for (int i = 0; i < category.getPreferenceCount(); i++) {
            Preference preference = category.getPreference(i);
            preference.setEnabled(false);
        }
    }

    /**
     * Re-enables only what isPreferenceAllowed accepts, so paid items in the free version stay
     * disabled after a disable and enable cycle.
     */
    public void enablePreferences() {
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            if (preference instanceof PreferenceCategory) {
                enableCategory((PreferenceCategory) preference);
            } else {
                if (isPreferenceAllowed(preference.getKey())) {
                    preference.setEnabled(true);
                }
            }
        }
    }

    private void enableCategory(PreferenceCategory category) {
        for (int i = 0; i < category.getPreferenceCount(); i++) {
            Preference preference = category.getPreference(i);
            // Children without a key stay disabled here, although disableCategory disables them
            // all.
            if (preference.getKey() != null) {
                if (isPreferenceAllowed(preference.getKey())) {
                    preference.setEnabled(true);
                }
            }
        }
    }

    /**
     * Removes a child if pref_hide lists its bare key or its qualified "category:child" form. For
     * example, "notify:sound" hides the sound item only inside category notify. Children are
     * copied first so removal does not skip items.
     */
    private void hideCategoryPreferences(PreferenceCategory category) {
        List<String> hideList = Arrays.asList(getResources().getStringArray(R.array.pref_hide));
        List<Preference> preferences = new ArrayList<Preference>();
        for (int i = 0; i < category.getPreferenceCount(); i++) {
            preferences.add(category.getPreference(i));
        }
        for (Preference preference : preferences) {
            if (preference.getKey() != null) {
                if (hideList.contains(preference.getKey()) || hideList.contains(category.getKey() + ":" + preference.getKey())) {
                    category.removePreference(preference);
                }
            }
        }
    }

    /**
     * Returns the group that directly contains find, searching the whole tree from the screen, or
     * null if find is not under it.
     */
    protected PreferenceGroup findParentGroup(Preference find) {
        return findParentGroupRecursive(getPreferenceScreen(), find);
    }

    /**
     * Depth-first search that matches by identity (==), not by key; the first match found is
     * returned.
     */
    private PreferenceGroup findParentGroupRecursive(PreferenceGroup parent, Preference find) {
        for (int i = 0; i < parent.getPreferenceCount(); i++) {
            Preference cur = parent.getPreference(i);
            if (cur == find) {
                // Found direct parent
                return parent;
            } else if (PreferenceGroup.class.isInstance(cur)) {
                // Check this branch
                PreferenceGroup groupCur = (PreferenceGroup) cur;
                PreferenceGroup groupRtn = findParentGroupRecursive(groupCur, find);
                if (null != groupRtn) {
                    // Found in this branch
                    return groupRtn;
                }
            }
        }
        return null;
    }

    /**
     * Ignores a null preference. The paid-feature text replaces any existing summary.
     */
    protected void disableWithPaidSummary(Context context, Preference preference) {
        if (preference != null) {
            preference.setEnabled(false);
            preference.setSummary(context.getString(StringIds.pref_paid_feature));
        }
    }

    /**
     * With a null scope the checked state is read from the bare key; with a scope it comes from
     * the scoped lookup. The cast assumes the key belongs to a CheckBoxPreference. Later changes
     * go through CheckBoxChangeListener with the same scope and key.
     */
    protected void bindCheckBoxPreference(String scope, final String key, ValueCallback callback) {
        if (isPreferenceAllowed(key)) {
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference(key);
            if (checkBoxPreference != null) {
                if(scope == null) {
                    checkBoxPreference.setChecked(PreferenceUtils.getBooleanPref(context, key));
                } else {
                    checkBoxPreference.setChecked(PreferenceUtils.getScopedBoolean(context, scope, key));
                }
                checkBoxPreference.setOnPreferenceChangeListener(new CheckBoxChangeListener(this, scope, key, callback));
            }
        }
    }

    protected void bindCheckBoxPreferenceDefault(String key) {
        // Unscoped binding whose callback ignores changes.
        bindCheckBoxPreference(null, key, new NoOpCallback(this));
    }

    protected void bindCheckBoxPreferenceCallback(String key, ValueCallback callback) {
        bindCheckBoxPreference(null, key, callback);
    }

    /**
     * The preference's own key is both the boolean that BooleanChangeListener stores and the flag
     * that decides whether DialogClickListener shows text.
     */
    protected void bindClickPreference(Context context, String key, String text) {
        if (isPreferenceAllowed(key)) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new DialogClickListener(this, context, key, text));
                preference.setOnPreferenceChangeListener(new BooleanChangeListener(this, context, key));
            }
        }
    }

    /**
     * Shows the current entry as the summary and stores later picks as ints through
     * IntChangeListener, so the XML entry values must be integer strings.
     */
    protected void bindListPreferenceSummary(final String key) {
        if (isPreferenceAllowed(key)) {
            ListPreference preference = (ListPreference) findPreference(key);
            if (preference != null) {
                preference.setSummary(preference.getEntry());
                preference.setOnPreferenceChangeListener(new IntChangeListener(this, key));
            }
        }
    }

    protected void bindStringListPreferenceSummary(String key) {
        // Unscoped string-list binding with a callback that ignores changes.
        bindStringListPreference(null, key, new SecondNoOpCallback(this));
    }

    protected void bindStringListPreferenceCallback(String key, ValueCallback callback) {
        bindStringListPreference(null, key, callback);
    }

    protected void bindStringListPreferenceDefault(final String scope, final String key) {
        // Scoped string-list binding with no callback.
        bindStringListPreference(scope, key, null);
    }

    /**
     * With a scope, the widget value is overwritten from the scoped store and the summary is
     * looked up from it, and a VibrationPreference also receives the scope. Without a scope the
     * widget keeps its own persisted value and entry.
     */
    protected void bindStringListPreference(String scope, final String key, ValueCallback callback) {
        if (isPreferenceAllowed(key)) {
            ListPreference preference = (ListPreference) findPreference(key);
            if (preference != null) {
                if(scope != null) {
                    String value = PreferenceUtils.getScopedString(context, scope, key);
                    preference.setValue(value);
                    preference.setSummary(getEntryForValue(preference, value));
                    if(preference instanceof VibrationPreference) {
                        ((VibrationPreference)preference).setScope(scope);
                    }
                } else {
                    preference.setSummary(preference.getEntry());
                }
                preference.setOnPreferenceChangeListener(new ListValueChangeListener(this, scope, key, callback));
            }
        }
    }


    /**
     * Int counterpart of bindStringListPreference: the scoped int selects the list value by its
     * string form, so 2 selects entry value "2".
     */
    protected void bindIntListPreference(String scope, String key) {
        if (isPreferenceAllowed(key)) {
            ListPreference preference = (ListPreference) findPreference(key);
            if (preference != null) {
                if(scope != null) {
                    int value = PreferenceUtils.getScopedInt(context, scope, key);
                    preference.setValue(String.valueOf(value));
                    preference.setSummary(getEntryForValue(preference, String.valueOf(value)));
                } else {
                    preference.setSummary(preference.getEntry());
                }
                preference.setOnPreferenceChangeListener(new IntValueChangeListener(this, scope, key));
            }
        }
    }

    /**
     * Attaches the listener only to allowed preferences that exist; otherwise the call does
     * nothing.
     */
    protected void setPreferenceClickListener(String key, Preference.OnPreferenceClickListener listener) {
        if (isPreferenceAllowed(key)) {
            Preference preference = findPreference(key);
            if (preference != null) {
                preference.setOnPreferenceClickListener(listener);
            }
        }
    }

    /**
     * Sets the summary to the ringtone title that RingtoneUtils resolves for the bare key.
     */
    protected void bindRingtoneSummary(final String key) {
        if (isPreferenceAllowed(key)) {
            RingtonePreference preference = (RingtonePreference) findPreference(key);
            if (preference != null) {
                preference.setSummary(RingtoneUtils.getRingtoneTitle(context, key));
            }
        }
    }

    /**
     * The title is resolved under "prefix:key", while the preference itself is found by the bare
     * key.
     */
    protected void bindPrefixedRingtoneSummary(String prefix, final String key) {
        if (isPreferenceAllowed(key)) {
            RingtonePreference preference = (RingtonePreference) findPreference(key);
            if (preference != null) {
                preference.setSummary(RingtoneUtils.getRingtoneTitle(context, prefix + ":" + key));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home or up button finishes the hosting activity, and the event is still passed to
        // the superclass afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public FloatingActionButton getFab() {
        return fab;
    }
}
