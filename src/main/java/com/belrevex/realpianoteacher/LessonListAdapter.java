/*
 * Adapts a list of ListItem to an Android list, building an ActionItemView for each row. Each
 * row's position also serves as its item id.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class LessonListAdapter extends BaseAdapter {
	private Context context;
	private List<ListItem> lessons;
	
	public LessonListAdapter(Context ctx,List<ListItem> lessons) {
		this.context = ctx;
		this.lessons = lessons;
	}

	@Override
	public int getCount() {
		return this.lessons.size();
	}

	@Override
	public Object getItem(int id) {
		return this.lessons.get(id);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * convertView is never reused, so every call builds a new view, even for a recycled row.
	 */
	@Override
	public View getView(int i, View convertView, ViewGroup arg2) {	
		final ListItem tmpLesson = this.lessons.get(i);	
		
		return new ActionItemView(this.context,tmpLesson);
	}

}
