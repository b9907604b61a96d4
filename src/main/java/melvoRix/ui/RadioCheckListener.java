package melvoRix.ui;

import android.widget.CompoundButton;

/** Gives a radio button of the group the checked or the unchecked style as its state changes. */
class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    final KonyRadioGroup group;

    RadioCheckListener(KonyRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.group.applyCheckedStyle(button);
        } else {
            this.group.applyUncheckedStyle(button);
        }
    }
}
