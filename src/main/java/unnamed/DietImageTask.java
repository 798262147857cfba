/*
 * Runnable with two behaviours chosen by mode. Mode 0 shows the picked image in the fragment's
 * preview frame and reveals the delete button, but only while the view is alive. Any other mode
 * decodes and downscales the image, encodes it as JPEG Base64 and calls ApiClient.recognizeFood.
 * The outcome is posted back through the fragment's delayHandler as an UpdateTask or a
 * ToastMessage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.ui.fragment.DietInputFragment;

import java.io.ByteArrayOutputStream;

public final class DietImageTask implements Runnable {
    /**
     * 0 selects the preview path; every other value selects the recognition path.
     */
    public final int mode;
    public final DietInputFragment fragment;
    public final Uri imageUri;

    public DietImageTask(final DietInputFragment fragment, final Uri imageUri, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.imageUri = imageUri;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (fragment.isViewAlive()) {
                    ((FragmentDietInputBinding) fragment.binding).photoPreviewImage.setImageURI(imageUri);
                    ((FragmentDietInputBinding) fragment.binding).photoPreviewFrame.setVisibility(View.VISIBLE);
                    ((FragmentDietInputBinding) fragment.binding).photoDeleteButton.setVisibility(View.VISIBLE);
                    return;
                }
                // Once the view is gone, mode 0 does nothing.
                break;
            default:
                final Handler handler = fragment.delayHandler;
                try {
                    // A null result from decodeSampledBitmap is treated as an unreadable image.
                    final Bitmap original = fragment.decodeSampledBitmap(imageUri);
                    if (original == null) {
                        handler.post(new ToastMessage(fragment,
                                fragment.getString(R.string.read_image_failed), 2));
                        return;
                    }
                    // For example, 1600x1200 scales by min(0.5, 0.667) = 0.5 to 800x600; a 700x500
                    // image is kept as it is.
                    final int width = original.getWidth();
                    final int height = original.getHeight();
                    // Downscale so that neither side exceeds 800 pixels
                    final Bitmap scaled = (width > 800 || height > 800) ? Bitmap.createScaledBitmap(original,
                            Math.round(width * Math.min(800.0f / width, 800.0f / height)),
                            Math.round(height * Math.min(800.0f / width, 800.0f / height)), true)
                            : original;
                    String base64Image = null;
                    try {
                        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // JPEG at quality 80, encoded with Base64 flag 2 (NO_WRAP) so the string
                        // contains no line breaks.
                        scaled.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        base64Image = Base64.encodeToString(bos.toByteArray(), 2);
                    } catch (Exception ex) {
                        try {
                            Log.e("DietInputFragment", "\u56fe\u7247\u8f6c Base64 \u5931\u8d25\uff0c\u8fd4\u56de null",
                                    ex);
                        } catch (Throwable t2) {
                        }
                    }
                    // The scaled copy is recycled only when it is a separate bitmap, so the
                    // original is not recycled twice; both are freed before the network call.
                    if (scaled != original) {
                        scaled.recycle();
                    }
                    original.recycle();
                    // A null or empty encoding, including the case where compress threw, ends with
                    // the encode-failure toast.
                    if (base64Image != null && !base64Image.isEmpty()) {
                        final String recognizingTip = fragment.getString(R.string.med_ai_recognizing);
                        if (fragment.isViewAlive()) {
                            fragment.runOnUiThreadIfAlive(new ToastMessage(fragment, recognizingTip, 1));
                        }
                        // result.first is the food name and result.second the calorie count; an
                        // empty name is reported as a failed recognition.
                        final ValueTriple result = ApiClient.recognizeFood(base64Image);
                        final String foodName = (String) result.first;
                        final int calories = (Integer) result.second;
                        if (!foodName.isEmpty()) {
                            handler.post(new UpdateTask(fragment, foodName, calories, 4));
                            break;
                        } else {
                            handler.post(new ToastMessage(fragment,
                                    fragment.getString(R.string.recognize_food_failed_manual), 2));
                            break;
                        }
                    } else {
                        handler.post(new ToastMessage(fragment,
                                fragment.getString(R.string.image_encode_failed), 2));
                        break;
                    }
                } catch (Exception e) {
                    // The ApiException codes MEMBER_REQUIRED and RATE_LIMITED get dedicated
                    // messages. Every other failure, including exceptions that are not
                    // ApiException, shows the formatted message with e.getMessage().
                    final String userMessage;
                    if (e instanceof ApiException) {
                        final String errKey = ((ApiException) e).code;
                        if ("MEMBER_REQUIRED".equals(errKey)) {
                            userMessage = fragment.getString(R.string.ai_member_required);
                        } else if ("RATE_LIMITED".equals(errKey)) {
                            userMessage = fragment.getString(R.string.ai_rate_limited);
                        } else {
                            userMessage = fragment.getString(R.string.recognize_failed_format,
                                    e.getMessage());
                        }
                    } else {
                        userMessage = fragment.getString(R.string.recognize_failed_format, e.getMessage());
                    }
                    handler.post(new ToastMessage(fragment, userMessage, 2));
                    break;
                }
        }
    }
}
