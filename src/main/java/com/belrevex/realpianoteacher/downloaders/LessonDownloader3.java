/*
 * Downloads lesson audio and MIDI files over HTTP into a given folder and checks whether a folder
 * already holds them. Each lesson set has a getter that maps a part index to a URL, returning an
 * empty string for indices with no file, and a bound field giving the highest index tried. The
 * hasAll checks and the download tasks walk indices 0 to that bound inclusive and name each local
 * file after the URL's last path segment, so a file counts as present once a file of that name
 * exists. The download methods each build an AsyncTask, keep it in a static handle and run it on
 * the thread pool from API 11 on. downloadLessonSequence chains itself through onPostExecute,
 * advancing the static currentLesson until it reaches 21. The two dialog-showing lesson tasks
 * share one static progress dialog and the static counters read by their progress callbacks, and
 * cancelDownloads stops those two tasks.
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
 * Holds only static fields and static methods, so every caller shares the same task handles,
 * counters, dialog and currentLesson; nothing here belongs to an instance.
 */
public class LessonDownloader3 {
	/**
	 * Highest index that downloadLessonInfo and hasAllLessonInfo pass to getLessonInfoUrl; the
	 * loops include it, so indices 0 to 12 give 13 files, and each of those indices has a URL.
	 */
	public static int lessonInfoMax = 12;
	/**
	 * Inclusive bound for getLessonElevenInfoUrl in downloadLessonInfoEleven and
	 * hasAllLessonElevenInfo: indices 0 to 16, each with a URL, so 17 files.
	 */
	public static int lessonElevenInfoMax = 16;
	/**
	 * Shared by both lesson tasks: each onPreExecute replaces it with a new dialog, the progress
	 * callbacks write to whichever dialog it holds at that moment, and cancelDownloads dismisses
	 * it. The dialog a task closes in onPostExecute is its own taskDialog, not this field.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Lesson number, 1 to 20, that downloadLessonSequence fetches next. The sequence task reads it
	 * at each loop step and in its messages, onPostExecute increments it only after a lesson ends
	 * without an exception, and a call that finds it at 21 shows the completion message instead of
	 * starting a task.
	 */
	static int currentLesson = 1;
	/**
	 * Written by the lesson task that started last and read by its progress callback.
	 * downloadedCount is the current loop index, downloadTotal is the divisor for the shown
	 * percentage, and maxIndex is the highest part index tried. Running lessonTask and
	 * lessonPartTask together makes them overwrite each other's values.
	 * Only the loop bound and the dialog it dismisses stay each task's own: it copies maxIndex
	 * when it is built.
	 */
	static int progressPercent, downloadedCount, downloadTotal, maxIndex;
	/**
	 * Set by each download task to the folder it writes into, just before its loop starts; since
	 * the field is shared, it holds the folder of whichever task reached that point last.
	 */
	static File downloadDir;
	/**
	 * Handle to the task of the current downloadLessonSequence step; each chained step replaces
	 * it, and both cancelDownloads and the task's own onPostExecute look it up.
	 */
	public static AsyncTask<String, Integer, String> lessonTask;
	/**
	 * Handle to the latest downloadLessonGroup task; a second call replaces it without stopping
	 * the first, so cancelDownloads reaches only the newest one.
	 */
	public static AsyncTask<String, Integer, String> lessonPartTask;
	/**
	 * This handle and the next two hold the dialog-less downloads started by
	 * downloadAllLessonFiles, downloadLessonInfo and downloadLessonInfoEleven; cancelDownloads
	 * leaves all three running.
	 */
	public static AsyncTask<String, Integer, String> prefetchTask;
	public static AsyncTask<String, Integer, String> lessonTwoTask;
	public static AsyncTask<String, Integer, String> lessonElevenTask;

	/**
	 * Highest part index tried for each lesson set, paired in order with lessons 1 to 20 by the
	 * tables in downloadLessonSequence and downloadLessonGroup. Loops run from 0 up to and
	 * including the bound, so lessonOneMax = 42 means 43 lookups, of which 40 return a URL.
	 */
	public static int lessonOneMax = 42;
	/**
	 * Lesson 2's bound; getLeftHandCUrl has no case above 17, so indices 18 to 20 are looked up
	 * and then passed over by every loop that uses this value.
	 */
	public static int leftHandCMax = 20;
	/**
	 * Lesson 3's bound, equal to the last case of getRightLeftHandUrl; the 15 URLs it reaches are
	 * the same ones getLessonUrl lists at indices 58 to 72.
	 */
	public static int rightLeftHandMax = 17;
	public static int timeSignatureMax = 15;
	public static int noteNamesMax = 25;
	public static int melodicIntervalsMax = 26;
	public static int harmonicIntervalsMax = 15;
	public static int melodicFourthsMax = 20;
	public static int harmonicFourthsMax = 13;
	public static int cChordsMax = 22;
	public static int bLeftHandMax = 31;
	public static int bRightHandMax = 21;
	public static int gChordMax = 29;
	/**
	 * Lesson 14's bound and the largest part index in the class, so the value * 100 step in
	 * percentOf stays at or below 5,100 for the lesson tasks.
	 */
	public static int newTimeSignatureMax = 51;
	public static int aLeftHandMax = 35;
	public static int aRightHandMax = 33;
	public static int fMajorChordMax = 23;
	public static int gPositionMax = 24;
	public static int writingMax = 20;
	/**
	 * Lesson 20's bound, the last set the sequence fetches before currentLesson reaches 21; every
	 * index from 1 to 26 has a URL here, leaving index 0 as the only gap.
	 */
	public static int fingersAgilityMax = 26;
	/**
	 * The highest index of getLessonUrl for downloadAllLessonFiles.
	 */
	public static int totalFileCount = 72;
	/**
	 * The least number of folder entries that isLessonFolderComplete accepts: the distinct names
	 * getLessonUrl gives. Indices 7, 34 and 35 are empty, and 45, 51, 53 and 54 repeat a name.
	 */
	public static int lessonFileNames = 66;
	
	/**
	 * Reports whether filesDir holds every file named by getMelodicFourthsUrl for indices 0 to
	 * melodicFourthsMax (20). Fourteen of those 21 indices have a URL, so 14 files are checked;
	 * the other hasAll methods repeat this scan with their own getter and bound.
	 */
	public static boolean hasAllMelodicFourths(String filesDir)
	{
		File melodicFourthsFolder = new File(filesDir);

		// The check has a side effect: a missing folder is created, and the result is then false
		// as soon as the first index with a URL is reached, since none of the named files can be
		// in an empty folder.
		if (!melodicFourthsFolder.exists()) {
			melodicFourthsFolder.mkdirs();
		}

		// The bound is inclusive, so index 20 is checked. Index 0 and the gaps 4, 7, 8, 11, 12 and
		// 14 get an empty string from the getter.
		for (int i = 0; i <= melodicFourthsMax; i++) {
			String lessonFileUrl = getMelodicFourthsUrl(i);
			String fileName="";
			// An index without a URL matches neither marker, so it is skipped rather than failing
			// the check; gaps in a getter's switch therefore never make the result false.
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				// getLastPathSegment leaves out the query, so a URL ending in /name.mp3 followed
				// by a query yields the local name name.mp3. Two URLs with the same last segment
				// map to one local file, even when they come from different getters.
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				// Only existence is tested, not length, and the first missing file ends the scan
				// with false without looking at later indices.
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getGPositionUrl indices 0 to 24: 16 of them have a URL, while 0, 7, 11, 13,
	 * 14, 19 and 21 to 23 have none and are passed over.
	 */
	public static boolean hasAllGPosition(String filesDir)
	{
		File gpositionFolder = new File(filesDir);

		if (!gpositionFolder.exists()) {
			gpositionFolder.mkdirs();
		}

		for (int i = 0; i <= gPositionMax; i++) {
			String lessonFileUrl = getGPositionUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				
				// Names are compared, not lessons: congrats_brother_john.mp3 is part 15 here and
				// also appears in eight other sets, so when several lessons share filesDir one
				// copy satisfies all of them.
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getBLeftHandUrl indices 0 to 31: 26 have a URL, and the gaps are 0, 5, 6, 17,
	 * 25 and 28.
	 */
	public static boolean hasAllBLeftHand(String filesDir)
	{
		File bLeftHandFolder = new File(filesDir);

		if (!bLeftHandFolder.exists()) {
			bLeftHandFolder.mkdirs();
		}

		for (int i = 0; i <= bLeftHandMax; i++) {
			String lessonFileUrl = getBLeftHandUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getALeftHandUrl indices 0 to 35: 28 have a URL, and the gaps are 0, 5, 6, 12,
	 * 17, 20, 28 and 29.
	 */
	public static boolean hasAllALeftHand(String filesDir)
	{
		File aLeftHandFolder = new File(filesDir);

		if (!aLeftHandFolder.exists()) {
			aLeftHandFolder.mkdirs();
		}

		for (int i = 0; i <= aLeftHandMax; i++) {
			String lessonFileUrl = getALeftHandUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Same scan over getNoteNamesUrl indices 0 to 25, of which only 11 have a URL. Parts 1 to 4
	 * carry the same names as lesson one parts 27 to 30, so if both lessons use one folder those
	 * four files are already present after lesson 1.
	 */
	public static boolean hasAllNoteNames(String filesDir)
	{
		File noteNamesFolder = new File(filesDir);

		if (!noteNamesFolder.exists()) {
			noteNamesFolder.mkdirs();
		}

		for (int i = 0; i <= noteNamesMax; i++) {
			String lessonFileUrl = getNoteNamesUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getTimeSignatureUrl indices 0 to 15; only parts 1, 2, 3, 5, 7, 8 and 15 have
	 * a URL, so seven files decide the result.
	 */
	public static boolean hasAllTimeSignatures(String filesDir)
	{
		File timeSignatureFolder = new File(filesDir);

		if (!timeSignatureFolder.exists()) {
			timeSignatureFolder.mkdirs();
		}

		for (int i = 0; i <= timeSignatureMax; i++) {
			String lessonFileUrl = getTimeSignatureUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getNewTimeSignatureUrl indices 0 to 51, the widest range here: 45 have a URL,
	 * and the gaps are 0, 11, 18, 27, 36, 38 and 45.
	 */
	public static boolean hasAllNewTimeSignature(String filesDir)
	{
		File newTimeSignatureFolder = new File(filesDir);

		if (!newTimeSignatureFolder.exists()) {
			newTimeSignatureFolder.mkdirs();
		}

		for (int i = 0; i <= newTimeSignatureMax; i++) {
			String lessonFileUrl = getNewTimeSignatureUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getHarmonicFourthsUrl indices 0 to 13: ten have a URL, and the gaps are 0, 4,
	 * 10 and 11.
	 */
	public static boolean hasAllHarmonicFourths(String filesDir)
	{
		File harmonicFourthsFolder = new File(filesDir);

		if (!harmonicFourthsFolder.exists()) {
			harmonicFourthsFolder.mkdirs();
		}

		for (int i = 0; i <= harmonicFourthsMax; i++) {
			String lessonFileUrl = getHarmonicFourthsUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getWritingGPositionUrl, bounded by writingMax (20): 18 indices have a URL,
	 * and only 0, 7 and 15 are gaps.
	 */
	public static boolean hasAllWritingGPosition(String filesDir)
	{
		File gPositionFolder = new File(filesDir);

		if (!gPositionFolder.exists()) {
			gPositionFolder.mkdirs();
		}

		for (int i = 0; i <= writingMax; i++) {
			String lessonFileUrl = getWritingGPositionUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getLessonOneUrl indices 0 to 42. Unlike the other sets, index 0 has a URL
	 * here, so 40 of the 43 indices name a file.
	 */
	public static boolean hasAllLessonOne(String filesDir)
	{
		File lessonOneFolder = new File(filesDir);

		if (!lessonOneFolder.exists()) {
			lessonOneFolder.mkdirs();
		}

		for (int i = 0; i <= lessonOneMax; i++) {
			// getLessonOneUrl has no case for these three indices, so skipping them ahead of time
			// gives the same result the marker test would give.
			if (i==7||i==34||i==35) {
				continue;
			}
			String lessonFileUrl = getLessonOneUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getHarmonicIntervalsUrl indices 0 to 15: ten have a URL, and the gaps are 0,
	 * 6, 8, 9, 12 and 14.
	 */
	public static boolean hasAllHarmonicIntervals(String filesDir)
	{
		File harmonicIntervalsFolder = new File(filesDir);

		if (!harmonicIntervalsFolder.exists()) {
			harmonicIntervalsFolder.mkdirs();
		}

		for (int i = 0; i <= harmonicIntervalsMax; i++) {
			String lessonFileUrl = getHarmonicIntervalsUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getFMajorChordUrl indices 0 to 23: 19 have a URL, and the gaps are 0, 14, 17,
	 * 18 and 22.
	 */
	public static boolean hasAllFMajorChord(String filesDir)
	{
		File fMajorChordFolder = new File(filesDir);

		if (!fMajorChordFolder.exists()) {
			fMajorChordFolder.mkdirs();
		}

		for (int i = 0; i <= fMajorChordMax; i++) {
			String lessonFileUrl = getFMajorChordUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getMelodicIntervalUrl indices 0 to 26: 21 have a URL, and the gaps are 0, 8,
	 * 12, 13, 17 and 18.
	 */
	public static boolean hasAllMelodicIntervals(String filesDir)
	{
		File melodicIntervalsFolder = new File(filesDir);

		if (!melodicIntervalsFolder.exists()) {
			melodicIntervalsFolder.mkdirs();
		}

		for (int i = 0; i <= melodicIntervalsMax; i++) {
			String lessonFileUrl = getMelodicIntervalUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getARightHandUrl indices 0 to 33: 25 have a URL, and the gaps are 0, 5, 6,
	 * 12, 17, 19, 20, 28 and 29.
	 */
	public static boolean hasAllARightHand(String filesDir)
	{
		File aRightHandFolder = new File(filesDir);

		if (!aRightHandFolder.exists()) {
			aRightHandFolder.mkdirs();
		}

		for (int i = 0; i <= aRightHandMax; i++) {
			String lessonFileUrl = getARightHandUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Same scan over getCChordUrl indices 0 to 22: 14 have a URL, and the gaps are 0, 5, 8, 10,
	 * 11, 13, 14, 19 and 20.
	 */
	public static boolean hasAllCChords(String filesDir)
	{
		File cchordsFolder = new File(filesDir);

		if (!cchordsFolder.exists()) {
			cchordsFolder.mkdirs();
		}

		for (int i = 0; i <= cChordsMax; i++) {
			String lessonFileUrl = getCChordUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Same scan over getGChordUrl indices 0 to 29: 21 have a URL, and the gaps are 0, 13, 17 to
	 * 19, 23 and 25 to 27.
	 */
	public static boolean hasAllGChord(String filesDir)
	{
		File gchordsFolder = new File(filesDir);

		if (!gchordsFolder.exists()) {
			gchordsFolder.mkdirs();
		}

		for (int i = 0; i <= gChordMax; i++) {
			String lessonFileUrl = getGChordUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Same scan over getRightLeftHandUrl indices 0 to 17, giving 15 files: parts 1 to 11 and 14 to
	 * 17.
	 */
	public static boolean hasAllRightLeftHand(String filesDir)
	{
		File rightLeftHandFolder = new File(filesDir);

		if (!rightLeftHandFolder.exists()) {
			rightLeftHandFolder.mkdirs();
		}

		for (int i = 0; i <= rightLeftHandMax; i++) {
			// getRightLeftHandUrl has no case for 12 or 13, so this skip gives the same result the
			// marker test would.
			if (i==12||i==13) {
				continue;
			}
			String lessonFileUrl = getRightLeftHandUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Same scan over getBRightHandUrl indices 0 to 21: 17 have a URL, and the gaps are 0, 5, 6, 17
	 * and 20.
	 */
	public static boolean hasAllBRightHand(String filesDir)
	{
		File bRightHandFolder = new File(filesDir);

		if (!bRightHandFolder.exists()) {
			bRightHandFolder.mkdirs();
		}

		for (int i = 0; i <= bRightHandMax; i++) {
			String lessonFileUrl = getBRightHandUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Stops the two lesson tasks that show a dialog and closes the shared dialog; the bulk and
	 * info downloads are not touched.
	 */
	public static void cancelDownloads()
	{
		// Only a task whose status is RUNNING is cancelled, so a task still PENDING or already
		// FINISHED is left as it is. cancel(true) also interrupts the worker thread, and the
		// lesson loops test isCancelled() before each next index.
		if (lessonPartTask!=null&&lessonPartTask.getStatus()==AsyncTask.Status.RUNNING) {
			lessonPartTask.cancel(true);
		}
		// A cancelled lesson task gets onCancelled instead of onPostExecute, so the
		// downloadLessonSequence chain stops here and currentLesson keeps the lesson that was
		// being fetched; the next call starts that lesson again and skips its files already on
		// disk.
		if (lessonTask!=null&&lessonTask.getStatus()==AsyncTask.Status.RUNNING) {
			lessonTask.cancel(true);
		}
		// Cancelled tasks never reach the onPostExecute that would dismiss their own dialog, so
		// this is where the most recent one is closed.
		if (progressDialog!=null&&progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Same scan over getFingersAgilityUrl indices 0 to 26; each index from 1 to 26 has a URL, so
	 * 26 files must exist.
	 */
	public static boolean hasAllFingersAgility(String filesDir)
	{
		File fingersAgilityFolder = new File(filesDir);

		if (!fingersAgilityFolder.exists()) {
			fingersAgilityFolder.mkdirs();
		}

		for (int i = 0; i <= fingersAgilityMax; i++) {
			String lessonFileUrl = getFingersAgilityUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Starts a background fetch, without a dialog, of every getLessonUrl file for indices 0 to
	 * totalFileCount that filesDir does not yet hold. The method returns at once; files arrive in
	 * index order, and the first failure ends the run, leaving the remaining indices for a later
	 * call.
	 */
	public static void downloadAllLessonFiles(String filesDir) {
		prefetchTask = new AsyncTask<String, Integer, String>() {

			@Override
			protected String doInBackground(String... params) {
				String longest = null;
				File downloadFolder = new File(filesDir);

				if (!downloadFolder.exists()) {
					downloadFolder.mkdirs();
				}

				downloadDir = downloadFolder;
				int index;
				try {
					// the last file name is kept when an entry has no URL
					String fileName="";
					// With the name kept from index 6, index 7 resolves to a file that was just
					// fetched or was already present, so no request is made for it; indices 34 and
					// 35 reuse the index 33 name the same way.
					for (int i = 0; i <= totalFileCount; i++) {
						String lessonFileUrl = getLessonUrl(i);
						if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
							Uri uri = Uri.parse(lessonFileUrl);
							String segment = uri.getLastPathSegment();
							fileName = segment;
						}
						// A repeated index such as 45, which gives the same URL as 23, finds the
						// file already written by the earlier pass, so each distinct name is
						// fetched once per run.
						File file = new File(filesDir + "/" + fileName);
						if (!file.exists()) {

							// The URL object comes from LessonHost.url; any exception there or
							// while connecting reaches the outer catch, which logs it and ends the
							// whole loop.
							URL url = LessonHost.url(lessonFileUrl);
							URLConnection conection = url.openConnection();
							conection.connect();
							// getting file length
							conection.getContentLength();

							// input stream to read file - with 8k buffer
							InputStream input = new BufferedInputStream(
									url.openStream());

							// Output stream to write file
							OutputStream output = new FileOutputStream(filesDir
									+ "/" + fileName);

							try {
								byte data[] = new byte[1024];

								// read returns -1 at the end of the stream; each chunk is written
								// with the count actually read, since a read can fill only part of
								// the 1024-byte buffer.
								while ((index = input.read(data)) != -1) {
									output.write(data, 0, index);
								}
								// Output is closed before input on the success path, so the file
								// is complete on disk before the next index checks for its own
								// name.
								output.flush();
								output.close();
								input.close();
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								file.delete();
								// Rethrowing ends the loop at this index: the outer catch only
								// logs, so the files after this one are left for a later call,
								// which skips everything already written.
								throw e;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// longest stays null, so the result is null whether the run succeeded or failed,
				// and onPostExecute has no outcome to act on.
				return longest;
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

		// From API 11, executeOnExecutor with the thread pool lets this task run alongside the
		// other download tasks instead of queueing behind them as a plain execute would; the empty
		// string passed on older versions is not read by doInBackground.
		if (Build.VERSION.SDK_INT >= 11) {
			// code for Honeycomb and newer versions
			prefetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			prefetchTask.execute("");
		}
	}
	/**
	 * Same scan over getLeftHandCUrl indices 0 to 20, giving 15 files: parts 1 to 12 and 15 to 17.
	 */
	public static boolean hasAllLeftHandC(String filesDir)
	{
		File leftHandCFolder = new File(filesDir);

		if (!leftHandCFolder.exists()) {
			leftHandCFolder.mkdirs();
		}

		for (int i = 0; i <= leftHandCMax; i++) {
			// getLeftHandCUrl has no case for 13 or 14; indices 18 to 20 have none either and are
			// passed over by the marker test instead of this skip.
			if (i==13||i==14) {
				continue;
			}
			String lessonFileUrl = getLeftHandCUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Downloads the files of lesson currentLesson behind a progress dialog and, when that lesson
	 * ends without an exception, calls itself from onPostExecute for the next lesson, so one call
	 * can fetch lessons 1 to 20 in order. Files already present are skipped, so restarting after a
	 * failure resumes at the failed lesson and keeps what it already has.
	 */
	public static void downloadLessonSequence(String filesDir, final Context context)
	{
		// 21 is one past the last lesson; reaching it ends the chain with the completion message
		// and starts no task.
		if (currentLesson==21) {
			Toast.makeText(context, context.getResources().getString(R.string.complete_lesson_twenty), Toast.LENGTH_LONG).show();
			return;
		}
		// Each branch sets the shown divisor and the highest index for one lesson: for lesson 6,
		// downloadTotal is 21 and maxIndex is 26, so indices 0 to 26 are tried while the message
		// counts against 21. A value outside 1 to 20 matches no branch and leaves both fields as
		// the previous call set them.
		if (currentLesson==1) { downloadTotal = 40; maxIndex = lessonOneMax;}
		else if (currentLesson==2) { downloadTotal = 11; maxIndex = leftHandCMax;}
		else if (currentLesson==3) {downloadTotal = 13; maxIndex = rightLeftHandMax;}
		else if (currentLesson==4) {downloadTotal = 4; maxIndex = timeSignatureMax;}
		else if (currentLesson==5) {downloadTotal = 4; maxIndex = noteNamesMax;}
		else if (currentLesson==6) {downloadTotal = 21; maxIndex = melodicIntervalsMax;}
		else if (currentLesson==7) {downloadTotal = 8; maxIndex = harmonicIntervalsMax;}
		else if (currentLesson==8) {downloadTotal = 12; maxIndex = melodicFourthsMax;}
		else if (currentLesson==9) {downloadTotal = 7; maxIndex = harmonicFourthsMax;}
		else if (currentLesson==10) {downloadTotal = 13; maxIndex = cChordsMax;}
		else if (currentLesson==11) {downloadTotal = 25; maxIndex = bLeftHandMax;}
		else if (currentLesson==12) {downloadTotal = 10; maxIndex = bRightHandMax;}
		else if (currentLesson==13) {downloadTotal = 16; maxIndex = gChordMax;}
		else if (currentLesson==14) {downloadTotal = 37; maxIndex = newTimeSignatureMax;}
		else if (currentLesson==15) {downloadTotal = 19; maxIndex = aLeftHandMax;}
		else if (currentLesson==16) {downloadTotal = 9; maxIndex = aRightHandMax;}
		else if (currentLesson==17) {downloadTotal = 15; maxIndex = fMajorChordMax;}
		else if (currentLesson==18) {downloadTotal = 12; maxIndex = gPositionMax;}
		else if (currentLesson==19) {downloadTotal = 14; maxIndex = writingMax;}
		else if (currentLesson==20) {downloadTotal = 24; maxIndex = fingersAgilityMax;}
	
		// Creating the task copies maxIndex into taskMaxIndex once; downloadTotal stays a shared
		// static that a later call can change while this task runs.
		lessonTask = new AsyncTask<String, Integer, String>() {
			// counter mirrors the loop index for this task's own message text, while the static
			// downloadedCount, which feeds the percentage, can also be written by a
			// lessonPartTask.
			int counter=0;
			// Copied when the task is built, so a later call cannot move this task's bound.
			final int taskMaxIndex = maxIndex;
			// This task's own dialog, dismissed even after another task replaced the static one.
			ProgressDialog taskDialog;
			@Override
			protected String doInBackground(String... params) {
				String longest = null;
				File downloadFolder = new File(filesDir);

				if (!downloadFolder.exists()) {
					downloadFolder.mkdirs();
				}

				downloadDir = downloadFolder;
				int count = 0;
				try {
					// lessonFileUrl is reassigned by the getter at each step, but fileName is
					// declared outside the loop and keeps its value whenever an index has no URL.
					String lessonFileUrl = "";
					// At index 0, which has no URL in every set but lesson 1, the name is still
					// empty, so the path is the folder itself, which exists, and nothing is
					// fetched; a later gap reuses the previous index's name, whose file was just
					// fetched or was already present.
					String fileName="";
					// isCancelled() is tested before each index, so cancelDownloads stops the loop
					// between files rather than part-way through one.
					for (int i = 0; i <= taskMaxIndex && !isCancelled(); i++) {
						counter = i;
						downloadedCount = i;
						// currentLesson is read on the worker thread at every step; within this
						// class it changes only in onPostExecute after the task ends, so one task
						// fetches the same lesson throughout.
						if (currentLesson==1) {lessonFileUrl = getLessonOneUrl(i);}
						else if (currentLesson==2) {lessonFileUrl = getLeftHandCUrl(i);}
						else if (currentLesson==3) {lessonFileUrl = getRightLeftHandUrl(i);}
						else if (currentLesson==4) {lessonFileUrl = getTimeSignatureUrl(i);}
						else if (currentLesson==5) {lessonFileUrl = getNoteNamesUrl(i);}
						else if (currentLesson==6) {lessonFileUrl = getMelodicIntervalUrl(i);}
						else if (currentLesson==7) {lessonFileUrl = getHarmonicIntervalsUrl(i);}
						else if (currentLesson==8) {lessonFileUrl = getMelodicFourthsUrl(i);}
						else if (currentLesson==9) {lessonFileUrl = getHarmonicFourthsUrl(i);}
						else if (currentLesson==10) {lessonFileUrl = getCChordUrl(i);}
						else if (currentLesson==11) {lessonFileUrl = getBLeftHandUrl(i);}
						else if (currentLesson==12) {lessonFileUrl = getBRightHandUrl(i);}
						else if (currentLesson==13) {lessonFileUrl = getGChordUrl(i);}
						else if (currentLesson==14) {lessonFileUrl = getNewTimeSignatureUrl(i);}
						else if (currentLesson==15) {lessonFileUrl = getALeftHandUrl(i);}
						else if (currentLesson==16) {lessonFileUrl = getARightHandUrl(i);}
						else if (currentLesson==17) {lessonFileUrl = getFMajorChordUrl(i);}
						else if (currentLesson==18) {lessonFileUrl = getGPositionUrl(i);}
						else if (currentLesson==19) {lessonFileUrl = getWritingGPositionUrl(i);}
						else if (currentLesson==20) {lessonFileUrl = getFingersAgilityUrl(i);}
						
						// A gap returns an empty string, which fails both marker tests and leaves
						// fileName at its previous value.
						if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
							Uri uri = Uri.parse(lessonFileUrl);
							String segment = uri.getLastPathSegment();
							fileName = segment;
						}

						File file = new File(filesDir + "/" + fileName);
						if (!file.exists()) {
							URL url = LessonHost.url(lessonFileUrl);
							URLConnection conection = url.openConnection();
							conection.connect();
							// getting file length
							int lengthOfFile = conection.getContentLength();

							// input stream to read file - with 8k buffer
							InputStream input = new BufferedInputStream(
									url.openStream());

							// Output stream to write file
							OutputStream output = new FileOutputStream(filesDir
									+ "/" + fileName);
							try {
								byte data[] = new byte[1024];

								long total = 0;

								// total is a long, so total * 100 does not overflow for large
								// files. For a 50,000-byte file the first full chunk gives 1024 *
								// 100 / 50000 = 2, and the last chunk brings total to 50,000 and
								// the bar to 100.
								while ((count = input.read(data)) != -1) {
									total += count;
									// publishing the progress....
									publishProgress((int) (total * 100 / lengthOfFile));
									output.write(data, 0, count);
								}
								output.flush();
								output.close();
								input.close();
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								file.delete();
								throw e;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed lesson is handed to onPostExecute, which stops the chain there.
					return e.toString();
				}
				// longest stays null, so a lesson that throws nothing returns null, which
				// onPostExecute takes as the signal to move to the next lesson.
				return longest;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// Runs on the main thread. values[0] is the current file's percentage for the
				// horizontal bar, while the text shows the lesson-wide share; both go to the
				// static dialog, which a newer lesson task may have replaced.
				progressDialog.setProgress(values[0]);
				
				// For lesson 6, downloadedCount 7 and downloadTotal 21 give 700 / 21 = 33, shown
				// with 7/21; from index 21 on percentOf caps the value at 100 and the completing
				// text replaces the count.
				progressPercent = percentOf(downloadedCount, downloadTotal);
				
				if (progressPercent==100) {
					progressDialog.setMessage(context.getResources().getString(R.string.completing)+" "+context.getResources().getString(R.string.lesson)+" "+currentLesson+".. "+context.getResources().getString(R.string.just_a_moment));
				}else{
				progressDialog.setMessage(context.getResources().getString(R.string.lesson)+" "+currentLesson+".. "+progressPercent+"%... "+context.getResources().getString(R.string.just_a_moment)+"..."+counter+"/"+downloadTotal);
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Dismissed before the next lesson starts, whose onPreExecute shows a fresh dialog.
				if (taskDialog != null) taskDialog.dismiss();
				// The static handle is tested, not this instance, so the task cancelled here is
				// whichever one lessonTask names when this callback runs.
				if (lessonTask!=null&&lessonTask.getStatus()==Status.RUNNING) {
					lessonTask.cancel(true);
				}

				// This line must come before the call. The recursive call reads currentLesson to
				// pick what to fetch, so swapping the two lines would fetch the same lesson again.
				// A failed lesson stops the chain, and the next call starts it again.
				if (result != null) return;
				currentLesson++;
				downloadLessonSequence(filesDir, context);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}

			@Override
			protected void onPreExecute() {
				// Creating or showing a dialog can throw when the context can no longer host a
				// window; the catch logs it and lets the download go ahead.
				try {
					taskDialog = progressDialog = new ProgressDialog(context);
					progressDialog.setMessage(context.getResources().getString(R.string.lesson)+" "+currentLesson+"... "+"0%... "+context.getResources().getString(R.string.just_a_moment));
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					// Cancelable lets the back key close the dialog, but no cancel listener is
					// attached, so the task keeps downloading with no visible progress; touches
					// outside the dialog do not close it.
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Each chained step reaches this point from onPostExecute on the main thread, which is
		// where AsyncTask expects execute to be called, and each step builds a fresh task because
		// an AsyncTask runs only once.
		if (Build.VERSION.SDK_INT >= 11) {
			// code for Honeycomb and newer version
			lessonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			lessonTask.execute("");
		}
	}
	/**
	 * Starts a background fetch, without a dialog or any completion signal, of the 13
	 * getLessonInfoUrl files that filesDir does not yet hold; a failure is logged and ends the
	 * run, leaving later files for the next call.
	 */
	public static void downloadLessonInfo(final String filesDir)
	{
		lessonTwoTask = new AsyncTask<String, Integer, String>() {

			@Override
			protected String doInBackground(String... params) {
				String longest = null;

				File downloadFolder = new File(filesDir);

				if (!downloadFolder.exists()) {
					downloadFolder.mkdirs();
				}

				downloadDir = downloadFolder;
				int count = 0;
				try {
					String fileName="";
					// Every index 0 to 12 has a URL, so the name kept outside the loop is replaced
					// before each use and no index reuses an earlier name.
					for (int i = 0; i <= lessonInfoMax; i++) {
						String lessonFileUrl = getLessonInfoUrl(i);
						if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
							Uri uri = Uri.parse(lessonFileUrl);
							String segment = uri.getLastPathSegment();
							fileName = segment;
						}
						File file = new File(filesDir + "/" + fileName);
						if (!file.exists()) {

							URL url = LessonHost.url(lessonFileUrl);
							URLConnection conection = url.openConnection();
							conection.connect();
							// getting file length
							conection.getContentLength();

							// input stream to read file - with 8k buffer
							InputStream input = new BufferedInputStream(
									url.openStream());

							// Output stream to write file
							OutputStream output = new FileOutputStream(filesDir
									+ "/" + fileName);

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
								// Deleting here keeps hasAllLessonInfo from counting a cut-off
								// file, since that check looks only at whether the name exists.
								file.delete();
								throw e;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The result is null either way; callers learn the outcome only by checking the
				// files, for example with hasAllLessonInfo.
				return longest;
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
			// code for Honeycomb and newer version
			lessonTwoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			lessonTwoTask.execute("");
		}
	}
	
	/**
	 * Same background fetch for getLessonElevenInfoUrl indices 0 to 16, each of which has a URL.
	 * Four of them are MIDI files rather than MP3, and the local name keeps whatever extension the
	 * URL's last segment carries.
	 */
	public static void downloadLessonInfoEleven(final String filesDir)
	{
		lessonElevenTask = new AsyncTask<String, Integer, String>() {

			@Override
			protected String doInBackground(String... params) {
				String longest = null;

				File downloadFolder = new File(filesDir);

				if (!downloadFolder.exists()) {
					downloadFolder.mkdirs();
				}

				downloadDir = downloadFolder;
				int count = 0;
				try {
					String fileName="";
					for (int i = 0; i <= lessonElevenInfoMax; i++) {
						String lessonFileUrl = getLessonElevenInfoUrl(i);
						if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
							Uri uri = Uri.parse(lessonFileUrl);
							String segment = uri.getLastPathSegment();
							fileName = segment;
						}
						File file = new File(filesDir + "/" + fileName);
						if (!file.exists()) {

							URL url = LessonHost.url(lessonFileUrl);
							URLConnection conection = url.openConnection();
							conection.connect();
							// getting file length
							conection.getContentLength();

							// input stream to read file - with 8k buffer
							InputStream input = new BufferedInputStream(
									url.openStream());

							// Output stream to write file
							OutputStream output = new FileOutputStream(filesDir
									+ "/" + fileName);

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
								file.delete();
								throw e;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return longest;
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
			// code for Honeycomb and newer version
			lessonElevenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			lessonElevenTask.execute("");
		}
	}
	
	/**
	 * Downloads one lesson set, chosen by lessonSet 1 to 20, behind a progress dialog and without
	 * chaining. When the task ends, whether or not a file failed, it closes its dialog and sets
	 * LessonScreen2.isFileMissing, LessonStateX.altLayout and LessonScene.fileMissing to false.
	 */
	public static void downloadLessonGroup(final int lessonSet, final String filesDir, final Context context)
	{
		// Same table as in downloadLessonSequence, keyed by the parameter instead of
		// currentLesson; a lessonSet outside 1 to 20 sets neither field, so the values from the
		// previous call stay.
		if (lessonSet==1) { downloadTotal = 40; maxIndex = lessonOneMax;}
		else if (lessonSet==2) { downloadTotal = 11; maxIndex = leftHandCMax;}
		else if (lessonSet==3) {downloadTotal = 13; maxIndex = rightLeftHandMax;}
		else if (lessonSet==4) {downloadTotal = 4; maxIndex = timeSignatureMax;}
		else if (lessonSet==5) {downloadTotal = 4; maxIndex = noteNamesMax;}
		else if (lessonSet==6) {downloadTotal = 21; maxIndex = melodicIntervalsMax;}
		else if (lessonSet==7) {downloadTotal = 8; maxIndex = harmonicIntervalsMax;}
		else if (lessonSet==8) {downloadTotal = 12; maxIndex = melodicFourthsMax;}
		else if (lessonSet==9) {downloadTotal = 7; maxIndex = harmonicFourthsMax;}
		else if (lessonSet==10) {downloadTotal = 13; maxIndex = cChordsMax;}
		else if (lessonSet==11) {downloadTotal = 25; maxIndex = bLeftHandMax;}
		else if (lessonSet==12) {downloadTotal = 10; maxIndex = bRightHandMax;}
		else if (lessonSet==13) {downloadTotal = 16; maxIndex = gChordMax;}
		else if (lessonSet==14) {downloadTotal = 37; maxIndex = newTimeSignatureMax;}
		else if (lessonSet==15) {downloadTotal = 19; maxIndex = aLeftHandMax;}
		else if (lessonSet==16) {downloadTotal = 9; maxIndex = aRightHandMax;}
		else if (lessonSet==17) {downloadTotal = 15; maxIndex = fMajorChordMax;}
		else if (lessonSet==18) {downloadTotal = 12; maxIndex = gPositionMax;}
		else if (lessonSet==19) {downloadTotal = 14; maxIndex = writingMax;}
		else if (lessonSet==20) {downloadTotal = 24; maxIndex = fingersAgilityMax;}
		// lessonSet is a final parameter captured by the task, so the getter chosen at each step
		// is fixed for the task's life; only the loop bound is copied from the shared statics.
		lessonPartTask = new AsyncTask<String, Integer, String>() {
			int counter=0;
			// Copied when the task is built, so a later call cannot move this task's bound.
			final int taskMaxIndex = maxIndex;
			// This task's own dialog, dismissed even after another task replaced the static one.
			ProgressDialog taskDialog;
			@Override
			protected String doInBackground(String... params) {
				
				// A null folder ends the task before any file work; onPostExecute still runs,
				// closing the dialog and clearing the three flags as if the set had been
				// downloaded.
				if (filesDir==null) {
					return null;
				}

				String longest = null;
				File downloadFolder = new File(filesDir);

				if (!downloadFolder.exists()) {
					downloadFolder.mkdirs();
				}

				downloadDir = downloadFolder;
				int count = 0;
				try {
					String lessonFileUrl = "";
					String fileName="";
					// The bound is this task's own copy, and isCancelled() is checked before each
					// index, so cancelDownloads halts the set between files.
					for (int i = 0; i <= taskMaxIndex && !isCancelled(); i++) {
						counter = i;
						downloadedCount = i;
						// With a lessonSet outside 1 to 20 no getter is called, every path names
						// the folder itself, nothing is fetched, and onPostExecute still clears
						// the flags.
						if (lessonSet==1) {lessonFileUrl = getLessonOneUrl(i);}
						else if (lessonSet==2) {lessonFileUrl = getLeftHandCUrl(i);}
						else if (lessonSet==3) {lessonFileUrl = getRightLeftHandUrl(i);}
						else if (lessonSet==4) {lessonFileUrl = getTimeSignatureUrl(i);}
						else if (lessonSet==5) {lessonFileUrl = getNoteNamesUrl(i);}
						else if (lessonSet==6) {lessonFileUrl = getMelodicIntervalUrl(i);}
						else if (lessonSet==7) {lessonFileUrl = getHarmonicIntervalsUrl(i);}
						else if (lessonSet==8) {lessonFileUrl = getMelodicFourthsUrl(i);}
						else if (lessonSet==9) {lessonFileUrl = getHarmonicFourthsUrl(i);}
						else if (lessonSet==10) {lessonFileUrl = getCChordUrl(i);}
						else if (lessonSet==11) {lessonFileUrl = getBLeftHandUrl(i);}
						else if (lessonSet==12) {lessonFileUrl = getBRightHandUrl(i);}
						else if (lessonSet==13) {lessonFileUrl = getGChordUrl(i);}
						else if (lessonSet==14) {lessonFileUrl = getNewTimeSignatureUrl(i);}
						else if (lessonSet==15) {lessonFileUrl = getALeftHandUrl(i);}
						else if (lessonSet==16) {lessonFileUrl = getARightHandUrl(i);}
						else if (lessonSet==17) {lessonFileUrl = getFMajorChordUrl(i);}
						else if (lessonSet==18) {lessonFileUrl = getGPositionUrl(i);}
						else if (lessonSet==19) {lessonFileUrl = getWritingGPositionUrl(i);}
						else if (lessonSet==20) {lessonFileUrl = getFingersAgilityUrl(i);}
						
						if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
							Uri uri = Uri.parse(lessonFileUrl);
							String segment = uri.getLastPathSegment();
							fileName = segment;
						}

						File file = new File(filesDir + "/" + fileName);
						if (!file.exists()) {
							URL url = LessonHost.url(lessonFileUrl);
							URLConnection conection = url.openConnection();
							conection.connect();
							// getting file length
							int lengthOfFile = conection.getContentLength();

							// input stream to read file - with 8k buffer
							InputStream input = new BufferedInputStream(
									url.openStream());

							// Output stream to write file
							OutputStream output = new FileOutputStream(filesDir
									+ "/" + fileName);
							try {
								byte data[] = new byte[1024];

								long total = 0;

								while ((count = input.read(data)) != -1) {
									total += count;
									// publishing the progress....
									publishProgress((int) (total * 100 / lengthOfFile));
									output.write(data, 0, count);
								}
								output.flush();
								output.close();
								input.close();
							} catch (IOException e) {
								// a file cut off part-way is removed, so a later run fetches it again
								closeQuietly(output);
								closeQuietly(input);
								file.delete();
								throw e;
							}
						}
					}
				} catch (Exception e) {
					// Any failure, including the IOException rethrown above after the partial file
					// is deleted, sets UnlockLesson.skipNextCheck and is then swallowed, so the
					// task still returns null.
					UnlockLesson.skipNextCheck = true;
					e.printStackTrace();
				}
				return longest;
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// Same split as in the sequence task: the bar gets the file percentage and the
				// text the set-wide share, here without a lesson number.
				progressDialog.setProgress(values[0]);
				// For lesson set 13, downloadTotal is 16 and maxIndex 29: at index 8 the text
				// reads 50% with 8/16, and from index 16 on it switches to the completing message.
				progressPercent = percentOf(downloadedCount, downloadTotal);
				if (progressPercent==100) {
					progressDialog.setMessage(context.getResources().getString(R.string.completing)+". "+context.getResources().getString(R.string.just_a_moment));
				}else{
				progressDialog.setMessage(progressPercent+"%... "+context.getResources().getString(R.string.just_a_moment)+"..."+counter+"/"+downloadTotal);
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// taskDialog is set by onPreExecute, which has no catch, before any background
				// work starts, so it is assigned by the time this runs.
				taskDialog.dismiss();
				// These flags are cleared after each run of the task, including a null folder or a
				// logged failure, since doInBackground returns null on each of its paths.
				LessonScreen2.isFileMissing = false;
				LessonStateX.altLayout = false;
				LessonScene.fileMissing = false;
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}

			@Override
			protected void onPreExecute() {
				// Unlike the sequence task there is no try block here, so a failure to create or
				// show the dialog propagates out of executeOnExecutor or execute to the caller.
				taskDialog = progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(""+"0%... "+context.getResources().getString(R.string.just_a_moment));
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			}
		};
		if (Build.VERSION.SDK_INT >= 11) {
			// code for Honeycomb and newer version
			lessonPartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			lessonPartTask.execute("");
		}
	}
	
	/**
	 * Counts entries only: 66 or more files or folders of any name make this true. Unlike the
	 * hasAll checks, it never creates the folder, and it returns false when the folder is absent.
	 */
	public static boolean isLessonFolderComplete(String filesDir)
	{
		boolean lessonFilesComplete = false;
		
		File lessonFolder = new File(filesDir);
		
		if (lessonFolder.exists()) {
			File[] lessonFiles = lessonFolder.listFiles();
			if (lessonFiles.length>=lessonFileNames) {
				lessonFilesComplete = true;
			}
		}
		
		
		return lessonFilesComplete;
	}
	
	/**
	 * Same scan as the other hasAll checks over getLessonInfoUrl indices 0 to 12; each index has a
	 * URL, so all 13 files must exist for a true result.
	 */
	public static boolean hasAllLessonInfo(String filesDir)
	{
		File lessonInfoFolder = new File(filesDir);

		if (!lessonInfoFolder.exists()) {
			lessonInfoFolder.mkdirs();
		}

		for (int i = 0; i <= lessonInfoMax; i++) {
			String lessonFileUrl = getLessonInfoUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Same scan over getLessonElevenInfoUrl indices 0 to 16; each has a URL, so all 17 files, the
	 * four MIDI files included, must exist.
	 */
	public static boolean hasAllLessonElevenInfo(String filesDir)
	{
		File lessonInfoFolder = new File(filesDir);

		if (!lessonInfoFolder.exists()) {
			lessonInfoFolder.mkdirs();
		}

		for (int i = 0; i <= lessonElevenInfoMax; i++) {
			String lessonFileUrl = getLessonElevenInfoUrl(i);
			String fileName="";
			if (lessonFileUrl.contains(".com/s")||lessonFileUrl.contains("lessons.example")) {
				Uri uri = Uri.parse(lessonFileUrl);
				String segment = uri.getLastPathSegment();
				fileName = segment;
				File file = new File(filesDir + "/" + fileName);
				if (!file.exists()) {
					return false;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Integer percentage of value over total, truncated toward zero and capped at 100: 7 of 21
	 * gives 33, and 42 of 40 gives 105, returned as 100. A total of 0 would make the integer
	 * division throw ArithmeticException; each entry in the lesson tables is positive.
	 */
	private static int percentOf(int value, int total) {
		// value * 100 stays well inside int range for the indices used here, at most 51 * 100.
		int result = (value * 100) / total;

		if (result > 100)
			result = 100;

		return result;
	}

	
	/**
	 * Part URLs for lesson set 6 in downloadLessonSequence and downloadLessonGroup. Indices with
	 * no case, here 0, 8, 12, 13, 17, 18 and anything above 26, return the initial empty string,
	 * which every caller in this class treats as no file.
	 */
	public static String getMelodicIntervalUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/pogn9osmgvb5jf0/melodic_intervals.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/d761gmxs1tca7fr/distances_between.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/rg8khc1tsscb9td/these_intervals.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/dqz1mxkp1ppyk2d/notes_played.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/16ksmb0hzarf7qr/we_call_the_intervals.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/i3tjn0q4nvqqtrc/play_these.mp3?dl=1";
			break;
		case 7:
			// listen_to.mp3 also appears in sets 7, 8 and 9, so one copy serves all four sets when
			// they share a folder.
			url = "https://www.dropbox.com/s/0mwaw6fuosb9ed3/listen_to.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/vk099bktlph4y72/dynamic_signs.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/yctc33xc5zyj1ax/the_ff_contains.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/yshks8fwjmzdi4d/au_claire.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/2hx0fm8a643hyhy/congrats_au_claire.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/nl57q538jjjlhew/tisket_tasket.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/gl7npxplw5bpkbt/mf.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/1j6zv41x22v5s8r/measuring_melodic.mp3?dl=1";
			break;
		case 20:
			url = "https://www.dropbox.com/s/xy90tmyd51dynlq/the_distance.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/bqtpi5xkdtsecha/seconds_go_from.mp3?dl=1";
			break;
		case 22:
			url = "https://www.dropbox.com/s/5kyqumhwxpevnm1/or_from.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/hxzk7w1qc8r4t2h/when_you_skip.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/037zk9y5eokixkn/thirds_go_from.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/2p2hfvltc1rmm2j/or_from_space.mp3?dl=1";
			break;
		case 26:
			url = "https://www.dropbox.com/s/7m28zb07dh3zyoh/study_intervals.mp3?dl=1";
			break;
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 16: 25 of indices 0 to 33 have a case, and 0, 5, 6, 12, 17, 19, 20,
	 * 28 and 29 return an empty string.
	 */
	public static String getARightHandUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/acisjflcmnk4oeb/intro_a_rh.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/9htbbdqqg299yd6/to_find_a_rh.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/qc2cqjqsp2hp6w8/shift_all.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/diqqwsrsnhn5p45/play_slowly.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/89gsxtfl14ujufo/great_job_keep.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/f7ptmnjagv6p22z/c_f_chords_rh.mp3?dl=1";
			break;
		case 10: // Chord symbol C
			url = "https://www.dropbox.com/s/rhl6iwtwd4b2rbv/chord_symbol_c.mp3?dl=1";
			break;
		case 11: // Chord Symbol F
			url = "https://www.dropbox.com/s/71mfnfdte1radci/chord_symbol_f.mp3?dl=1";
			break;
		case 13: // c-f chords rh repeat
			url = "https://www.dropbox.com/s/sogt9hmu6re7zxq/practice_chang.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/eepn6o1sru09z5h/first_finger_plays_c.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/ve4u2jb4xqebffq/third_finger_moves.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/dmajwkp7rfzzhgp/practice_slowly.mp3?dl=1";
			break;
		case 18:
			url = "https://www.dropbox.com/s/dl66c05b9r5fhm4/warm_up_using_c.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/l5qatikttnz7ff5/saints_go_marching.mp3?dl=1";
			break;
		case 22:
			url = "https://www.dropbox.com/s/f5uqqvb4t4axaku/saints_go_with_lh_rh.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/nkoo05m8geun3r1/real_piano_needed.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/mdcdfxp45hm0dcr/real_piano_needed_two.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/enedburyfa18tqd/no_detecting_hits.mp3?dl=1";
			break;
		case 26:
			url = "https://www.dropbox.com/s/t7yhzmhlzozhbfk/are_you_ready.mp3?dl=1";
			break;
		case 27:
			url = "https://www.dropbox.com/s/gpx7k9jg6h0s8fo/lets_get_wild.mp3?dl=1";
			break;
		case 30:
			url = "https://www.dropbox.com/s/xo3sut5ynssfqcf/after_you_have.mp3?dl=1";
			break;
		case 31:
			url = "https://www.dropbox.com/s/y6wrlsa0r7f3hcs/instead_of_playing.mp3?dl=1";
			break;
		case 32:
			url = "https://www.dropbox.com/s/c3j392nqghlv2bi/youll_be_playing.mp3?dl=1";
			break;
		case 33:
			url = "https://www.dropbox.com/s/eyjslxe7c1gw77b/congrats_great_job.mp3?dl=1";
			break;
		}

		return url;
	}
		
	/**
	 * Part URLs for lesson set 10: 14 of indices 0 to 22 have a case, and the rest return an empty
	 * string that the scans and downloads pass over.
	 */
	public static String getCChordUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/1ce976dl3b83cdu/the_c_major_chord.mp3?dl=1";
			break;
		case 2: // a chord is group
			url = "https://www.dropbox.com/s/pslcwmhyb8vptph/a_chord_is.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/o9r7on2v7mpijo6/the_c.mp3?dl=1";
			break;
		case 4: // be sure
			url = "https://www.dropbox.com/s/21hdokespgkqza9/be_sure_to.mp3?dl=1";
			break;
		case 6: //c major lh
			url = "https://www.dropbox.com/s/kywe4niyhtpykm3/c_major_chords_lh.mp3?dl=1";
			break;
		case 7: //play and count
			url = "https://www.dropbox.com/s/te0cegftltawtqt/play_and_count.mp3?dl=1";
			break;
		case 9: //c major rh
			url = "https://www.dropbox.com/s/y7jodi5oljawc2j/c_major_chords_rh.mp3?dl=1";
			break;
		case 12: //c major both hands
			url = "https://www.dropbox.com/s/dnb18wsniygd726/c_major_chords_bh.mp3?dl=1";
			break;
		case 15: // song
			url = "https://www.dropbox.com/s/7mg9npvlrxum3le/brother_john.mp3?dl=1";
			break;
		case 16: // song
			url = "https://www.dropbox.com/s/nm2f43w20ojr84l/read_by_patterns.mp3?dl=1";
			break;
		case 17: //song
			url = "https://www.dropbox.com/s/evhrn2i3odjeadx/think_the_pattern.mp3?dl=1";
			break;
		case 18: //song
			url = "https://www.dropbox.com/s/2hh2adxxd72iix5/now_play_brother_john.mp3?dl=1";
			break;
		case 21: // brother john
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 22: // play again
			url = "https://www.dropbox.com/s/mrjr7caytp9h1cb/play_again.mp3?dl=1";
			break;
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 13: 21 of indices 0 to 29 have a case. Parts 28 and 29 carry names
	 * also used by sets 14, 15 and 16, so a shared folder may already hold them.
	 */
	public static String getGChordUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/af35bida116pjxe/the_g_chord_lh.mp3?dl=1";
			break;
		case 2: //for now
			url = "https://www.dropbox.com/s/mzcwad1kfw9aqlw/for_now.mp3?dl=1";
			break;
		case 3: // construction
			url = "https://www.dropbox.com/s/k51r9ta5ki5m552/the_construction.mp3?dl=1";
			break;
		case 4: // easy
			url = "https://www.dropbox.com/s/yds8m0o96nl5jhy/it_is_easy.mp3?dl=1";
			break;
		case 5: // both
			url = "https://www.dropbox.com/s/9e0dfrhcaof0m90/because_both.mp3?dl=1";
			break;
		case 6: //practice
			url = "https://www.dropbox.com/s/q4rzi7k9norucap/practice_changing_from.mp3?dl=1";
			break;
		case 7: // common tone
			url = "https://www.dropbox.com/s/52at72qgs07540c/the_common_tone.mp3?dl=1";
			break;
		case 8: // chord symbols
			url = "https://www.dropbox.com/s/jnlkc9h3bafd98a/chord_symbols.mp3?dl=1";
			break;
		case 9: // symbol for C
			url = "https://www.dropbox.com/s/yjfxg7e8gdpizcy/the_symbol_for_C.mp3?dl=1";
			break;
		case 10: // symbol for G
			url = "https://www.dropbox.com/s/3dsy0v0aikq9kmh/the_symbol_for_G.mp3?dl=1";
			break;
		case 11: //play and count
			url = "https://www.dropbox.com/s/te0cegftltawtqt/play_and_count.mp3?dl=1";
			break;
		case 12: //Play and say Chord names
			url = "https://www.dropbox.com/s/xhus6rvphc525nw/play_say_chord_names.mp3?dl=1";
			break;
		case 14: // remember
			url = "https://www.dropbox.com/s/a00z3ebnz9yyuyk/remember_when.mp3?dl=1";
			break;
		case 15: // curve line
			url = "https://www.dropbox.com/s/7xy8vx4kr4y3c7c/with_curved_line.mp3?dl=1";
			break;
		case 16: // key
			url = "https://www.dropbox.com/s/igx2rfce4xsszpt/hold_the_key.mp3?dl=1";
			break;
		case 20: // congrats
			url = "https://www.dropbox.com/s/eyjslxe7c1gw77b/congrats_great_job.mp3?dl=1";
			break;
		case 21: // great job
			url = "https://www.dropbox.com/s/89gsxtfl14ujufo/great_job_keep.mp3?dl=1";
			break;
		case 22: // rh chord in g position
			url = "https://www.dropbox.com/s/5w0unubrwmmkuxl/the_g_chord_RH.mp3?dl=1";
			break;
		case 24: // common tone for G
			url = "https://www.dropbox.com/s/tst89mrk1ydpb6t/the_common_tone_G.mp3?dl=1";
			break;
		case 28:
			url = "https://www.dropbox.com/s/enedburyfa18tqd/no_detecting_hits.mp3?dl=1";
			break;
		case 29:
			url = "https://www.dropbox.com/s/nkoo05m8geun3r1/real_piano_needed.mp3?dl=1";
			break;
			
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 3: parts 1 to 11 and 14 to 17, the same 15 URLs that getLessonUrl
	 * gives at indices 58 to 72, though there 70 to 72 come in a different order.
	 */
	public static String getRightLeftHandUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/81lknrd0zf8md0u/right_left_hand_position.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/x7lscw2pidpvk1g/the_grand_staff.mp3?dl=1";
			break;
		case 3: //second part of grand staff intro - song
			url = "https://www.dropbox.com/s/va9i9neqsf3keyx/the_grand_staff_info.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/xevk20vs7w0qu7u/time_signature_title.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/bkv53t8fof74nr1/time_signature.mp3?dl=1";
			break;
		case 6: //Four Means
			url = "https://www.dropbox.com/s/49dn0u7s5npy0pk/four_means.mp3?dl=1";
			break;
		case 7: //Four Means 2
			url = "https://www.dropbox.com/s/houledqpjdn32ay/four_means_two.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/49gk0di4b1twake/the_top_number.mp3?dl=1";
			break;
		case 9: //the bottom number
			url = "https://www.dropbox.com/s/y0n6jq4glabrbh7/the_bottom_number.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/w8nw7mnlh5s1sua/playing_on_grand.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/5kgpji4hi1bvm5d/only_the_starting.mp3?dl=1";
			break;
		case 14: //play again
			url = "https://www.dropbox.com/s/mrjr7caytp9h1cb/play_again.mp3?dl=1";
			break;
		case 15: //remember
			url = "https://www.dropbox.com/s/plwp3dlfdqvelqp/remember_time_signature.mp3?dl=1";
			break;
		case 16: //Play Count Sing
			url = "https://www.dropbox.com/s/qw2p85k05jfxdeo/play_count_sing.mp3?dl=1";
			break;
		case 17: //Mexican Hat Dance
			url = "https://www.dropbox.com/s/ieaii3l980zbzaz/play_mexican_hat_dance.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 12: 17 of indices 0 to 21 have a case, and 0, 5, 6, 17 and 20
	 * return an empty string.
	 */
	public static String getBRightHandUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/hedms4tdf5gzike/intro_b_rh.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/wjble3tc0daxwkh/to_find_b_rh.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/pvcjjzzuyfy015f/to_find_b_two_rh.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/diqqwsrsnhn5p45/play_slowly.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/syvfi6h33w5ckgf/c_g_chords_rh.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/9oeq2t3810euh06/it_is_very_important.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/pjxv80p0vpbsxip/with_the_right.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/cwto8ite6w5js5g/chords_are_used.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/rhl6iwtwd4b2rbv/chord_symbol_c.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/shwj9y3p3hs0fi8/chord_symbol_g.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/cyumqig88atam33/practice_changing.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/hbr4qimyc712q86/the_fifth_finger_rh.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/ellutckj7z56e4r/only_the_first_finger.mp3?dl=1";
			break;
		case 18:
			url = "https://www.dropbox.com/s/ncwecwomekylckd/mary_ann.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/nkoo05m8geun3r1/real_piano_needed.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/eyjslxe7c1gw77b/congrats_great_job.mp3?dl=1";
			break;
		
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 20, with a case for each index from 1 to 26; only index 0 returns
	 * an empty string.
	 */
	public static String getFingersAgilityUrl(int part)
	{
		String url = "";
		switch (part) { 
		case 1:
			url = "https://www.dropbox.com/s/vatprh3j7lh7m0o/fingers_agility.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/rnaq54dywbrs2r5/problem_of_developing.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/y8kaitypuejz3kw/by_this_time.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/5tk9b7uuai8p6li/some_fingers.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/w4xy4j1ci2r1iq8/the_fifth_is.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/20r7vj28sclncqf/special_exercise.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/hwo6zkv6x9ux2s7/the_fourth_is.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/ece7augbn8c2zny/it_is_the_only.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/1cmuh0nzt20sung/fingers_by.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/lza9fcewk4n6hrx/the_third.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/vmkotzn7tultc3j/they_can.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/zvc41ii6jkdrhe1/the_first.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/pjbwhlcl1yg05i5/its_muscles.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/7xeh23od4qgr67b/but_rather.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/ngpp5x3ql0klz0k/this_makes_it.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/a5u35ahfn8usqqw/for_playing.mp3?dl=1";
			break;
		case 17:
			url = "https://www.dropbox.com/s/c6rq5i78i7u8g3b/but_in.mp3?dl=1";
			break;
		case 18:
			url = "https://www.dropbox.com/s/0xbz33j1gb1l2l3/and_is_thus.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/2w82egaljf7v0qn/ff_illustration.mp3?dl=1";
			break;
		case 20:
			url = "https://www.dropbox.com/s/75z6xuu8wb2wxqy/as_viewed.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/er6b3klndnrjho2/most_awkward.mp3?dl=1";
			break;
		case 22:
			url = "https://www.dropbox.com/s/513u1bd9pyz0d7k/strongest_most_agile.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/cmgj2wt7kmcmcqx/least_independent.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/6wdskw39bf8ntrh/smallest_weakest.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/tc2dwb42454e6g5/tendons_bringing.mp3?dl=1";
			break;
		case 26:
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 2: parts 1 to 12 and 15 to 17. These are the same URLs that
	 * getLessonUrl gives at indices 43 to 57, so after downloadAllLessonFiles a shared folder
	 * already holds them.
	 */
	public static String getLeftHandCUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/7l8n5nq4vm0e451/left_hand_c_position.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/dz5bi8egv2ouo77/the_fifth_finger.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/ita7n5ezryv0yso/let_the_remaining.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/quol2q6cl3xqsnh/the_names_of_the_five_left.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/34zhqhlejre9jgk/notes_for_this_left.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/n692oj9h2hmcp4m/the_bass_clef.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/195mq5p0e7l9y8z/the_bass_staff_has.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/gckpftha7yo7rvh/the_c_played_by.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/b3517af0sbuazxg/each_next_higher.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/9t5m25te3mzn6zq/left_hand_warm_up.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/gcto5gatrelmw01/play_the_following_warm_up.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/ymjghtqjhhilhty/say_the_name_of.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/d2goswx45h7r88n/the_whole_note.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/23t1zcg86804gzt/play_aura_lee.mp3?dl=1";
			break;
		case 17:
			url = "https://www.dropbox.com/s/yhr1pwwo466yd7e/this_aura_lee.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Maps indices 0 to 12 to the files fetched by downloadLessonInfo and checked by
	 * hasAllLessonInfo; any other index returns the initial empty string.
	 */
	public static String getLessonInfoUrl(int index)
	{
		String impPiano = "";
		switch (index) {
		case 0: // lesson two info
			impPiano = "https://www.dropbox.com/s/82hrpf5iza9z2nd/lesson_two_info.mp3?dl=1";
			break;
		case 1:
			impPiano = "https://www.dropbox.com/s/nsyxqbzmxxyg7ln/aura_lee.mp3?dl=1";
			break;
		case 2:
			impPiano = "https://www.dropbox.com/s/u4jhe9ap6giajo3/lesson_three_info.mp3?dl=1";
			break;
		case 3:
			impPiano = "https://www.dropbox.com/s/atychsnjoxu9i2n/mexican_hat_dance.mp3?dl=1";
			break;
		case 4:
			impPiano = "https://www.dropbox.com/s/dscg4qn63afc3i6/lesson_four_info.mp3?dl=1";
			break;
		case 5:
			impPiano = "https://www.dropbox.com/s/e47o1c9d34pc8r0/lesson_five_info.mp3?dl=1";
			break;
		case 6:
			impPiano = "https://www.dropbox.com/s/4kmjt69w1zgvtir/lesson_six_info.mp3?dl=1";
			break;
		case 7: //What Number
			impPiano = "https://www.dropbox.com/s/umzuyr9c7veod1g/what_number_of_counts.mp3?dl=1";
			break;
		case 8:
			impPiano = "https://www.dropbox.com/s/qviu2rl03obcvst/add_one_g.mp3?dl=1";
			break;
		case 9:
			impPiano = "https://www.dropbox.com/s/jp7bfxa8wx57s9f/lesson_seven_info.mp3?dl=1";
			break;
		case 10:
			impPiano = "https://www.dropbox.com/s/slqanx7b4vqvryv/lesson_eight_info.mp3?dl=1";
			break;
		case 11:
			impPiano = "https://www.dropbox.com/s/mfzcvfmsqged5b9/lesson_nine_info.mp3?dl=1";
			break;
		case 12:
			impPiano = "https://www.dropbox.com/s/kpocwphbuqwqfbl/lesson_ten_info.mp3?dl=1";
			break;
		}
		return impPiano;
	}
	
	/**
	 * Maps indices 0 to 16 to the files fetched by downloadLessonInfoEleven and checked by
	 * hasAllLessonElevenInfo; indices 13 to 16 point to MIDI files, and any other index returns an
	 * empty string.
	 */
	public static String getLessonElevenInfoUrl(int index)
	{
		String audioFile = "";
		switch (index) {
		case 0:
			audioFile = "https://www.dropbox.com/s/davwdx5qpm1is5j/lesson_eleven_info.mp3?dl=1";
			break;
		case 1:
			audioFile = "https://www.dropbox.com/s/vvjtmv0vw2t7qud/lesson_twelve_info.mp3?dl=1";
			break;
		case 2:
			audioFile = "https://www.dropbox.com/s/o0zlzn2lrmumvj6/lesson_thirteen_info.mp3?dl=1";
			break;
		case 3:
			audioFile = "https://www.dropbox.com/s/nfa8s7ey6kbm4do/lesson_fourteen_info.mp3?dl=1";
			break;
		case 4:
			audioFile = "https://www.dropbox.com/s/wg4ezexw0d31ynm/lesson_fifteen_info.mp3?dl=1";
			break;
		case 5:
			audioFile = "https://www.dropbox.com/s/5z7tcwfu9dirgoo/lesson_sixteen_info.mp3?dl=1";
			break;
		case 6:
			audioFile = "https://www.dropbox.com/s/nt7pjf6prque9m1/lesson_seventeen_info.mp3?dl=1";
			break;
		case 7:
			audioFile = "https://www.dropbox.com/s/p3ncga909uy7wyf/lesson_eighteen_info.mp3?dl=1";
			break;
		case 8:
			audioFile = "https://www.dropbox.com/s/x21qjjxisg5qfyh/lesson_nineteen_info.mp3?dl=1";
			break;
		case 9:
			audioFile = "https://www.dropbox.com/s/oamo7n5dmphtnx9/lesson_twenty_info.mp3?dl=1";
			break;
		case 10:
			audioFile = "https://www.dropbox.com/s/or1kzpnonjqjcuo/the_bandleader.mp3?dl=1";
			break;
		case 11:
			audioFile = "https://www.dropbox.com/s/bb2cooyudbkirnb/love_somebody_sound.mp3?dl=1";
			break;
		case 12:
			audioFile = "https://www.dropbox.com/s/0wk9qlvedzsqhqa/a_friend_like.mp3?dl=1";
			break;
		case 13:
			audioFile = "https://www.dropbox.com/s/1qae2hfbspvd7bc/when_the_saints.mid?dl=1";
			break;
		case 14:
			audioFile = "https://www.dropbox.com/s/paacor7huwfdpou/waltzing_matilda.mid?dl=1";
			break;
		case 15:
			audioFile = "https://www.dropbox.com/s/y6hhe42gh5z6kov/maryan.midi?dl=1";
			break;
		case 16:
			audioFile = "https://www.dropbox.com/s/elr3co1bvkw4q5m/merrily_we_roll_pno.mid?dl=1";
			break;
		
			
		}
		return audioFile;
	}
	/**
	 * Index table for downloadAllLessonFiles: indices 0 to 42 give the same URLs as
	 * getLessonOneUrl, 43 to 57 those of getLeftHandCUrl parts 1 to 12 and 15 to 17, and 58 to 72
	 * those of getRightLeftHandUrl. Indices 7, 34 and 35 have no case and return an empty string.
	 */
	public static String getLessonUrl(int lessonPart)
	{
		String lessonFileUrl = "";
		switch (lessonPart) {
		case 0: // Lesson one
			lessonFileUrl = "https://www.dropbox.com/s/tlfm1g5g3aeilyu/lesson_one.mp3?dl=1";
			break;
		case 1:// sound of fingers
			lessonFileUrl = "https://www.dropbox.com/s/x63soq9nhanoloi/fingers_numbers.mp3?dl=1";
			break;
		case 2: // fingers by numbers
			lessonFileUrl = "https://www.dropbox.com/s/rc5og59e222oe6o/the_thumb_is.mp3?dl=1";
			break;
		case 3: // move each finger instruction
			lessonFileUrl = "https://www.dropbox.com/s/hpb4iyoytd9amki/move_each_finger.mp3?dl=1";
			break;
		case 4: // the keyboard
			lessonFileUrl = "https://www.dropbox.com/s/rn7bjebvz5tr7l7/the_keyboard.mp3?dl=1";
			break;
		case 5: // now - keyboard is
			lessonFileUrl = "https://www.dropbox.com/s/l9k700v17yqoxxn/the_keyboard_is.mp3?dl=1";
			break;
		case 6: // - the Black keys are


			lessonFileUrl = "https://www.dropbox.com/s/7fa199xq5y7ltya/the_black_keys_are.mp3?dl=1";
			break;
		case 8: // you can use the nav... 
			lessonFileUrl = "https://www.dropbox.com/s/ppmd36huw8bw7na/you_can_use_nav.mp3?dl=1";
			break;
		case 9: // Play from the left....
			lessonFileUrl = "https://www.dropbox.com/s/6yldey7y5wxatft/play_from_left.mp3?dl=1";
			break;
		case 10: // Play two black keys 
			lessonFileUrl = "https://www.dropbox.com/s/iq0ty6lwsgrh0cf/play_two_black_keys.mp3?dl=1";
			break;
		case 11: // Play three black keys 
			lessonFileUrl = "https://www.dropbox.com/s/oaivflmoy2g9dx8/play_three_black_keys.mp3?dl=1";
			break;
		case 12: // name that key
			lessonFileUrl = "https://www.dropbox.com/s/perwq3rjg5labbi/name_that_key.mp3?dl=1";
			break;
		case 13: // piano keys are
			lessonFileUrl = "https://www.dropbox.com/s/85be21ziv9zacnl/piano_keys_are.mp3?dl=1";
			break;
		case 14: // a
			lessonFileUrl = "https://www.dropbox.com/s/x2tspnfqkal15hl/play_all_a.mp3?dl=1";
			break;
		case 15: // b
			lessonFileUrl = "https://www.dropbox.com/s/22wv35pfk0vgk27/play_all_b.mp3?dl=1";
			break;
		case 16: // c
			lessonFileUrl = "https://www.dropbox.com/s/end6y8b66996nd5/play_all_c.mp3?dl=1";
			break;
		case 17: // d
			lessonFileUrl = "https://www.dropbox.com/s/3qz2l0sjuhk2eok/play_all_d.mp3?dl=1";
			break;
		case 18: // e
			lessonFileUrl = "https://www.dropbox.com/s/qkt8ru4j562d0y3/play_all_e.mp3?dl=1";
			break;
		case 19: // f
			lessonFileUrl = "https://www.dropbox.com/s/axs1gjl8wgmipsu/play_all_f.mp3?dl=1";
			break;
		case 20: // g
			lessonFileUrl = "https://www.dropbox.com/s/oetgcr43rwiadea/play_all_g.mp3?dl=1";
			break;
		case 21: // Right hand position
			lessonFileUrl = "https://www.dropbox.com/s/j7zxq0blkjklmzs/right_hand_c_position.mp3?dl=1";
			break;
		case 22: // Right hand 1st Finger
			lessonFileUrl = "https://www.dropbox.com/s/22gdaknfma71ghn/the_first_finger.mp3?dl=1";
			break;
		// Case 23 falls through to the case 45 body, so both indices give the same URL and the
		// same local file; 30 and 51, 32 and 53, and 33 and 54 are paired the same way, which is
		// why 70 URLs yield 66 names.
		case 23:
		case 45: // let the remaining names
			lessonFileUrl = "https://www.dropbox.com/s/ita7n5ezryv0yso/let_the_remaining.mp3?dl=1";
			break;
		case 24: // Right hand thumb names of five
			lessonFileUrl = "https://www.dropbox.com/s/hdei2pt6h074zc4/the_names_of_the_five.mp3?dl=1";
			break;
		case 25: // Right hand notes for this hand
			lessonFileUrl = "https://www.dropbox.com/s/ihljm8ium4wi6tc/notes_for_this.mp3?dl=1";
			break;
		case 26: // Right hand the treble clef
			lessonFileUrl = "https://www.dropbox.com/s/f1qml9hmnzfyo97/the_treble_clef.mp3?dl=1";
			break;
		case 27: // Right hand The treble staff has
			lessonFileUrl = "https://www.dropbox.com/s/rysb2jkvl2v1ab2/the_treble_staff_has.mp3?dl=1";
			break;
		case 28: // Right hand middle c
			lessonFileUrl = "https://www.dropbox.com/s/evd09h0rw60ttl1/middle_c.mp3?dl=1";
			break;
		case 29: // Right hand D is wrtten
			lessonFileUrl = "https://www.dropbox.com/s/6vb43jhex6b5uf6/d_is_written.mp3?dl=1";
			break;
		case 30:
		case 51: // each next higher
			lessonFileUrl = "https://www.dropbox.com/s/b3517af0sbuazxg/each_next_higher.mp3?dl=1";
			break;
		case 31: // lesson 1 warm up
			lessonFileUrl = "https://www.dropbox.com/s/j2bphaust6moe8x/right_hand_warm_up.mp3?dl=1";
			break;
		case 32:
		case 53: // play the following warm up
			lessonFileUrl = "https://www.dropbox.com/s/gcto5gatrelmw01/play_the_following_warm_up.mp3?dl=1";
			break;
		case 33:
		case 54: // say the name of
			lessonFileUrl = "https://www.dropbox.com/s/ymjghtqjhhilhty/say_the_name_of.mp3?dl=1";
			break;
		case 36: // quarter and half notes
			lessonFileUrl = "https://www.dropbox.com/s/eu2avp6okmogzp3/quarter_and_half_notes.mp3?dl=1";
			break;
		case 37: // music is made in
			lessonFileUrl = "https://www.dropbox.com/s/nsdexpcfdam1v83/music_is_made.mp3?dl=1";
			break;
		case 38: // we write this 4 beat
			lessonFileUrl = "https://www.dropbox.com/s/5l81fvgnl2snrbf/we_write_those.mp3?dl=1";
			break;
		case 39: // quarter note
			lessonFileUrl = "https://www.dropbox.com/s/xy6b4ly873mdhuq/the_quarter_note.mp3?dl=1";
			break;
		case 40: // half note
			lessonFileUrl = "https://www.dropbox.com/s/j2r1pfsbf2eywb8/the_half_note.mp3?dl=1";
			break;
		case 41: // play together ode to joy
			lessonFileUrl = "https://www.dropbox.com/s/27nssc43habb7d5/play_ode_to_joy.mp3?dl=1";
			break;
		case 42: // play together theme from beethoven
			lessonFileUrl = "https://www.dropbox.com/s/6ok9wx9hrhb8cow/theme_from_beethoven.mp3?dl=1";
			break;
		case 43: // Left hand c position
			lessonFileUrl = "https://www.dropbox.com/s/7l8n5nq4vm0e451/left_hand_c_position.mp3?dl=1";
			break;
		case 44: // Left hand fifth finger
			lessonFileUrl = "https://www.dropbox.com/s/dz5bi8egv2ouo77/the_fifth_finger.mp3?dl=1";
			break;
		case 46: // Left hand the names of the five left
			lessonFileUrl = "https://www.dropbox.com/s/quol2q6cl3xqsnh/the_names_of_the_five_left.mp3?dl=1";
			break;
		case 47: // Left hand notes for this hand
			lessonFileUrl = "https://www.dropbox.com/s/34zhqhlejre9jgk/notes_for_this_left.mp3?dl=1";
			break;
		case 48: // left hand - the bass clef
			lessonFileUrl = "https://www.dropbox.com/s/n692oj9h2hmcp4m/the_bass_clef.mp3?dl=1";
			break;
		case 49: // The bass staff has
			lessonFileUrl = "https://www.dropbox.com/s/195mq5p0e7l9y8z/the_bass_staff_has.mp3?dl=1";
			break;
		case 50: // The C played
			lessonFileUrl = "https://www.dropbox.com/s/gckpftha7yo7rvh/the_c_played_by.mp3?dl=1";
			break;
		case 52: // Left hand Warm up
			lessonFileUrl = "https://www.dropbox.com/s/9t5m25te3mzn6zq/left_hand_warm_up.mp3?dl=1";
			break;
		case 55: // whole note
			lessonFileUrl = "https://www.dropbox.com/s/d2goswx45h7r88n/the_whole_note.mp3?dl=1";
			break;
		case 56: // Play Aura Lee
			lessonFileUrl = "https://www.dropbox.com/s/23t1zcg86804gzt/play_aura_lee.mp3?dl=1";
			break;
		case 57: // This Aura Lee
			lessonFileUrl = "https://www.dropbox.com/s/yhr1pwwo466yd7e/this_aura_lee.mp3?dl=1";
			break;
		case 58: // Right-Left Hand Position
			lessonFileUrl = "https://www.dropbox.com/s/81lknrd0zf8md0u/right_left_hand_position.mp3?dl=1";
			break;
		case 59: // The grand staff
			lessonFileUrl = "https://www.dropbox.com/s/x7lscw2pidpvk1g/the_grand_staff.mp3?dl=1";
			break;
		case 60: // The Grand Staff continued
			lessonFileUrl = "https://www.dropbox.com/s/va9i9neqsf3keyx/the_grand_staff_info.mp3?dl=1";
			break;
		case 61: // The time signature title
			lessonFileUrl = "https://www.dropbox.com/s/xevk20vs7w0qu7u/time_signature_title.mp3?dl=1";
			break;	
		case 62: // The time signature is
			lessonFileUrl = "https://www.dropbox.com/s/bkv53t8fof74nr1/time_signature.mp3?dl=1";
			break;
		case 63: // four means
			lessonFileUrl = "https://www.dropbox.com/s/49dn0u7s5npy0pk/four_means.mp3?dl=1";
			break;
		case 64: // four means two
			lessonFileUrl = "https://www.dropbox.com/s/houledqpjdn32ay/four_means_two.mp3?dl=1";
			break;
		case 65:  // the top number
			lessonFileUrl = "https://www.dropbox.com/s/49gk0di4b1twake/the_top_number.mp3?dl=1";
			break;
		case 66:  // the bottom number
			lessonFileUrl = "https://www.dropbox.com/s/y0n6jq4glabrbh7/the_bottom_number.mp3?dl=1";
			break;
		case 67:  // playing on the grand staff
			lessonFileUrl = "https://www.dropbox.com/s/w8nw7mnlh5s1sua/playing_on_grand.mp3?dl=1";
			break;
		case 68:  // only the starting pitches
			lessonFileUrl = "https://www.dropbox.com/s/5kgpji4hi1bvm5d/only_the_starting.mp3?dl=1";
			break;
		case 69:  // play, again
			lessonFileUrl = "https://www.dropbox.com/s/mrjr7caytp9h1cb/play_again.mp3?dl=1";
			break;
		case 70:  // Play Mexican Hat Dance
			lessonFileUrl = "https://www.dropbox.com/s/ieaii3l980zbzaz/play_mexican_hat_dance.mp3?dl=1";
			break;
		case 71:  // Remember
			lessonFileUrl = "https://www.dropbox.com/s/plwp3dlfdqvelqp/remember_time_signature.mp3?dl=1";
			break;
		case 72:  // Play Count Sing
			lessonFileUrl = "https://www.dropbox.com/s/qw2p85k05jfxdeo/play_count_sing.mp3?dl=1";
			break;
		}
		return lessonFileUrl;
	}
	
	/**
	 * Part URLs for lesson set 8: 14 of indices 0 to 20 have a case, and 0, 4, 7, 8, 11, 12 and 14
	 * return an empty string.
	 */
	public static String getMelodicFourthsUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/wmyb3kegr64yfdt/measuring_melodic_fourths.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/jmal457l7y05d7u/play_these_melodic_fourths.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/0mwaw6fuosb9ed3/listen_to.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/esc42ej57cjcffz/good_king_wenceslas.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/ga5u6t9sf0t0hf6/find_the_fourths.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/1m1aigfzh4j3tnh/my_fifth.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/pv6m3755nyjq1m2/find_the_fifths.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/lerac7y9huml3r3/congrats_good_king.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/w4wi65cmf9yf86r/when_you_skip_two.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/bj1phe7qyooi3g8/fourths_go_from.mp3?dl=1";
			break;
		case 17:
			url = "https://www.dropbox.com/s/7di06714sohu92y/or_space_to_line.mp3?dl=1";
			break;
		case 18:
			url = "https://www.dropbox.com/s/9i8rcp14u4umugx/when_you_skip_three.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/c5d0a5f25vb9fno/fifths_go_from.mp3?dl=1";
			break;
		case 20:
			url = "https://www.dropbox.com/s/2p2hfvltc1rmm2j/or_from_space.mp3?dl=1";
			break;
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 18: 16 of indices 0 to 24 have a case, and the other nine return an
	 * empty string.
	 */
	public static String getGPositionUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/wv6lc8yid3pqb7f/g_position.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/7yrrb5p5vdcpqav/until_now.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/fxab03xvvq490g6/now_you_will.mp3?dl=1";
			break;
		case 4: // rh on the
			url = "https://www.dropbox.com/s/d1u3vwmtw10y8wm/rh_on_the.mp3?dl=1";
			break;
		case 5: // lh on the
			url = "https://www.dropbox.com/s/nwyd4nl7kk3zhsd/lh_on_the.mp3?dl=1";
			break;
		case 6: // play, say note
			url = "https://www.dropbox.com/s/78osfihjrzs3ssd/play_say_note.mp3?dl=1";
			break;
		case 8: // intervals in g position
			url = "https://www.dropbox.com/s/gzqe1mhmoqeagab/intervals_in_g_position.mp3?dl=1";
			break;
		case 9: // melodics in g position
			url = "https://www.dropbox.com/s/trl86tj16jc5k3m/melodics_in_g_position.mp3?dl=1";
			break;
		case 10: // say the name of interval
			url = "https://www.dropbox.com/s/23t4g650qmsreyj/say_the_name_of_interval.mp3?dl=1";
			break;
		case 12: // harmonics in g
			url = "https://www.dropbox.com/s/u88uxqsl4f97nhz/harmonics_in_g_position.mp3?dl=1";
			break;
		case 15: // congrats on brother john
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 16: // love somebody
			url = "https://www.dropbox.com/s/6r8rq0yd4fgv75d/love_somebody.mp3?dl=1";
			break;
		case 17: // before playing
			url = "https://www.dropbox.com/s/bxr7i1329rny23o/before_playing.mp3?dl=1";
			break;
		case 18: // naming each note
			url = "https://www.dropbox.com/s/7ef2ms59l2oc5bn/naming_each.mp3?dl=1";
			break;
		case 20: // a friend like.
			url = "https://www.dropbox.com/s/0wk9qlvedzsqhqa/a_friend_like.mp3?dl=1";
			break;
		case 24: // keep playing
			url = "https://www.dropbox.com/s/rpodt2731g4zg9v/keep_playing.mp3?dl=1";
			break;
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 11: 26 of indices 0 to 31 have a case, and 0, 5, 6, 17, 25 and 28
	 * return an empty string.
	 */
	public static String getBLeftHandUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/zzn5xnjli47r324/intro_b_lh.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/q0gfp6lqdh1vd9b/to_find_b.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/vmm7pz7gnwttj3d/to_find_b_two.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/diqqwsrsnhn5p45/play_slowly.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 8: // 6th chord description
			url = "https://www.dropbox.com/s/dtkxh5zdb8rqdpk/two_important_chords.mp3?dl=1";
			break;
		case 9: // 5th chord description
			url = "https://www.dropbox.com/s/16x4clqkt1h7b6w/two_frequently_used.mp3?dl=1";
			break;
		case 10: // chord symbol c
			url = "https://www.dropbox.com/s/rhl6iwtwd4b2rbv/chord_symbol_c.mp3?dl=1";
			break;
		case 11: // chord symbol g
			url = "https://www.dropbox.com/s/shwj9y3p3hs0fi8/chord_symbol_g.mp3?dl=1";
			break;
		case 12: // chord symbols
			url = "https://www.dropbox.com/s/jnlkc9h3bafd98a/chord_symbols.mp3?dl=1";
			break;
		case 13: // practice changing
			url = "https://www.dropbox.com/s/cyumqig88atam33/practice_changing.mp3?dl=1";
			break;
		case 14: // 1st finger plays c b
			url = "https://www.dropbox.com/s/6c8dsbs71di2f2f/the_first_finger_plays.mp3?dl=1";
			break;
		case 15: // b song 2nd finger
			url = "https://www.dropbox.com/s/wyrink1rp18g2fe/the_second_finger.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/c8p6lwk063eosl7/only_the_fifth.mp3?dl=1";
			break;
		case 18: // b warm up merrily we roll
			url = "https://www.dropbox.com/s/umt9g8l4fnbdz7n/merrily_we_roll_along.mp3?dl=1";
			break;
		case 19: // real piano needed
			url = "https://www.dropbox.com/s/nkoo05m8geun3r1/real_piano_needed.mp3?dl=1";
			break;
		case 20: // just after real piano needed
			url = "https://www.dropbox.com/s/mdcdfxp45hm0dcr/real_piano_needed_two.mp3?dl=1";
			break;
		case 21: // are you ready
			url = "https://www.dropbox.com/s/t7yhzmhlzozhbfk/are_you_ready.mp3?dl=1";
			break;
		case 22: // play rh lh separately
			url = "https://www.dropbox.com/s/op467bz7ualczsc/play_rh_lh_separately.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/btho0u05m6n2r32/practice_RH_mf.mp3?dl=1";
			break;
		case 24: // the melody should
			url = "https://www.dropbox.com/s/288s274t92p8fg0/the_melody_should.mp3?dl=1";
			break;
		case 26: // largo
			url = "https://www.dropbox.com/s/0veqem57rxyxkjl/largo.mp3?dl=1";
			break;
		case 27: // this melody is
			url = "https://www.dropbox.com/s/10n0mytcybcj66s/this_melody_is.mp3?dl=1";
			break;
		case 29: // in popular sheet
			url = "https://www.dropbox.com/s/jcsfollory1jo7h/in_popular_sheet.mp3?dl=1";
			break;
		case 30: // in popular sheet second part
			url = "https://www.dropbox.com/s/905fhj9ykpyosmi/in_popular_sheet_two.mp3?dl=1";
			break;
		case 31: // the symbol
			url = "https://www.dropbox.com/s/97rebyj3f83ms91/the_symbol.mp3?dl=1";
			break;
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 15: 28 of indices 0 to 35 have a case, and 0, 5, 6, 12, 17, 20, 28
	 * and 29 return an empty string.
	 */
	public static String getALeftHandUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/1z6b93vxcihkdwe/intro_a_lh.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/d0hn4alu7wtqvii/to_find_a_lh.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/11mfe9zyddojbau/to_find_a_lh_two.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/diqqwsrsnhn5p45/play_slowly.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 8: // intro f major
			url = "https://www.dropbox.com/s/sq1pnx3d3f3e70d/intro_f_major.mp3?dl=1";
			break;
		case 9: // the c major chord
			url = "https://www.dropbox.com/s/1ce976dl3b83cdu/the_c_major_chord.mp3?dl=1";
			break;
		case 10: // Chord symbol c
			url = "https://www.dropbox.com/s/rhl6iwtwd4b2rbv/chord_symbol_c.mp3?dl=1";
			break;
		case 11: // Chord Symbol F
			url = "https://www.dropbox.com/s/71mfnfdte1radci/chord_symbol_f.mp3?dl=1";
			break;
		case 13: // c-f chords lh repeat
			url = "https://www.dropbox.com/s/sogt9hmu6re7zxq/practice_chang.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/dz5bi8egv2ouo77/the_fifth_finger.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/er0pg93m0rqvn8j/the_second.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/p1kkc6yrs5pyxw3/only_the_first.mp3?dl=1";
			break;
		case 18: // warm up using c
			url = "https://www.dropbox.com/s/dl66c05b9r5fhm4/warm_up_using_c.mp3?dl=1";
			break;
		case 19: // a major practice slowly
			url = "https://www.dropbox.com/s/dmajwkp7rfzzhgp/practice_slowly.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/l5qatikttnz7ff5/saints_go_marching.mp3?dl=1";
			break;
		case 22: // song play bl +rh together
			url = "https://www.dropbox.com/s/fbonaxk23a6xv1r/saints_go_with_rh_lh.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/nkoo05m8geun3r1/real_piano_needed.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/mdcdfxp45hm0dcr/real_piano_needed_two.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/enedburyfa18tqd/no_detecting_hits.mp3?dl=1";
			break;
		case 26:
			url = "https://www.dropbox.com/s/t7yhzmhlzozhbfk/are_you_ready.mp3?dl=1";
			break;
		case 27:
			url = "https://www.dropbox.com/s/gpx7k9jg6h0s8fo/lets_get_wild.mp3?dl=1";
			break;
		case 30: // incompleted measure
			url = "https://www.dropbox.com/s/3molmb3xvrw1gy2/incomplete_measure.mp3?dl=1";
			break;
		case 31: // the first count in original time signature
			url = "https://www.dropbox.com/s/da7ys0crzaxn7zo/the_first_measure.mp3?dl=1";
			break;
		case 32: // the missing count in second line
			url = "https://www.dropbox.com/s/jlh18ps8nnb1u33/the_missing_count.mp3?dl=1";
			break;
		case 33: // when you repeat the a section
			url = "https://www.dropbox.com/s/izda3fi32hiz1lt/when_you_repeat.mp3?dl=1";
			break;
		case 34: // when you play the a part
			url = "https://www.dropbox.com/s/0867mrgubc2468x/when_you_play_the.mp3?dl=1";
			break;
		case 35: // great job
			url = "https://www.dropbox.com/s/89gsxtfl14ujufo/great_job_keep.mp3?dl=1";
			break;	
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 7: ten of indices 0 to 15 have a case, and 0, 6, 8, 9, 12 and 14
	 * return an empty string.
	 */
	public static String getHarmonicIntervalsUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/8kcetxsbu06jkx0/harmonic_intervals.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/5elye0z0xp5baf0/notes_played_together.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/16ksmb0hzarf7qr/we_call_the_intervals.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/mf196qdg8nc3kgf/play_harmonic.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/0mwaw6fuosb9ed3/listen_to.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/qg40ptnpx1vcr3i/play_rockin.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/olvdq04c8tsu5hw/congrats_rockin.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/5xsfflz42np8uef/measuring_harmonic.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/23t4g650qmsreyj/say_the_name_of_interval.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/7m28zb07dh3zyoh/study_intervals.mp3?dl=1";
			break;
		}
		return url;
	}
	/**
	 * Part URLs for lesson set 17: 19 of indices 0 to 23 have a case, and 0, 14, 17, 18 and 22
	 * return an empty string.
	 */
	public static String getFMajorChordUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/t9vllsf7d5grsol/the_f_major_chord_lh.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/cn7fs1vq020h9j0/the_notes_of_f.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/cktglfljqsecseh/when_moving_from.mp3?dl=1";
			break;
		case 4: // it is easier
			url = "https://www.dropbox.com/s/a6w0qrh7ttk1vuy/it_is_easier.mp3?dl=1";
			break;
		case 5: // this allows
			url = "https://www.dropbox.com/s/a9fie87o8pnfzl2/this_allows.mp3?dl=1";
			break;
		case 6: // practice changing from the f chord
			url = "https://www.dropbox.com/s/jxvmtdp4uumzr1f/practice_chan.mp3?dl=1";
			break;
		case 7: // the common tone
			url = "https://www.dropbox.com/s/85alvrhy0wwz7ql/the_common_tone_c_one.mp3?dl=1";
			break;
		case 8: // i'ma go lay me down over
			url = "https://www.dropbox.com/s/tgckrx61cvtpsiz/im_gonna_lay.mp3?dl=1";
			break;
		case 9: // this piece begins
			url = "https://www.dropbox.com/s/dnm60efmq7nlnxa/this_piece_begins.mp3?dl=1";
			break;
		case 10: // the missing count
			url = "https://www.dropbox.com/s/jlh18ps8nnb1u33/the_missing_count.mp3?dl=1";
			break;
		case 11: // notice that the
			url = "https://www.dropbox.com/s/tnfewslkzethm1m/notice_that_the.mp3?dl=1";
			break;
		case 12: // measure makes
			url = "https://www.dropbox.com/s/1olnkxrak3foitr/measure_makes.mp3?dl=1";
			break;
		case 13: // play and say the chord names
			url = "https://www.dropbox.com/s/xhus6rvphc525nw/play_say_chord_names.mp3?dl=1";
			break;
		case 15: // congrats on brother john
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 16: // f major chord rh
			url = "https://www.dropbox.com/s/e4zv4xgulptg69e/the_f_major_chord_rh.mp3?dl=1";
			break;
		case 19: // waltzing chords
			url = "https://www.dropbox.com/s/jndtja1glh2rhl6/waltzing_chords.mp3?dl=1";
			break;
		case 20: // play and count
			url = "https://www.dropbox.com/s/te0cegftltawtqt/play_and_count.mp3?dl=1";
			break;
		case 21: // play saying chord names
			url = "https://www.dropbox.com/s/b5aysp8ghl2h9ry/play_saying.mp3?dl=1";
			break;
		case 23: // keep playing
			url = "https://www.dropbox.com/s/rpodt2731g4zg9v/keep_playing.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 5: only 11 of indices 0 to 25 have a case, the sparsest table
	 * relative to its bound, with runs such as 6 to 8 and 16 to 20 returning an empty string.
	 */
	public static String getNoteNamesUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/rysb2jkvl2v1ab2/the_treble_staff_has.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/evd09h0rw60ttl1/middle_c.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/6vb43jhex6b5uf6/d_is_written.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/b3517af0sbuazxg/each_next_higher.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/wsgpjes28puvljt/quiz.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/yyg0w3b2a39r71l/notes_spaces_on_lines.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/195mq5p0e7l9y8z/the_bass_staff_has.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/gckpftha7yo7rvh/the_c_played_by.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/eyjslxe7c1gw77b/congrats_great_job.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/e9e41b7t164tu5e/name_notes_below.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/fgbooi90a7qzxv5/number_notes_below.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 4: parts 1, 2, 3, 5, 7, 8 and 15 of indices 0 to 15; the first
	 * three share names with getRightLeftHandUrl parts 15, 8 and 9.
	 */
	public static String getTimeSignatureUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/plwp3dlfdqvelqp/remember_time_signature.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/49gk0di4b1twake/the_top_number.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/y0n6jq4glabrbh7/the_bottom_number.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/wsgpjes28puvljt/quiz.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/rkhuyp3fmq0mw8s/bar_lines.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/am322jduyeo0acm/each_measure_in_time.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/ti6xfda90en3j9e/congrats_writing_time.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 14: 45 of indices 0 to 51 have a case, and 0, 11, 18, 27, 36, 38
	 * and 45 return an empty string.
	 */
	public static String getNewTimeSignatureUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/af5bgx2icnhlfsd/new_time_signature.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/o7a9zsj90w0o0u6/three_means.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/houledqpjdn32ay/four_means_two.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/mv63did19muewjq/a_dotted_half_note.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/h0r3njxyady0m0q/plus_one_count.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/mlk51s4oxiykizu/count.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/do3vo85qkrhcv89/clap_one.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/2mz2j1c3enl3dl5/clap_two.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/y6xzq1blr99nv5s/rockets.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/enedburyfa18tqd/no_detecting_hits.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/l4r8q8tqbf195e6/play_rockets_again.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/upv1a7wwr2y7q2x/the_rests_at.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/jcnp66pvd6712mj/time_to_move.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/btofx1rvwcjg4kb/play_rockets_one_more.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/3rlngkx3fu2b2qd/the_second_line.mp3?dl=1";
			break;
		case 17:
			url = "https://www.dropbox.com/s/w4unkfp6t6omn78/this_excellent.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/40wc86idm8t6kt3/congrats_brother_john.mp3?dl=1";
			break;
		case 20:
			url = "https://www.dropbox.com/s/p13f8t1fp7w4gyy/reviewing_dynamics.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/vk099bktlph4y72/dynamic_signs.mp3?dl=1";
			break;
		case 22:
			url = "https://www.dropbox.com/s/8abtgr0fwotmqnt/forte.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/vgp16fbsrjekdjm/mezzo_forte.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/qm0tol7hiw6ij0w/play_carefully_observing.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/4b3wb7c9oaolfs9/notice_that_a.mp3?dl=1";
			break;
		case 26:
			url = "https://www.dropbox.com/s/npdxjk9g52w43n9/silence_for.mp3?dl=1";
			break;
		case 28:
			url = "https://www.dropbox.com/s/4xoybox9czxza2r/slurs_legato_playing.mp3?dl=1";
			break;
		case 29:
			url = "https://www.dropbox.com/s/hx2iyfmnokom1bw/a_slur.mp3?dl=1";
			break;
		case 30:
			url = "https://www.dropbox.com/s/9g5y0toih88uebw/slurs_mean.mp3?dl=1";
			break;
		case 31:
			url = "https://www.dropbox.com/s/2ab07j67iu2t8zt/slurs_often_divide.mp3?dl=1";
			break;
		case 32:
			url = "https://www.dropbox.com/s/1gj6de37s7xmg3z/a_phrase_is.mp3?dl=1";
			break;
		case 33:
			url = "https://www.dropbox.com/s/4jwwpvgft9i9c1d/what_can_i_share.mp3?dl=1";
			break;
		case 34:
			url = "https://www.dropbox.com/s/nkoo05m8geun3r1/real_piano_needed.mp3?dl=1";
			break;
		case 35:
			url = "https://www.dropbox.com/s/mdcdfxp45hm0dcr/real_piano_needed_two.mp3?dl=1";
			break;
		case 37:
			url = "https://www.dropbox.com/s/t7yhzmhlzozhbfk/are_you_ready.mp3?dl=1";
			break;
		case 39:
			url = "https://www.dropbox.com/s/eyjslxe7c1gw77b/congrats_great_job.mp3?dl=1";
			break;
		case 40:
			url = "https://www.dropbox.com/s/nld6q6f1klej1xq/day_is_done.mp3?dl=1";
			break;
		case 41:
			url = "https://www.dropbox.com/s/3glqdqzpnn6z2c2/play_rh.mp3?dl=1";
			break;
		case 42:
			url = "https://www.dropbox.com/s/baybb2wr1ccabxm/play_rh_again.mp3?dl=1";
			break;
		case 43:
			url = "https://www.dropbox.com/s/91vcoqweskl5suu/connect_the_notes.mp3?dl=1";
			break;
		case 44:
			url = "https://www.dropbox.com/s/odqcd1iff86t1zw/play_with_hands_together.mp3?dl=1";
			break;
		case 46:
			url = "https://www.dropbox.com/s/89gsxtfl14ujufo/great_job_keep.mp3?dl=1";
			break;
		case 47:
			url = "https://www.dropbox.com/s/nks8vxgxifxe2n7/slurs_ties.mp3?dl=1";
			break;
		case 48:
			url = "https://www.dropbox.com/s/nmndwdukzf3was7/if_notes_different.mp3?dl=1";
			break;
		case 49:
			url = "https://www.dropbox.com/s/cvvcpdrrhl3chy9/if_notes_same.mp3?dl=1";
			break;
		case 50:
			url = "https://www.dropbox.com/s/ze7ioqcwtnw6nna/connect_notes_legato.mp3?dl=1";
			break;
		case 51:
			url = "https://www.dropbox.com/s/8aufc9i4y6ghz2n/hold_notes.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 9: ten of indices 0 to 13 have a case, and 0, 4, 10 and 11 return
	 * an empty string.
	 */
	public static String getHarmonicFourthsUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/j6b6my75tbxjwnf/harmonic_fourths.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/emjr9pferdg0f5z/play_these_harmonic.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/0mwaw6fuosb9ed3/listen_to.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/7m28zb07dh3zyoh/study_intervals.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/g8h3kwi8wexjdrq/jingle_bells.mp3?dl=1";
			break;
		case 7:
			url = "https://www.dropbox.com/s/4jptllwr0dtid5k/before_you_play.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/ihdumnfs61p60wj/before_you_play_two.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/9lzo27ievfdvlmw/now_play_jingle_bells.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/fuo7qh2al88k8qs/congrats_jingle_bells.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/mrjr7caytp9h1cb/play_again.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 19, bounded by writingMax: 18 of indices 0 to 20 have a case, and
	 * 0, 7 and 15 return an empty string.
	 */
	public static String getWritingGPositionUrl(int part)
	{
		String url = "";
		switch (part) {
		case 1:
			url = "https://www.dropbox.com/s/5t0jyqd7svrbxkr/writing_in_g_position.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/d1u3vwmtw10y8wm/rh_on_the.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/nwyd4nl7kk3zhsd/lh_on_the.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/q4a1m03gb33jx2d/the_band_leader.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/r4ahr7hvjapx6t1/moderately_fast_like.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/t7yhzmhlzozhbfk/are_you_ready.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/xia9jnh8uc8jkc0/the_sharp_sign.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/6dynx485y1zqvwh/sharp_sign_before.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/ub6694c6kpj3uwy/whether_black.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/3h97b15kwjxvxfh/when_a_sharp.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/0die9c36l8wjq45/it_applies.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/eev8p8elurinsy7/find_notes_sharp.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/7tx6h5vdrxxdw96/money_cant_buy.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/rpodt2731g4zg9v/keep_playing.mp3?dl=1";
			break;
		case 17:
			url = "https://www.dropbox.com/s/z4xfcq8iiw94127/writing_sharp_sign.mp3?dl=1";
			break;
		case 18:
			url = "https://www.dropbox.com/s/xxkbo3ryal6tz63/its_simple.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/qczv2otkjnfxt5y/first_draw_the.mp3?dl=1";
			break;
		case 20:
			url = "https://www.dropbox.com/s/8db9hj1uhmm2t3u/then_add_the.mp3?dl=1";
			break;
		}
		return url;
	}
	
	/**
	 * Part URLs for lesson set 1, the one table whose index 0 has a URL. It gives 40 URLs for
	 * indices 0 to 42, leaving out 7, 34 and 35, and matches getLessonUrl over the same indices.
	 */
	public static String getLessonOneUrl(int part)
	{
		String url = "";
		switch (part) {
		case 0:
			url = "https://www.dropbox.com/s/tlfm1g5g3aeilyu/lesson_one.mp3?dl=1";
			break;
		case 1:
			url = "https://www.dropbox.com/s/x63soq9nhanoloi/fingers_numbers.mp3?dl=1";
			break;
		case 2:
			url = "https://www.dropbox.com/s/rc5og59e222oe6o/the_thumb_is.mp3?dl=1";
			break;
		case 3:
			url = "https://www.dropbox.com/s/hpb4iyoytd9amki/move_each_finger.mp3?dl=1";
			break;
		case 4:
			url = "https://www.dropbox.com/s/rn7bjebvz5tr7l7/the_keyboard.mp3?dl=1";
			break;
		case 5:
			url = "https://www.dropbox.com/s/l9k700v17yqoxxn/the_keyboard_is.mp3?dl=1";
			break;
		case 6:
			url = "https://www.dropbox.com/s/7fa199xq5y7ltya/the_black_keys_are.mp3?dl=1";
			break;
		case 8:
			url = "https://www.dropbox.com/s/ppmd36huw8bw7na/you_can_use_nav.mp3?dl=1";
			break;
		case 9:
			url = "https://www.dropbox.com/s/6yldey7y5wxatft/play_from_left.mp3?dl=1";
			break;
		case 10:
			url = "https://www.dropbox.com/s/iq0ty6lwsgrh0cf/play_two_black_keys.mp3?dl=1";
			break;
		case 11:
			url = "https://www.dropbox.com/s/oaivflmoy2g9dx8/play_three_black_keys.mp3?dl=1";
			break;
		case 12:
			url = "https://www.dropbox.com/s/perwq3rjg5labbi/name_that_key.mp3?dl=1";
			break;
		case 13:
			url = "https://www.dropbox.com/s/85be21ziv9zacnl/piano_keys_are.mp3?dl=1";
			break;
		case 14:
			url = "https://www.dropbox.com/s/x2tspnfqkal15hl/play_all_a.mp3?dl=1";
			break;
		case 15:
			url = "https://www.dropbox.com/s/22wv35pfk0vgk27/play_all_b.mp3?dl=1";
			break;
		case 16:
			url = "https://www.dropbox.com/s/end6y8b66996nd5/play_all_c.mp3?dl=1";
			break;
		case 17:
			url = "https://www.dropbox.com/s/3qz2l0sjuhk2eok/play_all_d.mp3?dl=1";
			break;
		case 18:
			url = "https://www.dropbox.com/s/qkt8ru4j562d0y3/play_all_e.mp3?dl=1";
			break;
		case 19:
			url = "https://www.dropbox.com/s/axs1gjl8wgmipsu/play_all_f.mp3?dl=1";
			break;
		case 20:
			url = "https://www.dropbox.com/s/oetgcr43rwiadea/play_all_g.mp3?dl=1";
			break;
		case 21:
			url = "https://www.dropbox.com/s/j7zxq0blkjklmzs/right_hand_c_position.mp3?dl=1";
			break;
		case 22:
			url = "https://www.dropbox.com/s/22gdaknfma71ghn/the_first_finger.mp3?dl=1";
			break;
		case 23:
			url = "https://www.dropbox.com/s/ita7n5ezryv0yso/let_the_remaining.mp3?dl=1";
			break;
		case 24:
			url = "https://www.dropbox.com/s/hdei2pt6h074zc4/the_names_of_the_five.mp3?dl=1";
			break;
		case 25:
			url = "https://www.dropbox.com/s/ihljm8ium4wi6tc/notes_for_this.mp3?dl=1";
			break;
		case 26:
			url = "https://www.dropbox.com/s/f1qml9hmnzfyo97/the_treble_clef.mp3?dl=1";
			break;
		case 27:
			url = "https://www.dropbox.com/s/rysb2jkvl2v1ab2/the_treble_staff_has.mp3?dl=1";
			break;
		case 28:
			url = "https://www.dropbox.com/s/evd09h0rw60ttl1/middle_c.mp3?dl=1";
			break;
		case 29:
			url = "https://www.dropbox.com/s/6vb43jhex6b5uf6/d_is_written.mp3?dl=1";
			break;
		case 30:
			url = "https://www.dropbox.com/s/b3517af0sbuazxg/each_next_higher.mp3?dl=1";
			break;
		case 31:
			url = "https://www.dropbox.com/s/j2bphaust6moe8x/right_hand_warm_up.mp3?dl=1";
			break;
		case 32:
			url = "https://www.dropbox.com/s/gcto5gatrelmw01/play_the_following_warm_up.mp3?dl=1";
			break;
		case 33:
			url = "https://www.dropbox.com/s/ymjghtqjhhilhty/say_the_name_of.mp3?dl=1";
			break;
		case 36:
			url = "https://www.dropbox.com/s/eu2avp6okmogzp3/quarter_and_half_notes.mp3?dl=1";
			break;
		case 37:
			url = "https://www.dropbox.com/s/nsdexpcfdam1v83/music_is_made.mp3?dl=1";
			break;
		case 38:
			url = "https://www.dropbox.com/s/5l81fvgnl2snrbf/we_write_those.mp3?dl=1";
			break;
		case 39:
			url = "https://www.dropbox.com/s/xy6b4ly873mdhuq/the_quarter_note.mp3?dl=1";
			break;
		case 40:
			url = "https://www.dropbox.com/s/j2r1pfsbf2eywb8/the_half_note.mp3?dl=1";
			break;
		case 41:
			url = "https://www.dropbox.com/s/27nssc43habb7d5/play_ode_to_joy.mp3?dl=1";
			break;
		case 42:
			url = "https://www.dropbox.com/s/6ok9wx9hrhb8cow/theme_from_beethoven.mp3?dl=1";
			break;
		}
		return url;
	}
	
}
