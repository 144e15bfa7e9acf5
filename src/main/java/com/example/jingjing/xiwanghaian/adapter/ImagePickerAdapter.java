/*
 * Shows a grid of picked images and reports taps to a single listener. While room remains, an
 * extra add cell follows the images. images is a private copy swapped through setImages.
 * getItemCount and onBindViewHolder both read it, and the position equal to its size is the add
 * cell. The host reads the current choice back through getImages.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen images followed, while fewer than the maximum are chosen, by an add cell. A tap
 * reports the image position, or -1 for the add cell. Paths may be local files or server URLs.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private int maxImgCount;
    /**
     * Owned copy. Later changes to the caller's list do not reach the grid until setImages is
     * called again.
     */
    private ArrayList<ImageItem> images;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of images and refreshes the grid.
     */
    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    /**
     * A copy of the chosen images, without the add cell.
     */
    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    @Override
    public int getItemCount() {
        // For example, maxImgCount 9 with 3 images gives 4 items, the last being the add cell.
        // With 9 images there are 9 items and no add cell.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // The cell height is 80 dp in pixels. At density 3.0 that is 240 px, with padding 240 / 16
        // = 15 px on each side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        int padding = size / 16;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // final so the listener created for this bind captures this cell's value.
        final int clickPosition;
        // Matches the extra item that getItemCount adds only while the count is below the maximum.
        if (position == images.size()) {
            // Clearing keeps a pending load from a recycled cell's earlier image from replacing
            // the add icon.
            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.photo_1);
            clickPosition = -1;
        } else {
            Glide.with(context).load(images.get(position).path).placeholder(R.mipmap.blankpic)
                    .error(R.mipmap.blankpic).into(imageView);
            clickPosition = position;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
