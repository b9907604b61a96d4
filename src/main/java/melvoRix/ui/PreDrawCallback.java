/*
 * Redeclares onPreDraw from ViewTreeObserver.OnPreDrawListener, adding no methods.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

public interface PreDrawCallback extends ViewTreeObserver.OnPreDrawListener
{
    @Override
    public boolean onPreDraw();
}
