/*
 * Bundles several unrelated callback and factory interfaces into one class, and the untyped target
 * field decides which role an instance plays. Possible targets are a ContentResolver for thumbnail
 * queries, an AccountManagementActivity for bind results, a KeyTypeManager for key creation, a
 * ModelCache for Glide URL loading, a Resources for bitmap transforms, a Map for lookups, an
 * InsetsHolder for window insets, a CompletableFuture for Retrofit results, or a Type for EnumMap
 * construction. Every method that reads target casts it to the type it needs, so calling a method
 * on an instance built for another role fails with ClassCastException. getInstance keeps one
 * process-wide instance whose target is a SharedPreferences.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.ui.activity.AccountManagementActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;

import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.gson.internal.ObjectConstructor;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CompositeCallbacks implements ThumbnailSource, WechatBindCallback, ModelLoaderFactory, ResultTransform, retrofit2.Callback, ObjectConstructor, OnApplyWindowInsetsListener {
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * instance once another thread has published it.
     */
    public static volatile CompositeCallbacks instance;
    public static CompositeCallbacks secondaryInstance;
    public Object target;
    public static final Object lock = new Object();
    /**
     * Projection for queryThumbnail; it holds only the _data column and is assigned in the static
     * block.
     */
    public static final String[] thumbnailColumns;

    /**
     * Stores the role object as given; the caller must pass the type that matches the methods it
     * will later invoke.
     */
    public CompositeCallbacks(final Object target) {
        this.target = target;
    }

    public CompositeCallbacks(final int index) {
        // Index 16 creates a main-looper Handler that is not stored. Any other index wraps a new
        // ModelCache(12).
        switch (index) {
            case 16:
                this.target = new Object();
                new Handler(Looper.getMainLooper());
                break;
            default:
                // Glide's ModelCache takes its maximum size, here 12, and build() hands this cache
                // to each loader it creates.
                this.target = new ModelCache(12);
                break;
        }
    }

    /**
     * A null keysetName fails before any preferences are opened. A null prefsName selects the
     * default shared preferences; otherwise the named file is opened in private mode (0). Only
     * keysetState is kept as target.
     */
    public CompositeCallbacks(final Context context, final String keysetName, final String prefsName,
            final com.google.crypto.tink.KeysetManager keysetState) {
        if (keysetName == null) {
            KeyFormat.fail("keysetName cannot be null");
            throw null;
        }
        final Context applicationContext = context.getApplicationContext();
        if (prefsName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefsName, 0).edit();
        }
        this.target = keysetState;
    }

    /**
     * Stores a KeyTypeManager for buildKeyset, and rejects with IllegalArgumentException any class
     * outside the manager's supportedPrimitives().
     */
    public CompositeCallbacks(final KeyTypeManager target, final Class clazz) {
        // Void is accepted even when the supported primitives do not include it.
        if (!target.supportedPrimitives().contains(clazz) && !Void.class.equals(clazz)) {
            throw new IllegalArgumentException("Given internalKeyMananger " + target.toString()
                    + " does not support primitive class " + clazz.getName());
        }
        this.target = target;
    }

    static {
        thumbnailColumns = new String[]{"_data"};
    }

    /**
     * Double-checked locking: once instance is set, the outer check skips the lock. The inner
     * check stops two threads that both saw null from each creating an instance. The
     * elderly_mode_prefs file is opened in private mode through the application context.
     */
    public static CompositeCallbacks getInstance(final Context context) {
        if (CompositeCallbacks.instance == null) {
            synchronized (CompositeCallbacks.class) {
                if (CompositeCallbacks.instance == null) {
                    final CompositeCallbacks created = new CompositeCallbacks();
                    created.target = context.getApplicationContext()
                            .getSharedPreferences("elderly_mode_prefs", 0);
                    CompositeCallbacks.instance = created;
                }
            }
        }
        return CompositeCallbacks.instance;
    }

    @Override
    public Cursor queryThumbnail(final Uri videoUri) {
        // The last path segment of the video URI becomes the video id; for example, a URI ending
        // in /media/42 queries video_id 42.
        final String pathSegment = videoUri.getLastPathSegment();
        final String[] selectionArgs = {pathSegment};
        // Target must be a ContentResolver. The caller owns the returned Cursor and must close it,
        // and query may return null instead of a cursor.
        return ((ContentResolver) target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                thumbnailColumns, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    @Override
    public void onBindSuccess(AuthResponse authResponse) {
        // The profile is saved before the activity is refreshed, and the success toast appears
        // only while isActivityAlive() holds.
        final AppConfig instance = AppConfig.getInstance();
        instance.saveProfile(authResponse.getOpenid(), authResponse.getNickname(),
                authResponse.getAvatar());

        final AccountManagementActivity b2 = (AccountManagementActivity) target;
        AccountManagementCompanion companion = AccountManagementActivity.companion;
        b2.refreshAll();
        if (b2.isActivityAlive()) {
            Toast.makeText(b2, R.string.wechat_bind_success, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onPhoneRequired(String openid) {
        final AccountManagementActivity accountManagementActivity = (AccountManagementActivity) target;
        AccountManagementCompanion companion = AccountManagementActivity.companion;

        // Nothing happens once the activity is no longer alive. With a stored phone number, the
        // bind is retried using that phone and an empty third argument, with this instance wrapped
        // in a WechatLoginTask. With an empty phone, the user is told to bind a phone first.
        if (accountManagementActivity.isActivityAlive()) {
            final String phone = AppConfig.getInstance().phone;
            if (!TextUtils.isEmpty(phone)) {
                WechatLoginManager.getInstance().bindWechatPhone(
                        openid, phone, "", new WechatLoginTask(0, this));
                return;
            }
            Toast.makeText(accountManagementActivity, R.string.please_bind_phone_first, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindFailed(String message) {
        final AccountManagementActivity b = (AccountManagementActivity) target;
        AccountManagementCompanion companion = AccountManagementActivity.companion;
        // The failure message is formatted into the bind_failed string and shown only while the
        // activity is alive.
        if (b.isActivityAlive()) {
            Toast.makeText(b, b.getString(R.string.bind_failed, message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the key format from the template, validates it and creates a key, then wraps its value
     * with the manager's type URL and key material type. Proto errors surface as
     * GeneralSecurityException.
     */
    public KeyData buildKeyset(ByteString template) throws GeneralSecurityException {
        // Target must be the KeyTypeManager stored by the two-argument constructor.
        KeyTypeManager keysetManager = (KeyTypeManager) this.target;
        try {
            // Fetches the key-factory and uses it to generate a new key.
            KeyTypeManager.KeyFactory factory = keysetManager.keyFactory();
            MessageLite freshKey = factory.parseKeyFormat(template);
            factory.validateKeyFormat(freshKey);
            MessageLite protoKey = factory.createKey(freshKey);
            // Wraps the new key with its type URL and key material type.
            KeyData.Builder keyset = KeyData.newBuilder();
            String typeUrl = keysetManager.getKeyType();
            keyset.setTypeUrl(typeUrl);
            keyset.setValue(protoKey.toByteString());
            keyset.setKeyMaterialType(keysetManager.keyMaterialType());
            return (KeyData) keyset.build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Target must be the ModelCache created by the int constructor for any index other than
        // 16. Every loader built here shares that one cache, and multiFactory is not consulted.
        return new HttpGlideUrlLoader((ModelCache) target);
    }

    @Override
    public void teardown() {
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        Resources resourcesInst = (Resources) target;

        // A null resource yields null; otherwise it is wrapped lazily using the target Resources.
        return resource != null ? LazyBitmapDrawableResource.obtain(resourcesInst, resource) : null;
    }

    public Object lookupValue(String key) {
        // Returns null both for a missing key and for a key mapped to null; Map.getOrDefault needs
        // API 24 on Android.
        return ((Map) target).getOrDefault(key, null);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Keeps topView's margins equal to the fitted system window insets and keeps a status-bar
        // guard view sized to the top margin. When the guard is showing and content does not
        // extend under the status bar, the top inset is then removed from the insets passed on.
        WindowInsetsCompat modifiedInsets = insets;

        int top = insets.getSystemWindowInsetTop();
        InsetsHolder insetsHolder = (InsetsHolder) target;
        Context context = insetsHolder.context;
        int finalTopInset = insets.getSystemWindowInsetTop();
        boolean isVisible = true;

        View topView = insetsHolder.topView;
        // Without a topView that uses margin layout params, the guard is hidden and the insets
        // pass through unchanged.
        if (topView != null && topView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams anchorLp = (ViewGroup.MarginLayoutParams) insetsHolder.topView.getLayoutParams();
            boolean layoutChanged = false;
            if (insetsHolder.topView.isShown()) {
                // Both Rects are allocated on the first visible pass and reused on every later
                // one.
                if (insetsHolder.insetRect == null) {
                    insetsHolder.insetRect = new Rect();
                    insetsHolder.tempRect = new Rect();
                }
                Rect insetRect = insetsHolder.insetRect;
                Rect tempRect = insetsHolder.tempRect;
                insetRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                // computeFitSystemWindows rewrites insetRect in place, and its adjusted sides
                // become topView's new margins.
                ViewUtils.computeFitSystemWindows(insetsHolder.hostGroup, insetRect, tempRect);
                int topDistance = insetRect.top;
                int left = insetRect.left;
                int right = insetRect.right;
                ViewGroup hostGroup = insetsHolder.hostGroup;
                WindowInsetsCompat rootInsetsCompat = ViewCompat.getRootWindowInsets(hostGroup);
                // The guard's side margins come from the root window insets, or 0 while hostGroup
                // is not attached and getRootWindowInsets returns null.
                int guardLeft;
                if (rootInsetsCompat == null) {
                    guardLeft = 0;
                } else {
                    guardLeft = rootInsetsCompat.getSystemWindowInsetLeft();
                }

                int guardRight;
                if (rootInsetsCompat == null) {
                    guardRight = 0;
                } else {
                    guardRight = rootInsetsCompat.getSystemWindowInsetRight();
                }

                // Margins are written, and a relayout requested below, only when one of them
                // differs, so repeated identical insets cause no layout pass.
                if (anchorLp.topMargin != topDistance || anchorLp.leftMargin != left || anchorLp.rightMargin != right) {
                    layoutChanged = true;
                    anchorLp.topMargin = topDistance;
                    anchorLp.leftMargin = left;
                    anchorLp.rightMargin = right;
                }
                // The guard is created the first time the fitted top is positive. It starts
                // hidden, has match-parent width, is as tall as the top margin, uses gravity 51,
                // and is appended at the end of hostGroup.
                if (topDistance > 0 && insetsHolder.statusBarGuard == null) {
                    insetsHolder.statusBarGuard = new View(context);
                    insetsHolder.statusBarGuard.setVisibility(View.GONE);
                    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, anchorLp.topMargin, 51);
                    lp.leftMargin = guardLeft;
                    lp.rightMargin = guardRight;
                    insetsHolder.hostGroup.addView(insetsHolder.statusBarGuard, -1, lp);
                }
                else if (insetsHolder.statusBarGuard != null) {
                    // An existing guard is updated on every visible pass, but setLayoutParams is
                    // called only if its height or side margins no longer match.
                    final ViewGroup.MarginLayoutParams guardLp = (ViewGroup.MarginLayoutParams)insetsHolder.statusBarGuard.getLayoutParams();
                    if (guardLp.height != anchorLp.topMargin || guardLp.leftMargin != guardLeft || guardLp.rightMargin != guardRight) {
                        guardLp.height = anchorLp.topMargin;
                        guardLp.leftMargin = guardLeft;
                        guardLp.rightMargin = guardRight;
                        insetsHolder.statusBarGuard.setLayoutParams(guardLp);
                    }
                }

                // isVisible stays true whenever a guard exists, even when the fitted top is 0, in
                // which case the guard has height 0.
                if (insetsHolder.statusBarGuard == null) {
                    isVisible = false;
                }

                // The color is set only while the guard is not yet VISIBLE (0); if bit 0x2000 of
                // the window's system UI visibility is set, the light guard color is used.
                if (isVisible && insetsHolder.statusBarGuard.getVisibility() != 0) {
                    final View statusBarGuard = insetsHolder.statusBarGuard;
                    statusBarGuard.setBackgroundColor((0x2000 & statusBarGuard.getWindowSystemUiVisibility()) != 0x0 ? ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light) : ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }

                // The guard view consumes the top inset unless content extends under the status bar
                if (!insetsHolder.extendsUnderStatus && isVisible) {
                    finalTopInset = 0;
                }
            }
            else if (anchorLp.topMargin != 0) {
                // When topView is not shown, a nonzero top margin is cleared and the guard is
                // hidden.
                layoutChanged = true;
                anchorLp.topMargin = 0;
                isVisible = false;
            }
            else {
                isVisible = false;
            }
            if (layoutChanged) {
                insetsHolder.topView.setLayoutParams(anchorLp);
            }
        }
        else {
            isVisible = false;
        }

        if (insetsHolder.statusBarGuard != null) {
            final View statusBarGuard2 = insetsHolder.statusBarGuard;
            // 0 is View.VISIBLE and 8 is View.GONE.
            final int visibility = isVisible ? 0 : 8;
            statusBarGuard2.setVisibility(visibility);
        }
        // Insets are rebuilt only if the top changed. For example, with system window insets (0,
        // 63, 0, 0), a visible guard and extendsUnderStatus false, finalTopInset becomes 0 and a
        // copy with (0, 0, 0, 0) is built.
        if (top != finalTopInset) {
            final int leftInset = insets.getSystemWindowInsetLeft();
            final int rightInset = insets.getSystemWindowInsetRight();
            final int bottomInset = insets.getSystemWindowInsetBottom();
            WindowInsetsCompat.Builder windowInsetsBuilderImpl = new WindowInsetsCompat.Builder(insets);
            windowInsetsBuilderImpl.setSystemWindowInsets(Insets.of(leftInset, finalTopInset, rightInset, bottomInset));
            modifiedInsets = windowInsetsBuilderImpl.build();
        }
        // The insets are dispatched to the view's own handler; if it alters them, its result is
        // returned instead of modifiedInsets. toWindowInsets() can be null on older platform
        // versions, and then dispatch is skipped.
        final WindowInsets windowInsets = modifiedInsets.toWindowInsets();
        if (windowInsets != null) {
            final WindowInsets appliedInsets = view.onApplyWindowInsets(windowInsets);
            if (!appliedInsets.equals(windowInsets)) {
                return WindowInsetsCompat.toWindowInsetsCompat(appliedInsets, view);
            }
        }
        return modifiedInsets;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Success follows the raw HTTP status being 2xx. The body, which may be null, completes
        // the future; any other status completes it exceptionally with an HttpException carrying
        // the response.
        final boolean success = response.raw().isSuccessful();

        CompletableFuture future = ((CompletableFuture)this.target);
        if (success) {
            future.complete(response.body());
        }
        else {
            future.completeExceptionally(new HttpException(response));
        }
    }


    /**
     * Transport or processing errors complete the future exceptionally with the original
     * throwable.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        ((CompletableFuture)this.target).completeExceptionally(error);
    }

    @Override
    public Object construct() {
        // Target must be the EnumMap's generic Type, and only its first type argument is read. For
        // example, EnumMap<Day, String> yields a new empty EnumMap keyed by Day. A raw Type, or a
        // first argument that is not a Class, is reported through KeyFormat.warn and yields null.
        Type targetType = (Type) this.target;
        if (targetType instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) targetType).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return new EnumMap((Class) elementType);
            }
            KeyFormat.warn(targetType, "Invalid EnumMap type: ");
            return null;
        } else {
            KeyFormat.warn(targetType, "Invalid EnumMap type: ");
            return null;
        }
    }

    /**
     * Leaves target null; getInstance assigns it right after construction.
     */
    public CompositeCallbacks() {
    }
}
