/*
 * Text watcher that resizes a TextBoxLayout's edit field to fit its lines, acting only after each
 * change has been applied.
 */
package melvoRix.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LineCountWatcher implements TextWatcher {

    final TextBoxLayout textBox;

    LineCountWatcher(TextBoxLayout textBoxLayout) {
        this.textBox = textBoxLayout;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The value read through getTextAlignment caches the last line count seen, so the field is
        // resized only when the count changes, not on every keystroke.
        if (TextBoxLayout.getTextAlignment(this.textBox) != TextBoxLayout.getEditTextOf(this.textBox).getLineCount()) {
            TextBoxLayout.setTextAlignment(this.textBox, TextBoxLayout.getEditTextOf(this.textBox).getLineCount());
            // The height is one line more than the content: 3 lines at 40 px each gives (3 + 1) *
            // 40 = 160 px, which is stored through setInputMode and then copied into the layout
            // params.
            TextBoxLayout.setInputMode(this.textBox, (TextBoxLayout.getEditTextOf(this.textBox).getLineCount() + 1) * TextBoxLayout.getEditTextOf(this.textBox).getLineHeight());
            TextBoxLayout.getEditTextOf(this.textBox).getLayoutParams().height = TextBoxLayout.getInputMode(this.textBox);
            // Changing LayoutParams.height alone does not re-measure the view; requestLayout
            // applies it.
            TextBoxLayout.getEditTextOf(this.textBox).requestLayout();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
