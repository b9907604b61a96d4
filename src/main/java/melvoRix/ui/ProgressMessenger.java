/*
 * Forwards a browser status result to script code: the outcome flag picks the host's success or
 * failure handler, and if one is set, a message with that handler, the host and display flags is
 * posted through KonyMain.wg().
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class ProgressMessenger
  implements StatusCallback2
{
  final BrowserWidget host;

  ProgressMessenger(BrowserWidget paramBrowserWidget)
  {
    this.host = paramBrowserWidget;
  }

  @Override
  public void onStatus(boolean paramBoolean, String paramString1, String paramString2)
  {
    Object localObject;
    // pick the handler registered for the reported outcome
    Object localLuaTable;
    if (paramBoolean)
      localLuaTable = this.host.getTable(BrowserWidget.successHandlerKey);
    else
      localLuaTable = this.host.getTable(BrowserWidget.failureHandlerKey);
    // LuaNil.nil marks an absent handler, so nothing is posted then.
    if (localLuaTable != LuaNil.nil)
    {
      Message localMessage = Message.obtain();
      localMessage.what = 1;
      localMessage.obj = localLuaTable;
      localObject = new Bundle(1);
      ((Bundle)localObject).putSerializable("key0", this.host);
      ((Bundle)localObject).putSerializable("hideProgress", Boolean.valueOf(!BrowserWidget.showsProgress(this.host)));
      ((Bundle)localObject).putSerializable("keepVKBOpen", Boolean.valueOf(true));
      localMessage.setData((Bundle)localObject);
      KonyMain.getActContext();
      KonyMain.wg().sendMessage(localMessage);
    }
  }
}
