/*
 * When ready, releases the owner's pending value through ActionHost.release.
 */
package melvoRix.ui;

class ReleaseCallback implements ReadyCallback
{
  final ActionHost owner;
  ReleaseCallback(ActionHost actionhost)
  {
    owner = actionhost;
  }
  
  @Override
  public void onReady()
  {
    ActionHost.release(owner, ActionHost.getPending(owner));
  }
}
