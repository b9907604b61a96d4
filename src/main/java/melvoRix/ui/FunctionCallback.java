/*
 * Turns an item event on a ListWidget into a message that runs the stored Function with the
 * widget, section and row.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class FunctionCallback implements EventListener {
  final ListWidget owner;
  final Function function;

  FunctionCallback(ListWidget widgetState, Function callback) {
    owner = widgetState;
    function = callback;
  }

  public void onEvent(int index, GestureWidget widget) {
    if(function != null) {
      Message message = Message.obtain();
      message.what = 1;
      message.obj = function;
      Bundle bundle = new Bundle(2);
      bundle.putSerializable("key0", owner);
      // The data source splits the flat index into a section (element 0) and a row (element 1);
      // nothing is posted when function is null.
      int[] sectionRow = ListWidget.getDataSource(owner).getSectionAndRow(index);
      bundle.putSerializable("key1", sectionRow[0]);
      bundle.putSerializable("key2", sectionRow[1]);
      message.setData(bundle);
      KonyMain.wg().sendMessage(message);
    }
  }
}
