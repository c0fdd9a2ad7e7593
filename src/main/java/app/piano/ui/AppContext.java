package app.piano.ui;

/**
 * The touch world's shared state (owned by the touch part). Only the member that the recording
 * service reads is declared here: the title of the piece being played, used in recording names.
 */
public class AppContext {
    public static String currentTitle;
}
