/*
 * Horizontal pager that keeps touch gestures from its ancestors and intercepts a move once it
 * turns clearly sideways. The down position and dragging flag link the intercept test across
 * events, and onMeasure caches one content height for wrap-content containers. Both touch paths
 * consume every move while NativeBridge.isSecure() is true and log ViewPager errors instead of
 * throwing them.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solvavo.android.KonyApplication;

class TouchViewPager extends ViewPager {
    private int touchSlop;
    private int downX;
    private int downY;
    private boolean dragging;
    /**
     * Zero means nothing is cached; a nonzero height pins later measure passes to exactly that
     * height.
     */
    private int measuredHeight = 0;
	final PageIndicatorView owner;
	final Context context;
    /**
     * The first context builds the view; the second supplies the touch slop.
     */
    TouchViewPager(PageIndicatorView owner, Context context, Context context2) {
    	super(context);
    	dragging = false;
    	this.owner = owner;
    	this.context = context2;
        touchSlop = ViewConfiguration.get(context2).getScaledTouchSlop();
    }
    
	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean retValue = true;
		if(event.getAction() == MotionEvent.ACTION_MOVE && NativeBridge.isSecure()) {
			return true;
		}    	
		try {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_MOVE) {
				// Asked on every down and move so scrolling ancestors cannot take the gesture
				// away.
				getParent()
						.requestDisallowInterceptTouchEvent(true);
			}

			// Runs for every event so ViewPager's own drag tracking stays current.
			retValue = super.onInterceptTouchEvent(event);
			
			if (action == MotionEvent.ACTION_DOWN) {
				this.dragging = false;
				downX = (int) event.getX();
				downY = (int) event.getY();
			}
			else if (action == MotionEvent.ACTION_MOVE) {
				int x=(int)event.getX();
				int y=(int)event.getY();

				// With slop 8, dx 20 and dy 5 start dragging and intercept; dx 20 and dy 25 leave
				// the result to ViewPager.
				if (!dragging) {
					int dy = Math.abs(y - this.downY);
					int dx = Math.abs(x - this.downX);
					//dx should be greater than dy and bigger than touch slop
					if(dx>dy&& dx>touchSlop){
						this.dragging = true;
						return true;
					}

				}
			}
		}
		catch (Exception e) {
			KonyApplication.yg().hmg(0, PageIndicatorView.getLogTag(), " Exception -- "
					+ e);
		}
		return retValue;
    }

    

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (measuredHeight !=0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures the first page's first child with no height limit; with UNSPECIFIED,
		// getDefaultSize returns that height unchanged.
		if(!PageIndicatorView.isWrapContent(this.owner) && PageIndicatorView.getContainerParams(this.owner).height == LayoutParams.WRAP_CONTENT
				&& measuredHeight == 0 && !(this.owner.getParent() instanceof FlexLayoutView)){
			
			View scrollView = getChildAt(0);
			if (scrollView != null) {

				// A first child that is not a ViewGroup throws ClassCastException here.
				ViewGroup container = (ViewGroup) scrollView;
				scrollView = container.getChildAt(0);
			}
			int heightMeasureSpecNew;
			if (scrollView != null) {
						scrollView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				// A zero height leaves the cache empty, so the next pass measures again.
				measuredHeight = scrollView.getMeasuredHeight();
			}
				heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(
						measuredHeight, MeasureSpec.UNSPECIFIED);
				int calculatedHeight = getDefaultSize(measuredHeight, heightMeasureSpecNew);
				setMeasuredDimension(getMeasuredWidth(), calculatedHeight);
		}
		
		if (this.owner.getParent() instanceof FlexLayoutView) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child instanceof TwoDScrollView) {
					View twoDScrollViewChild = ((TwoDScrollView) child)
							.getChildAt(0);
					// Nested FlexLayoutView content gets the pager's measured height via
					// setFixedWidth, then is remeasured with the incoming specs.
					if (twoDScrollViewChild instanceof FlexLayoutView) {
						((FlexLayoutView) twoDScrollViewChild)
								.setFixedWidth(getMeasuredHeight());
						twoDScrollViewChild.measure(widthMeasureSpec,
								heightMeasureSpec);
					}
				}
			}
		}
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean retValue=true;
		if(event.getAction() == MotionEvent.ACTION_MOVE && NativeBridge.isSecure()){

			return true;
		}
    	try {
    		retValue = super.onTouchEvent(event);
    		// A move that ViewPager consumed clears the owner's pending selection flag.
    		if(retValue && event.getAction() == MotionEvent.ACTION_MOVE) {
    			if(PageIndicatorView.isPendingSelection(this.owner)) {
    				//reset the pending page selection event
    				PageIndicatorView.setPendingSelection(this.owner, false);
    			}
    		}
    	}
    	catch (Exception e) {
    		KonyApplication.yg().hmg(0, PageIndicatorView.getLogTag(), " Exception -- " + e);
		}
    	
        return retValue;
    }
}
