/*
 * Shows CollectionItem entries as list rows with a bitmap and a title, and gives rows whose item
 * is in selectedItems a different background colour. Each row view is inflated once and then
 * reused, with a holder kept in the view tag to cache its two child views. The constructor keeps
 * the caller's lists rather than copies, so changes the caller makes to either list show up the
 * next time a row is bound.
 */
package com.ixveTec.SktHairStyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CollectionAdapter extends ArrayAdapter {

    private Context context;
    /**
     * Public and replaced by the constructor; the same list is also handed to ArrayAdapter as its
     * backing data.
     */
    public ArrayList<CollectionItem> items = new ArrayList<>();
    public ArrayList<CollectionItem> selectedItems = new ArrayList<>();

    private int layoutResId = R.layout.mycollectionitem;

    public CollectionAdapter(Context context, ArrayList<CollectionItem> items, ArrayList<CollectionItem> selectedItems) {

        super(context, R.layout.mycollectionitem, items);
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;

    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CollectionAdapter.CollectionItemHolder itemHolder;

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // children are looked up once; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);

            itemHolder = new CollectionItemHolder();
            itemHolder.titleView = convertView.findViewById(R.id.titleTV);
            itemHolder.imageView = convertView.findViewById(R.id.image);

            convertView.setTag(itemHolder);

        }else {
            itemHolder = (CollectionItemHolder) convertView.getTag();
        }

        CollectionItem item = items.get(position);

        itemHolder.imageView.setImageBitmap(item.bitmap);
        itemHolder.titleView.setText(item.title);

        // contains relies on equals, which CollectionItem does not override, so a row is
        // highlighted only when the same instance is in selectedItems; an equal-looking copy does
        // not count.
        if (selectedItems.contains(items.get(position))) {
            convertView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.list_item_selected_state));
        } else {
            convertView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.list_item_normal_state));
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static final class CollectionItemHolder {
        TextView titleView;
        ImageView imageView;
    }
}
