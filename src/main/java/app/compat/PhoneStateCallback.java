package app.compat;

import android.telephony.TelephonyCallback;

/**
 * The telephony callback registered through MediaMetricsHelper.
 */
public class PhoneStateCallback extends TelephonyCallback {
}
