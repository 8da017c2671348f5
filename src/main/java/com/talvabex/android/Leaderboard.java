/*
 * Reads a unique ID and a high score from two text files under external storage, then uploads them
 * in a background task and logs whether the server reported success. onCreate fills the unique and
 * myscore fields before calling uploadScore, because the task reads those fields rather than
 * taking them as parameters.
 */
package com.talvabex.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import library.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaderboard Activity
 * Uploads the user's high score to the online server
 *
 */
public class Leaderboard extends Activity {

	/**
	 * Raw text of the score file, or an empty string if it could not be read; it is sent unparsed.
	 */
	String myscore;

	// Read Unique ID File
	private static final String UNIQUE_ID = "/androidmvs/schrips/dat1.txt";
	private static final String MY_SCORE = "/androidmvs/schrips/data2.txt";

	private static String KEY_SUCCESS = "success";
	private static String NAME = "name";
	private static String SCORE = "score";

	String unique;
	String nameTest;
	String scoreTest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);

		// These reads must come before uploadScore, since doInBackground uses the fields they set.
		unique = readFromFile();
		myscore = readScoreFromFile();
		
		System.out.println(readScoreFromFile());

		// Upload high score to online server
		uploadScore();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.title_screen, menu);
		return true;
	}

	/**
	 * Read High Score from local file
	 */
	private String readScoreFromFile() {
		String ret = "";
		// Any exception, including a missing file, is swallowed, so the caller gets an empty
		// string instead of an error.
		try {
			File myFile = new File(Environment.getExternalStorageDirectory()
					+ MY_SCORE);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			String aBuffer = "";
			// Lines are joined without separators, so a file holding "12" and "34" on two lines
			// yields "1234".
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow;
			}
			myReader.close();
			ret = aBuffer;
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Read unique ID from local file
	 */
	private String readFromFile() {
		String ret = "";
		// Same read as readScoreFromFile but on the ID file, with the same empty-string result on
		// failure.
		try {
			File myFile = new File(Environment.getExternalStorageDirectory()
					+ UNIQUE_ID);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow = "";
			String aBuffer = "";
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow;
			}
			myReader.close();
			ret = aBuffer;
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Call updateScoreOnline
	 */
	public void uploadScore() {
		// The "test" argument is ignored by doInBackground.
		new updateScoreOnline().execute("test");
	}

	/**
	 * Update user high score to online server
	 *
	 */
	private class updateScoreOnline extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			System.out.println("RUNNING FROM DIFFERENT THREAD");
			UserFunctions userFunction = new UserFunctions();
			// Runs off the UI thread, so the network call does not block the activity.
			JSONObject json = userFunction.updateScore(unique, myscore);
			System.out.println("UPLOADING SCORE...");

			try {
				// Success only adds a log line; the task returns "All Done" whatever the server
				// answered.
				if (json.getString(KEY_SUCCESS) != null) {
					String res = json.getString(KEY_SUCCESS);
					if (Integer.parseInt(res) == 1) {
						System.out.println("INSIDE ONE");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("SCORE UPLOAD COMPLETED");

			return "All Done";

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("FINISHED");
		}

	}

}
