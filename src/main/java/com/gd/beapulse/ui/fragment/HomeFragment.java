/*
 * Runs the home screen, where metric cards act as tabs and each picks one content fragment shown
 * in a child container, next to a header date, a sync time, a member promotion banner and a tip
 * for managing the cards. refreshTabCards applies the card order and visibility stored in
 * PrefsManager, and it may move the selection to the first visible card. selectTab restyles the
 * cards, sets the header and hides every content fragment before it shows the chosen one, which it
 * creates on first use. After the view is set up, the remaining content fragments are added
 * hidden, one at a time, on a delayed chain. Snapshot loading runs on the database executor and
 * repeats on resume and on unhide; helper methods format numbers, deltas and relative dates for
 * the card text.
 */
package com.gd.beapulse.ui.fragment;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentHomeBinding;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.activity.HomeMetricsManageActivity;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.ui.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import androidx.fragment.app.FragmentTransaction;
import unnamed.HomeMetricsSnapshot;
import unnamed.DispatchRunnable2;
import unnamed.AppConfig;
import unnamed.MemberManager;
import unnamed.MemberStatusListener;
import unnamed.PrefsManager;
import unnamed.SyncPrefs;
import unnamed.ViewStyler;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Tab key of the current selection ("glucose", "blood_pressure", and so on), or null before
     * the first selectTab. The field lives on the fragment, so it keeps its value across view
     * recreation.
     */
    public String selectedTab;

    /**
     * Guards the delayed preload chain so it is scheduled once per view. onDestroyView clears it,
     * so a recreated view schedules the chain again.
     */
    public boolean tabPreloadScheduled;


    /**
     * Content fragments for each tab. They start null and are filled either by ensureTabFragment
     * on first use or by restoreTabFragments from the child FragmentManager's tags.
     */
    public Fragment glucoseFragment;
    public Fragment bloodPressureFragment;
    public Fragment uricAcidFragment;
    public Fragment exerciseFragment;
    public Fragment dietFragment;
    public Fragment weightFragment;
    public Fragment medicationFragment;
    /**
     * Shared executor from AppDatabase. setupView, onResume and onHiddenChanged each queue
     * refreshViewDateAndMetrics on it, so database reads stay off the main thread.
     */
    public final ExecutorService dbExecutor = AppDatabase.getDatabaseWriteExecutor();

    /**
     * Registered with MemberManager in setupView and removed in onDestroyView. The same instance
     * is used both times, so the contains/remove checks match by identity.
     */
    public final MemberStatusListener memberListener = new MemberStatusListener(this, 0);

    @Override
    public final FragmentHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater);
    }

    @Override
    public final void setupView() {

        // Each card's click passes a fixed tab key. The same keys are used in refreshTabCards,
        // setTabSelected, ensureTabFragment and the PrefsManager visibility calls, so they must
        // stay in sync.
        binding.tabGlucose.setOnClickListener(v -> selectTab("glucose"));
        binding.tabBloodPressure.setOnClickListener(v -> selectTab("blood_pressure"));
        binding.tabUricAcid.setOnClickListener(v -> selectTab("uric_acid"));
        binding.tabExercise.setOnClickListener(v -> selectTab("exercise"));
        binding.tabDiet.setOnClickListener(v -> selectTab("diet"));
        binding.tabWeight.setOnClickListener(v -> selectTab("weight"));
        binding.tabMedication.setOnClickListener(v -> selectTab("medication"));

        // The header date pattern comes from a string resource and is formatted in the default
        // locale. refreshViewDateAndMetrics sets it again later, so the date stays current after
        // resume.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                getString(R.string.header_date_format), Locale.getDefault());
        binding.tvHeaderDate.setText(dateFormat.format(new Date()));

        binding.memberPromoBanner.setOnClickListener(v -> startActivity(new Intent(requireContext(), MemberCenterActivity.class)));

        // The duplicate check stops a second registration if setupView runs again before
        // onDestroyView has removed the listener.
        var memberManager = MemberManager.getInstance();
        var listeners = memberManager.statusListeners;
        if (memberListener != null && !listeners.contains(memberListener)) {
            listeners.add(memberListener);
        }

        updateMemberPromo();

        dbExecutor.execute(this::refreshViewDateAndMetrics);

        // Bound to the view lifecycle owner, not to the fragment. On each emission the label is
        // rebuilt from formatSyncTimeDisplay, and the emitted dateTime value is not used.
        SyncPrefs.INSTANCE.observe(getViewLifecycleOwner(), dateTime ->
                binding.tvSyncTime.setText(SyncPrefs.INSTANCE.formatSyncTimeDisplay(requireContext())));

        // Cards are reordered and hidden before the first selection. On a first view selectedTab
        // is still null, so refreshTabCards skips its auto-switch and selectTab's early-return
        // guard lets "glucose" through.
        refreshTabCards();
        selectTab("glucose");

        if (!tabPreloadScheduled) {
            tabPreloadScheduled = true;
            if (binding != null) {
                // The first preload is delayed 800 ms after setup. It starts at index 1 of
                // preloadFragments' order ("uric_acid"), so entries before that index are not
                // preloaded by this chain.
                binding.rootLayout.postDelayed(() -> preloadFragments(1), 800);
            }
        }

        // Reads the visible-card count before launching the management screen. On the next
        // animation frame it reads the count again, shows the saved toast only when the two
        // differ, and then refreshes the tip text.
        binding.manageTip.setOnClickListener(v -> {
            int prevCount = PrefsManager.getInstance(requireContext()).getVisibleCount();
            startActivity(new Intent(requireContext(), HomeMetricsManageActivity.class));
            binding.rootLayout.postOnAnimation(() -> {
                int newCount = PrefsManager.getInstance(requireContext()).getVisibleCount();
                if (newCount != prevCount) {
                    Toast.makeText(requireContext(), R.string.home_manage_tip_layout_saved_toast, Toast.LENGTH_SHORT).show();
                }
                updateManageTip();
            });
        });
        updateManageTip();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // setupStatusBar is called only when BaseFragment's isBindingReady reports false.
        if(!isBindingReady()){
            setupStatusBar();
        }
        dbExecutor.execute(this::refreshViewDateAndMetrics);
        var memberManager = MemberManager.getInstance();
        // 距上次同步不足 30 秒时跳过同步
        long sinceLastSync = System.currentTimeMillis() - memberManager.lastSyncTime;
        if (sinceLastSync < 30000L) {
            String message = "\u8ddd\u4e0a\u6b21\u540c\u6b65\u4ec5 " + sinceLastSync + "ms\uff0c\u8df3\u8fc7\u672c\u6b21\u540c\u6b65";
            try {
                // Logging is wrapped so that a Throwable from Log cannot stop onResume. The same
                // pattern appears in openQuickInput and preloadFragments.
                Log.d("MemberManager", message);
            } catch (Throwable ignored) {
            }
        } else {
            memberManager.syncMemberStatus();
        }
        updateMemberPromo();

        // Selection is re-applied through a post, and card order and visibility are re-read
        // because they may have changed in HomeMetricsManageActivity while this fragment was
        // paused.
        if (selectedTab != null) {
            scrollToSelectedTab();
        }
        refreshTabCards();
    }

    @Override
    public final void onDestroyView() {
        var memberManager = MemberManager.getInstance();
        // Unregistering before super.onDestroyView stops MemberManager from calling this listener
        // once binding is gone. Resetting the preload flag lets the next view schedule its own
        // chain.
        memberManager.statusListeners.remove(memberListener);
        tabPreloadScheduled = false;
        super.onDestroyView();
    }

    private void refreshViewDateAndMetrics() {
        // Binding and context are captured once at the start. If the view is already destroyed or
        // the fragment detached, the database is not queried at all.
        FragmentHomeBinding currentBinding = binding;
        var ctx = getContext();
        if (currentBinding == null || ctx == null) return;
        // Runs on dbExecutor: the cards' figures are read here and drawn on the main thread.
        HomeMetricsSnapshot snapshot = HomeMetricsSnapshot.load(
                AppDatabase.getInstance(ctx), AppConfig.getCurrentUserId());
        // The posted block checks binding again because the view can be destroyed between the
        // background load and this main-thread run. DispatchRunnable2 receives this fragment, code
        // 27 and the snapshot, and it runs inline here.
        currentBinding.rootLayout.post(() -> {
            if (binding == null) return;
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    getString(R.string.header_date_format), Locale.getDefault());
            binding.tvHeaderDate.setText(dateFormat.format(new Date()));
            new DispatchRunnable2(this, 27, snapshot).run();
        });
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Unhiding refreshes the same things as onResume (metrics, selection, promo and cards) but
        // does not trigger a member-status sync.
        if (!hidden) {
            dbExecutor.execute(this::refreshViewDateAndMetrics);
            if (selectedTab != null) {
                scrollToSelectedTab();
            }
            updateMemberPromo();
            refreshTabCards();
        }
    }

    /**
     * 按用户设置的顺序重排主页指标卡片，并更新卡片可见性。
     * 通过 removeAllViews + addView 重新排列容器中的卡片。
     */
    public final void refreshTabCards() {
        if (binding == null) return;
        // Example: if the order is [diet, glucose], the container ends up holding only those two
        // cards, in that order. Any card whose key is missing from the order is not re-added,
        // whatever its visibility, and unknown keys in the order are skipped.
        List<String> order = PrefsManager.getInstance(requireContext()).getTabOrder();
        ViewGroup metricsContainer = binding.metricsContainer;

        Map<String, View> cardMap = new LinkedHashMap<>();
        cardMap.put("glucose", binding.tabGlucose);
        cardMap.put("blood_pressure", binding.tabBloodPressure);
        cardMap.put("uric_acid", binding.tabUricAcid);
        cardMap.put("medication", binding.tabMedication);
        cardMap.put("exercise", binding.tabExercise);
        cardMap.put("diet", binding.tabDiet);
        cardMap.put("weight", binding.tabWeight);

        metricsContainer.removeAllViews();
        for (String type : order) {
            View card = cardMap.get(type);
            if (card != null) metricsContainer.addView(card);
        }

        // 控制卡片可见性
        PrefsManager prefs = PrefsManager.getInstance(requireContext());
        setVisibleOrGone(binding.tabGlucose, prefs.isTabVisible("glucose"));
        setVisibleOrGone(binding.tabBloodPressure, prefs.isTabVisible("blood_pressure"));
        setVisibleOrGone(binding.tabUricAcid, prefs.isTabVisible("uric_acid"));
        setVisibleOrGone(binding.tabMedication, prefs.isTabVisible("medication"));
        setVisibleOrGone(binding.tabExercise, prefs.isTabVisible("exercise"));
        setVisibleOrGone(binding.tabDiet, prefs.isTabVisible("diet"));
        setVisibleOrGone(binding.tabWeight, prefs.isTabVisible("weight"));

        // 更新 tip 文案
        updateManageTip();

        // 如果当前选中卡片被隐藏，自动切换到第一个可见卡片
        if (selectedTab != null && !prefs.isTabVisible(selectedTab)) {
            // Falls back to "glucose" when no tab in PrefsManager.TAB_ORDER is visible. The scan
            // follows TAB_ORDER, not the user's custom order, so "first visible" means first in
            // that fixed list.
            String firstVisible = "glucose";
            for (String tab : PrefsManager.TAB_ORDER) {
                if (prefs.isTabVisible(tab)) {
                    firstVisible = tab;
                    break;
                }
            }
            selectTab(firstVisible);
        }
    }

    /**
     * Hidden cards use GONE rather than INVISIBLE, so they take up no space in the container.
     */
    public static void setVisibleOrGone(LinearLayout view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setTabSelected(LinearLayout card, boolean selected) {
        // Maps the card's view id to its normal and selected background pair. A card with any
        // other id returns before any change, so ViewStyler is applied only to the seven known
        // cards.
        int id = card.getId();
        int normalRes, selectedRes;
        if (id == R.id.tab_glucose) {
            normalRes = R.drawable.bg_card_frost_glucose; selectedRes = R.drawable.bg_card_frost_glucose_selected;
        } else if (id == R.id.tab_blood_pressure) {
            normalRes = R.drawable.bg_card_frost_bp; selectedRes = R.drawable.bg_card_frost_bp_selected;
        } else if (id == R.id.tab_uric_acid) {
            normalRes = R.drawable.bg_card_frost_uric; selectedRes = R.drawable.bg_card_frost_uric_selected;
        } else if (id == R.id.tab_medication) {
            normalRes = R.drawable.bg_card_frost_medication; selectedRes = R.drawable.bg_card_frost_medication_selected;
        } else if (id == R.id.tab_exercise) {
            normalRes = R.drawable.bg_card_frost_exercise; selectedRes = R.drawable.bg_card_frost_exercise_selected;
        } else if (id == R.id.tab_diet) {
            normalRes = R.drawable.bg_card_frost_diet; selectedRes = R.drawable.bg_card_frost_diet_selected;
        } else if (id == R.id.tab_weight) {
            normalRes = R.drawable.bg_card_frost_weight; selectedRes = R.drawable.bg_card_frost_weight_selected;
        } else {
            return;
        }
        card.setBackgroundResource(selected ? selectedRes : normalRes);
        // Styling runs after the background is replaced, so ViewStyler works on the new drawable
        // each time the selection changes.
        ViewStyler.applyStyle(requireContext(), card);
    }

    public final void selectTab(@NonNull String tab) {
        // Selecting the current tab again does nothing, unless no tab has been chosen yet. All
        // seven cards are restyled so that exactly one shows its selected background.
        boolean isInitialSelection = (selectedTab == null);
        if (!isInitialSelection && tab.equals(selectedTab)) return;
        selectedTab = tab;

        setTabSelected(binding.tabGlucose, "glucose".equals(tab));
        setTabSelected(binding.tabBloodPressure, "blood_pressure".equals(tab));
        setTabSelected(binding.tabUricAcid, "uric_acid".equals(tab));
        setTabSelected(binding.tabExercise, "exercise".equals(tab));
        setTabSelected(binding.tabDiet, "diet".equals(tab));
        setTabSelected(binding.tabWeight, "weight".equals(tab));
        setTabSelected(binding.tabMedication, "medication".equals(tab));

        // Unknown keys fall back to the glucose label for the header. ensureTabFragment returns
        // null for them, so no content fragment is shown.
        String typeName = switch (tab) {
            case "glucose" -> getString(R.string.glucose);
            case "blood_pressure" -> getString(R.string.blood_pressure);
            case "uric_acid" -> getString(R.string.uric_acid);
            case "medication" -> getString(R.string.medication_label);
            case "exercise" -> getString(R.string.exercise);
            case "diet" -> getString(R.string.diet);
            case "weight" -> getString(R.string.weight);
            default -> getString(R.string.glucose);
        };
        binding.tvHeaderType.setText(getString(R.string.today_format, typeName));

        // Flushing earlier commits, such as preload adds, before restoreTabFragments lets
        // findFragmentByTag see fragments from those commits instead of adding a second one under
        // the same tag.
        getChildFragmentManager().executePendingTransactions();

        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        // After recreation the fields are null while the child manager may already hold the tagged
        // fragments. Recovering them here means the hide calls cover them and ensureTabFragment
        // does not add duplicates.
        restoreTabFragments();
        if (glucoseFragment != null) tx.hide(glucoseFragment);
        if (bloodPressureFragment != null) tx.hide(bloodPressureFragment);
        if (uricAcidFragment != null) tx.hide(uricAcidFragment);
        if (exerciseFragment != null) tx.hide(exerciseFragment);
        if (dietFragment != null) tx.hide(dietFragment);
        if (weightFragment != null) tx.hide(weightFragment);
        if (medicationFragment != null) tx.hide(medicationFragment);

        Fragment target = ensureTabFragment(tab, tx);
        if (target != null) tx.show(target);
        // The commit is asynchronous and still goes through after state has been saved, instead of
        // throwing. That switch may then be missing if the state is later restored.
        tx.commitAllowingStateLoss();
    }

    public final void scrollToSelectedTab() {
        if (selectedTab != null && binding != null) {
            // Defers selectTab for the stored tab to the next main-thread pass, after the current
            // lifecycle callback finishes. Whether it redoes any work is decided by selectTab's
            // own guard.
            binding.rootLayout.post(() -> {
                selectTab(selectedTab);
            });
        }
    }

    /**
     * Returns the content fragment for the tab, adding it to the transaction on first use.
     */
    public final Fragment ensureTabFragment(String tab, @NonNull FragmentTransaction tx) {
        // Each fragment is tagged with its tab key, which is what restoreTabFragments later
        // searches for. The add is only queued on the caller's transaction, so the caller must
        // commit it.
        if (tab == null) return null;
        switch (tab) {
            case "glucose": {
                if (glucoseFragment == null) {
                    glucoseFragment = new GlucoseSubDataFragment();
                    tx.add(R.id.fl_home_content, glucoseFragment, "glucose");
                }
                return glucoseFragment;
            }
            case "blood_pressure": {
                if (bloodPressureFragment == null) {
                    bloodPressureFragment = new BloodPressureContentFragment();
                    tx.add(R.id.fl_home_content, bloodPressureFragment, "blood_pressure");
                }
                return bloodPressureFragment;
            }
            case "uric_acid": {
                if (uricAcidFragment == null) {
                    uricAcidFragment = new UricAcidContentFragment();
                    tx.add(R.id.fl_home_content, uricAcidFragment, "uric_acid");
                }
                return uricAcidFragment;
            }
            case "exercise": {
                if (exerciseFragment == null) {
                    exerciseFragment = new ExerciseContentFragment();
                    tx.add(R.id.fl_home_content, exerciseFragment, "exercise");
                }
                return exerciseFragment;
            }
            case "diet": {
                if (dietFragment == null) {
                    dietFragment = new DietContentFragment();
                    tx.add(R.id.fl_home_content, dietFragment, "diet");
                }
                return dietFragment;
            }
            case "weight": {
                if (weightFragment == null) {
                    weightFragment = new WeightContentFragment();
                    tx.add(R.id.fl_home_content, weightFragment, "weight");
                }
                return weightFragment;
            }
            case "medication": {
                if (medicationFragment == null) {
                    medicationFragment = new MedicationContentFragment();
                    tx.add(R.id.fl_home_content, medicationFragment, "medication");
                }
                return medicationFragment;
            }
            default:
                return null;
        }
    }

    /**
     * A null tab opens the glucose input. Any key not listed here also falls to the default
     * glucose form.
     */
    public final void openQuickInput(String tab) {
        if (tab == null) {
            tab = "glucose";
        }
        // Date and time come from the device clock in the default locale, for example "2024-05-01"
        // and "09:30", and are passed as the input form's initial values.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        BaseFragment<?> fragment;
        try {
            fragment = switch (tab) {
                case "weight" -> WeightInputFragment.newInstance(date, time, null);
                case "diet" -> DietInputFragment.newInstance(date, time, null, null);
                case "blood_pressure" -> BloodPressureInputFragment.newInstance(date, time);
                case "uric_acid" -> UricAcidInputFragment.newInstance(date, time);
                case "medication" -> MedicationInputFragment.newInstance(date, time, null);
                case "exercise" -> ExerciseInputFragment.newInstance(date, time);
                default -> GlucoseInputSimpleFragment.newInstance(date, time, null);
            };
        } catch (Throwable ex) {
            try {
                Log.e("HomeFragment", "Quick input construct failed for tab=" + tab, ex);
            } catch (Throwable ignored) {
            }
            return;
        }
        // Uses the activity's manager, not the child manager. Home is hidden and the input is
        // added to fl_content on the back stack, so popping it reverses both steps and shows home
        // again.
        FragmentTransaction tx = requireActivity().getSupportFragmentManager().beginTransaction();
        tx.hide(this);
        tx.add(R.id.fl_content, fragment, "quick_input");
        tx.addToBackStack(null);
        tx.commit();
    }

    /**
     * Looks up tab fragments already added to the child FragmentManager by their tags.
     */
    public final void restoreTabFragments() {
        // Only null fields are looked up, so a fragment already held in a field is never replaced
        // by a tag lookup.
        if (glucoseFragment == null)
            glucoseFragment = getChildFragmentManager().findFragmentByTag("glucose");
        if (bloodPressureFragment == null)
            bloodPressureFragment = getChildFragmentManager().findFragmentByTag("blood_pressure");
        if (uricAcidFragment == null)
            uricAcidFragment = getChildFragmentManager().findFragmentByTag("uric_acid");
        if (exerciseFragment == null)
            exerciseFragment = getChildFragmentManager().findFragmentByTag("exercise");
        if (dietFragment == null)
            dietFragment = getChildFragmentManager().findFragmentByTag("diet");
        if (weightFragment == null)
            weightFragment = getChildFragmentManager().findFragmentByTag("weight");
        if (medicationFragment == null)
            medicationFragment = getChildFragmentManager().findFragmentByTag("medication");
    }

    public final void preloadFragments(int fromIndex) {
        // The chain stops once the fragment is detached, its view is gone or the child manager is
        // destroyed, since any of these can happen during the delays.
        if (!isAdded() || getView() == null || getChildFragmentManager().isDestroyed()) {
            return;
        }
        restoreTabFragments();
        String[] preloadOrder = {"blood_pressure", "uric_acid", "exercise", "diet", "weight", "medication"};
        // Each call adds at most one missing fragment and returns; tabs that already exist are
        // skipped within the same call. Example: from index 1, "uric_acid" is added hidden, then
        // "exercise" about 400 ms later, and so on through "medication". The call with index 6
        // finds nothing left and ends.
        for (int i = fromIndex; i < preloadOrder.length; i++) {
            String tab = preloadOrder[i];
            Fragment existing = switch (tab) {
                case "glucose" -> glucoseFragment;
                case "blood_pressure" -> bloodPressureFragment;
                case "uric_acid" -> uricAcidFragment;
                case "exercise" -> exerciseFragment;
                case "diet" -> dietFragment;
                case "weight" -> weightFragment;
                case "medication" -> medicationFragment;
                default -> null;
            };
            if (existing == null) {
                final int nextIndex = i + 1;
                try {
                    FragmentTransaction tx = getChildFragmentManager().beginTransaction();
                    Fragment f = ensureTabFragment(tab, tx);
                    if (f != null) {
                        // The new fragment is hidden in the same transaction, so preloading builds
                        // it without covering the tab the user has selected.
                        tx.hide(f);
                        tx.commitAllowingStateLoss();
                    }
                } catch (Throwable ex) {
                    try {
                        Log.e("HomeFragment", "preload content fragment failed: " + tab, ex);
                    } catch (Throwable ignored) {
                    }
                }
                // A failed preload is logged and the chain still moves to the next index, unless
                // the view has been destroyed in the meantime.
                if (binding == null) return;
                binding.rootLayout.postDelayed(() -> preloadFragments(nextIndex), 400);
                return;
            }
        }
    }

    public final void updateMemberPromo() {
        if (binding == null) return;
        var memberManager = MemberManager.getInstance();
        // Either full membership or a trial hides the banner. Otherwise it is shown and its title
        // and subtitle are reset from string resources each time.
        boolean isMember = memberManager.isMember() || memberManager.isTrial();
        if (isMember) {
            binding.memberPromoBanner.setVisibility(View.GONE);
        } else {
            binding.memberPromoBanner.setVisibility(View.VISIBLE);
            binding.tvMemberPromoTitle.setText(R.string.member_open_now);
            binding.tvMemberPromoSubtitle.setText(R.string.member_promo_subtitle);
        }
    }

    public final void bindMetricText(@NonNull TextView textView, @Nullable String latestValueText, @Nullable String recordedAt) {
        int hintColor = ContextCompat.getColor(requireContext(), R.color.palette_fixed_card_hint);
        // With no latest value, the card shows the first-record prompt. With a value, it is shown
        // with the relative time, or alone when the time is missing or cannot be parsed.
        if (latestValueText == null) {
            textView.setText(R.string.home_metric_first_record);
            textView.setTextColor(hintColor);
            return;
        }
        String relativeDate = formatRelativeDate(recordedAt);
        textView.setText(relativeDate == null
                ? getString(R.string.home_metric_diff_format, latestValueText)
                : getString(R.string.home_metric_diff_time_format, relativeDate, latestValueText));
        textView.setTextColor(hintColor);
    }

    public final void bindMetricDelta(@NonNull TextView textView, @Nullable Double diff, @Nullable String lastRecordedAt) {
        int hintColor = ContextCompat.getColor(requireContext(), R.color.palette_fixed_card_hint);
        // A null diff means there is no earlier record to compare with. The sign is applied by
        // hand to the absolute value: for example -2.5 becomes "-2.5" and 3.0 becomes "+3".
        if (diff == null) {
            textView.setText(R.string.home_metric_first_record);
            textView.setTextColor(hintColor);
            return;
        }

        double d = diff;
        String diffAbs = formatNumber(Math.abs(d));
        String relativeDate = formatRelativeDate(lastRecordedAt);

        // The no-change text is chosen only when the absolute value formats to exactly "0", which
        // means the diff is an exact whole zero.
        if (diffAbs.equals("0")) {
            textView.setText(relativeDate == null
                    ? getString(R.string.home_metric_no_change)
                    : getString(R.string.home_metric_no_change_time, relativeDate));
        } else if (d > 0) {
            textView.setText(relativeDate == null
                    ? getString(R.string.home_metric_diff_format, "+" + diffAbs)
                    : getString(R.string.home_metric_diff_time_format, relativeDate, "+" + diffAbs));
        } else {
            textView.setText(relativeDate == null
                    ? getString(R.string.home_metric_diff_format, "-" + diffAbs)
                    : getString(R.string.home_metric_diff_time_format, relativeDate, "-" + diffAbs));
        }
        textView.setTextColor(hintColor);
    }

    @Nullable
    public final String formatRelativeDate(@Nullable String lastRecordedAt) {
        // Expects "yyyy-MM-dd HH:mm:ss" in US locale. Parse errors fall into the catch and return
        // null, so callers drop the time part.
        if (lastRecordedAt == null || lastRecordedAt.isEmpty()) return null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date recorded = inputFormat.parse(lastRecordedAt);
            if (recorded == null) return null;

            long diffMs = System.currentTimeMillis() - recorded.getTime();
            // A future timestamp counts as zero elapsed. Whole days come from integer division:
            // for example, 30 hours ago gives 1 and shows "yesterday", 3 days gives the days-ago
            // string with 3, and under 24 hours gives the recorded HH:mm.
            if (diffMs < 0) diffMs = 0;
            long diffDays = diffMs / (1000L * 60 * 60 * 24);

            if (diffDays < 1) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return timeFormat.format(recorded);
            } else if (diffDays < 2) {
                return getString(R.string.relative_yesterday);
            } else if (diffDays < 7) {
                return getString(R.string.relative_days_ago, diffDays);
            } else {
                // For 7 days or more, the year is dropped when it matches the current calendar
                // year and kept otherwise.
                Calendar cal = Calendar.getInstance();
                Calendar recordedCal = Calendar.getInstance();
                recordedCal.setTime(recorded);
                boolean sameYear = cal.get(Calendar.YEAR) == recordedCal.get(Calendar.YEAR);
                SimpleDateFormat dateFormat = sameYear
                        ? new SimpleDateFormat("M月d日", Locale.getDefault())
                        : new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
                return dateFormat.format(recorded);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatNumber(double value) {
        // Whole finite values drop the fraction, so 3.0 gives "3". Other values are rounded to one
        // decimal in US locale, so 2.46 gives "2.5" with a dot whatever the device locale.
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    public static String formatCount(int count) {
        // Counts of 1000 and above are shown in thousands through formatNumber: 1000 gives "1k",
        // 1500 gives "1.5k", 1234 gives "1.2k". Smaller counts are printed as they are.
        if (count >= 1000) {
            return formatNumber(count / 1000.0) + "k";
        }
        return String.valueOf(count);
    }

    public static void setTextWithSuffix(@NonNull TextView textView, @Nullable String number, @Nullable String unit) {
        String numStr = number;
        String unitStr = unit == null ? "" : unit;
        // A null or empty number shows only the unit, or nothing when both are missing.
        if (numStr == null || numStr.isEmpty()) {
            textView.setText(unitStr);
            return;
        }
        String full = numStr + " " + unitStr;
        SpannableString span = new SpannableString(full);
        // The unit starts after the number and one space. For "72.5" and "kg", the span covers
        // positions 5 to 7 at 70% size. With an empty unit, unitStart equals the length and no
        // span is set.
        int unitStart = numStr.length() + 1;
        if (unitStart < full.length()) {
            span.setSpan(new RelativeSizeSpan(0.7f), unitStart, full.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    public final void updateManageTip() {
        if (binding == null) return;
        PrefsManager prefs = PrefsManager.getInstance(requireContext());
        // The tip shows unless the "manage_tip_visible" preference is set to false. Alpha is reset
        // to 1 each time it is shown.
        boolean tipVisible = prefs.preferences.getBoolean("manage_tip_visible", true);
        if (!tipVisible) {
            binding.manageTip.setVisibility(View.GONE);
            return;
        }
        binding.manageTip.setAlpha(1f);
        binding.manageTip.setVisibility(View.VISIBLE);
        int visibleCount = prefs.getVisibleCount();
        // Hidden cards are the size of TAB_ORDER minus the visible count. For example, 7 entries
        // with 5 visible give "5 shown, 2 hidden" through the format string, and 0 hidden selects
        // the all-shown text.
        int hiddenCount = PrefsManager.TAB_ORDER.size() - prefs.getVisibleCount();
        if (hiddenCount > 0) {
            binding.tvManageTipText.setText(getString(R.string.home_manage_tip_format, visibleCount, hiddenCount));
        } else {
            binding.tvManageTipText.setText(R.string.home_manage_tip_all_shown);
        }
    }
}
