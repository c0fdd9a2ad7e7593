package com.belrevex.realpianoteacher;

/**
 * Lesson screen state shared between classes. altLayout is cleared by the lesson downloaders when
 * a lesson's files have been fetched.
 */
public class LessonStateX {
    public static boolean altLayout;
    /** The step timer and scroll offset of the MIDI lesson screens, set back to 0 at each step and lesson start. */
    public static float stepTimer;
    public static float offset;
}
