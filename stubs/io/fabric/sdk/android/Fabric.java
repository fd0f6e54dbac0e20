// Stand-in for Fabric: "with" only records that the kits were started.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	private static boolean initialized;

	public static boolean isInitialized() {
		return initialized;
	}

	public static void with(Context context, Object... kits) {
		// Context and kits are ignored and only the flag is set, whereas Fabric starts each kit
		// passed to it.
		initialized = true;
	}
}
