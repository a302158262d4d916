package io.vov.vitamio;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.android.pad.player.util.VitamioUtil;

/**
 * Stand-in for the decoding plug-in's installer check, which no registry serves. The plug-in is a
 * separate package, one build per CPU family; the check finds the build that suits this device and
 * whether that package is installed.
 */
public class VitamioInstaller {

	public static class VitamioNotCompatibleException extends Exception {
		public VitamioNotCompatibleException(String message) {
			super(message);
		}
	}

	public static class VitamioNotFoundException extends Exception {
		public VitamioNotFoundException(String message) {
			super(message);
		}
	}

	/** The plug-in package that suits this device's CPU, or null when none does. */
	public static String getCompatiblePackage() {
		return VitamioUtil.getPkgName();
	}

	/** Returns the installed plug-in package that suits this device. */
	public static String checkVitamioInstallation(Context context)
			throws VitamioNotCompatibleException, VitamioNotFoundException {
		String pkg = getCompatiblePackage();
		if (pkg == null)
			throw new VitamioNotCompatibleException("no plug-in build for this CPU");
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new VitamioNotFoundException(pkg + " is not installed");
		}
		return pkg;
	}
}
