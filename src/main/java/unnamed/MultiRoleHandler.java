/*
 * One class that fills many unrelated callback and factory roles. The role is fixed by kind, and
 * its state is kept in the single untyped target field. Each constructor sets kind and target
 * together, and each method casts target to the type its role needs, so calling a method that
 * belongs to a different role fails with ClassCastException. Roles include Glide loader and
 * fetcher factories, Retrofit callbacks for login and account unbinding, protobuf output helpers,
 * uric acid thresholds read from SharedPreferences, an upload listener and a RecyclerView child
 * remover. getInstance lazily builds and keeps one threshold-settings instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.iflytek.cloud.RequestListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.msc.util.log.DebugLog;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class MultiRoleHandler implements retrofit2.Callback, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, ValueFactory,
        ActivityResultCallback, AssetUriLoader.AssetFetcherFactory, ArticleListCallback, UploadListener {

    /**
     * Set lazily by getInstance, and volatile so that a thread reading it outside the lock sees a
     * fully built handler.
     */
    public static volatile MultiRoleHandler instance;

    /**
     * Default bounds per profile type. The row index is the value from getProfileType (0 to 2),
     * column 0 is the minimum and column 1 is the maximum. Row 0 also supplies the fallbacks when
     * custom thresholds are on but no value was ever saved.
     */
    public static final float[][] URIC_ACID_RANGES = {
            {208f, 420f},
            {155f, 357f},
            {180f, 360f},
    };

    /**
     * Fallback provider, used when the descriptor-based factory cannot be obtained by reflection.
     */
    public static final BasicMessageInfoProvider DEFAULT_HOLDER = new BasicMessageInfoProvider(1);

    public final int kind;
    public final Object target;

    /**
     * Kind 12 gets an empty HashMap, and every other kind builds a composite message info
     * provider.
     */
    public MultiRoleHandler(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                this.target = new HashMap<>();
                return;
            default:
                MessageInfoProvider descriptorProvider = DEFAULT_HOLDER;

                // Use the descriptor-based factory when it is available
                try {
                    // Any failure here keeps DEFAULT_HOLDER: a missing class or method, an invoke
                    // error or a bad cast.
                    Class<?> descriptorFactoryClass = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory");
                    Method getInstanceMethod = descriptorFactoryClass.getDeclaredMethod("getInstance");
                    descriptorProvider = (MessageInfoProvider) getInstanceMethod.invoke(null);
                } catch (Exception e) {
                    // falls back to DEFAULT_HOLDER
                }


                MessageInfoProvider builtInProvider = BasicMessageInfoProvider.INSTANCE;
                MessageInfoProvider messageInfoProvider = descriptorProvider;
                // The built-in provider is placed before the descriptor-based or fallback provider
                // in the composite's array.
                MessageInfoProvider[] providers = new MessageInfoProvider[]{builtInProvider, messageInfoProvider};
                CompositeMessageInfoProvider composite = new CompositeMessageInfoProvider();
                composite.providers = providers;
                Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                this.target = composite;
                return;
        }
    }

    /**
     * Double-checked locking: the field is read again inside the lock, so two racing callers build
     * only one handler. That handler has kind 0, so its target is the threshold SharedPreferences,
     * and the context passed on later calls is ignored.
     */
    public static MultiRoleHandler getInstance(Context context) {
        MultiRoleHandler handler = instance;

        if (handler == null) {
            synchronized (MultiRoleHandler.class) {
                handler = instance;

                if (handler == null) {
                    handler = new MultiRoleHandler(context, 0);
                    instance = handler;
                }
            }
        }
        return handler;
    }

    public MultiRoleHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 9 wraps the context in a ContextStore. Any other kind, including 0 from getInstance,
     * stores the app-private preferences file that the threshold getters read.
     */
    public MultiRoleHandler(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.target = new ContextStore(context);
                return;
            default:
                this.target = context.getApplicationContext()
                        .getSharedPreferences("uric_acid_threshold_prefs",
                                Context.MODE_PRIVATE);
                return;
        }
    }

    /**
     * Links the output back to this handler through output.wrapper, which writeGroup and
     * writeMessageWithLength hand to schemas as their writer.
     */
    public MultiRoleHandler(ProtoOutput output) {
        kind = 4;
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        target = output;
        output.wrapper = this;
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return new StreamAssetPathFetcher(assetManager, path);
    }

    /**
     * Stored values outside 0 to 2 fall back to 0, so the result always indexes URIC_ACID_RANGES.
     * For example, a stored 5 or -1 returns 0.
     */
    public final int getProfileType() {
        int profileType = ((SharedPreferences)this.target).getInt("profile_type", 0);

        if (profileType >= 0 && profileType < 3) {
            return profileType;
        }

        return 0;
    }

    /**
     * In custom mode the saved maximum is read, defaulting to 420 if none was saved. Otherwise the
     * profile's row applies; for example, profile 1 gives 357.
     */
    public final float getUricAcidMax() {
        if (isCustomThresholdEnabled()) {
            return ((SharedPreferences)this.target).getFloat("uric_acid_max", URIC_ACID_RANGES[0][1]);
        }

        return URIC_ACID_RANGES[getProfileType()][1];
    }

    /**
     * Makes the same choice as getUricAcidMax for the lower bound: the saved minimum, defaulting
     * to 208, or the profile's row, for example 155 for profile 1.
     */
    public final float getUricAcidMin() {
        if (isCustomThresholdEnabled()) {
            return ((SharedPreferences)this.target).getFloat("uric_acid_min", URIC_ACID_RANGES[0][0]);
        }

        return URIC_ACID_RANGES[getProfileType()][0];
    }

    public final boolean isCustomThresholdEnabled() {
        return ((SharedPreferences)this.target).getBoolean("custom_threshold_enabled", false);
    }

    /**
     * Kind picks the loader. Kind 3 wraps the AssetManager target and uses this handler as the
     * fetcher factory, 11 builds a thumbnail loader from the Context, and 14 builds a resource
     * loader over the shared kind-0 BufferFileLoader. Any other kind builds a UriLoader that gets
     * its fetchers back from build(Uri).
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 3:
                return new AssetUriLoader((AssetManager) target, this);
            case 11:
                return new ThumbnailUriLoader((Context) target, 1);
            case 14:
                return new ResourceLoader((Resources) target, BufferFileLoader.BUFFER_INSTANCE);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
    }

    /**
     * The child is told it is detached, and its animation is cleared, while it is still attached;
     * only then is the view at offset removed. When there is no child at offset, only removeViewAt
     * runs.
     */
    public void removeChildAt(int offset) {
        RecyclerView target = (RecyclerView) this.target;
        View child = target.getChildAt(offset);
        if (child != null) {
            target.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        target.removeViewAt(offset);
    }

    /**
     * The target must be a ContentResolver, and each call returns a new stream fetcher for the
     * uri.
     */
    @Override
    public DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public Object build() {
        SyncBundle _this = (SyncBundle) this.target;
        // Glide's engine job, which this factory made from the bundle's executors and listeners,
        // is not public API; a fresh bundle of the same kind is made instead.
        return new SyncBundle(_this.kind);
    }

    /**
     * Writes a length-delimited field (wire type 2): the tag, then the byte count as a varint,
     * then the bytes. For example, a 3-byte value writes its tag, a varint 3 and those 3 bytes.
     */
    public void writeMessage(int field, ByteString value) {
        ProtoOutput _this = (ProtoOutput) this.target;
        _this.writeTag(field, 2);
        _this.writeVarint(value.size());
        byte[] bytes = value.toByteArray();
        _this.writeBytes(bytes, 0, bytes.length);
    }

    /**
     * Kind 2 passes the whole response to the unbind handler. Otherwise the login buttons are
     * re-enabled first, whatever the outcome. A login counts as successful only when the HTTP call
     * succeeded, the body is present and the body itself reports success; a failed body shows its
     * error message in the toast.
     */
    @Override
    public void onResponse(Call call, Response resp) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                AccountBindResponses.handleUnbindResponse(resp, (LoadCallback) target);
                return;
            default:
                LoginActivity activity = (LoginActivity) target;
                activity.setButtonsBusy(false);

                if (resp.isSuccessful() && resp.body() != null) {
                    AuthResponse authResponse = (AuthResponse) resp.body();
                    if (authResponse.isSuccess()) {
                        Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                        activity.handleLoginResponse(authResponse, activity.getString(R.string.login_method_onekey));
                    } else {
                        String errorMsg = authResponse.getErrorMsg();
                        Toast.makeText(activity, activity.getString(R.string.login_failed,
                                errorMsg), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.login_failed_retry, Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Null data ends the call with no callback at all. Otherwise the body is logged and parsed as
     * JSON. A nonzero code is reported as a SpeechError. A zero code passes the raw bytes to the
     * listener and then reports success through onError(null). Any parse or number failure is
     * reported as error 20004.
     */
    @Override
    public void onResult(UploadResult resultData, byte[] data) {
        if (null != data) {
            try {
                String buf = new String(data, "utf-8");
                DebugLog.LogD(buf);
                JSONObject object = new JSONObject(buf);
                String errStr = object.getString("");
                int errCode = Integer.parseInt(errStr);
                if (0 != errCode) {
                    onError(new SpeechError(errCode, ""));
                } else {
                    if (null != ((DataUploader) this.target).listener) {
                        int argVar = UploadTracker.level;
                        synchronized (UploadTracker.class) {
                        }
                        ((DataUploader) this.target).listener.onBufferReceived(data);
                    }
                    onError(null);
                }
            } catch (Exception e) {
                onError(new SpeechError(20004));
            }
        }
    }

    /**
     * A null error means success. In either case the uploader's listener, if one is set, receives
     * onCompleted with the same value.
     */
    @Override
    public void onError(SpeechError err) {
        if (err != null) {
            DebugLog.LogE("upload error. please check net state:" + err.getErrorCode());
        } else {
            DebugLog.LogD("upload succeed");
        }

        RequestListener listener = ((DataUploader) this.target).listener;
        if (null != listener) {
            listener.onCompleted(err);
        }
    }

    /**
     * Forwards the result, with the original request code, to the fragment found by the pending
     * launch's tag. An unknown tag, or no pending launch, only logs a warning.
     */
    @Override
    public void onActivityResult(Object resultObject) {
        ActivityResult result = (ActivityResult) resultObject;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.target;
        PendingFragmentLaunch request = null; // FragmentManager's queue of launched fragments is not public API

        if (request != null) {
            String who = request.fragmentWho;
            int requestCode = request.requestCode;
            androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(who);

            if (fragment != null) {
                fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
            } else {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            }
        } else {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        }
    }

    /**
     * Group encoding: a start-group tag (wire type 3), then the body written by the schema, then
     * an end-group tag (wire type 4) with the same field number. No length prefix is written.
     */
    public void writeGroup(int field, Object value, MessageSchema clazz) {
        ProtoOutput _this = (ProtoOutput) this.target;
        MessageLite _value = (MessageLite) value;
        _this.writeTag(field, 3);
        clazz.writeTo(_value, _this.wrapper);
        _this.writeTag(field, 4);
    }

    /**
     * Kind 2 logs the failure and reports its message to the unbind callback under the code ERROR.
     * Any other kind re-enables the login buttons and shows the network error toast with the
     * exception message. The log calls are wrapped so that a logging failure cannot stop the rest
     * of the callback.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 2:
                try {
                    Log.e("AccountBindManager", "解绑手机号异常", t);
                } catch (Throwable ignored) {
                }
                ((LoadCallback) target).sendError("ERROR", t.getMessage());
                return;
            default:
                LoginActivity activity = (LoginActivity) target;
                activity.setButtonsBusy(false);
                String errorMsg = "一键登录网络错误: " + t.getMessage();
                try {
                    Log.e("LoginActivity", errorMsg);
                } catch (Throwable ex) {
                    // logging failures are ignored
                }
                Toast.makeText(activity, activity.getString(R.string.network_error, t.getMessage()),
                        Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The length is taken from getSerializedSize before the schema writes the body, so that size
     * must equal the number of bytes the schema then writes.
     */
    public void writeMessageWithLength(int field, Object value, MessageSchema clazz) {
        ProtoOutput _this = (ProtoOutput) this.target;
        MessageLite _value = (MessageLite) value;
        _this.writeTag(field, 2);
        _this.writeVarint(_value.getSerializedSize());
        clazz.writeTo(_value, _this.wrapper);
    }

    /**
     * The list is not read here; it is wrapped with this handler in a runnable that the fragment
     * runs through runOnUiThreadIfAlive.
     */
    @Override
    public void onArticlesLoaded(List articles) {
        ((HealthArticleFragment) this.target).runOnUiThreadIfAlive(new DispatchRunnable2(this, 25, articles));
    }
}
