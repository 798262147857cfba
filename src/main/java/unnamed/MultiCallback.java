/*
 * One delegate that fills many unrelated roles, all reached through the single final target field,
 * whose real type is fixed by the constructor used. Each method casts target to the type it needs,
 * so it only works on an instance built with matching data: an InputStream for the read and skip
 * helpers, a RecyclerView.LayoutManager for the child geometry helpers, a ViewModelProvider for
 * getViewModel, the kind-15 map for addMigrations, a Keyset.Builder for the key methods. A
 * mismatched pairing fails with ClassCastException at the first cast. Besides target, the only
 * shared state is the static instance built by getInstance.
 */
package unnamed;

import androidx.room.migration.Migration;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.verifysdk.api.RequestCallback;

import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.UserMemberEntity;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.ClassReference;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

// 多个回调共用的委托类，target 的实际类型由所用构造方法决定
public class MultiCallback implements retrofit2.Callback, RequestCallback, OnApplyWindowInsetsListener,
        MenuBuilder.Callback {
    /**
     * Never reassigned after construction; its runtime type decides which of the methods below can
     * be called.
     */
    public final Object target;

    /**
     * Wraps the store and factory in the ViewModelProvider that getViewModel reads from.
     */
    public MultiCallback(ViewModelStore store, ViewModelProvider.Factory viewModelFactory) {
        this.target = new ViewModelProvider(store, viewModelFactory);
    }

    public MultiCallback(FragmentActivity activity) {
        // Passes the activity's view-model store and default factory, in that order.
        this(activity.getViewModelStore(), activity.getDefaultViewModelProviderFactory());
    }

    /**
     * Stores the object as given; each calling method decides what type it has to be.
     */
    public MultiCallback(Object target) {
        this.target = target;
    }

    /**
     * Kind 15 gives the LinkedHashMap that addMigrations fills; every other value gives an empty
     * ArrayList.
     */
    public MultiCallback(int kind) {
        switch (kind) {
            case 15: this.target = new LinkedHashMap(); break;
            default: this.target = new ArrayList(); break;
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE, and because the application context is used, every context passed in
     * opens the same preferences file.
     */
    public MultiCallback(Context context) {
        this.target = context.getApplicationContext().getSharedPreferences("theme_prefs", 0);
    }

    /**
     * The null handler makes GestureDetector use the Looper of the thread that builds it.
     */
    public MultiCallback(Context context, GestureDetector.OnGestureListener listener) {
        this.target = new GestureDetector(context, listener, null);
    }

    public MultiCallback(EditText editText) {
        this.target = editText;
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile MultiCallback instance;

    /**
     * Only the first call's context is used; later calls return the same object and ignore their
     * argument.
     */
    public static MultiCallback getInstance(Context context) {
        if (instance == null) {
            synchronized (MultiCallback.class) {
                if (instance == null) {
                     instance = new MultiCallback(context);
                }
            }
        }
        return instance;
    }



    /**
     * Code 8000 marks the helper initialized and at once starts a pre-login with a null argument;
     * any other code is only logged, and the initialized flag is left as it was.
     */
    @Override
    public void onResult(int code, Object obj) {
        String msg = (String) obj;
        NumberAuthHelper nah = (NumberAuthHelper) target;
        if (code == 8000) {
            nah.initialized = true;
            // Each Log call sits in its own try, so a throw from logging cannot skip the step
            // after it.
            try { Log.d("NumberAuthHelper", "SDK 初始化成功"); } catch (Throwable ignored) {}
            nah.requestPreLogin(null);
        } else {
            try { Log.e("NumberAuthHelper", "SDK 初始化失败: code=" + code + ", msg=" + msg); } catch (Throwable ignored) {}
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Material's BottomSheetDialog keeps its edge-to-edge callback to itself; the insets pass
        // through unchanged.
        return insets;
    }

    /**
     * Fills the buffer from offset 0 with up to length bytes, looping because a single
     * InputStream.read may return fewer bytes than asked. Example: with length 8 and a stream
     * holding 5 bytes, it reads 5, then gets -1 and returns 5. It throws only when the stream is
     * already at its end on the first read, and a length of 0 returns 0 without reading.
     */
    public int read(byte[] buffer, int length) throws IOException {
        int lastRead = 0;
        int total = 0;
        while (total < length) {
            // Asks only for the bytes still missing, starting where the previous read stopped.
            lastRead = ((InputStream) target).read(buffer, total, length - total);
            if (lastRead == -1) {
                break;
            }
            total += lastRead;
        }
        if (total == 0 && lastRead == -1) {  //读到文件尾且未读取任何数据
            throw new EndOfStreamException();
        }
        return total;
    }


    /**
     * Valid only when target was supplied as a java.lang.reflect.Type.
     */
    public Type getType() {
        return (Type) target;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // appcompat 1.3.1's Toolbar has no menu providers to refresh here.
    }

    /**
     * The left edge of the content area is the layout manager's left padding.
     */
    public int getParentStart() {
        Object obj = this.target;
        return ((RecyclerView.LayoutManager) obj).getPaddingLeft();
    }

    public View getChildAt(int i) {
        Object obj = this.target;
        return ((RecyclerView.LayoutManager) obj).getChildAt(i);
    }

    /**
     * Right edge of the content area, width minus right padding; a 1080-pixel-wide layout with 32
     * pixels of right padding gives 1048.
     */
    public int getRemaining() {
        Object obj = this.target;
        return ((RecyclerView.LayoutManager) obj).getWidth() - ((RecyclerView.LayoutManager) obj).getPaddingRight();
    }

    // 读到流尾时抛出 EndOfStreamException
    public short readByte() throws IOException {
        // InputStream.read yields 0 to 255 for each byte, so the returned short is never negative.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    // 先读到的字节为高位
    public int readUInt16() throws IOException {
        // Big-endian: bytes 0x12 then 0x34 give (0x12 << 8) | 0x34 = 0x1234 = 4660, and the result
        // stays within 0 to 65535.
        int high = readByte() << 8;
        return readByte() | high;
    }

    /**
     * Decorated right edge plus the right margin, so the margin counts as part of the child's
     * extent.
     */
    public int getChildEnd(View view) {
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).rightMargin;
    }

    /**
     * Decorated left edge minus the left margin, the counterpart of getChildEnd.
     */
    public int getChildStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Reports every menu item as not handled.
        return false;
    }

    // skip 未前进时逐字节读取，读到流尾则停止
    public long skip(long count) throws IOException {
        // Returns how many bytes were really skipped. Example: for count 10 on a stream whose skip
        // returns 0, each pass reads one byte and counts it as 1; if the stream ends after 4
        // bytes, the result is 4. A negative count returns 0 without touching the stream.
        InputStream inputStream = (InputStream) this.target;
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skipped = inputStream.skip(remaining);
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        return count - remaining;
    }

    /**
     * The key is the fixed DefaultKey prefix joined to the class's Kotlin qualified name, and the
     * provider returns the same view model for the same key.
     */
    public ViewModel getViewModel(Class cls) {
        ViewModelProvider vmStore = (ViewModelProvider) target;
        Class jClass = cls;
        // 按 Kotlin 的限定类名生成默认 key
        String qualifiedName;
        // Anonymous and local classes have no qualified name, so they end in the throw below.
        if (jClass.isAnonymousClass() || jClass.isLocalClass()) {
            qualifiedName = null;
        } else if (jClass.isArray()) {
            // A primitive element type takes its Kotlin name plus "Array", for example
            // kotlin.IntArray for int[]. All arrays of objects fall back to kotlin.Array and so
            // share one key.
            Class componentType = jClass.getComponentType();
            String primitiveName;
            if (componentType.isPrimitive()
                    && (primitiveName = ClassReference.Companion.getClassQualifiedName(componentType)) != null) {
                qualifiedName = primitiveName.concat("Array");
            } else {
                qualifiedName = null;
            }
            if (qualifiedName == null) {
                qualifiedName = "kotlin.Array";
            }
        } else {
            // Kotlin's name for mapped classes, else the canonical name.
            qualifiedName = ClassReference.Companion.getClassQualifiedName(jClass);
        }
        if (qualifiedName != null) {
            return vmStore.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), cls);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }


    /**
     * Registers each migration in a two-level map, from start version to a TreeMap of end version
     * to migration. Example: adding 1→2, 1→3 and 2→3 gives {1: {2, 3}, 2: {3}}, with end versions
     * kept in ascending order. A later migration with the same start and end replaces the earlier
     * one after the warning. This needs the map made by kind 15.
     */
    public void addMigrations(Migration... databaseMigrationArr) {
        for (Migration databaseMigration : databaseMigrationArr) {
            int startVersion = databaseMigration.startVersion;
            int endVersion = databaseMigration.endVersion;
            TreeMap treeMap = (TreeMap) ((LinkedHashMap) target).get(Integer.valueOf(startVersion));
            if (treeMap == null) {
                treeMap = new TreeMap();
                ((LinkedHashMap) target).put(Integer.valueOf(startVersion), treeMap);
            }
            if (treeMap.containsKey(Integer.valueOf(endVersion))) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(endVersion)) + " with " + databaseMigration);
            }
            treeMap.put(Integer.valueOf(endVersion), databaseMigration);
        }
    }


    /**
     * Asks the CryptoEngine for str from each of the three named providers, in the listed order,
     * skipping any that are not installed, and returns the first success. Only the first failure
     * is kept, as the cause of the final GeneralSecurityException; if none of the providers is
     * installed, that cause is null.
     */
    public Object lookupValue(String str) {
        try {
            Exception exc2 = null;  // The first exception we caught.

            ArrayList arrayList = new ArrayList();
            String[] PROVIDER_LIST_PREFERENCE = new String[]{
                    "GmsCore_OpenSSL",
                    "AndroidOpenSSL",
                    "Conscrypt"
            };

            for (int i = 0; i < 3; i++) {
                Provider provider = Security.getProvider(PROVIDER_LIST_PREFERENCE[i]);
                if (provider != null) {
                    arrayList.add(provider);
                 }
            }

            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Provider provider2 = (Provider) it.next();
                try {
                    return ((CryptoEngine) target).getInstance(str, provider2);
                } catch (Exception e) {
                    if (exc2 == null) {
                        exc2 = e;
                    }
                }
            }
            throw new GeneralSecurityException("No good Provider found.", exc2);

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    /**
     * After logging the failed pre-fetch, it goes straight on to start one-key login.
     */
    public void onPreFetchFailed(int i, String str) {
        try { Log.w("LoginActivity", "预取号失败 code=" + i + ", msg=" + str); } catch (Throwable ignored) {}
        LoginActivity loginActivity = (LoginActivity) target;
        loginActivity.startOneKeyLogin();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An HTTP error or an empty body is only logged, and the cached member state is left
        // untouched.
        if (!response.isSuccessful() || response.body() == null) {
            String str = "memberStatus 网络错误: code=" + response.code();
            try { Log.w("MemberManager", str); } catch (Throwable ignored) {}
            return;
        }
        Map resp = (Map) response.body();
        MemberManager mm = (MemberManager) target;
        try {
            Object codeObj = resp.get("code");
            // A missing code counts as success, as do "SUCCESS" and any value whose string form is
            // "0".
            if (codeObj == null || "SUCCESS".equals(codeObj) || "0".equals(String.valueOf(codeObj))) {
                Object data = resp.get("data");
                // Fields are read from the nested data map when there is one, otherwise from the
                // top-level response; a missing status becomes "none" and a missing source an
                // empty string.
                if (data instanceof Map) resp = (Map) data;
                String status = String.valueOf(resp.get("status") != null ? resp.get("status") : "none");
                long expireTime = MemberManager.toLong(resp.get("expireTime"));
                long trialEndTime = MemberManager.toLong(resp.get("trialEndTime"));
                String source = String.valueOf(resp.get("source") != null ? resp.get("source") : "");

                // 持久化到数据库
                UserMemberEntity entity = new UserMemberEntity();
                entity.setUserId(AppConfig.getCurrentUserId());
                entity.setStatus(status);
                entity.setExpireTime(expireTime);
                entity.setTrialEndTime(trialEndTime);
                entity.setSource(source);
                entity.setUpdatedAt(System.currentTimeMillis());
                AppDatabase.getInstance(mm.context);
                // The entity is handed to the database write executor, so persisting it does not
                // block this callback.
                AppDatabase.getDatabaseWriteExecutor().execute(new UiTaskRunnable(mm, 2, entity));

                // 更新内存缓存
                boolean isVip = entity.isMember() || entity.isTrial();
                boolean oldCachedVip = (mm.vipCached != null && mm.vipCached);
                // Only a change from a cached non-VIP to VIP counts; on the first sync the cache
                // is still null, so no cloud sync starts even for a member.
                boolean justLoggedIn = (mm.vipCached != null && !oldCachedVip && isVip);

                // The cache is updated before the quota, pay channel and plan parsing and before
                // notifyStatusChanged runs at the end.
                mm.memberEntity = entity;
                mm.loaded = true;
                mm.vipCached = isVip;

                // 解析额度信息并写入 QuotaChecker 缓存
                QuotaChecker.getInstance().update(resp);

                // 解析支付渠道并缓存
                mm.applyPayChannels(resp);

                // 解析套餐列表并缓存
                mm.applyPlans(resp);

                String log = "会员状态同步完成: status=" + status + ", isVip=" + mm.isMemberOrTrial()
                        + ", expireTime=" + expireTime + ", trialEndTime=" + trialEndTime;
                try { Log.d("MemberManager", log); } catch (Throwable ignored) {}

                // 会员身份开通后，拉取云端数据并补传本地数据
                if (justLoggedIn) {
                    try { Log.d("MemberManager", "检测到会员身份开通，自动从云端拉取历史数据到本地"); } catch (Throwable ignored) {}
                    CloudSyncManager.getInstance().pullAll(null);
                    try { Log.d("MemberManager", "检测到会员身份开通，自动补传本地历史数据到云端"); } catch (Throwable ignored) {}
                    CloudSyncManager syncManager = CloudSyncManager.getInstance();
                    // Only the upload step is gated on sync being enabled; the pull above runs
                    // whenever justLoggedIn is true.
                    if (CloudSyncManager.isSyncEnabled()) {
                        syncManager.executor.execute(new DispatchRunnable2(syncManager, 11, null));
                    }
                }
                mm.notifyStatusChanged();
            } else {
                String str = "memberStatus 返回错误: " + resp;
                try { Log.w("MemberManager", str); } catch (Throwable ignored) {}
            }
        } catch (Exception e) {
            // Any exception while parsing is logged and swallowed, and whatever fields were set
            // before it stay set.
            try { Log.e("MemberManager", "解析会员状态失败", e); } catch (Throwable ignored) {}
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Request failures are only logged; no retry is made here.
        try { Log.e("MemberManager", "memberStatus 请求失败", t); } catch (Throwable ignored) {}
    }

    /**
     * Creates new key material from the template through the Registry, gives it an unused random
     * id and appends it to the Keyset.Builder, all under this object's lock, so choosing the id
     * and inserting the key happen together.
     */
    public void addKey(KeyTemplate template) throws GeneralSecurityException {
        synchronized(this) {
            synchronized(this) {
                Keyset.Key key = this.createKeyset(Registry.newKeyData(template), template.getOutputPrefixType());
                Object obj = this.target;
                ((Keyset.Builder)obj).addKey(key);
            }

        }
    }

    /**
     * Draws random ids until one is not already in the keyset, then rejects UNKNOWN_PREFIX. The
     * key it returns is ENABLED and carries the given key data and prefix.
     */
    public synchronized Keyset.Key createKeyset(KeyData template, OutputPrefixType outputPrefix) throws GeneralSecurityException {
        synchronized (this) {
            int keyId;
            synchronized (this) {
                for(keyId = Util.randKeyId(); this.containsKeyId(keyId); keyId = Util.randKeyId()) {
                }
            }

            if (outputPrefix == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            } else {
                Keyset.Key.Builder builder = Keyset.Key.newBuilder();
                builder.setKeyData(template);
                builder.setKeyId(keyId);
                builder.setStatus(KeyStatusType.ENABLED);
                builder.setOutputPrefixType(outputPrefix);
                return builder.build();
            }
        }
    }

    public synchronized KeysetHandle getKeysetHandle() throws GeneralSecurityException {
        // Builds a handle from every key added to the builder so far.
        return CleartextKeysetHandle.fromKeyset(((Keyset.Builder)target).build());
    }

    /**
     * A linear scan over the keyset's keys, stopping at the first key whose id matches.
     */
    public boolean containsKeyId(int keyId) {  //keyset 中是否已有该 key id
        synchronized (this) {
            Iterator iterator = Collections.unmodifiableList(((Keyset.Builder)target).getKeyList()).iterator();

            Keyset.Key keyInfo;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                keyInfo = (Keyset.Key) iterator.next();
            } while (keyInfo.getKeyId() != keyId);

        }

        return true;
    }


    public void showBindFailure(String errorMsg) {
        AccountManagementActivity activity = (AccountManagementActivity) target;
        AccountManagementCompanion companion = AccountManagementActivity.companion;

        // Nothing is shown once the activity is no longer alive; otherwise the bind-failed string
        // is shown with errorMsg filled in.
        if (!activity.isActivityAlive()) return;

        Toast.makeText(
                activity,
                activity.getString(R.string.bind_failed, errorMsg),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * A text editor, or a view in edit mode, takes focus itself; any other anchor uses whatever
     * currently has focus in its window, falling back to the content view. The task is posted only
     * when that view's window has focus, so it runs after the current message finishes.
     */
    public void requestFocusIfNeeded() {
        Object obj = this.target;
        View anchor = (View) obj;
        if (anchor == null) return;
        View findFocus;
        if (!anchor.isInEditMode() && !anchor.onCheckIsTextEditor()) {
            findFocus = anchor.getRootView().findFocus();
        } else {
            anchor.requestFocus();
            findFocus = anchor;
        }
        if (findFocus == null) {
            findFocus = anchor.getRootView().findViewById(android.R.id.content);
        }
        if (findFocus == null || !findFocus.hasWindowFocus()) {
            return;
        }
        findFocus.post(new ViewTask(findFocus, 2));
    }

    // 不声明受检异常直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
