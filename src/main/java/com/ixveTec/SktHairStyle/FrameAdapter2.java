/*
 * Binds ResourceItem drawables into frames_item_vertical cells and passes the tapped item to an
 * optional listener. The cell whose index equals selectedPosition gets the selected drawable as
 * its foreground. Nothing in the class changes selectedPosition, so the owner sets it and rebinds
 * the affected cells.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one style category's stickers (hair, beard, caps …). Unlike the other adapters, the
 * highlighted cell comes from its own selectedPosition field.
 */
final class FrameAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public interface OnFrameClickListener{
        void onItemClick(ResourceItem item);
    }

    /**
     * Positions start at 0, so -1 highlights no cell.
     */
    int selectedPosition = -1;
    /**
     * May stay null; taps are then ignored.
     */
    OnFrameClickListener listener;
    List<ResourceItem> items = new ArrayList<>();

    public FrameAdapter2(List<ResourceItem> items, final Context context) {

        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_item_vertical, parent, false);
        return new FrameHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        FrameHolder frameHolder = ((FrameHolder) holder);
        // value is used as a drawable resource id.
        frameHolder.imageView.setImageResource(items.get(position).value);

        // The click reports the position captured when this holder was last bound.
        frameHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(null != listener){
                    listener.onItemClick(items.get(position));
                }
            }
        });

        // The else branch is needed because holders are recycled; without it, a reused view would
        // keep the highlight from an earlier position.
        if(selectedPosition == position){
            frameHolder.imageView.setForeground(context.getResources().getDrawable(R.drawable.selected));
        }else{
            frameHolder.imageView.setForeground(null);
        }

        frameHolder.imageView.setSelected(true);

    }

    public final class FrameHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public FrameHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.imgView);

        }
    }
}
