package unnamed;

public interface Timestamped extends Timestamp {
    long getTimestamp();

    int getCount();
}
