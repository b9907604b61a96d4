/*
 * Restyles a toggled check box, using the selected background when checked and the normal one
 * otherwise, then reports the box's item to the group's listener.
 */
package melvoRix.ui;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final CheckGroup owner;

   CheckedChangeListener(CheckGroup owner) {
      this.owner = owner;
   }

   public void onCheckedChanged(CompoundButton button, boolean b) {
      CheckBoxItem checkBoxItem = (CheckBoxItem) button.getTag();
      if (b) {
         owner.applySelectedBackground(checkBoxItem.checkBox);
      } else {
         owner.applyBackgroundTo(checkBoxItem.checkBox);
      }

      // Styling above happens even while the group is suppressed; suppression or a missing
      // listener skips only the notification.
      if (!CheckGroup.isSuppressed(owner) && CheckGroup.getListener(owner) != null) {
         CheckGroup.getListener(owner).onItemChecked((CheckBoxItem) button.getTag());
      }
   }
}
