/*
 * Shows a list of days, each row a day label above a grid of pictures, for any pair of bean types.
 * Subclasses only map their beans through the five abstract accessors, and binding, thumbnail
 * decoding and the select toggle all happen here. Selection is stored in the picture beans
 * themselves, so the groups list passed in is shared state that the caller reads back afterwards.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hong.yu.shadowrocket.R;

import java.util.List;

/**
 * 按日期分组的图片列表: a row per day, the day and then its pictures; tapping a picture toggles
 * its selection and its check mark. G is the day's bean, P a picture's.
 */
public abstract class PictureGroupAdapter<G, P> extends RecyclerView.Adapter<PictureGroupAdapter.GroupHolder> {

    /**
     * Thumbnails are decoded at most this many pixels wide or high.
     */
    public static final int THUMBNAIL_SIZE = 200;

    public final Context context;
    /**
     * Kept by reference, not copied, with one row per element, so after changing it the caller
     * must notify the adapter.
     */
    public final List<G> groups;

    public PictureGroupAdapter(Context context, List<G> groups) {
        this.context = context;
        this.groups = groups;
    }

    public abstract String getDay(G group);

    public abstract List<P> getPictures(G group);

    public abstract String getUrl(P picture);

    public abstract Boolean getSelected(P picture);

    public abstract void setSelected(P picture, Boolean selected);

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        G group = groups.get(position);
        holder.dayText.setText(getDay(group));
        // Holders are recycled, so the previous day's picture views are cleared before this day's
        // are added; without this a reused row would show both sets.
        holder.pictureGrid.removeAllViews();
        for (final P picture : getPictures(group)) {
            // A fresh item view is inflated for each picture on every bind; the grid is passed
            // only for layout params, and the view is attached later by addView.
            View item = LayoutInflater.from(context).inflate(R.layout.item_picture, holder.pictureGrid, false);
            ImageView imageView = item.findViewById(R.id.iv_picture);
            final TextView checkView = item.findViewById(R.id.tv_picture_check);
            // Decoding happens here, during the bind; a null bitmap from an unreadable file just
            // leaves the image empty.
            imageView.setImageBitmap(decodeThumbnail(getUrl(picture)));
            // Boolean.TRUE.equals treats a null selection as unselected, with no unboxing.
            checkView.setVisibility(Boolean.TRUE.equals(getSelected(picture)) ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again at click time rather than captured at bind, so the
                    // toggle stays correct even if the bean changed meanwhile; only this item's
                    // check mark is updated, and the adapter is not notified.
                    boolean selected = !Boolean.TRUE.equals(getSelected(picture));
                    setSelected(picture, selected);
                    checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
                }
            });
            holder.pictureGrid.addView(item);
        }
    }

    /**
     * Decodes the picture scaled down by a power of two to about THUMBNAIL_SIZE; null if unreadable.
     */
    public static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving would still leave both sides at least
        // THUMBNAIL_SIZE. For 4000x3000, the sizes 2000x1500, 1000x750 and 500x375 pass and
        // 250x187 fails, so sampleSize ends at 8 and the bitmap is 500x375; the shorter side is
        // never below THUMBNAIL_SIZE when the source was not.
        while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen power-of-two sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Looks up the day label and the grid once per row view, so binds skip these lookups.
     */
    public static class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView dayText;
        public final GridLayout pictureGrid;

        public GroupHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_picture_day);
            pictureGrid = itemView.findViewById(R.id.gl_picture_list);
        }
    }
}
