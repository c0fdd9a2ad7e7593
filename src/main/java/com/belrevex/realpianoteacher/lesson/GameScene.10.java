package com.belrevex.realpianoteacher.lesson;

import android.graphics.Color;

import app.piano.core.Graphics;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.LessonSettings;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.utils.graphics.NoteHintDrawer;

// Lesson game scene: draws the background, the keyboard with its pressed keys, the cursor,
// the title or message text, the result panels, the answer markers and the hint overlay.
public class GameScene extends MidiInput {

    private int currentIndex = 0;




    /**
     * Pressed-key flags. In draw, these together with hintHeld, countdownActive, animating,
     * actionStarted and chordPlayed choose which key overlays appear.
     */
    boolean whiteKey1Held, whiteKey2Held, whiteKey5Held, whiteKey6Held,
            blackKey1Held, blackKey2Held, blackKey5Held, blackKey6Held, blackKey7Held,
            whiteKey10Held, whiteKey9Held, whiteKey8Held;

    boolean chordPlayed;


    boolean animating;
    boolean actionStarted;



    private boolean highlightBar1, highlightBar3, highlightBar4, highlightBar5;
    private int highlightX;

    boolean cursorPos1;
    boolean cursorPos2;
    boolean cursorPos3;
    boolean cursorPos4;
    boolean cursorPos5;
    boolean cursorPos6;


    private boolean active;
    private int advanceFlag;
    private int pendingHits;



    private int lessonType;


    private int correctCount;

    private boolean correctKey;
    private boolean titleShown;
    private boolean fadingOut;

    private int labelY;
    private Sized chordSprite;

    boolean hintHeld;
    private int answerIndex;

    private String messageText = "";
    private float textSize = 30f;
    private int textColor = Color.BLACK;
    private int titleY;




    private int savedStageIndex;
    private int lastMisses;

    private int bannerX;
    private int bgOffsetX,bgOffsetY;
    private int bonusX, bonusY;
    private int colorR;
    private int colorG;
    private int fadeInAlpha,fadeInAlphaB;
    boolean countdownActive;

    private int textY;

    /**
     * These are static, so every GameScene shares them. Any one of them replaces the menu button
     * with the backdrop badge.
     */
    public static boolean hasRewardR, hasRewardP, pressRight;


    /**
     * The field initializer reads SlotHolder.badgeImage once, when the scene is created. A later
     * change to that static field is not seen here.
     */
    private Sized backdrop = SlotHolder.badgeImage;
    private String titleText = "";

    private int stage;


    private Sized currentImage;

    private Sized backgroundImage;

    private Sized nextSprite;

    private int noteSpawnX,noteSpawnY;
    private int cursorX,cursorY;

    private int lineX, homeY;

    private Sized backSprite;

    private boolean leftPending, rightFlag;
    private boolean isDisabled, hintRequested, chordStep, isReleased, isSelected;

    private int downCombo;
    private int hand3X;
    Sized buttonOne;

    private int alpha;

    Sized  bonusFrame;
    Sized  bonusFrameAlt;


    @Override
    public void draw(float deltaSeconds) {
        Graphics g = scene.getGraphics();

        // The background is stretched to 801x480 whatever its own size.
        g.drawRegion(backgroundImage, 0, 0, 0, 0, backgroundImage.getWidth(),
                backgroundImage.getHeight(), 801, 480);



        g.drawImage(SlotHolder.keyboardImage, 0, 320);


        // The black strip goes down before the buttons and key overlays so they appear on top of
        // it.
        g.fillRect(0, 267, 803, 54, Color.BLACK);
        // The badge is a 56x56 region of backdrop drawn at 43x43 so it fits the black strip that
        // starts at y 267.
        if (hasRewardP || pressRight|| hasRewardR ) {

            g.drawRegion(backdrop, 15, 267, 0, 0, 56, 56, 43, 43);
        }
        else {
            g.drawImage(SlotHolder.menuButtonImage, 15, 267);
        }
        g.drawImage(SlotHolder.cornerButtonImage, 619, 271);



        // Black overlays squeeze the 36x194 source to 36x104. They are drawn before the white
        // overlays, which start around y 287 and are taller, so a white overlay paints over any
        // black overlay it overlaps.
        if (blackKey1Held) {    g.drawRegion(SlotHolder.blackKeyPressedImage,53,289,0,0,36,194,36,104); }
        if (blackKey2Held) { g.drawRegion(SlotHolder.blackKeyPressedImage,146,289,0,0,36,194,36,104);  }
        // hintHeld acts here as the pressed flag of the black key at x 289. countdownActive does
        // the same for x 378.
        if (hintHeld) {    g.drawRegion(SlotHolder.blackKeyPressedImage,289,289,0,0,36,194,36,104); }
        if (countdownActive) {
           g.drawRegion(SlotHolder.blackKeyPressedImage, 378, 289, 0, 0, 36, 194, 36, 104);
        }
        if (blackKey5Held) {g.drawRegion(SlotHolder.blackKeyPressedImage,469,289,0,0,36,194,36,104);}
        if (blackKey6Held) {g.drawRegion(SlotHolder.blackKeyPressedImage,612,289,0,0,36,194,36,104);}
        if (blackKey7Held) {g.drawRegion(SlotHolder.blackKeyPressedImage,707,289,0,0,36,194,36,104);}
        if (whiteKey1Held){ g.drawRegion(SlotHolder.whiteKey1PressedImage    ,0  ,287,0,0,78,349,76,193); }
        if (whiteKey2Held){ g.drawRegion(SlotHolder.whiteKey2PressedImage    ,76 ,287,0,0,78,349,83,192); }
        // animating, actionStarted and chordPlayed act as the pressed flags of white keys 3, 4 and
        // 7.
        if (animating){ g.drawRegion(SlotHolder.whiteKey3PressedImage  ,159,287,0,0,78,349,78,193); }
        if (actionStarted){ g.drawRegion(SlotHolder.whiteKey4PressedImage  ,238,288,0,0,78,349,78,191); }
        if (whiteKey5Held){ g.drawRegion(SlotHolder.whiteKey5PressedImage    ,316,287,0,0,78,349,84,193); }
        if (whiteKey6Held){ g.drawRegion(SlotHolder.whiteKey6PressedImage    ,400,286,0,0,78,349,78,194); }
        if (chordPlayed){ g.drawRegion(SlotHolder.whiteKey7PressedImage ,479,287,0,0,78,349,78,192); }
        if (whiteKey8Held){ g.drawRegion(SlotHolder.whiteKey8PressedImage ,560,286,0,0,78,349,78,192); }
        if (whiteKey9Held){ g.drawRegion(SlotHolder.whiteKey9PressedImage ,638,288,0,0,78,349,83,192); }
        if (whiteKey10Held){ g.drawRegion(SlotHolder.whiteKey10PressedImage ,720,288,0,0,78,349,78,193); }



        g.drawImage(backSprite, 15, 442);

        // Any of the five flags shows the strip. Its 1600x290 source is drawn at 1600x160 from y
        // 320, the keyboard top, and highlightX moves it horizontally.
        if (highlightBar1 || correctKey || highlightBar3 || highlightBar4 || highlightBar5) {
            g.drawRegion(SlotHolder.highlightStripImage, highlightX, 320, 0, 0, 1600, 290, 1600, 160);
        }

        g.drawImage(SlotHolder.cursorTrackImage, 193, 275);

        // Only the first set flag is drawn, so if several are set the cursor sits at the leftmost
        // of them.
        if (cursorPos1) {g.drawImage(SlotHolder.cursorImage,283,277);}
        else if (cursorPos2) {g.drawImage(SlotHolder.cursorImage,307,277);}
        else if (cursorPos3) {g.drawImage(SlotHolder.cursorImage,342,277);}
        else if (cursorPos4) {g.drawImage(SlotHolder.cursorImage,388,277);}
        else if (cursorPos5) {g.drawImage(SlotHolder.cursorImage,434,277);}
        else if (cursorPos6) {g.drawImage(SlotHolder.cursorImage,475,277);}

        // chordSprite keeps a fixed x and moves vertically with labelY.
        g.drawImage(chordSprite, 180, labelY);



        // The title takes precedence over the whole active branch. While titleShown is set, no
        // message, result panel, marker panel or hint is drawn. Longer titles start further left
        // of textY and use smaller text.
        if (titleShown) {
            if(titleText.contains("Au Claire De La Lune")){
                g.drawLabel(titleText, textY - 80, titleY, 26f, textColor);
            }
            else if(titleText.contains("Harmonic Rockin Intervals")){
                g.drawLabel(titleText, textY - 100, titleY, 24f, textColor);
            }
            else{
                g.drawLabel(titleText, textY - 70, titleY, 30f, textColor);
            }

        }
        else if (active) {
                // The text and currentImage fade separately: the text uses fadeInAlpha and the
                // image uses fadeInAlphaB.
                g.drawText(messageText, textY, titleY, textSize, textColor, fadeInAlpha);

                // Full result banner with title and buttons
                if (lessonType == 6 && (stage == 13 || stage == 18)
                        || lessonType == 7 && stage == 9
                        || lessonType == 8 && (stage == 8 || stage == 12)
                        || lessonType == 9 && stage == 11
                        || lessonType == 10 && stage == 20) {
                    g.drawImage(SlotHolder.bannerImage, 130, 43);//Banner
                    g.drawFrame(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                    g.drawFrame(130, 105, 437, 4, Color.BLUE);

                    if(!titleText.contains("Au Claire") && !titleText.contains("Harmonic Rockin")){
                        g.drawTitle(titleText, 250, 85, 22f, Color.YELLOW);
                    }
                    else {
                        g.drawTitle(titleText, 213, 85, 21f, Color.YELLOW);
                    }

                    g.drawLabel(AppContext.scoreLabel + " :", 150, 280, 34f, Color.WHITE);
                    g.drawLabel(AppContext.levelCount + " :", 150, 360, 34f, Color.WHITE);

                    g.drawRegion(SlotHolder.checkMarkImage, 380, 230, 0, 0, 120, 95, 94, 75);
                    g.drawRegion(SlotHolder.crossMarkImage, 400, 320, 0, 0, 85, 82, 65, 63);

                    // The first row is clamped at zero. savedStageIndex 10 with lastMisses 3 shows
                    // 7, while 2 with 5 shows 0 instead of -3. The second row shows lastMisses as
                    // it is.
                    g.drawLabel(savedStageIndex - lastMisses < 0 ? 0 + "" : (savedStageIndex - lastMisses) + "", 480, 280, 36f, Color.YELLOW);
                    g.drawLabel(lastMisses + "", 480, 360, 36f, Color.YELLOW);

                    // In the sparkle calls bannerX is the x anchor and bgOffsetX the y anchor.
                    // bgOffsetY is both the drawn width and height of the 42x42 source, so raising
                    // it enlarges every sparkle. The four calls form a diamond: top, left, right
                    // and bottom, 20 px apart vertically.
                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX - 15, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 50, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);
                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX + 40, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    // Both bonus frames use colorR as alpha. The second sits 110 px left of and 80
                    // px below the first.
                    g.drawSprite(bonusFrame, bonusX, bonusY, colorR);
                    g.drawSprite(bonusFrameAlt, bonusX - 110, bonusY + 80, colorR);
                    g.drawSprite(buttonOne, hand3X, downCombo, colorG);

                    // This is a reference comparison. Only the exact altLessonImage object gets
                    // the two-button layout; any other image gets three buttons.
                    if (currentImage == SlotHolder.altLessonImage) {
                        g.drawImage(SlotHolder.leftButtonImage, 240, 390);
                        g.drawImage(SlotHolder.rightButtonImage, 370, 390);

                    } else {
                        g.drawImage(SlotHolder.leftButtonImage, 175, 390);
                        g.drawImage(SlotHolder.centerButtonImage, 305, 390);
                        g.drawImage(SlotHolder.rightButtonImage, 435, 390);
                    }
                }
                else if (lessonType == 4 && (stage == 6 || stage == 10 || stage == 12 || stage == 14)
                        || lessonType == 5 && (stage == 6 || stage == 8 || stage == 11 || stage == 13 || stage == 18 || stage == 20)) {
                    // Small popup / card
                    g.drawImage(SlotHolder.bannerImage, 130, 43);
                    g.drawLabel(AppContext.scoreLabel + " :", 150, 280, 34f, Color.WHITE);
                    g.drawLabel(AppContext.levelCount + " :", 150, 360, 34f, Color.WHITE);

                    g.drawRegion(SlotHolder.checkMarkImage, 380, 230, 0, 0, 120, 95, 94, 75);
                    g.drawRegion(SlotHolder.crossMarkImage, 400, 320, 0, 0, 85, 82, 65, 63);

                    // The same zero clamp applies to pendingHits minus correctCount: 8 and 6 show
                    // 2, while 4 and 6 show 0.
                    g.drawLabel(pendingHits - correctCount < 0 ? 0 + "" : (pendingHits - correctCount) + "", 480, 280, 36f, Color.YELLOW);
                    g.drawLabel(correctCount + "", 480, 360, 36f, Color.YELLOW);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX - 15, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 50, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);
                    g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX + 40, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    g.drawSprite(bonusFrame, bonusX, bonusY, colorR);
                    g.drawSprite(bonusFrameAlt, bonusX - 110, bonusY + 80, colorR);
                    g.drawSprite(buttonOne, hand3X, downCombo, colorG);
                    // The card shows one button at x 305 either way; only its image and y change.
                    if (currentImage == SlotHolder.altLessonImage) {
                        g.drawImage(SlotHolder.leftButtonImage, 305, 390);

                    } else {
                        g.drawImage(SlotHolder.centerButtonImage, 305, 380);

                    }
                }

                // Images at least 1233 px wide are scaled by 1.15 and truncated, so 1240x400 is
                // drawn as 1426x460. currentImage is dereferenced on every active frame, so it has
                // to be set before active is turned on.
                if (currentImage.getWidth() >= 1233) {
                    g.drawScaled(currentImage, cursorX, cursorY, 0, 0,
                            currentImage.getWidth(),
                            currentImage.getHeight(),
                            (int) (currentImage.getWidth() * 1.15f),
                            (int) (currentImage.getHeight() * 1.15f),
                            fadeInAlphaB);
                }
                // Narrower images are drawn unscaled
                else {
                    g.drawSprite(currentImage, cursorX, cursorY, fadeInAlphaB);
                }

                if (lessonType == 4 && (stage == 5 || stage == 9 || stage == 11 || stage == 13)
                        || lessonType == 5 && (stage == 5 || stage == 7 || stage == 10 || stage == 12 || stage == 17 || stage == 19)) {
                    g.drawImage(nextSprite, lineX, homeY);
                    if (lessonType == 4) {
                        if (stage == 5) {
                            g.drawLabel(LessonSettings.context.getString(R.string.what_number_of_counts), 68, 245, 21f, Color.BLACK);

                            // answerIndex outside 0 to 8 draws no marker.
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.answerMarkerImage, 40, 320);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.answerMarkerImage, 122, 318);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 211, 318);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 292, 318);
                            } else if (answerIndex == 4) {
                                g.drawImage(SlotHolder.answerMarkerImage, 365, 318);
                            } else if (answerIndex == 5) {
                                g.drawImage(SlotHolder.answerMarkerImage, 439, 318);
                            } else if (answerIndex == 6) {
                                g.drawImage(SlotHolder.answerMarkerImage, 510, 318);
                            } else if (answerIndex == 7) {
                                g.drawImage(SlotHolder.answerMarkerImage, 598, 318);
                            } else if (answerIndex == 8) {
                                g.drawImage(SlotHolder.answerMarkerImage, 666, 318);
                            }
                        } else if (stage == 9) {
                            g.drawLabel(LessonSettings.context.getString(R.string.add_one_g), 7, 235, 18f, Color.BLACK);
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.answerMarkerImage, 297, 294);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.answerMarkerImage, 535, 294);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 716, 318);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 700, 318);
                            }
                        } else if (stage == 11) {
                            g.drawLabel(LessonSettings.context.getString(R.string.add_one_c), 7, 235, 18f, Color.BLACK);
                            // For stage 11, choices 0 and 1 use noteMarkerImage and choices 2 and
                            // 3 use answerMarkerImage.
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.noteMarkerImage, 248, 230);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.noteMarkerImage, 530, 230);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 670, 318);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 700, 318);
                            }

                        } else if (stage == 13) {
                            g.drawLabel(LessonSettings.context.getString(R.string.add_one_f), 7, 235, 18f, Color.BLACK);
                            if (answerIndex == 0) {
                                g.drawImage(SlotHolder.answerMarkerImage, 216, 280);
                            } else if (answerIndex == 1) {
                                g.drawImage(SlotHolder.answerMarkerImage, 530, 280);
                            } else if (answerIndex == 2) {
                                g.drawImage(SlotHolder.answerMarkerImage, 720, 280);
                            } else if (answerIndex == 3) {
                                g.drawImage(SlotHolder.answerMarkerImage, 700, 280);
                            }
                        }

                        // advanceFlag 1 shows a check and 2 a cross.
                        if (advanceFlag == 1) {
                            g.drawRegion(SlotHolder.checkMarkImage, 598, 395, 0, 0, 120, 95, 94, 75);
                        } else if (advanceFlag == 2) {
                            g.drawRegion(SlotHolder.crossMarkImage, 598, 395, 0, 0, 85, 82, 65, 63);
                        } else if (stage == 7 || stage == 8) {
                            g.drawImage(SlotHolder.answerMarkerImage, 370, 201);
                            g.drawImage(SlotHolder.answerMarkerImage, 680, 201);
                        }


                    } else if (lessonType == 5) {
                        if (stage == 5 || stage == 10 || stage == 17) {
                            g.drawLabel(LessonSettings.context.getString(R.string.name_notes_below), 170, 247, 35f, Color.BLACK);
                        } else if (stage == 7 || stage == 12 || stage == 19) {
                            g.drawLabel(LessonSettings.context.getString(R.string.number_notes_below), 170, 247, 35f, Color.BLACK);
                        }


                        // answerIndex 10 and 11 go on a higher row at y 200. Values outside 0 to
                        // 11 draw no marker.
                        if (answerIndex == 0) {
                            g.drawImage(SlotHolder.noteMarkerImage, 153, 235);
                        } else if (answerIndex == 1) {
                            g.drawImage(SlotHolder.noteMarkerImage, 215, 235);
                        } else if (answerIndex == 2) {
                            g.drawImage(SlotHolder.noteMarkerImage, 280, 235);
                        } else if (answerIndex == 3) {
                            g.drawImage(SlotHolder.noteMarkerImage, 346, 225);
                        } else if (answerIndex == 4) {
                            g.drawImage(SlotHolder.noteMarkerImage, 425, 235);
                        } else if (answerIndex == 5) {
                            g.drawImage(SlotHolder.noteMarkerImage, 488, 235);
                        } else if (answerIndex == 6) {
                            g.drawImage(SlotHolder.noteMarkerImage, 556, 235);
                        } else if (answerIndex == 7) {
                            g.drawImage(SlotHolder.noteMarkerImage, 623, 235);
                        } else if (answerIndex == 8) {
                            g.drawImage(SlotHolder.noteMarkerImage, 702, 235);
                        } else if (answerIndex == 9) {
                            g.drawImage(SlotHolder.noteMarkerImage, 760, 235);
                        } else if (answerIndex == 10) {
                            g.drawImage(SlotHolder.noteMarkerImage, 627, 200);
                        } else if (answerIndex == 11) {
                            g.drawImage(SlotHolder.noteMarkerImage, 710, 200);
                        }

                        // Lesson 5 puts the feedback mark at x 650, where lesson 4 uses 598.
                        if (advanceFlag == 1) {
                            g.drawRegion(SlotHolder.checkMarkImage, 650, 395, 0, 0, 120, 95, 94, 75);
                        } else if (advanceFlag == 2) {
                            g.drawRegion(SlotHolder.crossMarkImage, 650, 395, 0, 0, 85, 82, 65, 63);
                        }

                    }
                }

            // A marker is drawn for each LessonSettings marker flag that is false.
            if (fadingOut) {
                g.drawImage(SlotHolder.markerPanelImage, 114, 185);
                if(!LessonSettings.markerA) {
                    g.drawImage(SlotHolder.markerImage, 195, 423);
                }
                if(!LessonSettings.markerB) {
                    g.drawImage(SlotHolder.markerImage, 310, 423);
                }
                if(!LessonSettings.markerC) {
                    g.drawImage(SlotHolder.markerImage, 430, 244);
                }
                if(!LessonSettings.markerC) {
                    g.drawImage(SlotHolder.markerImage, 430, 244);
                }
                if(!LessonSettings.markerD) {
                    g.drawImage(SlotHolder.markerImage, 560, 244);
                }
                if(!LessonSettings.markerE) {
                    g.drawImage(SlotHolder.markerImage, 430, 327);
                }
                if(!LessonSettings.markerF) {
                    g.drawImage(SlotHolder.markerImage, 560, 327);
                }
            }

            // Hints are drawn after the marker panel, so they appear over it, on every active
            // frame.
            NoteHintDrawer.drawHints(lessonType,stage, g,pendingHits,cursorX,cursorY);
                if (lessonType == 6 && (stage == 12 || stage == 17)
                        || lessonType == 7 && stage == 8
                        || lessonType == 8 && (stage == 7 || stage == 11)
                        || lessonType == 9 && stage == 10
                        || lessonType == 10 && stage == 19) {
                    // leftPending takes precedence over rightFlag. The check or cross sprite needs
                    // soundOn, but the sparkles and note markers do not.
                    if (leftPending) {
                        if (LessonSettings.soundOn) {
                            g.drawSprite(SlotHolder.checkMarkImage, noteSpawnX, noteSpawnY, alpha);
                        }
                        g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                        // This sparkle sits 10 px left of bannerX, where the banner clusters use
                        // 15.
                        g.drawRegion(SlotHolder.sparkleImage, bannerX - 10, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                        g.drawRegion(SlotHolder.sparkleImage, bannerX + 50, bgOffsetX + 20, 0, 0, 42, 42, bgOffsetY, bgOffsetY);
                        g.drawRegion(SlotHolder.sparkleImage, bannerX + 20, bgOffsetX + 40, 0, 0, 42, 42, bgOffsetY, bgOffsetY);

                    } else if (rightFlag) {
                        if (LessonSettings.soundOn) {
                            g.drawSprite(SlotHolder.crossMarkImage, noteSpawnX, noteSpawnY, alpha);
                        }


                        // Up to five note markers are drawn along y 260, about 80 px apart
                        // starting at x 0.
                        if (isDisabled) {
                            g.drawImage(SlotHolder.noteMarkerImage, 0, 260);
                        }
                        if (hintRequested) {
                            g.drawImage(SlotHolder.noteMarkerImage, 81, 260);
                        }
                        if (chordStep) {
                            g.drawImage(SlotHolder.noteMarkerImage, 161, 260);
                        }
                        if (isReleased) {
                            g.drawImage(SlotHolder.noteMarkerImage, 242, 260);
                        }
                        if (isSelected) {
                            g.drawImage(SlotHolder.noteMarkerImage, 320, 260);
                        }
                    }
                }
        }


    }

}
