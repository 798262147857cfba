/*
 * Turns an uncaught exception into one JSON file named after the current millisecond time,
 * capturing the stack trace through a StringWriter. It then defers to the handler saved in
 * reporter.previousHandler. Saving is best effort: an error while writing is only logged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The default uncaught-exception handler that BeapulseApplication installs: it saves the crash as
 * a JSON report file ("crash_<time>.json" in the files dir's "error_reports" folder, which
 * ErrorReporter.uploadPendingReports sends on the next start), notes last_crash_time in the
 * "error_fingerprints" preferences, and then passes the crash on to the handler that was in place
 * before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ErrorReporter reporter;

    public CrashHandler(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // reporter.context is cast to Context; with no context, nothing is saved but the crash
            // is still passed on.
            Context context = (Context) reporter.context;
            if (context != null) {
                long now = System.currentTimeMillis();
                StringWriter stack = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stack));
                JSONObject report = new JSONObject();
                report.put("type", "crash");
                report.put("time", now);
                report.put("thread", thread.getName());
                report.put("exception", throwable.getClass().getName());
                // String.valueOf turns a null message into the text "null", so the report always
                // has the key.
                report.put("message", String.valueOf(throwable.getMessage()));
                report.put("stackTrace", stack.toString());
                report.put("model", Build.MODEL);
                report.put("sdkInt", Build.VERSION.SDK_INT);
                File dir = new File(context.getFilesDir(), "error_reports");
                // The result of mkdirs is ignored; if the folder is missing, the FileOutputStream
                // constructor throws and the outer catch handles it.
                dir.mkdirs();
                FileOutputStream out = new FileOutputStream(new File(dir, "crash_" + now + ".json"));
                try {
                    out.write(report.toString().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                // commit() writes before returning, so the time is stored before control passes to
                // the previous handler.
                context.getSharedPreferences("error_fingerprints", 0).edit()
                        .putLong("last_crash_time", now).commit();
            }
        } catch (Throwable e) {
            try { Log.e("CrashHandler", "保存崩溃记录失败", e); } catch (Throwable ignored) {}
        }
        // Forwarding sits outside the try, so the earlier handler runs even when saving failed;
        // with no earlier handler, the method just returns.
        Thread.UncaughtExceptionHandler previous = reporter.previousHandler;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
