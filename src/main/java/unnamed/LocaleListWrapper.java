/*
 * Equality, hashing and toString all delegate to the wrapped LocaleList, so two wrappers around
 * equal lists compare equal and share a hash code.
 */
package unnamed;

import android.os.LocaleList;

/**
 * Wraps an {@code android.os.LocaleList}.
 */
public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        super();
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // The argument is cast with no type or null check, so it must be a LocaleListWrapper.
        LocaleList otherList = ((LocaleListWrapper) other).localeList;
        result = this.localeList.equals(otherList);
        return result;
    }

    @Override
    public final int hashCode() {
        int hash = this.localeList.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
