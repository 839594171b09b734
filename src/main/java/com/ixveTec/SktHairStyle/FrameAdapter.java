/*
 * Shows the frames of one category as images from drawable resource ids. Tapping a frame records
 * its position, redraws the list and opens FrameActivity with the frame's resource id, the
 * category from ChooseFrameActivity.selectedCategory and the position.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

final class FrameAdapter extends RecyclerView.Adapter {

    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public FrameViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imgView);
        }
    }

    Context context;
    /**
     * Each item's value is a drawable resource id, used both for display and as the "image" extra.
     */
    List<ResourceItem> items = new ArrayList<>();
    int selectedPosition = -1;

    public FrameAdapter(List<ResourceItem> models, Context context) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_frames_item, parent, false);

        // Return a new holder instance
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameViewHolder viewHolder = (FrameViewHolder) holder;
        viewHolder.imageView.setImageResource(items.get(position).value);
        // The position is captured, so the extras describe the item this row showed when it was
        // last bound.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                Intent intent = new Intent(v.getContext(), FrameActivity.class);
                intent.putExtra("image", items.get(position).value);
                intent.putExtra("category", ChooseFrameActivity.selectedCategory);
                // The position is sent as a String, so the receiver must read it with
                // getStringExtra, not as an int.
                intent.putExtra("position", String.valueOf(position));
                v.getContext().startActivity(intent);
            }
        });
    }
}
