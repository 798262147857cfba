/*
 * Handles clicks for two kinds of UI: rows of daily health records and a month picker. The
 * constructor fixes kind and stores untyped target, owner and data objects, and onClick casts them
 * to the types that kind implies. A record click takes the date from the day's record and a time
 * from the clicked slot, builds the matching input fragment, and hands it to the RecordFragment
 * held by a RecordSelection. The month branch instead writes the chosen year, month and date into
 * a MedicationContentFragment, runs a callback and redraws its calendar.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.gd.beapulse.data.entity.BloodPressureDailyRecord;
import com.gd.beapulse.data.entity.GlucoseDailyRecord;
import com.gd.beapulse.data.entity.UricAcidDailyRecord;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.MedicationContentFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

import java.util.Calendar;
import java.util.Locale;

// 记录条目点击监听：kind 0 血压，1 血糖等记录，2 用药月份选择，其余为尿酸
public final class DailyRecordClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; the month-picker constructor always sets 2, the other
     * constructor takes it from the caller.
     */
    public final int kind;

    /**
     * Month-picker form. The year array is read only at click time, through element 0, so a later
     * write to that element by the caller is seen by the next click. month is zero-based like
     * Calendar.MONTH and is kept in index; callbacks must hold a non-null element 0 when the click
     * happens.
     */
    public DailyRecordClickListener(MedicationContentFragment fragment, int[] year, int month, Runnable[] callbacks) {
        super();
        this.kind = 2;
        this.target = fragment;
        this.owner = year;
        this.index = month;
        this.data = callbacks;
    }


    /**
     * The real types behind these three fields depend on kind and are checked only by the casts in
     * onClick, so objects that don't match the kind fail with a ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;
    public final Object owner;
    public final Object data;
    public final int index;

    /**
     * Record-row form: holder is the row's view holder, owner the RecordSelection whose fragment
     * performs navigation, data the day's record and index the clicked slot within the row. A null
     * owner makes every click a no-op.
     */
    public DailyRecordClickListener(RecyclerView.ViewHolder holder, Object owner, Object data, int index, int kind) {
        this.kind = kind;
        this.target = holder;
        this.owner = owner;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int index = this.index;
        Object data = this.data;
        Object owner = this.owner;
        Object target = this.target;
        RecordFragment fragment;
        switch (kind) {
            case 0: {
                RecyclerView.ViewHolder holder = (BloodPressureViewHolder) target;
                RecordSelection selection = (RecordSelection) owner;
                BloodPressureDailyRecord record = (BloodPressureDailyRecord) data;
                if (selection == null) {
                    return;
                }
                holder.getBindingAdapterPosition();
                fragment = selection.fragment;
                String fullDate = record.getFullDate();
                // A null or empty date ends the click without navigation, because every input
                // screen is created for a specific date.
                if (fullDate != null && !fullDate.isEmpty()) {
                    String time;
                    // Index 0 and 1 pick the morning and noon slots; every other value, negatives
                    // included, falls to the evening slot. Each branch passes the record's own
                    // time and a fixed default to NumberFormatter.firstNonEmpty, e.g. index 1
                    // offers getNoonTime() first and "12:00" second.
                    if (index == 0) {
                        time = NumberFormatter.firstNonEmpty(record.getMorningTime(), "07:00");
                    } else if (index == 1) {
                        time = NumberFormatter.firstNonEmpty(record.getNoonTime(), "12:00");
                    } else {
                        time = NumberFormatter.firstNonEmpty(record.getEveningTime(), "20:00");
                    }

                    BloodPressureInputFragment inputFragment = BloodPressureInputFragment.newInstance(fullDate, time);
                    fragment.replaceFragment(inputFragment, "BloodPressureInputFragment");
                }
                return;
            }
            case 1: {
                FilteredGlucoseViewHolder holder = (FilteredGlucoseViewHolder) target;
                RecordSelection selection = (RecordSelection) owner;
                GlucoseDailyRecord record = (GlucoseDailyRecord) data;
                if (selection == null) {
                    return;
                }

                holder.getBindingAdapterPosition();
                // The slot's time comes from the holder's timeLabels, so index must lie inside
                // that array; an out-of-range index throws before the date is even checked.
                String time = holder.timeLabels[index];
                fragment = selection.fragment;
                String fullDate = record.getFullDate();
                if (fullDate != null && !fullDate.isEmpty()) {
                    if (time == null || time.isEmpty()) {
                        // 未指定时间时，按当前标签取第一个已有的记录时间
                        int tabType;
                        String tabName = fragment.getCurrentTabName();
                        // The tab name is compared with five fixed strings; a name matching none
                        // gives -1, which leaves time null below. A null name throws a
                        // NullPointerException, as any switch on a null String does.
                        switch (tabName) {
                            case "\u4f53\u91cd":
                                tabType = 0;
                                break;
                            case "\u7528\u836f":
                                tabType = 1;
                                break;
                            case "\u8840\u7cd6":
                                tabType = 2;
                                break;
                            case "\u8fd0\u52a8":
                                tabType = 3;
                                break;
                            case "\u996e\u98df":
                                tabType = 4;
                                break;
                            default:
                                tabType = -1;
                        }

                        switch (tabType) {
                            case 0:
                                // Candidates are given in the order listed, so for the weight tab
                                // the morning time comes first and the record's general weight
                                // time last.
                                time = NumberFormatter.firstNonEmpty(record.getWeightMorningTime(), record.getWeightNoonTime(), record.getWeightEveningTime(), record.getWeightTime());
                                break;
                            case 1:
                                time = NumberFormatter.firstNonEmpty(record.getMedMorningTime(), record.getMedNoonTime(), record.getMedEveningTime());
                                break;
                            case 2:
                                time = NumberFormatter.firstNonEmpty(record.getFastingTime(), record.getBreakfastPostTime(), record.getLunchPreTime(), record.getLunchPostTime(), record.getDinnerPreTime(), record.getDinnerPostTime());
                                break;
                            case 3:
                                time = NumberFormatter.firstNonEmpty(record.getSportMorningTime(), record.getSportNoonTime(), record.getSportEveningTime());
                                break;
                            case 4:
                                time = NumberFormatter.firstNonEmpty(record.getBreakfastTime(), record.getSnack1Time(), record.getLunchTime(), record.getSnack2Time(), record.getDinnerTime(), record.getSnack3Time());
                                break;
                            default:
                                time = null;
                        }
                    }

                    // The input screen is picked by currentTab, which is numbered independently of
                    // the tabType derived above from the tab name: values 3 to 6 open weight,
                    // medication, exercise and diet entry, and every other value opens glucose
                    // entry.
                    switch (fragment.currentTab) {
                        case 3: {
                            String weight;
                            // Slots 0 to 2 prefill the matching weight reading; any other index
                            // uses the record's general weight.
                            if (index == 0) {
                                weight = record.getWeightMorning();
                            } else if (index == 1) {
                                weight = record.getWeightNoon();
                            } else if (index == 2) {
                                weight = record.getWeightEvening();
                            } else {
                                weight = record.getWeight();
                            }

                            fragment.replaceFragment(WeightInputFragment.newInstance(fullDate, time, weight), "WeightInputFragment");
                            return;
                        }
                        case 4:
                            // The medication screen gets the date and time but a null third
                            // argument, so nothing from the record is passed in.
                            fragment.replaceFragment(MedicationInputFragment.newInstance(fullDate, time, (String) null), "MedicationInputFragment");
                            return;
                        case 5:
                            fragment.replaceFragment(ExerciseInputFragment.newInstance(fullDate, time), "ExerciseInputFragment");
                            return;
                        case 6: {
                            String mealName;
                            // Meal name and content share the same six-slot indexing, so index 2
                            // passes the third name together with getLunch(); an index outside 0
                            // to 5 passes null for both.
                            switch (index) {
                                case 0:
                                    mealName = "\u65e9\u9910";
                                    break;
                                case 1:
                                    mealName = "\u4e0a\u5348\u52a0\u9910";
                                    break;
                                case 2:
                                    mealName = "\u5348\u9910";
                                    break;
                                case 3:
                                    mealName = "\u4e0b\u5348\u52a0\u9910";
                                    break;
                                case 4:
                                    mealName = "\u665a\u9910";
                                    break;
                                case 5:
                                    mealName = "\u665a\u4e0a\u52a0\u9910";
                                    break;
                                default:
                                    mealName = null;
                            }

                            String mealContent;
                            switch (index) {
                                case 0:
                                    mealContent = record.getBreakfast();
                                    break;
                                case 1:
                                    mealContent = record.getSnack1();
                                    break;
                                case 2:
                                    mealContent = record.getLunch();
                                    break;
                                case 3:
                                    mealContent = record.getSnack2();
                                    break;
                                case 4:
                                    mealContent = record.getDinner();
                                    break;
                                case 5:
                                    mealContent = record.getSnack3();
                                    break;
                                default:
                                    mealContent = null;
                            }

                            fragment.replaceFragment(DietInputFragment.newInstance(fullDate, time, mealName, mealContent), "DietInputFragment");
                            return;
                        }
                        default: {
                            String glucoseLabel;
                            // Labels follow a 0 to 5 slot layout; any other index passes a null
                            // label to the glucose screen.
                            switch (index) {
                                case 0:
                                    glucoseLabel = "\u65e9\u9910\u524d\u8840\u7cd6";
                                    break;
                                case 1:
                                    glucoseLabel = "\u65e9\u9910\u540e\u8840\u7cd6";
                                    break;
                                case 2:
                                    glucoseLabel = "\u5348\u9910\u524d\u8840\u7cd6";
                                    break;
                                case 3:
                                    glucoseLabel = "\u5348\u9910\u540e\u8840\u7cd6";
                                    break;
                                case 4:
                                    glucoseLabel = "\u665a\u9910\u524d\u8840\u7cd6";
                                    break;
                                case 5:
                                    glucoseLabel = "\u665a\u9910\u540e\u8840\u7cd6";
                                    break;
                                default:
                                    glucoseLabel = null;
                            }

                            fragment.replaceFragment(GlucoseInputSimpleFragment.newInstance(fullDate, time, glucoseLabel), "GlucoseInputSimpleFragment");
                            return;
                        }
                    }
                }
                return;
            }
            case 2: {
                MedicationContentFragment contentFragment = (MedicationContentFragment) target;
                int[] year = (int[]) owner;
                Runnable[] callbacks = (Runnable[]) data;
                // Year and month are written into the fragment first because the calendar redraw
                // at the end reads them back from these fields.
                contentFragment.year = year[0];
                contentFragment.month = index;
                Calendar calendar = Calendar.getInstance();
                int day;
                // The current day is preselected only when the picked year and month are the
                // present ones; otherwise the first of the month is used. For example, picking the
                // present month on its 15th gives day 15, while any other month gives day 1.
                if (year[0] == calendar.get(Calendar.YEAR) && index == calendar.get(Calendar.MONTH)) {
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    day = 1;
                }

                // index is zero-based, so one is added to get the month number; the three fields
                // are zero-padded to four, two and two digits.
                contentFragment.selectedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", year[0], index + 1, day);
                // The callback runs after year, month and selectedDate are updated, so it sees the
                // new selection, and before the calendar is redrawn.
                callbacks[0].run();
                // Records are regrouped by day for the newly chosen year and month, then passed
                // with that same year and month to renderCalendar.
                contentFragment.renderCalendar(contentFragment.groupRecordsByDay(contentFragment.year, contentFragment.month), contentFragment.year, contentFragment.month);
                return;
            }
            default: {
                // Any kind other than 0, 1 or 2 lands here as a uric acid row, using the same slot
                // and default-time rule as the blood pressure branch.
                RecyclerView.ViewHolder holder = (UricAcidViewHolder) target;
                RecordSelection selection = (RecordSelection) owner;
                UricAcidDailyRecord record = (UricAcidDailyRecord) data;
                if (selection == null) {
                    return;
                }

                holder.getBindingAdapterPosition();
                fragment = selection.fragment;
                String fullDate = record.getFullDate();
                if (fullDate != null && !fullDate.isEmpty()) {
                    String time;
                    if (index == 0) {
                        time = NumberFormatter.firstNonEmpty(record.getMorningTime(), "07:00");
                    } else if (index == 1) {
                        time = NumberFormatter.firstNonEmpty(record.getNoonTime(), "12:00");
                    } else {
                        time = NumberFormatter.firstNonEmpty(record.getEveningTime(), "20:00");
                    }

                    UricAcidInputFragment inputFragment = UricAcidInputFragment.newInstance(fullDate, time);
                    fragment.replaceFragment(inputFragment, "UricAcidInputFragment");
                }
                return;
            }
        }

    }
}
