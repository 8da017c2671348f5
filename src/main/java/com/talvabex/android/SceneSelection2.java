/*
 * Shows a grid of twenty scene buttons for scenes 21 to 40, with the running score on top.
 * onCreate loads the ad, fills the score label from a text file on external storage, and swaps in
 * a "correct" thumbnail for each scene whose level file holds the solved marker. It also records
 * whether a marker file exists, and that flag later picks the screen used by the home button and
 * the back key. Each scene handler closes this screen and opens GuessingScreen with the scene
 * number as the "s_number" extra.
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

public class SceneSelection2 extends Activity {

	/**
	 * Path relative to the external storage root. readFromFile prefixes it with
	 * Environment.getExternalStorageDirectory() at read time.
	 */
	private static final String FILE_SCORE = "/androidmvs/schrips/data2.txt";
	/**
	 * Holds the scene number most recently chosen by a display handler. It is only read back when
	 * building that handler's Intent.
	 */
	int sceneNumber;
	private AdController myController;
	/**
	 * Set once in onCreate by checkLoggedIn. If true, leaving this screen goes to
	 * DashboardActivity, otherwise to LevelsScreen.
	 */
	boolean dashboardLink;
	/**
	 * readScore and updateSmallImages both call findViewById, so they must run after
	 * setContentView or they would find no views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller is built against this activity before the layout is set, and its ad is
		// loaded just after.
		myController = new AdController(this, "YOUR_AD_SECTION_ID");
		setContentView(R.layout.scene_selection2);
		myController.loadAd();
		readScore();
		updateSmallImages();
		// Runs last because dashboardLink is only needed when the user leaves. The check happens
		// once, so a marker file created later is not seen until the activity is recreated.
		checkLoggedIn();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.title_screen, menu);
		return true;
	}
	
	/**
	 * Only delegates to the superclass. No listener or stream needs releasing here.
	 */
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Only tests whether the file exists and ignores its contents. An empty file still sets
	 * dashboardLink to true.
	 */
	public void checkLoggedIn()
	{
		File myFile = new File(Environment.getExternalStorageDirectory() + "/androidmvs/schrips/dat1.txt");
		if(!myFile.exists())
		{
			dashboardLink = false;
		}
		else
		{
			dashboardLink = true;
		}
	}
	
	/**
	 * Each of the twenty handlers follows the same pattern, with a scene number equal to the
	 * button's position plus 20. For example, the first button sends 21 and the twentieth sends
	 * 40.
	 */
	public void displaySceneOne(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 21;
		// finish() removes this screen from the back stack, so backing out of GuessingScreen does
		// not return here. startActivity still works on the finishing activity.
		finish();
		// The scene number is the only data handed to GuessingScreen. Its key, "s_number", is the
		// same in every handler.
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneTwo(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 22;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneThree(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 23;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	public void displaySceneFour(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 24;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneFive(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 25;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSix(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 26;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSeven(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		// Seventh button, so 7 + 20 = 27.
		sceneNumber = 27; 
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneEight(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 28;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneNine(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 29;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneTen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 30;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneEleven(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 31;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneTwelve(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 32;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneThirteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 33;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneFourteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 34;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneFifteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 35;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSixteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 36;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSeventeen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 37;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	public void displaySceneEighteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 38;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	public void displaySceneNineteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 39;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	/**
	 * Last handler. 20 + 20 = 40, which is the upper end of the range that updateSmallImages also
	 * scans.
	 */
	public void displaySceneTwenty(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 40;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	/**
	 * Puts the joined file text after "Score: ". When the file cannot be read, the label shows
	 * just "Score: " with nothing after it.
	 */
	public void readScore()
	{
		TextView scoreText = (TextView) findViewById(R.id.score);
		scoreText.setText("Score: " + readFromFile());
	}
	/**
	 * Reads every line of the score file and concatenates them. Any exception, such as a missing
	 * file or no storage access, is swallowed, and "" is returned.
	 */
	private String readFromFile() 
	{
		String ret = "";

		try 
		{
			File myFile = new File(Environment.getExternalStorageDirectory() + FILE_SCORE);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
			String aDataRow = "";
			String aBuffer = "";
			// readLine strips line terminators, so lines are joined with no separator. A file with
			// lines "12" and "5" yields "125".
			while ((aDataRow = myReader.readLine()) != null) 
			{
				aBuffer += aDataRow;
			}
			myReader.close();
			ret = aBuffer;
		} catch (Exception e) {
			
		}

		// ret keeps its initial "" unless the whole read reached the assignment above.
		return ret;
	}
	/**
	 * Both this button handler and the back key finish this screen, then open DashboardActivity or
	 * LevelsScreen depending on dashboardLink.
	 */
	public void goToMain(View view)
	{
		finish();
		Intent goBack;
		if(dashboardLink)
		{
			goBack = new Intent(getApplicationContext(), DashboardActivity.class);
		}
		else
		{
			goBack = new Intent(getApplicationContext(), LevelsScreen.class);
		}
		startActivity(goBack);
	}
	/**
	 * Only the back key triggers the finish-and-navigate path. Every key, back included, is still
	 * passed to the superclass afterwards.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	     if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	 finish();
	    	 Intent goBack;
	 		if(dashboardLink)
	 		{
	 			goBack = new Intent(getApplicationContext(), DashboardActivity.class);
	 		}
	 		else
	 		{
	 			goBack = new Intent(getApplicationContext(), LevelsScreen.class);
	 		}
	 		startActivity(goBack);
	     }
	     return super.onKeyDown(keyCode, event);
	 }
	public void updateSmallImages()
	{
		// Runs 20 times, i = 0 to 19. Each pass maps to level 21 + i and to button i + 1.
		for(int i = 0; i <= 19; i++)
		{
			int levelNumber = (21 + i);
			// For example, i = 4 gives level 25, file "tez25.txt" and button imageButton5.
			String levelfile = "tez" + levelNumber;
			System.out.println(levelfile);
	        // Each level is read in its own try, so a missing or unreadable file only leaves that
	        // one button on its layout image while the loop continues.
	        try 
	        {
	        	// Level files live in a directory separate from the score file, under the same
	        	// external storage root.
	        	File myFile = new File(Environment.getExternalStorageDirectory() + "/androidmvs/xj222/" + levelfile +".txt");
	        	FileInputStream fIn = new FileInputStream(myFile);
	        	BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
	        	String aDataRow = "";
	        	String aBuffer = "";
	        	while ((aDataRow = myReader.readLine()) != null) 
	        	{
	        		aBuffer += aDataRow;
	        	}
	        	myReader.close();
	        	// Lines are joined with no separator. The check below therefore passes whether or
	        	// not the file ends with a newline, but any other extra character makes it fail.
	        	String content = aBuffer;
	        	// A level file holding "000867" marks that scene as solved
	        	if(content.equalsIgnoreCase("000867"))
	        	{
	        	    // Each case targets the button whose index is levelNumber minus 20. A level
	        	    // outside 21 to 40 would match no case, but the loop bounds never produce one.
	        	    switch(levelNumber)
	        	    {
	        	    	case 21:
	        	    		((ImageView)findViewById(R.id.imageButton1)).setImageResource(R.drawable.exorcist_small_correct);
	        	    		break;
	        	    	case 22:
	        	    		((ImageView)findViewById(R.id.imageButton2)).setImageResource(R.drawable.farandaway_small_correct);
	        	    		break;
	        	    	case 23:
	        	    		((ImageView)findViewById(R.id.imageButton3)).setImageResource(R.drawable.finaldestination_small_correct);
	        	    		break;
	        	    	case 24:
	        	    		((ImageView)findViewById(R.id.imageButton4)).setImageResource(R.drawable.gangsofnews_small_correct);
	        	    		break;
	        	    	case 25:
	        	    		((ImageView)findViewById(R.id.imageButton5)).setImageResource(R.drawable.ghostbusters_small_correct);
	        	    		break;
	        	    	case 26:
	        	    		((ImageView)findViewById(R.id.imageButton6)).setImageResource(R.drawable.goldeneye_small_correct);
	        	    		break;
	        	    	case 27:
	        	    		((ImageView)findViewById(R.id.imageButton7)).setImageResource(R.drawable.happygilmore_small_small);
	        	    		break;
	        	    	case 28:
	        	    		((ImageView)findViewById(R.id.imageButton8)).setImageResource(R.drawable.iamlegend_small_correct);
	        	    		break;
	        	    	case 29:
	        	    		((ImageView)findViewById(R.id.imageButton9)).setImageResource(R.drawable.iknowwhatyoudidlastsummer_small_correct);
	        	    		break;
	        	    	case 30:
	        	    		((ImageView)findViewById(R.id.imageButton10)).setImageResource(R.drawable.macandme_small_correct);
	        	    		break;
	        	    	case 31:
	        	    		((ImageView)findViewById(R.id.imageButton11)).setImageResource(R.drawable.marsattacks_small_correct);
	        	    		break;
	        	    	case 32:
	        	    		((ImageView)findViewById(R.id.imageButton12)).setImageResource(R.drawable.paranormalactivity_small_correct);
	        	    		break;
	        	    	case 33:
	        	    		((ImageView)findViewById(R.id.imageButton13)).setImageResource(R.drawable.repomen_small_correct);
	        	    		break;
	        	    	case 34:
	        	    		((ImageView)findViewById(R.id.imageButton14)).setImageResource(R.drawable.shortciruit_small_correct);
	        	    		break;
	        	    	case 35:
	        	    		((ImageView)findViewById(R.id.imageButton15)).setImageResource(R.drawable.sleepers_small_correct);
	        	    		break;
	        	    	case 36:
	        	    		((ImageView)findViewById(R.id.imageButton16)).setImageResource(R.drawable.standbyme_small_correct);
	        	    		break;
	        	    	case 37:
	        	    		((ImageView)findViewById(R.id.imageButton17)).setImageResource(R.drawable.ted_small_correct);
	        	    		break;
	        	    	case 38:
	        	    		((ImageView)findViewById(R.id.imageButton18)).setImageResource(R.drawable.theisland_small_correct);
	        	    		break;
	        	    	case 39:
	        	    		((ImageView)findViewById(R.id.imageButton19)).setImageResource(R.drawable.thematrix_small_correct);
	        	    		break;
	        	    	case 40:
	        	    		((ImageView)findViewById(R.id.imageButton20)).setImageResource(R.drawable.transformers_small_correct);
	        	    		break;
	        	    }
	        	}
	        	
	        } catch (Exception e) {
	        	
	        }
		}
	}
}
