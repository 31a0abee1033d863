package app.compat;

import android.content.Context;

public abstract class NetworkApi {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
