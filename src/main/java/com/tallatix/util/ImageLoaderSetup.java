package com.tallatix.util;

import android.content.Context;

import com.f.a.b.c_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;

public class ImageLoaderSetup {
	public static void initImageLoader(Context context) {
		// Options are built first because the configuration takes mOptions; the result goes to
		// f_2.a().
		c_2 mOptions =
				new e_2().a(true).b(true).a(new com.f.a.b.c.b(400)).a();
		com.f.a.b.g mConfiguration =
				new com.f.a.b.i(context).a(mOptions).a();

		f_2.a().a(mConfiguration);
	}
}
