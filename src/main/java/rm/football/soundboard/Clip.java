/*
 * Pairs a button label with the raw audio resource id that the button plays; both values are set
 * once in the constructor, and the class has no setters.
 */
package rm.football.soundboard;

public class Clip
{
	 private String     m_title;
	 private int	    m_resourceId;

	 //----------------------------------------------------------------------------
	 public Clip(String title,int resId)
	 {
	    m_title = title;
	    m_resourceId = resId;
	 }
	 
	 //----------------------------------------------------------------------------
	 public int getResourceId()
	 {
		 return m_resourceId;
	 }
	 
	 //----------------------------------------------------------------------------
	 public String getTitle()
	 {
	     return m_title;
	 }


}
