/*
 * Runnable that calls invokeMethod(index) on a widget's automation view while holding the
 * WidgetBridge2.getResult() monitor. run and invoke both go through invokeOnWidget, which does
 * nothing unless its code passes a modulus check. For a widget of the expected type, it invokes
 * the view and notifies the monitor. For any other widget, it notifies before it builds a title
 * and message and throws LuaError 208, so a thread waiting on the monitor is woken in both cases.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

class WidgetAutomationTask implements Runnable
{
  final LuaWidget widget;
  final int index;

  WidgetAutomationTask(LuaWidget widget, int index)
  {
    this.widget = widget;
    this.index = index;
  }

  private Object invokeOnWidget(int code, Object... args)
  {
    // Only the expected invocation code does any work.
    if (code % (MersenneTwisterRandom.key() ^ 0xda93f36f) != 4237)
      return null;
    synchronized (WidgetBridge2.getResult())
    {
      // A null widget skips the type test and goes to the error path.
      if ((this.widget != null) && (this.widget.getType().intern().equals(ReflectionUtil2.decode("", (short)(PcgRandom.key() ^ 0xffffb4b7)))))
      {
        final AutomationView localAutomationView = (AutomationView)this.widget.getViewForAutomation();
        localAutomationView.invokeMethod(this.index);

        WidgetBridge2.getResult().notify();
        return null;
      }
      WidgetBridge2.getResult().notify();

      short titleBase = (short)(PcgRandom.key() ^ 0xffffa2da);
      short titleStep = (short)(PcgRandom.key() ^ 0xffffa258);
      int[] titleChars = new int[16];
      CodePointIterator titleIt = new CodePointIterator("");
      int titleLength = 0;
      while (titleIt.hasNext())
      {
        int cp = titleIt.next();
        CharDecoder decoder = CharDecoder.of(cp);
        int value = decoder.toValue(cp);
        // + binds before ^, so position i adds keys[i mod length] ^ (2 * titleBase + i *
        // titleStep) to the decoded value.
        titleChars[titleLength] = decoder.toChar((KeyTable.keys[titleLength % KeyTable.keys.length] ^ titleBase + titleBase + titleLength * titleStep) + value);
        titleLength++;
      }
      String title = new String(titleChars, 0, titleLength);

      short messageBase = (short)(ConstantSource.key() ^ 0x2530);
      short messageStep = (short)(ConstantSource.key() ^ 0x2b1e);
      int[] messageChars = new int[82];
      CodePointIterator messageIt = new CodePointIterator("");
      int messageLength = 0;
      while (messageIt.hasNext())
      {
        int cp = messageIt.next();
        CharDecoder decoder = CharDecoder.of(cp);
        // Position i subtracts keys[i mod length] ^ (i * messageStep + messageBase).
        messageChars[messageLength] = decoder.toChar(decoder.toValue(cp) - (KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageLength * messageStep + messageBase));
        messageLength++;
      }
      String message = new String(messageChars, 0, messageLength);

      throw new LuaError(208, title, message);
    }
  }

  public Object invoke(int code, Object... args)
  {
    return this.invokeOnWidget(code, args);
  }

  @Override
  public void run()
  {
    this.invokeOnWidget(312337);
  }
}
