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
}
