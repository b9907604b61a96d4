package melvoRix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Switches a text box between its hint skin and its text skin as it empties and fills. */
class TextWatcherAdapter implements TextWatcher {
    final TextBoxLayout target;
    private boolean wasEmpty;

    TextWatcherAdapter(TextBoxLayout target) {
        this.target = target;
        this.wasEmpty = TextBoxLayout.isTextEmptyOf(target);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean empty = TextBoxLayout.isTextEmptyOf(this.target);
        if (empty != this.wasEmpty) {
            this.wasEmpty = empty;
            this.target.applySkin();
        }
    }
}
