package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;
import com.huawei.hms.maps.model.VisibleRegion;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

/**
 * Map widget backed by a Huawei map fragment. Renders markers, custom info
 * windows, polylines, polygons and circles.
 */
public class HostContainer extends ContextWrapper2
		implements HuaweiMap.OnMapClickListener, HuaweiMap.OnMarkerClickListener, HuaweiMap.OnInfoWindowClickListener, HuaweiMap.OnCameraIdleListener, CanvasComponent {

	public HuaweiMap huaweiMap = null;

	float zoomLevel2 = 1;
	Fragment mapFragment;
	boolean mapReady = false;
	/** Pin image anchor: the image's top-left corner sits on the location. */
	private static final int sourceKeyIndex = 0;
	/** Pin image source types besides defaultSourceType (application resources): a file path, a bitmap. */
	private static final int fileSourceType = 1;
	private static final int bitmapSourceType = 2;
	private ImageDialog2 dialog = null;
	private boolean myLocationEnabled = false;
	private boolean markerEventsEnabled = false;
	private boolean consumeMarkerClick = true;
	private boolean mapToolbarEnabled = true;
	public boolean persistMapState = false;
	public boolean hasFragment = false;
	String tagSuffix = null;

	MapViewport mapState2 = null;
	public LatLng lastTouchPosition = null;
	private WidgetState3 selectedItem = null;
	private WidgetState3 pendingCameraItem = null;

	private static String logTag = "";

	/**
	 * Creates the container
	 *
	 * @param context The parent context associated with the container's lifecycle
	 */
	public HostContainer(Context context) {
		super(context);
		KonyApplication.getLogger().log(0, logTag, "creating KonyHuaweiMap");
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}

	/**
	 * Applies the listeners and the configured properties once the huawei map is
	 * available
	 */
	private void setupMap() {
		if (huaweiMap != null) {
			KonyApplication.getLogger().log(0, logTag, "HuaweiMap Initialized");
			huaweiMap.setOnMapClickListener(this);
			huaweiMap.setOnMarkerClickListener(this);
			huaweiMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel2));
			// Set the corresponding properties
			setMapTypeCode(mapType);
			setScrollEnabled(enabledFlag);
			setTrafficVisible(mapToolbarEnabled);
			huaweiMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
			huaweiMap.setOnInfoWindowClickListener(this);
			huaweiMap.setOnCameraIdleListener(this);
			// Append the locations to the map on the initial load
			refreshContent(!isFullScreen());
			onPauseMap();
			refreshMap();
			loadAllTables(!isFullScreen());
			if (actionHandler != null) {
				actionHandler.onMapInitialized();
			}
			// Set the callback when the map has finished loading
			huaweiMap.setOnMapLoadedCallback(new MapLoadedListener(this));
			setAutoRefresh(myLocationEnabled);
			// Apply the camera location requested before the map was ready
			if (pendingCameraItem != null && !isFullScreen()) {
				removeLocation(pendingCameraItem);
			}
			restoreMapState();
		}
	}

	/**
	 * Check if Huawei Mobile Services are available on the device.
	 *
	 * @return true if available, else false
	 */
	public static boolean isHuaweiServicesAvailable() {
		try {
			HuaweiApiAvailability apiAvailability = HuaweiApiAvailability.getInstance();
			int status = apiAvailability.isHuaweiMobileServicesAvailable(KonyMain.getAppContext());
			if (status != 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			KonyApplication.getLogger().log(0, logTag, "HuaweiApiAvailability Class Not Available");
			return false;
		}
	}

	/**
	 * Adds the map fragment if it does not exist yet.
	 *
	 * @return View object that holds the content view.
	 */
	@Override
	public View createContentView() {
		FragmentManager fragmentManager;
		FragmentTransaction fragmentTransaction;
		fragmentManager = KonyMain.getActContext().getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		if (tagSuffix == null) {
			tagSuffix = "" + System.currentTimeMillis();
		}
		mapId += tagSuffix;

		// Verify if the fragment already exists
		mapFragment = fragmentManager.findFragmentByTag(mapId);
		if (mapFragment == null) {
			mapFragment = new MapFragment();
			((MapFragment) mapFragment).setCallback(this);
			fragmentTransaction.add(numericId, mapFragment, mapId);
			fragmentTransaction.commitAllowingStateLoss();
		}

		this.requestLayout();
		return this;
	}

	/**
	 * Stores the current camera position and projection of the map
	 */
	@Override
	protected void resetMap() {
		if (huaweiMap == null)
			return;
		if (mapState2 == null) {
			mapState2 = new MapViewport(this);
		}
		CameraPosition cameraPos = huaweiMap.getCameraPosition();
		mapState2.latitude = cameraPos.target.latitude;
		mapState2.longitude = cameraPos.target.longitude;
		mapState2.projection = huaweiMap.getProjection();
		mapState2.bearing = cameraPos.bearing;
		mapState2.tilt = cameraPos.tilt;
		mapState2.zoom = cameraPos.zoom;
		if (mapState != null) {
			mapState.updateState("mapBounds", mapState2);
		}
	}

	/**
	 * Builds a table describing the current visible region of the map
	 *
	 * @return {@link LuaTable} with center, bounds, spans, angle, orientation and
	 *         zoom
	 */
	@Override
	public synchronized LuaTable getSource() {
		LuaTable source = new LuaTable();
		LuaTable center = new LuaTable();
		LuaTable northeastTable = new LuaTable();
		LuaTable southwestTable = new LuaTable();
		if (huaweiMap != null && mapState2 != null) {
			center.setTable("lat", mapState2.latitude);
			center.setTable("lon", mapState2.longitude);
			source.setTable("center", center);
			VisibleRegion visibleRegion = mapState2.projection.getVisibleRegion();
			LatLng northeast = visibleRegion.latLngBounds.northeast;
			northeastTable.setTable("lat", northeast.latitude);
			northeastTable.setTable("lon", northeast.longitude);
			source.setTable("northeast", northeastTable);
			LatLng southwest = visibleRegion.latLngBounds.southwest;
			southwestTable.setTable("lat", southwest.latitude);
			southwestTable.setTable("lon", southwest.longitude);
			source.setTable("southwest", southwestTable);
			source.setTable("latspan", Math.abs(Math.abs(northeast.latitude) + Math.abs(southwest.latitude)));
			source.setTable("lonspan", Math.abs(Math.abs(northeast.longitude) + Math.abs(southwest.longitude)));
			source.setTable("viewingAngle", mapState2.tilt);
			source.setTable("orientation", mapState2.bearing);
			source.setTable("zoom", mapState2.zoom);
		}
		return source;
	}

	/**
	 * Checks if a persisted map state is available
	 */
	@Override
	public boolean isFullScreen() {
		return persistMapState && mapState != null && mapState.getState("mapBounds") != LuaNil.nil;
	}

	/**
	 * Restore the state of the map to the saved state
	 */
	public void restoreMapState() {
		if (persistMapState == false || mapState == null) {
			return;
		}
		MapViewport state = null;
		if (mapState.getState("mapBounds") != LuaNil.nil) {
			state = (MapViewport) mapState.getState("mapBounds");
		}
		if (state != null) {
			LuaTable cameraSource = new LuaTable();
			LuaTable center = new LuaTable();
			center.setTable("lat", state.latitude);
			center.setTable("lon", state.longitude);
			cameraSource.setTable("center", center);
			cameraSource.setTable("zoom", state.zoom);
			cameraSource.setTable("orientation", state.bearing);
			cameraSource.setTable("viewingAngle", state.tilt);
			setSourceConfig(cameraSource);
		}
	}

	/**
	 * Animate the camera to the location of the item, or keep the item until the
	 * map is ready
	 *
	 * @param item{WidgetState3} holds the data to move the map to
	 */
	@Override
	public void removeLocation(WidgetState3 item) {
		if (huaweiMap != null) {
			pendingCameraItem = null;
			Double lat = (double) item.offsetX;
			Double lng = (double) item.offsetY;
			huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoomLevel2));
		} else {
			pendingCameraItem = item;
		}

	}

	/**
	 * Sets the layout weight of the container
	 *
	 * @param level the weight to set
	 */
	@Override
	public void setZoom(float level) {
		layoutParams.width = 0;
		layoutParams.weight = level;
	}

	/**
	 * Animate the camera to the given zoom level
	 *
	 * @param angle the zoom level
	 */
	@Override
	public void setTilt(float angle) {
		if (huaweiMap != null) {
			huaweiMap.animateCamera(CameraUpdateFactory.zoomTo(angle));
		}
		zoomLevel2 = angle;
	}

	/**
	 * Marker anchor fractions (u, v) for each anchor position
	 */
	public static float[] anchorBottomLeft() {
		return new float[] { 0f, 1f };
	};

	public static float[] anchorBottomCenter() {
		return new float[] { 0.5f, 1f };
	};

	public static float[] anchorBottomRight() {
		return new float[] { 1f, 1f };
	};

	public static float[] anchorCenter() {
		return new float[] { 0.5f, 0.5f };
	};

	public static float[] anchorTopLeft() {
		return new float[] { 0f, 0f };
	};

	public static float[] anchorTopCenter() {
		return new float[] { 0.5f, 0f };
	};

	public static float[] anchorTopRight() {
		return new float[] { 1f, 0f };
	};

	public static float[] anchorLeftCenter() {
		return new float[] { 0f, 0.5f };
	};

	public static float[] anchorRightCenter() {
		return new float[] { 1f, 0.5f };
	};

	static String getLogTag() {
		return logTag;
	}

	static void renderMarkerIconOf(HostContainer container, WidgetState3 item) {
		container.renderMarkerIcon(item);
	}

	static void setDialogOf(HostContainer container, ImageDialog2 dialog) {
		container.dialog = dialog;
	}

	static ImageDialog2 dialogOf(HostContainer container) {
		return container.dialog;
	}

	static boolean markerEventsEnabledOf(HostContainer container) {
		return container.markerEventsEnabled;
	}

	static boolean myLocationEnabledOf(HostContainer container) {
		return container.myLocationEnabled;
	}

	static void addMarkerWithInfoWindowOf(HostContainer container, WidgetState3 item, View iconView) {
		container.addMarkerWithInfoWindow(item, iconView);
	}

	static boolean consumeMarkerClickOf(HostContainer container) {
		return container.consumeMarkerClick;
	}

	static WidgetState3 selectedItemOf(HostContainer container) {
		return container.selectedItem;
	}

	private float[] computeInfoWindowAnchor(View view, ImageView container, WidgetState3 item) {
		if (item == null) {
			return null;
		}
		float[] pivot = null;
		Object val = null;
		if (item.sourceTable != null) {
			val = item.sourceTable.getTable(ANCHOR_KEY);
		} else if (item.sourceName == null && sourceTable != null) {
			val = sourceTable.getTable(ANCHOR_KEY);
		}
		if (val != null) {
			Object tmp;
			int pos = -1;
			if (val != LuaNil.nil && null != (tmp = CommonUtil.Hg(val, 1))) {
				pos = ((Double) tmp).intValue();
			}
			float pixHeight = view.getMeasuredHeight() + container.getMeasuredHeight();
			float pixWidth = view.getMeasuredWidth();
			float heightFactor = (float) view.getMeasuredHeight() / pixHeight;
			float heightFactor2 = (float) (view.getMeasuredHeight() + container.getMeasuredHeight() / 2) / pixHeight;
			float widthFactor = (float) ((view.getMeasuredWidth() - container.getMeasuredWidth()) / 2) / pixWidth;

			float widthFactor2 = (float) ((view.getMeasuredWidth() - container.getMeasuredWidth()) / 2
					+ container.getMeasuredWidth() / 2) / pixWidth;
			float widthFactor3 = (float) ((view.getMeasuredWidth() - container.getMeasuredWidth()) / 2
					+ container.getMeasuredWidth()) / pixWidth;
			if (pos == sourceKeyIndex) {
				pivot = new float[] { widthFactor, heightFactor };
			} else if (pos == defaultSourceMode) {
				pivot = new float[] { widthFactor3, heightFactor };
			} else if (pos == defaultZoomMode) {
				pivot = new float[] { widthFactor2, heightFactor };
			} else if (pos == defaultPinType) {
				pivot = new float[] { widthFactor2, heightFactor2 };
			} else if (pos == defaultLineType) {
				pivot = new float[] { widthFactor, 1f };
			} else if (pos == defaultCircleMode) {
				pivot = new float[] { widthFactor3, 1f };
			} else if (pos == defaultAnchor) {
				pivot = new float[] { widthFactor2, 1f };
			} else if (pos == defaultPolygonType) {
				pivot = new float[] { widthFactor, heightFactor2 };
			} else if (pos == defaultMapPadding) {
				pivot = new float[] { widthFactor3, heightFactor2 };
			}
		}
		return pivot;
	}

	private int getAnchorMode(WidgetState3 item) {
		int mode = defaultAnchor;
		if (item == null) {
			return mode;
		}
		Object val = null;
		if (item.sourceTable != null) {
			val = item.sourceTable.getTable(ANCHOR_KEY);
		} else if (item.sourceName == null && sourceTable != null) {
			val = sourceTable.getTable(ANCHOR_KEY);
		}
		if (val != null && val != LuaNil.nil) {
			Object tmp;
			if (null != (tmp = CommonUtil.Hg(val, 1))) {
				mode = ((Double) tmp).intValue();
			}
		}
		return mode;
	}

	private Object getDefaultIcon(boolean ret) {
		Object source = null;
		int type = defaultSourceType;
		if (sourceString != null) {
			source = sourceString;
		} else if (sourceTable != null) {
			source = sourceTable.getTable(SOURCE_KEY);
			type = ((Double) sourceTable.getTable(SOURCE_TYPE_KEY)).intValue();
		} else {
			source = "ic_map_marker_icon.png";
		}
		return createIconDescriptor(source, type, false, ret);
	}

	/**
	 * Loads the icon from the given source
	 *
	 * @param source   the icon source
	 * @param type     the kind of the source
	 * @param loadOnly fall back to the default icon if loading fails
	 * @param ret      true to return a {@link BitmapDescriptor}, false for a
	 *                 {@link BitmapDrawable}
	 */
	private Object createIconDescriptor(Object source, int type, boolean loadOnly, boolean ret) {
		try {
			Object icon = null;
			if (null != source && source != LuaNil.nil) {
				if (type == defaultSourceType) {
					if (KonyMain.getAppType() == 3) {
						String fileName = AppPaths.getInstance().getResourcePath()
								+ TextDecoder.decode("", (short) (KeySeed.value() ^ 0x10ac), (short) (KeySeed.value() ^ 0x4918))
								+ source.toString();
						if (new File(fileName).exists()) {
							if (!ret) {
								Bitmap bm = BitmapFactory.decodeFile(fileName);
								return new BitmapDrawable(getResources(), bm);
							}
							icon = BitmapDescriptorFactory.fromPath(fileName);
						}
					}
					if (icon == null) {
						// get image from app Resources
						int resId = KonyMain.getActContext().getResourceId(source.toString());
						if (resId != 0) {
							if (!ret) {
								Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
								return new BitmapDrawable(getResources(), bm);
							}
							icon = BitmapDescriptorFactory.fromResource(resId);
						}
					}
				} else if (type == fileSourceType) {
					// get image from file system
					if (new File(source.toString()).exists()) {
						String filePath = source.toString();
						if (!ret) {
							Bitmap bm = BitmapFactory.decodeFile(filePath);
							return new BitmapDrawable(getResources(), bm);
						}
						icon = BitmapDescriptorFactory.fromPath(filePath);
					} else {
						KonyApplication.getLogger().log(0, logTag,
								StringDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffffb1ef), (short) (ShiftSeed.value() ^ 0xffffe380)));
					}
					if (icon == null && loadOnly) {
						// Use the fallback image file
						icon = getDefaultIcon(ret);
					}
				} else if (type == defaultIconType) {
					try {
						byte[] bytes = Base64Codec.decode((String) source);
						ByteArrayInputStream ip = new ByteArrayInputStream(bytes);
						Bitmap bm = BitmapFactory.decodeStream(ip);
						if (KonyMain.zy >= 11 && bm != null) {
							bm = BitmapDecoder.scaleBitmap(bytes, bm);
						}
						ip.close();
						if (bm != null) {
							if (!ret) {
								return new BitmapDrawable(getResources(), bm);
							}
							icon = BitmapDescriptorFactory.fromBitmap(bm);
						}
					} catch (Exception ex2) {
						KonyApplication.getLogger().log(0, logTag, "" + ex2.getMessage());
					}
					if (icon == null && loadOnly) {
						// Use the fallback image file
						icon = getDefaultIcon(ret);
					}
				} else if (type == bitmapSourceType) {
					try {
						if (source instanceof BitmapSource) {
							Bitmap bm = ((BitmapSource) source).getBitmap();
							if (bm != null) {
								if (!ret) {
									return new BitmapDrawable(getResources(), bm);
								}
								icon = BitmapDescriptorFactory.fromBitmap(bm);
							}
						}
					} catch (Exception ex2) {
						KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(ex2));
					}
					if (icon == null && loadOnly) {
						// Use the fallback image file
						icon = getDefaultIcon(ret);
					}
				} else if (loadOnly) {
					// Use the fallback image file
					icon = getDefaultIcon(ret);
				}
				if (icon == null) {
					if (ret) {
						icon = BitmapDescriptorFactory.defaultMarker(210.0f);
					} else {
						Context appContext = KonyMain.getAppContext();
						short seed = (short) (MaskSeed.value() ^ 0xffff8fb9);
						int[] codes = new int[23];
						CodePointIterator iterator = new CodePointIterator("");
						int count = 0;
						while (iterator.hasNext()) {
							int codePoint = iterator.next();
							CharCodec codec = CharCodec.of(codePoint);
							codes[count] = codec.fromValue(seed + seed + count + codec.toValue(codePoint));
							count++;
						}
						Class<?> contextClass = Class.forName(new String(codes, 0, count));
						Class[] paramTypes = new Class[0];
						Object[] args = new Object[0];
						Method resourcesMethod = contextClass.getMethod(LabelDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffffe667)), paramTypes);
						Object resourcesObj;
						try {
							resourcesMethod.setAccessible(true);
							resourcesObj = resourcesMethod.invoke(appContext, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						Resources resources = (Resources) resourcesObj;
						Context appContext2 = KonyMain.getAppContext();
						Class<?> contextClass2 = Class.forName(NameDecoder.decode("", (short) (KeySeed.value() ^ 0x7e0c), (short) (KeySeed.value() ^ 0x16b5)));
						Class[] paramTypes2 = new Class[0];
						Object[] args2 = new Object[0];
						Method packageMethod = contextClass2.getMethod(
								SymbolDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffff9171), (short) (OffsetSeed.value() ^ 0xfffffb36)), paramTypes2);
						Object packageObj;
						try {
							packageMethod.setAccessible(true);
							packageObj = packageMethod.invoke(appContext2, args2);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						String pkgName = (String) packageObj;
						int resId = resources.getIdentifier(TokenDecoder.decode("", (short) (SaltSeed.value() ^ 0x1125)),
								StringDecoder.decodeMixed("", (short) (OffsetSeed.value() ^ 0xffffd2b7), (short) (OffsetSeed.value() ^ 0xffffeb82)),
								pkgName);
						if (resId != 0) {
							Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
							return new BitmapDrawable(getResources(), bm);
						}
					}
				}
			}
			return icon;
		} catch (Throwable st) {
			throw sneakyThrow(st);
		}
	}

	/**
	 * Set the enabled status of the map toolbar
	 *
	 * @param visible
	 */
	@Override
	public void setTrafficVisible(boolean visible) {
		mapToolbarEnabled = visible;
		if (huaweiMap != null) {
			huaweiMap.getUiSettings().setMapToolbarEnabled(mapToolbarEnabled);
		}
	}

	/**
	 * Set the map to the specified view type
	 *
	 * @param type int value of the map type
	 */
	@Override
	public void setMapTypeCode(int type) {
		mapType = type;
		if (huaweiMap != null) {
			// traffic is only shown for type 6
			if (6 != mapType) {
				huaweiMap.setTrafficEnabled(false);
			}
			switch (mapType) {
				case 1:
					huaweiMap.setMapType(1);
					break;
				case 2:
					huaweiMap.setMapType(2);
					break;
				case 6:
					huaweiMap.setMapType(1);
					huaweiMap.setTrafficEnabled(true);
					break;
				case 7:
					huaweiMap.setMapType(3);
					break;
			}
		}
	}

	/**
	 * Set if the zoom controls of the map are enabled
	 *
	 * @param enableFlag flag indicating if the zoom controls are enabled or not
	 */
	@Override
	public void setScrollEnabled(boolean enableFlag) {
		this.enabledFlag = enableFlag;
		if (huaweiMap != null) {
			huaweiMap.getUiSettings().setZoomControlsEnabled(enabledFlag);
		}
	}

	/**
	 * Set if the map state is persisted
	 *
	 * @param enableFlag flag indicating if the map state is persisted
	 */
	@Override
	public void setScrollable(boolean enableFlag) {
		this.persistMapState = enableFlag;
	}

	/**
	 * Gets the actual instance of the HuaweiMap
	 *
	 * @return object reference to the map
	 */
	public HuaweiMap getHuaweiMap() {
		return huaweiMap;
	}

	/**
	 * Enable or disable the my location layer, requesting the location permission
	 * first if needed
	 *
	 * @param enableFlag flag to set the my location status
	 */
	@Override
	public void setAutoRefresh(Boolean enableFlag) {
		this.myLocationEnabled = enableFlag;
		if (enableFlag) {
			if (PermissionManager.checkGroup(192) != 50002) {
				PermissionManager.requestGroup(192, new MyLocationCallback(this));
				return;
			}
		}
		if (huaweiMap == null) {
			return;
		}
		huaweiMap.setMyLocationEnabled(myLocationEnabled);
	}

	/**
	 * Sets the marker click flag, default is enabled
	 *
	 * @param enableFlag flag to set
	 */
	@Override
	public void setZoomEnabled(boolean enableFlag) {
		this.consumeMarkerClick = enableFlag;
	}

	/**
	 * Enables or disables the custom marker views and redraws all markers
	 *
	 * @param enabled {@link Boolean} flag to enable or disable the layout
	 */
	@Override
	public void setRotatable(boolean enabled) {
		if (this.markerEventsEnabled == enabled) {
			return;
		}
		this.markerEventsEnabled = enabled;
		ArrayList<WidgetState3> items = new ArrayList<>();
		items.addAll(locations);
		items.addAll(pendingLocations);
		items.addAll(lineItems);
		for (WidgetState3 item : items) {
			item.setEnabled(false);
			item.getProperties().setTable(MapKeys.INFO_VIEW_SHOWN, false);
			item.setReady(false);
			Marker markerDummy = (Marker) item.getPayload();
			if (markerDummy != null) {
				markerDummy.remove();
			}
		}
		refreshContent(false);
		refreshMap();
		onPauseMap();

	}

	/**
	 * Move the camera based on the specified camera configuration
	 *
	 * @param cameraSource {@link LuaTable} holding lat long data
	 */
	@Override
	public void setSourceConfig(LuaTable cameraSource) {
		if (cameraSource != null && huaweiMap != null) {
			final View view = ((MapFragment) mapFragment).mapView;
			if (!view.isShown()) {
				huaweiMap.setOnMapLoadedCallback(new MapCameraMover(this, cameraSource));
			} else if (view.getViewTreeObserver().isAlive()) {
				view.getViewTreeObserver().addOnGlobalLayoutListener(new CameraMoveListener(this, cameraSource, view));
			}
		}
	}

	/**
	 * Move the map to the bounds of the given locations
	 *
	 * @param locationData {@link LuaTable} object with animate and {@link LuaTable}
	 *                     parameters with all points to display
	 */
	@Override
	public void applyConfig(LuaTable locationData) {
		Object locationsObj = locationData.getTable("locations");
		LuaTable locations = null;
		if (locationsObj != LuaNil.nil) {
			locations = (LuaTable) locationsObj;
		}
		Object animateObj = locationData.getTable("animate");
		boolean shouldAnimate = true;
		if (animateObj != LuaNil.nil) {
			shouldAnimate = (Boolean) animateObj;
		}
		if (locations != null && locations.size() != 0) {
			ArrayList<LatLng> bounds = new ArrayList<LatLng>();
			Vector locs = locations.list;
			int locLen = locs.size();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			int index = 0;
			for (index = 0; index < locLen; index++) {
				LuaTable location = (LuaTable) locs.elementAt(index);
				if (location.getTable("lat") != LuaNil.nil && location.getTable("lon") != LuaNil.nil) {
					Double latitude = Double.valueOf(location.getTable("lat").toString());
					Double longitude = Double.valueOf(location.getTable("lon").toString());
					LatLng ll = new LatLng(latitude, longitude);
					bounds.add(ll);
					builder.include(ll);
				}

			}
			if (bounds.size() > 0) {
				animateToBounds(builder.build(), shouldAnimate);
			}
		}
	}

	/**
	 * Move the map to the specified bounds
	 *
	 * @param bounds  {@link LatLngBounds} to move the map to
	 * @param animate Flag to set the map movement with animation
	 */
	private synchronized void animateToBounds(final LatLngBounds bounds, final boolean animate) {
		final View view = ((MapFragment) mapFragment).mapView;
		if (!view.isShown()) {
			huaweiMap.setOnMapLoadedCallback(new CameraFitCallback(this, animate, bounds));
		} else if (view.getViewTreeObserver().isAlive()) {
			view.getViewTreeObserver().addOnGlobalLayoutListener(new CameraBoundsListener2(this, view, animate, bounds));
		}
	}

	/**
	 * Create a bitmap of the custom view above the marker icon and set it as the
	 * marker icon
	 *
	 * @param item     {@link WidgetState3} object holding overlay information
	 * @param iconView to create the bitmap from
	 */
	private void addMarkerWithInfoWindow(WidgetState3 item, final View iconView) {
		LinearLayout tmp = new LinearLayout(KonyMain.getActContext());
		tmp.setOrientation(LinearLayout.VERTICAL);
		tmp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		int w = iconView.getMeasuredWidth();
		int h = iconView.getMeasuredHeight();
		ViewGroup.LayoutParams lp = null;
		if (iconView instanceof FlexLayoutView) {
			final WidgetLayoutParams flexParams = new WidgetLayoutParams(w, h);
			lp = flexParams;
			flexParams.marginLeft = ViewDimensions.encodeNumber(new Integer(w), 805306368L);
			flexParams.marginRight = ViewDimensions.encodeNumber(new Integer(h), 805306368L);
			((FlexLayoutView) iconView).setListener(flexParams);
		} else {
			lp = new LinearLayout.LayoutParams(w, h);
		}
		tmp.addView(iconView, lp);
		ImageView view = new ImageView(KonyMain.getActContext());
		view.setBackground((BitmapDrawable) resolveIconDrawable(item, false));
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER_HORIZONTAL;
		tmp.addView(view, params2);
		tmp.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		tmp.layout(0, 0, tmp.getMeasuredWidth(), tmp.getMeasuredHeight());
		tmp.setDrawingCacheEnabled(true);
		final Bitmap bitmap = tmp.getDrawingCache(true);
		if (bitmap != null) {
			item.setWidgetView(iconView);
			item.setContainer(view);
			final BitmapDescriptor bitmapDraw = BitmapDescriptorFactory.fromBitmap(bitmap);
			final Marker markerDummy = (Marker) item.getPayload();
			final float[] pivot = computeInfoWindowAnchor(iconView, view, item);
			KonyMain.Eo(new MarkerIconUpdater(this, markerDummy, bitmapDraw, pivot, tmp));
		} else {
			item.setWidgetView(null);
			item.setEnabled(false);
			tmp.destroyDrawingCache();
		}
	}

	/**
	 * Shows or hides the custom view of the item
	 *
	 * @param clipped {@link Boolean} flag to show or hide the custom view
	 */
	private void setInfoWindowShown(boolean clipped, WidgetState3 item) {
		if (clipped && item.clipped) {
			if (item.isEnabled()) {
				return;
			}
			View iconView = layerHost.createView(item.attributes);
			if (iconView != null) {
				item.setEnabled(true);
				addMarkerWithInfoWindow(item, iconView);
				return;
			}
			item.getProperties().setTable(MapKeys.INFO_VIEW_SHOWN, false);
		} else {
			if (!item.isEnabled()) {
				return;
			}
			item.setEnabled(false);
		}
		renderMarkerIcon(item);
	}

	/**
	 * Shows or hides the custom view of the item with the given id
	 *
	 * @param visibility for the custom view
	 * @param message    id of the item
	 */
	@Override
	public void setCenterMarker(boolean visibility, String message) {
		if (markerEventsEnabled) {
			ArrayList<WidgetState3> items = new ArrayList<>();
			items.addAll(locations);
			items.addAll(pendingLocations);
			items.addAll(lineItems);
			int size = items.size();
			for (int index = 0; index < size; index++) {
				WidgetState3 item = items.get(index);
				if (Objects.equals(message, item.label)) {
					if (item.getPayload() != null) {
						this.setInfoWindowShown(visibility, item);
					} else {
						item.setReady(visibility);
					}
					break;
				}
			}
		}
	}

	/**
	 * Render the plain marker icon for the item
	 *
	 * @param item {@link WidgetState3} holding the data for the overlay
	 */
	private void renderMarkerIcon(WidgetState3 item) {
		final ImageView image = new ImageView(KonyMain.getActContext());
		image.setBackground((BitmapDrawable) resolveMarkerIcon(item, false));
		item.setContainer(image);
		image.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		image.layout(0, 0, image.getMeasuredWidth(), image.getMeasuredHeight());
		image.setDrawingCacheEnabled(true);
		image.buildDrawingCache(true);
		final Bitmap bitmap = image.getDrawingCache(true);
		final Marker markerDummy = (Marker) item.getPayload();
		if (bitmap != null) {
			final BitmapDescriptor bitmapDraw = BitmapDescriptorFactory.fromBitmap(bitmap);
			final float pivot[] = getIconAnchor(item);
			KonyMain.Eo(new MarkerIconTask(this,markerDummy, bitmapDraw,pivot,
					image));
		} else {
			image.destroyDrawingCache();
			item.setContainer(null);
			final BitmapDescriptor bitmapDraw = (BitmapDescriptor) resolveMarkerIcon(item, true);
			final float pivot[] = getIconAnchor(item);
			KonyMain.Eo(new MarkerFallbackRunnable(this,bitmapDraw,markerDummy,
					pivot));
		}
	}

	/**
	 * Draw the markers of all locations
	 *
	 * @param isPlainMode {@link Boolean} move the camera to the first location if
	 *                    it is marked
	 */
	@Override
	public void refreshContent(Boolean isPlainMode) {
		int size = locations.size();
		if (huaweiMap != null && size > 0) {
			for (int indx = 0; indx < size; indx++) {
				updateMarker(null, locations.get(indx));
			}
			if (isPlainMode && locations.get(0).isReady()) {
				removeLocation(locations.get(0));
			}
		}
	}

	/**
	 * Draw the markers of all pending locations
	 */
	@Override
	public void refreshMap() {
		int size = pendingLocations.size();
		if (huaweiMap != null && size > 0) {
			for (int i = 0; i < size; i++) {
				updateMarker(null, pendingLocations.get(i));
			}
		}
	}

	/**
	 * Remove the markers of all line items
	 */
	@Override
	public void clearLineItems() {
		if (lineItems != null) {
			for (WidgetState3 item : lineItems) {
				Marker markerDummy = (Marker) item.getPayload();
				if (markerDummy != null) {
					markerDummy.remove();
				}
			}
		}
	}

	/**
	 * Clear all location markers
	 */
	@Override
	public void clearLocations() {
		if (locations != null) {
			for (WidgetState3 item : locations) {
				Marker markerDummy = (Marker) item.getPayload();
				if (markerDummy != null) {
					markerDummy.remove();
				}
			}
		}
	}

	/**
	 * Listener method for camera idle changes
	 */
	public void onCameraIdle() {
		resetMap();
		if (eventListener != null) {
			eventListener.onBoundsChanged(getSource());
		}
		if (mapState != null) {
			mapState.updateState(MapKeys.ZOOM_STATE_KEY, (double) getZoomLevel());
		}
	}

	/**
	 * Listener for event on info window click
	 *
	 * @param marker Instance of the clicked {@link Marker}
	 */
	public void onInfoWindowClick(Marker marker) {
		if (luaContext != null) {
			luaContext.onInfoWindowClicked((WidgetState3) marker.getTag());
		}
	}

	/**
	 * Listener method for map clicks
	 *
	 * @param point A {@link LatLng} object of the clicked coordinates
	 */
	@Override
	public void onMapClick(LatLng point) {
		if (mapDelegate != null) {
			LuaTable location = new LuaTable();
			location.setTable("lat", point.latitude);
			location.setTable("lon", point.longitude);
			mapDelegate.onTableResult(location);
		}
	}

	/**
	 * Returns Zoom level of the map
	 *
	 * @return float value of the current zoom level of the map. Default is 1.0
	 */
	@Override
	public float getZoomLevel() {
		if (huaweiMap != null) {
			zoomLevel2 = huaweiMap.getCameraPosition().zoom;
		}
		return zoomLevel2;
	}

	public CameraPosition.Builder buildCameraPosition(LuaTable cameraTable) {
		Object value;
		LuaTable tmp;
		Object value2;
		CameraPosition.Builder builder = new CameraPosition.Builder();
		value = cameraTable.getTable("center");
		if (value != LuaNil.nil) {
			tmp = (LuaTable) value;
			value = tmp.getTable("lat");
			if (value != LuaNil.nil) {
				value2 = tmp.getTable("lon");
				if (value2 != LuaNil.nil) {
					value = CommonUtil.Hg(value, 1);
					value2 = CommonUtil.Hg(value2, 1);
					if (value != null && value2 != null) {
						builder.target(new LatLng((Double) value, (Double) value2));
					}
				}
			}
		}
		value = cameraTable.getTable("zoom");
		if (value != LuaNil.nil) {
			if (null != (value = CommonUtil.Hg(value, 1))) {
				builder.zoom(((Double) value).floatValue());
			}
		}
		value = cameraTable.getTable("viewingAngle");
		if (value != LuaNil.nil) {
			if (null != (value = CommonUtil.Hg(value, 1))) {
				builder.tilt(((Double) value).floatValue());
			}
		}
		value = cameraTable.getTable("orientation");
		if (value != LuaNil.nil) {
			if (null != (value = CommonUtil.Hg(value, 1))) {
				builder.bearing(((Double) value).floatValue());
			}
		}
		return builder;
	}
	/**
	 * Get the {@link ImageDialog2} attached to the container
	 *
	 * @return dialog
	 */
	public ImageDialog2 getDialog() {
		return this.dialog;
	}

	/**
	 * Removes the map fragment
	 */
	@Override
	public void clearOverlays() {
		if (KonyMain.getActContext() != null) {
			final FragmentManager fragmentManager = KonyMain.getActContext().getSupportFragmentManager();
			final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Fragment fragment = fragmentManager.findFragmentByTag(mapId);
			if (fragment != null) {
				fragmentTransaction.remove(fragment).commitNowAllowingStateLoss();
				huaweiMap = null;
			}
			hasFragment = false;
		}
		tagSuffix = null;
	}

	/**
	 * Clears the map and dismisses the dialog
	 */
	@Override
	public void invalidateMap() {
		if (huaweiMap != null) {
			huaweiMap.clear();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Sets HuaweiMap value to the current local instance
	 *
	 * @param huaweiMap value to set into the HostContainer
	 */
	public void setHuaweiMap(HuaweiMap huaweiMap) {
		this.huaweiMap = huaweiMap;
		setupMap();
	}

	/**
	 * Draw the markers of all line items
	 */
	@Override
	public void onPauseMap() {
		int size = lineItems.size();
		if (huaweiMap != null && size > 0) {
			for (int i = 0; i < size; i++) {
				updateMarker(null, lineItems.get(i));
			}
		}
	}

	/**
	 * Remove the markers of all pending locations
	 */
	@Override
	public void clearMap() {
		if (pendingLocations != null) {
			for (WidgetState3 item : pendingLocations) {
				Marker markerDummy = (Marker) item.getPayload();
				if (markerDummy != null) {
					markerDummy.remove();
				}
			}
		}
	}

	/**
	 * Removes the polyline with the given id
	 *
	 * @param groupName id of the polyline
	 */
	@Override
	public void setTypeName(String groupName) {
		Polyline polyline = polylines.remove(groupName);
		if (polyline != null) {
			polyline.remove();
		}
	}

	/**
	 * Removes the polygon with the given id
	 *
	 * @param mapLocation id of the polygon
	 */
	@Override
	public void onTypeChanged(String mapLocation) {
		Polygon polygon = polygons.remove(mapLocation);
		if (polygon != null) {
			polygon.remove();
		}
	}

	/**
	 * Removes the circle with the given id
	 *
	 * @param map id of the circle
	 */
	@Override
	public void onMapIdChanged(String map) {
		Circle circle = circles.remove(map);
		if (circle != null) {
			circle.remove();
		}
	}

	/**
	 * Removes all polylines
	 */
	public void clearPolylines() {
		Enumeration<String> keys = polylines.keys();
		while (keys.hasMoreElements()) {
			setTypeName(keys.nextElement());
		}
		polylines.clear();
	}

	Hashtable<String, Polyline> polylines = new Hashtable<String, Polyline>();

	/**
	 * Adds or replaces a polyline
	 *
	 * @param path the polyline definition
	 * @param dc   move the map to the bounds of the polyline
	 */
	@Override
	public void loadTable(LuaTable path, boolean dc) {
		String polylineKey = null;
		LuaTable polylineVal = null;
		Polyline polyline = null;
		LuaTable compTable = null;
		Object tmp = null;
		Double defaultZIndex = null;
		Object obj = null;
		Object zIndexObj = null;
		int index = 0;
		tmp = path.getTable(ID_KEY);
		polylineKey = (tmp != LuaNil.nil) ? tmp.toString() : null;
		tmp = path.getTable(LOCATIONS_KEY);
		polylineVal = tmp != LuaNil.nil ? (LuaTable) tmp : null;
		tmp = path.getTable("navigateAndZoom");
		boolean rotate = (tmp != LuaNil.nil) ? ((((Boolean) tmp).booleanValue())) : true;
		zIndexObj = CommonUtil.Hg(path.getTable("zIndex"), 1);
		defaultZIndex = (Double) zIndexObj;
		if (polylineKey != null && polylineVal != null) {
			sourceTables.put(polylineKey, path);
			if (huaweiMap == null) {
				return;
			}
			compTable = path.getTable(POLYLINE_CONFIG_KEY) != LuaNil.nil ? (LuaTable) path.getTable(POLYLINE_CONFIG_KEY) : null;
			if (compTable != null) {
				if (compTable.getTable(LINE_COLOR_KEY) == LuaNil.nil) {
					compTable.setTable(LINE_COLOR_KEY, this.defaultColor);
				}
				if (compTable.getTable(LINE_WIDTH_KEY) == LuaNil.nil) {
					compTable.setTable(LINE_WIDTH_KEY, this.defaultWidth);
				}
			} else {
				compTable = new LuaTable();
				compTable.setTable(LINE_COLOR_KEY, this.defaultColor);
				compTable.setTable(LINE_WIDTH_KEY, this.defaultWidth);
				path.setTable(POLYLINE_CONFIG_KEY, compTable);
			}
			if (polylineVal.size() != 0) {
				ArrayList<LatLng> bounds = new ArrayList<LatLng>();
				Vector locs = polylineVal.list;
				int locLen = locs.size();
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				for (index = 0; index < locLen; index++) {
					LuaTable location = (LuaTable) locs.elementAt(index);
					if (location.getTable("lat") != LuaNil.nil && location.getTable("lon") != LuaNil.nil) {
						Double latitude = Double.valueOf(location.getTable("lat").toString());
						Double longitude = Double.valueOf(location.getTable("lon").toString());
						LatLng ll = new LatLng(latitude, longitude);
						bounds.add(ll);
						builder.include(ll);
					}
				}
				int strokeC = -65536;
				int strokeW = 3;
				Integer strokeColor = ColorParser.parseColor(compTable.getTable(LINE_COLOR_KEY));
				if (strokeColor != null) {
					strokeC = strokeColor.intValue();
				}
				obj = CommonUtil.Hg(compTable.getTable(LINE_WIDTH_KEY), 1);
				if (obj != null) {
					strokeW = ((Double) obj).intValue();
				}
				strokeW = SkinStyle.dpToPx(strokeW);
				polyline = huaweiMap.addPolyline(new PolylineOptions().addAll(bounds).width(strokeW).color(strokeC));
				if (defaultZIndex != null) {
					polyline.setZIndex(defaultZIndex.floatValue());
				}
				Polyline val = polylines.put(polylineKey, polyline);
				if (val != null) {
					val.remove();
				}
				if (rotate && dc && bounds.size() > 0) {
					//Move the map position to the specified bounds
					animateToBounds(builder.build(), false);
				}
			}
		}
	}

	Hashtable<String, Circle> circles = new Hashtable<String, Circle>();

	/**
	 * Adds or replaces a circle
	 *
	 * @param path the circle definition
	 * @param dc   move the map to the bounds of the circle
	 */
	@Override
	public void applyTableOptions(LuaTable path, boolean dc) {
		if (huaweiMap == null) {
			return;
		}
		String polylineKey = null;
		LuaTable mapLocations = null;
		Double radius = null;
		Circle circle = null;
		LuaTable compTable = null;
		Object tmp = null;
		Double defaultZIndex = null;
		Object obj = null;
		Object zIndexObj = null;
		tmp = path.getTable(ID_KEY);
		polylineKey = (tmp != LuaNil.nil) ? tmp.toString() : null;
		tmp = path.getTable(CENTER_LOCATION_KEY);
		mapLocations = (tmp != LuaNil.nil && (tmp instanceof LuaTable)) ? (LuaTable) tmp : null;
		tmp = path.getTable(RADIUS_KEY);
		radius = (tmp != LuaNil.nil && (tmp instanceof Double)) ? (Double) tmp : null;
		tmp = path.getTable(NAVIGATE_ZOOM_KEY);
		boolean rotate = (tmp != LuaNil.nil) ? ((((Boolean) tmp).booleanValue())) : true;
		zIndexObj = CommonUtil.Hg(path.getTable("zIndex"), 1);
		defaultZIndex = (Double) zIndexObj;
		if (polylineKey != null && mapLocations != null && radius != null) {
			compTable = path.getTable(CIRCLE_CONFIG_KEY) != LuaNil.nil ? (LuaTable) path.getTable(CIRCLE_CONFIG_KEY) : null;
			if (compTable != null) {
				if (compTable.getTable(LINE_COLOR_KEY) == LuaNil.nil) {
					compTable.setTable(LINE_COLOR_KEY, this.defaultColor);
				}
				if (compTable.getTable(LINE_WIDTH_KEY) == LuaNil.nil) {
					compTable.setTable(LINE_WIDTH_KEY, this.defaultWidth);
				}
			} else {
				compTable = new LuaTable();
				compTable.setTable(LINE_COLOR_KEY, this.defaultColor);
				compTable.setTable(LINE_WIDTH_KEY, this.defaultWidth);
				compTable.setTable(POLYLINE_CONFIG_KEY, compTable);
			}
			Double latitude = Double.valueOf(mapLocations.getTable("lat").toString());
			Double longitude = Double.valueOf(mapLocations.getTable("lon").toString());
			LatLng center = new LatLng(latitude, longitude);
			int strokeC = -65536;
			Integer strokeColor = ColorParser.parseColor(compTable.getTable(LINE_COLOR_KEY));
			if (strokeColor != null) {
				strokeC = strokeColor.intValue();
			}
			obj = CommonUtil.Hg(compTable.getTable(LINE_WIDTH_KEY), 1);
			int strokeW = 3;
			if (obj != null) {
				strokeW = ((Double) obj).intValue();
			}
			strokeW = SkinStyle.dpToPx(strokeW);
			CircleOptions circleOpts = new CircleOptions();
			circleOpts.center(center);
			circleOpts.radius(radius);
			circleOpts.strokeColor(strokeC);
			circleOpts.strokeWidth(strokeW);
			if (defaultZIndex != null) {
				circleOpts.zIndex(defaultZIndex.floatValue());
			}
			Integer fillColor = ColorParser.parseColor(compTable.getTable(FILL_COLOR_KEY));
			if (fillColor != null) {
				circleOpts.fillColor(fillColor);
			}
			circle = huaweiMap.addCircle(circleOpts);
			Circle val = circles.put(polylineKey, circle);
			if (val != null) {
				val.remove();
			}
			if (rotate && dc) {
				double d1 = radius.doubleValue();
				//Move the map position to the specified bounds
				LatLngBounds bounds = new LatLngBounds.Builder().include(GeoUtils.destinationPoint(center, d1, 0.00)).include(GeoUtils.destinationPoint(center, d1, 90.00)).include(GeoUtils.destinationPoint(center, d1, 180.00))
						.include(GeoUtils.destinationPoint(center, d1, 270.00)).build();
				animateToBounds(bounds, false);
			}
		}
	}

	Hashtable<String, Polygon> polygons = new Hashtable<String, Polygon>();

	/**
	 * Adds or replaces a polygon
	 *
	 * @param path the polygon definition
	 * @param dc   move the map to the bounds of the polygon
	 */
	@Override
	public void applyDefaults(LuaTable path, boolean dc) {
		if (huaweiMap == null) {
			return;
		}
		String polylineKey = null;
		LuaTable polylineVal = null;
		LuaTable compTable = null;
		LuaTable innerPolygons = null;
		Object tmp = null;
		Double defaultZIndex = null;
		Object zIndexObj = null;
		int index = 0;
		tmp = path.getTable(ID_KEY);
		polylineKey = (tmp != LuaNil.nil) ? tmp.toString() : null;
		tmp = path.getTable(LOCATIONS_KEY);
		polylineVal = tmp != LuaNil.nil ? (LuaTable) tmp : null;
		tmp = path.getTable(NAVIGATE_ZOOM_KEY);
		boolean rotate = (tmp != LuaNil.nil) ? ((((Boolean) tmp).booleanValue())) : true;
		zIndexObj = CommonUtil.Hg(path.getTable("zIndex"), 1);
		defaultZIndex = (Double) zIndexObj;
		if (polylineKey != null && polylineVal != null) {
			Object obj = null;
			compTable = path.getTable(POLYGON_CONFIG_KEY) != LuaNil.nil ? (LuaTable) path.getTable(POLYGON_CONFIG_KEY) : null;
			if (compTable != null) {
				if (compTable.getTable(LINE_COLOR_KEY) == LuaNil.nil) {
					compTable.setTable(LINE_COLOR_KEY, this.defaultColor);
				}
				if (compTable.getTable(LINE_WIDTH_KEY) == LuaNil.nil) {
					compTable.setTable(LINE_WIDTH_KEY, this.defaultWidth);
				}
				tmp = compTable.getTable(INNER_POLYGONS_KEY);
				if (tmp != LuaNil.nil && tmp instanceof LuaTable) {
					innerPolygons = (LuaTable) tmp;
				}
			} else {
				compTable = new LuaTable();
				compTable.setTable(LINE_COLOR_KEY, this.defaultColor);
				compTable.setTable(LINE_WIDTH_KEY, this.defaultWidth);
				path.setTable(POLYLINE_CONFIG_KEY, compTable);
			}
			if (polylineVal.size() != 0) {
				ArrayList<LatLng> bounds = new ArrayList<LatLng>();
				Vector locs = polylineVal.list;
				int locLen = locs.size();
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				for (index = 0; index < locLen; index++) {
					LuaTable location = (LuaTable) locs.elementAt(index);
					if (location.getTable("lat") != LuaNil.nil && location.getTable("lon") != LuaNil.nil) {
						Double latitude = Double.valueOf(location.getTable("lat").toString());
						Double longitude = Double.valueOf(location.getTable("lon").toString());
						LatLng ll = new LatLng(latitude, longitude);
						bounds.add(ll);
						builder.include(ll);
					}
				}
				int strokeC = -65536;
				int strokeW = 3;
				PolygonOptions polygonOptions = new PolygonOptions();
				if (innerPolygons != null && innerPolygons.size() > 0) {
					int inLen = innerPolygons.size();
					Vector innerLocs = innerPolygons.list;
					for (int msg = 0; msg < inLen; msg++) {
						Object innerData = innerLocs.elementAt(msg);
						if (innerData != LuaNil.nil && innerData != null && innerData instanceof LuaTable) {
							LuaTable pointGroup = (LuaTable) innerData;
							ArrayList<LatLng> innerBound = new ArrayList<LatLng>();
							Vector pointLocations = pointGroup.list;
							int pointLen = pointLocations.size();
							for (int pointIndx = 0; pointIndx < pointLen; pointIndx++) {
								LuaTable location = (LuaTable) pointLocations.elementAt(pointIndx);
								if (location.getTable("lat") != LuaNil.nil && location.getTable("lon") != LuaNil.nil) {
									Double latitude = Double.valueOf(location.getTable("lat").toString());
									Double longitude = Double.valueOf(location.getTable("lon").toString());
									LatLng ll = new LatLng(latitude, longitude);
									innerBound.add(ll);
								}
							}
							polygonOptions.addHole(innerBound);
						}
					}
				}
				Integer strokeColor = ColorParser.parseColor(compTable.getTable(LINE_COLOR_KEY));
				if (strokeColor != null) {
					strokeC = strokeColor.intValue();
				}
				obj = CommonUtil.Hg(compTable.getTable(LINE_WIDTH_KEY), 1);
				if (obj != null) {
					strokeW = ((Double) obj).intValue();
				}
				strokeW = SkinStyle.dpToPx(strokeW);
				Integer fillColor = ColorParser.parseColor(compTable.getTable(FILL_COLOR_KEY));
				if (fillColor != null) {
					polygonOptions.fillColor(fillColor);
				}
				polygonOptions.addAll(bounds);
				polygonOptions.strokeWidth(strokeW);
				polygonOptions.strokeColor(strokeC);
				if (defaultZIndex != null) {
					polygonOptions.zIndex(defaultZIndex.floatValue());
				}
				Polygon polygon = huaweiMap.addPolygon(polygonOptions);
				Polygon val = polygons.put(polylineKey, polygon);
				if (val != null) {
					val.remove();
				}
				if (rotate && dc && bounds.size() > 0) {
					//Move the map position to the specified bounds
					LatLngBounds ctaLatLng = builder.build();
					animateToBounds(ctaLatLng, false);
				}
			}
		}
	}

	/**
	 * Removes the location with the given id and its marker
	 */
	@Override
	public void setStyleName(final String ID) {
		for (int index = 0; index < locations.size(); index++) {
			WidgetState3 item = locations.get(index);
			if (Objects.equals(ID, item.label)) {
				this.locations.remove(item);
				Marker markerDummy = (Marker) item.getPayload();
				if (markerDummy != null) {
					markerDummy.remove();
				}
				break;
			}
		}
	}

	/**
	 * Remove a line item and its marker
	 *
	 * @param mapID item to be removed
	 */
	@Override
	public void removeOverlay(WidgetState3 mapID) {
		lineItems.remove(mapID);
		if (huaweiMap != null) {
			Marker markerDummy = (Marker) mapID.getPayload();
			if (markerDummy != null) {
				markerDummy.remove();
			}
		}
	}

	/**
	 * Selects the location at the given index and moves the camera to it
	 *
	 * @param index value of the selected item
	 * @param dc    show the info window of the marker
	 */
	@Override
	public void selectOverlay(int index, boolean dc) {
		if (locations == null) {
			return;
		}
		int size = locations.size();
		if (huaweiMap == null || size < 0 || index >= size) {
			return;
		}
		WidgetState3 item = locations.get(index);
		Marker markerDummy = (Marker) item.getPayload();
		if (markerDummy != null && dc) {
			item.locked = dc;
			selectedItem = item;
			boolean visible = markerDummy.isVisible();
			markerDummy.setVisible(true);
			markerDummy.showInfoWindow();
			markerDummy.setVisible(visible);
		}
		removeLocation(item);
	}

	/**
	 * Remove a pending location and its marker
	 *
	 * @param overlay item to be removed
	 */
	@Override
	public void focusOverlay(WidgetState3 overlay) {
		pendingLocations.remove(overlay);
		if (huaweiMap != null) {
			Marker markerDummy = (Marker) overlay.getPayload();
			if (markerDummy != null) {
				markerDummy.remove();
			}
		}
	}

	/**
	 * Add a pending location and draw its marker
	 *
	 * @param newop item to be added
	 */
	@Override
	public void showOverlay(WidgetState3 newop) {
		pendingLocations.add(newop);
		if (huaweiMap != null) {
			updateMarker(null, newop);
		}
	}

	/**
	 * Replace the location with the same id and update its marker
	 *
	 * @param newop the new location data
	 */
	@Override
	public void updateLocation(final WidgetState3 newop) {
		//update existing overlay
		for (int indx = 0; indx < locations.size(); indx++) {
			WidgetState3 item = locations.get(indx);
			if (Objects.equals(newop.label, item.label)) {
				locations.remove(indx);
				locations.add(indx, newop);
				Marker markerDummy = (Marker) item.getPayload();
				if (markerDummy != null) {
					updateMarker(markerDummy, newop);
				}
				break;
			}
		}
	}

	@Override
	public void addLocation(WidgetState3 item) {
		locations.add(item);
		if (huaweiMap != null) {
			updateMarker(null, item);
		}
	}

	@Override
	public void addLineItem(WidgetState3 item) {
		lineItems.add(item);
		if (huaweiMap != null) {
			updateMarker(null, item);
		}
	}

	@Override
	public void addOverlay(WidgetState3 value) {
		if (value != null) {
			hideInfoWindowOf(value);
		} else {
			handleTouch(null);
		}
	}

	/**
	 * Hides the info window of the marker at the position of the given item.
	 */
	public void hideInfoWindowOf(WidgetState3 itemVal) {
		ArrayList<WidgetState3> items = new ArrayList<>();
		items.addAll(locations);
		items.addAll(pendingLocations);
		items.addAll(lineItems);
		for (WidgetState3 currItem : items) {
			Marker markerDummy = (Marker) currItem.getPayload();
			if (markerDummy == null) continue;
			LatLng itemPos = markerDummy.getPosition();
			if (itemVal.offsetX == ((float) itemPos.latitude) && itemVal.offsetY == ((float) itemPos.longitude)) {
				markerDummy.hideInfoWindow();
				break;
			}
		}
	}

	/**
	 * Hides the open info windows of all markers
	 *
	 * @param newPoint the touch event, unused
	 */
	@Override
	public boolean handleTouch(final MotionEvent newPoint) {
		final ArrayList<WidgetState3> items = new ArrayList<>();
		items.addAll(locations);
		items.addAll(pendingLocations);
		items.addAll(lineItems);
		for (WidgetState3 item : items) {
			// Markers with custom views keep their windows
			if (!markerEventsEnabled || (markerEventsEnabled && item.label == null)) {
				Marker markerDummy = (Marker) item.getPayload();
				if (markerDummy != null) {
					markerDummy.hideInfoWindow();
				}
			}
		}
		return true;
	}
	/**
	 * Picks the point for the given anchor mode from the candidate coordinates
	 *
	 * @param mode the anchor mode
	 * @return the point, or null for an unknown mode
	 */
	public Point computeAnchorPoint(int mode, int x1, int x2, int x3, int y1, int y2, int y3) {
		Point point;
		if (mode == sourceKeyIndex) {
			point = new Point(x1, y1);
		} else if (mode == defaultSourceMode) {
			point = new Point(x3, y1);
		} else if (mode == defaultZoomMode) {
			point = new Point(x2, y1);
		} else if (mode == defaultPinType) {
			point = new Point(x2, y2);
		} else if (mode == defaultLineType) {
			point = new Point(x1, y3);
		} else if (mode == defaultCircleMode) {
			point = new Point(x3, y3);
		} else if (mode == defaultAnchor) {
			point = new Point(x2, y3);
		} else if (mode == defaultPolygonType) {
			point = new Point(x1, y2);
		} else if (mode == defaultMapPadding) {
			point = new Point(x3, y2);
		} else {
			return null;
		}
		return point;
	}

	/**
	 * Computes a corner of the marker view area, based on the selected anchor point
	 *
	 * @param view   the marker view
	 * @param point  value of the anchor location
	 * @param anchor the anchor mode
	 */
	private Point computeInfoWindowPointAbove(Point point, View view, int anchor) {
		int yAbove = point.y;
		int yCenter = point.y - (int) ((view.getMeasuredHeight()) / 2);
		int yBelow = point.y - view.getMeasuredHeight();
		int xRight = point.x + view.getMeasuredWidth();
		int xCenter = point.x + (int) ((view.getMeasuredWidth()) / 2);
		int xLeft = point.x;
		return computeAnchorPoint(anchor, xRight, xCenter, xLeft, yAbove, yCenter, yBelow);
	}

	/**
	 * Computes the opposite corner of the marker view area, based on the selected
	 * anchor point
	 *
	 * @param view   the marker view
	 * @param point  value of the anchor location
	 * @param anchor the anchor mode
	 */
	private Point computeInfoWindowPointBelow(Point point, View view, int anchor) {
		int yAbove = point.y + view.getMeasuredHeight();
		int yCenter = point.y + (int) ((view.getMeasuredHeight()) / 2);
		int yBelow = point.y;
		int xRight = point.x;
		int xCenter = point.x - (int) ((view.getMeasuredWidth()) / 2);
		int xLeft = point.x - view.getMeasuredWidth();
		return computeAnchorPoint(anchor, xRight, xCenter, xLeft, yAbove, yCenter, yBelow);
	}

	/**
	 * Computes a corner of the custom view area, based on the selected anchor
	 * point
	 *
	 * @param view   the marker view
	 * @param rover  the custom view
	 * @param point  value of the anchor location
	 * @param anchor the anchor mode
	 */
	private Point computeInfoWindowPointRight(Point point, View view, View rover, int anchor) {
		int yAbove = point.y - rover.getMeasuredHeight();
		int yCenter = point.y - (int) ((view.getMeasuredHeight()) / 2) - rover.getMeasuredHeight();
		int yBelow = point.y - view.getMeasuredHeight() - rover.getMeasuredHeight();
		int xRight = point.x + ((int) ((view.getMeasuredWidth()) / 2) + (int) ((rover.getMeasuredWidth()) / 2));
		int xCenter = point.x + (int) ((rover.getMeasuredWidth()) / 2);
		int xLeft = point.x + ((rover.getMeasuredWidth() - view.getMeasuredWidth()) / 2);
		return computeAnchorPoint(anchor, xRight, xCenter, xLeft, yAbove, yCenter, yBelow);
	}

	/**
	 * Computes the opposite corner of the custom view area, based on the selected
	 * anchor point
	 *
	 * @param view   the marker view
	 * @param rover  the custom view
	 * @param point  value of the anchor location
	 * @param anchor the anchor mode
	 */
	private Point computeInfoWindowPointLeft(Point point, View view, View rover, int anchor) {
		int yAbove = point.y;
		int yCenter = point.y - (int) ((view.getMeasuredHeight()) / 2);
		int yBelow = point.y - view.getMeasuredHeight();
		int xRight = point.x - ((rover.getMeasuredWidth() - view.getMeasuredWidth()) / 2) - view.getMeasuredWidth();
		int xCenter = point.x - (int) ((rover.getMeasuredWidth()) / 2);
		int xLeft = point.x - ((rover.getMeasuredWidth() - view.getMeasuredWidth()) / 2);
		return computeAnchorPoint(anchor, xLeft, xCenter, xRight, yAbove, yCenter, yBelow) ;
	}

	/**
	 * Handler method for marker click event
	 *
	 * @param marker Instance of the clicked {@link Marker}
	 */
	public boolean onMarkerClick(Marker marker) {
		if (huaweiMap == null) {
			return true;
		}
		WidgetState3 item = (WidgetState3) marker.getTag();
		selectedItem = item;
		if (markerEventsEnabled && item.label != null && selectedItem.getContainer() != null) {
			int anchor = getAnchorMode(selectedItem);
			View view = selectedItem.getContainer();
			Point point = huaweiMap.getProjection().toScreenLocation(marker.getPosition());
			Point infoPoint = computeInfoWindowPointAbove(point, view, anchor);
			LatLng latLonInfoTopWindow = huaweiMap.getProjection().fromScreenLocation(infoPoint);
			Point infoPoint2 = computeInfoWindowPointBelow(point, view, anchor);
			LatLng latLonInfoLeftWindow = huaweiMap.getProjection().fromScreenLocation(infoPoint2);
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(latLonInfoTopWindow);
			builder.include(latLonInfoLeftWindow);
			// check if the touch is within the marker view
			if (builder.build().contains(lastTouchPosition)) {
				if (layerHost != null) {
					layerHost.onEvent(selectedItem);
				}
				return false;
			}
			if (selectedItem.isEnabled()) {
				View rover = selectedItem.getWidgetView();
				Point infoPointRight = computeInfoWindowPointRight(point, view, rover, anchor);
				LatLng latLonInfoRightWindow = huaweiMap.getProjection().fromScreenLocation(infoPointRight);
				Point infoPoin4tLeft = computeInfoWindowPointLeft(point, view, rover, anchor);
				LatLng latLonInfoLeftWindow1 = huaweiMap.getProjection().fromScreenLocation(infoPoin4tLeft);
				LatLngBounds.Builder builder2 = new LatLngBounds.Builder();
				builder2.include(latLonInfoRightWindow);
				builder2.include(latLonInfoLeftWindow1);
				// check if the touch is within the custom view
				if (builder2.build().contains(lastTouchPosition)) {
					if (luaContext != null) {
						this.luaContext.onInfoWindowClicked(selectedItem);
					}
				}
			}
		} else {
			if (layerHost != null) {
				layerHost.onEvent(selectedItem);
			}
		}
		if (!consumeMarkerClick) {
			marker.showInfoWindow();
		}
		return !consumeMarkerClick;
	}
	/**
	 * Adds or updates the marker of the given location
	 *
	 * @param item instance of the selected content contained in a {@link
	 *             WidgetState3} object
	 */
	public void updateMarker(Marker marker, WidgetState3 item) {
		try {
			if (marker == null) {
				MarkerOptions options = new MarkerOptions().position(new LatLng(item.offsetX, item.offsetY));
				marker = huaweiMap.addMarker(options);
			} else {
				marker.setPosition(new LatLng(item.offsetX, item.offsetY));
			}
			float[] pivot = getIconAnchor(item);
			if (pivot != null) {
				marker.setMarkerAnchor(pivot[0], pivot[1]);
			}
			if (item.scale != null) {
				marker.setZIndex(item.scale.floatValue());
			}
			marker.setVisible(item.dirty);
			marker.setTag(item);
			item.setPayload(marker);
			BitmapDescriptor bitmap = (BitmapDescriptor) resolveMarkerIcon(item, true);
			if (bitmap != null) {
				try {
					marker.setIcon(bitmap);
				} catch (Exception ex2) {
					KonyApplication.getLogger().log(0, logTag, StringDecoder.decodeSingle("", (short) (MaskSeed.value() ^ 0xffffee9c)));
				}
			}
			if (markerEventsEnabled && item.label != null) {
				Handler handler = KonyMain.wg();
				ViewLoadTask task = new ViewLoadTask(this, item);
				Class<?> handlerClass = Class.forName(TokenDecoder.decodeShifted("", (short) (MixSeed.value() ^ 0x15ed)));
				Class[] paramTypes = new Class[1];
				short seed = (short) (OffsetSeed.value() ^ 0xffff9c54);
				short seed2 = (short) (OffsetSeed.value() ^ 0xffff8e1f);
				int[] codes = new int[18];
				CodePointIterator iterator = new CodePointIterator("");
				int count = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.fromValue(seed + count + codec.toValue(codePoint) + seed2);
					count++;
				}
				paramTypes[0] = Class.forName(new String(codes, 0, count));
				Object[] args = { task };
				short seed3 = (short) (PadSeed.value() ^ 0xffffd7f0);
				int[] nameCodes = new int[4];
				CodePointIterator nameIterator = new CodePointIterator("");
				int nameCount = 0;
				while (nameIterator.hasNext()) {
					int codePoint = nameIterator.next();
					CharCodec codec = CharCodec.of(codePoint);
					nameCodes[nameCount] = codec.fromValue(seed3 + nameCount + codec.toValue(codePoint));
					nameCount++;
				}
				Method method = handlerClass.getMethod(new String(nameCodes, 0, nameCount), paramTypes);
				try {
					method.setAccessible(true);
					method.invoke(handler, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		} catch (Throwable st) {
			throw sneakyThrow(st);
		}
	}
	/**
	 * Resolves the marker icon of the item, falling back to the map's pin
	 * source and then to the default icon
	 *
	 * @param propTable value holding source data
	 * @param ret       true to return a {@link BitmapDescriptor}
	 */
	private Object resolveMarkerIcon(WidgetState3 propTable, boolean ret) {
		if (propTable == null) {
			return null;
		}
		Object source = null;
		int type = defaultSourceType;
		if (propTable.sourceName != null) {
			source = propTable.sourceName;
		} else if (propTable.sourceTable != null) {
			source = propTable.sourceTable.getTable(SOURCE_KEY);
			type = ((Double) propTable.sourceTable.getTable(SOURCE_TYPE_KEY)).intValue();
		} else if (sourceString != null) {
			source = sourceString;
		} else if (sourceTable != null) {
			source = sourceTable.getTable("source");
			type = ((Double) sourceTable.getTable(SOURCE_TYPE_KEY)).intValue();
		}
		if (source == null) {
			source = "ic_map_marker_icon.png";
		}
		return createIconDescriptor(source, type, true, ret);
	}

	/**
	 * Resolves the anchor fractions of the marker icon of the item
	 *
	 * @param propTable value holding source data
	 */
	private float[] getIconAnchor(WidgetState3 propTable) {
		if (propTable == null) {
			return null;
		}
		float[] pivot = null;
		int locIndex = -1;
		Object mode = null;
		if (propTable.sourceTable != null) {
			mode = propTable.sourceTable.getTable(ANCHOR_KEY);
		} else if (propTable.sourceName == null && sourceTable != null) {
			mode = sourceTable.getTable(ANCHOR_KEY);
		}
		if (mode != null) {
			Object locationIndex;
			if (mode != LuaNil.nil && null != (locationIndex = CommonUtil.Hg(mode, 1))) {
				locIndex = ((Double) locationIndex).intValue();
			}
			if (locIndex == sourceKeyIndex) {
				pivot = anchorTopLeft();
			} else if (locIndex == defaultSourceMode) {
				pivot = anchorTopRight();
			} else if (locIndex == defaultZoomMode) {
				pivot = anchorTopCenter();
			} else if (locIndex == defaultPinType) {
				pivot = anchorCenter();
			} else if (locIndex == defaultLineType) {
				pivot = anchorBottomLeft();
			} else if (locIndex == defaultCircleMode) {
				pivot = anchorBottomRight();
			} else if (locIndex == defaultAnchor) {
				pivot = anchorBottomCenter();
			} else if (locIndex == defaultPolygonType) {
				pivot = anchorLeftCenter();
			} else if (locIndex == defaultMapPadding) {
				pivot = anchorRightCenter();
			}
		}
		return pivot;
	}

	/**
	 * Resolves the icon shown below the custom view of the item, falling back to
	 * the marker icon
	 *
	 * @param propTable value holding source data
	 * @param ret       true to return a {@link BitmapDescriptor}
	 */
	private Object resolveIconDrawable(WidgetState3 propTable, boolean ret) {
		if (propTable == null) {
			return null;
		}
		Object source = null;
		int type = defaultSourceType;
		if (propTable.anchorName != null) {
			source = propTable.anchorName;
		} else if (propTable.anchorTable != null) {
			source = propTable.anchorTable.getTable(SOURCE_KEY);
			type = ((Double) propTable.anchorTable.getTable(SOURCE_TYPE_KEY)).intValue();
		} else {
			return resolveMarkerIcon(propTable, ret);
		}
		if (source == null) {
			return resolveMarkerIcon(propTable, ret);
		}
		return createIconDescriptor(source, type, true, ret);
	}

	@Override
	public String getMapName() {
		return "KonyMapV2";
	}
	private void postResultMessage(Object callback, Object mapType, boolean state) {
		if (callback != null) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = callback;
			Bundle bundle = new Bundle(3);
			bundle.putSerializable("key0", new Boolean(state));
			bundle.putSerializable("key1", mapType instanceof String ? (String) mapType : LuaNil.nil);
			bundle.putSerializable("hideProgress", true);
			bundle.putSerializable("keepVKBOpen", true);
			msg.setData(bundle);
			KonyMain.getActContext();
			KonyMain.wg().sendMessage(msg);
		}
	}
	/**
	 * Applies the raw resource map style with the given name, or clears the style,
	 * and reports the result to the callback
	 */
	@Override
	public void moveTo(Object mapType, Object callback) {
		if (huaweiMap == null) {
			return;
		}
		boolean success = false;
		try {
			if (mapType instanceof String) {
				Resources resources = getResources();
				String styleName = (String) mapType;
				String resourceType = TokenDecoder.decodeRotated("", (short) (SaltSeed.value() ^ 0x3a3b));
				Context appContext = KonyMain.getAppContext();
				short seed = (short) (ShiftSeed.value() ^ 0xffffe5a7);
				int[] codes = new int[23];
				CodePointIterator iterator = new CodePointIterator("");
				int count = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(codePoint));
					count++;
				}
				Class<?> contextClass = Class.forName(new String(codes, 0, count));
				Class[] paramTypes = new Class[0];
				Object[] args = new Object[0];
				Method method = contextClass.getMethod(KeyDecoder.decode("", (short) (RotationSeed.value() ^ 0x3617)), paramTypes);
				Object packageName;
				try {
					method.setAccessible(true);
					packageName = method.invoke(appContext, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int identifier = resources.getIdentifier(styleName, resourceType, (String) packageName);
				success = huaweiMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(KonyMain.getAppContext(), identifier));
			} else {
				success = huaweiMap.setMapStyle(null);
			}
		} catch (Resources.NotFoundException nfe) {
			short seed = (short) (MixSeed.value() ^ 0x779e);
			short seed2 = (short) (MixSeed.value() ^ 0x25e7);
			int[] codes = new int[18];
			CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - seed2);
				count++;
			}
			String prefix = new String(codes, 0, count);
			KonyApplication.getLogger().log(0, logTag, new StringBuilder().append(prefix).append(nfe.getMessage()).toString());
		} catch (Exception e) {
			KonyApplication.getLogger().log(0, logTag, e.getMessage());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		} finally {
			postResultMessage(callback, mapType, success);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
