/*
 * Builds a multi-day health log spreadsheet in the legacy .xls format and hands the finished file
 * to other apps. The flow is: loadRecordsBetween gathers the current user's glucose, diet,
 * exercise, weight and medication records as tagged GlucoseRecord objects; buildDaySlots folds
 * these, plus blood pressure and uric acid records, into three ExportDaySlot rows per day;
 * writeMergedSheet turns those rows into one styled sheet. writeMergedSheet only adds a sheet to a
 * workbook it is given, so creating, writing and closing the workbook are left to the caller. The
 * two Intent builders then open or share the saved file through a FileProvider content URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.ExportDaySlot;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.data.entity.WeightRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.JxlWriteException;

/**
 * 将多日血糖、血压、尿酸等记录导出为 .xls 格式 Excel 表格（JExcelAPI）。
 *
 * 【表格结构】
 * 每天 3 行（早上/中午/晚上时段），日期列纵向合并；数据列由 columnFlags 决定：
 *   日期 | 时段 | 空腹/餐前血糖 | 餐后血糖 | 血压 | 尿酸 | 用药 | 运动 | 用餐 | 加餐 | 体重
 */
public abstract class ExcelExport {

    // ==================== 数据加载 ====================

    public static ArrayList<ExportDaySlot> buildDaySlots(
            ArrayList<GlucoseRecord> glucoseList,
            List<BloodPressureRecord> bpList, List<UricAcidRecord> uaList) {

        // Keys are the first ten characters of each timestamp, the date part in yyyy-MM-dd form,
        // so every record from one day lands in one DaySummary whatever its time of day.
        java.util.Map<String, DaySummary> dayMap = new HashMap<>();
        for (GlucoseRecord r : glucoseList) {
            String ts = r.getTime();
            // Timestamps shorter than ten characters are skipped, because the substring calls
            // below would throw on them.
            if (ts == null || ts.length() < 10) continue; // 安全检查
            String dateStr = ts.substring(0, 10);
            // Characters 5–7 and 8–10 of the date give the month and day, so a date of the form
            // yyyy-MM-dd becomes the short label "MM/dd" shown in the sheet.
            String shortDate = dateStr.substring(5, 7) + "/" + dateStr.substring(8, 10);
            String val = WeightFormatter.format(r.getValue());
            String tag = r.getTag();

            // The day entry is created before the tag is checked, so a record with a null or
            // unknown tag still makes its day appear as three rows, possibly all blank.
            DaySummary s = dayMap.get(dateStr);
            if (s == null) {
                s = new DaySummary(shortDate, dateStr);
                dayMap.put(dateStr, s);
            }
            if (tag == null) {
                continue; // 无标签，跳过
            }
            // The tag alone decides which field gets the value; tags not listed are dropped. For
            // the same tag on one day, the record met later in the list overwrites the earlier
            // one, so the order of the input list decides which value survives.
            switch (tag) {
                case "午餐前血糖":
                    s.lunchPreGlucose = val;
                    break;
                case "午餐后血糖":
                    s.lunchPostGlucose = val;
                    break;
                case "早餐前血糖":
                    s.breakfastPreGlucose = val;
                    break;
                case "早餐后血糖":
                    s.breakfastPostGlucose = val;
                    break;
                case "晚餐前血糖":
                    s.dinnerPreGlucose = val;
                    break;
                case "晚餐后血糖":
                    s.dinnerPostGlucose = val;
                    break;
                case "午餐":
                    s.lunch = val;
                    break;
                case "早餐":
                    s.breakfast = val;
                    break;
                case "晚餐":
                    s.dinner = val;
                    break;
                case "上午加餐":
                    s.morningSnack = val;
                    break;
                case "下午加餐":
                    s.afternoonSnack = val;
                    break;
                case "中午用药":
                    s.noonMedication = val;
                    break;
                case "中午运动":
                    s.noonExercise = val;
                    break;
                case "早上用药":
                    s.morningMedication = val;
                    break;
                case "早上运动":
                    s.morningExercise = val;
                    break;
                case "晚上加餐":
                    s.eveningSnack = val;
                    break;
                case "晚上用药":
                    s.eveningMedication = val;
                    break;
                case "晚上运动":
                    s.eveningExercise = val;
                    break;
                case "空腹体重":
                    s.weight = val;
                    break;
            }
        }
        // 血压按时段分配：早上 / 中午 / 其余归晚上，同一时段保留最晚一条
        if (bpList != null) {
            // Blood pressure days are created the same way as glucose days, so a day with only
            // blood pressure readings still produces its three rows.
            for (BloodPressureRecord bp : bpList) {
                String ts = bp.getTime();
                if (ts == null || ts.length() < 10) continue;
                String ds = ts.substring(0, 10);
                DaySummary s = dayMap.get(ds);
                if (s == null) {
                    String sd = ds.substring(5, 7) + "/" + ds.substring(8, 10);
                    s = new DaySummary(sd, ds);
                    dayMap.put(ds, s);
                }
                // Systolic and diastolic are joined with "/", and a null part becomes empty. For
                // example, 120 and 80 with pulse 72 give "120/80 ♥ 72", while a pulse that is
                // null, empty or "0" leaves just "120/80".
                String val = (bp.getSystolic() != null ? bp.getSystolic() : "")
                        + "/" + (bp.getDiastolic() != null ? bp.getDiastolic() : "");
                String pulse = bp.getPulse();
                if (pulse != null && !pulse.isEmpty() && !"0".equals(pulse)) {
                    val = val + " \u2665 " + pulse;
                }
                // Slot 0 is treated as morning and 1 as noon; every other index returned falls
                // through to evening.
                int slot = ExportDaySlot.slotIndexOf(ts);
                if (slot == 0) {
                    // The newest reading per slot is found by plain string comparison of
                    // timestamps. This matches time order only while all timestamps share one
                    // zero-padded format.
                    if (s.bpMorningTime == null || ts.compareTo(s.bpMorningTime) > 0) { s.bpMorning = val; s.bpMorningTime = ts; }
                } else if (slot == 1) {
                    if (s.bpNoonTime == null || ts.compareTo(s.bpNoonTime) > 0) { s.bpNoon = val; s.bpNoonTime = ts; }
                } else {
                    if (s.bpEveningTime == null || ts.compareTo(s.bpEveningTime) > 0) { s.bpEvening = val; s.bpEveningTime = ts; }
                }
            }
        }
        // 尿酸按时段分配：早上 / 中午 / 其余归晚上，同一时段保留最晚一条
        if (uaList != null) {
            for (UricAcidRecord ua : uaList) {
                String ts = ua.getTime();
                if (ts == null || ts.length() < 10) continue;
                String ds = ts.substring(0, 10);
                DaySummary s = dayMap.get(ds);
                if (s == null) {
                    String sd = ds.substring(5, 7) + "/" + ds.substring(8, 10);
                    s = new DaySummary(sd, ds);
                    dayMap.put(ds, s);
                }
                // Uric acid follows the same per-slot rule as blood pressure: the reading with the
                // greatest timestamp string in each slot is kept.
                String val = WeightFormatter.format(ua.getValue());
                int slot = ExportDaySlot.slotIndexOf(ts);
                if (slot == 0) {
                    if (s.uaMorningTime == null || ts.compareTo(s.uaMorningTime) > 0) { s.uaMorning = val; s.uaMorningTime = ts; }
                } else if (slot == 1) {
                    if (s.uaNoonTime == null || ts.compareTo(s.uaNoonTime) > 0) { s.uaNoon = val; s.uaNoonTime = ts; }
                } else {
                    if (s.uaEveningTime == null || ts.compareTo(s.uaEveningTime) > 0) { s.uaEvening = val; s.uaEveningTime = ts; }
                }
            }
        }

        // 按日期排序，每天展开为 3 个时段
        ArrayList<String> dates = new ArrayList<>(dayMap.keySet());
        // The map has no order, so the keys are sorted here to give the rows in the sheet a stable
        // day order.
        dates.sort(new DateKeyComparator(0));
        ArrayList<ExportDaySlot> rows = new ArrayList<>();
        // Each day always expands to exactly three rows in morning, noon, evening order.
        // writeMergedSheet relies on these consecutive rows sharing one full date to merge the
        // date cells.
        for (String fullDate : dates) {
            DaySummary s = dayMap.get(fullDate);
            String date = s.shortDate;
            String fd = s.fullDate;

            // 早上
            ExportDaySlot morning = new ExportDaySlot();
            morning.setDate(date);
            morning.setFullDate(fd);
            // Only the morning row shows the date. It is also the only row given the weight and
            // the fasting glucose, taken from the before-breakfast reading.
            morning.setShowDate(true);
            morning.setSlot("早上");
            morning.setWeight(s.weight);
            morning.setFastingGlucose(s.breakfastPreGlucose);
            morning.setMedication(s.morningMedication);
            morning.setMeal(s.breakfast);
            morning.setPostMealGlucose(s.breakfastPostGlucose);
            morning.setExercise(s.morningExercise);
            morning.setSnack(s.morningSnack);
            morning.setBpMorning(s.bpMorning);
            morning.setUaMorning(s.uaMorning);
            rows.add(morning);

            // 中午
            ExportDaySlot noon = new ExportDaySlot();
            noon.setDate(date);
            noon.setFullDate(fd);
            noon.setShowDate(false);
            noon.setSlot("中午");
            // Noon and evening rows carry a pre-meal glucose instead of a fasting one. The writer
            // puts either kind into the same column.
            noon.setPreMealGlucose(s.lunchPreGlucose);
            noon.setMedication(s.noonMedication);
            noon.setMeal(s.lunch);
            noon.setPostMealGlucose(s.lunchPostGlucose);
            noon.setExercise(s.noonExercise);
            noon.setSnack(s.afternoonSnack);
            noon.setBpNoon(s.bpNoon);
            noon.setUaNoon(s.uaNoon);
            rows.add(noon);

            // 晚上
            ExportDaySlot evening = new ExportDaySlot();
            evening.setDate(date);
            evening.setFullDate(fd);
            evening.setShowDate(false);
            evening.setSlot("晚上");
            evening.setPreMealGlucose(s.dinnerPreGlucose);
            evening.setMedication(s.eveningMedication);
            evening.setMeal(s.dinner);
            evening.setPostMealGlucose(s.dinnerPostGlucose);
            evening.setExercise(s.eveningExercise);
            evening.setSnack(s.eveningSnack);
            evening.setBpEvening(s.bpEvening);
            evening.setUaEvening(s.uaEvening);
            rows.add(evening);
        }
        return rows;
    }

    // ==================== 合并模式写入 ====================

    /**
     * 合并模式：单 Sheet 写入，每天3行(早/中/晚)，日期列纵向合并。
     * 根据 columnFlags 动态决定包含哪些数据列。
     */
    public static void writeMergedSheet(WritableWorkbook workbook,
                                        ArrayList<ExportDaySlot> rows,
                                        int columnFlags,
                                        Context ctx) throws WriteException {
        // The sheet is inserted at index 0, so it becomes the first sheet of the workbook.
        WritableSheet sheet = workbook.createSheet(ctx.getString(R.string.export_excel_sheet_merged), 0);

        // 列开关位：餐前、餐后、血压、尿酸、用药、运动、用餐、加餐、体重
        boolean f_preMeal = (columnFlags & 0x1) != 0;
        boolean f_postMeal = (columnFlags & 0x2) != 0;
        boolean f_bp = (columnFlags & 0x4) != 0;
        boolean f_ua = (columnFlags & 0x8) != 0;
        boolean f_med = (columnFlags & 0x10) != 0;
        boolean f_exercise = (columnFlags & 0x20) != 0;
        boolean f_meal = (columnFlags & 0x40) != 0;
        boolean f_snack = (columnFlags & 0x80) != 0;
        boolean f_weight = (columnFlags & 0x100) != 0;

        // The header order here must match both the order of the cell blocks in the row loop and
        // the order of the column widths at the end. Otherwise data would land under the wrong
        // titles.
        java.util.ArrayList<String> headers = new java.util.ArrayList<>();
        headers.add(ctx.getString(R.string.export_col_date));
        headers.add(ctx.getString(R.string.export_col_slot));
        if (f_preMeal) headers.add(ctx.getString(R.string.export_col_premeal));
        if (f_postMeal) headers.add(ctx.getString(R.string.export_col_postmeal));
        if (f_bp) headers.add(ctx.getString(R.string.export_col_bp));
        if (f_ua) headers.add(ctx.getString(R.string.export_col_ua));
        if (f_med) headers.add(ctx.getString(R.string.export_col_med));
        if (f_exercise) headers.add(ctx.getString(R.string.export_col_exercise));
        if (f_meal) headers.add(ctx.getString(R.string.export_col_meal));
        if (f_snack) headers.add(ctx.getString(R.string.export_col_snack));
        if (f_weight) headers.add(ctx.getString(R.string.export_col_weight));

        // 标题样式
        WritableFont hdrFont = new WritableFont(
                WritableFont.createFont("微软雅黑"), 11, WritableFont.BOLD);
        hdrFont.setColour(Colour.WHITE);
        WritableCellFormat hdrStyle = new WritableCellFormat(hdrFont);
        hdrStyle.setBackground(Colour.LIGHT_BLUE);
        hdrStyle.setAlignment(Alignment.CENTRE);
        hdrStyle.setVerticalAlignment(VerticalAlignment.CENTRE);
        hdrStyle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        // Header, data and info styles all turn wrapping off, so long text such as meal
        // descriptions stays on one line. The fixed row heights set below depend on this.
        hdrStyle.setWrap(false);  // 禁止自动换行

        // 数据样式
        WritableFont dataFont = new WritableFont(
                WritableFont.createFont("微软雅黑"), 10);
        WritableCellFormat dataStyle = new WritableCellFormat(dataFont);
        dataStyle.setAlignment(Alignment.CENTRE);
        dataStyle.setVerticalAlignment(VerticalAlignment.CENTRE);
        dataStyle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
        dataStyle.setWrap(false);  // 禁止自动换行

        // 信息行样式（浅黄底色、灰色文字）
        WritableFont infoFont = new WritableFont(
                WritableFont.createFont("微软雅黑"), 10);
        infoFont.setColour(Colour.GREY_50_PERCENT);
        WritableCellFormat infoStyle = new WritableCellFormat(infoFont);
        infoStyle.setBackground(Colour.VERY_LIGHT_YELLOW);
        infoStyle.setAlignment(Alignment.CENTRE);
        infoStyle.setVerticalAlignment(VerticalAlignment.CENTRE);
        infoStyle.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.GREY_25_PERCENT);
        infoStyle.setWrap(false);

        // 第 0 行：用户信息（合并所有标题列）
        UserProfileManager profile = UserProfileManager.getInstance();
        String name = profile.getUserName();
        if (name == null || name.isEmpty()) name = AppConfig.getInstance().username;
        if (name == null || name.isEmpty()) name = "--";
        int age = profile.getAge();
        String ageStr = age > 0 ? age + ctx.getString(R.string.age_unit) : "--";
        String gender = profile.getGenderText();
        // The profile's "not set" gender text is swapped for "--" so that all missing fields in
        // the info line look the same.
        if (gender.equals("未设置")) gender = "--";
        int h = profile.getHeight();
        String heightStr = h > 0 ? h + "cm" : "--";
        String infoText = ctx.getString(R.string.export_profile_format,
                name, gender, ageStr, heightStr);
        sheet.addCell(new Label(0, 0, infoText, infoStyle));
        // The info cell spans from column 0 to the last header column. At least the date and slot
        // headers are always present, so the merge covers at least two columns.
        sheet.mergeCells(0, 0, headers.size() - 1, 0);
        sheet.setRowView(0, 420);

        // 第 1 行：列标题
        for (int c = 0; c < headers.size(); c++) {
            sheet.addCell(new Label(c, 1, headers.get(c), hdrStyle));
        }
        sheet.setRowView(1, 600);

        // 数据行（从第 2 行起），每天 3 时段行
        int currentRow = 2;
        int dayStartRow = 2;
        String prevDate = null;
        for (int i = 0; i < rows.size(); i++) {
            ExportDaySlot row = rows.get(i);
            // When the full date changes, the date cells of the day just finished, from
            // dayStartRow to the row before this one, are merged into one tall cell. The i > 0
            // check skips this on the first row, where prevDate is still null.
            if (i > 0 && !row.getFullDate().equals(prevDate)) {
                if (dayStartRow < currentRow)
                    sheet.mergeCells(0, dayStartRow, 0, currentRow - 1);
                dayStartRow = currentRow;
            }
            prevDate = row.getFullDate();

            // 日期列：只在标记显示日期的行（每天首行）显示
            String dateDisplay = (row.isShowDate() && row.getDate() != null)
                    ? row.getDate() : "";
            sheet.addCell(new Label(0, currentRow, dateDisplay, dataStyle));
            // 时段列
            sheet.addCell(new Label(1, currentRow,
                    row.getSlot() != null ? row.getSlot() : "", dataStyle));

            // col starts after the two fixed columns and moves on only when a column is enabled,
            // so the cells stay packed under their headers.
            int col = 2;
            // 空腹血糖，没有时取餐前血糖
            String fasting = (row.getFastingGlucose() != null && !row.getFastingGlucose().isEmpty())
                    ? row.getFastingGlucose() : row.getPreMealGlucose();
            if (f_preMeal) {
                sheet.addCell(new Label(col++, currentRow, fasting != null ? fasting : "", dataStyle));
            }
            if (f_postMeal) {
                sheet.addCell(new Label(col++, currentRow,
                        row.getPostMealGlucose() != null ? row.getPostMealGlucose() : "", dataStyle));
            }
            if (f_bp) {
                String bpCell = "";
                // The blood pressure value shown depends on the slot label, because each
                // ExportDaySlot carries separate morning, noon and evening fields. A label outside
                // these three gives an empty cell.
                switch (row.getSlot()) {
                    case "中午": bpCell = (row.getBpNoon() != null) ? row.getBpNoon() : ""; break;
                    case "早上": bpCell = (row.getBpMorning() != null) ? row.getBpMorning() : ""; break;
                    case "晚上": bpCell = (row.getBpEvening() != null) ? row.getBpEvening() : ""; break;
                    default: bpCell = ""; break;
                }
                sheet.addCell(new Label(col++, currentRow, bpCell, dataStyle));
            }
            if (f_ua) {
                String uaCell = "";
                switch (row.getSlot()) {
                    case "中午": uaCell = (row.getUaNoon() != null) ? row.getUaNoon() : ""; break;
                    case "早上": uaCell = (row.getUaMorning() != null) ? row.getUaMorning() : ""; break;
                    case "晚上": uaCell = (row.getUaEvening() != null) ? row.getUaEvening() : ""; break;
                    default: uaCell = ""; break;
                }
                sheet.addCell(new Label(col++, currentRow, uaCell, dataStyle));
            }
            if (f_med) {
                sheet.addCell(new Label(col++, currentRow,
                        row.getMedication() != null ? row.getMedication() : "", dataStyle));
            }
            if (f_exercise) {
                sheet.addCell(new Label(col++, currentRow,
                        row.getExercise() != null ? row.getExercise() : "", dataStyle));
            }
            if (f_meal) {
                sheet.addCell(new Label(col++, currentRow,
                        row.getMeal() != null ? row.getMeal() : "", dataStyle));
            }
            if (f_snack) {
                sheet.addCell(new Label(col++, currentRow,
                        row.getSnack() != null ? row.getSnack() : "", dataStyle));
            }
            if (f_weight) {
                sheet.addCell(new Label(col++, currentRow,
                        row.getWeight() != null ? row.getWeight() : "", dataStyle));
            }

            sheet.setRowView(currentRow, 520);
            currentRow++;
        }
        // The loop merges only when the date changes, so the last day's block is merged here. With
        // no rows, dayStartRow equals currentRow and no merge is made.
        if (dayStartRow < currentRow)
            sheet.mergeCells(0, dayStartRow, 0, currentRow - 1);

        // 列宽
        sheet.setColumnView(0, 10);  // 日期
        sheet.setColumnView(1,  6);  // 时段
        // Widths are handed out in the same flag order as the headers, so each width lands on its
        // matching column.
        int cw = 2;
        if (f_preMeal) sheet.setColumnView(cw++, 10);
        if (f_postMeal) sheet.setColumnView(cw++, 10);
        if (f_bp) sheet.setColumnView(cw++, 16);
        if (f_ua) sheet.setColumnView(cw++, 10);
        if (f_med) sheet.setColumnView(cw++, 16);
        if (f_exercise) sheet.setColumnView(cw++, 16);
        if (f_meal) sheet.setColumnView(cw++, 22);
        if (f_snack) sheet.setColumnView(cw++, 12);
        if (f_weight) sheet.setColumnView(cw++, 8);
    }

    // ==================== 加载数据 ====================


    /**
     * 按时间范围查询当前用户的血糖、饮食、运动、体重、服药记录，
     * 统一转换为 GlucoseRecord（标签、值、时间）
     *
     * @param db    Room 数据库
     * @param start 开始时间
     * @param end   结束时间
     * @return 时间范围内的记录列表
     */
    public static ArrayList<GlucoseRecord> loadRecordsBetween(AppDatabase db,
                                                               String start,
                                                               String end) {
        // The records come from five tables, and each non-glucose record is copied into a
        // GlucoseRecord holding just its tag, value and time. buildDaySlots then sends all of them
        // to the right day field by tag alone.
        ArrayList<GlucoseRecord> list = new ArrayList<>();
        // 血糖
        List<GlucoseRecord> g = db.glucoseDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), start, end);
        // A DAO result of null is skipped, not added. The final list is ordered by table (glucose,
        // diet, exercise, weight, medication) and not by time.
        if (g != null) list.addAll(g);
        // 饮食
        List<DietRecord> dr = db.dietDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), start, end);
        if (dr != null) {
            for (DietRecord d : dr) {
                GlucoseRecord r = new GlucoseRecord();
                r.setTag(d.getTag()); r.setValue(d.getValue()); r.setTime(d.getTime());
                list.add(r);
            }
        }
        // 运动
        List<ExerciseRecord> er = db.exerciseDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), start, end);
        if (er != null) {
            for (ExerciseRecord e : er) {
                GlucoseRecord r = new GlucoseRecord();
                r.setTag(e.getTag()); r.setValue(e.getValue()); r.setTime(e.getTime());
                list.add(r);
            }
        }
        // 体重
        List<WeightRecord> wr = db.weightDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), start, end);
        if (wr != null) {
            for (WeightRecord w : wr) {
                GlucoseRecord r = new GlucoseRecord();
                // The numeric weight is turned into text, and zero or negative weights become an
                // empty string, so they show as a blank cell instead of "0.0".
                r.setTag(w.getTag()); r.setValue(w.getValue() > 0 ? String.valueOf(w.getValue()) : ""); r.setTime(w.getTime());
                list.add(r);
            }
        }
        // 服药
        List<MedicationRecord> mr = db.medicationDao().getRecordsByTimeRange(AppConfig.getCurrentUserId(), start, end);
        if (mr != null) {
            for (MedicationRecord m : mr) {
                GlucoseRecord r = new GlucoseRecord();
                r.setTag(m.getTag()); r.setValue(m.getValue()); r.setTime(m.getTime());
                list.add(r);
            }
        }
        return list;
    }

    // ==================== 打开/分享文件 ====================

    /**
     * 通过 FileProvider 生成 Excel 文件的"用什么应用打开"Intent
     * @param context 上下文
     * @param file    Excel 文件
     * @return 用于 startActivity 的 Intent（ACTION_VIEW 选择器）
     */
    public static Intent buildOpenFileIntent(Context context, File file) {
        // The authority must match the FileProvider declared for this package. FileProvider throws
        // IllegalArgumentException if the file lies outside the paths that provider is set up to
        // share.
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.ms-excel");
        // The read grant lets the app that receives the content URI read the file without holding
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooser = Intent.createChooser(intent,
                context.getString(R.string.export_excel_open_file));
        // The chooser is a new wrapping Intent, and it is the one actually started. It therefore
        // needs its own NEW_TASK flag; the flag on the inner intent does not carry over to it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    /**
     * 通过 FileProvider 生成 Excel 文件的分享/发送 Intent
     * @param context 上下文
     * @param file    Excel 文件
     * @return 用于 startActivity 的 Intent（ACTION_SEND 选择器）
     */
    public static Intent buildShareFileIntent(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".fileprovider", file);

        // A share sends the URI as EXTRA_STREAM instead of as the intent data. Unlike the open
        // intent, neither this intent nor its chooser gets FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.ms-excel");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return Intent.createChooser(intent,
                context.getString(R.string.export_excel_share_file));
    }
}
