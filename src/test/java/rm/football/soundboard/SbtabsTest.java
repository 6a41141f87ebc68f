/*
 * Launches the app through Host before each test and drives the tab host as a user would. It
 * checks the four tab labels and pages, that taps play one clip at a time, that leaving a tab or
 * pausing the app stops playback, and that the options menu opens About. Playback is read from the
 * player in the private field m_player of the activity behind a grid.
 */
package rm.football.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.ShadowTabActivity.class, Host.ShadowTabHost.class, Host.ShadowTabSpec.class,
		Host.ShadowLocalActivityManager.class})
public class SbtabsTest
{
	private ActivityController<Sbtabs> m_app;
	private TabHost m_tabs;

	@Before
	public void launch()
	{
		m_app = Host.launch();
		m_tabs = m_app.get().getTabHost();
	}

	private static ShadowMediaPlayer player(GridView grid)
	{
		// The grid's context is the activity that owns it. The field is read anew on each call
		// because a tap puts a new player there.
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(grid.getContext(), "m_player"));
	}

	@Test
	public void launchShowsFourTabsEachWithItsPageOfClips()
	{
		int[] sizes = {7, 7, 7, 8};
		TabWidget widget = m_tabs.getTabWidget();
		assertEquals(4, widget.getTabCount());
		for (int i = 0; i < 4; i++)
		{
			TextView label = (TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals("Page " + (i + 1), label.getText().toString());
			assertEquals(R.drawable.tab_indicator,
					shadowOf(widget.getChildTabViewAt(i).getBackground()).getCreatedFromResId());

			List<String> titles = Host.titles(Host.openTab(m_tabs, i));
			List<String> expected = new ArrayList<String>();
			// Titles are compared with Soundboard's own list for that index, so order and count
			// must both match; sizes pins the count as well.
			for (Clip clip : new Soundboard(i).getClips())
				expected.add(clip.getTitle());
			assertEquals(sizes[i], titles.size());
			assertEquals(expected, titles);
		}
	}

	@Test
	public void tapPlaysItsClipAndStopsTheOneBefore()
	{
		GridView grid = Host.openTab(m_tabs, 1);
		grid.getChildAt(0).performClick();
		ShadowMediaPlayer first = player(grid);
		assertEquals(R.raw.soundh, first.getSourceResId());
		assertEquals(State.STARTED, first.getState());

		// The second tap must release the first player, leaving it in END, and start a new one.
		grid.getChildAt(3).performClick();
		ShadowMediaPlayer second = player(grid);
		assertNotSame(first, second);
		assertEquals(State.END, first.getState());
		assertEquals(R.raw.soundk, second.getSourceResId());
		assertEquals(State.STARTED, second.getState());
	}

	@Test
	public void leavingTheTabOrTheAppStopsTheClip()
	{
		GridView page1 = Host.openTab(m_tabs, 0);
		page1.getChildAt(2).performClick();
		// Opening another tab pauses page 1's activity, which stops its player without releasing
		// it.
		GridView page3 = Host.openTab(m_tabs, 2);
		ShadowMediaPlayer stopped = player(page1);
		assertEquals(State.STOPPED, stopped.getState());

		page3.getChildAt(0).performClick();
		assertEquals(State.STARTED, player(page3).getState());
		m_app.pause();
		assertEquals(State.STOPPED, player(page3).getState());

		m_app.resume();
		// Tab 0's activity is reused, so this tap replaces the stopped player and releases it into
		// END.
		Host.openTab(m_tabs, 0).getChildAt(1).performClick();
		assertEquals(State.END, stopped.getState());
	}

	@Test
	public void optionsMenuOpensAbout()
	{
		// A RoboMenu receives what onCreateOptionsMenu adds; exactly one item, About, is expected.
		Menu menu = new RoboMenu(m_app.get());
		m_app.get().onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
		assertTrue(m_app.get().onOptionsItemSelected(menu.findItem(R.id.about)));

		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("About", shadowOf(about).getTitle().toString());
		// The About text is the first child of the dialog's content view and must equal the
		// longinfo string.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(m_app.get().getString(R.string.longinfo), text.getText().toString());
	}
}
