/*
 * Serves rows by position from the list passed in, which is stored as given rather than copied,
 * using each position as the item id.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Binds every ListItem to a ListItemView.
 */
public class ItemAdapter extends BaseAdapter {

    private Context context;
    private List<ListItem> items;

    public ItemAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListItem listSongItem = items.get(i);
        // The recycled view argument is ignored, so a new row is built on every call.
        return new ListItemView(context, listSongItem);
    }
}
