package com.talvabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.robolectric.Robolectric;

/** Test helpers: files on the emulated external storage, and moving from screen to screen. */
final class Play {

	private Play() {
	}

	static File storage(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(storage(path).toPath()), StandardCharsets.UTF_8);
	}

	static void write(String path, String text) throws Exception {
		File file = storage(path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Removes the empty folders the title screen made, as on a first launch that starts elsewhere. */
	static void freshInstall() {
		storage("androidmvs/schrips").delete();
		storage("androidmvs").delete();
	}

	static void writeScore(int score) throws Exception {
		write("androidmvs/schrips/data2.txt", Integer.toString(score));
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
		idle();
		return activity;
	}

	/** The screen the activity started last; fails when it started none. */
	static Intent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getLocalClassName() + " started no screen");
		}
		return intent;
	}

	static String nextScreen(Activity from) {
		return next(from).getComponent().getClassName();
	}

	/** Opens the screen the activity started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		Intent intent = next(from);
		return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Clicks the view that shows this text, for buttons that have no id. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		if (found.isEmpty()) {
			throw new AssertionError("no view shows " + text);
		}
		found.get(0).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
