/*
 * Feeds a list of ListItem objects to an AdapterView, building one InstrumentView per row from the
 * item at that position.
 */
package com.belrevex.realpianoteacher.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevex.realpianoteacher.ListItem;

import java.util.List;

public class RecordingListAdapter extends BaseAdapter {
    private List<ListItem> items;
    private Context context;

    /**
     * The test flag is not stored. The list is kept by reference, so changes to it appear once the
     * view refreshes.
     */
    public RecordingListAdapter(Context ctx, List<ListItem> list, boolean test) {
        context = ctx;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = items.get(position);
        // convertView is ignored, so every call builds a fresh view.
        InstrumentView iv = new InstrumentView(context, item);
        return iv;

    }
}
