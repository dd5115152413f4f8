/*
 * Reports whether an active network is connected, and names the OS as Android followed by
 * Build.VERSION.RELEASE. checkNet2 just calls checkNet.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class DeviceUtil {
	public static boolean checkNet(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the info is null, giving false.
		return info != null && info.isConnected();
	}

	public static boolean checkNet2(Context context) {
		return checkNet(context);
	}

	public static String getOsType() {
		return "Android " + Build.VERSION.RELEASE;
	}
}
