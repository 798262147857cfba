/*
 * Membership purchase screen: shows plan cards, a benefit comparison table and a pay button, and
 * sends the order request for the chosen plan and payment channel. onCreate registers a broadcast
 * receiver for the pay-result action and adds a listener to the member manager's callback list;
 * onDestroy undoes both. setupViews builds the plan cards, picks the default channel, builds the
 * table and refreshes the status text, and onResume asks the manager to resync on every return.
 * selectedPlanId, selectedChannel and orderInProgress are shared state: selectPlan and
 * startPayment write them, while updatePayButton, bindPayChannel and resetPayState read or clear
 * them.
 */
package com.gd.beapulse.member.ui;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityMemberCenterBinding;
import com.gd.beapulse.common.databinding.ItemPayChannelBinding;
import com.gd.beapulse.common.databinding.ItemPlanCardBinding;
import com.gd.beapulse.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AddMetricDialog;
import unnamed.ArticleRefreshTask;
import unnamed.BindingHolder;
import unnamed.ApiClient;
import unnamed.DialogItemClickListener;
import unnamed.MemberInsetsListener;
import unnamed.LoadingDialogs;
import unnamed.MemberBenefit;
import unnamed.MemberPlan;
import unnamed.PayOrderCallback;
import unnamed.PlanCallback;
import unnamed.ReceiverRegistrar;
import unnamed.MemberManager;
import unnamed.AppConfig;
import unnamed.WechatResultReceiver;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import unnamed.WxPayManager;
import unnamed.ActivityClickListener;
import unnamed.MemberPayCallback;

/**
 * 会员中心。
 */
public class MemberCenterActivity extends BaseActivity<ActivityMemberCenterBinding> {

    public static final int DEFAULT_FLAG = 0;

    // ---- 套餐数据 ----
    /** 当前展示的套餐列表。 */
    public ArrayList<MemberPlan> planList = new ArrayList<>();
    /** 套餐卡片视图缓存（planKey → binding）。 */
    public final LinkedHashMap<String, ItemPlanCardBinding> planCardBindings = new LinkedHashMap<>();

    // ---- UI状态 ----
    public String selectedPlanId = "";
    /**
     * Channel key, "wechat" or "alipay"; setupViews overwrites this default, and startPayment sets
     * it only after every channel check passes.
     */
    public String selectedChannel = "alipay";
    /**
     * Set by startPayment before the request and cleared only by resetPayState; while it is true,
     * startPayment returns at once, so a double tap cannot send two orders.
     */
    public boolean orderInProgress = false;

    // ── 支付结果接收 ───────────────────────────────────────────────────────────

    /** 微信支付回调（WeChat → Broadcast）。 */
    public final WechatResultReceiver payResultReceiver = new WechatResultReceiver(2, this);

    public final MemberPayCallback paymentCallback = new MemberPayCallback(this);

    /** 会员状态变更监听器（SessionManager → UI）。 */
    public final PlanCallback membershipListener = new PlanCallback(this);

    // ── 生命周期 ───────────────────────────────────────────────────────────────

    @Override
    public final boolean shouldShowToolbar() { return true; }

    @Override
    public final BindingHolder createBinding() {
        return ActivityMemberCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        // 应用窗口 insets
        int paddingBottom = binding.bottomBar.getPaddingBottom();
        LinearLayout root = (LinearLayout) binding.getRoot();
        // The listener is given the bar's bottom padding as read here, before any insets are
        // applied.
        MemberInsetsListener insetsListener = new MemberInsetsListener(paddingBottom, this);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        // Requests a fresh insets pass so the listener just set gets applied.
        ViewCompat.requestApplyInsets(binding.getRoot());
        // Plans are built before the status refresh, so updatePayButton already has planList and
        // selectedPlanId to work with.
        refreshPlanCards();
        // 微信不可用时默认选支付宝
        selectedChannel = MemberManager.getInstance().isPayChannelEnabled("wechat")
                ? "wechat" : "alipay";
        binding.btnPay.setOnClickListener(new ActivityClickListener(this, 1));
        buildCompareTable();
        refreshMembershipStatus();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 注册微信支付结果广播并添加会员状态监听
        IntentFilter filter = new IntentFilter("com.gd.beapulse.WX_PAY_RESULT");
        // Registered for the activity's whole lifetime, from onCreate to onDestroy.
        ReceiverRegistrar.register(this, payResultReceiver, filter);
        CopyOnWriteArrayList listeners = MemberManager.getInstance().planCallbacks;
        PlanCallback listener = membershipListener;
        // The contains check keeps the listener from being added twice to the shared list.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 同步会员状态
        MemberManager.getInstance().syncMemberStatus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removed so the shared manager list no longer holds this activity's listener after
        // destruction.
        MemberManager.getInstance().planCallbacks.remove(membershipListener);
        // Exceptions are swallowed, for example the IllegalArgumentException Android throws when
        // the receiver is not registered.
        try { unregisterReceiver(payResultReceiver); } catch (Exception ignored) {}
    }

    // ── 会员状态 ─────────────────────────────────────────────────────────

    public final void refreshMembershipStatus() {
        MemberManager sm = MemberManager.getInstance();
        // Three states: a member gets the member chip; a trial user (member-or-trial but not
        // member) gets the trial chip; anyone else gets the none chip, the trial hint and the
        // visible free tag.
        binding.tvStatus.setText(sm.isMemberOrTrial()
                ? getString(sm.isMember() ? R.string.member_state_chip_member : R.string.member_state_chip_trial)
                : getString(R.string.member_state_chip_none));
        binding.tvTrialHint.setText(sm.isMemberOrTrial() ? sm.getStatusText(this) : getString(R.string.member_trial_hint));
        binding.tvFreeTag.setVisibility(sm.isMemberOrTrial() ? View.GONE : View.VISIBLE);
        updatePayButton();
    }

    // ── 支付选择 ───────────────────────────────────────────────────────────────

    /** 根据当前选中套餐更新按钮显示（新购/续费）。 */
    public final void updatePayButton() {
        // Linear search by id; an id no longer in planList, or the empty id, falls back to the
        // generic pay-now label.
        MemberPlan selected = null;
        for (MemberPlan p : planList) {
            if (p.planId.equals(selectedPlanId)) { selected = p; break; }
        }
        if (selected == null) {
            binding.btnPay.setText(R.string.member_pay_now);
            return;
        }
        // Trial users also get the renew wording, because the check is isMemberOrTrial. The price
        // argument is the currency-symbol string joined to the plan's price string.
        boolean isRenew = MemberManager.getInstance().isMemberOrTrial();
        int resId = isRenew ? R.string.member_renew_action : R.string.member_pay_action;
        binding.btnPay.setText(getString(resId,
                getString(R.string.member_currency_symbol) + selected.price));
    }

    public final void bindPayChannel(ItemPayChannelBinding itemBinding, String channel,
                                ArrayList<String> availableChannels, AddMetricDialog dialog) {
        // A channel not in availableChannels hides its whole row and gets no click listener.
        if (!availableChannels.contains(channel)) {
            itemBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        View option = itemBinding.getRoot();
        TextView nameView = itemBinding.channelName;
        TextView checkView = itemBinding.channelCheck;
        option.setVisibility(View.VISIBLE);
        // Selection is compared with selectedChannel at bind time; the row's look changes only
        // when it is bound again.
        boolean selected = channel.equals(selectedChannel);
        nameView.setText("wechat".equals(channel)
                ? R.string.member_pay_wechat : R.string.member_pay_alipay);
        nameView.setTextColor(ContextCompat.getColor(this,
                selected ? R.color.member_gold_brown : R.color.palette_text_primary));
        option.setBackgroundResource(selected ? R.drawable.bg_pay_channel_selected
                : R.drawable.bg_pay_channel);
        checkView.setBackgroundResource(selected ? R.drawable.bg_plan_check_badge
                : R.drawable.bg_pay_radio_off);
        checkView.setText(selected ? getString(R.string.member_plan_check_mark) : "");
        checkView.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
        option.setOnClickListener(new DialogItemClickListener(this, dialog, channel, 2));
    }

    /** 向服务器发起支付请求。 */
    public final void startPayment(String channel) {
        // Checks run in this order, and each failing one returns with no state changed: an order
        // already in progress (silently), then a channel disabled by the manager, then per-channel
        // app checks, each showing a message.
        if (orderInProgress) return;

        // ── 通道可用性校验 ────────────────────────────────────────
        MemberManager sm = MemberManager.getInstance();
        if (!sm.isPayChannelEnabled(channel)) {
            LoadingDialogs.showMessage(this,
                    "wechat".equals(channel)
                            ? getString(R.string.member_pay_wechat_not_open)
                            : getString(R.string.member_pay_no_channel));
            return;
        }

        // ── 微信环境检查 ───────────────────────────────────────────
        if ("wechat".equals(channel)) {
            // A missing install and an empty app id both show the same not-installed message.
            WxPayManager wx = WxPayManager.getInstance();
            if (!wx.installed) {
                LoadingDialogs.showMessage(this,
                        getString(R.string.member_wechat_not_installed));
                return;
            }
            if (wx.appId == null || wx.appId.isEmpty()) {
                LoadingDialogs.showMessage(this,
                        getString(R.string.member_wechat_not_installed));
                return;
            }
        }

        // ── 支付宝环境检查 ─────────────────────────────────────────
        if ("alipay".equals(channel)) {
            ArticleRefreshTask.getInstance();
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent; that
                // exception is the not-installed test.
                getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            } catch (PackageManager.NameNotFoundException e) {
                LoadingDialogs.showMessage(this,
                        getString(R.string.member_alipay_not_installed));
                return;
            }
        }

        // From here the order is committed: the flag and the disabled button stay set until
        // resetPayState runs, directly or through showPayError.
        selectedChannel = channel;
        orderInProgress = true;
        binding.btnPay.setEnabled(false);
        LoadingDialogs.showMessage(this, getString(R.string.member_creating_order));

        // The request body carries the selected plan id under planType and the channel key; an
        // empty selectedPlanId is sent as-is.
        HashMap<String, Object> data = new HashMap<>();
        data.put("planType", selectedPlanId);
        data.put("channel", channel);

        // The call is queued asynchronously, so this method returns while the request is pending;
        // PayOrderCallback receives the outcome along with the channel.
        ApiClient.getService().createMemberOrder(
                "https://api.member-service.example/createMemberOrder",
                AppConfig.getInstance().token,
                data
        ).enqueue(new PayOrderCallback(this, channel));
    }

    /** 重置支付状态并提示消息。 */
    public final void showPayError(String msg) {
        // The in-progress state is cleared before the message, so the button is usable again once
        // the message shows.
        resetPayState();
        LoadingDialogs.showMessage(this, msg);
    }

    /** 重置支付相关状态，恢复按钮。 */
    public final void resetPayState() {
        orderInProgress = false;
        binding.btnPay.setEnabled(true);
    }

    // ── 套餐卡片 ─────────────────────────────────────────────────────────

    /**
     * 套餐卡片刷新（数据驱动，从 SessionManager.plans 读取）。
     */
    public final void refreshPlanCards() {
        // ── 套餐数据来源 ──────────────────────────────────────────────────────
        // SessionManager 缓存的套餐列表为空时使用本地默认配置。
        MemberManager sm = MemberManager.getInstance();
        ArrayList<MemberPlan> displayPlans;
        // A null or empty server list falls back to three resource-defined plans, month, quarter
        // and year, with only the year plan marked recommended.
        if (sm.plans == null || sm.plans.isEmpty()) {
            // 本地默认兜底：三档套餐，数据来源于字符串资源
            displayPlans = new ArrayList<>(3);
            displayPlans.add(new MemberPlan("month", getString(R.string.member_plan_month),
                    getString(R.string.member_price_month),
                    getString(R.string.member_duration_month), false, ""));
            displayPlans.add(new MemberPlan("quarter", getString(R.string.member_plan_quarter),
                    getString(R.string.member_price_quarter),
                    getString(R.string.member_duration_quarter), false,
                    getString(R.string.member_plan_quarter_note)));
            displayPlans.add(new MemberPlan("year", getString(R.string.member_plan_year),
                    getString(R.string.member_price_year),
                    getString(R.string.member_duration_year), true,
                    getString(R.string.member_plan_year_note)));
        } else {
            // Copied so that later changes to the manager's list do not change planList.
            displayPlans = new ArrayList<>(sm.plans);
        }

        // 更新列表并重建
        this.planList = displayPlans;
        // The previous selection is saved before selectedPlanId is reset below, so it can be
        // restored if that plan still exists.
        String lastSelected = selectedPlanId;
        // The container and the binding map are cleared together, so the map refers only to cards
        // on screen.
        binding.planContainer.removeAllViews();
        planCardBindings.clear();

        LayoutInflater inflater = LayoutInflater.from(this);
        // 卡片间的 4dp 间距
        float density = getResources().getDisplayMetrics().density;
        // 4dp in pixels, truncated: at density 2.75 this is 11 px, and at 3.0 it is 12 px.
        int cardMarginPx = (int) (4 * density);

        final int count = planList.size();
        for (int i = 0; i < count; i++) {
            MemberPlan plan = planList.get(i);

            ItemPlanCardBinding itemBinding = ItemPlanCardBinding.bind(
                    inflater.inflate(R.layout.item_plan_card, binding.planContainer, false));

            // 卡片间间距通过 LayoutParams 设置
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // Outer edges get no margin and inner edges 4dp each, so adjacent cards sit 8dp apart;
            // width 0 with weight 1 splits the row equally.
            params.setMarginStart(i == 0 ? 0 : cardMarginPx);
            params.setMarginEnd(i == count - 1 ? 0 : cardMarginPx);

            View root = itemBinding.getRoot();
            root.setLayoutParams(params);
            itemBinding.planCardTitle.setText(plan.title);
            itemBinding.planCardPrice.setText(plan.price);
            itemBinding.planCardDuration.setText(getString(R.string.member_duration_suffix, plan.duration));

            // The lambda captures this iteration's plan, so each card selects its own id.
            root.setOnClickListener(v -> selectPlan(plan.planId));
            binding.planContainer.addView(root);
            // Keyed by planId; a duplicate id replaces the earlier entry, so selectPlan restyles
            // only the last card with that id.
            planCardBindings.put(plan.planId, itemBinding);
        }

        // 选择上次选中的套餐（若仍存在），否则按 recommended 或第一个选中
        selectedPlanId = "";
        // selectedPlanId was cleared just above so that selectPlan does not skip the new cards as
        // an unchanged selection. If the old id is gone, the first recommended plan is chosen,
        // else the first plan; with no plans the id stays empty and selectPlan does nothing.
        if (!planCardBindings.containsKey(lastSelected)) {
            String autoSelect = null;
            for (MemberPlan p : planList) {
                if (p.recommended) { autoSelect = p.planId; break; }
            }
            if (autoSelect == null && !planList.isEmpty()) {
                autoSelect = planList.get(0).planId;
            }
            lastSelected = autoSelect != null ? autoSelect : "";
        }
        selectPlan(lastSelected);
    }

    /** 套餐卡片选择 + 底部栏更新（数据驱动）。 */
    public final void selectPlan(String planId) {
        // Null, empty or already-selected ids return at once, leaving the cards and the bottom bar
        // untouched.
        if (planId == null || planId.isEmpty() || planId.equals(selectedPlanId)) return;
        selectedPlanId = planId;

        // 更新卡片外观：通过 binding 引用更新
        for (Map.Entry<String, ItemPlanCardBinding> entry : planCardBindings.entrySet()) {
            // Each cached card is restyled, so only the card matching planId shows the selected
            // background and badge.
            boolean isSelected = entry.getKey().equals(planId);
            ItemPlanCardBinding b = entry.getValue();
            b.getRoot().setBackgroundResource(isSelected ? R.drawable.bg_plan_card_selected : R.drawable.bg_plan_card);
            b.planCardBadge.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        // 更新底部栏描述
        MemberPlan selected = null;
        for (MemberPlan p : planList) {
            if (p.planId.equals(planId)) { selected = p; break; }
        }
        // An id not found in planList clears the description and still refreshes the pay button.
        if (selected == null) {
            binding.tvSelectedDesc.setText("");
            updatePayButton();
            return;
        }

        String note = selected.note;
        StringBuilder desc = new StringBuilder()
                .append(getString(R.string.member_selected_desc,
                        selected.title,
                        getString(R.string.member_currency_symbol) + selected.price,
                        selected.duration));
        // The note is appended only when it is non-empty; the fallback month plan has an empty
        // note, so its description has no note part.
        if (!note.isEmpty()) {
            desc.append(getString(R.string.member_selected_note, note));
        }
        binding.tvSelectedDesc.setText(desc.toString());
        updatePayButton();
    }

    // ── 权益对比表 ────────────────────────────────────────────────────────

    /** 构建权益对比表（数据驱动：从 SessionManager.benefits 读取，fallback 到资源数组）。 */
    public final void buildCompareTable() {
        // 清除已有行
        binding.compareListContainer.removeAllViews();

        // ── 数据来源：从 SessionManager.benefits 读取，或 fallback 到资源数组 ──
        MemberManager sm = MemberManager.getInstance();
        List<MemberBenefit> rows;
        // Server-supplied benefits take precedence when non-empty; otherwise rows are built from
        // four parallel string arrays.
        if (sm.benefits != null && !sm.benefits.isEmpty()) {
            rows = new ArrayList<>(sm.benefits);
        } else {
            // 本地默认值
            String[] features = getResources().getStringArray(R.array.member_compare_features);
            String[] descs = getResources().getStringArray(R.array.member_compare_feature_descs);
            String[] free = getResources().getStringArray(R.array.member_compare_free_values);
            String[] vip = getResources().getStringArray(R.array.member_compare_vip_values);
            rows = new ArrayList<>(features.length);
            // The features array sets the row count, and shorter arrays are padded with empty
            // strings: for example, five features and three descs leave the fourth and fifth rows
            // without a description.
            for (int i = 0; i < features.length; i++) {
                rows.add(new MemberBenefit(features[i],
                        i < descs.length ? descs[i] : "",
                        i < free.length ? free[i] : "",
                        i < vip.length ? vip[i] : ""));
            }
        }

        // With no rows the method returns before the header is inflated, leaving the container
        // empty.
        if (rows.isEmpty()) return;

        LayoutInflater inflater = LayoutInflater.from(this);
        int goldOlive = getColor(R.color.member_gold_olive);
        int goldBrown = getColor(R.color.member_gold_brown);
        int goldBrownLight = getColor(R.color.member_gold_brown_light);
        String dash = getString(R.string.member_compare_dash);
        String fullAccess = getString(R.string.member_compare_full_access);

        // 表头与各行
        inflater.inflate(R.layout.item_member_compare_header, binding.compareListContainer, true);
        // The header above was inflated with attachToRoot true, so it is already added; rows are
        // inflated detached and added after they are filled.
        for (int i = 0; i < rows.size(); i++) {
            MemberBenefit row = rows.get(i);
            View item = inflater.inflate(R.layout.item_member_compare, binding.compareListContainer, false);
            TextView featureView = item.findViewById(R.id.compareFeature);
            TextView descView = item.findViewById(R.id.compareFeatureDesc);
            TextView freeView = item.findViewById(R.id.compareFreeText);
            TextView vipView = item.findViewById(R.id.compareVipText);

            featureView.setText(row.feature);
            if (row.desc.isEmpty()) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(row.desc);
            }

            // Free-column colours: empty shows the dash in light brown, text equal to the
            // full-access string shows olive, and any other text shows brown.
            if (row.free.isEmpty()) {
                freeView.setText(dash);
                freeView.setTextColor(goldBrownLight);
            } else {
                freeView.setText(row.free);
                freeView.setTextColor(fullAccess.equals(row.free) ? goldOlive : goldBrown);
            }

            // The VIP column only swaps an empty value for the dash and keeps its layout colour.
            vipView.setText(row.vip.isEmpty() ? dash : row.vip);

            // 最后一行去掉底部分隔线
            if (i == rows.size() - 1) {
                // Only the final row's divider is hidden, so the table ends without a trailing
                // rule.
                item.findViewById(R.id.compareDivider).setVisibility(View.GONE);
            }
            binding.compareListContainer.addView(item);
        }
    }
}
