package rm.football.soundboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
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
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++)
			titles.add(((Button) grid.getChildAt(i)).getText().toString());
		return titles;
	}

	@Test
	public void showsOneButtonPerClipOfItsPage()
	{
		assertEquals(Arrays.asList("Buzzer", "Cheering 2", "Cheering", "Come on", "Crowd Boo",
				"Crowd Heckle", "Crowd Count"), buttons(1));
		assertEquals(0, buttons(4).size());
	}
}
