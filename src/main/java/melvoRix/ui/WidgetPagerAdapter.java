/*
 * Adapts a PagerWidget's flattened item list to WidgetHolder's paging, hiding items the owner
 * marks hidden and forwarding skin and scroll queries to the owner's pager helper. getCount leaves
 * out hidden items, and getView maps visible positions through the owner's index mapper before
 * delegating to the superclass.
 */
package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class WidgetPagerAdapter extends WidgetHolder {

    final PagerWidget owner;
    private CoverFlowView2 pagerHelper;

    public WidgetPagerAdapter(final PagerWidget owner) {
	super(owner, owner.uniqueKeys);
	this.owner = owner;
	// The helper may be null, so every slot and scroll method checks it and returns null or does
	// nothing.
	pagerHelper = PagerWidget.getPagerHelper(this.owner);
    }

    @Override
    protected View createItemView(ScopeFrame item) {
	return null;
    }

    @Override
    protected View createEmptyView(ScopeFrame item) {
	return null;
    }

    @Override
    public int getCount() {
	// For example, 10 flat items with 3 hidden gives 7, and a null list gives 0.
	return owner.flatItems != null ? (owner.hasHiddenItems ? owner.flatItems.size() - owner.hiddenItems.size() : owner.flatItems.size()) : 0;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
	View retVal;
	if (owner.hasHiddenItems) {
	    retVal = super.getView(owner.indexMapper.mapIndex(index), convertView, parent);
	} else {
	    retVal = super.getView(index, convertView, parent);
	}
	// Only newly built views are sized here, so recycled views keep the layout they got when first
	// created.
	if (convertView == null) {
	    if (retVal instanceof FlexLayoutView) {
		((FlexLayoutView) retVal).setFillHeight(true);
	    } else {
		// Other views get the owner's item width and the parent's full height.
		retVal.setLayoutParams(new LinearLayout.LayoutParams(PagerWidget.getItemWidth(owner), LinearLayout.LayoutParams.MATCH_PARENT));
	    }
	}
	return retVal;
    }

    @Override
    public SkinStyle getLeftSlot() {
	return pagerHelper != null ? pagerHelper.getSkin() : null;
    }

    @Override
    public SkinStyle getRightSlot() {
	return pagerHelper != null ? pagerHelper.getSelectedSkin() : null;
    }

    @Override
    public SkinStyle getBottomSlot() {
	return pagerHelper != null ? pagerHelper.getFooterSkin() : null;
    }

    @Override
    public SkinStyle getTopSlot() {
	return pagerHelper != null ? pagerHelper.getHeaderSkin() : null;
    }

    @Override
    protected void onPageScrolled(int position, int direction, int pixels, boolean visible) {
	if (pagerHelper != null) {
	    pagerHelper.notifySelected(position, direction, pixels, visible);
	}
    }

    @Override
    public Drawable getPageBackground() {
	return null;
    }

}
