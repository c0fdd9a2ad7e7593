package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.format.DateFormat;

import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.downloaders.ArabicDownloader;
import com.belrevex.realpianoteacher.downloaders.EnglishDownloader;
import com.belrevex.realpianoteacher.downloaders.FrenchDownloader;
import com.belrevex.realpianoteacher.downloaders.GermanDownloader;
import com.belrevex.realpianoteacher.downloaders.IndonesianDownloader;
import com.belrevex.realpianoteacher.downloaders.JapaneseDownloader;
import com.belrevex.realpianoteacher.downloaders.PortugueseDownloader;
import com.belrevex.realpianoteacher.downloaders.RussianDownloader;
import com.belrevex.realpianoteacher.downloaders.SpanishDownloader;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Date;

// Lesson screen: key handling for the practice steps, lesson audio lookup and track loading.
public class LessonScreen2 extends MidiInput {
    public static boolean isExerciseLoaded = false;
    private int lineCounter;
    private int textLength;
    boolean isButtonPulsed;
    boolean secondKeyDown;
    boolean thirdKeyDown;
    boolean fourthKeyDown;
    boolean fifthKeyDown;
    boolean eighthKeyDown;
    boolean isPlayRequestedCurrent;
    float lastMeasuredWidth;
    boolean isPlayRequested;
    float measuredWidth;
    boolean finished2;
    FileDescriptor fileDescriptor;
    FileDescriptor fileDescriptor2;
    private int posX;
    private int posY;
    boolean isStarted;
    String mediaUrl = "";
    String audioUrl = "";
    ArrayList<Sized> sizedItems = new ArrayList<Sized>(6);
    private String messageText = "";
    private String lastWrappedText = "";
    private float mTextSize = 30;
    private int mTextColor = Color.BLACK;
    private int wrapIndex = 40;
    PlayerControls listener;
    public MediaPlayer mediaPlayer;
    private int highlightAlpha;
    boolean isPrepared;
    private boolean canUnlockSongFour;
    private boolean canUnlockMexican;
    private boolean canUnlockJoyfulPraise;
    private boolean canUnlockRighteous;
    private boolean canUnlockReachOut;
    private boolean canUnlockAuraLee;
    private boolean isRunning2;
    private boolean isTimerActive;
    private boolean isRunning;
    private boolean isButtonReleased;
    private boolean isButtonClicked;
    private boolean isButtonPressed;
    private boolean isButtonClicked2;
    private boolean isButtonDown;
    private int step;
    private int buttonWidth;
    private int buttonHeight;
    private int itemHeight;
    private int barWidth;
    private int barHeight;
    private int mTapCount;
    private Sized currentSound;
    private int minScore;
    private int progressValue;
    private int lessonNumber;
    /**
     * Counts accepted key events. resetAndStart advances it, and the key handlers read it to
     * choose which flag to arm next.
     */
    private int mGestureState;
    private int stepCounter;
    private int frameCounter;
    private int tickCounter;
    private int offsetX;
    private int offsetY;

    /**
     * Key-down handler for the practice steps. A press is accepted only while isButtonReleased is
     * armed. An accepted press is counted by resetAndStart, and the new mGestureState then decides
     * which flag to arm for the next expected event. A press while unarmed pauses playback. On any
     * other lesson or step, only isPlayRequestedCurrent is set.
     */
    private void handleKeyPressed() {
        isPlayRequestedCurrent = true;
        if (lessonNumber == 1) {
            if (step == 34) {
                if (isButtonReleased) {
                    resetAndStart();
                    // Cleared before the checks below so that a branch can re-arm it. At state 14
                    // it is set again, and the next key press is accepted as well.
                    isButtonReleased = false;
                    if (mGestureState == 2 || mGestureState == 7 || mGestureState == 22) {
                        isButtonClicked = true;
                    }
                    if (mGestureState == 14 || mGestureState == 19 || mGestureState == 29) {
                        isRunning = true;
                    }
                    // Reset on every accepted event, whichever flag was armed.
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            } else if (step == 43) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 8 || mGestureState == 23 || mGestureState == 28) {
                        isRunning = true;
                    }
                    if (mGestureState == 11 || mGestureState == 26) {
                        isButtonClicked = true;
                    }
                    if (mGestureState == 14) {
                        isButtonReleased = true;
                    } else if (mGestureState == 15) {
                        isButtonClicked = true;
                        minScore = 650;
                        // Static, so the loaded-exercise state is shared by every instance of this
                        // screen.
                        isExerciseLoaded = true;
                        currentSound = SlotHolder.slotF2;
                        isButtonDown = false;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            }
        } else if (lessonNumber == 2) {
            if (step == 13) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 4 || mGestureState == 9 || mGestureState == 24) {
                        isRunning = true;
                    }
                    if (mGestureState == 12 || mGestureState == 27) {
                        isButtonClicked = true;
                    }
                    if (mGestureState == 17) {
                        isButtonClicked = true;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 6 || mGestureState == 18) {
                        isButtonClicked2 = true;
                    }
                    if (mGestureState == 10 || mGestureState == 22) {
                        isButtonClicked = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }
        } else if (lessonNumber == 3) {
            if (step == 12) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 2 || mGestureState == 16) {
                        isButtonClicked = true;
                    }

                    if (mGestureState == 11 || mGestureState == 25) {
                        isRunning = true;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (isButtonReleased) {
                    resetAndStart();
                    isButtonReleased = false;
                    if (mGestureState == 5 || mGestureState == 15) {
                        isButtonClicked = true;
                        isButtonDown = true;
                    }

                    if (mGestureState == 8) {
                        isButtonClicked = true;
                    } else if (mGestureState == 18) {
                        isRunning = true;
                    }
                    mTapCount = 140;
                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Any key release on a practice step pauses playback, whether or not the press was accepted.
     */
    private void handleKeyReleased() {
        finished2 = true;
        if (lessonNumber == 1 && (step == 34 || step == 43)) {
            pausePlayback();
        }
        if (lessonNumber == 2 && (step == 13 || step == 18)) {
            pausePlayback();
        }
        if (lessonNumber == 3 && (step == 12 || step == 17)) {
            pausePlayback();
        }
    }

    /**
     * Key-up counterpart of handleKeyPressed, gated by isButtonClicked. An accepted key-up arms
     * isButtonPressed, isButtonReleased or another flag according to the new mGestureState. When
     * no state matches, nothing is armed, and later key-downs and key-ups on this step only pause
     * playback.
     */
    private void handleKeyUp() {
        isPlayRequested = true;

        if (lessonNumber == 1) {
            if (step == 34) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;

                    if (mGestureState == 3 || mGestureState == 8 || mGestureState == 23) {
                        isButtonPressed = true;
                    } else if (mGestureState == 13 || mGestureState == 18 || mGestureState == 28) {
                        isButtonReleased = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }

            } else if (step == 43) {
                if (isButtonClicked) {
                    resetAndStart();
                    // Cleared before the checks so that states 1, 12 and 16 can set it again and
                    // accept another key-up in a row.
                    isButtonClicked = false;
                    if (mGestureState == 1 || mGestureState == 12 || mGestureState == 16) {
                        isButtonClicked = true;
                    } else if (mGestureState == 2 || mGestureState == 17) {
                        isButtonPressed = true;
                    } else if (mGestureState == 7 || mGestureState == 13
                            || mGestureState == 22 || mGestureState == 27) {
                        isButtonReleased = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }

        } else if (lessonNumber == 2) {
            if (step == 13) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;

                    if (mGestureState == 3 || mGestureState == 8 || mGestureState == 23) {
                        isButtonReleased = true;
                    } else if (mGestureState == 13 || mGestureState == 28) {
                        isButtonPressed = true;
                    } else if (mGestureState == 18) {
                        isButtonPressed = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            } else if (step == 18) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;
                    if (mGestureState == 3 || mGestureState == 15) {
                        isButtonPressed = true;
                    } else if (mGestureState == 9 || mGestureState == 21) {
                        isButtonReleased = true;
                    } else if (mGestureState == 11 || mGestureState == 23) {
                        isButtonPressed = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }
        } else if (lessonNumber == 3) {
            if (step == 12) {
                if (isButtonClicked) {

                    resetAndStart();
                    isButtonClicked = false;

                    if (mGestureState == 3 || mGestureState == 17) {
                        isButtonPressed = true;
                    } else if (mGestureState == 10 || mGestureState == 24) {
                        isButtonReleased = true;
                    }
                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            } else if (step == 17) {
                if (isButtonClicked) {
                    resetAndStart();
                    isButtonClicked = false;
                    if (mGestureState == 2 || mGestureState == 12) {
                        isButtonClicked2 = true;
                    } else if (mGestureState == 4 || mGestureState == 14) {
                        isButtonReleased = true;
                    } else if (mGestureState == 6 || mGestureState == 16) {
                        isButtonPressed = true;
                    } else if (mGestureState == 9) {
                        isRunning = true;
                    }

                    mTapCount = 140;

                } else {
                    pausePlayback();
                }
            }
        }
    }

    /**
     * Returns the file name, meaning the last path segment, of the audio for the current lesson
     * and step. For example, the fixed lesson 3 step 18 URL yields "mexican_hat_dance.mp3"; the
     * query part is not included.
     */
    private String getAudioUrlForCurrentSection() {
        // Both are cleared first, so a lookup that finds nothing returns "" instead of the
        // previous step's file.
        audioUrl = "";
        mediaUrl = "";
        // MEXICAN HAT
        if (lessonNumber == 3) {
            // These two fixed URLs return before the language checks, so they apply in every
            // language. Other lesson 3 steps fall through to the lookup below.
            if (step == 18) {
                audioUrl = "https://www.dropbox.com/s/example000001/mexican_hat_dance.mp3?dl=1";
                if (audioUrl.contains(".com/s") || audioUrl.contains("mobobi.com")) {
                    mediaUrl = Uri.parse(audioUrl).getLastPathSegment();
                }
                return mediaUrl;
            }
        } // AURA LEE
        else if (lessonNumber == 2) {
            if (step == 19) {
                audioUrl = "https://www.dropbox.com/s/example000002/aura_lee.mp3?dl=1";
                if (audioUrl.contains(".com/s") || audioUrl.contains("mobobi.com")) {
                    mediaUrl = Uri.parse(audioUrl).getLastPathSegment();
                }
                return mediaUrl;
            }
        }
        if (lessonNumber == 1) {
            // Languages are tried in a fixed order and the first set flag wins. With none set,
            // audioUrl stays "" and "" is returned. Lessons 2 and 3 test Russian before Spanish,
            // so the winner differs if more than one flag is set.
            if (UnlockLesson.isEnglish) {
                if (step == 1) {
                    // Step 1 switches to index 0 only once progressValue exceeds 175; at exactly
                    // 175 it still uses index 1.
                    if (progressValue > 175) {
                        audioUrl = EnglishDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = EnglishDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = EnglishDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isFrench) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = FrenchDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = FrenchDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = FrenchDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isSpanish) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = SpanishDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = SpanishDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = SpanishDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isPortuguese) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = PortugueseDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = PortugueseDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = PortugueseDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isIndonesian) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = IndonesianDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = IndonesianDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = IndonesianDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isRussian) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = RussianDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = RussianDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = RussianDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isGerman) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = GermanDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = GermanDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = GermanDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isArabic) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = ArabicDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = ArabicDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = ArabicDownloader.lessonOneUrl(step);
                }
            } else if (UnlockLesson.isJapanese) {
                if (step == 1) {
                    if (progressValue > 175) {
                        audioUrl = JapaneseDownloader.lessonOneUrl(0);
                    } else {
                        audioUrl = JapaneseDownloader.lessonOneUrl(step);
                    }
                } else {
                    audioUrl = JapaneseDownloader.lessonOneUrl(step);
                }
            }
        } else if (lessonNumber == 2) {
            if (UnlockLesson.isEnglish) {
                audioUrl = EnglishDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isFrench) {
                audioUrl = FrenchDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isRussian) {
                audioUrl = RussianDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isSpanish) {
                audioUrl = SpanishDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isPortuguese) {
                audioUrl = PortugueseDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isIndonesian) {
                audioUrl = IndonesianDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isGerman) {
                audioUrl = GermanDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isArabic) {
                audioUrl = ArabicDownloader.lessonTwoUrl(step);
            } else if (UnlockLesson.isJapanese) {
                audioUrl = JapaneseDownloader.lessonTwoUrl(step);
            }
        } else if (lessonNumber == 3) {
            if (UnlockLesson.isEnglish) {
                // Step 17 returns "" at once, before the host check. Index 17 is still requested,
                // but only from step 14 while canUnlockSongFour is false.
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = EnglishDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = EnglishDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = EnglishDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = EnglishDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isFrench) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = FrenchDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = FrenchDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = FrenchDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = FrenchDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isRussian) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = RussianDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = RussianDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = RussianDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = RussianDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isSpanish) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = SpanishDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = SpanishDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = SpanishDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = SpanishDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isPortuguese) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = PortugueseDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = PortugueseDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = PortugueseDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = PortugueseDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isIndonesian) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = IndonesianDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = IndonesianDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = IndonesianDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = IndonesianDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isGerman) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = GermanDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = GermanDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = GermanDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = GermanDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isArabic) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = ArabicDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = ArabicDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = ArabicDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = ArabicDownloader.lessonThreeUrl(step);
                }
            } else if (UnlockLesson.isJapanese) {
                if (step == 17) {
                    return "";
                }
                if (step == 14) {
                    if (canUnlockSongFour) {
                        audioUrl = JapaneseDownloader.lessonThreeUrl(14);
                    } else {
                        audioUrl = JapaneseDownloader.lessonThreeUrl(17);
                    }
                } else if (step == 19 && canUnlockMexican) {
                    audioUrl = JapaneseDownloader.lessonThreeUrl(14);
                } else {
                    audioUrl = JapaneseDownloader.lessonThreeUrl(step);
                }
            }
        }

        // Only URLs matching one of these two patterns produce a file name. Any other URL returns
        // "".
        if (audioUrl.contains(".com/s") || audioUrl.contains("mobobi.com")) {
            mediaUrl = Uri.parse(audioUrl).getLastPathSegment();
        }
        return mediaUrl;
    }

    // Index of the first space at or after position 39, cached for the last text seen.
    private int findSpaceOffset(String string) {
        // The cache is keyed on content equality, so repeated calls with equal text skip the scan.
        if (lastWrappedText.equals(string)) {
            return wrapIndex;
        }
        // The scan starts at 39 and keeps 39 when no space follows. Text shorter than 40
        // characters therefore returns 39, which is past its end. A null argument throws on
        // length().
        wrapIndex = 39;
        lastWrappedText = string;
        textLength = string.length();
        for (int j = wrapIndex; j < textLength; j++) {
            if (string.charAt(j) == ' ') {
                wrapIndex = j;
                break;
            }
        }
        return wrapIndex;
    }

    /**
     * Both paths return the new measurement; lastMeasuredWidth only keeps the latest one.
     */
    private float measureTextWidth(String string, Graphics p) {
        measuredWidth = p.measureText(string);
        if (lastMeasuredWidth == measuredWidth)
            return measuredWidth;
        return lastMeasuredWidth = measuredWidth;
    }

    /**
     * hh is a 12-hour hour, and the AM/PM marker comes last after a colon. Without the marker,
     * morning and afternoon times look the same.
     */
    private String currentTimestamp() {
        Date date = new Date();
        CharSequence dateFormat = DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", date);
        return dateFormat.toString();
    }

    /**
     * Runs for every accepted key event: it counts the event, notifies the listener (which must be
     * non-null), and restores the button, bar and highlight to their full values. An alpha of 255
     * is fully opaque.
     */
    private void resetAndStart() {
        // Incremented before the caller tests mGestureState, so every handler compares against the
        // value after this event. A state of 1 on entry is seen as 2 by the caller.
        mGestureState++;
        listener.onCorrectNote();

        isRunning2 = true;
        buttonWidth = 450;
        buttonHeight = 300;
        isTimerActive = false;
        highlightAlpha = 255;
        barWidth = 250;
        barHeight = 42;

        // x offset of the key that was pressed
        if (isButtonPulsed) {
            itemHeight = 0;
        }
        if (secondKeyDown) {
            itemHeight = 81;
        }

        if (thirdKeyDown) {
            itemHeight = 161;
        }

        if (fourthKeyDown) {
            itemHeight = 242;
        }
        if (fifthKeyDown) {
            itemHeight = 320;
        }

        if (eighthKeyDown) {
            itemHeight = 562;
        }

        // These checks run in order and the last true flag wins. isPlayRequested (720) therefore
        // overrides isPlayRequestedCurrent (640) and every key flag above. If no flag is set,
        // itemHeight keeps its previous value.
        if (isPlayRequestedCurrent) {
            itemHeight = 640;
        }

        if (isPlayRequested) {
            itemHeight = 720;
        }

        // Playback starts only on the practice steps, and only once per setting of isStarted,
        // which is cleared after the start. A null player is skipped, and any exception from start
        // is printed and swallowed.
        if (isPlayingState()) {
            try {
                if (isStarted) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        isStarted = false;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * True for exactly the steps the key handlers respond to: lesson 1 steps 34 and 43, lesson 2
     * steps 13 and 18, lesson 3 steps 12 and 17. This list must match the handlers' step checks.
     */
    private boolean isPlayingState() {
        boolean par = false;
        if (lessonNumber == 1) {
            if (step == 34 || step == 43) {
                par = true;
            }
        }
        if (lessonNumber == 2) {
            if (step == 13 || step == 18) {
                par = true;
            }
        }
        if (lessonNumber == 3) {
            if (step == 12 || step == 17) {
                par = true;
            }
        }
        return par;
    }


    /**
     * Four lesson and step pairs play a combined track at 0.5f and return when their unlock flag
     * is true. Every other case falls through to the downloaded lesson audio.
     */
    private void loadLessonAudio() {
        if (lessonNumber == 1 && step == 36) {
            // Joyful praise warm-up
            if (canUnlockJoyfulPraise) {
                openAssetSong("songs/rh_warmup_joyful_praise_combined.ogg");
                // Asset tracks are played without a descriptor check.
                playPendingAudio(0.5f);
                return;
            }
        } else if (lessonNumber == 1 && step == 45) {
            // Ode to Joy
            if (canUnlockRighteous) {
                openAssetSong("songs/odetojoy_righteous_combined.ogg");
                playPendingAudio(0.5f);
                return;
            }
        } else if (lessonNumber == 2 && step == 15) {
            // Reach Out
            if (canUnlockReachOut) {
                prepareStoredTrack("lh_warmup_reachout_combined.ogg");
                // Plays only when a stored descriptor is present, but returns either way, so the
                // fallback below is skipped.
                if (fileDescriptor2 != null) {
                    playPendingAudio(0.5f);
                }
                return;
            }
        } else if (lessonNumber == 2 && step == 20) {
            // Aura Lee
            if (canUnlockAuraLee) {
                prepareStoredTrack("auralee3_combined.ogg");
                if (fileDescriptor2 != null) {
                    playPendingAudio(0.5f);
                }
                return;
            }
        }

        // reset() puts the player back in its idle state, which MediaPlayer requires before a new
        // data source is set. mediaPlayer must be non-null here. An empty name from the lookup is
        // passed on unchanged.
        fileDescriptor = null;
        mediaPlayer.reset();
        prepareTrackFile(getAudioUrlForCurrentSection());
        playSfxFromDescriptor(1);
    }

    /**
     * A selectedSpeed of 0 picks the first file and any other value picks the fast one.
     * loadReachOutTrack and loadOdeToJoyTrack follow the same rule.
     */
    private void loadAuraLeeTrack() {
        if (LessonSettings.selectedSpeed == 0) {
            prepareStoredTrack("auralee_3_55.ogg");
        } else {
            prepareStoredTrack("auralee_3_55_103_fast.ogg");
        }
    }

    private void loadReachOutTrack() {
        if (LessonSettings.selectedSpeed == 0) {
            prepareStoredTrack("lh_warmup_reachout_60_95.ogg");
        } else {
            prepareStoredTrack("lh_warmup_reachout_60_103_fast.ogg");
        }
    }

    /**
     * This track has a single file, whatever the selected speed.
     */
    private void loadMexicanHatTrack() {
        prepareStoredTrack("mexican_hat_dance_playit_slow.ogg");
    }

    private void loadOdeToJoyTrack() {
        if (LessonSettings.selectedSpeed == 0) {
            openAssetSong("songs/odetojoy_righteous_70.ogg");
        } else {
            openAssetSong("songs/odetojoy_righteous_80_fast.ogg");
        }
    }

}
