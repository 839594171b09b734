/*
 * Shows style categories in a RecyclerView, each row binding a CategoryItem's image resource and
 * name into the category_item layout. Tapping a row's image records its position, redraws the list
 * and opens ChooseFrameActivity with the category name as the "name" extra.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Caches the two views, looked up once per inflated row, so binding does not search the layout
     * again.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView imageView;

        public CategoryViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.name);
            this.imageView = view.findViewById(R.id.imgView);
        }
    }

    Context context;
    List<CategoryItem> items = new ArrayList<>();
    int selectedPosition = -1;

    /**
     * Keeps the caller's list itself, so later changes to it appear after a notify call.
     */
    public CategoryAdapter(List<CategoryItem> models, Context context) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);

        // Return a new holder instance
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only CategoryViewHolder instances.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.imageView.setImageResource(items.get(position).imageRes);
        viewHolder.nameText.setText(items.get(position).name);
        // The listener captures the bound position, so the name sent is that of the item this row
        // showed when it was last bound.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                Intent intent = new Intent(v.getContext(), ChooseFrameActivity.class);
                intent.putExtra("name", items.get(position).name);
                v.getContext().startActivity(intent);
            }
        });
    }
}
