/*
 * A process-wide singleton. Once its context is set, report writes each error as a JSON file
 * holding where, message, stack and time under files/error_reports. uploadPendingReports, which
 * attach also calls, starts a BackgroundTask on a new thread with the listed files and the current
 * user id, but only while someone is logged in. uploadReport is the blocking network call that
 * sends one record as a document in the error_reports collection.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.gd.beapulse.ui.base.BaseActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import retrofit2.Response;

/**
 * The app's error collector: errors are kept as JSON files under files/error_reports and uploaded
 * to the user's document store once someone is signed in.
 */
public final class ErrorReporter {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    public static volatile ErrorReporter instance;
    public Context context;
    public Thread.UncaughtExceptionHandler previousHandler;

    public static ErrorReporter getInstance() {
        // The first check avoids locking once the instance exists. The second, inside the lock,
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Needs context to be set. The directory is app-private storage and may not exist yet.
     */
    public final File reportDir() {
        return new File(context.getFilesDir(), "error_reports");
    }

    /** Writes one error record; failures to write are only logged. */
    public final void report(String where, Throwable error) {
        // Logging comes first and runs even without a context, so an error is always at least
        // logged.
        try { Log.e("ErrorCollector", where, error); } catch (Throwable ignored) { }
        // With no context set there is nowhere to write, so the record is only logged.
        if (context == null) return;
        try {
            StringWriter stack = new StringWriter();
            // A null error leaves the stack empty, and its message becomes the empty string below.
            if (error != null) error.printStackTrace(new PrintWriter(stack));
            JSONObject record = new JSONObject();
            long now = System.currentTimeMillis();
            record.put("where", where);
            // String.valueOf turns a null message from a non-null error into the text "null".
            record.put("message", error != null ? String.valueOf(error.getMessage()) : "");
            record.put("stack", stack.toString());
            record.put("time", now);
            File dir = reportDir();
            dir.mkdirs();
            // The file name uses the same millisecond stamp stored in the record.
            // try-with-resources closes the stream even if the write fails.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "error_" + now + ".json"))) {
                out.write(record.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // JSON, directory and file failures all end here, so report never throws to its
            // caller.
            try { Log.w("ErrorCollector", "写入错误记录失败", e); } catch (Throwable ignored) { }
        }
    }

    public final void reportException(String where, Throwable error) {
        report(where, error);
    }

    public final void recordError(String where, Throwable error) {
        report(where, error);
    }

    /** Uploads the kept records in the background when a user is signed in. */
    public final void uploadPendingReports(BaseActivity activity) {
        // Without a context or a logged-in user the files stay on disk for a later call.
        if (context == null || !AppConfig.getInstance().isLoggedIn()) return;
        File[] files = reportDir().listFiles();
        // listFiles gives null when the directory does not exist, and that case is treated like an
        // empty directory.
        if (files == null || files.length == 0) return;
        // The upload runs on its own thread because uploadReport blocks on the network.
        // BackgroundTask kind 1 receives this reporter, the files, the user id and the activity.
        new Thread(new BackgroundTask(this, files, AppConfig.getCurrentUserId(), activity, 1)).start();
    }

    /** Called right after sign-in: records kept while signed out go up now. */
    public final void attach(BaseActivity activity) {
        uploadPendingReports(activity);
    }

    public static boolean uploadReport(String userId, String content) {
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put("userId", userId);
            data.put("content", content);
            HashMap<String, Object> body = new HashMap<>();
            body.put("collection", "error_reports");
            body.put("data", data);
            // execute is synchronous, so this must not run on the main thread. The request carries
            // the auth header from CloudSyncManager.
            Response resp = ApiClient.getService().insertDocument(CloudSyncManager.getAuthHeader(), body).execute();
            Object respBody = resp.body();
            // Success needs all three: an HTTP 2xx status, a parsed body, and the body's own
            // success flag.
            return resp.isSuccessful() && respBody != null && ((com.gd.beapulse.network.model.CloudBaseResponse) respBody).isSuccess();
        } catch (Exception e) {
            try { Log.w("ErrorCollector", "上报错误记录失败", e); } catch (Throwable ignored) { }
            // Any exception, including a network failure, is logged and reported as false instead
            // of being thrown.
            return false;
        }
    }
}
