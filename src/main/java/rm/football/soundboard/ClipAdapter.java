/*
 * Feeds a GridView with one button per clip of a Soundboard, reading the count and the items
 * straight from that Soundboard on each call. Each button carries its Clip as a tag and is
 * registered for the owning GridActivity's context menu. A tap asks that activity to play the
 * clip's resource.
 */
package rm.football.soundboard;

import android.graphics.LightingColorFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class ClipAdapter extends BaseAdapter
{
	
	/**
	 * The owning activity builds the buttons, hosts their context menu and plays the clips.
	 */
	private GridActivity m_context;
	private Soundboard m_soundboard;
	
	//........................................................................
	public ClipAdapter(GridActivity c,Soundboard s) 
	{
		 m_context = c;	 
		 m_soundboard = s;
	}
	//........................................................................
	//necessary user interface stuff follows - provide layout for each button on the grid
	
	public int getCount() 
	{
      return m_soundboard.getSize();
    }

    public Object getItem(int position) 
    {
    	 return m_soundboard.get(position);
    }
    

    public long getItemId(int position) 
    {
      // Ids are not used here, so every position reports 0.
      return 0;
    }
    //........................................................................
    // provide the button shown in each grid cell; touching it plays the clip
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // A new button is built on every call and convertView is ignored, so nothing from a
        // recycled cell carries over.
        try 
        {
        	final Clip c = m_soundboard.get(position);
        	if (c != null)
        	{
	        	final Button button = new Button(m_context);
	        	button.setHeight(24);
	            button.setText(c.getTitle());     
	            //set up the context menu for button
	            m_context.registerForContextMenu(button);
	            // The context menu handler later reads this tag to find which Clip the
	            // long-pressed button belongs to.
	            button.setTag(c);
	           
	            button.getBackground().setColorFilter(new LightingColorFilter(0xFF717171, 0xFF717171));
	            button.setOnClickListener(new View.OnClickListener()
	            {	           
	            	public void onClick(View v)
	            	{
	            		m_context.play(c.getResourceId());
	            		
	            	}
	            });	           	        
	            return button;
        	}
        }
        
        catch(IndexOutOfBoundsException ex)
        {
        	 // An out-of-range position ends up at return null.
        	 Log.e(getClass().getCanonicalName(), "No audio at position " + position);
        }
        return null;
    }
	    
    
    
}
