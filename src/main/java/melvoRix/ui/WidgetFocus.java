/*
 * Acts on a named entry inside a widget's view, then wakes a thread waiting on the WidgetBridge2
 * result lock. Tab containers get a simulated tap on the matching tab, and collapsible lists get a
 * tap on the matching item's accessory. Paged layouts switch to the matching page, and any other
 * view raises a LuaError. Each path notifies while holding the lock, and the error path notifies
 * before it throws, so the waiter is released even when nothing matches.
 */
package melvoRix.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class WidgetFocus implements Runnable {
  final LuaWidget widget;
  final String name;

  WidgetFocus(LuaWidget widget, String name) {
    this.widget = widget;
    this.name = name;
  }

  // Selects the item with the given name in a tab, collapsible or paged widget.
  private Object handle(int selector, Object... args) {
    // If the selector's remainder against the derived divisor is not 4237, handle returns null at
    // once without locking or notifying.
    if(selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
      return null;
    }

    // notify is legal only while holding this monitor; a call outside it would throw
    // IllegalMonitorStateException.
    synchronized(WidgetBridge2.getResult()) {
      View view = widget.getWidget();
      View target;
      // A KeyProvider whose interned token equals the decoded string is cast to TabContainer,
      // which throws ClassCastException if it is not one.
      if(view instanceof KeyProvider && Objects.equals(((KeyProvider)view).getToken().intern(), KeyTable.decode("", (short)(KeyVault.getCachedValue() ^ 0x3767)))) {
        TabContainer tabs = (TabContainer)view;
        int index = 0;

        while(true) {
          // If no tab has that name, the waiter is woken and nothing is tapped.
          if(index >= tabs.getTabs().size()) {
            WidgetBridge2.getResult().notify();
            return null;
          }

          if(Objects.equals(((TabEntry)tabs.getTabs().get(index)).getName(), name)) {
            // Taps the tab indicator at the same index in the host's TabWidget, at its (0, 0)
            // point.
            target = ((TabContainer)widget.getWidget()).getTabHost().getTabWidget().getChildAt(index);
            break;
          }

          ++index;
        }

        UiTouchHelper.simulateTap(target, 0.0F, 0.0F);
        WidgetBridge2.getResult().notify();
        return null;
      } else if(view instanceof TwoDScrollView) {
        // Assumes the first child is a BoxLayout whose first child is the CollapsibleWidget; items
        // match on getKey, and only the first match is tapped.
        CollapsibleWidget collapsible = (CollapsibleWidget)((BoxLayout)((TwoDScrollView)view).getChildAt(0)).getChildAt(0);
        int index = 0;

        while(true) {
          if(index >= collapsible.getItems().size()) {
            break;
          }

          if(Objects.equals(((ListItemWidget)collapsible.getItems().get(index)).getKey(), name)) {
            target = (View) ((ListItemWidget)collapsible.getItems().get(index)).getAccessory().getView();
            UiTouchHelper.simulateTap(target, 0.0F, 0.0F);
            WidgetBridge2.getResult().notify();
            return null;
          }

          ++index;
        }

        WidgetBridge2.getResult().notify();
        return null;
      } else if(view instanceof LinearLayout) {
        ViewPager pager = (ViewPager)((LinearLayout)view).getChildAt(0);
        int currentItem = pager.getCurrentItem();
        int index = 0;

        while(index < pager.getChildCount()) {
          if(Objects.equals(((TwoDScrollView)pager.getChildAt(index)).getChildAt(0).getTag(), name)) {
            // A page matches when its first child's tag equals name; it scrolls smoothly only when
            // that page is not already current, and an unmatched name leaves the pager unchanged.
            if(currentItem != index) {
              pager.setCurrentItem(index, true);
            }
            break;
          }

          ++index;
        }

        WidgetBridge2.getResult().notify();
        return null;
      } else {
        // The throw leaves the block, so no later notify would run.
        WidgetBridge2.getResult().notify();
        // decode the error message and its details
        short base = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe424);
        short offset = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffbff7);
        int[] messageCodePoints = new int[16];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageLength = 0;

        while(messageIterator.hasNext()) {
          int codePoint = messageIterator.next();
          CharDecoder decoder = CharDecoder.of(codePoint);
          // Raises each value by base + offset + its index, with room for at most 16 code points.
          messageCodePoints[messageLength] = decoder.fromValue(base + messageLength + decoder.toValue(codePoint) + offset);
          messageLength++;
        }

        String message = new String(messageCodePoints, 0, messageLength);
        short detailBase = (short)(ConstantKeys.getKey() ^ 0xffffeff5);
        int[] detailCodePoints = new int[82];
        CodePointIterator detailIterator = new CodePointIterator("");
        int detailLength = 0;

        while(detailIterator.hasNext()) {
          int codePoint = detailIterator.next();
          CharDecoder decoder = CharDecoder.of(codePoint);
          // Raises each value by detailBase + its index, with room for at most 82 code points.
          detailCodePoints[detailLength] = decoder.fromValue(detailBase + detailLength + decoder.toValue(codePoint));
          detailLength++;
        }

        String detail = new String(detailCodePoints, 0, detailLength);
        // LuaError code 208 propagates out of run or dispatch.
        throw new LuaError(208, message, detail);
      }
    }
  }

  public Object dispatch(int selector, Object... args) {
    return handle(selector, args);
  }

  public void run() {
    // Passes a fixed selector and no arguments; the result is discarded.
    handle(358552);
  }
}
