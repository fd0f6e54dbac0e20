// Stand-in for the crash-reporting service's logger: writes through util.Logger instead of a server.
package com.crash.report;

import com.tallatix.util.Logger;

public class CrashLogger {
	private static final String TAG = "CrashLogger";

	public static void log(String message) {
		Logger.logWarn(TAG, String.valueOf(message));
	}

	public static void logException(Throwable throwable) {
		Logger.logError(TAG, String.valueOf(throwable), throwable);
	}
}
