/*
 * Turns a Lua index table into a section and row and brings that item of a list or pager widget
 * into place. Results are handed back through args and the WidgetBridge2.getResult() monitor. For
 * a list whose target row is already visible, the row holder's listener goes into args[0] and
 * waiters are notified at once; otherwise a RowScrollListener is registered and a smooth scroll
 * starts. For a pager, the page is selected and a ScrollCallbackRunnable is passed with 500 to a
 * handler method found by reflection. Positions that cannot be found and unsupported widgets raise
 * LuaError.
 */
package melvoRix.ui;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

// Scrolls a list or pager widget to the position given by the index table ({row} or {section, row})
class ScrollToRowTask implements Runnable {
  final LuaTable table;
  final LuaWidget widget;
  /**
   * args[0] is the output slot that waiters on the result monitor read after being notified.
   */
  final Object[] args;

  ScrollToRowTask(LuaTable table, LuaWidget widget, Object[] args) {
    this.table = table;
    this.widget = widget;
    this.args = args;
  }

  // does its work only for the matching operation code
  private Object execute(int op, Object... params) {
    try {
      // Returns null unless op modulo a value derived from FlowKey gives the expected remainder;
      // run passes a fixed code.
      if(op % (FlowKey.get() ^ 0xda93f36f) != 4237) {
        return null;
      }
      // The notify calls below need this monitor to be held; without it they throw
      // IllegalMonitorStateException.
      synchronized(WidgetBridge2.getResult()) {
        int section;
        int row;

        //may throw ClasscastException
        if(this.table.list.size() == 1) {
          section = 0;
          row = ((Double)this.table.list.get(0)).intValue();
        }
        else {
          section = ((Double)this.table.list.get(0)).intValue();
          row = ((Double)this.table.list.get(1)).intValue();
        }


        // If the widget is null, or its type differs from the derived name, the task returns
        // without scrolling or notifying.
        if(this.widget != null) {
          String str = this.widget.getType();

          String typeName = str.intern();
          short typeMask = (short) (TextKey.get() ^ 0xffff864b);
          short typeStep = (short) (TextKey.get() ^ 0xffff99bb);
          int[] typeChars = new int[10];
          CodePointReader typeReader = new CodePointReader("");
          int typeLength = 0;
          while(typeReader.hasNext()) {
            int code = typeReader.next();
            CharCodec codec = CharCodec.of(code);
            typeChars[typeLength] = codec.fromIndex(codec.toIndex(code) - (typeLength * typeStep ^ typeMask));
            typeLength++;
          }

          if(Objects.equals(typeName, new String(typeChars, 0, typeLength))) {
            if(this.widget instanceof ListWidget) {
              SegRecyclerView recyView = ((SegRecyclerView)this.widget.getViewForAutomation());

              int firstVisibleItemPosition = ((LinearLayoutManager)recyView.getLayoutManager()).findFirstVisibleItemPosition();
              int lastVisibleItemPosition = ((LinearLayoutManager)recyView.getLayoutManager()).findLastVisibleItemPosition();
              // findPositionFor maps the section and row to a flat adapter position. It returns -1
              // when the item is absent, which raises LuaError 204.
              int groupIndex = ((ListWidget)this.widget).getController().findPositionFor(section, row);
              if(groupIndex == -1) {
                short messageBase = (short) (TextKey.get() ^ 0xffffec43);
                short messageOffset = (short) (TextKey.get() ^ 0xfffffe41);
                int[] messageChars = new int[17];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while(messageReader.hasNext()) {
                  int code = messageReader.next();
                  CharCodec codec = CharCodec.of(code);
                  messageChars[messageLength] = codec.fromIndex(messageBase + messageLength + codec.toIndex(code) - messageOffset);
                  messageLength++;
                }
                String message = new String(messageChars, 0, messageLength);
                short detailsKey = (short) (SaltKey.get() ^ 0xffffad0b);
                int[] detailsChars = new int[141];
                CodePointReader detailsReader = new CodePointReader("");
                int detailsLength = 0;
                while(detailsReader.hasNext()) {
                  int code = detailsReader.next();
                  CharCodec codec = CharCodec.of(code);
                  detailsChars[detailsLength] = codec.fromIndex(detailsKey + detailsKey + detailsLength + codec.toIndex(code));
                  detailsLength++;
                }
                String details = new String(detailsChars, 0, detailsLength);
                throw new LuaError(204, message, details);
              }
              // For example, with visible positions 4 to 9, a target of 6 takes the holder's
              // listener at once, while a target of 20 scrolls instead.
              if(groupIndex >= firstVisibleItemPosition && groupIndex <= lastVisibleItemPosition) {
                this.args[0] = ((WidgetHolder2)recyView.findViewHolderForAdapterPosition(groupIndex)).listener;
                WidgetBridge2.getResult().notify();
              }
              else {
                //add a scrollstate listener and then call smoothscroll
                recyView.addOnScrollListener(new RowScrollListener(this, recyView, groupIndex));
                recyView.smoothScrollToPosition(groupIndex);
              }
            }
            else {
              if(!(this.widget instanceof PagerWidget)) {
                // Waiters are notified before LuaError 208 is thrown for a widget that is neither
                // a list nor a pager.
                WidgetBridge2.getResult().notify();
                String message = KeyTable.decodeMasked("", (short) (PadKey.get() ^ 0xffff8c82));
                String details = ReflectionHelper.decodeString("", (short) (MaskKey.get() ^ 0x6008), (short) (MaskKey.get() ^ 0x5845));
                throw new LuaError(208, message, details);
              }
              PageIndicatorView view = (PageIndicatorView)this.widget.getViewForAutomation();
              PagerWidget pagerWidget = (PagerWidget) this.widget;
              // flatIndex turns the section and row into a page index; -1 leaves the pager
              // untouched.
              int index = NativeBridge.flatIndex(pagerWidget.getData(), section, row);
              if(index != -1) {
                // A page is selected only when it differs from the current item.
                if(view.pager.getCurrentItem() != index){
                  view.selectIndex(index);
                }

                Handler handler = KonyMain.ig();
                ScrollCallbackRunnable scrollToRunnable = new ScrollCallbackRunnable(this, pagerWidget);

                short classKey = (short) (SaltKey.get() ^ 0xffff89a0);
                int[] classChars = new int[18];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while(classReader.hasNext()) {
                  int code = classReader.next();
                  CharCodec codec = CharCodec.of(code);
                  classChars[classLength] = codec.fromIndex((classKey ^ classLength) + codec.toIndex(code));
                  classLength++;
                }
                // The class, method name and first parameter type are all derived at run time. The
                // method is then invoked on the KonyMain.ig() handler with the runnable and a long
                // of 500.
                Class<?> cachedClass = Class.forName(new String(classChars, 0, classLength));
                Class[] paramTypes = {Class.forName(StringDecoder.decode("", (short) (TextKey.get() ^ 0xffff9949), (short) (TextKey.get() ^ 0xffff8e7f))), long.class};
                Object[] callArgs = {scrollToRunnable, 500L};
                short nameBase = (short) (FlowKey.get() ^ 0xfffffe6c);
                short nameStep = (short) (FlowKey.get() ^ 0xffffd7e0);
                int[] nameChars = new int[11];
                CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while(nameReader.hasNext()) {
                  int code = nameReader.next();
                  CharCodec codec = CharCodec.of(code);
                  nameChars[nameLength] = codec.fromIndex(codec.toIndex(code) - (KeyTable.keys[nameLength % KeyTable.keys.length] ^ nameLength * nameStep + nameBase));
                  nameLength++;
                }
                Method method = cachedClass.getMethod(new String(nameChars, 0, nameLength), paramTypes);
                try {
                  method.setAccessible(true);
                  method.invoke(handler, callArgs);
                } catch(InvocationTargetException e) {
                  // Unwraps the reflective wrapper, so the exception thrown by the invoked method
                  // is the one that propagates.
                  throw e.getCause();
                }
              }
            }
          }
        }
      }
      return null;
    } catch(Throwable thrown) {
      // Every throwable, checked ones included, leaves execute unwrapped through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  public Object dispatch(int op, Object... params) {
    return execute(op, params);
  }

  @Override
  public void run() {
    execute(35047);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
    // RuntimeException return type only lets execute write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
