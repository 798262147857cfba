/*
 * A single static concurrent map, reachable from any thread that builds image requests, keyed by
 * package name.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * One application-version signature per package name, shared by all image requests.
 */
public final class SignatureCache {
    public static final ConcurrentMap<String, Key> versionKeys = new ConcurrentHashMap<>();
}
