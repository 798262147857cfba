package unnamed;

/** What the speech dialog's view uses to close its dialog. */
public interface ExitCallback {
}
