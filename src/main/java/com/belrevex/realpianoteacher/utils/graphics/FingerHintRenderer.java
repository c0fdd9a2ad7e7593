/*
 * Paints progress markers onto a lesson's score area through one static method, drawFingerHints,
 * which keeps no state of its own. The caller passes two selector ints (mode, then k), the drawing
 * target g, a progress count idx and an origin (ax, ay). The switch on mode and the test on k pick
 * a group of hard-coded drawImage lists. Static boolean fields on LessonScreen, LessonScreen2 and
 * LessonPlayer then choose one list from that group, so those flags must hold their current values
 * before the call. Within the chosen list, each marker appears once idx exceeds its threshold, so
 * markers build up as idx grows.
 */
package com.belrevex.realpianoteacher.utils.graphics;

import app.piano.core.Graphics;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.lesson.LessonPlayer;
import com.belrevex.realpianoteacher.lesson.LessonScreen;
import com.belrevex.realpianoteacher.lesson.LessonScreen2;

/**
 * Draws the marker images of a lesson exercise. A marker is drawn for every
 * note whose threshold the progress index has passed.
 */
public class FingerHintRenderer {

    /**
     * Draws each marker of the selected list whose threshold is strictly below idx, at a fixed
     * offset from (ax, ay). It returns without drawing when mode or k matches no list, or when idx
     * is at or below the list's first threshold. In every list the thresholds rise by one per
     * line, so for a list starting at t, idx = t + n draws the first n markers, capped at the
     * list's length. g is used only when at least one threshold passes. Only the one branch chosen
     * by the flags runs, so overlapping threshold ranges in different branches never draw twice.
     */
    public static void drawFingerHints(int mode, int k, Graphics g, int idx, int ax, int ay) {

        // mode is read once. Each case then tests k with an if/else-if chain that has no final
        // else, so a k that matches nothing inside a listed mode draws nothing, just as an
        // unlisted mode does when it reaches default.
        switch (mode) {
            case 1:
                if (k == 34) {
                    // firstBlockDone false selects the 0..9 list below. When it is true,
                    // bonusOneStarted chooses between the 20..29 and 10..19 lists. bonusOneStarted
                    // is never read while firstBlockDone is false, so its value has no effect
                    // until the first flag is set.
                    if (LessonScreen2.firstBlockDone) {
                        if (LessonScreen2.bonusOneStarted) {
                            // The y expression folds to ay+31 (153-117-5) and the x to ax+93. With
                            // ax = ay = 0 and idx = 21, only this marker is drawn, at (93, 31).
                            // idx = 30 passes every threshold from 20 to 29 and draws all ten
                            // markers of this list.
                            if (idx > 20) g.drawImage(SlotHolder.slotF, ax+95-2, ay+153-117-5);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+247-2, ay+148-117-5);
                            if (idx > 22) g.drawImage(SlotHolder.slotF, ax+393-2, ay+141-117-5);
                            if (idx > 23) g.drawImage(SlotHolder.slotF, ax+520-2, ay+132-117-5);
                            if (idx > 24) g.drawImage(SlotHolder.slotF, ax+655-2, ay+127-117-5);
                            if (idx > 25) g.drawImage(SlotHolder.slotF, ax+816-2, ay+127-117-5);
                            if (idx > 26) g.drawImage(SlotHolder.slotF, ax+954-2, ay+133-117-5);
                            if (idx > 27) g.drawImage(SlotHolder.slotF, ax+1095-2, ay+138-117-5);
                            if (idx > 28) g.drawImage(SlotHolder.slotF, ax+1232-2, ay+149-117-5);
                            if (idx > 29) g.drawImage(SlotHolder.slotF, ax+1364-2, ay+152-117-5);
                        } else {
                            // Thresholds 10..19 let idx keep counting on from the first block
                            // instead of restarting at zero. For example, idx = 15 passes 10
                            // through 14 and draws the five markers on this line and the four
                            // below it.
                            if (idx > 10) g.drawImage(SlotHolder.slotF, ax+95-2, ay+126-117-5);
                            if (idx > 11) g.drawImage(SlotHolder.slotF, ax+247-2, ay+133-117-5);
                            if (idx > 12) g.drawImage(SlotHolder.slotF, ax+394-2, ay+141-117-5);
                            if (idx > 13) g.drawImage(SlotHolder.slotF, ax+520-2, ay+149-117-5);
                            if (idx > 14) g.drawImage(SlotHolder.slotF, ax+656-2, ay+152-117-5);
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+817-2, ay+127-117-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+955-2, ay+134-117-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotF, ax+1095-2, ay+138-117-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotF, ax+1233-2, ay+149-117-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotF, ax+1366-2, ay+152-117-5);
                        }
                    } else {
                        // Base list with thresholds 0..9, used while firstBlockDone is false. idx
                        // = 1 draws only this marker, at (ax+95, ay+32), since 97-2 = 95 and
                        // 154-117-5 = 32. idx of 0 or less draws nothing.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+97-2, ay+154-117-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+247-2, ay+149-117-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+394-2, ay+141-117-5);
                        // This line and the next nudge x by -1 instead of the -2 used elsewhere in
                        // the list, so the marker lands at ax+518, ay+13.
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+519-1, ay+135-117-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+656-1, ay+128-117-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+791-2, ay+152-117-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+929-2, ay+148-117-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+1071-2, ay+138-117-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+1221-2, ay+133-117-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1387-2, ay+127-117-5);
                    }
                } else if (k == 43) {
                    // For k == 43, exerciseActive chooses between two fifteen-marker lists:
                    // thresholds 15..29 when it is true and 0..14 when it is false.
                    if (LessonScreen2.exerciseActive) {
                        // x folds to ax+91 and y to ay+21 (143-117-5). idx = 16 passes only
                        // threshold 15, so this single marker is drawn.
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+93-2, ay+143-117-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+183-2, ay+140-117-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+270-2, ay+134-117-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+364-2, ay+127-117-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+453-2, ay+125-117-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotF, ax+536-2, ay+135-117-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotF, ax+621-2, ay+139-117-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotF, ax+709-2, ay+149-117-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotF, ax+822-2, ay+153-117-5);
                        if (idx > 24) g.drawImage(SlotHolder.slotF, ax+906-2, ay+153-117-5);
                        if (idx > 25) g.drawImage(SlotHolder.slotF, ax+999-2, ay+150-117-5);
                        if (idx > 26) g.drawImage(SlotHolder.slotF, ax+1104-2, ay+139-117-5);
                        if (idx > 27) g.drawImage(SlotHolder.slotF, ax+1204-2, ay+150-117-5);
                        if (idx > 28) g.drawImage(SlotHolder.slotF, ax+1295-2, ay+152-117-5);
                        if (idx > 29) g.drawImage(SlotHolder.slotF, ax+1384-2, ay+152-117-5);
                    } else {
                        // Base list for k == 43, with thresholds 0..14. Its last marker, drawn
                        // once idx exceeds 14, sits at ax+1389, ay+29.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+94-2, ay+142-117-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+181-2, ay+141-117-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+268-2, ay+133-117-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+364-2, ay+127-117-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+453-2, ay+127-117-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+535-2, ay+135-117-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+623-2, ay+140-117-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+711-2, ay+150-117-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+825-2, ay+153-117-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+911-2, ay+153-117-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1001-2, ay+150-117-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1108-2, ay+142-117-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+1212-2, ay+141-117-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+1301-2, ay+151-117-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+1391-2, ay+151-117-5);
                    }
                }
                // Every case ends in break, so control never falls from one mode's lists into the
                // next case.
                break;

            case 2:
                if (k == 13) {
                    // The thresholds are 0..9 before bonusTwoStarted and 10..19 after it. They are
                    // 20..29 once secondRoundDone is also true. secondRoundDone is ignored
                    // while bonusTwoStarted is false.
                    if (LessonScreen2.bonusTwoStarted) {
                        if (LessonScreen2.secondRoundDone) {
                            // slotI lines keep x as written and add 2 to y, so this marker is at
                            // ax+113, ay+21. The slotF lines in the same list subtract 2 from x
                            // and 5 from y instead.
                            if (idx > 20) g.drawImage(SlotHolder.slotI, ax+113, ay+136-117+2);
                            if (idx > 21) g.drawImage(SlotHolder.slotI, ax+251+1, ay+140-117+2);
                            if (idx > 22) g.drawImage(SlotHolder.slotI, ax+401, ay+147-117+2);
                            if (idx > 23) g.drawImage(SlotHolder.slotI, ax+528, ay+156-117+2);
                            // The y expression 117-117-5 gives ay-5, so this marker is drawn five
                            // pixels above the origin row. The next line does the same at ax+802.
                            if (idx > 24) g.drawImage(SlotHolder.slotF, ax+657-2, ay+117-117-5);
                            if (idx > 25) g.drawImage(SlotHolder.slotF, ax+804-2, ay+117-117-5);
                            if (idx > 26) g.drawImage(SlotHolder.slotI, ax+954, ay+154-117+2);
                            if (idx > 27) g.drawImage(SlotHolder.slotI, ax+1099, ay+148-117+2);
                            if (idx > 28) g.drawImage(SlotHolder.slotI, ax+1228, ay+141-117+2);
                            if (idx > 29) g.drawImage(SlotHolder.slotI, ax+1380, ay+135-117+2);
                        } else {
                            // The 10..19 list opens with a slotF at ax+112, ay-4 (118-117-5). idx
                            // = 12 draws this marker and the slotI marker below it.
                            if (idx > 10) g.drawImage(SlotHolder.slotF, ax+114-2, ay+118-117-5);
                            if (idx > 11) g.drawImage(SlotHolder.slotI, ax+251, ay+153-117+2);
                            if (idx > 12) g.drawImage(SlotHolder.slotI, ax+401, ay+147-117+2);
                            if (idx > 13) g.drawImage(SlotHolder.slotI, ax+527, ay+141-117+2);
                            if (idx > 14) g.drawImage(SlotHolder.slotI, ax+657, ay+135-117+2);
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+795-2, ay+118-117-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotI, ax+952, ay+153-117+2);
                            if (idx > 17) g.drawImage(SlotHolder.slotI, ax+1099, ay+145-117+2);
                            if (idx > 18) g.drawImage(SlotHolder.slotI, ax+1246, ay+141-117+2);
                            // This last marker uses +3 instead of +2, so it lands at ax+1384,
                            // ay+19.
                            if (idx > 19) g.drawImage(SlotHolder.slotI, ax+1384, ay+133-117+3);
                        }
                    } else {
                        // Base list with thresholds 0..9. The small y nudges differ from line to
                        // line: +3 here gives ay+21, and the +4 two lines down gives ay+35.
                        if (idx > 0) g.drawImage(SlotHolder.slotI, ax+115, ay+135-117+3);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+253, ay+142-117+3);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+402, ay+148-117+4);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+528, ay+157-117+3);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+656-2, ay+120-117-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+798, ay+135-117+2);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+954, ay+143-117+2);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+1098, ay+149-117+2);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+1226, ay+156-117+1);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1372-2, ay+120-117-5);
                    }
                } else if (k == 18) {
                    // stageTwoUnlocked picks thresholds 12..23 (twelve markers) over 0..11 (twelve
                    // markers). Both lists end with a slotH marker that takes no extra x or y
                    // nudge.
                    if (LessonScreen2.stageTwoUnlocked) {
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+100-2, ay+122-117-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotI, ax+215, ay+142-117+2);
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+310, ay+150-117+2);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+408, ay+143-117+2);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+532, ay+136-117+2);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+646-2, ay+156-117+1);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+743-1, ay+134-117+2);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+878+1, ay+142-117+2);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+997, ay+149-117+2);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+1109, ay+158-117+1);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+1207, ay+150-117+2);
                        // slotH is placed at ax+1332, ay+25. It appears only once idx reaches 24,
                        // because its threshold is 23.
                        if (idx > 23) g.drawImage(SlotHolder.slotH, ax+1332, ay+142-117);
                    } else {
                        // Base list for k == 18. The first marker is at ax+118, ay+9 (131-117-5).
                        // The list ends with slotH at ax+1622, ay+34.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+119-1, ay+131-117-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+232, ay+153-117+2);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+347+1, ay+159-117+2);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+470, ay+153-117+2);
                        if (idx > 4) g.drawImage(SlotHolder.slotI, ax+644+1, ay+144-117+2);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+758+1, ay+163-117+2);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+907, ay+145-117+2);
                        // slotJ replaces slotI for this note and is drawn at ax+1064, ay+35 once
                        // idx exceeds 7.
                        if (idx > 7) g.drawImage(SlotHolder.slotJ, ax+1064, ay+151-117+1);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+1187+3, ay+160-117+2);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+1332, ay+169-117+2);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+1461, ay+159-117+3);
                        if (idx > 11) g.drawImage(SlotHolder.slotH, ax+1622, ay+151-117);
                    }
                }
                break;

            case 3:
                // bonusThreeStarted picks thresholds 14..27 over 0..13, and both lists hold
                // fourteen markers. Their y offsets differ widely: the later list sits lower,
                // around ay+101..152, while the base list stays near ay+0..33.
                if (k == 12) {
                    if (LessonScreen2.bonusThreeStarted) {
                        // y folds to ay+101 (111-5-5) and x to ax+137. idx = 15 draws this marker
                        // only.
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+139-2, ay+111-5-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+215, ay+150-5+2);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+300, ay+144-5+2);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+385+1, ay+137-5+2);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+513, ay+133-5+2);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+614+1, ay+132-5+2);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+717, ay+132-5+2);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+856, ay+130-5+3);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+958, ay+139-5+2);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+1036+3, ay+145-5+2);
                        if (idx > 24) g.drawImage(SlotHolder.slotI, ax+1129, ay+152-5+2);
                        if (idx > 25) g.drawImage(SlotHolder.slotF, ax+1240-2, ay+116-5-5);
                        if (idx > 26) g.drawImage(SlotHolder.slotF, ax+1329-2, ay+116-5-5);
                        // The final marker gets a +3 x nudge instead of -2, so it is drawn at
                        // ax+1404, ay+106.
                        if (idx > 27) g.drawImage(SlotHolder.slotF, ax+1401+3, ay+116-5-5);
                    } else {
                        // Base list, all slotF. y folds to ay+33 here, and it reaches ay+0 two
                        // lines on from the fifth marker (10-5-5).
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+130-2, ay+43-5-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+212-2, ay+34-5-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+297-2, ay+28-5-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+385-2, ay+19-5-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+506-2, ay+11-5-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+609-2, ay+10-5-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+711-2, ay+11-5-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+852-2, ay+11-5-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+937-2, ay+20-5-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1030-2, ay+26-5-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1128-2, ay+32-5-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1243-2, ay+43-5-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+1331-2, ay+43-5-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+1408-2, ay+41-5-5);
                    }
                } else if (k == 17) {
                    // bonusFourStarted picks the nine-marker list with thresholds 10..18 over the
                    // ten-marker list with thresholds 0..9. The lists differ in length, so idx
                    // above 18 is needed to fill the later one.
                    if (LessonScreen2.bonusFourStarted) {
                        // y is ay-4, so this slotN marker is drawn just above the origin row at
                        // ax+142.
                        if (idx > 10) g.drawImage(SlotHolder.slotN, ax+142, ay-4);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+275, ay+17);
                        if (idx > 12) g.drawImage(SlotHolder.slotN, ax+502, ay-4);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+616, ay+16);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+852, ay+25);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+950, ay+18);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+1037, ay+10);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+1124, ay+26);
                        // Closing slotH marker at ax+1266, ay+80, drawn once idx is at least 19.
                        if (idx > 18) g.drawImage(SlotHolder.slotH, ax+1266, ay+80);
                    } else {
                        // slotJ at ax+145, ay+124. The adjusted sums fold to plain offsets: 141+4
                        // = 145 and 123+1 = 124.
                        if (idx > 0) g.drawImage(SlotHolder.slotJ, ax+141+4, ay+123+1);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+274+1, ay+134+3);
                        if (idx > 2) g.drawImage(SlotHolder.slotJ, ax+511, ay+122+1);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+626+1, ay+134+3);
                        if (idx > 4) g.drawImage(SlotHolder.slotI, ax+856, ay+139+3);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+952+1, ay+134+3);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+1043+1, ay+128+3);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+1131, ay+140+3);
                        if (idx > 8) g.drawImage(SlotHolder.slotJ, ax+1224-1, ay+132+3);
                        // Last marker of the base list, a slotF at ax+1325, ay+100 (1327-2,
                        // 105-5).
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1327-2, ay+105-5);
                    }
                }
                break;

            case 6:
                // For k == 12 no flag is consulted: a single list with thresholds 0..10 draws up
                // to eleven markers. idx = 11 or above shows all of them, ending with slotH.
                if (k == 12) {
                    if (idx > 0) g.drawImage(SlotHolder.slotF, ax+103, ay+25-5);
                    if (idx > 1) g.drawImage(SlotHolder.slotF, ax+164, ay+27-5);
                    if (idx > 2) g.drawImage(SlotHolder.slotF, ax+230, ay+27-5);
                    if (idx > 3) g.drawImage(SlotHolder.slotF, ax+304, ay+19-5);
                    // The two slotN markers sit higher than the slotF ones: ay-1 here (4-5) and
                    // ay+9 on the next line.
                    if (idx > 4) g.drawImage(SlotHolder.slotN, ax+402, ay+4-5);
                    if (idx > 5) g.drawImage(SlotHolder.slotN, ax+474, ay+14-5);
                    if (idx > 6) g.drawImage(SlotHolder.slotF, ax+565, ay+27-5);
                    if (idx > 7) g.drawImage(SlotHolder.slotF, ax+630, ay+12-5);
                    if (idx > 8) g.drawImage(SlotHolder.slotF, ax+684, ay+19-5);
                    if (idx > 9) g.drawImage(SlotHolder.slotF, ax+740, ay+18-5);
                    if (idx > 10) g.drawImage(SlotHolder.slotH, ax+825, ay+70-5);
                } else if (k == 17) {
                    // l4Chosen picks thresholds 12..24 (thirteen markers) over 0..11 (twelve
                    // markers).
                    if (LessonPlayer.l4Chosen) {
                        if (idx > 12) g.drawImage(SlotHolder.slotI, ax+113, ay+120-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotI, ax+174, ay+120-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+236, ay+120-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+293, ay+131-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+351, ay+120-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+411, ay+120-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+467, ay+120-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+516, ay+131-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+572, ay+116-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+638, ay+120-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+705, ay+124-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+766, ay+131-5);
                        // The closing marker of this list is slotZ at ax+859, ay+131. It needs idx
                        // of 25 or more.
                        if (idx > 24) g.drawImage(SlotHolder.slotZ, ax+859, ay+136-5);
                    } else {
                        // Base list, all slotI. The first marker is at ax+118, ay+109. idx = 12 or
                        // more draws all twelve.
                        if (idx > 0) g.drawImage(SlotHolder.slotI, ax+118, ay+114-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+192, ay+125-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+270, ay+120-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+344, ay+115-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotI, ax+413, ay+125-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+481, ay+120-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+564, ay+115-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+623, ay+115-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+686, ay+125-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+750, ay+119-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+838, ay+114-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotI, ax+926, ay+126-5);
                    }
                }
                break;

            case 7:
                // chordStarted picks thresholds 10..19 over 0..9, with ten markers each. In both
                // lists the first five are slotF near the top (y of at most ay+31) and the last
                // five sit lower, around ay+124..130.
                if (k == 8) {
                    if (LessonPlayer.chordStarted) {
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+143, ay+25-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+258, ay+30-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+362, ay+30-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+468, ay+36-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+606, ay+36-5);
                        // From this threshold on, the list switches to slotM and slotY images at
                        // lower y values. This one is at ax+815, ay+128.
                        if (idx > 15) g.drawImage(SlotHolder.slotM, ax+815, ay+133-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotY, ax+901, ay+129-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotY, ax+986, ay+130-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotM, ax+1169, ay+135-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotM, ax+1293, ay+135-5);
                    } else {
                        // Base list. The first slotF is drawn at ax+146, ay+11 once idx exceeds 0.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+146, ay+16-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+262, ay+25-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+365, ay+26-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+470, ay+30-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+608, ay+31-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotY, ax+792, ay+130-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotL, ax+930, ay+139-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotL, ax+1015, ay+139-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotY, ax+1147, ay+130-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotY, ax+1270, ay+130-5);
                    }
                }
                break;

            case 8:
                // a4Unlocked picks thresholds 13..25 over 0..12. Both lists have thirteen markers.
                if (k == 7) {
                    if (LessonPlayer.a4Unlocked) {
                        if (idx > 13) g.drawImage(SlotHolder.slotI, ax+123, ay+137-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+208, ay+137-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+291, ay+138-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+369, ay+131-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+508, ay+138-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+611, ay+138-5);
                        // y folds to ay+101 (109-5-5+2) and x to ax+709. This marker appears once
                        // idx exceeds 19.
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+711-2, ay+109-5-5+2);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+844, ay+151-5);
                        // This slotF takes a -1 x nudge and no +2: ax+931, ay+99.
                        if (idx > 21) g.drawImage(SlotHolder.slotF, ax+932-1, ay+109-5-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+1028, ay+149-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+1125-1, ay+144-5);
                        if (idx > 24) g.drawImage(SlotHolder.slotI, ax+1257, ay+137-5);
                        if (idx > 25) g.drawImage(SlotHolder.slotI, ax+1362, ay+137-5);
                    } else {
                        // Base list, all slotF, near the top row. The first marker is at ax+132,
                        // ay+12.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+132, ay+17-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+212, ay+17-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+290, ay+15-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+373, ay+11-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+481, ay+16-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+576, ay+15-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+668, ay+37-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+765, ay+31-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+844, ay+39-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+936, ay+30-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1027, ay+24-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1201, ay+18-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+1311, ay+17-5);
                    }
                } else if (k == 11) {
                    // c4Chosen picks thresholds 9..17 over 0..8. Each list holds nine markers and
                    // ends with slotH.
                    if (LessonPlayer.c4Chosen) {
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+116-2, ay+112-5-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+216-2, ay+113-5-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+320-2, ay+113-5-5);
                        // The +2 on both axes gives ax+531, ay+129.
                        if (idx > 12) g.drawImage(SlotHolder.slotI, ax+529+2, ay+132-5+2);
                        if (idx > 13) g.drawImage(SlotHolder.slotI, ax+653, ay+137-5+2);
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+865, ay+144-5+2);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+982, ay+145-5+2);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+1096, ay+143-5+2);
                        // slotH at ax+1313, ay+153, drawn once idx reaches 18.
                        if (idx > 17) g.drawImage(SlotHolder.slotH, ax+1313, ay+158-5);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+136-2, ay+44-5-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+229-2, ay+45-5-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+332-2, ay+45-5-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+486-2, ay+16-5-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+588-2, ay+21-5-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+779-2, ay+30-5-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+880-2, ay+30-5-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+974-2, ay+31-5-5);
                        // The base list's slotH is at ax+1233, ay+73 (1235-2, 83-5-5). It needs
                        // idx of 9 or more.
                        if (idx > 8) g.drawImage(SlotHolder.slotH, ax+1235-2, ay+83-5-5);
                    }
                }
                break;

            case 9:
                // Three nested flags select among four lists. bonusStepA false gives 0..10. A
                // alone gives 11..24. A and B give 25..35. A, B and C give 36..48. B is read only
                // when A is true, and C only when B is true.
                if (k == 10) {
                    if (LessonPlayer.bonusStepA) {
                        if (LessonPlayer.bonusStepB) {
                            if (LessonPlayer.bonusStepC) {
                                // Fourth list, thirteen markers. The first is at ax+124, ay+11.
                                // idx = 40 passes thresholds 36 through 39 and draws four markers.
                                if (idx > 36) g.drawImage(SlotHolder.slotF, ax+126-2, ay+21-5-5);
                                if (idx > 37) g.drawImage(SlotHolder.slotF, ax+199-2, ay+22-5-5);
                                if (idx > 38) g.drawImage(SlotHolder.slotF, ax+278-2, ay+23-5-5);
                                if (idx > 39) g.drawImage(SlotHolder.slotF, ax+368-2, ay+22-5-5);
                                if (idx > 40) g.drawImage(SlotHolder.slotF, ax+477-2, ay+19-5-5);
                                if (idx > 41) g.drawImage(SlotHolder.slotF, ax+544-2, ay+30-5-5);
                                if (idx > 42) g.drawImage(SlotHolder.slotF, ax+615-2, ay+31-5-5);
                                if (idx > 43) g.drawImage(SlotHolder.slotF, ax+676-2, ay+30-5-5);
                                if (idx > 44) g.drawImage(SlotHolder.slotF, ax+766-2, ay+15-5-5);
                                if (idx > 45) g.drawImage(SlotHolder.slotF, ax+847-2, ay+15-5-5);
                                if (idx > 46) g.drawImage(SlotHolder.slotF, ax+932-2, ay+22-5-5);
                                if (idx > 47) g.drawImage(SlotHolder.slotF, ax+1025-2, ay+38-5-5);
                                // slotH at ax+1166, ay+74 closes the list. It needs idx of 49 or
                                // more.
                                if (idx > 48) g.drawImage(SlotHolder.slotH, ax+1166, ay+79-5);
                            } else {
                                // The first ten positions here match the base list under
                                // !bonusStepA, with thresholds raised by 25. Only the last marker
                                // differs: slotH at ax+1255, ay+61 here, against slotZ at ax+1261,
                                // ay+68 there.
                                if (idx > 25) g.drawImage(SlotHolder.slotF, ax+134-2, ay+27-5-5);
                                if (idx > 26) g.drawImage(SlotHolder.slotF, ax+233-2, ay+28-5-5);
                                if (idx > 27) g.drawImage(SlotHolder.slotF, ax+337-2, ay+27-5-5);
                                if (idx > 28) g.drawImage(SlotHolder.slotF, ax+495-2, ay+27-5-5);
                                if (idx > 29) g.drawImage(SlotHolder.slotF, ax+584-2, ay+27-5-5);
                                if (idx > 30) g.drawImage(SlotHolder.slotF, ax+662-2, ay+27-5-5);
                                if (idx > 31) g.drawImage(SlotHolder.slotF, ax+766-2, ay+28-5-5);
                                if (idx > 32) g.drawImage(SlotHolder.slotF, ax+844-2, ay+14-5-5);
                                if (idx > 33) g.drawImage(SlotHolder.slotF, ax+936-2, ay+44-5-5);
                                if (idx > 34) g.drawImage(SlotHolder.slotF, ax+1028-2, ay+35-5-5);
                                if (idx > 35) g.drawImage(SlotHolder.slotH, ax+1257-2, ay+66-5);
                            }
                        } else {
                            // Second list, fourteen slotF markers with thresholds 11..24. It
                            // starts at ax+122, ay+9 and ends at ax+1315, ay+4.
                            if (idx > 11) g.drawImage(SlotHolder.slotF, ax+124-2, ay+19-5-5);
                            if (idx > 12) g.drawImage(SlotHolder.slotF, ax+198-2, ay+20-5-5);
                            if (idx > 13) g.drawImage(SlotHolder.slotF, ax+278-2, ay+22-5-5);
                            if (idx > 14) g.drawImage(SlotHolder.slotF, ax+367-2, ay+20-5-5);
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+476-2, ay+18-5-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+543-2, ay+29-5-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotF, ax+614-2, ay+30-5-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotF, ax+675-2, ay+29-5-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotF, ax+765-2, ay+28-5-5);
                            if (idx > 20) g.drawImage(SlotHolder.slotF, ax+847-2, ay+35-5-5);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+931-2, ay+36-5-5);
                            if (idx > 22) g.drawImage(SlotHolder.slotF, ax+1024-2, ay+27-5-5);
                            if (idx > 23) g.drawImage(SlotHolder.slotF, ax+1173-2, ay+35-5-5);
                            if (idx > 24) g.drawImage(SlotHolder.slotF, ax+1317-2, ay+14-5-5);
                        }
                    } else {
                        // Base list, eleven markers with thresholds 0..10. idx = 11 or more draws
                        // them all, including the slotZ at the end.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+134-2, ay+27-5-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+233-2, ay+28-5-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+337-2, ay+27-5-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+495-2, ay+27-5-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+584-2, ay+27-5-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+662-2, ay+27-5-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+766-2, ay+28-5-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+844-2, ay+14-5-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+936-2, ay+44-5-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1028-2, ay+35-5-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotZ, ax+1261, ay+73-5);
                    }
                }
                break;

            case 10:
                // brotherJohnPlayed picks thresholds 14..27 over 0..13, with fourteen markers
                // each.
                if (k == 19) {
                    if (LessonPlayer.brotherJohnPlayed) {
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+134-2, ay+13-5-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+224-2, ay+22-5-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+306-2, ay+28-5-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+381-2, ay+41-5-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+489-2, ay+16-5-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+577-2, ay+21-5-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotF, ax+669-2, ay+29-5-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotF, ax+743-2, ay+42-5-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotF, ax+858-2, ay+42-5-5);
                        // A slotI sits among slotF markers, at ax+966, ay+123 (125-5+3).
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+966, ay+125-5+3);
                        if (idx > 24) g.drawImage(SlotHolder.slotF, ax+1052-2, ay+42-5-5);
                        if (idx > 25) g.drawImage(SlotHolder.slotF, ax+1187-2, ay+41-5-5);
                        // The y sum folds to ay+124. This slotI needs idx of 27 or more.
                        if (idx > 26) g.drawImage(SlotHolder.slotI, ax+1295, ay+125-1);
                        if (idx > 27) g.drawImage(SlotHolder.slotF, ax+1373-2, ay+38-5-5);
                    } else {
                        // Unlike the lines that follow, this first marker takes no -2 on x and
                        // only a single -5 on y, landing at ax+134, ay+34.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+134, ay+39-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+227-2, ay+38-5-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+309-2, ay+28-5-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+383-2, ay+41-5-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+490-2, ay+41-5-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+579-2, ay+37-5-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+671-2, ay+29-5-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+744-2, ay+43-5-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+852-2, ay+29-5-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+954-2, ay+22-5-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1053-2, ay+16-5-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1188-2, ay+28-5-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+1280-2, ay+23-5-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+1380-2, ay+16-5-5);
                    }
                }
                break;

            case 11:
                // leftPassOneDone false gives thresholds 0..11. It true with leftPassTwoDone false
                // gives 12..23. Both true gives 24..35. leftPassTwoDone is read only when
                // leftPassOneDone is true. Each list places twelve markers at nearly the same
                // positions.
                if (k == 5) {
                    if (LessonScreen.leftPassOneDone) {
                        if (LessonScreen.leftPassTwoDone) {
                            // The first marker of the last list is at ax+116, ay+54. With both
                            // flags set, idx = 30 passes thresholds 24..29 and draws six markers.
                            if (idx > 24) g.drawImage(SlotHolder.slotF, ax+118-2, ay+64-5-5);
                            if (idx > 25) g.drawImage(SlotHolder.slotI, ax+199, ay+94-5+2);
                            if (idx > 26) g.drawImage(SlotHolder.slotI, ax+281, ay+79-5+2);
                            if (idx > 27) g.drawImage(SlotHolder.slotF, ax+409-2, ay+71-5-5);
                            // Only this list adds +2 and +1 to x on this line and the next, giving
                            // ax+503 and ax+581 against ax+501 and ax+580 in the other two lists.
                            if (idx > 28) g.drawImage(SlotHolder.slotI, ax+501+2, ay+88-5+2);
                            if (idx > 29) g.drawImage(SlotHolder.slotI, ax+580+1, ay+79-5+2);
                            if (idx > 30) g.drawImage(SlotHolder.slotF, ax+694-2, ay+63-5-5);
                            if (idx > 31) g.drawImage(SlotHolder.slotI, ax+785, ay+94-5+2);
                            if (idx > 32) g.drawImage(SlotHolder.slotI, ax+873, ay+82-5+2);
                            if (idx > 33) g.drawImage(SlotHolder.slotF, ax+986-2, ay+69-5-5);
                            if (idx > 34) g.drawImage(SlotHolder.slotI, ax+1078, ay+88-5+2);
                            if (idx > 35) g.drawImage(SlotHolder.slotI, ax+1173, ay+82-5+2);
                        } else {
                            if (idx > 12) g.drawImage(SlotHolder.slotF, ax+118-2, ay+64-5-5);
                            if (idx > 13) g.drawImage(SlotHolder.slotI, ax+199, ay+94-5+2);
                            if (idx > 14) g.drawImage(SlotHolder.slotI, ax+281, ay+79-5+2);
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+409-2, ay+71-5-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotI, ax+501, ay+88-5+2);
                            if (idx > 17) g.drawImage(SlotHolder.slotI, ax+580, ay+79-5+2);
                            if (idx > 18) g.drawImage(SlotHolder.slotF, ax+694-2, ay+63-5-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotI, ax+785, ay+94-5+2);
                            if (idx > 20) g.drawImage(SlotHolder.slotI, ax+873, ay+82-5+2);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+986-2, ay+69-5-5);
                            if (idx > 22) g.drawImage(SlotHolder.slotI, ax+1078, ay+88-5+2);
                            if (idx > 23) g.drawImage(SlotHolder.slotI, ax+1173, ay+82-5+2);
                        }
                    } else {
                        // Base list with thresholds 0..11. The slotF markers use x-2, y-10, and
                        // the slotI markers use y-3.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+118-2, ay+64-5-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+199, ay+94-5+2);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+281, ay+79-5+2);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+409-2, ay+71-5-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotI, ax+501, ay+88-5+2);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+580, ay+79-5+2);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+694-2, ay+63-5-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+785, ay+94-5+2);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+873, ay+82-5+2);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+986-2, ay+69-5-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+1078, ay+88-5+2);
                        if (idx > 11) g.drawImage(SlotHolder.slotI, ax+1173, ay+82-5+2);
                    }
                } else if (k == 25) {
                    if (LessonScreen.firstPhaseDone) {
                        // nothing is drawn once the first phase is done
                        if (LessonScreen.firstPhaseDone) {
                            break;
                        }
                        if (idx > 13) g.drawImage(SlotHolder.slotN, ax+128, ay-5+3-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotN, ax+217, ay+12-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotN, ax+298, ay+25-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotN, ax+368, ay+14-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotN, ax+480, ay+7-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotN, ax+568, ay+6-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+660, ay+28-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotN, ax+768, ay+14-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotN, ax+861, ay+11-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotN, ax+961, ay+7-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotN, ax+1041, ay+12-5);
                        if (idx > 24) g.drawImage(SlotHolder.slotH, ax+1170, ay+81-5);
                    } else {
                        // While firstPhaseDone is false, thresholds 0..12 draw up to thirteen
                        // markers. The first is at ax+142, ay+25.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+142, ay+30-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+228, ay+37-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+310, ay+47-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+381, ay+36-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+494, ay+29-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+581, ay+29-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+659, ay+29-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+784, ay+37-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+874, ay+37-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+969, ay+36-5);
                        // y folds to ay-7 (-5+3-5), so this marker is drawn above the origin row.
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1160, ay-5+3-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1272, ay+16-5);
                        // Closing slotH at ax+1364, ay+52. It needs idx of 13 or more.
                        if (idx > 12) g.drawImage(SlotHolder.slotH, ax+1364, ay+57-5);
                    }
                } else if (k == 28) {
                    if (LessonScreen.firstPhaseDone) {
                        // nothing is drawn once the first phase is done
                        if (LessonScreen.firstPhaseDone) {
                            break;
                        }
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+152, ay+34-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+252, ay+19-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+355, ay+18-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+494, ay+33-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+581, ay+32-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+662, ay+49-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+784, ay+40-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+876, ay+32-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+960, ay+19-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotF, ax+1043, ay+33-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotF, ax+1170, ay+81-5);
                    } else {
                        // While firstPhaseDone is false, eleven slotF markers with thresholds
                        // 0..10 are drawn. The last is at ax+1170, ay+76.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+152, ay+33-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+252, ay+19-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+355, ay+18-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+494, ay+33-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+581, ay+32-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+662, ay+49-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+784, ay+40-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+876, ay+32-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+960, ay+19-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1043, ay+33-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1170, ay+81-5);
                    }
                } else if (k == 31) {
                    // firstPhaseDone picks thresholds 7..13 over 0..6, seven markers each, at the
                    // same positions. The last marker is slotQ in this list and slotI in the
                    // other. y here is ay+4.
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 7) g.drawImage(SlotHolder.slotS, ax+154, ay+121-117);
                        if (idx > 8) g.drawImage(SlotHolder.slotS, ax+351, ay+121-117);
                        if (idx > 9) g.drawImage(SlotHolder.slotQ, ax+542, ay+123-117);
                        if (idx > 10) g.drawImage(SlotHolder.slotQ, ax+599, ay+123-117);
                        if (idx > 11) g.drawImage(SlotHolder.slotR, ax+684, ay+122-117);
                        if (idx > 12) g.drawImage(SlotHolder.slotR, ax+774, ay+121-117);
                        if (idx > 13) g.drawImage(SlotHolder.slotQ, ax+943, ay+123-117);
                    } else {
                        // Base list. idx = 3 draws the two slotS markers and the first slotQ, at x
                        // offsets 154, 351 and 542.
                        if (idx > 0) g.drawImage(SlotHolder.slotS, ax+154, ay+121-117);
                        if (idx > 1) g.drawImage(SlotHolder.slotS, ax+351, ay+121-117);
                        if (idx > 2) g.drawImage(SlotHolder.slotQ, ax+542, ay+123-117);
                        if (idx > 3) g.drawImage(SlotHolder.slotQ, ax+599, ay+123-117);
                        if (idx > 4) g.drawImage(SlotHolder.slotR, ax+684, ay+122-117);
                        if (idx > 5) g.drawImage(SlotHolder.slotR, ax+774, ay+121-117);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+943, ay+123-117);
                    }
                } else if (k == 12) {
                    // k is 12 here, so this block always ends the switch
                    if (k != 5) {
                        if (k != 20) {
                            break;
                        }
                        if (LessonScreen.firstPhaseDone) {
                            if (!LessonScreen.firstPhaseDone) {
                                if (!LessonScreen.firstPhaseDone) {
                                    if (!LessonScreen.firstPhaseDone) {
                                        break;
                                    }
                                    if (idx > 34) g.drawImage(SlotHolder.slotI, ax+134, ay+149-5);
                                    if (idx > 35) g.drawImage(SlotHolder.slotI, ax+225, ay+138-5);
                                    if (idx > 36) g.drawImage(SlotHolder.slotI, ax+308, ay+137-5);
                                    if (idx > 37) g.drawImage(SlotHolder.slotF, ax+421, ay+120-5);
                                    if (idx > 38) g.drawImage(SlotHolder.slotI, ax+570, ay+149-5);
                                    if (idx > 39) g.drawImage(SlotHolder.slotI, ax+787, ay+150-5);
                                    if (idx > 40) g.drawImage(SlotHolder.slotF, ax+893, ay+112-5);
                                    if (idx > 41) g.drawImage(SlotHolder.slotI, ax+1000, ay+142-5);
                                    if (idx > 42) g.drawImage(SlotHolder.slotP, ax+1161, ay+19-5);
                                    if (idx > 43) g.drawImage(SlotHolder.slotP, ax+1272, ay+19-5);
                                    if (idx > 44) g.drawImage(SlotHolder.slotP, ax+1368, ay+19-5);
                                    break;
                                }
                                if (idx > 21) g.drawImage(SlotHolder.slotI, ax+122, ay+146-5);
                                if (idx > 22) g.drawImage(SlotHolder.slotI, ax+204, ay+145-5);
                                if (idx > 23) g.drawImage(SlotHolder.slotI, ax+277, ay+133-5);
                                if (idx > 24) g.drawImage(SlotHolder.slotI, ax+348, ay+133-5);
                                if (idx > 25) g.drawImage(SlotHolder.slotF, ax+446, ay+113-5);
                                if (idx > 26) g.drawImage(SlotHolder.slotI, ax+549, ay+144-5);
                                if (idx > 27) g.drawImage(SlotHolder.slotI, ax+639, ay+144-5);
                                if (idx > 28) g.drawImage(SlotHolder.slotI, ax+788, ay+144-5);
                                if (idx > 29) g.drawImage(SlotHolder.slotI, ax+901, ay+151-5);
                                if (idx > 30) g.drawImage(SlotHolder.slotI, ax+1005, ay+139-5);
                                if (idx > 31) g.drawImage(SlotHolder.slotO, ax+1160, ay+20-5);
                                if (idx > 32) g.drawImage(SlotHolder.slotO, ax+1271, ay+21-5);
                                if (idx > 33) g.drawImage(SlotHolder.slotH, ax+1367, ay+68-5);
                                break;
                            }
                            if (idx > 10) g.drawImage(SlotHolder.slotI, ax+134, ay+149-5);
                            if (idx > 11) g.drawImage(SlotHolder.slotI, ax+225, ay+138-5);
                            if (idx > 12) g.drawImage(SlotHolder.slotI, ax+308, ay+137-5);
                            if (idx > 13) g.drawImage(SlotHolder.slotF, ax+421, ay+120-5);
                            if (idx > 14) g.drawImage(SlotHolder.slotI, ax+570, ay+149-5);
                            if (idx > 15) g.drawImage(SlotHolder.slotI, ax+787, ay+150-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+893, ay+112-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotI, ax+1000, ay+142-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotP, ax+1161, ay+19-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotP, ax+1272, ay+19-5);
                            if (idx > 20) g.drawImage(SlotHolder.slotP, ax+1368, ay+19-5);
                        } else {
                            if (idx > 0) g.drawImage(SlotHolder.slotI, ax+138, ay+146-5);
                            if (idx > 1) g.drawImage(SlotHolder.slotI, ax+254, ay+132-5);
                            if (idx > 2) g.drawImage(SlotHolder.slotF, ax+440, ay+112-5);
                            if (idx > 3) g.drawImage(SlotHolder.slotI, ax+564, ay+145-5);
                            if (idx > 4) g.drawImage(SlotHolder.slotI, ax+789, ay+144-5);
                            if (idx > 5) g.drawImage(SlotHolder.slotI, ax+892, ay+151-5);
                            if (idx > 6) g.drawImage(SlotHolder.slotI, ax+998, ay+138-5);
                            if (idx > 7) g.drawImage(SlotHolder.slotO, ax+1160, ay+21-5);
                            if (idx > 8) g.drawImage(SlotHolder.slotO, ax+1266, ay+20-5);
                            if (idx > 9) g.drawImage(SlotHolder.slotO, ax+1361, ay+21-5);
                        }
                        break;
                    }
                    if (LessonScreen.chordPlayed) {
                        if (LessonScreen.rightHandPass2) {
                            break;
                        }
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+107, ay+93-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+200, ay+83-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+286, ay+65-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+411, ay+101-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+491, ay+74-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+571, ay+69-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+691, ay+95-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+780, ay+81-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotF, ax+863, ay+67-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotF, ax+992, ay+102-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotF, ax+1084, ay+75-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotF, ax+1180, ay+68-5);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+107, ay+93-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+200, ay+83-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+286, ay+65-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+411, ay+101-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+491, ay+74-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+571, ay+69-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+691, ay+95-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+780, ay+81-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+863, ay+67-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+992, ay+102-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1084, ay+75-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1180, ay+68-5);
                    }
                } else if (k == 13) {
                    // k is 13 here, so this block is never entered
                    if (k != 13) {
                        if (k == 19) {
                            if (LessonScreen.firstPhaseDone) {
                                if (idx > 7) g.drawImage(SlotHolder.slotS, ax+178, ay+140-117);
                                if (idx > 8) g.drawImage(SlotHolder.slotS, ax+406, ay+140-117);
                                if (idx > 9) g.drawImage(SlotHolder.slotQ, ax+623, ay+140-117);
                                if (idx > 10) g.drawImage(SlotHolder.slotQ, ax+689, ay+139-117);
                                if (idx > 11) g.drawImage(SlotHolder.slotR, ax+786, ay+139-117);
                                if (idx > 12) g.drawImage(SlotHolder.slotR, ax+890, ay+138-117);
                                if (idx > 13) g.drawImage(SlotHolder.slotQ, ax+1086, ay+138-117);
                            } else {
                                if (idx > 0) g.drawImage(SlotHolder.slotS, ax+178, ay+140-117);
                                if (idx > 1) g.drawImage(SlotHolder.slotS, ax+406, ay+140-117);
                                if (idx > 2) g.drawImage(SlotHolder.slotQ, ax+623, ay+140-117);
                                if (idx > 3) g.drawImage(SlotHolder.slotQ, ax+689, ay+139-117);
                                if (idx > 4) g.drawImage(SlotHolder.slotR, ax+786, ay+139-117);
                                if (idx > 5) g.drawImage(SlotHolder.slotR, ax+890, ay+138-117);
                                if (idx > 6) g.drawImage(SlotHolder.slotQ, ax+1086, ay+138-117);
                            }
                        } else if (k == 27) {
                            if (LessonScreen.firstPhaseDone) {
                                if (idx > 10) g.drawImage(SlotHolder.slotP, ax+100, ay+122-117);
                                if (idx > 11) g.drawImage(SlotHolder.slotP, ax+237, ay+123-117);
                                if (idx > 12) g.drawImage(SlotHolder.slotP, ax+322, ay+123-117);
                                if (idx > 13) g.drawImage(SlotHolder.slotP, ax+377, ay+123-117);
                                if (idx > 14) g.drawImage(SlotHolder.slotR, ax+445, ay+124-117);
                                if (idx > 15) g.drawImage(SlotHolder.slotR, ax+510, ay+125-117);
                                if (idx > 16) g.drawImage(SlotHolder.slotR, ax+576, ay+124-117);
                                if (idx > 17) g.drawImage(SlotHolder.slotR, ax+670, ay+123-117);
                                if (idx > 18) g.drawImage(SlotHolder.slotP, ax+723, ay+122-117);
                                if (idx > 19) g.drawImage(SlotHolder.slotP, ax+770, ay+124-117);
                                if (idx > 20) g.drawImage(SlotHolder.slotR, ax+846, ay+124-117);
                                if (idx > 21) g.drawImage(SlotHolder.slotR, ax+943, ay+123-117);
                                if (idx > 22) g.drawImage(SlotHolder.slotP, ax+1186, ay+4);
                            } else {
                                if (idx > 0) g.drawImage(SlotHolder.slotQ, ax+101, ay+19);
                                if (idx > 1) g.drawImage(SlotHolder.slotQ, ax+171, ay+123-117);
                                if (idx > 2) g.drawImage(SlotHolder.slotR, ax+241, ay+124-117);
                                if (idx > 3) g.drawImage(SlotHolder.slotR, ax+335, ay+124-117);
                                if (idx > 4) g.drawImage(SlotHolder.slotQ, ax+444, ay+123-117);
                                if (idx > 5) g.drawImage(SlotHolder.slotQ, ax+646, ay+123-117);
                                if (idx > 6) g.drawImage(SlotHolder.slotQ, ax+707, ay+122-117);
                                if (idx > 7) g.drawImage(SlotHolder.slotR, ax+763, ay+124-117);
                                if (idx > 8) g.drawImage(SlotHolder.slotR, ax+838, ay+124-117);
                                if (idx > 9) g.drawImage(SlotHolder.slotI, ax+943, ay+123-117);
                            }
                        }
                        break;
                    }
                    // Control for k == 13 always arrives here. firstPhaseDone picks thirteen
                    // markers with thresholds 10..22 over ten markers with thresholds 0..9.
                    if (LessonScreen.firstPhaseDone) {
                        // y folds to ay+21 (138-117). The first marker is at ax+115.
                        if (idx > 10) g.drawImage(SlotHolder.slotQ, ax+115, ay+138-117);
                        if (idx > 11) g.drawImage(SlotHolder.slotQ, ax+196, ay+138-117);
                        if (idx > 12) g.drawImage(SlotHolder.slotQ, ax+273, ay+140-117);
                        if (idx > 13) g.drawImage(SlotHolder.slotQ, ax+370, ay+140-117);
                        if (idx > 14) g.drawImage(SlotHolder.slotR, ax+434, ay+140-117);
                        if (idx > 15) g.drawImage(SlotHolder.slotR, ax+512, ay+140-117);
                        if (idx > 16) g.drawImage(SlotHolder.slotR, ax+587, ay+140-117);
                        if (idx > 17) g.drawImage(SlotHolder.slotR, ax+664, ay+140-117);
                        if (idx > 18) g.drawImage(SlotHolder.slotQ, ax+771, ay+140-117);
                        if (idx > 19) g.drawImage(SlotHolder.slotQ, ax+831, ay+138-117);
                        if (idx > 20) g.drawImage(SlotHolder.slotR, ax+886, ay+139-117);
                        if (idx > 21) g.drawImage(SlotHolder.slotR, ax+973, ay+140-117);
                        if (idx > 22) g.drawImage(SlotHolder.slotQ, ax+1085, ay+140-117);
                    } else {
                        // Base list. The first marker is at ax+117, ay+24. Its slotQ and slotR
                        // pattern differs from the list above.
                        if (idx > 0) g.drawImage(SlotHolder.slotQ, ax+117, ay+141-117);
                        if (idx > 1) g.drawImage(SlotHolder.slotQ, ax+198, ay+142-117);
                        if (idx > 2) g.drawImage(SlotHolder.slotR, ax+277, ay+142-117);
                        if (idx > 3) g.drawImage(SlotHolder.slotR, ax+384, ay+142-117);
                        if (idx > 4) g.drawImage(SlotHolder.slotQ, ax+511, ay+138-117);
                        if (idx > 5) g.drawImage(SlotHolder.slotQ, ax+744, ay+139-117);
                        if (idx > 6) g.drawImage(SlotHolder.slotQ, ax+813, ay+139-117);
                        if (idx > 7) g.drawImage(SlotHolder.slotR, ax+878, ay+142-117);
                        if (idx > 8) g.drawImage(SlotHolder.slotR, ax+963, ay+140-117);
                        if (idx > 9) g.drawImage(SlotHolder.slotQ, ax+1085, ay+140-117);
                    }
                }
                break;

            case 14:
                // For k == 11 and k == 18 the bodies are written out separately with the same
                // values, so editing one does not change the other. firstPhaseDone picks
                // thresholds 10..19 over 0..9, ten markers each.
                if (k == 11) {
                    if (LessonScreen.firstPhaseDone) {
                        // ay+120 here, then high up at ay+44 three markers later. The list drops
                        // low for its first three markers and then rises.
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+149, ay+125-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+243, ay+161-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+334, ay+147-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+474, ay+49-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+595, ay+31-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+704, ay+17-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+879, ay+25-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+1023, ay+31-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+1144, ay+40-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+1335, ay+45-5);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+134, ay+116-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+216, ay+147-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+295, ay+137-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+420, ay+48-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+525, ay+35-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+622, ay+21-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+776, ay+26-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+901, ay+34-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+1008, ay+42-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1176, ay+50-5);
                    }
                } else if (k == 18) {
                    // Same thresholds and positions as the k == 11 branch above.
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+149, ay+125-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+243, ay+161-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+334, ay+147-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+474, ay+49-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+595, ay+31-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+704, ay+17-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+879, ay+25-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+1023, ay+31-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+1144, ay+40-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+1335, ay+45-5);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+134, ay+116-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+216, ay+147-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+295, ay+137-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+420, ay+48-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+525, ay+35-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+622, ay+21-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+776, ay+26-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+901, ay+34-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+1008, ay+42-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1176, ay+50-5);
                    }
                } else if (k == 27) {
                    // firstPhaseDone picks seven markers with thresholds 8..14 over eight markers
                    // with thresholds 0..7. The later list sits low (around ay+120..127) and the
                    // base list sits near the top (ay+10..13).
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 8) g.drawImage(SlotHolder.slotQ, ax+131, ay+131-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotR, ax+241, ay+128-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotQ, ax+432, ay+125-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotR, ax+544, ay+127-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotQ, ax+761, ay+128-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotR, ax+949, ay+130-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotS, ax+1165, ay+132-5);
                    } else {
                        // Alternating slotP and slotO markers. idx = 8 draws all eight, ending at
                        // ax+1324, ay+10.
                        if (idx > 0) g.drawImage(SlotHolder.slotP, ax+152, ay+15-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotO, ax+353, ay+18-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotP, ax+533, ay+15-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotO, ax+675, ay+18-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotP, ax+820, ay+15-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotO, ax+993, ay+17-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotP, ax+1169, ay+17-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotP, ax+1324, ay+15-5);
                    }
                } else if (k == 38) {
                    // Nested flags choose among four lists. firstPhaseDone false gives 0..11.
                    // firstPhaseDone without fingerHintShown gives 12..23. With fingerHintShown,
                    // bassNoteDone true gives 25..37 and false gives 14..24. Inner flags are read
                    // only when the outer ones are true.
                    if (LessonScreen.firstPhaseDone) {
                        if (LessonScreen.fingerHintShown) {
                            if (LessonScreen.bassNoteDone) {
                                // Thirteen markers with thresholds 25..37. The first is at ax+121,
                                // ay+21.
                                if (idx > 25) g.drawImage(SlotHolder.slotF, ax+121, ay+26-5);
                                if (idx > 26) g.drawImage(SlotHolder.slotF, ax+210, ay+17-5);
                                if (idx > 27) g.drawImage(SlotHolder.slotF, ax+303, ay+12-5);
                                if (idx > 28) g.drawImage(SlotHolder.slotF, ax+401, ay+41-5);
                                if (idx > 29) g.drawImage(SlotHolder.slotP, ax+512, ay+131-5);
                                if (idx > 30) g.drawImage(SlotHolder.slotP, ax+601, ay+133-5);
                                if (idx > 31) g.drawImage(SlotHolder.slotF, ax+714, ay+33-5);
                                if (idx > 32) g.drawImage(SlotHolder.slotO, ax+812, ay+130-5);
                                if (idx > 33) g.drawImage(SlotHolder.slotO, ax+922, ay+130-5);
                                if (idx > 34) g.drawImage(SlotHolder.slotF, ax+1057, ay+38-5);
                                if (idx > 35) g.drawImage(SlotHolder.slotP, ax+1154, ay+130-5);
                                if (idx > 36) g.drawImage(SlotHolder.slotP, ax+1232, ay+130-5);
                                if (idx > 37) g.drawImage(SlotHolder.slotF, ax+1297, ay+39-5);
                            } else {
                                // Eleven markers with thresholds 14..24. The first is a slotI at
                                // ax+138, ay+136.
                                if (idx > 14) g.drawImage(SlotHolder.slotI, ax+138, ay+141-5);
                                if (idx > 15) g.drawImage(SlotHolder.slotI, ax+218, ay+135-5);
                                if (idx > 16) g.drawImage(SlotHolder.slotI, ax+306, ay+129-5);
                                if (idx > 17) g.drawImage(SlotHolder.slotF, ax+401, ay+103-5);
                                if (idx > 18) g.drawImage(SlotHolder.slotP, ax+502, ay+13-5);
                                if (idx > 19) g.drawImage(SlotHolder.slotP, ax+618, ay+13-5);
                                if (idx > 20) g.drawImage(SlotHolder.slotO, ax+760, ay+147-5);
                                if (idx > 21) g.drawImage(SlotHolder.slotO, ax+844, ay+13-5);
                                if (idx > 22) g.drawImage(SlotHolder.slotF, ax+971, ay+15-5);
                                if (idx > 23) g.drawImage(SlotHolder.slotP, ax+1234, ay+13-5);
                                if (idx > 24) g.drawImage(SlotHolder.slotP, ax+1340, ay+14-5);
                            }
                        } else {
                            // This list repeats the base list's positions with thresholds raised
                            // by 12, except for the tenth marker. Here it is a slotF at ax+1160,
                            // ay+98; in the base list it is a slotI at ax+1162, ay+139.
                            if (idx > 12) g.drawImage(SlotHolder.slotI, ax+137, ay+143-5);
                            if (idx > 13) g.drawImage(SlotHolder.slotI, ax+217, ay+136-5);
                            if (idx > 14) g.drawImage(SlotHolder.slotI, ax+306, ay+130-5);
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+401, ay+105-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotP, ax+501, ay+14-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotP, ax+617, ay+14-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotI, ax+759, ay+149-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotO, ax+843, ay+16-5);
                            if (idx > 20) g.drawImage(SlotHolder.slotO, ax+971, ay+15-5);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+1160, ay+103-5);
                            if (idx > 22) g.drawImage(SlotHolder.slotP, ax+1235, ay+14-5);
                            if (idx > 23) g.drawImage(SlotHolder.slotP, ax+1340, ay+15-5);
                        }
                    } else {
                        // Base list with thresholds 0..11. idx = 4 draws the three slotI markers
                        // and the slotF at ax+401, ay+100.
                        if (idx > 0) g.drawImage(SlotHolder.slotI, ax+137, ay+143-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+217, ay+136-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+306, ay+130-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+401, ay+105-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotP, ax+501, ay+14-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotP, ax+617, ay+14-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+759, ay+149-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotO, ax+843, ay+16-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotO, ax+971, ay+15-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+1162, ay+144-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotP, ax+1235, ay+14-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotP, ax+1340, ay+15-5);
                    }
                }
                break;

            case 15:
                // leftPassOneDone picks thresholds 12..23 over 0..11, twelve markers each at the
                // same positions. Unlike the k == 5 lists of modes 11 and 16, leftPassTwoDone is
                // not consulted here.
                if (k == 5) {
                    if (LessonScreen.leftPassOneDone) {
                        // Only -5 is applied to y, so this first marker is at ax+109, ay+46.
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+109, ay+51-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotI, ax+194, ay+88-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+276, ay+76-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+402, ay+53-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+497, ay+82-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+576, ay+70-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+687, ay+53-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+782, ay+89-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+870, ay+78-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotF, ax+979, ay+53-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+1076, ay+83-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+1170, ay+70-5);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+109, ay+51-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+194, ay+88-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+276, ay+76-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+402, ay+53-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotI, ax+497, ay+82-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+576, ay+70-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+687, ay+53-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+782, ay+89-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+870, ay+78-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+979, ay+53-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+1076, ay+83-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotI, ax+1170, ay+70-5);
                    }
                } else if (k == 20) {
                    if (LessonScreen.firstPhaseDone) {
                        // y is ay+16 (133-117). idx = 20 draws three markers, for thresholds 17,
                        // 18 and 19.
                        if (idx > 17) g.drawImage(SlotHolder.slotP, ax+118, ay+133-117);
                        if (idx > 18) g.drawImage(SlotHolder.slotP, ax+199, ay+133-117);
                        if (idx > 19) g.drawImage(SlotHolder.slotP, ax+276, ay+133-117);
                        if (idx > 20) g.drawImage(SlotHolder.slotP, ax+374, ay+133-117);
                        if (idx > 21) g.drawImage(SlotHolder.slotR, ax+435, ay+136-117);
                        if (idx > 22) g.drawImage(SlotHolder.slotR, ax+510, ay+136-117);
                        if (idx > 23) g.drawImage(SlotHolder.slotR, ax+585, ay+136-117);
                        if (idx > 24) g.drawImage(SlotHolder.slotR, ax+661, ay+136-117);
                        if (idx > 25) g.drawImage(SlotHolder.slotP, ax+774, ay+136-117);
                        if (idx > 26) g.drawImage(SlotHolder.slotP, ax+828, ay+136-117);
                        if (idx > 27) g.drawImage(SlotHolder.slotP, ax+880, ay+136-117);
                        if (idx > 28) g.drawImage(SlotHolder.slotP, ax+928, ay+136-117);
                        // Four slotU markers follow, each at ay+19. The slotS after them sits at
                        // ax+1202, ay+24.
                        if (idx > 29) g.drawImage(SlotHolder.slotU, ax+987, ay+136-117);
                        if (idx > 30) g.drawImage(SlotHolder.slotU, ax+1030, ay+136-117);
                        if (idx > 31) g.drawImage(SlotHolder.slotU, ax+1073, ay+136-117);
                        if (idx > 32) g.drawImage(SlotHolder.slotU, ax+1120, ay+136-117);
                        if (idx > 33) g.drawImage(SlotHolder.slotS, ax+1202, ay+141-117);
                    } else {
                        // Base list. idx = 17 or more draws all seventeen, ending with slotS.
                        if (idx > 0) g.drawImage(SlotHolder.slotP, ax+118, ay+133-117);
                        if (idx > 1) g.drawImage(SlotHolder.slotP, ax+199, ay+133-117);
                        if (idx > 2) g.drawImage(SlotHolder.slotP, ax+276, ay+133-117);
                        if (idx > 3) g.drawImage(SlotHolder.slotP, ax+374, ay+133-117);
                        if (idx > 4) g.drawImage(SlotHolder.slotR, ax+435, ay+136-117);
                        if (idx > 5) g.drawImage(SlotHolder.slotR, ax+510, ay+136-117);
                        if (idx > 6) g.drawImage(SlotHolder.slotR, ax+585, ay+136-117);
                        if (idx > 7) g.drawImage(SlotHolder.slotR, ax+661, ay+136-117);
                        if (idx > 8) g.drawImage(SlotHolder.slotP, ax+774, ay+136-117);
                        if (idx > 9) g.drawImage(SlotHolder.slotP, ax+828, ay+136-117);
                        if (idx > 10) g.drawImage(SlotHolder.slotP, ax+880, ay+136-117);
                        if (idx > 11) g.drawImage(SlotHolder.slotP, ax+928, ay+136-117);
                        if (idx > 12) g.drawImage(SlotHolder.slotU, ax+987, ay+136-117);
                        if (idx > 13) g.drawImage(SlotHolder.slotU, ax+1030, ay+136-117);
                        if (idx > 14) g.drawImage(SlotHolder.slotU, ax+1073, ay+136-117);
                        if (idx > 15) g.drawImage(SlotHolder.slotU, ax+1120, ay+136-117);
                        if (idx > 16) g.drawImage(SlotHolder.slotS, ax+1202, ay+141-117);
                    }
                } else if (k == 29) {
                    // firstPhaseDone false gives 0..14. firstPhaseDone without fingerHintShown
                    // gives 15..30. With fingerHintShown, bassNoteDone false gives 47..62 and
                    // bassNoteDone true gives 31..46.
                    if (LessonScreen.firstPhaseDone) {
                        if (LessonScreen.fingerHintShown) {
                            if (!LessonScreen.bassNoteDone) {
                                // Sixteen markers with thresholds 47..62. The first is at ax+102,
                                // ay+19. idx = 63 draws them all.
                                if (idx > 47) g.drawImage(SlotHolder.slotF, ax+102, ay+24-5);
                                if (idx > 48) g.drawImage(SlotHolder.slotF, ax+231, ay+34-5);
                                if (idx > 49) g.drawImage(SlotHolder.slotF, ax+306, ay+26-5);
                                if (idx > 50) g.drawImage(SlotHolder.slotF, ax+404, ay+18-5);
                                if (idx > 51) g.drawImage(SlotHolder.slotQ, ax+467, ay+139-5);
                                if (idx > 52) g.drawImage(SlotHolder.slotF, ax+539, ay+32-5);
                                if (idx > 53) g.drawImage(SlotHolder.slotQ, ax+599, ay+139-5);
                                if (idx > 54) g.drawImage(SlotHolder.slotF, ax+699, ay+37-5);
                                if (idx > 55) g.drawImage(SlotHolder.slotR, ax+766, ay+141-5);
                                if (idx > 56) g.drawImage(SlotHolder.slotF, ax+849, ay+37-5);
                                if (idx > 57) g.drawImage(SlotHolder.slotR, ax+911, ay+142-5);
                                if (idx > 58) g.drawImage(SlotHolder.slotH, ax+1020, ay+90-5);
                                if (idx > 59) g.drawImage(SlotHolder.slotQ, ax+1097, ay+139-5);
                                if (idx > 60) g.drawImage(SlotHolder.slotQ, ax+1168, ay+140-5);
                                if (idx > 61) g.drawImage(SlotHolder.slotQ, ax+1217, ay+136-5);
                                if (idx > 62) g.drawImage(SlotHolder.slotF, ax+1299, ay+46-5);
                            } else {
                                // Same sixteen positions as the list for fingerHintShown false,
                                // with thresholds raised by 16.
                                if (idx > 31) g.drawImage(SlotHolder.slotF, ax+115, ay+12-5);
                                if (idx > 32) g.drawImage(SlotHolder.slotF, ax+178, ay+48-5);
                                if (idx > 33) g.drawImage(SlotHolder.slotF, ax+252, ay+31-5);
                                if (idx > 34) g.drawImage(SlotHolder.slotF, ax+312, ay+23-5);
                                if (idx > 35) g.drawImage(SlotHolder.slotF, ax+412, ay+18-5);
                                if (idx > 36) g.drawImage(SlotHolder.slotQ, ax+469, ay+137-5);
                                if (idx > 37) g.drawImage(SlotHolder.slotF, ax+539, ay+31-5);
                                if (idx > 38) g.drawImage(SlotHolder.slotQ, ax+606, ay+136-5);
                                if (idx > 39) g.drawImage(SlotHolder.slotF, ax+702, ay+46-5);
                                if (idx > 40) g.drawImage(SlotHolder.slotQ, ax+778, ay+139-5);
                                if (idx > 41) g.drawImage(SlotHolder.slotF, ax+853, ay+32-5);
                                if (idx > 42) g.drawImage(SlotHolder.slotQ, ax+925, ay+140-5);
                                if (idx > 43) g.drawImage(SlotHolder.slotH, ax+1044, ay+82-5);
                                if (idx > 44) g.drawImage(SlotHolder.slotR, ax+1122, ay+140-5);
                                if (idx > 45) g.drawImage(SlotHolder.slotR, ax+1208, ay+140-5);
                                if (idx > 46) g.drawImage(SlotHolder.slotR, ax+1293, ay+140-5);
                            }
                        } else {
                            // Sixteen markers with thresholds 15..30. slotF and slotQ alternate
                            // through the middle, and slotH comes at threshold 27.
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+115, ay+12-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+178, ay+48-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotF, ax+252, ay+31-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotF, ax+312, ay+23-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotF, ax+412, ay+18-5);
                            if (idx > 20) g.drawImage(SlotHolder.slotQ, ax+469, ay+137-5);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+539, ay+31-5);
                            if (idx > 22) g.drawImage(SlotHolder.slotQ, ax+606, ay+136-5);
                            if (idx > 23) g.drawImage(SlotHolder.slotF, ax+702, ay+46-5);
                            if (idx > 24) g.drawImage(SlotHolder.slotQ, ax+778, ay+139-5);
                            if (idx > 25) g.drawImage(SlotHolder.slotF, ax+853, ay+32-5);
                            if (idx > 26) g.drawImage(SlotHolder.slotQ, ax+925, ay+140-5);
                            if (idx > 27) g.drawImage(SlotHolder.slotH, ax+1044, ay+82-5);
                            if (idx > 28) g.drawImage(SlotHolder.slotR, ax+1122, ay+140-5);
                            if (idx > 29) g.drawImage(SlotHolder.slotR, ax+1208, ay+140-5);
                            if (idx > 30) g.drawImage(SlotHolder.slotR, ax+1293, ay+140-5);
                        }
                    } else {
                        // Base list with thresholds 0..14. Two slotH markers appear, at ax+407,
                        // ay+52 and at ax+1044, ay+55.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+122, ay+35-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+218, ay+29-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+309, ay+23-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotH, ax+407, ay+57-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotQ, ax+467, ay+129-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotQ, ax+538, ay+129-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotQ, ax+605, ay+129-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+698, ay+17-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+774, ay+42-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+861, ay+30-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+957, ay+22-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotH, ax+1044, ay+60-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotQ, ax+1142, ay+135-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotQ, ax+1219, ay+135-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotQ, ax+1298, ay+135-5);
                    }
                }
                break;

            case 16:
                // Three lists with identical positions and thresholds 0..11, 12..23 and 24..35,
                // chosen by leftPassOneDone and then leftPassTwoDone.
                if (k == 5) {
                    if (LessonScreen.leftPassOneDone) {
                        if (LessonScreen.leftPassTwoDone) {
                            // Each y subtracts 50, so this marker is at ax+90, ay+72.
                            if (idx > 24) g.drawImage(SlotHolder.slotF, ax+90, ay+122-50);
                            if (idx > 25) g.drawImage(SlotHolder.slotF, ax+172, ay+114-50);
                            if (idx > 26) g.drawImage(SlotHolder.slotF, ax+246, ay+99-50);
                            if (idx > 27) g.drawImage(SlotHolder.slotF, ax+355, ay+125-50);
                            if (idx > 28) g.drawImage(SlotHolder.slotF, ax+425, ay+107-50);
                            if (idx > 29) g.drawImage(SlotHolder.slotF, ax+494, ay+95-50);
                            if (idx > 30) g.drawImage(SlotHolder.slotF, ax+600, ay+125-50);
                            if (idx > 31) g.drawImage(SlotHolder.slotF, ax+677, ay+112-50);
                            if (idx > 32) g.drawImage(SlotHolder.slotF, ax+749, ay+100-50);
                            if (idx > 33) g.drawImage(SlotHolder.slotF, ax+860, ay+125-50);
                            if (idx > 34) g.drawImage(SlotHolder.slotF, ax+941, ay+106-50);
                            if (idx > 35) g.drawImage(SlotHolder.slotF, ax+1024, ay+95-50);
                        } else {
                            if (idx > 12) g.drawImage(SlotHolder.slotF, ax+90, ay+122-50);
                            if (idx > 13) g.drawImage(SlotHolder.slotF, ax+172, ay+114-50);
                            if (idx > 14) g.drawImage(SlotHolder.slotF, ax+246, ay+99-50);
                            if (idx > 15) g.drawImage(SlotHolder.slotF, ax+355, ay+125-50);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+425, ay+107-50);
                            if (idx > 17) g.drawImage(SlotHolder.slotF, ax+494, ay+95-50);
                            if (idx > 18) g.drawImage(SlotHolder.slotF, ax+600, ay+125-50);
                            if (idx > 19) g.drawImage(SlotHolder.slotF, ax+677, ay+112-50);
                            if (idx > 20) g.drawImage(SlotHolder.slotF, ax+749, ay+100-50);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+860, ay+125-50);
                            if (idx > 22) g.drawImage(SlotHolder.slotF, ax+941, ay+106-50);
                            if (idx > 23) g.drawImage(SlotHolder.slotF, ax+1024, ay+95-50);
                        }
                    } else {
                        // Base list. idx = 6 draws the first six markers, up to ax+494, ay+45.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+90, ay+122-50);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+172, ay+114-50);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+246, ay+99-50);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+355, ay+125-50);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+425, ay+107-50);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+494, ay+95-50);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+600, ay+125-50);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+677, ay+112-50);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+749, ay+100-50);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+860, ay+125-50);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+941, ay+106-50);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1024, ay+95-50);
                    }
                } else if (k == 20) {
                    // firstPhaseDone picks thresholds 17..33 over 0..16, seventeen markers each at
                    // the same positions.
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 17) g.drawImage(SlotHolder.slotP, ax+101, ay+130-117);
                        if (idx > 18) g.drawImage(SlotHolder.slotP, ax+165, ay+130-117);
                        if (idx > 19) g.drawImage(SlotHolder.slotP, ax+223, ay+130-117);
                        if (idx > 20) g.drawImage(SlotHolder.slotP, ax+281, ay+130-117);
                        if (idx > 21) g.drawImage(SlotHolder.slotO, ax+355, ay+130-117);
                        if (idx > 22) g.drawImage(SlotHolder.slotO, ax+409, ay+130-117);
                        if (idx > 23) g.drawImage(SlotHolder.slotO, ax+467, ay+130-117);
                        if (idx > 24) g.drawImage(SlotHolder.slotO, ax+521, ay+130-117);
                        if (idx > 25) g.drawImage(SlotHolder.slotP, ax+620, ay+130-117);
                        if (idx > 26) g.drawImage(SlotHolder.slotP, ax+675, ay+130-117);
                        if (idx > 27) g.drawImage(SlotHolder.slotP, ax+732, ay+130-117);
                        if (idx > 28) g.drawImage(SlotHolder.slotP, ax+783, ay+130-117);
                        if (idx > 29) g.drawImage(SlotHolder.slotU, ax+875, ay+130-117);
                        if (idx > 30) g.drawImage(SlotHolder.slotU, ax+927, ay+130-117);
                        if (idx > 31) g.drawImage(SlotHolder.slotU, ax+979, ay+130-117);
                        if (idx > 32) g.drawImage(SlotHolder.slotU, ax+1034, ay+130-117);
                        // Closing slotS at ax+1301, ay+34 (151-117). It needs idx of 34 or more.
                        if (idx > 33) g.drawImage(SlotHolder.slotS, ax+1301, ay+151-117);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotP, ax+101, ay+130-117);
                        if (idx > 1) g.drawImage(SlotHolder.slotP, ax+165, ay+130-117);
                        if (idx > 2) g.drawImage(SlotHolder.slotP, ax+223, ay+130-117);
                        if (idx > 3) g.drawImage(SlotHolder.slotP, ax+281, ay+130-117);
                        if (idx > 4) g.drawImage(SlotHolder.slotO, ax+355, ay+130-117);
                        if (idx > 5) g.drawImage(SlotHolder.slotO, ax+409, ay+130-117);
                        if (idx > 6) g.drawImage(SlotHolder.slotO, ax+467, ay+130-117);
                        if (idx > 7) g.drawImage(SlotHolder.slotO, ax+521, ay+130-117);
                        if (idx > 8) g.drawImage(SlotHolder.slotP, ax+620, ay+130-117);
                        if (idx > 9) g.drawImage(SlotHolder.slotP, ax+675, ay+130-117);
                        if (idx > 10) g.drawImage(SlotHolder.slotP, ax+732, ay+130-117);
                        if (idx > 11) g.drawImage(SlotHolder.slotP, ax+783, ay+130-117);
                        if (idx > 12) g.drawImage(SlotHolder.slotU, ax+875, ay+130-117);
                        if (idx > 13) g.drawImage(SlotHolder.slotU, ax+927, ay+130-117);
                        if (idx > 14) g.drawImage(SlotHolder.slotU, ax+979, ay+130-117);
                        if (idx > 15) g.drawImage(SlotHolder.slotU, ax+1034, ay+130-117);
                        if (idx > 16) g.drawImage(SlotHolder.slotS, ax+1301, ay+151-117);
                    }
                } else if (k == 29) {
                    // firstPhaseDone false gives 0..14. firstPhaseDone without fingerHintShown
                    // gives 15..30. With fingerHintShown, bassNoteDone false gives 21..35 and
                    // bassNoteDone true gives 36..51.
                    if (LessonScreen.firstPhaseDone) {
                        if (LessonScreen.fingerHintShown) {
                            if (LessonScreen.bassNoteDone) {
                                // Sixteen markers with thresholds 36..51. The first is a slotP at
                                // ax+104, ay+9.
                                if (idx > 36) g.drawImage(SlotHolder.slotP, ax+104, ay+14-5);
                                if (idx > 37) g.drawImage(SlotHolder.slotI, ax+193, ay+150-5);
                                if (idx > 38) g.drawImage(SlotHolder.slotI, ax+277, ay+146-5);
                                if (idx > 39) g.drawImage(SlotHolder.slotI, ax+397, ay+139-5);
                                if (idx > 40) g.drawImage(SlotHolder.slotP, ax+462, ay+21-5);
                                if (idx > 41) g.drawImage(SlotHolder.slotI, ax+544, ay+150-5);
                                if (idx > 42) g.drawImage(SlotHolder.slotP, ax+621, ay+21-5);
                                if (idx > 43) g.drawImage(SlotHolder.slotI, ax+765, ay+157-5);
                                if (idx > 44) g.drawImage(SlotHolder.slotO, ax+844, ay+19-5);
                                if (idx > 45) g.drawImage(SlotHolder.slotI, ax+931, ay+157-5);
                                if (idx > 46) g.drawImage(SlotHolder.slotO, ax+996, ay+20-5);
                                if (idx > 47) g.drawImage(SlotHolder.slotH, ax+1108, ay+162-5);
                                if (idx > 48) g.drawImage(SlotHolder.slotP, ax+1146, ay+20-5);
                                if (idx > 49) g.drawImage(SlotHolder.slotP, ax+1200, ay+21-5);
                                if (idx > 50) g.drawImage(SlotHolder.slotP, ax+1256, ay+19-5);
                                if (idx > 51) g.drawImage(SlotHolder.slotP, ax+1319, ay+19-5);
                            } else {
                                // Fifteen markers with thresholds 21..35. It starts at 21 rather
                                // than continuing from 30, so idx between 21 and 30 already draws
                                // part of this list.
                                if (idx > 21) g.drawImage(SlotHolder.slotO, ax+105, ay+21-5);
                                if (idx > 22) g.drawImage(SlotHolder.slotI, ax+258, ay+154-5);
                                if (idx > 23) g.drawImage(SlotHolder.slotI, ax+324, ay+162-5);
                                if (idx > 24) g.drawImage(SlotHolder.slotF, ax+394, ay+123-5);
                                if (idx > 25) g.drawImage(SlotHolder.slotP, ax+463, ay+22-5);
                                if (idx > 26) g.drawImage(SlotHolder.slotF, ax+537, ay+123-5);
                                if (idx > 27) g.drawImage(SlotHolder.slotP, ax+622, ay+23-5);
                                if (idx > 28) g.drawImage(SlotHolder.slotI, ax+766, ay+154-5);
                                if (idx > 29) g.drawImage(SlotHolder.slotP, ax+841, ay+22-5);
                                if (idx > 30) g.drawImage(SlotHolder.slotI, ax+951, ay+142-5);
                                if (idx > 31) g.drawImage(SlotHolder.slotP, ax+1031, ay+24-5);
                                if (idx > 32) g.drawImage(SlotHolder.slotI, ax+1156, ay+142-5);
                                if (idx > 33) g.drawImage(SlotHolder.slotI, ax+1216, ay+147-5);
                                if (idx > 34) g.drawImage(SlotHolder.slotU, ax+1240, ay+33-5);
                                if (idx > 35) g.drawImage(SlotHolder.slotU, ax+1333, ay+34-5);
                            }
                        } else {
                            // Sixteen markers with thresholds 15..30. The first is at ax+107,
                            // ay+18.
                            if (idx > 15) g.drawImage(SlotHolder.slotP, ax+107, ay+23-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+187, ay+123-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotI, ax+257, ay+157-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotI, ax+320, ay+151-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotI, ax+402, ay+144-5);
                            if (idx > 20) g.drawImage(SlotHolder.slotP, ax+453, ay+20-5);
                            if (idx > 21) g.drawImage(SlotHolder.slotI, ax+548, ay+156-5);
                            if (idx > 22) g.drawImage(SlotHolder.slotP, ax+617, ay+21-5);
                            if (idx > 23) g.drawImage(SlotHolder.slotF, ax+754, ay+125-5);
                            if (idx > 24) g.drawImage(SlotHolder.slotP, ax+837, ay+20-5);
                            if (idx > 25) g.drawImage(SlotHolder.slotI, ax+947, ay+157-5);
                            if (idx > 26) g.drawImage(SlotHolder.slotP, ax+1028, ay+21-5);
                            if (idx > 27) g.drawImage(SlotHolder.slotH, ax+1138, ay+161-5);
                            if (idx > 28) g.drawImage(SlotHolder.slotO, ax+1185, ay+22-5);
                            if (idx > 29) g.drawImage(SlotHolder.slotO, ax+1276, ay+21-5);
                            if (idx > 30) g.drawImage(SlotHolder.slotO, ax+1355, ay+20-5);
                        }
                    } else {
                        // Base list with thresholds 0..14. Its slotH markers are at ax+394, ay+127
                        // and at ax+1141, ay+127.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+138, ay+116-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+230, ay+147-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+309, ay+140-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotH, ax+394, ay+132-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotP, ax+455, ay+11-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotP, ax+533, ay+12-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotP, ax+618, ay+12-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotP, ax+764, ay+12-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+866, ay+116-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+956, ay+146-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+1037, ay+142-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotH, ax+1141, ay+132-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotP, ax+1188, ay+11-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotP, ax+1275, ay+12-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotP, ax+1359, ay+11-5);
                    }
                }
                break;

            case 17:
                // firstPhaseDone picks fourteen markers with thresholds 15..28 over fifteen
                // markers with thresholds 0..14. Every y subtracts 46.
                if (k == 14) {
                    if (LessonScreen.firstPhaseDone) {
                        // y folds to ay+17 (63-46). The first marker is at ax+117.
                        if (idx > 15) g.drawImage(SlotHolder.slotQ, ax+117, ay+63-46);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+186, ay+83-46);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+251, ay+77-46);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+308, ay+83-46);
                        // slotV appears only here, at ax+388, ay+27.
                        if (idx > 19) g.drawImage(SlotHolder.slotV, ax+388, ay+73-46);
                        if (idx > 20) g.drawImage(SlotHolder.slotO, ax+559, ay+73-46);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+653, ay+76-46);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+715, ay+85-46);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+774, ay+90-46);
                        if (idx > 24) g.drawImage(SlotHolder.slotF, ax+842, ay+52-46);
                        if (idx > 25) g.drawImage(SlotHolder.slotQ, ax+920, ay+66-46);
                        if (idx > 26) g.drawImage(SlotHolder.slotT, ax+995, ay+67-46);
                        if (idx > 27) g.drawImage(SlotHolder.slotT, ax+1064, ay+68-46);
                        if (idx > 28) g.drawImage(SlotHolder.slotQ, ax+1152, ay+68-46);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+123, ay+53-46);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+200, ay+88-46);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+277, ay+81-46);
                        if (idx > 3) g.drawImage(SlotHolder.slotQ, ax+391, ay+69-46);
                        if (idx > 4) g.drawImage(SlotHolder.slotQ, ax+473, ay+67-46);
                        if (idx > 5) g.drawImage(SlotHolder.slotT, ax+572, ay+69-46);
                        if (idx > 6) g.drawImage(SlotHolder.slotT, ax+656, ay+70-46);
                        if (idx > 7) g.drawImage(SlotHolder.slotQ, ax+774, ay+67-46);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+841, ay+53-46);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+909, ay+73-46);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+964, ay+81-46);
                        if (idx > 11) g.drawImage(SlotHolder.slotQ, ax+1046, ay+67-46);
                        if (idx > 12) g.drawImage(SlotHolder.slotQ, ax+1103, ay+71-46);
                        if (idx > 13) g.drawImage(SlotHolder.slotT, ax+1169, ay+69-46);
                        if (idx > 14) g.drawImage(SlotHolder.slotT, ax+1234, ay+69-46);
                    }
                } else if (k == 22) {
                    // firstPhaseDone picks eight markers with thresholds 12..19 over twelve with
                    // thresholds 0..11. Most y sums come out far above ay.
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+93, ay+109-117);
                        // y folds to ay-108 (9-117). The first marker of this list, one line up,
                        // is at ay-8.
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+172, ay+9-117);
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+257, ay+9-117);
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+430, ay+7-117);
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+514, ay+6-117);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+744, ay+7-117);
                        // y folds to ay-119 (-5+3-117).
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+842, ay-5+3-117);
                        if (idx > 19) g.drawImage(SlotHolder.slotF, ax+1022, ay+7-117);
                    } else {
                        // Base list. The first marker is at ax+141, ay+14, and the second rises to
                        // ay-104.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+141, ay+131-117);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+195, ay+13-117);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+293, ay+13-117);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+417, ay+129-117);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+496, ay-5+3-117);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+602, ay-5+3-117);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+754, ay+130-117);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+854, ay+9-117);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+966, ay+11-117);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+1169, ay+129-117);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1262, ay+25-117);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1358, ay+25-117);
                    }
                }
                break;

            case 18:
                // firstPhaseDone picks thresholds 16..31 over 0..15, sixteen markers each at the
                // same positions. The y values are used as written: ay+4, ay+0 and ay-2 for the
                // first three.
                if (k == 11) {
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 16) g.drawImage(SlotHolder.slotF, ax+84, ay+4);
                        if (idx > 17) g.drawImage(SlotHolder.slotF, ax+140, ay+0);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+190, ay-5+3);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+250, ay+36);
                        if (idx > 20) g.drawImage(SlotHolder.slotF, ax+309, ay-5+3);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+366, ay+30);
                        if (idx > 22) g.drawImage(SlotHolder.slotF, ax+407, ay+4);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+460, ay+27);
                        if (idx > 24) g.drawImage(SlotHolder.slotI, ax+534, ay+83);
                        if (idx > 25) g.drawImage(SlotHolder.slotI, ax+576, ay+89);
                        if (idx > 26) g.drawImage(SlotHolder.slotI, ax+630, ay+82);
                        if (idx > 27) g.drawImage(SlotHolder.slotI, ax+676, ay+97);
                        if (idx > 28) g.drawImage(SlotHolder.slotI, ax+721, ay+82);
                        if (idx > 29) g.drawImage(SlotHolder.slotI, ax+769, ay+103);
                        if (idx > 30) g.drawImage(SlotHolder.slotI, ax+843, ay+87);
                        if (idx > 31) g.drawImage(SlotHolder.slotI, ax+883, ay+109);
                    } else {
                        // Base list. idx = 4 draws three slotF markers and the slotI at ax+250,
                        // ay+36.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+84, ay+4);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+140, ay+0);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+190, ay-5+3);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+250, ay+36);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+309, ay-5+3);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+366, ay+30);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+407, ay+4);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+460, ay+27);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+534, ay+83);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+576, ay+89);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+630, ay+82);
                        if (idx > 11) g.drawImage(SlotHolder.slotI, ax+676, ay+97);
                        if (idx > 12) g.drawImage(SlotHolder.slotI, ax+721, ay+82);
                        if (idx > 13) g.drawImage(SlotHolder.slotI, ax+769, ay+103);
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+843, ay+87);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+883, ay+109);
                    }
                } else if (k == 14) {
                    // firstPhaseDone picks thresholds 8..15 over 0..7, with eight markers each at
                    // the same positions and images.
                    if (LessonScreen.firstPhaseDone) {
                        // slotW at ax+107, ay-11. Later markers drop to ay+70 and below.
                        if (idx > 8) g.drawImage(SlotHolder.slotW, ax+107, ay+106-117);
                        if (idx > 9) g.drawImage(SlotHolder.slotY, ax+225, ay+94-117);
                        if (idx > 10) g.drawImage(SlotHolder.slotY, ax+342, ay+92-117);
                        if (idx > 11) g.drawImage(SlotHolder.slotX, ax+451, ay+128-117);
                        if (idx > 12) g.drawImage(SlotHolder.slotY, ax+560, ay+187-117);
                        if (idx > 13) g.drawImage(SlotHolder.slotL, ax+676, ay+187-117);
                        if (idx > 14) g.drawImage(SlotHolder.slotX, ax+782, ay+188-117);
                        if (idx > 15) g.drawImage(SlotHolder.slotX, ax+891, ay+189-117);
                    } else {
                        if (idx > 0) g.drawImage(SlotHolder.slotW, ax+107, ay+106-117);
                        if (idx > 1) g.drawImage(SlotHolder.slotY, ax+225, ay+94-117);
                        if (idx > 2) g.drawImage(SlotHolder.slotY, ax+342, ay+92-117);
                        if (idx > 3) g.drawImage(SlotHolder.slotX, ax+451, ay+128-117);
                        if (idx > 4) g.drawImage(SlotHolder.slotY, ax+560, ay+187-117);
                        if (idx > 5) g.drawImage(SlotHolder.slotL, ax+676, ay+187-117);
                        if (idx > 6) g.drawImage(SlotHolder.slotX, ax+782, ay+188-117);
                        if (idx > 7) g.drawImage(SlotHolder.slotX, ax+891, ay+189-117);
                    }
                } else if (k == 19) {
                    // firstPhaseDone picks thirteen markers with thresholds 14..26 over fourteen
                    // with thresholds 0..13.
                    if (LessonScreen.firstPhaseDone) {
                        // y folds to ay-1. idx = 15 draws this marker only.
                        if (idx > 14) g.drawImage(SlotHolder.slotF, ax+110, ay+4-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+171, ay+37-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+225, ay+26-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+291, ay+25-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotF, ax+360, ay+0-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+443, ay+37-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+529, ay+30-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+674, ay+37-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+746, ay+37-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotF, ax+823, ay+2-5);
                        if (idx > 24) g.drawImage(SlotHolder.slotI, ax+1015, ay+30-5);
                        if (idx > 25) g.drawImage(SlotHolder.slotI, ax+1110, ay+37-5);
                        if (idx > 26) g.drawImage(SlotHolder.slotF, ax+1186, ay+2-5);
                    } else {
                        // y folds to ay-7 (-5+3-5).
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+108, ay-5+3-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+165, ay+37-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+224, ay+27-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+287, ay+27-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+364, ay-2-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+442, ay+37-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+529, ay+30-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+662, ay-5+3-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+743, ay+37-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+815, ay+27-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+901, ay+26-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotI, ax+1016, ay+32-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotI, ax+1111, ay+37-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+1186, ay+0-5);
                    }
                } else if (k == 23) {
                    // firstPhaseDone picks sixteen markers with thresholds 15..30 over fifteen
                    // with thresholds 0..14.
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 15) g.drawImage(SlotHolder.slotF, ax+84, ay+0-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+135, ay+26-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+199, ay+31-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+261, ay+37-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotX, ax+359, ay+86-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotX, ax+433, ay+84-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotL, ax+504, ay+85-5);
                        // This slotX sits at ay-5, far above the other slotX markers around
                        // ay+80..84.
                        if (idx > 22) g.drawImage(SlotHolder.slotX, ax+574, ay+0-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotF, ax+669, ay-5+3-5);
                        if (idx > 24) g.drawImage(SlotHolder.slotI, ax+731, ay+27-5);
                        if (idx > 25) g.drawImage(SlotHolder.slotI, ax+825, ay+31-5);
                        if (idx > 26) g.drawImage(SlotHolder.slotF, ax+903, ay+37-5);
                        if (idx > 27) g.drawImage(SlotHolder.slotX, ax+1012, ay+85-5);
                        if (idx > 28) g.drawImage(SlotHolder.slotX, ax+1080, ay+89-5);
                        if (idx > 29) g.drawImage(SlotHolder.slotX, ax+1133, ay+86-5);
                        if (idx > 30) g.drawImage(SlotHolder.slotX, ax+1213, ay+88-5);
                    } else {
                        // Base list. The first marker is at ax+103, ay+21.
                        if (idx > 0) g.drawImage(SlotHolder.slotI, ax+103, ay+26-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotI, ax+187, ay+36-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+250, ay-1-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotX, ax+359, ay+88-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotX, ax+433, ay+87-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotL, ax+505, ay+81-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotX, ax+574, ay+85-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+669, ay-5+3-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+731, ay+27-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+825, ay+31-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotI, ax+903, ay+37-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotX, ax+1012, ay+85-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotL, ax+1080, ay+89-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotY, ax+1133, ay+86-5);
                        if (idx > 14) g.drawImage(SlotHolder.slotL, ax+1213, ay+88-5);
                    }
                }
                break;

            case 19:
                // firstPhaseDone picks fourteen slotI markers with thresholds 14..27 over a
                // fourteen-marker mixed slotF and slotI list with thresholds 0..13.
                if (k == 7) {
                    if (LessonScreen.firstPhaseDone) {
                        if (idx > 14) g.drawImage(SlotHolder.slotI, ax+103, ay+110-5);
                        if (idx > 15) g.drawImage(SlotHolder.slotI, ax+160, ay+107-5);
                        if (idx > 16) g.drawImage(SlotHolder.slotI, ax+219, ay+101-5);
                        if (idx > 17) g.drawImage(SlotHolder.slotI, ax+279, ay+95-5);
                        if (idx > 18) g.drawImage(SlotHolder.slotI, ax+367, ay+86-5);
                        if (idx > 19) g.drawImage(SlotHolder.slotI, ax+443, ay+100-5);
                        if (idx > 20) g.drawImage(SlotHolder.slotI, ax+541, ay+89-5);
                        if (idx > 21) g.drawImage(SlotHolder.slotI, ax+663, ay+92-5);
                        if (idx > 22) g.drawImage(SlotHolder.slotI, ax+734, ay+96-5);
                        if (idx > 23) g.drawImage(SlotHolder.slotI, ax+813, ay+101-5);
                        if (idx > 24) g.drawImage(SlotHolder.slotI, ax+897, ay+108-5);
                        if (idx > 25) g.drawImage(SlotHolder.slotI, ax+1011, ay+112-5);
                        if (idx > 26) g.drawImage(SlotHolder.slotI, ax+1094, ay+101-5);
                        if (idx > 27) g.drawImage(SlotHolder.slotI, ax+1171, ay+113-5);
                    } else {
                        // Base list. The first marker is at ax+109, ay-7.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+109, ay-5+3-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+172, ay+0-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotI, ax+238, ay+38-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotI, ax+292, ay+32-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotI, ax+367, ay+27-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotI, ax+445, ay+38-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotI, ax+530, ay+28-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotI, ax+660, ay+28-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotI, ax+735, ay+32-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotI, ax+816, ay+39-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+888, ay+0-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1003, ay-5+3-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotI, ax+1111, ay+39-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+1183, ay+6-5);
                    }
                } else if (k == 15) {
                    // firstPhaseDone false gives 0..13. firstPhaseDone without fingerHintShown
                    // gives 14..28. With fingerHintShown, bassNoteDone false gives 29..44 and
                    // bassNoteDone true gives 45..62.
                    if (LessonScreen.firstPhaseDone) {
                        if (LessonScreen.fingerHintShown) {
                            if (LessonScreen.bassNoteDone) {
                                // Draw order follows the thresholds, not x. The two slotR markers
                                // at ax+1208 and ax+1293 come first, then the list restarts at
                                // ax+102. Where images overlap, a later call paints over an
                                // earlier one. The thresholds and positions from 45 to 62 match
                                // the mode 15, k == 29 lists.
                                if (idx > 45) g.drawImage(SlotHolder.slotR, ax+1208, ay+140-5);
                                if (idx > 46) g.drawImage(SlotHolder.slotR, ax+1293, ay+140-5);
                                if (idx > 47) g.drawImage(SlotHolder.slotF, ax+102, ay+24-5);
                                if (idx > 48) g.drawImage(SlotHolder.slotF, ax+231, ay+34-5);
                                if (idx > 49) g.drawImage(SlotHolder.slotF, ax+306, ay+26-5);
                                if (idx > 50) g.drawImage(SlotHolder.slotF, ax+404, ay+18-5);
                                if (idx > 51) g.drawImage(SlotHolder.slotQ, ax+467, ay+139-5);
                                if (idx > 52) g.drawImage(SlotHolder.slotF, ax+539, ay+32-5);
                                if (idx > 53) g.drawImage(SlotHolder.slotQ, ax+599, ay+139-5);
                                if (idx > 54) g.drawImage(SlotHolder.slotF, ax+699, ay+37-5);
                                if (idx > 55) g.drawImage(SlotHolder.slotR, ax+766, ay+141-5);
                                if (idx > 56) g.drawImage(SlotHolder.slotF, ax+849, ay+37-5);
                                if (idx > 57) g.drawImage(SlotHolder.slotR, ax+911, ay+142-5);
                                if (idx > 58) g.drawImage(SlotHolder.slotH, ax+1020, ay+90-5);
                                if (idx > 59) g.drawImage(SlotHolder.slotQ, ax+1097, ay+139-5);
                                if (idx > 60) g.drawImage(SlotHolder.slotQ, ax+1168, ay+140-5);
                                if (idx > 61) g.drawImage(SlotHolder.slotQ, ax+1217, ay+136-5);
                                if (idx > 62) g.drawImage(SlotHolder.slotF, ax+1299, ay+46-5);
                            } else {
                                // Sixteen markers with thresholds 29..44. They start at ax+841 and
                                // wrap back to ax+104 at threshold 36. The positions match mode
                                // 16's k == 29 lists at the same thresholds.
                                if (idx > 29) g.drawImage(SlotHolder.slotP, ax+841, ay+22-5);
                                if (idx > 30) g.drawImage(SlotHolder.slotI, ax+951, ay+142-5);
                                if (idx > 31) g.drawImage(SlotHolder.slotP, ax+1031, ay+24-5);
                                if (idx > 32) g.drawImage(SlotHolder.slotI, ax+1156, ay+142-5);
                                if (idx > 33) g.drawImage(SlotHolder.slotI, ax+1216, ay+147-5);
                                if (idx > 34) g.drawImage(SlotHolder.slotU, ax+1240, ay+33-5);
                                if (idx > 35) g.drawImage(SlotHolder.slotU, ax+1333, ay+34-5);
                                if (idx > 36) g.drawImage(SlotHolder.slotP, ax+104, ay+14-5);
                                if (idx > 37) g.drawImage(SlotHolder.slotI, ax+193, ay+150-5);
                                if (idx > 38) g.drawImage(SlotHolder.slotI, ax+277, ay+146-5);
                                if (idx > 39) g.drawImage(SlotHolder.slotI, ax+397, ay+139-5);
                                if (idx > 40) g.drawImage(SlotHolder.slotP, ax+462, ay+21-5);
                                if (idx > 41) g.drawImage(SlotHolder.slotI, ax+544, ay+150-5);
                                if (idx > 42) g.drawImage(SlotHolder.slotP, ax+621, ay+21-5);
                                if (idx > 43) g.drawImage(SlotHolder.slotI, ax+765, ay+157-5);
                                if (idx > 44) g.drawImage(SlotHolder.slotO, ax+844, ay+19-5);
                            }
                        } else {
                            // The positions match the base list of mode 18, k == 23, with
                            // thresholds raised by 14, except that one marker here uses
                            // slotSmallN.
                            if (idx > 14) g.drawImage(SlotHolder.slotI, ax+103, ay+26-5);
                            if (idx > 15) g.drawImage(SlotHolder.slotI, ax+187, ay+36-5);
                            if (idx > 16) g.drawImage(SlotHolder.slotF, ax+250, ay-1-5);
                            if (idx > 17) g.drawImage(SlotHolder.slotX, ax+359, ay+88-5);
                            if (idx > 18) g.drawImage(SlotHolder.slotX, ax+433, ay+87-5);
                            if (idx > 19) g.drawImage(SlotHolder.slotL, ax+505, ay+81-5);
                            if (idx > 20) g.drawImage(SlotHolder.slotX, ax+574, ay+85-5);
                            if (idx > 21) g.drawImage(SlotHolder.slotF, ax+669, ay-5+3-5);
                            // slotSmallN appears only here, at ax+731, ay+22, where the matching
                            // list draws slotI.
                            if (idx > 22) g.drawImage(SlotHolder.slotSmallN, ax+731, ay+27-5);
                            if (idx > 23) g.drawImage(SlotHolder.slotI, ax+825, ay+31-5);
                            if (idx > 24) g.drawImage(SlotHolder.slotI, ax+903, ay+37-5);
                            if (idx > 25) g.drawImage(SlotHolder.slotX, ax+1012, ay+85-5);
                            if (idx > 26) g.drawImage(SlotHolder.slotL, ax+1080, ay+89-5);
                            if (idx > 27) g.drawImage(SlotHolder.slotY, ax+1133, ay+86-5);
                            if (idx > 28) g.drawImage(SlotHolder.slotL, ax+1213, ay+88-5);
                        }
                    } else {
                        // Base list, fourteen slotF markers. The first is at ax+130, ay+39.
                        if (idx > 0) g.drawImage(SlotHolder.slotF, ax+130, ay+44-5);
                        if (idx > 1) g.drawImage(SlotHolder.slotF, ax+191, ay+43-5);
                        if (idx > 2) g.drawImage(SlotHolder.slotF, ax+265, ay+50-5);
                        if (idx > 3) g.drawImage(SlotHolder.slotF, ax+338, ay+43-5);
                        if (idx > 4) g.drawImage(SlotHolder.slotF, ax+427, ay+55-5);
                        if (idx > 5) g.drawImage(SlotHolder.slotF, ax+516, ay+56-5);
                        if (idx > 6) g.drawImage(SlotHolder.slotF, ax+609, ay+54-5);
                        if (idx > 7) g.drawImage(SlotHolder.slotF, ax+760, ay+55-5);
                        if (idx > 8) g.drawImage(SlotHolder.slotF, ax+855, ay+55-5);
                        if (idx > 9) g.drawImage(SlotHolder.slotF, ax+955, ay+18-5);
                        if (idx > 10) g.drawImage(SlotHolder.slotF, ax+1038, ay+56-5);
                        if (idx > 11) g.drawImage(SlotHolder.slotF, ax+1166, ay+24-5);
                        if (idx > 12) g.drawImage(SlotHolder.slotF, ax+1277, ay+23-5);
                        if (idx > 13) g.drawImage(SlotHolder.slotF, ax+1363, ay+24-5);
                    }
                }
                break;

            // Mode values with no case here, such as 4, 5, 12 and 13, draw nothing.
            default:
                break;
        }
    }

}
