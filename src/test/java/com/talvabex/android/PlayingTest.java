/*
 * Robolectric tests of the play screens, which keep their state in files on emulated external
 * storage: the score as decimal text in data2.txt, a marker file for each solved scene, and a uid
 * file that decides where the scene screens lead back to. Tests set that state by writing files,
 * then open a screen and check what it shows, what it writes and which screen it starts. No server
 * runs here; as in AccountsTest, AsyncTasks run inline and the title screen opens first. Scenes
 * are numbered 1 to 60 in three blocks of 20, one block per level and scene-selection screen.
 */
package com.talvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The levels screen, scene selection, guessing a film and buying a hint. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

	/**
	 * Every screen here reads and writes this score file; an empty file counts as zero.
	 */
	private static final String SCORE = "androidmvs/schrips/data2.txt";

	@Before
	public void startTheGame() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Play.open(TitleScreenActivity.class);
	}

	private static GuessingScreen scene(int number) {
		// s_number picks the scene: 1 to 20 belong to SceneSelection1, 21 to 40 to SceneSelection2
		// and 41 to 60 to SceneSelection3.
		return Play.open(GuessingScreen.class, new Intent().putExtra("s_number", number));
	}

	private static int imageOf(Activity activity, int id) {
		// The shadow records which drawable resource built the image, so tests compare it with
		// R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void levelsScreenSeedsTheScoreAndUnlocksLevelsByScore() throws Exception {
		TitleScreenActivity title = Play.open(TitleScreenActivity.class);
		title.findViewById(R.id.imageButton21).performClick();
		LevelsScreen levels = Play.follow(title);
		// Each test starts with no score file, so the levels screen writes 0 to it.
		assertEquals("0", Play.read(SCORE));
		assertEquals("Score: 0", Play.text(levels, R.id.textView3));
		assertEquals(View.INVISIBLE, visibility(levels, R.id.imageButton2));
		assertEquals(View.INVISIBLE, visibility(levels, R.id.imageButton3));

		// 8750 shows level 2 but not level 3; reachingALevelsScoreToastsItsUnlock shows that 8750
		// and 17500 are the scores at which levels 2 and 3 unlock.
		Play.writeScore(8750);
		levels = Play.open(LevelsScreen.class);
		assertEquals(View.VISIBLE, visibility(levels, R.id.imageButton2));
		assertEquals(View.INVISIBLE, visibility(levels, R.id.imageButton3));

		Play.writeScore(17500);
		levels = Play.open(LevelsScreen.class);
		assertEquals("Score: 17500", Play.text(levels, R.id.textView3));
		assertEquals(View.VISIBLE, visibility(levels, R.id.imageButton3));
		int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3};
		Class<?>[] screens = {SceneSelection1.class, SceneSelection2.class, SceneSelection3.class};
		for (int i = 0; i < 3; i++) {
			levels.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), Play.nextScreen(levels));
		}
		// The register button has no id, so it is clicked by its text.
		Play.click(levels, "REGISTER");
		assertEquals(RegisterActivity.class.getName(), Play.nextScreen(levels));
	}

	@Test
	public void levelsScreenStartsAtZeroOnAFreshInstallOrAnEmptyScoreFile() throws Exception {
		// With the game folders removed, the levels screen still ends up with a score file holding
		// 0.
		Play.freshInstall();
		LevelsScreen levels = Play.open(LevelsScreen.class);
		assertEquals("0", Play.read(SCORE));
		assertEquals("Score: 0", Play.text(levels, R.id.textView3));

		// An empty score file keeps both higher levels locked, as a score of 0 does.
		Play.write(SCORE, "");
		levels = Play.open(LevelsScreen.class);
		assertEquals(View.INVISIBLE, visibility(levels, R.id.imageButton2));
		assertEquals(View.INVISIBLE, visibility(levels, R.id.imageButton3));
	}

	@Test
	public void sceneScreensOpenTheirScenesAndLeadBackByLoginState() throws Exception {
		Play.writeScore(3500);
		Class<?>[] screens = {SceneSelection1.class, SceneSelection2.class, SceneSelection3.class};
		for (int i = 0; i < 3; i++) {
			Activity selection = Play.open(screens[i].asSubclass(Activity.class));
			assertEquals("Score: 3500", Play.text(selection, R.id.score));
			selection.findViewById(R.id.imageButton1).performClick();
			// On selection screen i, counted from 0, button k starts scene 20 * i + k: the first
			// button on the second screen opens 21, and the last on the third opens 60.
			assertEquals(20 * i + 1, Play.next(selection).getIntExtra("s_number", 0));
			selection.findViewById(R.id.imageButton20).performClick();
			assertEquals(20 * i + 20, Play.next(selection).getIntExtra("s_number", 0));
		}

		// The first pass runs with no uid file and expects the levels screen. The uid file written
		// at the end of that pass makes the second pass expect the dashboard, for both the
		// gotomain button and the back key.
		for (String main : new String[] {LevelsScreen.class.getName(), DashboardActivity.class.getName()}) {
			for (Class<?> screen : screens) {
				Activity selection = Play.open(screen.asSubclass(Activity.class));
				selection.findViewById(R.id.gotomain).performClick();
				assertEquals(main, Play.nextScreen(selection));
				selection = Play.open(screen.asSubclass(Activity.class));
				selection.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				assertEquals(main, Play.nextScreen(selection));
			}
			Play.write("androidmvs/schrips/dat1.txt", "a1b2c3");
		}
	}

	@Test
	public void aRightGuessScoresMarksTheSceneSolvedAndReturnsToItsScenes() throws Exception {
		// Starting from 0, a right guess adds 1750.
		Play.writeScore(0);
		GuessingScreen screen = scene(1);
		assertEquals(R.drawable.conair, imageOf(screen, R.id.moviescene));
		// Case does not matter in the guess: CON AIR solves the scene whose title later shows as
		// Con Air.
		Play.type(screen, R.id.userguess, "CON AIR");
		screen.findViewById(R.id.myGuess).performClick();
		assertEquals("1750", Play.read(SCORE));
		// Solving writes this marker text into a file for the scene, under a folder chosen by its
		// block: xj221 for scene 1.
		assertEquals("000867", Play.read("androidmvs/xj221/tez1.txt"));
		assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		// The return to the scene list is delayed, so nothing has started yet.
		assertNull(shadowOf(screen).getNextStartedActivity());
		// Moving the main looper on by one second lets the delayed start run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		SceneSelection1 selection = Play.follow(screen);
		// Only scene 1's thumbnail changes to its solved image.
		assertEquals(R.drawable.conair_small_correct, imageOf(selection, R.id.imageButton1));
		assertEquals(R.drawable.braveheart_small, imageOf(selection, R.id.imageButton2));

		// A solved scene reopens with its title filled in and the guess button disabled.
		screen = scene(1);
		assertEquals("Con Air", Play.text(screen, R.id.userguess));
		assertFalse(screen.findViewById(R.id.myGuess).isEnabled());
	}

	@Test
	public void enterAndDoneInTheFieldCheckTheGuessInEachBlockOfScenes() throws Exception {
		Play.writeScore(0);
		GuessingScreen screen = scene(27);
		Play.type(screen, R.id.userguess, "Happy Gilmore");
		shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.userguess));
		// Focusing the field, then sending Enter down and up, submits the guess as the guess
		// button does.
		screen.findViewById(R.id.userguess).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		screen.findViewById(R.id.userguess).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("1750", Play.read(SCORE));
		// Scene 27 is in the second block, so its marker goes under xj222.
		assertEquals("000867", Play.read("androidmvs/xj222/tez27.txt"));
		SceneSelection2 second = Play.follow(screen);
		// Scene 27 is the seventh of its block, hence imageButton7.
		assertEquals(R.drawable.happygilmore_small_small, imageOf(second, R.id.imageButton7));

		// Scene 60 is the last of the third block.
		screen = scene(60);
		Play.type(screen, R.id.userguess, "saving private ryan");
		shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.userguess));
		((EditText) screen.findViewById(R.id.userguess)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The Done editor action also submits the guess: 1750 + 1750 = 3500.
		assertEquals("3500", Play.read(SCORE));
		assertEquals("000867", Play.read("androidmvs/xj223/tez60.txt"));
		SceneSelection3 third = Play.follow(screen);
		assertEquals(R.drawable.savingprivateryan_small_correct, imageOf(third, R.id.imageButton20));
	}

	@Test
	public void aSceneSeedsTheScoreOnAFreshInstallAndCountsAnEmptyScoreFileAsZero() throws Exception {
		Play.freshInstall();
		GuessingScreen screen = scene(2);
		// Opening a scene without a score file seeds it with 0.
		assertEquals("0", Play.read(SCORE));

		Play.write(SCORE, "");
		// button3 buys a hint. With the empty file read as 0, the score stays at 0 rather than
		// going negative.
		screen.findViewById(R.id.button3).performClick();
		assertEquals("0", Play.read(SCORE));
		Play.write(SCORE, "");
		Play.type(screen, R.id.userguess, "braveheart");
		screen.findViewById(R.id.myGuess).performClick();
		// The empty file is read as 0, and braveheart adds 1750.
		assertEquals("1750", Play.read(SCORE));
	}

	@Test
	public void aWrongGuessChangesNothing() throws Exception {
		Play.writeScore(5250);
		// A wrong guess leaves the score at 5250, writes no solved marker, keeps the screen open
		// and leaves the button enabled.
		GuessingScreen screen = scene(41);
		Play.type(screen, R.id.userguess, "Avatar 2");
		screen.findViewById(R.id.myGuess).performClick();
		assertEquals("5250", Play.read(SCORE));
		// A marker file may exist, but it must not hold the solved value.
		assertFalse(Play.storage("androidmvs/xj223/tez41.txt").exists()
				&& Play.read("androidmvs/xj223/tez41.txt").equals("000867"));
		assertFalse(screen.isFinishing());
		assertTrue(screen.findViewById(R.id.myGuess).isEnabled());
	}

	@Test
	public void reachingALevelsScoreToastsItsUnlock() throws Exception {
		// 7000 + 1750 reaches 8750 and unlocks level 2; later, 15750 + 1750 reaches 17500 and
		// unlocks level 3.
		Play.writeScore(7000);
		GuessingScreen screen = scene(2);
		Play.type(screen, R.id.userguess, "braveheart");
		screen.findViewById(R.id.myGuess).performClick();
		assertTrue(ShadowToast.showedToast("LEVEL 2\nUNLOCKED"));

		Play.writeScore(15750);
		screen = scene(3);
		Play.type(screen, R.id.userguess, "love actually");
		screen.findViewById(R.id.myGuess).performClick();
		assertTrue(ShadowToast.showedToast("LEVEL 3\nUNLOCKED"));
		// Each of the two right guesses shows Correct! plus an unlock toast, four toasts in all.
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void backAndTheScenesButtonReturnToTheScenesBlock() {
		// Scene 20 is the last of block 1 and scene 21 the first of block 2, so the scenes button
		// and the back key lead to the block of the current scene.
		GuessingScreen screen = scene(20);
		screen.findViewById(R.id.button2).performClick();
		assertEquals(SceneSelection1.class.getName(), Play.nextScreen(screen));
		screen = scene(21);
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SceneSelection2.class.getName(), Play.nextScreen(screen));
		screen = scene(41);
		screen.findViewById(R.id.button2).performClick();
		assertEquals(SceneSelection3.class.getName(), Play.nextScreen(screen));
	}

	@Test
	public void aHintCostsItsPriceButNeverTakesTheScoreBelowZero() throws Exception {
		// A hint costs 150: 1000 becomes 850, both in the file and on screen, and the toast shows
		// the hint for scene 1.
		Play.writeScore(1000);
		GuessingScreen screen = scene(1);
		screen.findViewById(R.id.button3).performClick();
		assertEquals("850", Play.read(SCORE));
		assertEquals("850", Play.text(screen, R.id.score));
		assertEquals("_ O _  A _ _  ", ShadowToast.getTextOfLatestToast());

		// The same screen reads the file again on the next hint: 100 - 150 would be -50, so the
		// score stops at 0.
		Play.writeScore(100);
		screen.findViewById(R.id.button3).performClick();
		assertEquals("0", Play.read(SCORE));
	}
}
