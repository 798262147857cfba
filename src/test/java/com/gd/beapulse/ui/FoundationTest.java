/*
 * Covers the shared groundwork of the UI: every generated binding inflates under the app theme,
 * and BaseActivity applies the stored colour scheme and elderly text scale without compounding it.
 * It also checks BaseContentFragment.filterByRange, the DateFormatUtils period and day-shift
 * helpers, and that a scheme picked in ThemeSettingsActivity survives a recreate. The screens and
 * the tests share state only through the "theme_prefs" and "elderly_mode_prefs" preference files,
 * which the tests write before building an activity.
 */
package com.gd.beapulse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityElderlyModeBinding;
import com.gd.beapulse.ui.activity.ThemeSettingsActivity;
import com.gd.beapulse.ui.base.BaseActivity;
import com.gd.beapulse.ui.base.BaseContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.BindingHolder;
import unnamed.DateFormatUtils;
import unnamed.SwitchableHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class FoundationTest {

    /** Every binding of common/databinding inflates its layout with the app theme. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Layouts reference theme attributes, so inflating with the bare application context could
        // fail to resolve them.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Beapulse);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test must run from the module
        // directory; elsewhere list() returns null and names.length throws.
        File dir = new File("src/main/java/com/gd/beapulse/common/databinding");
        String[] names = dir.list();
        // The count is pinned, so adding or removing a binding file fails here until the number is
        // updated.
        assertEquals(70, names.length);
        StringBuilder failed = new StringBuilder();
        for (String name : names) {
          // Each failure is recorded instead of thrown, so one run reports every broken layout at
          // once.
          try {
            // Stripping ".java" from the file name gives the binding's simple class name in the
            // same package.
            Class<?> type = Class.forName("com.gd.beapulse.common.databinding." + name.replace(".java", ""));
            FrameLayout parent = new FrameLayout(context);
            BindingHolder binding;
            try {
                // The three-argument inflate is tried first; bindings without it expose only
                // inflate(LayoutInflater), which the fallback calls.
                Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                binding = (BindingHolder) inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException e) {
                binding = (BindingHolder) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            }
            assertNotNull(name, binding.getRoot());
          } catch (Exception e) {
            // Reflection wraps the layout's own exception in an InvocationTargetException, so the
            // cause carries the real error and the first stack frame shows where it was thrown.
            Throwable c = e.getCause() != null ? e.getCause() : e;
            failed.append(name).append(": ").append(c).append(" @ ").append(c.getStackTrace()[0]).append('\n');
          }
        }
        // Comparing against the empty string puts the whole failure list in the assertion message.
        assertEquals("", failed.toString());
    }

    /**
     * Minimal BaseActivity subclass used to observe the theme and text scale that the base class
     * applies to a real layout.
     */
    public static class ElderlyScreen extends BaseActivity<ActivityElderlyModeBinding> {
        @Override
        public BindingHolder createBinding() {
            return ActivityElderlyModeBinding.inflate(getLayoutInflater());
        }

        @Override
        public void setupViews() {
            // Pixel units keep screen density out of the size, so only the elderly scale changes
            // it; the expected 50 px means this 40 px text is multiplied by 1.25.
            binding.tvCurrentMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f);
        }
    }

    /** The stored colour scheme picks the theme and elderly mode enlarges the screen's text. */
    @Test
    public void baseActivityAppliesSchemeAndElderlyTextScale() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both settings are stored before the activity is built
        // and reads them.
        app.getSharedPreferences("theme_prefs", 0).edit().putInt("color_scheme", 2).commit();
        app.getSharedPreferences("elderly_mode_prefs", 0).edit().putBoolean("elderly_mode_enabled", true).commit();
        ElderlyScreen screen = Robolectric.buildActivity(ElderlyScreen.class).setup().get();
        TypedValue primary = new TypedValue();
        screen.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(0xFFE65100, primary.data);
        assertEquals(50f, screen.binding.tvCurrentMode.getTextSize(), 0.01f);
        // Applying again (after views are added) does not compound the scale.
        screen.applyFontScaleToChildren();
        assertEquals(50f, screen.binding.tvCurrentMode.getTextSize(), 0.01f);
    }

    /** A week keeps the last seven days, today included; older and undated records drop out. */
    @Test
    public void filterByRangeKeepsRecordsInsideTheRange() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        // Today carries a time of day to show that records with a time part still match by date.
        String today = fmt.format(cal.getTime()) + " 08:00";
        // Going back 6 and then 1 more day puts the two records on either side of the week
        // boundary: six days ago is kept and seven is dropped.
        cal.add(Calendar.DAY_OF_MONTH, -6);
        String sixDaysAgo = fmt.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String sevenDaysAgo = fmt.format(cal.getTime());
        // The null entry stands for an undated record, which must be filtered out rather than
        // throw.
        List<String> records = Arrays.asList(today, sixDaysAgo, sevenDaysAgo, null);
        assertEquals(Arrays.asList(today, sixDaysAgo),
                BaseContentFragment.filterByRange(records, 2, r -> r));
        // Range 1 keeps only today's record, and a null list yields an empty result.
        assertEquals(Arrays.asList(today), BaseContentFragment.filterByRange(records, 1, r -> r));
        assertTrue(BaseContentFragment.filterByRange(null, 4, r -> r).isEmpty());
    }

    /** Record times fall in morning, noon or evening; day shifts cross month ends. */
    @Test
    public void recordTimesGetTheirPeriodAndDaysShift() {
        // Seconds are optional; 06:00 is the first period and 12:00 the second, while 05:59 falls
        // in the third, so hours before six count with the evening; a date without a time gives
        // -1.
        assertEquals(0, DateFormatUtils.getPeriodIndex("2024-03-01 06:00:00"));
        assertEquals(1, DateFormatUtils.getPeriodIndex("2024-03-01 12:00"));
        assertEquals(2, DateFormatUtils.getPeriodIndex("2024-03-01 05:59"));
        assertEquals(-1, DateFormatUtils.getPeriodIndex("2024-03-01"));
        // 2024 is a leap year, so seven days back from 1 March passes 29 February and lands on the
        // 23rd.
        assertEquals("2024-02-23", DateFormatUtils.shiftDate(-7, "2024-03-01"));
    }

    /** Picking the orange scheme stores it and the recreated screen wears the orange theme. */
    @Test
    public void themeSettingsSchemeChoiceRecreatesWithThatTheme() {
        Context app = RuntimeEnvironment.getApplication();
        SwitchableHolder.INSTANCE = null; // the theme store of this run's application
        ActivityController<ThemeSettingsActivity> controller =
                Robolectric.buildActivity(ThemeSettingsActivity.class).setup();
        ThemeSettingsActivity screen = controller.get();
        // With no stored scheme the blue option is shown as selected.
        assertEquals(View.VISIBLE, screen.binding.ivSchemeCheckBlue.getVisibility());
        screen.binding.optionSchemeOrange.performClick();
        assertEquals(2, app.getSharedPreferences("theme_prefs", 0).getInt("color_scheme", 0));
        assertEquals(View.VISIBLE, screen.binding.ivSchemeCheckOrange.getVisibility());
        // The click only flags the recreate; controller.recreate() performs it so the new
        // instance's theme can be checked.
        assertTrue(screen.recreatePending);
        controller.recreate();
        TypedValue primary = new TypedValue();
        // Recreating replaces the activity, so controller.get() is called again to reach the new
        // instance.
        controller.get().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(0xFFE65100, primary.data);
    }
}
