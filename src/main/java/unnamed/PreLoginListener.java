/*
 * Success carries no data; failure carries a code and a message.
 */
package unnamed;

/**
 * Result of a one-key login pre-fetch (the carrier number lookup).
 */
public interface PreLoginListener {
    void onPreFetchSuccess();

    void onPreFetchFailed(int code, String message);
}
