/*
 * Draws marker images onto a Graphics at offsets from a base point, one layout per call. A
 * two-level switch picks the layout from the group number (cursorAlpha) and the frame number.
 * Static flags read from the lesson screen classes pick one set of markers within that layout. The
 * count (cot) then reveals that set's markers one by one, left to right. Nothing is stored between
 * calls, so each call reads the flags again and redraws the chosen markers from scratch. The
 * public five-argument entry forwards to the package-level form with intervalScreen false; only
 * groups 6 to 10 look at that argument.
 */
package com.belrevex.realpianoteacher.utils.graphics;

import app.piano.core.Graphics;
import com.belrevex.realpianoteacher.IntervalLessonScreen;
import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LessonScene2;
import com.belrevex.realpianoteacher.LessonScreen2;
import com.belrevex.realpianoteacher.SlotHolder;

/**
 * Static drawing helper with no fields of its own. Every layout here is chosen from flags held in
 * LessonScene2, LessonScene, LessonScreen2 and IntervalLessonScreen at the moment of the call, so the
 * same arguments can draw different markers from one call to the next when those flags change in
 * between.
 */
public class SpriteFrameDrawer {

    /**
     * Draws the markers of one screen step. The layout is picked by {@code cursorAlpha} and
     * {@code frame}; the current state flags pick the set, and {@code cot} tells how many of
     * that set's markers are already shown. Positions are offsets from (baseX, baseY).
     */
    public static void drawSpriteFrames(int cursorAlpha, int frame, Graphics g, int cot, int baseX, int baseY) {
        // Passing false makes groups 6 to 10 read their flags from LessonScreen2. Every other
        // group ignores the argument, so for those groups both entry points draw the same thing.
        drawSpriteFrames(cursorAlpha, frame, g, cot, baseX, baseY, false);
    }

    /**
     * As above. With intervalScreen set, groups 6 to 10 take the pass of the song sheet from the
     * flags of IntervalLessonScreen, which shows the same sheets, instead of LessonScreen2's.
     */
    static void drawSpriteFrames(int cursorAlpha, int frame, Graphics g, int cot, int baseX, int baseY,
            boolean intervalScreen) {
        // A group number with no case here, such as 0, 4, 5 or anything above 19, falls to default
        // and draws nothing. The same happens for a frame number that the group's inner switch
        // does not list: the inner switches have no default, so control drops to the group's
        // break.
        switch (cursorAlpha) {
            // Groups 1 to 3 read only LessonScene2 flags, so the intervalScreen argument never
            // changes what they draw.
            case 1:
                switch (frame) {
                    case 34:
                        // Three sets are checked in order. While phaseOneDone is false the first
                        // set is drawn. Once it is true, phaseTwoDone decides between the second
                        // set and the third. Only one set is drawn per call, so markers from an
                        // earlier set are not kept on screen after a flag flips. The thresholds do
                        // not restart for each set: they continue 0–9, 10–19, 20–29. With the
                        // second set chosen, cot 10 or less shows nothing and cot 13 shows three
                        // markers, those gated by 10, 11 and 12.
                        if (!LessonScene2.phaseOneDone) {
                            // Each marker tests cot on its own instead of in a loop. Cot 3 draws
                            // the first three markers in this order, and cot 0 or any negative cot
                            // draws none. The markers are drawn in gate order, so where two images
                            // overlap, the later one is painted over the earlier one.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 83, baseY + 27);
                            // Worked example: with baseX 40, baseY 100 and cot 2, this second
                            // marker lands at (255, 123) and the first at (123, 127).
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 215, baseY + 23);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 341, baseY + 17);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 451, baseY + 12);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 569, baseY + 6);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 687, baseY + 25);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 806, baseY + 22);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 930, baseY + 15);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 1061, baseY + 11);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 1205, baseY + 3);
                        } else if (!LessonScene2.phaseTwoDone) {
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 83, baseY + 4);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 213, baseY + 12);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 341, baseY + 16);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 451, baseY + 22);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 569, baseY + 25);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 709, baseY + 4);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 829, baseY + 11);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 951, baseY + 15);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 1071, baseY + 25);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 1186, baseY + 26);
                        } else {
                            // In the third set, cot 25 shows five markers, gates 20 to 24, ending
                            // with the one at (baseX+569, baseY+4). Cot 30 or more shows all ten.
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 82, baseY + 26);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 213, baseY + 22);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 340, baseY + 15);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 451, baseY + 9);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 569, baseY + 4);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 708, baseY + 5);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 829, baseY + 11);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 951, baseY + 13);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 1071, baseY + 23);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotK, baseX + 1186, baseY + 26);
                        }
                        break;
                    case 43:
                        // phaseThreeDone alone picks between the two sets. The first set is gated
                        // by 0–14 and the second by 15–29.
                        if (!LessonScene2.phaseThreeDone) {
                            // The first set rises from offset 18 to 4 and falls again to 27. With
                            // baseY 200, this first marker is drawn at y 218.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 80, baseY + 18);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 155, baseY + 17);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 232, baseY + 9);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 315, baseY + 4);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 392, baseY + 5);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 463, baseY + 11);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 540, baseY + 16);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 616, baseY + 25);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 717, baseY + 27);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 790, baseY + 27);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 868, baseY + 25);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 962, baseY + 17);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 1052, baseY + 17);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 1129, baseY + 24);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 1208, baseY + 24);
                        } else {
                            // Worked example: with phaseThreeDone true and cot 20, gates 15 to 19
                            // pass and five markers appear, the rightmost at (baseX+392, baseY+4).
                            // Cot 15 or less shows nothing from this set.
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 80, baseY + 17);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 157, baseY + 16);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 233, baseY + 11);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 315, baseY + 5);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 392, baseY + 4);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 465, baseY + 10);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 539, baseY + 14);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 615, baseY + 23);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 713, baseY + 28);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 787, baseY + 27);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 867, baseY + 24);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 959, baseY + 15);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 1046, baseY + 24);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 1125, baseY + 26);
                            // Cot 30 is the smallest count that shows this last marker of the
                            // second set.
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotK, baseX + 1202, baseY + 28);
                        }
                        break;
                }
                break;

            // Group 2's sets mix lowerSlotK, lowerSlotN, lowerSlotO and lowerSlotM. Changing which
            // image a marker uses also needs its y offset checked, because the images here sit at
            // different heights.
            case 2:
                switch (frame) {
                    case 13:
                        // Three sets are checked in order, phaseOneLeftDone first and then
                        // phaseTwoLeftDone, with ten markers each gated by 0–9, 10–19 and 20–29.
                        // Unlike group 1, these sets mix two images, so each marker's image and
                        // its y offset have to be changed together.
                        if (!LessonScene2.phaseOneLeftDone) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotN, baseX + 100, baseY + 19);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 220, baseY + 24);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 350, baseY + 30);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 460, baseY + 38);
                            // This lowerSlotK sits at offset -1 while the lowerSlotN markers
                            // around it sit at 19 to 38. With baseY 100 it lands at y 99, just
                            // above the anchor row.
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 569, baseY - 1);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 695, baseY + 19);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 830, baseY + 24);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 955, baseY + 30);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 1066, baseY + 36);
                            // The set's second lowerSlotK, gate 9, also uses offset -1. Cot 10 or
                            // more draws all ten markers of the first set.
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 1193, baseY - 1);
                        } else if (!LessonScene2.phaseTwoLeftDone) {
                            // Worked example: the second set opens with a lowerSlotK at offset -4,
                            // so with phaseOneLeftDone true and cot 11 only this marker shows, at
                            // (baseX+97, baseY-4).
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 97, baseY - 4);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 218, baseY + 34);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 349, baseY + 28);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 459, baseY + 23);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 571, baseY + 18);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 691, baseY - 3);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 829, baseY + 34);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 956, baseY + 28);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 1084, baseY + 23);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 1204, baseY + 17);
                        } else {
                            // The third set, gates 20 to 29, places two lowerSlotK markers in a
                            // row at gates 24 and 25, both at offset -3. The lowerSlotN markers
                            // around them sit at 17 to 36.
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 99, baseY + 18);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 219, baseY + 22);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 350, baseY + 28);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 459, baseY + 36);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 570, baseY - 3);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 697, baseY - 3);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotN, baseX + 830, baseY + 35);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotN, baseX + 957, baseY + 28);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotN, baseX + 1068, baseY + 22);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotN, baseX + 1201, baseY + 17);
                        }
                        break;

                    case 18:
                        // auraLeeDone alone picks between two twelve-marker sets, gated by 0–11 and
                        // 12–23. Both sets open with lowerSlotK and close with lowerSlotM, with
                        // lowerSlotN in between.
                        if (!LessonScene2.auraLeeDone) {
                            // With auraLeeDone false and cot 12 or more, all twelve markers are
                            // drawn. The last is a lowerSlotM at x offset 1412, the largest x
                            // offset anywhere in this method.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 103, baseY + 8);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 202, baseY + 33);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 303, baseY + 38);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 409, baseY + 33);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 561, baseY + 25);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 660, baseY + 42);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 789, baseY + 25);
                            // The first set's only lowerSlotO, gate 7, needs cot 8 or more.
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotO, baseX + 925, baseY + 29);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 1035, baseY + 39);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 1159, baseY + 46);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 1271, baseY + 38);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotM, baseX + 1412, baseY + 31);
                        } else {
                            // An offset of plus 0 keeps this line aligned with the others; the
                            // marker is drawn exactly at baseY.
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 86, baseY + 0);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 187, baseY + 24);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 270, baseY + 30);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 355, baseY + 25);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 463, baseY + 17);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 561, baseY + 34);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 646, baseY + 17);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 764, baseY + 24);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 868, baseY + 29);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 965, baseY + 37);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 1050, baseY + 30);
                            // The closing lowerSlotM of the second set needs cot 24 or more. Cot
                            // 20 with auraLeeDone true shows eight markers, gates 12 to 19.
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotM, baseX + 1161, baseY + 22);
                        }
                        break;
                }
                break;

            case 3:
                switch (frame) {
                    case 12:
                        // grandStaffDone picks between two fourteen-marker sets, gated by 0–13 and
                        // 14–27. The first set is all lowerSlotK at y offsets 1 to 30. The second
                        // set sits much lower, at offsets 87 to 130, and mixes images.
                        if (!LessonScene2.grandStaffDone) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 112, baseY + 29);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 183, baseY + 22);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 257, baseY + 17);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 333, baseY + 8);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 440, baseY + 1);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 529, baseY + 1);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 617, baseY + 2);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 739, baseY + 2);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 814, baseY + 9);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 895, baseY + 15);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 980, baseY + 21);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1079, baseY + 30);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 1156, baseY + 29);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 1223, baseY + 28);
                        } else {
                            // The gates carry on from the first set, so with grandStaffDone true a
                            // cot of 14 still shows nothing. Cot 15 draws this lowerSlotK at
                            // (baseX+120, baseY+87).
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 120, baseY + 87);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 187, baseY + 129);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 261, baseY + 123);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 335, baseY + 117);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 446, baseY + 114);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 535, baseY + 113);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 623, baseY + 113);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 744, baseY + 112);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 833, baseY + 118);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 904, baseY + 125);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 982, baseY + 130);
                            // The set ends with three lowerSlotK markers at offsets 91 to 93,
                            // above the lowerSlotN markers before them at 112 to 130.
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 1077, baseY + 93);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 1154, baseY + 91);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 1221, baseY + 92);
                        }
                        break;

                    case 17:
                        // countSingDone picks the set. The first set has ten markers (0–9). The
                        // second has nine (10–18), so cot has to exceed 18 to show all of it.
                        if (!LessonScene2.countSingDone) {
                            // The first set uses lowerSlotO three times, at gates 0, 2 and 8,
                            // among lowerSlotN markers, and ends with a lowerSlotK at offset 86.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotO, baseX + 125, baseY + 107);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 239, baseY + 120);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotO, baseX + 443, baseY + 106);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 545, baseY + 120);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 744, baseY + 124);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 829, baseY + 120);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 908, baseY + 115);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 984, baseY + 125);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotO, baseX + 1063, baseY + 116);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 1154, baseY + 86);
                        } else {
                            // The second set uses lowerSlotK and lowerSlotL instead and sits much
                            // higher, at offsets 0 to 24. Its closing lowerSlotM is the exception,
                            // at offset 68.
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotL, baseX + 123, baseY + 0);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 239, baseY + 15);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotL, baseX + 437, baseY + 1);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 536, baseY + 15);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 741, baseY + 23);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 825, baseY + 15);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 901, baseY + 10);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 979, baseY + 24);
                            // With countSingDone true, cot 19 is the smallest count that draws
                            // this lowerSlotM, and cot 15 draws five markers, gates 10 to 14.
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotM, baseX + 1099, baseY + 68);
                        }
                        break;
                }
                break;

            // In group 6, frame 17 picks its flag through the intervalScreen ternary; frame 12
            // reads no flag.
            case 6:
                switch (frame) {
                    // No flag is read, so this eleven-marker layout is the same on every call. Cot
                    // 11 or more shows it whole, ending with a lowerSlotM at (baseX+829,
                    // baseY+66).
                    case 12:
                        if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 107, baseY + 28);
                        if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 168, baseY + 30);
                        if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 234, baseY + 30);
                        if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 307, baseY + 23);
                        // The two lowerSlotS markers, gates 4 and 5, sit higher, at offsets -1 and
                        // 8, than the lowerSlotK markers around them at 17 to 30.
                        if (cot > 4) g.drawImage(SlotHolder.lowerSlotS, baseX + 402, baseY - 1);
                        if (cot > 5) g.drawImage(SlotHolder.lowerSlotS, baseX + 474, baseY + 8);
                        if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 569, baseY + 30);
                        if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 633, baseY + 17);
                        if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 687, baseY + 22);
                        if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 744, baseY + 22);
                        if (cot > 10) g.drawImage(SlotHolder.lowerSlotM, baseX + 829, baseY + 66);
                        break;

                    // Frame 17 is the only layout in this group chosen by LessonScreen2.mfDone.
                    case 17:
                        // The ternary is evaluated on every call. With intervalScreen true,
                        // IntervalLessonScreen.L6SE decides; otherwise mfDone does. The first set
                        // has twelve lowerSlotN markers, gates 0 to 11. The second has thirteen,
                        // gates 12 to 24, and closes with a lowerSlotM.
                        if (!(intervalScreen ? IntervalLessonScreen.L6SE : LessonScreen2.mfDone)) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotN, baseX + 118, baseY + 112);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 192, baseY + 122);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 270, baseY + 118);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 344, baseY + 113);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 413, baseY + 123);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 481, baseY + 118);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 564, baseY + 113);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 623, baseY + 112);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 686, baseY + 123);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 750, baseY + 117);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 839, baseY + 112);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 926, baseY + 123);
                        } else {
                            // Worked example: with the flag true and cot 20, gates 12 to 19 pass
                            // and eight markers show, the last at (baseX+516, baseY+128). Cot 25
                            // shows all thirteen.
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 113, baseY + 117);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 174, baseY + 117);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 237, baseY + 117);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 293, baseY + 129);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 351, baseY + 117);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 411, baseY + 117);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 467, baseY + 117);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 516, baseY + 128);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 573, baseY + 113);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 637, baseY + 117);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 705, baseY + 121);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 766, baseY + 127);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotM, baseX + 843, baseY + 130);
                        }
                        break;
                }
                break;

            case 7:
                switch (frame) {
                    case 8:
                        // LessonScreen2.isHighlighted picks between two ten-marker sets, gated by
                        // 0–9 and 10–19. In both sets the first five markers are lowerSlotK near
                        // the top, and the last five drop to y offsets of about 107–114.
                        if (!(intervalScreen ? IntervalLessonScreen.harmonicDone : LessonScreen2.isHighlighted)) {
                            // The ternary picks harmonicDone on IntervalLessonScreen when
                            // intervalScreen is true, and isHighlighted on LessonScreen2
                            // otherwise.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 127, baseY + 11);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 228, baseY + 17);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 318, baseY + 18);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 410, baseY + 23);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 529, baseY + 23);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotP, baseX + 690, baseY + 107);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotQ, baseX + 808, baseY + 114);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotQ, baseX + 882, baseY + 114);
                            // The offsets are written as arithmetic: 1000 - 2 = 998 and 113 - 4 =
                            // 109, so the marker lands at (baseX+998, baseY+109).
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotP, baseX + 1000 - 2, baseY + 113 - 4);
                            // 114 - 4 = 110, so this last marker of the first set sits one pixel
                            // below the one before it.
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotP, baseX + 1107, baseY + 114 - 4);
                        } else {
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 125, baseY + 17);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 226, baseY + 21);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 315, baseY + 23);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 407, baseY + 28);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 527, baseY + 29);
                            // The second set replaces the first set's lowerSlotP and lowerSlotQ
                            // tail with lowerSlotR and lowerSlotP, at offsets 108 to 111.
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotR, baseX + 709, baseY + 109);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotP, baseX + 784, baseY + 108);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotP, baseX + 858, baseY + 109);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotR, baseX + 1016, baseY + 111);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotR, baseX + 1125, baseY + 110);
                        }
                        break;
                }
                break;

            case 8:
                switch (frame) {
                    case 7:
                        // goodKingDone on the screen named by intervalScreen picks the set. The
                        // first set has thirteen markers, gates 0 to 12, all lowerSlotK at offsets
                        // 5 to 31. The second has thirteen, gates 13 to 25, mostly lowerSlotN at
                        // 109 to 127 with two lowerSlotK at 88.
                        if (!(intervalScreen ? IntervalLessonScreen.goodKingDone : LessonScreen2.goodKingDone)) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 115, baseY + 9);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 185, baseY + 10);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 252, baseY + 10);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 324, baseY + 5);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 418, baseY + 10);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 500, baseY + 10);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 581, baseY + 28);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 666, baseY + 23);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 734, baseY + 31);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 814, baseY + 23);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 893, baseY + 17);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1045, baseY + 11);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 1140, baseY + 11);
                        } else {
                            // Worked example: with the flag true and cot 16, gates 13 to 15 pass
                            // and three markers show, the rightmost at (baseX+254, baseY+116).
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 107, baseY + 115);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 181, baseY + 114);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 254, baseY + 116);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 321, baseY + 109);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 443, baseY + 115);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 532, baseY + 115);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 618, baseY + 88);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 734, baseY + 127);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 809, baseY + 88);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 893, baseY + 126);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 978, baseY + 121);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 1092, baseY + 115);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 1185, baseY + 115);
                        }
                        break;

                    case 11:
                        // With intervalScreen true, hasC4Reward takes the place of
                        // chordTrackShown. Each set has nine markers, gated 0 to 8 and 9 to 17.
                        if (!(intervalScreen ? IntervalLessonScreen.hasC4Reward : LessonScreen2.chordTrackShown)) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 118, baseY + 29);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 198, baseY + 30);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 288, baseY + 31);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 421, baseY + 6);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 511, baseY + 10);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 676, baseY + 17);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 764, baseY + 17);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 846, baseY + 18);
                            // The first set's closing lowerSlotM, at offset 66, needs cot 9 or
                            // more.
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotM, baseX + 1072, baseY + 66);
                        } else {
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 100, baseY + 89);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 187, baseY + 89);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 278, baseY + 89);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 462, baseY + 112);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 568, baseY + 117);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 752, baseY + 124);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 854, baseY + 124);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 953, baseY + 123);
                            // The second set closes with upperSlotE at (baseX+1138, baseY+133)
                            // instead of a lowerSlot image. It needs cot 18 or more.
                            if (cot > 17) g.drawImage(SlotHolder.upperSlotE, baseX + 1138, baseY + 133);
                        }
                        break;
                }
                break;

            case 9:
                switch (frame) {
                    case 10:
                        // Up to three flags are checked in order, each through the same ternary:
                        // firstPassDone, isPracticing and isScoreSaved on LessonScreen2, or
                        // harmonicPassedA, B and C on IntervalLessonScreen. The four sets are
                        // gated 0 to 10, 11 to 24, 25 to 35 and 36 to 48.
                        if (!(intervalScreen ? IntervalLessonScreen.harmonicPassedA : LessonScreen2.firstPassDone)) {
                            // The y offsets are written as a value minus 59. Here 73 - 59 = 14, so
                            // with baseY 100 this marker is drawn at y 114.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 116, baseY + 73 - 59);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 202, baseY + 74 - 59);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 292, baseY + 74 - 59);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 430, baseY + 74 - 59);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 506, baseY + 74 - 59);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 575, baseY + 74 - 59);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 665, baseY + 75 - 59);
                            // 63 - 59 = 4 is the highest marker of this set. The next one, at 88 -
                            // 59 = 29, is the lowest.
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 732, baseY + 63 - 59);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 813, baseY + 88 - 59);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 893, baseY + 80 - 59);
                            // This upperSlotE uses a plain offset of 60 instead of the minus-59
                            // form. It needs cot 11 or more.
                            if (cot > 10) g.drawImage(SlotHolder.upperSlotE, baseX + 1097, baseY + 60);
                        } else if (!(intervalScreen ? IntervalLessonScreen.harmonicPassedB : LessonScreen2.isPracticing)) {
                            // The second set has fourteen lowerSlotK markers at offsets 3 to 23.
                            // With the first flag true and cot 14, three of them show, gates 11 to
                            // 13.
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 107, baseY + 8);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 9);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 240, baseY + 10);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 318, baseY + 10);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 413, baseY + 7);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 471, baseY + 16);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 533, baseY + 17);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 586, baseY + 16);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 664, baseY + 17);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 735, baseY + 23);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 808, baseY + 23);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 889, baseY + 14);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 1019, baseY + 20);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 1144, baseY + 3);
                        } else if (!(intervalScreen ? IntervalLessonScreen.harmonicPassedC : LessonScreen2.isScoreSaved)) {
                            // The third set repeats the first set's images and positions exactly,
                            // with every gate raised by 25. Cot 30 shows the same five markers
                            // here that cot 5 shows in the first set.
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 116, baseY + 73 - 59);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 202, baseY + 74 - 59);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 292, baseY + 74 - 59);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 430, baseY + 74 - 59);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotK, baseX + 506, baseY + 74 - 59);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotK, baseX + 575, baseY + 74 - 59);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotK, baseX + 665, baseY + 75 - 59);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotK, baseX + 732, baseY + 63 - 59);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotK, baseX + 813, baseY + 88 - 59);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotK, baseX + 893, baseY + 80 - 59);
                            if (cot > 35) g.drawImage(SlotHolder.upperSlotE, baseX + 1097, baseY + 60);
                        } else {
                            // The fourth set has thirteen markers and ends with upperSlotE at
                            // (baseX+1015, baseY+71). Cot 49 or more shows all of them.
                            if (cot > 36) g.drawImage(SlotHolder.lowerSlotK, baseX + 108, baseY + 10);
                            if (cot > 37) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 10);
                            if (cot > 38) g.drawImage(SlotHolder.lowerSlotK, baseX + 241, baseY + 12);
                            if (cot > 39) g.drawImage(SlotHolder.lowerSlotK, baseX + 319, baseY + 11);
                            if (cot > 40) g.drawImage(SlotHolder.lowerSlotK, baseX + 413, baseY + 8);
                            if (cot > 41) g.drawImage(SlotHolder.lowerSlotK, baseX + 472, baseY + 18);
                            if (cot > 42) g.drawImage(SlotHolder.lowerSlotK, baseX + 533, baseY + 19);
                            if (cot > 43) g.drawImage(SlotHolder.lowerSlotK, baseX + 586, baseY + 18);
                            if (cot > 44) g.drawImage(SlotHolder.lowerSlotK, baseX + 664, baseY + 5);
                            if (cot > 45) g.drawImage(SlotHolder.lowerSlotK, baseX + 735, baseY + 5);
                            if (cot > 46) g.drawImage(SlotHolder.lowerSlotK, baseX + 809, baseY + 11);
                            if (cot > 47) g.drawImage(SlotHolder.lowerSlotK, baseX + 890, baseY + 24);
                            if (cot > 48) g.drawImage(SlotHolder.upperSlotE, baseX + 1015, baseY + 71);
                        }
                        break;
                }
                break;

            case 10:
                switch (frame) {
                    case 19:
                        // chord14Shown picks between two fourteen-marker sets, gated by 0–13 and
                        // 14–27.
                        if (!(intervalScreen ? IntervalLessonScreen.bonusStarted : LessonScreen2.chord14Shown)) {
                            // The ternary reads bonusStarted on IntervalLessonScreen when
                            // intervalScreen is true, and chord14Shown otherwise.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 118, baseY + 29);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 197, baseY + 23);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 267, baseY + 16);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 332, baseY + 27);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 425, baseY + 27);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 502, baseY + 23);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 582, baseY + 17);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 646, baseY + 30);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 739, baseY + 16);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 828, baseY + 10);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 915, baseY + 5);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1032, baseY + 15);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 1112, baseY + 11);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 1199, baseY + 5);
                        } else {
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 116, baseY + 3);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 194, baseY + 11);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 265, baseY + 17);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 330, baseY + 27);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 425, baseY + 5);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 501, baseY + 10);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 581, baseY + 16);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 644, baseY + 28);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 745, baseY + 28);
                            // The two lowerSlotN markers in this set, gates 23 and 26, drop to
                            // offset 108. The lowerSlotK markers around them stay at 3 to 28.
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 840, baseY + 108);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 914, baseY + 28);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 1031, baseY + 26);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotN, baseX + 1126, baseY + 108);
                            // Cot 28 or more shows all fourteen markers of the second set.
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 1193, baseY + 24);
                        }
                        break;
                }
                break;

            // Groups 11 to 19 read only LessonScene flags, so the intervalScreen argument never
            // changes what they draw.
            case 11:
                switch (frame) {
                    case 5:
                        // Three sets with identical images and positions, gated 0 to 11, 12 to 23
                        // and 24 to 35; only the gates differ. If cot is 12 when leftHandPassOne
                        // becomes true, the second set starts with nothing shown, and cot 13
                        // brings back its first marker.
                        if (!LessonScene.leftHandPassOne) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 101, baseY + 49);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 173, baseY + 80);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 244, baseY + 67);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 355, baseY + 55);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 436, baseY + 74);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 505, baseY + 67);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 602, baseY + 47);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 683, baseY + 79);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 760, baseY + 69);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 856, baseY + 53);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 938, baseY + 74);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 1020, baseY + 69);
                        } else if (!LessonScene.leftHandPassTwo) {
                            // Worked example: with leftHandPassOne true, leftHandPassTwo false and
                            // cot 15, gates 12 to 14 pass and three markers show, the last a
                            // lowerSlotN at (baseX+244, baseY+67).
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 101, baseY + 49);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 173, baseY + 80);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 244, baseY + 67);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 355, baseY + 55);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 436, baseY + 74);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 505, baseY + 67);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 602, baseY + 47);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 683, baseY + 79);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 760, baseY + 69);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 856, baseY + 53);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 938, baseY + 74);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 1020, baseY + 69);
                        } else {
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 101, baseY + 49);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 173, baseY + 80);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotN, baseX + 244, baseY + 67);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 355, baseY + 55);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotN, baseX + 436, baseY + 74);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotN, baseX + 505, baseY + 67);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotK, baseX + 602, baseY + 47);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotN, baseX + 683, baseY + 79);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotN, baseX + 760, baseY + 69);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotK, baseX + 856, baseY + 53);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotN, baseX + 938, baseY + 74);
                            if (cot > 35) g.drawImage(SlotHolder.lowerSlotN, baseX + 1020, baseY + 69);
                        }
                        break;

                    // Frame 25 is one of many layouts switched by LessonScene.countdownActive, so
                    // flipping that one flag changes every such layout at once.
                    case 25:
                        if (!LessonScene.countdownActive) {
                            // Gates 0 to 12 in the first set and 13 to 24 in the second, each
                            // closed by a lowerSlotM. The two sets' first ten markers match to
                            // within a few pixels; after that their positions differ.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 123, baseY + 17);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 198, baseY + 23);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 269, baseY + 32);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 331, baseY + 22);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 429, baseY + 17);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 504, baseY + 16);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 572, baseY + 16);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 680, baseY + 23);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 759, baseY + 23);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 841, baseY + 22);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 1019, baseY + 15);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1105, baseY + 5);
                            // The closing lowerSlotM of the first set needs cot 13 or more.
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotM, baseX + 1144, baseY + 4);
                        } else {
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 124, baseY + 16);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 199, baseY + 24);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 270, baseY + 32);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 332, baseY + 23);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 429, baseY + 17);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 505, baseY + 15);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 573, baseY + 17);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 681, baseY + 23);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 759, baseY + 22);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 846, baseY + 16);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 916, baseY + 21);
                            // The countdown set's lowerSlotM needs cot 25 or more and sits at x
                            // offset 1001, left of the first set's at 1144.
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotM, baseX + 1001, baseY + 5);
                        }
                        break;

                    case 28:
                        if (!LessonScene.countdownActive) {
                            // Each set has eleven markers, ten lowerSlotK and then a lowerSlotM,
                            // gated 0 to 10 and 11 to 21. With countdownActive true and cot 15,
                            // four markers show, gates 11 to 14.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 131, baseY + 20);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 218, baseY + 9);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 308, baseY + 7);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 429, baseY + 20);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 504, baseY + 20);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 575, baseY + 35);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 681, baseY + 27);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 761, baseY + 20);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 834, baseY + 9);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 906, baseY + 19);
                            // This lowerSlotM needs cot 11 or more; its counterpart in the second
                            // set needs cot 22.
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotM, baseX + 1020, baseY + 5);
                        } else {
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 132, baseY + 21);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 218, baseY + 8);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 308, baseY + 8);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 429, baseY + 21);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 504, baseY + 26);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 575, baseY + 34);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 681, baseY + 28);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 761, baseY + 21);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 834, baseY + 28);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 906, baseY + 34);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotM, baseX + 1021, baseY + 21);
                        }
                        break;
                }
                break;

            case 12:
                switch (frame) {
                    case 5:
                        // rightHandPassTwo (set on the first wrap of the sheet) picks between two
                        // identical twelve-marker sets, gated by 0–11 and 12–23. The second wrap's
                        // flag is not consulted in this group, unlike the frame 5 layout of group 15.
                        if (!LessonScene.rightHandPassTwo) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 97, baseY + 43);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 169, baseY + 76);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 241, baseY + 65);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 352, baseY + 44);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 433, baseY + 72);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 502, baseY + 61);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 600, baseY + 45);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 680, baseY + 76);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 758, baseY + 67);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 854, baseY + 45);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 936, baseY + 72);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 1019, baseY + 60);
                        } else {
                            // Worked example: with rightHandPassTwo true and cot 16, gates 12 to
                            // 15 pass and four markers show, ending with the lowerSlotK at
                            // (baseX+352, baseY+44).
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 97, baseY + 43);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 169, baseY + 76);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 241, baseY + 65);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 352, baseY + 44);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 433, baseY + 72);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 502, baseY + 61);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 600, baseY + 45);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 680, baseY + 76);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 758, baseY + 67);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 854, baseY + 45);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 936, baseY + 72);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 1019, baseY + 60);
                        }
                        break;

                    case 20:
                        if (!LessonScene.countdownActive) {
                            // Four sets, chosen by countdownActive, then scrolling, then paused2,
                            // and gated 0 to 9, 10 to 20, 21 to 33 and 34 to 44. Most markers sit
                            // near offsets 88 to 128. The rightmost ones use lowerSlotT or
                            // lowerSlotU near the top, except the third set's last marker, a
                            // lowerSlotM at offset 53.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotN, baseX + 120, baseY + 123);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 221, baseY + 111);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 382, baseY + 88);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 490, baseY + 122);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 686, baseY + 121);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 776, baseY + 127);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 868, baseY + 116);
                            // Three lowerSlotT markers close the first set at offsets 6 and 7, far
                            // above the lowerSlotN markers before them at 111 to 127. Cot 10 shows
                            // all three.
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotT, baseX + 1004, baseY + 6);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotT, baseX + 1098, baseY + 6);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotT, baseX + 1181, baseY + 7);
                        } else if (!LessonScene.scrolling) {
                            // The second set applies while countdownActive is true and scrolling
                            // is false. It has eleven markers, gates 10 to 20, and cot 12 shows
                            // two of them.
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 117, baseY + 126);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 196, baseY + 117);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 268, baseY + 116);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 366, baseY + 95);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 496, baseY + 126);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 685, baseY + 127);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 776, baseY + 88);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 869, baseY + 120);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotU, baseX + 1007, baseY + 4);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotU, baseX + 1103, baseY + 4);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotU, baseX + 1186, baseY + 5);
                        } else if (!LessonScene.paused2) {
                            // The third set applies once scrolling is also true, while paused2 is
                            // false. It has thirteen markers, gates 21 to 33.
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 106, baseY + 123);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 178, baseY + 122);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 241, baseY + 112);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 303, baseY + 112);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 386, baseY + 90);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotN, baseX + 477, baseY + 122);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotN, baseX + 556, baseY + 121);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotN, baseX + 685, baseY + 121);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotN, baseX + 784, baseY + 128);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotN, baseX + 874, baseY + 118);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotT, baseX + 1005, baseY + 7);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotT, baseX + 1102, baseY + 7);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotM, baseX + 1188, baseY + 53);
                        } else {
                            // Worked example for the last set: cot 40 passes gates 34 to 39 and
                            // shows six markers, the last at (baseX+685, baseY+126). Cot 45 or
                            // more shows all eleven.
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotN, baseX + 118, baseY + 126);
                            if (cot > 35) g.drawImage(SlotHolder.lowerSlotN, baseX + 199, baseY + 116);
                            if (cot > 36) g.drawImage(SlotHolder.lowerSlotN, baseX + 268, baseY + 116);
                            if (cot > 37) g.drawImage(SlotHolder.lowerSlotK, baseX + 365, baseY + 96);
                            if (cot > 38) g.drawImage(SlotHolder.lowerSlotN, baseX + 497, baseY + 126);
                            if (cot > 39) g.drawImage(SlotHolder.lowerSlotN, baseX + 685, baseY + 126);
                            if (cot > 40) g.drawImage(SlotHolder.lowerSlotK, baseX + 777, baseY + 88);
                            if (cot > 41) g.drawImage(SlotHolder.lowerSlotK, baseX + 873, baseY + 89);
                            if (cot > 42) g.drawImage(SlotHolder.lowerSlotU, baseX + 1007, baseY + 3);
                            if (cot > 43) g.drawImage(SlotHolder.lowerSlotU, baseX + 1104, baseY + 6);
                            if (cot > 44) g.drawImage(SlotHolder.lowerSlotU, baseX + 1186, baseY + 4);
                        }
                        break;
                }
                break;

            case 13:
                switch (frame) {
                    case 13:
                        if (!LessonScene.countdownActive) {
                            // The y offsets are written as a value minus 104: 123 - 104 = 19 and
                            // 124 - 104 = 20. The first marker states 19 directly. The first set
                            // has ten markers, gates 0 to 9.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotV, baseX + 101, baseY + 19);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotV, baseX + 171, baseY + 123 - 104);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotW, baseX + 241, baseY + 124 - 104);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotW, baseX + 335, baseY + 124 - 104);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotV, baseX + 444, baseY + 123 - 104);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotV, baseX + 646, baseY + 123 - 104);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotV, baseX + 707, baseY + 122 - 104);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotW, baseX + 763, baseY + 124 - 104);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotW, baseX + 838, baseY + 124 - 104);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 943, baseY + 123 - 104);
                        } else {
                            // The countdown set has thirteen markers, gates 10 to 22. Its last
                            // one, at (baseX+1186, baseY+4), uses a plain offset and sits well
                            // right of the others, which end at x offset 943.
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotU, baseX + 100, baseY + 122 - 104);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotU, baseX + 237, baseY + 123 - 104);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotU, baseX + 322, baseY + 123 - 104);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotU, baseX + 377, baseY + 123 - 104);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotW, baseX + 445, baseY + 124 - 104);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotW, baseX + 510, baseY + 125 - 104);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotW, baseX + 576, baseY + 124 - 104);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotW, baseX + 670, baseY + 123 - 104);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotU, baseX + 723, baseY + 122 - 104);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotU, baseX + 770, baseY + 124 - 104);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotW, baseX + 846, baseY + 124 - 104);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotW, baseX + 943, baseY + 123 - 104);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotU, baseX + 1186, baseY + 4);
                        }
                        break;

                    case 19:
                        if (!LessonScene.countdownActive) {
                            // Both sets share all seven positions, and all images except the last:
                            // lowerSlotN in the first set, lowerSlotV in the second. They are
                            // gated 0 to 6 and 7 to 13. Here 121 - 104 = 17.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotX, baseX + 154, baseY + 121 - 104);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotX, baseX + 351, baseY + 121 - 104);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotV, baseX + 542, baseY + 123 - 104);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotV, baseX + 599, baseY + 123 - 104);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotW, baseX + 684, baseY + 122 - 104);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotW, baseX + 774, baseY + 121 - 104);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 943, baseY + 123 - 104);
                        } else {
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotX, baseX + 154, baseY + 121 - 104);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotX, baseX + 351, baseY + 121 - 104);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotV, baseX + 542, baseY + 123 - 104);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotV, baseX + 599, baseY + 123 - 104);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotW, baseX + 684, baseY + 122 - 104);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotW, baseX + 774, baseY + 121 - 104);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotV, baseX + 943, baseY + 123 - 104);
                        }
                        break;

                    case 27:
                        if (!LessonScene.countdownActive) {
                            // Gates 0 to 9 and 10 to 22. The offsets written minus 104 come out at
                            // 5 to 11; for example, 111 - 104 = 7.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotU, baseX + 101, baseY + 112);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotU, baseX + 171, baseY + 111 - 104);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotT, baseX + 251, baseY + 111 - 104);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotT, baseX + 326, baseY + 109 - 104);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotU, baseX + 404, baseY + 111 - 104);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotU, baseX + 675, baseY + 112 - 104);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotU, baseX + 746, baseY + 111 - 104);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotT, baseX + 823, baseY + 112 - 104);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotT, baseX + 906, baseY + 111 - 104);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotU, baseX + 1047, baseY + 112 - 104);
                        } else {
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotU, baseX + 103, baseY + 113 - 104);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotU, baseX + 173, baseY + 112 - 104);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotU, baseX + 252, baseY + 112 - 104);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotU, baseX + 332, baseY + 112 - 104);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotT, baseX + 411, baseY + 112 - 104);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotT, baseX + 485, baseY + 112 - 104);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotT, baseX + 553, baseY + 111 - 104);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotT, baseX + 623, baseY + 110 - 104);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotU, baseX + 706, baseY + 111 - 104);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotU, baseX + 783, baseY + 111 - 104);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotT, baseX + 853, baseY + 112 - 104);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotT, baseX + 935, baseY + 111 - 104);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotU, baseX + 1048, baseY + 115 - 104);
                        }
                        break;

                    case 31:
                        if (!LessonScene.countdownActive) {
                            // 6 - 104 = -98, so this marker is drawn 98 pixels above baseY; with
                            // baseY 150 it lands at y 52. Markers written from 109 or 110 come out
                            // at 5 or 6, just below baseY.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotU, baseX + 131, baseY + 6 - 104);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotY, baseX + 227, baseY + 6 - 104);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotV, baseX + 366, baseY + 110 - 104);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotV, baseX + 438, baseY + 109 - 104);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotW, baseX + 515, baseY + 110 - 104);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotU, baseX + 664, baseY + 6 - 104);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotU, baseX + 742, baseY + 8 - 104);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotY, baseX + 826, baseY + 8 - 104);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotY, baseX + 910, baseY + 5 - 104);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotV, baseX + 1019, baseY + 109 - 104);
                        } else {
                            // The countdown set, gates 10 to 19, uses the first set's ten
                            // positions but draws each one as a lowerSlotK, including the three
                            // that sit 98 or 96 pixels above baseY.
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 131, baseY + 6 - 104);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 227, baseY + 6 - 104);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 366, baseY + 110 - 104);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 438, baseY + 109 - 104);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 515, baseY + 110 - 104);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 664, baseY + 6 - 104);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 742, baseY + 8 - 104);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 826, baseY + 8 - 104);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 910, baseY + 5 - 104);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 1019, baseY + 109 - 104);
                        }
                        break;
                }
                break;

            case 14:
                switch (frame) {
                    // Frames 11 and 18 fall through to one shared layout, so any change here
                    // applies to both frames.
                    case 11:
                    case 18:
                        if (!LessonScene.countdownActive) {
                            // The first set has ten markers, gates 0 to 9. Its two lowerSlotN
                            // markers sit low, at 125 and 114; the lowerSlotK markers after them
                            // climb from 34 to 11.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 116, baseY + 91);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 188, baseY + 125);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 257, baseY + 114);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 364, baseY + 34);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 456, baseY + 22);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 540, baseY + 11);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 674, baseY + 17);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 783, baseY + 21);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 874, baseY + 28);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 1023, baseY + 27);
                        } else {
                            // Countdown set, starting at threshold 10. Its positions but the last are the
                            // first set's moved up by a few rows, for example 34 to 30 and 22 to 17.
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 114, baseY + 90);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 187, baseY + 120);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 256, baseY + 110);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 364, baseY + 30);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 456, baseY + 17);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 540, baseY + 7);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 675, baseY + 11);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 784, baseY + 17);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 877, baseY + 24);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 1023, baseY + 27);
                        }
                        break;

                    case 27:
                        if (!LessonScene.countdownActive) {
                            // The first set has eight markers near the top, at offsets 9 to 11,
                            // gates 0 to 7. The countdown set has seven markers near 111, gates 8
                            // to 14, and ends with a lowerSlotX at offset 140.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotU, baseX + 133, baseY + 9);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotT, baseX + 307, baseY + 11);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotU, baseX + 463, baseY + 9);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotT, baseX + 586, baseY + 11);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotU, baseX + 714, baseY + 9);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotT, baseX + 864, baseY + 10);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotU, baseX + 1016, baseY + 11);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotU, baseX + 1151, baseY + 9);
                        } else {
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotV, baseX + 115, baseY + 111);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotW, baseX + 214, baseY + 111);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotV, baseX + 375, baseY + 111);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotW, baseX + 476, baseY + 111);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotV, baseX + 662, baseY + 111);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotW, baseX + 829, baseY + 113);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotX, baseX + 1017, baseY + 140);
                        }
                        break;

                    case 38:
                        if (!LessonScene.countdownActive) {
                            // Four sets, chosen by countdownActive, scrolling and paused2 in turn,
                            // gated 0 to 10, 11 to 21, 22 to 32 and 33 to 44. The second set keeps
                            // the first set's positions but draws lowerSlotY at gates 17 and 18,
                            // and a lowerSlotK at (1010, 89) where the first set has a lowerSlotN
                            // at (1010, 124).
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotN, baseX + 120, baseY + 122);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 189, baseY + 117);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 266, baseY + 112);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 351, baseY + 90);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotU, baseX + 436, baseY + 9);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotU, baseX + 537, baseY + 9);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotT, baseX + 733, baseY + 10);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotT, baseX + 845, baseY + 8);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 1010, baseY + 124);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotU, baseX + 1073, baseY + 9);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotU, baseX + 1165, baseY + 9);
                        } else if (!LessonScene.scrolling) {
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 120, baseY + 122);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 189, baseY + 117);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 266, baseY + 112);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 351, baseY + 90);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotU, baseX + 436, baseY + 9);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotU, baseX + 537, baseY + 9);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotY, baseX + 733, baseY + 10);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotY, baseX + 845, baseY + 8);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 1010, baseY + 89);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotU, baseX + 1073, baseY + 9);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotU, baseX + 1165, baseY + 9);
                        } else if (!LessonScene.paused2) {
                            // The third set moves to a different pattern: lowerSlotK markers near
                            // the top at 9 to 32, and lowerSlotV, lowerSlotY and lowerSlotU
                            // markers near 111 to 114.
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 108, baseY + 18);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 186, baseY + 14);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 266, baseY + 9);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 353, baseY + 32);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotV, baseX + 439, baseY + 112);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotV, baseX + 518, baseY + 113);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 652, baseY + 27);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotY, baseX + 753, baseY + 113);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotY, baseX + 859, baseY + 111);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotU, baseX + 1083, baseY + 113);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotU, baseX + 1181, baseY + 114);
                        } else {
                            // The fourth set repeats the third set's eleven images and positions
                            // with every gate raised by 11, then adds a twelfth marker at gate 44.
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotK, baseX + 108, baseY + 18);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotK, baseX + 186, baseY + 14);
                            if (cot > 35) g.drawImage(SlotHolder.lowerSlotK, baseX + 266, baseY + 9);
                            if (cot > 36) g.drawImage(SlotHolder.lowerSlotK, baseX + 353, baseY + 32);
                            if (cot > 37) g.drawImage(SlotHolder.lowerSlotV, baseX + 439, baseY + 112);
                            if (cot > 38) g.drawImage(SlotHolder.lowerSlotV, baseX + 518, baseY + 113);
                            if (cot > 39) g.drawImage(SlotHolder.lowerSlotK, baseX + 652, baseY + 27);
                            if (cot > 40) g.drawImage(SlotHolder.lowerSlotY, baseX + 753, baseY + 113);
                            if (cot > 41) g.drawImage(SlotHolder.lowerSlotY, baseX + 859, baseY + 111);
                            if (cot > 42) g.drawImage(SlotHolder.lowerSlotU, baseX + 1083, baseY + 113);
                            if (cot > 43) g.drawImage(SlotHolder.lowerSlotU, baseX + 1181, baseY + 114);
                            if (cot > 44) g.drawImage(SlotHolder.lowerSlotU, baseX + 1132, baseY + 114);
                        }
                        break;
                }
                break;

            case 15:
                switch (frame) {
                    case 5:
                        // leftHandPassOne and then leftHandPassTwo pick between two identical
                        // twelve-marker sets, gated by 0–11 and 12–23.
                        if (!LessonScene.leftHandPassOne) {
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 111, baseY + 48);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 195, baseY + 86);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 277, baseY + 74);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 404, baseY + 50);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 498, baseY + 82);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 577, baseY + 69);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 690, baseY + 51);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 782, baseY + 88);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 871, baseY + 76);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 982, baseY + 51);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 1076, baseY + 82);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 1171, baseY + 69);
                        } else if (!LessonScene.leftHandPassTwo) {
                            // Worked example: with leftHandPassOne true and cot 18, gates 12 to 17
                            // pass and six markers show, the last at (baseX+577, baseY+69).
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 111, baseY + 48);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotN, baseX + 195, baseY + 86);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 277, baseY + 74);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 404, baseY + 50);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 498, baseY + 82);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 577, baseY + 69);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 690, baseY + 51);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 782, baseY + 88);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 871, baseY + 76);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 982, baseY + 51);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 1076, baseY + 82);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 1171, baseY + 69);
                        }
                        break;

                    case 20:
                        if (!LessonScene.countdownActive) {
                            // The offsets are written as 104 plus a small value: 104 + 22 = 126,
                            // and 104 + 15 = 119 for the lowerSlotZ markers. The first set has
                            // seventeen markers, gates 0 to 16, and ends with a lowerSlotX at 125.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotV, baseX + 103, baseY + 104 + 22);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotV, baseX + 174, baseY + 104 + 22);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotV, baseX + 240, baseY + 104 + 21);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotV, baseX + 326, baseY + 104 + 22);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotW, baseX + 382, baseY + 104 + 23);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotW, baseX + 447, baseY + 104 + 23);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotW, baseX + 513, baseY + 104 + 22);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotW, baseX + 578, baseY + 104 + 23);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotV, baseX + 673, baseY + 104 + 22);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotV, baseX + 720, baseY + 104 + 22);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotV, baseX + 765, baseY + 104 + 21);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotV, baseX + 807, baseY + 104 + 22);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotZ, baseX + 858, baseY + 104 + 15);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotZ, baseX + 895, baseY + 104 + 15);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotZ, baseX + 933, baseY + 104 + 14);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotZ, baseX + 973, baseY + 104 + 15);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotX, baseX + 1046, baseY + 104 + 21);
                        } else if (!LessonScene.leftHandPassTwo) {
                            // This set has the same seventeen images and positions as the first,
                            // gated 17 to 33. Cot 20 shows three markers.
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotV, baseX + 103, baseY + 104 + 22);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotV, baseX + 174, baseY + 104 + 22);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotV, baseX + 240, baseY + 104 + 21);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotV, baseX + 326, baseY + 104 + 22);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotW, baseX + 382, baseY + 104 + 23);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotW, baseX + 447, baseY + 104 + 23);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotW, baseX + 513, baseY + 104 + 22);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotW, baseX + 578, baseY + 104 + 23);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotV, baseX + 673, baseY + 104 + 22);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotV, baseX + 720, baseY + 104 + 22);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotV, baseX + 765, baseY + 104 + 21);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotV, baseX + 807, baseY + 104 + 22);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotZ, baseX + 858, baseY + 104 + 15);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotZ, baseX + 895, baseY + 104 + 15);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotZ, baseX + 933, baseY + 104 + 14);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotZ, baseX + 973, baseY + 104 + 15);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotX, baseX + 1046, baseY + 104 + 21);
                        }
                        break;

                    case 29:
                        if (!LessonScene.countdownActive) {
                            // The first set has sixteen markers, gates 0 to 15, in two bands: near
                            // the top at offsets 7 to 50, and lower at 113 to 114.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 109, baseY + 29);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 188, baseY + 17);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 268, baseY + 11);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotM, baseX + 356, baseY + 48);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotV, baseX + 407, baseY + 114);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotV, baseX + 469, baseY + 113);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotV, baseX + 527, baseY + 113);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 606, baseY + 7);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 615, baseY + 113);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 673, baseY + 29);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 747, baseY + 18);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotM, baseX + 831, baseY + 12);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotV, baseX + 910, baseY + 50);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotV, baseX + 993, baseY + 114);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotV, baseX + 1061, baseY + 114);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 1129, baseY + 114);
                        } else if (!LessonScene.scrolling) {
                            // Worked example: with countdownActive true, scrolling false and cot
                            // 20, gates 16 to 19 pass and four markers show, the rightmost at
                            // (baseX+271, baseY+13).
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotU, baseX + 99, baseY + 3);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 153, baseY + 34);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 218, baseY + 19);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 271, baseY + 13);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 357, baseY + 8);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotU, baseX + 408, baseY + 119);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 468, baseY + 19);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotU, baseX + 527, baseY + 118);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 609, baseY + 33);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotU, baseX + 678, baseY + 116);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotN, baseX + 740, baseY + 20);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotU, baseX + 806, baseY + 117);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotM, baseX + 910, baseY + 70);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotY, baseX + 975, baseY + 119);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotY, baseX + 1050, baseY + 118);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotY, baseX + 1123, baseY + 118);
                        } else if (!LessonScene.paused2) {
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotY, baseX + 89, baseY + 25);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 203, baseY + 23);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 264, baseY + 15);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotU, baseX + 344, baseY + 33);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 405, baseY + 121);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotU, baseX + 447, baseY + 36);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotN, baseX + 522, baseY + 120);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotU, baseX + 606, baseY + 22);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotN, baseX + 674, baseY + 121);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotU, baseX + 736, baseY + 10);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotN, baseX + 804, baseY + 121);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotU, baseX + 939, baseY + 10);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotY, baseX + 1026, baseY + 14);
                            if (cot > 35) g.drawImage(SlotHolder.lowerSlotY, baseX + 1116, baseY + 117);
                        } else {
                            if (cot > 36) g.drawImage(SlotHolder.lowerSlotU, baseX + 87, baseY + 14);
                            if (cot > 37) g.drawImage(SlotHolder.lowerSlotN, baseX + 200, baseY + 22);
                            if (cot > 38) g.drawImage(SlotHolder.lowerSlotN, baseX + 265, baseY + 15);
                            if (cot > 39) g.drawImage(SlotHolder.lowerSlotN, baseX + 349, baseY + 8);
                            if (cot > 40) g.drawImage(SlotHolder.lowerSlotU, baseX + 406, baseY + 121);
                            if (cot > 41) g.drawImage(SlotHolder.lowerSlotN, baseX + 467, baseY + 20);
                            if (cot > 42) g.drawImage(SlotHolder.lowerSlotV, baseX + 521, baseY + 120);
                            if (cot > 43) g.drawImage(SlotHolder.lowerSlotN, baseX + 607, baseY + 24);
                            if (cot > 44) g.drawImage(SlotHolder.lowerSlotY, baseX + 666, baseY + 120);
                            if (cot > 45) g.drawImage(SlotHolder.lowerSlotN, baseX + 737, baseY + 25);
                            if (cot > 46) g.drawImage(SlotHolder.lowerSlotY, baseX + 792, baseY + 120);
                            if (cot > 47) g.drawImage(SlotHolder.lowerSlotK, baseX + 889, baseY + 76);
                            if (cot > 48) g.drawImage(SlotHolder.lowerSlotU, baseX + 954, baseY + 119);
                            if (cot > 49) g.drawImage(SlotHolder.lowerSlotU, baseX + 1015, baseY + 119);
                            if (cot > 50) g.drawImage(SlotHolder.lowerSlotU, baseX + 1058, baseY + 119);
                            if (cot > 51) g.drawImage(SlotHolder.lowerSlotK, baseX + 1129, baseY + 32);
                        }
                        break;
                }
                break;

            case 16:
                switch (frame) {
                    case 5:
                        if (!LessonScene.leftHandPassOne) {
                            // Three identical sets of twelve lowerSlotK markers, gated 0 to 11, 12
                            // to 23 and 24 to 35. The offsets are written minus 50: 122 - 50 = 72
                            // and 95 - 50 = 45.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 90, baseY + 122 - 50);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 114 - 50);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 246, baseY + 99 - 50);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 355, baseY + 125 - 50);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 425, baseY + 107 - 50);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotK, baseX + 494, baseY + 95 - 50);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 600, baseY + 125 - 50);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 677, baseY + 112 - 50);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 749, baseY + 100 - 50);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 860, baseY + 125 - 50);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 941, baseY + 106 - 50);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1024, baseY + 95 - 50);
                        } else if (!LessonScene.leftHandPassTwo) {
                            // With leftHandPassOne true and cot 17, gates 12 to 16 pass and five
                            // markers show, the last at (baseX+425, baseY+57).
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 90, baseY + 122 - 50);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 114 - 50);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 246, baseY + 99 - 50);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 355, baseY + 125 - 50);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 425, baseY + 107 - 50);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 494, baseY + 95 - 50);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 600, baseY + 125 - 50);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 677, baseY + 112 - 50);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 749, baseY + 100 - 50);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 860, baseY + 125 - 50);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 941, baseY + 106 - 50);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 1024, baseY + 95 - 50);
                        } else {
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 90, baseY + 122 - 50);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 114 - 50);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 246, baseY + 99 - 50);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 355, baseY + 125 - 50);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 425, baseY + 107 - 50);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotK, baseX + 494, baseY + 95 - 50);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotK, baseX + 600, baseY + 125 - 50);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotK, baseX + 677, baseY + 112 - 50);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotK, baseX + 749, baseY + 100 - 50);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotK, baseX + 860, baseY + 125 - 50);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotK, baseX + 941, baseY + 106 - 50);
                            if (cot > 35) g.drawImage(SlotHolder.lowerSlotK, baseX + 1024, baseY + 95 - 50);
                        }
                        break;

                    case 20:
                        if (!LessonScene.countdownActive) {
                            // Two identical sets, gated 0 to 16 and 17 to 33. Sixteen markers sit
                            // on one row at offset 111.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotU, baseX + 101, baseY + 111);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotU, baseX + 165, baseY + 111);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotU, baseX + 223, baseY + 111);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotU, baseX + 281, baseY + 111);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotY, baseX + 355, baseY + 111);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotY, baseX + 409, baseY + 111);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotY, baseX + 467, baseY + 111);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotY, baseX + 521, baseY + 111);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotU, baseX + 620, baseY + 111);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotU, baseX + 675, baseY + 111);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotU, baseX + 732, baseY + 111);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotU, baseX + 783, baseY + 111);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotY, baseX + 875, baseY + 111);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotY, baseX + 927, baseY + 111);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotY, baseX + 979, baseY + 111);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotY, baseX + 1034, baseY + 111);
                            // The closing lowerSlotX sits at offset 151, 40 pixels below the row,
                            // and needs cot 17 or more; its twin in the countdown set needs cot
                            // 34.
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotX, baseX + 1111, baseY + 151);
                        } else {
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotU, baseX + 101, baseY + 111);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotU, baseX + 165, baseY + 111);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotU, baseX + 223, baseY + 111);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotU, baseX + 281, baseY + 111);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotY, baseX + 355, baseY + 111);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotY, baseX + 409, baseY + 111);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotY, baseX + 467, baseY + 111);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotY, baseX + 521, baseY + 111);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotU, baseX + 620, baseY + 111);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotU, baseX + 675, baseY + 111);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotU, baseX + 732, baseY + 111);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotU, baseX + 783, baseY + 111);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotY, baseX + 875, baseY + 111);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotY, baseX + 927, baseY + 111);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotY, baseX + 979, baseY + 111);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotY, baseX + 1034, baseY + 111);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotX, baseX + 1111, baseY + 151);
                        }
                        break;

                    case 29:
                        if (!LessonScene.countdownActive) {
                            // Four sets, chosen by countdownActive, scrolling and paused2 in turn,
                            // gated 0 to 14, 15 to 30, 31 to 45 and 46 to 60. Each mixes markers
                            // near the top, at offsets 5 to 17, with markers low on the sheet, at
                            // 92 to 139.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 118, baseY + 92);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 201, baseY + 124);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 269, baseY + 118);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotK, baseX + 345, baseY + 116);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotU, baseX + 395, baseY + 6);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotU, baseX + 464, baseY + 6);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotU, baseX + 538, baseY + 5);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 665, baseY + 6);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 752, baseY + 92);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 832, baseY + 122);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 902, baseY + 119);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 994, baseY + 116);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotU, baseX + 1033, baseY + 6);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotU, baseX + 1109, baseY + 6);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotU, baseX + 1183, baseY + 6);
                        } else if (!LessonScene.scrolling) {
                            // The second set applies while countdownActive is true and scrolling
                            // is false. Cot 18 shows three markers, gates 15 to 17.
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotU, baseX + 94, baseY + 16);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 161, baseY + 99);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 224, baseY + 133);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 279, baseY + 127);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 349, baseY + 122);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotU, baseX + 395, baseY + 13);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 447, baseY + 131);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotU, baseX + 537, baseY + 14);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 655, baseY + 99);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotU, baseX + 729, baseY + 14);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 824, baseY + 133);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotU, baseX + 895, baseY + 14);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 992, baseY + 139);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotY, baseX + 1029, baseY + 15);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotY, baseX + 1109, baseY + 15);
                            // 14 + baseY gives the same value as baseY + 14; the order of the
                            // operands makes no difference.
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotY, baseX + 1178, 14 + baseY);
                        } else if (!LessonScene.paused2) {
                            // The third set, gates 31 to 45, applies once scrolling is also true
                            // and paused2 is false.
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotY, baseX + 92, baseY + 14);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotN, baseX + 225, baseY + 130);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotN, baseX + 282, baseY + 137);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotK, baseX + 341, baseY + 98);
                            if (cot > 35) g.drawImage(SlotHolder.lowerSlotU, baseX + 403, baseY + 16);
                            if (cot > 36) g.drawImage(SlotHolder.lowerSlotK, baseX + 466, baseY + 98);
                            if (cot > 37) g.drawImage(SlotHolder.lowerSlotU, baseX + 541, baseY + 16);
                            if (cot > 38) g.drawImage(SlotHolder.lowerSlotN, baseX + 666, baseY + 130);
                            if (cot > 39) g.drawImage(SlotHolder.lowerSlotU, baseX + 732, baseY + 16);
                            if (cot > 40) g.drawImage(SlotHolder.lowerSlotN, baseX + 826, baseY + 120);
                            if (cot > 41) g.drawImage(SlotHolder.lowerSlotU, baseX + 897, baseY + 17);
                            if (cot > 42) g.drawImage(SlotHolder.lowerSlotN, baseX + 1005, baseY + 120);
                            if (cot > 43) g.drawImage(SlotHolder.lowerSlotN, baseX + 1057, baseY + 124);
                            if (cot > 44) g.drawImage(SlotHolder.lowerSlotY, baseX + 1075, baseY + 10);
                            if (cot > 45) g.drawImage(SlotHolder.lowerSlotY, baseX + 1155, baseY + 11);
                        } else {
                            // The fourth set's last marker needs cot 61 or more, the highest count
                            // that any gate in this method asks for.
                            if (cot > 46) g.drawImage(SlotHolder.lowerSlotU, baseX + 91, baseY + 9);
                            if (cot > 47) g.drawImage(SlotHolder.lowerSlotN, baseX + 168, baseY + 128);
                            if (cot > 48) g.drawImage(SlotHolder.lowerSlotN, baseX + 241, baseY + 124);
                            if (cot > 49) g.drawImage(SlotHolder.lowerSlotN, baseX + 345, baseY + 118);
                            if (cot > 50) g.drawImage(SlotHolder.lowerSlotU, baseX + 403, baseY + 16);
                            if (cot > 51) g.drawImage(SlotHolder.lowerSlotN, baseX + 473, baseY + 128);
                            if (cot > 52) g.drawImage(SlotHolder.lowerSlotU, baseX + 540, baseY + 15);
                            if (cot > 53) g.drawImage(SlotHolder.lowerSlotN, baseX + 666, baseY + 134);
                            if (cot > 54) g.drawImage(SlotHolder.lowerSlotY, baseX + 734, baseY + 13);
                            if (cot > 55) g.drawImage(SlotHolder.lowerSlotN, baseX + 810, baseY + 134);
                            if (cot > 56) g.drawImage(SlotHolder.lowerSlotY, baseX + 866, baseY + 14);
                            if (cot > 57) g.drawImage(SlotHolder.lowerSlotU, baseX + 997, baseY + 14);
                            if (cot > 58) g.drawImage(SlotHolder.lowerSlotU, baseX + 1044, baseY + 15);
                            if (cot > 59) g.drawImage(SlotHolder.lowerSlotU, baseX + 1092, baseY + 13);
                            if (cot > 60) g.drawImage(SlotHolder.lowerSlotU, baseX + 1146, 14 + baseY);
                        }
                        break;
                }
                break;

            case 17:
                switch (frame) {
                    case 14:
                        if (!LessonScene.countdownActive) {
                            // Gates 0 to 14 and 15 to 28. The offsets are written minus 46: 49 -
                            // 46 = 3 and 83 - 46 = 37.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 106, baseY + 49 - 46);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 175, baseY + 83 - 46);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 241, baseY + 77 - 46);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotV, baseX + 340, baseY + 70 - 46);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotV, baseX + 411, baseY + 69 - 46);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotZ, baseX + 496, baseY + 63 - 46);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotZ, baseX + 570, baseY + 63 - 46);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotV, baseX + 672, baseY + 70 - 46);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 729, baseY + 49 - 46);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 790, baseY + 71 - 46);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 838, baseY + 77 - 46);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotV, baseX + 909, baseY + 70 - 46);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotV, baseX + 959, baseY + 70 - 46);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotZ, baseX + 1016, baseY + 62 - 46);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotZ, baseX + 1073, baseY + 62 - 46);
                        } else {
                            // Worked example: with countdownActive true and cot 19, gates 15 to 18
                            // pass and four markers show, the last a lowerSlotN at (baseX+269,
                            // baseY+33).
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotV, baseX + 104, baseY + 67 - 46);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 163, baseY + 79 - 46);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 219, baseY + 74 - 46);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 269, baseY + 79 - 46);
                            // This countdown-set marker uses upperSlotA, at (baseX+339, baseY+24)
                            // from 70 - 46.
                            if (cot > 19) g.drawImage(SlotHolder.upperSlotA, baseX + 339, baseY + 70 - 46);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotW, baseX + 487, baseY + 69 - 46);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 569, baseY + 73 - 46);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 623, baseY + 81 - 46);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 674, baseY + 85 - 46);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 731, baseY + 47 - 46);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotV, baseX + 801, baseY + 69 - 46);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotZ, baseX + 866, baseY + 60 - 46);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotZ, baseX + 925, baseY + 63 - 46);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotV, baseX + 1002, baseY + 69 - 46);
                        }
                        break;

                    case 22:
                        if (!LessonScene.countdownActive) {
                            // The first set has twelve markers, gates 0 to 11, in mixed images on
                            // two bands, at offsets 1 to 8 and 109 to 112. The countdown set has
                            // eight lowerSlotK markers, gates 12 to 19, all near the top except
                            // its first, at 109.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotV, baseX + 123, baseY + 112);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotU, baseX + 171, baseY + 8);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotU, baseX + 255, baseY + 8);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotZ, baseX + 362, baseY + 109);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotU, baseX + 432, baseY + 1);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotU, baseX + 524, baseY + 1);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotY, baseX + 656, baseY + 112);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotU, baseX + 742, baseY + 4);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotU, baseX + 840, baseY + 6);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotZ, baseX + 1017, baseY + 110);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotY, baseX + 1094, baseY + 7);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotY, baseX + 1177, baseY + 7);
                        } else {
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 93, baseY + 109);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 9);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 257, baseY + 9);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 430, baseY + 7);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 514, baseY + 6);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 744, baseY + 7);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 842, baseY + 8);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 1022, baseY + 7);
                        }
                        break;
                }
                break;

            case 18:
                switch (frame) {
                    case 11:
                        if (!LessonScene.countdownActive) {
                            // Two identical sixteen-marker sets, gated 0 to 15 and 16 to 31. The
                            // first eight markers sit near baseY, at offsets -8 to 30; the last
                            // eight drop to 69 to 91.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 73, baseY - 3);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 122, baseY - 8);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 164, baseY - 3);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 218, baseY + 30);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 267, baseY - 3);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 319, baseY + 25);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotK, baseX + 353, baseY - 4);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 401, baseY + 20);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotK, baseX + 463, baseY + 70);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 502, baseY + 76);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 547, baseY + 70);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 587, baseY + 82);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 627, baseY + 69);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 669, baseY + 86);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 733, baseY + 73);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 768, baseY + 91);
                        } else {
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 73, baseY - 3);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 122, baseY - 8);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 164, baseY - 3);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 218, baseY + 30);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 267, baseY - 3);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 319, baseY + 25);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotK, baseX + 353, baseY - 4);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 401, baseY + 20);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 463, baseY + 70);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 502, baseY + 76);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 547, baseY + 70);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 587, baseY + 82);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 627, baseY + 69);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotK, baseX + 669, baseY + 86);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotK, baseX + 733, baseY + 73);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotK, baseX + 768, baseY + 91);
                        }
                        break;

                    case 14:
                        if (!LessonScene.countdownActive) {
                            // Two identical eight-marker sets, gated 0 to 7 and 8 to 15. The
                            // offsets are written minus 104: 106 - 104 = 2. The two lowerSlotP
                            // markers, at 94 - 104 = -10 and 92 - 104 = -12, draw above baseY, and
                            // 187 - 104 = 83 puts the later markers lower.
                            if (cot > 0) g.drawImage(SlotHolder.upperSlotB, baseX + 107, baseY + 106 - 104);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotP, baseX + 225, baseY + 94 - 104);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotP, baseX + 342, baseY + 92 - 104);
                            if (cot > 3) g.drawImage(SlotHolder.upperSlotC, baseX + 451, baseY + 128 - 104);
                            if (cot > 4) g.drawImage(SlotHolder.upperSlotD, baseX + 560, baseY + 187 - 104);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotQ, baseX + 676, baseY + 187 - 104);
                            if (cot > 6) g.drawImage(SlotHolder.upperSlotC, baseX + 782, baseY + 188 - 104);
                            if (cot > 7) g.drawImage(SlotHolder.upperSlotC, baseX + 891, baseY + 189 - 104);
                        } else {
                            if (cot > 8) g.drawImage(SlotHolder.upperSlotB, baseX + 107, baseY + 106 - 104);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotP, baseX + 225, baseY + 94 - 104);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotP, baseX + 342, baseY + 92 - 104);
                            if (cot > 11) g.drawImage(SlotHolder.upperSlotC, baseX + 451, baseY + 128 - 104);
                            if (cot > 12) g.drawImage(SlotHolder.upperSlotD, baseX + 560, baseY + 187 - 104);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotQ, baseX + 676, baseY + 187 - 104);
                            if (cot > 14) g.drawImage(SlotHolder.upperSlotC, baseX + 782, baseY + 188 - 104);
                            if (cot > 15) g.drawImage(SlotHolder.upperSlotC, baseX + 891, baseY + 189 - 104);
                        }
                        break;

                    case 19:
                        if (!LessonScene.countdownActive) {
                            // Gates 0 to 13 and 14 to 26. The lowerSlotK markers sit at offsets -2
                            // to 5 and the lowerSlotN markers at 25 to 37.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 108, baseY + 5);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 165, baseY + 37);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 224, baseY + 27);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 287, baseY + 27);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotK, baseX + 364, baseY - 2);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 442, baseY + 37);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 529, baseY + 30);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 662, baseY + 5);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 743, baseY + 37);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 815, baseY + 27);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 901, baseY + 26);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotN, baseX + 1016, baseY + 32);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 1111, baseY + 37);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 1186, baseY + 0);
                        } else {
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 110, baseY + 4);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 171, baseY + 37);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 225, baseY + 26);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 291, baseY + 25);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 360, baseY + 0);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 443, baseY + 37);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 529, baseY + 30);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 674, baseY + 37);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 746, baseY + 37);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 823, baseY - 2);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 1015, baseY + 30);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 1110, baseY + 37);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 1186, baseY - 2);
                        }
                        break;

                    case 23:
                        if (!LessonScene.countdownActive) {
                            // Gates 0 to 14 and 15 to 30. The upperSlotC, upperSlotD and
                            // lowerSlotQ markers sit at offsets 81 to 89; the lowerSlotK and
                            // lowerSlotN markers sit at -1 to 37.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotN, baseX + 103, baseY + 26);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 187, baseY + 36);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotK, baseX + 250, baseY - 1);
                            if (cot > 3) g.drawImage(SlotHolder.upperSlotC, baseX + 359, baseY + 88);
                            if (cot > 4) g.drawImage(SlotHolder.upperSlotC, baseX + 433, baseY + 87);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotQ, baseX + 505, baseY + 81);
                            if (cot > 6) g.drawImage(SlotHolder.upperSlotC, baseX + 574, baseY + 85);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotK, baseX + 669, baseY + 5);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 731, baseY + 27);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 825, baseY + 31);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 903, baseY + 37);
                            if (cot > 11) g.drawImage(SlotHolder.upperSlotC, baseX + 1012, baseY + 85);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotQ, baseX + 1080, baseY + 89);
                            if (cot > 13) g.drawImage(SlotHolder.upperSlotD, baseX + 1133, baseY + 86);
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotQ, baseX + 1213, baseY + 88);
                        } else {
                            // Worked example: with countdownActive true and cot 20, gates 15 to 19
                            // pass and five markers show, the last an upperSlotC at (baseX+359,
                            // baseY+86).
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotK, baseX + 84, baseY + 0);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 135, baseY + 26);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 199, baseY + 31);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 261, baseY + 37);
                            if (cot > 19) g.drawImage(SlotHolder.upperSlotC, baseX + 359, baseY + 86);
                            if (cot > 20) g.drawImage(SlotHolder.upperSlotC, baseX + 433, baseY + 84);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotQ, baseX + 504, baseY + 85);
                            if (cot > 22) g.drawImage(SlotHolder.upperSlotC, baseX + 574, baseY + 0);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 669, baseY + 5);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 731, baseY + 27);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 825, baseY + 31);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 903, baseY + 37);
                            if (cot > 27) g.drawImage(SlotHolder.upperSlotC, baseX + 1012, baseY + 85);
                            if (cot > 28) g.drawImage(SlotHolder.upperSlotC, baseX + 1080, baseY + 89);
                            if (cot > 29) g.drawImage(SlotHolder.upperSlotC, baseX + 1133, baseY + 86);
                            if (cot > 30) g.drawImage(SlotHolder.upperSlotC, baseX + 1213, baseY + 88);
                        }
                        break;
                }
                break;

            case 19:
                switch (frame) {
                    case 7:
                        if (!LessonScene.countdownActive) {
                            // Gates 0 to 13 and 14 to 27. The first set sits at offsets 0 to 39.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotK, baseX + 109, baseY + 5);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotK, baseX + 172, baseY + 0);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 238, baseY + 38);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 292, baseY + 32);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 367, baseY + 27);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 445, baseY + 38);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 530, baseY + 28);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 660, baseY + 28);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 735, baseY + 32);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotN, baseX + 816, baseY + 39);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotK, baseX + 888, baseY + 0);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1003, baseY + 5);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotN, baseX + 1111, baseY + 39);
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 1183, baseY + 6);
                        } else {
                            // The countdown set is fourteen lowerSlotN markers at offsets 86 to
                            // 113, well below the first set. Cot 17 shows three of them.
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotN, baseX + 103, baseY + 110);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 160, baseY + 107);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotN, baseX + 219, baseY + 101);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 279, baseY + 95);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 367, baseY + 86);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 443, baseY + 100);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 541, baseY + 89);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 663, baseY + 92);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 734, baseY + 96);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 813, baseY + 101);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 897, baseY + 108);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 1011, baseY + 112);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotN, baseX + 1094, baseY + 101);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotN, baseX + 1171, baseY + 113);
                        }
                        break;

                    case 15:
                        if (!LessonScene.countdownActive) {
                            // The first two sets, chosen by countdownActive and then scrolling,
                            // are gated 0 to 13 and 14 to 26.
                            if (cot > 0) g.drawImage(SlotHolder.lowerSlotN, baseX + 114, baseY + 35);
                            if (cot > 1) g.drawImage(SlotHolder.lowerSlotN, baseX + 167, baseY + 35);
                            if (cot > 2) g.drawImage(SlotHolder.lowerSlotN, baseX + 231, baseY + 40);
                            if (cot > 3) g.drawImage(SlotHolder.lowerSlotN, baseX + 294, baseY + 35);
                            if (cot > 4) g.drawImage(SlotHolder.lowerSlotN, baseX + 371, baseY + 45);
                            if (cot > 5) g.drawImage(SlotHolder.lowerSlotN, baseX + 449, baseY + 45);
                            if (cot > 6) g.drawImage(SlotHolder.lowerSlotN, baseX + 530, baseY + 45);
                            if (cot > 7) g.drawImage(SlotHolder.lowerSlotN, baseX + 660, baseY + 45);
                            if (cot > 8) g.drawImage(SlotHolder.lowerSlotN, baseX + 743, baseY + 45);
                            if (cot > 9) g.drawImage(SlotHolder.lowerSlotK, baseX + 830, baseY + 8);
                            if (cot > 10) g.drawImage(SlotHolder.lowerSlotN, baseX + 903, baseY + 46);
                            if (cot > 11) g.drawImage(SlotHolder.lowerSlotK, baseX + 1012, baseY + 13);
                            if (cot > 12) g.drawImage(SlotHolder.lowerSlotK, baseX + 1110, baseY + 13);
                            // 13 + baseY gives the same value as baseY + 13.
                            if (cot > 13) g.drawImage(SlotHolder.lowerSlotK, baseX + 1185, 13 + baseY);
                        } else if (!LessonScene.scrolling) {
                            // With countdownActive true, scrolling false and cot 16, gates 14 and
                            // 15 pass and two markers show, the second a lowerSlotN at (baseX+172,
                            // baseY+52).
                            if (cot > 14) g.drawImage(SlotHolder.lowerSlotK, baseX + 110, baseY + 19);
                            if (cot > 15) g.drawImage(SlotHolder.lowerSlotN, baseX + 172, baseY + 52);
                            if (cot > 16) g.drawImage(SlotHolder.lowerSlotK, baseX + 232, baseY + 12);
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotK, baseX + 364, baseY + 12);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotK, baseX + 446, baseY + 12);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotK, baseX + 531, baseY + 12);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotK, baseX + 658, baseY + 12);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 745, baseY + 45);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 831, baseY + 51);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 895, baseY + 12);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 1017, baseY + 40);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 1108, baseY + 52);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 1183, 19 + baseY);
                        } else if (!LessonScene.paused2) {
                            if (cot > 17) g.drawImage(SlotHolder.lowerSlotN, baseX + 111, baseY + 40);
                            if (cot > 18) g.drawImage(SlotHolder.lowerSlotN, baseX + 167, baseY + 39);
                            if (cot > 19) g.drawImage(SlotHolder.lowerSlotN, baseX + 230, baseY + 42);
                            if (cot > 20) g.drawImage(SlotHolder.lowerSlotN, baseX + 292, baseY + 39);
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotN, baseX + 367, baseY + 51);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 448, baseY + 50);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotN, baseX + 528, baseY + 50);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotN, baseX + 656, baseY + 50);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotN, baseX + 744, baseY + 49);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 830, baseY + 12);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotN, baseX + 909, baseY + 50);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 1016, baseY + 18);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotK, baseX + 1106, baseY + 19);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotK, baseX + 1183, baseY + 0);
                        } else {
                            if (cot > 21) g.drawImage(SlotHolder.lowerSlotK, baseX + 88, baseY + 17);
                            if (cot > 22) g.drawImage(SlotHolder.lowerSlotN, baseX + 156, baseY + 49);
                            if (cot > 23) g.drawImage(SlotHolder.lowerSlotK, baseX + 211, baseY + 10);
                            if (cot > 24) g.drawImage(SlotHolder.lowerSlotK, baseX + 273, baseY + 17);
                            if (cot > 25) g.drawImage(SlotHolder.lowerSlotK, baseX + 360, baseY + 10);
                            if (cot > 26) g.drawImage(SlotHolder.lowerSlotK, baseX + 445, baseY + 11);
                            if (cot > 27) g.drawImage(SlotHolder.lowerSlotK, baseX + 529, baseY + 12);
                            if (cot > 28) g.drawImage(SlotHolder.lowerSlotK, baseX + 657, baseY + 12);
                            if (cot > 29) g.drawImage(SlotHolder.lowerSlotN, baseX + 746, baseY + 43);
                            if (cot > 30) g.drawImage(SlotHolder.lowerSlotN, baseX + 833, baseY + 48);
                            if (cot > 31) g.drawImage(SlotHolder.lowerSlotK, baseX + 899, baseY + 12);
                            if (cot > 32) g.drawImage(SlotHolder.lowerSlotK, baseX + 1011, baseY + 14);
                            if (cot > 33) g.drawImage(SlotHolder.lowerSlotN, baseX + 1108, baseY + 50);
                            if (cot > 34) g.drawImage(SlotHolder.lowerSlotK, baseX + 1182, baseY + 17);
                        }
                        break;
                }
                break;

            default:
                break;
        }
    }
}
