/*
 * Unrelated static helpers with no shared state: consent lookup, connectivity checks, resource
 * loading, and thin wrappers over Objects, Integer and Collections. The consent lookup reads the
 * same preference file and key that the splash screen's agree button writes. isNetworkAvailable
 * and getNetworkType both go through capabilities, so they agree on what counts as online.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Static helpers that the decompiler gathered under one name: the privacy consent flag, the
 * network state, resource lookups of the copied widget code, and the Kotlin runtime's
 * equality/compare/list helpers.
 */
public final class TypefaceApplier {
    private TypefaceApplier() {
    }

    /** Whether the user accepted the privacy policy on the splash screen ("privacy_agreement"). */
    public static boolean isPrivacyAgreed(Context context) {
        // Read through the application context; a missing key means not yet agreed.
        return context.getApplicationContext().getSharedPreferences("privacy_agreement", 0)
                .getBoolean("agreed", false);
    }

    public static boolean isNetworkAvailable(Context context) {
        return capabilities(context) != null;
    }

    /** "WiFi", "移动数据", "以太网", "其他网络" or "无网络", for messages. */
    public static String getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) return "无网络";
        // Checked in order, so a network with both Wi-Fi and cellular transport reports WiFi.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "WiFi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "移动数据";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "以太网";
        return "其他网络";
    }

    /** The active network's capabilities when it reaches the internet, else null. */
    private static NetworkCapabilities capabilities(Context context) {
        // A null system service is treated as having no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // Requires the INTERNET capability, so a connected network not marked as internet-capable
        // counts as none.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? caps : null;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** A colour attribute of a styled-attributes array, following a resource reference. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // A resource reference is loaded through AppCompat first; if there is none or it loads
        // nothing, the array's own lookup is used, which can return null when no value is set.
        if (attributes.hasValue(index)) {
            int resId = attributes.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colors = AppCompatResources.getColorStateList(context, resId);
                if (colors != null) return colors;
            }
        }
        return attributes.getColorStateList(index);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, and one null is unequal to any object.
        return Objects.equals(first, second);
    }

    public static int compare(int first, int second) {
        // Returns negative, zero or positive without the overflow that subtraction could cause.
        return Integer.compare(first, second);
    }

    public static <T> List<T> singletonList(T element) {
        // An immutable one-element list: add, remove and set throw UnsupportedOperationException.
        return Collections.singletonList(element);
    }
}
