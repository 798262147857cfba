/*
 * Checks that ElderlyModeActivity's large and standard cards switch elderly mode on and off, and
 * that BaseThemedActivity.fontScale follows the choice.
 */
package com.gd.beapulse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gd.beapulse.ui.activity.ElderlyModeActivity;
import com.gd.beapulse.ui.base.BaseThemedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class ElderlyModeTest {

    /** Choosing the large-text card turns the switch on and every screen then scales its text. */
    @Test
    public void largeCardEnlargesText() {
        ElderlyModeActivity screen = Robolectric.buildActivity(ElderlyModeActivity.class).setup().get();
        // A fresh Robolectric application has no stored choice, so the switch starts off.
        assertFalse(screen.binding.switchElderlyMode.isChecked());
        screen.binding.cardLarge.performClick();
        assertTrue(screen.binding.switchElderlyMode.isChecked());
        // A delta of 0 demands the exact elderly scale, not an approximation.
        assertEquals(BaseThemedActivity.ELDERLY_FONT_SCALE, BaseThemedActivity.fontScale(screen), 0f);
        screen.binding.cardStandard.performClick();
        // Choosing the standard card must bring the scale back to exactly 1.
        assertEquals(1f, BaseThemedActivity.fontScale(screen), 0f);
    }
}
