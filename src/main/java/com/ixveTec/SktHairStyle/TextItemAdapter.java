/*
 * Binds PathHolder names into frames_item_horizontal cells and reports taps as the item plus its
 * position. The highlight index is the static EditorActivity.selectedPosition, which
 * HairStyleAdapter also reads. Setting that one value therefore marks the matching position in
 * both lists once each list is rebound.
 */
package com.ixveTec.SktHairStyle;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists PathHolder names as text. The entry at EditorActivity.selectedPosition is drawn bold in
 * purple_500, and the rest are plain white.
 */
final class TextItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public interface OnTextItemClickListener{
        void onItemClick(PathHolder item, int pos);
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    OnTextItemClickListener listener;
    List<PathHolder> items = new ArrayList<>();

    public TextItemAdapter(List<PathHolder> items, final Context context) {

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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_item_horizontal, parent, false);
        return new TextItemHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        TextItemHolder textItemHolder = ((TextItemHolder) holder);
        // Each entry shows its PathHolder name field.
        textItemHolder.textView.setText(items.get(position).name);

        textItemHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(listener != null){
                    // The reported position is the one captured when the holder was bound, so it
                    // stays accurate only while the list is rebound after any change.
                    listener.onItemClick(items.get(position), position);
                }
            }
        });

        // For example, with selectedPosition 0 the first name is drawn bold in purple_500, and
        // every other name is white and regular.
        if(EditorActivity.selectedPosition == position){
            textItemHolder.textView.setTextColor(context.getResources().getColor(R.color.purple_500));
            textItemHolder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            textItemHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
            textItemHolder.textView.setTypeface(Typeface.DEFAULT);
        }

        textItemHolder.textView.setSelected(true);

    }

    public final class TextItemHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextItemHolder(View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.txtView);

        }
    }
}
