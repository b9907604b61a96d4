/*
 * Forwards each event to LuaWidget2.handleEvent together with its owner and the value under
 * LuaWidget2.tableKey, read again on every event.
 */
package melvoRix.ui;

class WidgetCallbackAdapter implements Listener
{
  final LuaWidget2 owner;
  
  WidgetCallbackAdapter(LuaWidget2 paramButtonWidget) {
    this.owner = paramButtonWidget;
  }
  
  @Override
  public void onEvent(WidgetState3 paramEvent) 
  { 
    Object tmpFormObj = this.owner.getTable(LuaWidget2.tableKey);
    LuaWidget2.handleEvent(this.owner, tmpFormObj, paramEvent); 
  }  
}
