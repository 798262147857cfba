/*
 * Wraps the JVerification SDK for one-tap phone number login. A lazily created single instance
 * holds the application context. requestPreLogin refuses to call the SDK until initialized is true
 * and otherwise prefetches with a callback, and createOptionView builds the clickable
 * icon-and-label buttons for the login screen. dpToPx converts layout sizes using the stored
 * context's display density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.LoginActivity;

import java.io.FileOutputStream;

/**
 * Singleton helper around {@link JVerificationInterface} for number authentication.
 */
public final class NumberAuthHelper {

    /**
     * Read by requestPreLogin; while false, no prefetch reaches the SDK.
     */
    public boolean initialized = false;
    public static volatile NumberAuthHelper instance;
    public final Context context;
    public CompositeCallbacks settings;
    public PreLoginListener listener;

    public NumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NumberAuthHelper getInstance(Context context) {
        // Double-checked locking on the volatile field: the unlocked check skips locking once the
        // instance exists, and the second check stops two threads that both saw null from building
        // two instances. Only the context of the first call is kept.
        if (instance == null) {
            synchronized (NumberAuthHelper.class) {
                if (instance == null) {
                    instance = new NumberAuthHelper(context);
                }
            }
        }
        return instance;
    }

    public final void requestPreLogin(PreLoginListener preLoginListener) {
        if (!initialized) {
            if (preLoginListener != null) {
                // The failure code -1 and a localized message tell the caller that initialization
                // has not happened; with a null listener the request is dropped silently.
                preLoginListener.onPreFetchFailed(-1,
                        context.getString(R.string.numberauth_not_initialized));
            }
            return;
        }

        // Timeout of 10000 ms.
        JVerificationInterface.preLogin(context, 10000, new AnalyticsCallback(this, 2, preLoginListener));
    }

    public static void saveBitmapToFile(final Bitmap bitmap, final String filePath) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            Log.e("NumberAuthHelper", "saveBitmapToFile failed: " + filePath, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.w("NumberAuthHelper", "关闭文件流失败", e);
                }
            }
            // The bitmap is recycled on success and failure alike, so callers must not use it
            // after this call.
            bitmap.recycle();
        }
    }

    public final LinearLayout createOptionView(LoginActivity activity, int iconRes, String label, boolean isCMCC) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(android.view.Gravity.CENTER);
        container.setPadding(dpToPx(20), dpToPx(8), dpToPx(20), dpToPx(8));
        container.setClickable(true);
        container.setFocusable(true);
        TypedValue outValue = new TypedValue();
        // Resolves the theme's borderless selectable background so the button shows the standard
        // touch feedback.
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        container.setBackgroundResource(outValue.resourceId);

        ImageView icon = new ImageView(activity);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                dpToPx(48), dpToPx(48));
        icon.setLayoutParams(iconParams);

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Dark mode gives a fixed dark grey circle behind the icon; otherwise the holder's accent
        // color is used.
        int avatarColor = SwitchableHolder.getInstance(activity).isDarkMode(activity)
                ? 0xFF555555 : SwitchableHolder.getInstance(activity).getColorAccent();
        circle.setColor(avatarColor);
        icon.setBackground(circle);
        icon.setImageResource(iconRes);
        container.addView(icon);

        TextView text = new TextView(activity);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dpToPx(6);
        text.setLayoutParams(textParams);
        text.setText(label);
        text.setTextColor(ContextCompat.getColor(activity, R.color.palette_text_secondary));
        text.setTextSize(11.0f);
        container.addView(text);

        container.setOnClickListener(new OptionClickListener(this, isCMCC));

        return container;
    }

    public final int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5, giving 5 px.
        return (int) (dp * density + 0.5f);
    }

}
