/*
 * Shows twenty scene buttons, the player's score and which scenes are solved, all read from files
 * on external storage. onCreate loads an ad, then readScore fills the score text from data2.txt,
 * updateSmallImages swaps in a "correct" thumbnail for each scene whose level file holds the
 * solved marker, and checkLoggedIn records whether dat1.txt exists. Each displayScene handler
 * starts GuessingScreen with its scene number in the "s_number" extra. goToMain and the Back key
 * both use that recorded flag to choose between DashboardActivity and LevelsScreen.
 */
package com.talvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dffszylvnbjgmwbti.AdController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class SceneSelection1 extends Activity {
	/**
	 * False until checkLoggedIn runs in onCreate; true means dat1.txt was found at that moment and
	 * is not rechecked later.
	 */
	boolean dashboardLink;
	
	/**
	 * Appended directly to the external storage path, so it must keep its leading slash.
	 */
	private static final String FILE_SCORE = "/androidmvs/schrips/data2.txt";
	/**
	 * Holds the last scene picked; it exists only to fill the "s_number" extra.
	 */
	int sceneNumber;
	
	private AdController myController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readScore and updateSmallImages must run after setContentView because they look up views
		// with findViewById, which returns nothing before the layout is set.
		myController = new AdController(this, "YOUR_AD_APP_ID");
		setContentView(R.layout.scene_selection1);
		myController.loadAd();
		readScore();
		updateSmallImages();
		checkLoggedIn();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.title_screen, menu);
		return true;
	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Only the file's existence matters here; its contents, the uid RegisterActivity wrote, are
	 * never read.
	 */
	public void checkLoggedIn()
	{
		
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/androidmvs/schrips/dat1.txt");

		if (!file.exists()) {

			dashboardLink = false;
			
			
		} else {

			dashboardLink = true;

		}
}

	/**
	 * The single View parameter is the signature an android:onClick handler needs; finish only
	 * schedules this screen to close, so the intent is still filled and started after it.
	 */
	public void displaySceneOne(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 1;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	/**
	 * Same pattern as scene one with the number 2; every handler up to twenty differs only in that
	 * number.
	 */
	public void displaySceneTwo(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 2;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneThree(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 3;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneFour(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 4;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneFive(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 5;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneSix(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 6;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneSeven(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 7;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneEight(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 8;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneNine(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 9;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneTen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 10;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneEleven(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 11;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneTwelve(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 12;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneThirteen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 13;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneFourteen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 14;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneFifteen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 15;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneSixteen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 16;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneSeventeen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 17;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneEighteen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 18;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	public void displaySceneNineteen(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 19;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	/**
	 * Twenty is the highest scene number, matching the 1 to 20 range that updateSmallImages
	 * checks.
	 */
	public void displaySceneTwenty(View v) {
		Intent intent = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 20;
		finish();

		// add info for the guessing screen
		intent.putExtra("s_number", sceneNumber);
		startActivity(intent);
	}

	/**
	 * A missing file shows "Score: 0"; an existing file shows its text, which is empty if reading
	 * failed, giving "Score: ".
	 */
	public void readScore() {

		File scoreFile = new File(Environment.getExternalStorageDirectory()
				+ FILE_SCORE);

		if (!scoreFile.exists()) {
			
			TextView scoreText = (TextView) findViewById(R.id.score);

			scoreText.setText("Score: 0");

		} else {

			TextView scoreText = (TextView) findViewById(R.id.score);
			scoreText.setText("Score: " + readFromFile());

		}
	}
		
		/**
		 * Lines are joined with no separator, so a file holding "12" and "5" on two lines yields
		 * "125"; any exception returns "".
		 */
		private String readFromFile() {

			String ret = "";

			try {
				
				File myFile = new File(Environment.getExternalStorageDirectory() + FILE_SCORE);
				

				FileInputStream fIn = new FileInputStream(myFile);
				BufferedReader myReader = new BufferedReader(
						new InputStreamReader(fIn));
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
		
		public void updateSmallImages() {
	
		
		
		// i runs 0 to 19 so y runs 1 to 20, reading tez1.txt through tez20.txt under
		// /androidmvs/xj221/.
		for(int i = 0;i <= 19;i++){
			int y = i + 1;
			
			String levelfile = "tez"+ y;
			
			try {
				File myFile = new File(Environment
						.getExternalStorageDirectory()
						+ "/androidmvs/xj221/" + levelfile + ".txt");

				// A missing level file throws here, the catch below swallows it, that scene keeps
				// its default image and the loop moves on.
				FileInputStream fIn = new FileInputStream(myFile);
				BufferedReader myReader = new BufferedReader(
						new InputStreamReader(fIn));
				String aDataRow = "";
				String aBuffer = "";
				while ((aDataRow = myReader.readLine()) != null) {
					aBuffer += aDataRow;
				}
				myReader.close();

				// The whole file, lines joined, must equal the marker ignoring case; extra text
				// such as a trailing word makes it fail.
				String ret = aBuffer;
				System.out.println(levelfile);
				// this marker in a level file means the level was solved
				if (ret.equalsIgnoreCase("000867")) {
					
					 // Each case y updates imageButtonY with its own drawable; a y outside 1 to 20
					 // cannot arise from the loop bounds.
					 switch (y) {
					 case 1:
					 ImageView image = (ImageView)
					 findViewById(R.id.imageButton1);
					 image.setImageResource(R.drawable.conair_small_correct);
					
					 break;
					 case 2:
					 ImageView image2 = (ImageView)
					 findViewById(R.id.imageButton2);
					 image2.setImageResource(R.drawable.braveheart_small_correct);
					
					 break;
					 case 3:
					 ImageView image3 = (ImageView)
					 findViewById(R.id.imageButton3);
					 image3.setImageResource(R.drawable.loveactually_small_correct);
					
					 break;
					 case 4:
					 ImageView image4 = (ImageView)
					 findViewById(R.id.imageButton4);
					 image4.setImageResource(R.drawable.shanghainoon_small_correct);
					
					 break;
					 case 5:
					 ImageView image5 = (ImageView)
					 findViewById(R.id.imageButton5);
					 image5.setImageResource(R.drawable.warrior_small_correct);
					
					 break;
					 case 6:
					 ImageView image6 = (ImageView)
					 findViewById(R.id.imageButton6);
					 image6.setImageResource(R.drawable.beetlejuice_small_correct);
					
					 break;
					 case 7:
					 ImageView image7 = (ImageView)
					 findViewById(R.id.imageButton7);
					 image7.setImageResource(R.drawable.moonwalker_small_correct);
					
					 break;
								 
					 case 8:
					 ImageView image8 = (ImageView)
					 findViewById(R.id.imageButton8);
					 image8.setImageResource(R.drawable.casinoroyale_small_correct);
					
					 break;
					 case 9:
					 ImageView image9 = (ImageView)
					 findViewById(R.id.imageButton9);
					 image9.setImageResource(R.drawable.deepbluesea_small_correct);
					
					 break;
					 case 10:
					 ImageView image10 = (ImageView)
					 findViewById(R.id.imageButton10);
					 image10.setImageResource(R.drawable.fromdusktilldawn_small_correct);
					
					 break;
					 case 11:
					 ImageView image11 = (ImageView)
					 findViewById(R.id.imageButton11);
					 image11.setImageResource(R.drawable.backtothefuture_small_correct);
					
					 break;
					 case 12:
					 ImageView image12 = (ImageView)
					 findViewById(R.id.imageButton12);
					 image12.setImageResource(R.drawable.scream_small_correct);
					
					 break;
					 case 13:
					 ImageView image13 = (ImageView)
					 findViewById(R.id.imageButton13);
					 image13.setImageResource(R.drawable.it_small_correct);
					
					 break;
					 case 14:
					 ImageView image14 = (ImageView)
					 findViewById(R.id.imageButton14);
					 image14.setImageResource(R.drawable.timecop_small_correct);
					
					 break;
					 case 15:
					 ImageView image15 = (ImageView)
					 findViewById(R.id.imageButton15);
					 image15.setImageResource(R.drawable.waroftheworlds_small_correct);
					
					 break;
					 case 16:
					 ImageView image16 = (ImageView)
					 findViewById(R.id.imageButton16);
					 image16.setImageResource(R.drawable.mrsdoubtfire_small_correct);
					
					 break;
					 case 17:
					 ImageView image17 = (ImageView)
					 findViewById(R.id.imageButton17);
					 image17.setImageResource(R.drawable.madagascar_small_correct);
					
					 break;
					 case 18:
					 ImageView image18 = (ImageView)
					 findViewById(R.id.imageButton18);
					 image18.setImageResource(R.drawable.life_small_correct);
					
					 break;
					 case 19:
						 System.out.println("Hollowman");
					 ImageView image19 = (ImageView)
					 findViewById(R.id.imageButton19);
					 image19.setImageResource(R.drawable.hollowman_small_correct);
					
					 break;
					 case 20:
						 System.out.println("Interview with the vampire");
						 ImageView image20 = (ImageView)
								 findViewById(R.id.imageButton20);
								 image20.setImageResource(R.drawable.interviewwiththevampire_small_correct);
								
					
								break;
					 }

				} // end if
			}
			catch(Exception e)
			{
				
			}
		} // end for
		
} // end method

	
	/**
	 * finish is called first but only schedules closing, so the chosen screen still starts; this
	 * choice duplicates the one in onKeyDown and both should stay in step.
	 */
	public void goToMain(View v) {
		// Go back to the main menu
		finish();
		
		Intent intent1;
		
		if(dashboardLink == false)
			intent1 = new Intent(getApplicationContext(), LevelsScreen.class);
		else
			intent1 = new Intent(getApplicationContext(), DashboardActivity.class);
		
		startActivity(intent1);
	}

	/**
	 * The Back key gets the same navigation as goToMain, and the event is still passed to
	 * super.onKeyDown, which supplies the return value.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Detect whether the user presses the Back button on their device
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Close the current activity, go back to the main menu
			finish();
			
			Intent intent1;
			
			if(dashboardLink == false)
				intent1 = new Intent(getApplicationContext(), LevelsScreen.class);
			else
				intent1 = new Intent(getApplicationContext(), DashboardActivity.class);
			
			startActivity(intent1);

		}

		return super.onKeyDown(keyCode, event);

	}
}
