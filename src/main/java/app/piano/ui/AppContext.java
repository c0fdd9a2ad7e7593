package app.piano.ui;

/**
 * The game hosts' shared state (owned by the touch part). Only the member that the song lists
 * write is declared here: the title of the song chosen in GameSongs, MagicKeysMenuActivity or
 * LessonsSongs, which the loaders and the song screens read.
 */
public class AppContext {
    public static String selectedSong;
}
