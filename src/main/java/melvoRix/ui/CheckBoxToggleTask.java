/*
 * Runnable that toggles check boxes in a CheckGroup widget while it holds the monitor returned by
 * WidgetBridge2.getResult(). It notifies that monitor on both the success path and the error path,
 * so a waiting thread is released either way. run and invoke both go through toggleItems, which
 * does nothing unless its code passes a modulus check.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Objects;

class CheckBoxToggleTask implements Runnable
{
  final LuaWidget widget;
  final Object value;

  CheckBoxToggleTask(LuaWidget widget, Object value) {
    this.widget = widget;
    this.value = value;
  }

  private Object toggleItems(int code, Object... args) {
    // Only the expected invocation code does any work.
    if (code % (MersenneTwisterRandom.key() ^ 0xda93f36f) != 4237)
      return null;
    synchronized (WidgetBridge2.getResult())
    {
      // A null widget or one of the wrong type notifies first and then raises LuaError 208.
      if ((this.widget == null) || !Objects.equals(this.widget.getType().intern(), KeyTable.unmask("", (short)(MersenneTwisterRandom.key() ^ 0xffffa0c3))))
      {
        WidgetBridge2.getResult().notify();
        throw new LuaError(208,
                KeyTable.unscramble("", (short)(XorKeySource.key() ^ 0xa6e)),
                StringDecoder.decode("", (short)(CipherKeySource.key() ^ 0xfffffa4d)));
      }
      ArrayList<CheckBoxItem> items = ((CheckGroup)((DragTarget)this.widget).getGroup()).getItems();
      Object localObject = this.value;
      // A Double picks one item by index, truncated by intValue (2.9 selects item 2); a String
      // toggles every item whose value equals it, so all duplicates flip.
      if (localObject instanceof Double)
      {
        int index = ((Double)localObject).intValue();
        if (items.size() >= index)
          items.get(index).getCheckBox().toggle();
      }
      else if (localObject instanceof String)
      {
        String text = (String)localObject;
        for (int j = 0; j < items.size(); j++)
        {
          if (Objects.equals(items.get(j).value, text))
            items.get(j).getCheckBox().toggle();
        }
      }
      WidgetBridge2.getResult().notify();
      return null;
    }
  }

  public Object invoke(int code, Object... args)
  {
    return this.toggleItems(code, args);
  }

  @Override
  public void run()
  {
    this.toggleItems(317472);
  }
}
