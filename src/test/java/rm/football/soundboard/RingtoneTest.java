/*
 * Checks the long-press menu on one clip and what each choice leaves behind. That means the clip
 * copied into the external ringtones folder, one media store row whose flags build up over
 * choices, and the system setting naming that row. Each test first launches the app through Host,
 * so the stub media store and the tab shadows are in place, then opens the third page.
 */
package rm.football.soundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Adapter;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.ShadowTabActivity.class, Host.ShadowTabHost.class, Host.ShadowTabSpec.class,
		Host.ShadowLocalActivityManager.class})
public class RingtoneTest
{
	private Sbtabs m_app;
	private Button m_hutHut;
	private File m_saved;

	@Before
	public void openPage3()
	{
		m_app = Host.launch().get();
		// Index 6 is the seventh button on that page, the clip that m_saved names.
		m_hutHut = (Button) Host.openTab(m_app.getTabHost(), 2).getChildAt(6);
		m_saved = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/Hut Hut.mp3");
	}

	private AlertDialog longPress()
	{
		assertTrue(m_hutHut.performLongClick());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void choose(int item)
	{
		// Items are 0 Ringtone, 1 Notification and 2 Alarm, as the menu test checks.
		shadowOf(longPress()).clickOnItem(item);
	}

	/** The media store's table, through the URI that GridActivity takes for the saved file. */
	private Uri table()
	{
		// The stub provider ignores this URI, but the row URI that the setting must equal is built
		// from it, so both sides have to use the same one.
		return MediaStore.Audio.Media.getContentUriForPath(m_saved.getAbsolutePath());
	}

	/** Checks the one row for the saved clip, its flags, and that the setting names that row. */
	private void assertRow(String ringtone, String notification, String alarm, String setting)
	{
		Cursor c = m_app.getContentResolver().query(table(), null, "_data = ?",
				new String[] {m_saved.getAbsolutePath()}, null);
		// Exactly one row: a later choice must update the existing row, not insert a second.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(ringtone, c.getString(c.getColumnIndex("is_ringtone")));
		assertEquals(notification, c.getString(c.getColumnIndex("is_notification")));
		assertEquals(alarm, c.getString(c.getColumnIndex("is_alarm")));
		Uri row = Uri.withAppendedPath(table(), c.getString(c.getColumnIndex("_id")));
		c.close();
		assertEquals(row.toString(), Settings.System.getString(m_app.getContentResolver(), setting));
	}

	@Test
	public void longPressOffersRingtoneNotificationAlarm()
	{
		AlertDialog menu = longPress();
		assertEquals("Select Function", shadowOf(menu).getTitle().toString());
		Adapter items = shadowOf(menu).getAdapter();
		assertEquals(3, items.getCount());
		assertEquals("Ringtone", items.getItem(0).toString());
		assertEquals("Notification", items.getItem(1).toString());
		assertEquals("Alarm", items.getItem(2).toString());
	}

	@Test
	public void choiceSavesTheClipKeepsItsFlagsAndSetsTheDefault() throws Exception
	{
		choose(0);
		InputStream clip = m_app.getResources().openRawResource(R.raw.soundu);
		assertArrayEquals(clip.readAllBytes(), Files.readAllBytes(m_saved.toPath()));
		assertRow("1", "0", "0", Settings.System.RINGTONE);

		// Later choices only add flags: after Alarm the row reads 1, 0, 1, and after Notification
		// all three are 1.
		choose(2);
		assertRow("1", "0", "1", Settings.System.ALARM_ALERT);

		choose(1);
		assertRow("1", "1", "1", Settings.System.NOTIFICATION_SOUND);
	}

	@Test
	public void clipThatCannotBeWrittenLeavesNoRow() throws Exception
	{
		File folder = m_saved.getParentFile();
		folder.getParentFile().mkdirs();
		// A plain file where the ringtones folder belongs stops the app from writing the clip.
		// mkdirs first makes its parent, and the assert proves nothing stood there before.
		assertTrue(folder.createNewFile());

		choose(0);
		assertEquals("Could not write to the memory card!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No selection, so the count covers the whole table.
		Cursor c = m_app.getContentResolver().query(table(), null, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
	}
}
