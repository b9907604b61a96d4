/*
 * Resets the overlay callback of the listener's owner view, then clears its rootFlag and zeroes
 * contentWidth.
 */
package melvoRix.ui;

class ResetTask implements Runnable
{
  final LayoutChangeListener owner;
  
  ResetTask(LayoutChangeListener layoutchangelistener)
  {
    super();
    owner = layoutchangelistener;
  }
  
  @Override
  public void run()
  {
    FlexLayoutView.getOverlayCallback(owner.owner).reset();
    owner.owner.rootFlag = false;
    owner.owner.contentWidth = 0;
  }
}
