/*
 * Derives a child's pixel offsets in alp.constraints by overriding four BaseLayoutHelper hooks,
 * skipping any source dimension that holds the unset marker. The horizontal hooks read the anchor
 * view's constraints as they currently stand. applyBounds then copies constraint values into
 * alp.border after the base class has run.
 */
package melvoRix.ui;

import android.view.View;

// 9221120237041090560L (the bit pattern of a NaN double) marks an unset dimension.
public class LayoutCalculator extends BaseLayoutHelper
{
	@Override
	protected void applyBounds( ChildContainer container, View view,WidgetLayoutParams alp,View anchor,long widthCached )
	{
		// The base class runs first, so the border metrics read the constraints as it left them.
		super.applyBounds( container, view, alp, anchor, widthCached );
		
		if ( alp.border != null )
		{
			alp.border.metricA = alp.constraints.marginRight;
			alp.border.metricB = alp.constraints.marginTop;
			alp.border.metricC = alp.constraints.paddingLeft;
			// Worked example: parent height 800, marginTop 100 and paddingBottom 40 give 800 - 140
			// = 660.
			alp.border.metricD = container.getParentHeight( ) - ( alp.constraints.marginTop + alp.constraints.paddingBottom );
			// Integer division halves paddingRight, rounding down: marginRight 50 and paddingRight
			// 31 give 50 + 15 = 65.
			alp.border.metricE = alp.constraints.marginRight + alp.constraints.paddingRight / 2;
			alp.border.metricF = alp.constraints.marginTop + alp.constraints.paddingBottom / 2;
		}
	}

	@Override
	protected void computeRightEdge( ChildContainer container, View child,WidgetLayoutParams alp,View anchor,long widthCached )
	{
		int alignPos;
		
		if ( anchor != null )
		{
			// The anchor's layout params must be WidgetLayoutParams, or this cast throws
			// ClassCastException.
			WidgetLayoutParams anchorParams = ( WidgetLayoutParams ) anchor.getLayoutParams( );
			if ( anchorParams != null && anchorParams.constraints != null )
			{
				// With anchor marginLeft 300 and marginRight 80, the child's start becomes 220.
				alp.constraints.marginLeft = anchorParams.constraints.marginLeft - anchorParams.constraints.marginRight;
			}
			alignPos = alp.constraints.marginLeft;
		}
		else
		{
			alignPos = container.getRightEdge( );
		}
		// Subtracts the child's own horizontal padding: 220 - (20 + 10) = 190.
		alignPos = alignPos - ( alp.constraints.paddingRight + alp.constraints.paddingLeft );
		
		alp.constraints.marginLeft = alignPos;
	}
	
	@Override
	protected void measureHorizontal( ChildContainer container, View child,WidgetLayoutParams alp,View anchor,long widthCached )
	{
		 // maxWidth wins over marginTop. If neither is set, marginRight keeps its previous value,
		 // which is still added below.
		 if ( alp.maxWidth != 9221120237041090560L )
		 {
         	  alp.constraints.marginRight  = ( int ) ViewDimensions.toPixels( alp.maxWidth, widthCached, container.getParentWidth( ) ) - alp.constraints.paddingRight / 2; 
		 }
		 else if ( alp.marginTop != 9221120237041090560L )
		 {
        	 alp.constraints.marginRight  = ( int ) ViewDimensions.toPixels( alp.marginTop, widthCached, container.getParentWidth( ) );
		 }

		 if ( alp.marginBottom != 9221120237041090560L )
		 {
			 alp.constraints.paddingLeft = ( int ) ViewDimensions.toPixels( alp.marginBottom, widthCached, container.getParentWidth( ) ) ;
		 }
		 
		 if ( anchor != null )
		 {
			 WidgetLayoutParams anchorParams = ( WidgetLayoutParams ) anchor.getLayoutParams( );
			 if ( anchorParams != null && anchorParams.constraints != null )
			 {
				 // This adds to marginLeft rather than assigning it, so the child shifts by the
				 // anchor's start plus both paddings.
				 alp.constraints.marginLeft += anchorParams.constraints.marginLeft + anchorParams.constraints.paddingRight + anchorParams.constraints.paddingLeft;
			 }
		 }
		 
		 alp.constraints.marginLeft += alp.constraints.marginRight;
	}


	@Override
	protected void positionVertical( ChildContainer container, View child,WidgetLayoutParams alp,View anchor,long widthCached )
	{
		int marginTop = 0;
		// The three sources are tried in order. If none is set, the method returns and marginTop
		// is left unchanged.
		if ( alp.maxHeight != 9221120237041090560L )
		{
			marginTop = ( int ) ViewDimensions.toPixels( alp.maxHeight, widthCached, container.getParentHeight( ) ) - alp.constraints.paddingBottom / 2; 
		}
		else if ( alp.paddingLeft != 9221120237041090560L )
		{
			marginTop = ( int ) ViewDimensions.toPixels( alp.paddingLeft, widthCached, container.getParentHeight( ) );
		}
		else if( alp.paddingTop != 9221120237041090560L )
		{
			// This branch measures from the bottom: parent 800, converted value 100 and
			// paddingBottom 40 give 660.
			marginTop = ( int ) ( container.getParentHeight( ) -  ViewDimensions.toPixels( alp.paddingTop, widthCached, container.getParentHeight( ) ) - alp.constraints.paddingBottom );
		}
		else
		{
			return;
		}
		
		alp.constraints.marginTop = marginTop;
	}
}
