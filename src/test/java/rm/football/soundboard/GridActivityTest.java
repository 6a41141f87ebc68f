/*
 * Builds GridActivity alone, outside any tab host, from an intent whose "tabindex" extra picks the
 * page, and reads its grid's button titles through Host.titles to check what each index lists.
 */
package rm.football.soundboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest
{
	private List<String> buttons(int tabindex)
	{
		Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), GridActivity.class)
				.putExtra("tabindex", tabindex);
		GridActivity activity = Robolectric.buildActivity(GridActivity.class, intent).setup().get();
		return Host.titles((GridView) activity.findViewById(R.id.grid));
	}

	@Test
	public void showsOneButtonPerClipOfItsPage()
	{
		assertEquals(Arrays.asList("Buzzer", "Cheering 2", "Cheering", "Come on", "Crowd Boo",
				"Crowd Heckle", "Crowd Count"), buttons(1));
		// Index 4 must still set up the activity, yet leave its grid with no buttons.
		assertEquals(0, buttons(4).size());
	}
}
