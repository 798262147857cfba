/*
 * Runs one of two jobs, picked by the int passed at construction, for a MedicationInputFragment
 * and an image Uri. Mode 0 shows the image in the fragment's preview views. Any other mode loads
 * the bitmap, shrinks it to fit within 800 pixels and encodes it as Base64 JPEG at quality 80. It
 * then hands the string to MedicationRecognizer.recognize and posts either the recognized values
 * in a BackgroundTask or an error text in a FragmentMessageTask. Loading, encoding and recognition
 * happen on whatever thread calls run; every UI update goes through the fragment's main handler or
 * runOnUiThreadIfAlive.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;

import java.io.ByteArrayOutputStream;

public final class MedicationImageTask implements Runnable {
    public final int construct;
    public final MedicationInputFragment fragment;
    public final Uri imageUri;

    public MedicationImageTask(MedicationInputFragment medicationInputFragment, Uri uri, int i) {
        this.construct = i;
        this.fragment = medicationInputFragment;
        this.imageUri = uri;
    }

    @Override
    public final void run() {
        // mode 0 shows the picked photo, any other mode sends it for recognition
        switch (construct){
            case 0:
                MedicationInputFragment medicationInputFragment = fragment;
                // The preview views are only changed while isActive() is true; otherwise this mode
                // does nothing.
                if (medicationInputFragment.isActive()) {
                    ((FragmentMedicationInputBinding) medicationInputFragment.binding).photoPreviewImage.setImageURI(imageUri);
                    ((FragmentMedicationInputBinding) medicationInputFragment.binding).photoPreviewContainer.setVisibility(View.VISIBLE);
                    ((FragmentMedicationInputBinding) medicationInputFragment.binding).photoDeleteIcon.setVisibility(View.VISIBLE);
                }
                return;
            default:
                MedicationInputFragment medicationInputFragment2 = fragment;
                // This one handler carries every outcome of the recognition mode, both success and
                // failure.
                Handler handler = medicationInputFragment2.mainHandler;
                try {
                    Bitmap loadBitmap = medicationInputFragment2.loadBitmap(imageUri);
                    // A null bitmap posts only the read-failure message and skips encoding and
                    // recognition.
                    if (loadBitmap == null) {
                        handler.post(new FragmentMessageTask(medicationInputFragment2, medicationInputFragment2.getString(R.string.read_image_failed), 0));
                    } else {
                        int width = loadBitmap.getWidth();
                        int height = loadBitmap.getHeight();
                        Bitmap createScaledBitmap;
                        // scale down so that neither side exceeds 800 pixels
                        if (width <= 800 && height <= 800) {
                            createScaledBitmap = loadBitmap;
                        } else {
                            // Using the smaller ratio keeps the aspect ratio: 1600x1200 gives
                            // min(0.5, 0.667) = 0.5 and so 800x600, and 1000x400 gives 0.8 and so
                            // 800x320.
                            float min = Math.min(800.0f / width, 800.0f / height);
                            createScaledBitmap = Bitmap.createScaledBitmap(loadBitmap, Math.round(width * min), Math.round(height * min), true);
                        }
                        String encoded;
                        try {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                            encoded = Base64.encodeToString(stream.toByteArray(), 2);
                        } catch (Exception e) {
                            try {
                                Log.e("MedicationInputFragment",
                                        "\u56fe\u7247\u8f6c Base64 \u5931\u8d25\uff0c\u8fd4\u56de null", e);
                            } catch (Throwable ignored) {
                            }
                            encoded = null;
                        }
                        // The scaled copy is recycled only when it is a separate bitmap, and the
                        // loaded one is recycled in every case, so neither is used after encoding.
                        if (createScaledBitmap != loadBitmap) {
                            createScaledBitmap.recycle();
                        }
                        loadBitmap.recycle();
                        // An empty string counts as a failed encode just as null does.
                        if (encoded == null || encoded.isEmpty()) {
                            handler.post(new FragmentMessageTask(medicationInputFragment2, medicationInputFragment2.getString(R.string.image_encode_failed), 0));
                        } else {
                            String recognizingText = medicationInputFragment2.getString(R.string.med_ai_recognizing);
                            // The recognizing notice is sent only to an active fragment, while the
                            // results below are posted whether or not it is still active.
                            if (medicationInputFragment2.isActive()) {
                                medicationInputFragment2.runOnUiThreadIfAlive(new FragmentMessageTask(medicationInputFragment2, recognizingText, 1));
                            }
                            ValueTriple result = MedicationRecognizer.recognize(encoded);
                            String firstValue = (String) result.first;
                            String secondValue = (String) result.second;
                            String thirdValue = (String) result.third;
                            // An empty first value means recognition failed, and the manual-entry
                            // message is posted instead; otherwise all three strings go to
                            // BackgroundTask with mode 5.
                            if (!firstValue.isEmpty()) {
                                handler.post(new BackgroundTask(medicationInputFragment2, firstValue, secondValue, thirdValue, 5));
                            } else {
                                handler.post(new FragmentMessageTask(medicationInputFragment2, medicationInputFragment2.getString(R.string.recognize_failed_manual), 0));
                            }
                        }
                    }

                }catch (Exception e) {
                    // The catch covers the whole branch, including loadBitmap and recognize.
                    // ApiException codes MEMBER_REQUIRED and RATE_LIMITED get their own messages,
                    // while any other code or exception fills the format string with the
                    // exception's message.
                    String message;
                    if (e instanceof ApiException) {
                        String code = ((ApiException) e).code;
                        if ("MEMBER_REQUIRED".equals(code)) {
                            message = medicationInputFragment2.getString(R.string.ai_member_required);
                        } else if ("RATE_LIMITED".equals(code)) {
                            message = medicationInputFragment2.getString(R.string.ai_rate_limited);
                        } else {
                            message = medicationInputFragment2.getString(R.string.recognize_failed_format, e.getMessage());
                        }
                    } else {
                        message = medicationInputFragment2.getString(R.string.recognize_failed_format, e.getMessage());
                    }
                    handler.post(new FragmentMessageTask(medicationInputFragment2, message, 0));
                }
                return;
        }
    }
}
