/*
 * Shows a login screen that reads an email and password and sends them to a server through
 * UserFunctions on a background thread. On success, the returned user record is written to the
 * local DatabaseHandler after earlier data is cleared, and DashboardActivity opens. Otherwise an
 * error message is shown. Two other buttons go to LevelsScreen or RegisterActivity, and each
 * finishes this activity. The fields email, password, json and userFunction are shared between the
 * activity and the inner Login task.
 */
package com.talvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dffszylvnbjgmwbti.AdController;

import library.DatabaseHandler;
import library.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	Button btnLinkToRegister, btnLogin, btnLater;
	EditText inputEmail;
	EditText inputPassword;
    TextView loginErrorMsg;
    
    
	// JSON Response node names
	private static String KEY_SUCCESS = "success";
	private static String KEY_ERROR = "error";
	private static String KEY_ERROR_MSG = "error_msg";
	private static String KEY_UID = "uid";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_CREATED_AT = "created_at";
	private static String SCORE = "score";
	
	/**
	 * Created in onCreate and released in onDestroy, so onDestroy relies on onCreate having set
	 * it.
	 */
	private AdController myController;
	
	/**
	 * Written by onPreExecute on the UI thread and then read by doInBackground, so they hold the
	 * text present at the moment of the click.
	 */
	String email;
	String password;
	JSONObject json;
	boolean isLogged;
	
	UserFunctions userFunction;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        
        myController = new AdController(this, "YOUR_AD_APP_ID");
		myController.loadAd();
        
        // Importing all assets like buttons, text fields
        inputEmail = (EditText) findViewById(R.id.loginEmail);
        inputPassword = (EditText) findViewById(R.id.loginPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLinkToRegister = (Button) findViewById(R.id.btnLinkToRegisterScreen);
        loginErrorMsg = (TextView) findViewById(R.id.login_error);
          
        
        btnLogin.setOnClickListener(new View.OnClickListener(){
        	
            public void onClick(View v) {
            	// Login never reads the "test" argument. Each click starts a new task, so repeated
            	// clicks can start several logins.
            	new Login().execute("test");
            }
        });
        
        btnLater = (Button) findViewById(R.id.later);
        
        btnLater.setOnClickListener(new View.OnClickListener(){
        	
            public void onClick(View v) {
            	Intent i = new Intent(getApplicationContext(), LevelsScreen.class);
                startActivity(i);
        	    
                // Close Login Screen
                finish();
            }
        });
        
        
        // Link to Register Screen
        btnLinkToRegister.setOnClickListener(new View.OnClickListener() {
        	 
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(),
                        RegisterActivity.class);
                startActivity(i);
                // Close Login Screen
                finish();
            }
        });
    }
	
	@Override
    public void onDestroy() {
		// The ad is released before the superclass teardown runs.
		myController.destroyAd();
		super.onDestroy();
    }
	
	private class Login extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			
			// The views are read here because onPreExecute runs on the UI thread, while
			// doInBackground runs off it and must not touch views.
			email = inputEmail.getText().toString();
			password = inputPassword.getText().toString();
			
			System.out.println("PRE EXECUTE");
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			System.out.println("DURING EXECUTE");
			// Stays empty if parsing fails, and onPostExecute treats that the same as a rejected
			// login.
			String isCompleted = "";
			// For functionality of logging in user
			userFunction = new UserFunctions();	
			// Gets JSON Data
			json = userFunction.loginUser(email, password);
		    
			try {
				// JSONObject.getString throws JSONException when the key is missing, so a response
				// without "success" ends in the catch block with an empty result.
				if (json.getString(KEY_SUCCESS) != null){
					
					// Only a value that parses to 1 counts as success. For example, "0" sets the
					// result to "Nope".
					String res = json.getString(KEY_SUCCESS);
					
					// Checks to see if there were no errors
					if(Integer.parseInt(res) == 1){
						DatabaseHandler db = new DatabaseHandler(getApplicationContext());
						JSONObject json_user = json.getJSONObject("user");
						System.out.println("EQUALS: " + json_user.getString(SCORE));
						// Clear all previous data in database
						userFunction.logoutUser(getApplicationContext());
						// uid is read from the top level of the response, while name, email and
						// created_at come from the nested "user" object. logoutUser runs first, so
						// the cleared store receives only this record afterwards.
						db.addUser(json_user.getString(KEY_NAME), json_user.getString(KEY_EMAIL), json.getString(KEY_UID), json_user.getString(KEY_CREATED_AT));

						isCompleted = "All Done";
						System.out.println("isCompleted: " + isCompleted);
					} else {
						isCompleted = "Nope";
						System.out.println("isCompleted: " + isCompleted);
					}
				}
			} catch (JSONException e) {
					e.printStackTrace();
			}
			return isCompleted;
		}
		@Override
		protected void onPostExecute(String result){
			System.out.println("AFTER EXECUTE");
			System.out.println(result);
			// Checked against the literal that doInBackground returns. Any other result, including
			// "" and "Nope", shows the error text.
			if(result == "All Done"){
				System.out.println("DURING TRUE EXECUTE");
				// Set up Dashboard View
				Intent dashboard = new Intent(getApplicationContext(), DashboardActivity.class);
				// Close all views before launching Dashboard
				dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(dashboard);
				
				// Close Login Screen
				finish();
			} else {
				// The same message covers both a rejected login and a response that could not be
				// parsed.
				loginErrorMsg.setText("Incorrect Username/Password");
			}
		}
		
	}
}
