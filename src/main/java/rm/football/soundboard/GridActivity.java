/*
 * Shows one tab page. It reads the "tabindex" extra, builds the matching Soundboard and shows its
 * clips in a grid through ClipAdapter. A single MediaPlayer field is shared by all buttons: play
 * replaces it on each tap, and onPause stops it. Long-pressing a button opens a menu whose choices
 * copy the clip to external storage, register it in MediaStore and make it the default ringtone,
 * notification or alarm sound. The menu handler relies on onCreateContextMenu having stored the
 * pressed button first.
 */
package rm.football.soundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GridActivity extends Activity 
{
	private GridView     m_grid;
	/**
	 * The empty player made in onCreate lets isPlaying and release work in play before any clip
	 * has played; each play call then swaps in a new player.
	 */
	private MediaPlayer  m_player;
	/**
	 * Set in onCreateContextMenu and read in onContextItemSelected; this links the menu choice
	 * back to the button whose tag holds the Clip.
	 */
	private Button       m_contextMenuCaller;
	
    //............................................................................
	// gets called when this activity is created
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        m_player = new MediaPlayer(); 
        // The intent must carry extras. Sbtabs passes 0 to 3, and any other value gives an empty
        // Soundboard and so an empty grid.
        int tabindex = this.getIntent().getExtras().getInt("tabindex");
        
        m_grid = (GridView)findViewById(R.id.grid);        
        Soundboard s = new Soundboard(tabindex);
        m_grid.setAdapter(new ClipAdapter(this, s));
       
       
    }
   
    @Override
    protected void onPause()
    {
    	super.onPause();
    	// Pausing only stops playback; the player is not released here, so play can still release
    	// it on the next tap.
    	if (m_player.isPlaying())
    			m_player.stop();
    	
    }
    
    //............................................................................
    //........................................................................
    public void play(int resourceId)
    {
    	
    	// A running clip is stopped before the next one starts, so this grid plays one clip at a
    	// time. The old player is released whether it was still playing or not.
    	if (m_player.isPlaying())
    		m_player.stop();
    	m_player.release();
    	//release any resources from previous MediaPlayer
    	m_player = MediaPlayer.create(this,resourceId);
    	// MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
    	// starts.
    	if (m_player != null)
    	   m_player.start();
    	
    }
    //............................................................................
    //context menu is activated
    @Override
    public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo)
    {
    	  super.onCreateContextMenu(menu, v, menuInfo);
    	
    	  // The check compares exact classes, so only plain Button instances, as made by
    	  // ClipAdapter, get this menu.
    	  if (v.getClass()==Button.class)
    	  {
	    	  m_contextMenuCaller = (Button) v;
	    	  MenuInflater inflater = getMenuInflater();
	
	    	  menu.setHeaderTitle("Select Function");  
	    	  inflater.inflate(R.menu.popup,menu);
    	  }
        
    }
    
    //...........................................................................
   //context menu selection made
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
    	  boolean handled = false;
    	  
    	  // Each of the three menu ids maps to one RingtoneManager type. The boolean from
    	  // setRingtone is ignored, so the item counts as handled whether or not it succeeded.
    	  switch (item.getItemId())
    	  {
	    	  case  R.id.menu_ringtone:
	    	  {
	    		  //get the tag from the caller Button - we need to be able to determine which Clip 
	    		  //object belongs to that specific grid cell
	    		  setRingtone((Clip)m_contextMenuCaller.getTag(),RingtoneManager.TYPE_RINGTONE); 
	    		  handled = true;
	    		  break;
	    	  }
	    	  
	    	  case R.id.menu_notification:
	    	  {
	    		  setRingtone((Clip)m_contextMenuCaller.getTag(),RingtoneManager.TYPE_NOTIFICATION);
	    		  handled = true;
	    		  break;
	    	  }
	    	  
	    	  case R.id.menu_alarm:
	    	  {
	    		  setRingtone((Clip)m_contextMenuCaller.getTag(),RingtoneManager.TYPE_ALARM); 
	    		  handled = true;
	    		  break;
	    	  }
	    
	    	  default:
	    	  {
	    		  //may be handled by some child context menu
	    		  handled = super.onContextItemSelected(item);
	    		  break;
	    	  }
    	  }
    	  
    	  
    	  return handled;
    }
    
    //............................................................................
    private void showMessage(String msg)
    {
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).show();     
    }
    //............................................................................
    private boolean setRingtone(Clip clip,int ringtoneType)
    {
       // Copies the clip's raw resource to media/audio/ringtones/<title>.mp3 on external storage.
       // It then replaces that file's MediaStore row with one flagged for the chosen type and
       // makes the new row the system default for that type. If either stage fails, it shows a
       // dialog and returns false.
       boolean result = true;
      
       File file = null;
       InputStream  is = null;
       OutputStream os = null;
       
       try
       {
       is = getBaseContext().getResources().openRawResource(clip.getResourceId());
       
       
       String dirpath  = Environment.getExternalStorageDirectory().getAbsolutePath()
    		             + "/media/audio/ringtones/";
       
       // The title is used unchanged as the file name; for example, "Touchdown 2" becomes
       // "Touchdown 2.mp3". Two clips with the same title would therefore write the same file.
       String filename = String.format("%s.mp3",clip.getTitle());
    		   		    		
       file = new File(dirpath,filename);
       File d = file.getParentFile();
       Log.w("dir",d.getAbsolutePath());
       
       // The result of mkdirs is not checked. If the directory still does not exist,
       // FileOutputStream throws and the catch below reports it.
       if (!d.exists())
    	   d.mkdirs();   
                         
        os  = new FileOutputStream(file);

        // The copy runs in 1 KB chunks until read returns -1. Only count bytes of each chunk are
        // written, because the last read may fill just part of the buffer; 2500 bytes, for
        // example, go as 1024, 1024 and 452.
        byte[] buffer = new byte[1024];

        int count = is.read(buffer);
        while (count!= -1)
        {
        	os.write(buffer,0,count);
        	count = is.read(buffer);
        }
        
        // On the success path the streams are closed here, and on failure the catch closes them.
        is.close();
        os.close();
         
     
       }
       
       catch(Exception ex)
       {
    	   // A failed copy returns here, before MediaStore is touched, and closes the streams it opened.
    	   Log.w("error", ex.getMessage());
    	   try
    	   {
    		   if (is != null) is.close();
    		   if (os != null) os.close();
    	   }
    	   catch(Exception closeEx)
    	   {
    	   }
    	   showMessage("Could not write to the memory card!");
    	   return false;
       }
       
         ContentResolver cr = getContentResolver();     
         
         //insert into contentProvider
         Uri uri  = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
    
         
         
         // The four flag columns are read so that the new row keeps whatever flags an earlier row
         // for this path had.
         final String[] cursor_cols = {MediaStore.Audio.Media.DATA,
                                       MediaStore.Audio.Media.IS_RINGTONE,
                                       MediaStore.Audio.Media.IS_ALARM,
                                       MediaStore.Audio.Media.IS_MUSIC,
                                       MediaStore.Audio.Media.IS_NOTIFICATION};
         
       
         
         
         // Rows are matched by exact file path. If several rows match, the loop keeps the last
         // row's values; if none match, all four strings stay null.
         Cursor c  = cr.query(uri, cursor_cols,MediaStore.Audio.Media.DATA + " = ?",new String[] {file.getAbsolutePath()}, null);
         
         String strRingtone = null;
         String strAlarm = null;
         String strNotifi=  null;
         String strMusic = null;
         
         while (c.moveToNext())
         {
        	 strRingtone = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE));
        	 strAlarm    = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_ALARM));
        	 strNotifi   = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION));
        	 strMusic    = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
         }
         c.close();
        
     
         //keep any flags the file already has
         boolean ringtone = false;boolean alarm=false; boolean notif = false;boolean music = false;
         // A flag counts as set only when its string equals "1"; null or any other value reads as
         // false.
         ringtone = (strRingtone != null) && strRingtone.equals("1") ? true  : false;
         alarm = (strAlarm != null) && strAlarm.equals("1") ? true : false;
         notif = (strNotifi != null) && strNotifi.equals("1") ? true : false;   
         music = (strMusic != null) && strMusic.equals("1") ? true : false; 		 
    				 
         
        
            
         try
         {   
        	 // Only the flag for the chosen type is forced on, and the others keep their earlier
        	 // values. Setting a clip as the alarm after setting it as the ringtone therefore
        	 // leaves both flags set.
        	 switch (ringtoneType)
		     {
	    	     case RingtoneManager.TYPE_RINGTONE:
	           {
	    		  ringtone = true;
	    		  break;
	    		  
	           }
	           
	           case RingtoneManager.TYPE_ALARM:
	           {
	    		 alarm = true;
	    		 break;
	           }
	           
	           case RingtoneManager.TYPE_NOTIFICATION:
	           {
	    		  notif = true;
	    		  break;
	           }
		     }
              
            
            // add to database
              ContentValues values = new ContentValues();
              
              values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
              values.put(MediaStore.MediaColumns.TITLE,clip.getTitle());  
              values.put(MediaStore.MediaColumns.MIME_TYPE,"audio/mp3");     
              values.put(MediaStore.Audio.AudioColumns.ARTIST,"SoundBoard");
              values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone);
              values.put(MediaStore.Audio.Media.IS_NOTIFICATION,notif);
              values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
              values.put(MediaStore.Audio.Media.IS_MUSIC, music);
              
           
              
              
              // The old row for this path is deleted before the insert so that one file does not
              // end up with two rows. The insert returns a fresh Uri, and that Uri becomes the
              // default.
              getContentResolver().delete(uri,MediaStore.Audio.Media.DATA + " = ?",new String[] {file.getAbsolutePath()});
              Uri newUri = getContentResolver().insert(uri, values);
               
              // ringtoneType is passed through unchanged, so only the default for the type chosen
              // in the menu changes.
              RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, newUri);        
         }
         
         catch(Exception ex)
         {
      	   // By this point the copied file has already been written to storage, and it stays there
      	   // even though false is returned.
      	   Log.w("error", ex.getMessage());
      	   showMessage("Unable to set audio");
      	   result = false;
         }
         
         return result;
         
    }
    
}
