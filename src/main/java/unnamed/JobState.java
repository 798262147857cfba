package unnamed;

/**
 * A job's state object (ActiveState is the one in use).
 */
public interface JobState {
}
