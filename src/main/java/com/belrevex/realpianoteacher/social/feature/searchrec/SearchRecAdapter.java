/*
 * Shows recordings from a search as a list of rows, each with an instrument icon, a name and a
 * comment, and opens a detail screen when a row is tapped. RecyclerView calls onCreateViewHolder
 * to inflate a row and attach its click listener, then onBindViewHolder to fill that row from the
 * recording at its position. The inner ViewHolder reads the adapter's context and recordingList
 * directly, so clicks and binding index the same list. GetInstrumentDrawable turns a recording's
 * instrument text into an icon by comparing it with string resources, first match wins, with a
 * default when nothing matches.
 */
package com.belrevex.realpianoteacher.social.feature.searchrec;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.social.feature.postdetail.PianoPostDetailActivity;
import com.belrevex.realpianoteacher.social.model.searchpianorec.Recording;

import java.util.List;

/**
 * Row count and row contents both come from recordingList, so if that list is changed from
 * outside, the matching RecyclerView notify call on this adapter is needed before the list on
 * screen reflects it.
 */
public class SearchRecAdapter extends RecyclerView.Adapter<SearchRecAdapter.ViewHolder> {

    /**
     * A non-static inner class, so onClick can reach the outer context and recordingList. The
     * three child views are looked up once per inflated row and kept here, so binding a recycled
     * row does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView profileImage;
        TextView profileName,comment;

        public ViewHolder(View view) {
            super(view);
            profileImage = (ImageView) view.findViewById(R.id.user_image);
            profileName = (TextView) view.findViewById(R.id.user_name);
            comment = (TextView) view.findViewById(R.id.comment);
            // The whole row is the click target, and each click is routed to onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Hides any soft keyboard open on the row's window before leaving the screen. This
            // runs before the position check, so the keyboard closes even when the click is then
            // ignored.
            InputMethodManager imm = (InputMethodManager)context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The position is read at click time rather than captured at bind time, so a row that
            // moved after it was bound still opens the recording now at its place.
            int position = getAdapterPosition();
            // NO_POSITION is returned when the holder's item was removed or the adapter is waiting
            // on a layout pass. Indexing the list with it, which is -1, would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The detail screen gets the post id, the recording's user id, shouldLoadFromApi set
            // to true and the list position. The keys are plain strings, so renaming one here
            // needs the same change where the extras are read.
            Intent intent = new Intent(context, PianoPostDetailActivity.class);
            // The same position is used for both list lookups and is also sent as the position
            // extra, so all three values describe one recording.
            intent.putExtra("postId",recordingList.get(position).getId());
            intent.putExtra("shouldLoadFromApi", true);
            intent.putExtra("recUserId",recordingList.get(position).getRecUserId());
            intent.putExtra("position",position);
            context.startActivity(intent);
        }
    }

    /**
     * Shared with every ViewHolder and used for inflating rows, resolving string resources,
     * getting the input service and starting the detail activity.
     */
    Context context;
    /**
     * Stored as the constructor receives it, not copied. getItemCount, binding and clicks all
     * index it, so it must not be null.
     */
    List<Recording> recordingList;

    public SearchRecAdapter(Context context,List<Recording> recordingList){
        this.context = context;
        this.recordingList = recordingList;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and then neither binding nor clicks ever touch the list.
        return recordingList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int audioFile) {
        Recording recording = recordingList.get(audioFile);
        // GetInstrumentDrawable falls back to acoustic_piano when no name matches, so every row
        // gets an image as long as the instrument text is not null.
        holder.profileImage.setImageResource(GetInstrumentDrawable(context,recording.getInstrument()));
        holder.profileName.setText(recording.getRecName());
        holder.comment.setText(recording.getComment());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself. Passing
        // the parent still lets the layout's own layout params be applied. Every row uses
        // item_piano_search whatever the view type.
        View v = LayoutInflater.from(context).inflate(R.layout.item_piano_search, viewGroup, false);
        SearchRecAdapter.ViewHolder viewHolder = new SearchRecAdapter.ViewHolder(v);
        return viewHolder;
    }

    /**
     * Finds a drawable id for an instrument description in two steps: it first removes the virtual
     * or real marker text, then compares what is left with string resources one by one and returns
     * the drawable of the first exact match. instrument_type must not be null, because contains is
     * called on it directly. Each comparison fetches its string again through context, so a name
     * near the end of the chain, or one that matches nothing, costs a lookup for every branch.
     */
    public static int  GetInstrumentDrawable(Context context,String instrument_type){

        String instrument = instrument_type;

        // At most one kind of marker is stripped. If the virtual text is found, every occurrence
        // of it is removed and the real marker is never checked. For example, if instrument_type
        // is the real marker text followed by the acoustic_piano text, this test fails, the else
        // branch removes the real marker, and what remains equals acoustic_piano at the first
        // comparison below.
        if(instrument.contains(context.getResources().getString(R.string.virtual))){
            instrument = instrument.replace(context.getResources().getString(R.string.virtual),"");
        }
        else if(instrument.contains(context.getResources().getString(R.string.real))){
            instrument = instrument.replace(context.getResources().getString(R.string.real),"");
        }

        // equals is exact and case-sensitive. Any text left around the name after stripping, such
        // as a space, makes every branch miss, and the method then reaches the default at the end.
        if(instrument.equals(context.getResources().getString(R.string.acoustic_piano))){

            return R.drawable.acoustic_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.yamaha)))){

            return R.drawable.yamaha;
        }
        else if((instrument.equals(context.getResources().getString(R.string.concert)))){

            return R.drawable.concert_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.honkey)))){

            return R.drawable.honky_tonk;
        }
        else if((instrument.equals(context.getResources().getString(R.string.electric)))){

            return R.drawable.electric_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bright)))){

            return R.drawable.bright_electric_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.harpa)))){

            return R.drawable.harpsichord;
        }
        else if((instrument.equals(context.getResources().getString(R.string.clavinet)))){

            return R.drawable.clavinet;
        }
        else if((instrument.equals(context.getResources().getString(R.string.celesta)))){

            return R.drawable.celesta;
        }
        else if((instrument.equals(context.getResources().getString(R.string.glock)))){

            return R.drawable.glockenspiel;
        }
        else if((instrument.equals(context.getResources().getString(R.string.music_box)))){

            return R.drawable.musicbox;
        }
        else if((instrument.equals(context.getResources().getString(R.string.vibraphone)))){

            return R.drawable.vibraphone;
        }
        else if((instrument.equals(context.getResources().getString(R.string.marimba)))){

            return R.drawable.marimba;
        }
        else if((instrument.equals(context.getResources().getString(R.string.xylophone)))){

            return R.drawable.xylophone;
        }
        else if((instrument.equals(context.getResources().getString(R.string.tulubar)))){

            return R.drawable.tulubar_bell;
        }
        else if((instrument.equals(context.getResources().getString(R.string.santur)))){

            return R.drawable.santur;
        }
        else if((instrument.equals(context.getResources().getString(R.string.organ_full)))){

            return R.drawable.organ;
        }
        else if((instrument.equals(context.getResources().getString(R.string.organ_classic)))){

            return R.drawable.organ_classic;
        }
        else if((instrument.equals(context.getResources().getString(R.string.organ_premium)))){

            return R.drawable.organ_premium;
        }
        else if((instrument.equals(context.getResources().getString(R.string.church_organ)))){

            return R.drawable.church_organ;
        }
        else if((instrument.equals(context.getResources().getString(R.string.reed_organ)))){

            return R.drawable.reed_organ;
        }
        else if((instrument.equals(context.getResources().getString(R.string.accordian)))){

            return R.drawable.accordion;
        }
        else if((instrument.equals(context.getResources().getString(R.string.harmonica)))){

            return R.drawable.harmonica;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bandoneon)))){

            return R.drawable.bandoneon;
        }
        else if((instrument.equals(context.getResources().getString(R.string.nylon)))){

            return R.drawable.nylon_string_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.steel)))){

            return R.drawable.steel_string_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.jazz)))){

            return R.drawable.jazz_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.clean)))){

            return R.drawable.clean_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.muted)))){

            return R.drawable.muted_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.overdrive)))){

            return R.drawable.overdrive_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.distortion)))){

            return R.drawable.distortion_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.guitar_harm)))){

            return R.drawable.guitar_harmonics;
        }
        else if((instrument.equals(context.getResources().getString(R.string.acoustic_bass)))){

            return R.drawable.acoustic_bass;
        }
        else if((instrument.equals(context.getResources().getString(R.string.fingered_bass)))){

            // Several names return a drawable named after another instrument. Here fingered_bass
            // resolves to distortion_guitar. Because drawables are shared this way, replacing one
            // drawable changes the icon for every name that resolves to it.
            return R.drawable.distortion_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.picked)))){

            return R.drawable.steel_string_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.freetless)))){

            return R.drawable.guitar_harmonics;
        }
        else if((instrument.equals(context.getResources().getString(R.string.slap_one)))){

            return R.drawable.acoustic_bass;
        }
        else if((instrument.equals(context.getResources().getString(R.string.slap_two)))){

            return R.drawable.guitar_harmonics;
        }
        else if((instrument.equals(context.getResources().getString(R.string.synth_bass_one)))){

            return R.drawable.overdrive_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.synth__bass_two)))){

            // synth__bass_two shares tremolo_strings with the tremolo case further down.
            return R.drawable.tremolo_strings;
        }
        else if((instrument.equals(context.getResources().getString(R.string.violin)))){

            return R.drawable.violin;
        }
        else if((instrument.equals(context.getResources().getString(R.string.viola)))){

            return R.drawable.viola;
        }
        else if((instrument.equals(context.getResources().getString(R.string.cello)))){

            return R.drawable.cello;
        }
        else if((instrument.equals(context.getResources().getString(R.string.contrabass)))){

            return R.drawable.contrabass;
        }
        else if((instrument.equals(context.getResources().getString(R.string.tremolo)))){

            return R.drawable.tremolo_strings;
        }
        else if((instrument.equals(context.getResources().getString(R.string.pizz)))){

            return R.drawable.nylon_string_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.harp)))){

            return R.drawable.harp;
        }
        else if((instrument.equals(context.getResources().getString(R.string.timpani)))){

            return R.drawable.timpani;
        }
        else if((instrument.equals(context.getResources().getString(R.string.striings)))){

            return R.drawable.guitar_harmonics;
        }
        else if((instrument.equals(context.getResources().getString(R.string.slow_str)))){

            return R.drawable.distortion_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.synth_one)))){

            return R.drawable.guitar_harmonics;
        }
        else if((instrument.equals(context.getResources().getString(R.string.synth_two)))){

            return R.drawable.clean_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.choir)))){

            // choir, voice, synth_voice and orch in the next branches return piano or organ icons
            // rather than their own.
            return R.drawable.concert_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.voice)))){

            return R.drawable.bright_electric_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.synth_voice)))){

            return R.drawable.organ_premium;
        }
        else if((instrument.equals(context.getResources().getString(R.string.orch)))){

            return R.drawable.reed_organ;
        }
        else if((instrument.equals(context.getResources().getString(R.string.trumpet)))){

            return R.drawable.trumpet;
        }
        else if((instrument.equals(context.getResources().getString(R.string.trombone)))){

            return R.drawable.trombone;
        }
        else if((instrument.equals(context.getResources().getString(R.string.tuba)))){

            return R.drawable.tuba;
        }
        else if((instrument.equals(context.getResources().getString(R.string.muted_trump)))){

            return R.drawable.muted_trumpet;
        }
        else if((instrument.equals(context.getResources().getString(R.string.french_horn)))){

            return R.drawable.french_horn;
        }
        else if((instrument.equals(context.getResources().getString(R.string.brass_one))) || (instrument.equals(context.getResources().getString(R.string.synth_brass_one))) || (instrument.equals(context.getResources().getString(R.string.synth_brass_two)))){

            return R.drawable.synth_brass;
        }
        else if((instrument.equals(context.getResources().getString(R.string.soprano_sax)))){

            return R.drawable.soprano_sax;
        }
        else if((instrument.equals(context.getResources().getString(R.string.alto_sax)))){

            return R.drawable.alto_sax;
        }
        else if((instrument.equals(context.getResources().getString(R.string.tenor_sax)))){

            return R.drawable.tenor_sax;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bariton_sax)))){

            return R.drawable.baritone_sax;
        }
        else if((instrument.equals(context.getResources().getString(R.string.oboe)))){

            return R.drawable.oboe;
        }
        else if((instrument.equals(context.getResources().getString(R.string.english_horn)))){

            return R.drawable.english_horn;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bassoon)))){

            return R.drawable.bassoon;
        }
        else if((instrument.equals(context.getResources().getString(R.string.clarinet)))){

            return R.drawable.clarinet;
        }
        else if((instrument.equals(context.getResources().getString(R.string.piccolo)))){

            return R.drawable.piccolo;
        }
        else if((instrument.equals(context.getResources().getString(R.string.flute)))){

            return R.drawable.flute;
        }
        else if((instrument.equals(context.getResources().getString(R.string.recorder)))){

            return R.drawable.recorder;
        }
        else if((instrument.equals(context.getResources().getString(R.string.pan_flute)))){

            return R.drawable.pan_flute;
        }
        else if((instrument.equals(context.getResources().getString(R.string.blown_bottle)))){

            return R.drawable.blown_bottle;
        }
        else if((instrument.equals(context.getResources().getString(R.string.shakuhachi)))){

            return R.drawable.shakuhachi;
        }
        else if((instrument.equals(context.getResources().getString(R.string.whistle)))){

            return R.drawable.whistle;
        }
        else if((instrument.equals(context.getResources().getString(R.string.ocarina)))){

            return R.drawable.ocarina;
        }
        else if((instrument.equals(context.getResources().getString(R.string.square_wave)))){

            // The wave and lead sounds from here on mostly reuse piano icons: square_wave and
            // fifth_saw_wave give concert_piano, saw_wave gives bright_electric_piano, and
            // chiffer_lead gives acoustic_piano.
            return R.drawable.concert_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.saw_wave)))){

            return R.drawable.bright_electric_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.syn_calliope)))){

            return R.drawable.synth_brass;
        }
        else if((instrument.equals(context.getResources().getString(R.string.chiffer_lead)))){

            return R.drawable.acoustic_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.charango)))){

            return R.drawable.charango;
        }
        else if((instrument.equals(context.getResources().getString(R.string.solo_vox)))){

            return R.drawable.solo_vox;
        }
        else if((instrument.equals(context.getResources().getString(R.string.fifth_saw_wave)))){

            return R.drawable.concert_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bass_and_lead)))){

            return R.drawable.bass_lead;
        }
        else if((instrument.equals(context.getResources().getString(R.string.fantasia)))){

            return R.drawable.fantasia;
        }
        else if((instrument.equals(context.getResources().getString(R.string.polysynth)))){

            return R.drawable.polysynth;
        }
        else if((instrument.equals(context.getResources().getString(R.string.space_voice)))){

            return R.drawable.organ_classic;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bowed_glass)))){

            return R.drawable.bowed_glass;
        }
        else if((instrument.equals(context.getResources().getString(R.string.metal_pad))) || (instrument.equals(context.getResources().getString(R.string.halo_pad))) || (instrument.equals(context.getResources().getString(R.string.sweep_pad)))){

            return R.drawable.metal_pad;
        }
        else if((instrument.equals(context.getResources().getString(R.string.ice_rain)))){

            return R.drawable.concert_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.soundtrack)))){

            return R.drawable.acoustic_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.crystal)))){

            return R.drawable.crystal;
        }
        else if((instrument.equals(context.getResources().getString(R.string.atmosphere)))){

            return R.drawable.bright_electric_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.brightness)))){

            return R.drawable.organ;
        }
        else if((instrument.equals(context.getResources().getString(R.string.goblin)))){

            return R.drawable.organ_premium;
        }
        else if((instrument.equals(context.getResources().getString(R.string.echo_drops)))){

            return R.drawable.concert_piano;
        }
        else if((instrument.equals(context.getResources().getString(R.string.star_wars_theme_xylo)))){

            // This name shares the xylophone drawable with the xylophone case above. Because that
            // case is tested earlier, the one above wins whenever both resource texts are equal.
            return R.drawable.xylophone;
        }
        else if((instrument.equals(context.getResources().getString(R.string.sitar)))){

            return R.drawable.sitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.banjo)))){

            return R.drawable.banjo;
        }
        else if((instrument.equals(context.getResources().getString(R.string.shamisen)))){

            return R.drawable.shamisen;
        }
        else if((instrument.equals(context.getResources().getString(R.string.koto)))){

            return R.drawable.koto;
        }
        else if((instrument.equals(context.getResources().getString(R.string.kalimba)))){

            return R.drawable.kalimba;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bag_pipe)))){

            return R.drawable.bag_pipe;
        }
        else if((instrument.equals(context.getResources().getString(R.string.fiddle)))){

            return R.drawable.fiddle;
        }
        else if((instrument.equals(context.getResources().getString(R.string.shanai)))){

            return R.drawable.shanai;
        }
        else if((instrument.equals(context.getResources().getString(R.string.tinker_bell)))){

            return R.drawable.guitar_harmonics;
        }
        else if((instrument.equals(context.getResources().getString(R.string.agogo)))){

            return R.drawable.agogo;
        }
        else if((instrument.equals(context.getResources().getString(R.string.steel_drums)))){

            return R.drawable.steel_drums;
        }
        else if((instrument.equals(context.getResources().getString(R.string.wood_block)))){

            return R.drawable.wood_block;
        }
        else if((instrument.equals(context.getResources().getString(R.string.taiko_drum)))){

            return R.drawable.taiko;
        }
        else if((instrument.equals(context.getResources().getString(R.string.mellotron)))){

            return R.drawable.melo_tom;
        }
        else if((instrument.equals(context.getResources().getString(R.string.synth_drum)))){

            return R.drawable.synth_drum;
        }
        else if((instrument.equals(context.getResources().getString(R.string.reverse_cymb)))){

            return R.drawable.reverse_cymb;
        }
        else if((instrument.equals(context.getResources().getString(R.string.guitar_fretnoise)))){

            // guitar_fretnoise reuses clean_guitar, which synth_two and clean also return.
            return R.drawable.clean_guitar;
        }
        else if((instrument.equals(context.getResources().getString(R.string.breath_no)))){

            return R.drawable.breath_no;
        }
        else if((instrument.equals(context.getResources().getString(R.string.seashore)))){

            return R.drawable.seashore;
        }
        else if((instrument.equals(context.getResources().getString(R.string.bird_tweet)))){

            return R.drawable.bird_tweet;
        }
        else if((instrument.equals(context.getResources().getString(R.string.telephone)))){

            return R.drawable.telephone;
        }
        else if((instrument.equals(context.getResources().getString(R.string.helicopter)))){

            return R.drawable.helicopter;
        }
        else if((instrument.equals(context.getResources().getString(R.string.applause)))){

            return R.drawable.applause;
        }
        else if((instrument.equals(context.getResources().getString(R.string.gun_shot)))){

            return R.drawable.gun_shot;
        }
        else if((instrument.equals(context.getResources().getString(R.string.standard)))){

            // standard is the last named case, and it is tested only after every earlier
            // comparison has failed.
            return R.drawable.standard;
        }
        else{

            // This default is the same drawable that an explicit acoustic_piano match returns, so
            // the icon alone cannot tell a matched name from an unmatched one.
            return R.drawable.acoustic_piano;
        }
    }
}
