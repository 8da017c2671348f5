package com.talvabex.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gameserver.GameServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as a player does: the game's server stand-in, then the launcher screen,
 * TitleScreenActivity, under Robolectric; prints what the screen shows.
 * Run with: mvn -q test -Dtest=StartGame (surefire's default patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameServerStub server = GameServerStub.start();
		try {
			TitleScreenActivity title = Robolectric.buildActivity(TitleScreenActivity.class).setup().get();
			System.out.println("Screen: " + title.getTitle() + " (" + title.getLocalClassName() + ")");
			print(title.getWindow().getDecorView().findViewById(android.R.id.content), "");
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof ImageView && view.getContentDescription() != null) {
			line += " [" + view.getContentDescription() + "]";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
