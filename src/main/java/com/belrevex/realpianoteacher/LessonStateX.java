package com.belrevex.realpianoteacher;

/**
 * Lesson screen state shared between classes. altLayout is cleared by the lesson downloaders when
 * a lesson's files have been fetched.
 */
public class LessonStateX {
    public static boolean altLayout;
    /** Reset by the MIDI lesson screens at each step change, and the scroll offset when a lesson starts. */
    public static float stepTimer;
    public static float scrollOffset;
}
