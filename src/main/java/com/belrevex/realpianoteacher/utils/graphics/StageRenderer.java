package com.belrevex.realpianoteacher.utils.graphics;

import app.piano.core.Graphics;

/**
 * Note markers over the song sheets of LessonScene2 (lessons 1 to 3) and IntervalLessonScreen
 * (lessons 6 to 10). These are the touch sheets that SpriteFrameDrawer already lays out; the pass
 * of each sheet is read from the flags of these two screens.
 */
public class StageRenderer {

    /**
     * Draws the markers of lesson {@code lesson} at step {@code step}: in the set of the sheet's
     * current pass, each marker whose threshold {@code count} exceeds, offset by (x, y). Other
     * lessons and steps draw nothing.
     */
    public static void drawStage(int lesson, int step, Graphics g, int count, int x, int y) {
        SpriteFrameDrawer.drawSpriteFrames(lesson, step, g, count, x, y, true);
    }
}
