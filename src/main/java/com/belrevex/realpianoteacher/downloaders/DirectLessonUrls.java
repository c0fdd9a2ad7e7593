/*
 * Downloads a course's lesson files from fixed web links into a local folder and reports whether a
 * folder already holds a given set of them. Each lookup method maps an index to one link and
 * returns the empty string where an index has none. The download tasks and the has...Files checks
 * walk indexes 0 to a set's last index through one lookup, and name the local file after the
 * link's last path segment, so a file already present is skipped or counted. downloadLesson and
 * downloadLessonSequence run their transfer on an AsyncTask with a ProgressDialog and share static
 * bounds and progress fields with it, while the info, lesson-eleven-info and all-lessons downloads
 * run with no dialog. downloadLessonSequence handles one lesson per task and restarts itself from
 * onPostExecute with currentLesson raised by one until lesson 20 is done, and cancelDownloads
 * stops the two dialog-driven tasks.
 */
package com.belrevex.realpianoteacher.downloaders;

import static com.belrevex.realpianoteacher.downloaders.Streams.closeQuietly;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.UnlockLesson;
import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LessonScreen2;
import com.belrevex.realpianoteacher.LessonStateX;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Holds only static members, so every caller shares one set of bounds, task references and
 * progress state, and no instance is ever needed.
 */
public class DirectLessonUrls {
	
	/**
	 * Each value is the inclusive last index for one lookup, because the loops run while index <=
	 * max: lesson1FileMax 42 walks 43 indexes, 0 to 42, and lesson14FileMax 51 walks 52.
	 * allLessonsFileMax pairs with getLessonUrl, lessonTwoFileMax with getLessonInfoUrl and
	 * lessonElevenFileMax with getLessonElevenInfoUrl. An index past a lookup's last case returns
	 * the empty string and is passed over, so a larger max only adds idle loop turns.
	 */
	public static int lesson1FileMax = 42,
	lesson2FileMax = 20, lesson3FileMax = 17, lesson4FileMax = 15, lesson5FileMax = 25,
	lesson6FileMax = 26, lesson7FileMax = 15, lesson8FileMax = 20, lesson9FileMax = 13, lesson10FileMax = 22, lesson11FileMax = 31,
	lesson12FileMax = 21, lesson13FileMax = 29, lesson14FileMax = 51, lesson15FileMax = 35, lesson16FileMax = 33, lesson17FileMax = 23,
	lesson18FileMax = 24, lesson19FileMax = 20, lesson20FileMax = 26, allLessonsFileMax = 72, lessonTwoFileMax = 12,
	lessonElevenFileMax = 16;
	/**
	 * The entry count isFolderComplete asks for: the distinct names getLessonUrl gives. Indexes 7,
	 * 34 and 35 are empty, and 45, 51, 53 and 54 repeat a name.
	 */
	public static int allLessonsFileNames = 66;
	
	
	/**
	 * Latest task started by each method. lessonTask holds the chain from downloadLessonSequence
	 * and singleLessonTask the single lesson from downloadLesson; these two are the only ones
	 * cancelDownloads stops.
	 */
	public static AsyncTask<String, Integer, String> lessonTask, singleLessonTask, allLessonsTask, lessonInfoTask, lessonElevenTask;
	/**
	 * These fields are shared by downloadLesson and downloadLessonSequence and read on both the
	 * worker and UI threads. Starting one while the other runs makes both use the newer set sizes,
	 * indexes and dialog.
	 * Only the loop bound stays each task's own: it copies lastFileIndex when it is built.
	 */
	static int filesInSet;
	/**
	 * Dialog of the latest downloadLesson or downloadLessonSequence task. onPreExecute replaces
	 * it, and onProgressUpdate, onPostExecute and cancelDownloads act on whatever it holds at that
	 * moment. It stays null until the first such task starts.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Set by the if-chains in downloadLesson and downloadLessonSequence. When the lesson number is
	 * outside 1 to 20, neither this nor filesInSet changes, so the new task copies the previous
	 * call's bound.
	 */
	static int lastFileIndex;
	/**
	 * Percent of the set reached, kept only for the message text. It is written on the UI thread
	 * in onProgressUpdate and capped at 100 by computePercent.
	 */
	static int percentDone;
	/**
	 * Position of the chained download, starting at lesson 1. It rises only in onPostExecute after
	 * a lesson's task returns null, and the value 21 ends the chain; downloadLesson never changes
	 * it.
	 */
	static int currentLesson = 1;
	/**
	 * Written by the worker at the top of each loop turn, before the file-exists test, so skipped
	 * indexes also move it. The UI thread reads it only when a download publishes progress.
	 */
	static int currentFileIndex;
	/**
	 * Folder of the most recent download task that reached doInBackground with a non-null path.
	 * Every download task writes it from its worker thread after creating the folder.
	 */
	static File downloadDir;
	/**
	 * Integer percent of fileNum over totalInSet, capped at 100 because the loop index can pass
	 * filesInSet. Example: fileNum 20 with totalInSet 40 gives 2000 / 40 = 50. fileNum 15 with
	 * totalInSet 11 gives 1500 / 11 = 136, which is returned as 100.
	 */
	private static int computePercent(int fileNum, int totalInSet) {
		
		// Multiplying before dividing keeps the integer result useful: 7 * 100 / 13 = 53, while 7
		// / 13 * 100 would already be 0 after the first division.
		int val = (fileNum * 100) / totalInSet;
		return val  <= 100 ? val : 100;
	}

	
	/**
	 * Stops the single-lesson and chained tasks when they are RUNNING and closes the shared
	 * dialog; a task still PENDING is left alone. cancel(true) also interrupts the worker, and the
	 * loops test isCancelled before each index, so no new file is begun. AsyncTask then calls
	 * onCancelled instead of onPostExecute. For that reason the dialog is dismissed here, and a
	 * cancelled chain does not advance currentLesson or start the next lesson.
	 */
	public static void cancelDownloads() {
		if (singleLessonTask != null && 
			singleLessonTask.getStatus() == AsyncTask.Status.RUNNING) {
			singleLessonTask.cancel(true);
		}
		if (lessonTask != null && 
			lessonTask.getStatus() == AsyncTask.Status.RUNNING) {
			lessonTask.cancel(true);
		}
		// progressDialog is null until a dialog task has started, hence the null test before
		// isShowing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Reports whether every lesson 1 clip from getLessonOneUrl, indexes 0 to lesson1FileMax, is in
	 * lessonsPath, returning false at the first one missing. A null path returns false. A missing
	 * folder is created first, so the call has that side effect even when it then returns false at
	 * index 0.
	 */
	public static boolean hasLessonOneFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();	
		
		for (int i = 0; i <= lesson1FileMax; i++) {
			// these indexes have no clip
			if (i == 7 || i == 34 || i == 35) {continue;}
			
			// getLessonOneUrl returns the empty string for those three indexes as well, which the
			// link test below would pass over too.
			String url = getLessonOneUrl(i);
			
			// Only non-empty links pass this test, so an index whose lookup is empty is passed
			// over rather than counted as missing.
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				// getLastPathSegment leaves out the query, so a link ending in
				// /lesson_one.mp3?dl=1 gives lesson_one.mp3, the same name the download tasks
				// write to.
				String last = uri.getLastPathSegment();
				
				// Matching is by name only: a file of any size, even zero bytes, counts as
				// present.
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	/**
	 * Same test over getLessonInfoUrl for indexes 0 to lessonTwoFileMax (12). All 13 of those
	 * indexes have a link, so all 13 files must exist. downloadLessonInfo fetches this same set.
	 */
	public static boolean hasLessonInfoFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		for (int i = 0; i <= lessonTwoFileMax; i++) {
			
			String url = getLessonInfoUrl(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	/**
	 * Same test over getLessonElevenInfoUrl for indexes 0 to 16, all of which have links, some
	 * ending in .mid or .midi. downloadLessonInfoEleven fetches the same 17 names.
	 */
	public static boolean hasLessonElevenInfoFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		for (int i = 0; i <= lessonElevenFileMax; i++) {
			
			String url = getLessonElevenInfoUrl(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 10 clips from getLesson10Url, indexes 0 to lesson10FileMax.
	 */
	public static boolean hasChordFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		for (int i = 0; i <= lesson10FileMax; i++) {
			
			String url = getLesson10Url(i);
			
			// getLesson10Url leaves indexes 0, 5, 8, 10, 11, 13, 14, 19 and 20 empty, so 14 of the
			// 23 indexes are actually checked.
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Counts every entry in the folder, lesson clips or not, against allLessonsFileNames. A missing
	 * folder returns false and, unlike the has...Files checks, is not created.
	 */
	public static boolean isFolderComplete(String path) {
		if (path == null) { return false; }
		
		File lDir = new File(path);
		
		if (!lDir.exists()) { return false; }
		
		// Example: after downloadAllLessons, the 66 distinct names alone meet the bound. So do 65
		// clips plus one unrelated file, while 65 clips alone do not.
		return lDir.listFiles().length >= allLessonsFileNames;
	}
	
	/**
	 * Starts the task for currentLesson, or shows a toast and stops once that value is 21. The
	 * if-chain writes the progress denominator and the last index for the lesson into shared
	 * fields, and the task copies the index bound when it is built. On success, onPostExecute
	 * raises currentLesson and calls this method again, so one call walks the remaining lessons
	 * one at a time, each with its own dialog. A lesson in the chain starts only from the previous
	 * lesson's onPostExecute, so lessons of one chain never overlap.
	 */
	public static void downloadLessonSequence(final String path, final Context context) {
		
		
		// 21 means the chain has finished lesson 20. Nothing in this class lowers currentLesson
		// again, so later calls here also end at this toast.
		if (currentLesson == 21) {
			Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty), Toast.LENGTH_LONG)
			.show();
			return;
		}
		
		// filesInSet is only the denominator for the percent and the N in the i/N text. For every
		// lesson it is below lastFileIndex, here 40 against index 42, which is why computePercent
		// caps at 100.
		if (currentLesson == 1) {
			filesInSet = 40;
			lastFileIndex = lesson1FileMax;
		}
		else if (currentLesson == 2) {
			// Example for lesson 2: at index 11 of 0 to 20, the percent is 11 * 100 / 11 = 100.
			// The completing text can therefore already show while indexes 12, 15, 16 and 17 still
			// download.
			filesInSet = 11;
			lastFileIndex = lesson2FileMax;
		}
		else if (currentLesson == 3) {
			filesInSet = 13;
			lastFileIndex = lesson3FileMax;

		}
		else if (currentLesson == 4) {
			// Lessons 4 and 5 both use 4, so their percent reaches 100 from index 4 on, long
			// before their last indexes 15 and 25.
			filesInSet = 4;
			lastFileIndex = lesson4FileMax;

		}
		
		else if (currentLesson == 5) {
			filesInSet = 4;
			lastFileIndex = lesson5FileMax;
		}
		else if (currentLesson == 6) {
			filesInSet = 21;
			lastFileIndex = lesson6FileMax;

		}
		else if (currentLesson == 7) {
			filesInSet = 8;
			lastFileIndex = lesson7FileMax;

		}
		else if (currentLesson == 8) {
			filesInSet = 12;
			lastFileIndex = lesson8FileMax;

		}
		else if (currentLesson == 9) {
			filesInSet = 7;
			lastFileIndex = lesson9FileMax;
		}
		else if (currentLesson == 10) {
			filesInSet = 13;
			lastFileIndex = lesson10FileMax;
		}
		else if (currentLesson == 11) {
			filesInSet = 25;
			lastFileIndex = lesson11FileMax;
		}
		else if (currentLesson == 12) {
			filesInSet = 10;
			lastFileIndex = lesson12FileMax;
		}
		else if (currentLesson == 13) {
			filesInSet = 16;
			lastFileIndex = lesson13FileMax;
		}
		else if (currentLesson == 14) {
			filesInSet = 37;
			lastFileIndex = lesson14FileMax;

		}
		else if (currentLesson == 15) {
			filesInSet = 19;
			lastFileIndex = lesson15FileMax;

		}
		else if (currentLesson == 16) {
			filesInSet = 9;
			lastFileIndex = lesson16FileMax;

		}
		else if (currentLesson == 17) {
			filesInSet = 15;
			lastFileIndex = lesson17FileMax;

		}
		else if (currentLesson == 18) {
			filesInSet = 12;
			lastFileIndex = lesson18FileMax;

		}
		else if (currentLesson == 19) {
			filesInSet = 14;
			lastFileIndex = lesson19FileMax;

		}
		else if (currentLesson == 20) {
			filesInSet = 24;
			lastFileIndex = lesson20FileMax;

		}
		
	// Assigning lessonTask anew for every lesson keeps cancelDownloads pointed at the lesson the
	// chain is on now. The anonymous class captures path and context for the whole run.
	lessonTask = new AsyncTask<String, Integer, String>() {
			
			// Runs on the UI thread once for each chunk that doInBackground publishes. values[0]
			// carries the current file's byte percent, while the message shows progress over the
			// lesson's indexes.
			@Override
			protected void onProgressUpdate(Integer... values) {
				
				// The bar follows the bytes of one file, so it starts again near 0 with each file
				// that is downloaded.
				progressDialog.setProgress(values[0]);
				
				// Reads currentFileIndex when the queued update runs on the UI thread, which can
				// be later than when the worker published the chunk.
				percentDone = computePercent(currentFileIndex, filesInSet);
				if (percentDone == 100) {
					progressDialog.setMessage(context.getResources().getString(R.string.completing) + " " + 
							context.getResources().getString(R.string.lesson) + " " +
					currentLesson +  ".. " + 
					context.getResources().getString(R.string.just_a_moment));

				} else {
					// Example for lesson 3, with filesInSet 13, at index 6: 600 / 13 = 46, so the
					// text shows lesson 3, 46% and ends with 6/13.
					progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + 
							currentLesson + ".. " + 
							percentDone + "%... " +
							context.getResources().getString(R.string.just_a_moment) +
							"..." + index + "/" + filesInSet);


				}
				
			}
			
			// Loop counter kept as a field rather than a local so onProgressUpdate can put it in
			// the i/N text.
			int index;
			// Copied when the task is built, so a later call cannot move this task's bound.
			final int taskLastFileIndex = lastFileIndex;
			
			// Walks indexes 0 to taskLastFileIndex, picks the lookup by currentLesson, and
			// downloads each link whose named file is not yet in path. It returns null when the
			// loop ends, and returns the exception text on the first failure, which onPostExecute
			// uses to stop the chain.
			@Override
			protected String doInBackground(String... params) {
				
				
				if (path == null) { return null; }
				
				// mkdirs also makes missing parent folders. The folder has to exist before
				// FileOutputStream opens a file inside it, or that open fails.
				File lDir = new File(path);
				if (!lDir.exists())
					lDir.mkdirs();

				downloadDir = lDir;
				
				try {
					int count;
					// last and url outlive each loop turn, because an index with an empty link
					// keeps the previous turn's values, as traced at the link test below.
					String last = "";
					String url = "";
					
					// isCancelled is tested before each index, so cancelDownloads stops the walk
					// between files rather than before the next lesson.
					for (index = 0; index <= taskLastFileIndex && !isCancelled(); index++) {
						// Published before the exists test, so indexes that are skipped also move
						// the value onProgressUpdate reads.
						currentFileIndex = index;
						/*
						 * Lesson one has these
						 */
						if (currentLesson == 1) {
							// currentLesson is read on the worker each turn. In this class it
							// changes only in onPostExecute, after this loop is over, so one task
							// stays on one lesson throughout.
							url = getLessonOneUrl(index);							
						}
						/*
						 * Lesson two has these
						 */
						else if (currentLesson == 2) {
							url = getLeftHandCUrl(index);
						}
						/*
						 * Lesson three has these
						 */
						else if (currentLesson == 3) {
							url = getGrandStaffUrl(index);
						}
						/*
						 * Lesson four has these
						 */
						else if (currentLesson == 4) {
							url = getLesson4Url(index);
						}
						/*
						 * Lesson Five file
						 */
						else if (currentLesson == 5) {
							url = getLesson5Url(index);
						}
						/*
						 * lesson six
						 */
						else if (currentLesson == 6) {
							url = getLesson6Url(index);
						}
						/*
						 * lesson seven
						 */
						else if (currentLesson == 7) {
							url = getLesson7Url(index);
						}
						/*
						 * lesson eight
						 */
						else if (currentLesson == 8) {
							url = getLesson8Url(index);
						}
						else if (currentLesson == 9) {
							url = getLesson9Url(index);
						}
						else if (currentLesson == 10) {
							url = getLesson10Url(index);
						}
						else if (currentLesson == 11) {
							url = getLesson11Url(index);
						} else if (currentLesson == 12) {
							url = getLesson12Url(index);
						}
						else if (currentLesson == 13) {
							url = getLesson13Url(index);
						}
						else if (currentLesson == 14) {
							url = getLesson14Url(index);
						}
						else if (currentLesson == 15) {
							url = getLesson15Url(index);
						}
						else if (currentLesson == 16) {
							url = getLesson16Url(index);
						}
						else if (currentLesson == 17) {
							url = getLesson17Url(index);
						}
						else if (currentLesson == 18) {
							url = getLesson18Url(index);
						}
						else if (currentLesson == 19) {
							url = getLesson19Url(index);
						}
						else if (currentLesson == 20) {
							url = getLesson20Url(index);
						}
						
						// Holds the length the server reports for the file; it is used only to
						// turn byte counts into the bar's percent.
						int fileLength = 0;

						// An empty link fails this test, so last keeps its previous value. At
						// index 0 that is the empty string, which makes localFile the folder
						// itself; later it is the previous turn's file name, which exists after
						// that file was found or fetched. Either way the exists test below is
						// true, and the gap index is skipped with no network call.
						if (url.contains(".com/s") || url.contains("lessons.example")) {
							Uri uri = Uri.parse(url);
							// The last path segment, without the query, becomes the local file
							// name, the same name the has...Files checks look for.
							last = uri.getLastPathSegment();				
						}
						

						// Names are shared across lessons, so a clip used by several lessons, such
						// as play_again.mp3, is fetched once and then skipped by every later
						// lesson.
						File localFile = new File(path + "/" + last );

						if (localFile.exists()) {
							
							continue; //continue the loop if the file already exists

						} else {

							// The connection opened from the URL that LessonHost.url returns is
							// used only to read the length. The bytes come from a second stream
							// that openStream opens below.
							URL callUrl = LessonHost.url(url);
							URLConnection connection = callUrl.openConnection();
							connection.connect();
							// this will be useful so that you can show a typical 0-100% progress bar
							fileLength = connection.getContentLength();

							// download the file
							InputStream input = new BufferedInputStream(callUrl.openStream());
							// The local file exists on disk from this line on, before any byte
							// arrives, which is why the catch below has to delete it.
							OutputStream output = new FileOutputStream(path + "/" + last);

							try {
								// Copies in 1024-byte chunks. read returns -1 only at end of
								// stream and may fill less than the whole buffer, hence
								// write(data, 0, count).
								byte data[] = new byte[1024];
								long total = 0;

								while ((count = input.read(data)) != -1) {
									// total is a long, so total * 100 stays exact past the int
									// limit of about 21 MB. Example: with fileLength 204800, after
									// 100 full chunks total is 102400, and the bar gets 102400 *
									// 100 / 204800 = 50.
									total += count;
									// publishing the progress....
									publishProgress((int) (total * 100 / fileLength));
									output.write(data, 0, count);
								}

								// The closes sit inside the try, so a failing close also reaches
								// the catch, and the file is removed.
								output.flush();
								output.close();
								input.close();						
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								// The file is removed by the same path the stream wrote to, and
								// the IOException is rethrown. The outer catch then ends the whole
								// lesson, not only this file.
								localFile.delete();
								throw e;
							}

						}//end else
						
						
					}//end each file loop one at a time

				} catch (Exception e) {

					e.printStackTrace();
					// A failed lesson is handed to onPostExecute, which stops the chain there.
					return e.toString();
				}     // End of Catch Block.
				
				// null marks a loop that ran to its bound, every link found or fetched. A
				// cancelled loop also returns null, but AsyncTask then skips onPostExecute.
				return null;
			}
				
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				// Dismissing before the call below matters. That call's onPreExecute puts the next
				// lesson's dialog into the same field, after which this one could no longer be
				// reached.
				progressDialog.dismiss();
				if (lessonTask != null && 
					lessonTask.getStatus() == AsyncTask.Status.RUNNING) {				
						lessonTask.cancel(true);
					}
				
				// A failed lesson stops the chain, and the next call starts it again.
				if (result != null) return;
				// Raising currentLesson first makes the recursive call pick the next lesson's
				// bounds. This runs on the UI thread, so the next task and the final toast are
				// created there.
				currentLesson++;
				downloadLessonSequence(path, context);
				
				
			}
			
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				
			}
			
			// Makes a fresh dialog per lesson, so each lesson of a chain shows its own dialog
			// starting at 0% with its lesson number.
			@Override
			protected void onPreExecute() {
			
				
				try {
					progressDialog = new ProgressDialog(
							context);
					
					
					
					progressDialog.setMessage(context.getResources().getString(R.string.lesson) + " " + 
							currentLesson + "... 0%... " + 
							context.getResources().getString(R.string.just_a_moment));
					
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					// Cancelable lets the back key close the dialog, but no cancel listener is
					// set, so the download goes on without it. setCanceledOnTouchOutside(false)
					// keeps stray taps from closing it.
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					
					
					
				} catch (Exception e) {
					// A failure to build or show the dialog is only logged and does not stop the
					// task from running.
					e.printStackTrace();
				}
			}
			
		};//End Async Task that downloads the lesson files
		
		// From API 11, execute runs tasks one after another on a single background thread. The
		// thread pool lets this download run beside any other task of this class. Older versions
		// use plain execute, because executeOnExecutor was added in API 11.
		if (Build.VERSION.SDK_INT >= 11) {
			lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		} else {
			// The empty-string argument is ignored; doInBackground reads path from the enclosing
			// call.
			lessonTask.execute("");
		}
		
	}
	
	/**
	 * Fetches the getLessonInfoUrl set, indexes 0 to lessonTwoFileMax, into path in the
	 * background, with no dialog and no progress. Files already present are skipped. The first
	 * failure is logged and ends the walk, which leaves the remaining indexes for a later call.
	 * The loop does not test isCancelled.
	 */
	public static void downloadLessonInfo(final String path) {
		
		
				
		lessonInfoTask = new AsyncTask<String, Integer, String>() {
			
			
			@Override
			protected String doInBackground(String... params) {
				
				
				if (path == null) { return null; }
				
				File lDir = new File(path);
				if (!lDir.exists())
					lDir.mkdirs();

				downloadDir = lDir;
				
				try {
					int count;
					String last = "";
					String url = "";
					
					// Every index from 0 to 12 has a link, so each turn either finds its file or
					// downloads it.
					for (int i = 0; i <= lessonTwoFileMax; i++) {
						
						url = getLessonInfoUrl(i);
						int fileLength = 0;

						if (url.contains(".com/s") || url.contains("lessons.example")) {
							Uri uri = Uri.parse(url);
							last = uri.getLastPathSegment();				
						}
						

						File localFile = new File(path + "/" + last );

						if (localFile.exists()) {
							
							continue; //continue the loop if the file already exists

						} else {

							URL callUrl = LessonHost.url(url);
							URLConnection connection = callUrl.openConnection();
							connection.connect();
							fileLength = connection.getContentLength();

							// download the file
							InputStream input = new BufferedInputStream(callUrl.openStream());
							OutputStream output = new FileOutputStream(path + "/" + last);

							try {
								byte data[] = new byte[1024];

								while ((count = input.read(data)) != -1) {
								
									output.write(data, 0, count);
								}

								output.flush();
								output.close();
								input.close();						
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								localFile.delete();
								throw e;
							}

						}//end else
						
						
					}//end each file loop one at a time

				} catch (Exception e) {

					// The failure is only logged before falling through to return null, so no
					// caller learns of it. hasLessonInfoFiles shows whether the set is complete.
					e.printStackTrace();
				}     // End of Catch Block.
				
				return null;
			}
				
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
			}
			
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				
			}
			
		};
		
		if (Build.VERSION.SDK_INT >= 11) {
			lessonInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		} else {
			lessonInfoTask.execute("");
		}
	}
	
	/**
	 * Fetches the 17 files of getLessonElevenInfoUrl, indexes 0 to lessonElevenFileMax, in the
	 * background with no dialog. The MIDI files among them are copied byte for byte like the mp3
	 * ones, and a failure ends the walk the same way.
	 */
	public static void downloadLessonInfoEleven(final String path) {
		
		
lessonElevenTask = new AsyncTask<String, Integer, String>() {
			
			
			@Override
			protected String doInBackground(String... params) {
				
				
				if (path == null) { return null; }
				
				File lDir = new File(path);
				if (!lDir.exists())
					lDir.mkdirs();

				downloadDir = lDir;
				
				try {
					int count;
					String last = "";
					String url = "";
					
					// All 17 indexes map to a link, so no turn takes the gap path.
					for (int i = 0; i <= lessonElevenFileMax; i++) {
						
						url = getLessonElevenInfoUrl(i);
						int fileLength = 0;

						if (url.contains(".com/s") || url.contains("lessons.example")) {
							Uri uri = Uri.parse(url);
							last = uri.getLastPathSegment();				
						}
						

						File localFile = new File(path + "/" + last );

						if (localFile.exists()) {
							
							continue; //continue the loop if the file already exists

						} else {

							URL callUrl = LessonHost.url(url);
							URLConnection connection = callUrl.openConnection();
							connection.connect();
							fileLength = connection.getContentLength();

							// download the file
							InputStream input = new BufferedInputStream(callUrl.openStream());
							OutputStream output = new FileOutputStream(path + "/" + last);

							try {
								byte data[] = new byte[1024];

								while ((count = input.read(data)) != -1) {
								
									output.write(data, 0, count);
								}

								output.flush();
								output.close();
								input.close();						
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								localFile.delete();
								throw e;
							}

						}//end else
						
						
					}//end each file loop one at a time

				} catch (Exception e) {

					// As in downloadLessonInfo, the failure is only logged;
					// hasLessonElevenInfoFiles tells whether all 17 files arrived.
					e.printStackTrace();
				}     // End of Catch Block.
				
				return null;
			}
				
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
			}
			
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				
			}
			
		};
		
		if (Build.VERSION.SDK_INT >= 11) {
			lessonElevenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		} else {
			lessonElevenTask.execute("");
		}
	}
	
	/**
	 * Downloads one lesson, musicNum 1 to 20, into path with a progress dialog. It uses the same
	 * lookups and bounds as the chain but leaves currentLesson alone. When the task ends,
	 * onPostExecute sets three static flags on other classes to false. For musicNum outside 1 to
	 * 20, the bounds keep the previous call's values and no lookup is chosen, so every index is
	 * skipped and nothing is fetched.
	 */
	public static void downloadLesson(final int musicNum, final String path, final Context context) {
		
		
		// Same table as in downloadLessonSequence, so a change to one lesson's bounds has to be
		// made in both if-chains.
		if (musicNum == 1) {
			filesInSet = 40;
			lastFileIndex = lesson1FileMax;
		}
		else if (musicNum == 2) {
			filesInSet = 11;
			lastFileIndex = lesson2FileMax;
		}
		else if (musicNum == 3) {
			filesInSet = 13;
			lastFileIndex = lesson3FileMax;

		}
		else if (musicNum == 4) {
			filesInSet = 4;
			lastFileIndex = lesson4FileMax;

		}
		
		else if (musicNum == 5) {
			filesInSet = 4;
			lastFileIndex = lesson5FileMax;
		}
		else if (musicNum == 6) {
			filesInSet = 21;
			lastFileIndex = lesson6FileMax;

		}
		else if (musicNum == 7) {
			filesInSet = 8;
			lastFileIndex = lesson7FileMax;

		}
		else if (musicNum == 8) {
			filesInSet = 12;
			lastFileIndex = lesson8FileMax;

		}
		else if (musicNum == 9) {
			filesInSet = 7;
			lastFileIndex = lesson9FileMax;
		}
		else if (musicNum == 10) {
			filesInSet = 13;
			lastFileIndex = lesson10FileMax;
		}
		else if (musicNum == 11) {
			filesInSet = 25;
			lastFileIndex = lesson11FileMax;
		}
		else if (musicNum == 12) {
			filesInSet = 10;
			lastFileIndex = lesson12FileMax;
		}
		else if (musicNum == 13) {
			filesInSet = 16;
			lastFileIndex = lesson13FileMax;
		}
		else if (musicNum == 14) {
			filesInSet = 37;
			lastFileIndex = lesson14FileMax;

		}
		else if (musicNum == 15) {
			filesInSet = 19;
			lastFileIndex = lesson15FileMax;

		}
		else if (musicNum == 16) {
			filesInSet = 9;
			lastFileIndex = lesson16FileMax;

		}
		else if (musicNum == 17) {
			filesInSet = 15;
			lastFileIndex = lesson17FileMax;

		}
		else if (musicNum == 18) {
			filesInSet = 12;
			lastFileIndex = lesson18FileMax;

		}
		else if (musicNum == 19) {
			filesInSet = 14;
			lastFileIndex = lesson19FileMax;

		}
		else if (musicNum == 20) {
			filesInSet = 24;
			lastFileIndex = lesson20FileMax;

		}
		
		
		// Stored in singleLessonTask so cancelDownloads can reach it. A second call replaces the
		// reference, and only the newer task can then be cancelled through it.
		singleLessonTask = new AsyncTask<String, Integer, String>() {
			
			int index;
			// Copied when the task is built, so a later call cannot move this task's bound.
			final int taskLastFileIndex = lastFileIndex;
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				progressDialog.dismiss();
				
				
				// Chained assignment sets all three flags to false. doInBackground returns null on
				// every path, so this also runs after a failed lesson, but not after a cancel,
				// because AsyncTask then calls onCancelled.
				LessonScreen2.isFileMissing = LessonStateX.altLayout = LessonScene.fileMissing =  false;
				
			}
			
			@Override
			protected void onProgressUpdate(Integer... values) {
				
				// Same update as the chain's, minus the lesson number in the text; values[0] is
				// the current file's byte percent.
				progressDialog.setProgress(values[0]);
				
				// Example for lesson 13, with filesInSet 16: at index 8 the text reads 50%, from
				// 800 / 16, and from index 16 on it reads the completing text.
				percentDone = computePercent(currentFileIndex, filesInSet);
				if (percentDone == 100) {
					progressDialog.setMessage(context.getResources().getString(R.string.completing) + ". " + 
							context.getResources().getString(R.string.just_a_moment));

				} else {
					progressDialog.setMessage(
							percentDone + "%... " +
							context.getResources().getString(R.string.just_a_moment) +
							"..." + index + "/" + filesInSet);


				}
				
			}			
			
			@Override
			protected String doInBackground(String... params) {
				
				
				if (path == null) { return null; }
				
				File lDir = new File(path);
				if (!lDir.exists())
					lDir.mkdirs();

				downloadDir = lDir;
				
				try {
					int count;
					String last = "";
					String url = "";
					
					// Tests isCancelled once per index, like the chain, so a cancel takes effect
					// between files.
					for (index = 0; index <= taskLastFileIndex && !isCancelled(); index++) {
						currentFileIndex = index;
						/*
						 * Lesson one has these
						 */
						if (musicNum == 1) {
							// musicNum is final and captured, so unlike the chain this task cannot
							// be moved to another lesson by a change to currentLesson.
							url = getLessonOneUrl(index);
							
						}
						/*
						 * Lesson two has these
						 */
						else if (musicNum == 2) {
							url = getLeftHandCUrl(index);
						}
						/*
						 * Lesson three has these
						 */
						else if (musicNum == 3) {
							url = getGrandStaffUrl(index);
						}
						/*
						 * Lesson four has these
						 */
						else if (musicNum == 4) {
							url = getLesson4Url(index);
						}
						/*
						 * Lesson Five file
						 */
						else if (musicNum == 5) {
							url = getLesson5Url(index);
						}
						/*
						 * lesson six
						 */
						else if (musicNum == 6) {
							url = getLesson6Url(index);
						}
						/*
						 * lesson seven
						 */
						else if (musicNum == 7) {
							url = getLesson7Url(index);
						}
						/*
						 * lesson eight
						 */
						else if (musicNum == 8) {
							url = getLesson8Url(index);
						}
						else if (musicNum == 9) {
							url = getLesson9Url(index);
						}
						else if (musicNum == 10) {
							url = getLesson10Url(index);
						}
						else if (musicNum == 11) {
							url = getLesson11Url(index);
						} else if (musicNum == 12) {
							url = getLesson12Url(index);
						}
						else if (musicNum == 13) {
							url = getLesson13Url(index);
						}
						else if (musicNum == 14) {
							url = getLesson14Url(index);
						}
						else if (musicNum == 15) {
							url = getLesson15Url(index);
						}
						else if (musicNum == 16) {
							url = getLesson16Url(index);
						}
						else if (musicNum == 17) {
							url = getLesson17Url(index);
						}
						else if (musicNum == 18) {
							url = getLesson18Url(index);
						}
						else if (musicNum == 19) {
							url = getLesson19Url(index);
						}
						else if (musicNum == 20) {
							url = getLesson20Url(index);
						}
						
						// When musicNum matched none of 1 to 20, url is still the empty string
						// here on every turn, so every index takes the skip path below.
						int fileLength = 0;

						// Same gap rule as in the chain. An empty link leaves last unchanged, so
						// the exists test hits the folder or the previous file, and the index is
						// skipped.
						if (url.contains(".com/s") || url.contains("lessons.example")) {
							Uri uri = Uri.parse(url);
							last = uri.getLastPathSegment();				
						}
						

						File localFile = new File(path + "/" + last );

						if (localFile.exists()) {
							
							continue; //continue the loop if the file already exists

						} else {

							// Same two-step fetch as in the chain: the length comes from this
							// connection and the bytes from openStream.
							URL callUrl = LessonHost.url(url);
							URLConnection connection = callUrl.openConnection();
							connection.connect();
							// this will be useful so that you can show a typical 0-100% progress bar
							fileLength = connection.getContentLength();

							// download the file
							InputStream input = new BufferedInputStream(callUrl.openStream());
							OutputStream output = new FileOutputStream(path + "/" + last);

							try {
								byte data[] = new byte[1024];
								long total = 0;

								while ((count = input.read(data)) != -1) {
									// Worked case with full 1024-byte reads: a 51200-byte file
									// sends 50 updates, the first with 1024 * 100 / 51200 = 2 and
									// the last with 100.
									total += count;
									// publishing the progress....
									publishProgress((int) (total * 100 / fileLength));
									output.write(data, 0, count);
								}

								output.flush();
								output.close();
								input.close();						
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								// The partial file is removed before rethrowing. The outer catch
								// then ends the lesson, so later indexes are not tried in this
								// run.
								localFile.delete();
								throw e;
							}

						}//end else
						
						
					}//end each file loop one at a time

				} catch (Exception e) {
					// Only this download sets UnlockLesson.skipNextCheck; the chain's catch only
					// logs and stops the chain. The flag is set whenever any exception stops the loop.
					UnlockLesson.skipNextCheck = true;
					e.printStackTrace();
				}     // End of Catch Block.
				
				// Returned on every path, failure included, so onPostExecute runs the same way
				// whether or not every file arrived.
				return null;
			}
				
			
			
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				
			}
			
			// There is no try block here, unlike the chain's onPreExecute. An exception while
			// building or showing the dialog therefore propagates out of executeOnExecutor to the
			// caller of downloadLesson.
			@Override
			protected void onPreExecute() {
			
				
				
					progressDialog = new ProgressDialog(
							context);
					
					
					
					// Starts at 0% with no i/N part, which the first progress update adds.
					progressDialog.setMessage("0%... " + 
							context.getResources().getString(R.string.just_a_moment));
					
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					// The back key closes the dialog only; the task keeps running, and its
					// onPostExecute still dismisses whatever dialog the field holds.
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					
					
			}
			
		};//End Async Task that downloads the lesson files
		
		// Same executor choice as downloadLessonSequence, for the same reason.
		if (Build.VERSION.SDK_INT >= 11) {
			singleLessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		} else {
			singleLessonTask.execute("");
		}
		
		
	}
	/**
	 * Fetches the getLessonUrl set, indexes 0 to 72, silently in the background; this is the set
	 * isFolderComplete counts against. Indexes 7, 34 and 35 skip as gaps, and each repeated name
	 * is found present on its second turn, so at most 66 downloads happen. A failure is logged and
	 * ends the walk.
	 */
	public static void downloadAllLessons(final String path) {
		
		
				
		allLessonsTask = new AsyncTask<String, Integer, String>() {
			
			
			@Override
			protected String doInBackground(String... params) {
				
				
				if (path == null) { return null; }
				
				File lDir = new File(path);
				if (!lDir.exists())
					lDir.mkdirs();

				downloadDir = lDir;
				
				try {
					int count;
					String last = "";
					String url = "";
					
					// Past 72, getLessonUrl's default returns the empty string, so raising
					// allLessonsFileMax alone would add only skipped turns.
					for (int i = 0; i <= allLessonsFileMax; i++) {
						
						url = getLessonUrl(i);
						int fileLength = 0;

						if (url.contains(".com/s") || url.contains("lessons.example")) {
							Uri uri = Uri.parse(url);
							last = uri.getLastPathSegment();				
						}
						

						File localFile = new File(path + "/" + last );

						if (localFile.exists()) {
							
							continue; //continue the loop if the file already exists

						} else {

							URL callUrl = LessonHost.url(url);
							URLConnection connection = callUrl.openConnection();
							connection.connect();
							fileLength = connection.getContentLength();

							// download the file
							InputStream input = new BufferedInputStream(callUrl.openStream());
							OutputStream output = new FileOutputStream(path + "/" + last);

							try {
								byte data[] = new byte[1024];

								while ((count = input.read(data)) != -1) {
								
									output.write(data, 0, count);
								}

								output.flush();
								output.close();
								input.close();						
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								localFile.delete();
								throw e;
							}

						}//end else
						
						
					}//end each file loop one at a time

				} catch (Exception e) {

					// The failure is only logged; isFolderComplete or the per-lesson checks show
					// how far the walk got.
					e.printStackTrace();
				}     // End of Catch Block.
				
				return null;
			}
				
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
			}
			
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				
			}
			
		};//End Async Task that downloads the lesson files
		
		if (Build.VERSION.SDK_INT >= 11) {
			allLessonsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
		} else {
			allLessonsTask.execute("");
		}
		
		
	}
	/**
	 * Lesson 3's links by index. Indexes 0, 12 and 13 are empty, so 15 of the 18 indexes up to
	 * lesson3FileMax carry a clip. Indexes 1 to 11 and 14 to 17 give the same links as
	 * getLessonUrl 58 to 72, so files fetched by downloadAllLessons already satisfy this lesson.
	 */
	public static String getGrandStaffUrl(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/3v8xcl1j7tw54ej/right_left_hand_position.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/25v0omz42985pic/the_grand_staff.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/ft6jksm836cp7po/the_grand_staff_info.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/nyggvarsud2fc49/time_signature_title.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/x4cvn7thk3n2qnn/time_signature.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/9494r6pdzm1gw0j/four_means.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/ri5z8opyo5c5ape/four_means_two.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/uccbg52b5h3ivo8/the_top_number.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/9tnpyfgt0kaso7m/the_bottom_number.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/ri85f9pwhorlo69/playing_on_grand.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/6w6uzlwb5b1cnhl/only_the_starting.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/fpky6rvidbigwqe/play_again.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/59c2g3i8tfunb0i/remember_time_signature.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/2b4bk488li6ftoq/play_count_sing.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/mv9ubiexcxh64lj/play_mexican_hat_dance.mp3?dl=1";
				break;
		}
		return url;
	}
	/**
	 * Lesson 10's links by index up to 22, with 14 indexes carrying a clip. play_again.mp3 at 22
	 * is the same link as lesson 3's index 14 and lesson 9's index 13, so it is stored once for
	 * all three lessons.
	 */
	public static String getLesson10Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/fqpvfjewss8u02n/the_c_major_chord.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/xrqpac9jsb10nv2/a_chord_is.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/coktfv9tdz710df/the_c.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/rztan88roh32jyr/be_sure_to.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/nbu3bnm4441dl46/c_major_chords_lh.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/teu4xyempnbflng/play_and_count.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/twmdtb34eiy0che/c_major_chords_rh.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/tkqby1zf4kqpw57/c_major_chords_bh.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/u62k09nrmu8nzsx/brother_john.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/1bkslf69vrd5yck/read_by_patterns.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/8i7ffqskfqjrfu1/think_the_pattern.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/amnxaswmxd8h0wc/now_play_brother_john.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/fpky6rvidbigwqe/play_again.mp3?dl=1";
				break;			
			
		}
		return url;
	}
	/**
	 * Lesson 13's links up to index 29. 21 indexes carry a clip, with gaps at 0, 13, 17 to 19, 23
	 * and 25 to 27. Several names recur in other lessons, such as play_and_count.mp3 at 11, which
	 * lesson 10 uses at 7 and lesson 17 at 20.
	 */
	public static String getLesson13Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/r5hcx01kl3csgct/the_g_chord_lh.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/2klp2vhdu4jg4zo/the_construction.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/4casa6orbq9xfuw/for_now.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/dblo82zs0071gbz/it_is_easy.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/r99h72l1rh1maji/because_both.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/r839w0u6064qine/practice_changing_from.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/nazklgd8e4hb3v3/the_common_tone.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/2v9wfog5womfv4s/chord_symbols.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/jyb2pb8lzsd52jv/the_symbol_for_C.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/9k6k34nwqni11xx/the_symbol_for_G.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/teu4xyempnbflng/play_and_count.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/18bezd28m3qsgzk/play_say_chord_names.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/y4qlfaayxjg2lk1/remember_when.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/t4nbangr8bl800d/with_curved_line.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/huatjr7gwgw745d/hold_the_key.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/eyxoym0r5jtwlj5/congrats_great_job.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/jq33uwn3bess4pg/great_job_keep.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/4yvmj49ygtucvun/the_g_chord_RH.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/x457y1r2ru82u16/the_common_tone_G.mp3?dl=1";
				break;
			case 28:
				url = "https://www.dropbox.com/s/2icvn1ygfzs8kh8/no_detecting_hits.mp3?dl=1";
				break;
			case 29:
				url = "https://www.dropbox.com/s/7vjg04jinirbv8q/real_piano_needed.mp3?dl=1";
				break;
		}
		return url;
	}
	/**
	 * Maps 0 to 12 with no gaps; this is the set downloadLessonInfo fetches and hasLessonInfoFiles
	 * checks. Any other index returns the empty string.
	 */
	public static String getLessonInfoUrl(int in) {
		String url = "";
		
		switch (in) {		
		
			case 0:
				url = "https://www.dropbox.com/s/5lkc9d686obz8r5/lesson_two_info.mp3?dl=1";
				break;
			case 1:
				url = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/varezaejfij84v7/lesson_three_info.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/f3iyq2zpbkqid24/lesson_four_info.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/0uya8xnrjz7j2v4/lesson_five_info.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/2q1jnrw6htoqzio/lesson_six_info.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/ue2af1uaq6lrzdr/what_number_of_counts.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/o1f1porvu9o9fm0/add_one_g.mp3?dl=1";
				break;
			
			case 9:
				url = "https://www.dropbox.com/s/62wfywa77ldc3at/lesson_seven_info.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/4dq2q3opsmpcpf4/lesson_eight_info.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/lpx6j8s9kacwpgx/lesson_nine_info.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/j0s4zmtzgdo514m/lesson_ten_info.mp3?dl=1";
				break;			
			
		}
		return url;
	}
	
	/**
	 * Maps 0 to 16 with no gaps. Indexes 13, 14 and 16 end in .mid and 15 in .midi, and those
	 * suffixes carry over to the local names, since the last path segment is used as it is.
	 */
	public static String getLessonElevenInfoUrl(int in) {
		String url = "";
		
		switch (in) {		
		
			case 0:
				url = "https://www.dropbox.com/s/917mu6mgg7ky34k/lesson_eleven_info.mp3?dl=1";
				break;
			case 1:
				url = "https://www.dropbox.com/s/eze15pw0k36jwss/lesson_twelve_info.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/2gpd8vvt1kdpkzz/lesson_thirteen_info.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/8nrgpsopu4ifjz7/lesson_fourteen_info.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/es788s87l7g4l8f/lesson_fifteen_info.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/qllb48qpd3s2p38/lesson_sixteen_info.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/ed9wycng2jeh4n7/lesson_seventeen_info.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/u4wysjdip9hf1e9/lesson_eighteen_info.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/y28uw2h05i2eopq/lesson_nineteen_info.mp3?dl=1";
				break;
			
			case 9:
				url = "https://www.dropbox.com/s/cqpvlsofnujndmj/lesson_twenty_info.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/b99y4mji2y4xrh2/a_friend_like_you.mp3?dl=1";
				break;	
			case 13:
				url = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
				break;	
			case 14:
				url = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
				break;
		}
		return url;
	}
	
	/**
	 * Lesson 17's links up to index 23. 19 indexes carry a clip, with gaps at 0, 14, 17, 18 and
	 * 22.
	 */
	public static String getLesson17Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/erbm3mpucl7m764/the_f_major_chord_lh.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/ug8p922e4oljdsd/the_notes_of_f.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/zeetnrzturhqgfp/when_moving_from.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/lcaiz5fe3bpwu2x/it_is_easier.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/gurkhp73zgf98fo/this_allows.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/udq2sfm31xu8poa/practice_chan.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/wtw1iktt932gkpj/the_common_tone_c.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/i5dck8zb7iiz6p7/im_gonna_lay.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/q0wm22qxf7hue28/this_piece_begins.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/dfh4vs6zxe9e4nb/the_missing_count.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/5qvnfvqfn01ejbj/notice_that_the.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/1ziaze6w9kmtq76/measure_makes.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/18bezd28m3qsgzk/play_say_chord_names.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/s2kxws0wo4ntxfm/the_f_major_chord_rh.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/a4bpqprj8hijpno/waltzing_chords.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/teu4xyempnbflng/play_and_count.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/r09zmoakd4c5u1o/play_saying.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/vzq4bwvhta62x2i/keep_playing.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 18's links up to index 24, with 16 clips and gaps at 0, 7, 11, 13, 14, 19 and 21 to
	 * 23. rh_on_the.mp3 and lh_on_the.mp3 at 4 and 5 are the same links as lesson 19's 2 and 3.
	 */
	public static String getLesson18Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/ya1yqlvv3whu1xw/g_position.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/gc1nu66mkiyzowj/until_now.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/7jltfaqkmi2r7qc/now_you_will.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/soynbln76rqum0p/rh_on_the.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/7mni39bhifkwwbo/lh_on_the.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/1abutiitfnxn8er/play_say_note.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/ftmca2tatds8wli/intervals_in_g_position.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/q1lbxlmdnecpk65/melodics_in_g_position.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/ovs4taf505dkhbi/say_the_name_of_interval.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/phty28r23g42kiu/harmonics_in_g_position.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/2j3f99q28qzsmgi/love_somebody.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/7wo1e7uhjzcuz9t/before_playing.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/4pfurm6p2fef0u8/naming_each.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/j1wyo0gojy02yrs/a_friend_like.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/vzq4bwvhta62x2i/keep_playing.mp3?dl=1";
				break;
			
		}
		return url;
	}
	/**
	 * Lesson 19's links up to index 20, with 18 clips; only 0, 7 and 15 are empty.
	 */
	public static String getLesson19Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/n85ovxrsbs6eovy/writing_in_g_position.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/soynbln76rqum0p/rh_on_the.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/7mni39bhifkwwbo/lh_on_the.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/7zlyln4wpxio3z9/the_band_leader.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/qruhei2tp7q66ye/moderately_fast_like.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/o4f400dfgqu80ev/are_you_ready.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/d7ie4e4pvbo1g9t/the_sharp_sign.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/a97afszp6k850co/sharp_sign_before.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/hku8doqe1dpg2ag/whether_black.mp3?dl=1";
				break;
			
			case 11:
				url = "https://www.dropbox.com/s/fnczbj22dn8ygg0/when_a_sharp.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/maniw3np21u32go/it_applies.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/0fkbn772k5yaw3x/find_notes_sharp.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/d3cxr6pwfc8sgnm/money_cant_buy.mp3?dl=1";
				break;
			
			case 16:
				url = "https://www.dropbox.com/s/vzq4bwvhta62x2i/keep_playing.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/6meo3pyyobe1iye/writing_sharp_sign.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/x3vqzfhqh9mmxc9/its_simple.mp3?dl=1";
				break;
			
			case 19:
				url = "https://www.dropbox.com/s/5351470iqr032y2/first_draw_the.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/oyn9zlcela23jyw/then_add_the.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 11's links up to index 31, with 26 clips and gaps at 0, 5, 6, 17, 25 and 28.
	 * play_slowly.mp3 at 4 is the same link lessons 12, 15 and 16 use at index 4.
	 */
	public static String getLesson11Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/zdvk750meiokliq/intro_b_lh.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/t3jmkcnyesmb2ek/to_find_b.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/713u4j0n4z5fna9/to_find_b_two.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/hbn4a7t45i3l6wu/play_slowly.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/5xozt55fccvdxxc/two_important_chords.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/tif22u091ajsi1m/two_frequently_used.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/i54fwud2f9axjqe/chord_symbol_c.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/wyf2w6mo29x7ikn/chord_symbol_g.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/2v9wfog5womfv4s/chord_symbols.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/c6cu6et81paytgh/practice_changing.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/8p7fh08cyhns91n/the_first_finger_plays.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/3jkfcp2i5ckewez/the_second_finger.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/yuc7rk25rtm9qu9/only_the_fifth.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/tjhec9e5btagcvw/merrily_we_roll_along.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/7vjg04jinirbv8q/real_piano_needed.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/eq3s1infkrk2hwg/real_piano_needed_two.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/o4f400dfgqu80ev/are_you_ready.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/bc0puu19vdwbpqg/play_rh_lh_separately.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/bpkxcta6zvcj1gd/practice_RH_mf.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/8arr0dmizosrjc7/the_melody_should.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/cfh3iym8hu89odp/largo.mp3?dl=1";
				break;
			case 27:
				url = "https://www.dropbox.com/s/nqeynxn39qv2ovo/this_melody_is.mp3?dl=1";
				break;
			case 29:
				url = "https://www.dropbox.com/s/hs05bczv5bev9d4/in_popular_sheet.mp3?dl=1";
				break;
			case 30:
				url = "https://www.dropbox.com/s/6vquy1e1ytyf063/in_popular_sheet_two.mp3?dl=1";
				break;
			case 31:
				url = "https://www.dropbox.com/s/8iz3uam82lutvl7/the_symbol.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 8's links up to index 20, with 14 clips and gaps at 0, 4, 7, 8, 11, 12 and 14.
	 * listen_to.mp3 at 3 is shared with lessons 6, 7 and 9.
	 */
	public static String getLesson8Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/y7x0u5w2ibwspcw/measuring_melodic_fourths.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/ihs1eyg1xvzrfeh/play_these_melodic_fourths.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/9ncp5sjvmrdeab8/listen_to.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/l6yb4ms176lihmt/good_king_wenceslas.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/7iokk56cqhjqtj5/find_the_fourths.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/jrcp4vgpo58is6x/my_fifth.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/nhpk5m3x30mslm4/find_the_fifths.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/uuis1qj1rcntzs7/congrats_good_king.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/wksgaagitaq5gnp/when_you_skip_two.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/az6iuyknraswtko/fourths_go_from.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/d36vsnv03cf935h/or_space_to_line.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/o3br96sx0bm5uly/when_you_skip_three.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/xs3xe1g95wd7ld0/fifths_go_from.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/rm31znqj4wsj9of/or_from_space.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 20's links for indexes 1 to 26 with no gap after 0, so all 26 files are needed for
	 * the lesson to count as present.
	 */
	public static String getLesson20Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/fok31sgaqbksnfc/fingers_agility.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/3rdy5cqmbyzlpjw/problem_of_developing.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/rfz3a1dv5ryqoth/by_this_time.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/u0uxvvo2tbbzfq1/some_fingers.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/m3ofa1vf5selkv0/the_fifth_is.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/b3ci28tdttv3f8a/special_exercise.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/834r0nrps1z1q2u/the_fourth_is.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/60begpjsl4zmh5j/it_is_the_only.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/mqcxr10f7d0l1vi/fingers_by.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/4oycwi30jyw2sp1/the_third.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/4cjgndj6ue41yw1/they_can.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/6ni2bjc1eegplak/the_first.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/afz6qw6xgln9n6c/its_muscles.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/8pbgcoxlqhi5k53/but_rather.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/c8cx9vkkun20lst/this_makes_it.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/j9u4g7n32qeqfo8/for_playing.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/ehr2812yrif4duf/but_in.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/085wrd9tk4g1l5v/and_is_thus.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/v4nxl8h7imzsubn/ff_illustration.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/qpetwka3e2cybg3/as_viewed.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/e0wbacgosvdluio/most_awkward.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/08c5i92e6f60qkb/strongest_most_agile.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/7s20kgf496pmx9f/least_independent.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/jjw40qrr4l0v0bu/smallest_weakest.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/h3v5p2khn75ma9f/tendons_bringing.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 9's links up to index 13, with 10 clips and gaps at 0, 4, 10 and 11.
	 */
	public static String getLesson9Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/46r0k8z9iycenbl/harmonic_fourths.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/oy0oso3fl9ws72n/play_these_harmonic.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/9ncp5sjvmrdeab8/listen_to.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/a47yewpqbal2ubp/study_intervals.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/e7sllbrgeyx7vgf/jingle_bells.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/amoosom9ei1nutt/before_you_play.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/pffh3mgn3by42ox/before_you_play_two.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/ng6etcq5zyokg8u/now_play_jingle_bells.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/pln1mmuaxxg5qta/congrats_jingle_bells.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/fpky6rvidbigwqe/play_again.mp3?dl=1";
				break;
			
		}
		return url;
	}
	/**
	 * Lesson 15's links up to index 35, with 28 clips and gaps at 0, 5, 6, 12, 17, 20, 28 and 29.
	 */
	public static String getLesson15Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/wy9a0erhstu19dh/intro_a_lh.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/zvjuw0cjl0uqlo1/to_find_a_lh.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/ei1570tsaaaspa0/to_find_a_lh_two.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/hbn4a7t45i3l6wu/play_slowly.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/cgqbdu4xebbskrm/intro_f_major.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/fqpvfjewss8u02n/the_c_major_chord.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/i54fwud2f9axjqe/chord_symbol_c.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/2wm2xop7oxrenws/chord_symbol_f.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/tivml83ld6qygj6/practice_chang.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/zmgw1b8qv9bslhs/the_fifth_finger.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/vo3vbtivrebqx25/the_second.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/jng1g69qzyi32k1/only_the_first.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/9gh3btbp0lcungb/warm_up_using_c.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/ycuu2hk8bdgoyli/practice_slowly.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/x1lj691mhwklfth/saints_go_marching.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/95zedk0gayrq637/saints_go_with_rh_lh.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/7vjg04jinirbv8q/real_piano_needed.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/eq3s1infkrk2hwg/real_piano_needed_two.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/2icvn1ygfzs8kh8/no_detecting_hits.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/o4f400dfgqu80ev/are_you_ready.mp3?dl=1";
				break;
			case 27:
				url = "https://www.dropbox.com/s/vs2j8kvjlje72ec/lets_get_wild.mp3?dl=1";
				break;
			case 30:
				url = "https://www.dropbox.com/s/3jl42p6hnt2wo49/incomplete_measure.mp3?dl=1";
				break;
			case 31:
				url = "https://www.dropbox.com/s/xdemqzhpvtpj5ww/the_first_measure.mp3?dl=1";
				break;
			case 32:
				url = "https://www.dropbox.com/s/dfh4vs6zxe9e4nb/the_missing_count.mp3?dl=1";
				break;
			case 33:
				url = "https://www.dropbox.com/s/d8hzrpwdgqrlh7a/when_you_repeat.mp3?dl=1";
				break;
			
			case 34:
				url = "https://www.dropbox.com/s/a5tbte7iz8o3qqt/when_you_play_the.mp3?dl=1";
				break;
			case 35:
				url = "https://www.dropbox.com/s/jq33uwn3bess4pg/great_job_keep.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 16's links up to index 33, with 25 clips and gaps at 0, 5, 6, 12, 17, 19, 20, 28 and
	 * 29.
	 */
	public static String getLesson16Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/fxz3y9h8ei5dtq3/intro_a_rh.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/r2df7wh5do3nkv4/to_find_a_rh.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/fha1y05y30xzveb/shift_all.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/hbn4a7t45i3l6wu/play_slowly.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/jq33uwn3bess4pg/great_job_keep.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/ob2pc545929mugr/c_f_chords_rh.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/i54fwud2f9axjqe/chord_symbol_c.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/2wm2xop7oxrenws/chord_symbol_f.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/tivml83ld6qygj6/practice_chang.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/snvr2su4sr0tm3l/first_finger_plays_c.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/ke333z74d3zvaiq/third_finger_moves.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/ycuu2hk8bdgoyli/practice_slowly.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/9gh3btbp0lcungb/warm_up_using_c.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/x1lj691mhwklfth/saints_go_marching.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/odclpdz22fw6ft0/saints_go_with_lh_rh.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/7vjg04jinirbv8q/real_piano_needed.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/eq3s1infkrk2hwg/real_piano_needed_two.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/2icvn1ygfzs8kh8/no_detecting_hits.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/o4f400dfgqu80ev/are_you_ready.mp3?dl=1";
				break;
			case 27:
				url = "https://www.dropbox.com/s/vs2j8kvjlje72ec/lets_get_wild.mp3?dl=1";
				break;
			case 30:
				url = "https://www.dropbox.com/s/6y9d4x6q3ebrz8o/after_you_have.mp3?dl=1";
				break;
			case 31:
				url = "https://www.dropbox.com/s/atx5zpcqge3uq7v/instead_of_playing.mp3?dl=1";
				break;
			case 32:
				url = "https://www.dropbox.com/s/is0hm5hdccft6wn/youll_be_playing.mp3?dl=1";
				break;
			case 33:
				url = "https://www.dropbox.com/s/eyxoym0r5jtwlj5/congrats_great_job.mp3?dl=1";
				break;
			
		}
		return url;
	}	
	/**
	 * Lesson 12's links up to index 21, with 17 clips and gaps at 0, 5, 6, 17 and 20.
	 */
	public static String getLesson12Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/83tzsccsp80drsn/intro_b_rh.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/nnron1qg2v8zg6b/to_find_b_rh.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/9zfe4qetnrr3gd9/to_find_b_two_rh.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/hbn4a7t45i3l6wu/play_slowly.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/yqbkl73ez0lfrfq/c_g_chords_rh.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/z3hahwdj0ep0cot/it_is_very_important.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/6sp10zqi4bazizl/with_the_right.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/9yv6572jqw0o9cu/chords_are_used.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/i54fwud2f9axjqe/chord_symbol_c.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/wyf2w6mo29x7ikn/chord_symbol_g.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/c6cu6et81paytgh/practice_changing.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/116l7f3ol89usqq/the_fifth_finger_rh.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/47z08964g1vfrxe/only_the_first_finger.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/qsqwzqb46owt8zk/mary_ann.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/7vjg04jinirbv8q/real_piano_needed.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/eyxoym0r5jtwlj5/congrats_great_job.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 2's links, 15 clips at 1 to 12 and 15 to 17. Indexes 0, 13, 14 and 18 to
	 * lesson2FileMax (20) return the empty string. The same links appear in getLessonUrl at 43 to
	 * 57.
	 */
	public static String getLeftHandCUrl(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/wyqj4vm0u3zklo5/left_hand_c_position.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/zmgw1b8qv9bslhs/the_fifth_finger.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/4vk4imowwp6ldzh/let_the_remaining.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/nu9ifag4opk0lrz/the_names_of_the_five_left.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/he76phqa9ia9s00/notes_for_this_left.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/ga881i2or6hwutb/the_bass_clef.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/pdvwkodm49iyhof/the_bass_staff_has.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/ovl4iwzuzkhzqvs/the_c_played_by.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/xtcb8mhqw2ts369/each_next_higher.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/zwx8e44mq8inhl7/left_hand_warm_up.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/xuvnlya1ecvzgqk/play_the_following_warm_up.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/iszkzolv2hilfn3/say_the_name_of.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/2k32yz2pske2t17/the_whole_note.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/1v109yzkmkb5i6z/play_aura_lee.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/bql9kt1nk2bzvxm/this_aura_lee.mp3?dl=1";
				break;			
			
		}
		return url;
	}
	
	/**
	 * Lesson 4's links up to index 15, only 7 of them filled: 1, 2, 3, 5, 7, 8 and 15.
	 */
	public static String getLesson4Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/59c2g3i8tfunb0i/remember_time_signature.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/uccbg52b5h3ivo8/the_top_number.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/9tnpyfgt0kaso7m/the_bottom_number.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/f9ghptl1ye12e7l/quiz.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/c333f2yei29b32g/bar_lines.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/qskysai1q44igcs/each_measure_in_time.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/exs8qj7vhav1rqa/congrats_writing_time.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	
	/**
	 * Lesson 5's links up to index 25, with 11 clips, so more than half of its 26 indexes are
	 * gaps.
	 */
	public static String getLesson5Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/7iyczlznazul4jp/the_treble_staff_has.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/5in89pqhpd2dkhg/middle_c.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/tyayzmvefg4k17j/d_is_written.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/xtcb8mhqw2ts369/each_next_higher.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/f9ghptl1ye12e7l/quiz.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/8dxnf9dnw5gugc6/notes_spaces_on_lines.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/pdvwkodm49iyhof/the_bass_staff_has.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/ovl4iwzuzkhzqvs/the_c_played_by.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/eyxoym0r5jtwlj5/congrats_great_job.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/rf9nu1o832zj8ws/name_notes_below.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/su9bewqx2pfsowc/number_notes_below.mp3?dl=1";
				break;		
			
		}
		return url;
	}
	
	/**
	 * Lesson 7's links up to index 15, with 10 clips and gaps at 0, 6, 8, 9, 12 and 14.
	 */
	public static String getLesson7Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/v7ciqw6hgre5j5p/harmonic_intervals.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/k62d349x7td3tvb/notes_played_together.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/wgwvnv2kulnp4e5/we_call_the_intervals.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/j2qd9ov2oqtvz5o/play_harmonic.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/9ncp5sjvmrdeab8/listen_to.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/8bqa3awapqvep1a/play_rockin.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/w2ehsddnbwwn53y/congrats_rockin.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/m59ip5mu03edimf/measuring_harmonic.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/ovs4taf505dkhbi/say_the_name_of_interval.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/a47yewpqbal2ubp/study_intervals.mp3?dl=1";
				break;
		}
		return url;
	}
	
	/**
	 * Lesson 6's links up to index 26, with 21 clips and gaps at 0, 8, 12, 13, 17 and 18; the clip
	 * count equals lesson 6's filesInSet of 21.
	 */
	public static String getLesson6Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/pr5rks6ltwkyyl9/melodic_intervals.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/dckpgdezitqycfc/distances_between.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/l6mmqev2238yq4p/these_intervals.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/jb8kzpt2mzi0bn1/notes_played.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/wgwvnv2kulnp4e5/we_call_the_intervals.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/jmvqac4y58oxdtd/play_these.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/9ncp5sjvmrdeab8/listen_to.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/gjf5rd9cpdtu10w/dynamic_signs.mp3?dl=1";
				break;
			
			case 10:
				url = "https://www.dropbox.com/s/j2l9p5urj6kgj5g/the_ff_contains.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/uiyeetfyulkaw9k/au_claire.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/s3sn3wkzxx3s7aj/congrats_au_claire.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/huny8iz5acqi4at/tisket_tasket.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/vqiu4ty7f2l7i92/mf.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/kj9qohp8qwbi7wq/measuring_melodic.mp3?dl=1";
				break;
			
			case 20:
				url = "https://www.dropbox.com/s/ctcgvhpusbv05js/the_distance.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/g6zzsgfku5ucdpb/seconds_go_from.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/uzsikedia2arfjs/or_from.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/nml08ipbqvftm48/when_you_skip.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/i3btrc5h9hrk5iu/thirds_go_from.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/rm31znqj4wsj9of/or_from_space.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/a47yewpqbal2ubp/study_intervals.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 14's links up to index 51, with 45 clips and gaps at 0, 11, 18, 27, 36, 38 and 45.
	 */
	public static String getLesson14Url(int in) {
		String url = "";
		
		switch (in) {		
		
			case 1:
				url = "https://www.dropbox.com/s/1x0a19ejf1ksyth/new_time_signature.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/feaseppa1vba6uw/three_means.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/ri5z8opyo5c5ape/four_means_two.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/tg4130kndfcl71f/a_dotted_half_note.mp3?dl=1";
				break;
			
			case 5:
				url = "https://www.dropbox.com/s/vzkz114f7bg2qja/plus_one_count.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/5rcdm39g1lffubv/count.mp3?dl=1";
				break;
			case 7:
				url = "https://www.dropbox.com/s/oxwap3qb7bjw7ar/clap_one.mp3?dl=1";
				break;
			case 8:
				url = "https://www.dropbox.com/s/111aeqbzts5afvi/clap_two.mp3?dl=1";
				break;
			
			case 9:
				url = "https://www.dropbox.com/s/vo7oge1hbr4wahl/rockets.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/2icvn1ygfzs8kh8/no_detecting_hits.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/nqc70dmxrar1dwh/play_rockets_again.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/zoq67zzeom52erk/the_rests_at.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/3tbo928o1mp4zm7/time_to_move.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/a598l19tspvcbf2/play_rockets_one_more.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/bpz00xr5e2nzygk/the_second_line.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/5mh46lpnth14dvw/this_excellent.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/wujizcbq4pg2y0e/congrats_brother_john.mp3?dl=1";
				break;
			
			case 20:
				url = "https://www.dropbox.com/s/1bw1j11ihlhyofn/reviewing_dynamics.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/gjf5rd9cpdtu10w/dynamic_signs.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/ofl1g9jcymk8037/forte.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/aovbwbevs8uz3ze/mezzo_forte.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/3jc7x8elwyzscnv/play_carefully_observing.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/urckwpjnozufu6l/notice_that_a.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/hym1htbpn4ttl91/silence_for.mp3?dl=1";
				break;
			case 28:
				url = "https://www.dropbox.com/s/hm7r3xq4hishx9y/slurs_legato_playing.mp3?dl=1";
				break;
			
			case 29:
				url = "https://www.dropbox.com/s/vqmbms0xcxh7u34/a_slur.mp3?dl=1";
				break;
			case 30:
				url = "https://www.dropbox.com/s/kmtp03m5b1ethuq/slurs_mean.mp3?dl=1";
				break;
			case 31:
				url = "https://www.dropbox.com/s/wkaahyzzk5ojg84/slurs_often_divide.mp3?dl=1";
				break;
			case 32:
				url = "https://www.dropbox.com/s/o095u2rkfwicw78/a_phrase_is.mp3?dl=1";
				break;
			case 33:
				url = "https://www.dropbox.com/s/g9h1x6bu1fugh75/what_can_i_share.mp3?dl=1";
				break;
			case 34:
				url = "https://www.dropbox.com/s/7vjg04jinirbv8q/real_piano_needed.mp3?dl=1";
				break;
			case 35:
				url = "https://www.dropbox.com/s/eq3s1infkrk2hwg/real_piano_needed_two.mp3?dl=1";
				break;
			case 37:
				url = "https://www.dropbox.com/s/o4f400dfgqu80ev/are_you_ready.mp3?dl=1";
				break;
			case 39:
				url = "https://www.dropbox.com/s/eyxoym0r5jtwlj5/congrats_great_job.mp3?dl=1";
				break;
			case 40:
				url = "https://www.dropbox.com/s/qabus6xpi16f8iq/day_is_done.mp3?dl=1";
				break;
			case 41:
				url = "https://www.dropbox.com/s/ercq97u68oqnvl7/play_rh.mp3?dl=1";
				break;
			case 42:
				url = "https://www.dropbox.com/s/chzm36q9enzf4q4/play_rh_again.mp3?dl=1";
				break;
			case 43:
				url = "https://www.dropbox.com/s/pbrmnmbp8pslgwx/connect_the_notes.mp3?dl=1";
				break;
			case 44:
				url = "https://www.dropbox.com/s/ghcu2tm4c87pngm/play_with_hands_together.mp3?dl=1";
				break;
			case 46:
				url = "https://www.dropbox.com/s/jq33uwn3bess4pg/great_job_keep.mp3?dl=1";
				break;
			case 47:
				url = "https://www.dropbox.com/s/2ccrsnzydsuso0v/slurs_ties.mp3?dl=1";
				break;
			
			case 48:
				url = "https://www.dropbox.com/s/tpu0a7o72ebv08q/if_notes_different.mp3?dl=1";
				break;
			case 49:
				url = "https://www.dropbox.com/s/zue1peum0pyq3kz/if_notes_same.mp3?dl=1";
				break;
			case 50:
				url = "https://www.dropbox.com/s/thb1dqfzf5wjo17/connect_notes_legato.mp3?dl=1";
				break;
			case 51:
				url = "https://www.dropbox.com/s/t76i5857ws3160l/hold_notes.mp3?dl=1";
				break;
			
		}
		return url;
	}
	
	/**
	 * Lesson 1's links up to index 42, with 40 clips. Indexes 7, 34 and 35 are empty, the same
	 * three that hasLessonOneFiles passes over by hand. Each link is also what getLessonUrl
	 * returns for the same index.
	 */
	public static String getLessonOneUrl(int in) {
		String url = "";
		
		switch (in) {
			case 0:
				url = "https://www.dropbox.com/s/cvbmw27q86murz5/lesson_one.mp3?dl=1";
				break;
			case 1:
				url = "https://www.dropbox.com/s/9bq87a5pditqw23/fingers_numbers.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/sqyv1jm385cako0/the_thumb_is.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/ts2a78iz3laaygo/move_each_finger.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/0krclfqqun3yvd6/the_keyboard.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/a3swa87qnafeoo7/the_keyboard_is.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/tpyhihl4g20b8fs/the_black_keys_are.mp3?dl=1";
				break;	
			case 8:
				url = "https://www.dropbox.com/s/8ubp4bfvyguprps/you_can_use_nav.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/vevwryhrzyjdkye/play_from_left.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/3m1ol8k0rhcxofm/play_two_black_keys.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/irr6et716ad1sbe/play_three_black_keys.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/tp6h3jf8x9yz5qe/name_that_key.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/i82f22satpsb1la/piano_keys_are.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/3a01kyfohdcymk8/play_all_a.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/rmwgxz9kfkr2e3v/play_all_b.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/h12anpt813xsmu0/play_all_c.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/9prlctnx5ejlqok/play_all_d.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/448xy7leadkanvq/play_all_e.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/lt7vr4mrke1uhrv/play_all_f.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/dijdmyaay5fpz8v/play_all_g.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/qia6w41xphxaa93/right_hand_c_position.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/ijp23ghmc8x4z3d/the_first_finger.mp3?dl=1";
				break;
			case 23:
				url = "https://www.dropbox.com/s/4vk4imowwp6ldzh/let_the_remaining.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/146znt2g92bnvvw/the_names_of_the_five.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/i7t8dkpgaiye6c1/notes_for_this.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/vud5lileh3tcu3m/the_treble_clef.mp3?dl=1";
				break;
			case 27:
				url = "https://www.dropbox.com/s/7iyczlznazul4jp/the_treble_staff_has.mp3?dl=1";
				break;
			case 28:
				url = "https://www.dropbox.com/s/5in89pqhpd2dkhg/middle_c.mp3?dl=1";
				break;
			case 29:
				url = "https://www.dropbox.com/s/tyayzmvefg4k17j/d_is_written.mp3?dl=1";
				break;
			case 30:
				url = "https://www.dropbox.com/s/xtcb8mhqw2ts369/each_next_higher.mp3?dl=1";
				break;
			case 31:
				url = "https://www.dropbox.com/s/zh3y20jrl3j5p1a/right_hand_warm_up.mp3?dl=1";
				break;
			case 32:
				url = "https://www.dropbox.com/s/xuvnlya1ecvzgqk/play_the_following_warm_up.mp3?dl=1";
				break;
			case 33:
				url = "https://www.dropbox.com/s/iszkzolv2hilfn3/say_the_name_of.mp3?dl=1";
				break;
			case 36:
				url = "https://www.dropbox.com/s/zyihusx295pglru/quarter_and_half_notes.mp3?dl=1";
				break;
			case 37:
				url = "https://www.dropbox.com/s/v80w3azv6ttwn6a/music_is_made.mp3?dl=1";
				break;
			case 38:
				url = "https://www.dropbox.com/s/jkak1subfu996sl/we_write_those.mp3?dl=1";
				break;
			case 39:
				url = "https://www.dropbox.com/s/z01uafvjxzlpy61/the_quarter_note.mp3?dl=1";
				break;
			case 40:
				url = "https://www.dropbox.com/s/ygxcq846befvebr/the_half_note.mp3?dl=1";
				break;
			case 41:
				url = "https://www.dropbox.com/s/g62gxrlt5qsn1g3/play_ode_to_joy.mp3?dl=1";
				break;
			case 42:
				url = "https://www.dropbox.com/s/lzeluo5pz5ay2jk/theme_from_beethoven.mp3?dl=1";
				break;
			
		}
		
		return url;
	}
	
	/**
	 * Joins lesson 1 at 0 to 42, lesson 2 at 43 to 57 and lesson 3 at 58 to 72 into one index
	 * space for downloadAllLessons. Each filled index gives the same link as the per-lesson
	 * lookup: 43 is getLeftHandCUrl(1) and 58 is getGrandStaffUrl(1).
	 */
	public static String getLessonUrl(int in) {
		// This starting value is kept only by cases 33 and 54, which break without assigning.
		// Every other case overwrites it, and the default resets it to the empty string.
		String url = "https://www.dropbox.com/s/iszkzolv2hilfn3/say_the_name_of.mp3?dl=1";
		
		switch (in) {
			case 0:
				url = "https://www.dropbox.com/s/cvbmw27q86murz5/lesson_one.mp3?dl=1";
				break;
			case 1:
				url = "https://www.dropbox.com/s/9bq87a5pditqw23/fingers_numbers.mp3?dl=1";
				break;
			case 2:
				url = "https://www.dropbox.com/s/sqyv1jm385cako0/the_thumb_is.mp3?dl=1";
				break;
			case 3:
				url = "https://www.dropbox.com/s/ts2a78iz3laaygo/move_each_finger.mp3?dl=1";
				break;
			case 4:
				url = "https://www.dropbox.com/s/0krclfqqun3yvd6/the_keyboard.mp3?dl=1";
				break;
			case 5:
				url = "https://www.dropbox.com/s/a3swa87qnafeoo7/the_keyboard_is.mp3?dl=1";
				break;
			case 6:
				url = "https://www.dropbox.com/s/tpyhihl4g20b8fs/the_black_keys_are.mp3?dl=1";
				break;	
			case 8:
				url = "https://www.dropbox.com/s/8ubp4bfvyguprps/you_can_use_nav.mp3?dl=1";
				break;
			case 9:
				url = "https://www.dropbox.com/s/vevwryhrzyjdkye/play_from_left.mp3?dl=1";
				break;
			case 10:
				url = "https://www.dropbox.com/s/3m1ol8k0rhcxofm/play_two_black_keys.mp3?dl=1";
				break;
			case 11:
				url = "https://www.dropbox.com/s/irr6et716ad1sbe/play_three_black_keys.mp3?dl=1";
				break;
			case 12:
				url = "https://www.dropbox.com/s/tp6h3jf8x9yz5qe/name_that_key.mp3?dl=1";
				break;
			case 13:
				url = "https://www.dropbox.com/s/i82f22satpsb1la/piano_keys_are.mp3?dl=1";
				break;
			case 14:
				url = "https://www.dropbox.com/s/3a01kyfohdcymk8/play_all_a.mp3?dl=1";
				break;
			case 15:
				url = "https://www.dropbox.com/s/rmwgxz9kfkr2e3v/play_all_b.mp3?dl=1";
				break;
			case 16:
				url = "https://www.dropbox.com/s/h12anpt813xsmu0/play_all_c.mp3?dl=1";
				break;
			case 17:
				url = "https://www.dropbox.com/s/9prlctnx5ejlqok/play_all_d.mp3?dl=1";
				break;
			case 18:
				url = "https://www.dropbox.com/s/448xy7leadkanvq/play_all_e.mp3?dl=1";
				break;
			case 19:
				url = "https://www.dropbox.com/s/lt7vr4mrke1uhrv/play_all_f.mp3?dl=1";
				break;
			case 20:
				url = "https://www.dropbox.com/s/dijdmyaay5fpz8v/play_all_g.mp3?dl=1";
				break;
			case 21:
				url = "https://www.dropbox.com/s/qia6w41xphxaa93/right_hand_c_position.mp3?dl=1";
				break;
			case 22:
				url = "https://www.dropbox.com/s/ijp23ghmc8x4z3d/the_first_finger.mp3?dl=1";
				break;
			case 23:
			// Fall-through pairs such as 23 and 45 give one link to two indexes, because lessons 1
			// and 2 share the clip. When the second index comes up, its file is already present.
			case 45:
				url = "https://www.dropbox.com/s/4vk4imowwp6ldzh/let_the_remaining.mp3?dl=1";
				break;
			case 24:
				url = "https://www.dropbox.com/s/146znt2g92bnvvw/the_names_of_the_five.mp3?dl=1";
				break;
			case 25:
				url = "https://www.dropbox.com/s/i7t8dkpgaiye6c1/notes_for_this.mp3?dl=1";
				break;
			case 26:
				url = "https://www.dropbox.com/s/vud5lileh3tcu3m/the_treble_clef.mp3?dl=1";
				break;
			case 27:
				url = "https://www.dropbox.com/s/7iyczlznazul4jp/the_treble_staff_has.mp3?dl=1";
				break;
			case 28:
				url = "https://www.dropbox.com/s/5in89pqhpd2dkhg/middle_c.mp3?dl=1";
				break;
			case 29:
				url = "https://www.dropbox.com/s/tyayzmvefg4k17j/d_is_written.mp3?dl=1";
				break;
			case 30:
			case 51:
				url = "https://www.dropbox.com/s/xtcb8mhqw2ts369/each_next_higher.mp3?dl=1";
				break;
			case 31:
				url = "https://www.dropbox.com/s/zh3y20jrl3j5p1a/right_hand_warm_up.mp3?dl=1";
				break;
			case 32:
			case 53:
				url = "https://www.dropbox.com/s/xuvnlya1ecvzgqk/play_the_following_warm_up.mp3?dl=1";
				break;
			case 33:
			case 54:
				// keeps the say_the_name_of clip set above
				break;
			case 36:
				url = "https://www.dropbox.com/s/zyihusx295pglru/quarter_and_half_notes.mp3?dl=1";
				break;
			case 37:
				url = "https://www.dropbox.com/s/v80w3azv6ttwn6a/music_is_made.mp3?dl=1";
				break;
			case 38:
				url = "https://www.dropbox.com/s/jkak1subfu996sl/we_write_those.mp3?dl=1";
				break;
			case 39:
				url = "https://www.dropbox.com/s/z01uafvjxzlpy61/the_quarter_note.mp3?dl=1";
				break;
			case 40:
				url = "https://www.dropbox.com/s/ygxcq846befvebr/the_half_note.mp3?dl=1";
				break;
			case 41:
				url = "https://www.dropbox.com/s/g62gxrlt5qsn1g3/play_ode_to_joy.mp3?dl=1";
				break;
			case 42:
				url = "https://www.dropbox.com/s/lzeluo5pz5ay2jk/theme_from_beethoven.mp3?dl=1";
				break;
			case 43:
				url = "https://www.dropbox.com/s/wyqj4vm0u3zklo5/left_hand_c_position.mp3?dl=1";
				break;
			case 44:
				url = "https://www.dropbox.com/s/zmgw1b8qv9bslhs/the_fifth_finger.mp3?dl=1";
				break;
			case 46:
				url = "https://www.dropbox.com/s/nu9ifag4opk0lrz/the_names_of_the_five_left.mp3?dl=1";
				break;
			case 47:
				url = "https://www.dropbox.com/s/he76phqa9ia9s00/notes_for_this_left.mp3?dl=1";
				break;
			case 48:
				url = "https://www.dropbox.com/s/ga881i2or6hwutb/the_bass_clef.mp3?dl=1";
				break;
			case 49:
				url = "https://www.dropbox.com/s/pdvwkodm49iyhof/the_bass_staff_has.mp3?dl=1";
				break;
			case 50:
				url = "https://www.dropbox.com/s/ovl4iwzuzkhzqvs/the_c_played_by.mp3?dl=1";
				break;
			case 52:
				url = "https://www.dropbox.com/s/zwx8e44mq8inhl7/left_hand_warm_up.mp3?dl=1";
				break;
			case 55:
				url = "https://www.dropbox.com/s/2k32yz2pske2t17/the_whole_note.mp3?dl=1";
				break;
			case 56:
				url = "https://www.dropbox.com/s/1v109yzkmkb5i6z/play_aura_lee.mp3?dl=1";
				break;
			case 57:
				url = "https://www.dropbox.com/s/bql9kt1nk2bzvxm/this_aura_lee.mp3?dl=1";
				break;
			case 58:
				url = "https://www.dropbox.com/s/3v8xcl1j7tw54ej/right_left_hand_position.mp3?dl=1";
				break;
			case 59:
				url = "https://www.dropbox.com/s/25v0omz42985pic/the_grand_staff.mp3?dl=1";
				break;
			case 60:
				url = "https://www.dropbox.com/s/ft6jksm836cp7po/the_grand_staff_info.mp3?dl=1";
				break;
			case 61:
				url = "https://www.dropbox.com/s/nyggvarsud2fc49/time_signature_title.mp3?dl=1";
				break;
			case 62:
				url = "https://www.dropbox.com/s/x4cvn7thk3n2qnn/time_signature.mp3?dl=1";
				break;
			case 63:
				url = "https://www.dropbox.com/s/9494r6pdzm1gw0j/four_means.mp3?dl=1";
				break;
			case 64:
				url = "https://www.dropbox.com/s/ri5z8opyo5c5ape/four_means_two.mp3?dl=1";
				break;
			case 65:
				url = "https://www.dropbox.com/s/uccbg52b5h3ivo8/the_top_number.mp3?dl=1";
				break;
			case 66:
				url = "https://www.dropbox.com/s/9tnpyfgt0kaso7m/the_bottom_number.mp3?dl=1";
				break;
			case 67:
				url = "https://www.dropbox.com/s/ri85f9pwhorlo69/playing_on_grand.mp3?dl=1";
				break;
			case 68:
				url = "https://www.dropbox.com/s/6w6uzlwb5b1cnhl/only_the_starting.mp3?dl=1";
				break;
			case 69:
				url = "https://www.dropbox.com/s/fpky6rvidbigwqe/play_again.mp3?dl=1";
				break;
			case 70:
				url = "https://www.dropbox.com/s/59c2g3i8tfunb0i/remember_time_signature.mp3?dl=1";
				break;
			case 71:
				url = "https://www.dropbox.com/s/2b4bk488li6ftoq/play_count_sing.mp3?dl=1";
				break;
			case 72:
				url = "https://www.dropbox.com/s/mv9ubiexcxh64lj/play_mexican_hat_dance.mp3?dl=1";
				break;
			// Any index outside 0 to 72 also lands here, so it is passed over like a gap by every
			// caller's link test.
			default:
				url = "";
				break;
		}
		
		return url;
	}
	/**
	 * Same check over the lesson 12 clips from getLesson12Url.
	 */
	public static boolean hasRightHandBFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// lesson12FileMax, 21, is the last index with a link in getLesson12Url, so every one of
		// its 17 clips is checked.
		for (int i = 0; i <= lesson12FileMax; i++) {
			
			String url = getLesson12Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	
	
	/**
	 * Same check over the lesson 16 clips from getLesson16Url.
	 */
	public static boolean hasRightHandFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 25 clips at indexes 1 to 33 are checked. One missing shared file, such as
		// play_slowly.mp3 also used by lessons 11, 12 and 15, fails the whole lesson.
		for (int i = 0; i <= lesson16FileMax; i++) {
			
			String url = getLesson16Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 18 clips from getLesson18Url.
	 */
	public static boolean hasGPositionFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// All 16 filled indexes up to 24 must be present. rh_on_the.mp3 and lh_on_the.mp3 also
		// belong to lesson 19, so fetching either lesson supplies them.
		for (int i = 0; i <= lesson18FileMax; i++) {
			
			String url = getLesson18Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 20 clips from getLesson20Url.
	 */
	public static boolean hasFingerExerciseFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// Only index 0 is empty, so this passes only when all 26 lesson 20 files exist.
		for (int i = 0; i <= lesson20FileMax; i++) {
			
			String url = getLesson20Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 19 clips from getLesson19Url.
	 */
	public static boolean hasWritingGPositionFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 18 of the 21 indexes have links; the empty 0, 7 and 15 are passed over by the link test.
		for (int i = 0; i <= lesson19FileMax; i++) {
			
			String url = getLesson19Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	/**
	 * Same check over the lesson 11 clips from getLesson11Url.
	 */
	public static boolean hasLeftHandBFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 26 of the 32 indexes up to 31 have links, and each of those must be present.
		for (int i = 0; i <= lesson11FileMax; i++) {
			
			String url = getLesson11Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over lesson 2's getLeftHandCUrl for indexes 0 to 20. 13 and 14 are skipped by
	 * hand, and 0 and 18 to 20 by the link test, which leaves 15 names. These match getLessonUrl
	 * 43 to 57, so downloadAllLessons also completes this set.
	 */
	public static boolean hasLeftHandCFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();

		for (int i = 0; i <= lesson2FileMax; i++) {
			// these indexes have no clip
			if (i == 13 || i == 14) {continue;}

			String url = getLeftHandCUrl(i);

			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();

				File localFile = new File(lessonsPath + "/" + last);

				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}

		}
		return true;
    }
	
	/**
	 * Same check over the lesson 15 clips from getLesson15Url.
	 */
	public static boolean hasLeftHandAFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 28 of the 36 indexes up to 35 have links, and each must be present.
		for (int i = 0; i <= lesson15FileMax; i++) {
			
			String url = getLesson15Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 5 clips from getLesson5Url.
	 */
	public static boolean hasBassStaffFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// Only 11 of the 26 indexes up to 25 have links; the other 15 are passed over.
		for (int i = 0; i <= lesson5FileMax; i++) {
			
			String url = getLesson5Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	/**
	 * Same check over the lesson 4 clips from getLesson4Url.
	 */
	public static boolean hasTimeSignatureFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 7 of the 16 indexes up to 15 have links, and each must be present.
		for (int i = 0; i <= lesson4FileMax; i++) {
			
			String url = getLesson4Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	/**
	 * Same check over the lesson 14 clips from getLesson14Url, indexes 0 to 51.
	 */
	public static boolean hasRhythmFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 45 of the 52 indexes have links; the seven empty ones are passed over by the link test.
		for (int i = 0; i <= lesson14FileMax; i++) {
			
			String url = getLesson14Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	/**
	 * Same check over the lesson 9 clips from getLesson9Url.
	 */
	public static boolean hasHarmonicFourthFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 10 of the 14 indexes up to 13 have links, and each must be present.
		for (int i = 0; i <= lesson9FileMax; i++) {
			
			String url = getLesson9Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 8 clips from getLesson8Url.
	 */
	public static boolean hasMelodicFourthFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 14 of the 21 indexes up to 20 have links, and each must be present.
		for (int i = 0; i <= lesson8FileMax; i++) {
			
			String url = getLesson8Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 17 clips from getLesson17Url.
	 */
	public static boolean hasFMajorChordFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 19 of the 24 indexes up to 23 have links, and each must be present.
		for (int i = 0; i <= lesson17FileMax; i++) {
			
			String url = getLesson17Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 6 clips from getLesson6Url.
	 */
	public static boolean hasMelodicIntervalFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 21 of the 27 indexes up to 26 have links, and each must be present.
		for (int i = 0; i <= lesson6FileMax; i++) {
			
			String url = getLesson6Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over the lesson 13 clips from getLesson13Url.
	 */
	public static boolean hasChordSymbolFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 21 of the 30 indexes up to 29 have links, and each must be present.
		for (int i = 0; i <= lesson13FileMax; i++) {
			
			String url = getLesson13Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }
	
	/**
	 * Same check over lesson 3's getGrandStaffUrl for indexes 0 to 17. 12 and 13 are skipped by
	 * hand and index 0 by the link test, which leaves 15 names, all also given by getLessonUrl 58
	 * to 72.
	 */
	public static boolean hasGrandStaffFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();

		for (int i = 0; i <= lesson3FileMax; i++) {
			// these indexes have no clip
			if (i == 12 || i == 13) {continue;}

			String url = getGrandStaffUrl(i);

			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();

				File localFile = new File(lessonsPath + "/" + last);

				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}

		}
		return true;
    }
	
	/**
	 * Same check over the lesson 7 clips from getLesson7Url.
	 */
	public static boolean hasHarmonicIntervalFiles(String lessonsPath) {
		
		if (lessonsPath == null) { return false; }
		
		File lessonsDir = new File(lessonsPath);
 		if (!lessonsDir.exists())
			lessonsDir.mkdirs();		

		// 10 of the 16 indexes up to 15 have links, and each must be present.
		for (int i = 0; i <= lesson7FileMax; i++) {
			
			String url = getLesson7Url(i);
			
			if (url.contains(".com/s") || url.contains("lessons.example")) {
				Uri uri = Uri.parse(url);
				String last = uri.getLastPathSegment();
				
				File localFile = new File(lessonsPath + "/" + last);
				
				if (!localFile.exists()) {
					// file not here
					return false;
				}
			}
			
		}
		return true;
    }

}
