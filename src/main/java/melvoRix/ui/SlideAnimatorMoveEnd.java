/*
 * Completes one move animation: clears the holder's prepared state, runs base move-end handling,
 * reports the move finished, then starts the animator's pending work.
 */
package melvoRix.ui;

class SlideAnimatorMoveEnd
extends ActionBase
{
	final CustomItemAnimator animator;

	SlideAnimatorMoveEnd(CustomItemAnimator itemAnimator, CalendarAction action)
	{
	  super(itemAnimator, action);
	  this.animator = itemAnimator;
	}

	@Override
	public void onMoveEnd()
	{
	  animator.clearPrepared(((CalendarAction) this.target).holder);
	  super.onMoveEnd();
	  animator.dispatchMoveFinished(((CalendarAction) this.target).holder);
	  CustomItemAnimator.startPending(animator);
	}
	  
}
