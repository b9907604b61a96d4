/*
 * Swaps a TextView's background as focus changes, using the CheckGroup's selected background on
 * gain and its normal background on loss.
 */
package melvoRix.ui;

import android.view.View;
import android.widget.TextView;

class FocusListener implements View.OnFocusChangeListener
{
    final CheckGroup checkGroup;
    
    FocusListener(CheckGroup checkGroup) {
        this.checkGroup = checkGroup;
    }
    
    @Override
    public void onFocusChange(View view, boolean b) {
        final CheckGroup checkGroup = this.checkGroup;
        // Only TextViews may carry this listener; any other view throws ClassCastException here.
        final TextView textView = (TextView)view;
        if (b) {
            checkGroup.applySelectedBackground(textView);
        }
        else {
            checkGroup.applyBackgroundTo(textView);
        }
    }
}
