package com.talvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Levels Screen Activity
 * Display Level Screen
 *
 */
public class LevelsScreen extends Activity {

	// Local File with user high score
	private static final String FILE_SCORE = "/androidmvs/schrips/data2.txt";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levels_screen);
		checkFolderExists();
		readScore();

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
	 * Set user high score
	 */
	public void readScore() {
		TextView scoreText = (TextView) findViewById(R.id.textView3);
		scoreText.setText("Score: " + readFromFile());
	}

	/**
	 * Check if directory and file exists and if not create
	 *
	 */
	public void checkFolderExists() {
		// Check if the score directory and its parent exist and if not then create
		File direct = new File(Environment.getExternalStorageDirectory()
				+ "/androidmvs/schrips");
		if (!direct.exists()) {
			if (direct.mkdirs()) {
			} // directory is created;
		}

		// Check if file exists and if not then create and write score
		File myFile = new File(Environment.getExternalStorageDirectory()
				+ FILE_SCORE);
		if (!myFile.exists()) {

			byte[] info = "0".getBytes();
			try {
				FileOutputStream outputStream = new FileOutputStream(myFile);
				outputStream.write(info);
				outputStream.flush();
				outputStream.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			System.out.println("Creating Directory");

		}
	}

	/**
	 * Go to RegisterActivity
	 */
	public void goToRegister(View v) {
		Intent intent = new Intent(getApplicationContext(),
				RegisterActivity.class);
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
}
