/*
 * Title screen that makes sure the app's two nested folders exist on external storage, then lets
 * the user open the levels, dashboard or leaderboard screens.
 */
package com.talvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;

import java.io.File;

import library.UserFunctions;

public class TitleScreenActivity extends Activity {
	UserFunctions userFunctions;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_screen);
		
		File direct = new File(Environment.getExternalStorageDirectory() + "/androidmvs");
		if (!direct.exists()) {
		    if(direct.mkdir()) {
		        //directory is created;
		    }
		}
		
		// This must run after the block above, because mkdir creates only the last folder in the
		// path and fails if androidmvs is missing.
		File linker = new File(Environment.getExternalStorageDirectory() + "/androidmvs/schrips");
		if (!linker.exists()) {
		    if(linker.mkdir()) {
		        //directory is created;
		    }
		}
		
		
		checkLoggedIn();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.title_screen, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
    
	/**
	 * The View parameter fits a click handler signature; the view itself is not read.
	 */
	public void goToLevels(View v) {
		Intent intent = new Intent(getApplicationContext(),
                LevelsScreen.class);
		startActivity(intent);
		
    }
	
	/**
	 * Despite its name, this opens DashboardActivity.
	 */
	public void goToLogin(View v) {
		Intent intent = new Intent(getApplicationContext(),
				DashboardActivity.class);
		startActivity(intent);
		
    }
	public void goToLeaderboard(View v) {
		Intent intent = new Intent(getApplicationContext(),
				Leaderboard.class);
		startActivity(intent);
		
    }
	
	
	
	public void checkLoggedIn() {
	}
	
	

}
