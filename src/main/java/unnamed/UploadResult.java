package unnamed;

/** The session an upload answer belongs to. */
public final class UploadResult {
}
