/*
 * Adapts a list to RecyclerView rows in one of two modes fixed by type. Mode 0 draws each
 * ExportDaySlot as a table row of columns. Every other mode draws a GlucoseDailyRecord as up to
 * six timed rows for one category. The untyped fields change meaning with the mode: in mode 0,
 * visibility holds per-column flags and extra holds an opener that turns on cell clicks. Otherwise
 * extra is the category name, and selection and visibility are the row-click and long-press
 * callbacks. Callers must fill items and these fields before the list binds.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.ExportDaySlot;
import com.gd.beapulse.data.entity.GlucoseDailyRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode selector read by every adapter method; 0 is the export table and any other value is the
     * category list.
     */
    public final int type;
    /**
     * The element type follows the mode: ExportDaySlot in mode 0 and GlucoseDailyRecord otherwise.
     * The type 1 constructor leaves it null until a caller assigns it.
     */
    public List items;
    /**
     * In mode 0 this is a boolean[11] of column flags, where indices 2 to 10 gate the data
     * columns. In the other mode it is the RecordSelection used for long presses.
     */
    public Object visibility;
    /**
     * In mode 0 this is an ExportSlotFragmentOpener whose presence enables cell clicks. Otherwise
     * it is the category name, and null is treated as the glucose category.
     */
    public Object extra;
    /**
     * RecordSelection that receives row clicks in the category mode; mode 0 never reads it.
     */
    public Object selection;

    /**
     * Type 1 returns at once and leaves items and visibility for the caller to set. Every other
     * type starts with an empty list and all eleven columns visible.
     */
    public RecordListAdapter(int type) {
        this.type = type;
        switch (type) {
            case 1:
                return;
            default:
                items = new ArrayList<>();
                // 每列默认可见
                visibility = new boolean[11];
                for (int i = 0; i < 11; i++) {
                    ((boolean[]) visibility)[i] = true;
                }
                return;
        }
    }

    /**
     * Both branches return the list size, so after the type 1 constructor this throws a
     * NullPointerException until items is assigned.
     */
    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the view itself; parent is still
                // passed so the layout params resolve.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_export_slot, parent, false);
                ExportSlotViewHolder holder = new ExportSlotViewHolder(view);
                // Each cell is looked up once here and cached on the holder, so binding never
                // searches the view tree.
                holder.dateView = view.findViewById(R.id.tv_date);
                holder.slotView = view.findViewById(R.id.tv_slot);
                holder.glucoseView = view.findViewById(R.id.tv_glucose);
                holder.postMealGlucoseView = view.findViewById(R.id.tv_postmeal_glucose);
                holder.bloodPressureView = view.findViewById(R.id.tv_bp);
                holder.uricAcidView = view.findViewById(R.id.tv_ua);
                holder.medicationView = view.findViewById(R.id.tv_medication);
                holder.exerciseView = view.findViewById(R.id.tv_exercise);
                holder.mealView = view.findViewById(R.id.tv_meal);
                holder.snackView = view.findViewById(R.id.tv_snack);
                holder.weightView = view.findViewById(R.id.tv_weight);
                return holder;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glucose_filtered, parent, false);
                FilteredGlucoseViewHolder holder = new FilteredGlucoseViewHolder(view);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                ExportSlotViewHolder itemHolder = (ExportSlotViewHolder) holder;
                boolean[] columnVisibility = (boolean[]) visibility;
                ExportDaySlot slotData = (ExportDaySlot) items.get(position);

                // 按行在一天三个时段中的位置选择日期格背景
                int phase = position % 3;
                int groupResId;
                // For position 7, 7 % 3 is 1, so the row gets the middle background; this relies
                // on the list holding three slot rows per day in order.
                if (phase == 0) {
                    groupResId = R.drawable.bg_cell_date_top;
                } else if (phase == 1) {
                    groupResId = R.drawable.bg_cell_date_mid;
                } else {
                    groupResId = R.drawable.bg_cell_date_bottom;
                }

                // Only the row flagged to show the date gets text. The empty string goes through
                // bindText in the primary color, not as a dash.
                String dateText = slotData.isShowDate() ? orDash(slotData.getDate()) : "";
                TextView dateLabel = itemHolder.dateView;
                TextView slotLabel = itemHolder.slotView;
                TextView glucoseLabel = itemHolder.glucoseView;
                TextView postMealLabel = itemHolder.postMealGlucoseView;
                TextView bpLabel = itemHolder.bloodPressureView;
                TextView uaLabel = itemHolder.uricAcidView;
                TextView medicationLabel = itemHolder.medicationView;
                TextView exerciseLabel = itemHolder.exerciseView;
                TextView mealLabel = itemHolder.mealView;
                TextView snackLabel = itemHolder.snackView;
                TextView weightLabel = itemHolder.weightView;
                View itemView = itemHolder.itemView;

                dateLabel.setBackgroundResource(groupResId);
                bindText(dateLabel, dateText);
                // The localized label is for display only; the raw slot string drives the two
                // switches below.
                bindText(slotLabel, orDash(TagLabels.localize(itemView.getContext(), slotData.getSlot())));

                String glucoseValue;
                // A non-empty fasting reading wins. Otherwise the pre-meal reading is used, and if
                // that is null or empty the cell shows a dash.
                if (slotData.getFastingGlucose() != null && !slotData.getFastingGlucose().isEmpty()) {
                    glucoseValue = slotData.getFastingGlucose();
                } else {
                    glucoseValue = slotData.getPreMealGlucose();
                }
                bindText(glucoseLabel, orDash(glucoseValue));
                bindText(postMealLabel, orDash(slotData.getPostMealGlucose()));
                bindText(medicationLabel, orDash(slotData.getMedication()));
                bindText(exerciseLabel, orDash(slotData.getExercise()));
                bindText(mealLabel, orDash(slotData.getMeal()));
                bindText(snackLabel, orDash(slotData.getSnack()));
                bindText(weightLabel, orDash(slotData.getWeight()));

                String bp;
                String ua;
                String slot = slotData.getSlot();
                // Each of the three slot names picks that slot's blood pressure and uric acid
                // readings; any other slot gets empty strings, which show as dashes. A switch on a
                // null String throws, so the slot must not be null here.
                switch (slot) {
                    case "早上":
                        bp = slotData.getBpMorning();
                        ua = slotData.getUaMorning();
                        break;
                    case "中午":
                        bp = slotData.getBpNoon();
                        ua = slotData.getUaNoon();
                        break;
                    case "晚上":
                        bp = slotData.getBpEvening();
                        ua = slotData.getUaEvening();
                        break;
                    default:
                        bp = "";
                        ua = "";
                        break;
                }
                bindText(bpLabel, orDash(bp));
                bindText(uaLabel, orDash(ua));

                // Date and slot are always shown, so flags 0 and 1 are never read. Flags 2 to 10
                // map in order to glucose, post-meal, blood pressure, uric acid, medication,
                // exercise, meal, snack and weight.
                dateLabel.setVisibility(View.VISIBLE);
                slotLabel.setVisibility(View.VISIBLE);
                glucoseLabel.setVisibility(columnVisibility[2] ? View.VISIBLE : View.GONE);
                postMealLabel.setVisibility(columnVisibility[3] ? View.VISIBLE : View.GONE);
                bpLabel.setVisibility(columnVisibility[4] ? View.VISIBLE : View.GONE);
                uaLabel.setVisibility(columnVisibility[5] ? View.VISIBLE : View.GONE);
                medicationLabel.setVisibility(columnVisibility[6] ? View.VISIBLE : View.GONE);
                exerciseLabel.setVisibility(columnVisibility[7] ? View.VISIBLE : View.GONE);
                mealLabel.setVisibility(columnVisibility[8] ? View.VISIBLE : View.GONE);
                snackLabel.setVisibility(columnVisibility[9] ? View.VISIBLE : View.GONE);
                weightLabel.setVisibility(columnVisibility[10] ? View.VISIBLE : View.GONE);

                int color;
                String slotName = slotData.getSlot();
                // Morning uses a palette color, and noon and evening use packed ARGB literals. An
                // unknown slot gets 0, which is fully transparent.
                switch (slotName) {
                    case "早上":
                        color = ContextCompat.getColor(itemView.getContext(), R.color.palette_bg_page);
                        break;
                    case "中午":
                        color = -3104;
                        break;
                    case "晚上":
                        color = -1185802;
                        break;
                    default:
                        color = 0;
                        break;
                }
                itemView.setBackgroundColor(color);

                // Cell listeners are set only when an opener is present. Their codes run glucose,
                // post-meal, blood pressure, uric acid, exercise, meal, snack, weight, medication.
                // That order differs from the visibility flags, so the two mappings must be
                // changed separately.
                ExportSlotFragmentOpener openerRef = (ExportSlotFragmentOpener) extra;
                if (openerRef != null) {
                    // 最后一个参数标识被点击的列
                    glucoseLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 0));
                    postMealLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 1));
                    bpLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 2));
                    uaLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 3));
                    exerciseLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 4));
                    mealLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 5));
                    snackLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 6));
                    weightLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 7));
                    medicationLabel.setOnClickListener(new SlotFieldClickListener(this, slotData, 8));
                }

                // The row-wide long press is set on every bind with code 1, while the category
                // mode passes code 2 with different arguments.
                itemView.setOnLongClickListener(new RowLongClickListener(this, slotData, itemHolder, 1));
                break;
            }
            default: {
                FilteredGlucoseViewHolder itemHolder = (FilteredGlucoseViewHolder) holder;
                // The category mode casts the untyped fields to their list meanings: extra to the
                // category, selection to the row-click callback and visibility to the long-press
                // callback.
                GlucoseDailyRecord recordItem = (GlucoseDailyRecord) items.get(position);
                String category = (String) extra;
                RecordSelection listener = (RecordSelection) selection;
                RecordSelection longPressListener = (RecordSelection) visibility;

                // A null category falls back to the glucose category for both the title and the
                // switch below.
                if (category == null) category = "血糖";
                // The holder's title is set only after the null fallback, so it is never null.
                itemHolder.title = category;

                View itemView = itemHolder.itemView;
                TextView dateView = itemHolder.dateView;
                LinearLayout[] rowViews = itemHolder.rowViews;
                TextView[] labelViews = itemHolder.labelViews;
                TextView[] valueViews = itemHolder.valueViews;
                String date = recordItem.getDate();
                Pattern pattern = WeightFormatter.pattern;
                // A missing date shows as blank text rather than as a dash.
                if (date == null) date = "";
                dateView.setText(date);

                // Every row's label, second child and value are reset to visible, with the default
                // text size and the primary color. This stops settings an earlier binding left on
                // this recycled holder from carrying over.
                int textPrimary = ContextCompat.getColor(itemView.getContext(), R.color.palette_text_primary);
                for (int i = 0; i < 6; i++) {
                    labelViews[i].setVisibility(View.VISIBLE);
                    rowViews[i].getChildAt(1).setVisibility(View.VISIBLE);
                    valueViews[i].setVisibility(View.VISIBLE);
                    valueViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.text_xs));
                    valueViews[i].setTextColor(textPrimary);
                }

                // Glucose and diet show all six rows; medication, weight and sport show rows 0 to
                // 2 and hide rows 3 to 5. An unknown category binds nothing and leaves row
                // visibility as it was. Each bindEntry call gets the row index, the recorded time,
                // the value, a calorie value (sport and diet only) and a fixed clock time for that
                // row.
                switch (category) {
                    case "血糖":
                        for (int i = 0; i < 6; i++) rowViews[i].setVisibility(View.VISIBLE);
                        itemHolder.bindEntry(0, recordItem.getFastingTime(), recordItem.getFasting(), null, "07:00");
                        itemHolder.bindEntry(1, recordItem.getBreakfastPostTime(), recordItem.getBreakfastPost(), null, "09:30");
                        itemHolder.bindEntry(2, recordItem.getLunchPreTime(), recordItem.getLunchPre(), null, "12:00");
                        itemHolder.bindEntry(3, recordItem.getLunchPostTime(), recordItem.getLunchPost(), null, "14:30");
                        itemHolder.bindEntry(4, recordItem.getDinnerPreTime(), recordItem.getDinnerPre(), null, "18:00");
                        itemHolder.bindEntry(5, recordItem.getDinnerPostTime(), recordItem.getDinnerPost(), null, "20:30");
                        break;
                    case "用药":
                        rowViews[0].setVisibility(View.VISIBLE);
                        rowViews[1].setVisibility(View.VISIBLE);
                        rowViews[2].setVisibility(View.VISIBLE);
                        rowViews[3].setVisibility(View.GONE);
                        rowViews[4].setVisibility(View.GONE);
                        rowViews[5].setVisibility(View.GONE);
                        itemHolder.bindEntry(0, recordItem.getMedMorningTime(), recordItem.getMedMorning(), null, "07:15");
                        itemHolder.bindEntry(1, recordItem.getMedNoonTime(), recordItem.getMedNoon(), null, "12:15");
                        itemHolder.bindEntry(2, recordItem.getMedEveningTime(), recordItem.getMedEvening(), null, "18:15");
                        break;
                    case "体重":
                        rowViews[0].setVisibility(View.VISIBLE);
                        rowViews[1].setVisibility(View.VISIBLE);
                        rowViews[2].setVisibility(View.VISIBLE);
                        rowViews[3].setVisibility(View.GONE);
                        rowViews[4].setVisibility(View.GONE);
                        rowViews[5].setVisibility(View.GONE);
                        itemHolder.bindEntry(0, recordItem.getWeightMorningTime(), recordItem.getWeightMorning(), null, "08:00");
                        itemHolder.bindEntry(1, recordItem.getWeightNoonTime(), recordItem.getWeightNoon(), null, "13:00");
                        itemHolder.bindEntry(2, recordItem.getWeightEveningTime(), recordItem.getWeightEvening(), null, "20:00");
                        break;
                    case "运动":
                        rowViews[0].setVisibility(View.VISIBLE);
                        rowViews[1].setVisibility(View.VISIBLE);
                        rowViews[2].setVisibility(View.VISIBLE);
                        rowViews[3].setVisibility(View.GONE);
                        rowViews[4].setVisibility(View.GONE);
                        rowViews[5].setVisibility(View.GONE);
                        itemHolder.bindEntry(0, recordItem.getSportMorningTime(), recordItem.getSportMorning(), recordItem.getSportMorningCal(), "10:00");
                        itemHolder.bindEntry(1, recordItem.getSportNoonTime(), recordItem.getSportNoon(), recordItem.getSportNoonCal(), "16:00");
                        itemHolder.bindEntry(2, recordItem.getSportEveningTime(), recordItem.getSportEvening(), recordItem.getSportEveningCal(), "21:00");
                        break;
                    case "饮食":
                        for (int i = 0; i < 6; i++) rowViews[i].setVisibility(View.VISIBLE);
                        itemHolder.bindEntry(0, recordItem.getBreakfastTime(), recordItem.getBreakfast(), recordItem.getBreakfastCal(), "07:30");
                        itemHolder.bindEntry(1, recordItem.getSnack1Time(), recordItem.getSnack1(), recordItem.getSnack1Cal(), "10:30");
                        itemHolder.bindEntry(2, recordItem.getLunchTime(), recordItem.getLunch(), recordItem.getLunchCal(), "12:30");
                        itemHolder.bindEntry(3, recordItem.getSnack2Time(), recordItem.getSnack2(), recordItem.getSnack2Cal(), "16:30");
                        itemHolder.bindEntry(4, recordItem.getDinnerTime(), recordItem.getDinner(), recordItem.getDinnerCal(), "18:30");
                        itemHolder.bindEntry(5, recordItem.getSnack3Time(), recordItem.getSnack3(), recordItem.getSnack3Cal(), "21:30");
                        break;
                    default:
                        break;
                }

                // The long press uses code 2 and is rebuilt on every bind, so it always refers to
                // the current record.
                itemView.setOnLongClickListener(new RowLongClickListener(itemHolder, longPressListener, recordItem, 2));

                // Only visible rows take taps, and each passes its own index. Under medication,
                // for example, rows 0 to 2 get listeners, while rows 3 to 5 are cleared and made
                // non-clickable so no old listener stays on a hidden row.
                for (int i = 0; i < 6; i++) {
                    View rowView = rowViews[i];
                    if (rowView.getVisibility() == View.VISIBLE) {
                        rowView.setOnClickListener(new DailyRecordClickListener(itemHolder, listener, recordItem, i, 1));
                        rowView.setClickable(true);
                    } else {
                        rowView.setOnClickListener(null);
                        rowView.setClickable(false);
                    }
                }
                // The item itself takes no click, so taps reach only the rows.
                itemView.setOnClickListener(null);
                break;
            }
        }
    }

    /**
     * Null and empty both become the em dash, which bindText recognises in order to switch to the
     * hint color.
     */
    public static String orDash(String value) {
        if (value != null && !value.isEmpty()) {
            return value;
        }
        return "—";
    }

    /**
     * Only text exactly equal to the dash gets the hint color; anything else, including an empty
     * string, gets the primary color.
     */
    public static void bindText(TextView view, String text) {
        view.setText(text);
        String dash = "—";
        int resolveTarget = dash.equals(text) ? R.color.palette_text_hint : R.color.palette_text_primary;
        view.setTextColor(ContextCompat.getColor(view.getContext(), resolveTarget));
    }
}
