/*
 * Holder of one record type code, set once in the constructor and never changed.
 */
package unnamed;

/**
 * Tells CloudSyncManager.fetchRecords which record type to build from each document:
 * 13 uric acid, 14 medication, 15 diet, 16 weight, 17 exercise, any other blood pressure.
 */
public final class RecordQuery {
    public final int type;

    public RecordQuery(int type) {
        this.type = type;
    }
}
