/*
 * Runs an article search screen with two entry points: free text sent to ArticleRepository on its
 * executor, and category chips that filter the in-memory articles list. onCreate wires the views,
 * builds an All chip plus one chip per category, and loads articles from the static repository
 * cache when it is non-empty and at most 5 minutes old, or on the shared executor otherwise.
 * selectedChip tracks the highlighted chip, articlesLoading stops a second load from being queued
 * while one is pending, and clearingText marks a text clear made by code. Each result path shows
 * exactly one of three panels: llIdle, llEmpty or rvSearchResult.
 */
package com.gd.beapulse.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.base.BaseThemedActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleRepository;
import unnamed.ArticlesLoadHandler;
import unnamed.CategoryCallback;
import unnamed.DispatchRunnable;
import unnamed.EditTextUtils;
import unnamed.ExecutorTask;
import unnamed.InputTextWatcher;
import unnamed.DispatchRunnable2;
import unnamed.MultiRoleHolder;
import unnamed.RefreshCallback;
import unnamed.ResultConsumer;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultCallback;
import unnamed.SearchScreenCallback;
import androidx.core.view.ViewCompat;

/**
 * Search screen with two modes:
 *   1. Free-text search over the articles
 *   2. Category chip quick filtering (Glucose / Blood Pressure / Uric)
 */
public class SearchActivity extends BaseThemedActivity {

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    /**
     * These view fields are set in onCreate and stay null before it runs.
     */
    public EditText etSearch;
    public ImageView ivClear;
    public View llIdle, llEmpty;
    public RecyclerView rvSearchResult;
    public LinearLayout llQuickChips;
    public SearchResultAdapter resultAdapter;
    public ArticleRepository repository;

    /**
     * The highlighted chip, or null when none is highlighted; every deselect path restores the
     * normal background, white text and normal typeface before setting it to null.
     */
    public TextView selectedChip;
    public TextView allChip;
    /**
     * Set to true just before a load is queued in refreshResults or onCategorySelected, and both
     * methods queue a load only while it is false.
     */
    public boolean articlesLoading;
    /**
     * True only during the setText("") call in onCategorySelected, so a text change made by code
     * can be told apart from typing.
     */
    public boolean clearingText;

    /**
     * The loaded articles, shared by the chip filter and the All view; whether it is empty decides
     * whether a chip tap or refresh must load first.
     */
    public final ArrayList<ArticleItem> articles = new ArrayList<>();
    /**
     * Parallel to CATEGORY_INDEXES: chip i shows CATEGORY_LABELS[i] and filters on
     * CATEGORY_INDEXES[i], so the second chip filters on category 1.
     */
    public static final int[] CATEGORY_LABELS = {
            R.string.category_glucose, R.string.category_bp, R.string.category_ua
    };
    /**
     * The chip loop runs to CATEGORY_LABELS.length and indexes this array with the same i, so both
     * arrays must keep the same length.
     */
    public static final int[] CATEGORY_INDEXES = {0, 1, 2};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // The repository is built from the Application object, not from this activity.
        repository = new ArticleRepository(getApplication());

        // Cache views
        etSearch = findViewById(R.id.etSearch);
        ivClear = findViewById(R.id.ivClear);
        llIdle = findViewById(R.id.llIdle);
        llEmpty = findViewById(R.id.llEmpty);
        rvSearchResult = findViewById(R.id.rvSearchResult);
        llQuickChips = findViewById(R.id.llQuickChips);
        TextView btnSearch = findViewById(R.id.btnSearch);

        // Back button
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // RecyclerView
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        // The same SearchScreenCallback type also handles window insets further down, each time
        // with this activity passed in.
        resultAdapter.itemClickListener = new SearchScreenCallback(this);
        rvSearchResult.setAdapter(resultAdapter);

        // Search button → click ke-1: execute search / klik ke-2: clear + tutup keyboard
        btnSearch.setOnClickListener(v -> {
            // The same button acts in two ways: with text present it searches, and with an empty
            // field it clears focus, hides the keyboard and falls back to the All view.
            String q = EditTextUtils.getText(etSearch);
            if (TextUtils.isEmpty(q)) {
                // Klik ke-2: teks kosong → clear, hilangkan fokus, tutup keyboard
                etSearch.setText("");
                etSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
                // Tampilkan chips default: All terseleksi
                refreshResults();
            } else {
                // Klik ke-1: tampilkan hasil pencarian
                performSearch();
            }
        });

        // Keyboard Done/Enter → langsung tampilkan hasil pencarian
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Every editor action, whatever its actionId, runs the search, and returning true
            // marks the event as handled.
            performSearch();
            return true;
        });

        // Clear button
        ivClear.setOnClickListener(v -> etSearch.setText(""));

        // Text changes in the search field
        etSearch.addTextChangedListener(new InputTextWatcher(3, this));

        // Title "Search" → focus input + tampilkan keyboard
        findViewById(R.id.llSearchField).setOnClickListener(v -> {
            // Focus is requested before showSoftInput, because the input method only opens for a
            // focused view.
            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etSearch, 0);
            }
        });

        // Window insets on root layout
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout), new SearchScreenCallback(this));

        // Dynamic quick filter chips
        allChip = createChip(getString(R.string.category_all));
        // The All chip passes -1, which matches every category, so it shows all loaded articles.
        allChip.setOnClickListener(v -> onCategorySelected(allChip, -1));
        // The All chip is added before the category chips, so it is always the first chip in the
        // row.
        llQuickChips.addView(allChip);

        for (int i = 0; i < CATEGORY_LABELS.length; i++) {
            final TextView chip = createChip(getString(CATEGORY_LABELS[i]));
            // Copying the category into a final local gives each chip's listener its own value for
            // that loop pass.
            final int cat = CATEGORY_INDEXES[i];
            chip.setOnClickListener(v -> onCategorySelected(chip, cat));
            llQuickChips.addView(chip);
        }

        // Load all articles (from memory cache if younger than 5 minutes, else async)
        ArticleRepository articleRepository = repository;
        // The same consumer receives the article list from either the cache path or the background
        // load.
        ResultConsumer loadedConsumer = new ResultConsumer(17, this);
        ArrayList<ArticleItem> cached;
        // Both static cache fields are read under the class lock. The cache counts only when it is
        // non-empty and no more than 300000 ms old: cached 299 s ago it is used, cached 301 s ago
        // the articles are loaded again.
        synchronized (ArticleRepository.class) {
            ArrayList<ArticleItem> cachedArticles = ArticleRepository.cachedArticles;
            cached = null;
            if (cachedArticles != null && !cachedArticles.isEmpty()
                    && System.currentTimeMillis() - ArticleRepository.cacheTimestamp <= 300000L) {
                cached = ArticleRepository.cachedArticles;
            }
        }
        if (cached != null) {
            // On a cache hit the consumer runs at once on this thread; on a miss it runs from the
            // task queued on the shared executor.
            loadedConsumer.accept(cached);
        } else {
            ArticleRepository.sharedExecutor.execute(new DispatchRunnable2(articleRepository, 3, loadedConsumer));
        }

        // Second background load on the repository's executor
        ArticleRepository secondRepository = repository;
        MultiRoleHolder loadCallback = new MultiRoleHolder(18, this);
        // This task runs on the repository's own executor whatever the cache check above decided.
        secondRepository.executor.execute(new ExecutorTask(secondRepository, loadCallback, 2));
    }

    /**
     * New chips use the same normal background, white text and normal typeface that deselection
     * restores, so a new chip looks unselected.
     */
    public final TextView createChip(String label) {
        TextView tv = new TextView(this);
        tv.setText(label);
        tv.setTextSize(13);
        tv.setPadding(dpToPx(14), dpToPx(7), dpToPx(14), dpToPx(7));
        tv.setClickable(true);
        tv.setFocusable(true);
        tv.setBackgroundResource(R.drawable.bg_chip_header_normal);
        tv.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
        tv.setTypeface(null, Typeface.NORMAL);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(dpToPx(10));
        tv.setLayoutParams(lp);

        return tv;
    }

    /**
     * An empty query falls back to the All view; any other query drops the chip highlight, hides
     * the keyboard and hands the text to the repository executor, with SearchResultCallback
     * receiving the results.
     */
    public final void performSearch() {
        String q = EditTextUtils.getText(etSearch);
        if (TextUtils.isEmpty(q)) {
            refreshResults();
            return;
        }

        // Reset chip selection — search overrides category filter
        if (selectedChip != null) {
            selectedChip.setBackgroundResource(R.drawable.bg_chip_header_normal);
            selectedChip.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
            selectedChip.setTypeface(null, Typeface.NORMAL);
            selectedChip = null;
        }

        // Keyboard ditutup saat search dijalankan
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }

        ArticleRepository articleRepository = repository;
        SearchResultCallback callback = new SearchResultCallback(15, this);
        // The task captures q as it was when the search began, so later typing does not change
        // this query.
        articleRepository.executor.execute(new DispatchRunnable(articleRepository, q, callback, 1));
    }

    /**
     * With no articles and no load pending, this only queues a load and returns; otherwise it
     * highlights All and shows every loaded article.
     */
    public final void refreshResults() {
        if (articles.isEmpty() && !articlesLoading) {
            // No cached data → load, then continue on callback
            RefreshCallback refreshCallback = new RefreshCallback(29, this);
            articlesLoading = true;
            ArticleRepository articleRepository = repository;
            ArticlesLoadHandler handler = new ArticlesLoadHandler(this, refreshCallback, 18, false);
            ArticleRepository.sharedExecutor.execute(new ExecutorTask(articleRepository, handler, 1));
            return;
        }

        // Set chip "All" sebagai terselect
        if (allChip != null) {
            selectChip(allChip);
        } else {
            // Reset chip terakhir dipilih ke visual default
            if (selectedChip != null) {
                selectedChip.setBackgroundResource(R.drawable.bg_chip_header_normal);
                selectedChip.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
                selectedChip.setTypeface(null, Typeface.NORMAL);
                selectedChip = null;
            }
        }
        // Articles can only be empty here while a load is pending, because the first branch
        // returns whenever they are empty and no load runs; the idle panel is shown and the
        // highlight removed so All is not marked while nothing is listed.
        if (articles.isEmpty()) {
            llIdle.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.GONE);
            if (selectedChip != null) {
                selectedChip.setBackgroundResource(R.drawable.bg_chip_header_normal);
                selectedChip.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
                selectedChip.setTypeface(null, Typeface.NORMAL);
                selectedChip = null;
            }
            return;
        }
        celebrateResults(articles);
    }

    /**
     * A category of -1 keeps every article; any other value keeps only articles with that category
     * id, so 1 keeps just the category-1 items.
     */
    public final void filterByCategory(int category) {
        ArrayList<ArticleItem> filtered = new ArrayList<>();
        for (ArticleItem a : articles) {
            if (category == -1 || a.getCategoryId() == category) {
                filtered.add(a);
            }
        }

        // No match shows the empty panel rather than the idle one, so the user can tell an empty
        // filter from the starting state.
        if (filtered.isEmpty()) {
            llIdle.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);
        } else {
            celebrateResults(filtered);
        }
    }

    /**
     * The previous chip is reset first, so at most one chip is ever highlighted.
     */
    public final void selectChip(TextView chip) {
        if (selectedChip != null) {
            selectedChip.setBackgroundResource(R.drawable.bg_chip_header_normal);
            selectedChip.setTextColor(ContextCompat.getColor(this, R.color.palette_text_white));
            selectedChip.setTypeface(null, Typeface.NORMAL);
            selectedChip = null;
        }
        chip.setBackgroundResource(R.drawable.bg_chip_header_selected);
        TypedValue primary = new TypedValue();
        // The text colour is resolved from the current theme's colorPrimary, so the highlight
        // follows the active colour scheme.
        getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        chip.setTextColor(primary.data);
        chip.setTypeface(null, Typeface.BOLD);
        selectedChip = chip;
    }

    /**
     * The field is cleared only when it holds text, and the clear icon is hidden at the same time,
     * so the chip filter replaces any typed query.
     */
    public final void onCategorySelected(TextView chip, int category) {
        // Clear text field visually + internally (trigger text watcher guard via flag)
        if (!TextUtils.isEmpty(etSearch.getText())) {
            clearingText = true;
            etSearch.setText("");
            clearingText = false;
            ivClear.setVisibility(View.GONE);
        }

        // Update chip visual immediately
        selectChip(chip);

        // Tutup keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }

        // Filter from cached data, loading it first when empty
        if (articles.isEmpty() && !articlesLoading) {
            // The chosen category goes into the callback so it stays tied to the load queued
            // below, since filtering cannot run until articles arrive.
            CategoryCallback categoryCallback = new CategoryCallback(this, category, 4);
            articlesLoading = true;
            ArticleRepository articleRepository = repository;
            ArticlesLoadHandler handler = new ArticlesLoadHandler(this, categoryCallback, 18, false);
            ArticleRepository.sharedExecutor.execute(new ExecutorTask(articleRepository, handler, 1));
            return;
        }
        filterByCategory(category);
    }

    /**
     * Shows the list panel, hides the other two and hands the list to the adapter;
     * filterByCategory and refreshResults both reach it only with a non-empty list.
     */
    public final void celebrateResults(List<ArticleItem> data) {
        llIdle.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.VISIBLE);
        resultAdapter.setItems(data);
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14 dp at density 2.625 is
        // 36.75, plus 0.5 gives 37.25, cast to 37.
        return (int) (dp * density + 0.5f);
    }
}
