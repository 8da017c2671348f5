package library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The player's account: login, registration and score upload on the game's server, and the
 * login state kept by DatabaseHandler.
 */
public class UserFunctions {

	private JSONParser jsonParser;

	private static String loginURL = "http://www.game-server.example/android_login_api/";
	private static String registerURL = "http://www.game-server.example/android_login_api/";
	private static String scoreURL = "http://www.game-server.example/android_login_api/scoring/update_score.php";

	private static String login_tag = "login";
	private static String register_tag = "register";

	public UserFunctions() {
		jsonParser = new JSONParser();
	}

	/**
	 * Login request
	 */
	public JSONObject loginUser(String email, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", login_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		return jsonParser.makeHttpRequest(loginURL, "POST", params);
	}

	/**
	 * Register request
	 */
	public JSONObject registerUser(String name, String email, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", register_tag));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		return jsonParser.makeHttpRequest(registerURL, "POST", params);
	}

	/**
	 * Uploads the high score of the player with this unique id
	 */
	public JSONObject updateScore(String unique, String score) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("unique_id", unique));
		params.add(new BasicNameValuePair("score", score));
		return jsonParser.makeHttpRequest(scoreURL, "POST", params);
	}

	/**
	 * True when a player is stored in the local database
	 */
	public boolean isUserLoggedIn(Context context) {
		DatabaseHandler db = new DatabaseHandler(context);
		return db.getRowCount() > 0;
	}

	/**
	 * Forgets the stored player
	 */
	public boolean logoutUser(Context context) {
		DatabaseHandler db = new DatabaseHandler(context);
		db.resetTables();
		return true;
	}
}
