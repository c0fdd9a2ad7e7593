/*
 * Feeds a list with LessonItemView rows built from the held list of ListItems, using each item's
 * position as its id.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class LessonAdapter extends BaseAdapter {

    private Context context;
    private List<ListItem> items;

    public LessonAdapter(Context context, List<ListItem> items) {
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
        // A fresh LessonItemView is constructed on every call; the recycled view argument is never
        // reused.
        return new LessonItemView(context, listSongItem);
    }
}
