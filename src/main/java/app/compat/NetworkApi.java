package app.compat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public abstract class NetworkApi {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static Network getActiveNetwork(ConnectivityManager connectivityManager) {
        return connectivityManager.getActiveNetwork();
    }
}
