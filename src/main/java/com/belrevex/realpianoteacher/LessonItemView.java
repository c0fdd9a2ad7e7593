/*
 * Builds one lesson row: a star image on the left, then a column with the bold lesson title above
 * a line pairing the grey subtitle on the left with a badge on the right. The subtitle, a lesson
 * label, decides both the star count and the badge, by its exact text and by its length.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LessonItemView extends LinearLayout {

    public LessonItemView(Context context, ListItem item) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(0, 0, 0, 19);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.setMargins(10, 0, 10, 0);

        // image
        ImageView image = new ImageView(context);

        // Three stars for "Lesson 9" or any subtitle longer than 8 characters: "Lesson 10" (9
        // characters) gets three, "Lesson 3" (8 characters) gets two.
        if (item.getSubtitle().equals("Lesson 9") || item.getSubtitle().length() > 8) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
        } else {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
        }


        if (item.getSubtitle() != null) {
            addView(image, layout);
        }

        // Text
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setGravity(Gravity.BOTTOM);

        TextView tv = new TextView(context);
        tv.setTextSize(20);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.DEFAULT, 1);
        tv.setText(item.getTitle());

        layout2.addView(tv);

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tv = new TextView(context);
        tv.setTextSize(17);
        tv.setText(item.getSubtitle());
        tv.setTextColor(Color.parseColor("#808080"));
        tv.setTypeface(Typeface.DEFAULT, 1);

        RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These rules pin the subtitle to the top left of the relative layout, while the badge's
        // own rules put it at the top right, so both share one line.
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topRightParams.setMargins(10, 20, 10, 0);

        RelativeLayout relativeLayout = new RelativeLayout(context);

        final TextView textNext = new TextView(context);
        textNext.setTextSize(23);
        textNext.setTextColor(Color.WHITE);
        textNext.setTypeface(Typeface.DEFAULT, 1);

        // Subtitles longer than 8 characters other than "Lesson 10", such as "Lesson 12", get the
        // must_learn background with no text; all others, including "Lesson 9" and "Lesson 10",
        // show the piano_songs_title_one string on play_bg.
        if (item.getSubtitle().length() > 8 && !item.getSubtitle().equals("Lesson 10")) {
            textNext.setBackgroundResource(R.drawable.must_learn);
        } else {
            textNext.setText(context.getResources().getString(R.string.piano_songs_title_one));
            textNext.setBackgroundResource(R.drawable.play_bg);
        }
        textNext.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        playParams.setMargins(10, 0, 10, 0);

        relativeLayout.addView(tv, topRightParams);
        relativeLayout.addView(textNext, playParams);


        //adding the relative layout under the lesson name
        layout2.addView(relativeLayout, rp);

        addView(layout2, textParam);
    }

}
