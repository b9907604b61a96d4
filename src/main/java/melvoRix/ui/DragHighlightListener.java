package melvoRix.ui;

import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

class DragHighlightListener implements View.OnDragListener {

    final DragOwner host;

    DragHighlightListener(final DragOwner t) {
        host = t;
    }

    @Override
    public boolean onDrag(final View v, DragEvent event) {

        if (v == null) {
            return false;
        }

        final Drawable enterShape = v.getBackground();


        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:

                // Determine if this View can accept the dragged data.
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                }
                return false;

            case DragEvent.ACTION_DRAG_ENTERED:
                if (enterShape != null) {
                    // Change the color as soon as the dragged view enters the container.
                    enterShape.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                }

                v.invalidate();
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                if (enterShape != null) {
                    // Change the color back as soon as the dragged view exits the container.
                    enterShape.clearColorFilter();
                }

                v.invalidate();
                break;

            case DragEvent.ACTION_DROP:

                if (enterShape != null) {
                    // Clear the color filter.
                    enterShape.clearColorFilter();
                }

                v.invalidate();

                // Get the dragged view
                View draggedView = (View) event.getLocalState();

                // Get the current parent of the dragged view.
                ViewGroup owner = (ViewGroup) draggedView.getParent();

                // Remove the view as soon as it is dropped
                owner.removeView(draggedView);

                // Get the container that it will be moved to
                FlexLayoutView container = (FlexLayoutView) v;

                // Add the dragged view to the new container.
                container.addView(draggedView);

                // Retrieve the x and y coordinates as soon as the drop occured.
                final float mx = event.getX();

                final float my = event.getY();

                // Move the view to the center of the actual drop's coordinates
                // Get the height & width of the view that is being moved to the new container
                float viewHeight = draggedView.getHeight();
                int viewWidth = draggedView.getWidth();

                // Set the view's position as close as passible to the drop location
                draggedView.setX(mx - viewWidth / 2.0F);
                draggedView.setY(my - viewHeight / 2.0F);


                // Make the view visible
                draggedView.setVisibility(View.VISIBLE);

                break;

            case DragEvent.ACTION_DRAG_ENDED:

                if (enterShape != null) {
                    // Clear the color filter.
                    enterShape.clearColorFilter();
                }

                View dv = (View) event.getLocalState();

                //Set the visibility back to VISIBLE if the result came back unsuccessful from the onDrop().
                if (!event.getResult()) {
                    dv.setVisibility(View.VISIBLE);
                }

                // Invalidate the view
                v.invalidate();
                return true;
            default:
                return false;
        }

        return true;
    }
}
