/*
 * Builds a connectivity monitor for a context that reports changes to the given listener.
 */
package app.connectivity;

import android.content.Context;

public interface ConnectivityMonitorFactory {

	ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityChangeListener listener);

}
