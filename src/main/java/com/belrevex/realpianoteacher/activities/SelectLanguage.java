package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrevex.realpianoteacher.R;

/**
 * The speech language of the lessons. The choice is stored as "prefLanguage", from which the
 * unlock screen sets its language flags, picks the narration folder and the downloader, and the
 * lesson screens follow those flags.
 */
public class SelectLanguage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_language);
		ListView list = (ListView) findViewById(R.id.languages);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
				getResources().getStringArray(R.array.language_names)));
		String current = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(this));
		list.setItemChecked(MainMenuActivity.LANGUAGES.indexOf(current), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PreferenceManager.getDefaultSharedPreferences(SelectLanguage.this).edit()
						.putString("prefLanguage", MainMenuActivity.LANGUAGES.get(position)).apply();
				finish();
			}
		});
	}
}
