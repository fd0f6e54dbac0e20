/*
 * Receives the result of Logger.generateLogFile and then launches the prepared feedback mail
 * intent through a chooser, attaching the log file when one was produced.
 */
package com.tallatix.preference;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tallatix.StringIds;
import com.tallatix.util.FileReadyListener;

import java.io.File;

final class FeedbackIntentCallback implements FileReadyListener {
    final Intent intent;
    final Activity activity;

    FeedbackIntentCallback(Intent intent, Activity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        // A null file still opens the mail chooser, just without an attachment.
        if (file != null) {
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // Uses request code 0. The chooser title is the about_feedback string.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(StringIds.about_feedback)), 0);
    }
}
