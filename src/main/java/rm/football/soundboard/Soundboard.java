/*
 * Holds the ordered list of clips for one tab page, filled in the constructor from a fixed table
 * chosen by tab index. ClipAdapter reads it by position through getSize and get, so list order is
 * grid order.
 */
package rm.football.soundboard;

import java.util.ArrayList;
import java.util.List;

public class Soundboard
{
	protected List<Clip>     m_samples;
	
	public Soundboard(int tabindex)
	{
		m_samples = new ArrayList<Clip>();
		// Cases 0 to 2 add seven clips each and case 3 adds eight. Any other index matches no case
		// and leaves the list empty, which gives a page with no buttons.
		switch(tabindex)
		{
			case 0:
			{
				/// setup button text plus resources
				addClip(new Clip("Airhorn",R.raw.sounda));
				addClip(new Clip("All the way",R.raw.soundb));
				addClip(new Clip("Asshole Chant",R.raw.soundc));
				addClip(new Clip("Back Back Back",R.raw.soundd));
				addClip(new Clip("Block That Kick",R.raw.sounde));
				addClip(new Clip("Boom Boom",R.raw.soundf));
				addClip(new Clip("Boomer",R.raw.soundg));
				break;
			}
			
			case 1:
			{
				addClip(new Clip("Buzzer",R.raw.soundh));
				addClip(new Clip("Cheering 2",R.raw.soundi));
				addClip(new Clip("Cheering",R.raw.soundj));
				addClip(new Clip("Come on",R.raw.soundk));
				addClip(new Clip("Crowd Boo",R.raw.soundl));
				addClip(new Clip("Crowd Heckle",R.raw.soundm));
				addClip(new Clip("Crowd Count",R.raw.soundn));
				break;
			}
			
			case 2:
			{
				addClip(new Clip("Defense Chant",R.raw.soundo));
				addClip(new Clip("Defense Chant 2",R.raw.soundp));
				addClip(new Clip("Football Crowd",R.raw.soundq));
				addClip(new Clip("Fumble",R.raw.soundr));
				addClip(new Clip("Great Players",R.raw.sounds));
				addClip(new Clip("Hold Line",R.raw.soundt));
				addClip(new Clip("Hut Hut",R.raw.soundu));
				break;
			}
			
			case 3:
			{
				addClip(new Clip("Jerry Rice",R.raw.soundv));
				addClip(new Clip("NFL Fox Theme",R.raw.soundw));
				addClip(new Clip("Rumble & Stumble",R.raw.soundx));
				addClip(new Clip("March to Trenches",R.raw.soundy));
				addClip(new Clip("Monday Night Football",R.raw.soundz));
				addClip(new Clip("Touchdown",R.raw.soundaa));
				addClip(new Clip("Touchdown 2",R.raw.soundab));
				addClip(new Clip("Grunt",R.raw.soundac));
				break;
				
			}
		}
	}
	
	public List<Clip> getClips()
	{
		// This returns the live list itself, so any change made through it also shows in getSize
		// and get.
		return m_samples;
	}
	
	public void addClip(Clip s)
	{
		m_samples.add(s);
	}
	
	
	public int getSize()
	{
		return m_samples.size();
	}
	
	public Clip get(int index)
	{
		// An index outside 0 to size-1 throws IndexOutOfBoundsException, which ClipAdapter.getView
		// catches.
		return m_samples.get(index);
	}

}
