/*
 * Reads a NetworkState snapshot from a ConnectivityManager: whether the active network is
 * connected, validated by the system, metered, and not roaming. Each call queries the manager
 * again, and no state is kept between calls.
 */
package app.compat;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/** Reads the current {@code NetworkState} from a {@link ConnectivityManager}. */
public abstract class NetworkStateTracker {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        AppLogger.tag("NetworkStateTracker");
    }

    public static final NetworkState
    readNetworkState(final ConnectivityManager connectivityManager) {
        final NetworkInfo currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active NetworkInfo means there is no active network, so the network counts as
        // disconnected.
        final boolean isConnected = currentNetworkInfo != null && currentNetworkInfo.isConnected();
        boolean isValidated;
        // Below API 23 validation cannot be queried, so it is reported as false.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            isValidated = false;
        } else {
            try {
                final NetworkCapabilities networkCaps = connectivityManager.getNetworkCapabilities(
                    NetworkApi.getActiveNetwork(connectivityManager));
                isValidated = networkCaps != null &&
                    networkCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } catch (final SecurityException exc) {
                AppLogger.get();
                isValidated = false;
            }
        }
        final boolean isMetered = connectivityManager.isActiveNetworkMetered();
        // False when there is no active network, and true only when an active network is not
        // roaming.
        final boolean isFree = currentNetworkInfo != null && !currentNetworkInfo.isRoaming();
        return new NetworkState(isConnected, isValidated, isMetered, isFree);
    }
}
