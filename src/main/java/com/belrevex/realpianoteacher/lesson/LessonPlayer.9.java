package com.belrevex.realpianoteacher.lesson;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belrevex.realpianoteacher.UnlockLesson;
import app.piano.core.MidiInput;
import app.piano.core.Sized;

/**
 * Lesson player whose resolveFileName maps the current lessonNumber and step, plus the language
 * flag set in UnlockLesson, to a download URL and its file name. As a
 * MediaPlayer.OnCompletionListener it receives a callback when playback ends.
 */
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {
    private int currentPage;
    private Sized currentBackdrop;
    private Sized backupHelper;
    private int pageIndex;
    private int lessonNumber;
    /**
     * Gates only lesson 9 step 13 in resolveFileName. Other lessons and steps ignore it.
     */
    private boolean repeatEnabled;
    /**
     * Gates only lesson 10 step 22 in resolveFileName. Other lessons and steps ignore it.
     */
    private boolean replayAllowed;
    /**
     * Passed to the language-specific getters as an index, except where a lesson remaps particular
     * steps to a shared index.
     */
    private int step;
    SharedPreferences prefs;
    boolean completed;
    private int bannerX;
    private int bottomY;
    /**
     * statusText and fileUrl are overwritten on every resolveFileName call. They hold only the
     * most recent result and start empty so that reads before the first call see "" and not null.
     */
    String statusText = "";
    String fileUrl = "";

    /** Returns the last path segment of the current lesson step's download URL, or an empty string */
    private String resolveFileName() {
        // Both fields are cleared first so that a lesson outside 4 to 10, a missing language flag
        // or a gated step returns empty rather than the previous call's result. fileUrl stays set
        // after the call, so other members can read the full address.
        fileUrl = "";
        statusText = "";
        // Only lessons 4 through 10 are mapped. Any other lessonNumber falls through the switch,
        // which has no default, and the result is empty.
        switch (lessonNumber) {
            // In lesson 4 several steps reuse an earlier index: step 4 asks for index 3, and steps
            // 9, 11 and 13 ask for index 5. Every other step passes its own number, so step 7 asks
            // for 7. The same mapping is repeated in all nine language branches and must be
            // changed in all of them together.
            case 4: {
                // The language flags are tested in a fixed order and the first true one wins. If
                // several are set, English takes precedence, then French, Russian, Spanish and so
                // on down the chain. If none is set, fileUrl stays empty.
                if (UnlockLesson.isEnglish) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson4Url(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson4Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson4Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getTimeSignatureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getTimeSignatureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getTimeSignatureUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getMeasureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getMeasureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getMeasureUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection4Url(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection4Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection4Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMeasureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMeasureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMeasureUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getMeasureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getMeasureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getMeasureUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getTimeSignatureUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getTimeSignatureUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getTimeSignatureUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson4Url(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson4Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson4Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 4) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.barLinesUrl(3);
                    } else if (step == 9 || step == 11 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.barLinesUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.barLinesUrl(step);
                    }
                }
                break;
            }
            // Lesson 5 sends step 16 to index 4 and steps 7, 10, 12, 17 and 19 to index 5. Step 8,
            // for example, passes 8 straight through. Keep all nine language branches identical.
            case 5: {
                if (UnlockLesson.isEnglish) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson5Url(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson5Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson5Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getNoteNamesUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getNoteNamesUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getNoteNamesUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getTrebleStaffUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getTrebleStaffUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getTrebleStaffUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection5Url(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection5Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection5Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getNotesBelowUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getNotesBelowUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getNotesBelowUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getStaffNotesUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getStaffNotesUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getStaffNotesUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getNoteNamingUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getNoteNamingUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getNoteNamingUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson5Url(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson5Url(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson5Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 16) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.trebleStaffUrl(4);
                    } else if (step == 7 || step == 10 || step == 12 || step == 17 || step == 19) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.trebleStaffUrl(5);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.trebleStaffUrl(step);
                    }
                }
                break;
            }
            // Lesson 6 has no remapping: for every language the step number is passed unchanged.
            case 6: {
                if (UnlockLesson.isEnglish) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson6Url(step);
                } else if (UnlockLesson.isFrench) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicIntervalUrl(step);
                } else if (UnlockLesson.isRussian) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getIntervalUrl(step);
                } else if (UnlockLesson.isSpanish) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection6Url(step);
                } else if (UnlockLesson.isPortuguese) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getIntervalsUrl(step);
                } else if (UnlockLesson.isIndonesian) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getIntervalUrl(step);
                } else if (UnlockLesson.isGerman) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getIntervalUrl(step);
                } else if (UnlockLesson.isArabic) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson6Url(step);
                } else if (UnlockLesson.isJapanese) {
                    fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicIntervalsUrl(step);
                }
                break;
            }
            // Lesson 7 remaps only step 12, which asks for index 4. All other steps pass their own
            // number.
            case 7: {
                if (UnlockLesson.isEnglish) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson7Url(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson7Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicIntervalsUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicIntervalsUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection7Url(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection7Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicIntervalsUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicIntervalsUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicIntervalUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicIntervalUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicIntervalUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicIntervalUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson7Url(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson7Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 12) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicIntervalsUrl(4);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicIntervalsUrl(step);
                    }
                }
                break;
            }
            // Lesson 8 sends step 14 to index 1. All other steps pass their own number, so step 3
            // asks for 3.
            case 8: {
                if (UnlockLesson.isEnglish) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson8Url(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson8Url(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson8Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicFourthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicFourthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getMelodicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getFourthsFifthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getFourthsFifthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getFourthsFifthsUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection8Url(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection8Url(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection8Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMelodicFourthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMelodicFourthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getMelodicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getFourthsFifthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getFourthsFifthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getFourthsFifthsUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getMelodicUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getMelodicUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getMelodicUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson8Url(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson8Url(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson8Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicFourthsUrl(1);
                    } else if(step == 14) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicFourthsUrl(1);
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.melodicFourthsUrl(step);
                    }
                }
                break;
            }
            // In lesson 9, step 13 gets a URL only while repeatEnabled is true. With it false,
            // step 13 returns an empty string and no file name is produced. Every other step of
            // this lesson always resolves.
            case 9: {
                if (UnlockLesson.isEnglish) {
                    if (step == 13) {
                        // repeatEnabled is read at call time, so changing it before the next call
                        // changes whether step 13 resolves.
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson9Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson9Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getHarmonicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicJingleUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getHarmonicJingleUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection9Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection9Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getHarmonicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getHarmonicFourthsUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getHarmonicUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson9Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson9Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 13) {
                        if (repeatEnabled) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicFourthsUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.harmonicFourthsUrl(step);
                    }
                }
                break;
            }
            // Lesson 10 sends steps 10 and 13 to index 7. Step 22 resolves only while
            // replayAllowed is true and returns empty otherwise. Any other step, step 15 for
            // instance, passes its own number.
            case 10: {
                if (UnlockLesson.isEnglish) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson10Url(7);
                    } else if (step == 22) {
                        // replayAllowed is read at call time, so changing it before the next call
                        // changes whether step 22 resolves.
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson10Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader.getLesson10Url(step);
                    }
                } else if (UnlockLesson.isFrench) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getCChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getCChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader3.getCChordUrl(step);
                    }
                } else if (UnlockLesson.isRussian) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getCMajorUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getCMajorUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4.getCMajorUrl(step);
                    }
                } else if (UnlockLesson.isSpanish) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection10Url(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection10Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.DirectLessonUrls.getSection10Url(step);
                    }
                } else if (UnlockLesson.isPortuguese) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3.getChordUrl(step);
                    }
                } else if (UnlockLesson.isIndonesian) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getCMajorChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getCMajorChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader2.getCMajorChordUrl(step);
                    }
                } else if (UnlockLesson.isGerman) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getCMajorChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getCMajorChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader2.getCMajorChordUrl(step);
                    }
                } else if (UnlockLesson.isArabic) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson10Url(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson10Url(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.LessonDownloader.getLesson10Url(step);
                    }
                } else if (UnlockLesson.isJapanese) {
                    if (step == 10 || step == 13) {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.cMajorChordUrl(7);
                    } else if (step == 22) {
                        if (replayAllowed) {
                            fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.cMajorChordUrl(step);
                        }
                    } else {
                        fileUrl = com.belrevex.realpianoteacher.downloaders.AudioDownloader.cMajorChordUrl(step);
                    }
                }
                break;
            }
        }
        // Only a URL containing one of these two substrings yields a file name. Any other
        // non-empty URL still leaves statusText empty, so the method can return an empty string
        // while fileUrl holds an address. Every getter called above must return non-null, because
        // contains on a null fileUrl would throw a NullPointerException.
        if (fileUrl.contains(".com/s")||fileUrl.contains("mobobi.com"))
            statusText = Uri.parse(fileUrl).getLastPathSegment();
        // The same value stays in statusText after returning, so it can be read later without
        // calling this again.
        return statusText;
    }
}
