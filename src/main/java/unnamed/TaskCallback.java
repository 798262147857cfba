/*
 * Retrofit Callback with kind switches that have only a default branch, so every instance acts as
 * the report's AI-summary callback. The handler must be an AdapterWrapper whose owner is the
 * ReportActivity and whose rangeDays holds the window the request was made for. A failed call and
 * an unusable reply both return control to the wrapper's useLocalResult, while a usable reply
 * writes straight into the activity's binding.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityReportBinding;
import com.gd.beapulse.member.ui.ReportActivity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callbacks, by kind. Kind 4 (the report's aiReport call): a reply with summary text
 * ("data.content") shows the AI summary; an HTTP error, a failed call or an empty summary shows the
 * rule-based summary instead.
 */
public final class TaskCallback implements Callback {
    public final int kind;
    public final Object handler;

    public TaskCallback(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            default: {
                AdapterWrapper aiHandler = (AdapterWrapper) this.handler;
                String content = null;
                // A non-2xx response, or a body that is not a Map, leaves content null.
                if (response.isSuccessful() && response.body() instanceof Map) {
                    Object data = ((Map) response.body()).get("data");
                    if (data instanceof Map && ((Map) data).get("content") != null) {
                        // Because of trim, a reply of only whitespace counts as empty and falls
                        // back to the local summary.
                        content = String.valueOf(((Map) data).get("content")).trim();
                    }
                }
                if (content == null || content.isEmpty()) {
                    aiHandler.useLocalResult();
                } else {
                    // The AI summary replaces the rule-based one while the report still shows its window.
                    ReportActivity activity = (ReportActivity) aiHandler.owner;
                    // The update is skipped if the activity is closing or the user has since
                    // picked another range. A request made for 7 days that arrives after a switch
                    // to 30 is dropped, with no fallback either.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.rangeDays == aiHandler.rangeDays) {
                        ActivityReportBinding binding = (ActivityReportBinding) activity.binding;
                        // The skeleton placeholder and the locked panel are both hidden before the
                        // text appears.
                        binding.llSummarySkeleton.setVisibility(View.GONE);
                        binding.llSummaryLocked.setVisibility(View.GONE);
                        binding.tvSummary.setText(content);
                        binding.tvSummary.setVisibility(View.VISIBLE);
                        // setSummaryStyle(true) and the disclaimer are set only on this AI path.
                        activity.setSummaryStyle(true);
                        binding.tvDisclaimer.setText(R.string.report_summary_disclaimer);
                        binding.tvDisclaimer.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            default:
                // Logs first, then falls back; the fallback still runs if logging throws.
                try { Log.w("ReportActivity", "AI 报告请求失败，使用规则小结", t); } catch (Throwable ignored) {}
                ((AdapterWrapper) this.handler).useLocalResult();
                return;
        }
    }
}
