/*
 * Lets a switch over z235z.z895z use fixed case numbers. The array is sized to the enum's value
 * count and maps noResult, hasResult and resultOver by ordinal to 1, 2 and 3, leaving any other
 * constant at 0.
 */
package unnamed;

import com.iflytek.cloud.msc.module.z235z;

/**
 * Maps the recognizer result states to switch indices.
 */
public abstract class RecognizerResultSwitchMap {
    public static final int[] $SwitchMap$com$iflytek$cloud$msc$module$z235z$z895z = new int[z235z.z895z.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time only leaves its slot at 0
        // instead of stopping the class from loading.
        try {
            $SwitchMap$com$iflytek$cloud$msc$module$z235z$z895z[z235z.z895z.noResult.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$cloud$msc$module$z235z$z895z[z235z.z895z.hasResult.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$cloud$msc$module$z235z$z895z[z235z.z895z.resultOver.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
