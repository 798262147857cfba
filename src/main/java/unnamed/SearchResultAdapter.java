/*
 * The constructor fixes which screen it serves. A non-null context means export mode, and
 * getItemCount, onCreateViewHolder and onBindViewHolder all branch on it, reading the activity's
 * exportedFiles list directly. In article mode the rows come from items. Both modes use one
 * anonymous ViewHolder and find views by id on every bind.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gd.beapulse.R;
import com.gd.beapulse.model.ArticleItem;
import com.gd.beapulse.ui.activity.ExportHistoryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for two screens: article rows (Articles tab, article list, search results), and,
 * when built with the export history screen, the exported files of that screen.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Tap on an article row. */
    public interface OnItemClickListener {
        void onItemClick(ArticleItem article, int position);
    }

    /**
     * setItems copies into this list, so later changes to the caller's list do not show until
     * setItems is called again.
     */
    public final List<ArticleItem> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Non-null only for the export history screen, and then always that activity, which the export
     * branches cast it to.
     */
    public final Context context;

    public SearchResultAdapter() {
        this.context = null;
    }

    public SearchResultAdapter(ExportHistoryActivity activity) {
        this.context = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null list clears the rows; notifyDataSetChanged redraws every row each time.
     */
    public void setItems(List<ArticleItem> articles) {
        items.clear();
        if (articles != null) {
            items.addAll(articles);
        }
        notifyDataSetChanged();
    }

    /** The export history's file list changed. */
    public void refresh() {
        // The adapter keeps no copy of exportedFiles, so the activity changes that list first and
        // then calls this.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (context != null) {
            return ((ExportHistoryActivity) context).exportedFiles.size();
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No view types are used; the layout depends only on the mode.
        int layout = context != null ? R.layout.item_export_file : R.layout.item_health_article;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (context != null) {
            File file = ((ExportHistoryActivity) context).exportedFiles.get(position);
            ((TextView) itemView.findViewById(R.id.tv_file_name)).setText(file.getName());
            ((TextView) itemView.findViewById(R.id.tv_file_info)).setText(
                    Formatter.formatFileSize(context, file.length()) + "  "
                            + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
            // Tapping a file row opens it through ExcelExport's intent; the share button and a
            // long press both go to ShareFileLongClickListener.
            itemView.setOnClickListener(v -> context.startActivity(ExcelExport.buildOpenFileIntent(context, file)));
            itemView.findViewById(R.id.btn_share).setOnClickListener(v -> new ShareFileLongClickListener(this, file).onLongClick(v));
            itemView.setOnLongClickListener(new ShareFileLongClickListener(this, file));
            return;
        }
        ArticleItem article = items.get(position);
        ((TextView) itemView.findViewById(R.id.tvTitle)).setText(article.getTitle());
        ((TextView) itemView.findViewById(R.id.tvSummary)).setText(article.getSummary());
        ImageView cover = itemView.findViewById(R.id.ivCover);
        if (article.hasRemoteImage()) {
            // The category image serves as both placeholder and error image, so a failed download
            // still shows a picture.
            Glide.with(cover).load(article.getBannerImageUrl())
                    .placeholder(ArticleItem.getImageResForCategory(article.getCategoryId()))
                    .error(ArticleItem.getImageResForCategory(article.getCategoryId()))
                    .centerCrop()
                    .into(cover);
        } else {
            cover.setImageResource(article.getImageRes());
        }
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time, because the row may have moved since it was
                // bound; RecyclerView gives NO_POSITION while a row is being removed.
                itemClickListener.onItemClick(article, holder.getBindingAdapterPosition());
            }
        });
    }
}
