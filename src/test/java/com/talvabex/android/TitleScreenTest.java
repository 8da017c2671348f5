/*
 * One Robolectric test of the title screen: opening it creates the androidmvs/schrips folder, its
 * three buttons start the levels, leaderboard and dashboard screens, and its options menu holds
 * menu_settings.
 */
package com.talvabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

	@Test
	public void startCreatesTheGameFolderAndItsButtonsOpenTheirScreens() {
		TitleScreenActivity title = Play.open(TitleScreenActivity.class);
		assertTrue(Play.storage("androidmvs/schrips").isDirectory());

		title.findViewById(R.id.imageButton21).performClick();
		assertEquals(LevelsScreen.class.getName(), Play.nextScreen(title));
		title.findViewById(R.id.button1).performClick();
		assertEquals(Leaderboard.class.getName(), Play.nextScreen(title));
		((ViewGroup) title.findViewById(R.id.button1).getParent()).getChildAt(2).performClick();
		// The dashboard start comes from the third child of button1's parent, which the test
		// reaches by position.
		assertEquals(DashboardActivity.class.getName(), Play.nextScreen(title));

		// The PopupMenu only supplies an empty Menu to pass to onCreateOptionsMenu.
		Menu menu = new PopupMenu(title, title.findViewById(R.id.button1)).getMenu();
		assertTrue(title.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_settings));
	}
}
