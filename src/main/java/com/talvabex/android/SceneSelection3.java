/*
 * Shows twenty scene buttons for scenes 41 to 60, with the score read from a shared text file. On
 * creation it loads an ad, fills the score label, and marks each solved scene by switching its
 * button image when the matching level file under the xj223 directory holds the solved marker. It
 * also checks for a marker file whose existence sets dashboardLink. Tapping a scene finishes this
 * screen and launches GuessingScreen with that scene's number, while the home button and back key
 * return to DashboardActivity or LevelsScreen depending on dashboardLink.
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

public class SceneSelection3 extends Activity {
	
	/**
	 * Same relative score path as the other selection screen, so both show the same stored score.
	 */
	private static final String FILE_SCORE = "/androidmvs/schrips/data2.txt";
	/**
	 * Last scene number written by a display handler. It is used only to fill that handler's
	 * Intent extra.
	 */
	int sceneNumber;
	private AdController myController;
	/**
	 * Computed once during onCreate. It picks the target of goToMain and of the back key.
	 */
	boolean dashboardLink;
	/**
	 * The layout must be set before readScore and updateSmallImages, because both look up views by
	 * id.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad controller is created with this activity before setContentView, and loadAd runs
		// right after the layout is in place.
		myController = new AdController(this, "YOUR_AD_SECTION_ID");
		setContentView(R.layout.scene_selection3);
		myController.loadAd();
		readScore();
		updateSmallImages();
		// Called after the views are filled. Its result matters only when the user navigates away.
		checkLoggedIn();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.title_screen, menu);
		return true;
	}
	
	/**
	 * Just passes through to the superclass.
	 */
	public void onDestroy()
	{
		super.onDestroy();
	}
	/**
	 * Only existence counts. A marker file of any content, empty included, sets dashboardLink to
	 * true.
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
	 * Button n sends scene n + 40 to GuessingScreen. This one sends 41, and the twentieth sends
	 * 60.
	 */
	public void displaySceneOne(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 41;
		// Finishing first keeps this screen off the back stack. The Intent built afterwards still
		// launches normally from the finishing activity.
		finish();
		// The "s_number" extra carries the chosen scene. No other extra is added.
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneTwo(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 42;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneThree(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 43;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	public void displaySceneFour(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 44;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneFive(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 45;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSix(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 46;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSeven(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		// Seventh button, so 7 + 40 = 47.
		sceneNumber = 47; 
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneEight(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 48;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneNine(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 49;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneTen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 50;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneEleven(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 51;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneTwelve(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 52;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneThirteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 53;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneFourteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 54;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneFifteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 55;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSixteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 56;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}

	public void displaySceneSeventeen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 57;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	public void displaySceneEighteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 58;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	public void displaySceneNineteen(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 59;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	/**
	 * Final handler. 20 + 40 = 60, the top of the range checked by updateSmallImages.
	 */
	public void displaySceneTwenty(View view) {
		Intent displayPage = new Intent(getApplicationContext(), GuessingScreen.class);
		sceneNumber = 60;
		finish();
		displayPage.putExtra("s_number", sceneNumber);
		startActivity(displayPage);
	}
	
	/**
	 * Prefixes the file text with "Score: ". A failed read leaves the label as "Score: " alone.
	 */
	public void readScore()
	{
		TextView scoreText = (TextView) findViewById(R.id.score);
		scoreText.setText("Score: " + readFromFile());
	}
	
	/**
	 * Joins all lines of the score file. Any exception is caught and silently yields "".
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
			// Line terminators are dropped by readLine, so "3" and "40" on two lines become "340".
			while ((aDataRow = myReader.readLine()) != null) 
			{
				aBuffer += aDataRow;
			}
			myReader.close();
			ret = aBuffer;
		} catch (Exception e) {
			
		}

		// Returns "" unless reading completed and assigned aBuffer.
		return ret;
	}
	/**
	 * Closes this screen, then starts DashboardActivity when dashboardLink is true, otherwise
	 * LevelsScreen.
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
	 * Scans levels 41 to 60, one file each, and swaps the button image for any level whose file
	 * content matches the marker.
	 */
	public void updateSmallImages()
	{
		// Twenty passes. Pass i covers level 41 + i and button i + 1.
		for(int i = 0; i <= 19; i++)
		{
			int levelNumber = (41 + i);
			// For example, i = 9 gives level 50, file "tez50.txt" and imageButton10.
			String levelfile = "tez" + levelNumber;
			System.out.println(levelfile);
	        // The per-level try lets a missing file skip only that level. The button then keeps
	        // the image set by the layout.
	        try 
	        {
	        	// Level files for this screen sit in the xj223 directory under the external
	        	// storage root.
	        	File myFile = new File(Environment.getExternalStorageDirectory() + "/androidmvs/xj223/" + levelfile +".txt");
	        	FileInputStream fIn = new FileInputStream(myFile);
	        	BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
	        	String aDataRow = "";
	        	String aBuffer = "";
	        	while ((aDataRow = myReader.readLine()) != null) 
	        	{
	        		aBuffer += aDataRow;
	        	}
	        	myReader.close();
	        	// Line breaks were removed during the join. A trailing newline therefore does not
	        	// affect the comparison below, though spaces or other extra text do.
	        	String content = aBuffer;
	        	// A level file holding "000867" marks that scene as solved
	        	if(content.equalsIgnoreCase("000867"))
	        	{
	        	    // Each case sets the button numbered levelNumber minus 40. The loop only
	        	    // yields levels 41 to 60, so a case always matches.
	        	    switch(levelNumber)
	        	    {
	        	    	case 41:
	        	    		((ImageView)findViewById(R.id.imageButton1)).setImageResource(R.drawable.avatar_small_correct);
	        	    		break;
	        	    	case 42:
	        	    		((ImageView)findViewById(R.id.imageButton2)).setImageResource(R.drawable.castaway_small_correct);
	        	    		break;
	        	    	case 43:
	        	    		((ImageView)findViewById(R.id.imageButton3)).setImageResource(R.drawable.gladiator_small_correct);
	        	    		break;
	        	    	case 44:
	        	    		((ImageView)findViewById(R.id.imageButton4)).setImageResource(R.drawable.groundhogday_small_correct);
	        	    		break;
	        	    	case 45:
	        	    		((ImageView)findViewById(R.id.imageButton5)).setImageResource(R.drawable.kingpin_small_correct);
	        	    		break;
	        	    	case 46:
	        	    		((ImageView)findViewById(R.id.imageButton6)).setImageResource(R.drawable.memento_small_correct);
	        	    		break;
	        	    	case 47:
	        	    		((ImageView)findViewById(R.id.imageButton7)).setImageResource(R.drawable.misery_small_correct);
	        	    		break;
	        	    	case 48:
	        	    		((ImageView)findViewById(R.id.imageButton8)).setImageResource(R.drawable.piranha3d_small_correct);
	        	    		break;
	        	    	case 49:
	        	    		((ImageView)findViewById(R.id.imageButton9)).setImageResource(R.drawable.riseoftheplanetoftheapes_small_correct);
	        	    		break;
	        	    	case 50:
	        	    		((ImageView)findViewById(R.id.imageButton10)).setImageResource(R.drawable.saw_small_correct);
	        	    		break;
	        	    	case 51:
	        	    		((ImageView)findViewById(R.id.imageButton11)).setImageResource(R.drawable.thebeach_small_correct);
	        	    		break;
	        	    	case 52:
	        	    		((ImageView)findViewById(R.id.imageButton12)).setImageResource(R.drawable.thebutterflyeffect_small_correct);
	        	    		break;
	        	    	case 53:
	        	    		((ImageView)findViewById(R.id.imageButton13)).setImageResource(R.drawable.thefly_small_correct);
	        	    		break;
	        	    	case 54:
	        	    		((ImageView)findViewById(R.id.imageButton14)).setImageResource(R.drawable.thegreenmile_small_correct);
	        	    		break;
	        	    	case 55:
	        	    		((ImageView)findViewById(R.id.imageButton15)).setImageResource(R.drawable.thehangover_small_correct);
	        	    		break;
	        	    	case 56:
	        	    		((ImageView)findViewById(R.id.imageButton16)).setImageResource(R.drawable.thehole_small_correct);
	        	    		break;
	        	    	case 57:
	        	    		((ImageView)findViewById(R.id.imageButton17)).setImageResource(R.drawable.thering_small_correct);
	        	    		break;
	        	    	case 58:
	        	    		((ImageView)findViewById(R.id.imageButton18)).setImageResource(R.drawable.therunningman_small_correct);
	        	    		break;
	        	    	case 59:
	        	    		((ImageView)findViewById(R.id.imageButton19)).setImageResource(R.drawable.theshining_small_correct);
	        	    		break;
	        	    	case 60:
	        	    		((ImageView)findViewById(R.id.imageButton20)).setImageResource(R.drawable.savingprivateryan_small_correct);
	        	    		break;
	        	    }
	        	}
	        	
	        } catch (Exception e) {
	        	
	        }
		}
	}
	/**
	 * Only the back key finishes this screen and opens the screen chosen by dashboardLink,
	 * mirroring goToMain.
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
	     // All key events, back included, still reach the superclass handler after the branch
	     // above.
	     return super.onKeyDown(keyCode, event);
	 }
}
