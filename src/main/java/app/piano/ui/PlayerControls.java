package app.piano.ui;

/**
 * Every lesson action a screen can request goes through this interface, from playback and scoring
 * to hints, recording and dialogs. None of the methods has a default, so every implementer must
 * provide all of them.
 */
public interface PlayerControls {

    void rewind();
    void fastForward();
    void toggleLoop();
    void setSpeed(int sp);
    long getPosition();
    void stopPlayback();
    void pausePlayback();
    void selectFile(String filePath, boolean deleteFile);
    boolean isRecording();
    int getTempo();
    void nextLesson();
    boolean isPaused();
    boolean isSoundOff();
    void muteAll();
    boolean isLooping();
    void restartLesson();
    boolean isPlaying();
    void skipBack();
    void skipForward();
    void showHints();
    void hideHints();
    void clearScore();
    boolean hasScore();
    boolean isReady();
    void setTrack(String fileTitle, int difficult);
    void setVolume(int rem);
    void resetProgress();
    boolean isFinished();
    void startCountdown();
    void stopCountdown();
    void pauseAudio();
    void resumeAudio();
    int getScore();
    void markSection();
    boolean isHandsSplit();
    void toggleHands();
    /**
     * Five flags in one call, in the order auto-play, notes, labels, metronome, sound. Arguments
     * are positional, so swapping two of them still compiles.
     */
    void applySettings(boolean isAutoPlay, boolean showNotes, boolean showLabels, boolean metronome, boolean soundEnabled);
    void showScore();
    boolean isShowingNotes();
    void hideScore();
    void loadStage(String songName, int streakLevel);
    void clearLoop();
    int getDifficulty();
    void nextStage();
    boolean isAutoPlay();
    void enableAutoPlay();
    void disableAutoPlay();
    void showMetronome();
    boolean isMetronomeOn();
    void hideMetronome();
    void tickMetronome();
    void resetMetronome();
    boolean isLeftHand();
    void toggleLeftHand();
    void startRecording();
    void stopRecording();
    void setTitle(String fileTitle);
    /**
     * Takes the same values as showResult plus thumbnailUrl, placed after videoPreviewUrl; keep
     * the two in step.
     */
    void saveResult(String fileTitle, String message, String videoUrl, String videoPreviewUrl, String thumbnailUrl, long fileSize, long videoDuration, float score);
    void shareResult();
    int getStars();
    void openSettings();
    void closeSettings();
    boolean isSettingsOpen();
    void showResult(String fileTitle, String message, String videoUrl, String videoPreviewUrl, long fileSize, long videoDuration, float score);
    void retryLesson();
    void exitLesson();
    void resumeLesson();
    void onBack();
    void onForward();
    void clearAll();
    void flipCard();
    void highlightKey();
    void setMessage(String message);
    void hideMessage();
    boolean isMessageShown();
    int getLevel();
    boolean isEnabled();
    boolean isVisible();
    int getProgress();
    void setProgress(int progression);
    void showMessage();
    boolean isLocked();
    int getLives();
    boolean isOnline();
    void unlock();
    boolean isSaved();
    boolean isCompleted();
    boolean isPracticeMode();
    boolean isCorrect();
    void setHint(String hint);
    boolean isStarted();
    boolean isOver();
    void startGame();
    boolean isFinalStage();
    void restart();
    boolean isReadyToPlay();
    /**
     * Four booleans with nothing to tell them apart; callers must keep the exact order.
     */
    void setOptions(boolean sp, boolean rew, boolean fastForward, boolean showLabel);
    void setLevel(int level);
    void clearMessage();
    void showDialog(String title, String message, String actionText);
    void pauseGame();
    void resumeGame();
    void setStars(int stars);
    boolean isAnimating();
    void setLives(int lives);
    void start();
    void finish();
    void reset();
    void showInterstitial();
    void stop();
    boolean isMusicOn();
    boolean isPlaybackEnabled();
    void update();
    void playClick();
    boolean isDone();
    boolean isActive();
    void refresh();
    boolean isShowing();
    void hideAll();
    boolean isConnected();
    void clear();
    void close();
    boolean isAvailable();
    void show();
    void hide();
    void dismiss();

    // The names below are the ones the screens call (one name a meaning; see each comment).

    /** Sets the current stage of the lesson (saved). */
    void setStep(int step);
    /** The saved stage (1 when none). */
    int getSavedStep();
    /** Saves the furthest lesson reached. */
    void saveHighestUnlocked(int lesson);
    /** The furthest lesson reached (1 when none). */
    int getHighestUnlocked();
    /** The first quiz of a set was passed: earns a star (saved). */
    void onFirstQuizFinished(String quiz);
    /** The second quiz of a set was passed: earns a star (saved). */
    void onSecondQuizFinished(String quiz);
    /** A song of a lesson was played to the end: counts a completed song (saved). */
    void onSongCompleted();
    /** At least N songs of the lessons were played to the end (onSongCompleted counts them). */
    boolean isSong1Completed();
    boolean isSong2Completed();
    boolean isSong3Completed();
    boolean isSong4Completed();
    boolean isSong5Completed();
    boolean isSong6Completed();
    boolean isSong7Completed();
    boolean isSong8Completed();
    boolean isSong9Completed();
    boolean isSong10Completed();
    boolean isSong11Completed();
    boolean isSong12Completed();
    boolean isSong13Completed();
    boolean isSong14Completed();
    boolean isSong15Completed();
    boolean isSong16Completed();
    boolean isSong17Completed();
    /** How many times the game host was opened (saved). */
    int getPlayCount();
    /** A right key or answer: earns a point (saved) and counts a hit. */
    void onCorrectNote();
    /** A wrong key or answer: counts a miss. */
    void onWrongNote();
    /** A lesson screen starts: the hits and misses of the session start at 0 and the stage cue is hidden. */
    void prepareLesson();
    /** Shows a toast (duration: Toast.LENGTH_SHORT or LENGTH_LONG). */
    void showToast(String text, int duration);
    /** The lesson's narration file is missing: opens UnlockLesson, which downloads it. */
    void requestLessonAudio(int lesson);
    /** The lessons menu button: opens LessonsMenuActivity and closes the host. */
    void openMenu();
    /** Loads an interstitial through the ads stand-in. */
    void loadInterstitial();
    /** Keeps the best score of a leaderboard (saved; Play Games is not rebuilt). */
    void submitScore(String leaderboard, int score);
    /** Keeps each achievement that is true (saved). */
    void unlockAchievements(boolean first, boolean second, boolean third, boolean fourth, boolean fifth);
    /** The record button with nothing running: offers the recording kinds. */
    void showRecordOptions();
    /** RECORD_AUDIO granted. */
    boolean hasAudioPermission();
    /** Asks for RECORD_AUDIO. */
    void requestAudioPermission();
    /** Asks for the storage permission. */
    void requestStoragePermission();
    /** A key recording was saved by the screen: a toast says so. */
    void onRecordingSaved(String title, String date, String notes);
    /** Song mode with a backing song (Ode To Joy, Aura Lee, the warm-ups): backing songs on. */
    void startPlayback();
    /** Song mode without a backing song: backing songs off. */
    void resetPlayback();
    /** Shows the reward message of a character (a toast). */
    void showCharacter(String name);
    /**
     * The record button with nothing running, on a screen that logs its keys: offers the sound or
     * the played keys; soundStarted or keysStarted runs with the choice.
     */
    void showRecordOptions(Runnable soundStarted, Runnable keysStarted);
}
