/*
 * Collects a name, email and password, checks the fields, then runs registration off the UI thread
 * through the inner Register task. onPreExecute copies the field text into activity fields,
 * doInBackground sends them through UserFunctions.registerUser and, on a success flag of 1, stores
 * the returned user with DatabaseHandler and keeps the returned uid. onPostExecute writes that uid
 * to dat1.txt on external storage and opens DashboardActivity. SceneSelection1 sends its back
 * navigation to DashboardActivity when that file exists. The other two buttons leave for
 * LevelsScreen or LoginActivity and close this screen.
 */
package com.talvabex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import library.DatabaseHandler;
import library.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

	Button btnRegister;
	Button btnLinkToLogin;
	Button btnLater;
	EditText inputFullName;
	EditText inputEmail;
	EditText inputPassword;
	TextView registerErrorMsg;
	/**
	 * name, email and password are set on the UI thread in onPreExecute and read by
	 * doInBackground, and uniqueid is set in doInBackground and read by onPostExecute, so these
	 * fields carry data between the task's phases.
	 */
	String name;
	String email;
	String password;
	String uniqueid;
	JSONObject json;

	// JSON Response node names
	private static String KEY_SUCCESS = "success";
	private static String KEY_ERROR = "error";
	private static String KEY_ERROR_MSG = "error_msg";
	private static String KEY_UID = "uid";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_CREATED_AT = "created_at";

	/**
	 * Replaced with a new UserFunctions on every background run.
	 */
	UserFunctions userFunction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		// Importing all assets like buttons, text fields
		inputFullName = (EditText) findViewById(R.id.registerName);
		inputEmail = (EditText) findViewById(R.id.registerEmail);
		inputPassword = (EditText) findViewById(R.id.registerPassword);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnLinkToLogin = (Button) findViewById(R.id.btnLinkToLoginScreen);
		registerErrorMsg = (TextView) findViewById(R.id.register_error);

		// setting actions
		// Register button click event
		btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Some error checks

				if (inputFullName.getText().toString().equalsIgnoreCase("")) {
					registerErrorMsg.setText("PLEASE FILL IN ALL FIELDS");
				} else if (inputEmail.getText().toString()
						.equalsIgnoreCase("")) {
					registerErrorMsg.setText("PLEASE FILL IN ALL FIELDS");
				} else if (inputPassword.getText().toString()
						.equalsIgnoreCase("")) {
					registerErrorMsg.setText("PLEASE FILL IN ALL FIELDS");
				} else if(!inputFullName.getText().toString().equalsIgnoreCase(inputEmail.getText().toString()))
				{
					registerErrorMsg.setText("USERNAMES ARE DIFFERENT");
				}
				else {
					// The "test" argument arrives in doInBackground's params but is not read
					// there.
					new Register().execute("test");
				}
			}
		});

		btnLater = (Button) findViewById(R.id.later);
		
		// Actions
		btnLater.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v){
				Intent i = new Intent(getApplicationContext(),LevelsScreen.class);
				startActivity(i);
				finish();
			}
		});
		
		// Link to Login Screen
		btnLinkToLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(i);
				// Close Registration View
				finish();
			}
		});
	}

	private class Register extends AsyncTask<String, Void, String> {

		@Override
		// preparing stuff before executing
		protected void onPreExecute() {
			System.out.println("Pre Execute");
			
			// Views are read here because onPreExecute runs on the UI thread, while doInBackground
			// must not touch them.
			name = inputFullName.getText().toString();
			email = inputEmail.getText().toString();
			password = inputPassword.getText().toString();

			System.out.println(name);
			System.out.println(email);

			super.onPreExecute();
			System.out.println("POST PreExecute");

		}

		@Override
		protected String doInBackground(String... params) {

			System.out.println("Start background thread");
			String isCompleted = "";
			userFunction = new UserFunctions();
			//START JSON OBJECT TO REGISTER USER
			json = userFunction.registerUser(name, email, password);

			// check for registration response
			try {
				// getString throws JSONException when "success" is absent, which skips to the
				// catch and leaves isCompleted as "".
				if (json.getString(KEY_SUCCESS) != null) {
					String res = json.getString(KEY_SUCCESS);
					// Only a value parsing to exactly 1 counts as success; "0" takes the else
					// branch and yields "Nope".
					if (Integer.parseInt(res) == 1) {
						// USER WAS REGISTERED
						DatabaseHandler db = new DatabaseHandler(
								getApplicationContext());
						JSONObject json_user = json.getJSONObject("user");

						userFunction.logoutUser(getApplicationContext());
						// The uid comes from the top-level response, while name, email and
						// created_at come from the nested "user" object.
						db.addUser(json_user.getString(KEY_NAME),
								json_user.getString(KEY_EMAIL),
								json.getString(KEY_UID),
								json_user.getString(KEY_CREATED_AT));
						
						uniqueid = json.getString(KEY_UID);
						System.out.println(uniqueid);
						isCompleted = "All Done";
								
						System.out.println("isCompleted: " + isCompleted);
								
					}

					else
					{
						// REGISTRATION WAS NOT COMPLETED, ERROR OCCURED
						isCompleted = "Nope";
								
						System.out.println("isCompleted: " + isCompleted);
					}

				}

			} catch (JSONException e) {

				e.printStackTrace();

			}

			// Returns "All Done" on success, "Nope" when the flag is not 1, or "" when the JSON
			// could not be read.
			return isCompleted;

		}

		@Override
		protected void onPostExecute(String result) {

			System.out.println("POST EXECUTE");
			System.out.println(result);
			// Any result other than the success string falls to the else branch and shows the
			// error message.
			if(result == "All Done"){
			
			File direct = new File(Environment.getExternalStorageDirectory()
					+ "/androidmvs/schrips");

			// A failed mkdirs is ignored; the write below then throws, the exception is swallowed
			// and navigation still proceeds.
			if (!direct.exists()) {
				if (direct.mkdirs()) {
					// directory is created;
				}

			}
			// FileOutputStream opens without append, so each successful registration replaces the
			// stored uid.
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/androidmvs/schrips/dat1.txt");
			
			byte[] data = uniqueid.getBytes();
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
				fos.write(data);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			
				// Launch Dashboard Screen
				Intent dashboard = new Intent(getApplicationContext(),
						DashboardActivity.class);
				// CLEAR_TOP removes activities above an existing DashboardActivity in the back
				// stack.
				dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(dashboard);
				// Close Registration Screen
				finish();
				System.out.println("AFTER EXECUTE");
			} else {
				// Error in registration
				registerErrorMsg.setText("Error occured in registration");
			}

		}
	}
}
