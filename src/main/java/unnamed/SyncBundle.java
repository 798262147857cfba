/*
 * Mutable container of raw public lists. Each list starts empty, so callers can add to it or size
 * it without null checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The records one full pull brought down, one list per record type.
 */
public final class SyncBundle {
    /**
     * Fixed at construction; this class never reads it.
     */
    public final int kind;
    public List glucoseRecords = new ArrayList();
    public List bloodPressureRecords = new ArrayList();
    public List uricAcidRecords = new ArrayList();
    public List dietRecords = new ArrayList();
    public List exerciseRecords = new ArrayList();
    public List weightRecords = new ArrayList();
    public List medicationRecords = new ArrayList();

    public SyncBundle(int kind) {
        this.kind = kind;
    }
}
