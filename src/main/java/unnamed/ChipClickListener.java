/*
 * Holds the chip and its category, so each chip's own listener reports which chip was tapped. The
 * search screen is reached through owner.target, which must be a SearchActivity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.gd.beapulse.ui.activity.SearchActivity;

/**
 * A category chip added from the loaded categories; kind 1: the search screen (the owner's target)
 * shows that category's articles.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final ResultConsumer owner;
    public final int category;
    public final TextView chip;
    public final int kind;

    public ChipClickListener(ResultConsumer owner, int category, TextView chip, int kind) {
        this.owner = owner;
        this.category = category;
        this.chip = chip;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Only the default branch exists, so every kind behaves as kind 1.
            default:
                ((SearchActivity) owner.target).onCategorySelected(chip, category);
                break;
        }
    }
}
