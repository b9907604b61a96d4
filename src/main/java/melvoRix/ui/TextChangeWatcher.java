/*
 * Mirrors each edit of an input field into the widget table, a data-change callback and a queued
 * text-change message. onTextChanged first stores the text and selection on the host. The text is
 * stored as plain text, or as a RawBytes holder for secure fields. It then builds event data,
 * notifies the segment data holder, and last posts the text-change callback unless a pending
 * ignore flag swallows the change.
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

class TextChangeWatcher implements TextWatcher {
   final InputFieldHost host;

   public void afterTextChanged(Editable s) {
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Boolean enabled = true;
      Editable editable = null;
      // Plain text is passed to KonyApplication.yg().hmg and stored as a String; secure text is
      // stored only as RawBytes.
      if (!InputFieldHost.isSecureText(this.host)) {
         KonyApplication.yg()
                 .hmg(0, InputFieldHost.getTag(), "onTextChanged new string" + s.toString());
         this.host.setTable(InputFieldHost.KEY_TEXT, s.toString());
      } else {
         editable = ((EditText)InputFieldHost.getEditor(this.host).getView()).getText();
         // An existing holder is refilled by copyText, so the table keeps the same object; only
         // the first secure change creates one from the Editable's chars.
         if (InputFieldHost.getRawBytes(this.host) != null) {
            InputFieldHost.copyText(InputFieldHost.getRawBytes(this.host), editable);
         } else {
            char[] chars = InputFieldHost.toChars(editable);
            InputFieldHost.setRawBytes(this.host, new RawBytes(chars, 1007, 0L));
         }

         this.host.setTable(InputFieldHost.KEY_TEXT, InputFieldHost.getRawBytes(this.host));
      }

      int[] selection = InputFieldHost.getEditor(this.host).getSelection();
      this.host.setTable(InputFieldHost.KEY_SELECTION_START, selection[0]);
      this.host.setTable(InputFieldHost.KEY_SELECTION_END, selection[1]);
      LuaTable eventData = null;
      // Event data is built only when the widget's Hv field is set; otherwise the message gets no
      // key2.
      if (((LuaWidget)this.host).Hv != null) {
         eventData = ((LuaWidget)this.host).Hv.buildEventData(InputFieldHost.getEditor(this.host), ((LuaWidget)this.host).Kv, true);
      }

      if (((LuaWidget)this.host).Vv != null && this.host.mSegUIWidgetDataChangeHolder != null) {
         LuaTable data = new LuaTable();
         // editable is read only in this secure branch, after the earlier secure branch has set
         // it, so it is not null.
         if (InputFieldHost.isSecureText(this.host)) {
            if (InputFieldHost.getJsRawBytes(this.host) != null) {
               InputFieldHost.copyText(InputFieldHost.getJsRawBytes(this.host), editable);
            } else {
               Object[] args;
               (args = new Object[1])[0] = InputFieldHost.toChars(editable);
               // The script-side holder is created once through KonyJSVM.createJSObject with the
               // char array as its single argument, then reused.
               InputFieldHost.setJsRawBytes(this.host, (RawBytes)KonyJSVM.createJSObject("kony.types.RawBytes", args));
            }

            data.setTable(InputFieldHost.KEY_TEXT, InputFieldHost.getJsRawBytes(this.host));
         } else {
            data.setTable(InputFieldHost.KEY_TEXT, s.toString());
         }

         ((LuaWidget)this.host).Vv.onWidgetEventWithData((LuaWidget)this.host, this.host.mSegUIWidgetDataChangeHolder, data);
      }

      // The flag is cleared only by a same-length change. Replacing 3 characters with 3 gives
      // before 3 and count 3, so the callback is skipped. Typing one character gives before 0 and
      // count 1, so the callback is sent and the flag stays set. The table and selection are
      // updated in both cases.
      if (InputFieldHost.getEditor(this.host).ignoreNextChange && count == before) {
         InputFieldHost.getEditor(this.host).ignoreNextChange = false;
      } else {
         if (InputFieldHost.getTextChangeCallback(this.host) != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = InputFieldHost.getTextChangeCallback(this.host);
            Bundle bundle;
            (bundle = new Bundle(5)).putSerializable("key0", this.host);
            bundle.putSerializable("key1", s.toString());
            if (eventData != null) {
               bundle.putSerializable("key2", eventData);
            }

            // Both flags are always true, because enabled never changes.
            bundle.putSerializable("hideProgress", enabled);
            bundle.putSerializable("keepVKBOpen", enabled);
            message.setData(bundle);
            KonyMain.wg().sendMessage(message);
         }

      }
   }

   TextChangeWatcher(InputFieldHost host) {
      this.host = host;
   }
}
