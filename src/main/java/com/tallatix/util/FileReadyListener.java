/*
 * Receives the generated log file, or null when writing it failed.
 */
package com.tallatix.util;

import java.io.File;

public interface FileReadyListener {
	public void onFileReady(File file);
}
