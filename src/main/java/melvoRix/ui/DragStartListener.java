/*
 * On a long click, starts a drag that carries the view's tag as plain text and the view itself as
 * local state, then hides the view while it is dragged.
 */
package melvoRix.ui;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.View;

class DragStartListener implements View.OnLongClickListener{

    final DragOwner owner;

    DragStartListener(DragOwner dragOwner) {
        owner = dragOwner;
    }

    @Override
    public boolean onLongClick(View view) {
        // The tag must be a non-null CharSequence. It is cast here, and toString is called on it
        // below.
        ClipData.Item item = new ClipData.Item((CharSequence)view.getTag());
        String[] mime = new String[1];
        mime[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
        ClipData dragData = new ClipData(view.getTag().toString(), mime, item);
        View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(dragData, dragShadowBuilder, view, 0);
        view.setVisibility(View.INVISIBLE);
        // Returning true consumes the long click.
        return true;
    }
}
