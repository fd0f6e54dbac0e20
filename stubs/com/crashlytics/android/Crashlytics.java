// Stand-in for the Crashlytics kit: logException and log go to CrashLogger.
package com.crashlytics.android;

import com.crash.report.CrashLogger;

public class Crashlytics {

	/**
	 * No non-fatal report is recorded for upload, unlike Crashlytics.
	 */
	public static void logException(Throwable throwable) {
		CrashLogger.logException(throwable);
	}

	public static void log(String message) {
		CrashLogger.log(message);
	}
}
