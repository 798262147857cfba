/*
 * Shows health articles: a featured card on top, a list of the remaining recommended articles and
 * a "view all" button. setupView wires the adapter and click handlers, submits two tasks to the
 * repository's instance executor and its shared static executor, and registers a network-change
 * callback that onDestroy unregisters. updateRecommendedSection rebuilds both sections from the
 * articles field, using findFeaturedArticle to choose the top card. openWechatLink opens a URL in
 * a specific app first and falls back to any handler.
 */
package com.gd.beapulse.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentHealthArticleBinding;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleClickListener;
import unnamed.ArticleNetworkCallback;
import unnamed.ArticleRefreshTask;
import unnamed.ArticleRepository;
import unnamed.ExecutorTask;
import unnamed.MultiRoleHandler;
import unnamed.SearchResultAdapter;
import unnamed.ToggleHandler;
import unnamed.BindingHolder;

public class HealthArticleFragment extends BaseFragment<FragmentHealthArticleBinding> {

    public SearchResultAdapter articleAdapter;
    /**
     * Starts as an empty list so the rendering and lookup methods can iterate it before any data
     * arrives.
     */
    public List<ArticleItem> articles = new java.util.ArrayList<>();
    public ArticleRepository articleRepository;
    public boolean isRefreshing;

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHealthArticleBinding.bind(inflater.inflate(R.layout.fragment_health_article, container, false));
    }

    @Override
    public final void setupView() {
        articleRepository = new ArticleRepository(requireActivity().getApplication());
        articleAdapter = new SearchResultAdapter();
        articleAdapter.itemClickListener = new ToggleHandler(3, this);

        binding.rvArticleList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvArticleList.setAdapter(articleAdapter);
        binding.rvArticleList.setNestedScrollingEnabled(false);

        binding.cardFeatured.setOnClickListener(new ArticleClickListener(this, 0));

        binding.ivSearch.setOnClickListener(new ArticleClickListener(this, 1));

        binding.btnViewAll.setOnClickListener(new ArticleClickListener(this, 2));

        isRefreshing = false;

        // The two tasks go to different executors: the first to this repository's own executor and
        // the second to the static one shared across instances.
        articleRepository.executor.execute(new ExecutorTask(articleRepository, new MultiRoleHandler(8, this), 0));

        ArticleRepository.sharedExecutor.execute(new ExecutorTask(articleRepository, new ArticleRefreshTask(12, this), 1));

        // 注册网络变化回调
        ConnectivityManager cm = requireContext().getSystemService(ConnectivityManager.class);
        // Returning here leaves networkCallback null, which is what makes onDestroy skip
        // unregistering.
        if (cm == null) return;
        networkCallback = new ArticleNetworkCallback(0, this);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        cm.registerNetworkCallback(request, networkCallback);
    }

    public ArticleNetworkCallback networkCallback;

    @Override
    public final void onResume() {
        super.onResume();
        // A fragment hidden through show/hide still gets onResume, so the status bar is styled
        // only while it is visible.
        if (!isHidden()) setupStatusBar();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 注销网络监听
        if (networkCallback != null) {
            try {
                // requireContext throws if the fragment is already detached; the catch covers that
                // along with unregister failures.
                ConnectivityManager cm =
                        requireContext().getSystemService(ConnectivityManager.class);
                if (cm != null) cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                try { Log.w("HealthArticleFragment", "注销网络回调失败", e); } catch (Throwable ignored) {}
            }
            // Cleared so that a second pass through this method does not try to unregister again.
            networkCallback = null;
        }
    }

    /** 根据推荐标记填充顶部大图区和列表区 */
    public final void updateRecommendedSection() {
        if (binding == null) return;

        // 过滤出 isRecommended 的文章
        List<ArticleItem> recommended = new java.util.ArrayList<>();
        for (ArticleItem a : articles) {
            if (a.isRecommended()) recommended.add(a);
        }
        // With no recommended articles the method returns before hiding the skeleton and loading
        // views, so those stay on screen.
        if (recommended.isEmpty()) return;

        if (binding != null) {
            binding.cardFeaturedSkeleton.setVisibility(View.GONE);
            binding.llLoading.setVisibility(View.GONE);
        }

        binding.llEmpty.setVisibility(View.GONE);

        // 找置顶文章
        ArticleItem featured = findFeaturedArticle();
        if (featured == null) return;

        // 根据图片类型加载
        if (featured.hasRemoteImage()) {
            Context ctx = binding.ivFeaturedCover.getContext();
            Glide.with(ctx)
                .load(featured.getBannerImageUrl())
                .placeholder(ArticleItem.getImageResForCategory(featured.getCategoryId()))
                .error(ArticleItem.getImageResForCategory(featured.getCategoryId()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(binding.ivFeaturedCover);
        } else {
            binding.ivFeaturedCover.setImageResource(featured.getImageRes());
        }
        binding.tvFeaturedTitle.setText(featured.getTitle());

        String summary = featured.getSummary();
        if (summary != null && !summary.isEmpty()) {
            binding.tvFeaturedSummary.setText(summary);
            binding.tvFeaturedSummary.setVisibility(View.VISIBLE);
        } else {
            binding.tvFeaturedSummary.setVisibility(View.GONE);
        }
        binding.cardFeatured.setVisibility(View.VISIBLE);

        // 列表区：排除置顶文章后的剩余
        List<ArticleItem> recommendedItems = new java.util.ArrayList<>();
        for (ArticleItem a : recommended) {
            // Skips both the same object and any other copy with the featured id. If articles 1, 2
            // and 3 are recommended and 2 is featured, the list gets 1 and 3.
            if (a != featured && a.getId() != featured.getId()) {
                recommendedItems.add(a);
            }
        }
        binding.rvArticleList.setVisibility(recommendedItems.isEmpty() ? View.GONE : View.VISIBLE);
        articleAdapter.setItems(recommendedItems);

        // Shown only when some articles are not recommended: 10 articles with 4 recommended shows
        // it, while 4 out of 4 hides it.
        binding.btnViewAll.setVisibility(articles.size() > recommended.size() ? View.VISIBLE : View.GONE);
    }

    /** 查找置顶文章，多篇时取日期最新的 */
    public final ArticleItem findFeaturedArticle() {
        ArticleItem best = null;
        for (ArticleItem a : articles) {
            if (a.isFeatured()) {
                if (best == null) { best = a; continue; }
                // Dates are compared as plain strings, so "newest" depends on a sortable date
                // format. A missing date counts as empty and loses to any dated article, and on a
                // tie the earlier article in the list is kept.
                String bestDate = best.getDate() != null ? best.getDate() : "";
                String aDate = a.getDate() != null ? a.getDate() : "";
                if (aDate.compareTo(bestDate) > 0) best = a;
            }
        }
        if (best != null) return best;
        // 回退到第一个推荐文章
        for (ArticleItem a : articles) {
            if (a.isRecommended()) return a;
        }
        // Final fallback is the first article, even if it is not recommended; null only when the
        // list is empty.
        return articles.isEmpty() ? null : articles.get(0);
    }

    public final void openWechatLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Restricting the intent to one package makes startActivity throw if that app is
            // missing, which sends control to the unrestricted retry below.
            intent.setPackage("com.tencent.mm");
            startActivity(intent);
        } catch (Exception e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e2) {
                // Reached only when no app at all can open the link.
                Toast.makeText(requireContext(), R.string.open_link_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
