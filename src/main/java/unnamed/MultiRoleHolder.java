/*
 * One class serves many unrelated callback roles: each instance gets a kind and an untyped payload
 * from its constructor, and each interface method casts payload to the type its role needs, such
 * as a ContentInfo.Builder, an AboutActivity, a SpeechRecognizerWrapper, a ByteBuffer or
 * SharedPreferences. Only toString reads kind; every other method relies on the instance having
 * been built for that role, and a mismatch surfaces as a ClassCastException. Five static kind 1
 * instances carry digest names, and getInstance lazily creates one shared instance backed by a
 * private preferences file.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityAboutBinding;
import com.gd.beapulse.model.UpdateInfo;
import com.gd.beapulse.ui.activity.AboutActivity;
import com.gd.beapulse.ui.activity.SearchActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.msc.util.FileUtil;
import com.iflytek.cloud.msc.util.log.DebugLog;

import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import retrofit2.Call;
import retrofit2.Response;

// 按 kind 区分用途的多接口实现，payload 的类型随用途而定
public final class MultiRoleHolder
        implements UpdateCheckView,
        TypeProvider,
        MenuPresenter.Callback,
        ContentInfoBuilder,
        DrawableLoader,
        BufferProvider,
        ResetListener,
        retrofit2.Callback,
        OptionalWrapper,
        RecordsCallback,
        ResponseCallback,
        RecognizerListener {
    /**
     * Each descriptor is a kind 1 instance whose payload is its name string, which toString
     * returns, e.g. SHA256Descriptor prints as SHA256.
     */
    public static final MultiRoleHolder SHA1Descriptor;
    public static final MultiRoleHolder SHA224Descriptor;
    public static final MultiRoleHolder SHA256Descriptor;
    public static final MultiRoleHolder SHA384Descriptor;
    public static final MultiRoleHolder SHA512Descriptor;
    public final int kind;
    /** 单例 */
    public static MultiRoleHolder sInstance;

    static {
        SHA1Descriptor = new MultiRoleHolder(1, "SHA1");
        SHA224Descriptor = new MultiRoleHolder(1, "SHA224");
        SHA256Descriptor = new MultiRoleHolder(1, "SHA256");
        SHA384Descriptor = new MultiRoleHolder(1, "SHA384");
        SHA512Descriptor = new MultiRoleHolder(1, "SHA512");
    }

    public MultiRoleHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Not final, because getInstance assigns it after construction; its type is set only by
     * whichever constructor or assignment filled it.
     */
    public Object payload;

    /** payload 为 HandlerEntry 列表，见 getHandlerFor */
    public MultiRoleHolder() {
        super();
        this.kind = 17;
        // The list starts empty, so getHandlerFor returns null until entries are added to it.
        this.payload = new ArrayList<>();
    }

    /**
     * Leaves payload null; getInstance uses this form and then assigns the preferences.
     */
    public MultiRoleHolder(int kind) {
        super();
        this.kind = kind;
    }

    public MultiRoleHolder(TextView textView) {
        super();
        this.kind = 9;
        this.payload = new TextClassifierTarget(textView);
    }

    public MultiRoleHolder(ClipData clip, int source) {
        super();
        this.kind = 7;
        // The builder is the payload that build, setContentUri, setFlags and setExtras all forward
        // to. ContentInfo.Builder exists only on Android 12 (API 31) and later.
        this.payload = new ContentInfo.Builder(clip, source);
    }

    public MultiRoleHolder(ParamsHolder paramsHolder) {
        super();
        this.kind = 11;
        // The params map is copied and wrapped read-only, so later changes to paramsHolder.params
        // are not seen here and the payload map rejects modification.
        this.payload = Collections.unmodifiableMap(new HashMap<>(paramsHolder.params));
    }

    /**
     * Returns the shared instance, creating it on a first call with a non-null context; a null
     * context while no instance exists returns null. Once the instance exists, later calls return
     * it without using the context.
     */
    public static MultiRoleHolder getInstance(Context context) {
        if (sInstance == null && context != null) {
            synchronized (MultiRoleHolder.class) {
                if (sInstance == null) {
                    MultiRoleHolder holder = new MultiRoleHolder(0);
                    holder.payload = null;
                    // The preferences file is opened in private mode under a fixed name and
                    // becomes the payload that removePreference edits.
                    holder.payload = context.getSharedPreferences("com.iflytek.msc", Context.MODE_PRIVATE);
                    sInstance = holder;
                }
                // These two calls sit inside the lock but outside the inner check, so they run on
                // every call that found no instance at the outer check, even when another thread
                // created it first.
                FileUtil.getUserPath(context);
                VoiceInitializer.initialize(context);
            }
        }
        return sInstance;
    }

    @Override
    public Class getClassType() {
        return Drawable.class;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        WindowMenuPanels delegate = (WindowMenuPanels) this.payload;
        MenuBuilder rootMenu = menu.getRootMenu();
        // When a submenu closes, the panel is looked up by its root menu instead, and isSubMenu
        // remembers which case applied for the selection step below.
        boolean isSubMenu = rootMenu != menu;

        if (isSubMenu) {
            menu = rootMenu;
        }

        MenuItemHolder[] panels = delegate.items;
        // A null items array counts as empty, so no panel is found and nothing happens.
        int count = panels != null ? panels.length : 0;

        MenuItemHolder panel = null;
        for (int i = 0; i < count; ++i) {
            MenuItemHolder candidate = panels[i];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }

        // For a closed submenu the panel is first updated with the root menu and then selected
        // with true; for a root menu, selection takes the caller's allMenusAreClosing flag.
        if (panel != null) {
            if (isSubMenu) {
                delegate.updateItem(panel.groupId, panel, rootMenu);
                delegate.selectItem(panel, true);
            } else {
                delegate.selectItem(panel, allMenusAreClosing);
            }
        }
    }

    @Override
    public ContentInfo build() {
        return ((ContentInfo.Builder) this.payload).build();
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onUpdateCheckFailed(String message) {
        AboutActivity activity = (AboutActivity) this.payload;
        int defaultValue = AboutActivity.DEFAULT_VALUE;
        // This method, showContent and onUpdateAvailable each return early when
        // isActivityUnavailable reports true, then hide layoutChecking before showing their own
        // result.
        if (activity.isActivityUnavailable()) {
            return;
        }

        ((ActivityAboutBinding) activity.binding).layoutChecking.setVisibility(View.GONE);
        // The failure message is inserted into the check_update_failed_format string resource and
        // shown as a short toast.
        String text = activity.getString(R.string.check_update_failed_format, message);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(Object resource) {
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public void showContent() {
        AboutActivity activity = (AboutActivity) this.payload;
        int defaultValue = AboutActivity.DEFAULT_VALUE;
        if (activity.isActivityUnavailable()) {
            return;
        }

        ((ActivityAboutBinding) activity.binding).layoutChecking.setVisibility(View.GONE);
        ((ActivityAboutBinding) activity.binding).tvAlreadyLatest.setVisibility(View.VISIBLE);
    }

    @Override
    public Type getType() {
        return (Type) this.payload;
    }

    @Override
    public BuiltLoader createLoader(ErrorReporter reporter) {
        Context context = (Context) this.payload;
        return new ContextModelLoader(context, this);
    }

    @Override
    public Object loadDrawable(Resources resources, int resId, Resources.Theme theme) {
        Context context = (Context) this.payload;
        // The resources argument is not used; the drawable is resolved through the payload Context
        // with the given theme.
        return DrawableDecoderCompat.getDrawable(context, resId, theme);
    }

    @Override
    public Object attach(ResultCompleter completer) {
        // The target is registered as the completer's cancel handler, wrapped in a kind 5
        // SwitchableHolder, before it is returned, so a cancellation can reach it from then on.
        DrawableTarget target = new DrawableTarget(completer);
        SwitchableHolder holder = new SwitchableHolder(5, target);
        completer.setOnCancelled(holder);
        return target;
    }

    @Override
    public void setContentUri(Uri uri) {
        ((ContentInfo.Builder) this.payload).setLinkUri(uri);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.payload).setFlags(flags);
    }

    @Override
    public Object convert(Object value) {
        ValueInput input = (ValueInput) value;
        // The payload's own conversion result is wrapped with Optional.ofNullable, so a null
        // result becomes an empty Optional; value must be a ValueInput.
        return Optional.ofNullable(((OptionalWrapper) this.payload).convert(input));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((ResponseHandler) this.payload).handleResponse(response);
    }

    /**
     * SpeechRecognizer 回调实现。
     */
    @Override
    public void onBeginOfSpeech() {
        // A null holder means no task is attached, so the callback does nothing; onEndOfSpeech,
        // onError, onResult and onVolumeChanged repeat this check. The status text is read from
        // the TaskHandle's host fragment.
        SwitchableHolder holder = ((SpeechRecognizerWrapper) this.payload).holder;
        if (holder != null) {
            TaskHandle handle = (TaskHandle) holder.target;
            handle.setStatus(((BaseFragment) handle.host).getString(R.string.voice_recognizing));
            handle.listening = true;
            handle.startListening();
        }
    }

    @Override
    public void onCancel() {
        ((CancelController) this.payload).cancel();
    }

    @Override
    public void onEndOfSpeech() {
        SpeechRecognizerWrapper wrapper = (SpeechRecognizerWrapper) this.payload;
        SwitchableHolder holder = wrapper.holder;
        if (holder != null) {
            TaskHandle handle = (TaskHandle) holder.target;
            handle.setStatus(((BaseFragment) handle.host).getString(R.string.voice_processing));
            handle.stopListening();
        }
    }

    @Override
    public void onError(SpeechError error) {
        SpeechRecognizerWrapper wrapper = (SpeechRecognizerWrapper) this.payload;
        SwitchableHolder holder = wrapper.holder;
        if (holder != null) {
            Context context = wrapper.context;
            String message;
            // A null error gives the unknown-error text. Codes 10114 and 21001 are checked first,
            // then 20001 to 20007 each map to their own string resource, e.g. 20002 gives
            // voice_network_timeout. Any other code uses the error's plain description when
            // present, else the generic recognize-failed text.
            if (error == null) {
                message = context.getString(R.string.voice_unknown_error);
            } else {
                int errorCode = error.getErrorCode();
                if (errorCode != 10114) {
                    if (errorCode != 21001) {
                        switch (errorCode) {
                            case 20001:
                                message = context.getString(R.string.voice_network_failed);
                                break;
                            case 20002:
                                message = context.getString(R.string.voice_network_timeout);
                                break;
                            case 20003:
                                message = context.getString(R.string.voice_no_speech);
                                break;
                            case 20004:
                                message = context.getString(R.string.voice_no_match);
                                break;
                            case 20005:
                                message = context.getString(R.string.voice_engine_busy);
                                break;
                            case 20006:
                                message = context.getString(R.string.voice_permission_denied);
                                break;
                            case 20007:
                                message = context.getString(R.string.voice_device_busy);
                                break;
                            default:
                                if (error.getPlainDescription(true) != null) {
                                    message = error.getPlainDescription(true);
                                } else {
                                    message = context.getString(R.string.voice_recognize_failed);
                                }
                        }
                    } else {
                        message = context.getString(R.string.voice_init_failed);
                    }
                } else {
                    message = context.getString(R.string.voice_network_unavailable);
                }
            }

            TaskHandle handle = (TaskHandle) holder.target;
            // The handle is reset before the error is shown; strings here come from the wrapper's
            // context rather than the host fragment.
            handle.reset();
            handle.showError(message);
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        SpeechRecognizerWrapper wrapper = (SpeechRecognizerWrapper) this.payload;
        // Only the final result is parsed; calls with isLast false are ignored, so text from
        // partial results is never joined to the final one.
        if (isLast) {
            String text;
            try {
                // For each element of the ws array, the w field of its first cw entry is appended;
                // e.g. two elements whose first words are "a" and "b" give "ab". A missing key,
                // malformed JSON or null result is caught and makes text null.
                JSONArray words = (new JSONObject(result.getResultString())).getJSONArray("ws");
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < words.length(); ++i) {
                    String word = words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w");
                    builder.append(word);
                }

                text = builder.toString();
            } catch (Exception e) {
                try {
                    Log.w("VoiceInputHelper", "\u89e3\u6790\u542c\u5199 JSON \u5931\u8d25\uff0c\u8fd4\u56de null", e);
                } catch (Throwable ignored) {
                }
                text = null;
            }

            if (wrapper.holder != null) {
                // Non-empty text resets the handle and passes the trimmed text to the listener;
                // text of only whitespace resets without calling the listener or showing an error.
                // Null or empty text shows the voice_no_content error instead.
                if (text != null && !text.isEmpty()) {
                    TaskHandle handle = (TaskHandle) wrapper.holder.target;
                    handle.reset();
                    ResultListener listener = (ResultListener) handle.listener;
                    if (listener != null && !text.trim().isEmpty()) {
                        listener.onResult(text.trim());
                    }
                } else {
                    SwitchableHolder holder = wrapper.holder;
                    String message = wrapper.context.getString(R.string.voice_no_content);
                    TaskHandle handle = (TaskHandle) holder.target;
                    handle.reset();
                    handle.showError(message);
                }
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        SwitchableHolder holder = ((SpeechRecognizerWrapper) this.payload).holder;
        if (holder != null) {
            TaskHandle handle = (TaskHandle) holder.target;
            handle.setVolume(volume);
        }
    }

    @Override
    public Object rewindBuffer() {
        ByteBuffer buffer = (ByteBuffer) this.payload;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((ResponseHandler) this.payload).handleResponse(new RequestFailure(throwable));
    }

    /** 从 SharedPreferences 中移除指定键，commit 以确保持久化。 */
    public void removePreference(String key) {
        // commit writes synchronously on the calling thread; any exception is logged through
        // DebugLog rather than thrown.
        try {
            ((SharedPreferences) this.payload).edit().remove(key).commit();
        } catch (Exception e) {
            DebugLog.LogE("remove data from preference has exception:" + e.getMessage());
        }
    }

    public TypeHandler getHandlerFor(Class type) {
        synchronized (this) {
            // Entries are scanned in list order under the lock on this instance, and the first
            // whose type is the argument's class or a supertype of it wins. With entries for
            // Object then String, a lookup of String.class returns the Object handler; null means
            // no entry matched.
            int size = ((ArrayList) this.payload).size();

            for (int i = 0; i < size; ++i) {
                HandlerEntry entry = (HandlerEntry) ((ArrayList) this.payload).get(i);
                if (entry.type.isAssignableFrom(type)) {
                    return entry.handler;
                }
            }

            return null;
        }
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.payload).setExtras(extras);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return (String) this.payload;
            default:
                return super.toString();
        }
    }

    @Override
    public void onListReady(List result) {
        Activity activity = (SearchActivity) this.payload;
        // The result is posted to the UI thread only while the activity is neither finishing nor
        // destroyed; otherwise it is dropped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new UiTaskRunnable(this, 7, result));
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        WindowMenuPanels delegate = (WindowMenuPanels) this.payload;
        // The window callback is notified only for a root menu, only while enabled is true and
        // suppressCallback is false; the method returns true in every case.
        if (menu == menu.getRootMenu() && delegate.enabled) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.suppressCallback) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public void onUpdateAvailable(UpdateInfo updateInfo) { // 检查到新版本
        AboutActivity activity = (AboutActivity) this.payload;
        int defaultValue = AboutActivity.DEFAULT_VALUE;
        if (activity.isActivityUnavailable()) {
            return;
        }

        ((ActivityAboutBinding) activity.binding).layoutChecking.setVisibility(View.GONE);
        activity.showUpdateInfo(updateInfo);
    }
}
