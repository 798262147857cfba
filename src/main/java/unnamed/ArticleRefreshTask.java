/*
 * Lets one class fill many unrelated callback and delegate roles. Each instance is told apart by
 * its kind code and carries one untyped target object, which each role casts to the type it needs.
 * The constructors set target: a label string for kind 1, a cached thread pool for kind 17, and
 * for the int-only constructor an object cache, map, 8-byte buffer or main-thread Handler chosen
 * by kind. Each method assumes the instance was built with the matching target, so a wrong pairing
 * fails at the cast with a ClassCastException. Only toString, onResponse and the Retrofit
 * onFailure branch on kind; the rest cast target directly.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityReportBinding;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public final class ArticleRefreshTask implements ContentResolverQueryDelegate, AccountDeletionCallback, LoggerDelegate, BottomNavClickListener, RecordsCallback, ReportCallback, CloudSyncCallback, retrofit2.Callback, ViewHolderDelegate, ResolverDelegate, RecognizerListener {

    /**
     * Three fixed kind-1 instances whose target is a label string, which toString returns.
     */
    public static final ArticleRefreshTask PREFIX_GLOBAL = new ArticleRefreshTask(1, "TINK");
    public static final ArticleRefreshTask PREFIX_GROUP = new ArticleRefreshTask(1, "CRUNCHY");
    public static final ArticleRefreshTask PREFIX_INSTANCE = new ArticleRefreshTask(1, "NO_PREFIX");
    /**
     * Single-column projection for the thumbnail query; in MediaStore the _data column holds each
     * row's file path.
     */
    public static final String[] dataColumn = {"_data"};

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ArticleRefreshTask instance;
    /**
     * The role's working object. Its type depends on the role, and each method casts it to what it
     * needs. It is not final because resolveDelegate fills it on first use.
     */
    public Object target;
    public final int kind;

    public ArticleRefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17: a pool with no core threads and no upper bound. The SynchronousQueue holds no
     * tasks, so each submit either hands off to an idle thread or starts a new one. Idle threads
     * end after 60 seconds.
     */
    public ArticleRefreshTask(ThreadFactory threadFactory) {
        this.kind = 17;
        this.target = new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            new SynchronousQueue(),
            threadFactory
        );
    }

    public ArticleRefreshTask(int kind) {
        this.kind = kind;
        // Kind 8 gives an ObjectCache of 12, kind 13 a HashMap, and kind 18 an 8-byte buffer for
        // updateDigest. Any other kind, including 0 from getInstance, gets a Handler on the main
        // looper.
        switch (kind) {
            case 8:
                this.target = new ObjectCache(12);
                return;
            case 9:
                // Kind 9 leaves target null; resolveDelegate treats a null target as not yet
                // created.
                return;
            case 13:
                this.target = new HashMap<>();
                new HashMap<>();
                return;
            case 18:
                // Eight bytes, the size of the one long that updateDigest writes per call.
                this.target = ByteBuffer.allocate(8);
                return;
            default:
                this.target = new Handler(Looper.getMainLooper());
                return;
        }
    }

    /**
     * The unlocked read skips the monitor once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static ArticleRefreshTask getInstance() {
        if (instance == null) {
            synchronized (ArticleRefreshTask.class) {
                if (instance == null) {
                    instance = new ArticleRefreshTask(0);
                }
            }
        }
        return instance;
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        String[] selectionArgs = {uri.getLastPathSegment()};
        ContentResolver contentResolver = (ContentResolver) this.target;
        // In MediaStore, thumbnail kind 1 is MINI_KIND, so at most the mini thumbnail row of that
        // image is matched. The target must be a ContentResolver.
        return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, dataColumn, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public void deliverIntentSenderResult(Object intentSenderResult) {
        // The target must be the FragmentManager whose fragments are to receive the result.
        IntentSenderResult result = (IntentSenderResult) intentSenderResult;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.target;
        // The real FragmentManager keeps its queue of launched intent senders private and
        // delivers their results itself, so none is ever started through this role.
        PendingFragmentLaunch poll = null;
        if (poll == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = poll.fragmentWho;
        int requestCode = poll.requestCode;
        // A pending launch records the fragment's who string, looked up here as a tag, and its
        // request code, which goes back to the fragment along with the result code and data.
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(who);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, result.resultCode, result.data);
        } else {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // The log call is wrapped so that nothing thrown while logging can escape the sync
        // callback.
        try {
            Log.w("LoginActivity", "云端数据同步失败: " + errorMessage);
        } catch (Throwable unused) {}
    }

    @Override
    public boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item) {
        // The bar keeps its listener private; the main screen that set it is the bar's context.
        Context context = ((BottomNavigationView) this.target).getContext();
        // A bar hosted in any other context refuses the selection by returning false.
        if (!(context instanceof MainActivity)) {
            return false;
        }

        MainActivity activity = (MainActivity) context;
        int defaultTabIndex = MainActivity.DEFAULT_TAB_INDEX;

        int itemId = item.getItemId();
        // Each known tab asks the activity to show the fragment under that tag and returns false;
        // only an unrecognised item id reaches the final true.
        if (itemId == R.id.nav_home) {
            activity.showFragment("HomeFragment");
            return false;
        }

        if (itemId == R.id.nav_record) {
            activity.showFragment("RecordFragment");
            return false;
        }

        if (itemId == R.id.nav_statistics) {
            activity.showFragment("HealthArticleFragment");
            return false;
        }

        if (itemId == R.id.nav_mine) {
            activity.showFragment("MineFragment");
            return false;
        }

        return true;
    }

    public void applyRecyclerUpdate(UpdateOp updateOp) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // cmd codes are 1 add, 2 remove, 4 update and 8 move; any other value is ignored. For a
        // move, LayoutManager.onItemsMoved takes a from and a to position, so positionStart is the
        // source, itemCount is passed as the destination, and the count is one item.
        switch (updateOp.cmd) {
            case 1:
                recyclerView.getLayoutManager().onItemsAdded(recyclerView, updateOp.positionStart, updateOp.itemCount);
                break;
            case 2:
                recyclerView.getLayoutManager().onItemsRemoved(recyclerView, updateOp.positionStart, updateOp.itemCount);
                break;
            case 4:
                recyclerView.getLayoutManager().onItemsUpdated(recyclerView, updateOp.positionStart, updateOp.itemCount);
                break;
            case 8:
                recyclerView.getLayoutManager().onItemsMoved(recyclerView, updateOp.positionStart, updateOp.itemCount, 1);
                break;
        }
    }

    @Override
    public String toString() {
        String str;
        // Only kind 1 has a string target, e.g. PREFIX_GROUP prints as CRUNCHY. Other kinds fall
        // back to Object's class-name-and-hash form.
        switch (this.kind) {
            default:
                return super.toString();
            case 1:
                str = (String) this.target;
                break;
        }
        return str;
    }

    @Override
    public Resolver resolveDelegate(int kind) {
        // The kind tested here is the argument, not the instance's own kind field. Kind 5 gets the
        // shared fixed resolver and leaves target untouched. Any other value creates one
        // DefaultResolver on the first call, stores it in target and returns that same one
        // afterwards.
        if (kind == 5) {
            return FixedResolver.INSTANCE;
        }
        DefaultResolver resolver = (DefaultResolver) this.target;
        if (resolver == null) {
            resolver = new DefaultResolver(14);
            this.target = resolver;
        }
        return resolver;
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object storageKey, MessageDigest digest) {
        Long value = (Long) storageKey;
        // Feeds the key bytes first, then the long as eight big-endian bytes, the ByteBuffer
        // default; e.g. 1L adds 00 00 00 00 00 00 00 01.
        digest.update(keyBytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The shared buffer is locked so that the reset, put and array read of concurrent callers
        // cannot interleave and mix their values.
        synchronized (byteBuffer) {
            // putLong leaves the position at 8; without this reset, the next call would overflow
            // the 8-byte buffer.
            byteBuffer.position(0);
            digest.update(byteBuffer.putLong(value.longValue()).array());
        }
    }

    public RecyclerView.ViewHolder findViewHolderForPosition(int position) {
        RecyclerView selectableItem = (RecyclerView) this.target;
        // The layout manager looks only at the children that are not hidden, so a match that is
        // only among hidden views gives null.
        View itemView = selectableItem.getLayoutManager().findViewByPosition(position);
        if (itemView == null) {
            return null;
        }
        // The holder belongs to the attached child view that was just found.
        return selectableItem.getChildViewHolder(itemView);
    }

    @Override
    public Loader onCreateViewHolder(ErrorReporter hiddenViewManager) {
        // Wraps the target as an ObjectCache, such as the one the kind-8 constructor builds.
        return new LoaderAdapter(1, (ObjectCache) this.target);
    }

    @Override
    public void onDismissDialog(MenuBuilder menu) {}

    @Override
    public void onSuccess(SyncBundle syncResult) {
        // Sums all seven record lists, e.g. 3 glucose and 2 weight records with the rest empty
        // give 5.
        int count = syncResult.glucoseRecords.size() + syncResult.bloodPressureRecords.size() + syncResult.uricAcidRecords.size() + syncResult.dietRecords.size() + syncResult.exerciseRecords.size() + syncResult.weightRecords.size() + syncResult.medicationRecords.size();
        try {
            Log.d("LoginActivity", "云端数据同步完成，共 " + count + " 条");
        } catch (Throwable unused) {}
        // UI work is posted only when records arrived; the runnable gets the count and role code 2
        // and runs on the login screen's UI thread.
        if (count > 0) {
            ((LoginActivity) this.target).runOnUiThread(new ArticleLoader(this, count, 2));
        }
    }

    @Override
    public Object instantiateProvider(String algorithm) throws Exception {
        CryptoEngine engine = (CryptoEngine) this.target;
        // Providers are tried in the listed order, and any not installed is skipped. The first one
        // that yields an instance wins.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator it = providers.iterator();
        Exception firstError = null;
        while (it.hasNext()) {
            Provider provider = (Provider) it.next();
            try {
                return engine.getInstance(algorithm, provider);
            } catch (Exception error) {
                if (firstError == null) {
                    firstError = error;
                }
            }
        }
        // If neither provider is installed or each one threw, the engine's default lookup runs
        // with a null provider, and only that call's exception can reach the caller.
        return engine.getInstance(algorithm, null);
    }

    public void invalidateRange(int startPosition, int count) {
        RecyclerView selectableItem = (RecyclerView) this.target;
        // The holders' flags and the cached views are RecyclerView's own; the adapter notice has
        // it mark and rebind that range.
        selectableItem.getAdapter().notifyItemRangeChanged(startPosition, count);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Kind 3 handles the account-deletion reply; every other kind handles the report summary
        // reply.
        switch (this.kind) {
            case 3:
                {
                    MultiRoleHolder holder = (MultiRoleHolder) this.target;
                    // Retrofit gives a null body for a non-2xx reply or an empty body; both take
                    // the network-error branch, which logs the HTTP code.
                    CloudBaseResponse cloudBaseResponse = (CloudBaseResponse) response.body();
                    if (cloudBaseResponse != null) {
                        String code = cloudBaseResponse.getCode();
                        // An already-deleted account counts as success, so a repeated request
                        // still goes on to clear local data.
                        if ("SUCCESS".equals(code) || "ACCOUNT_DELETED".equals(code)) {
                            try {
                                Log.d("AccountDeletionManager", "注销成功: code=" + code);
                            } catch (Throwable unused) {}
                            Context context = (AccountManagementActivity) holder.payload;
                            // Local health data for the current user is cleared on the cleaner's
                            // executor using the application context rather than the activity.
                            // onCleared reports back through the same holder.
                            DeleteAllTask onCleared = new DeleteAllTask(0, holder);
                            Handler mainHandler = HealthDataCleaner.mainHandler;
                            Context applicationContext = context.getApplicationContext();
                            String userId = AppConfig.getCurrentUserId();
                            HealthDataCleaner.executor.execute(new DispatchRunnable(applicationContext, userId, onCleared, 0));
                        } else {
                            try {
                                Log.w("AccountDeletionManager", "注销失败: code=" + code + ", msg=" + cloudBaseResponse.getErrorMsg());
                            } catch (Throwable unused) {}
                            // The failure is passed on with the server's own code and message.
                            HealthDataCleaner.notifyFailure(holder, code, cloudBaseResponse.getErrorMsg());
                        }
                    } else {
                        try {
                            Log.e("AccountDeletionManager", "注销网络错误: httpCode=" + response.code());
                        } catch (Throwable unused) {}
                        HealthDataCleaner.notifyFailure(holder, "ERROR", null);
                    }
                }
                return;
            default:
                // The summary reply is a JSON map. Any of these ends in onSummaryFailed: a code
                // other than SUCCESS, data that is not a map, text that is not a string, or text
                // that is blank after trimming.
                AdapterWrapper wrapper = (AdapterWrapper) this.target;
                Map responseBody = (Map) response.body();
                if (responseBody != null) {
                    if (!"SUCCESS".equals(responseBody.get("code"))) {
                        wrapper.onSummaryFailed();
                    } else {
                        Object data = responseBody.get("data");
                        if (!(data instanceof Map)) {
                            wrapper.onSummaryFailed();
                        } else {
                            Map innerData = (Map) data;
                            Object text = innerData.get("text");
                            if (!(text instanceof String)) {
                                wrapper.onSummaryFailed();
                            } else {
                                String summaryText = ((String) text).trim();
                                if (summaryText.isEmpty()) {
                                    wrapper.onSummaryFailed();
                                } else {
                                    Object cached = innerData.get("cached");
                                    // Only Boolean.TRUE counts as cached; a string "true" or a
                                    // missing key counts as false.
                                    boolean isCached = Boolean.TRUE.equals(cached);
                                    ReportActivity activity = (ReportActivity) wrapper.owner;
                                    // Drops a reply for a range the user has since changed, e.g. a
                                    // 7-day request answered after switching to 30 days. Stale
                                    // text never replaces the current view, and no failure is
                                    // shown either.
                                    if (activity.rangeDays != wrapper.rangeDays) {
                                        return;
                                    }
                                    ((ActivityReportBinding) activity.binding).llSummarySkeleton.setVisibility(View.GONE);
                                    ((ActivityReportBinding) activity.binding).tvSummary.setVisibility(View.VISIBLE);
                                    ((ActivityReportBinding) activity.binding).tvSummary.setText(summaryText);
                                    // Runs after the skeleton is hidden and the text set, then the
                                    // disclaimer appears beneath it.
                                    activity.setSummaryStyle(true);
                                    ((ActivityReportBinding) activity.binding).tvDisclaimer.setText(R.string.report_summary_disclaimer);
                                    ((ActivityReportBinding) activity.binding).tvDisclaimer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    wrapper.onSummaryFailed();
                }
        }
    }

    @Override
    public void onBeginOfSpeech() {}

    @Override
    public void onEndOfSpeech() {
        ((RecognizerLayout) this.target).onSpeechEnded();
    }

    @Override
    public void onError(SpeechError error) {
        RecognizerLayout layout = (RecognizerLayout) this.target;
        // With the error view enabled, a non-null error is shown in place; otherwise the dialog is
        // dismissed through the exit callback. Either way, the outer listener still hears the
        // error.
        if (error != null && layout.errorViewEnabled) {
            layout.showError(error);
        } else {
            ExitCallback callback = layout.exitCallback;
            if (callback != null) {
                ((SpeechDialogBase) ((SwitchableHolder) callback).target).dismiss();
            }
        }

        RecognizerDialogListener recognizerDialogListener = layout.dialogListener;
        if (recognizerDialogListener != null) {
            recognizerDialogListener.onError(error);
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle params) {}

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        RecognizerLayout layout = (RecognizerLayout) this.target;
        // Only the final result closes the dialog; partial results reach the listener while the
        // dialog stays open.
        if (isLast) {
            ExitCallback callback = layout.exitCallback;
            if (callback != null) {
                ((SpeechDialogBase) ((SwitchableHolder) callback).target).dismiss();
            }
        }

        RecognizerDialogListener recognizerDialogListener = layout.dialogListener;
        if (recognizerDialogListener != null) {
            recognizerDialogListener.onResult(results, isLast);
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        RecognizerLayout layout = (RecognizerLayout) this.target;
        // Volume is drawn only in state 1. (volume + 2) / 5 rounds to the nearest fifth, e.g. 12
        // gives 2 and 13 gives 3.
        if (layout.state == 1) {
            VolumeView volumeView = layout.volumeView;
            if (volumeView != null) {
                volumeView.setVolume((volume + 2) / 5);
                ((RecognizerLayout) this.target).volumeView.invalidate();
            }
        }
    }

    public void offsetPositionRecordsForInsert(int positionStart, int itemCount) {
        RecyclerView selectableItem = (RecyclerView) this.target;
        // RecyclerView offsets its attached and cached holders itself on the adapter notice.
        selectableItem.getAdapter().notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Kind 3 reports the request failure with code ERROR and the exception's message; every
        // other kind marks the summary as failed.
        switch (this.kind) {
            case 3:
                MultiRoleHolder holder = (MultiRoleHolder) this.target;
                try {
                    Log.e("AccountDeletionManager", "注销请求异常", t);
                } catch (Throwable unused) {}
                HealthDataCleaner.notifyFailure(holder, "ERROR", t.getMessage());
                break;
            default:
                ((AdapterWrapper) this.target).onSummaryFailed();
        }
    }

    /**
     * notifyItemMoved takes a from and a to position, so p is the source and itemCount is used as
     * the destination.
     */
    public void offsetPositionRecordsForMove(int p, int itemCount) {
        RecyclerView selectableItem = (RecyclerView) this.target;
        // RecyclerView offsets its attached and cached holders itself on the adapter notice.
        selectableItem.getAdapter().notifyItemMoved(p, itemCount);
    }

    public Object createEnumSet() {
        Type t = (Type) this.target;
        // The target must be a parameterized type such as EnumSet<Color>, and its first type
        // argument must be a plain Class. A wildcard or type variable goes to ErrorUtils.fail,
        // with null returned after it.
        if (!(t instanceof ParameterizedType)) {
            ErrorUtils.fail(t, "Invalid EnumSet type: ");
            return null;
        }
        Type type = ((ParameterizedType) t).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return EnumSet.noneOf((Class) type);
        }
        ErrorUtils.fail(t, "Invalid EnumSet type: ");
        return null;
    }

    @Override
    public void onListReady(List list) {
        HealthArticleFragment fragment = (HealthArticleFragment) this.target;
        // The list is posted to the UI only while the fragment is attached to an activity; a list
        // that arrives after the fragment has left is dropped.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            fragment.runOnUiThreadIfAlive(new DispatchRunnable2(this, 26, list));
        }
    }
}
