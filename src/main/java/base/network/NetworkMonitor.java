/*
 * Sorts the active connection into one of eight int codes wrapped in a NetworkState. Every
 * getCurrentNetwork call asks the system ConnectivityManager through the app-wide context, so no
 * result is cached, and the single shared instance holds no state. Missing or disconnected info
 * gives NONE, Wi-Fi gives WIFI, any other non-mobile type gives OTHER, and mobile connections are
 * graded by their telephony subtype.
 */
package base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import common.app.AppContext;

/**
 * The device's current network, read from the ConnectivityManager.
 */
public class NetworkMonitor {

    /**
     * Plain ints rather than an enum, so callers compare NetworkState.type against these
     * constants.
     */
    public static final int WIFI = 0, G2 = 1, G3 = 2, G4 = 3, G5 = 4, MOBILE_UNKNOWN = 5, NONE = 6, OTHER = 7;

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor get() {
        return INSTANCE;
    }

    /**
     * getActiveNetworkInfo and NetworkInfo are deprecated on newer Android levels, and the
     * annotation silences those warnings.
     */
    @SuppressWarnings("deprecation")
    public NetworkState getCurrentNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no network instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new NetworkState(NONE);
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return new NetworkState(WIFI);
        }
        // Every transport other than Wi-Fi and mobile, such as Ethernet or Bluetooth, lands here
        // as OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return new NetworkState(OTHER);
        }
        // Example: an LTE subtype returns G4, while any unlisted subtype, NETWORK_TYPE_UNKNOWN
        // included, returns MOBILE_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return new NetworkState(G2);
            case TelephonyManager.NETWORK_TYPE_UMTS: case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA: case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B: case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return new NetworkState(G3);
            case TelephonyManager.NETWORK_TYPE_LTE:
                return new NetworkState(G4);
            case TelephonyManager.NETWORK_TYPE_NR:
                return new NetworkState(G5);
            default:
                return new NetworkState(MOBILE_UNKNOWN);
        }
    }

    public static class NetworkState {
        public final int type;

        public NetworkState(int type) {
            this.type = type;
        }

        /**
         * Every code except NONE counts as available, including OTHER and MOBILE_UNKNOWN.
         */
        public boolean isAvailable() {
            return type != NONE;
        }
    }
}
