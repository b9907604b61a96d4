/*
 * A Function whose execute ignores its arguments, calls onHideCustomView on the owning web chrome
 * client while holding this object's lock, and returns null.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

class HideCustomViewFunction2
extends Function
{
	final KonyWebChromeClient owner;

	HideCustomViewFunction2(KonyWebChromeClient client)
	{
	  this.owner = client;
	}

	@Override
	public Object[] execute (Object[] paramArrayOfObject) throws Exception
	    {
	      
	      synchronized (this)
	        {
	          synchronized (this)
	          {
	            this.owner.onHideCustomView();
	          }
	        }
	      return null;
	    }
}
