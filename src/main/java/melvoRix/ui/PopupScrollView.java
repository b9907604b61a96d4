/*
 * A ScrollView that contains exceptions from standard touch handling and can ignore focus requests
 * that carry no focused view.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

class PopupScrollView extends ScrollView {
    private static final String TAG = "PopupScrollView";

    public PopupScrollView(Context context) {
        super(context);
    }

    @Override // android.widget.ScrollView, android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            boolean result = super.onTouchEvent(ev);
            return result;
        } catch (Exception e) {
            KonyApplication.yg().log(0, TAG, "PopupScrollView onTouchEvent Exception -- " + e);
            return true;
        }
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public void requestChildFocus(View child, View focused) {
        // When KonyMain.zy is 25 or more and focused is null, the request is dropped instead of
        // reaching ScrollView.
        if (KonyMain.zy >= 25 && focused == null) {
            return;
        }
        super.requestChildFocus(child, focused);
    }
}
