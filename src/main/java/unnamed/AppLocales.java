/*
 * Immutable holder for an app's locale list, built from a comma-separated tag string and compared
 * through its LocaleListWrapper; null or empty input yields one shared EMPTY instance.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {
    /**
     * Shared instance wrapping an empty LocaleList, returned for null or empty tags.
     */
    public static final AppLocales EMPTY = new AppLocales(new LocaleListWrapper(new LocaleList()));
    public final LocaleListWrapper localeWrapper;

    public AppLocales(LocaleListWrapper localeWrapper) {
        this.localeWrapper = localeWrapper;
    }

    public static AppLocales forLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // A limit of -1 keeps trailing empty parts, so a tag string ending in a comma still
            // gets one array slot per part, the last one included.
            String[] parts = tags.split(",", -1);
            Locale[] locales = new Locale[parts.length];

            for(int i = 0; i < locales.length; ++i) {
                locales[i] = LocaleUtils.toLocale(parts[i]);
            }

            LocaleList list = new LocaleList(locales);
            return new AppLocales(new LocaleListWrapper(list));
        } else {
            return EMPTY;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AppLocales) {
            LocaleListWrapper otherWrapper = ((AppLocales)other).localeWrapper;
            if (this.localeWrapper.equals(otherWrapper)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.localeWrapper.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeWrapper.localeList.toString();
    }
}
