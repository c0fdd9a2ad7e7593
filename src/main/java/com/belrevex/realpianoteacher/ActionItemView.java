/*
 * Builds one horizontal row of an action or instrument list: an optional icon, then a column with
 * a title above a grey bold subtitle. The title is matched against the delete, rename, upload and
 * share strings to pick an icon. A subtitle containing a double space replaces that icon with an
 * instrument icon set through InstrumentView. Text sizes grow with the screen diagonal estimated
 * from display metrics, and all views are built once in the constructor.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevex.realpianoteacher.utils.InstrumentView;

public class ActionItemView extends LinearLayout {

    Resources resources;

    public ActionItemView(Context context, ListItem item) {
        super(context);

        resources = context.getResources();
        setOrientation(LinearLayout.HORIZONTAL);
        // Padding and margins here are raw pixels, so their on-screen size varies with screen
        // density.
        setPadding(20, 0, 0, 19);

        LinearLayout.LayoutParams layout;
        // A double space in the subtitle marks an instrument row, which gets a fixed 200 by 200
        // pixel icon box and a wider right margin; other rows let the icon keep its own size.
        if (item.getSubtitle() != null && item.getSubtitle().contains("  ")) {
            layout = new LinearLayout.LayoutParams(200, 200);
            layout.setMargins(10, 0, 70, 0);
        } else {
            layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layout.setMargins(10, 0, 20, 0);
        }

        // image
        ImageView image = new ImageView(context);

        try {
            if (item.getSubtitle() != null) {
                Integer.parseInt(item.getSubtitle());
            }
        } catch (NumberFormatException e) {
            //No problem, this is not a number
        }

        //bind a proper icon for this item
        if (item.getTitle().contains(resources.getString(R.string.delete))) {
            // Checks run in order and the first match wins, so a title holding both the delete and
            // share strings gets the discard icon; a title matching none leaves the image empty
            // unless the instrument step below sets one.
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_discard));
        } else if (item.getTitle().contains(resources.getString(R.string.rename))) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_edit_dark));
        } else if (item.getTitle().contains(resources.getString(R.string.upload_party))) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_upload_dark));
        } else if (item.getTitle().contains(resources.getString(R.string.share))) {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_share));
        }

        String instrument = null;
        // get the actual instrument string
        if (item.getSubtitle() != null && item.getSubtitle().contains("  ")) {
            // Only the text before the first double space is kept; then the virtual label is
            // removed, or failing that the real label, never both, and String.replace drops every
            // occurrence of it.
            instrument = item.getSubtitle().substring(0, item.getSubtitle().indexOf("  "));
            if (instrument.contains(getResources().getString(R.string.virtual))) {
                instrument = instrument.replace(getResources().getString(R.string.virtual), "");
            } else if (instrument.contains(getResources().getString(R.string.real))) {
                instrument = instrument.replace(getResources().getString(R.string.real), "");
            }

            //and finally set the proper icon
            InstrumentView.setInstrumentIcon(instrument, image, context, null);
        }

        // Rows without a subtitle get no icon column, so their text starts right at the left
        // padding.
        if (item.getSubtitle() != null) {
            addView(image, layout);
        }

        // Text
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setGravity(Gravity.BOTTOM);

        TextView tv = new TextView(context);
        // Both size helpers use the same thresholds, and the title is 6 sp larger than the
        // subtitle at every level, the exception fallback included.
        setTitleTextSize(tv, context);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.DEFAULT, 0);
        tv.setText(item.getTitle());
        layout2.addView(tv);

        tv = new TextView(context);
        setSubtitleTextSize(tv, context);
        if (item.getSubtitle() != null) {
            tv.setText(item.getSubtitle());
        }
        tv.setTextColor(Color.parseColor("#808080"));
        tv.setTypeface(Typeface.DEFAULT, 1);
        layout2.addView(tv);

        addView(layout2, textParam);
    }

    /**
     * Estimates the diagonal in inches as the hypotenuse of width and height, each in pixels
     * divided by density times 160. Example: 1080 by 1920 pixels at density 3 gives 2.25 by 4.0
     * inches, a diagonal of about 4.59, so the title gets 22 sp.
     */
    private void setTitleTextSize(TextView tv, Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            double x = dm.widthPixels / (double) (dm.density * 160);
            double y = dm.heightPixels / (double) (dm.density * 160);
            double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            if (screenInches > 8) { // for larger screen, use 26sp
                tv.setTextSize(26);
            } else if (screenInches > 6) { // for screen larger than 6 inches but less than 8 inches, use 24sp
                tv.setTextSize(24);
            } else if (screenInches > 4) { // for screen larger than 4 inches but less than 6 inches, use 22sp
                tv.setTextSize(22);
            } else { // for smaller screen (less than 4 inches), use default presets
                tv.setTextSize(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv.setTextSize(20);
        }
    }

    /**
     * Same diagonal estimate, mapped to 20, 18, 16 or 14 sp; the 4.59 inch example above gives 16
     * sp.
     */
    private void setSubtitleTextSize(TextView tv, Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            double x = dm.widthPixels / (double) (dm.density * 160);
            double y = dm.heightPixels / (double) (dm.density * 160);
            double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            if (screenInches > 8) { // for larger screen, use 20sp
                tv.setTextSize(20);
            } else if (screenInches > 6) { // for screen larger than 6 inches but less than 8 inches, use 18sp
                tv.setTextSize(18);
            } else if (screenInches > 4) { // for screen larger than 4 inches but less than 6 inches, use 16sp
                tv.setTextSize(16);
            } else { // for smaller screen (less than 4 inches), use default presets
                tv.setTextSize(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv.setTextSize(14);
        }
    }

}
