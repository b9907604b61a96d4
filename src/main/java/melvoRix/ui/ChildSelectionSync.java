package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;
import java.util.Vector;

class ChildSelectionSync implements Runnable {
  final LuaWidget widget;
  final Vector values;

  ChildSelectionSync(LuaWidget widget, Vector values) {
    this.widget = widget;
    this.values = values;
  }

  private Object dispatchSelectionSync(int code, Object... args) {
    // only the expected dispatch code runs the body
    if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) { return null; }
    synchronized (WidgetBridge2.getResult()) {
      if (widget != null && Objects.equals(widget.getType().intern(),
          ReflectionUtil.decodeString("", (short)(KeySource.getKey() ^ 0x224d), (short)(KeySource.getKey() ^ 0x6119)))) {
        ChildContainer container = (ChildContainer)widget.getViewForAutomation();
        for (int i = 0; i < container.getChildCount(); i++) {
          // select every item of this column whose name matches the stored value
          ListScroller column = (ListScroller)container.getChildAt(i);
          if (column == null) continue;
          ItemAdapter2 adapter = (ItemAdapter2)column.getAdapter();
          for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            StyleProperty item = (StyleProperty)column.getAdapter().getItem(pos);
            if (Objects.equals(item.name, values.get(i))) {
              container.markSelected(i, pos);
              container.notifySelectionChanged(column, item);
            }
          }
        }
        WidgetBridge2.getResult().notify();
        return null;
      }
      WidgetBridge2.getResult().notify();
      String message = KeyTable.decodeAlternate("", (short)(SeedProvider.getSeed() ^ 0x14ee));
      short base = (short)(KeyProviderB.getKey() ^ 0xffffc24c);
      short step = (short)(KeyProviderB.getKey() ^ 0xffffb05c);
      // decode the error detail text
      int[] detailChars = new int[82];
      CodePointReader reader = new CodePointReader("");
      int detailLen = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        detailChars[detailLen] = codec.fromOffset((detailLen * step ^ base) + codec.toOffset(codePoint));
        detailLen++;
      }
      String detail = new String(detailChars, 0, detailLen);
      throw new LuaError(208, message, detail);
    }
  }

  public Object dispatch(int code, Object... args) { return dispatchSelectionSync(code, args); }

  @Override
  public void run() { dispatchSelectionSync(322607); }
}
