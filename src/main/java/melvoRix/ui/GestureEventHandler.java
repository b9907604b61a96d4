/*
 * A Handler that sends delayed gesture messages back to a TouchGestureDetector: message 1 reports
 * a show-press for the current down event, message 2 triggers a long press, and message 3 confirms
 * a single tap.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Message;

class GestureEventHandler extends Handler
{
	final TouchGestureDetector listener;

	GestureEventHandler( TouchGestureDetector _listener )
	{
		this.listener = _listener;
	}

	/**
	 * Takes the given handler's looper, so messages are handled on that handler's thread.
	 */
	GestureEventHandler( TouchGestureDetector _listener, Handler _handler )
	{
		super( _handler.getLooper() );
		this.listener = _listener;
	}

	@Override
	public void handleMessage( Message msg )
	{
		switch( msg.what )
		{
			case 1:
				TouchGestureDetector.getGestureListener( this.listener ).onShowPress( TouchGestureDetector.getCurrentDownEvent( this.listener ) );
				break;
			case 2:
				TouchGestureDetector.triggerLongPress( this.listener );
				break;
			case 3:
				// A single tap is confirmed only when a double-tap listener is set and the
				// detector is not deferring confirmation.
				if( TouchGestureDetector.getDoubleTapListener( listener ) != null )
				{
					if( !TouchGestureDetector.getDeferConfirmSingleTap( this.listener ) )
						TouchGestureDetector.getDoubleTapListener( listener ).onSingleTapConfirmed( TouchGestureDetector.getCurrentDownEvent( listener ) );
				}
				break;
			default:
				// Any message code other than 1, 2 or 3 throws.
				throw new RuntimeException( "Unknown message " + msg );
		}
	}
}
