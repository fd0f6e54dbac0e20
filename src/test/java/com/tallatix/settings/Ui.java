/*
 * Static helpers that let the settings tests act as a user under Robolectric. They reach the app,
 * drain the main looper, and start MainActivity free or paid. They also open a drawer page, tap
 * preference rows, answer the top alert dialog, install fake packages, and find views or sent
 * broadcasts. Most actions end with idle(), so the work they post has run before the caller
 * asserts. The one shared field, the controller of the last started MainActivity, is overwritten
 * on every call to main().
 */
package com.tallatix.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.heinrichreimersoftware.material_drawer.IdRes;
import com.heinrichreimersoftware.material_drawer.structure.DrawerItem;
import com.tallatix.MainActivity;
import com.tallatix.ViewIds;
import com.tallatix.billing.InAppBilling;
import com.tallatix.preference.PreferenceUtils;
import com.tallatix.preference.SettingsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the settings tests do as the user: open pages from the drawer, tap rows, answer dialogs. */
final class Ui {
    /**
     * Robolectric builds a new application for each test, so callers fetch it here instead of
     * keeping it across tests.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main thread, and the next frame (menus are rebuilt there). */
    static void idle() {
        // idleFor moves the paused looper's clock 100 ms ahead and runs everything due by then,
        // including delayed posts; a plain idle() would run only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Set by main() and left in place; only the most recently started MainActivity is tracked.
     */
    static ActivityController<MainActivity> controller;

    /** Starts the app from the launcher; the drawer has been seen before, so it stays closed. */
    static MainActivity main() {
        // Written before setup because MainActivity reads the flag while it starts.
        PreferenceUtils.setBoolean(app(), "navigation_drawer_learned", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** The store answers that pro is owned; the app learns it when it starts. */
    static MainActivity paid() {
        // Set before main() because the app reads the flag at start; setting it after the start
        // would only be seen on the next one.
        InAppBilling.setPaidForTests(true);
        return main();
    }

    /** Taps the drawer entry of the page and returns the page shown. */
    static Fragment open(MainActivity activity, String page) {
        // The drawer's entries live in the library's list view inside the drawer.
        ListView list = (ListView) activity.findViewById(ViewIds.drawer).findViewById(IdRes.mdLinearListViewPrimary);
        // Every entry whose tag equals the page is clicked; with no match nothing is clicked and
        // the method still returns whatever page is showing, so callers must check its type.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (page.equals(((DrawerItem) list.getAdapter().getItem(i)).getTag())) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /**
     * Finds the row by identity, since the list adapter holds the Preference objects themselves; a
     * key with no row fails with an AssertionError instead of returning -1.
     */
    static int position(SettingsFragment page, String key) {
        Preference preference = page.findPreference(key);
        ListAdapter adapter = page.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) return i;
        }
        throw new AssertionError(key + " is not on the screen");
    }

    /** A tap on the row of the preference. */
    static void tap(SettingsFragment page, String key) {
        ListView list = page.getListView();
        int i = position(page, key);
        // The row view is built from the adapter so that the click carries a real view to the
        // list's item listener.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** The row of the preference as the list shows it. */
    static View row(SettingsFragment page, String key) {
        ListView list = page.getListView();
        // A newly built view for that row, not the one on screen; changing it changes nothing
        // shown.
        return list.getAdapter().getView(position(page, key), null, list);
    }

    static AlertDialog dialog() {
        // The last alert dialog the shadow recorded; null if none was shown in this test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps line `index` of the list in the dialog on top. */
    static void choose(int index) {
        // Fires the dialog's list-item listener for that position, counted from 0, as a tap on
        // that line would.
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    static void ok(AlertDialog dialog) {
        // performClick runs the button's listener; idle lets the work the dialog posts run before
        // the caller checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into the text "null" instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Installs a package; with a launcher entry it is an "app", without one a "system" app. */
    static void install(String packageName, String label, boolean launcher) {
        // Only the package name and the label are filled in; nothing else about the package is
        // set.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        // The resolve info is registered for the exact MAIN plus LAUNCHER intent, so only queries
        // for that intent return it.
        if (launcher) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = packageName;
            // A made-up activity name under the package; the label is repeated so lookups through
            // the resolve info show the same name.
            resolve.activityInfo.name = packageName + ".Main";
            resolve.activityInfo.applicationInfo = info.applicationInfo;
            resolve.nonLocalizedLabel = label;
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
        }
    }

    /** The first view of the type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first: the root is tested before its children, and children in index order, so the
        // first match in that order is returned.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Broadcasts the app has sent with this action, latest last. */
    static Intent lastBroadcast(String action) {
        Intent last = null;
        // Broadcasts are listed in the order sent; keeping the last match gives the most recent,
        // or null when none had this action.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) last = intent;
        }
        return last;
    }
}
