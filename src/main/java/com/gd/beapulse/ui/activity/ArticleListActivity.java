/*
 * Shows every article from the repository in a vertical list and opens the detail page for a
 * tapped item. onCreate creates the repository, wires the back button and item clicks, and
 * attaches the adapter. It then asks the repository for all articles, and its callback hands the
 * list to the adapter.
 */
package com.gd.beapulse.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.base.BaseThemedActivity;

import unnamed.ArticleRepository;
import unnamed.SearchResultAdapter;

public class ArticleListActivity extends BaseThemedActivity {

    public static final int DEFAULT_FLAG = 0;

    public SearchResultAdapter adapter;
    public ArticleRepository viewModel;

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);

        viewModel = new ArticleRepository(getApplication());

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        RecyclerView rv = findViewById(R.id.rvArticleList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter();
        adapter.setOnItemClickListener((article, pos) -> {
            Intent intent = ArticleDetailActivity.createIntent(this, article);
            startActivity(intent);
        });
        rv.setAdapter(adapter);

        // The result goes through runOnUiThread because adapter updates touch views, which must
        // happen on the main thread, whichever thread delivers the callback.
        viewModel.getAllArticles(articles -> runOnUiThread(() -> adapter.setItems(articles)));
    }
}
