/*
 * Robolectric tests that run with a plain Application. One checks that a GlucoseRecord derives its
 * status from its value text, and the other inflates a data-binding layout under the app theme and
 * finds the send-code button in it.
 */
package com.gd.beapulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;



import com.gd.beapulse.common.databinding.DialogBindPhoneBinding;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.GlucoseStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's own check: first-commit classes run under Robolectric with the app's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class BuildTest {

    @Test
    public void glucoseReadingGetsItsStatusFromTheValue() {
        GlucoseRecord record = new GlucoseRecord();
        // A value with a unit suffix is still expected to give HIGH, so the status must come from
        // the leading number.
        record.setValue("8.4 mmol/L");
        // autoSetStatus has to follow each setValue; the stored status is a code, which is read
        // back through GlucoseStatus.fromCode.
        record.autoSetStatus();
        assertEquals(GlucoseStatus.HIGH, GlucoseStatus.fromCode(record.getStatus()));
        record.setValue("3.1");
        record.autoSetStatus();
        assertEquals(GlucoseStatus.LOW, GlucoseStatus.fromCode(record.getStatus()));
    }

    @Test
    public void bindingInflatesItsLayoutWithTheAppTheme() {
        // Inflating through a wrapper with the app's theme lets theme attributes used in the
        // layout resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Beapulse);
        DialogBindPhoneBinding binding = DialogBindPhoneBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.getRoot().findViewById(R.id.btn_send_code));
    }
}
