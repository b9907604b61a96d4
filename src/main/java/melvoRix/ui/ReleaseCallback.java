package melvoRix.ui;

/**
 * On the sheet's dismissal, sends the owner's onDismiss callback to the script thread.
 */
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
    ActionHost.dispatchMessage(owner, ActionHost.getOnDismissCallback(owner));
  }
}
