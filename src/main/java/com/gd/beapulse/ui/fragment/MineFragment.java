/*
 * Renders the profile page: a header with name, phone or status text and avatar, a member entry
 * card, a health-profile summary, a home-metrics summary and a menu of rows. Each row gets its own
 * click listener carrying an integer code. refreshUserInfo reads the AppConfig,
 * UserProfileManager, MemberManager and PrefsManager singletons and rewrites all of these views.
 * It runs at setup, on every resume and whenever the fragment is shown again, so changes made on
 * other screens appear when the user returns. The update-status row follows UpdateChecker and
 * starts a check only when the checker holds no value yet. On resume and on being shown, the
 * status bar is made transparent with light icons.
 */
package com.gd.beapulse.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMineBinding;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.model.UpdateInfo;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;

import unnamed.AppConfig;
import unnamed.MemberManager;
import unnamed.MineClickListener;
import unnamed.PrefsManager;
import unnamed.UpdateCheckView;
import unnamed.UpdateChecker;
import unnamed.UpdateManager;

/**
 * 我的页面 - 用户信息、会员入口与各功能菜单
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {

    @Override
    public final FragmentMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater);
    }

    @Override
    public final void setupView() {
        GlucoseViewModel viewModel = new ViewModelProvider(requireActivity()).get(GlucoseViewModel.class);

        // Each clickable view gets a MineClickListener holding this fragment and a distinct
        // integer code from 0 through 17, so one listener class serves every row.
        binding.headerContainer.setOnClickListener(new MineClickListener(this, 0));
        binding.headerLayout.setOnClickListener(new MineClickListener(this, 17));
        binding.tvUserStatus.setOnClickListener(new MineClickListener(this, 1));
        binding.memberEntryCard.setOnClickListener(new MineClickListener(this, 2));
        binding.menuReport.setOnClickListener(new MineClickListener(this, 3));
        binding.menuCorrelation.setOnClickListener(new MineClickListener(this, 4));
        binding.menuCloudSync.setOnClickListener(new MineClickListener(this, 5));
        binding.memberPerkOcr.setOnClickListener(new MineClickListener(this, 6));
        binding.tvUserName.setOnClickListener(new MineClickListener(this, 7));
        binding.menuHealthProfile.setOnClickListener(new MineClickListener(this, 8));
        binding.menuExport.setOnClickListener(new MineClickListener(this, 9));
        binding.menuGlucoseThreshold.setOnClickListener(new MineClickListener(this, 10));
        binding.menuElderlyMode.setOnClickListener(new MineClickListener(this, 11));
        binding.menuThemeMode.setOnClickListener(new MineClickListener(this, 12));
        binding.menuSupport.setOnClickListener(new MineClickListener(this, 13));
        binding.menuFeedback.setOnClickListener(new MineClickListener(this, 14));
        binding.menuAbout.setOnClickListener(new MineClickListener(this, 15));
        binding.menuHomeMetrics.setOnClickListener(new MineClickListener(this, 16));

        // 初始刷新用户信息
        refreshUserInfo();

        // 更新状态：先显示"正在检测更新"，检查完成后由回调替换为具体状态
        UpdateChecker updateChecker = UpdateChecker.getInstance();
        // The checking text is only a starting value; the observer registered next replaces it
        // whenever the checker publishes a status string.
        binding.tvUpdateStatus.setText(R.string.update_checking);
        // Observation is tied to the activity's lifecycle rather than this fragment's view
        // lifecycle.
        updateChecker.observe(requireActivity(), status -> binding.tvUpdateStatus.setText(status));
        // No result known yet: the app's update check runs once; its result reaches the row above.
        if (updateChecker.getValue() == null) {
            FragmentActivity activity = requireActivity();
            // Only the failure callback acts. It writes the failure string into updateChecker,
            // which the observer above then shows. The available and content callbacks do nothing
            // here.
            UpdateManager.getInstance().checkUpdate(activity, new UpdateCheckView() {
                @Override public void onUpdateAvailable(UpdateInfo updateInfo) { }
                @Override public void showContent() { }
                @Override public void onUpdateCheckFailed(String message) {
                    updateChecker.setValue(activity.getString(R.string.update_check_failed));
                }
            });
        }
    }

    /**
     * Decides on the login state at call time. A logged-out user goes to LoginActivity with the
     * "show_onekey" extra set to true. A logged-in user goes to AccountManagementActivity.
     */
    public final void navigateToAccountPage() {
        AppConfig config = AppConfig.getInstance();
        if (!config.isLoggedIn()) {
            startActivity(new Intent(requireContext(), LoginActivity.class).putExtra("show_onekey", true));
        } else {
            startActivity(new Intent(requireContext(), AccountManagementActivity.class));
        }
    }

    /** 刷新用户信息、会员入口与首页指标摘要 */
    public final void refreshUserInfo() {
        AppConfig config = AppConfig.getInstance();
        UserProfileManager profileManager = UserProfileManager.getInstance();
        // The health-profile summary is written before the login check, so it is refreshed for
        // logged-in and logged-out users alike.
        binding.tvHealthProfileSummary.setText(profileManager.getSummary(requireContext()));

        if (config.isLoggedIn()) {
            String loginType = config.getLoginType();
            String nickname = config.getNickname();
            String phone = config.getPhone();
            String openId = config.getOpenId();

            boolean hasPhone = phone != null && !phone.isEmpty();
            // A user counts as WeChat when openId is non-empty or loginType equals exactly
            // "wechat". Either condition alone is enough.
            boolean isWechatUser = (openId != null && !openId.isEmpty()) || "wechat".equals(loginType);

            // Example: a phone-login user with no avatar sees the bind_wechat prompt even if a
            // nickname is set. A WeChat user with an empty nickname sees wechat_user_default
            // instead.
            String displayName;
            // 非微信用户且没有头像时，显示绑定微信提示
            if (!isWechatUser && (config.getAvatarUrl() == null || config.getAvatarUrl().isEmpty())) {
                displayName = getString(R.string.bind_wechat);
            } else {
                displayName = nickname == null || nickname.isEmpty()
                        ? getString(R.string.wechat_user_default) : nickname;
            }

            String statusText;
            int statusTextColor;
            // With a phone number, the number is shown in the white-70 color. Without one, the
            // bind_phone prompt is shown in palette_low to stand out.
            if (hasPhone) {
                statusText = phone;
                statusTextColor = ContextCompat.getColor(requireContext(), R.color.palette_bg_white_70);
            } else {
                statusText = getString(R.string.bind_phone);
                statusTextColor = ContextCompat.getColor(requireContext(), R.color.palette_low);
            }

            // 设置用户名和状态
            binding.tvUserName.setText(displayName);
            binding.tvUserStatus.setText(statusText);
            binding.tvUserStatus.setTextColor(statusTextColor);

            // 加载头像
            String avatarUrl = config.getAvatarUrl();
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                // Glide center-crops the image, then rounds the corners by 12dp converted to
                // pixels. It shows ic_header until loading finishes and cross-fades in over 100
                // ms.
                Glide.with(this)
                        .load(avatarUrl)
                        .centerCrop()
                        .transform(new RoundedCorners(dpToPx(12)))
                        .placeholder(R.drawable.ic_header)
                        .transition(new DrawableTransitionOptions().crossFade(100))
                        .into(binding.avatarImage);
                // 清除 XML 中仅适用于默认头像的背景和着色
                binding.avatarImage.setBackgroundResource(0);
                // Clearing the tint keeps the loaded photo from being recolored by a tint meant
                // for the default icon.
                binding.avatarImage.setImageTintList(null);
            } else {
                // 无自定义头像时恢复默认占位符样式
                binding.avatarImage.setPadding(0, 0, 0, 0);
                binding.avatarImage.setBackgroundResource(R.drawable.bg_circle_avatar_placeholder);
                binding.avatarImage.setImageResource(R.drawable.ic_header);
                binding.avatarImage.setImageTintList(null);
            }
        } else {
            // The logged-out header uses the page title and subtitle strings in place of a name
            // and phone, with the default avatar.
            binding.tvUserName.setText(getString(R.string.mine_title));
            binding.tvUserStatus.setText(getString(R.string.mine_subtitle));
            binding.avatarImage.setPadding(0, 0, 0, 0);
            binding.avatarImage.setBackgroundResource(R.drawable.bg_circle_avatar_placeholder);
            binding.avatarImage.setImageResource(R.drawable.ic_header);
            binding.tvUserStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_bg_white_70));
        }

        // 会员入口卡片
        AppConfig memberConfig = AppConfig.getInstance();
        MemberManager memberManager = MemberManager.getInstance();
        // The promo background is applied in both branches; only the title and subtitle texts
        // differ.
        binding.memberEntryCard.setBackgroundResource(R.drawable.bg_member_card_promo);
        // The promo texts appear when the user is logged out or is neither a member nor on trial.
        // Only a logged-in member or trial user gets the VIP title and MemberManager's status
        // text.
        if (!memberConfig.isLoggedIn() || !memberManager.isMemberOrTrial()) {
            binding.tvMemberEntryTitle.setText(R.string.member_open_now);
            binding.tvMemberEntrySubtitle.setText(R.string.member_entry_subtitle_promo);
        } else {
            binding.tvMemberEntryTitle.setText(R.string.member_entry_title_vip);
            binding.tvMemberEntrySubtitle.setText(memberManager.getStatusText(requireContext()));
        }

        // 首页指标展示
        binding.tvHomeMetricsSummary.setText(getString(R.string.home_metrics_shown_format,
                PrefsManager.getInstance(requireContext()).getVisibleCount()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fragment hidden with a show/hide transaction still receives onResume, so the
        // status-bar change is limited to the visible, attached case. A hidden page therefore does
        // not restyle the bar.
        if (!isHidden() && getActivity() != null) {
            android.view.Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            // 配置状态栏图标为浅色（适配深色背景）
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        }
        // The refresh runs even while hidden, so the views are already current when the page is
        // shown.
        refreshUserInfo();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // onHiddenChanged fires on show/hide transactions, not on resume. Both paths refresh the
        // views and the status bar so that switching back to this page looks the same as resuming
        // it.
        if (!hidden) {
            // Fragment 重新显示时刷新用户信息
            refreshUserInfo();
            if (getActivity() != null) {
                android.view.Window window = getActivity().getWindow();
                window.setStatusBarColor(Color.TRANSPARENT);
                View decorView = window.getDecorView();
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
            }
        }
    }
}
