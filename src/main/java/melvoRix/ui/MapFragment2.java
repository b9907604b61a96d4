/*
 * Hosts a Google Maps MapView inside a support fragment and forwards the fragment lifecycle to it.
 * onCreate keeps the saved bundle. onCreateView inflates a layout, finds the MapView by resource
 * identifiers whose names, types and package are computed at run time, and calls mapView.onCreate
 * with that bundle. onActivityCreated removes the fragment when no AutomationView callback was
 * set, and otherwise requests the map through a MapReadyCallback. setCallback therefore has to run
 * before the fragment's activity is created.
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

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// GMAPS: Custom fragment for displaying GoogleMaps on a MapView
// GMAPS: For handling Lifecycle events
public class MapFragment2 extends Fragment {

    /**
     * Assigned only in onCreateView; the lifecycle forwards below dereference it.
     */
    public MapView mapView;
    /**
     * Written only through the static setMap accessor, never by this class's own lifecycle
     * methods.
     */
    private GoogleMap map;
    private Bundle savedInstanceState;
    private static final String EMPTY_STRING = "";
    /**
     * Stays null until setCallback runs, and is checked once in onActivityCreated.
     */
    private AutomationView pendingCallback = null;

    public void setCallback(final AutomationView callback) {
        pendingCallback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a callback the fragment removes itself
        if (pendingCallback == null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            return;
        }
        // The map is requested only when a callback exists; the result goes to a MapReadyCallback
        // that holds this fragment.
        mapView.getMapAsync(new MapReadyCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GMAPS: Store the bundle reference for later initializing the mapView
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Every step runs inside one try, so any throwable, checked or not, leaves through
        // rethrowUnchecked; only the first block catches and logs its own failures.
        try {
            // Initializes a class looked up by name with the activity; failures are only logged
            short initKey = (short) (KeySeed.value() ^ 0xffffb73b);
            int[] initCodePoints = new int[43];
            CharCursor initCursor = new CharCursor("");
            int initLength = 0;
            while (initCursor.hasNext()) {
                int current = initCursor.next();
                CharTable charTable = CharTable.of(current);
                initCodePoints[initLength] = charTable.fromIndex(charTable.toIndex(current) - (initKey ^ initLength));
                initLength++;
            }
            String initClassName = new String(initCodePoints, 0, initLength);
            // initFailure records the first failure, from either the class lookup or the method
            // call; a failed lookup skips the call.
            Exception initFailure = null;
            Class initClass = null;
            try {
                initClass = Class.forName(initClassName);
            } catch (Exception e) {
                initFailure = e;
            }
            if (initFailure == null) {
                String initMethodName = PairKeyDecoder.decode("", (short) (MaskSeed.value() ^ 0x37f9),
                        (short) (MaskSeed.value() ^ 0x5197));
                try {
                    // The method is looked up with a single Context parameter and called with the
                    // activity, with initClass passed as the receiver.
                    initClass.getMethod(initMethodName, Context.class).invoke(initClass, getActivity());
                } catch (Exception e) {
                    initFailure = e;
                }
            }
            if (initFailure != null) {
                // The failure is reported through KonyApplication.yg().hmg with level 2 and its
                // stack trace, and view creation continues.
                KonyApplication.yg()
                        .hmg(2,
                        MessageDecoder.decode("", (short) (ShiftSeed.value() ^ 0x50f4), (short) (ShiftSeed.value() ^ 0x7399)),
                        Log.getStackTraceString(initFailure));
            }

            // Resources come from invoking a no-argument method, found by a computed name, on the
            // application context; the result is cast to Resources.
            Context appContext = KonyMain.getAppContext();
            Class<?> contextClass = Class.forName(SingleKeyDecoder.decode("",
                    (short) (OffsetSeed.value() ^ 0xffffa54d)));
            Class[] resourcesParameters = new Class[0];
            Object[] resourcesArguments = new Object[0];
            short resourcesKey = (short) (KeySeed.value() ^ 0xffff9e24);
            short resourcesStep = (short) (KeySeed.value() ^ 0xffffdc00);
            int[] resourcesCodePoints = new int[12];
            CharCursor resourcesCursor = new CharCursor("");
            int resourcesLength = 0;
            while (resourcesCursor.hasNext()) {
                int current = resourcesCursor.next();
                CharTable charTable = CharTable.of(current);
                resourcesCodePoints[resourcesLength] = charTable.fromIndex(charTable.toIndex(current) - (resourcesLength * resourcesStep ^ resourcesKey));
                resourcesLength++;
            }
            Method resourcesMethod = contextClass.getMethod(new String(resourcesCodePoints, 0, resourcesLength), resourcesParameters);
            Object resourcesResult;
            try {
                resourcesMethod.setAccessible(true);
                resourcesResult = resourcesMethod.invoke(appContext, resourcesArguments);
            } catch (InvocationTargetException e) {
                // Unwraps the exception so the invoked method's own error reaches
                // rethrowUnchecked.
                throw e.getCause();
            }
            Resources resources = (Resources) resourcesResult;

            // The package name is fetched the same way: a computed class and no-argument method
            // are invoked on the application context, and the result is cast to String.
            Context packageContext = KonyMain.getAppContext();
            short packageClassKey = (short) (SaltSeed.value() ^ 0xffffb88f);
            short packageClassOffset = (short) (SaltSeed.value() ^ 0xffffd1c6);
            int[] packageClassCodePoints = new int[23];
            CharCursor packageClassCursor = new CharCursor("");
            int packageClassLength = 0;
            while (packageClassCursor.hasNext()) {
                int current = packageClassCursor.next();
                CharTable charTable = CharTable.of(current);
                packageClassCodePoints[packageClassLength] = charTable.fromIndex(packageClassKey + packageClassLength + charTable.toIndex(current) - packageClassOffset);
                packageClassLength++;
            }
            Class<?> packageContextClass = Class.forName(new String(packageClassCodePoints, 0, packageClassLength));
            Class[] packageParameters = new Class[0];
            Object[] packageArguments = new Object[0];
            short packageMethodKey = (short) (MaskSeed.value() ^ 0x96d);
            int[] packageMethodCodePoints = new int[14];
            CharCursor packageMethodCursor = new CharCursor("");
            int packageMethodLength = 0;
            while (packageMethodCursor.hasNext()) {
                int current = packageMethodCursor.next();
                CharTable charTable = CharTable.of(current);
                packageMethodCodePoints[packageMethodLength] = charTable.fromIndex(packageMethodKey + packageMethodKey + packageMethodLength + charTable.toIndex(current));
                packageMethodLength++;
            }
            Method packageMethod = packageContextClass.getMethod(new String(packageMethodCodePoints, 0, packageMethodLength), packageParameters);
            Object packageResult;
            try {
                packageMethod.setAccessible(true);
                packageResult = packageMethod.invoke(packageContext, packageArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String packageName = (String) packageResult;

            // The layout name and resource type are computed here and passed with the package name
            // to getIdentifier.
            short layoutKey = (short) (ShiftSeed.value() ^ 0x4469);
            int[] layoutCodePoints = new int[5];
            CharCursor layoutCursor = new CharCursor("");
            int layoutLength = 0;
            while (layoutCursor.hasNext()) {
                int current = layoutCursor.next();
                CharTable charTable = CharTable.of(current);
                layoutCodePoints[layoutLength] = charTable.fromIndex((layoutKey ^ layoutLength) + charTable.toIndex(current));
                layoutLength++;
            }
            String layoutName = new String(layoutCodePoints, 0, layoutLength);
            short layoutTypeKey = (short) (BaseSeed.value() ^ 0xffffa692);
            short layoutTypeStep = (short) (BaseSeed.value() ^ 0xfffff80a);
            int[] layoutTypeCodePoints = new int[6];
            CharCursor layoutTypeCursor = new CharCursor("");
            int layoutTypeLength = 0;
            while (layoutTypeCursor.hasNext()) {
                int current = layoutTypeCursor.next();
                CharTable charTable = CharTable.of(current);
                int index = charTable.toIndex(current);
                layoutTypeCodePoints[layoutTypeLength] = charTable.fromIndex((TableDecoder.keys[layoutTypeLength % TableDecoder.keys.length] ^ layoutTypeKey + layoutTypeKey + layoutTypeLength * layoutTypeStep) + index);
                layoutTypeLength++;
            }
            // Use layout inflater to be able to inflate the XML layout file dynamically
            View returnView = inflater.inflate(resources.getIdentifier(layoutName, new String(layoutTypeCodePoints, 0, layoutTypeLength), packageName), parent, false);

            // A second lookup of resources and package name, with its own computed names, supplies
            // the identifier of the MapView inside the inflated layout.
            Context viewResourcesContext = KonyMain.getAppContext();
            short viewClassKey = (short) (MaskSeed.value() ^ 0x6476);
            short viewClassStep = (short) (MaskSeed.value() ^ 0xb0);
            int[] viewClassCodePoints = new int[23];
            CharCursor viewClassCursor = new CharCursor("");
            int viewClassLength = 0;
            while (viewClassCursor.hasNext()) {
                int current = viewClassCursor.next();
                CharTable charTable = CharTable.of(current);
                viewClassCodePoints[viewClassLength] = charTable.fromIndex(charTable.toIndex(current) - (TableDecoder.keys[viewClassLength % TableDecoder.keys.length] ^ viewClassLength * viewClassStep + viewClassKey));
                viewClassLength++;
            }
            Class<?> viewResourcesClass = Class.forName(new String(viewClassCodePoints, 0, viewClassLength));
            Class[] viewResourcesParameters = new Class[0];
            Object[] viewResourcesArguments = new Object[0];
            Method viewResourcesMethod = viewResourcesClass.getMethod(TableDecoder.decodeMethodName("", (short) (StepSeed.value() ^ 0x2a4a)), viewResourcesParameters);
            Object viewResourcesResult;
            try {
                viewResourcesMethod.setAccessible(true);
                viewResourcesResult = viewResourcesMethod.invoke(viewResourcesContext, viewResourcesArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Resources viewResources = (Resources) viewResourcesResult;

            Context viewPackageContext = KonyMain.getAppContext();
            Class<?> viewPackageClass = Class.forName(ReflectionDecoder.decodeClassName("",
                    (short) (MixSeed.value() ^ 0x7494), (short) (MixSeed.value() ^ 0x4533)));
            Class[] viewPackageParameters = new Class[0];
            Object[] viewPackageArguments = new Object[0];
            short viewPackageKey = (short) (ShiftSeed.value() ^ 0x4f02);
            int[] viewPackageCodePoints = new int[14];
            CharCursor viewPackageCursor = new CharCursor("");
            int viewPackageLength = 0;
            while (viewPackageCursor.hasNext()) {
                int current = viewPackageCursor.next();
                CharTable charTable = CharTable.of(current);
                int index = charTable.toIndex(current);
                viewPackageCodePoints[viewPackageLength] = charTable.fromIndex((TableDecoder.keys[viewPackageLength % TableDecoder.keys.length] ^ viewPackageKey + viewPackageKey + viewPackageLength) + index);
                viewPackageLength++;
            }
            Method viewPackageMethod = viewPackageClass.getMethod(new String(viewPackageCodePoints, 0, viewPackageLength), viewPackageParameters);
            Object viewPackageResult;
            try {
                viewPackageMethod.setAccessible(true);
                viewPackageResult = viewPackageMethod.invoke(viewPackageContext, viewPackageArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String viewPackageName = (String) viewPackageResult;

            // The result of findViewById is cast to MapView; the identifier's name and type are
            // computed from seed values.
            this.mapView = (MapView) returnView.findViewById(viewResources.getIdentifier(TableDecoder.decodeResourceName("",
                    (short) (SaltSeed.value() ^ 0xffff9e7d)),
                    ResourceTypeDecoder.decode("", (short) (KeySeed.value() ^ 0xffffa1e8), (short) (KeySeed.value() ^ 0xffffad78)), viewPackageName));
            // The MapView is sized to fill its parent in both directions.
            this.mapView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The bundle stored in onCreate goes to mapView.onCreate, which must come before the
            // other MapView lifecycle calls.
            this.mapView.onCreate(this.savedInstanceState);

            return returnView;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each forward here and below assumes onCreateView has already set mapView.
        this.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the saved state bundle non-empty
        outState.putString("", "");
        super.onSaveInstanceState(outState);
    }

    /**
     * Static accessors expose the private map and callback to other classes in the package.
     */
    static GoogleMap getMap(MapFragment2 me) {
        return me.map;
    }

    static AutomationView getCallback(MapFragment2 me) {
        return me.pendingCallback;
    }

    static void setMap(MapFragment2 me, GoogleMap map) {
        me.map = map;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
