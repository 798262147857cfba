/*
 * Collects the views of the article screen into final fields, so code that uses the screen reaches
 * them through one object. inflate builds fragment_health_article with no parent and delegates to
 * bind. bind resolves each id in turn with ViewInsetsHelper.findRequiredView, breaks out at the
 * first null and passes that id's resource name to BindingErrors.fail. The root is cast to
 * LinearLayout only after every lookup has passed.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * View binding for the layout resource {@code fragment_health_article.xml}.
 */
public final class FragmentHealthArticleBinding implements BindingHolder {

  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it.
   */
  public final LinearLayout root;

  public final LinearLayout btnViewAll;

  public final FrameLayout cardFeatured;

  public final FrameLayout cardFeaturedSkeleton;

  public final ImageView ivFeaturedCover;

  public final ImageView ivSearch;

  public final LinearLayout llEmpty;

  public final LinearLayout llLoading;

  public final RecyclerView rvArticleList;

  /**
   * A plain View, so bind casts nothing for this id.
   */
  public final View statusBarSpacer;

  public final TextView tvFeaturedSummary;

  public final TextView tvFeaturedTitle;

  /**
   * Assigns each argument with no null check. bind invokes it only after all lookups have
   * succeeded.
   */
  public FragmentHealthArticleBinding(LinearLayout root,
      LinearLayout btnViewAll, FrameLayout cardFeatured,
      FrameLayout cardFeaturedSkeleton, ImageView ivFeaturedCover,
      ImageView ivSearch, LinearLayout llEmpty, LinearLayout llLoading,
      RecyclerView rvArticleList, View statusBarSpacer,
      TextView tvFeaturedSummary, TextView tvFeaturedTitle) {
    this.root = root;
    this.btnViewAll = btnViewAll;
    this.cardFeatured = cardFeatured;
    this.cardFeaturedSkeleton = cardFeaturedSkeleton;
    this.ivFeaturedCover = ivFeaturedCover;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.rvArticleList = rvArticleList;
    this.statusBarSpacer = statusBarSpacer;
    this.tvFeaturedSummary = tvFeaturedSummary;
    this.tvFeaturedTitle = tvFeaturedTitle;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates detached from any parent; the caller attaches getRoot() itself.
   */
  public static FragmentHealthArticleBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_health_article, null, false));
  }

  /**
   * Each id is stored in id before its lookup, so a break leaves id naming the missing view. For
   * example, if btnViewAll and cardFeatured resolve but cardFeaturedSkeleton does not, the message
   * names cardFeaturedSkeleton and the later ids are never looked up.
   */
  public static FragmentHealthArticleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnViewAll;
      LinearLayout btnViewAll = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.cardFeatured;
      FrameLayout cardFeatured = (FrameLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (cardFeatured == null) {
        break missingId;
      }

      id = R.id.cardFeaturedSkeleton;
      FrameLayout cardFeaturedSkeleton = (FrameLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (cardFeaturedSkeleton == null) {
        break missingId;
      }

      // headerContainer is looked up and null-checked but not kept, so the layout must still
      // contain it.
      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivFeaturedCover;
      ImageView ivFeaturedCover = (ImageView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (ivFeaturedCover == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.rvArticleList;
      RecyclerView rvArticleList = (RecyclerView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (rvArticleList == null) {
        break missingId;
      }

      // scrollView is also not stored, but it is cast, so the layout must provide this id as a
      // NestedScrollView or a subclass.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findRequiredView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvFeaturedSummary;
      TextView tvFeaturedSummary = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvFeaturedSummary == null) {
        break missingId;
      }

      id = R.id.tvFeaturedTitle;
      TextView tvFeaturedTitle = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvFeaturedTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a wrong root class shows up as
      // ClassCastException rather than as a missing id.
      return new FragmentHealthArticleBinding((LinearLayout) rootView, btnViewAll, cardFeatured,
          cardFeaturedSkeleton, ivFeaturedCover, ivSearch, llEmpty, llLoading, rvArticleList,
          statusBarSpacer, tvFeaturedSummary, tvFeaturedTitle);
    }
    // Reached only through a break; converts the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null.
    return null;
  }
}
