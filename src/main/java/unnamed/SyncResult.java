/*
 * Wraps a SyncBundle and works out a total and a readable summary from its seven lists each time
 * it is asked, so later changes to the lists show up.
 */
package unnamed;

/** What a cloud pull brought down: the number of records and a line per record type. */
public final class SyncResult {
    public final SyncBundle bundle;

    public SyncResult(SyncBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Sum of the seven list sizes: 3 glucose records and 1 blood pressure record give 4.
     */
    public int getCount() {
        return bundle.glucoseRecords.size() + bundle.bloodPressureRecords.size() + bundle.uricAcidRecords.size()
                + bundle.dietRecords.size() + bundle.exerciseRecords.size() + bundle.weightRecords.size()
                + bundle.medicationRecords.size();
    }

    /** For example "血糖 3 条，血压 1 条"; types with no records are left out. */
    public String getDetail() {
        // Types are appended in a fixed order, glucose first and medication last, whatever order
        // the records arrived in.
        StringBuilder detail = new StringBuilder();
        append(detail, "血糖", bundle.glucoseRecords.size());
        append(detail, "血压", bundle.bloodPressureRecords.size());
        append(detail, "尿酸", bundle.uricAcidRecords.size());
        append(detail, "饮食", bundle.dietRecords.size());
        append(detail, "运动", bundle.exerciseRecords.size());
        append(detail, "体重", bundle.weightRecords.size());
        append(detail, "用药", bundle.medicationRecords.size());
        return detail.toString();
    }

    private static void append(StringBuilder detail, String name, int count) {
        // Empty types add nothing, so when every list is empty no text is produced.
        if (count == 0) {
            return;
        }
        // The full-width separator goes only between entries, never before the first.
        if (detail.length() > 0) {
            detail.append("，");
        }
        detail.append(name).append(' ').append(count).append(" 条");
    }
}
