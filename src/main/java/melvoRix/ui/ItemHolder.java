package melvoRix.ui;

import java.util.Vector;

public class ItemHolder {
  WidgetState owner;

  Vector<ValueHolder> items;

  ItemHolder() {
  }

  ItemHolder(WidgetState owner) {
    this.owner = owner;
  }
}
