package rm.football.soundboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;

import media.MediaStoreProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric as the app's host. Robolectric's own shadows of TabActivity, TabHost and TabSpec
 * replace the framework's tab code with a recorder; the three here have no methods, so the real
 * code runs. LocalActivityManager cannot start a tab's activity inside Robolectric, so its shadow
 * here does that through Robolectric. The start and the tests name these in @Config(shadows = …).
 */
public class Host
{
	/** Length every clip plays for, as a device that can decode it would report. */
	public static final int CLIP_MILLIS = 2000;

	@Implements(TabActivity.class)
	public static class ShadowTabActivity extends ShadowActivityGroup
	{
	}

	@Implements(TabHost.class)
	public static class ShadowTabHost extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class ShadowTabSpec
	{
	}

	/** Starts, pauses and resumes the tabs' activities, one resumed at a time. */
	@Implements(LocalActivityManager.class)
	public static class ShadowLocalActivityManager
	{
		private final Map<String, ActivityController<? extends Activity>> m_started =
				new HashMap<String, ActivityController<? extends Activity>>();
		private ActivityController<? extends Activity> m_current;
		private boolean m_resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException
		{
			dispatchPause(false);
			m_current = m_started.get(id);
			if (m_current == null)
			{
				Class<? extends Activity> type =
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// not made visible: TabHost puts this window's decor view into the tab content
				m_current = Robolectric.buildActivity(type, intent).create().start();
				m_started.put(id, m_current);
			}
			dispatchResume();
			return m_current.get().getWindow();
		}

		@Implementation
		protected void dispatchPause(boolean finishing)
		{
			if (m_resumed)
				m_current.pause();
			m_resumed = false;
		}

		@Implementation
		protected void dispatchResume()
		{
			if (m_current != null && !m_resumed)
				m_current.resume();
			m_resumed = m_current != null;
		}
	}

	/** Launches Sbtabs as the launcher does, with every clip playable and a media store. */
	public static ActivityController<Sbtabs> launch()
	{
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), Sbtabs.class);
		return Robolectric.buildActivity(Sbtabs.class, intent).setup();
	}

	/** Opens a tab, as a touch on its indicator does, and returns that page's grid once laid out. */
	public static GridView openTab(TabHost tabs, int index)
	{
		tabs.setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) tabs.getCurrentView().findViewById(R.id.grid);
	}

	/** The titles of the buttons that a grid shows, in order. */
	public static List<String> titles(GridView grid)
	{
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++)
			titles.add(((Button) grid.getChildAt(i)).getText().toString());
		return titles;
	}
}
