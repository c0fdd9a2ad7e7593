/*
 * One row of the loops list: a play icon, the loop title and an action badge, whose look and
 * behaviour follow an access level derived from a stored preference, a billing flag and the row
 * position. Tapping the icon, title or row plays the loop file through one static MediaPlayer
 * shared by all rows, then notifies the hosting Context, which must implement LoopActionListener.
 * Tapping the badge records the loop in LoopsActivity and asks the listener for the free, ad or
 * pro path. The static playingLoopName makes the last played loop's row show an animated icon when
 * rows are rebuilt.
 */
package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevex.realpianoteacher.activities.LoopsActivity;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

@SuppressLint("ViewConstructor")
public class LoopItemView extends RelativeLayout {

    /**
     * Default tier; the constructor always overwrites it.
     */
    AccessLevel accessLevel = AccessLevel.free;
    /**
     * Shared by all rows: the title of the loop last started from a play tap, compared with each
     * new row's title to show the animation, and cleared when a badge is tapped.
     */
    static String playingLoopName = "";
    static AnimationDrawable playingAnimation;
    /**
     * One player for every row, so starting a loop stops whatever another row was playing.
     */
    public static MediaPlayer player;
    LoopActionListener listener;

    /**
     * Construct an associated LoopItemView instance
     *
     * @param context Context to use
     * @param item    the Item which holds loop data
     * @param pos     position in the loops list
     */
    public LoopItemView(final Context context, final ListItem item, int pos) {
        super(context);

        // The hosting Context must implement LoopActionListener; any other Context makes this cast
        // throw ClassCastException.
        listener = (LoopActionListener) context;

        if (hasFullAccess(context)) {
            this.accessLevel = AccessLevel.free;
        } else {
            // Without full access the tier comes from the position: multiples of 3 or 5 need an
            // ad, other multiples of 7 need pro. Example: 0, 3, 5 and 21 give watchAd; 7 and 14
            // give pro; 1, 2 and 4 stay free.
            if (pos % 3 == 0 || pos % 5 == 0) {
                this.accessLevel = AccessLevel.watchAd;
            } else if (pos % 7 == 0) {
                this.accessLevel = AccessLevel.pro;
            } else {
                this.accessLevel = AccessLevel.free;
            }

            // The download entry is never locked, whatever its position.
            if (item.getTitle().contains(context.getString(R.string.download_loops))) {
                this.accessLevel = AccessLevel.free;
            }
        }

        // get selectable background
        if (Build.VERSION.SDK_INT >= 11) {
            TypedValue out = new TypedValue();
            // The theme's selectableItemBackground supplies touch feedback; below SDK 11 the row
            // keeps no background.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, out, true);
            setBackgroundResource(out.resourceId);
        }

        setPadding(20, 0, 0, 19);

        // play image
        ImageView image = new ImageView(context);
        // This id lets the title's RIGHT_OF rule below place the title beside the image.
        image.setId(1);
        if (playingLoopName.equals(item.getTitle())) {
            image.setBackgroundResource(R.drawable.playing);
            playingAnimation = (AnimationDrawable) image.getBackground();
            // Stopping before starting makes the animation run afresh even if it was already
            // running.
            playingAnimation.stop();
            playingAnimation.start();
        } else {
            image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_play_white));
        }
        image.setOnClickListener(v -> onPlayClicked(item, context, v));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(image, layoutParams);


        // Text
        TextView tv = new TextView(context);
        tv.setOnClickListener(v -> onTitleClicked(item, context, v));
        // Title and row taps run the same steps as the play icon; only the badge has a different
        // handler.
        setOnClickListener(v -> onRowClicked(item, context, v));
        setAdaptiveTextSize(tv, context);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.DEFAULT, 0);
        tv.setText(item.getTitle());

        RelativeLayout.LayoutParams topLeftParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLeftParams.addRule(RelativeLayout.RIGHT_OF, 1);
        topLeftParams.setMargins(20, 10, 0, 0);

        final TextView textNext = new TextView(context);
        textNext.setOnClickListener(v -> onSelectClicked(item, context, v));
        textNext.setTextSize(20);
        textNext.setTextColor(Color.WHITE);
        textNext.setTypeface(Typeface.DEFAULT, 1);

        if (accessLevel == AccessLevel.watchAd) {
            textNext.setBackgroundResource(R.drawable.video);
        } else if (accessLevel == AccessLevel.pro) {
            // Pro rows show a coin on both sides of the Pro label.
            textNext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_one, 0, R.drawable.coin_one, 0);
            textNext.setBackgroundResource(R.drawable.play_bg);
            textNext.setText("Pro");
        } else {
            textNext.setText(context.getResources().getString(R.string.select));
            textNext.setBackgroundResource(R.drawable.play_bg);
        }
        textNext.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        playParams.setMargins(10, 0, 30, 0);

        addView(tv, topLeftParams);
        addView(textNext, playParams);
    }

    /**
     * Full access means the value stored under the "sini" key equals the compared literal or
     * BillingManager.proUnlocked is set; either one makes every row free.
     */
    private boolean hasFullAccess(final Context context) {
        PrefsStore store = new PrefsStore(context, "besiPreferences", Preferences.getStoreKey(context), true);
        return store.getString("sini").equals("daabi") || BillingManager.proUnlocked;
    }

    /**
     * Ignores the placeholder row whose title contains the no_result string, routes the download
     * entry to the listener, and otherwise plays the loop whose file name equals the title, then
     * notifies the listener. onTitleClicked and onRowClicked repeat exactly these steps.
     */
    private void onPlayClicked(ListItem item, Context context, View v) {
        if (item.getTitle().contains(context.getString(R.string.no_result))) {
            return;
        }

        if (item.getTitle().contains(context.getString(R.string.download_loops))) {
            listener.onDownloadRequested();
            return;
        }

        playingLoopName = item.getTitle();
        // Loop files are looked up at the loops directory plus "/loops/" plus the title, so a
        // row's title must be the file name.
        LoopsActivity.loopPath = LessonAudioDownloader.getLoopsDirectory(context) + "/loops/" + playingLoopName;
        this.playLoop(LoopsActivity.loopPath);
        ((LoopActionListener) context).onLoopSelected();
    }

    private void onTitleClicked(ListItem item, Context context, View v) {
        if (item.getTitle().contains(context.getString(R.string.no_result))) {
            return;
        }

        if (item.getTitle().contains(context.getString(R.string.download_loops))) {
            listener.onDownloadRequested();
            return;
        }
        playingLoopName = item.getTitle();
        LoopsActivity.loopPath = LessonAudioDownloader.getLoopsDirectory(context) + "/loops/" + playingLoopName;
        this.playLoop(LoopsActivity.loopPath);
        ((LoopActionListener) context).onLoopSelected();
    }

    // Cell has been clicked
    private void onRowClicked(ListItem item, Context context, View v) {
        if (item.getTitle().contains(context.getString(R.string.no_result))) {
            return;
        }

        if (item.getTitle().contains(context.getString(R.string.download_loops))) {
            listener.onDownloadRequested();
            return;
        }
        playingLoopName = item.getTitle();
        LoopsActivity.loopPath = LessonAudioDownloader.getLoopsDirectory(context) + "/loops/" + playingLoopName;
        this.playLoop(LoopsActivity.loopPath);
        ((LoopActionListener) context).onLoopSelected();
    }

    // item has been selected
    private void onSelectClicked(ListItem item, Context context, View v) {
        if (item.getTitle().contains(context.getString(R.string.no_result))) {
            return;
        }

        if (item.getTitle().contains(context.getString(R.string.download_loops))) {
            listener.onDownloadRequested();
            return;
        }

        // Clearing the name keeps rows rebuilt later from showing the playing animation, though
        // this call does not stop the player itself.
        playingLoopName = "";
        // The chosen loop's name and path go into LoopsActivity statics before any listener call,
        // so the listener's handlers can read them.
        LoopsActivity.loopName = item.getTitle();
        LoopsActivity.loopPath = LessonAudioDownloader.getLoopsDirectory(context) + "/loops/" + LoopsActivity.loopName;

        // The pro tier opens the upgrade dialog instead of calling the listener; watchAd and free
        // each call their own listener method.
        if (accessLevel == AccessLevel.pro) {
            showProDialog(context);
        } else if (accessLevel == AccessLevel.watchAd) {
            listener.onWatchAdRequested();
        } else {
            listener.onFreeLoopRequested();
        }
    }

    // play the selected loop
    private void playLoop(String loopPath) {
        // Reuses the shared player: stop can throw in states where stopping is not allowed, which
        // is logged and ignored, and reset returns the player to idle so a new data source can be
        // set.
        try {
            if (player != null) {
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.reset();
            }

            if (player == null) {
                player = new MediaPlayer();
            }

            // looping media player
            File file = new File(loopPath);
            // If the file is missing nothing more happens, but a player that was running has
            // already been stopped and reset.
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);

                FileDescriptor fd = inputStream.getFD();
                if (fd == null) {
                    return;
                }
                try {
                    player.setDataSource(fd);
                    // Volume comes from LoopsActivity.loopVolume for both channels, and looping is
                    // set before prepare and start.
                    player.setVolume(LoopsActivity.loopVolume, LoopsActivity.loopVolume);
                    player.setLooping(true);
                    player.prepare();

                    player.start();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Estimates the diagonal in inches as the hypotenuse of width and height, each in pixels
     * divided by density times 160. Example: 1080 by 1920 pixels at density 3 gives 2.25 by 4.0
     * inches, about 4.59 diagonal, so 19 sp; failures fall back to 17 sp.
     */
    private void setAdaptiveTextSize(TextView tv, Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            double x = dm.widthPixels / (double) (dm.density * 160);
            double y = dm.heightPixels / (double) (dm.density * 160);
            double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            if (screenInches > 8) { // for larger screen, use 23sp
                tv.setTextSize(23);
            } else if (screenInches > 6) { // for screen larger than 6 inches but less than 8 inches, use 21sp
                tv.setTextSize(21);
            } else if (screenInches > 4) { // for screen larger than 4 inches but less than 6 inches, use 19sp
                tv.setTextSize(19);
            } else { // for smaller screen (less than 4 inches), use default presets
                tv.setTextSize(17);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv.setTextSize(17);
        }
    }

    /**
     * From SDK 11 on the dialog uses the white dialog theme. The positive button opens the Store
     * activity; the negative button's handler is empty, so it only closes the dialog.
     */
    private void showProDialog(final Context context) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 11)
            builder = new AlertDialog.Builder(context, R.style.WhiteDialogTheme);
        else
            builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.remove_ads));
        builder.setMessage(context.getResources().getString(R.string.get_pro_unlock_msg));

        builder.setPositiveButton(context.getResources().getString(R.string.go_pro),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(context, Store.class);
                        context.startActivity(i);
                    }
                });

        builder.setNegativeButton(context.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    /**
     * The tier decides the badge's look and which path onSelectClicked takes.
     */
    enum AccessLevel {
        free, watchAd, pro;
    }

    /**
     * Implemented by the Context hosting the rows: onLoopSelected follows a play tap,
     * onDownloadRequested follows any tap on the download entry, and the other two follow badge
     * taps by tier.
     */
    public interface LoopActionListener {
        void onLoopSelected();
        void onDownloadRequested();
        void onFreeLoopRequested();
        void onWatchAdRequested();
    }

}
