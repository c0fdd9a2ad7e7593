/*
 * Draws a run of images at fixed pixel positions on a Graphics surface, one image per position
 * whose threshold is below the count i, with every position shifted by a caller-supplied offset. A
 * single static method holds all positions as literal coordinates in nested switch statements
 * keyed first on songId and then on countIndex. Within most cases, boolean static flags read from
 * PracticeScreen or GameScene pick which range of positions is active. The method keeps no state
 * and writes none; it reads those flags and the SlotHolder images at the moment of the call, so
 * the flags must already match the screen being drawn. Every call also writes i to the debug log.
 */
package com.belrevex.realpianoteacher.utils.graphics;

import android.util.Log;

import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.lesson.GameScene;
import com.belrevex.realpianoteacher.lesson.PracticeScreen;

import app.piano.core.Graphics;

/**
 * Has no fields and needs no instance; callers use the static drawHints. Every coordinate is a
 * literal here, so moving a marker means editing its literal. Any songId or countIndex pair
 * without a case falls through both switches and nothing is drawn, so a new layout needs its own
 * case here.
 */
public class NoteHintDrawer {
    // Draws a marker over every note position whose index is below i, for the current song, page and layout state.
    public static void drawHints(int songId, int countIndex, Graphics g, int i, int offsetX, int offsetY) {
        // Logs i under the tag "now" on every call, before any branching, so the log shows i even
        // for songId or countIndex values that draw nothing. The empty-string concatenation turns
        // the int into the String that Log.d takes.
        Log.d("now", "" + i);
        // Cases 1, 2, 3, 6, 7, 8, 9 and 10 exist; any other songId, including 0, 4, 5 or a
        // negative value, matches nothing and the method returns without drawing. Each song case
        // ends with its own break, so no song falls through into the next.
        switch(songId) {
            case 1: {
                // Only countIndex 34 and 43 are handled for this song; any other value skips to
                // the break below and draws nothing. The same countIndex number can appear under
                // different songs with unrelated positions, for example 12 under songs 3 and 6, so
                // only the pair of songId and countIndex selects a layout.
                switch(countIndex) {
                    // Three layouts chosen by two flags. When firstPromptDone is false, thresholds
                    // run 0 to 9. When it is true, secondPromptDone picks thresholds 10 to 19 (false) or
                    // 20 to 29 (true). Only one branch runs per call.
                    case 34: {
                        // Each test i > k draws marker k, so a call draws markers 0 through i - 1
                        // of this range. i = 0 or any negative value draws nothing, i = 3 draws
                        // the three leftmost at x 95, 245 and 392, and any i of 10 or more draws
                        // all ten, because the method never clamps i.
                        if(!PracticeScreen.firstPromptDone) {
                            // Each x is written as a base minus a small nudge and each y as a base
                            // minus 117 minus 5, both plus the caller's offset, so this image
                            // lands at (95 + offsetX, 32 + offsetY). Changing offsetX or offsetY
                            // moves every marker of the layout together, while editing one literal
                            // moves only that marker.
                            if (i > 0) g.drawImage(SlotHolder.slotF,97 - 2 + offsetX,154 - 117 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF,247 - 2 + offsetX,149 - 117 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF,394 - 2 + offsetX,141 - 117 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF,519 - 1 + offsetX,135 - 117 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF,656 - 1 + offsetX,128 - 117 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF,791 - 2 + offsetX,152 - 117 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF,929 - 2 + offsetX,148 - 117 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF,1071 - 2 + offsetX,138 - 117 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotF,1221 - 2 + offsetX,133 - 117 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF,1387 - 2 + offsetX,127 - 117 - 5 + offsetY);
                        }
                        else {
                            // Thresholds in this range start at 10, not 0, so for any i of 10 or
                            // less this branch draws nothing. i = 13 draws three markers, at x 93,
                            // 245 and 392 plus offsetX. The ranges never mix within one call, so
                            // markers of the first range disappear as soon as firstPromptDone
                            // turns true.
                            if(!PracticeScreen.secondPromptDone) {
                                if (i > 10) g.drawImage(SlotHolder.slotF,95 - 2 + offsetX,126 - 117 - 5 + offsetY);
                                if (i > 11) g.drawImage(SlotHolder.slotF,247 - 2 + offsetX,133 - 117 - 5 + offsetY);
                                if (i > 12) g.drawImage(SlotHolder.slotF,394 - 2 + offsetX,141 - 117 - 5 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotF,520 - 2 + offsetX,149 - 117 - 5 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotF,656 - 2 + offsetX,152 - 117 - 5 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotF,817 - 2 + offsetX,127 - 117 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotF,955 - 2 + offsetX,134 - 117 - 5 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotF,1095 - 2 + offsetX,138 - 117 - 5 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotF,1233 - 2 + offsetX,149 - 117 - 5 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotF,1366 - 2 + offsetX,152 - 117 - 5 + offsetY);
                            }
                            else {
                                // The same scheme is shifted by 20 here. i = 21 draws only the
                                // marker at (93 + offsetX, 31 + offsetY), and any i of 30 or more
                                // draws all ten.
                                if (i > 20) g.drawImage(SlotHolder.slotF,95 - 2 + offsetX,153 - 117 - 5 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotF,247 - 2 + offsetX,148 - 117 - 5 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotF,393 - 2 + offsetX,141 - 117 - 5 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotF,520 - 2 + offsetX,132 - 117 - 5 + offsetY);
                                if (i > 24) g.drawImage(SlotHolder.slotF,655 - 2 + offsetX,127 - 117 - 5 + offsetY);
                                if (i > 25) g.drawImage(SlotHolder.slotF,816 - 2 + offsetX,127 - 117 - 5 + offsetY);
                                if (i > 26) g.drawImage(SlotHolder.slotF,954 - 2 + offsetX,133 - 117 - 5 + offsetY);
                                if (i > 27) g.drawImage(SlotHolder.slotF,1095 - 2 + offsetX,138 - 117 - 5 + offsetY);
                                if (i > 28) g.drawImage(SlotHolder.slotF,1232 - 2 + offsetX,149 - 117 - 5 + offsetY);
                                if (i > 29) g.drawImage(SlotHolder.slotF,1364 - 2 + offsetX,152 - 117 - 5 + offsetY);
                            }
                        }
                        // Without this break, control would fall into case 43 and draw its markers
                        // on top of these as well.
                        break;
                    }
                    // Fifteen positions per range here, against ten per range in case 34. Both
                    // ranges put the first marker near x 91 and the last near x 1389 plus offsetX.
                    case 43: {
                        // The static flag is read once into a local, and both the if and the else
                        // below test only this local within the call.
                        boolean overlayStyle = PracticeScreen.odeToJoyPromptDone;
                        // False selects the fifteen positions under thresholds 0 to 14; true
                        // selects the fifteen under 15 to 29. With the flag true, i = 16 draws one
                        // marker at (91 + offsetX, 21 + offsetY). With the flag false, the same i
                        // draws all fifteen of the first range.
                        if(!overlayStyle) {
                            if (i > 0) g.drawImage(SlotHolder.slotF, 94 - 2 + offsetX, 142 - 117 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF, 181 - 2 + offsetX, 141 - 117 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF, 268 - 2 + offsetX, 133 - 117 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF, 364 - 2 + offsetX, 127 - 117 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF, 453 - 2 + offsetX, 127 - 117 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF, 535 - 2 + offsetX, 135 - 117 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF, 623 - 2 + offsetX, 140 - 117 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF, 711 - 2 + offsetX, 150 - 117 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotF, 825 - 2 + offsetX, 153 - 117 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF, 911 - 2 + offsetX, 153 - 117 - 5 + offsetY);
                            if (i > 10) g.drawImage(SlotHolder.slotF, 1001 - 2 + offsetX, 150 - 117 - 5 + offsetY);
                            if (i > 11) g.drawImage(SlotHolder.slotF, 1108 - 2 + offsetX, 142 - 117 - 5 + offsetY);
                            if (i > 12) g.drawImage(SlotHolder.slotF, 1212 - 2 + offsetX, 141 - 117 - 5 + offsetY);
                            if (i > 13) g.drawImage(SlotHolder.slotF, 1301 - 2 + offsetX, 151 - 117 - 5 + offsetY);
                            if (i > 14) g.drawImage(SlotHolder.slotF, 1391 - 2 + offsetX, 151 - 117 - 5 + offsetY);
                        }
                        else {
                            // This test repeats the condition already settled by reaching the
                            // else, so the block runs every time the flag is true.
                            if (overlayStyle) {
                                if (i > 15) g.drawImage(SlotHolder.slotF, 93 - 2 + offsetX, 143 - 117 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotF, 183 - 2 + offsetX, 140 - 117 - 5 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotF, 270 - 2 + offsetX, 134 - 117 - 5 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotF, 364 - 2 + offsetX, 127 - 117 - 5 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotF, 453 - 2 + offsetX, 125 - 117 - 5 + offsetY);
                                if (i > 20) g.drawImage(SlotHolder.slotF, 536 - 2 + offsetX, 135 - 117 - 5 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotF, 621 - 2 + offsetX, 139 - 117 - 5 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotF, 709 - 2 + offsetX, 149 - 117 - 5 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotF, 822 - 2 + offsetX, 153 - 117 - 5 + offsetY);
                                if (i > 24) g.drawImage(SlotHolder.slotF, 906 - 2 + offsetX, 153 - 117 - 5 + offsetY);
                                if (i > 25) g.drawImage(SlotHolder.slotF, 999 - 2 + offsetX, 150 - 117 - 5 + offsetY);
                                if (i > 26) g.drawImage(SlotHolder.slotF, 1104 - 2 + offsetX, 139 - 117 - 5 + offsetY);
                                if (i > 27) g.drawImage(SlotHolder.slotF, 1204 - 2 + offsetX, 150 - 117 - 5 + offsetY);
                                if (i > 28) g.drawImage(SlotHolder.slotF, 1295 - 2 + offsetX, 152 - 117 - 5 + offsetY);
                                if (i > 29) g.drawImage(SlotHolder.slotF, 1384 - 2 + offsetX, 152 - 117 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                }
                // Without this break, control would enter case 2 and run its inner switch on the
                // same countIndex. A countIndex of 13 or 18 would then also draw song 2's markers.
                break;
            }
            case 2: {
                // Song 2 handles countIndex 13 and 18 only; other values draw nothing.
                switch(countIndex) {
                    case 13: {
                        // When leftFirstPromptDone is false, thresholds run 0 to 9; when it is true, the
                        // leftSecondPromptDone flag picks the next range.
                        if(!PracticeScreen.leftFirstPromptDone) {
                            // Unlike song 1, this layout mixes images. slotI positions use x with
                            // no nudge and y of base - 117 + a small addend, here 135 - 117 + 3 =
                            // 21. slotF positions keep song 1's - 2 and - 117 - 5 form. Which
                            // image a marker uses is fixed per position, not per range.
                            if (i > 0) g.drawImage(SlotHolder.slotI,115 + offsetX,135 - 117 + 3 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotI,253 + offsetX,142 - 117 + 3 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotI,402 + offsetX,148 - 117 + 4 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotI,528 + offsetX,157 - 117 + 3 + offsetY);
                            // This y works out to 120 - 117 - 5 = -2, so the image is placed two
                            // pixels above offsetY. Negative results are passed to drawImage as
                            // they are.
                            if (i > 4) g.drawImage(SlotHolder.slotF,656 - 2 + offsetX,120 - 117 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotI,798 + offsetX,135 - 117 + 2 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotI,954 + offsetX,143 - 117 + 2 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotI,1098 + offsetX,149 - 117 + 2 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotI,1226 + offsetX,156 - 117 + 1 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF,1372 - 2 + offsetX,120 - 117 - 5 + offsetY);
                        }
                        else {
                            // leftSecondPromptDone false uses thresholds 10 to 19; true uses 20 to 29.
                            if(!PracticeScreen.leftSecondPromptDone) {
                                // Threshold 10 opens this range: i = 11 draws only the slotF at
                                // (112 + offsetX, -4 + offsetY), since 118 - 117 - 5 = -4.
                                if (i > 10) g.drawImage(SlotHolder.slotF,114 - 2 + offsetX,118 - 117 - 5 + offsetY);
                                if (i > 11) g.drawImage(SlotHolder.slotI,251 + offsetX,153 - 117 + 2 + offsetY);
                                if (i > 12) g.drawImage(SlotHolder.slotI,401 + offsetX,147 - 117 + 2 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotI,527 + offsetX,141 - 117 + 2 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotI,657 + offsetX,135 - 117 + 2 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotF,795 - 2 + offsetX,118 - 117 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotI,952 + offsetX,153 - 117 + 2 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotI,1099 + offsetX,145 - 117 + 2 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotI,1246 + offsetX,141 - 117 + 2 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotI,1384 + offsetX,133 - 117 + 3 + offsetY);
                            }
                            else {
                                if (i > 20) g.drawImage(SlotHolder.slotI,113 + offsetX,136 - 117 + 2 + offsetY);
                                // The + 1 after offsetX moves only this marker one pixel right, to
                                // 252 + offsetX. It belongs to this position's literal, not to the
                                // shared offset.
                                if (i > 21) g.drawImage(SlotHolder.slotI,251 + offsetX + 1,140 - 117 + 2 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotI,401 + offsetX,147 - 117 + 2 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotI,528 + offsetX,156 - 117 + 2 + offsetY);
                                // Two slotF markers follow at thresholds 24 and 25. Both sit at y
                                // 117 - 117 - 5 = -5 relative to offsetY, at x 655 and 802.
                                if (i > 24) g.drawImage(SlotHolder.slotF,657 - 2 + offsetX,117 - 117 - 5 + offsetY);
                                if (i > 25) g.drawImage(SlotHolder.slotF,804 - 2 + offsetX,117 - 117 - 5 + offsetY);
                                if (i > 26) g.drawImage(SlotHolder.slotI,954 + offsetX,154 - 117 + 2 + offsetY);
                                if (i > 27) g.drawImage(SlotHolder.slotI,1099 + offsetX,148 - 117 + 2 + offsetY);
                                if (i > 28) g.drawImage(SlotHolder.slotI,1228 + offsetX,141 - 117 + 2 + offsetY);
                                if (i > 29) g.drawImage(SlotHolder.slotI,1380 + offsetX,135 - 117 + 2 + offsetY);
                            }
                        }
                        break;
                    }
                    // Two ranges of twelve, each ending in a slotH image, and the only case in
                    // this song that uses slotJ.
                    case 18: {
                        // auraLeePromptDone false gives twelve markers at thresholds 0 to 11; true
                        // gives twelve more at 12 to 23. So i = 12 draws all of the first range or
                        // none of the second, depending on the flag.
                        boolean overlayAlpha = PracticeScreen.auraLeePromptDone;
                        if(!overlayAlpha) {
                            if (i > 0) g.drawImage(SlotHolder.slotF,119 - 1 + offsetX,131 - 117 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotI,232 + offsetX,153 - 117 + 2 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotI,347 + 1 + offsetX,159 - 117 + 2 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotI,470 + offsetX,153 - 117 + 2 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotI,644 + 1 + offsetX,144 - 117 + 2 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotI,758 + 1 + offsetX,163 - 117 + 2 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotI,907 + offsetX,145 - 117 + 2 + offsetY);
                            // The images here take different y addends: slotJ + 1, slotI + 1 to +
                            // 3, and slotH none. This one lands at 151 - 117 + 1 = 35.
                            if (i > 7) g.drawImage(SlotHolder.slotJ,1064 + offsetX,151 - 117 + 1 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotI,1187 + 3 + offsetX,160 - 117 + 2 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotI,1332 + offsetX,169 - 117 + 2 + offsetY);
                            if (i > 10) g.drawImage(SlotHolder.slotI,1461 + offsetX,159 - 117 + 3 + offsetY);
                            // slotH sits at y 151 - 117 = 34 with no further adjustment. Its x of
                            // 1622 is the largest x literal in the method.
                            if (i > 11) g.drawImage(SlotHolder.slotH,1622 + offsetX,151 - 117 + offsetY);
                        }
                        else {
                            if (overlayAlpha) {
                                if (i > 12) g.drawImage(SlotHolder.slotF,100 - 2 + offsetX,122 - 117 - 5 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotI,215 + offsetX,142 - 117 + 2 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotI,310 + offsetX,150 - 117 + 2 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotI,408 + offsetX,143 - 117 + 2 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotI,532 + offsetX,136 - 117 + 2 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotI,646 - 2 + offsetX,156 - 117 + 1 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotI,743 - 1 + offsetX,134 - 117 + 2 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotI,878 + 1 + offsetX,142 - 117 + 2 + offsetY);
                                if (i > 20) g.drawImage(SlotHolder.slotI,997 + offsetX,149 - 117 + 2 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotI,1109 + offsetX,158 - 117 + 1 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotI,1207 + offsetX,150 - 117 + 2 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotH,1332 + offsetX,142 - 117 + offsetY);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Song 3 handles countIndex 12 and 17; countIndex 12 here shares nothing with
            // countIndex 12 under song 6.
            case 3: {
                switch(countIndex) {
                    // Song 3 uses a different y formula from songs 1 and 2: base - 5 - 5 for slotF
                    // and base - 5 + 2 for slotI, with no - 117 term. Here the first marker lands
                    // at (128 + offsetX, 33 + offsetY).
                    case 12: {
                        boolean titleText = PracticeScreen.grandStaffPromptDone;
                        // Fourteen markers at thresholds 0 to 13 when grandStaffPromptDone is
                        // false; fourteen at 14 to 27 when it is true.
                        if(!titleText) {
                            if (i > 0) g.drawImage(SlotHolder.slotF,130 - 2 + offsetX,43 - 5 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF,212 - 2 + offsetX,34 - 5 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF,297 - 2 + offsetX,28 - 5 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF,385 - 2 + offsetX,19 - 5 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF,506 - 2 + offsetX,11 - 5 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF,609 - 2 + offsetX,10 - 5 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF,711 - 2 + offsetX,11 - 5 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF,852 - 2 + offsetX,11 - 5 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotF,937 - 2 + offsetX,20 - 5 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF,1030 - 2 + offsetX,26 - 5 - 5 + offsetY);
                            if (i > 10) g.drawImage(SlotHolder.slotF,1128 - 2 + offsetX,32 - 5 - 5 + offsetY);
                            if (i > 11) g.drawImage(SlotHolder.slotF,1243 - 2 + offsetX,43 - 5 - 5 + offsetY);
                            if (i > 12) g.drawImage(SlotHolder.slotF,1331 - 2 + offsetX,43 - 5 - 5 + offsetY);
                            if (i > 13) g.drawImage(SlotHolder.slotF,1408 - 2 + offsetX,41 - 5 - 5 + offsetY);
                        }
                        else {
                            if (titleText) {
                                // The second range opens with a slotF at (137 + offsetX, 101 +
                                // offsetY). From threshold 15 it switches to slotI, for example y
                                // 150 - 5 + 2 = 147. The last three markers return to slotF at y
                                // 106. Its y values are all larger than the first range's, which
                                // stay between 0 and 33.
                                if (i > 14) g.drawImage(SlotHolder.slotF,139 - 2 + offsetX,111 - 5 - 5 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotI,215 + offsetX,150 - 5 + 2 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotI,300 + offsetX,144 - 5 + 2 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotI,385 + 1 + offsetX,137 - 5 + 2 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotI,513 + offsetX,133 - 5 + 2 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotI,614 + 1 + offsetX,132 - 5 + 2 + offsetY);
                                if (i > 20) g.drawImage(SlotHolder.slotI,717 + offsetX,132 - 5 + 2 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotI,856 + offsetX,130 - 5 + 3 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotI,958 + offsetX,139 - 5 + 2 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotI,1036 + 3 + offsetX,145 - 5 + 2 + offsetY);
                                if (i > 24) g.drawImage(SlotHolder.slotI,1129 + offsetX,152 - 5 + 2 + offsetY);
                                if (i > 25) g.drawImage(SlotHolder.slotF,1240 - 2 + offsetX,116 - 5 - 5 + offsetY);
                                if (i > 26) g.drawImage(SlotHolder.slotF,1329 - 2 + offsetX,116 - 5 - 5 + offsetY);
                                // 1401 + 3 gives x 1404. This marker shares y 106 with the two
                                // before it.
                                if (i > 27) g.drawImage(SlotHolder.slotF,1401 + 3 + offsetX,116 - 5 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                    // countIndex 17 is the second layout of song 3.
                    case 17: {
                        // Ten markers at thresholds 0 to 9 when mexicanPromptDone is false, and
                        // nine at 10 to 18 when it is true, so the two ranges differ in length.
                        // Any i of 19 or more draws all nine of the second range.
                        boolean bodyText = PracticeScreen.mexicanPromptDone;
                        if(!bodyText) {
                            // Positions here add small addends straight to the base, with no - 117
                            // or - 5 term. This slotJ lands at (145 + offsetX, 124 + offsetY).
                            if (i > 0) g.drawImage(SlotHolder.slotJ,141 + 4 + offsetX,123 + 1 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotI,274 + 1 + offsetX,134 + 3 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotJ,511 + offsetX,122 + 1 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotI,626 + 1 + offsetX,134 + 3 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotI,856 + offsetX,139 + 3 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotI,952 + offsetX,134 + 3 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotI,1043 + 1 + offsetX,128 + 3 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotI,1131 + offsetX,140 + 3 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotJ,1224 - 1 + offsetX,132 + 3 + offsetY);
                            // The range ends with a slotF at (1325 + offsetX, 100 + offsetY),
                            // below the slotI and slotJ markers before it.
                            if (i > 9) g.drawImage(SlotHolder.slotF,1327 - 2 + offsetX,105 - 5 + offsetY);
                        }
                        else{
                            if (bodyText) {
                                // -4 + offsetY puts slotN four pixels above offsetY. This range
                                // uses plain literals with no nudge arithmetic, so each number is
                                // the final position before the offset is added.
                                if (i > 10) g.drawImage(SlotHolder.slotN,142 + offsetX,-4 + offsetY);
                                if (i > 11) g.drawImage(SlotHolder.slotF,275 + offsetX,17 + offsetY);
                                if (i > 12) g.drawImage(SlotHolder.slotN,502 + offsetX,-4 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotF,616 + offsetX,16 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotF,852 + offsetX,25 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotF,950 + offsetX,18 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotF,1037 + offsetX,10 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotF,1124 + offsetX,26 + offsetY);
                                // slotH at (1266 + offsetX, 80 + offsetY) closes the range and is
                                // drawn only when i exceeds 18.
                                if (i > 18) g.drawImage(SlotHolder.slotH,1266 + offsetX,80 + offsetY);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Song 6 handles countIndex 12 and 17.
            case 6: {
                switch(countIndex) {
                    // The only case in the method with a single range. No flag is read, so the
                    // eleven markers at thresholds 0 to 10 are drawn the same way whatever the
                    // PracticeScreen or GameScene state.
                    case 12: {
                        if (i > 0) g.drawImage(SlotHolder.slotF,103 + offsetX,25 - 5 + offsetY);
                        if (i > 1) g.drawImage(SlotHolder.slotF,164 + offsetX,27 - 5 + offsetY);
                        if (i > 2) g.drawImage(SlotHolder.slotF,230 + offsetX,27 - 5 + offsetY);
                        if (i > 3) g.drawImage(SlotHolder.slotF,304 + offsetX,19 - 5 + offsetY);
                        // slotN sits at y 4 - 5 = -1, one pixel above offsetY; the next slotN is
                        // at 14 - 5 = 9.
                        if (i > 4) g.drawImage(SlotHolder.slotN,402 + offsetX,4 - 5 + offsetY);
                        if (i > 5) g.drawImage(SlotHolder.slotN,474 + offsetX,14 - 5 + offsetY);
                        if (i > 6) g.drawImage(SlotHolder.slotF,565 + offsetX,27 - 5 + offsetY);
                        if (i > 7) g.drawImage(SlotHolder.slotF,630 + offsetX,12 - 5 + offsetY);
                        if (i > 8) g.drawImage(SlotHolder.slotF,684 + offsetX,19 - 5 + offsetY);
                        if (i > 9) g.drawImage(SlotHolder.slotF,740 + offsetX,18 - 5 + offsetY);
                        // slotH at (825 + offsetX, 65 + offsetY) is the last marker of this case,
                        // drawn once i exceeds 10.
                        if (i > 10) g.drawImage(SlotHolder.slotH,825 + offsetX,70 - 5 + offsetY);
                        break;
                    }
                    case 17: {
                        // From here on, layout flags come from GameScene instead of
                        // PracticeScreen. hasRewardV false gives twelve slotI markers at
                        // thresholds 0 to 11. True gives thirteen at 12 to 24, the last being a
                        // slotZ image.
                        boolean hasRewardV = GameScene.hasRewardV;
                        if(!hasRewardV) {
                            if (i > 0) g.drawImage(SlotHolder.slotI,118 + offsetX,114 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotI,192 + offsetX,125 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotI,270 + offsetX,120 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotI,344 + offsetX,115 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotI,413 + offsetX,125 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotI,481 + offsetX,120 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotI,564 + offsetX,115 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotI,623 + offsetX,115 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotI,686 + offsetX,125 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotI,750 + offsetX,119 - 5 + offsetY);
                            if (i > 10) g.drawImage(SlotHolder.slotI,838 + offsetX,114 - 5 + offsetY);
                            if (i > 11) g.drawImage(SlotHolder.slotI,926 + offsetX,126 - 5 + offsetY);
                        }
                        else {
                            if (hasRewardV) {
                                // With the flag true, i = 14 draws two markers, at (113, 115) and
                                // (174, 115) plus the offsets.
                                if (i > 12) g.drawImage(SlotHolder.slotI,113 + offsetX,120 - 5 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotI,174 + offsetX,120 - 5 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotI,236 + offsetX,120 - 5 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotI,293 + offsetX,131 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotI,351 + offsetX,120 - 5 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotI,411 + offsetX,120 - 5 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotI,467 + offsetX,120 - 5 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotI,516 + offsetX,131 - 5 + offsetY);
                                if (i > 20) g.drawImage(SlotHolder.slotI,572 + offsetX,116 - 5 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotI,638 + offsetX,120 - 5 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotI,705 + offsetX,124 - 5 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotI,766 + offsetX,131 - 5 + offsetY);
                                // slotZ at (859 + offsetX, 131 + offsetY) closes the range and is
                                // drawn only when i exceeds 24.
                                if (i > 24) g.drawImage(SlotHolder.slotZ,859 + offsetX,136 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Song 7 has a single countIndex case, 8.
            case 7: {
                switch(countIndex) {
                    case 8: {
                        // cheatMode false gives ten markers at thresholds 0 to 9; true gives ten
                        // at 10 to 19. Each range starts with five slotF markers at y 11 to 31. It
                        // ends with five slotY, slotL or slotM markers at y 124 to 134.
                        boolean cheatMode = GameScene.cheatMode;
                        if(!cheatMode) {
                            if (i > 0) g.drawImage(SlotHolder.slotF,146 + offsetX,16 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF,262 + offsetX,25 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF,365 + offsetX,26 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF,470 + offsetX,30 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF,608 + offsetX,31 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotY,792 + offsetX,130 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotL,930 + offsetX,139 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotL,1015 + offsetX,139 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotY,1147 + offsetX,130 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotY,1270 + offsetX,130 - 5 + offsetY);
                        }
                        else {
                            if (cheatMode) {
                                if (i > 10) g.drawImage(SlotHolder.slotF,143 + offsetX,25 - 5 + offsetY);
                                if (i > 11) g.drawImage(SlotHolder.slotF,258 + offsetX,30 - 5 + offsetY);
                                if (i > 12) g.drawImage(SlotHolder.slotF,362 + offsetX,30 - 5 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotF,468 + offsetX,36 - 5 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotF,606 + offsetX,36 - 5 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotM,815 + offsetX,133 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotY,901 + offsetX,129 - 5 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotY,986 + offsetX,130 - 5 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotM,1169 + offsetX,135 - 5 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotM,1293 + offsetX,135 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Song 8 handles countIndex 7 and 11.
            case 8: {
                switch(countIndex) {
                    case 7: {
                        // fourthsStepOneDone false gives thirteen slotF markers at thresholds 0 to
                        // 12. True gives thirteen markers at 13 to 25, all slotI except slotF at
                        // thresholds 19 and 21.
                        boolean fourthsStepOneDone = GameScene.fourthsStepOneDone;
                        if(!fourthsStepOneDone) {
                            if (i > 0) g.drawImage(SlotHolder.slotF, 132 + offsetX, 17 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF, 212 + offsetX, 17 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF, 290 + offsetX, 15 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF, 373 + offsetX, 11 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF, 481 + offsetX, 16 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF, 576 + offsetX, 15 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF, 668 + offsetX, 37 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF, 765 + offsetX, 31 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotF, 844 + offsetX, 39 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF, 936 + offsetX, 30 - 5 + offsetY);
                            if (i > 10) g.drawImage(SlotHolder.slotF, 1027 + offsetX, 24 - 5 + offsetY);
                            if (i > 11) g.drawImage(SlotHolder.slotF, 1201 + offsetX, 18 - 5 + offsetY);
                            if (i > 12) g.drawImage(SlotHolder.slotF, 1311 + offsetX, 17 - 5 + offsetY);
                        }
                        else {
                            if (fourthsStepOneDone) {
                                if (i > 13) g.drawImage(SlotHolder.slotI,123 + offsetX,137 - 5 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotI,208 + offsetX,137 - 5 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotI,291 + offsetX,138 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotI,369 + offsetX,131 - 5 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotI,508 + offsetX,138 - 5 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotI,611 + offsetX,138 - 5 + offsetY);
                                // The y chain 109 - 5 - 5 + 2 gives 101, and x is 711 - 2 = 709.
                                // The next slotF, at threshold 21, lacks the + 2 and sits at y 99.
                                if (i > 19) g.drawImage(SlotHolder.slotF,711 - 2 + offsetX,109 - 5 - 5 + 2 + offsetY);
                                if (i > 20) g.drawImage(SlotHolder.slotI,844 + offsetX,151 - 5 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotF,932 - 1 + offsetX,109 - 5 - 5 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotI,1028 + offsetX,149 - 5 + offsetY);
                                if (i > 23) g.drawImage(SlotHolder.slotI,1125 - 1 + offsetX,144 - 5 + offsetY);
                                if (i > 24) g.drawImage(SlotHolder.slotI,1257 + offsetX,137 - 5 + offsetY);
                                if (i > 25) g.drawImage(SlotHolder.slotI,1362 + offsetX,137 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                    case 11: {
                        // fourthsStepTwoDone false gives nine markers at thresholds 0 to 8; true
                        // gives nine at 9 to 17. Each range ends in a slotH image.
                        boolean fourthsStepTwoDone = GameScene.fourthsStepTwoDone;
                        if(!fourthsStepTwoDone) {
                            if (i > 0) g.drawImage(SlotHolder.slotF,136 - 2 + offsetX,44 - 5 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF,229 - 2 + offsetX,45 - 5 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF,332 - 2 + offsetX,45 - 5 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF,486 - 2 + offsetX,16 - 5 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF,588 - 2 + offsetX,21 - 5 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF,779 - 2 + offsetX,30 - 5 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF,880 - 2 + offsetX,30 - 5 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF,974 - 2 + offsetX,31 - 5 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotH,1235 - 2 + offsetX,83 - 5 - 5 + offsetY);
                        }
                        else {
                            if (fourthsStepTwoDone) {
                                if (i > 9) g.drawImage(SlotHolder.slotF,116 - 2 + offsetX,112 - 5 - 5 + offsetY);
                                if (i > 10) g.drawImage(SlotHolder.slotF,216 - 2 + offsetX,113 - 5 - 5 + offsetY);
                                if (i > 11) g.drawImage(SlotHolder.slotF,320 - 2 + offsetX,113 - 5 - 5 + offsetY);
                                // This first slotI of the range sits at 529 + 2 = 531 and 132 - 5
                                // + 2 = 129.
                                if (i > 12) g.drawImage(SlotHolder.slotI,529 + 2 + offsetX,132 - 5 +2 + offsetY);
                                if (i > 13) g.drawImage(SlotHolder.slotI,653 + offsetX,137 - 5 +2 + offsetY);
                                if (i > 14) g.drawImage(SlotHolder.slotI,865 + offsetX,144 - 5 +2 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotI,982 + offsetX,145 - 5 +2 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotI,1096 + offsetX,143 - 5 +2 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotH,1313 + offsetX,158 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Song 9 has a single countIndex case, 10, with the deepest flag nesting in the
            // method.
            case 9: {
                switch(countIndex) {
                    case 10: {
                        // Four ranges are chosen by three flags read in sequence. autoPlay false
                        // gives thresholds 0 to 10; autoPlay true with adShown false gives 11 to
                        // 24. autoPlay and adShown true with hasRewardC false gives 25 to 35, and
                        // all three true gives 36 to 48. adShown is read only when autoPlay is
                        // true, and hasRewardC only when adShown is also true.
                        boolean autoPlay = GameScene.autoPlay;
                        if(!autoPlay) {
                            if (i > 0) g.drawImage(SlotHolder.slotF, 134 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF, 233 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF, 337 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF, 495 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF, 584 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF, 662 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF, 766 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF, 844 - 2 + offsetX, 14 - 5 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotF, 936 - 2 + offsetX, 44 - 5 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF, 1028 - 2 + offsetX, 35 - 5 - 5 + offsetY);
                            // slotZ at (1261 + offsetX, 68 + offsetY) closes the first range once
                            // i exceeds 10.
                            if (i > 10) g.drawImage(SlotHolder.slotZ, 1261 + offsetX, 73 - 5 + offsetY);
                        }
                        else {
                            if (autoPlay) {
                                boolean adShown = GameScene.adShown;
                                if (!adShown) {
                                    // Fourteen slotF markers; i = 12 draws only the first, at (122
                                    // + offsetX, 9 + offsetY).
                                    if (i > 11) g.drawImage(SlotHolder.slotF, 124 - 2 + offsetX, 19 - 5 - 5 + offsetY);
                                    if (i > 12) g.drawImage(SlotHolder.slotF, 198 - 2 + offsetX, 20 - 5 - 5 + offsetY);
                                    if (i > 13) g.drawImage(SlotHolder.slotF, 278 - 2 + offsetX, 22 - 5 - 5 + offsetY);
                                    if (i > 14) g.drawImage(SlotHolder.slotF, 367 - 2 + offsetX, 20 - 5 - 5 + offsetY);
                                    if (i > 15) g.drawImage(SlotHolder.slotF, 476 - 2 + offsetX, 18 - 5 - 5 + offsetY);
                                    if (i > 16) g.drawImage(SlotHolder.slotF, 543 - 2 + offsetX, 29 - 5 - 5 + offsetY);
                                    if (i > 17) g.drawImage(SlotHolder.slotF, 614 - 2 + offsetX, 30 - 5 - 5 + offsetY);
                                    if (i > 18) g.drawImage(SlotHolder.slotF, 675 - 2 + offsetX, 29 - 5 - 5 + offsetY);
                                    if (i > 19) g.drawImage(SlotHolder.slotF, 765 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                                    if (i > 20) g.drawImage(SlotHolder.slotF, 847 - 2 + offsetX, 35 - 5 - 5 + offsetY);
                                    if (i > 21) g.drawImage(SlotHolder.slotF, 931 - 2 + offsetX, 36 - 5 - 5 + offsetY);
                                    if (i > 22) g.drawImage(SlotHolder.slotF, 1024 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                                    if (i > 23) g.drawImage(SlotHolder.slotF, 1173 - 2 + offsetX, 35 - 5 - 5 + offsetY);
                                    if (i > 24) g.drawImage(SlotHolder.slotF, 1317 - 2 + offsetX, 14 - 5 - 5 + offsetY);
                                } else {
                                    if (adShown) {
                                        boolean hasRewardC = GameScene.hasRewardC;
                                        if (!hasRewardC) {
                                            // These ten positions match those of thresholds 0 to 9
                                            // exactly, with each threshold raised by 25. The same
                                            // spots are marked again in this range. Only the
                                            // closing marker differs: slotH at (1255, 61) here
                                            // against slotZ at (1261, 68) in the first range.
                                            if (i > 25) g.drawImage(SlotHolder.slotF, 134 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                                            if (i > 26) g.drawImage(SlotHolder.slotF, 233 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                                            if (i > 27) g.drawImage(SlotHolder.slotF, 337 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                                            if (i > 28) g.drawImage(SlotHolder.slotF, 495 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                                            if (i > 29) g.drawImage(SlotHolder.slotF, 584 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                                            if (i > 30) g.drawImage(SlotHolder.slotF, 662 - 2 + offsetX, 27 - 5 - 5 + offsetY);
                                            if (i > 31) g.drawImage(SlotHolder.slotF, 766 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                                            if (i > 32) g.drawImage(SlotHolder.slotF, 844 - 2 + offsetX, 14 - 5 - 5 + offsetY);
                                            if (i > 33) g.drawImage(SlotHolder.slotF, 936 - 2 + offsetX, 44 - 5 - 5 + offsetY);
                                            if (i > 34) g.drawImage(SlotHolder.slotF, 1028 - 2 + offsetX, 35 - 5 - 5 + offsetY);
                                            if (i > 35) g.drawImage(SlotHolder.slotH, 1257 - 2 + offsetX, 66 - 5 + offsetY);
                                        } else {
                                            if (hasRewardC) {
                                                // The last and longest range of the song has
                                                // thirteen markers: twelve slotF and a final slotH
                                                // at (1166 + offsetX, 74 + offsetY), which needs i
                                                // above 48.
                                                if (i > 36) g.drawImage(SlotHolder.slotF, 126 - 2 + offsetX, 21 - 5 - 5 + offsetY);
                                                if (i > 37) g.drawImage(SlotHolder.slotF, 199 - 2 + offsetX, 22 - 5 - 5 + offsetY);
                                                if (i > 38) g.drawImage(SlotHolder.slotF, 278 - 2 + offsetX, 23 - 5 - 5 + offsetY);
                                                if (i > 39) g.drawImage(SlotHolder.slotF, 368 - 2 + offsetX, 22 - 5 - 5 + offsetY);
                                                if (i > 40) g.drawImage(SlotHolder.slotF, 477 - 2 + offsetX, 19 - 5 - 5 + offsetY);
                                                if (i > 41) g.drawImage(SlotHolder.slotF, 544 - 2 + offsetX, 30 - 5 - 5 + offsetY);
                                                if (i > 42) g.drawImage(SlotHolder.slotF, 615 - 2 + offsetX, 31 - 5 - 5 + offsetY);
                                                if (i > 43) g.drawImage(SlotHolder.slotF, 676 - 2 + offsetX, 30 - 5 - 5 + offsetY);
                                                if (i > 44) g.drawImage(SlotHolder.slotF, 766 - 2 + offsetX, 15 - 5 - 5 + offsetY);
                                                if (i > 45) g.drawImage(SlotHolder.slotF, 847 - 2 + offsetX, 15 - 5 - 5 + offsetY);
                                                if (i > 46) g.drawImage(SlotHolder.slotF, 932 - 2 + offsetX, 22 - 5 - 5 + offsetY);
                                                if (i > 47) g.drawImage(SlotHolder.slotF, 1025 - 2 + offsetX, 38 - 5 - 5 + offsetY);
                                                if (i > 48) g.drawImage(SlotHolder.slotH, 1166 + offsetX, 79 - 5 + offsetY);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Song 10 has a single countIndex case, 19.
            case 10: {
                switch(countIndex) {
                    case 19: {
                        // bonusPhase false gives fourteen slotF markers at thresholds 0 to 13.
                        // True gives fourteen at 14 to 27, with slotI at thresholds 23 and 26.
                        boolean bonusPhase = GameScene.bonusPhase;
                        if(!bonusPhase) {
                            // This first marker leaves out the - 2 and second - 5 that its
                            // neighbours use, landing at (134 + offsetX, 34 + offsetY). The next
                            // one lands at (225 + offsetX, 28 + offsetY).
                            if (i > 0) g.drawImage(SlotHolder.slotF, 134 + offsetX, 39 - 5 + offsetY);
                            if (i > 1) g.drawImage(SlotHolder.slotF, 227 - 2 + offsetX, 38 - 5 - 5 + offsetY);
                            if (i > 2) g.drawImage(SlotHolder.slotF, 309 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                            if (i > 3) g.drawImage(SlotHolder.slotF, 383 - 2 + offsetX, 41 - 5 - 5 + offsetY);
                            if (i > 4) g.drawImage(SlotHolder.slotF, 490 - 2 + offsetX, 41 - 5 - 5 + offsetY);
                            if (i > 5) g.drawImage(SlotHolder.slotF, 579 - 2 + offsetX, 37 - 5 - 5 + offsetY);
                            if (i > 6) g.drawImage(SlotHolder.slotF, 671 - 2 + offsetX, 29 - 5 - 5 + offsetY);
                            if (i > 7) g.drawImage(SlotHolder.slotF, 744 - 2 + offsetX, 43 - 5 - 5 + offsetY);
                            if (i > 8) g.drawImage(SlotHolder.slotF, 852 - 2 + offsetX, 29 - 5 - 5 + offsetY);
                            if (i > 9) g.drawImage(SlotHolder.slotF, 954 - 2 + offsetX, 22 - 5 - 5 + offsetY);
                            if (i > 10) g.drawImage(SlotHolder.slotF, 1053 - 2 + offsetX, 16 - 5 - 5 + offsetY);
                            if (i > 11) g.drawImage(SlotHolder.slotF, 1188 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                            if (i > 12) g.drawImage(SlotHolder.slotF, 1280 - 2 + offsetX, 23 - 5 - 5 + offsetY);
                            if (i > 13) g.drawImage(SlotHolder.slotF, 1380 - 2 + offsetX, 16 - 5 - 5 + offsetY);
                        }
                        else {
                            if (bonusPhase) {
                                if (i > 14) g.drawImage(SlotHolder.slotF, 134 - 2 + offsetX, 13 - 5 - 5 + offsetY);
                                if (i > 15) g.drawImage(SlotHolder.slotF, 224 - 2 + offsetX, 22 - 5 - 5 + offsetY);
                                if (i > 16) g.drawImage(SlotHolder.slotF, 306 - 2 + offsetX, 28 - 5 - 5 + offsetY);
                                if (i > 17) g.drawImage(SlotHolder.slotF, 381 - 2 + offsetX, 41 - 5 - 5 + offsetY);
                                if (i > 18) g.drawImage(SlotHolder.slotF, 489 - 2 + offsetX, 16 - 5 - 5 + offsetY);
                                if (i > 19) g.drawImage(SlotHolder.slotF, 577 - 2 + offsetX, 21 - 5 - 5 + offsetY);
                                if (i > 20) g.drawImage(SlotHolder.slotF, 669 - 2 + offsetX, 29 - 5 - 5 + offsetY);
                                if (i > 21) g.drawImage(SlotHolder.slotF, 743 - 2 + offsetX, 42 - 5 - 5 + offsetY);
                                if (i > 22) g.drawImage(SlotHolder.slotF, 858 - 2 + offsetX, 42 - 5 - 5 + offsetY);
                                // slotI at (966 + offsetX, 123 + offsetY) sits among slotF markers
                                // whose y values run from 3 to 32.
                                if (i > 23) g.drawImage(SlotHolder.slotI, 966 + offsetX, 125 - 5 + 3 + offsetY);
                                if (i > 24) g.drawImage(SlotHolder.slotF, 1052 - 2 + offsetX, 42 - 5 - 5 + offsetY);
                                if (i > 25) g.drawImage(SlotHolder.slotF, 1187 - 2 + offsetX, 41 - 5 - 5 + offsetY);
                                // This slotI uses 125 - 1 = 124 for y, one pixel above the slotI
                                // at threshold 23.
                                if (i > 26) g.drawImage(SlotHolder.slotI, 1295 + offsetX, 125 - 1 + offsetY);
                                if (i > 27) g.drawImage(SlotHolder.slotF, 1373 - 2 + offsetX, 38 - 5 - 5 + offsetY);
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
