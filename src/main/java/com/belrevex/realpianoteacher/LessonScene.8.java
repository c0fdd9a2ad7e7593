package com.belrevex.realpianoteacher;

import android.net.Uri;
import app.piano.core.Updatable;
import com.belrevex.realpianoteacher.downloaders.AudioDownloader;
import com.belrevex.realpianoteacher.downloaders.DirectLessonUrls;
import com.belrevex.realpianoteacher.downloaders.JapaneseLessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader3;
import com.belrevex.realpianoteacher.downloaders.LessonAudioDownloader4;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader2;
import com.belrevex.realpianoteacher.downloaders.LessonDownloader3;

// Works out the audio file name for the current lesson and stage in the chosen language.
public class LessonScene extends Updatable {
    /**
     * The stage within the current lesson. In lessons 11 and 13 to 18 some values are swapped for
     * another stage's number before the getter is called.
     */
    private int stage;
    /**
     * Selects the switch case in resolveFileName. Only 11 to 20 produce a file.
     */
    private int currentLesson;// current lesson
    private int headerY;
    /**
     * currentFileTitle holds the URL returned by the chosen getter, not a display title.
     * currentFileName holds that URL's last path segment, or "" when no name was derived.
     */
    String currentFileTitle=""; String currentFileName="";
    /**
     * Maps currentLesson and stage to the URL returned by one downloader getter, stores it in
     * currentFileTitle, then derives the file name from it. Both fields are written as a side
     * effect, so currentFileTitle still holds the URL even when the returned name is "".
     */
    private String resolveFileName() {
        // Both fields are cleared first so that a lesson outside 11 to 20, or a call with no
        // language flag set, returns "" instead of the name left over from the previous call.
        currentFileTitle=""; currentFileName="";
        // Only lessons 11 to 20 are handled. Every other lesson number reaches default and keeps
        // the empty values set above.
        switch (currentLesson){
            // Lesson 11 reuses the file of stage 7 for stage 32, and every other stage passes
            // through unchanged. The same remap is repeated in each language branch and must be
            // kept in step, or one language will fetch a different file for the same stage.
            case 11:
                // Language flags are tested in the same order in every lesson: English, French,
                // Russian, Spanish, Portuguese, Indonesian, German, Arabic, Japanese. The first
                // true flag wins, so if more than one is set the earlier language is used. If none
                // is set the title stays "".
                if (UnlockLesson.isEnglish) {
                    if (stage == 32) {
                        currentFileTitle = LessonAudioDownloader.getIntroBLhUrl(7);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getIntroBLhUrl(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==32) {
                        currentFileTitle = LessonDownloader3.getBLeftHandUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader3.getBLeftHandUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if(stage == 32){
                        currentFileTitle = LessonAudioDownloader4.getBLhUrl(7);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getBLhUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if(stage==32){
                        currentFileTitle = DirectLessonUrls.getLesson11Url(7);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson11Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if(stage==32){
                        currentFileTitle = LessonAudioDownloader3.getBLeftHandUrl(7);
                    } else {
                        currentFileTitle = LessonAudioDownloader3.getBLeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==32){
                        currentFileTitle = LessonDownloader2.getLeftHandBUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader2.getLeftHandBUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==32){
                        currentFileTitle = LessonDownloader.getLesson11Url(7);
                    } else {
                        currentFileTitle = LessonDownloader.getLesson11Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if(stage==32){
                        currentFileTitle = AudioDownloader.bLeftHandUrl(7);
                    } else {
                        currentFileTitle = AudioDownloader.bLeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==32){
                        currentFileTitle=JapaneseLessonDownloader.getLesson11Url(7);
                    } else {
                        currentFileTitle=JapaneseLessonDownloader.getLesson11Url(stage);
                    }
                }
                break;
            // Lesson 12 has no shared stages, so the stage number goes straight to the getter for
            // every language.
            case 12:
                if (UnlockLesson.isEnglish){
                    currentFileTitle = LessonAudioDownloader.getLesson12Url(stage);
                } else if(UnlockLesson.isFrench){
                    currentFileTitle = LessonDownloader3.getBRightHandUrl(stage);
                } else if(UnlockLesson.isRussian){
                    currentFileTitle=LessonAudioDownloader4.getBRhUrl(stage);
                } else if (UnlockLesson.isSpanish){
                    currentFileTitle=DirectLessonUrls.getLesson12Url(stage);
                } else if (UnlockLesson.isPortuguese){
                    currentFileTitle=LessonAudioDownloader3.getBNoteUrl(stage);
                } else if (UnlockLesson.isIndonesian){
                    currentFileTitle = LessonDownloader2.getBRhUrl(stage);
                } else if (UnlockLesson.isGerman){
                    currentFileTitle = LessonDownloader.getLesson12Url(stage);
                } else if (UnlockLesson.isArabic){
                    currentFileTitle = AudioDownloader.bRightHandUrl(stage);
                } else if (UnlockLesson.isJapanese){
                    currentFileTitle=JapaneseLessonDownloader.getLesson12Url(stage);
                }
                break;
            // Lesson 13 shares the most files. Stage 23 plays file 6, stages 17 and 25 play file
            // 11, stages 18, 26 and 30 play file 12, and stage 32 plays file 21. Every other
            // stage, including 6, 11, 12 and 21 themselves, uses its own number. For example,
            // stage 26 calls the getter with 12, exactly as stage 12 does.
            case 13:
                if (UnlockLesson.isEnglish){
                    if(stage==23) {
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(6);
                    } else if(stage==17||stage==25){
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(12);
                    } else if(stage==32){
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getLesson13Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==23){
                        currentFileTitle = LessonDownloader3.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle = LessonDownloader3.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle = LessonDownloader3.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle = LessonDownloader3.getGChordUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader3.getGChordUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==23){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getGChordUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==23){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(12);
                    } else if (stage==32){
                        currentFileTitle=DirectLessonUrls.getLesson13Url(21);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson13Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==23){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getGChordUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==23){
                        currentFileTitle=LessonDownloader2.getGChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonDownloader2.getGChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonDownloader2.getGChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=LessonDownloader2.getGChordUrl(21);
                    } else {
                        currentFileTitle=LessonDownloader2.getGChordUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==23){
                        currentFileTitle=LessonDownloader.getLesson13Url(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=LessonDownloader.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=LessonDownloader.getLesson13Url(12);
                    } else if (stage==32){
                        currentFileTitle=LessonDownloader.getLesson13Url(21);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson13Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==23){
                        currentFileTitle=AudioDownloader.gChordUrl(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=AudioDownloader.gChordUrl(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=AudioDownloader.gChordUrl(12);
                    } else if (stage==32){
                        currentFileTitle=AudioDownloader.gChordUrl(21);
                    } else {
                        currentFileTitle=AudioDownloader.gChordUrl(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==23){
                        currentFileTitle=JapaneseLessonDownloader.getLesson13Url(6);
                    } else if (stage==17||stage==25){
                        currentFileTitle=JapaneseLessonDownloader.getLesson13Url(11);
                    } else if (stage==18||stage==26||stage==30){
                        currentFileTitle=JapaneseLessonDownloader.getLesson13Url(12);
                    } else if (stage==32){
                        currentFileTitle=JapaneseLessonDownloader.getLesson13Url(21);
                    } else {
                        currentFileTitle=JapaneseLessonDownloader.getLesson13Url(stage);
                    }
                }
                break;
            // Lesson 14 maps stage 36 to 10 and stage 52 to 19. All other stages pass through, and
            // each language branch repeats the same two remaps.
            case 14:
                if (UnlockLesson.isEnglish){
                    if (stage==36){
                        currentFileTitle = LessonAudioDownloader.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle = LessonAudioDownloader.getLesson14Url(19);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getLesson14Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if (stage==36){
                        currentFileTitle=LessonDownloader3.getNewTimeSignatureUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonDownloader3.getNewTimeSignatureUrl(19);
                    } else {
                        currentFileTitle=LessonDownloader3.getNewTimeSignatureUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==36){
                        currentFileTitle=LessonAudioDownloader4.getDynamicsUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonAudioDownloader4.getDynamicsUrl(19);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getDynamicsUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==36){
                        currentFileTitle=DirectLessonUrls.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle=DirectLessonUrls.getLesson14Url(19);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson14Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==36){
                        currentFileTitle=LessonAudioDownloader3.getTimeSignatureUrl(10);
                    } else if (stage==52){
                        currentFileTitle=LessonAudioDownloader3.getTimeSignatureUrl(19);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getTimeSignatureUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==36){
                        currentFileTitle=LessonDownloader2.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle=LessonDownloader2.getLesson14Url(19);
                    } else {
                        currentFileTitle=LessonDownloader2.getLesson14Url(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==36){
                        currentFileTitle=LessonDownloader.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle=LessonDownloader.getLesson14Url(19);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson14Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==36){
                        currentFileTitle=AudioDownloader.dynamicsUrl(10);
                    } else if (stage==52){
                        currentFileTitle=AudioDownloader.dynamicsUrl(19);
                    } else {
                        currentFileTitle=AudioDownloader.dynamicsUrl(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==36){
                        currentFileTitle=JapaneseLessonDownloader.getLesson14Url(10);
                    } else if (stage==52){
                        currentFileTitle=JapaneseLessonDownloader.getLesson14Url(19);
                    } else {
                        currentFileTitle=JapaneseLessonDownloader.getLesson14Url(stage);
                    }
                }
                break;
            // Lesson 15 maps stage 28 to 21 in every language. Lesson 16 below uses the same remap
            // and adds one more.
            case 15:
                if (UnlockLesson.isEnglish) {
                    if (stage == 28) {
                        currentFileTitle = LessonAudioDownloader.getIntroALhUrl(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getIntroALhUrl(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if (stage==28){
                        currentFileTitle = LessonDownloader3.getALeftHandUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader3.getALeftHandUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==28){
                        currentFileTitle=LessonAudioDownloader4.getALhUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getALhUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==28){
                        currentFileTitle=DirectLessonUrls.getLesson15Url(21);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson15Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==28){
                        currentFileTitle=LessonAudioDownloader3.getALeftHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getALeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==28){
                        currentFileTitle=LessonDownloader2.getLeftHandAUrl(21);
                    } else {
                        currentFileTitle=LessonDownloader2.getLeftHandAUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==28){
                        currentFileTitle=LessonDownloader.getLesson15Url(21);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson15Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==28){
                        currentFileTitle = AudioDownloader.aLeftHandUrl(21);
                    } else {
                        currentFileTitle=AudioDownloader.aLeftHandUrl(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==28){
                        currentFileTitle=JapaneseLessonDownloader.getLesson15Url(21);
                    } else {
                        currentFileTitle=JapaneseLessonDownloader.getLesson15Url(stage);
                    }
                }
                break;
            // Lesson 16 maps stage 19 to 16 and stage 28 to 21, and other stages pass through.
            // Stages 16 and 19 therefore fetch the same file.
            case 16:
                if (UnlockLesson.isEnglish) {
                    if (stage == 19) {
                        currentFileTitle = LessonAudioDownloader.getLesson16Url(16);
                    } else if (stage == 28) {
                        currentFileTitle = LessonAudioDownloader.getLesson16Url(21);
                    } else {
                        currentFileTitle = LessonAudioDownloader.getLesson16Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==19){
                        currentFileTitle = LessonDownloader3.getARightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = LessonDownloader3.getARightHandUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader3.getARightHandUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==19){
                        currentFileTitle=LessonAudioDownloader4.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle=LessonAudioDownloader4.getRightHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader4.getRightHandUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if(stage==19){
                        currentFileTitle=DirectLessonUrls.getLesson16Url(16);
                    } else if (stage==28){
                        currentFileTitle=DirectLessonUrls.getLesson16Url(21);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson16Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==19){
                        currentFileTitle=LessonAudioDownloader3.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle=LessonAudioDownloader3.getRightHandUrl(21);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getRightHandUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==19){
                        currentFileTitle = LessonDownloader2.getRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = LessonDownloader2.getRightHandUrl(21);
                    } else {
                        currentFileTitle = LessonDownloader2.getRightHandUrl(stage);
                    }

                } else if (UnlockLesson.isGerman){
                    if (stage==19){
                        currentFileTitle=LessonDownloader.getLesson16Url(16);
                    } else if (stage==28){
                        currentFileTitle=LessonDownloader.getLesson16Url(21);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson16Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==19){
                        currentFileTitle = AudioDownloader.aRightHandUrl(16);
                    } else if (stage==28){
                        currentFileTitle = AudioDownloader.aRightHandUrl(21);
                    } else {
                        currentFileTitle = AudioDownloader.aRightHandUrl(stage);
                    }

                } else if (UnlockLesson.isJapanese){
                    if (stage==19){
                        currentFileTitle = JapaneseLessonDownloader.getLesson16Url(16);
                    } else if (stage==28){
                        currentFileTitle = JapaneseLessonDownloader.getLesson16Url(21);
                    } else {
                        currentFileTitle = JapaneseLessonDownloader.getLesson16Url(stage);
                    }
                }
                break;
            // Lesson 17 maps stage 17 to 6 and stage 18 to 7, so those pairs share a file in every
            // language.
            case 17:
                if(UnlockLesson.isEnglish){
                    if(stage==17){
                        currentFileTitle= LessonAudioDownloader.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle= LessonAudioDownloader.getLesson17Url(7);
                    } else {
                        currentFileTitle= LessonAudioDownloader.getLesson17Url(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if (stage==17){
                        currentFileTitle = LessonDownloader3.getFMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle = LessonDownloader3.getFMajorChordUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader3.getFMajorChordUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==17){
                        currentFileTitle = LessonAudioDownloader4.getFMajorUrl(6);
                    } else if (stage==18){
                        currentFileTitle = LessonAudioDownloader4.getFMajorUrl(7);
                    } else {
                        currentFileTitle = LessonAudioDownloader4.getFMajorUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==17){
                        currentFileTitle=DirectLessonUrls.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle=DirectLessonUrls.getLesson17Url(7);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson17Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==17){
                        currentFileTitle=LessonAudioDownloader3.getFMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle=LessonAudioDownloader3.getFMajorChordUrl(7);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getFMajorChordUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==17){
                        currentFileTitle = LessonDownloader2.getFMajorUrl(6);
                    } else if (stage==18){
                        currentFileTitle = LessonDownloader2.getFMajorUrl(7);
                    } else {
                        currentFileTitle = LessonDownloader2.getFMajorUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==17){
                        currentFileTitle=LessonDownloader.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle=LessonDownloader.getLesson17Url(7);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson17Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==17){
                        currentFileTitle=AudioDownloader.fMajorChordUrl(6);
                    } else if (stage==18){
                        currentFileTitle=AudioDownloader.fMajorChordUrl(7);
                    } else {
                        currentFileTitle=AudioDownloader.fMajorChordUrl(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==17){
                        currentFileTitle=JapaneseLessonDownloader.getLesson17Url(6);
                    } else if (stage==18){
                        currentFileTitle=JapaneseLessonDownloader.getLesson17Url(7);
                    } else {
                        currentFileTitle=JapaneseLessonDownloader.getLesson17Url(stage);
                    }
                }
                break;
            // Lesson 18 maps 13 to 10, 7 to 6, 21 to 17 and 22 to 18. Stage 18 is not listed
            // because the final branch already passes 18, so stages 18 and 22 end up on the same
            // file. Each test is an exact match on one value, so the order of the tests does not
            // change the result.
            case 18:
                if(UnlockLesson.isEnglish){
                    if(stage==13){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(18);
                    } else {
                        currentFileTitle= LessonAudioDownloader.getGPositionUrl(stage);
                    }
                } else if(UnlockLesson.isFrench){
                    if(stage==13){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle = LessonDownloader3.getGPositionUrl(18);
                    } else {
                        currentFileTitle = LessonDownloader3.getGPositionUrl(stage);
                    }
                } else if(UnlockLesson.isRussian){
                    if (stage==13){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(18);
                    } else {
                        currentFileTitle = LessonAudioDownloader4.getGPositionUrl(stage);
                    }
                } else if (UnlockLesson.isSpanish){
                    if (stage==13){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(10);
                    } else if (stage==7){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(6);
                    } else if (stage==21){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(17);
                    } else if (stage==22){
                        currentFileTitle=DirectLessonUrls.getLesson18Url(18);
                    } else {
                        currentFileTitle=DirectLessonUrls.getLesson18Url(stage);
                    }
                } else if (UnlockLesson.isPortuguese){
                    if (stage==13){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(18);
                    } else {
                        currentFileTitle=LessonAudioDownloader3.getGPositionUrl(stage);
                    }
                } else if (UnlockLesson.isIndonesian){
                    if (stage==13){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle = LessonDownloader2.getGPositionUrl(18);
                    } else {
                        currentFileTitle = LessonDownloader2.getGPositionUrl(stage);
                    }
                } else if (UnlockLesson.isGerman){
                    if (stage==13){
                        currentFileTitle=LessonDownloader.getLesson18Url(10);
                    } else if (stage==7){
                        currentFileTitle=LessonDownloader.getLesson18Url(6);
                    } else if (stage==21){
                        currentFileTitle=LessonDownloader.getLesson18Url(17);
                    } else if (stage==22){
                        currentFileTitle=LessonDownloader.getLesson18Url(18);
                    } else {
                        currentFileTitle=LessonDownloader.getLesson18Url(stage);
                    }
                } else if (UnlockLesson.isArabic){
                    if (stage==13){
                        currentFileTitle=AudioDownloader.gPositionUrl(10);
                    } else if (stage==7){
                        currentFileTitle=AudioDownloader.gPositionUrl(6);
                    } else if (stage==21){
                        currentFileTitle=AudioDownloader.gPositionUrl(17);
                    } else if (stage==22){
                        currentFileTitle=AudioDownloader.gPositionUrl(18);
                    } else {
                        currentFileTitle=AudioDownloader.gPositionUrl(stage);
                    }
                } else if (UnlockLesson.isJapanese){
                    if (stage==13){
                        currentFileTitle=JapaneseLessonDownloader.getLesson18Url(10);
                    } else if (stage==7){
                        currentFileTitle=JapaneseLessonDownloader.getLesson18Url(6);
                    } else if (stage==21){
                        currentFileTitle=JapaneseLessonDownloader.getLesson18Url(17);
                    } else if (stage==22){
                        currentFileTitle=JapaneseLessonDownloader.getLesson18Url(18);
                    } else {
                        currentFileTitle=JapaneseLessonDownloader.getLesson18Url(stage);
                    }
                }
                break;
            // Lessons 19 and 20 pass the stage through unchanged for every language.
            case 19:
                if (UnlockLesson.isEnglish){
                    currentFileTitle = LessonAudioDownloader.getLesson19Url(stage);
                } else if (UnlockLesson.isFrench){
                    currentFileTitle = LessonDownloader3.getWritingGPositionUrl(stage);
                } else if (UnlockLesson.isRussian){
                    currentFileTitle=LessonAudioDownloader4.getWritingSharpUrl(stage);
                } else if (UnlockLesson.isSpanish){
                    currentFileTitle=DirectLessonUrls.getLesson19Url(stage);
                } else if (UnlockLesson.isPortuguese){
                    currentFileTitle=LessonAudioDownloader3.getWritingUrl(stage);
                } else if (UnlockLesson.isIndonesian){
                    currentFileTitle = LessonDownloader2.getSharpUrl(stage);
                } else if (UnlockLesson.isGerman){
                    currentFileTitle=LessonDownloader.getLesson19Url(stage);
                } else if (UnlockLesson.isArabic){
                    currentFileTitle = AudioDownloader.sharpSignUrl(stage);
                } else if (UnlockLesson.isJapanese){
                    currentFileTitle=JapaneseLessonDownloader.getLesson19Url(stage);
                }
                break;
            case 20:
                if (UnlockLesson.isEnglish){
                    currentFileTitle = LessonAudioDownloader.getLesson20Url(stage);
                } else if (UnlockLesson.isFrench){
                    currentFileTitle = LessonDownloader3.getFingersAgilityUrl(stage);
                } else if (UnlockLesson.isRussian){
                    currentFileTitle=LessonAudioDownloader4.getFingersUrl(stage);
                } else if (UnlockLesson.isSpanish){
                    currentFileTitle=DirectLessonUrls.getLesson20Url(stage);
                } else if (UnlockLesson.isPortuguese){
                    currentFileTitle=LessonAudioDownloader3.getFingerExerciseUrl(stage);
                } else if (UnlockLesson.isIndonesian){
                    currentFileTitle = LessonDownloader2.getFingerUrl(stage);
                } else if (UnlockLesson.isGerman){
                    currentFileTitle=LessonDownloader.getLesson20Url(stage);
                } else if (UnlockLesson.isArabic){
                    currentFileTitle = AudioDownloader.fingerExerciseUrl(stage);
                } else if (UnlockLesson.isJapanese){
                    currentFileTitle=JapaneseLessonDownloader.getLesson20Url(stage);
                }
                break;
            // Lessons without a case leave both fields empty, so the method returns "".
            default:
                break;
        }
        // Only a title containing one of these two markers is turned into a file name. Any other
        // title, including the empty one left when no branch matched, leaves currentFileName as
        // "".
        if (currentFileTitle.contains(".com/s")||currentFileTitle.contains("mobobi.com")){
            // the last path segment of the url is the file name
            currentFileName = Uri.parse(currentFileTitle).getLastPathSegment();
        }
        // Returns "" whenever no name was derived. Uri.getLastPathSegment gives null for a URL
        // with no path segments, so the result can be null as well as "". The query string is
        // never part of the returned segment.
        return currentFileName;
    }
}
