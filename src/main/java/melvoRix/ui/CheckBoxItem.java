/*
 * One entry of a CheckGroup: an owner link, a value that CheckBoxToggleTask matches against, a
 * caption that toString returns, and a CheckBox that this class itself never assigns.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

public class CheckBoxItem
{
  public String caption;
  CheckBox checkBox;
  Drawable icon;
  public String label;
  public String value;

  final CheckGroup owner;
  public CheckBoxItem(CheckGroup group, String value, String caption)
  {
    this.owner = group;
    this.label = "";
    this.icon=null;
    this.value = value;
    this.caption=caption;
  }

  public CheckBox getCheckBox()
  {
    return this.checkBox;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    // A null caption makes toString throw NullPointerException.
    return this.caption.toString();
  }
}
