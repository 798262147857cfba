/*
 * A Glide cache key built from a night-mode value and another key. Equality, hashing and the
 * disk-cache digest all use both parts, so a change in either one gives a new cache entry.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Signature of a resource image: the night-mode bits of the configuration together with the
 * application-version key, so a light and a dark copy are cached apart.
 */
public final class UiModeKey implements Key {
    public final int nightMode;
    public final Key applicationVersion;

    public UiModeKey(int nightMode, Key applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeKey)) {
            return false;
        }
        UiModeKey other = (UiModeKey) o;
        return nightMode == other.nightMode && applicationVersion.equals(other.applicationVersion);
    }

    @Override
    public int hashCode() {
        // Both parts feed the hash so that equal keys hash alike. For example, a version hash of 7
        // and nightMode 32 give 7*31+32 = 249.
        return applicationVersion.hashCode() * 31 + nightMode;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        applicationVersion.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian, so nightMode 32 adds the bytes 00 00 00 20 after the
        // version key's own bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }
}
