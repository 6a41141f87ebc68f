package rm.football.soundboard;

import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Starts the app with Robolectric as its host (mvn -q test -Dtest=Start) and prints what the screen
 * holds: the tab labels and, opening each tab in turn, that page's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.ShadowTabActivity.class, Host.ShadowTabHost.class, Host.ShadowTabSpec.class,
		Host.ShadowLocalActivityManager.class})
public class Start
{
	@Test
	public void start()
	{
		TabHost tabs = Host.launch().get().getTabHost();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++)
		{
			List<String> buttons = Host.titles(Host.openTab(tabs, i));
			TextView label = (TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
			System.out.println("[" + label.getText() + "]");
			for (String title : buttons)
				System.out.println("  " + title);
		}
	}
}
