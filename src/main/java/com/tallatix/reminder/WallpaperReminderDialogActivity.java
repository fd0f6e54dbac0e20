package com.tallatix.reminder;

/**
 * A wallpaper version of {@link ReminderDialogActivity}
 *
 */
public class WallpaperReminderDialogActivity extends ReminderDialogActivity {
}
