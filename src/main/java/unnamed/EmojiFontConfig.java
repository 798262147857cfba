/*
 * Looks up the emoji font on the device. It queries the content providers that answer the font
 * action intent and takes the first one from a system app. It reads that provider package's
 * signing certificates and builds a FontRequest from them, then wraps the request in a
 * FontMetadataLoader. It returns null when no provider qualifies or when the package lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoji font of the device: a system app's font provider answering
 * "androidx.content.action.LOAD_EMOJI_FONT". create gives null when the device has none.
 */
public final class EmojiFontConfig {
    public final Object metadataLoader;

    public EmojiFontConfig(Object metadataLoader) {
        this.metadataLoader = metadataLoader;
    }

    public static EmojiFontConfig create(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 means no extra match options. The list holds every content provider
            // declaring the action.
            List<ResolveInfo> providers = pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
            for (ResolveInfo info : providers) {
                ProviderInfo provider = info.providerInfo;
                // Providers with no ApplicationInfo, or whose app lacks FLAG_SYSTEM, are skipped,
                // so a user-installed provider is never chosen.
                if (provider == null || provider.applicationInfo == null
                        || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    continue;
                }
                // GET_SIGNATURES fills packageInfo.signatures, which is read below. The package
                // can vanish between the query and this call, which throws NameNotFoundException.
                PackageInfo packageInfo = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES);
                List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : packageInfo.signatures) {
                    certificates.add(signature.toByteArray());
                }
                // The certificates form one set inside a singleton list, so the request accepts
                // the provider if it is signed with these certificates. The query string names the
                // font asked for.
                FontRequest request = new FontRequest(provider.authority, provider.packageName,
                        "emojicompat-emoji-font", Collections.singletonList(certificates));
                // Returns on the first qualifying provider; later matches are never examined.
                return new EmojiFontConfig(new FontMetadataLoader(context, request));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package that vanished mid-lookup ends the search with null rather than trying the
            // remaining providers.
            return null;
        }
        return null;
    }
}
