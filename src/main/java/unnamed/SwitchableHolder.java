/*
 * Pairs an int type tag with one target object and implements many unrelated callback interfaces,
 * each of whose methods casts target to the class it needs, so the constructor used decides which
 * methods can be called without a ClassCastException. The int constructor fills target with a
 * deque, set, list or MSCSessionInfo. The Context constructor and getInstance hold the theme
 * preferences that the colour and dark-mode getters read. The Retrofit callbacks branch on type,
 * completing a CompletableFuture for type 5 and resuming a Kotlin Continuation otherwise. The
 * static login and the MSCSessionInfo-backed upload and download calls all run their native MSC
 * work under the shared LOCK.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.util.concurrent.CompletableFuture;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

public final class SwitchableHolder implements ResourceOpener, ActionBarMenuCallback, retrofit2.Callback, BoundsCheckCallback, WechatUnbindListener, EmojiSpanVisitor, ModelLoaderFactory, ObjectConstructor, AccountErrorListener, ExitCallback {
    /**
     * Shared by login, uploadData and downloadData across every instance, so only one of these
     * native MSC calls runs at a time.
     */
    public static final Object LOCK;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile SwitchableHolder INSTANCE;

    static {
        LOCK = new Object();
    }

    /**
     * Cast by nearly every method to a different class; its runtime class must match the method
     * being called.
     */
    public final Object target;
    /**
     * Read in this class only by onResponse and onFailure, where 5 selects the CompletableFuture
     * path.
     */
    public final int type;

    /**
     * The caller must pass a target whose class matches the interface methods that will later be
     * called on this holder.
     */
    public SwitchableHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Both branches wrap root in a WindowInsetsControl under type 17; on SDK 30 and above the
     * wrapper's view field is also assigned explicitly after construction.
     */
    public SwitchableHolder(View root) {
        this.type = 17;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControl wrapper = new WindowInsetsControl(root);
            wrapper.view = root;
            this.target = wrapper;
        } else {
            this.target = new WindowInsetsControl(root);
        }
    }

    /**
     * Wraps an existing controller in a WindowInsetsControl built with a null view, also under
     * type 17.
     */
    public SwitchableHolder(WindowInsetsController controller) {
        this.type = 17;
        WindowInsetsControl wrapper = new WindowInsetsControl(null);
        wrapper.controller = controller;
        this.target = wrapper;
    }

    /**
     * Type 4 gives the ArrayDeque that recycle fills and type 18 the ArrayList that
     * findAssignableClasses scans. Type 16 gives a LinkedHashSet, and any other value gives the
     * MSCSessionInfo whose errorcode uploadData and downloadData read.
     */
    public SwitchableHolder(int type) {
        this.type = type;
        switch (type) {
            case 4:
                this.target = new ArrayDeque(0);
                break;
            case 16:
                this.target = new LinkedHashSet();
                break;
            case 18:
                this.target = new ArrayList();
                break;
            default:
                this.target = new MSCSessionInfo();
                break;
        }
    }

    /**
     * Type 0 holder over the private "theme_prefs" file, which the theme getters and
     * setFrostEnabled read and write.
     */
    public SwitchableHolder(Context context) {
        this.type = 0;
        this.target = context.getApplicationContext().getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A non-empty usr is encoded as UTF-8; otherwise the stored uid is used in the parameter
     * encoding, or null when there is none. An empty pwd becomes null. A non-zero status from the
     * native login becomes a SpeechError, and every throwable, checked ones included, leaves
     * through sneakyThrow.
     */
    public static void login(Context cxt, String usr, String pwd, MscParams useriFlyId) {
        try {
            synchronized (LOCK) {
                byte[] usrArray;
                String loginConfig = MscParamBuilder.loginParams(cxt, useriFlyId);
                if (!TextUtils.isEmpty(usr)) {
                    usrArray = usr.getBytes("utf-8");
                } else {
                    String uid = MscParamBuilder.storedUid(cxt);
                    if (TextUtils.isEmpty(uid)) {
                        usrArray = null;
                    } else {
                        usrArray = uid.getBytes(useriFlyId.getParamEncoding());
                    }
                }
                byte[] pwdArray = TextUtils.isEmpty(pwd) == false ? pwd.getBytes(useriFlyId.getParamEncoding()) : null;
                // Kept when the native library cannot be linked (the UnsatisfiedLinkError is only
                // logged), so login then fails with SpeechError(20021) instead of the link error.
                int status = 20021;
                try {
                    status = MSC.QMSPLogin(usrArray, pwdArray, loginConfig.getBytes(useriFlyId.getParamEncoding()));
                    DebugLog.LogD("[MSPLogin]ret:" + status);
                } catch (UnsatisfiedLinkError e) {
                    DebugLog.LogE(e);
                }
                if (status != 0) {
                    throw new SpeechError(status);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself and never returns; the throw keyword only ends this
            // path for the compiler's flow checks.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works together with openRawFileDescriptor and closeResource to open and close
     * AssetFileDescriptor resources.
     */
    @Override
    public final Class getValueClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * The show flag is ignored; the menu is passed with id 108 to updateItem on the target, which
     * must be a WindowMenuPanels.
     */
    @Override
    public final void setOverflowVisible(androidx.appcompat.view.menu.MenuBuilder menu, boolean show) {
        ((WindowMenuPanels) this.target).updateItem(108, null, menu);
    }

    /**
     * Visible extent is the layout height minus its bottom padding; for example, a height of 1000
     * and a padding of 40 give 960.
     */
    @Override
    public final int getScrollRange() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Returns early when the activity is no longer alive, so no toast is shown on a finished
     * screen; the text comes from mapUnbindError.
     */
    @Override
    public final void showToast(String errorCode, String errorMessage) {
        AccountManagementActivity activity = (AccountManagementActivity) this.target;
        AccountKey authReceiver = AccountManagementActivity.wechatAuthReceiver;
        if (activity.isActivityAlive() == false) {
            return;
        }
        CharSequence message = activity.mapUnbindError(errorCode, errorMessage);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void closeResource(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    /**
     * Decorated top minus the top margin; for example, a decorated top of 100 and a margin of 8
     * give 92.
     */
    @Override
    public final int getTopOffset(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedTop(view) - lp.topMargin;
    }

    @Override
    public final View getChildAt(int pos) {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getChildAt(pos);
    }

    @Override
    public final Object getResult() {
        return this;
    }

    /**
     * The target must be a Context; passing this holder lets the loader open and close resources
     * through openRawFileDescriptor and closeResource.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory config) {
        return new ResourceIdLoader((Context) this.target, this);
    }

    /**
     * Nothing is held that needs releasing.
     */
    @Override
    public final void teardown() {
    }

    @Override
    public final Object openRawFileDescriptor(Resources res, int id, Resources.Theme theme) {
        return res.openRawResourceFd(id);
    }

    /**
     * The target must be a String; on a mismatch this returns true, leaving the span metadata
     * unchanged.
     */
    @Override
    public final boolean filterSpan(CharSequence text, int start, int end, EmojiSpanMetadata spanGroup) {
        CharSequence subSequence = text.subSequence(start, end);
        if (TextUtils.equals(subSequence, (String) this.target)) {
            // Keeps the low two bits of flags and sets the bit of value 4. For example, 7 stays 7 and
            // 9 becomes 5. Returning false on a match tells the caller this span is taken.
            spanGroup.flags = (spanGroup.flags & 3) | 4;
            return false;
        }
        return true;
    }

    /**
     * Clears the open id and avatar both in memory and in preferences, and falls back from the
     * "wechat" login type to "phone". The saved state is updated even when the activity has gone;
     * only the refresh and toast depend on it being alive.
     */
    @Override
    public final void unbindWechat() {
        AccountManagementActivity activity = (AccountManagementActivity) this.target;
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.wxOpenId = "";
        appConfig.avatarUrl = null;
        if ("wechat".equals(appConfig.loginType)) {
            appConfig.loginType = "phone";
        }
        // All three keys go into one editor, and apply writes them to disk asynchronously.
        appConfig.prefs.edit().putString("wx_open_id", "").putString("user_avatar", null).putString("login_type", appConfig.loginType).apply();
        AccountKey authReceiver = AccountManagementActivity.wechatAuthReceiver;
        if (activity.isActivityAlive() == false) {
            return;
        }
        activity.refreshAll();
        Toast.makeText(activity, R.string.unbind_wechat_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final int getScrollOffset() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    /**
     * Holds both this instance's monitor and the shared LOCK. The data name uses the parameter
     * encoding and the session parameters use UTF-8. The native call fills errorcode on the
     * MSCSessionInfo target, and a non-zero code or a null result throws SpeechError(errorcode).
     */
    public synchronized byte[] uploadData(Context context, String dataName, byte[] data, MscParams params)
            throws SpeechError, UnsupportedEncodingException {
        byte[] result;
        synchronized (LOCK) {
            String sessionParams = MscParamBuilder.sessionParams(context, params);
            DebugLog.LogD("[MSPSession uploadData]enter time:" + System.currentTimeMillis());
            result = MSC.QMSPUploadData(dataName.getBytes(params.getParamEncoding()), data, data.length,
                    sessionParams.getBytes("utf-8"), (MSCSessionInfo) this.target);
            DebugLog.LogD(new StringBuilder("[MSPSession uploaddData]leavel:").append(((MSCSessionInfo) this.target).errorcode)
                    .append(",data len = ").append(result == null ? 0 : result.length).toString());
            int errorcode = ((MSCSessionInfo) this.target).errorcode;
            if (errorcode != 0 || result == null) {
                throw new SpeechError(errorcode);
            }
        }
        return result;
    }

    /**
     * Type 5 completes the future with the raw Response even when the HTTP status is an error.
     * Otherwise the continuation resumes with the body on success, with a NullPointerFailure
     * naming the service method when a successful body is null, or with an HttpException for any
     * non-successful status.
     */
    @Override
    public void onResponse(Call call, Response response) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 5:
                ((CompletableFuture) target).complete(response);
                return;
            default:
                Continuation continuation = (Continuation) target;
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body == null) {
                        Request request = call.request();
                        request.getClass();
                        Class invocationClass = Invocation.class;
                        Object tag = request.tag(Invocation.class);
                        Object cast = invocationClass.cast(tag);
                        Invocation invocation = (Invocation) cast;
                        // Without an Invocation tag there is no method to name in the message, so
                        // the failure is thrown from this callback instead of being resumed.
                        if (invocation == null) {
                            NullPointerFailure nullPointerFailure = new NullPointerFailure();
                            Class intrinsicsClass = IntrinsicsHelper.class;
                            IntrinsicsHelper.sanitizeStackTrace(nullPointerFailure, intrinsicsClass.getName());
                            throw nullPointerFailure;
                        }
                        Method method = invocation.method();
                        Class declaringClass = method.getDeclaringClass();
                        declaringClass.getClass();
                        String msg = "Response from " + declaringClass.getName() + "." + method.getName()
                                + " was null but response body type was declared as non-null";
                        NullPointerFailure nullPointerFailure2 = new NullPointerFailure(msg);
                        // Resuming with a failure result rethrows the exception inside the waiting
                        // coroutine.
                        continuation.resumeWith(ResultKt.createFailure(nullPointerFailure2));
                        return;
                    }
                    continuation.resumeWith(body);
                    return;
                }
                HttpException httpError = new HttpException(response);
                continuation.resumeWith(ResultKt.createFailure(httpError));
                return;
        }
    }

    /**
     * Decorated bottom plus the bottom margin; for example, 300 plus 8 gives 308.
     */
    @Override
    public final int getBottomOffset(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedBottom(view) + lp.bottomMargin;
    }

    /**
     * Same type split as onResponse; the error is passed straight to the future or to the
     * continuation.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 5:
                ((CompletableFuture) target).completeExceptionally(error);
                return;
            default:
                ((Continuation) target).resumeWith(ResultKt.createFailure(error));
                return;
        }
    }

    /**
     * Same locking and error rule as uploadData, but here the session parameters are encoded in
     * the parameter encoding rather than UTF-8. The target must be MSCSessionInfo.
     */
    public synchronized byte[] downloadData(Context context, MscParams params) throws SpeechError, UnsupportedEncodingException {
        byte[] result;
        synchronized (LOCK) {
            String sessionParams = MscParamBuilder.sessionParams(context, params);
            DebugLog.LogD("[MSPSession downloadData]enter time:" + System.currentTimeMillis());
            int sessionFlag = MscSessionState.sessionFlag;
            // Briefly takes the session class lock before and after the native call.
            Class<MscSessionState> lockClass = MscSessionState.class;
            synchronized (lockClass) {}
            result = MSC.QMSPDownloadData(sessionParams.getBytes(params.getParamEncoding()), (MSCSessionInfo) this.target);
            synchronized (lockClass) {}
            DebugLog.LogD(new StringBuilder("[MSPSession downloadData]leavel:").append(((MSCSessionInfo) this.target).errorcode)
                    .append(",data len = ").append(result == null ? 0 : result.length).toString());
            int errorcode = ((MSCSessionInfo) this.target).errorcode;
            if (errorcode != 0 || result == null) {
                throw new SpeechError(errorcode);
            }
        }
        return result;
    }

    /**
     * Calls the target's no-argument Constructor. An InstantiationException is wrapped in a
     * RuntimeException. The other two failures go to CryptoLog.fail, and null is returned only if
     * that call returns.
     */
    @Override
    public final Object construct() {
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            CryptoLog.fail("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
            return null;
        } catch (IllegalAccessException e3) {
            CryptoLog.fail("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
            return null;
        }
    }

    /**
     * Schemes 1 to 3 each map to their own colour; 0 and any unknown value fall back to the
     * default colour.
     */
    public final int getColorPrimary() {
        SharedPreferences prefs = (SharedPreferences) this.target;
        int scheme = prefs.getInt("color_scheme", 0);
        switch (scheme) {
            case 1:
                return -13730510;
            case 2:
                return -1683200;
            case 3:
                return -9823334;
            default:
                return -13795942;
        }
    }

    /**
     * Uses the same scheme numbering as getColorPrimary, so the two colours always come from the
     * same scheme.
     */
    public final int getColorAccent() {
        SharedPreferences prefs = (SharedPreferences) this.target;
        int scheme = prefs.getInt("color_scheme", 0);
        switch (scheme) {
            case 1:
                return -14983648;
            case 2:
                return -4246004;
            case 3:
                return -11922292;
            default:
                return -14988955;
        }
    }

    /**
     * Forwards to the window callback under id 108 when there is one, and reports true even when
     * there is no callback.
     */
    @Override
    public final boolean onMenuOpenedHook(androidx.appcompat.view.menu.MenuBuilder menu) {
        Window.Callback callback = ((WindowMenuPanels) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    public final void setFrostEnabled(boolean enabled) {
        ((SharedPreferences) this.target).edit().putBoolean("frost_enabled", enabled).apply();
    }

    /**
     * Combines both settings so the key changes when either one does; for example, mode 2 with
     * scheme 1 gives "2_1", and unset prefs give "0_0".
     */
    public final String getThemeKey() {
        SharedPreferences prefs = (SharedPreferences) this.target;
        int mode = prefs.getInt("theme_mode", 0);
        int scheme = prefs.getInt("color_scheme", 0);
        return mode + "_" + scheme;
    }

    /**
     * When hint is already assignable from root, the result is just [hint]. Otherwise it collects,
     * in list order and without duplicates, each pair's toClass where fromClass accepts root and
     * toClass is a subtype of hint. The result is empty if no pair matches.
     */
    public final synchronized ArrayList findAssignableClasses(Class root, Class hint) {
        ArrayList classes;
        classes = new ArrayList();
        if (hint.isAssignableFrom(root)) {
            classes.add(hint);
        } else {
            ArrayList pairs = (ArrayList) this.target;
            Iterator it = pairs.iterator();
            while (it.hasNext()) {
                TranscoderPair pair = (TranscoderPair) it.next();
                boolean handlesSource = pair.fromClass.isAssignableFrom(root);
                if (handlesSource && hint.isAssignableFrom(pair.toClass)) {
                    Class targetClass = pair.toClass;
                    if (!classes.contains(targetClass)) {
                        classes.add(pair.toClass);
                    }
                }
            }
        }
        return classes;
    }

    /**
     * Double-checked lazy singleton built with the Context constructor; the context passed on
     * later calls is ignored.
     */
    public static SwitchableHolder getInstance(Context ctx) {
        if (INSTANCE == null) {
            synchronized (SwitchableHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SwitchableHolder(ctx);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The decoder is cleared before it is queued, so one taken from the pool later starts empty;
     * synchronized because ArrayDeque is not thread-safe.
     */
    public synchronized void recycle(GifHeaderParser decoder) {
        decoder.clear();
        ((ArrayDeque) this.target).offer(decoder);
    }

    /**
     * Mode 2 is always dark, and mode 0 follows the system; any other mode, such as 1, is light.
     * For mode 0, UiModeManager night mode 1 (no) gives light and 2 (yes) gives dark; any other
     * value falls through to the configuration check.
     */
    public final boolean isDarkMode(Context context) {
        SharedPreferences prefs = (SharedPreferences) this.target;
        int mode = prefs.getInt("theme_mode", 0);
        switch (mode) {
            case 2:
                return true;
            case 0:
                UiModeManager uiModeManager = (UiModeManager) context.getApplicationContext().getSystemService("uimode");
                if (uiModeManager != null) {
                    int nightMode = uiModeManager.getNightMode();
                    switch (nightMode) {
                        case 1:
                            return false;
                        case 2:
                            return true;
                    }
                }
                // 48 is the night-mode mask of Configuration.uiMode and 32 is its night-yes value.
                int systemMode = context.getResources().getConfiguration().uiMode & 48;
                if (systemMode == 32) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
