/*
 * Chooses the connectivity monitor by whether the app holds ACCESS_NETWORK_STATE. With the
 * permission, a DefaultConnectivityMonitor is built around the listener; without it, the listener
 * is dropped and a monitor whose lifecycle callbacks do nothing is returned.
 */
package app.connectivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class ConnectivityMonitorFactoryImpl implements ConnectivityMonitorFactory {

	@Override
	public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityChangeListener listener) {
		boolean hasNetPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
		// The message is written only when debug logging is enabled for the ConnectivityMonitor
		// tag.
		if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
			Log.d(
							"ConnectivityMonitor",
							hasNetPermission
											? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
											: "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
		}
		return hasNetPermission ? new DefaultConnectivityMonitor(context, listener) : new NoOpConnectivityMonitor();
	}
}
