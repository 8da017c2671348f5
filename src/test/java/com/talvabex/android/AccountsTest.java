/*
 * Robolectric tests that drive the account screens as a player would: they type into fields, click
 * buttons and check which screen each one starts. Each test runs against a fresh GameServerStub,
 * whose in-memory players and scores the assertions read back. Login state is checked through
 * UserFunctions, which counts rows in the local login table. The register and login helpers idle
 * the main looper after clicking, so the server answer and the resulting screen start are in place
 * when they return; Play.nextScreen, follow or getNextStartedActivity then take queued starts off
 * one at a time.
 */
package com.talvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import gameserver.GameServerStub;

import java.util.Map;

import library.UserFunctions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Register, log in, dashboard, post the score, online leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * The app writes the registered player's unique id to this file on emulated external storage;
	 * tests compare it with the ids the server holds.
	 */
	private static final String UID_FILE = "androidmvs/schrips/dat1.txt";
	private GameServerStub server;

	@Before
	public void startServer() throws Exception {
		// AsyncTask background work runs at once on the calling thread, so each HTTP request
		// finishes inside the click or idle that started it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// A new server per test starts with no players, and start points the JVM's HTTP proxy at
		// it so the app's fixed URLs reach it.
		server = GameServerStub.start();
		// Opening the title screen first creates the game folders on external storage, as
		// TitleScreenTest checks, before any test writes files there.
		Play.open(TitleScreenActivity.class);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static boolean loggedIn() {
		// The application context gives the same database the screens use, so this sees what
		// registering or logging in stored.
		return new UserFunctions().isUserLoggedIn(RuntimeEnvironment.getApplication());
	}

	/**
	 * The second argument goes into the registerEmail field, which the screen compares with the
	 * name. Differing values give USERNAMES ARE DIFFERENT; equal values register the account with
	 * that text as its email.
	 */
	private static RegisterActivity register(String name, String confirm, String password) {
		RegisterActivity r = Play.open(RegisterActivity.class);
		Play.type(r, R.id.registerName, name);
		Play.type(r, R.id.registerEmail, confirm);
		Play.type(r, R.id.registerPassword, password);
		r.findViewById(R.id.btnRegister).performClick();
		// Idling lets the posted server answer reach the screen before the caller asserts on it.
		Play.idle();
		return r;
	}

	private static LoginActivity login(String name, String password) {
		LoginActivity l = Play.open(LoginActivity.class);
		// The name goes into the email field because register sends that same text as the
		// account's email.
		Play.type(l, R.id.loginEmail, name);
		Play.type(l, R.id.loginPassword, password);
		l.findViewById(R.id.btnLogin).performClick();
		Play.idle();
		return l;
	}

	/** Registers through the screen, takes its dashboard start off the queue, and logs out. */
	private static void loggedOutPlayer(String name) {
		// Later checks on other screens then see only their own starts.
		assertEquals(DashboardActivity.class.getName(), Play.nextScreen(register(name, name, "pw")));
		// The account stays on the server; only the local login row goes.
		new UserFunctions().logoutUser(RuntimeEnvironment.getApplication());
		assertFalse(loggedIn());
	}

	/** Registers through the screen and posts the score through Leaderboard; returns the uid. */
	private static String player(String name, int score) throws Exception {
		// Opening Leaderboard posts the score file's value to the server. UID_FILE then holds this
		// player's uid because each successful registration writes it.
		register(name, name, "pw");
		Play.writeScore(score);
		Play.open(Leaderboard.class);
		return Play.read(UID_FILE);
	}

	@Test
	public void registerRefusesAnEmptyFieldAndDifferingUsernames() {
		// Each form leaves one of the three fields empty.
		String[][] forms = { { "", "ana", "pw" }, { "ana", "", "pw" }, { "ana", "ana", "" } };
		for (String[] f : forms) {
			RegisterActivity r = register(f[0], f[1], f[2]);
			assertEquals("PLEASE FILL IN ALL FIELDS", Play.text(r, R.id.register_error));
			assertNull(shadowOf(r).getNextStartedActivity());
		}
		RegisterActivity r = register("ana", "bob", "pw");
		assertEquals("USERNAMES ARE DIFFERENT", Play.text(r, R.id.register_error));
		assertNull(shadowOf(r).getNextStartedActivity());
		assertFalse(loggedIn());
		// A refused form stores nothing locally and writes no uid file.
		assertFalse(Play.storage(UID_FILE).exists());
	}

	@Test
	public void registerStoresThePlayerAndOpensTheDashboardButRefusesATakenName() throws Exception {
		RegisterActivity r = register("ana", "ana", "pw");
		assertEquals(DashboardActivity.class.getName(), Play.nextScreen(r));
		assertTrue(r.isFinishing());
		assertTrue(loggedIn());
		String uid = Play.read(UID_FILE);
		// A new player starts with score 0 on the server.
		assertEquals(Long.valueOf(0), server.scoreOf(uid));

		// The same name is sent as the same email, which the server already holds, so registration
		// fails and the stored uid is not overwritten.
		RegisterActivity again = register("ana", "ana", "other");
		assertEquals("Error occured in registration", Play.text(again, R.id.register_error));
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(uid, Play.read(UID_FILE));
	}

	@Test
	public void registerOnAFreshInstallWritesTheUid() throws Exception {
		// With the game folders removed, registering must create the path before it can write the
		// uid file.
		Play.freshInstall();
		register("ana", "ana", "pw");
		assertTrue(Play.storage(UID_FILE).exists());
	}

	@Test
	public void registerLaterOpensLevelsAndLinkOpensLogin() {
		RegisterActivity r = Play.open(RegisterActivity.class);
		r.findViewById(R.id.later).performClick();
		assertEquals(LevelsScreen.class.getName(), Play.nextScreen(r));
		r.findViewById(R.id.btnLinkToLoginScreen).performClick();
		assertEquals(LoginActivity.class.getName(), Play.nextScreen(r));
	}

	@Test
	public void loginWithTheRightPasswordStoresThePlayerAndOpensTheDashboard() {
		loggedOutPlayer("ana");

		LoginActivity l = login("ana", "pw");
		assertTrue(loggedIn());
		assertEquals(DashboardActivity.class.getName(), Play.nextScreen(l));
		assertTrue(l.isFinishing());
	}

	@Test
	public void loginFailsWithAWrongPasswordAndWithoutTheServer() {
		loggedOutPlayer("ana");

		LoginActivity l = login("ana", "wrong");
		assertEquals("Incorrect Username/Password", Play.text(l, R.id.login_error));
		assertNull(shadowOf(l).getNextStartedActivity());
		assertFalse(loggedIn());

		// With the server gone the request fails, JSONParser returns an empty object, and the
		// screen shows the same message as for a wrong password.
		server.stop();
		l = login("ana", "pw");
		assertEquals("Incorrect Username/Password", Play.text(l, R.id.login_error));
		assertNull(shadowOf(l).getNextStartedActivity());
		assertFalse(loggedIn());
	}

	@Test
	public void loginLoadsAndDestroysTheAdAndItsButtonsOpenTheirScreens() {
		// The controller is kept so the activity can be destroyed later in the test.
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity l = c.get();
		l.findViewById(R.id.later).performClick();
		assertEquals(LevelsScreen.class.getName(), Play.nextScreen(l));
		l.findViewById(R.id.btnLinkToRegisterScreen).performClick();
		assertEquals(RegisterActivity.class.getName(), Play.nextScreen(l));

		// The test expects exactly one AdController log at this point, so the title screen opened
		// before the test logs none; destroying the login screen adds the second entry.
		assertEquals(1, ShadowLog.getLogsForTag("AdController").size());
		assertTrue(ShadowLog.getLogsForTag("AdController").get(0).msg.startsWith("loadAd"));
		c.destroy();
		assertEquals(2, ShadowLog.getLogsForTag("AdController").size());
		assertTrue(ShadowLog.getLogsForTag("AdController").get(1).msg.startsWith("destroyAd"));
	}

	@Test
	public void dashboardShowsScoreAndUnlockedLevelsWhenLoggedIn() throws Exception {
		RegisterActivity r = register("ana", "ana", "pw");
		// The score is written after registering but before the dashboard opens. 8750 shows level
		// 2, while level 3 stays hidden until 17500.
		Play.writeScore(8750);
		DashboardActivity d = Play.follow(r);
		assertEquals("SCORE: 8750", Play.text(d, R.id.textView3));
		assertEquals(View.VISIBLE, d.findViewById(R.id.imageButton2).getVisibility());
		assertEquals(View.INVISIBLE, d.findViewById(R.id.imageButton3).getVisibility());

		// An empty score file counts as zero, which hides level 2 again.
		Play.write("androidmvs/schrips/data2.txt", "");
		d = Play.open(DashboardActivity.class);
		assertEquals(View.INVISIBLE, d.findViewById(R.id.imageButton2).getVisibility());
	}

	@Test
	public void dashboardOpensRegisterWhenLoggedOut() {
		// With no local login row, the dashboard starts registration and finishes itself.
		DashboardActivity d = Play.open(DashboardActivity.class);
		assertEquals(RegisterActivity.class.getName(), Play.nextScreen(d));
		assertTrue(d.isFinishing());
	}

	@Test
	public void leaderboardPostsTheScoreToTheServer() throws Exception {
		String uid = player("ana", 5250);
		assertEquals(Long.valueOf(5250), server.scoreOf(uid));
	}

	@Test
	public void allProductsPostsTheScoreAndListsPlayersHighestFirstWithMyPosition() throws Exception {
		player("ana", 3500);
		player("bob", 12250);
		// cid registers last, so UID_FILE holds cid's uid when AllProductsActivity opens.
		register("cid", "cid", "pw");
		String cid = Play.read(UID_FILE);
		Play.writeScore(7000); // posted by AllProductsActivity itself, not by Leaderboard

		AllProductsActivity all = Play.open(AllProductsActivity.class);
		assertEquals(Long.valueOf(7000), server.scoreOf(cid));
		ListAdapter rows = all.getListAdapter();
		// Rows come highest score first, each name is prefixed with its rank, and the score sits
		// under the key pid as text.
		String[][] expected = { { "1) bob", "12250" }, { "2) cid", "7000" }, { "3) ana", "3500" } };
		assertEquals(expected.length, rows.getCount());
		for (int i = 0; i < expected.length; i++) {
			Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
			assertEquals(expected[i][0], row.get("name"));
			assertEquals(expected[i][1], row.get("pid"));
		}
		View first = rows.getView(0, null, all.getListView());
		assertEquals("1) bob", ((TextView) first.findViewById(R.id.name)).getText().toString());
		assertEquals("12250", ((TextView) first.findViewById(R.id.pid)).getText().toString());
		// cid's 7000 is second of the three scores, which gives 2nd.
		assertEquals("YOU ARE CURRENTLY IN 2nd POSITION", Play.text(all, R.id.position));
	}
}
