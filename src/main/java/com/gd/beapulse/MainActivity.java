/*
 * Hosts the four main tabs in one activity and switches them inside the fl_content container by
 * fragment tag. setupViews wires the bottom navigation, then either reselects the tab of the
 * fragment the FragmentManager restored after recreation, or shows HomeFragment and schedules the
 * other three tabs for warm-up 800 ms later. It also starts a cloud pull for logged-in users and
 * background article cleanup. showFragment clears any back stack, hides visible fragments, adds or
 * shows the target and records it in currentFragment, which the next call compares against to skip
 * a repeat switch.
 */
package com.gd.beapulse;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gd.beapulse.common.databinding.ActivityMainBinding;
import com.gd.beapulse.ui.base.BaseActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.HealthArticleFragment;
import com.gd.beapulse.ui.fragment.HomeFragment;
import com.gd.beapulse.ui.fragment.MineFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ArticleRepository;
import unnamed.BackPressCallback;
import unnamed.BindingHolder;
import unnamed.CloudSyncManager;
import unnamed.DeleteAllTask;
import unnamed.DispatchClickListener;
import unnamed.ErrorReporter;
import unnamed.FipsMode;
import unnamed.FragmentTransactionBuilder;
import unnamed.KeyFormat;
import unnamed.GlobalLayoutListener;
import unnamed.SyncCallback;
import unnamed.ToggleHandler;
import unnamed.ViewTask;
import unnamed.WarmupRunnable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * 主 Activity，承载：首页 / 记录 / 统计 / 我的。
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public static final int DEFAULT_TAB_INDEX = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Fragment last shown by showFragment or found visible on restore; showFragment compares its
     * tag with the requested one to skip a redundant switch.
     */
    public Fragment currentFragment;

    public long lastBackPressTime = 0L;

    /**
     * Fragment 标签 → Fragment 实例。
     */
    public static BaseFragment createFragment(String tag) {
        // Tags here must match the ones showFragment passes to addOp, since findFragmentByTag uses
        // them to reuse instances. An unknown tag yields null, which showFragment treats as
        // nothing to show; a null tag throws NullPointerException in the string switch.
        switch (tag) {
            case "HomeFragment":            return new HomeFragment();
            case "RecordFragment":          return new RecordFragment();
            case "HealthArticleFragment":   return new HealthArticleFragment();
            case "MineFragment":            return new MineFragment();
            default:                        return null;
        }
    }

    @Override
    public final void setupSystemBars() {
        // A transparent status bar plus setDecorFitsSystemWindows(false) lets the layout draw
        // behind the system bars; passing false to setAppearanceLightStatusBars keeps the status
        // bar icons light, for a dark background.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The insets controller API exists only from Android R; the compat controller picks the
        // window-based path on older versions.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
    }

    @Override
    public final BindingHolder createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        // icon tint 与 item text color 共用同一个 ColorStateList
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
        final ColorStateList colorStateList = AppCompatResources.getColorStateList(this, R.color.bottom_nav_color);
        binding.bottomNav.getTabBar().setItemIconTintList(colorStateList);
        binding.bottomNav.getTabBar().setItemTextColor(colorStateList);

        // A posted task runs later on the main thread, not inside this method, so it comes after
        // the listeners below are attached.
        binding.bottomNav.post(new DeleteAllTask(22, this));
        binding.bottomNav.setOnItemSelectedListener(new ToggleHandler(6, this));
        binding.bottomNav.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(3, this));
        binding.bottomNav.setOnCenterClickListener(new DispatchClickListener(11, this));

        // A fragment already in fl_content means the FragmentManager restored state after
        // recreation, so no new HomeFragment is added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            // 查找已存在的 Fragment（重建时恢复）：取第一个已添加且未隐藏的实例
            Fragment restoredFragment = null;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Only the first added, non-hidden fragment counts; with hide/show switching that is
            // the tab that was on screen.
            for (Fragment f : fragments) {
                if (f != null && f.isAdded() && !f.isHidden()) {
                    restoredFragment = f;
                    break;
                }
            }
            if (restoredFragment != null) {
                currentFragment = restoredFragment;
                // 根据恢复的 fragment 标签选中对应的 tab
                String tag = restoredFragment.getTag();
                // HealthArticleFragment maps to nav_statistics. An unmatched tag leaves the bar's
                // selection unchanged while currentFragment still points at the restored fragment.
                if ("HomeFragment".equals(tag)) binding.bottomNav.setSelectedItemId(R.id.nav_home);
                else if ("RecordFragment".equals(tag)) binding.bottomNav.setSelectedItemId(R.id.nav_record);
                else if ("HealthArticleFragment".equals(tag)) binding.bottomNav.setSelectedItemId(R.id.nav_statistics);
                else if ("MineFragment".equals(tag)) binding.bottomNav.setSelectedItemId(R.id.nav_mine);
            }
        } else {
            // 首次启动：显示首页，其余 Fragment 延迟预热
            showFragment("HomeFragment");
            // Warm-up is posted on a main-looper handler 800 ms after HomeFragment is shown; the
            // runnable receives the three remaining tags and the same handler.
            Handler warmupHandler = new Handler(Looper.getMainLooper());
            final String[] warmupFragments = {"RecordFragment", "HealthArticleFragment", "MineFragment"};
            warmupHandler.postDelayed(new WarmupRunnable(this, warmupFragments, 0, warmupHandler), 800L);
        }

        // The pull is started only when AppConfig reports a logged-in user.
        if (AppConfig.getInstance().isLoggedIn()) {
            // 拉取云端数据到本地
            CloudSyncManager.getInstance().pullAll(new SyncCallback(22));
        }

        // 在后台执行文章数据清理
        ArticleRepository articleRepo = new ArticleRepository(this.getApplication());
        ArticleRepository.sharedExecutor.execute(new DeleteAllTask(1, articleRepo));

        // Called each time setupViews runs, after the views and fragments have been set up.
        ErrorReporter.getInstance().uploadPendingReports(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra defaults to false, so intents without it leave the current tab as is; the
        // fragment is switched before the bar selection is updated.
        if (intent.getBooleanExtra("EXTRA_SWITCH_TO_MINE", false)) {
            showFragment("MineFragment");
            binding.bottomNav.setSelectedItemId(R.id.nav_mine);
        }
    }

    /**
     * Switches fl_content to the fragment with the given tag. If a back stack exists, it is popped
     * first with the container made invisible, and makeVisibleLater shows the container again at
     * the end; with no back stack the container's visibility is not touched.
     */
    public final void showFragment(String tag) {
        FragmentManager transaction = getSupportFragmentManager();
        boolean animate = true;
        // 执行挂起的 FragmentManager 操作
        transaction.executePendingTransactions();

        View flContent = null;
        boolean hasExistingContent = false;
        int backStackCount = transaction.getBackStackEntryCount();
        if (backStackCount > 0) {
            hasExistingContent = true;
            // 弹栈期间先隐藏容器，切换完成后再显示
            flContent = findViewById(R.id.fl_content);
            flContent.setVisibility(View.INVISIBLE);

            try {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry in one call.
                transaction.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                // popBackStack 冲突时逐个弹出，跳过状态损坏的条目
                try { Log.w("MainActivity", "popBackStack 冲突，尝试逐个安全弹出", e); } catch (Throwable ignored) {}
                int backStackCountBefore = transaction.getBackStackEntryCount();
                // Retries are capped at the count taken before this loop, e.g. 3 entries allow at
                // most 3 single pops, and the loop stops early once the stack is empty.
                for (int retry = 0; retry < backStackCountBefore && transaction.getBackStackEntryCount() > 0; retry++) {
                    try {
                        transaction.popBackStackImmediate();
                    } catch (IllegalStateException e2) {
                        String message = FipsMode.concatWithInt(retry, "safePopBackStack: 跳过冲突条目 #");
                        try { Log.w("MainActivity", message, e2); } catch (Throwable ignored) {}
                        // 找到状态损坏的 Fragment，将其从容器中移除（Tab 页除外）
                        Fragment corruptFragment = transaction.findFragmentById(R.id.fl_content);
                        if (corruptFragment == null) {
                            break;
                        }
                        String corruptTag = corruptFragment.getTag();
                        if ("HomeFragment".equals(corruptTag) || "RecordFragment".equals(corruptTag)
                                || "HealthArticleFragment".equals(corruptTag) || "MineFragment".equals(corruptTag)) {
                            break;
                        }
                        FragmentTransactionBuilder tm = new FragmentTransactionBuilder(transaction);
                        tm.remove(corruptFragment);
                        if (tm.addToBackStack) {
                            KeyFormat.fail("This transaction is already being added to the back stack");
                            return;
                        }
                        tm.allowAddToBackStack = false;
                        tm.commitNow(true);
                    }
                }
            }
        }

        // The early return applies only when no back stack was popped; after popping, the same tag
        // is still processed so the target is shown again.
        if (!hasExistingContent && currentFragment != null) {
            String currentTag = currentFragment.getTag();
            if (tag.equals(currentTag)) {
                return;
            }
        }

        // 寻找已存在的 fragment
        Fragment targetFragment = transaction.findFragmentByTag(tag);
        // An existing instance is reused by tag, e.g. a second call for RecordFragment finds the
        // one added earlier; only a missing one is created, and an unknown tag makes the container
        // visible again and returns.
        if (targetFragment == null) {
            targetFragment = createFragment(tag);
            if (targetFragment == null) {
                makeVisibleLater(flContent);
                return;
            }
        }

        // An instance that is added but has no view is removed and replaced by a fresh instance,
        // which is then added below because it is not yet added.
        if (targetFragment.isAdded() && targetFragment.getView() == null) {
            // 已添加但脱离容器的实例：移除后重新创建
            FragmentTransactionBuilder tm = new FragmentTransactionBuilder(transaction);
            tm.remove(targetFragment);
            if (tm.addToBackStack) {
                KeyFormat.fail("This transaction is already being added to the back stack");
                return;
            }
            tm.allowAddToBackStack = false;
            tm.commitNow(false);
            targetFragment = createFragment(tag);
            if (targetFragment == null) {
                makeVisibleLater(flContent);
                return;
            }
        }

        FragmentTransactionBuilder tm = new FragmentTransactionBuilder(transaction);

        // 隐藏所有非目标的可见 Fragment
        List<Fragment> allF = transaction.getFragments();
        for (Fragment f : allF) {
            if (f.isAdded() && !f.isHidden()) {
                tm.hide(f);
            }
        }

        // Adding with the tag makes this instance findable by findFragmentByTag on later calls.
        if (!targetFragment.isAdded()) {
            // 首次添加
            tm.addOp(R.id.fl_content, targetFragment, tag, 1);
        } else {
            // 已添加但可能已被 hide，重新显示
            tm.show(targetFragment);
        }

        tm.commit(false);

        // currentFragment is set right after the commit call, whether or not the transaction has
        // run yet.
        this.currentFragment = targetFragment;

        // 事务提交后，延迟显示容器
        makeVisibleLater(flContent);
    }

    /**
     * 通过 View.post 将不可见的 View 恢复为可见。
     */
    public static void makeVisibleLater(View view) {
        // Does nothing for null, which is what showFragment passes when it popped no back stack,
        // or for a view that is already visible.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.post(new ViewTask(view, 1));
        }
    }

    /**
     * 递归设置 ViewGroup 内所有 TextView 的文字大小（sp）。
     */
    public static void scaleTextSizes(ViewGroup root, float textSize) {
        // Walks the children depth-first; every TextView, including subclasses such as Button and
        // EditText, gets the size in sp, e.g. 16f gives 16sp. A TextView is never a ViewGroup, so
        // no child is visited twice.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (child instanceof ViewGroup) {
                scaleTextSizes((ViewGroup) child, textSize);
            }
        }
    }
}
