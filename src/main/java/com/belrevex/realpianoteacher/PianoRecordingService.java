/*
 * Records audio in an Android service and saves each take as a named file. onCreate has to run
 * first, because it resolves recordingDir and then loads preferences. onStartCommand or onStart
 * then calls startRecording, which builds a MediaRecorder writing to a temp file and posts a timer
 * that refreshes the static elapsedText every second. stopRecording stops the recorder, names the
 * file from its source, start time and duration, and keeps it only when it is big enough. The
 * static fields are shared with other screens. Every notification uses id 1101, so each one
 * replaces the one before it.
 */
package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoRecsActivity;
import com.belrevex.realpianoteacher.activities.RecordingsPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Date;

@SuppressWarnings("deprecation")
public class PianoRecordingService extends Service {
	String subDir;
	public static String recordingDir = "";
	/**
	 * showNotification builds the playback path from recordingName, which stopRecording sets.
	 * elapsedText is null whenever no timer update has run for the current take.
	 */
	public static String recordingName = "", elapsedText;
	boolean isRecording = false;
	/**
	 * These defaults hold only until loadPreferences replaces them with saved values.
	 * fileExtension is changed again by the output format chosen in startRecording.
	 */
	String audioSource ="1", fileExtension = ".mp4", audioQuality = "2";
	boolean notifyUser = true;
	String fileType = "1";
    MediaRecorder recorder;
    static NotificationManager notificationManager;
    static boolean notificationActive;
	Date startDate;
	Long startTime, duration;
	File recordingDirFile, tempFile, savedFile;
    /**
     * segmentElapsed is the running time as last measured by timerTask. accumulatedMillis is reset
     * to zero for each new take and grows by segmentElapsed at each stop.
     */
    long segmentElapsed = 0;
    long accumulatedMillis = 0;
    long totalElapsed = 0;
    long segmentStart = 0;
    private Handler handler = new Handler();
    private final IBinder binder = new LocalBinder();

    /**
     * Recomputes elapsedText as mm:ss from accumulatedMillis plus the running segment and reposts
     * itself once a second until isRecording is false or the callback is removed. Example: accumulated 60000 and segment 75500 give 135500 ms, 135 s,
     * "02:15". Minutes are not capped, so an hour shows "60:00".
     */
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            if (!isRecording) return;
            // Uptime is measured from the same clock as segmentStart, so the difference is the
            // time recorded so far.
            long now = android.os.SystemClock.uptimeMillis();
            segmentElapsed = now - segmentStart;
            totalElapsed = accumulatedMillis + segmentElapsed;

            int seconds = (int) (totalElapsed / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            elapsedText = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * A client that binds in the same process receives this binder from onBind and calls
     * getService to get the running instance.
     */
    public class LocalBinder extends Binder {
        public PianoRecordingService getService() {
            return PianoRecordingService.this;
        }
    }
    /**
     * Sets subDir and recordingDir from the SDK level. Any exception falls back to the external
     * storage root plus subDir.
     */
    @SuppressLint("NewApi")
	private void resolveRecordingDir() {
	    try {
	        int sdk = Build.VERSION.SDK_INT;
	        // From SDK 19 to 28 the folder sits under the app's Android/data path. Below 19, and
	        // from 29 on, only the folder name is used.
	        if (sdk >= 19 && sdk < 29) {
	            subDir = "/Android/data/" + getPackageName() + "/RealPianoTeacherRecordings/";
	        } else {
	            subDir = "/RealPianoTeacherRecordings/";
	        }
	        if (sdk >= 29) {
	            // From SDK 29 on, the folder is created inside the app's external files directory.
	            // recordingDir points to that same folder.
	            File base = new File(getExternalFilesDir(null), "RealPianoTeacherRecordings/");
	            if (!base.exists()) base.mkdirs();
	            recordingDir = getExternalFilesDir(null) + subDir;
	        } else {
	            StringBuilder sb = new StringBuilder();
	            for (String s : PianoRecsActivity.getStoragePaths()) sb.append(s);
	            String secret = sb.toString();
	            // The joined storage paths are used only when they are non-empty, contain a slash
	            // and contain no "]". Otherwise the external storage root is used.
	            if (secret.equals("") || !secret.contains("/") || secret.contains("]")) {
	                recordingDir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
	            } else {
	                recordingDir = secret + subDir;
	            }
	        }
	    } catch (Exception e) {
	        recordingDir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
	    }
	}
	
    /**
     * Each value falls back to its default when unset. recordingDir keeps what resolveRecordingDir
     * gave it unless prefChosenDir has been saved, which startRecording does after switching to
     * its fallback folder.
     */
    private void loadPreferences (Context context) {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	notifyUser = prefs.getBoolean("prefNotifyUser", true);
    	fileType = prefs.getString("prefFileType", "0");
    	audioSource = prefs.getString("prefAudioSource", "0");
    	Boolean prefStore = prefs.getBoolean("prefInsertIntoMediaStore", false);
    	audioQuality = prefs.getString("prefAudioQuality", "2");
    	recordingDir = prefs.getString("prefChosenDir", recordingDir);
    	Boolean autoCloud = prefs.getBoolean("prefAutoSaveCloud", false);
        Boolean wifiOnly = prefs.getBoolean("prefWifiOnly", false);
    }
    
    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 1, 2 and 5,
     * which becomes "1hr,2 min 05 secs". 45000 gives 0 minutes and becomes "45 sec".
     */
    private String formatDuration (long duration) {
    	int hours = (int) (duration /3600000);
    	int minutes = (int) ((duration %3600000)/60000);
    	int seconds = (int) (duration % 60000 / 1000);
    	String hoursFormat = "";
    	String secondsFormat;
    	String durrationFormat;
    	
    	if(hours > 0)
    		hoursFormat ="" + hours + "hr,";
    	
    	if(seconds < 10)
    		secondsFormat ="0" + seconds;
    	else
    		secondsFormat =""+seconds;
    	
    	if(minutes == 0)
    		durrationFormat = hoursFormat + secondsFormat + " sec";
    	else
    		durrationFormat = hoursFormat + minutes + " min " + secondsFormat + " secs";
    	
    	// A negative duration would otherwise leave minus signs in the text, and the text ends up
    	// in a file name.
    	durrationFormat = durrationFormat.replaceAll("-", "").replaceAll(":"," ");
    	return durrationFormat;
    }
    
    /**
     * When start is true, the notification announces a recording and opens nothing when tapped.
     * When start is false, a tap and the LISTEN action both open RecordingsPlayer on
     * recordingDir/recordingName.
     */
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void showNotification(Context context, boolean start, String text, String secondText) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 on, a notification needs a channel. Channel "000" is created only if it does
        // not already exist.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            String id = "000";
            NotificationChannel ch = nm.getNotificationChannel(id);
            if (ch == null) {
                NotificationChannel channel = new NotificationChannel(id, "rec", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                nm.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "000");
        b.setSmallIcon(R.mipmap.ic_launcher);
        b.setAutoCancel(true);

        Intent launcher;
        if (start) {
            launcher = new Intent(this, MainMenuActivity.class);
        } else {
            launcher = new Intent(this, RecordingsPlayer.class);
            launcher.putExtra("playRecording", "true");
            launcher.putExtra("filePath", recordingDir + "/" + recordingName);
            launcher.putExtra("file", recordingName);
        }
        launcher.putExtra("fromNoti", "");
        launcher.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent openPiAct = (android.os.Build.VERSION.SDK_INT >= 23)
                ? PendingIntent.getActivity(this, 0, launcher, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getActivity(this, 0, launcher, 0);
        // A start notification gets no content intent, so the launcher intent built for it goes
        // unused.
        b.setContentIntent(start ? null : openPiAct);

        b.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.rec_noti));
        b.setContentTitle(text);
        b.setContentText(secondText);
        b.setSubText("");

        if (!start) {
            Intent playIntent = new Intent(this, RecordingsPlayer.class);
            playIntent.putExtra("playRecording", "true");
            playIntent.putExtra("filePath", recordingDir + "/" + recordingName);
            playIntent.putExtra("file", recordingName);
            PendingIntent playPI = (android.os.Build.VERSION.SDK_INT >= 23)
                    ? PendingIntent.getActivity(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                    : PendingIntent.getActivity(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            b.addAction(android.R.drawable.ic_media_play, "LISTEN", playPI);
        }

        // Reusing id 1101 replaces any earlier notification from this service.
        nm.notify(1101, b.build());
    }
    
    @SuppressWarnings("deprecation")
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void startRecording(Date startDate, Context context) {
    	int sdk = Build.VERSION.SDK_INT;

        loadPreferences(context);
    	elapsedText = null;
    	if(notifyUser) {  
        	notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
        	Notification notification = new Notification(R.drawable.rec_noti,"", System.currentTimeMillis());
    	}

        // mkdirs is used from SDK 19 on and mkdir below it. Either way, the folder must exist
        // before the temp file can be created in it.
        recordingDirFile = new File(recordingDir);
        if (!recordingDirFile.exists()) {
            if (sdk >= 19) recordingDirFile.mkdirs();
            else recordingDirFile.mkdir();
        }
    	
        if (!isRecording) {
            // A new recording's elapsed time starts from zero.
            accumulatedMillis = 0;
        	//MediaRecorder
            recorder = new MediaRecorder();
            this.startDate = startDate;       
            
            try {
            	// Any value outside "0" to "4" leaves the audio source unset.
            	if(audioSource.equals("0"))
            	recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            	else if(audioSource.equals("1"))
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
            	else if(audioSource.equals("2"))
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_UPLINK);
            	else if(audioSource.equals("3"))
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_DOWNLINK);
            	else if(audioSource.equals("4"))
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            	
                // The extension follows the output format, and it becomes part of the saved file
                // name. A value outside "0" to "2" keeps the previous extension.
                if(fileType.equals("0")) {
                	recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    fileExtension = ".3gp";	
            	}
            	else if(fileType.equals("1")) {
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    fileExtension = ".mp4";	
            	}
            	else if(fileType.equals("2")) {
            		recorder.setOutputFormat (MediaRecorder.OutputFormat.AMR_NB);
                    fileExtension = ".amr";	
            	}
                
            } catch (Exception e) { e.printStackTrace(); }
            
            try{
            	if(audioQuality.equals("0"))
            	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            	else if(audioQuality.equals("1"))
            	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            	else if(audioQuality.equals("2"))
        		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            catch(Exception e) {
            	// If the chosen encoder is rejected, AMR_NB is tried as a fallback.
            	try { recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); }
            	catch (Exception e1) { e1.printStackTrace(); }
            }
            
            try {
                // Any failure here is ignored, so the recorder keeps its own bitrate and sample
                // rate.
                recorder.setAudioEncodingBitRate(320000);
                recorder.setAudioSamplingRate(44100);
            }
            catch (Exception e) { ; }

            //File prepare
            try {
                // The take is written to a temp file first and renamed only in stopRecording.
                tempFile = File.createTempFile("temporary", fileExtension, recordingDirFile);
            } catch (IOException e) {
            	// If the temp file can't be created in the chosen folder, the external storage
            	// root plus subDir is used instead. That folder is saved as prefChosenDir so later
            	// sessions go straight to it.
            	recordingDir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
                recordingDirFile = new File(recordingDir);
                if (!recordingDirFile.exists()) {
                    if (sdk >= 19) recordingDirFile.mkdirs();
                    else recordingDirFile.mkdir();
                }
                try {
                    tempFile = File.createTempFile("temp", fileExtension, recordingDirFile);
                }
                catch (IOException e1) {;}

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("prefChosenDir", recordingDir);
                edit.commit();
            }

            
            // A temp file that was reported but does not exist triggers the same fallback folder
            // and the same saved preference.
            if (tempFile != null && !tempFile.exists()) {
				recordingDir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
	            recordingDirFile = new File(recordingDir);
	            if (!recordingDirFile.exists()) {
	                if (sdk >= 19) recordingDirFile.mkdirs();
	                else recordingDirFile.mkdir();
	            }
	            try { tempFile = File.createTempFile("temp", fileExtension, recordingDirFile); }
	            catch (IOException e) {
	            	Toast.makeText(getApplicationContext(), "This device doesn't support the recording feature", Toast.LENGTH_LONG).show();
            	}
	            
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			    SharedPreferences.Editor edit = prefs.edit();

			    edit.putString("prefChosenDir", recordingDir);
			    edit.commit();
            }
            
        	//File start
            try { recorder.setOutputFile(tempFile.getAbsolutePath()); }
            catch(Exception e){;}
            
            //Start
        	try {
                recorder.prepare();
                recorder.start();
                isRecording = true;
                // segmentStart and the immediate post start the on-screen timer. startTime, on the
                // wall clock, is used later for the duration in the file name.
                segmentStart = android.os.SystemClock.uptimeMillis();
                handler.postDelayed(timerTask, 0);
                startTime = System.currentTimeMillis();
                
                if(notifyUser) {
                	// Any earlier notification is cancelled before the start notification is
                	// shown.
                	if(notificationActive) { notificationManager.cancel(1101);notificationActive = false; }
                	if(!notificationActive) {
                		showNotification(context, true, getResources().getString(R.string.recording_started), "");
                		notificationActive = true;
                	}
                }
            } catch(Exception e){
            	// Failing to prepare or start is taken as the chosen source or format being
            	// unsupported. The partial file is deleted, prefAudioSource is reset to "0" for
            	// next time, and a second attempt runs with MIC and THREE_GPP.
            	File file = null;
            	try { file = new File(tempFile.getAbsolutePath()); }
            	catch(Exception e1){;}
            	try { file.delete(); }
            	catch(Exception e1){;}
            	
            	//If an exception was thrown here, it may be the case that an audioSource is not supported
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            	
        		if(!audioSource.equals("0")) {
        			SharedPreferences.Editor edit = prefs.edit();
        			edit.putString("prefAudioSource", "0");
        			edit.commit();
        		}
            	
            	try {
                    recorder.release();
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    fileExtension = ".3gp";
                } catch (Exception e1) { e1.printStackTrace(); }
                
                try {
                	if(audioQuality.equals("0"))
                	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                	else if(audioQuality.equals("1"))
                	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                	else if(audioQuality.equals("2"))
                	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                }
                catch(Exception e1) {
                	try { recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); }
                	catch (Exception e2) { e2.printStackTrace(); }
                }
                
                try {
                    recorder.setAudioEncodingBitRate(320000);
                    recorder.setAudioSamplingRate(44100);
                }
                catch (Exception e1) { e1.printStackTrace(); }
                
                // The retry writes to a new temp file. Without one it returns, and no recording is
                // running.
                try { tempFile = File.createTempFile("temp", fileExtension, recordingDirFile); }
                catch (IOException e2) {;}
                
                if(tempFile == null)
                	return;
                
                recorder.setOutputFile(tempFile.getAbsolutePath());

    			try {
                    recorder.prepare();
                    recorder.start();
                    isRecording = true;
    				segmentStart = android.os.SystemClock.uptimeMillis();
    				handler.postDelayed(timerTask, 0);
                    startTime = System.currentTimeMillis();
                    
                    if(notifyUser) {
                    	if(notificationActive) { notificationManager.cancel(1101);notificationActive = false; }
                    	if(!notificationActive) {
                    		showNotification(context, true, getResources().getString(R.string.recording_started), "");
                    		notificationActive = true;
                    	}
                    }
    			} catch (Exception e1) {
    				// If the retry also fails, the recorder is released, the file is deleted and
    				// the user is told.
    				recorder.release();
    				tempFile.delete();
    				Toast.makeText(getApplicationContext(), "This device doesn't support the recording feature", Toast.LENGTH_LONG).show();
    			}
            }
        }
    }

    /**
     * Does nothing unless a take is running. Only the first true flag among game, lesson, misc and
     * file picks the name format.
     */
    public void stopRecording(Context context, boolean game, boolean lesson, boolean misc, boolean file) {
        if (isRecording) {
        	//Store elapsed time until now
            accumulatedMillis += segmentElapsed;
            handler.removeCallbacks(timerTask);
        	elapsedText = null;
            // stop throws when nothing usable was recorded. In that case the temp file is
            // discarded and no name or notification is produced.
            try { recorder.stop(); }
            catch (RuntimeException e) {
                recorder.release();
                tempFile.delete();
                isRecording = false;
                return;
            }
            recorder.release();
        	            
            // The duration is measured on the wall clock from startTime, not from the uptime
            // timer.
            duration = System.currentTimeMillis() - startTime;
            String durrationFormat = formatDuration(duration);            
            // Colons in the start time become dashes, so the name contains no colons.
            String time = DateFormat.format("dd-MM-yyyy hh:mm:aa", startDate).toString();
            time = time.replaceAll(":", "-");
            File file2 = new File(tempFile.getAbsolutePath());

            // Each name is an optional song name, a mode label, a file label, the start time, a
            // duration label, the duration and the extension.
            if(game) recordingName = AppContext.selectedSong +" "+context.getResources().getString(R.string.game)+" "+context.getResources().getString(R.string.game_file_name) +
            		time+". "+context.getResources().getString(R.string.duration) + durrationFormat + this.fileExtension;
            else if(lesson) recordingName = context.getResources().getString(R.string.lesson)+" "+context.getResources().getString(R.string.game_file_name) +
                    time+". "+context.getResources().getString(R.string.duration) + durrationFormat+ this.fileExtension;
            else if(misc) recordingName = AppContext.selectedSong +" "+context.getResources().getString(R.string.magic_keys)+" "+context.getResources().getString(R.string.game_file_name) +
                    time+". "+context.getResources().getString(R.string.duration) + durrationFormat+ this.fileExtension;
            else if(file) recordingName = context.getResources().getString(R.string.file_name) + time+". "+context.getResources().getString(R.string.duration) + durrationFormat+ this.fileExtension;

            savedFile = new File(recordingDir, recordingName);
            
            // If renaming throws, both the target and the temp file are deleted.
            try { file2.renameTo(savedFile); }
            catch (Exception e) {
            	try { savedFile.delete(); }
            	catch (Exception e1) {;}

            	try { file2.delete(); }
            	catch (Exception e1) {; }
            }
            
            try {
                // Integer division means only files of at least 2048 bytes are kept. 2047 / 1024
                // is 1, which is not greater than 1. Smaller files are deleted and their
                // notification is cancelled.
                if(savedFile.length()/1024>1) {
                	if(notifyUser) {
                		if(notificationActive) { notificationManager.cancel(1101);notificationActive = false; }
                    	if(!notificationActive) {
                    		showNotification(context, false, getResources().getString(R.string.success_rec_saved), recordingName);
                    		notificationActive = true;
                    	}
                	}
                }
                else {
                	savedFile.delete();
                	if(notifyUser) {
                		if(notificationActive) { notificationManager.cancel(1101);notificationActive = false; }
                	}
                }
            }
            catch (Exception e){;}
            
            // Clearing the flag lets the next startRecording build a new recorder.
            isRecording = false;
        }
    }

    /**
     * The folder that a service created now saves in (recordingDir, or the saved prefChosenDir),
     * for the recordings screen that lists the saved files.
     */
    public static File folder(Context context) {
        // The instance is never started or bound. Only the static recordingDir, written by its
        // onCreate, is used.
        PianoRecordingService service = new PianoRecordingService();
        service.attachBaseContext(context);
        service.onCreate();
        return new File(recordingDir);
    }

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
        // Preferences are loaded after the folder is resolved, so a saved prefChosenDir overrides
        // the computed one.
        resolveRecordingDir();
        loadPreferences(getApplicationContext());
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
        startRecording(new Date(), getApplicationContext());
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        startRecording(new Date(), getApplicationContext());
        // START_STICKY asks the system to recreate the service if it is killed. Recreation calls
        // onStartCommand again, which starts a new recording.
        return START_STICKY;
	}
}
