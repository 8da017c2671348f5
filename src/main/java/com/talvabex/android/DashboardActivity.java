package com.talvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import library.UserFunctions;

/**
 * Dashboard Activity
 * When the user logs in this activity runs.
 *
 */
public class DashboardActivity extends Activity {

	UserFunctions userFunctions;

	// Local File with user high score
	private static final String FILE_SCORE = "/androidmvs/schrips/data2.txt";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Check if directory exists and if not then create
		File direct = new File(Environment.getExternalStorageDirectory()
				+ "/androidmvs");
		if (!direct.exists()) {
			if (direct.mkdir()) {
			} // directory is created;
		}

		// Check if directory exists and if not then create
		File linker = new File(Environment.getExternalStorageDirectory()
				+ "/androidmvs/schrips");
		if (!linker.exists()) {
			if (linker.mkdir()) {
			} // directory is created;
		}

		// Check if user is already logged in
		getLogin();

	}

	/**
	 * Set user high score
	 */
	public void readScore() {
		TextView scoreText = (TextView) findViewById(R.id.textView3);
		scoreText.setText("SCORE: " + readFromFile());
	}

	/**
	 * Go to SceneSelection1
	 */
	public void sceneSelection1(View v) {
		Intent intent1 = new Intent(getApplicationContext(),
				SceneSelection1.class);
		finish();
		startActivity(intent1);
	}

	/**
	 * Go to SceneSelection2
	 */
	public void sceneSelection2(View v) {
		Intent intent2 = new Intent(getApplicationContext(),
				SceneSelection2.class);
		finish();
		startActivity(intent2);
	}

	/**
	 * Go to SceneSelection3
	 */
	public void sceneSelection3(View v) {
		Intent intent3 = new Intent(getApplicationContext(),
				SceneSelection3.class);
		finish();
		startActivity(intent3);
	}

	/**
	 * Go to LevelsScreen
	 */
	public void goToLevels(View v) {
		Intent intent = new Intent(getApplicationContext(), LevelsScreen.class);
		startActivity(intent);
	}

	/**
	 * Go to LoginActivity
	 */
	public void goToLogin(View v) {
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Go to Leaderboard
	 */
	public void goToLeaderboard(View v) {
		Intent intent = new Intent(getApplicationContext(),
				AllProductsActivity.class);
		startActivity(intent);
	}

	/**
	 * Read High Score from local file
	 */
	private String readFromFile() {
		String ret = "";
		try {
			File myFile = new File(Environment.getExternalStorageDirectory()
					+ FILE_SCORE);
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
	 * Check if user is logged in
	 */
	public void getLogin() {
		new Login().execute("test");
	}

	private class Login extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			return "All Done";

		}

		/**
		 * Shows the dashboard if the user is logged in, else the register
		 * screen
		 * **/
		protected void onPostExecute(String result) {

			// Check if user is logged in
			userFunctions = new UserFunctions();
			if (userFunctions.isUserLoggedIn(getApplicationContext())) {

				setContentView(R.layout.dashboard);

				File scoreFile = new File(Environment.getExternalStorageDirectory()
						+ FILE_SCORE);

				if (!scoreFile.exists()) {
					ImageButton imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
					imageButton2.setVisibility(View.INVISIBLE);
					ImageButton imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
					imageButton3.setVisibility(View.INVISIBLE);
					
					TextView scoreText = (TextView) findViewById(R.id.textView3);
					scoreText.setText("SCORE: " + 0);
					return;
				}

				// Check which level buttons to make visible; an empty or unreadable score file counts as 0
				String stored = readFromFile();
				int score = stored.equals("") ? 0 : Integer.parseInt(stored);
				if (score < 8749) {
					ImageButton imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
					imageButton2.setVisibility(View.INVISIBLE);
				}
				if (score < 17449) {
					ImageButton imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
					imageButton3.setVisibility(View.INVISIBLE);
				}
				readScore();

			} else {
				// user is not logged in show register screen
				Intent login = new Intent(getApplicationContext(),
						RegisterActivity.class);
				login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(login);
				finish();
			}

		}

	}

}
