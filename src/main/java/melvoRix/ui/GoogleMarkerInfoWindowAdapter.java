/*
 * Supplies the info window for markers on an AutomationView's map. getInfoWindow either returns a
 * view built by the view's tile provider or, failing that, shows a dialog itself. The dialog is
 * created once per view, with a layout id looked up through reflection on the view's context, and
 * is cached on the AutomationView for reuse by later markers. Returning null lets the Maps API
 * fall back to its default window. Any throwable raised along the way reaches the caller
 * unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The adapter class supplying the info window of a map marker.
 *
 */
class GoogleMarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    final AutomationView automationView;

	/**
	 * The view passed here must also be a ContextWrapper2, since getInfoWindow casts it to reach
	 * the tile provider, context and layout params.
	 */
	GoogleMarkerInfoWindowAdapter(AutomationView mapView){
	    this.automationView = mapView;
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.GoogleMap.InfoWindowAdapter#getInfoContents(com.google.android.gms.maps.model.Marker)
	 */
	public View getInfoContents(Marker marker) {
		// Null from both adapter methods makes the Maps API draw its default window contents.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.maps.GoogleMap.InfoWindowAdapter#getInfoWindow(com.google.android.gms.maps.model.Marker)
	 */
	public View getInfoWindow(Marker marker) {
		try {

	    if(automationView.googleMap==null){
	        return null;
	    }

		// Every marker's tag must be a WidgetState3. Another type throws ClassCastException and a
		// null tag throws at attr.label; both are rethrown by the outer catch.
		WidgetState3 attr = (WidgetState3) marker.getTag();
		if(AutomationView.isCameraLocked(automationView)&&attr.label!=null) {
			return null;
		}

        // The camera recentres on the marker's state, with offsetX used as latitude and offsetY as
        // longitude.
        if(AutomationView.shouldAnimateCamera(automationView)) {
            automationView.googleMap.animateCamera(
                CameraUpdateFactory.newLatLng(new LatLng(
                    attr.offsetX, attr.offsetY)));
        }

		// Only clipped or locked markers get a window. locked is cleared here, so a marker shown
		// only because of it gets the window once, until something sets locked again.
		if(attr.clipped || attr.locked) {

			attr.locked = false;

			// A view from the tile provider becomes the whole window; otherwise this falls through
			// to the dialog path.
			View view = ((ContextWrapper2) automationView).tileProvider.createInfoView(attr.attributes);
			if(view!=null) {
				view.setClickable( true );
				return view;
			}

			if(AutomationView.getImageDialog(automationView)==null) {
				Context context = ((ContextWrapper2) automationView).context;
				// Each code point from the reader is combined with the key, a CipherTable entry
				// and its position, then passed through GlyphCodec to build the class name. The
				// array holds 23 code points, so a longer name would overflow it.
				short key = (short) (ShiftSource.value() ^ 0x563);
				int[] codes = new int[23];
				CodePointReader reader = new CodePointReader("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					codes[length] = codec.encode((CipherTable.keys[length % CipherTable.keys.length] ^ (key + key + length)) + codec.decode(codePoint));
					length++;
				}
			    Class mid0 = Class.forName(new String(codes, 0, length));
			    
			    Class[] par0 = {};
			    
			    Object[] arg0 = {};
			    
			    // The no-argument method found on that class is called on the view's context, and
			    // its result is used as the Resources for the identifier lookup.
			    Method met0 = mid0.getMethod(CipherTable.restore("", (short) (NoiseSource.value() ^ 0xfffff54f)), par0);
			    
			    Resources resources = null;
			    
			    try {
			    	met0.setAccessible(true);
			    	resources = (Resources) met0.invoke(context,arg0);
			    } catch (InvocationTargetException ite) {
			       // The unwrapped cause is rethrown so callers see the invoked method's own
			       // exception rather than the reflection wrapper.
			       throw ite.getCause();
			    }

				Context context1 = ((ContextWrapper2) automationView).context;
				short key1 = (short) (OffsetSource.value() ^ 0xffff8390);
				short key2 = (short) (OffsetSource.value() ^ 0xffff8391);
				int[] classCodes = new int[23];
				CodePointReader classReader = new CodePointReader("");
				int classLength = 0;
				while (classReader.hasNext()) {
					int codePoint = classReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					classCodes[classLength] = codec.encode(key1 + classLength + codec.decode(codePoint) + key2);
					classLength++;
				}
				Class mid1 = Class.forName(new String(classCodes, 0, classLength));
				short key3 = (short) (TweakSource.value() ^ 0xffffb521);
				int[] nameCodes = new int[14];
				CodePointReader nameReader = new CodePointReader("");
				int nameLength = 0;
				while (nameReader.hasNext()) {
					int codePoint = nameReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					nameCodes[nameLength] = codec.encode(key3 + nameLength + codec.decode(codePoint));
					nameLength++;
				}
				// A second no-argument method on the context yields the package name that scopes
				// the resource lookup.
				Method met = mid1.getMethod(new String(nameCodes, 0, nameLength), new Class[] {});
				String pkgName = null;
				
				try {
					met.setAccessible(true);
					pkgName = (String) met.invoke(context1, new Object[] {});
				} catch (InvocationTargetException ite) {
				   throw ite.getCause();
				}
				
				short key4 = (short) (BiasSource.value() ^ 0x4e72);
				int[] resourceCodes = new int[19];
				CodePointReader resourceReader = new CodePointReader("");
				int resourceLength = 0;
				while (resourceReader.hasNext()) {
					int codePoint = resourceReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Here the key and the position are subtracted from each code point rather
					// than added, building the resource name in a buffer of 19.
					resourceCodes[resourceLength] = codec.encode(codec.decode(codePoint) - (key4 + key4 + resourceLength));
					resourceLength++;
				}
				int id=resources.getIdentifier(
						new String(resourceCodes, 0, resourceLength), 
						StringRestorer.restore("", (short) (NoiseSource.value() ^ 0xffffaf62)), pkgName);
						
				// getIdentifier returns 0 when no resource matches, so the dialog is then built
				// without a layout id.
				if(id!=0){
					AutomationView.setImageDialog(automationView,new ImageDialog(automationView,((ContextWrapper2) automationView).context,id));
				}
				else{
					AutomationView.setImageDialog(automationView,new ImageDialog(automationView,((ContextWrapper2) automationView).context));
				}
			}

			AutomationView.getImageDialog(automationView).messageView.setText((attr.mode!=null)?attr.mode:"");
			// The cached dialog is reused; its message is always reset, but it is shown only when
			// the marker has a title or a message.
			if(attr.styleName!=null || attr.mode !=null){
				AutomationView.getImageDialog(automationView).setTitle((attr.styleName!=null)?(attr.styleName):"");
				if(((ContextWrapper2) automationView).layoutParams==null) {
					// Without layout params on the view, the dialog's arrow icon is hidden.
					AutomationView.getImageDialog(automationView).arrowIcon.setVisibility(View.GONE);
				}
        CommonUtil.Fv(AutomationView.getImageDialog(automationView));
				AutomationView.getImageDialog(automationView).show();
			}
		}
		// After the dialog path, null leaves the map's own window to the default adapter
		// behaviour.
		return null;
		} catch (Throwable thrown) {
			// Checked exceptions from the reflection calls pass through sneakyThrow without
			// wrapping; the throw keyword only satisfies the compiler, since sneakyThrow never
			// returns.
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
