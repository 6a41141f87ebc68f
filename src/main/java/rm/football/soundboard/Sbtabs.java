/*
 * Main screen: it starts an advertising library and then builds a tab host with four tabs. Each
 * tab launches GridActivity with "tabindex" 0 to 3, so every page shows a different Soundboard.
 * After all tabs are added, each tab indicator gets the same background drawable. The options menu
 * from R.menu.cmenu offers an About dialog, and all other items go to the superclass.
 */
package rm.football.soundboard;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;

import com.feFkQPQs.SrIfDrUS99442.Airpush;

public class Sbtabs extends TabActivity 
{
	private MediaPlayer m_player;
	private Resources   res;
	private TabHost     m_tabhost;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	   
	    //set up advertising
	    
	    Airpush airpush = new Airpush(getApplicationContext());
        airpush.startPushNotification(false);
        airpush.startSmartWallAd();
	    
	    res = getResources();
	    m_tabhost = getTabHost();
	    m_tabhost.setup();
	    TabHost.TabSpec spec;  // Reusable TabSpec for each tab
	    Intent intent;  // Reusable Intent for each tab
	    
	  
	    //we re-use the GridActivity to support the tabs but pass parameteres
	    //to indicate which set of clips we require at any specific time
	    intent = new Intent().setClass(this, GridActivity.class).putExtra("tabindex",0);
	    spec = m_tabhost.newTabSpec("tab1").setIndicator("Page 1").setContent(intent);
	    m_tabhost.addTab(spec);  
	    
	    intent = new Intent().setClass(this, GridActivity.class).putExtra("tabindex",1);
	    spec = m_tabhost.newTabSpec("tab2").setIndicator("Page 2").setContent(intent);
	    m_tabhost.addTab(spec); 
	    
	    intent = new Intent().setClass(this, GridActivity.class).putExtra("tabindex",2);
	    spec = m_tabhost.newTabSpec("tab3").setIndicator("Page 3").setContent(intent);
	    m_tabhost.addTab(spec);
	    
	    intent = new Intent().setClass(this, GridActivity.class).putExtra("tabindex",3);
	    spec = m_tabhost.newTabSpec("tab4").setIndicator("Page 4").setContent(intent);
	    m_tabhost.addTab(spec);
	    
	    // This loop runs after all four addTab calls because the tab widget only has children for
	    // tabs already added. Each of those indicators gets the tab_indicator drawable.
	    for(int i=0;i<m_tabhost.getTabWidget().getChildCount();i++) {
	    	  m_tabhost.getTabWidget().getChildAt(i).setBackgroundDrawable(res.getDrawable(R.drawable.tab_indicator));

	    	}
	   
	}
	    
	 @Override
     public boolean onCreateOptionsMenu(Menu menu) 
	 {
		 MenuInflater inflater = getMenuInflater();
		 inflater.inflate(R.menu.cmenu, menu);
		 return true;	         
     }
 
     @Override
     public boolean onOptionsItemSelected(MenuItem item)
     {
    	 // handled starts as true so that the About case reports the item as consumed; the default
    	 // branch replaces it with the superclass's answer.
    	 boolean handled = true;
    	  
    	 switch (item.getItemId())
    	 {
    	    
    	     case  R.id.about:
    	     {
    	    	 showAbout();
    	    	 break;
    	     }
    	    
    	     default:
    	     {
    	    	 handled = super.onOptionsItemSelected(item);
    	     }    	
    	 }
    	 
    	 return handled;
     }
 
     //...........................................................................
     //show about dialog
     
     private void showAbout()
     {
    	 // A new Dialog is built on every call, using the about layout and string resources.
    	 Dialog dlg_about;
    	 
    	 dlg_about = new Dialog(this);
    	 dlg_about.setContentView(R.layout.about);
    	 dlg_about.setTitle(R.string.about);
    	 // Being cancelable lets the back key dismiss the dialog.
    	 dlg_about.setCancelable(true);
    	 dlg_about.show();
    	 
     }
     
    
   
  

}
