/*
 * Handles completion of a Huawei location task for a LocationOwner. On success it logs any
 * location and passes it, possibly null, to the owner's callbacks. It then marks the result as
 * delivered, releases the owner and clears the static pending request. On failure it hands off to
 * LocationOwner's failure handler.
 */
package melvoRix.ui;

import android.location.Location;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.solvavo.android.KonyApplication;

class LocationCompleteListener implements OnCompleteListener<Location>
{
	final LocationOwner owner;

	LocationCompleteListener( LocationOwner _owner )
	{
		this.owner = _owner;
	}

	public void onComplete( Task<Location> _currLocationTask )
	{
		if( _currLocationTask.isSuccessful() )
		{
			// A successful task with a null result still reaches onLocationFound, but with null
			// and without the log line.
			Location defLocation = null;
			if( _currLocationTask.getResult() != null )
			{
				defLocation = _currLocationTask.getResult();
				KonyApplication.yg().hmg( 0, HuaweiDeviceCheck.getLogTag(), "onConnected(): getCurrentLocation is found. Executing success callback with location=" + defLocation );
			}

			this.owner.callbacks.onLocationFound( this.owner.callbackContext, defLocation );
			this.owner.resultDelivered = true;
			this.owner.release();
			// The pending request is cleared only after the owner has been released.
			HuaweiDeviceCheck.pendingLocationRequest = null;

		}
		else
		{
			LocationOwner.handleLocationFailure( this.owner );
		}
	}
}
