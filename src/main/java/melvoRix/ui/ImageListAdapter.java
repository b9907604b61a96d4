/*
 * List adapter that builds IconView cells for a CoverFlowView, reading its item list, item size,
 * mode, image path and label through that view's static accessors. getView reuses a recycled cell
 * unless the cover flow reports a notification in progress; in that case the old cell is recycled
 * and a fresh one is built. Every cell, new or reused, is then loaded with the item string at its
 * position.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ImageListAdapter extends BaseAdapter {
    final CoverFlowView coverFlow;
    private Context context;

    public ImageListAdapter(CoverFlowView coverFlow, Context context) {
        super();
        this.coverFlow = coverFlow;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read live from the cover flow's item list on each call.
        return CoverFlowView.getItems(this.coverFlow).size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; getView reads items straight from the cover
        // flow's list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // During a notification a passed-in view is recycled and dropped, which forces a new cell
        // below.
        if (convertView != null && CoverFlowView.isNotificationInProgress(this.coverFlow)) {
            ((IconView) convertView).recycle();
            convertView = null;
        }
        View imageView = convertView;
        if (imageView == null) {
            imageView = new IconView(this.context);
            IconView imgView = (IconView) imageView;
            if (this.coverFlow.imagePath != null) {
                imgView.setImagePath(this.coverFlow.imagePath);
            }
            if (this.coverFlow.label != null) {
                imgView.setLabel(this.coverFlow.label);
            }
            // A zero size is replaced by -2, which is WRAP_CONTENT for LayoutParams, and written
            // back to the cover flow, so later cells skip this step.
            if (CoverFlowView.getItemHeight(this.coverFlow) == 0) {
                CoverFlowView.setItemHeight(this.coverFlow, -2);
            }
            if (CoverFlowView.getItemWidth(this.coverFlow) == 0) {
                CoverFlowView.setItemWidth(this.coverFlow, -2);
            }
            imgView.initialize();
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The sizes are fixed above before this point, so the layout params never get a zero.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(CoverFlowView.getItemWidth(this.coverFlow), CoverFlowView.getItemHeight(this.coverFlow)));
            // Only the two named modes change the cell; any other mode keeps the initialize
            // defaults.
            if (CoverFlowView.getMode(this.coverFlow) == CoverFlowView.MODE_FIXED) {
                imgView.applyFixedMode();
            } else if (CoverFlowView.getMode(this.coverFlow) == CoverFlowView.MODE_CUSTOM) {
                imgView.applyCustomMode();
            }
        }
        ((IconView) imageView).loadImage((String) CoverFlowView.getItems(this.coverFlow).get(position));
        return imageView;
    }
}
