/*
 * Declares the operations a layout container offers: adding child views with or without an index
 * and layout params, clearing them, sizing, pressed, enabled, focus, visibility and loading flags,
 * style, listener and adapter hooks, animation scheduling, and access to its container and parent
 * ViewGroups. It holds no implementation, so every behaviour comes from the implementing classes.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

public interface LayoutHost {
    void setGravity(int gravity);

    void setMinHeight(int height);

    void setClickable2(boolean clickable);

    void addContentView(View view);

    void clearChildren();

    void setMinWidth(int width);

    void attachView(View view);

    void setDuration(long duration);

    void setEnabledFlag(boolean enabled);

    void scheduleAnimation(long delay, long duration, boolean repeat);

    void setAdapter(ChangeListener changeListener);

    void setSize(int width, int height);

    void setFocusable2(boolean focusable);

    void addViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    void setListener(WidgetLayoutParams widgetLayoutParams);

    ViewGroup getContainer();

    void setStyle(StateStore stateStore);

    void setLoading(boolean loading);

    void handleOrientationChangeInternal();

    ViewGroup getParentView();

    void addViewAt(View view, int index);

    void setPressed(boolean pressed);

    void setVisible(boolean visible);

    void addViewAtWithParams(View view, int index, ViewGroup.LayoutParams layoutParams);
}
