/*
 * Builds one selectable row for an instrument list: a white horizontal LinearLayout holding a
 * vertical column with an icon above a bold title. The constructor reads two preference stores to
 * decide whether premium entries are unlocked. It then sizes the title text and margins from an
 * estimated screen diagonal and marks the row with a check when its title matches the saved
 * instrument. Finally it calls the static setInstrumentIcon to pick the icon and possibly a VIP
 * badge. The static fields unlocked and isVip are shared by every instance and by static callers,
 * so the most recent constructor decides what setInstrumentIcon treats as unlocked.
 */
package com.belrevex.realpianoteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.PrefsStore;
import com.belrevex.realpianoteacher.ListItem;

/**
 * Each instance is a self-contained row whose children are all created in code, with no layout
 * inflation.
 */
public class InstrumentView extends LinearLayout {

    /**
     * Static, so there is one value for the whole process: unlocked is overwritten by each
     * constructor, and isVip is reset and recomputed on every setInstrumentIcon call, holding only
     * the last icon's result. Both are false until first written.
     */
    static boolean unlocked , isVip;
    /**
     * Default SharedPreferences for the context; here it is read only for the mainMenuUnlock flag.
     */
    SharedPreferences prefs;
    /**
     * Separate named store opened with a key from Preferences.getStoreKey; here it is read only
     * for the "sini" entry.
     */
    PrefsStore defaultPrefs;

    /**
     * The ListItem title is both the text shown and the value compared against the saved selection
     * and the instrument names. Its subtitle is consulted only by the non-play-row text size
     * branch on small screens, and this constructor always passes play-row true.
     */
    public InstrumentView(Context context , ListItem aListItem) {
        super(context);

        defaultPrefs = new PrefsStore(context
                , "besiPreferences", Preferences.getStoreKey(context), true);

        prefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Either source is enough to unlock: the stored "sini" entry equal to the fixed literal,
        // or mainMenuUnlock set to true in default preferences, which reads as false when absent.
        // The result goes into the static field, so it also decides the outcome of later static
        // setInstrumentIcon calls made from elsewhere.
        if(defaultPrefs.getString("sini").equals("daabi") || prefs.getBoolean("mainMenuUnlock" , false))
            unlocked = true;
        else
            unlocked = false;


        // The bottom padding of 19 px spaces consecutive rows. The white background is only a
        // fallback, because on API 11 and later it is replaced just below.
        this.setOrientation(HORIZONTAL);
        this.setPadding(0, 0, 0, 19);
        this.setBackgroundColor(Color.WHITE);

        // On API 11 and later, the white background is swapped for the theme's
        // selectableItemBackground so the row shows pressed feedback. Calling resolveAttribute
        // with resolveRefs true yields the drawable resource id that setBackgroundResource needs.
        if (Build.VERSION.SDK_INT >= 11) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            this.setBackgroundResource(outValue.resourceId);
        }


        // lp places the inner column inside this row with a 1 px horizontal margin; the margin is
        // set a few lines below, before lp is used in addView.
        LinearLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // Bottom gravity pushes the icon and title toward the bottom of the column when the column
        // is taller than its content.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setGravity(Gravity.BOTTOM);
        linearLayout.setBackgroundColor(Color.WHITE);
        lp.setMargins(1, 0, 1, 0);

        TextView instrumentTxtView = new TextView(context);
        // Passing isPlayRow true selects the smaller sizes: 19sp above an 8 inch diagonal, 15sp
        // above 6 or above 4 inches, 14sp otherwise, and 15sp if measuring fails.
        applyTextSize(instrumentTxtView, true, aListItem);
        instrumentTxtView.setTextColor(Color.BLACK);
        // The 40 px bottom padding, larger than the 15 px top, leaves space under the title.
        instrumentTxtView.setPadding(2, 15, 2, 40);
        instrumentTxtView.setText(aListItem.getTitle());
        instrumentTxtView.setTypeface(Typeface.DEFAULT_BOLD);

        // Marks the currently chosen instrument with a check at the right end; the comparison is
        // an exact, case-sensitive string match.
        if(isSelected(context , aListItem.getTitle()))
            instrumentTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.check, 0);

        ImageView instrumentIcon = new ImageView(context);
        // This call must come after the check is set. If the instrument is premium and not
        // unlocked, setInstrumentIcon replaces the right-hand drawable with the VIP badge, because
        // setCompoundDrawablesWithIntrinsicBounds sets all four positions at once. The name passed
        // is the text view's text, which equals the item's title.
        setInstrumentIcon(instrumentTxtView.getText().toString() , instrumentIcon
                , context , instrumentTxtView);

        // These params ask for the icon to be centered horizontally and pinned to the top, with a
        // 15 px top margin.
        RelativeLayout.LayoutParams aParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        aParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        aParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

        aParam.setMargins(0, 15, 0, 0);

        LinearLayout.LayoutParams bParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // The title sits at the bottom of its slot; its margins come from applyMargins on the next
        // step.
        bParam.gravity = Gravity.BOTTOM;

        // With isPlayRow true this sets margins of 15,13,15,0 px, except on diagonals above 4 and
        // up to 6 inches, which get 30,13,30,0.
        applyMargins(bParam,true);

        // The order of the addView calls fixes the vertical order: icon first, title below it.
        linearLayout.addView(instrumentIcon, aParam);
        linearLayout.addView(instrumentTxtView, bParam);

        // The column gets the same theme pressed-state background as the row, so both layers
        // respond to touches.
        if (Build.VERSION.SDK_INT >= 11) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            linearLayout.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation takes pixels, so 100f means 100 px whatever the density; the method
            // exists only from API 21, hence the guard.
            linearLayout.setElevation(100.0f);
        }

        // lp carries the 1 px side margins onto the column inside this row.
        this.addView(linearLayout, lp);

    }

  /**
   * Maps an instrument display name to its icon by comparing it in turn against localized string
   * resources. The first match wins, and a name that matches none falls back to the acoustic piano
   * icon. Several names reuse another instrument's drawable, and a few branches accept two or
   * three names at once. Besides setting the icon, the method flags premium entries in the static
   * isVip and, when a text view is given, shows a VIP badge on its right. instrumentTxtView may be
   * null to set only the icon.
   */
  static public void setInstrumentIcon(String instrumentName , ImageView instrumentIcon
          , Context context , TextView instrumentTxtView) {
      // Every branch, including the final else, assigns this, so it is always defined before the
      // drawable lookup.
      int resourceID;

      // Reset first because the field is static and would otherwise keep the previous call's
      // result for a name that is not premium.
      isVip = false;

      // Matching uses the strings of the current resource configuration, so the caller must pass
      // the name as those resources render it. Each comparison fetches its string anew, so a name
      // near the end of the chain costs one lookup per earlier branch.
      if (instrumentName.equals(context.getResources()
              .getString(R.string.acoustic_piano)))
          resourceID = R.drawable.acoustic_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.yamaha))) {
          // Premium entries set isVip inside their own braced branch; within a branch, the order
          // of the two assignments makes no difference.
          isVip = true;
          resourceID = R.drawable.yamaha;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.concert)))
          resourceID = R.drawable.concert_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.honkey)))
          resourceID = R.drawable.honky_tonk;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.electric))) {
          isVip = true;
          resourceID = R.drawable.electric_piano;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bright))){
          resourceID = R.drawable.bright_electric_piano;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.harpa)))
          resourceID = R.drawable.harpsichord;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.clavinet)))
          resourceID = R.drawable.clavinet;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.celesta)))
          resourceID = R.drawable.celesta;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.glock)))
          resourceID = R.drawable.glockenspiel;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.music_box)))
          resourceID = R.drawable.musicbox;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.vibraphone)))
          resourceID = R.drawable.vibraphone;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.marimba))) {
          isVip = true;
          resourceID = R.drawable.marimba;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.xylophone)))
          resourceID = R.drawable.xylophone;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.tulubar))) {
          isVip = true;
          resourceID = R.drawable.tulubar_bell;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.santur)))
          resourceID = R.drawable.santur;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.organ_full)))
      {
          resourceID = R.drawable.organ;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.organ_classic)))
          resourceID = R.drawable.organ_classic;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.organ_premium)))
      {
          resourceID = R.drawable.organ_premium;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.church_organ)))
          resourceID = R.drawable.church_organ;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.reed_organ)))
      {
          resourceID = R.drawable.reed_organ;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.accordian))) {
          isVip = true;
          resourceID = R.drawable.accordion;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.harmonica))) {
          isVip = true;
          resourceID = R.drawable.harmonica;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bandoneon)))
          resourceID = R.drawable.bandoneon;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.nylon)))
            resourceID = R.drawable.nylon_string_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.steel)))
          resourceID = R.drawable.steel_string_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.jazz))) {
          resourceID = R.drawable.jazz_guitar;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.clean)))
            resourceID = R.drawable.clean_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.muted))) {
          resourceID = R.drawable.muted_guitar;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.overdrive)))
            resourceID = R.drawable.overdrive_guitar;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.distortion)))
            resourceID = R.drawable.distortion_guitar;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.guitar_harm)))
            resourceID = R.drawable.guitar_harmonics;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.acoustic_bass)))
      {
          // Acoustic bass is premium, while the slap_one entry below reuses the same drawable
          // without the premium flag.
          resourceID = R.drawable.acoustic_bass;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.fingered_bass)))
            resourceID = R.drawable.distortion_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.picked)))
          resourceID = R.drawable.steel_string_guitar;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.freetless)))
            resourceID = R.drawable.guitar_harmonics;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.slap_one)))
          resourceID = R.drawable.acoustic_bass;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.slap_two)))
            resourceID = R.drawable.guitar_harmonics;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.synth_bass_one)))
          resourceID = R.drawable.overdrive_guitar;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.synth__bass_two)))
            resourceID = R.drawable.tremolo_strings;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.violin))) {
            // Violin is premium; the neighbouring viola and contrabass entries are not.
            resourceID = R.drawable.violin;
            isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.viola)))
            resourceID = R.drawable.viola;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.cello)))
      {
          resourceID = R.drawable.cello;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.contrabass)))
            resourceID = R.drawable.contrabass;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.tremolo)))
          resourceID = R.drawable.tremolo_strings;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.pizz)))
          resourceID = R.drawable.nylon_string_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.harp)))
      {
          // Harp is premium, unlike the tremolo and pizz entries just above it.
          resourceID = R.drawable.harp;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.timpani)))
            resourceID = R.drawable.timpani;
      else
        if (instrumentName.equals(context.getResources()
                .getString(R.string.striings)))
            resourceID = R.drawable.guitar_harmonics;
      else
        if (instrumentName.equals(context.getResources()
              .getString(R.string.slow_str)))
            resourceID = R.drawable.distortion_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.synth_one)))
          resourceID = R.drawable.guitar_harmonics;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.synth_two)))
            resourceID = R.drawable.clean_guitar;
      else if
          (instrumentName.equals(context.getResources()
              .getString(R.string.choir)))
      resourceID = R.drawable.concert_piano;
      else if
          (instrumentName.equals(context.getResources()
                .getString(R.string.voice)))
        resourceID = R.drawable.bright_electric_piano;
      else
        if (instrumentName.equals(context.getResources()
              .getString(R.string.synth_voice)))
            resourceID = R.drawable.organ_premium;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.orch)))
          resourceID = R.drawable.reed_organ;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.trumpet))) {
            // Trumpet and trombone are premium; tuba, muted trumpet and french horn that follow
            // are not.
            resourceID = R.drawable.trumpet;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.trombone))) {
          resourceID = R.drawable.trombone;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.tuba)))
          resourceID = R.drawable.tuba;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.muted_trump)))
          resourceID = R.drawable.muted_trumpet;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.french_horn)))
            resourceID = R.drawable.french_horn;
      else if (
              (instrumentName.equals(context.getResources()
                    .getString(R.string.brass_one))) ||
                      instrumentName.equals(context.getResources()
                              .getString(R.string.synth_brass_one)) ||
          instrumentName.equals(context.getResources()
                  .getString(R.string.synth_brass_two)))
            resourceID = R.drawable.synth_brass;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.soprano_sax)))
          resourceID = R.drawable.soprano_sax;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.alto_sax)))
          resourceID = R.drawable.alto_sax;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.tenor_sax)))
            resourceID = R.drawable.tenor_sax;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bariton_sax)))
          resourceID = R.drawable.baritone_sax;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.oboe)))
          resourceID = R.drawable.oboe;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.english_horn)))
            resourceID = R.drawable.english_horn;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.bassoon)))
            resourceID = R.drawable.bassoon;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.clarinet)))
            resourceID = R.drawable.clarinet;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.piccolo)))
            resourceID = R.drawable.piccolo;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.flute)))
            resourceID = R.drawable.flute;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.recorder))) {
          resourceID = R.drawable.recorder;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.pan_flute))) {
          resourceID = R.drawable.pan_flute;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.blown_bottle))) {
          resourceID = R.drawable.blown_bottle;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.shakuhachi)))
          resourceID = R.drawable.shakuhachi;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.whistle)))
          resourceID = R.drawable.whistle;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.ocarina)))
          resourceID = R.drawable.ocarina;
      else if
              (instrumentName.equals(context.getResources()
              .getString(R.string.square_wave)))
      resourceID = R.drawable.concert_piano;
      else if
              (instrumentName.equals(context.getResources()
                .getString(R.string.saw_wave)))
        resourceID = R.drawable.bright_electric_piano;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.syn_calliope)))
        resourceID = R.drawable.synth_brass;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.chiffer_lead)))
          resourceID = R.drawable.acoustic_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.charango)))
          resourceID = R.drawable.charango;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.solo_vox)))
          resourceID = R.drawable.solo_vox;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.fifth_saw_wave)))
          resourceID = R.drawable.concert_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bass_and_lead)))
          resourceID = R.drawable.bass_lead;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.fantasia)))
          resourceID = R.drawable.fantasia;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.polysynth)))
          resourceID = R.drawable.polysynth;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.space_voice)))
          resourceID = R.drawable.organ_classic;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bowed_glass)))
          resourceID = R.drawable.bowed_glass;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.metal_pad)) ||
              instrumentName.equals(context.getResources()
              .getString(R.string.halo_pad)) ||
              instrumentName.equals(context.getResources()
                      .getString(R.string.sweep_pad)))
          resourceID = R.drawable.metal_pad;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.ice_rain)))
          resourceID = R.drawable.concert_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.soundtrack)))
          resourceID = R.drawable.acoustic_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.crystal)))
          resourceID = R.drawable.crystal;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.atmosphere)))
          resourceID = R.drawable.bright_electric_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.brightness)))
          resourceID = R.drawable.organ;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.goblin)))
          resourceID = R.drawable.organ_premium;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.echo_drops)))
          resourceID = R.drawable.concert_piano;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.star_wars_theme_xylo)))
      {
          // This name reuses the xylophone drawable but, unlike the plain xylophone entry, is
          // flagged premium.
          resourceID = R.drawable.xylophone;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.sitar)))
          resourceID = R.drawable.sitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.banjo)))
          resourceID = R.drawable.banjo;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.shamisen)))
          resourceID = R.drawable.shamisen;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.koto)))
            resourceID = R.drawable.koto;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.kalimba)))
      {
          // Kalimba is premium; the koto before it and the bag_pipe after it are not.
          resourceID = R.drawable.kalimba;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bag_pipe)))
          resourceID = R.drawable.bag_pipe;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.fiddle)))
          resourceID = R.drawable.fiddle;
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.shanai)))
            resourceID = R.drawable.shanai;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.tinker_bell)))
          resourceID = R.drawable.guitar_harmonics;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.agogo)))
          resourceID = R.drawable.agogo;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.steel_drums))){
          // Steel drums are premium, while the surrounding percussion entries such as agogo and
          // wood block are not.
          resourceID = R.drawable.steel_drums;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.wood_block)))
            resourceID = R.drawable.wood_block;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.taiko_drum)))
          resourceID = R.drawable.taiko;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.mellotron)))
          resourceID = R.drawable.melo_tom;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.synth_drum)))
          resourceID = R.drawable.synth_drum;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.reverse_cymb)))
          resourceID = R.drawable.reverse_cymb;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.guitar_fretnoise)))
          resourceID = R.drawable.clean_guitar;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.breath_no)))
          resourceID = R.drawable.breath_no;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.seashore)))
          resourceID = R.drawable.seashore;
      else if (instrumentName.equals(context.getResources()
              .getString(R.string.bird_tweet))){
          // The five consecutive entries from bird_tweet to gun_shot are each flagged premium.
          resourceID = R.drawable.bird_tweet;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.telephone))){
            resourceID = R.drawable.telephone;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.helicopter))){
            resourceID = R.drawable.helicopter;
            isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.applause))){
            resourceID = R.drawable.applause;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.gun_shot))){
            resourceID = R.drawable.gun_shot;
          isVip = true;
      }
      else if (instrumentName.equals(context.getResources()
                .getString(R.string.standard)))
            resourceID = R.drawable.standard;
      else
          resourceID = R.drawable.acoustic_piano;

      // Unlocking overrides every premium flag, so when unlocked is true isVip always ends false
      // and no badge is drawn. Only the constructor writes unlocked, so before any InstrumentView
      // exists this reads false.
      if(unlocked)
          isVip = false;

      // The badge replaces whatever right-hand drawable was set before, including the selection
      // check, and the left, top and bottom positions are cleared too.
      if(instrumentTxtView != null && isVip)
          instrumentTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
              R.drawable.vip, 0);

      // The icon is set last, after the badge decision, from the drawable id chosen above.
      instrumentIcon.setImageDrawable(context.getResources()
              .getDrawable(resourceID));

    }

    /**
     * Reads the saved instrument under the key instruName. When the key is absent, it defaults to
     * the acoustic piano name, so with no saved choice the acoustic piano row counts as selected.
     */
    private boolean isSelected(Context context , String instruName){
        String selectedInstrument = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString("instruName", context.getResources()
                        .getString(R.string.acoustic_piano));

        // The title must be non-null, since equals is called on it.
        return instruName.equals(selectedInstrument);
    }

    /**
     * Sets the title's margins in pixels from the estimated screen diagonal. The above-8, above-6,
     * up-to-4 and exception cases all give the same values, so only diagonals above 4 and up to 6
     * inches differ. Play rows get 15 or 30 px sides, 13 top and 0 bottom; other rows get 40/20 or
     * 60/30 sides, 7 top and 8 bottom.
     */
    private void applyMargins(LayoutParams aParam , boolean isPlayRow){
        try {
            // screen diagonal in inches
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Logical density times 160 is used as dots per inch, so the diagonal is an estimate
            // from the density bucket rather than from the physical xdpi and ydpi.
            double dpi = (metrics.density)*160;
            double width = metrics.widthPixels/dpi;
            double width_pow = Math.pow(width, 2);
            double height = metrics.heightPixels/dpi;
            double height_pow = Math.pow(height, 2);
            // Example: density 3.0 gives 480 dpi, so 1080x1920 px becomes 2.25 by 4.0 inches, a
            // diagonal of about 4.59. That falls in the above-4 band and gives a play row
            // 30,13,30,0.
            double combined = Math.sqrt(width_pow + height_pow);

            // Bands are tested from largest down, and each boundary value belongs to the band
            // below it; a diagonal of exactly 6.0, for example, lands in the above-4 band.
            if(combined > 8)
            {
                if(isPlayRow)
                    aParam.setMargins(15, 13, 15, 0);
                else
                    aParam.setMargins(40, 7, 20, 8);
            }
            else if(combined > 6)
            {
                if(isPlayRow)
                    aParam.setMargins(15, 13, 15, 0);
                else
                    aParam.setMargins(40, 7, 20, 8);
            }
            else if(combined > 4){
                if(isPlayRow)
                    aParam.setMargins(30, 13, 30, 0);
                else
                    aParam.setMargins(60, 7, 30, 8);
            }
            else {
                if (isPlayRow)
                    aParam.setMargins(15, 13, 15, 0);
                else
                    aParam.setMargins(40, 7, 20, 8);
            }

        }
        catch (Exception e)
        {
            // Any exception in the measuring block ends here, with the same margins as the common
            // bands.
            if(isPlayRow)
                aParam.setMargins(15, 13, 15, 0);
            else
                aParam.setMargins(40, 7, 20, 8);
        }
    }

    /**
     * Sets the title size from the same diagonal estimate; setTextSize with a bare float uses sp
     * units. Rows that are not play rows get much larger sizes.
     */
    private void applyTextSize(TextView instrumentTxtView , boolean isPlayRow , ListItem aListItem)
    {
        try {
            // screen diagonal in inches
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            double dpi = (metrics.density)*160;
            double width = metrics.widthPixels/dpi;
            double width_pow = Math.pow(width, 2);
            double height = metrics.heightPixels/dpi;
            double height_pow = Math.pow(height, 2);
            // Example: density 1.5 gives 240 dpi, so 1920x1200 px becomes 8.0 by 5.0 inches, a
            // diagonal of about 9.43. A play row then gets 19sp and any other row 34sp.
            double combined = Math.sqrt(width_pow + height_pow);

            if(combined > 8)
            {
                if(isPlayRow)
                    instrumentTxtView.setTextSize(19);
                else
                    instrumentTxtView.setTextSize(34);
            }
            else if(combined > 6)
            {
                // Between 6 and 8 inches other rows get 29sp, which is smaller than the 31sp they
                // get in the 4 to 6 inch band below.
                if(isPlayRow)
                    instrumentTxtView.setTextSize(15);
                else
                    instrumentTxtView.setTextSize(29);
            }
            else if(combined > 4){

                if(isPlayRow)
                    instrumentTxtView.setTextSize(15);
                else
                    instrumentTxtView.setTextSize(31);
            }
            else {
                if (isPlayRow)
                    instrumentTxtView.setTextSize(14);
                else
                {
                    // Only the smallest band looks at the subtitle: more than two characters
                    // shrinks the title to 17sp, otherwise it is 22sp. A null subtitle throws here
                    // and is caught below, giving 25sp.
                    if(aListItem.getSubtitle().length() > 2)
                        instrumentTxtView.setTextSize(17);
                    else
                        instrumentTxtView.setTextSize(22);
                }

            }

        }
        catch (Exception e)
        {
            // This fallback covers any failure above: 15sp for play rows and 25sp for others.
            if(isPlayRow)
                instrumentTxtView.setTextSize(15);
            else
                instrumentTxtView.setTextSize(25);
        }
    }
}
