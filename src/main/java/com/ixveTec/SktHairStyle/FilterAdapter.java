/*
 * Lists color filter swatches for the editor: position 0 is a plain "none" image, and every later
 * position is the filter image tinted with that item's color value. Taps go to an
 * OnFilterClickListener, and the highlighted swatch is whichever position equals
 * EditorActivity.selectedPosition.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

final class FilterAdapter extends RecyclerView.Adapter {

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public FilterViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imgView);
        }
    }

    Context context;
    List<ResourceItem> items = new ArrayList<>();
    /**
     * Null until a caller assigns it; while it is null, taps do nothing.
     */
    OnFilterClickListener listener;

    public FilterAdapter(List<ResourceItem> models, Context context) {
        this.items = models;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_item, parent, false);

        // Return a new holder instance
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // Item 0's value is never read; it stands for no filter.
        if (position == 0) {
            viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.none));
            // A recycled holder may still carry another swatch's tint.
            viewHolder.imageView.clearColorFilter();
        } else {
            viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.filterimage));
            // setColorFilter(int) tints the drawable with the item's color.
            viewHolder.imageView.setColorFilter(items.get(position).value);
        }
        // The bound position is captured, so the listener gets the index this row showed when it
        // was last bound.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFilterSelected(position);
                }
            }
        });

        // The adapter never changes EditorActivity.selectedPosition itself; a foreground drawable
        // marks the match, and clearing it to null keeps recycled rows from showing a stale mark.
        if (EditorActivity.selectedPosition == position) {
            viewHolder.imageView.setForeground(context.getResources().getDrawable(R.drawable.selected));
        } else {
            viewHolder.imageView.setForeground(null);
        }
        viewHolder.imageView.setSelected(true);
    }

    public interface OnFilterClickListener {
        void onFilterSelected(int position);
    }
}
