package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class SwipeGestureHandler implements WidgetTouchHandler{
	@Override
	public void onSwipeGesture(LuaWidget previousWidget, LuaTable event) {
		if(previousWidget.getTable(LuaWidget.ATTR_WIDGET_SWIPE_MOVE) != LuaNil.nil){
			if (LuaWidget.prevWidget == null) {
				LuaWidget.prevWidget = previousWidget;
			}
			else{
				LuaWidget qW = LuaWidget.qW(widget, LuaWidget.prevWidget);
				LuaWidget.prevWidget = qW;
			}
			LuaTable baseConfig = (LuaTable) previousWidget.getTable(LuaWidget.ATTR_WIDGET_SWIPE_MOVE);
			View view = (View) previousWidget.getWidget();
			int state = (Integer) event.getTable(LuaWidget.ATTR_WIDGET_GESTURE_STATE);
			switch (state) {
				case 1: {
					if(baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_XBOUNDARIES) != LuaNil.nil){
						LuaTable boundaries = (LuaTable) baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_XBOUNDARIES);
						minBoundary = toPixels(previousWidget, boundaries.list.get(0));
						maxBoundary = toPixels(previousWidget, boundaries.list.get(1));
					}
					if (baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATE) != LuaNil.nil) {
						translateEnabled = (Boolean) baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATE);
					}
					if (baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_MINDELTATOINITIATESWIPE) != LuaNil.nil) {
						minSwipeDelta = toPixels(previousWidget, baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_MINDELTATOINITIATESWIPE));
					}
					startTranslation = view.getTranslationX();
					break;
				}
				case 2: {
					double deltaX;
					if (previousWidget instanceof GestureWidget) {
						deltaX = Double.parseDouble(event.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATIONX).toString()) + view.getTranslationX();
					} else {
						deltaX = Double.parseDouble(event.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATIONX).toString()) + startTranslation;
					}
					double clampedX = clamp(deltaX, minBoundary, maxBoundary);
					if (clampedX == 0 || (clampedX < 0 && clampedX >= (0 - minSwipeDelta)) || (clampedX > 0 && clampedX <= minSwipeDelta)) {
						return;
					}
					widget.Qg = event;
					if (!translateEnabled) {
						return;
					}
					if (((LuaWidget) LuaWidget.prevWidget).Kv != null) {
						((LuaWidget) LuaWidget.prevWidget).Kv.oxg(previousWidget);
					}
					view.setTranslationX((float) clampedX);
					break;
				}
				case 3: {
					widget.Qg = null;
					double deltaX = 0;
					if (event.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATIONX) != LuaNil.nil) {
						deltaX = Double.parseDouble(event.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATIONX).toString());
					}
					if (previousWidget instanceof GestureWidget) {
						deltaX = deltaX + view.getTranslationX();
					} else {
						deltaX = deltaX + startTranslation;
					}
					double clamppedX = clamp(deltaX, minBoundary, maxBoundary);
					LuaTable currentSegment = findSegment(previousWidget, clamppedX, baseConfig);
					LuaTable currentEvent = null;
					if (currentSegment != null) {
						if (currentSegment.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATEPOS) != LuaNil.nil) {
							view.setTranslationX((float) toPixels(previousWidget, (String) currentSegment.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATEPOS)));
							translateEnabled = Boolean.parseBoolean(currentSegment.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATE).toString());
						}
						Object function = currentSegment.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_CALLBACK);
						if (function != LuaNil.nil) {
							if (((LuaWidget) widget).Hv != null) {
								currentEvent = (LuaTable) ((LuaWidget) widget).Hv.nvv(view, ((LuaWidget) widget).Kv, true);
							}
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = function;
							Bundle b = new Bundle(3);
							b.putSerializable("key0", widget);
							if (currentEvent != null) {
								b.putSerializable("key1", currentEvent);
							}
							msg.setData(b);
							KonyMain.getActContext();
							KonyMain.wg().sendMessage(msg);
						}
					} else {
						view.setTranslationX((float) startTranslation);
					}
					break;
				}
			}
		}
	}

	private LuaTable findSegment(LuaWidget previousWidget, double clampedX, LuaTable baseConfig) {
		Object currentSegmentEvent;
		if (startTranslation > clampedX) {
			currentSegmentEvent = baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_SWIPE_LEFT);
		}
		else{
			currentSegmentEvent = baseConfig.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_SWIPE_RIGHT);
		}

		if(currentSegmentEvent != LuaNil.nil){
			LuaTable segmentList = (LuaTable) currentSegmentEvent;
			int len = segmentList.size();
			for(int i = 0; i < len; i++){
				LuaTable segment = (LuaTable) segmentList.list.get(i);
				LuaTable rangeConfig = (LuaTable) segment.getTable(LuaWidget.ATTR_WIDGET_SEGMENT_SWIPECONFIG_TRANSLATE_RANGE);
				if(rangeConfig != null){
					double startValue = toPixels(previousWidget, rangeConfig.list.get(0));
					double endValue = toPixels(previousWidget, rangeConfig.list.get(1));
					if(startValue <= clampedX && clampedX <= endValue){
						return (LuaTable) segmentList.list.get(i);
					}
				}
			}
		}
		return null;
	}

	private double clamp(double x, double min, double max){
		if(x < min) x = min;
		if(x > max) x = max;
		return x;
	}
	private double toPixels(LuaWidget previousWidget, Object value){
		double inputDimensionValue = ViewDimensions.parseDimension(value);
		int buildFlag = ((GestureWidget) previousWidget.getParent()).getDefaultUnitFlag();
		return ViewDimensions.toPixels(inputDimensionValue, buildFlag, previousWidget.getParentWidth());
	}

	public SwipeGestureHandler(LuaWidget luaWidget){
		widget = luaWidget;
		minBoundary = 0;
		maxBoundary = 0;
		startTranslation = 0;
		translateEnabled = false;
		minSwipeDelta = 30;
	}

	double minBoundary, maxBoundary;
	private double startTranslation;
	final LuaWidget widget;
	private boolean translateEnabled;
	private double minSwipeDelta;
}
