/*
 * Downloads spoken lesson audio into a local directory and reports which lessons are already
 * complete there. Each lesson has a table method that maps an item index to a link, and a matching
 * max field gives the last index. Download tasks walk indexes 0 to that bound, derive a file name
 * from the link's last path segment, and fetch only files not yet in the directory.
 * downloadCurrentLesson chains lessons 1 to 20 through onPostExecute, while downloadLessonByNumber
 * fetches one lesson and then clears missing-file flags; both share progressDialog, itemTotal and
 * currentItem. All the is...Downloaded checks except isAllAudioDownloaded rebuild the same file
 * names from the same tables and report false at the first absent file.
 */
package com.belrevex.realpianoteacher.downloaders;

import static com.belrevex.realpianoteacher.downloaders.Streams.closeQuietly;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LessonScreen2;
import com.belrevex.realpianoteacher.LessonStateX;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static state and static methods, so every field is shared by all callers and by every
 * task this class starts.
 */
public class AudioDownloader {

	/**
	 * Created anew in onPreExecute of lessonTask and of unlockLessonTask, and dismissed in their
	 * onPostExecute or in cancelDownloads. A second task that starts while one runs replaces the
	 * reference, so the first task's later progress updates and its dismiss go to the newer
	 * dialog.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Scratch value that onProgressUpdate computes from currentItem and itemTotal and then formats
	 * into the dialog message.
	 */
	static int percent;
	/**
	 * Lesson that downloadCurrentLesson fetches next, from 1 to 20. onPostExecute of lessonTask
	 * adds one, and at 21 the chain stops with a toast. Nothing in this class sets it back, so
	 * after a cancel the next call starts again at the lesson that was stopped.
	 */
	static int currentLesson = 1;
	/**
	 * Denominator of the percent in progress messages and the total shown after the slash. It is
	 * set per lesson apart from lastItem, and in every branch it is smaller than lastItem + 1, so
	 * the message reaches 100 percent before the loop reaches its last index.
	 */
	static int itemTotal;
	/**
	 * Task for the lesson that downloadCurrentLesson is working on; each call replaces it, and
	 * cancelDownloads cancels it while it is running.
	 */
	public static AsyncTask<String, Integer, String> lessonTask;
	/**
	 * Task started by downloadLessonByNumber; each call replaces it, and cancelDownloads cancels
	 * it while it is running.
	 */
	public static AsyncTask<String, Integer, String> unlockLessonTask;
	/**
	 * Handles to the tasks that downloadAllAudio, downloadLessonTwo and downloadLessonEleven
	 * start. Each call replaces its handle, and cancelDownloads does not touch any of the three.
	 */
	public static AsyncTask<String, Integer, String> allAudioTask;
	public static AsyncTask<String, Integer, String> lessonTwoTask;
	public static AsyncTask<String, Integer, String> lessonElevenTask;
	/**
	 * Inclusive upper bound of the index loop. Both download methods write it, and each task
	 * copies the value when it is built.
	 */
	static int lastItem;
	/**
	 * Index the lesson loop is on. doInBackground writes it on the worker thread and
	 * onProgressUpdate reads it on the UI thread to compute the percent.
	 */
	static int currentItem;
	/**
	 * Each ...Max field is the last index, inclusive, that the matching table is asked for.
	 * lessonOneMax 42 equals the highest case in lessonOneUrl. Raising a bound without adding
	 * cases only adds indexes that return an empty string, which the loops and checks pass over.
	 */
	public static int lessonOneMax = 42;
	/**
	 * leftHandUrl has no case above 17, so indexes 18 to 20 give empty strings and neither the
	 * loop nor isLeftHandDownloaded does anything with them.
	 */
	public static int leftHandMax = 20;
	public static int timeSignatureMax = 17;
	public static int barLinesMax = 15;
	public static int trebleStaffMax = 25;
	public static int melodicIntervalsMax = 26;
	public static int harmonicIntervalsMax = 15;
	public static int melodicFourthsMax = 20;
	public static int harmonicFourthsMax = 13;
	public static int cMajorChordMax = 22;
	public static int bLeftHandMax = 31;
	public static int bRightHandMax = 21;
	public static int gChordMax = 29;
	public static int dynamicsMax = 51;
	public static int aLeftHandMax = 35;
	public static int aRightHandMax = 33;
	public static int fMajorChordMax = 23;
	public static int gPositionMax = 24;
	public static int sharpSignMax = 20;
	public static int fingerExerciseMax = 26;
	/**
	 * Used as the loop bound for downloadAllAudio and for the distinct file count in
	 * isAllAudioDownloaded.
	 */
	public static int allAudioMax = 72;
	/**
	 * Bounds for lessonTwoUrl and lessonElevenUrl, whose tables have a link at every index from 0
	 * to 12 and from 0 to 16.
	 */
	public static int lessonTwoMax = 12;
	public static int lessonElevenMax = 16;
	/**
	 * Each task sets this to its target directory when its background work starts.
	 */
	static File downloadDir;
	/**
	 * Integer percent of num over max, capped at 100. For example, num 6 and max 13 give 600/13 =
	 * 46, and num 15 gives 115, which is cut to 100. max must not be 0, because integer division
	 * by zero throws ArithmeticException.
	 */
	private static int percent(int num, int max)
	{
		int percent = num*100/max;
		if(percent>100)
		{
			percent=100;
		}
		return percent;
	}
	/**
	 * Number of distinct file names that allLessonUrl gives for indexes 0 to allAudioMax.
	 */
	private static int allAudioFileCount()
	{
		// The set keeps each name once, so indexes that share a file count a single time.
		Set<String> names = new HashSet<String>();
		for(int i=0; i<=allAudioMax; i++)
		{
			String item = allLessonUrl(i);
			// Indexes 7, 34 and 35 fall to default and return an empty string, so they are left
			// out. That leaves 70 indexes, and since 23 and 45, 30 and 51, 32 and 53, and 33 and
			// 54 each share a file, the count with the table as shown is 66.
			if(!item.equals(""))
			{
				// The last path segment leaves out the query part, so this is the same name the
				// download loop writes the file under.
				names.add(Uri.parse(item).getLastPathSegment());
			}
		}
		return names.size();
	}
	/**
	 * Returns true when dir exists and holds at least as many entries as allLessonUrl names
	 * distinct files. It counts every entry
	 * by number only, whatever its name, and does not check which files are present.
	 */
	public static boolean isAllAudioDownloaded(String dir)
	{
		boolean exists = false;
		File file = new File(dir);
		if(file.exists())
		{
			int items = file.listFiles().length;
			if(items>=allAudioFileCount())
			{
				exists=true;
			}
		}
		return exists;
	}
	/**
	 * Returns true when every link that lessonTwoUrl gives for indexes 0 to lessonTwoMax has its
	 * file in dir, and false at the first absent one. It also creates dir when it is missing, so
	 * calling it has that side effect even when the answer is false.
	 */
	public static boolean isLessonTwoDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=lessonTwoMax; i++)
		{
			String item = lessonTwoUrl(i);
			// The lessonTwoUrl links pass the ".com/s" test. An empty string fails both tests and
			// is not looked for.
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				// getLastPathSegment drops the query part, which gives the same name
				// downloadLessonTwo saves the file under.
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * Same test as isLessonTwoDownloaded over lessonElevenUrl indexes 0 to 16, including the MIDI
	 * entries at 13 to 16, and it also creates dir when it is missing.
	 */
	public static boolean isLessonElevenDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=lessonElevenMax; i++)
		{
			String item = lessonElevenUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * Fetches every allLessonUrl file missing from dir on a background thread and shows no
	 * progress; the call returns at once. Files already present are skipped, so calling it again
	 * only fetches what is still missing.
	 */
	public static void downloadAllAudio(final String dir)
	{
		allAudioTask = new AsyncTask<String, Integer, String>()
		{
			protected void onCancelled() {
				super.onCancelled();
			}
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

			}
			@Override
			protected String doInBackground(String... params)
			{
				// filename keeps its value from one index to the next. An index with no link
				// leaves it unchanged, so file2 names either dir itself, while filename is still
				// empty, or the file of an earlier index. Both exist after that step, so no
				// download is tried for the empty index.
				String filename="";
				File file = new File(dir);
				if(!file.exists())
				{
					file.mkdirs();
				}
				downloadDir=file;
				// The try wraps the whole loop, so the first exception ends the task. Later
				// indexes wait for the next call, and files finished before the exception stay on
				// disk.
				try{
					for(int i=0; i<=allAudioMax; i++)
					{
						String item = allLessonUrl(i);
						if(item.contains(".com/s") || item.contains("piano-audio.example"))
						{
							Uri uri = Uri.parse(item);
							filename = uri.getLastPathSegment();
						}
						File file2 = new File(dir+"/"+filename);
						if(!file2.exists())
						{

							// Files are fetched one at a time, in index order, on this task's
							// single worker thread.
							URL url = LessonHost.url(item);
							URLConnection conn = url.openConnection();
							conn.connect();
							conn.getContentLength();
							// The bytes come from the stream that url.openStream() opens, copied
							// 1024 bytes at a time until read returns -1 at the end of the stream.
							InputStream input = new BufferedInputStream(url.openStream());
							OutputStream output = null;
							boolean complete = false;
							try
							{
								output = new FileOutputStream(dir+"/"+filename);
								byte[] data = new byte[1024];
								int count;
								while((count=input.read(data))!= -1)
								{
									output.write(data,0,count);
								}
								output.flush();
								output.close(); 
								// complete turns true only after the output is flushed and closed,
								// so a failure while flushing or closing also leads to the file
								// being deleted in finally.
								complete = true;
								input.close();
							}
							finally
							{
								closeQuietly(output);
								closeQuietly(input);
								// A file not written to the end is removed, so a later run
								// fetches it again.
								if(!complete)
								{
									file2.delete();
								}
							}
						}
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				return null;
			}
		};
		// From Honeycomb on, plain execute runs tasks one after another on a single thread, so
		// THREAD_POOL_EXECUTOR lets this task run beside the other download tasks. The
		// empty-string argument passed to execute is never read by doInBackground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			allAudioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			allAudioTask.execute("");
		}
	}
	/**
	 * Same loop as downloadAllAudio over lessonTwoUrl indexes 0 to lessonTwoMax. Every index has a
	 * link, so each step either skips a file that exists or fetches it, and no progress is shown.
	 */
	public static void downloadLessonTwo(final String dir)
	{
		lessonTwoTask = new AsyncTask<String, Integer, String>()
		{
			protected void onCancelled() {
				super.onCancelled();
			}
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

			}
			@Override
			protected String doInBackground(String... params)
			{
				// Every lessonTwoUrl index has a link, so filename is replaced on each step and
				// never carries over from an earlier index.
				String filename="";
				File file = new File(dir);
				if(!file.exists())
				{
					file.mkdirs();
				}
				downloadDir=file;
				try{
					// Thirteen indexes, 0 to 12. An exception ends the loop, and the catch below
					// swallows it, so the task still finishes normally.
					for(int i=0; i<=lessonTwoMax; i++)
					{
						String item = lessonTwoUrl(i);
						if(item.contains(".com/s") || item.contains("piano-audio.example"))
						{
							Uri uri = Uri.parse(item);
							filename = uri.getLastPathSegment();
						}
						File file2 = new File(dir+"/"+filename);
						if(!file2.exists())
						{

							URL url = LessonHost.url(item);
							URLConnection conn = url.openConnection();
							conn.connect();
							conn.getContentLength();
							// The link is used as lessonTwoUrl returns it, query part included;
							// only the saved file name leaves the query out.
							InputStream input = new BufferedInputStream(url.openStream());
							OutputStream output = null;
							boolean complete = false;
							try
							{
								output = new FileOutputStream(dir+"/"+filename);
								byte[] data = new byte[1024];
								int count;
								while((count=input.read(data))!= -1)
								{
									output.write(data,0,count);
								}
								output.flush();
								output.close(); 
								complete = true;
								input.close();
							}
							finally
							{
								closeQuietly(output);
								closeQuietly(input);
								// A file not written to the end is removed, so a later run
								// fetches it again.
								if(!complete)
								{
									file2.delete();
								}
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return null;
			}
		};
		// Runs on the shared pool, so it does not queue behind tasks started with plain execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			lessonTwoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			lessonTwoTask.execute("");
		}
	}
	/**
	 * Fetches the lessonElevenUrl files for indexes 0 to 16 in the same way as downloadLessonTwo,
	 * with no progress display. The MIDI entries are saved under their own names, such as the
	 * .midi file at index 15.
	 */
	public static void downloadLessonEleven(final String dir)
	{
		lessonElevenTask = new AsyncTask<String, Integer, String>()
		{
			protected void onCancelled() {
				super.onCancelled();
			}
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

			}
			@Override
			protected String doInBackground(String... params)
			{
				// Every lessonElevenUrl index has a link, so filename is set afresh on each step.
				String filename="";
				File file = new File(dir);
				if(!file.exists())
				{
					file.mkdirs();
				}
				downloadDir=file;
				try{
					for(int i=0; i<=lessonElevenMax; i++)
					{
						String item = lessonElevenUrl(i);
						if(item.contains(".com/s") || item.contains("piano-audio.example"))
						{
							Uri uri = Uri.parse(item);
							filename = uri.getLastPathSegment();
						}
						File file2 = new File(dir+"/"+filename);
						if(!file2.exists())
						{

							// The link goes out with its query part; the saved name in dir is just
							// the last path segment.
							URL url = LessonHost.url(item);
							URLConnection conn = url.openConnection();
							conn.connect();
							conn.getContentLength();
							InputStream input = new BufferedInputStream(url.openStream());
							OutputStream output = null;
							boolean complete = false;
							try
							{
								output = new FileOutputStream(dir+"/"+filename);
								byte[] data = new byte[1024];
								int count;
								while((count=input.read(data))!= -1)
								{
									output.write(data,0,count);
								}
								output.flush();
								output.close(); 
								complete = true;
								input.close();
							}
							finally
							{
								closeQuietly(output);
								closeQuietly(input);
								// A file not written to the end is removed, so a later run
								// fetches it again.
								if(!complete)
								{
									file2.delete();
								}
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return null;
			}
		};
		// Same executor choice as the other download tasks: on newer versions it runs in parallel
		// with them rather than after them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			lessonElevenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			lessonElevenTask.execute("");
		}
	}
	// Downloads the current lesson, then moves on to the next one until lesson 20 is done
	public static void downloadCurrentLesson(final String dir, final Context context)
	{
		// 21 is one past the last lesson and is reached after lesson 20's onPostExecute. The toast
		// is then the only action, and no task or dialog is started.
		if(currentLesson==21)
		{
			Resources res = context.getResources();
			String complete = res.getString(R.string.complete_lesson_twenty);
			Toast.makeText(context, complete, Toast.LENGTH_LONG).show();
		}
		else
		{
			// itemTotal and lastItem must be set before the task is built, because the task copies
			// lastItem then and reads itemTotal from the static field. For example, lesson 3 sets
			// 13 and 17, so the loop
			// covers indexes 0 to 17 and the message reaches 100% at index 13.
			if(currentLesson==1)
			{
				itemTotal=40;
				lastItem=lessonOneMax;
			}
			else if(currentLesson==2)
			{
				itemTotal=11;
				lastItem=leftHandMax;
			}
			else if(currentLesson==3)
			{
				itemTotal=13;
				lastItem=timeSignatureMax;
			}
			else if(currentLesson==4)
			{
				itemTotal=4;
				lastItem=barLinesMax;
			}
			else if(currentLesson==5)
			{
				itemTotal=4;
				lastItem=trebleStaffMax;
			}
			else if(currentLesson==6)
			{
				itemTotal=21;
				lastItem=melodicIntervalsMax;
			}
			else if(currentLesson==7)
			{
				itemTotal=8;
				lastItem=harmonicIntervalsMax;
			}
			else if(currentLesson==8)
			{
				itemTotal=12;
				lastItem=melodicFourthsMax;
			}
			else if(currentLesson==9)
			{
				itemTotal=7;
				lastItem=harmonicFourthsMax;
			}
			else if(currentLesson==10)
			{
				itemTotal=13;
				lastItem=cMajorChordMax;
			}
			else if(currentLesson==11)
			{
				itemTotal=25;
				lastItem=bLeftHandMax;
			}
			else if(currentLesson==12)
			{
				itemTotal=10;
				lastItem=bRightHandMax;
			}
			else if(currentLesson==13)
			{
				itemTotal=16;
				lastItem=gChordMax;
			}
			else if(currentLesson==14)
			{
				itemTotal=37;
				lastItem=dynamicsMax;
			}
			else if(currentLesson==15)
			{
				itemTotal=19;
				lastItem=aLeftHandMax;
			}
			else if(currentLesson==16)
			{
				itemTotal=9;
				lastItem=aRightHandMax;
			}
			else if(currentLesson==17)
			{
				itemTotal=15;
				lastItem=fMajorChordMax;
			}
			else if(currentLesson==18)
			{
				itemTotal=12;
				lastItem=gPositionMax;
			}
			else if(currentLesson==19)
			{
				itemTotal=14;
				lastItem=sharpSignMax;
			}
			else if(currentLesson==20)
			{
				itemTotal=24;
				lastItem=fingerExerciseMax;
			}
			final int lastIndex = lastItem;
			// onPreExecute, onProgressUpdate and onPostExecute run on the UI thread, and
			// doInBackground runs on a worker thread, so the static fields they share are read and
			// written from both.
			lessonTask = new AsyncTask<String, Integer, String>()
			{
				protected void onCancelled() {
					super.onCancelled();
				}
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// Dismisses whichever dialog progressDialog holds now; onPreExecute of the
					// next lesson's task creates a fresh one right after.
					progressDialog.dismiss();
					if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
						lessonTask.cancel(true);
					}
					// Advancing and calling downloadCurrentLesson again starts the next lesson's
					// task from the UI thread. This also runs when the loop ended early on an
					// exception, because doInBackground catches it and returns normally, so a
					// lesson with a failed file is passed over.
					currentLesson++;
					downloadCurrentLesson(dir, context);
				}
				@Override
				protected void onProgressUpdate(Integer... progress) {
					// progress[0] is the percent of the current file read so far, from
					// publishProgress. The bar follows one file while the message text follows the
					// lesson as a whole.
					progressDialog.setProgress(progress[0]);
					// For example, lesson 2 at index 5 gives 5*100/11 = 45, shown as 45% with
					// 5/11. Updates only arrive while a file is being read, so indexes whose file
					// already exists change the message only at the next real download.
					percent = percent(currentItem, itemTotal);
					if(percent==100)
					{
						Resources res = context.getResources();
						String message = res.getString(R.string.completing)+" "+res.getString(R.string.lesson)+" "+currentLesson+".. "+res.getString(R.string.just_a_moment);
						progressDialog.setMessage(message);
					}
					else
					{
						Resources res = context.getResources();
						// count here is the task's field, the loop index, and not the byte count
						// declared inside the read loop.
						String message = res.getString(R.string.lesson)+" "+currentLesson+".. "+percent+"%... "+res.getString(R.string.just_a_moment)+"..."+count+"/"+itemTotal;
						progressDialog.setMessage(message);
					}
				}
				// Loop index shared by doInBackground and onProgressUpdate. The local int count in
				// the read loop hides it only inside that block.
				int count;
				@Override
				protected String doInBackground(String... params)
				{	
					String filename="";
					File file = new File(dir);
					if(!file.exists())
					{
						file.mkdirs();
					}
					downloadDir=file;
					try
					{
						// Inclusive loop, so lastIndex + 1 indexes are visited. Lesson 1 visits 43.
						for(count=0; count<=lastIndex; count++)
						{
							currentItem=count;
							String item="";
							// The table is picked from the static currentLesson on each step
							// rather than from a value fixed when the task was built.
							if(currentLesson==1)
							{
								item = lessonOneUrl(count);
							}
							else if(currentLesson==2)
							{
								item = leftHandUrl(count);
							}
							else if(currentLesson==3)
							{
								item = timeSignatureUrl(count);
							}
							else if(currentLesson==4)
							{
								item = barLinesUrl(count);
							}
							else if(currentLesson==5)
							{
								item = trebleStaffUrl(count);
							}
							else if(currentLesson==6)
							{
								item = melodicIntervalsUrl(count);
							}
							else if(currentLesson==7)
							{
								item = harmonicIntervalsUrl(count);
							}
							else if(currentLesson==8)
							{
								item = melodicFourthsUrl(count);
							}
							else if(currentLesson==9)
							{
								item = harmonicFourthsUrl(count);
							}
							else if(currentLesson==10)
							{
								item = cMajorChordUrl(count);
							}
							else if(currentLesson==11)
							{
								item = bLeftHandUrl(count);
							}
							else if(currentLesson==12)
							{
								item = bRightHandUrl(count);
							}
							else if(currentLesson==13)
							{
								item = gChordUrl(count);
							}
							else if(currentLesson==14)
							{
								item = dynamicsUrl(count);
							}
							else if(currentLesson==15)
							{
								item = aLeftHandUrl(count);
							}
							else if(currentLesson==16)
							{
								item = aRightHandUrl(count);
							}
							else if(currentLesson==17)
							{
								item = fMajorChordUrl(count);
							}
							else if(currentLesson==18)
							{
								item = gPositionUrl(count);
							}
							else if(currentLesson==19)
							{
								item = sharpSignUrl(count);
							}
							else if(currentLesson==20)
							{
								item = fingerExerciseUrl(count);
							}
							// Only links built by the table methods pass. An empty string from an
							// index with no case fails and leaves filename at its last value.
							if(item.contains(".com/s") || item.contains("piano-audio.example"))
							{
								Uri uri = Uri.parse(item);
								filename = uri.getLastPathSegment();
							}
							File file2 = new File(dir+"/"+filename);
							// A file that exists is never fetched again. The deletion in finally
							// is what keeps partly written files out of this test.
							if(!file2.exists())
							{

								URL url = LessonHost.url(item);
								URLConnection conn = url.openConnection();
								conn.connect();

								// The content length comes from the first connection, and it
								// scales the progress of the bytes read from the separate stream
								// that url.openStream() opens below.
								int lenghtOfFile = conn.getContentLength();
								InputStream input = new BufferedInputStream(url.openStream());
								OutputStream output = null;
								boolean complete = false;
								try
								{
									output = new FileOutputStream(dir+"/"+filename);
									byte[] data = new byte[1024];
									long total = 0;
									int count;
									while((count=input.read(data))!= -1)
									{
										total+=count;
										// For example, 3072 bytes read of a 4096-byte file publish
										// 3072*100/4096 = 75. total is a long, so the product does
										// not overflow int for large files.
										publishProgress((int)(total*100/lenghtOfFile));
										output.write(data,0,count);
									}
									output.flush();
									output.close(); 
									complete = true;
									input.close();
								}
								finally
								{
									closeQuietly(output);
									closeQuietly(input);
									// A file not written to the end is removed, so a later run
									// fetches it again.
									if(!complete)
									{
										file2.delete();
									}
								}
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					return null;
				}
				@Override
				protected void onPreExecute()
				{
					// The try keeps a failure to build or show the dialog from reaching the
					// caller; the task then still goes on to doInBackground.
					try
					{
						progressDialog = new ProgressDialog(context);
						Resources res = context.getResources();
						String message = res.getString(R.string.lesson)+" "+currentLesson+"... 0%... "+res.getString(R.string.just_a_moment);
						progressDialog.setMessage(message);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						// A back press closes the dialog, but no cancel listener is set, so the
						// task keeps downloading. Touches outside the dialog do not close it.
						progressDialog.setCancelable(true);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.show();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			};
			// Started on the shared pool from Honeycomb on, as with the other download tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				lessonTask.execute("");
			}
		}
	}
	/**
	 * Stops the lesson and unlock tasks when they are running and closes the dialog. A cancelled
	 * lessonTask skips onPostExecute, so the chain does not advance and currentLesson still names
	 * the stopped lesson. The all-audio, lesson-two and lesson-eleven tasks are left alone, and a
	 * task that is still PENDING is not cancelled.
	 */
	public static void cancelDownloads()
	{
		if (unlockLessonTask != null && unlockLessonTask.getStatus() == AsyncTask.Status.RUNNING) {
			unlockLessonTask.cancel(true);
		}
		if (lessonTask != null && lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
			lessonTask.cancel(true);
		}
		// Checked apart from the tasks, so a dialog still on screen is closed even when neither
		// task is in the RUNNING state.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Fetches one lesson, chosen by the lesson parameter rather than by currentLesson, and does
	 * not advance or chain. A lesson outside 1 to 20 matches no branch, so itemTotal and lastItem
	 * keep their earlier values, every item is an empty string, and nothing is fetched.
	 */
	public static void downloadLessonByNumber(final int lesson, final String dir, final Context context)
	{
		if(lesson==1)
		{
			itemTotal=40;
			lastItem=lessonOneMax;
		}
		else if(lesson==2)
		{
			itemTotal=11;
			lastItem=leftHandMax;
		}
		else if(lesson==3)
		{
			itemTotal=13;
			lastItem=timeSignatureMax;
		}
		else if(lesson==4)
		{
			itemTotal=4;
			lastItem=barLinesMax;
		}
		else if(lesson==5)
		{
			itemTotal=4;
			lastItem=trebleStaffMax;
		}
		else if(lesson==6)
		{
			itemTotal=21;
			lastItem=melodicIntervalsMax;
		}
		else if(lesson==7)
		{
			itemTotal=8;
			lastItem=harmonicIntervalsMax;
		}
		else if(lesson==8)
		{
			itemTotal=12;
			lastItem=melodicFourthsMax;
		}
		else if(lesson==9)
		{
			itemTotal=7;
			lastItem=harmonicFourthsMax;
		}
		else if(lesson==10)
		{
			itemTotal=13;
			lastItem=cMajorChordMax;
		}
		else if(lesson==11)
		{
			itemTotal=25;
			lastItem=bLeftHandMax;
		}
		else if(lesson==12)
		{
			itemTotal=10;
			lastItem=bRightHandMax;
		}
		else if(lesson==13)
		{
			itemTotal=16;
			lastItem=gChordMax;
		}
		else if(lesson==14)
		{
			itemTotal=37;
			lastItem=dynamicsMax;
		}
		else if(lesson==15)
		{
			itemTotal=19;
			lastItem=aLeftHandMax;
		}
		else if(lesson==16)
		{
			itemTotal=9;
			lastItem=aRightHandMax;
		}
		else if(lesson==17)
		{
			itemTotal=15;
			lastItem=fMajorChordMax;
		}
		else if(lesson==18)
		{
			itemTotal=12;
			lastItem=gPositionMax;
		}
		else if(lesson==19)
		{
			itemTotal=14;
			lastItem=sharpSignMax;
		}
		else if(lesson==20)
		{
			itemTotal=24;
			lastItem=fingerExerciseMax;
		}
		// Uses the same shared counters as lessonTask, so running both at once mixes their
		// counters. Each task keeps its own copy of the loop bound.
		final int lastIndex = lastItem;
		// Built after lastIndex is fixed; the anonymous class captures lesson, dir, context and
		// lastIndex as final values.
		unlockLessonTask = new AsyncTask<String, Integer, String>()
		{

			protected void onCancelled() {
				super.onCancelled();
			}
			@Override
			protected void onPostExecute(String result) {
				// Runs after the loop whether it finished, stopped on an exception or was skipped
				// for a null dir. So the three flags are cleared in every case except
				// cancellation, when onCancelled runs instead.
				super.onPostExecute(result);
				progressDialog.dismiss();
				LessonScreen2.isFileMissing=false;
				LessonStateX.altLayout=false;
				LessonScene.fileMissing=false;
			}
			@Override
			protected void onProgressUpdate(Integer... progress) {
				progressDialog.setProgress(progress[0]);
				// Same percent as in lessonTask: currentItem over itemTotal, capped at 100. It
				// reads the shared fields, which a running lessonTask may also be writing.
				percent = percent(currentItem, itemTotal);
				if(percent==100)
				{
					Resources res = context.getResources();
					String message = res.getString(R.string.completing)+". "+res.getString(R.string.just_a_moment);
					progressDialog.setMessage(message);
				}
				else
				{
					Resources res = context.getResources();
					// count is this task's loop-index field, so the text shows the item index over
					// itemTotal, with no lesson number.
					String message = percent+"%... "+res.getString(R.string.just_a_moment)+"..."+count+"/"+itemTotal;
					progressDialog.setMessage(message);
				}
			}
			int count;
			protected String doInBackground(String... params)
			{
				// A null dir skips all work, but the task still ends normally and onPostExecute
				// runs.
				if(dir!=null)
				{
					String filename="";
					File file = new File(dir);
					if(!file.exists())
					{
						file.mkdirs();
					}
					downloadDir=file;
					try
					{
						for(count=0; count<=lastIndex; count++)
						{
							currentItem=count;
							String item = "";
							// lesson is the captured parameter, so unlike lessonTask this loop
							// cannot switch tables partway through.
							if(lesson==1)
							{
								item = lessonOneUrl(count);
							}
							else if(lesson==2)
							{
								item = leftHandUrl(count);
							}
							else if(lesson==3)
							{
								item = timeSignatureUrl(count);
							}
							else if(lesson==4)
							{
								item = barLinesUrl(count);
							}
							else if(lesson==5)
							{
								item = trebleStaffUrl(count);
							}
							else if(lesson==6)
							{
								item = melodicIntervalsUrl(count);
							}
							else if(lesson==7)
							{
								item = harmonicIntervalsUrl(count);
							}
							else if(lesson==8)
							{
								item = melodicFourthsUrl(count);
							}
							else if(lesson==9)
							{
								item = harmonicFourthsUrl(count);
							}
							else if(lesson==10)
							{
								item = cMajorChordUrl(count);
							}
							else if(lesson==11)
							{
								item = bLeftHandUrl(count);
							}
							else if(lesson==12)
							{
								item = bRightHandUrl(count);
							}
							else if(lesson==13)
							{
								item = gChordUrl(count);
							}
							else if(lesson==14)
							{
								item = dynamicsUrl(count);
							}
							else if(lesson==15)
							{
								item = aLeftHandUrl(count);
							}
							else if(lesson==16)
							{
								item = aRightHandUrl(count);
							}
							else if(lesson==17)
							{
								item = fMajorChordUrl(count);
							}
							else if(lesson==18)
							{
								item = gPositionUrl(count);
							}
							else if(lesson==19)
							{
								item = sharpSignUrl(count);
							}
							else if(lesson==20)
							{
								item = fingerExerciseUrl(count);
							}
							// An index with no case returns an empty string, fails the test and
							// leaves filename at its last value, which points file2 at an entry
							// that already exists.
							if(item.contains(".com/s") || item.contains("piano-audio.example"))
							{
								Uri uri = Uri.parse(item);
								filename = uri.getLastPathSegment();
							}
							File file2 = new File(dir+"/"+filename);
							if(!file2.exists())
							{

								URL url = LessonHost.url(item);
								URLConnection conn = url.openConnection();
								conn.connect();
								int lenghtOfFile = conn.getContentLength();
								InputStream input = new BufferedInputStream(url.openStream());
								OutputStream output = null;
								boolean complete = false;
								try
								{
									output = new FileOutputStream(dir+"/"+filename);
									byte[] data = new byte[1024];
									long total = 0;
									int count;
									while((count=input.read(data))!= -1)
									{
										total+=count;
										// Same per-file progress as lessonTask: bytes read so far,
										// times 100, over the content length of the first
										// connection.
										publishProgress((int)(total*100/lenghtOfFile));
										output.write(data,0,count);
									}
									output.flush();
									output.close(); 
									complete = true;
									input.close();
								}
								finally
								{
									closeQuietly(output);
									closeQuietly(input);
									// A file not written to the end is removed, so a later run
									// fetches it again.
									if(!complete)
									{
										file2.delete();
									}
								}
							}
						}
					}
					catch(Exception e)
					{
						// Set only when the loop stops on an exception, right before the stack
						// trace. onPostExecute still clears the missing-file flags afterwards.
						UnlockLesson.skipNextCheck=true;
						e.printStackTrace();
					}
				}
				return null;
			}
			@Override
			protected void onPreExecute()
			{
				// The message has no lesson number, and it shows 0% until the first
				// onProgressUpdate replaces it.
				progressDialog = new ProgressDialog(context);
				Resources res = context.getResources();
				String message = "0%... "+res.getString(R.string.just_a_moment);
				progressDialog.setMessage(message);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			}
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			unlockLessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			unlockLessonTask.execute("");
		}
	}
	/**
	 * Returns true when every linked lessonOneUrl file for indexes 0 to 42 is in dir, and it
	 * creates dir when it is missing. Indexes 7, 34 and 35 have no link in lessonOneUrl and would
	 * fail the host test anyway, so skipping them changes no result; 40 indexes are checked.
	 */
	public static boolean isLessonOneDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=lessonOneMax; i++)
		{
			if(i!=7&&i!=34&&i!=35)
			{
				String item = lessonOneUrl(i);
				if(item.contains(".com/s") || item.contains("piano-audio.example"))
				{
					Uri uri = Uri.parse(item);
					String filename = uri.getLastPathSegment();
					File file2 = new File(dir+"/"+filename);
					if(!file2.exists())
					{
						exists=false;
						break;
					}
				}
			}
		}
		return exists;
	}
	/**
	 * Checks leftHandUrl files for indexes 0 to 20. 13 and 14 are skipped outright and have no
	 * link anyway, and 0 and 18 to 20 have no case, so they fail the host test, which leaves 15
	 * files to look for.
	 */
	public static boolean isLeftHandDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=leftHandMax; i++)
		{
			if(i!=13&&i!=14)
			{
				String item = leftHandUrl(i);
				if(item.contains(".com/s") || item.contains("piano-audio.example"))
				{
					Uri uri = Uri.parse(item);
					String filename = uri.getLastPathSegment();
					File file2 = new File(dir+"/"+filename);
					if(!file2.exists())
					{
						exists=false;
						break;
					}
				}
			}

		}
		return exists;
	}
	/**
	 * Indexes 12 and 13 are skipped and also have no case in timeSignatureUrl. Index 0 has none
	 * either and fails the host test, which leaves 15 files to look for.
	 */
	public static boolean isTimeSignatureDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=timeSignatureMax; i++)
		{
			if(i!=12&&i!=13)
			{
				String item = timeSignatureUrl(i);
				if(item.contains(".com/s") || item.contains("piano-audio.example"))
				{
					Uri uri = Uri.parse(item);
					String filename = uri.getLastPathSegment();
					File file2 = new File(dir+"/"+filename);
					if(!file2.exists())
					{
						exists=false;
						break;
					}
				}
			}
		}
		return exists;
	}
	/**
	 * barLinesUrl has links only at 1, 2, 3, 5, 7, 8 and 15, so those seven files decide the
	 * result; every other index up to 15 fails the host test.
	 */
	public static boolean isBarLinesDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=barLinesMax; i++)
		{
			String item = barLinesUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * trebleStaffUrl has links at 1 to 5, 9, 14, 15, 21, 24 and 25, eleven in all. Several names,
	 * such as middle_c.mp3, also come from lessonOneUrl, so a file fetched for either lesson
	 * satisfies both checks for that name when they share dir.
	 */
	public static boolean isTrebleStaffDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=trebleStaffMax; i++)
		{
			String item = trebleStaffUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * melodicIntervalsUrl has 21 linked indexes between 1 and 26, the same number as the itemTotal
	 * that lesson 6 uses. Index 0 and indexes 8, 12, 13, 17 and 18 fail the host test.
	 */
	public static boolean isMelodicIntervalsDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=melodicIntervalsMax; i++)
		{
			String item = melodicIntervalsUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * harmonicIntervalsUrl has 10 linked indexes. 0, 6, 8, 9, 12 and 14 have no case, and
	 * listen_to.mp3 at index 5 is the same name melodicIntervalsUrl uses at 7.
	 */
	public static boolean isHarmonicIntervalsDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=harmonicIntervalsMax; i++)
		{
			String item = harmonicIntervalsUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * melodicFourthsUrl has 14 linked indexes between 1 and 20, and 4, 7, 8, 11, 12 and 14 have
	 * none. listen_to.mp3 at 3 is shared with the interval lessons, so it may already be present.
	 */
	public static boolean isMelodicFourthsDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=melodicFourthsMax; i++)
		{
			String item = melodicFourthsUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * harmonicFourthsUrl has 10 linked indexes between 1 and 13, and 4, 10 and 11 have none.
	 * study_intervals.mp3 at 5 and play_again.mp3 at 13 are names that other tables also give.
	 */
	public static boolean isHarmonicFourthsDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=harmonicFourthsMax; i++)
		{
			String item = harmonicFourthsUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * cMajorChordUrl has 14 linked indexes between 1 and 22. 5, 8, 10, 11, 13, 14, 19 and 20 have
	 * none and fail the host test.
	 */
	public static boolean isCMajorChordDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=cMajorChordMax; i++)
		{
			String item = cMajorChordUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * bLeftHandUrl has 26 linked indexes between 1 and 31. 5, 6, 17, 25 and 28 have no case, and
	 * the loop breaks at the first linked file that is absent.
	 */
	public static boolean isBLeftHandDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=bLeftHandMax; i++)
		{
			String item = bLeftHandUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * bRightHandUrl has 17 linked indexes between 1 and 21, and 5, 6, 17 and 20 have none.
	 * play_slowly.mp3 at 4 is shared with the other hand-position tables.
	 */
	public static boolean isBRightHandDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=bRightHandMax; i++)
		{
			String item = bRightHandUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * gChordUrl has 21 linked indexes between 1 and 29. 13, 17, 18, 19, 23, 25, 26 and 27 have no
	 * case.
	 */
	public static boolean isGChordDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=gChordMax; i++)
		{
			String item = gChordUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * dynamicsUrl has 45 linked indexes between 1 and 51, the most of any lesson table. 11, 18,
	 * 27, 36, 38 and 45 have no case, so a full check can open up to 45 file entries.
	 */
	public static boolean isDynamicsDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=dynamicsMax; i++)
		{
			String item = dynamicsUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * aLeftHandUrl has 28 linked indexes between 1 and 35. 12, 17, 20, 28 and 29 are empty cases,
	 * and 5 and 6 have no case at all; both kinds fail the host test.
	 */
	public static boolean isALeftHandDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=aLeftHandMax; i++)
		{
			String item = aLeftHandUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * aRightHandUrl has 25 linked indexes between 1 and 33. 12, 17, 19 and 20 are empty cases, and
	 * 5, 6, 28 and 29 have no case.
	 */
	public static boolean isARightHandDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=aRightHandMax; i++)
		{
			String item = aRightHandUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * fMajorChordUrl has 19 linked indexes between 1 and 23, and 14, 17, 18 and 22 have none.
	 */
	public static boolean isFMajorChordDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=fMajorChordMax; i++)
		{
			String item = fMajorChordUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * gPositionUrl has 16 linked indexes between 1 and 24. 11, 13, 14, 19, 21, 22 and 23 are empty
	 * cases, and 7 has no case.
	 */
	public static boolean isGPositionDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=gPositionMax; i++)
		{
			String item = gPositionUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * sharpSignUrl has 18 linked indexes between 1 and 20, and 7 and 15 are empty cases.
	 * rh_on_the.mp3 and lh_on_the.mp3 at 2 and 3 are the names gPositionUrl gives at 4 and 5.
	 */
	public static boolean isSharpSignDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=sharpSignMax; i++)
		{
			String item = sharpSignUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}
	/**
	 * fingerExerciseUrl has a link at every index from 1 to 26, so all 26 files must be present.
	 * Index 0 alone fails the host test.
	 */
	public static boolean isFingerExerciseDownloaded(String dir)
	{
		boolean exists = true;
		File file = new File(dir);
		if(!file.exists())
		{
			file.mkdirs();
		}
		for(int i=0; i<=fingerExerciseMax; i++)
		{
			String item = fingerExerciseUrl(i);
			if(item.contains(".com/s") || item.contains("piano-audio.example"))
			{
				Uri uri = Uri.parse(item);
				String filename = uri.getLastPathSegment();
				File file2 = new File(dir+"/"+filename);
				if(!file2.exists())
				{
					exists=false;
					break;
				}
			}
		}
		return exists;
	}

	// Cases 33 and 54 keep the initial URL; unknown indexes give an empty string.
	// The Dropbox file name is then served from the Japanese speech host.
	public static String allLessonUrl(int lesson)
	{
		String url="https://www.dropbox.com/s/tvzyuln8xsk045l/say_the_name_of.mp3?dl=1";
		switch(lesson)
		{
		case 0:
			url="https://www.dropbox.com/s/kers1lj44nns94d/lesson_one_info.mp3?dl=1";
			break;
		case 1:
			url="https://www.dropbox.com/s/ig72r274iqm57l2/fingers_numbers.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/2hih4k9b71gufkq/the_thumb_is.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/cnk0bynyl22pdk5/move_each_finger.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/fjvx2f61wt9jd87/the_keyboard.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/9vqrqfke8lly5vy/the_keyboard_is.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/u6fjms0qv33fscn/the_black_keys_are.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/nqe435drgqzl7oj/you_can_use_nav.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/uaf4amzo1v7r706/play_from_left.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/qofdun218tch74g/play_two_black_keys.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/f21nzfeagc8viwb/play_three_black_keys.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/1xp80dwx64kx247/name_that_key.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/bwjpdquxzipv4er/piano_keys_are.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/e0ho6h0ghrpkczn/play_all_a.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/ji3shvvl3e8caq8/play_all_b.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/323rp4rtn0a8l4a/play_all_c.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/6cj5wv9km5ukbrn/play_all_d.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/sv46cmybewiqwl2/play_all_e.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/1bpdaw0wzjmczrj/play_all_f.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/drgk91ewquohhlr/play_all_g.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/epsduw932bkv3md/right_hand_c_position.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/zepfm3hbsp8sr22/the_first_finger.mp3?dl=1";
			break;
		case 23:
		case 45:
			url="https://www.dropbox.com/s/03xj1h5uayovv7e/let_the_remaining.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/pt10r9os59auc36/the_names_of_the_five.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/l5ocw0aha98qu17/notes_for_this.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/ftudo2g8xlhwgaa/the_treble_clef.mp3?dl=1";
			break;
		case 27:
			url="https://www.dropbox.com/s/3wngiyna9cxwjj1/the_treble_staff_has.mp3?dl=1";
			break;
		case 28:
			url="https://www.dropbox.com/s/apag3l893sy4tnb/middle_c.mp3?dl=1";
			break;
		case 29:
			url="https://www.dropbox.com/s/hfveaa7z890zh02/d_is_written.mp3?dl=1";
			break;
		case 30:
		case 51:
			url="https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
			break;
		case 31:
			url="https://www.dropbox.com/s/v8j84jjjk5y22g9/right_hand_warm_up.mp3?dl=1";
			break;
		case 32:
		case 53:
			url="https://www.dropbox.com/s/rauswiq5eqgb3zy/play_the_following_warm_up.mp3?dl=1";
			break;
		case 33:
		case 54:
			break;
		case 36:
			url="https://www.dropbox.com/s/a2pkj347dsqv1v7/quarter_and_half_notes.mp3?dl=1";
			break;
		case 37:
			url="https://www.dropbox.com/s/u3nlsgdzhnkdjok/music_is_made.mp3?dl=1";
			break;
		case 38:
			url="https://www.dropbox.com/s/l49ve4j1garosli/we_write_those.mp3?dl=1";
			break;
		case 39:
			url="https://www.dropbox.com/s/g3iwvzx3x2vjqvo/the_quarter_note.mp3?dl=1";
			break;
		case 40:
			url="https://www.dropbox.com/s/e9f5fccnc9wyb7j/the_half_note.mp3?dl=1";
			break;
		case 41:
			url="https://www.dropbox.com/s/d0btqj6bil7pr9n/play_ode_to_joy.mp3?dl=1";
			break;
		case 42:
			url="https://www.dropbox.com/s/i8y0fxnif3a50pt/theme_from_beethoven.mp3?dl=1";
			break;
		case 43:
			url="https://www.dropbox.com/s/4uk1svq4e5im1ko/left_hand_c_position.mp3?dl=1";
			break;
		case 44:
			url="https://www.dropbox.com/s/l3zxdm98s3n6yeq/the_fifth_finger.mp3?dl=1";
			break;
		case 46:
			url="https://www.dropbox.com/s/bs033x8dles5a04/the_names_of_the_five_left.mp3?dl=1";
			break;
		case 47:
			url="https://www.dropbox.com/s/t2w27qythx2h6j7/notes_for_this_left.mp3?dl=1";
			break;
		case 48:
			url="https://www.dropbox.com/s/15lu1xcmgwjbu9i/the_bass_clef.mp3?dl=1";
			break;
		case 49:
			url="https://www.dropbox.com/s/9l6m5nvzy88zean/the_bass_staff_has.mp3?dl=1";
			break;
		case 50:
			url="https://www.dropbox.com/s/ft3i4k8h6pa7qqr/the_c_played_by.mp3?dl=1";
			break;
		case 52:
			url="https://www.dropbox.com/s/orecioktlreihyd/left_hand_warm_up.mp3?dl=1";
			break;
		case 55:
			url="https://www.dropbox.com/s/fk53gtl36u1l79y/the_whole_note.mp3?dl=1";
			break;
		case 56:
			url="https://www.dropbox.com/s/pmpxokhvahv4sd7/play_aura_lee.mp3?dl=1";
			break;
		case 57:
			url="https://www.dropbox.com/s/lrlo7rj2tr2zngj/this_aura_lee.mp3?dl=1";
			break;
		case 58:
			url="https://www.dropbox.com/s/99roudcmhgs0fqs/right_left_hand_position.mp3?dl=1";
			break;
		case 59:
			url="https://www.dropbox.com/s/r9m7vqx3d20f2ma/the_grand_staff.mp3?dl=1";
			break;
		case 60:
			url="https://www.dropbox.com/s/sqntmdw22xko005/the_grand_staff_info.mp3?dl=1";
			break;
		case 61:
			url="https://www.dropbox.com/s/9c5jh7kgw8ayue9/time_signature_title.mp3?dl=1";
			break;
		case 62:
			url="https://www.dropbox.com/s/83wyxdc5nk0il2p/time_signature.mp3?dl=1";
			break;
		case 63:
			url="https://www.dropbox.com/s/qx1biym41ajmp5i/four_means.mp3?dl=1";
			break;
		case 64:
			url="https://www.dropbox.com/s/o0dcxjq26gpypaw/four_means_two.mp3?dl=1";
			break;
		case 65:
			url="https://www.dropbox.com/s/q0rd3rktclx2g5n/the_top_number.mp3?dl=1";
			break;
		case 66:
			url="https://www.dropbox.com/s/blelaydevau41ij/the_bottom_number.mp3?dl=1";
			break;
		case 67:
			url="https://www.dropbox.com/s/4k5c8qx6m0uc4u0/playing_on_grand.mp3?dl=1";
			break;
		case 68:
			url="https://www.dropbox.com/s/p9g0kyqbcxpz4it/only_the_starting.mp3?dl=1";
			break;
		case 69:
			url="https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
			break;
		case 70:
			url="https://www.dropbox.com/s/c9lrcv26fq99dko/play_mexican_hat_dance.mp3?dl=1";
			break;
		case 71:
			url="https://www.dropbox.com/s/8ydvsfea7m72cx2/remember_time_signature.mp3?dl=1";
			break;
		case 72:
			url="https://www.dropbox.com/s/0wwrnqct6myre5c/play_count_sing.mp3?dl=1";
			break;
		default:
			url="";
			break;
		}
		// Only default assigns the empty string, so indexes with no case end here: 7, 34, 35, and
		// any index below 0 or above 72.
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Maps item indexes 0 to 42 of lesson one. 7, 34, 35 and any other index outside the cases
	 * give an empty string. Index 0 names lesson_one.mp3 where allLessonUrl names
	 * lesson_one_info.mp3, and indexes 1 to 42 give the same file names as allLessonUrl's 1 to 42.
	 */
	public static String lessonOneUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 0:
			url="https://www.dropbox.com/s/9xc3ge14tm5wht8/lesson_one.mp3?dl=1";
			break;
		case 1:
			url="https://www.dropbox.com/s/ig72r274iqm57l2/fingers_numbers.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/2hih4k9b71gufkq/the_thumb_is.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/cnk0bynyl22pdk5/move_each_finger.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/fjvx2f61wt9jd87/the_keyboard.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/9vqrqfke8lly5vy/the_keyboard_is.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/u6fjms0qv33fscn/the_black_keys_are.mp3?dl=1";
			break;
		case 7:
			break;
		case 8:
			url="https://www.dropbox.com/s/nqe435drgqzl7oj/you_can_use_nav.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/uaf4amzo1v7r706/play_from_left.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/qofdun218tch74g/play_two_black_keys.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/f21nzfeagc8viwb/play_three_black_keys.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/1xp80dwx64kx247/name_that_key.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/bwjpdquxzipv4er/piano_keys_are.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/e0ho6h0ghrpkczn/play_all_a.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/ji3shvvl3e8caq8/play_all_b.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/323rp4rtn0a8l4a/play_all_c.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/6cj5wv9km5ukbrn/play_all_d.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/sv46cmybewiqwl2/play_all_e.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/1bpdaw0wzjmczrj/play_all_f.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/drgk91ewquohhlr/play_all_g.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/epsduw932bkv3md/right_hand_c_position.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/zepfm3hbsp8sr22/the_first_finger.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/03xj1h5uayovv7e/let_the_remaining.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/pt10r9os59auc36/the_names_of_the_five.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/l5ocw0aha98qu17/notes_for_this.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/ftudo2g8xlhwgaa/the_treble_clef.mp3?dl=1";
			break;
		case 27:
			url="https://www.dropbox.com/s/3wngiyna9cxwjj1/the_treble_staff_has.mp3?dl=1";
			break;
		case 28:
			url="https://www.dropbox.com/s/apag3l893sy4tnb/middle_c.mp3?dl=1";
			break;
		case 29:
			url="https://www.dropbox.com/s/hfveaa7z890zh02/d_is_written.mp3?dl=1";
			break;
		case 30:
			url="https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
			break;
		case 31:
			url="https://www.dropbox.com/s/v8j84jjjk5y22g9/right_hand_warm_up.mp3?dl=1";
			break;
		case 32:
			url="https://www.dropbox.com/s/rauswiq5eqgb3zy/play_the_following_warm_up.mp3?dl=1";
			break;
		case 33:
			url="https://www.dropbox.com/s/tvzyuln8xsk045l/say_the_name_of.mp3?dl=1";
			break;
		case 34:
			break;
		case 35:
			break;
		case 36:
			url="https://www.dropbox.com/s/a2pkj347dsqv1v7/quarter_and_half_notes.mp3?dl=1";
			break;
		case 37:
			url="https://www.dropbox.com/s/u3nlsgdzhnkdjok/music_is_made.mp3?dl=1";
			break;
		case 38:
			url="https://www.dropbox.com/s/l49ve4j1garosli/we_write_those.mp3?dl=1";
			break;
		case 39:
			url="https://www.dropbox.com/s/g3iwvzx3x2vjqvo/the_quarter_note.mp3?dl=1";
			break;
		case 40:
			url="https://www.dropbox.com/s/e9f5fccnc9wyb7j/the_half_note.mp3?dl=1";
			break;
		case 41:
			url="https://www.dropbox.com/s/d0btqj6bil7pr9n/play_ode_to_joy.mp3?dl=1";
			break;
		case 42:
			url="https://www.dropbox.com/s/i8y0fxnif3a50pt/theme_from_beethoven.mp3?dl=1";
			break;
		default:
			break;
		}
		// The empty string is the marker for no audio at this index. It contains neither host
		// marker, so the loops and checks pass over it.
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Indexes 1 to 12 give the same file names as allLessonUrl's 43 to 54, and 15 to 17 match 55
	 * to 57. 13 and 14 are empty cases, and 0 has no case.
	 */
	public static String leftHandUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/4uk1svq4e5im1ko/left_hand_c_position.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/l3zxdm98s3n6yeq/the_fifth_finger.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/03xj1h5uayovv7e/let_the_remaining.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/bs033x8dles5a04/the_names_of_the_five_left.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/t2w27qythx2h6j7/notes_for_this_left.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/15lu1xcmgwjbu9i/the_bass_clef.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/9l6m5nvzy88zean/the_bass_staff_has.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/ft3i4k8h6pa7qqr/the_c_played_by.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/orecioktlreihyd/left_hand_warm_up.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/rauswiq5eqgb3zy/play_the_following_warm_up.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/tvzyuln8xsk045l/say_the_name_of.mp3?dl=1";
			break;
		case 13:
			break;
		case 14:
			break;
		case 15:
			url="https://www.dropbox.com/s/fk53gtl36u1l79y/the_whole_note.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/pmpxokhvahv4sd7/play_aura_lee.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/lrlo7rj2tr2zngj/this_aura_lee.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Indexes 1 to 11 give the names of allLessonUrl's 58 to 68. 14, 15, 16 and 17 match 69, 71,
	 * 72 and 70, in that order, and 0, 12 and 13 have no case.
	 */
	public static String timeSignatureUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/99roudcmhgs0fqs/right_left_hand_position.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/r9m7vqx3d20f2ma/the_grand_staff.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/sqntmdw22xko005/the_grand_staff_info.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/9c5jh7kgw8ayue9/time_signature_title.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/83wyxdc5nk0il2p/time_signature.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/qx1biym41ajmp5i/four_means.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/o0dcxjq26gpypaw/four_means_two.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/q0rd3rktclx2g5n/the_top_number.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/blelaydevau41ij/the_bottom_number.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/4k5c8qx6m0uc4u0/playing_on_grand.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/p9g0kyqbcxpz4it/only_the_starting.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/8ydvsfea7m72cx2/remember_time_signature.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/0wwrnqct6myre5c/play_count_sing.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/c9lrcv26fq99dko/play_mexican_hat_dance.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Only seven indexes have links, and the cases are not listed in numeric order, which has no
	 * effect on a switch. quiz.mp3 at 5 is also trebleStaffUrl's index 5, and
	 * remember_time_signature.mp3, the_top_number.mp3 and the_bottom_number.mp3 also come from
	 * timeSignatureUrl.
	 */
	public static String barLinesUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/8ydvsfea7m72cx2/remember_time_signature.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/q0rd3rktclx2g5n/the_top_number.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/blelaydevau41ij/the_bottom_number.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/96sg2j04xtwk8p7/quiz.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/47gdrf8azdxo137/congrats_writing_time.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/gfmc46mpmqecq92/bar_lines.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/mk33rbr4ryktadx/each_measure_in_time.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Eleven linked indexes, with cases listed out of numeric order. 14 and 15 give the names
	 * leftHandUrl gives at 7 and 8, and 1 to 4 give names lessonOneUrl gives at 27 to 30.
	 */
	public static String trebleStaffUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/3wngiyna9cxwjj1/the_treble_staff_has.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/apag3l893sy4tnb/middle_c.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/hfveaa7z890zh02/d_is_written.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/5t7uaffu1eqmw65/each_next_higher.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/96sg2j04xtwk8p7/quiz.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/80uimzcb5r9v46f/notes_spaces_on_lines.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/1wstrifwbiqp6du/name_notes_below.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/2pwkg4duvf0e1zz/number_notes_below.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/9l6m5nvzy88zean/the_bass_staff_has.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/ft3i4k8h6pa7qqr/the_c_played_by.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 21 linked indexes between 1 and 26. dynamic_signs.mp3 at 9 is also dynamicsUrl's index 21,
	 * and study_intervals.mp3 at 26 is shared with the harmonic tables.
	 */
	public static String melodicIntervalsUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/oji75iybbwrroyk/melodic_intervals.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/vdrb1c4s19t74xx/distances_between.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/u47np6hnfhmoi60/these_intervals.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/7muhdubc07uvxjy/notes_played.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/345u6uil16l9wsn/we_call_the_intervals.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/y31jpwezaamizo5/play_these.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/i5vrm972abpnvls/dynamic_signs.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/o9ghn5c1rksf6ci/the_ff_contains.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/8fqdaz3s5gh4hm1/au_claire.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/s2j8jo4yccnr6il/congrats_au_claire.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/v2mameh1zcmglwx/tisket_tasket.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/3rfog2ys6d5428v/mf.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/ens0yf3auda5q94/measuring_melodic.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/8m8ii0dea6jrp5p/the_distance.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/uzm34pty5l1ctde/seconds_go_from.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/t2zksnh3kgso7gu/or_from.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/uinek2n8af5rorn/when_you_skip.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/8l2grflcdexc6zm/thirds_go_from.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/0puhud3hl4ocah5/or_from_space.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/h7g6ec3x0g1n9br/study_intervals.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Case 13 is listed before 11, but the switch maps by value, so the order changes nothing.
	 * Indexes 6, 8, 9, 12 and 14 give empty strings, as does anything above 15.
	 */
	public static String harmonicIntervalsUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/s83gohs9y8gwtam/harmonic_intervals.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/og6m74fcbaw4vr3/notes_played_together.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/345u6uil16l9wsn/we_call_the_intervals.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/ke5zeiucqbpy6cv/play_harmonic.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/87qnzfg5kfxlk10/play_rockin.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/18pl6gybleyly8m/congrats_rockin.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/8hli12bd5hcxvwy/say_the_name_of_interval.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/7xvkesyjyld6m83/measuring_harmonic.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/h7g6ec3x0g1n9br/study_intervals.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 14 linked indexes between 1 and 20. or_from_space.mp3 at 20 is the name melodicIntervalsUrl
	 * gives at 25, and listen_to.mp3 at 3 is the name several interval tables give.
	 */
	public static String melodicFourthsUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/moxarz1buw18r7o/measuring_melodic_fourths.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/j9vuscyf0pvfbqi/play_these_melodic_fourths.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/062lxtnz3o7c95g/good_king_wenceslas.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/wexm1zafk64v7yp/find_the_fourths.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/ax9h8bwr45kc2cf/my_fifth.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/0fwkfv0pqsm5qqs/find_the_fifths.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/yn7kfhwy7a1tr9v/congrats_good_king.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/9jvvhm2wnf78qkh/when_you_skip_two.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/2hw8hjayx2sngje/fourths_go_from.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/kb8wuduoy4uaebe/or_space_to_line.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/uf4fpi9pc0p90pe/when_you_skip_three.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/7w8oeetc4i6q86n/fifths_go_from.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/0puhud3hl4ocah5/or_from_space.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 10 linked indexes between 1 and 13; 4, 10 and 11 have no case. play_again.mp3 at 13 is also
	 * produced by timeSignatureUrl and cMajorChordUrl.
	 */
	public static String harmonicFourthsUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/f344u27juo908mg/harmonic_fourths.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/o3a0fsdelzuma3v/play_these_harmonic.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/u0yzmbzhhxbbffk/listen_to.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/h7g6ec3x0g1n9br/study_intervals.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/q6vopcl6cjxswn2/jingle_bells.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/onv421o95z0jqzk/before_you_play.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/8elv39zh0xftpag/before_you_play_two.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/1hxplsjxym8bvit/now_play_jingle_bells.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/mqbnfigdg4nnsh0/congrats_jingle_bells.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 14 linked indexes between 1 and 22. play_and_count.mp3 at 7 is also gChordUrl's 11 and
	 * fMajorChordUrl's 20, and play_again.mp3 at 22 is also harmonicFourthsUrl's 13.
	 */
	public static String cMajorChordUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/poj6cgsudq87bab/the_c_major_chord.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/tj8eo4pc3sm1mkm/a_chord_is.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/0tn4mtbaoo1qkdf/the_c.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/8vwz7bltrioq5b7/be_sure_to.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/g6yhciz6e1zzws8/c_major_chords_lh.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/7onsboe6rgg2c08/play_and_count.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/kdex16fsg2mbaa9/c_major_chords_rh.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/x1tmimkdj5x4fmr/c_major_chords_bh.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/dmkd23y8ip9ce49/brother_john.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/dqtelu1o01q6coc/read_by_patterns.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/8et2x8c87pu7ljb/think_the_pattern.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/msormhkzf39cb0l/now_play_brother_john.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/jm6x59y6eljihdr/play_again.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 26 linked indexes between 1 and 31. congrats_brother_john.mp3 at 7 is shared with
	 * cMajorChordUrl and several later tables, so one copy in a shared dir serves them all.
	 */
	public static String bLeftHandUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/gtcdw1aib4gwi93/intro_b_lh.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/ns0gf10ugg1szv9/to_find_b.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/qyjdqdc3wpdo9vv/to_find_b_two.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/vepza0sqv0jx9er/two_important_chords.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/tqw99olymwl1aui/two_frequently_used.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/0k8qxbfmvh01ey4/chord_symbol_g.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/sc21bg1rhf4p7vd/chord_symbols.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/chdhy027z226z0s/practice_changing.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/s5m80a09lql60x5/the_first_finger_plays.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/i1a77pipa6eg1cj/the_second_finger.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/r2wh2vw5rnrdl7j/only_the_fifth.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/we3vdgt3i08gnie/merrily_we_roll_along.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/0ye2oui8wrao2ya/play_rh_lh_separately.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/it9srrgmvriktxg/practice_RH_mf.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/u2r3qdn4ol704qz/the_melody_should.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/3i30ys7eja7qj8x/largo.mp3?dl=1";
			break;
		case 27:
			url="https://www.dropbox.com/s/1pvgpnbgo1cqdkh/this_melody_is.mp3?dl=1";
			break;
		case 29:
			url="https://www.dropbox.com/s/oc6yp7e3kt0pl67/in_popular_sheet.mp3?dl=1";
			break;
		case 30:
			url="https://www.dropbox.com/s/28pd5d4rcwcbjmd/in_popular_sheet_two.mp3?dl=1";
			break;
		case 31:
			url="https://www.dropbox.com/s/5h4fgv18y5wn428/the_symbol.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 17 linked indexes between 1 and 21. Indexes 12 to 14 give the same names as bLeftHandUrl's
	 * 10, 11 and 13, chord_symbol_c.mp3, chord_symbol_g.mp3 and practice_changing.mp3.
	 */
	public static String bRightHandUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/61gxfhm9d3v89lm/intro_b_rh.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/6bon3otfalh50mz/to_find_b_rh.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/rweczappqoyeepo/to_find_b_two_rh.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/4glxh0g5jl0uq4j/c_g_chords_rh.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/fw0eznfy4hexbtt/it_is_very_important.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/qwn51dzaqdhr83w/with_the_right.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/ovvx051tmbtnoez/chords_are_used.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/0k8qxbfmvh01ey4/chord_symbol_g.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/chdhy027z226z0s/practice_changing.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/ok5ikf4kl8q80zs/the_fifth_finger_rh.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/dmq3bxe3kzvca4w/only_the_first_finger.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/jiqpmsi6s5tnxco/mary_ann.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 21 linked indexes between 1 and 29. chord_symbols.mp3 at 8 is also bLeftHandUrl's 12, and
	 * real_piano_needed.mp3 at 29 appears in several other tables.
	 */
	public static String gChordUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/rpgqosq8d1ge31q/the_g_chord_lh.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/odypohe6ss4ix9m/the_construction.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/nc4pvpz08hnshjh/for_now.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/9c2km042wnx58hy/it_is_easy.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/y6djk5exuiz9m8v/because_both.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/cx9zudoncjtt0n6/practice_changing_from.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/dp32nwgp4544p7y/the_common_tone.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/sc21bg1rhf4p7vd/chord_symbols.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/kclrb9hxkrgiryz/the_symbol_for_C.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/ti03uuxi9qasui3/the_symbol_for_G.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/7onsboe6rgg2c08/play_and_count.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/ihkbxkumcrhoay4/play_say_chord_names.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/dpuc85dlj477d79/remember_when.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/64dumx9wmbv0t1h/with_curved_line.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/krqvg94zw3799lf/hold_the_key.mp3?dl=1" ;
			break;
		case 20:
			url="https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1" ;
			break;
		case 21:
			url="https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/q8vle23u5tbdhm2/the_g_chord_RH.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/t5zepi2ua9ihmwv/the_common_tone_G.mp3?dl=1";
			break;
		case 28:
			url="https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
			break;
		case 29:
			url="https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 45 linked indexes between 1 and 51. four_means_two.mp3 at 3 is also timeSignatureUrl's 7,
	 * and dynamic_signs.mp3 at 21 is also melodicIntervalsUrl's 9.
	 */
	public static String dynamicsUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/qsbir0fbzlvn0du/new_time_signature.mp3?dl=1" ;
			break;
		case 2:
			url="https://www.dropbox.com/s/kw1zao2dj1t7uus/three_means.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/o0dcxjq26gpypaw/four_means_two.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/h79t584g1pl1j7y/a_dotted_half_note.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/ot1mcooi0y3kuuc/plus_one_count.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/zuuely3thjct7kn/count.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/rnjcq3c1g7r1frn/clap_one.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/tvaq5d7xg7xxmvz/clap_two.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/9k3amagtata9fcc/rockets.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/inf168hofyhrx3s/play_rockets_again.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/ipdle2aof7okndg/the_rests_at.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/wixomfzuozt20mw/time_to_move.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/55rjckbjfqiejjf/play_rockets_one_more.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/fxzangnpus1a8yl/the_second_line.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/cboz98k7g5n79x0/this_excellent.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/0uhjsijmc9qhgvi/reviewing_dynamics.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/i5vrm972abpnvls/dynamic_signs.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/orcthj2vb7ncng0/forte.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/0nij7d7psgbu99b/mezzo_forte.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/4u6v88m8pwngo8a/play_carefully_observing.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/uji5dkv70bn3llh/notice_that_a.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/cuk765o8n0uww5d/silence_for.mp3?dl=1";
			break;
		case 28:
			url="https://www.dropbox.com/s/vtwyc16cku0af4v/slurs_legato_playing.mp3?dl=1";
			break;
		case 29:
			url="https://www.dropbox.com/s/k4kz0z0lbjb62jp/a_slur.mp3?dl=1";
			break;
		case 30:
			url="https://www.dropbox.com/s/jn5teki44sc8lb6/slurs_mean.mp3?dl=1";
			break;
		case 31:
			url="https://www.dropbox.com/s/wl61x14vdcq0agp/slurs_often_divide.mp3?dl=1";
			break;
		case 32:
			url="https://www.dropbox.com/s/u02s4k2abbrk9mc/a_phrase_is.mp3?dl=1";
			break;
		case 33:
			url="https://www.dropbox.com/s/yzzjr67fqwda4wl/what_can_i_share.mp3?dl=1";
			break;
		case 34:
			url="https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
			break;
		case 35:
			url="https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
			break;
		case 37:
			url="https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
			break;
		case 39:
			url="https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
			break;
		case 40:
			url="https://www.dropbox.com/s/jwi5txtgkw71z31/day_is_done.mp3?dl=1";
			break;
		case 41:
			url="https://www.dropbox.com/s/eca6hqvfv92ifw4/play_rh.mp3?dl=1";
			break;
		case 42:
			url="https://www.dropbox.com/s/ztx3tnz49mo27da/play_rh_again.mp3?dl=1";
			break;
		case 43:
			url="https://www.dropbox.com/s/oiio3w4xvdd9v59/connect_the_notes.mp3?dl=1";
			break;
		case 44:
			url="https://www.dropbox.com/s/v133ot5rblcxrmt/play_with_hands_together.mp3?dl=1";
			break;
		case 46:
			url="https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
			break;
		case 47:
			url="https://www.dropbox.com/s/4xt6wdr2o4zbfw7/slurs_ties.mp3?dl=1";
			break;
		case 48:
			url="https://www.dropbox.com/s/v6mjvmk6nytb8t3/if_notes_different.mp3?dl=1";
			break;
		case 49:
			url="https://www.dropbox.com/s/q52zjj4kmh4i5s8/if_notes_same.mp3?dl=1";
			break;
		case 50:
			url="https://www.dropbox.com/s/dyivbmi9jsd31t4/connect_notes_legato.mp3?dl=1";
			break;
		case 51:
			url="https://www.dropbox.com/s/eaz4wugj4uzzdnn/hold_notes.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 28 linked indexes between 1 and 35. 12, 17, 20, 28 and 29 are explicit empty cases, and 5
	 * and 6 have no case; both give the empty string.
	 */
	public static String aLeftHandUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/cx6r5ihpocx5d0a/intro_a_lh.mp3?dl=1" ;
			break;
		case 2:
			url="https://www.dropbox.com/s/5z4h9p3j9juckx8/to_find_a_lh.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/szypykef6d7e2ox/to_find_a_lh_two.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/sn7pvxifzy8yn5y/intro_f_major.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/poj6cgsudq87bab/the_c_major_chord.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/6f6046hm6j09yha/chord_symbol_f.mp3?dl=1";
			break;
		case 12:
			break;
		case 13:
			url="https://www.dropbox.com/s/aaz52jb9pqhgz0u/practice_chang.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/l3zxdm98s3n6yeq/the_fifth_finger.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/3lppx5dmyooy07b/the_second.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/jgj7fyukdletyw7/only_the_first.mp3?dl=1";
			break;
		case 17:
			break;
		case 18:
			url="https://www.dropbox.com/s/rh6hwzazmj2nc96/warm_up_using_c.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/8cav8wl4rzte66l/practice_slowly.mp3?dl=1";
			break;
		case 20:
			break;
		case 21:
			url="https://www.dropbox.com/s/q0lptqctcficdzj/saints_go_marching.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/uaozwnbudr36apn/saints_go_with_rh_lh.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
			break;
		case 27:
			url="https://www.dropbox.com/s/8bdtsz94lvobupa/lets_get_wild.mp3?dl=1";
			break;
		case 28:
			break;
		case 29:
			break;
		case 30:
			url="https://www.dropbox.com/s/tbxxv4g9p80jgvn/incomplete_measure.mp3?dl=1";
			break;
		case 31:
			url="https://www.dropbox.com/s/s9impdwpniee5ba/the_first_measure.mp3?dl=1";
			break;
		case 32:
			url="https://www.dropbox.com/s/pspios3stio1mj3/the_missing_count.mp3?dl=1";
			break;
		case 33:
			url="https://www.dropbox.com/s/n9qcydwu4d8ab2h/when_you_repeat.mp3?dl=1";
			break;
		case 34:
			url="https://www.dropbox.com/s/9klt65m5eyd8a7k/when_you_play_the.mp3?dl=1";
			break;
		case 35:
			url="https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 25 linked indexes between 1 and 33. 12, 17, 19 and 20 are explicit empty cases, and 5, 6, 28
	 * and 29 have no case. saints_go_with_lh_rh.mp3 at 22 differs from the name aLeftHandUrl gives
	 * at 22.
	 */
	public static String aRightHandUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/fjle8dz30ckp0wj/intro_a_rh.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/kldd7rujaklecnb/to_find_a_rh.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/7rqvpd3febdhmq9/shift_all.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/1ic305poewqfo1u/play_slowly.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/7ex65adsyrbzkd2/great_job_keep.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/75g4l847n1b8h5l/c_f_chords_rh.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/7ez8wx0rk1tnsum/chord_symbol_c.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/6f6046hm6j09yha/chord_symbol_f.mp3?dl=1";
			break;
		case 12:
			break;
		case 13:
			url="https://www.dropbox.com/s/aaz52jb9pqhgz0u/practice_chang.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/9a5sa1jv3n17vae/first_finger_plays_c.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/y8evb7yoxjtae5x/third_finger_moves.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/8cav8wl4rzte66l/practice_slowly.mp3?dl=1";
			break;
		case 17:
			break;
		case 18:
			url="https://www.dropbox.com/s/rh6hwzazmj2nc96/warm_up_using_c.mp3?dl=1";
			break;
		case 19:
			break;
		case 20:
			break;
		case 21:
			url="https://www.dropbox.com/s/q0lptqctcficdzj/saints_go_marching.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/v8uaabi9xu3wepe/saints_go_with_lh_rh.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/e7z47eu81io8rur/real_piano_needed.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/jyf574hzjfne4fx/real_piano_needed_two.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/1inrg2om3cte25b/no_detecting_hits.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
			break;
		case 27:
			url="https://www.dropbox.com/s/8bdtsz94lvobupa/lets_get_wild.mp3?dl=1";
			break;
		case 30:
			url="https://www.dropbox.com/s/zwq1axc0rvuex3i/after_you_have.mp3?dl=1";
			break;
		case 31:
			url="https://www.dropbox.com/s/2tfwi3uex060039/instead_of_playing.mp3?dl=1";
			break;
		case 32:
			url="https://www.dropbox.com/s/qi4qf2goy6mcis6/youll_be_playing.mp3?dl=1";
			break;
		case 33:
			url="https://www.dropbox.com/s/j3ckdk25syo3heo/congrats_great_job.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 19 linked indexes between 1 and 23, and 14, 17, 18 and 22 have none. the_missing_count.mp3
	 * at 10 is also aLeftHandUrl's 32.
	 */
	public static String fMajorChordUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/vmxnwavxtloubl5/the_f_major_chord_lh.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/z6fnfgjct4gxrcg/the_notes_of_f.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/x3idz7ktm0fqoau/when_moving_from.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/n5ortdcam6hls80/it_is_easier.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/gm8g3tmgl39gopf/this_allows.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/pnhc81mu2a80hbb/practice_chan.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/bk3u1qkyf5txgu0/the_common_tone_c_one.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/a66cdg9y3kpvmrv/im_gonna_lay.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/s3puwr4uphhe7f6/this_piece_begins.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/pspios3stio1mj3/the_missing_count.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/gs05qi005fx9z7r/notice_that_the.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/495atse66sk716i/measure_makes.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/ihkbxkumcrhoay4/play_say_chord_names.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/2m5luyqwqkfbkxc/the_f_major_chord_rh.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/uw1axvwdownwbuc/waltzing_chords.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/7onsboe6rgg2c08/play_and_count.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/p91ih36czhjnq0b/play_saying.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/hr9f1jk2enyxkgx/keep_playing.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 16 linked indexes between 1 and 24. Seven indexes are explicit empty cases, and 7 has no
	 * case. keep_playing.mp3 at 24 is also fMajorChordUrl's 23 and sharpSignUrl's 16.
	 */
	public static String gPositionUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/c8bqf63kk0aznez/g_position.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/67c1zowqkoglk94/until_now.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/xwlhbqot9g2mwlq/now_you_will.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/puthscfdyfzhefw/rh_on_the.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/imhj336nnzb1n7v/lh_on_the.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/zoou7kub1g6lm3t/play_say_note.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/3e1udyij1lqe4ug/intervals_in_g_position.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/kqw4emfpedcuim2/melodics_in_g_position.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/8hli12bd5hcxvwy/say_the_name_of_interval.mp3?dl=1";
			break;
		case 11:
			break;
		case 12:
			url="https://www.dropbox.com/s/x0yhs9itsshnp3u/harmonics_in_g_position.mp3?dl=1";
			break;
		case 13:
			break;
		case 14:
			break;
		case 15:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/8a2a9byd8lkq07y/love_somebody.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/wrkjagt1tem27uj/before_playing.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/h6etndlv8t7ipmp/naming_each.mp3?dl=1";
			break;
		case 19:
			break;
		case 20:
			url="https://www.dropbox.com/s/w0428zb4wx71kw3/a_friend_like.mp3?dl=1";
			break;
		case 21:
			break;
		case 22:
			break;
		case 23:
			break;
		case 24:
			url="https://www.dropbox.com/s/hr9f1jk2enyxkgx/keep_playing.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * 18 linked indexes between 1 and 20; 7 and 15 are explicit empty cases. are_you_ready.mp3 at
	 * 6 is a name several other tables also give.
	 */
	public static String sharpSignUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/j1gg7oyrobk4gbf/writing_in_g_position.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/puthscfdyfzhefw/rh_on_the.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/imhj336nnzb1n7v/lh_on_the.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/xt673nw6i6v6j27/the_band_leader.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/8aixqdllwhissdj/moderately_fast_like.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/onfxfdxqb0xr95c/are_you_ready.mp3?dl=1";
			break;
		case 7:
			break;
		case 8:
			url="https://www.dropbox.com/s/dqbsyy350jm8oxe/the_sharp_sign.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/957ssp84iyn9m5t/sharp_sign_before.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/egzvv7jp9h28urm/whether_black.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/p32kiftkz4u7do1/when_a_sharp.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/67alm7ncel5193b/it_applies.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/ev53q67o5gz3fs9/find_notes_sharp.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/9332lqht67pzl4g/money_cant_buy.mp3?dl=1";
			break;
		case 15:
			break;
		case 16:
			url="https://www.dropbox.com/s/hr9f1jk2enyxkgx/keep_playing.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/3bq36jraa0rfnkh/writing_sharp_sign.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/xypdhlt3c8tw7oy/its_simple.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/5ai8benzckmw2ls/first_draw_the.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/wt2qqajjbkr1wgu/then_add_the.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	/**
	 * Every index from 1 to 26 has a link, so only 0 and indexes outside that range give an empty
	 * string. congrats_brother_john.mp3 at 26 is shared with many other tables.
	 */
	public static String fingerExerciseUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 1:
			url="https://www.dropbox.com/s/yrf40ghr9tkptx5/fingers_agility.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/08g2oypoz06j2j8/problem_of_developing.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/9aeiznixbc1r3bp/by_this_time.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/ea7w53smbs8nxyo/some_fingers.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/v5ocm8auhiim6bw/the_fifth_is.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/hakgsixv73lavel/special_exercise.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/s3pqqduggz90tbp/the_fourth_is.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/39amq2wjdwffaq9/it_is_the_only.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/rptozremec4oy3r/fingers_by.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/ako06w9lchtajfv/the_third.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/czf6fcse7y50nn9/they_can.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/otqelgqcj21ea0f/the_first.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/d0ch7tj26ujqnnb/its_muscles.mp3?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/jsskrbp3cu40goq/but_rather.mp3?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/xrl4x40svitxpjr/this_makes_it.mp3?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/6q3gbbjef47lym3/for_playing.mp3?dl=1";
			break;
		case 17:
			url="https://www.dropbox.com/s/298j1nl7car5u5s/but_in.mp3?dl=1";
			break;
		case 18:
			url="https://www.dropbox.com/s/f3daxlb9f5dy9n6/and_is_thus.mp3?dl=1";
			break;
		case 19:
			url="https://www.dropbox.com/s/uff146mmylhx4ve/ff_illustration.mp3?dl=1";
			break;
		case 20:
			url="https://www.dropbox.com/s/0ju73x80iqoryu2/as_viewed.mp3?dl=1";
			break;
		case 21:
			url="https://www.dropbox.com/s/f3lskus442mp2z5/most_awkward.mp3?dl=1";
			break;
		case 22:
			url="https://www.dropbox.com/s/hgjmrd1pokuv53n/strongest_most_agile.mp3?dl=1";
			break;
		case 23:
			url="https://www.dropbox.com/s/p05s1owt57ya5n2/least_independent.mp3?dl=1";
			break;
		case 24:
			url="https://www.dropbox.com/s/yprxjikmy2myqwv/smallest_weakest.mp3?dl=1";
			break;
		case 25:
			url="https://www.dropbox.com/s/rzxco1eyysg2giq/tendons_bringing.mp3?dl=1";
			break;
		case 26:
			url="https://www.dropbox.com/s/4od3dz9gfx55cy3/congrats_brother_john.mp3?dl=1";
			break;
		default:
			break;
		}
		if(url.equals(""))
		{
			return "";
		}
		else
		{
			Uri uri = Uri.parse(url);
			String file = uri.getLastPathSegment();
			String japaneseUrl = "https://www.piano-audio.example/piano_speech/japanese/"+file;
			return japaneseUrl;
		}
	}
	// Unlike the lesson lists, these files are fetched straight from Dropbox
	public static String lessonTwoUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 0:
			url="https://www.dropbox.com/s/vcdlk7s2fvvbia7/lesson_two_info.mp3?dl=1" ;
			break;
		case 1:
			url="https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/bdho5blvykul7jq/lesson_three_info.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/1i6c3umf67efmvf/lesson_four_info.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/5be0rwp87z6fx26/lesson_five_info.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/5ym0gwpx1vzlsjt/lesson_six_info.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/gssjhb2yk0ekoj3/what_number_of_counts.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/1bkitexd2e08m65/add_one_g.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/1q9ihle8pgto44c/lesson_seven_info.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/zem2h7dvbx4sov4/lesson_eight_info.mp3?dl=1";
			break;
		case 11:
			url="https://www.dropbox.com/s/4jc4ltfaqehners/lesson_nine_info.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/nzi2gzf0322qr5z/lesson_ten_info.mp3?dl=1" ;
			break;
		default:
			break;
		}
		// The link is returned as is, query part included. The download loop and
		// isLessonTwoDownloaded take the file name from its last path segment, so the query never
		// becomes part of the saved name.
		return url;
	}
	/**
	 * Returns the links for indexes 0 to 16 unchanged and an empty string for any other index.
	 * Indexes 13 to 16 are MIDI files, .mid except .midi at 15, and they are saved under those
	 * names just like the mp3 entries.
	 */
	public static String lessonElevenUrl(int lesson)
	{
		String url="";
		switch(lesson)
		{
		case 0:
			url="https://www.dropbox.com/s/2kbow20epjryecf/lesson_eleven_info.mp3?dl=1";
			break;
		case 1:
			url="https://www.dropbox.com/s/sk1cxaq1fraj70z/lesson_twelve_info.mp3?dl=1";
			break;
		case 2:
			url="https://www.dropbox.com/s/42qneuxpnswwvm4/lesson_thirteen_info.mp3?dl=1";
			break;
		case 3:
			url="https://www.dropbox.com/s/fatvd4obhjb5hsv/lesson_fourteen_info.mp3?dl=1";
			break;
		case 4:
			url="https://www.dropbox.com/s/4usuc1jzkwdvssy/lesson_fifteen_info.mp3?dl=1";
			break;
		case 5:
			url="https://www.dropbox.com/s/x91rjhg5f0nwyyb/lesson_sixteen_info.mp3?dl=1";
			break;
		case 6:
			url="https://www.dropbox.com/s/sg5ww94i3lndpxj/lesson_seventeen_info.mp3?dl=1";
			break;
		case 7:
			url="https://www.dropbox.com/s/wy7yqju1l315i6g/lesson_eighteen_info.mp3?dl=1";
			break;
		case 8:
			url="https://www.dropbox.com/s/m1ps030n3bxpoet/lesson_nineteen_info.mp3?dl=1";
			break;
		case 9:
			url="https://www.dropbox.com/s/1nc13to4bhmmc4g/lesson_twenty_info.mp3?dl=1";
			break;
		case 10:
			url="https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1" ;
			break;
		case 11:
			url="https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
			break;
		case 12:
			url="https://www.dropbox.com/s/w0428zb4wx71kw3/a_friend_like.mp3?dl=1";
			break;
		case 13:
			url="https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
			break;
		case 14:
			url="https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
			break;
		case 15:
			url="https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
			break;
		case 16:
			url="https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
			break;
		default:
			break;
		}
		return url;
	}

}
