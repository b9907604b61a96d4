package melvoRix.ui;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that updates the owner's header layout once and then removes itself.
 */
class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final StickyHeaderRecyclerView owner;

  OneShotPreDrawListener(StickyHeaderRecyclerView owner) {
    this.owner = owner;
  }

  @Override
  public boolean onPreDraw() {
    owner.updateHeaderLayout();
    owner.getViewTreeObserver().removeOnPreDrawListener(this);
    return true;
  }

}
