package com.belrevex.realpianoteacher;

import android.app.Activity;

/**
 * The game host of the touch world (on-screen keyboard): started with the extras that LoadingScreen
 * reads (isLessons, isFreestyle, isRecNewParty, fromNoti ...).
 */
public class AndroidBandGame extends Activity {
}
