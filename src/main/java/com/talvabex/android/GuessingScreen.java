/*
 * Runs one screen of a picture-guessing game: the launching intent's "s_number" extra picks a
 * scene, whose image is shown and whose lower-case answer is compared, ignoring case, with the
 * typed text. A running score and per-scene solved markers are kept in plain text files under
 * external storage. readFromFile and writeToFile own the score file, while correctAnswer and
 * checkForCorrectAnswer use one file per scene, in a folder chosen by scene range. A right guess
 * adds 1750 points and a hint subtracts 150; a scene whose file holds the solved marker reopens
 * with its answer filled in and the input locked. Leaving starts one of three scene selection
 * screens, chosen by range for scenes up to 60, and finishes this one; a background task creates
 * the folders and seed files on first use.
 */
package com.talvabex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dffszylvnbjgmwbti.AdController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * State lives in plain fields; sceneNumber must be set by showScene before any method that builds
 * a scene file path or picks a selection screen, since all of them branch on it.
 */
public class GuessingScreen extends Activity {
	
	/**
	 * Filled from the intent extra by showScene. The ranges 1 to 20, 21 to 40 and 41 to 60 choose
	 * the three scene folders and selection screens; 0, the value when the extra is absent,
	 * matches no scene.
	 */
	int sceneNumber;
	/**
	 * Expected answer in lower case, set only by showScene. It stays null for a scene number
	 * outside 1 to 60, and equalsIgnoreCase(null) returns false, so no guess is accepted then.
	 */
	String movieName;
	/**
	 * Last text read from the input field by pressedCheckButton or checkAnswer; each check
	 * overwrites it.
	 */
	String guess;
	boolean isCorrect;
	
	/**
	 * Input field looked up in onCreate after setContentView; its editor action listener submits
	 * guesses.
	 */
	EditText keyboard;
	
	private static String SCORE = "score"; 
	private static String KEY_SUCCESS = "success";
	/**
	 * This path is relative to the external storage root and is shared by writeToFile,
	 * readFromFile and CreateFolders.
	 */
	private static final String FILE_SCORE ="/androidmvs/schrips/data2.txt";
	
	/**
	 * Assigned only in fetchAnswer; the check methods use their own local of the same name
	 * instead.
	 */
	Button myButton;
	
	/**
	 * Order matters here: setContentView must come before showScene, which finds views and sets
	 * sceneNumber, and sceneNumber must be set before checkForCorrectAnswer builds the scene file
	 * path.
	 */
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The ad controller is built with this activity and an id string, and its load is started
    	// before the layout is set.
    	myController = new AdController(this, "YOUR_AD_APP_ID");
    	myController.loadAd();
		setContentView(R.layout.guessing);
		
		showScene();
		// The folder task runs on a worker thread, so readScore and checkForCorrectAnswer below
		// run at once without waiting for it; if its files don't exist yet, those reads get an
		// empty string.
		checkFolderExists();
		// Shows the score file text as stored, which is empty when the file can't be read.
		readScore();
		// When the scene file holds the solved marker, this fills in the answer and locks the
		// field; the returned text is not used here.
		checkForCorrectAnswer();
		
		keyboard = (EditText)findViewById(R.id.userguess); 
		 
		// The listener returns false in every case, so the field's default editor action handling
		// still runs after a guess is submitted.
		keyboard.setOnEditorActionListener(
		  new TextView.OnEditorActionListener() {
		    public boolean onEditorAction(
		      TextView v,
		      int actionId,
		      KeyEvent e) {
		       // Both a hardware Enter and the soft keyboard's Done submit the guess.
		       if (e!=null&&(e.getKeyCode() == KeyEvent.KEYCODE_ENTER) 
		      || actionId == EditorInfo.IME_ACTION_DONE) 
		   {
		     System.out.println("pressed done");
			 // The keyboard is hidden through the window token of the currently focused view
			 // before the guess is checked.
			 InputMethodManager inputManager = 
			 (InputMethodManager)  
			 getSystemService(Context.INPUT_METHOD_SERVICE); 
			 inputManager.hideSoftInputFromWindow(
			 GuessingScreen.this.getCurrentFocus().getWindowToken(), 
			 InputMethodManager.HIDE_NOT_ALWAYS);		       
			 // Uses the check that leaves the screen at once, unlike checkAnswer, which waits one
			 // second first.
			 pressedCheckButton();
		   }
		    return false;
		    }
		  });
		
		// Reads the scene file a second time just to log its contents; if the marker is present,
		// fetchAnswer runs again and repeats the same disabling and text setting.
		System.out.println("ANSWER: " + checkForCorrectAnswer());
		
		
		// The score label's text color is set in code after the rest of the setup.
		TextView text1 = (TextView)findViewById(R.id.scoretext);
     	text1.setTextColor(Color.WHITE); 
	}
	
	/**
	 * Set once in onCreate; no other method in this class reads it.
	 */
	private AdController myController;
	
	/**
	 * Shows the answer for a solved scene: the check button is disabled and setKeyListener(null)
	 * stops typing into the field, then the switch writes the display title for sceneNumber into
	 * it. A number outside 1 to 60 leaves the text unchanged but the field still locked.
	 */
	public void fetchAnswer() {
		
		EditText editText = (EditText) findViewById(R.id.userguess);
		myButton = (Button) findViewById(R.id.myGuess);
		myButton.setEnabled(false);
		editText.setKeyListener(null);
		System.out.println("Disabled button");
		
		// These titles are only displayed; the accepted answers are the lower-case strings set in
		// showScene, which are what the check methods compare against.
		switch (sceneNumber) {
		case 1: 
		editText.setText("Con Air");
		break;
		case 2: 
		editText.setText("Braveheart");
		break;
		case 3: 
		editText.setText("Love Actually");
		break;
		case 4: 
		editText.setText("Shanghai Noon");
		break;
		case 5: 
		editText.setText("Warrior");
		break;
		case 6: 
		editText.setText("Beetlejuice");
		break;
		case 7: 
		editText.setText("Moonwalker");
		break;
		case 8: 
		editText.setText("Casino Royale");
		break;
		case 9: 
		editText.setText("Deep Blue Sea");
		break;
		case 10: 
		editText.setText("From Dusk Til Dawn");
		break;
		case 11: 
		editText.setText("Back To The Future");
		break;
		case 12: 
		editText.setText("Scream");
		break;
		case 13: 
		editText.setText("IT");
		break;
		case 14: 
		editText.setText("Time Cop");
		break;	
		case 15: 
		editText.setText("War Of The Worlds");
		break;
		case 16: 
		editText.setText("Mrs Doubtfire");
		break;	
		case 17: 
		editText.setText("Madagascar");
		break;
		case 18: 
		editText.setText("Life");
		break;
		case 19: 
		editText.setText("Hollow Man");
		break;
		case 20: 
		editText.setText("Interview With The Vampire");
		break;
		case 21: 
		editText.setText("The Exorcist");
		break;
		case 22: 
		editText.setText("Far and Away");
		break;
		case 23: 
		editText.setText("Final Destination");
		break;
		case 24: 
		editText.setText("Gangs of New York");
		break;
		case 25: 
		editText.setText("Ghostbusters");
		break;
		case 26: 
		editText.setText("Goldeneye");
		break;
		case 27: 
		editText.setText("Happy Gilmore");
		break;
		case 28: 
		editText.setText("I Am Legend");
		break;
		case 29: 
		editText.setText("I Know What You Did Last Summer");
		break;
		case 30: 
		editText.setText("Mac And Me");
		break;
		case 31: 
		editText.setText("Mars Attacks");
		break;
		case 32: 
		editText.setText("Paranormal Activity");
		break;
		case 33: 
		editText.setText("Repo Men");
		break;
		case 34: 
		editText.setText("Short Circuit");
		break;
		case 35: 
		editText.setText("Sleepers");
		break;
		case 36: 
		editText.setText("Stand By Me");
		break;
		case 37: 
		editText.setText("Ted");
		break;
		case 38: 
		editText.setText("The Island");
		break;
		case 39: 
		editText.setText("The Matrix");
		break;
		case 40: 
		editText.setText("Transformers");
		break;
		case 41: 
		editText.setText("Avatar");
		break;
		case 42: 
		editText.setText("Castaway");
		break;
		case 43: 
		editText.setText("Gladiator");
		break;
		case 44: 
		editText.setText("Groundhog Day");
		break;
		case 45: 
		editText.setText("Kingpin");
		break;
		case 46: 
		editText.setText("Memento");
		break;
		case 47: 
		editText.setText("Misery");
		break;
		case 48: 
		editText.setText("Pirahna 3D");
		break;
		case 49: 
		editText.setText("Rise of The Planet of The Apes");
		break;
		case 50: 
		editText.setText("Saw");
		break;
		case 51: 
		editText.setText("The Beach");
		break;
		case 52: 
		editText.setText("The Butterfly Effect");
		break;
		case 53: 
		editText.setText("The Fly");
		break;
		case 54: 
		editText.setText("The Green Mile");
		break;
		case 55: 
		editText.setText("The Hangover");
		break;
		case 56: 
		editText.setText("The Hole");
		break;
		case 57: 
		editText.setText("The Ring");
		break;
		case 58: 
		editText.setText("The Running Man");
		break;
		case 59: 
		editText.setText("The Shining");
		break;
		case 60: 
		editText.setText("Saving Private Ryan");
		break;
		
					
	}
	}
	
	/**
	 * Reads the scene number from the launching intent and, for 1 to 60, puts that scene's
	 * drawable into the moviescene image and stores its lower-case answer. getExtras returns null
	 * when the intent carries no extras, so the launcher must pass the "s_number" int; if only
	 * that key is missing, getInt gives 0, which matches no case and leaves the image and
	 * movieName untouched.
	 */
	public void showScene() {
		
		Bundle extras = getIntent().getExtras(); 
    	
    	sceneNumber = extras.getInt("s_number");
		
		// Each case looks up the same moviescene view and differs only in drawable and answer;
		// adding a scene means a case here, in fetchAnswer and in getHint, plus the range checks
		// that choose folders and selection screens.
		switch (sceneNumber) {
		
		case 1:
			ImageView scene1 = (ImageView) findViewById(R.id.moviescene);
			scene1.setImageResource(R.drawable.conair);
			movieName = "con air";
			break;
		case 2:
			ImageView scene2 = (ImageView) findViewById(R.id.moviescene);
			scene2.setImageResource(R.drawable.braveheart);
			movieName = "braveheart";
			break;
		case 3:
			ImageView scene3 = (ImageView) findViewById(R.id.moviescene);
			scene3.setImageResource(R.drawable.loveactually);
			movieName = "love actually";
			break;
		case 4:
			ImageView scene4 = (ImageView) findViewById(R.id.moviescene);
			scene4.setImageResource(R.drawable.shanghainoon);
			movieName = "shanghai noon";
			break;
		case 5:
			ImageView scene5 = (ImageView) findViewById(R.id.moviescene);
			scene5.setImageResource(R.drawable.warrior);
			movieName = "warrior";
			break;
		case 6:
			ImageView scene6 = (ImageView) findViewById(R.id.moviescene);
			scene6.setImageResource(R.drawable.beetlejuice);
			movieName = "beetlejuice";
			break;
		case 7:
			ImageView scene7 = (ImageView) findViewById(R.id.moviescene);
			scene7.setImageResource(R.drawable.moonwalker);
			movieName = "moonwalker";
			break;
		case 8:
			ImageView scene8 = (ImageView) findViewById(R.id.moviescene);
			scene8.setImageResource(R.drawable.casinoroyale);
			movieName = "casino royale";
			break;
		case 9:
			ImageView scene9 = (ImageView) findViewById(R.id.moviescene);
			scene9.setImageResource(R.drawable.deepbluesea);
			movieName = "deep blue sea";
			break;
		case 10:
			ImageView scene10 = (ImageView) findViewById(R.id.moviescene);
			scene10.setImageResource(R.drawable.fromdusktilldawn);
			movieName = "from dusk till dawn";
			break;
		case 11:
			ImageView scene11 = (ImageView) findViewById(R.id.moviescene);
			scene11.setImageResource(R.drawable.backtothefuture);
			movieName = "back to the future";
			break;
		case 12:
			ImageView scene12 = (ImageView) findViewById(R.id.moviescene);
			scene12.setImageResource(R.drawable.scream);
			movieName = "scream";
			break;
		case 13:
			ImageView scene13 = (ImageView) findViewById(R.id.moviescene);
			scene13.setImageResource(R.drawable.it);
			movieName = "it";
			break;
		case 14:
			ImageView scene14 = (ImageView) findViewById(R.id.moviescene);
			scene14.setImageResource(R.drawable.timecop);
			movieName = "timecop";
			break;
		case 15:
			ImageView scene15 = (ImageView) findViewById(R.id.moviescene);
			scene15.setImageResource(R.drawable.waroftheworlds);
			movieName = "war of the worlds";
			break;
		case 16:
			ImageView scene16 = (ImageView) findViewById(R.id.moviescene);
			scene16.setImageResource(R.drawable.mrsdoubtfire);
			movieName = "mrs doubtfire";
			break;
		case 17:
			ImageView scene17 = (ImageView) findViewById(R.id.moviescene);
			scene17.setImageResource(R.drawable.madagascar);
			movieName = "madagascar";
			break;
		case 18:
			ImageView scene18 = (ImageView) findViewById(R.id.moviescene);
			scene18.setImageResource(R.drawable.life);
			movieName = "life";
			break;
		case 19:
			ImageView scene19 = (ImageView) findViewById(R.id.moviescene);
			scene19.setImageResource(R.drawable.hollowman);
			movieName = "hollow man";
			break;
		case 20:
			ImageView scene20 = (ImageView) findViewById(R.id.moviescene);
			scene20.setImageResource(R.drawable.interviewwiththevampire);
			movieName = "interview with the vampire";
			break;
		case 21:
			ImageView scene21 = (ImageView) findViewById(R.id.moviescene);
			scene21.setImageResource(R.drawable.exorcist);
			movieName = "the exorcist";
			break;	
		case 22:
			ImageView scene22 = (ImageView) findViewById(R.id.moviescene);
			scene22.setImageResource(R.drawable.farandaway);
			movieName = "far and away";
			break;	
		case 23:
			ImageView scene23 = (ImageView) findViewById(R.id.moviescene);
			scene23.setImageResource(R.drawable.finaldestination);
			movieName = "final destination";
			break;
		case 24:
			ImageView scene24 = (ImageView) findViewById(R.id.moviescene);
			scene24.setImageResource(R.drawable.gangsofnews);
			movieName = "gangs of new york";
			break;
		case 25:
			ImageView scene25 = (ImageView) findViewById(R.id.moviescene);
			scene25.setImageResource(R.drawable.ghostbusters);
			movieName = "ghostbusters";
			break;
		case 26:
			ImageView scene26 = (ImageView) findViewById(R.id.moviescene);
			scene26.setImageResource(R.drawable.goldeneye);
			movieName = "goldeneye";
			break;
		case 27:
			ImageView scene27 = (ImageView) findViewById(R.id.moviescene);
			scene27.setImageResource(R.drawable.happygilmore);
			movieName = "happy gilmore";
			break;	
		case 28:
			ImageView scene28 = (ImageView) findViewById(R.id.moviescene);
			scene28.setImageResource(R.drawable.iamlegend);
			movieName = "i am legend";
			break;
		case 29:
			ImageView scene29 = (ImageView) findViewById(R.id.moviescene);
			scene29.setImageResource(R.drawable.iknowwhatyoudidlastsummer);
			movieName = "i know what you did last summer";
			break;
		case 30:
			ImageView scene30 = (ImageView) findViewById(R.id.moviescene);
			scene30.setImageResource(R.drawable.macandme);
			movieName = "mac and me";
			break;
		case 31:
			ImageView scene31 = (ImageView) findViewById(R.id.moviescene);
			scene31.setImageResource(R.drawable.marsattacks);
			movieName = "mars attacks";
			break;
		case 32:
			ImageView scene32 = (ImageView) findViewById(R.id.moviescene);
			scene32.setImageResource(R.drawable.paranormalactivity);
			movieName = "paranormal activity";
			break;
		case 33:
			ImageView scene33 = (ImageView) findViewById(R.id.moviescene);
			scene33.setImageResource(R.drawable.repomen);
			movieName = "repo men";
			break;
		case 34:
			ImageView scene34 = (ImageView) findViewById(R.id.moviescene);
			scene34.setImageResource(R.drawable.shortciruit);
			movieName = "short circuit";
			break;
		case 35:
			ImageView scene35 = (ImageView) findViewById(R.id.moviescene);
			scene35.setImageResource(R.drawable.sleepers);
			movieName = "sleepers";
			break;
		case 36:
			ImageView scene36 = (ImageView) findViewById(R.id.moviescene);
			scene36.setImageResource(R.drawable.standbyme);
			movieName = "stand by me";
			break;
		case 37:
			ImageView scene37 = (ImageView) findViewById(R.id.moviescene);
			scene37.setImageResource(R.drawable.ted);
			movieName = "ted";
			break;
		case 38:
			ImageView scene38 = (ImageView) findViewById(R.id.moviescene);
			scene38.setImageResource(R.drawable.theisland);
			movieName = "the island";
			break;
		case 39:
			ImageView scene39 = (ImageView) findViewById(R.id.moviescene);
			scene39.setImageResource(R.drawable.thematrix);
			movieName = "the matrix";
			break;
		case 40:
			ImageView scene40 = (ImageView) findViewById(R.id.moviescene);
			scene40.setImageResource(R.drawable.transformers);
			movieName = "transformers";
			break;
		case 41:
			ImageView scene41 = (ImageView) findViewById(R.id.moviescene);
			scene41.setImageResource(R.drawable.avatar);
			movieName = "avatar";
			break;
		case 42:
			ImageView scene42 = (ImageView) findViewById(R.id.moviescene);
			scene42.setImageResource(R.drawable.castaway);
			movieName = "castaway";
			break;
		case 43:
			ImageView scene43 = (ImageView) findViewById(R.id.moviescene);
			scene43.setImageResource(R.drawable.gladiator);
			movieName = "gladiator";
			break;
		case 44:
			ImageView scene44 = (ImageView) findViewById(R.id.moviescene);
			scene44.setImageResource(R.drawable.groundhogday);
			movieName = "groundhog day";
			break;
		case 45:
			ImageView scene45 = (ImageView) findViewById(R.id.moviescene);
			scene45.setImageResource(R.drawable.kingpin);
			movieName = "kingpin";
			break;
		case 46:
			ImageView scene46 = (ImageView) findViewById(R.id.moviescene);
			scene46.setImageResource(R.drawable.memento);
			movieName = "memento";
			break;
		case 47:
			ImageView scene47 = (ImageView) findViewById(R.id.moviescene);
			scene47.setImageResource(R.drawable.misery);
			movieName = "misery";
			break;
		case 48:
			ImageView scene48 = (ImageView) findViewById(R.id.moviescene);
			scene48.setImageResource(R.drawable.piranha3d);
			movieName = "piranha 3d";
			break;
		case 49:
			ImageView scene49 = (ImageView) findViewById(R.id.moviescene);
			scene49.setImageResource(R.drawable.riseoftheplanetoftheapes);
			movieName = "rise of the planet of the apes";
			break;
		case 50:
			ImageView scene50 = (ImageView) findViewById(R.id.moviescene);
			scene50.setImageResource(R.drawable.saw);
			movieName = "saw";
			break;
		case 51:
			ImageView scene51 = (ImageView) findViewById(R.id.moviescene);
			scene51.setImageResource(R.drawable.thebeach);
			movieName = "the beach";
			break;
		case 52:
			ImageView scene52 = (ImageView) findViewById(R.id.moviescene);
			scene52.setImageResource(R.drawable.thebutterflyeffect);
			movieName = "the butterfly effect";
			break;
		case 53:
			ImageView scene53 = (ImageView) findViewById(R.id.moviescene);
			scene53.setImageResource(R.drawable.thefly);
			movieName = "the fly";
			break;
		case 54:
			ImageView scene54 = (ImageView) findViewById(R.id.moviescene);
			scene54.setImageResource(R.drawable.thegreenmile);
			movieName = "the green mile";
			break;
		case 55:
			ImageView scene55 = (ImageView) findViewById(R.id.moviescene);
			scene55.setImageResource(R.drawable.thehangover);
			movieName = "the hangover";
			break;
		case 56:
			ImageView scene56 = (ImageView) findViewById(R.id.moviescene);
			scene56.setImageResource(R.drawable.thehole);
			movieName = "the hole";
			break;
		case 57:
			ImageView scene57 = (ImageView) findViewById(R.id.moviescene);
			scene57.setImageResource(R.drawable.thering);
			movieName = "the ring";
			break;
		case 58:
			ImageView scene58 = (ImageView) findViewById(R.id.moviescene);
			scene58.setImageResource(R.drawable.therunningman);
			movieName = "the running man";
			break;
		case 59:
			ImageView scene59 = (ImageView) findViewById(R.id.moviescene);
			scene59.setImageResource(R.drawable.theshining);
			movieName = "the shining";
			break;
		case 60:
			ImageView scene60 = (ImageView) findViewById(R.id.moviescene);
			scene60.setImageResource(R.drawable.savingprivateryan);
			movieName = "saving private ryan";
			break;
		
		
		
			
		}
		
		
		
	}
	
	
	/**
	 * Compares the typed text with movieName, ignoring letter case but not spaces, so a right
	 * title with a trailing blank fails. On a match it disables the button, shows a centered
	 * toast, updates the score and scene file through correctAnswer, opens the selection screen
	 * for the scene's range and finishes at once; a miss only logs and leaves the score unchanged.
	 */
	public void pressedCheckButton() {
		
		EditText guessField = (EditText) findViewById(R.id.userguess);   
		guess = guessField.getText().toString();
		
		if (guess.equalsIgnoreCase(movieName)) {
			
			Button myButton = (Button) findViewById(R.id.myGuess);
			myButton.setEnabled(false);
			
			Toast toast = Toast.makeText(getApplicationContext(), "Correct!", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			correctAnswer();
			
			// The three ranges don't overlap, so at most one screen starts: scene 20 opens the
			// first, 21 the second, 60 the third. Numbers below 1 fall in the first range; above
			// 60 no screen starts and only finish runs.
			if (sceneNumber <= 20) {
				Intent myIntent = new Intent(getApplicationContext(), SceneSelection1.class);
            	startActivity(myIntent);
			}
			
			if (sceneNumber > 20 && sceneNumber <= 40) {
				Intent myIntent = new Intent(getApplicationContext(), SceneSelection2.class);
            	startActivity(myIntent);
			}
			
			if (sceneNumber > 40 && sceneNumber <= 60) {
				Intent myIntent = new Intent(getApplicationContext(), SceneSelection3.class);
            	startActivity(myIntent);
			}
			
			// finish comes after startActivity, so the selection screen replaces this one and
			// going back from it does not return here.
			finish();
		} 
		else {
			System.out.println("Incorrect");
		}
		
	}
	
	
/**
 * Same check as pressedCheckButton, but it takes a View, the signature Android uses for click
 * handlers, and leaves the screen one second after a right guess; the button is disabled first so
 * it can't be pressed again during that second.
 */
public void checkAnswer(View v) {  
		
	EditText guessField = (EditText) findViewById(R.id.userguess);   
	guess = guessField.getText().toString();
	
	// Unlike pressedCheckButton, the activity stays open after a match until the posted delayClose
	// runs.
	if (guess.equalsIgnoreCase(movieName)) {
		
		Button myButton = (Button) findViewById(R.id.myGuess);
		myButton.setEnabled(false);
		
		Toast toast = Toast.makeText(getApplicationContext(), "Correct!", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		correctAnswer();
		
		//delayBeforeClosing, 1000 = 1 sec
		
		Handler handler = new Handler();
	    // A Handler created on the UI thread posts to that thread's looper, so the Runnable and
	    // delayClose run there after 1000 milliseconds.
	    handler.postDelayed(new Runnable() {
	         public void run() {
	             delayClose();
	         }
	    }, 1000);
		
	}
	else {
	System.out.println("Incorrect");	
	}
	
	}

/**
 * Starts the selection screen for sceneNumber's range (up to 20, 21 to 40, 41 to 60) and then
 * finishes; it is the delayed tail of checkAnswer and starts no screen for numbers above 60.
 */
public void delayClose() {

if (sceneNumber <= 20) {
Intent myIntent = new Intent(getApplicationContext(), SceneSelection1.class);
	        startActivity(myIntent);
}

if (sceneNumber > 20 && sceneNumber <= 40) {
Intent myIntent = new Intent(getApplicationContext(), SceneSelection2.class);
	        startActivity(myIntent);
}

if (sceneNumber > 40 && sceneNumber <= 60) {
Intent myIntent = new Intent(getApplicationContext(), SceneSelection3.class);
	        startActivity(myIntent);
}

finish();

}
	
	/**
	 * Takes 150 points from the stored score, clamps at 0, writes the result back and shows the
	 * file's new contents. Example: a stored 1000 becomes 850, while a stored 100 becomes -50 and
	 * is clamped to 0. parseInt expects the file to hold only an integer.
	 */
	public void incorrectAnswer() {
		
		// As in correctAnswer, an empty or unreadable score file counts as 0.
		String stored = readFromFile();
		int score = stored.equals("") ? 0 : Integer.parseInt(stored);
				
		score -= 150;  
		
		
		// Clamping keeps the stored score at 0 or above, so later reads on this path never see a
		// negative value.
		if (score <= 0) {
			score = 0;
		}
		
		String tempScore = Integer.toString(score);
		writeToFile(tempScore);
		
		TextView scoreText = (TextView) findViewById(R.id.score);
		// The label is refreshed by reading the file again, so it shows what was actually stored;
		// if the write did not succeed it shows the previous contents.
		scoreText.setText(readFromFile());	
			
	}
	
	/**
	 * Adds 1750 points, may show a level toast, writes the solved marker to this scene's file,
	 * then saves the score and refreshes the label from the file. Only the score update goes
	 * through writeToFile; the scene file is written directly here.
	 */
	public void correctAnswer() {
		
		// readFromFile returns an empty string when the score file is missing or unreadable, which
		// counts as 0.
		String stored = readFromFile();
		int score = stored.equals("") ? 0 : Integer.parseInt(stored);
				
		score += 1750;   //+1750
		System.out.println(score);
		
		// The toasts fire only when the new total lands inside these windows. Example: from 7000
		// the total 8750 falls in the first window and shows the level 2 toast; from 15750 the
		// total 17500 hits the lower edge of the second.
		if (score >= 8000 && score <=9000) {
			Toast toast1 = Toast.makeText(getApplicationContext(), "LEVEL 2\nUNLOCKED", Toast.LENGTH_SHORT);
			toast1.setGravity(Gravity.CENTER, 0, 0);
			toast1.show();	
		}
		
		if (score >= 17500 && score <=19000) {
			Toast toast2 = Toast.makeText(getApplicationContext(), "LEVEL 3\nUNLOCKED", Toast.LENGTH_SHORT);
			toast2.setGravity(Gravity.CENTER, 0, 0);
			toast2.show();	
		}
	
       // Scene files are split by range into three folders: up to 20 in xj221, 21 to 40 in xj222,
       // anything else in xj223. Scene 25, for example, writes /androidmvs/xj222/tez25.txt under
       // the external storage root.
       File file;
		
		if (sceneNumber <= 20) {
		file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj221/tez" +sceneNumber+ ".txt");
		}
		
		else
		if (sceneNumber > 20 && sceneNumber <= 40) {
		file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj222/tez" +sceneNumber+ ".txt");
		}
		
		else {
		file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj223/tez" +sceneNumber+ ".txt");
		}
		
		System.out.println("Scene number: " + sceneNumber);
		
		// marks this scene as solved
		byte[] data2 = "000867".getBytes();      
		
		
		// The marker replaces any previous contents. checkForCorrectAnswer compares the whole file
		// text with this same string, so the two must stay identical. A failed write is ignored
		// and the score still rises.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data2);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}  		
		
		// The score is saved after the marker, and the label then reads the file back instead of
		// using the local value.
		String tempScore = Integer.toString(score);
		
		writeToFile(tempScore);
		TextView scoreText = (TextView) findViewById(R.id.score);
		scoreText.setText(readFromFile());
		
	}
	
	
	/**
	 * Starts the CreateFolders task; the string argument reaches doInBackground, which never reads
	 * its parameters.
	 */
	public void checkFolderExists() {
		
		System.out.println("RUNNING FOLDER CREATION SCRIPT");
		new CreateFolders().execute("test");
		
	}
	
	/**
	 * Replaces the whole score file with the given text in the platform default charset, since
	 * this FileOutputStream constructor truncates the file on open. Any failure, such as a missing
	 * folder, is dropped without notice.
	 */
	private void writeToFile(String data) { 
		
		File file = new  File(Environment.getExternalStorageDirectory()+FILE_SCORE);
		
		byte[] data2 = data.getBytes();
		
		try {
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(data2);
		fos.flush();
		fos.close();
		
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}  
		
	}  
	
	/**
	 * Puts the raw score file text into the score label; it shows empty when the file is missing.
	 */
	public void readScore() {
		
		TextView scoreText = (TextView) findViewById(R.id.score);

		scoreText.setText(readFromFile());
		
	}
	
	/**
	 * Returns the score file's lines joined with no separator, so "12" and "34" on two lines read
	 * back as "1234". Any exception, including a missing file, yields an empty string, which the
	 * score methods treat as 0.
	 */
	private String readFromFile() { 
		
		String ret = "";
		try {
			File myFile = new File(Environment.getExternalStorageDirectory()+FILE_SCORE);       
		FileInputStream fIn = new FileInputStream(myFile);
		BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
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
	 * Reads this scene's file from the folder for its range and returns its joined lines, or an
	 * empty string on any failure. When the text equals the solved marker, ignoring case, it calls
	 * fetchAnswer before returning, so the call changes the UI as well as producing a result.
	 */
	private String checkForCorrectAnswer() {
		
		String ret = "";
		try {
			
			// This starting path in xj221 is kept when no branch below matches, which happens for
			// scene 20 because the first test is strictly below 20; it is the same folder
			// correctAnswer uses for that scene.
			File myFile = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj221/tez" +sceneNumber+ ".txt");
			
			if (sceneNumber < 20) {
				myFile = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj221/tez" +sceneNumber+ ".txt");
			}
			
			else
			if (sceneNumber > 20 && sceneNumber <= 40) {
				myFile = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj222/tez" +sceneNumber+ ".txt");
			}
			
			else
			if (sceneNumber > 40) {
				myFile = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj223/tez" +sceneNumber+ ".txt");
			}
		
		// A missing file throws here and is caught below, so a scene with no file returns an empty
		// string and stays unlocked.
		FileInputStream fIn = new FileInputStream(myFile);
		BufferedReader myReader = new BufferedReader(new InputStreamReader(fIn));
		String aDataRow = "";
		String aBuffer = "";
		while ((aDataRow = myReader.readLine()) != null) {
		aBuffer += aDataRow;
		}
		myReader.close();
		ret = aBuffer;
		
		// an already solved scene shows its answer and locks the input
		if (ret.equalsIgnoreCase("000867")) {
			fetchAnswer();
		}
		
		} catch (Exception e) {
		}
		return ret;
		
	}
	
	
	
	/**
	 * Click handler taking a View. finish only marks the activity to close, so the selection
	 * screen start below still runs.
	 */
	public void getBackToScenes(View v) {
		
		finish();
		
		if (sceneNumber <= 20) {
		Intent myIntent = new Intent(getApplicationContext(), SceneSelection1.class);
		        startActivity(myIntent);
		    	}
		
		if (sceneNumber > 20 && sceneNumber <= 40) {
		Intent myIntent = new Intent(getApplicationContext(), SceneSelection2.class);
		        startActivity(myIntent);
		    	}
		
		if (sceneNumber > 40 && sceneNumber <= 60) {
		Intent myIntent = new Intent(getApplicationContext(), SceneSelection3.class);
		        startActivity(myIntent);
		    	}
		
	}
	
	/**
	 * On the back key this finishes and starts the selection screen for the scene's range, then
	 * still passes the event to the default handling; other keys go straight to the default.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

	    //'Back' also returns to the matching scene selection screen
	    if(keyCode==KeyEvent.KEYCODE_BACK)
	    {
	    finish();
		
		if (sceneNumber <= 20) {
		Intent myIntent = new Intent(getApplicationContext(), SceneSelection1.class);
		        startActivity(myIntent);
		    	}
		
		if (sceneNumber > 20 && sceneNumber <= 40) {
		Intent myIntent = new Intent(getApplicationContext(), SceneSelection2.class);
		        startActivity(myIntent);
		    	}
		
		if (sceneNumber > 40 && sceneNumber <= 60) {
		Intent myIntent = new Intent(getApplicationContext(), SceneSelection3.class);
		        startActivity(myIntent);
		    	}
	    }   

	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Each hint first costs 150 points through incorrectAnswer, clamped at 0, even when the score
	 * is already 0. The scene's hint then shows in a long centered toast; for a number outside 1
	 * to 60 the toast text is empty.
	 */
	public void getHint(View v) {
		
		System.out.println("SHOW HINT");
		incorrectAnswer();
		
		String hint = "";
		
		// Hint patterns are fixed per scene; changing an answer in showScene needs a matching
		// change here.
		switch (sceneNumber) {
		case 1:
		hint = "_ O _  A _ _  ";
		break;
		case 2:
		hint = "_ R _ _ E _ E _ _ T  ";
		break;
		case 3:
		hint = "L _ _ _  _ C _ _ _ L L Y  ";
		break;
		case 4:
		hint = "_ H _ N _ H _ _  N _ _ N  ";
		break;
		case 5:
		hint = "_ A _ _ I _ R  ";
		break;
		case 6:
		hint = "_ _ _ _ _ _ _ U _ C _  ";
		break;
		case 7:
		hint = "_ O O _ _ A _ _ _ R  ";
		break;
		case 8:
		hint = "_ A _ _ _ O  _ O _ A _ E  ";
		break;
		case 9:
		hint = "_ _ _ P  _ _ _ _  _ _ A  ";
		break;
		case 10:
		hint = "_ R _ _  _ _ _ K  _ I _ _  _ A _ _  ";
		break;
		case 11:
		hint = "_ A _ K  _ O  _ _ _  _ U _ U _ _  ";
		break;
		case 12:
		hint = "_ R _ _ M  ";
		break;
		case 13:
		hint = "_ T  ";
		break;
		case 14:
		hint = "_ _ M E _ _ P  ";
		break;
		case 15:
		hint = "W _ _  _ F  _ _ E  _ O _ _ _ _  ";
		break;
		case 16:
		hint = "_ R _  _ O _ _ _ F _ _ E  ";
		break;
		case 17:
		hint = "_ A _ A _ A _ _ A _  ";
		break;
		case 18:
		hint = "L _ _ _";
		break;
		case 19:
		hint = "_ O _ _ O _  _ A _  ";
		break;
		case 20:
		hint = "_ _ T _ R V _ _ _  _ I T _  A  _ A _ _ I R _  ";
		break;
		case 21:
		hint = "_ H _  E _ _ _ C _ _ T  ";
		break;
		case 22:
		hint = "_ A _  A _ _  A _ A Y  ";
		break;
		case 23:
		hint = "F _ _ A _  _ E _ T _ N A T _ _ N  ";
		break;
		case 24:
		hint = "G _ _ G _  O _  N _ _  _ O _ _  ";
		break;
		case 25:
		hint = "_ H _ _ T _ U _ T _ _ S  ";
		break;
		case 26:
		hint = "_ O _ D _ N _ Y _  ";
		break;
		case 27:
		hint = "H _ _ _ Y  _ I _ M _ R E  ";
		break;
		case 28:
		hint = "I  _ M  _ E _ E _ D  ";
		break;
		case 29:
		hint = "I  _ N _ _  W _ _ T  Y _ _  _ I _  L _ S _  S _ _ _ _ R  ";
		break;
		case 30:
		hint = "M _ _  A _ D  M _  ";
		break;
		case 31:
		hint = "_ A _ S  A _ _ A _ _ S  ";
		break;
		case 32:
		hint = "P _ R _ N _ R _ _ _  _ C _ _ _ _ _ Y  ";
		break;
		case 33:
		hint = "R _ P _  M _ N  ";
		break;
		case 34:
		hint = "_ H _ _ T  _ _ _ C _ _ T  ";
		break;
		case 35:
		hint = "_ _ E E _ E _ S  ";
		break;
		case 36:
		hint = "_ T _ N _  B _  _ E  ";
		break;
		case 37:
		hint = "_ _ D  ";
		break;
		case 38:
		hint = "_ H _  I _ L _ N D  ";
		break;
		case 39:
		hint = "T _ E  M _ T _ _ X  ";
		break;
		case 40:
		hint = "T _ _ N _ F _ R _ _ _ R S  ";
		break;
		case 41:
		hint = "A _ A _ A R  ";
		break;
		case 42:
		hint = "C _ S _ A _ A Y  ";
		break;
		case 43:
		hint = "_ L _ D _ _ T _ R  ";
		break;
		case 44:
		hint = "_ R _ _ _ D _ _ G  D _ Y  ";
		break;
		case 45:
		hint = "K _ N _ P _ N  ";
		break;
		case 46:
		hint = "M _ M _ N T _  ";
		break;
		case 47:
		hint = "_ I S _ R Y  ";
		break;
		case 48:
		hint = "P _ R _ _ _ _  3D  ";
		break;
		case 49:
		hint = "_ I S _  _ F  T _ _  P L _ N _ _  _ F  T _ _  _ P _ S  ";
		break;
		case 50:
		hint = "_ _ W  ";
		break;
		case 51:
		hint = "_ H _  B _ A C _  ";
		break;
		case 52:
		hint = "_ H _  B _ _ _ _ _ F _ Y  _ F F _ C _  ";
		break;
		case 53:
		hint = "T _ E  _ L _";
		break;
		case 54:
		hint = "_ _ _  G _ _ _ N  _ I L _  ";
		break;
		case 55:
		hint = "_ _ E  _ A _ G _ V _ R  ";
		break;
		case 56:
		hint = "_ H E  H _ _ E  ";
		break;
		case 57:
		hint = "_ _ _  _ I _ G  ";
		break;
		case 58:
		hint = "_ _ E  R _ _ _ I _ G  _ A _  ";
		break;
		case 59:
		hint = "_ H _  S _ I _ I _ _  ";
		break;
		case 60:
		hint = "S _ _ I N _  _ _ I V _ _ _  R _ _ N  ";
		break;
		

		}
		
		
		Toast toast = Toast.makeText(getApplicationContext(), hint, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		
	}
	
	/**
	 * Builds the storage layout on a worker thread: the score folder with a score file holding 0,
	 * and five scene folders each seeded with twenty files. Each step runs only when its target
	 * doesn't exist yet, so later launches keep the stored score and any solved markers.
	 */
	private class CreateFolders extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
		super.onPreExecute();
		
		}
		
		@Override
		protected String doInBackground(String... params) {
		System.out.println("Creating files on different thread....");
		
		// mkdirs also creates /androidmvs, which the single-level mkdir calls below need as the
		// parent of the scene folders; its result is not checked.
		File direct = new File(Environment.getExternalStorageDirectory()+"/androidmvs/schrips"); 
		
		if(!direct.exists()) {
			if(direct.mkdirs()); 
		}
		
		File myFile = new File(Environment.getExternalStorageDirectory()+FILE_SCORE);
		// The score is set to 0 only when the file is absent, so an existing score is never reset
		// here.
		if(!myFile.exists()) {
		
		byte[] data = "0".getBytes();
		
		try {
		FileOutputStream fos = new FileOutputStream(myFile);
		fos.write(data);
		fos.flush();
		fos.close();
		
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}  
		
		System.out.println("Creating Directory");
		
		}
		
		// each level folder is filled with unsolved scene markers
		File level = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj221"); 
		
		// Seeding happens only when the folder is missing, so files later written by correctAnswer
		// are never overwritten.
		if(!level.exists()) {
		    if(level.mkdir()) {} 
		    for (int x = 0; x <= 19; x++) {
		    	// x runs from 0 to 19, so this folder gets tez11 through tez30.
		    	int levelNumber = x + 11;    
		    	String filename = "tez" + levelNumber;
		    	File file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj221/" + filename + ".txt");
		    	// Every seeded file holds this same text, which differs from the solved marker, so
		    	// checkForCorrectAnswer treats a seeded scene as unsolved.
		    	byte[] data2 = "00027".getBytes();   
		    	
		    	try {
		    	FileOutputStream fos = new FileOutputStream(file);
		    	fos.write(data2);
		    	fos.flush();
		    	fos.close();
		    	} catch (FileNotFoundException e) {
		    	} catch (IOException e) {
		    	}   
		    	
		    }  

		}
		
		
		File level2 = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj222"); 
		
		if(!level2.exists()) {
		    if(level2.mkdir()) {}
		    for (int x = 0; x <= 19; x++) {
		    	// Here the names run from tez31 through tez50.
		    	int levelNumber = x + 31;    
		    	String filename = "tez" + levelNumber;
		    	File file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj222/" + filename + ".txt");
		    	byte[] data2 = "00027".getBytes(); 
		    	
		    	try {
		    	FileOutputStream fos = new FileOutputStream(file);
		    	fos.write(data2);
		    	fos.flush();
		    	fos.close();
		    	} catch (FileNotFoundException e) {
		    	} catch (IOException e) {
		    	}  
		    	
		    }  

		}
		
		
		File level3 = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj223"); 
		
		if(!level3.exists()) {
		    if(level3.mkdir()) {} 
		    for (int x = 0; x <= 19; x++) {
		    	// Here the names run from tez51 through tez70.
		    	int levelNumber = x + 51;     
		    	String filename = "tez" + levelNumber;
		    	File file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj223/" + filename + ".txt");
		    	byte[] data2 = "00027".getBytes();             
		    	
		    	try {
		    	FileOutputStream fos = new FileOutputStream(file);
		    	fos.write(data2);
		    	fos.flush();
		    	fos.close();
		    	} catch (FileNotFoundException e) {
		    	} catch (IOException e) {
		    	}     
		    	
		    } 

		}
		
		
		File level4 = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj224"); 
		
		if(!level4.exists()) {
		    if(level4.mkdir()) {} 
		    for (int x = 0; x <= 19; x++) {
		    	// This folder and the next one both get tez1 through tez20.
		    	int levelNumber = x + 1;    
		    	String filename = "tez" + levelNumber;
		    	File file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj224/" + filename + ".txt");
		    	byte[] data2 = "00027".getBytes();  
		    	
		    	try {
		    	FileOutputStream fos = new FileOutputStream(file);
		    	fos.write(data2);
		    	fos.flush();
		    	fos.close();
		    	} catch (FileNotFoundException e) {
		    	} catch (IOException e) {
		    	}      
		    	
		    }  

		}
		
		File level5 = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj225"); 
		
		if(!level5.exists()) {
		    if(level5.mkdir()) {} 
		    for (int x = 0; x <= 19; x++) {
		    	int levelNumber = x + 1;    
		    	String filename = "tez" + levelNumber;
		    	File file = new File(Environment.getExternalStorageDirectory()+"/androidmvs/xj225/" + filename + ".txt");
		    	byte[] data2 = "00027".getBytes();              
		    	
		    	try {
		    	FileOutputStream fos = new FileOutputStream(file);
		    	fos.write(data2);
		    	fos.flush();
		    	fos.close();
		    	} catch (FileNotFoundException e) {
		    	} catch (IOException e) {
		    	}        
		    	
		    }  

		}
		
		// The result only reaches onPostExecute, which logs completion on the UI thread.
		return "All Done";   
		
		}
		
		@Override  
		protected void onPostExecute(String result) {
		super.onPostExecute(result); 
		System.out.println("FINISHED");

		}
	
	}

}
