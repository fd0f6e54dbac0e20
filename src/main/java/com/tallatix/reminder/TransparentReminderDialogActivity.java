package com.tallatix.reminder;

/**
 * A transparent version of {@link ReminderDialogActivity}
 *
 */
public class TransparentReminderDialogActivity extends ReminderDialogActivity {
}
