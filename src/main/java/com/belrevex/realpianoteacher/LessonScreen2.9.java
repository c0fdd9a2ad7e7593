package com.belrevex.realpianoteacher;

import android.media.MediaPlayer;
import android.net.Uri;
import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader3;

import java.io.File;

/**
 * Receives MediaPlayer playback-completion callbacks through OnCompletionListener.
 */
public class LessonScreen2 extends j.e.a.h_2 implements MediaPlayer.OnCompletionListener {

    /**
     * hintText, menuOffset and length cache the last findSpaceIndex call. A scan of a new string
     * overwrites all three.
     */
    private int length;     private String hintText="";     private int menuOffset = 40;

    // when false, the stage 13 audio of lesson 9 / stage 22 audio of lesson 10 is left out
    private boolean didntSkipLesson9Stage13, didntSkipLesson10Stage22;

    /**
     * fileName and lastLabel hold the results of the last resolveFileName call and are cleared
     * when it starts.
     */
    String fileName="";
    String lastLabel = "";
    /**
     * lastValue is the lesson number and stageIndex the stage within it; resolveFileName maps the
     * pair to an audio URL.
     */
    private int stageIndex, chapter, lastValue;

    private int flipIndex =0;

    File audioFile;

    // Picks the audio URL for the current lesson and stage in the selected language,
    // and returns its file name when it is a hosted link.
    private String resolveFileName() {

        // Both results are reset on every call. This way a lesson or language with no match
        // returns an empty name instead of the previous stage's URL and file name.
        lastLabel = "";

        fileName="";

        // lastValue selects the lesson. Only 4 to 10 have audio here; any other value leaves
        // lastLabel empty.
        switch (lastValue) {

            case 4:

                // The language flags are tested in a fixed order and the first true one wins. If
                // none is set, lastLabel stays empty. Every language branch within a lesson must
                // apply the same stage remapping, since each one serves the same stage numbers.
                if (UnlockLesson.isEnglish) {


                    // Lesson 4 remaps stages: stage 4 plays audio 3, and stages 9, 11 and 13
                    // replay audio 5. Every other stage plays its own index; for example, stage 7
                    // plays audio 7.
                    switch (stageIndex) {
                        case 4:
                            lastLabel = LessonAudioDownloader.getLesson4Url(3);
                            break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel = LessonAudioDownloader.getLesson4Url(stageIndex);
                            else
                                lastLabel = LessonAudioDownloader.getLesson4Url(5);
                            break;

                    }

                }


                else if (UnlockLesson.isFrench) {
                    // Same lesson 4 mapping as the English branch. A stage added to the English
                    // exceptions has to be added to each language block as well.
                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonDownloader3.getTimeSignatureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonDownloader3.getTimeSignatureUrl(stageIndex); else
                                lastLabel=LessonDownloader3.getTimeSignatureUrl(5);
                            break;



                    }
                }


                else if (UnlockLesson.isRussian) {

                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonAudioDownloader4.getMeasureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonAudioDownloader4.getMeasureUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader4.getMeasureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isSpanish) {

                    switch (stageIndex) {
                        case 4:
                            lastLabel=DirectLessonUrls.getLesson4Url(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=DirectLessonUrls.getLesson4Url(stageIndex); else
                                lastLabel=DirectLessonUrls.getLesson4Url(5);
                            break;



                    }

                }

                else if (UnlockLesson.isPortuguese) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonAudioDownloader3.getMeasureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonAudioDownloader3.getMeasureUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader3.getMeasureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isIndonesian) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonAudioDownloader2.getMeasureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonAudioDownloader2.getMeasureUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader2.getMeasureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isGerman) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel=LessonDownloader2.getTimeSignatureUrl(3); break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel=LessonDownloader2.getTimeSignatureUrl(stageIndex);
                            else
                                lastLabel=LessonDownloader2.getTimeSignatureUrl(5);
                            break;



                    }

                }

                else if (UnlockLesson.isArabic) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel = LessonDownloader.getLesson4Url(3);
                            break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel = LessonDownloader.getLesson4Url(stageIndex);
                            else
                                lastLabel = LessonDownloader.getLesson4Url(5);
                            break;
                    }
                }

                else if (UnlockLesson.isJapanese) {


                    switch (stageIndex) {
                        case 4:
                            lastLabel = AudioDownloader.barLinesUrl(3);
                            break;

                        default:
                            if ((stageIndex != 9) && (stageIndex != 11) && (stageIndex != 13))
                                lastLabel = AudioDownloader.barLinesUrl(stageIndex);
                            else
                                lastLabel = AudioDownloader.barLinesUrl(5);
                            break;
                    }
                }
                // Ends lesson 4. Without it, control would fall into the lesson 5 checks and
                // overwrite lastLabel.
                break;

            case 5:

                if (UnlockLesson.isEnglish) {
                    // Lesson 5: stage 16 plays audio 4, and stages 7, 10, 12, 17 and 19 replay
                    // audio 5. English lists these stages as case labels while the other languages
                    // test them in an if, so both forms must keep the same set.
                    switch (stageIndex) {
                        case 16:
                            lastLabel = LessonAudioDownloader.getLesson5Url(4);
                            break;

                            case 10:
                            case 17:
                            case 7:
                            case 19:
                            case 12:
                                lastLabel = LessonAudioDownloader.getLesson5Url(5);
                                break;

                        default:

                            lastLabel = LessonAudioDownloader.getLesson5Url(stageIndex);

                            break;

                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonDownloader3.getNoteNamesUrl(4); break;
                        default:
                            // This is the same set as the English case labels: 7, 10, 12, 17 and
                            // 19 replay audio 5, and all other stages except 16 play their own
                            // index.
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonDownloader3.getNoteNamesUrl(stageIndex); else
                                lastLabel=LessonDownloader3.getNoteNamesUrl(5);
                            break;

                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonAudioDownloader4.getTrebleStaffUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonAudioDownloader4.getTrebleStaffUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader4.getTrebleStaffUrl(5);
                            break;

                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=DirectLessonUrls.getLesson5Url(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=DirectLessonUrls.getLesson5Url(stageIndex); else
                                lastLabel=DirectLessonUrls.getLesson5Url(5);
                            break;

                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonAudioDownloader3.getNotesBelowUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonAudioDownloader3.getNotesBelowUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader3.getNotesBelowUrl(5);
                            break;

                    }
                }
                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonAudioDownloader2.getStaffNotesUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonAudioDownloader2.getStaffNotesUrl(stageIndex); else
                                lastLabel=LessonAudioDownloader2.getStaffNotesUrl(5);
                            break;

                    }
                }
                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonDownloader2.getNoteNamingUrl(4); break;
                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonDownloader2.getNoteNamingUrl(stageIndex); else
                                lastLabel=LessonDownloader2.getNoteNamingUrl(5);
                            break;

                    }
                }
                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=LessonDownloader.getLesson5Url(4); break;

                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=LessonDownloader.getLesson5Url(stageIndex); else
                                lastLabel=LessonDownloader.getLesson5Url(5);
                            break;

                    }
                }


                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {
                        case 16:
                            lastLabel=AudioDownloader.trebleStaffUrl(4); break;

                        default:
                            if ((stageIndex != 7) && (stageIndex != 10) && (stageIndex != 12) && (stageIndex != 17) && (stageIndex != 19))
                                lastLabel=AudioDownloader.trebleStaffUrl(stageIndex); else
                                lastLabel=AudioDownloader.trebleStaffUrl(5);
                            break;

                    }
                }
                break;

            case 6:
                // Lesson 6 has no remapping: every stage, in every language, plays the audio of
                // its own index.
                if (UnlockLesson.isEnglish) {
                    lastLabel = LessonAudioDownloader.getLeftHandCUrl(stageIndex);
                }

                else if (UnlockLesson.isFrench) {
                    lastLabel=LessonDownloader3.getMelodicIntervalUrl(stageIndex);
                }

                else if (UnlockLesson.isRussian) {
                    lastLabel=LessonAudioDownloader4.getIntervalUrl(stageIndex);
                }

                else if (UnlockLesson.isSpanish) {
                    lastLabel=DirectLessonUrls.getLesson6Url(stageIndex);
                }

                else if (UnlockLesson.isPortuguese) {
                    lastLabel=LessonAudioDownloader3.getIntervalsUrl(stageIndex);
                }

                else if (UnlockLesson.isIndonesian) {
                    lastLabel=LessonAudioDownloader2.getIntervalUrl(stageIndex);
                }

                else if (UnlockLesson.isGerman) {
                    lastLabel=LessonDownloader2.getIntervalUrl(stageIndex);
                }


                else if (UnlockLesson.isArabic) {
                    lastLabel = LessonDownloader.getLesson6Url(stageIndex);
                }

                else if (UnlockLesson.isJapanese) {
                    lastLabel = AudioDownloader.melodicIntervalsUrl(stageIndex);
                }
                break;

            case 7:

                if (UnlockLesson.isEnglish) {
                    // Lesson 7 remaps only stage 12, which plays audio 4. Every other stage plays
                    // its own index.
                    switch (stageIndex) {
                        case 12:
                            lastLabel = LessonAudioDownloader.getLesson7Url(4);
                            break;
                        default:
                            lastLabel = LessonAudioDownloader.getLesson7Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonDownloader3.getHarmonicIntervalsUrl(4); break;
                        default:
                            lastLabel=LessonDownloader3.getHarmonicIntervalsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonAudioDownloader4.getHarmonicUrl(4); break;
                        default:
                            lastLabel=LessonAudioDownloader4.getHarmonicUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=DirectLessonUrls.getLesson7Url(4); break;
                        default:
                            lastLabel=DirectLessonUrls.getLesson7Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonAudioDownloader3.getHarmonicIntervalsUrl(4); break;
                        default:
                            lastLabel=LessonAudioDownloader3.getHarmonicIntervalsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonAudioDownloader2.getHarmonicIntervalUrl(4); break;
                        default:
                            lastLabel=LessonAudioDownloader2.getHarmonicIntervalUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel=LessonDownloader2.getHarmonicIntervalUrl(4); break;
                        default:
                            lastLabel=LessonDownloader2.getHarmonicIntervalUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel = LessonDownloader.getLesson7Url(4);
                            break;
                        default:
                            lastLabel = LessonDownloader.getLesson7Url(stageIndex);
                            break;
                    }
                }



                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {
                        case 12:
                            lastLabel = AudioDownloader.harmonicIntervalsUrl(4);
                            break;
                        default:
                            lastLabel = AudioDownloader.harmonicIntervalsUrl(stageIndex);
                            break;
                    }
                }

                break;

            case 8:

                if (UnlockLesson.isEnglish) {

                    switch (stageIndex) {

                        // Lesson 8: stage 14 replays audio 1, and all other stages play their own
                        // index.
                        case 14:
                            lastLabel = LessonAudioDownloader.getLesson8Url(1);
                            break;
                        default:
                            if (stageIndex == 14)
                                lastLabel = LessonAudioDownloader.getLesson8Url(1);
                            else
                                lastLabel = LessonAudioDownloader.getLesson8Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonDownloader3.getMelodicFourthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonDownloader3.getMelodicFourthsUrl(1); else
                                lastLabel=LessonDownloader3.getMelodicFourthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonAudioDownloader4.getFourthsFifthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonAudioDownloader4.getFourthsFifthsUrl(1); else
                                lastLabel=LessonAudioDownloader4.getFourthsFifthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=DirectLessonUrls.getLesson8Url(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=DirectLessonUrls.getLesson8Url(1); else
                                lastLabel=DirectLessonUrls.getLesson8Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonAudioDownloader3.getMelodicFourthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonAudioDownloader3.getMelodicFourthsUrl(1); else
                                lastLabel=LessonAudioDownloader3.getMelodicFourthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonAudioDownloader2.getFourthsFifthsUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonAudioDownloader2.getFourthsFifthsUrl(1); else
                                lastLabel=LessonAudioDownloader2.getFourthsFifthsUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 14:
                            lastLabel=LessonDownloader2.getMelodicUrl(1); break;
                        default:
                            if (stageIndex == 14)
                                lastLabel=LessonDownloader2.getMelodicUrl(1); else
                                lastLabel=LessonDownloader2.getMelodicUrl(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isArabic) {

                    switch (stageIndex) {
                        case 14:
                            lastLabel = LessonDownloader.getLesson8Url(1);
                            break;
                        default:
                            if (stageIndex == 14)
                                lastLabel = LessonDownloader.getLesson8Url(1);
                            else
                                lastLabel = LessonDownloader.getLesson8Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isJapanese) {

                    switch (stageIndex) {
                        case 14:
                            lastLabel = AudioDownloader.melodicFourthsUrl(1);
                            break;
                        default:
                            if (stageIndex == 14)
                                lastLabel = AudioDownloader.melodicFourthsUrl(1);
                            else
                                lastLabel = AudioDownloader.melodicFourthsUrl(stageIndex);
                            break;


                    }
                }

                break;

            case 9:
                // In lesson 9 every stage plays its own index. Only stage 13 is conditional, on
                // didntSkipLesson9Stage13.
                if (UnlockLesson.isEnglish) {

                    switch (stageIndex) {
                        case 13:
                            // With the flag false, lastLabel keeps the empty string set at the top
                            // of the method, so this stage yields an empty file name.
                            if (didntSkipLesson9Stage13)
                                lastLabel = LessonAudioDownloader.getLesson9Url(stageIndex);
                            break;
                        default:
                            lastLabel = LessonAudioDownloader.getLesson9Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {
                        case 13:
                            // The break shares this line with the if but is not governed by it.
                            // With didntSkipLesson9Stage13 false, this case still exits with
                            // lastLabel empty instead of falling into default and fetching stage
                            // 13 anyway. The same holds for every one-line case 13 in lesson 9.
                            if (didntSkipLesson9Stage13)
                                lastLabel=LessonDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel=LessonAudioDownloader4.getHarmonicJingleUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader4.getHarmonicJingleUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel=DirectLessonUrls.getLesson9Url(stageIndex); break;
                        default:
                            lastLabel=DirectLessonUrls.getLesson9Url(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel=LessonAudioDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader3.getHarmonicFourthsUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel=LessonAudioDownloader2.getHarmonicFourthsUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader2.getHarmonicFourthsUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel=LessonDownloader2.getHarmonicUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader2.getHarmonicUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel = LessonDownloader.getLesson9Url(stageIndex);
                            break;
                        default:
                            lastLabel = LessonDownloader.getLesson9Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {
                        case 13:
                            if (didntSkipLesson9Stage13)
                                lastLabel = AudioDownloader.harmonicFourthsUrl(stageIndex);
                            break;
                        default:
                            lastLabel = AudioDownloader.harmonicFourthsUrl(stageIndex);
                            break;
                    }
                }
                break;

            case 10:
                if (UnlockLesson.isEnglish) {
                    switch (stageIndex) {
                        // Lesson 10: stages 10 and 13 both replay audio 7. Stage 22 depends on
                        // didntSkipLesson10Stage22, and every other stage plays its own index.
                        case 10:
                        case 13:
                            lastLabel = LessonAudioDownloader.getLesson10Url(7);
                            break;
                        case 22:
                            // With the flag false, this case breaks with lastLabel still empty, so
                            // the method returns an empty file name for stage 22.
                            if (didntSkipLesson10Stage22) {
                                lastLabel = LessonAudioDownloader.getLesson10Url(stageIndex);
                            }
                            break;

                        default:
                            lastLabel = LessonAudioDownloader.getLesson10Url(stageIndex);
                            break;


                    }
                }

                else if (UnlockLesson.isFrench) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonDownloader3.getCChordUrl(7); break;
                        case 22:
                            // As in lesson 9, the trailing break runs whatever the flag says.
                            // Stage 22 with didntSkipLesson10Stage22 false ends with lastLabel
                            // empty, never with the default URL for stage 22.
                            if (didntSkipLesson10Stage22)
                                lastLabel=LessonDownloader3.getCChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader3.getCChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isRussian) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonAudioDownloader4.getCMajorUrl(7); break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel=LessonAudioDownloader4.getCMajorUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader4.getCMajorUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isSpanish) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=DirectLessonUrls.getLesson10Url(7); break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel=DirectLessonUrls.getLesson10Url(stageIndex); break;
                        default:
                            lastLabel=DirectLessonUrls.getLesson10Url(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isPortuguese) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonAudioDownloader3.getChordUrl(7); break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel=LessonAudioDownloader3.getChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader3.getChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isIndonesian) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonAudioDownloader2.getCMajorChordUrl(7); break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel=LessonAudioDownloader2.getCMajorChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonAudioDownloader2.getCMajorChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isGerman) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel=LessonDownloader2.getCMajorChordUrl(7); break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel=LessonDownloader2.getCMajorChordUrl(stageIndex); break;
                        default:
                            lastLabel=LessonDownloader2.getCMajorChordUrl(stageIndex); break;
                    }
                }

                else if (UnlockLesson.isArabic) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel = LessonDownloader.getLesson10Url(7);
                            break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel = LessonDownloader.getLesson10Url(stageIndex);
                            break;
                        default:
                            lastLabel = LessonDownloader.getLesson10Url(stageIndex);
                            break;
                    }
                }

                else if (UnlockLesson.isJapanese) {
                    switch (stageIndex) {

                        case 10:
                        case 13:
                            lastLabel = AudioDownloader.cMajorChordUrl(7);
                            break;
                        case 22:
                            if (didntSkipLesson10Stage22)
                                lastLabel = AudioDownloader.cMajorChordUrl(stageIndex);
                            break;
                        default:
                            lastLabel = AudioDownloader.cMajorChordUrl(stageIndex);
                            break;
                    }
                }

                break;

            default:
                break;

        }


            // Only URLs containing one of these two substrings yield a file name. Any other URL,
            // and an empty lastLabel, leave fileName as the empty string set above. For a path
            // ending in /s/abc/lesson.mp3 the last path segment is lesson.mp3.
            // Uri.getLastPathSegment returns null when the URL has no path segments, so fileName
            // can end up null here.
            if (lastLabel.contains(".com/s")||lastLabel.contains("mobobi.com"))
            fileName = Uri.parse(lastLabel).getLastPathSegment();



        // The result is empty when no URL was resolved or the URL is not one of the two recognised
        // link forms, and null when such a link has no path. Callers must handle both.
        return fileName;



    }


    // Index of the first space at or after position 39; the result is cached for the last string.
    private int findSpaceIndex(String s) {
        // A repeat call with the same string returns the cached index without scanning. hintText,
        // length and menuOffset form that cache and change together only below.
        if (hintText.equals(s)) {
            return menuOffset;
        }
        // The scan starts at 39, and 39 is also the result when no space exists at or after it. A
        // 30-character string and a 50-character string without spaces both give 39, never -1.
        // Every new scan replaces the field's starting value of 40.
        menuOffset = 39;
        hintText = s;
        // length is a field, so it keeps the size of the last scanned string after the call
        // returns.
        length = s.length();
        // For a string with spaces at 35 and 44 the result is 44, because a space before 39 is
        // never considered. A space at exactly 39 also gives 39, the same as no space at all.
        for (int i = menuOffset; i < length; i++) {
            char charAt = s.charAt(i);

            // Only the plain space character ends the scan; tabs and other whitespace are passed
            // over.
            if (charAt == ' ') {
                menuOffset = i;
                break;
            }
        }
        return menuOffset;
    }


}
