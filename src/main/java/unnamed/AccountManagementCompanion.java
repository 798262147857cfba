package unnamed;

/**
 * Companion of AccountManagementActivity; it holds no state of its own.
 */
public final class AccountManagementCompanion {
}
