/*
 * Groups unrelated static helpers: two checks built on Tink's FIPS-only flag, conversions between
 * view visibility values and small operation codes with their names, string and map builders, log
 * wrappers, and a close helper for executors and typed arrays. The visibility helpers share one
 * code scheme (1 removed, 2 visible, 3 gone, 4 invisible), which visibilityToOperation produces,
 * setVisibilityWithLog applies and operationName prints.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Static helpers for FIPS checks, fragment view visibility, string building and logging.
 */
public abstract class FipsMode {

    /**
     * Returns true when FIPS mode is not enabled.
     */
    public static final boolean isNotFipsMode(int value) {
        // The argument is ignored; the result depends only on Tink's global FIPS setting.
        return !TinkFipsUtil.useOnlyFips();
    }

    /**
     * Returns true when FIPS mode is off, or when Conscrypt reports a FIPS build.
     **/
    public static final boolean isConscryptFipsBuild(int value) {
        if (TinkFipsUtil.useOnlyFips()) {
            Boolean isFipsBuild;
            try {
                // Conscrypt is looked up by reflection, so the check needs no compile-time
                // dependency on it; any failure, including a missing class or method, counts as
                // not a FIPS build.
                final Class<?> conscryptClass = Class.forName("org.conscrypt.Conscrypt");
                final Method method = conscryptClass.getMethod("isBoringSslFIPSBuild");
                isFipsBuild = (Boolean)method.invoke(null);
            } catch (Exception e) {
                Logger.getLogger(FipsMode.class.getName()).info("Conscrypt is not available or does not support checking for FIPS build.");
                isFipsBuild = Boolean.FALSE; }
            if (!isFipsBuild) return false;
        }
        return true;
    }

    public static final void setVisibilityWithLog(View view , int visibilityState) {
        // Subtracting one maps code 1 to case 0. Code 1 detaches the view from its parent (nothing
        // if it has none), codes 2, 3 and 4 set VISIBLE, GONE and INVISIBLE, and any other code
        // does nothing.
        switch (visibilityState - 1) {
            case 0:
                final ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                    }
                    viewGroup.removeView(view);
                    break;
                }
                break;
            case 1:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                break;
            case 3:
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
    public static int visibilityToOperation(int visibility) {
        // View.VISIBLE (0) maps to 2, INVISIBLE (4) to 4 and GONE (8) to 3.
        switch (visibility) {
            case 0:
                return 2;
            case 4:
                return 4;
            case 8:
                return 3;
        }
        // Any other value is reported through KeyFormat.fail, and 0 is returned only if that call
        // comes back.
        KeyFormat.fail(concatWithInt(visibility, "Unknown visibility "));
        return 0;
    }

    public static int getViewVisibilityState(View view ) {
        final float alpha = view .getAlpha();
        // A VISIBLE view with alpha 0 is treated as invisible, code 4, since nothing of it shows.
        return (alpha == 0.0f && view .getVisibility() == 0) ?
            4 : visibilityToOperation(view.getVisibility());
    }

    public static boolean isLegacyState(int operation) {
        // Codes 1 to 3 give false and 4 or 5 give true; any other value throws
        // NullPointerException from throw null.
        if (operation == 1 ||
            operation == 2 ||
            operation == 3) return false;
        if (operation == 4 ||
            operation == 5) return true;
        throw null;
    }

    public static String concatWithInt(int value, String str) {
        return new StringBuilder(str).append(value).toString();
    }

    public static String getTrimmedText(EditText input) {
        return input.getText().toString().trim();
    }

    public static String appendCanonicalName(Class clazz, StringBuilder sb) {
        sb.append(clazz.getCanonicalName());
        return sb.toString();
    }

    public static String formatRange(String str, int dayOfMonth, int startDate, String endDate) {
        // Appends in the order str, dayOfMonth, endDate, startDate, so ("Day ", 3, 7, "-") gives
        // "Day 3-7".
        return new StringBuilder(str).append(dayOfMonth).append(endDate).append(startDate).toString();
    }

    public static StringBuilder newStringBuilder(String str, String str2) {
        final StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb;
    }

    public static void putTwoEntries(int firstValue, HashMap targetMap, String firstKey, int secondValue, String secondKey) {
        // Values are boxed to Integer; if both keys are equal, the second value replaces the
        // first.
        targetMap.put(firstKey, firstValue);
        targetMap.put(secondKey, secondValue);
    }

    public static void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        boolean terminated = true;

        // A null argument matches no branch and ends in IllegalArgumentException.
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        } else if (autoCloseable instanceof ExecutorService) {
            final ExecutorService executorService = (ExecutorService) autoCloseable;

            // The common ForkJoinPool is left running and the method returns at once.
            if (executorService == ForkJoinPool.commonPool()) {
                return;
            }

            closeQuietly: {
                terminated = executorService.isTerminated();

                if (terminated) {
                    break closeQuietly;
                }

                executorService.shutdown();
                boolean interrupted = false;

                // Waits in one-day steps until termination. The first interrupt switches to
                // shutdownNow, later ones just keep waiting, and the thread's interrupt flag is
                // set again before returning so the interrupt is not lost.
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Let's call shutdownNow() call only once.
                        if (interrupted) {
                            continue;
                        }

                        interrupted = true;
                        executorService.shutdownNow();
                    }
                }

                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (autoCloseable instanceof TypedArray) {
            final TypedArray ta = (TypedArray) autoCloseable;
            // A TypedArray is recycled rather than closed.
            ta.recycle();
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static void logErrorWithThrowable(String prefix, String tag, Throwable t) {
        // Appends the throwable's toString, which includes its class name, not just the message.
        final StringBuilder sb = new StringBuilder(prefix).append(t);
        String sb2 = sb.toString();

        Log.e(tag, sb2);
    }
    public static void logErrorMessage(Throwable t, StringBuilder sb, String tag) {
        // Appends to the caller's builder, so the builder keeps the message afterwards; a null
        // message is appended as the text null.
        sb.append(t.getMessage());
        String sb2 = sb.toString();

        Log.e(tag, sb2);
    }
    public static void logErrorWithCause(Throwable t, StringBuilder sb, String tag, Throwable cause) {
        sb.append(t.getMessage());
        String sb2 = sb.toString();

        // The message comes from t, while the logged stack trace comes from cause.
        Log.e(tag, sb2, cause);
    }

    public static void logInfoWithThrowable(String prefix, String tag, Throwable t) {
        final StringBuilder sb = new StringBuilder(prefix).append(t);
        final String sb2 = sb.toString();

        Log.i(tag, sb2);
    }
    public static void logInfoMessage(Throwable t, StringBuilder sb, String tag) {
        sb.append(t.getMessage());
        String sb2 = sb.toString();

        Log.i(tag, sb2);
    }

    public static void logDebugMessage(Throwable t, StringBuilder sb, String tag) {
        sb.append(t.getMessage());
        String sb2 = sb.toString();

        Log.d(tag, sb2);
    }


    public static String visibilityName(int i) {
        switch (i) {
            case 1: {
                return "NONE";
            }
            case 2: {
                return "ADDING";
            }
            case 3: {
                return "REMOVING";
            }
        }

        // Unknown values give the string "null", not a null reference.
        return "null";
    }

    public static String operationName(int i) {
        switch (i) {
            case 1: {
                return "REMOVED";
            }
            case 2: {
                return "VISIBLE";
            }
            case 3: {
                return "GONE";
            }
            case 4: {
                return "INVISIBLE";
            }
        }

        return "null";
    }
        
    
}
