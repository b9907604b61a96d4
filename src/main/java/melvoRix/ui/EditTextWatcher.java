/*
 * Mirrors each edit of a FrameWidget's text field into the widget. It stores the new text, or raw
 * bytes in raw mode, under VALUE_KEY, forwards the value to a flex parent's event listener, and
 * posts the widget's callback to the main message loop. Only onTextChanged does work; the before
 * and after hooks are empty. The input host's ignoreNextChange flag lets one change pass without
 * posting the callback.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

class EditTextWatcher implements TextWatcher {

  final FrameWidget owner;

  EditTextWatcher(FrameWidget frameWidget) {
    this.owner = frameWidget;
  }

  public void afterTextChanged(Editable editable) {
  }

  public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
  }

  /**
   * Android passes i as the start, j as the replaced length and k as the inserted length.
   */
  public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    boolean isRawMode = FrameWidget.isRawMode(this.owner);
    LuaTable table = null;
    Editable editable;
    if(!isRawMode) {
      KonyApplication.yg().hmg(0, FrameWidget.getLogTag(), ("onTextChanged new string" + charsequence.toString()));
      FrameWidget.putText(this.owner, FrameWidget.VALUE_KEY, charsequence.toString());
      editable = null;
    } else {
      // Raw mode reads the live Editable from the native EditText. It reuses the widget's RawBytes
      // when one exists and creates one from the characters otherwise, so repeated edits write
      // into the same object.
      editable = ((EditText)FrameWidget.getInputHost(this.owner).getNativeView()).getText();
      if(FrameWidget.getRawBytes(this.owner) != null) {
        EditorActionHolder.writeTo(FrameWidget.getRawBytes(this.owner), editable);
      } else {
        char[] chars = EditorActionHolder.toCharArray(editable);
        FrameWidget.setRawBytes(this.owner, new RawBytes(chars, 1007, 0L));
      }

      FrameWidget.putRaw(this.owner, FrameWidget.VALUE_KEY, FrameWidget.getRawBytes(this.owner));
    }

    // The flex event needs all three: a flex parent, a listener and a widget key. In raw mode it
    // carries a JS-side RawBytes, which is kept separately from the native one.
    if(this.owner.isParentTypeFlex() && FrameWidget.getEventListener(this.owner) != null && FrameWidget.getWidgetKey(this.owner) != null) {
      LuaTable eventData = new LuaTable();
      if(FrameWidget.isRawMode(this.owner)) {
        if(FrameWidget.getJsRawBytes(this.owner) != null) {
          EditorActionHolder.writeTo(FrameWidget.getJsRawBytes(this.owner), editable);
        } else {
          Object[] args = new Object[]{EditorActionHolder.toCharArray(editable)};
          RawBytes rawBytes = (RawBytes)KonyJSVM.createJSObject("kony.types.RawBytes", args);
          FrameWidget.setJsBytes(this.owner, rawBytes);
        }

        eventData.setTable(FrameWidget.VALUE_KEY, FrameWidget.getJsRawBytes(this.owner));
      } else {
        eventData.setTable(FrameWidget.VALUE_KEY, charsequence.toString());
      }

      FrameWidget.getEventListener(this.owner).onWidgetEventWithData(this.owner, FrameWidget.getWidgetKey(this.owner), eventData);
    }

    if(((LuaWidget)this.owner).Hv != null) {
      table = ((LuaWidget)this.owner).Hv.nvv(FrameWidget.getInputHost(this.owner), ((LuaWidget)this.owner).Kv, true);
    }

    // A change is suppressed only when ignoreNextChange is set and the inserted length equals the
    // replaced length. For example, replacing 3 characters with 3 while the flag is set clears the
    // flag and posts nothing, while typing one character (j=0, k=1) posts and leaves the flag set.
    if(!FrameWidget.getInputHost(this.owner).ignoreNextChange || k != j) {
      if(FrameWidget.getCallback(this.owner) != null) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = FrameWidget.getCallback(this.owner);
        Bundle bundle = new Bundle(5);
        bundle.putSerializable("key0", this.owner);
        bundle.putSerializable("key1", charsequence.toString());
        if(table != null) {
          bundle.putSerializable("key2", table);
        }

        Boolean hideProgress = Boolean.valueOf(true);
        bundle.putSerializable("hideProgress", hideProgress);
        Boolean keepKeyboardOpen = Boolean.valueOf(true);
        bundle.putSerializable("keepVKBOpen", keepKeyboardOpen);
        message.setData(bundle);
        KonyMain.wg().sendMessage(message);
      }
    } else {
      FrameWidget.getInputHost(this.owner).ignoreNextChange = false;
    }
  }
}
