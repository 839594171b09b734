/*
 * Binds ResourceItem drawables into filters_item cells and reports a tap as the item plus its
 * adapter position. The highlighted cell comes from the static EditorActivity.selectedPosition,
 * which TextItemAdapter also reads. One index therefore drives the highlight in both lists, and
 * each list must be rebound to show a change.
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

final class HairStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public interface OnHairStyleClickListener{
        void onItemClick(ResourceItem item, int pos);
    }

    /**
     * Optional; taps do nothing while it is null.
     */
    OnHairStyleClickListener listener;
    List<ResourceItem> items = new ArrayList<>();

    public HairStyleAdapter(List<ResourceItem> items, final Context context) {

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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filters_item, parent, false);
        return new HairStyleHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        HairStyleHolder hairStyleHolder = ((HairStyleHolder) holder);
        // value is treated as a drawable resource id.
        hairStyleHolder.imageView.setImageResource(items.get(position).value);

        hairStyleHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(listener != null){
                    // The position passed on is the one captured at bind time.
                    listener.onItemClick(items.get(position), position);
                }
            }
        });

        // The static index is shared, so setting it to 2 highlights the third cell here and also
        // the third entry of any bound TextItemAdapter.
        if(EditorActivity.selectedPosition == position){
            hairStyleHolder.imageView.setForeground(context.getResources().getDrawable(R.drawable.selected));
        }else{
            // Cleared explicitly because a recycled holder may still carry a highlight from
            // another position.
            hairStyleHolder.imageView.setForeground(null);
        }

        hairStyleHolder.imageView.setSelected(true);

    }

    public final class HairStyleHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public HairStyleHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.imgView);

        }
    }
}
