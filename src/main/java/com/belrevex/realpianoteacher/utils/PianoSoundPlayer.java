/*
 * Plays piano keys by turning each key into a MIDI note message for a software synthesizer that
 * the constructor builds from the SoundFont asset test.sf2. The constructor fills midi, soundFont,
 * synthesizer and player in that order, and falls back to a rendered stream when no sound device
 * line can be opened. Every note method rewrites the one shared midi message and sends it to
 * player on channel 0. setProgram changes the instrument on that channel and replaces player with
 * a fresh receiver. findProgramNumber and getProgramName convert between program numbers 0 to 127
 * and string-resource labels ending in a virtual or real text, and releaseAll closes the
 * synthesizer.
 */
package com.belrevex.realpianoteacher.utils;

import android.content.Context;

import com.belrevex.realpianoteacher.R;

import com.sun.media.sound.SF2Soundbank;
import com.sun.media.sound.SoftSynthesizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;

/**
 * An instance is used in this order: construct, optionally call setProgram, send notes, then call
 * releaseAll. No method here reopens the synthesizer or clears the fields after releaseAll, so
 * later calls still run against the closed synthesizer.
 */
public class PianoSoundPlayer {

    /**
     * Every note method passes this one instance to player.send right after calling setMessage on it, so all
     * keys go through the same object. It is set first in the constructor, so it is in place even
     * when a later step throws and is caught.
     */
    ShortMessage midi;
    // Sound Font
    SF2Soundbank soundFont;
    /**
     * Created once in the constructor and never replaced; setProgram changes channel 0 of this
     * same object. It is null only when opening or parsing test.sf2 threw, because the
     * SoftSynthesizer is built right after the soundbank.
     */
    private SoftSynthesizer synthesizer;
    /**
     * Holds the receiver every note method sends to; setProgram swaps in a new one and closes the
     * old one. When the constructor caught an exception it stays null. Then each note method's
     * player.send throws NullPointerException, which passes through their catch blocks because
     * they catch only InvalidMidiDataException.
     */
    private Receiver player;
    /** The sound the synthesizer renders, 44.1 kHz 16-bit stereo, when no sound device plays it. */
    AudioInputStream stream;
    /**
     * Signed little-endian PCM with 2 channels of 16 bits, so one frame is 4 bytes and one second
     * is 44100 × 4 = 176,400 bytes. The same object goes to getSourceDataLine and to openStream,
     * so both output paths use this one layout.
     */
    static final AudioFormat FORMAT = new AudioFormat(44100f, 16, 2, true, false);

    /**
     * Builds the synthesizer from the asset test.sf2 and selects program 0. IOException and MidiUnavailableException are
     * printed and swallowed, so construction always returns normally. If opening the asset or
     * building the soundbank throws, soundFont, synthesizer and player all stay null. If a later step throws,
     * player stays null and the earlier fields are set.
     */
    public PianoSoundPlayer(Context context) {

        // One try covers every setup step, so the first step that throws skips all later ones. An
        // IOException from the asset leaves the synthesizer unbuilt, while a
        // MidiUnavailableException from open, openStream or getReceiver leaves player unset.
        try {
            // The fresh message holds default content, but every note method calls setMessage
            // before send, so that content never reaches the synthesizer.
            midi = new  ShortMessage();
            // try-with-resources closes the asset stream when this block ends, both after a
            // successful parse and when SF2Soundbank throws, so a bad file leaves no open stream
            // before the IOException reaches the outer catch.
            try (InputStream sf2 = context.getAssets().open("test.sf2")) {
                // Parsing comes before the synthesizer exists, so a missing or unreadable test.sf2
                // stops setup with synthesizer still null, which is what releaseAll tests.
                soundFont = new SF2Soundbank(sf2);
            }

            // Only constructed here; loading instruments and taking a receiver happen after one of
            // the two open calls below returns.
            synthesizer  = new SoftSynthesizer();
            // test.sf2 is the only soundbank. A sound device plays the keys; without one the
            // rendered sound is read from stream.
            Map<String, Object> info = new HashMap<>();
            // The same map is passed to both open calls, so the stream fallback gets the same
            // "load default soundbank" setting as the device path.
            info.put("load default soundbank", false);
            // The inner try catches only the two device-line failures. A MidiUnavailableException
            // from open itself is not retried through openStream; it goes to the outer catch and
            // leaves player null.
            try {
                // AudioSystem.getSourceDataLine throws IllegalArgumentException when no installed
                // mixer supports FORMAT, and LineUnavailableException when a matching line cannot
                // be had because of resource limits. Either one moves setup to openStream instead.
                synthesizer.open(AudioSystem.getSourceDataLine(FORMAT), info);
            } catch (IllegalArgumentException | LineUnavailableException noDevice) {
                // stream is assigned only in this branch, so it stays null when a device line was
                // opened, and a non-null stream shows that the fallback was taken.
                stream = synthesizer.openStream(FORMAT, info);
            }
            // Runs after whichever open call succeeded and before programChange, so the
            // instruments from test.sf2 are already in the synthesizer when channel 0 selects a
            // program.
            synthesizer.loadAllInstruments(soundFont);//Load the sound font into the synthesizer.
            // Channel 0 is the only channel the note methods address, because each message is
            // built with channel 0, so a program set on any other channel would not change how the
            // keys sound.
            synthesizer.getChannels()[0].programChange(0);//Load acoustic grand piano.
            // Taken last, so player is non-null only when every earlier step succeeded; setProgram
            // relies on this when it checks player together with the other two fields.
            player = synthesizer.getReceiver();//Retrieve the message receiver.

        } catch (IOException e) {
            // After an IOException synthesizer is still null, so later releaseAll and setProgram
            // calls do nothing, while note methods still reach player.send with player null.
            e.printStackTrace();
        } catch (MidiUnavailableException e) {
            // Reached from open, openStream or getReceiver. By then synthesizer exists, so
            // releaseAll will still close it even though player was never set.
            e.printStackTrace();
        }

    }


    /**
     * Reads an instrument label back into its program number by comparing it with string
     * resources, so the result follows the resource configuration at call time. Example: the
     * acoustic_piano text followed by the virtual text gives 0, and the marimba text on its own
     * gives 12. A null key throws NullPointerException at the first contains call.
     */
    public static int findProgramNumber(Context context, String key) {

        // At most one suffix is removed. The virtual text is tested first, and the real text is
        // removed only when the virtual text is absent; a label with neither is matched unchanged.
        if (key.contains(context.getResources().getString(R.string.virtual))) {
            // String.replace removes every occurrence of the virtual text, not only a trailing
            // one, so the name part is matched after all such occurrences are gone.
            key = key.replace(context.getResources().getString(R.string.virtual), "");
        } else if (key.contains(context.getResources().getString(R.string.real))) {
            // Same handling for the real text, which getProgramName appends when its virtual
            // argument is false.
            key = key.replace(context.getResources().getString(R.string.real), "");
        }

        // 0 is also the result for a label that matches no branch, so an unknown label and an
        // acoustic_piano label give the same number.
        int program_number = 0;

        // Whole strings are compared with equals, so case and spacing must match the resource text
        // exactly. The first equal branch wins: if two resources held the same text, the lower
        // number would be returned.
        if (key.equals(context.getResources().getString(R.string.acoustic_piano))) {
            // Same value as the default, so this branch only stops the chain before the other 127
            // comparisons run.
            program_number = 0;
        } else if (key.equals(context.getResources().getString(R.string.yamaha))) {
            // Numbers rise by one per branch from 0, so the branch position alone sets the
            // program: the comparison at position n, counting from 0, yields n.
            program_number = 1;
        } else if (key.equals(context.getResources().getString(R.string.concert))) {
            program_number = 2;
        } else if (key.equals(context.getResources().getString(R.string.honkey))) {
            program_number = 3;
        } else if (key.equals(context.getResources().getString(R.string.electric))) {
            program_number = 4;
        } else if (key.equals(context.getResources().getString(R.string.bright))) {
            program_number = 5;
        } else if (key.equals(context.getResources().getString(R.string.harpa))) {
            program_number = 6;
        } else if (key.equals(context.getResources().getString(R.string.clavinet))) {
            program_number = 7;
        } else if (key.equals(context.getResources().getString(R.string.celesta))) {
            program_number = 8;
        } else if (key.equals(context.getResources().getString(R.string.glock))) {
            program_number = 9;
        } else if (key.equals(context.getResources().getString(R.string.music_box))) {
            program_number = 10;
        } else if (key.equals(context.getResources().getString(R.string.vibraphone))) {
            program_number = 11;
        } else if (key.equals(context.getResources().getString(R.string.marimba))) {
            // The marimba number, 12, must stay equal to the case label that getProgramName uses
            // for marimba, or a marimba label would read back as another program.
            program_number = 12;
        } else if (key.equals(context.getResources().getString(R.string.xylophone))) {
            program_number = 13;
        } else if (key.equals(context.getResources().getString(R.string.tulubar))) {
            program_number = 14;
        } else if (key.equals(context.getResources().getString(R.string.santur))) {
            program_number = 15;
        } else if (key.equals(context.getResources().getString(R.string.organ_full))) {
            program_number = 16;
        } else if (key.equals(context.getResources().getString(R.string.organ_classic))) {
            program_number = 17;
        } else if (key.equals(context.getResources().getString(R.string.organ_premium))) {
            program_number = 18;
        } else if (key.equals(context.getResources().getString(R.string.church_organ))) {
            program_number = 19;
        } else if (key.equals(context.getResources().getString(R.string.reed_organ))) {
            program_number = 20;
        } else if (key.equals(context.getResources().getString(R.string.accordian))) {
            program_number = 21;
        } else if (key.equals(context.getResources().getString(R.string.harmonica))) {
            program_number = 22;
        } else if (key.equals(context.getResources().getString(R.string.bandoneon))) {
            program_number = 23;
        } else if (key.equals(context.getResources().getString(R.string.nylon))) {
            program_number = 24;
        } else if (key.equals(context.getResources().getString(R.string.steel))) {
            program_number = 25;
        } else if (key.equals(context.getResources().getString(R.string.jazz))) {
            program_number = 26;
        } else if (key.equals(context.getResources().getString(R.string.clean))) {
            program_number = 27;
        } else if (key.equals(context.getResources().getString(R.string.muted))) {
            program_number = 28;
        } else if (key.equals(context.getResources().getString(R.string.overdrive))) {
            program_number = 29;
        } else if (key.equals(context.getResources().getString(R.string.distortion))) {
            program_number = 30;
        } else if (key.equals(context.getResources().getString(R.string.guitar_harm))) {
            program_number = 31;
        } else if (key.equals(context.getResources().getString(R.string.acoustic_bass))) {
            program_number = 32;
        } else if (key.equals(context.getResources().getString(R.string.fingered_bass))) {
            program_number = 33;
        } else if (key.equals(context.getResources().getString(R.string.picked))) {
            program_number = 34;
        } else if (key.equals(context.getResources().getString(R.string.freetless))) {
            program_number = 35;
        } else if (key.equals(context.getResources().getString(R.string.slap_one))) {
            program_number = 36;
        } else if (key.equals(context.getResources().getString(R.string.slap_two))) {
            program_number = 37;
        } else if (key.equals(context.getResources().getString(R.string.synth_bass_one))) {
            program_number = 38;
        } else if (key.equals(context.getResources().getString(R.string.synth__bass_two))) {
            program_number = 39;
        } else if (key.equals(context.getResources().getString(R.string.violin))) {
            program_number = 40;
        } else if (key.equals(context.getResources().getString(R.string.viola))) {
            program_number = 41;
        } else if (key.equals(context.getResources().getString(R.string.cello))) {
            program_number = 42;
        } else if (key.equals(context.getResources().getString(R.string.contrabass))) {
            program_number = 43;
        } else if (key.equals(context.getResources().getString(R.string.tremolo))) {
            program_number = 44;
        } else if (key.equals(context.getResources().getString(R.string.pizz))) {
            program_number = 45;
        } else if (key.equals(context.getResources().getString(R.string.harp))) {
            program_number = 46;
        } else if (key.equals(context.getResources().getString(R.string.timpani))) {
            program_number = 47;
        } else if (key.equals(context.getResources().getString(R.string.striings))) {
            program_number = 48;
        } else if (key.equals(context.getResources().getString(R.string.slow_str))) {
            program_number = 49;
        } else if (key.equals(context.getResources().getString(R.string.synth_one))) {
            program_number = 50;
        } else if (key.equals(context.getResources().getString(R.string.synth_two))) {
            program_number = 51;
        } else if (key.equals(context.getResources().getString(R.string.choir))) {
            program_number = 52;
        } else if (key.equals(context.getResources().getString(R.string.voice))) {
            program_number = 53;
        } else if (key.equals(context.getResources().getString(R.string.synth_voice))) {
            program_number = 54;
        } else if (key.equals(context.getResources().getString(R.string.orch))) {
            program_number = 55;
        } else if (key.equals(context.getResources().getString(R.string.trumpet))) {
            program_number = 56;
        } else if (key.equals(context.getResources().getString(R.string.trombone))) {
            program_number = 57;
        } else if (key.equals(context.getResources().getString(R.string.tuba))) {
            program_number = 58;
        } else if (key.equals(context.getResources().getString(R.string.muted_trump))) {
            program_number = 59;
        } else if (key.equals(context.getResources().getString(R.string.french_horn))) {
            program_number = 60;
        } else if (key.equals(context.getResources().getString(R.string.brass_one))) {
            program_number = 61;
        } else if (key.equals(context.getResources().getString(R.string.synth_brass_one))) {
            program_number = 62;
        } else if (key.equals(context.getResources().getString(R.string.synth_brass_two))) {
            program_number = 63;
        } else if (key.equals(context.getResources().getString(R.string.soprano_sax))) {
            program_number = 64;
        } else if (key.equals(context.getResources().getString(R.string.alto_sax))) {
            program_number = 65;
        } else if (key.equals(context.getResources().getString(R.string.tenor_sax))) {
            program_number = 66;
        } else if (key.equals(context.getResources().getString(R.string.bariton_sax))) {
            program_number = 67;
        } else if (key.equals(context.getResources().getString(R.string.oboe))) {
            program_number = 68;
        } else if (key.equals(context.getResources().getString(R.string.english_horn))) {
            program_number = 69;
        } else if (key.equals(context.getResources().getString(R.string.bassoon))) {
            program_number = 70;
        } else if (key.equals(context.getResources().getString(R.string.clarinet))) {
            program_number = 71;
        } else if (key.equals(context.getResources().getString(R.string.piccolo))) {
            program_number = 72;
        } else if (key.equals(context.getResources().getString(R.string.flute))) {
            program_number = 73;
        } else if (key.equals(context.getResources().getString(R.string.recorder))) {
            program_number = 74;
        } else if (key.equals(context.getResources().getString(R.string.pan_flute))) {
            program_number = 75;
        } else if (key.equals(context.getResources().getString(R.string.blown_bottle))) {
            program_number = 76;
        } else if (key.equals(context.getResources().getString(R.string.shakuhachi))) {
            program_number = 77;
        } else if (key.equals(context.getResources().getString(R.string.whistle))) {
            program_number = 78;
        } else if (key.equals(context.getResources().getString(R.string.ocarina))) {
            program_number = 79;
        } else if (key.equals(context.getResources().getString(R.string.square_wave))) {
            program_number = 80;
        } else if (key.equals(context.getResources().getString(R.string.saw_wave))) {
            program_number = 81;
        } else if (key.equals(context.getResources().getString(R.string.syn_calliope))) {
            program_number = 82;
        } else if (key.equals(context.getResources().getString(R.string.chiffer_lead))) {
            program_number = 83;
        } else if (key.equals(context.getResources().getString(R.string.charango))) {
            program_number = 84;
        } else if (key.equals(context.getResources().getString(R.string.solo_vox))) {
            program_number = 85;
        } else if (key.equals(context.getResources().getString(R.string.fifth_saw_wave))) {
            program_number = 86;
        } else if (key.equals(context.getResources().getString(R.string.bass_and_lead))) {
            program_number = 87;
        } else if (key.equals(context.getResources().getString(R.string.fantasia))) {
            program_number = 88;
        } else if (key.equals(context.getResources().getString(R.string.polysynth))) {
            program_number = 89;
        } else if (key.equals(context.getResources().getString(R.string.space_voice))) {
            program_number = 90;
        } else if (key.equals(context.getResources().getString(R.string.bowed_glass))) {
            program_number = 91;
        } else if (key.equals(context.getResources().getString(R.string.metal_pad))) {
            program_number = 92;
        } else if (key.equals(context.getResources().getString(R.string.halo_pad))) {
            program_number = 93;
        } else if (key.equals(context.getResources().getString(R.string.sweep_pad))) {
            program_number = 94;
        } else if (key.equals(context.getResources().getString(R.string.ice_rain))) {
            program_number = 95;
        } else if (key.equals(context.getResources().getString(R.string.soundtrack))) {
            program_number = 96;
        } else if (key.equals(context.getResources().getString(R.string.crystal))) {
            program_number = 97;
        } else if (key.equals(context.getResources().getString(R.string.atmosphere))) {
            program_number = 98;
        } else if (key.equals(context.getResources().getString(R.string.brightness))) {
            program_number = 99;
        } else if (key.equals(context.getResources().getString(R.string.goblin))) {
            program_number = 100;
        } else if (key.equals(context.getResources().getString(R.string.echo_drops))) {
            program_number = 101;
        } else if (key.equals(context.getResources().getString(R.string.star_wars_theme_xylo))) {
            program_number = 102;
        } else if (key.equals(context.getResources().getString(R.string.sitar))) {
            program_number = 103;
        } else if (key.equals(context.getResources().getString(R.string.banjo))) {
            program_number = 104;
        } else if (key.equals(context.getResources().getString(R.string.shamisen))) {
            program_number = 105;
        } else if (key.equals(context.getResources().getString(R.string.koto))) {
            program_number = 106;
        } else if (key.equals(context.getResources().getString(R.string.kalimba))) {
            program_number = 107;
        } else if (key.equals(context.getResources().getString(R.string.bag_pipe))) {
            program_number = 108;
        } else if (key.equals(context.getResources().getString(R.string.fiddle))) {
            program_number = 109;
        } else if (key.equals(context.getResources().getString(R.string.shanai))) {
            program_number = 110;
        } else if (key.equals(context.getResources().getString(R.string.tinker_bell))) {
            program_number = 111;
        } else if (key.equals(context.getResources().getString(R.string.agogo))) {
            program_number = 112;
        } else if (key.equals(context.getResources().getString(R.string.steel_drums))) {
            program_number = 113;
        } else if (key.equals(context.getResources().getString(R.string.wood_block))) {
            program_number = 114;
        } else if (key.equals(context.getResources().getString(R.string.taiko_drum))) {
            program_number = 115;
        } else if (key.equals(context.getResources().getString(R.string.mellotron))) {
            program_number = 116;
        } else if (key.equals(context.getResources().getString(R.string.synth_drum))) {
            program_number = 117;
        } else if (key.equals(context.getResources().getString(R.string.reverse_cymb))) {
            program_number = 118;
        } else if (key.equals(context.getResources().getString(R.string.guitar_fretnoise))) {
            program_number = 119;
        } else if (key.equals(context.getResources().getString(R.string.breath_no))) {
            program_number = 120;
        } else if (key.equals(context.getResources().getString(R.string.seashore))) {
            program_number = 121;
        } else if (key.equals(context.getResources().getString(R.string.bird_tweet))) {
            program_number = 122;
        } else if (key.equals(context.getResources().getString(R.string.telephone))) {
            program_number = 123;
        } else if (key.equals(context.getResources().getString(R.string.helicopter))) {
            program_number = 124;
        } else if (key.equals(context.getResources().getString(R.string.applause))) {
            program_number = 125;
        } else if (key.equals(context.getResources().getString(R.string.gun_shot))) {
            program_number = 126;
        } else if (key.equals(context.getResources().getString(R.string.standard))) {
            // 127 is the highest value any branch assigns and 0 the lowest, so every result of
            // this chain lies in 0 to 127, the range a MIDI program change can carry.
            program_number = 127;
        }
    return program_number;
    }


    /**
     * Builds the label that findProgramNumber reads back: the instrument text for program,
     * followed by the virtual or real text. Example: program 12 with virtual false gives the
     * marimba text and then the real text, and findProgramNumber on that returns 12.
     */
    public static String getProgramName(Context context, int program, boolean virtual) {

        // This starting value is the result for any program outside 0 to 127, such as -1 or 128,
        // since no case then matches; such labels read back as 0.
        String program_name = context.getResources().getString(R.string.acoustic_piano);

        // Each case must name the same resource that findProgramNumber maps to that number;
        // editing one list without the other changes what a label reads back as.
        switch (program) {
            case 0:
                // Assigns the same text as the starting value, so program 0 and an out-of-range
                // program give identical labels.
                program_name = context.getResources().getString(R.string.acoustic_piano);
                break;
            case 1:
                program_name = context.getResources().getString(R.string.yamaha);
                break;
            case 2:
                program_name = context.getResources().getString(R.string.concert);
                break;
            case 3:
                program_name = context.getResources().getString(R.string.honkey);
                break;
            case 4:
                program_name = context.getResources().getString(R.string.electric);
                break;
            case 5:
                program_name = context.getResources().getString(R.string.bright);
                break;
            case 6:
                program_name = context.getResources().getString(R.string.harpa);
                break;
            case 7:
                program_name = context.getResources().getString(R.string.clavinet);
                break;
            case 8:
                program_name = context.getResources().getString(R.string.celesta);
                break;
            case 9:
                program_name = context.getResources().getString(R.string.glock);
                break;
            case 10:
                program_name = context.getResources().getString(R.string.music_box);
                break;
            case 11:
                program_name = context.getResources().getString(R.string.vibraphone);
                break;
            case 12:
                program_name = context.getResources().getString(R.string.marimba);
                break;
            case 13:
                program_name = context.getResources().getString(R.string.xylophone);
                break;
            case 14:
                program_name = context.getResources().getString(R.string.tulubar);
                break;
            case 15:
                program_name = context.getResources().getString(R.string.santur);
                break;
            case 16:
                program_name = context.getResources().getString(R.string.organ_full);
                break;
            case 17:
                program_name = context.getResources().getString(R.string.organ_classic);
                break;
            case 18:
                program_name = context.getResources().getString(R.string.organ_premium);
                break;
            case 19:
                program_name = context.getResources().getString(R.string.church_organ);
                break;
            case 20:
                program_name = context.getResources().getString(R.string.reed_organ);
                break;
            case 21:
                program_name = context.getResources().getString(R.string.accordian);
                break;
            case 22:
                program_name = context.getResources().getString(R.string.harmonica);
                break;
            case 23:
                program_name = context.getResources().getString(R.string.bandoneon);
                break;
            case 24:
                program_name = context.getResources().getString(R.string.nylon);
                break;
            case 25:
                program_name = context.getResources().getString(R.string.steel);
                break;
            case 26:
                program_name = context.getResources().getString(R.string.jazz);
                break;
            case 27:
                program_name = context.getResources().getString(R.string.clean);
                break;
            case 28:
                program_name = context.getResources().getString(R.string.muted);
                break;
            case 29:
                program_name = context.getResources().getString(R.string.overdrive);
                break;
            case 30:
                program_name = context.getResources().getString(R.string.distortion);
                break;
            case 31:
                program_name = context.getResources().getString(R.string.guitar_harm);
                break;
            case 32:
                program_name = context.getResources().getString(R.string.acoustic_bass);
                break;
            case 33:
                program_name = context.getResources().getString(R.string.fingered_bass);
                break;
            case 34:
                program_name = context.getResources().getString(R.string.picked);
                break;
            case 35:
                program_name = context.getResources().getString(R.string.freetless);
                break;
            case 36:
                program_name = context.getResources().getString(R.string.slap_one);
                break;
            case 37:
                program_name = context.getResources().getString(R.string.slap_two);
                break;
            case 38:
                program_name = context.getResources().getString(R.string.synth_bass_one);
                break;
            case 39:
                program_name = context.getResources().getString(R.string.synth__bass_two);
                break;
            case 40:
                program_name = context.getResources().getString(R.string.violin);
                break;
            case 41:
                program_name = context.getResources().getString(R.string.viola);
                break;
            case 42:
                program_name = context.getResources().getString(R.string.cello);
                break;
            case 43:
                program_name = context.getResources().getString(R.string.contrabass);
                break;
            case 44:
                program_name = context.getResources().getString(R.string.tremolo);
                break;
            case 45:
                program_name = context.getResources().getString(R.string.pizz);
                break;
            case 46:
                program_name = context.getResources().getString(R.string.harp);
                break;
            case 47:
                program_name = context.getResources().getString(R.string.timpani);
                break;
            case 48:
                program_name = context.getResources().getString(R.string.striings);
                break;
            case 49:
                program_name = context.getResources().getString(R.string.slow_str);
                break;
            case 50:
                program_name = context.getResources().getString(R.string.synth_one);
                break;
            case 51:
                program_name = context.getResources().getString(R.string.synth_two);
                break;
            case 52:
                program_name = context.getResources().getString(R.string.choir);
                break;
            case 53:
                program_name = context.getResources().getString(R.string.voice);
                break;
            case 54:
                program_name = context.getResources().getString(R.string.synth_voice);
                break;
            case 55:
                program_name = context.getResources().getString(R.string.orch);
                break;
            case 56:
                program_name = context.getResources().getString(R.string.trumpet);
                break;
            case 57:
                program_name = context.getResources().getString(R.string.trombone);
                break;
            case 58:
                program_name = context.getResources().getString(R.string.tuba);
                break;
            case 59:
                program_name = context.getResources().getString(R.string.muted_trump);
                break;
            case 60:
                program_name = context.getResources().getString(R.string.french_horn);
                break;
            case 61:
                program_name = context.getResources().getString(R.string.brass_one);
                break;
            case 62:
                program_name = context.getResources().getString(R.string.synth_brass_one);
                break;
            case 63:
                program_name = context.getResources().getString(R.string.synth_brass_two);
                break;
            case 64:
                program_name = context.getResources().getString(R.string.soprano_sax);
                break;
            case 65:
                program_name = context.getResources().getString(R.string.alto_sax);
                break;
            case 66:
                program_name = context.getResources().getString(R.string.tenor_sax);
                break;
            case 67:
                program_name = context.getResources().getString(R.string.bariton_sax);
                break;
            case 68:
                program_name = context.getResources().getString(R.string.oboe);
                break;
            case 69:
                program_name = context.getResources().getString(R.string.english_horn);
                break;
            case 70:
                program_name = context.getResources().getString(R.string.bassoon);
                break;
            case 71:
                program_name = context.getResources().getString(R.string.clarinet);
                break;
            case 72:
                program_name = context.getResources().getString(R.string.piccolo);
                break;
            case 73:
                program_name = context.getResources().getString(R.string.flute);
                break;
            case 74:
                program_name = context.getResources().getString(R.string.recorder);
                break;
            case 75:
                program_name = context.getResources().getString(R.string.pan_flute);
                break;
            case 76:
                program_name = context.getResources().getString(R.string.blown_bottle);
                break;
            case 77:
                program_name = context.getResources().getString(R.string.shakuhachi);
                break;
            case 78:
                program_name = context.getResources().getString(R.string.whistle);
                break;
            case 79:
                program_name = context.getResources().getString(R.string.ocarina);
                break;
            case 80:
                program_name = context.getResources().getString(R.string.square_wave);
                break;
            case 81:
                program_name = context.getResources().getString(R.string.saw_wave);
                break;
            case 82:
                program_name = context.getResources().getString(R.string.syn_calliope);
                break;
            case 83:
                program_name = context.getResources().getString(R.string.chiffer_lead);
                break;
            case 84:
                program_name = context.getResources().getString(R.string.charango);
                break;
            case 85:
                program_name = context.getResources().getString(R.string.solo_vox);
                break;
            case 86:
                program_name = context.getResources().getString(R.string.fifth_saw_wave);
                break;
            case 87:
                program_name = context.getResources().getString(R.string.bass_and_lead);
                break;
            case 88:
                program_name = context.getResources().getString(R.string.fantasia);
                break;
            case 89:
                program_name = context.getResources().getString(R.string.polysynth);
                break;
            case 90:
                program_name = context.getResources().getString(R.string.space_voice);
                break;
            case 91:
                program_name = context.getResources().getString(R.string.bowed_glass);
                break;
            case 92:
                program_name = context.getResources().getString(R.string.metal_pad);
                break;
            case 93:
                program_name = context.getResources().getString(R.string.halo_pad);
                break;
            case 94:
                program_name = context.getResources().getString(R.string.sweep_pad);
                break;
            case 95:
                program_name = context.getResources().getString(R.string.ice_rain);
                break;
            case 96:
                program_name = context.getResources().getString(R.string.soundtrack);
                break;
            case 97:
                program_name = context.getResources().getString(R.string.crystal);
                break;
            case 98:
                program_name = context.getResources().getString(R.string.atmosphere);
                break;
            case 99:
                program_name = context.getResources().getString(R.string.brightness);
                break;
            case 100:
                program_name = context.getResources().getString(R.string.goblin);
                break;
            case 101:
                program_name = context.getResources().getString(R.string.echo_drops);
                break;
            case 102:
                program_name = context.getResources().getString(R.string.star_wars_theme_xylo);
                break;
            case 103:
                program_name = context.getResources().getString(R.string.sitar);
                break;
            case 104:
                program_name = context.getResources().getString(R.string.banjo);
                break;
            case 105:
                program_name = context.getResources().getString(R.string.shamisen);
                break;
            case 106:
                program_name = context.getResources().getString(R.string.koto);
                break;
            case 107:
                program_name = context.getResources().getString(R.string.kalimba);
                break;
            case 108:
                program_name = context.getResources().getString(R.string.bag_pipe);
                break;
            case 109:
                program_name = context.getResources().getString(R.string.fiddle);
                break;
            case 110:
                program_name = context.getResources().getString(R.string.shanai);
                break;
            case 111:
                program_name = context.getResources().getString(R.string.tinker_bell);
                break;
            case 112:
                program_name = context.getResources().getString(R.string.agogo);
                break;
            case 113:
                program_name = context.getResources().getString(R.string.steel_drums);
                break;
            case 114:
                program_name = context.getResources().getString(R.string.wood_block);
                break;
            case 115:
                program_name = context.getResources().getString(R.string.taiko_drum);
                break;
            case 116:
                program_name = context.getResources().getString(R.string.mellotron);
                break;
            case 117:
                program_name = context.getResources().getString(R.string.synth_drum);
                break;
            case 118:
                program_name = context.getResources().getString(R.string.reverse_cymb);
                break;
            case 119:
                program_name = context.getResources().getString(R.string.guitar_fretnoise);
                break;
            case 120:
                program_name = context.getResources().getString(R.string.breath_no);
                break;
            case 121:
                program_name = context.getResources().getString(R.string.seashore);
                break;
            case 122:
                program_name = context.getResources().getString(R.string.bird_tweet);
                break;
            case 123:
                program_name = context.getResources().getString(R.string.telephone);
                break;
            case 124:
                program_name = context.getResources().getString(R.string.helicopter);
                break;
            case 125:
                program_name = context.getResources().getString(R.string.applause);
                break;
            case 126:
                program_name = context.getResources().getString(R.string.gun_shot);
                break;
            case 127:
                // The last case has no break; nothing follows it inside the switch, so control
                // leaves the switch exactly as it would with a break.
                program_name = context.getResources().getString(R.string.standard);
        }

        // Exactly one of the two texts is appended on every call, so the result always ends with a
        // suffix, which findProgramNumber removes before matching.
        if(virtual)
            program_name += context.getResources().getString(R.string.virtual);
        else
            program_name += context.getResources().getString(R.string.real);

        // Each call reads the resources again, so the label follows the resource configuration in
        // effect at the time of the call.
        return program_name;
    }


    /**
     * Passes program to getChannels()[0].programChange and then reads player again, in the same order the constructor
     * uses. Does nothing when the constructor stopped part way, because any of the three fields
     * may then be null. The value is passed on unchecked. findProgramNumber only produces 0 to
     * 127.
     */
    public void setProgram(int program) {

       // Once player is non-null the other two fields are too, since the constructor sets them
       // earlier in the same try and nothing here clears them. The combined check therefore passes
       // only after a complete setup.
       if(soundFont != null && synthesizer != null && player != null){
           // Example: findProgramNumber on the clavinet label gives 7, so channel 0 switches to
           // program 7 here, before the new receiver is taken, and later keys sound with that
           // program.
           synthesizer.getChannels()[0].programChange(program);//Load the selected program.
           try {
               // If getReceiver() throws, player keeps its previous value, while the call above has already
               // run.
               Receiver previous = player;
               // The new receiver is stored before the old one is closed, so the field never
               // refers to the receiver being closed on the next line.
               player = synthesizer.getReceiver();//Retrieve the message receiver.
               // previous is a local copy, so closing it leaves the new receiver in player
               // untouched.
               previous.close();
           } catch (MidiUnavailableException e) {
               // The program change above is not undone here, so channel 0 keeps the new program
               // and player keeps the old receiver.
               e.printStackTrace();
           }
       }

    }

    /**
     * Does nothing when synthesizer is null, which is the case when opening the sound font or
     * building the soundbank threw in the constructor.
     */
    public void releaseAll(){

        // The fields are left as they are after closing, so setProgram's null checks still pass
        // afterwards and the note methods still reach player.send.
        if(synthesizer != null)
            synthesizer.close();
    }

    // Sends a note-off for keys 21 to 108.
    public void playAllKeys(){

        // Only note-off messages are sent here, no note-on, in ascending key order from 21. Each
        // noteOff method catches its own InvalidMidiDataException, so a failure on one key does not stop the
        // keys after it.
        noteOff21();
        // Each call sets the shared midi message and sends it before the next call starts, so the
        // note-offs leave in a strict order: 80 from noteOff21 to noteOff100, then 8 from the
        // loop, 88 in all.
        noteOff22();
        noteOff23();
        noteOff24();
        noteOff25();
        noteOff26();
        noteOff27();
        noteOff28();
        noteOff29();
        noteOff30();
        noteOff31();
        noteOff32();
        noteOff33();
        // Key 34 is the target of both noteOnASharp1 and playASharp1, so this single note-off ends
        // the note whichever of them started it; the same holds for 46, 58, 70, 82 and 94 below.
        noteOff34();
        noteOff35();
        noteOff36();
        noteOff37();
        noteOff38();
        noteOff39();
        noteOff40();
        noteOff41();
        noteOff42();
        noteOff43();
        noteOff44();
        noteOff45();
        noteOff46();
        noteOff47();
        noteOff48();
        noteOff49();
        noteOff50();
        noteOff51();
        noteOff52();
        noteOff53();
        noteOff54();
        noteOff55();
        noteOff56();
        noteOff57();
        noteOff58();
        noteOff59();
        // Key 60 is C4, the note started by playC4, noteOn60 and noteOn(60) alike, since all three
        // send the same note number on channel 0.
        noteOff60();
        noteOff61();
        noteOff62();
        noteOff63();
        noteOff64();
        noteOff65();
        noteOff66();
        noteOff67();
        noteOff68();
        noteOff69();
        noteOff70();
        noteOff71();
        noteOff72();
        noteOff73();
        noteOff74();
        noteOff75();
        noteOff76();
        noteOff77();
        noteOff78();
        noteOff79();
        noteOff80();
        noteOff81();
        noteOff82();
        noteOff83();
        noteOff84();
        noteOff85();
        noteOff86();
        noteOff87();
        noteOff88();
        noteOff89();
        noteOff90();
        noteOff91();
        noteOff92();
        noteOff93();
        noteOff94();
        noteOff95();
        noteOff96();
        noteOff97();
        noteOff98();
        noteOff99();
        // Keys 101 to 108 have noteOn methods but no noteOff method, so their note-offs are sent
        // by the loop after key 100.
        noteOff100();
        // The loop sends the same bytes a noteOffNN method would send for its key: for 101 that is
        // 0x80, 0x65, 0x7F, and for 108 it is 0x80, 0x6C, 0x7F.
        for (int key = 101; key <= 108; key++) {
            // The try is inside the loop, so a rejected key is printed and skipped while the loop
            // carries on with the next one. Placed around the loop, it would drop every key after
            // the first failure.
            try {
                // Keys 101 to 108 all lie within the 0 to 127 data range, so setMessage accepts
                // each of them.
                midi.setMessage(0x80, 0, key, 127);
                // -1 is the Receiver value for a message without a time stamp; every note method
                // in this class passes it too.
                player.send(midi, -1);
            } catch (InvalidMidiDataException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Lowest key: 21 / 12 = 1, minus 1 gives octave 0, and 21 % 12 = 9 is A, so this is A0, the
     * note playA0 starts. Its message bytes are 0x90, 0x15, 0x7F.
     */
    public void noteOn21(){

        try {
        // The second argument 0 is the same in every note method. The constructor and setProgram
        // only use getChannels()[0].
        midi.setMessage(0x90, 0, 21, 127);
            // Requires player to be set. After a failed constructor this call throws
            // NullPointerException, which is not caught because the catch below names only
            // InvalidMidiDataException. The same holds for every note method.
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            // setMessage throws only for values outside the MIDI ranges. 0x90, channel 0, key 21
            // and velocity 127 are all inside them, so this line is not reached for this fixed
            // message.
            e.printStackTrace();
        }
    }

    /**
     * Same key as noteOn21 with status 0x80 instead of 0x90, so it ends the note noteOn21 started.
     * Bytes: 0x80, 0x15, 0x7F.
     */
    public void noteOff21(){
        try {
        // Here 127 is the release velocity. A note-on with velocity 0 would also end a note, but
        // these methods use the separate note-off status.
        midi.setMessage(0x80, 0, 21, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * Key 22 is A#0, since 22 % 12 = 10. No note-name method in this class calls it: playA0 uses
     * 21 and playB0 uses 23.
     */
    public void noteOn22(){
        try {
        midi.setMessage(0x90, 0, 22, 127);
        player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes 0x80, 0x16, 0x7F. It ends key 22 whether it was started by noteOn22 or by noteOn(22),
     * as both send the same note number on channel 0.
     */
    public void noteOff22(){
        try {
            midi.setMessage(0x80, 0, 22, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B0, as 23 % 12 = 11; playB0 calls it, with 0x17 as the data byte.
     */
    public void noteOn23(){
        try {
        midi.setMessage(0x90, 0, 23, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the status and the key differ between the note methods. A change to the channel or
     * velocity has to be made in each of them, in the loop of playAllKeys and in noteOn(int).
     */
    public void noteOff23(){
        try {
            midi.setMessage(0x80, 0, 23, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * 24 % 12 = 0 and 24 / 12 − 1 = 1, so this is C1, the note playC1 starts. Each later C is 12
     * higher: 36, 48, 60, 72, 84, 96 and 108.
     */
    public void noteOn24(){
        try {
        midi.setMessage(0x90, 0, 24, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes 0x80, 0x18, 0x7F; playAllKeys sends it right after noteOff23.
     */
    public void noteOff24(){
        try {
            midi.setMessage(0x80, 0, 24, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C#1, as 25 % 12 = 1; playCSharp1 calls it.
     */
    public void noteOn25(){
        try {
        midi.setMessage(0x90, 0, 25, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff25(){
        try {
            midi.setMessage(0x80, 0, 25, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D1 (26 % 12 = 2); the message is 0x90, 0x1A, 0x7F.
     */
    public void noteOn26(){
        try {
        midi.setMessage(0x90, 0, 26, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff26(){
        try {
            midi.setMessage(0x80, 0, 26, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D#1 (27 % 12 = 3), started by playDSharp1.
     */
    public void noteOn27(){
        try {
        midi.setMessage(0x90, 0, 27, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff27(){
        try {
            midi.setMessage(0x80, 0, 27, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E1 (28 % 12 = 4) for playE1. E and F have no key between them, so playF1 uses 29, just one
     * higher.
     */
    public void noteOn28(){
        try {
        midi.setMessage(0x90, 0, 28, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff28(){
        try {
            midi.setMessage(0x80, 0, 28, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F1, with 0x1D as the data byte.
     */
    public void noteOn29(){
        try {
            midi.setMessage(0x90, 0, 29, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff29(){
        try {
            midi.setMessage(0x80, 0, 29, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F#1, as 30 % 12 = 6; playFSharp1 calls it.
     */
    public void noteOn30(){
        try {
            midi.setMessage(0x90, 0, 30, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff30(){
        try {
            midi.setMessage(0x80, 0, 30, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G1 (31 % 12 = 7), started by playG1.
     */
    public void noteOn31(){
        try {
            midi.setMessage(0x90, 0, 31, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff31(){
        try {
            midi.setMessage(0x80, 0, 31, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G#1 (32 % 12 = 8), started by playGSharp1; bytes 0x90, 0x20, 0x7F.
     */
    public void noteOn32(){
        try {
            midi.setMessage(0x90, 0, 32, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff32(){
        try {
            midi.setMessage(0x80, 0, 32, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A1, exactly 12 above A0 in noteOn21, so under the same program it sounds one octave higher.
     */
    public void noteOn33(){
        try {
            midi.setMessage(0x90, 0, 33, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff33(){
        try {
            midi.setMessage(0x80, 0, 33, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#1 (34 % 12 = 10). Both noteOnASharp1 and playASharp1 call it, so either one starts this
     * same note.
     */
    public void noteOn34(){
        try {
            midi.setMessage(0x90, 0, 34, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff34(){
        try {
            midi.setMessage(0x80, 0, 34, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B1 (35 % 12 = 11); after it, 36 starts octave 2.
     */
    public void noteOn35(){
        try {
            midi.setMessage(0x90, 0, 35, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff35(){
        try {
            midi.setMessage(0x80, 0, 35, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C2 for playC2: 36 / 12 − 1 = 2 and 36 % 12 = 0; bytes 0x90, 0x24, 0x7F.
     */
    public void noteOn36(){
        try {
            midi.setMessage(0x90, 0, 36, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes 0x80, 0x24, 0x7F; ends C2.
     */
    public void noteOff36(){
        try {
            midi.setMessage(0x80, 0, 36, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C#2 (37 % 12 = 1), started by playCSharp2; 37 is 0x25.
     */
    public void noteOn37(){
        try {
            midi.setMessage(0x90, 0, 37, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff37(){
        try {
            midi.setMessage(0x80, 0, 37, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D2 (38 % 12 = 2) for playD2.
     */
    public void noteOn38(){
        try {
            midi.setMessage(0x90, 0, 38, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff38(){
        try {
            midi.setMessage(0x80, 0, 38, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn39(){
        try {
            midi.setMessage(0x90, 0, 39, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff39(){
        try {
            midi.setMessage(0x80, 0, 39, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E2 for playE2: 40 / 12 − 1 = 2 and 40 % 12 = 4.
     */
    public void noteOn40(){
        try {
            midi.setMessage(0x90, 0, 40, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff40(){
        try {
            midi.setMessage(0x80, 0, 40, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F2 (41 % 12 = 5), one key above E2 with no black key between them.
     */
    public void noteOn41(){
        try {
            midi.setMessage(0x90, 0, 41, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff41(){
        try {
            midi.setMessage(0x80, 0, 41, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn42(){
        try {
            midi.setMessage(0x90, 0, 42, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff42(){
        try {
            midi.setMessage(0x80, 0, 42, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn43(){
        try {
            midi.setMessage(0x90, 0, 43, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff43(){
        try {
            midi.setMessage(0x80, 0, 43, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn44(){
        try {
            midi.setMessage(0x90, 0, 44, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff44(){
        try {
            midi.setMessage(0x80, 0, 44, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A2, with 0x2D as the data byte. It lies 24 above A0 in noteOn21, two octaves higher.
     */
    public void noteOn45(){
        try {
            midi.setMessage(0x90, 0, 45, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff45(){
        try {
            midi.setMessage(0x80, 0, 45, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#2, the note both noteOnASharp2 and playASharp2 start.
     */
    public void noteOn46(){
        try {
            midi.setMessage(0x90, 0, 46, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff46(){
        try {
            midi.setMessage(0x80, 0, 46, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn47(){
        try {
            midi.setMessage(0x90, 0, 47, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff47(){
        try {
            midi.setMessage(0x80, 0, 47, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C3 for playC3: 48 / 12 − 1 = 3, and 48 is 0x30.
     */
    public void noteOn48(){
        try {
            midi.setMessage(0x90, 0, 48, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff48(){
        try {
            midi.setMessage(0x80, 0, 48, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn49(){
        try {
            midi.setMessage(0x90, 0, 49, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff49(){
        try {
            midi.setMessage(0x80, 0, 49, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D3, 50 = 0x32, started by playD3.
     */
    public void noteOn50(){
        try {
            midi.setMessage(0x90, 0, 50, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff50(){
        try {
            midi.setMessage(0x80, 0, 50, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn51(){
        try {
            midi.setMessage(0x90, 0, 51, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff51(){
        try {
            midi.setMessage(0x80, 0, 51, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E3 (52 % 12 = 4), started by playE3.
     */
    public void noteOn52(){
        try {
            midi.setMessage(0x90, 0, 52, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff52(){
        try {
            midi.setMessage(0x80, 0, 52, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F3 (53 % 12 = 5) for playF3.
     */
    public void noteOn53(){
        try {
            midi.setMessage(0x90, 0, 53, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff53(){
        try {
            midi.setMessage(0x80, 0, 53, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn54(){
        try {
            midi.setMessage(0x90, 0, 54, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff54(){
        try {
            midi.setMessage(0x80, 0, 54, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G3 (55 % 12 = 7) for playG3.
     */
    public void noteOn55(){
        try {
            midi.setMessage(0x90, 0, 55, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff55(){
        try {
            midi.setMessage(0x80, 0, 55, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G#3 (56 % 12 = 8), started by playGSharp3.
     */
    public void noteOn56(){
        try {
            midi.setMessage(0x90, 0, 56, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff56(){
        try {
            midi.setMessage(0x80, 0, 56, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A3 for playA3; bytes 0x90, 0x39, 0x7F.
     */
    public void noteOn57(){
        try {
            midi.setMessage(0x90, 0, 57, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff57(){
        try {
            midi.setMessage(0x80, 0, 57, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#3, the target of noteOnASharp3 and playASharp3 alike.
     */
    public void noteOn58(){
        try {
            midi.setMessage(0x90, 0, 58, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff58(){
        try {
            midi.setMessage(0x80, 0, 58, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B3 (59 % 12 = 11), the key just below C4.
     */
    public void noteOn59(){
        try {
            midi.setMessage(0x90, 0, 59, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff59(){
        try {
            midi.setMessage(0x80, 0, 59, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C4: 60 / 12 − 1 = 4 and 60 % 12 = 0, so playC4 calls it. 60 is 0x3C, and it lies 39 keys
     * above 21 and 48 below 108.
     */
    public void noteOn60(){
        try {
            midi.setMessage(0x90, 0, 60, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes 0x80, 0x3C, 0x7F. In playAllKeys this is the 40th note-off, since 60 − 21 + 1 = 40.
     */
    public void noteOff60(){
        try {
            midi.setMessage(0x80, 0, 60, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C#4 (61 % 12 = 1) for playCSharp4.
     */
    public void noteOn61(){
        try {
            midi.setMessage(0x90, 0, 61, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff61(){
        try {
            midi.setMessage(0x80, 0, 61, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D4 (62 % 12 = 2) for playD4; bytes 0x90, 0x3E, 0x7F.
     */
    public void noteOn62(){
        try {
            midi.setMessage(0x90, 0, 62, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff62(){
        try {
            midi.setMessage(0x80, 0, 62, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn63(){
        try {
            midi.setMessage(0x90, 0, 63, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff63(){
        try {
            midi.setMessage(0x80, 0, 63, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E4, data byte 0x40, started by playE4.
     */
    public void noteOn64(){
        try {
            midi.setMessage(0x90, 0, 64, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff64(){
        try {
            midi.setMessage(0x80, 0, 64, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F4 (65 % 12 = 5) for playF4.
     */
    public void noteOn65(){
        try {
            midi.setMessage(0x90, 0, 65, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff65(){
        try {
            midi.setMessage(0x80, 0, 65, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F#4 (66 % 12 = 6) for playFSharp4.
     */
    public void noteOn66(){
        try {
            midi.setMessage(0x90, 0, 66, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff66(){
        try {
            midi.setMessage(0x80, 0, 66, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G4 for playG4; the message is 0x90, 0x43, 0x7F.
     */
    public void noteOn67(){
        try {
            midi.setMessage(0x90, 0, 67, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff67(){
        try {
            midi.setMessage(0x80, 0, 67, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn68(){
        try {
            midi.setMessage(0x90, 0, 68, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff68(){
        try {
            midi.setMessage(0x80, 0, 68, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A4: 69 / 12 = 5, minus 1 gives 4, and 69 % 12 = 9 is A. playA4 calls it; bytes 0x90, 0x45,
     * 0x7F.
     */
    public void noteOn69(){
        try {
            midi.setMessage(0x90, 0, 69, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends A4 with 0x80, 0x45, 0x7F. Since 69 − 21 + 1 = 49, it is the 49th call in playAllKeys.
     */
    public void noteOff69(){
        try {
            midi.setMessage(0x80, 0, 69, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#4, reached through both noteOnASharp4 and playASharp4.
     */
    public void noteOn70(){
        try {
            midi.setMessage(0x90, 0, 70, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff70(){
        try {
            midi.setMessage(0x80, 0, 70, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B4 (71 % 12 = 11), the key just below C5.
     */
    public void noteOn71(){
        try {
            midi.setMessage(0x90, 0, 71, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff71(){
        try {
            midi.setMessage(0x80, 0, 71, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C5, 12 above C4 in noteOn60; 72 is 0x48 and playC5 calls it.
     */
    public void noteOn72(){
        try {
            midi.setMessage(0x90, 0, 72, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff72(){
        try {
            midi.setMessage(0x80, 0, 72, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C#5 for playCSharp5, 73 = 0x49.
     */
    public void noteOn73(){
        try {
            midi.setMessage(0x90, 0, 73, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff73(){
        try {
            midi.setMessage(0x80, 0, 73, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn74(){
        try {
            midi.setMessage(0x90, 0, 74, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff74(){
        try {
            midi.setMessage(0x80, 0, 74, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D#5 (75 % 12 = 3), started by playDSharp5.
     */
    public void noteOn75(){
        try {
            midi.setMessage(0x90, 0, 75, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff75(){
        try {
            midi.setMessage(0x80, 0, 75, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E5 (76 % 12 = 4, 76 / 12 − 1 = 5) for playE5.
     */
    public void noteOn76(){
        try {
            midi.setMessage(0x90, 0, 76, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff76(){
        try {
            midi.setMessage(0x80, 0, 76, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn77(){
        try {
            midi.setMessage(0x90, 0, 77, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff77(){
        try {
            midi.setMessage(0x80, 0, 77, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F#5 (78 % 12 = 6) for playFSharp5.
     */
    public void noteOn78(){
        try {
            midi.setMessage(0x90, 0, 78, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff78(){
        try {
            midi.setMessage(0x80, 0, 78, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G5 for playG5, with 0x4F as the data byte.
     */
    public void noteOn79(){
        try {
            midi.setMessage(0x90, 0, 79, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff79(){
        try {
            midi.setMessage(0x80, 0, 79, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G#5, data byte 0x50, started by playGSharp5.
     */
    public void noteOn80(){
        try {
            midi.setMessage(0x90, 0, 80, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff80(){
        try {
            midi.setMessage(0x80, 0, 80, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A5: 81 = 69 + 12, one octave above noteOn69; bytes 0x90, 0x51, 0x7F.
     */
    public void noteOn81(){
        try {
            midi.setMessage(0x90, 0, 81, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff81(){
        try {
            midi.setMessage(0x80, 0, 81, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#5, the shared target of noteOnASharp5 and playASharp5.
     */
    public void noteOn82(){
        try {
            midi.setMessage(0x90, 0, 82, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff82(){
        try {
            midi.setMessage(0x80, 0, 82, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B5 (83 % 12 = 11) for playB5.
     */
    public void noteOn83(){
        try {
            midi.setMessage(0x90, 0, 83, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff83(){
        try {
            midi.setMessage(0x80, 0, 83, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C6, 84 = 0x54, for playC6.
     */
    public void noteOn84(){
        try {
            midi.setMessage(0x90, 0, 84, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff84(){
        try {
            midi.setMessage(0x80, 0, 84, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C#6 (85 % 12 = 1), started by playCSharp6.
     */
    public void noteOn85(){
        try {
            midi.setMessage(0x90, 0, 85, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff85(){
        try {
            midi.setMessage(0x80, 0, 85, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn86(){
        try {
            midi.setMessage(0x90, 0, 86, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff86(){
        try {
            midi.setMessage(0x80, 0, 86, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D#6 for playDSharp6: 87 % 12 = 3 and 87 / 12 − 1 = 6.
     */
    public void noteOn87(){
        try {
            midi.setMessage(0x90, 0, 87, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff87(){
        try {
            midi.setMessage(0x80, 0, 87, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E6, data byte 0x58, started by playE6.
     */
    public void noteOn88(){
        try {
            midi.setMessage(0x90, 0, 88, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff88(){
        try {
            midi.setMessage(0x80, 0, 88, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F6 (89 % 12 = 5) for playF6; 89 is 0x59.
     */
    public void noteOn89(){
        try {
            midi.setMessage(0x90, 0, 89, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff89(){
        try {
            midi.setMessage(0x80, 0, 89, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F#6 (90 % 12 = 6) for playFSharp6; 90 is 0x5A.
     */
    public void noteOn90(){
        try {
            midi.setMessage(0x90, 0, 90, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff90(){
        try {
            midi.setMessage(0x80, 0, 90, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G6 for playG6, 91 = 0x5B.
     */
    public void noteOn91(){
        try {
            midi.setMessage(0x90, 0, 91, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff91(){
        try {
            midi.setMessage(0x80, 0, 91, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G#6 (92 % 12 = 8), started by playGSharp6.
     */
    public void noteOn92(){
        try {
            midi.setMessage(0x90, 0, 92, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff92(){
        try {
            midi.setMessage(0x80, 0, 92, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A6 for playA6, 93 = 0x5D. It is 72 above A0, six octaves higher.
     */
    public void noteOn93(){
        try {
            midi.setMessage(0x90, 0, 93, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff93(){
        try {
            midi.setMessage(0x80, 0, 93, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#6, the last of the six A-sharps that have two note-name methods each, here noteOnASharp6
     * and playASharp6.
     */
    public void noteOn94(){
        try {
            midi.setMessage(0x90, 0, 94, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff94(){
        try {
            midi.setMessage(0x80, 0, 94, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B6 (95 % 12 = 11), the key just below C7.
     */
    public void noteOn95(){
        try {
            midi.setMessage(0x90, 0, 95, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff95(){
        try {
            midi.setMessage(0x80, 0, 95, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C7 for playC7: 96 / 12 − 1 = 7, and 96 is 0x60.
     */
    public void noteOn96(){
        try {
            midi.setMessage(0x90, 0, 96, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff96(){
        try {
            midi.setMessage(0x80, 0, 96, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    public void noteOn97(){
        try {
            midi.setMessage(0x90, 0, 97, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff97(){
        try {
            midi.setMessage(0x80, 0, 97, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D7 (98 % 12 = 2), data byte 0x62.
     */
    public void noteOn98(){
        try {
            midi.setMessage(0x90, 0, 98, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void noteOff98(){
        try {
            midi.setMessage(0x80, 0, 98, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * D#7 for playDSharp7, the last key before E7 in noteOn100.
     */
    public void noteOn99(){
        try {
            midi.setMessage(0x90, 0, 99, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * The 79th call in playAllKeys, as 99 − 21 + 1 = 79; noteOff100 follows it.
     */
    public void noteOff99(){
        try {
            midi.setMessage(0x80, 0, 99, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * E7: 100 / 12 − 1 = 7 and 100 % 12 = 4, reached through playE7; 100 is 0x64.
     */
    public void noteOn100(){
        try {
            midi.setMessage(0x90, 0, 100, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the last key whose own noteOff method playAllKeys calls.
     */
    public void noteOff100(){
        // Bytes 0x80, 0x64, 0x7F. After it, playAllKeys switches to its loop for 101 to 108.
        try {
            midi.setMessage(0x80, 0, 100, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * From here up to 108, only note-on methods exist. Only playAllKeys sends note-off for these keys.
     */
    public void noteOn101(){
        // F7 (101 / 12 − 1 = 7, 101 % 12 = 5), started by playF7.
        try {
            midi.setMessage(0x90, 0, 101, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * F#7 (102 % 12 = 6), bytes 0x90, 0x66, 0x7F.
     */
    public void noteOn102(){
        try {
            midi.setMessage(0x90, 0, 102, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G7 (103 % 12 = 7); 103 − 67 = 36 puts it three octaves above G4 in noteOn67.
     */
    public void noteOn103(){
        try {
            midi.setMessage(0x90, 0, 103, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * G#7, bytes 0x90, 0x68, 0x7F.
     */
    public void noteOn104(){
        try {
            midi.setMessage(0x90, 0, 104, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A7 for playA7: 105 − 69 = 36, three octaves above A4.
     */
    public void noteOn105(){
        try {
            midi.setMessage(0x90, 0, 105, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * A#7 (106 % 12 = 10). Unlike the A-sharps of octaves 1 to 6, it has no note-name method at
     * all.
     */
    public void noteOn106(){
        try {
            midi.setMessage(0x90, 0, 106, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * B7 for playB7, with 0x6B as the data byte.
     */
    public void noteOn107(){
        try {
            midi.setMessage(0x90, 0, 107, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }


    /**
     * C8, the top key: 108 / 12 − 1 = 8 and 108 % 12 = 0. From 21 to 108 there are 108 − 21 + 1 =
     * 88 keys, the same count playAllKeys releases.
     */
    public void noteOn108(){
        try {
            midi.setMessage(0x90, 0, 108, 127);
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    // The screens call the keys by their note names: the same notes as noteOnNN (C4 = 60, A0 = 21).
    public void playA0() { noteOn21(); }
    /**
     * Each alias only forwards, so its note-on uses channel 0 and velocity 127 like noteOnNN.
     * There are no note-off aliases; notes started here end through noteOffNN or playAllKeys.
     */
    public void playB0() { noteOn23(); }
    public void playC1() { noteOn24(); }
    public void playCSharp1() { noteOn25(); }
    public void playD1() { noteOn26(); }
    public void playDSharp1() { noteOn27(); }
    public void playE1() { noteOn28(); }
    public void playF1() { noteOn29(); }
    public void playFSharp1() { noteOn30(); }
    public void playG1() { noteOn31(); }
    public void playGSharp1() { noteOn32(); }
    public void playA1() { noteOn33(); }
    /**
     * noteOnASharp1 and playASharp1 on the next line both send key 34. The same pair repeats for
     * octaves 2 to 6 with 46, 58, 70, 82 and 94, each 12 apart.
     */
    public void noteOnASharp1() { noteOn34(); }
    public void playASharp1() { noteOn34(); }
    public void playB1() { noteOn35(); }
    public void playC2() { noteOn36(); }
    public void playCSharp2() { noteOn37(); }
    public void playD2() { noteOn38(); }
    public void playDSharp2() { noteOn39(); }
    public void playE2() { noteOn40(); }
    public void playF2() { noteOn41(); }
    public void playFSharp2() { noteOn42(); }
    public void playG2() { noteOn43(); }
    public void playGSharp2() { noteOn44(); }
    public void playA2() { noteOn45(); }
    public void noteOnASharp2() { noteOn46(); }
    public void playASharp2() { noteOn46(); }
    public void playB2() { noteOn47(); }
    public void playC3() { noteOn48(); }
    public void playCSharp3() { noteOn49(); }
    public void playD3() { noteOn50(); }
    public void playDSharp3() { noteOn51(); }
    public void playE3() { noteOn52(); }
    public void playF3() { noteOn53(); }
    public void playFSharp3() { noteOn54(); }
    public void playG3() { noteOn55(); }
    public void playGSharp3() { noteOn56(); }
    public void playA3() { noteOn57(); }
    public void noteOnASharp3() { noteOn58(); }
    public void playASharp3() { noteOn58(); }
    public void playB3() { noteOn59(); }
    /**
     * key = 12 × (octave + 1) + pitch class, counting C as 0. C4 gives 12 × 5 + 0 = 60, and A4
     * below gives 12 × 5 + 9 = 69.
     */
    public void playC4() { noteOn60(); }
    public void playCSharp4() { noteOn61(); }
    public void playD4() { noteOn62(); }
    public void playDSharp4() { noteOn63(); }
    public void playE4() { noteOn64(); }
    public void playF4() { noteOn65(); }
    public void playFSharp4() { noteOn66(); }
    public void playG4() { noteOn67(); }
    public void playGSharp4() { noteOn68(); }
    public void playA4() { noteOn69(); }
    public void noteOnASharp4() { noteOn70(); }
    public void playASharp4() { noteOn70(); }
    public void playB4() { noteOn71(); }
    public void playC5() { noteOn72(); }
    public void playCSharp5() { noteOn73(); }
    public void playD5() { noteOn74(); }
    public void playDSharp5() { noteOn75(); }
    public void playE5() { noteOn76(); }
    public void playF5() { noteOn77(); }
    public void playFSharp5() { noteOn78(); }
    public void playG5() { noteOn79(); }
    public void playGSharp5() { noteOn80(); }
    public void playA5() { noteOn81(); }
    public void noteOnASharp5() { noteOn82(); }
    public void playASharp5() { noteOn82(); }
    public void playB5() { noteOn83(); }
    public void playC6() { noteOn84(); }
    public void playCSharp6() { noteOn85(); }
    public void playD6() { noteOn86(); }
    public void playDSharp6() { noteOn87(); }
    public void playE6() { noteOn88(); }
    public void playF6() { noteOn89(); }
    public void playFSharp6() { noteOn90(); }
    public void playG6() { noteOn91(); }
    public void playGSharp6() { noteOn92(); }
    public void playA6() { noteOn93(); }
    public void noteOnASharp6() { noteOn94(); }
    public void playASharp6() { noteOn94(); }
    public void playB6() { noteOn95(); }
    public void playC7() { noteOn96(); }
    public void playCSharp7() { noteOn97(); }
    public void playD7() { noteOn98(); }
    public void playDSharp7() { noteOn99(); }
    /**
     * Past E7 the names thin out: F7 is 101, then A7 is 105 and B7 is 107, so 102, 103, 104, 106
     * and 108 have no named method.
     */
    public void playE7() { noteOn100(); }
    public void playF7() { noteOn101(); }
    public void playA7() { noteOn105(); }
    /**
     * 12 × (7 + 1) + 11 = 107, the highest key with a note name here.
     */
    public void playB7() { noteOn107(); }

    /**
     * The note-on of any key by its number, as noteOn21 to noteOn108 send theirs (free play picks
     * the key from its octave).
     */
    public void noteOn(int key){
        // key comes from the caller, so setMessage can reject it. Any value below 0 or above 127
        // raises InvalidMidiDataException, which is printed, and nothing is sent. Keys 0 to 20 and
        // 109 to 127 are accepted and sent even though no fixed method covers them.
        try {
            // Example: noteOn(60) sends 0x90, 0x3C, 0x7F, the same bytes as noteOn60 and playC4.
            midi.setMessage(0x90, 0, key, 127);
            // A rejected key never reaches this line, because the exception jumps straight to the
            // catch.
            player.send(midi, -1);
        } catch (InvalidMidiDataException e) {
            // Only that one call is lost; the next call sets a whole new message before sending.
            e.printStackTrace();
        }
    }
}
