/*
 * Supplies LoopItemView rows from the held list and passes each row its position, which the row
 * uses to choose between free, ad and pro access.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class LoopAdapter extends BaseAdapter {

    private Context context;
    private List<ListItem> items;

    public LoopAdapter(Context context, List<ListItem> items) {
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
        // A new row is built on every call, and the recycled view argument is ignored.
        return new LoopItemView(context, listSongItem, i);
    }
}
