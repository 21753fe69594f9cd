/*
 * Restricts a file to owner-only read and write, but only when the platform SDK level parsed from
 * Build.VERSION.SDK is 9 or higher.
 */
package com.google.android.gms.tagmanager;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;

final class FilePermissions {

	private static int getSdkVersion() {
		int version;

		try {
			version = Integer.parseInt(Build.VERSION.SDK);
		}
		catch (NumberFormatException e) {
			String valid = String.valueOf(Build.VERSION.SDK);
			GtmDebugLog.error(valid.length() != 0 ? "Invalid version number: ".concat(valid) : new String("Invalid version number: "));
			version = 0;
		}

		return version;
	}

	// Restricts read and write access of the file to its owner.
	@TargetApi(9)
	static boolean restrictToOwner(String path) {

		if (getSdkVersion() < 9) {
			return false;
		}

		File file = new File(path);

		// Access for everyone is cleared first and owner access granted after, because the reverse
		// order would wipe the owner's bits too; true only means the four calls were made, since
		// their results are not checked.
		file.setReadable(false, false);
		file.setWritable(false, false);
		file.setReadable(true, true);
		file.setWritable(true, true);

		return true;
	}

}
