// Stand-in for the Crashlytics kit (code name com.b.a.a_2): logException and log go to CrashLogger.
package com.b.a;

import com.crash.report.CrashLogger;

public class a_2 {

	/** logException */
	public static void a(Throwable throwable) {
		CrashLogger.logException(throwable);
	}

	/** log */
	public static void a(String message) {
		CrashLogger.log(message);
	}
}
