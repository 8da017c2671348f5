package com.talvabex.android;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.JSONParser;
import library.UserFunctions;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaderboard Activity
 * Loads Leaderboard scores from Online Server
 *
 */
public class AllProductsActivity extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();

	private String unique;
	private String username;
	private int position;

	// Read Unique ID File
	private static final String UNIQUE_ID = "/androidmvs/schrips/dat1.txt";
	private String myscore;
	private static final String MY_SCORE = "/androidmvs/schrips/data2.txt";

	ArrayList<HashMap<String, String>> productsList;

	// url to get all products list
	private static String url_all_products = "http://www.game-server.example/android_login_api/scoring/get_all_products.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	private static final String TAG_UNIQUE = "unique_id";

	// products JSONArray
	JSONArray products = null;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.all_products);

		// Hashmap for ListView
		productsList = new ArrayList<HashMap<String, String>>();

		// Read unique ID from local file
		unique = readFromFile();

		// Read high score from local file
		myscore = readScoreFromFile();

		System.out.println("UNIQUE: " + unique);
		System.out.println("SCORE: " + myscore);

		// Update online high score
		new updateScoreOnline().execute("test");

		// Loading products in Background Thread
		new LoadAllProducts().execute();

		// Get listview
		getListView();
	}

	private class updateScoreOnline extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			System.out.println("RUNNING FROM DIFFERENT THREAD");
			UserFunctions userFunction = new UserFunctions();
			JSONObject json = userFunction.updateScore(unique, myscore);
			System.out.println("UPLOADING SCORE...");

			try {
				if (json.getString(TAG_SUCCESS) != null) {
					String res = json.getString(TAG_SUCCESS);
					if (Integer.parseInt(res) == 1) {
						System.out.println("INSIDE UPDATE");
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
			System.out.println("FINISHED UPLOADING SCORE");
		}

	}

	/**
	 * Read High Score from local file
	 */
	private String readScoreFromFile() {
		String ret = "";
		try {
			File myFile = new File(Environment.getExternalStorageDirectory()
					+ MY_SCORE);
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
	 * Read unique ID from local file
	 */
	private String readFromFile() {
		String ret = "";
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
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AllProductsActivity.this);
			pDialog.setMessage("Loading Leaderboard...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
					params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// products found
					// Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through All Products
					for (int i = 0; i < products.length(); i++) {
						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						String id = c.getString(TAG_PID);
						String name = c.getString(TAG_NAME);
						String my_unique = c.getString(TAG_UNIQUE);

						name = i + 1 + ") " + name;

						// Check what position the user is
						if (my_unique.equalsIgnoreCase(unique)) {
							position = i + 1;
							username = c.getString(TAG_NAME);
						}

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_NAME, name);
						map.put(TAG_PID, id);

						// adding HashList to ArrayList
						productsList.add(map);
					}
				} else {
					// no products found
					System.out.println("NO ITEMS");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();

			String newPosition = Integer.toString(position);
			// 11, 12 and 13 (also 111 etc.) take "th"
			int lastTwo = position % 100;
			if (lastTwo >= 11 && lastTwo <= 13) {
				newPosition = "th";
			} else if (newPosition.substring(newPosition.length() - 1).equalsIgnoreCase("1")) {
				newPosition = "st";
			} else if (newPosition.substring(newPosition.length() - 1).equalsIgnoreCase("2")) {
				newPosition = "nd";
			} else if (newPosition.substring(newPosition.length() - 1).equalsIgnoreCase("3")) {
				newPosition = "rd";
			} else {
				newPosition = "th";
			}

			TextView positionText = (TextView) findViewById(R.id.position);
			positionText.setText("YOU ARE CURRENTLY IN " + position + newPosition
					+ " POSITION");

			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(
							AllProductsActivity.this, productsList,
							R.layout.list_item, new String[] { TAG_NAME,
									TAG_PID }, new int[] { R.id.name, R.id.pid });
					// updating listview
					setListAdapter(adapter);
				}
			});
		}

	}
}
