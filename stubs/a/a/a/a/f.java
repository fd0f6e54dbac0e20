// Stand-in for Fabric (code name a.a.a.a.f): "with" only records that the kits were started.
package a.a.a.a;

import android.content.Context;

public class f {
	private static boolean initialized;

	/** isInitialized */
	public static boolean i() {
		return initialized;
	}

	/** with(Context, Kit...) */
	public static void a(Context context, Object... kits) {
		initialized = true;
	}
}
