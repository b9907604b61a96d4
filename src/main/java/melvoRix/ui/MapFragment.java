/*
 * Hosts a Huawei MapView inside a fragment and forwards the fragment lifecycle to it. onCreate
 * keeps the saved state; onCreateView runs an optional reflective check, fetches the application's
 * Resources and package name through reflection, inflates a layout and finds the map view by
 * resource names resolved at runtime, then calls mapView.onCreate with the kept state.
 * onActivityCreated requests the map asynchronously when a callback is set and removes the
 * fragment otherwise. Static accessors give other package code the callback and map fields.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A {@link Fragment} hosting a Huawei {@link MapView}.
 */
public class MapFragment extends Fragment {
	/**
	 * Assigned in onCreateView; pause, resume and destroy dereference it, so they rely on
	 * onCreateView having finished.
	 */
	public MapView mapView;
	
	/**
	 * Must be set before onActivityCreated; when it is null the fragment removes itself instead of
	 * loading a map.
	 */
	private HostContainer callback = null;

	/**
	 * Written only through setMap and null until something stores the loaded map.
	 */
	private HuaweiMap map;
	
	private static final String EMPTY = "";

	public void setCallback(HostContainer view) {
		this.callback = view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Map loading needs the host; a fragment attached without one removes itself through its
		// activity's fragment manager.
		if (callback != null) {
			mapView.getMapAsync(new MapReadyListener(this));
		} else {
			FragmentTransaction ft = this.getActivity()
					.getSupportFragmentManager().beginTransaction();
			ft.remove(this).commit();
		}
	}

	private Bundle savedState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so onCreateView, which runs later, can pass the same bundle to mapView.onCreate.
		this.savedState = savedInstanceState;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			// Invoke a static check on an optional class; failures are only logged
			String apiClassName = ReflectionUtil2.decodeString("",
					(short) (PcgRandom.getSeedValue() ^ 0xffffb738));
			// Holds the first exception from the class lookup or the method call; a missing class
			// skips the call, and either failure is only logged at level 2, so view creation
			// carries on.
			Exception failure = null;
			Class<?> apiClass = null;
			try {
				apiClass = Class.forName(apiClassName);
			} catch (Exception e) {
				failure = e;
			}
			if (failure == null) {
				String checkMethodName = ReflectionHelper.decodeString("",
						(short) (KeyVault.getCachedValue() ^ 0x4309),
						(short) (KeyVault.getCachedValue() ^ 0x50cd));
				try {
					// The target is a static method taking one Context, and it receives the
					// hosting activity.
					apiClass.getMethod(checkMethodName, Context.class).invoke(apiClass, getActivity());
				} catch (Exception e) {
					failure = e;
				}
			}
			if (failure != null) {
				KonyApplication
						.yg()
						.log(2,
								ReflectionUtil.decodeString("",
										(short) (MersenneTwisterRandom.nextInt() ^ 0xffff8edf),
										(short) (MersenneTwisterRandom.nextInt() ^ 0xffff802c)),
								Log.getStackTraceString(failure));
			}

			// Look up the Resources of the application context via reflection
			Context appContext = KonyMain.getAppContext();
			Class<?> contextClass = Class.forName(KeyTable.decode("",
					(short) (SeedTable.getSeed() ^ 0x558b)));
			// The lookup targets a no-argument method, hence the empty parameter and argument
			// arrays.
			Class[] resourcesParams = new Class[0];
			Object[] resourcesArgs = new Object[0];
			short resourcesSeedA = (short) (SeedStore.getSeed() ^ 0x2751);
			short resourcesSeedB = (short) (SeedStore.getSeed() ^ 0x8cc);
			int[] resourcesCodes = new int[12];
			CharIterator resourcesReader = new CharIterator("");
			int resourcesLength = 0;
			// The method name is assembled code point by code point through CharCodec into a fixed
			// array of 12 slots.
			while (resourcesReader.hasNext()) {
				int ch = resourcesReader.next();
				CharCodec codec = CharCodec.forChar(ch);
				resourcesCodes[resourcesLength] = codec.fromCode((resourcesLength * resourcesSeedB ^ resourcesSeedA) + codec.toCode(ch));
				resourcesLength++;
			}
			Method resourcesMethod = contextClass.getMethod(new String(resourcesCodes, 0, resourcesLength), resourcesParams);
			Object resourcesResult;
			try {
				resourcesMethod.setAccessible(true);
				resourcesResult = resourcesMethod.invoke(appContext, resourcesArgs);
			} catch (InvocationTargetException e) {
				// Unwraps reflection errors so the caller sees the exception the target method
				// threw; the outer catch rethrows it unchanged.
				throw e.getCause();
			}
			Resources r = (Resources) resourcesResult;

			// Look up the package name of the application context via reflection
			Context packageContext = KonyMain.getAppContext();
			Class<?> packageContextClass = Class.forName(StringDecoder.decodeWithShift("",
					(short) (KeyProviderA.getSeed() ^ 0xffffab45)));
			Class[] packageParams = new Class[0];
			Object[] packageArgs = new Object[0];
			short packageSeed = (short) (PcgRandom.getSeedValue() ^ 0xffffb6ec);
			int[] packageCodes = new int[14];
			CharIterator packageReader = new CharIterator("");
			int packageLength = 0;
			while (packageReader.hasNext()) {
				int ch = packageReader.next();
				CharCodec codec = CharCodec.forChar(ch);
				packageCodes[packageLength] = codec.fromCode(codec.toCode(ch) - (packageSeed + packageLength));
				packageLength++;
			}
			Method packageMethod = packageContextClass.getMethod(new String(packageCodes, 0, packageLength), packageParams);
			Object packageResult;
			try {
				packageMethod.setAccessible(true);
				packageResult = packageMethod.invoke(packageContext, packageArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// pn is the package that getIdentifier searches, so resource names resolve in the
			// application's package.
			String pn = (String) packageResult;

			// Inflate the layout resolved by name
			short layoutSeedA = (short) (PcgRandom.getSeedValue() ^ 0xffff8939);
			short layoutSeedB = (short) (PcgRandom.getSeedValue() ^ 0xffffdc67);
			int[] layoutCodes = new int[9];
			CharIterator layoutReader = new CharIterator("");
			int layoutLength = 0;
			while (layoutReader.hasNext()) {
				int ch = layoutReader.next();
				CharCodec codec = CharCodec.forChar(ch);
				layoutCodes[layoutLength] = codec.fromCode(layoutSeedA + layoutLength + codec.toCode(ch) + layoutSeedB);
				layoutLength++;
			}
			// The layout is resolved by name and type in package pn; attachToRoot is false, so the
			// container only supplies layout params and the fragment returns the view itself.
			View localView = inflater
					.inflate(
							r.getIdentifier(
									new String(layoutCodes, 0, layoutLength),
									KeyTable.decodeType("",
											(short) (MersenneTwisterRandom.nextInt() ^ 0xffffd178)),
									pn), container, false);

			// Look up the Resources again for the map view id
			Context viewContext = KonyMain.getAppContext();
			short viewClassSeed = (short) (KeyProviderB.getSeed() ^ 0xffff8e26);
			int[] viewClassCodes = new int[23];
			CharIterator viewClassReader = new CharIterator("");
			int viewClassLength = 0;
			while (viewClassReader.hasNext()) {
				int ch = viewClassReader.next();
				CharCodec codec = CharCodec.forChar(ch);
				viewClassCodes[viewClassLength] = codec.fromCode(codec.toCode(ch) - (viewClassSeed + viewClassSeed + viewClassLength));
				viewClassLength++;
			}
			Class<?> viewContextClass = Class.forName(new String(viewClassCodes, 0, viewClassLength));
			Class[] viewResourcesParams = new Class[0];
			Object[] viewResourcesArgs = new Object[0];
			short viewResourcesSeed = (short) (KeyProviderB.getSeed() ^ 0xffffc3d4);
			int[] viewResourcesCodes = new int[12];
			CharIterator viewResourcesReader = new CharIterator("");
			int viewResourcesLength = 0;
			while (viewResourcesReader.hasNext()) {
				int ch = viewResourcesReader.next();
				CharCodec codec = CharCodec.forChar(ch);
				viewResourcesCodes[viewResourcesLength] = codec.fromCode(viewResourcesSeed + viewResourcesSeed + viewResourcesSeed + viewResourcesLength + codec.toCode(ch));
				viewResourcesLength++;
			}
			Method viewResourcesMethod = viewContextClass.getMethod(new String(viewResourcesCodes, 0, viewResourcesLength), viewResourcesParams);
			Object viewResourcesResult;
			try {
				viewResourcesMethod.setAccessible(true);
				viewResourcesResult = viewResourcesMethod.invoke(viewContext, viewResourcesArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// r and pn are replaced with freshly fetched values before the view id lookup.
			r = (Resources) viewResourcesResult;

			// Look up the package name again for the map view id
			Context viewPackageContext = KonyMain.getAppContext();
			Class<?> viewPackageClass = Class.forName(TextDecoder.decode("",
					(short) (RandomSource.getSeed() ^ 0x69bf)));
			Class[] viewPackageParams = new Class[0];
			Object[] viewPackageArgs = new Object[0];
			short viewPackageSeedA = (short) (KeyProviderB.getSeed() ^ 0xffffcc56);
			short viewPackageSeedB = (short) (KeyProviderB.getSeed() ^ 0xffffaff8);
			int[] viewPackageCodes = new int[14];
			CharIterator viewPackageReader = new CharIterator("");
			int viewPackageLength = 0;
			while (viewPackageReader.hasNext()) {
				int ch = viewPackageReader.next();
				CharCodec codec = CharCodec.forChar(ch);
				viewPackageCodes[viewPackageLength] = codec.fromCode(codec.toCode(ch) - (viewPackageSeedA + viewPackageLength) - viewPackageSeedB);
				viewPackageLength++;
			}
			Method viewPackageMethod = viewPackageClass.getMethod(new String(viewPackageCodes, 0, viewPackageLength), viewPackageParams);
			Object viewPackageResult;
			try {
				viewPackageMethod.setAccessible(true);
				viewPackageResult = viewPackageMethod.invoke(viewPackageContext, viewPackageArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			pn = (String) viewPackageResult;

			// If the id is unknown, getIdentifier gives 0 and findViewById gives null, so the next
			// line throws NullPointerException, which the outer catch rethrows.
			mapView = (MapView) localView.findViewById(r.getIdentifier(
					ReflectionUtil3.decodeString("",
							(short) (PcgRandom.getSeedValue() ^ 0xffff85b1),
							(short) (PcgRandom.getSeedValue() ^ 0xffffc3ee)),
					ReflectionUtil2.decodeWithKey("",
							(short) (RandomSource.getSeed() ^ 0x1bd8)), pn));
			// Makes the map fill its parent; these params are meant for a RelativeLayout parent.
			mapView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// MapView needs its own onCreate with the fragment's saved state before it can draw.
			mapView.onCreate(savedState);
			return localView;
		} catch (Throwable e) {
			// Lets checked exceptions from reflection escape without wrapping, since onCreateView
			// cannot declare them.
			throw sneakyThrow(e);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// MapView must be told of each lifecycle step; these calls assume onCreateView set
		// mapView.
		mapView.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Writes one fixed entry before the superclass saves its own state; no map view state is
		// saved here.
		outState.putString("", EMPTY);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Static accessors let other classes in the package reach the private callback and map fields.
	 */
	static HostContainer getCallback(MapFragment mapFragment) {
		return mapFragment.callback;

	}

	static HuaweiMap getMap(MapFragment mapFragment) {
		return mapFragment.map;

	}

	static void setMap(MapFragment mapFragment, HuaweiMap huaweiMap) {
		mapFragment.map = huaweiMap;

	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}

}
