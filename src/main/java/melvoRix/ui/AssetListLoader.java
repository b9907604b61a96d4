/*
 * Works out, at construction, which screen class (small, normal or large) and density bucket the
 * device falls into, then lists the asset directory chosen for each and keeps the returned entry
 * names in per-bucket and per-class lists. The constructor calls detectScreenBucket. That method
 * reads display metrics from the application's Resources, derives a diagonal from the pixel size,
 * sets screenClass and bucketState, creates the bucket's list and finally calls loadAssets.
 * loadAssets gets the AssetManager, lists one directory for screenClass and one for bucketState,
 * and fills the matching fields. filterAsset reads those same fields, trying the bucket list
 * before the class list.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class AssetListLoader {

	/**
	 * Screen classes. The value is also the tens digit of the bucket codes below, so SCREEN_LARGE
	 * (3) goes with codes 31 to 33.
	 */
	private static final int SCREEN_SMALL = 1;
	private static final int SCREEN_NORMAL = 2;
	private static final int SCREEN_LARGE = 3;
	
	/**
	 * Bucket codes combine screen class and density. The tens digit is the screen class, and the
	 * units digit is 1 for DENSITY_LOW, 2 for DENSITY_MEDIUM and 3 for DENSITY_HIGH, matching how
	 * detectScreenBucket assigns them. For example, a small high-density screen gets 13.
	 */
	private static final int BUCKET_SMALL_MEDIUM = 12;
	private static final int BUCKET_SMALL_LOW = 11;
	
	private static final int BUCKET_LARGE_LOW = 31;
	private static final int BUCKET_LARGE_HIGH = 33;
	private static final int BUCKET_LARGE_MEDIUM = 32;
	
	private static final int BUCKET_SMALL_HIGH = 13;
	private static final int BUCKET_NORMAL_HIGH = 23;
	private static final int BUCKET_NORMAL_MEDIUM = 22;
	private static final int BUCKET_NORMAL_LOW = 21;

	/**
	 * Same value the constructor gives bucketState. No case in loadAssets or filterAsset matches
	 * 0, so with it only the screen-class list is used.
	 */
	private static final int BUCKET_NONE = 0;
	
    /**
     * Holds one of the BUCKET_ codes once detection has matched a density, otherwise 0. It selects
     * which bucket list loadAssets fills and filterAsset consults.
     */
    private int bucketState;
    /**
     * Holds one of SCREEN_SMALL, SCREEN_NORMAL or SCREEN_LARGE. It stays at 2 when the density
     * matches none of the handled values.
     */
    private int screenClass;
    
    /**
     * Metrics of the application's Resources, stored by detectScreenBucket. The pixel sizes used
     * for the diagonal come from here.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Entry-name lists, one per bucket code and one per screen class. The mapping is fixed by the
     * switches in loadAssets: for example, BUCKET_LARGE_HIGH fills smallDensityAssetsB and
     * SCREEN_SMALL fills defaultAssets. Only the lists for the detected bucket and class are
     * created; the others stay null.
     */
    private ArrayList<String> smallDensityAssetsA;
    private ArrayList<String> smallDensityAssetsB;
    /**
     * Screen-class list for SCREEN_NORMAL. This is also the class left in place when no density
     * case matches.
     */
    private ArrayList<String> fallbackAssets;

    private ArrayList<String> xhighDensityAssetsB;

    private ArrayList<String> largeDensityAssetsA;
    private ArrayList<String> mediumDensityAssetsB;

    private ArrayList<String> defaultAssets;
    private ArrayList<String> lowDensityAssetsA;
    
    /**
     * Screen-class list for SCREEN_LARGE.
     */
    private ArrayList<String> fallbackAssetsB;
    private ArrayList<String> xhighDensityAssetsA;
    private ArrayList<String> mediumDensityAssetsA;
    private ArrayList<String> lowDensityAssetsB;

 /**
  * Detection runs inside the constructor. Any failure from the reflective calls propagates out of
  * new as a Throwable, and no instance is returned.
  */
 public AssetListLoader() throws Throwable {
        // Start with no bucket and a normal screen. These stay in effect when the density matches
        // no handled value.
        this.bucketState = 0;
        this.screenClass = 2;

        detectScreenBucket();
    }

    /**
     * Lists one asset directory for the current screenClass and one for the current bucketState,
     * copying each entry name into the matching list and handing each to hmg. It must run after
     * detectScreenBucket has set both fields, which is why that method calls it last.
     */
    private void loadAssets() throws Throwable {
        // Built once and passed as the second argument of every hmg call in this method, including
        // the failure paths.
        String baseAssetsPath = StringDecoder.decode("", (short) (SeedProvider.key() ^ 0x4bdc), (short) (SeedProvider.key() ^ 0x7ab3));
        Context appContext = KonyMain.getAppContext();
        
        // Obfuscated class name, decoded character by character
        short classKey = (short) (KeyProviderA.key() ^ 0xffff84b3);
        // Holds the rebuilt code points. Its length of 23 bounds how many the loop can write.
        int[] classNameCodes = new int[23];
        CodePointIterator classNameReader = new CodePointIterator("");
        int classNameLength = 0;
        while (classNameReader.hasNext()) {
            int codePoint = classNameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is turned into a value by its own CharCodec, lowered by three times
            // classKey plus its position, and re-encoded. The shift therefore grows by one per
            // character.
            classNameCodes[classNameLength] = codec.encode(codec.decode(codePoint) - (classKey + classKey + classKey + classNameLength));
            classNameLength++;
        }
        // Loads the class by the built-up name. A ClassNotFoundException here leaves the loader
        // unbuilt.
        final Class<?> cls = Class.forName(new String(classNameCodes, 0, classNameLength));
        // Empty parameter types select a no-argument method. The empty argument array is what
        // invoke passes to it.
        final Class<?>[] params = new Class<?>[0];
        final Object[] receivers = new Object[0];
        short methodKey = (short) (SeedProvider.key() ^ 0x3a3e);
        short methodStep = (short) (SeedProvider.key() ^ 0x3be3);
        int[] methodNameCodes = new int[9];
        CodePointIterator methodNameReader = new CodePointIterator("");
        int methodNameLength = 0;
        while (methodNameReader.hasNext()) {
            int codePoint = methodNameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the shift is the position times methodStep, XORed with methodKey, and it is
            // added rather than subtracted. The * is applied before the ^.
            methodNameCodes[methodNameLength] = codec.encode((methodNameLength * methodStep ^ methodKey) + codec.decode(codePoint));
            methodNameLength++;
        }
        // getMethod finds only public methods, including inherited ones, so the name must resolve
        // to a public no-argument method of that class.
        final Method meth = cls.getMethod(new String(methodNameCodes, 0, methodNameLength), params);
        Object returnValue = null;
        
        try
        {
                meth.setAccessible(true);
                // Invoked with the application context as receiver. The result is cast to
                // AssetManager below.
                returnValue = meth.invoke(appContext, receivers);
        }
        catch (InvocationTargetException e)
        {
                // Unwrapping the cause makes callers see the exception the invoked method threw
                // rather than the reflection wrapper.
                throw e.getCause();
        }
        
        // A result that is not an AssetManager fails here with ClassCastException.
        AssetManager am = (AssetManager) returnValue;
        
        String path;
        
        // asset list of the screen class
        try {
        	// Exactly one case runs for screenClass 1 to 3. Any other value lists nothing for the
        	// class.
        	switch(screenClass)
        	{
		        case SCREEN_NORMAL:
		        {
		        	// The class directory path is rebuilt with a shift of key plus position,
		        	// subtracted from each value.
		        	short key = (short) (PcgRandom.key() ^ 0xffffca86);
		        	int[] codes = new int[6];
		        	CodePointIterator reader = new CodePointIterator("");
		        	int length = 0;
		        	while (reader.hasNext()) {
		        		int codePoint = reader.next();
		        		CharCodec codec = CharCodec.forCodePoint(codePoint);
		        		codes[length] = codec.encode(codec.decode(codePoint) - (key + length));
		        		length++;
		        	}
		        	path = new String(codes, 0, length);
		        	// list returns the entry names directly under path. An IOException jumps to
		        	// the catch below before fallbackAssets is assigned.
		        	String[] assets = am.list(path);
		            // A fresh list replaces any earlier one. Capacity 2 is only an initial size
		            // and grows with the entries.
		            fallbackAssets = 
		            		new ArrayList<String>(2);
		        	for(String asset : assets)
		        	{
		        		// Each entry name goes to hmg with baseAssetsPath before it is stored, in
		        		// listing order.
		        		KonyApplication.yg().
		        		hmg(0, 
		        				baseAssetsPath, 
		        				"" + asset);
		        		fallbackAssets.add(asset);
		        	}
		        	break;
		        }
		        case SCREEN_SMALL:
		        {
		        	// Two keys are used: the per-character change is key plus position plus
		        	// offset, added to the value.
		        	short key = (short) (RandomSource.key() ^ 0x3461);
		        	short offset = (short) (RandomSource.key() ^ 0x67c9);
		        	int[] codes = new int[5];
		        	CodePointIterator reader = new CodePointIterator("");
		        	int length = 0;
		        	while (reader.hasNext()) {
		        		int codePoint = reader.next();
		        		CharCodec codec = CharCodec.forCodePoint(codePoint);
		        		codes[length] = codec.encode(key + length + codec.decode(codePoint) + offset);
		        		length++;
		        	}
		        	path = new String(codes, 0, length);
		        	String[] assets = am.list(path);
		            // SCREEN_SMALL stores its names in defaultAssets.
		            defaultAssets = 
		            		new ArrayList<String>(2);
		        	for(String asset : assets)
		        	{
		        		KonyApplication.yg().
		        		hmg(0, 
		        				baseAssetsPath, 
		        				"" + asset);
		        		defaultAssets.add(asset);
		        	}
		        	break;
		        }
		        case SCREEN_LARGE:
		        {
		        	// SCREEN_LARGE rebuilds its path with a shift drawn from the shared
		        	// KeyTable.keys array.
		        	short key = (short) (MersenneTwisterRandom.key() ^ 0xffffb2f2);
		        	int[] codes = new int[5];
		        	CodePointIterator reader = new CodePointIterator("");
		        	int length = 0;
		        	while (reader.hasNext()) {
		        		int codePoint = reader.next();
		        		CharCodec codec = CharCodec.forCodePoint(codePoint);
		        		int value = codec.decode(codePoint);
		        		// Because + binds tighter than ^, the added amount is the cycling KeyTable
		        		// entry XOR (2 × key + position). The modulo wraps the index, so a string
		        		// longer than the table reuses it from the start.
		        		codes[length] = codec.encode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length) + value);
		        		length++;
		        	}
		        	path = new String(codes, 0, length);
		        	String[] assets = am.list(path);
		            // SCREEN_LARGE stores its names in fallbackAssetsB.
		            fallbackAssetsB = 
		            		new ArrayList<String>(2);
		        	for(String asset : assets)
		        	{
		        		KonyApplication.yg().
		        		hmg(0, 
		        				baseAssetsPath, 
		        				"" + asset);
		        		fallbackAssetsB.add(asset);
		        	}
		        	break;
		        }
        	}
		} catch (IOException ex) {
			KonyApplication.yg().
    		hmg(0, 
    				baseAssetsPath, 
    				"" + ex.getMessage());
		}
        // asset list of the density bucket
        try {
	        // bucketState 0 matches no case, so nothing more is listed when detection found no
	        // handled density.
	        switch(bucketState)
	    	{
	        	case BUCKET_SMALL_MEDIUM:
	        	{
	        		short key = (short) (SeedProvider.key() ^ 0x4aa7);
	        		short step = (short) (SeedProvider.key() ^ 0x2419);
	        		int[] codes = new int[10];
	        		CodePointIterator reader = new CodePointIterator("");
	        		int length = 0;
	        		while (reader.hasNext()) {
	        			int codePoint = reader.next();
	        			CharCodec codec = CharCodec.forCodePoint(codePoint);
	        			// The shift is position times step XORed with key, subtracted from each
	        			// value.
	        			codes[length] = codec.encode(codec.decode(codePoint) - (length * step ^ key));
	        			length++;
	        		}
	        		path = new String(codes, 0, length);
	        		String[] assets = am.list(path);
	                // Replaces the empty list detectScreenBucket created for BUCKET_SMALL_MEDIUM.
	                // Because this comes after am.list, a listing failure keeps that empty list in
	                // place.
	                lowDensityAssetsA = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		lowDensityAssetsA.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_SMALL_LOW:
	        	{
	        		// BUCKET_SMALL_LOW uses key plus position added and offset subtracted.
	        		short key = (short) (MersenneTwisterRandom.key() ^ 0xffffa694);
	        		short offset = (short) (MersenneTwisterRandom.key() ^ 0xfffff980);
	        		int[] codes = new int[10];
	        		CodePointIterator reader = new CodePointIterator("");
	        		int length = 0;
	        		while (reader.hasNext()) {
	        			int codePoint = reader.next();
	        			CharCodec codec = CharCodec.forCodePoint(codePoint);
	        			codes[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
	        			length++;
	        		}
	        		path = new String(codes, 0, length);
	        		String[] assets = am.list(path);
	                lowDensityAssetsB = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		lowDensityAssetsB.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_SMALL_HIGH:
	        	{
	        		// This case and several below build their paths through helper calls instead
	        		// of an inline loop. Each resulting path feeds only am.list.
	        		path = ReflectionUtil2.decodeWithKey("",  (short)(KeyProviderB.key()  ^ 0xffffb8fb));
	        		String[] assets = am.list(path);
	                smallDensityAssetsA = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		smallDensityAssetsA.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_NORMAL_LOW:
	        	{
	        		path = ReflectionUtil3.decodeString("",  (short)(KeyProviderB.key()  ^ 0xffffc982), (short)(KeyProviderB.key()  ^ 0xffffae5e));
	        		String[] assets = am.list(path);
	                xhighDensityAssetsA = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		xhighDensityAssetsA.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_NORMAL_MEDIUM:
	        	{
	        		path = Reflector.decode("",  (short)(KeyProviderB.key()  ^ 0xffffc232), (short)(KeyProviderB.key()  ^ 0xffff9458));
	        		String[] assets = am.list(path);
	                xhighDensityAssetsB = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		xhighDensityAssetsB.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_NORMAL_HIGH:
	        	{
	        		// BUCKET_NORMAL_HIGH fills mediumDensityAssetsA.
	        		short key = (short) (MersenneTwisterRandom.key() ^ 0xffffc449);
	        		int[] codes = new int[11];
	        		CodePointIterator reader = new CodePointIterator("");
	        		int length = 0;
	        		while (reader.hasNext()) {
	        			int codePoint = reader.next();
	        			CharCodec codec = CharCodec.forCodePoint(codePoint);
	        			// The shift XORs key with the position before subtracting.
	        			codes[length] = codec.encode(codec.decode(codePoint) - (key ^ length));
	        			length++;
	        		}
	        		path = new String(codes, 0, length);
	        		String[] assets = am.list(path);
	                mediumDensityAssetsA = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		mediumDensityAssetsA.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_LARGE_LOW:
	        	{
	        		path = ReflectUtil.decodeChecked("",  (short)(PcgRandom.key()  ^ 0xffffd1c0));
	        		String[] assets = am.list(path);
	                largeDensityAssetsA = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		largeDensityAssetsA.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_LARGE_HIGH:
	        	{
	        		// BUCKET_LARGE_HIGH fills smallDensityAssetsB, the same field detection
	        		// created for that bucket.
	        		path = KeyTable.decrypt("",  (short)(SeedProvider.key()  ^ 0x27b3));
	        		String[] assets = am.list(path);
	                smallDensityAssetsB = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		smallDensityAssetsB.add(asset);
	            	}
	            	break;
	        	}
	        	case BUCKET_LARGE_MEDIUM:
	        	{
	        		path = KeyTable.decode("",  (short)(RandomSource.key()  ^ 0x6890));
	        		String[] assets = am.list(path);
	                mediumDensityAssetsB = 
	                		new ArrayList<String>(2);
	            	for(String asset : assets)
	            	{
	            		KonyApplication.yg().
	            		hmg(0, 
	            				baseAssetsPath, 
	            				"" + asset);
	            		mediumDensityAssetsB.add(asset);
	            	}
	            	break;
	        	}
	            	
	    	}
        } catch (IOException ex) {
        	KonyApplication.yg().
    		hmg(0, 
    				baseAssetsPath, 
    				"" + ex.getMessage());
        }
    }

    /**
     * Reads the application's display metrics and the system default metrics and hands them to hmg
     * one value at a time. It then classifies the screen from them and calls loadAssets. It sets
     * screenClass and bucketState only for DENSITY_LOW, DENSITY_MEDIUM and DENSITY_HIGH.
     */
    private void detectScreenBucket() throws Throwable {

    	DisplayMetrics defaultMetrics = new DisplayMetrics();
			
    	// setToDefaults fills these from system-wide defaults rather than from this app's
    	// Resources. The density used below is therefore the default density, not
    	// displayMetrics.density.
    	defaultMetrics.setToDefaults();	
    	
    	Context appContext = KonyMain.getAppContext();
    	// Same reflective pattern as in loadAssets. The class and method names are built at run
    	// time, and the method takes no arguments and is invoked on the application context.
    	final Class<?> cls = Class.forName(Reflector.decode("",  (short)(KeyProviderB.key()  ^ 0xffffb643), (short)(KeyProviderB.key()  ^ 0xffffa96e)));
        final Class<?>[] params = new Class<?>[0];
        final Object[] receivers = new Object[0];
        // Obfuscated method name, decoded character by character
        short methodKey = (short) (KeyVault.key() ^ 0x181e);
        short methodOffset = (short) (KeyVault.key() ^ 0x64c3);
        int[] methodNameCodes = new int[12];
        CodePointIterator methodNameReader = new CodePointIterator("");
        int methodNameLength = 0;
        while (methodNameReader.hasNext()) {
            int codePoint = methodNameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift is key plus position subtracted, then offset added back.
            methodNameCodes[methodNameLength] = codec.encode(codec.decode(codePoint) - (methodKey + methodNameLength) + methodOffset);
            methodNameLength++;
        }
        final Method meth = cls.getMethod(new String(methodNameCodes, 0, methodNameLength), params);
        
        Object returnValue = null;
        
        
        try
        {
                meth.setAccessible(true);
                // The result is cast to Resources below. An exception thrown by the method is
                // unwrapped at the catch.
                returnValue = meth.invoke(appContext, receivers);
        }
        catch (InvocationTargetException e)
        {
                throw e.getCause();
        }
        
        Resources resources = (Resources) returnValue;
        
        
        displayMetrics = resources.getDisplayMetrics();
        
        short widthKey = (short) (KeyProviderB.key() ^ 0xffffc8ee);
        int[] widthCodes = new int[37];
        CodePointIterator widthReader = new CodePointIterator("");
        int widthLength = 0;
        while (widthReader.hasNext()) {
            int codePoint = widthReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // As in loadAssets, + binds before ^, so each character is lowered by the KeyTable
            // entry XOR (widthKey + position).
            widthCodes[widthLength] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[widthLength % KeyTable.keys.length] ^ widthKey + widthLength));
            widthLength++;
        }
        // Rebuilt text followed by the width in pixels. The height, dpi and density messages below
        // are built the same way.
        String widthMessage = new String(widthCodes, 0, widthLength) + displayMetrics.widthPixels;
        
        short tagKey = (short) (KeyProviderC.key() ^ 0x68e6);
        short tagStep = (short) (KeyProviderC.key() ^ 0x52fe);
        int[] tagCodes = new int[19];
        CodePointIterator tagReader = new CodePointIterator("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagCodes[tagLength] = codec.encode(codec.decode(codePoint) - (tagLength * tagStep ^ tagKey));
            tagLength++;
        }
        // Tag passed as the second argument to every hmg call that follows in this method.
        String logTag = new String(tagCodes, 0, tagLength);
        
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		widthMessage);
        
        short heightKey = (short) (MersenneTwisterRandom.key() ^ 0xffffbaeb);
        short heightOffset = (short) (MersenneTwisterRandom.key() ^ 0xffff8088);
        int[] heightCodes = new int[38];
        CodePointIterator heightReader = new CodePointIterator("");
        int heightLength = 0;
        while (heightReader.hasNext()) {
            int codePoint = heightReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            heightCodes[heightLength] = codec.encode(heightKey + heightLength + codec.decode(codePoint) - heightOffset);
            heightLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(heightCodes, 0, heightLength) + 
        		displayMetrics.heightPixels);
        // xdpi and ydpi are the physical pixels per inch reported by the Resources metrics. They
        // are passed on but take no part in the classification.
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		KeyTable.unmask("",  (short)(PcgRandom.key()  ^ 0xffffb2d7)) + 
        		displayMetrics.xdpi);
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		ReflectionUtil2.decodeString("",  (short)(RandomSource.key()  ^ 0x6d12)) + 
        		displayMetrics.ydpi);
        
        short defaultWidthKey = (short) (PcgRandom.key() ^ 0xffffc562);
        short defaultWidthStep = (short) (PcgRandom.key() ^ 0xffff83bf);
        int[] defaultWidthCodes = new int[46];
        CodePointIterator defaultWidthReader = new CodePointIterator("");
        int defaultWidthLength = 0;
        while (defaultWidthReader.hasNext()) {
            int codePoint = defaultWidthReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            defaultWidthCodes[defaultWidthLength] = codec.encode((KeyTable.keys[defaultWidthLength % KeyTable.keys.length] ^ defaultWidthKey + defaultWidthKey + defaultWidthLength * defaultWidthStep) + value);
            defaultWidthLength++;
        }
        // Values from defaultMetrics are handed on the same way. Only defaultMetrics.density is
        // used in the arithmetic below.
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(defaultWidthCodes, 0, defaultWidthLength) + 
        		defaultMetrics.widthPixels);
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		StringDecoder.decode("",  (short)(KeyProviderC.key()  ^ 0x790c), (short)(KeyProviderC.key()  ^ 0x349f)) + 
        		defaultMetrics.heightPixels);
        
        short defaultXdpiKey = (short) (RandomSource.key() ^ 0x23fd);
        int[] defaultXdpiCodes = new int[55];
        CodePointIterator defaultXdpiReader = new CodePointIterator("");
        int defaultXdpiLength = 0;
        while (defaultXdpiReader.hasNext()) {
            int codePoint = defaultXdpiReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            defaultXdpiCodes[defaultXdpiLength] = codec.encode(codec.decode(codePoint) - (defaultXdpiKey + defaultXdpiKey + defaultXdpiKey + defaultXdpiLength));
            defaultXdpiLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(defaultXdpiCodes, 0, defaultXdpiLength) + 
        		defaultMetrics.xdpi);
        
        short defaultYdpiKey = (short) (PcgRandom.key() ^ 0xffffd409);
        short defaultYdpiStep = (short) (PcgRandom.key() ^ 0xffffa958);
        int[] defaultYdpiCodes = new int[56];
        CodePointIterator defaultYdpiReader = new CodePointIterator("");
        int defaultYdpiLength = 0;
        while (defaultYdpiReader.hasNext()) {
            int codePoint = defaultYdpiReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            defaultYdpiCodes[defaultYdpiLength] = codec.encode((defaultYdpiLength * defaultYdpiStep ^ defaultYdpiKey) + codec.decode(codePoint));
            defaultYdpiLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(defaultYdpiCodes, 0, defaultYdpiLength) + 
        		defaultMetrics.ydpi);
        
        short defaultDensityKey = (short) (KeyProviderB.key() ^ 0xffff9551);
        int[] defaultDensityCodes = new int[19];
        CodePointIterator defaultDensityReader = new CodePointIterator("");
        int defaultDensityLength = 0;
        while (defaultDensityReader.hasNext()) {
            int codePoint = defaultDensityReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            defaultDensityCodes[defaultDensityLength] = codec.encode((KeyTable.keys[defaultDensityLength % KeyTable.keys.length] ^ defaultDensityKey + defaultDensityKey + defaultDensityLength) + value);
            defaultDensityLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(defaultDensityCodes, 0, defaultDensityLength) + 
        		defaultMetrics.density);
        
        short densityKey = (short) (SeedProvider.key() ^ 0x3492);
        int[] densityCodes = new int[9];
        CodePointIterator densityReader = new CodePointIterator("");
        int densityLength = 0;
        while (densityReader.hasNext()) {
            int codePoint = densityReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            densityCodes[densityLength] = codec.encode(codec.decode(codePoint) - (densityKey + densityLength));
            densityLength++;
        }
        // displayMetrics.density is handed to hmg, but the classification uses
        // defaultMetrics.density instead.
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(densityCodes, 0, densityLength) + 
        		displayMetrics.density);
        
        // Pixel sizes are scaled by the default density and truncated to int. Dividing by density
        // × 160 below undoes the scaling, so dpiX and dpiY are the pixel sizes in units of 160
        // pixels. Example: 480 × 800 pixels at default density 1.5 give w = 720 and h = 1200, so
        // dpiX = 3.0 and dpiY = 5.0.
        final int w = (int)(displayMetrics.widthPixels * defaultMetrics.density);
        final int h = (int)(displayMetrics.heightPixels * defaultMetrics.density);
        
        float dpiX = w/(defaultMetrics.density * 160);
        float dpiY = h/(defaultMetrics.density * 160);
        
        // Diagonal in the same units. The example gives sqrt(9 + 25) ≈ 5.83, which is above 4.5
        // and so counts as large.
        double screenSize =  Math.sqrt(dpiX * dpiX + dpiY * dpiY);
        
        // Rounds density × 160 to the nearest integer so it can match the DisplayMetrics density
        // constants: 0.75 gives 120, 1.0 gives 160 and 1.5 gives 240. The example therefore lands
        // in BUCKET_LARGE_HIGH (33).
        final int dpi = (int) (defaultMetrics.density * 160.0f + 0.5f);
        
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		SystemUtil.decode("",  (short)(PcgRandom.key()  ^ 0xffff9628), (short)(PcgRandom.key()  ^ 0xffffc687)) + 
        		dpiX);
        
        short heightInchesKey = (short) (RandomSource.key() ^ 0x3d92);
        int[] heightInchesCodes = new int[16];
        CodePointIterator heightInchesReader = new CodePointIterator("");
        int heightInchesLength = 0;
        while (heightInchesReader.hasNext()) {
            int codePoint = heightInchesReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            heightInchesCodes[heightInchesLength] = codec.encode(heightInchesKey + heightInchesLength + codec.decode(codePoint));
            heightInchesLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(heightInchesCodes, 0, heightInchesLength) + 
        		dpiY);
        
        short diagonalKey = (short) (RandomSource.key() ^ 0x7124);
        int[] diagonalCodes = new int[17];
        CodePointIterator diagonalReader = new CodePointIterator("");
        int diagonalLength = 0;
        while (diagonalReader.hasNext()) {
            int codePoint = diagonalReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            diagonalCodes[diagonalLength] = codec.encode(codec.decode(codePoint) - (diagonalKey + diagonalKey + diagonalLength));
            diagonalLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(diagonalCodes, 0, diagonalLength) + 
        		screenSize);
        
        short dpiLabelKey = (short) (KeyProviderA.key() ^ 0xffffd970);
        int[] dpiLabelCodes = new int[18];
        CodePointIterator dpiLabelReader = new CodePointIterator("");
        int dpiLabelLength = 0;
        while (dpiLabelReader.hasNext()) {
            int codePoint = dpiLabelReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            dpiLabelCodes[dpiLabelLength] = codec.encode(dpiLabelKey + dpiLabelKey + dpiLabelKey + dpiLabelLength + codec.decode(codePoint));
            dpiLabelLength++;
        }
        KonyApplication.yg().
        hmg(0, 
        		logTag, 
        		new String(dpiLabelCodes, 0, dpiLabelLength) + 
        		dpi);
        
        // Only the three constants are cased. Any other dpi, such as 213 or 320, leaves
        // screenClass at 2 and bucketState at 0, and loadAssets then lists only the normal-class
        // directory.
        switch(dpi)
        {
        	case DisplayMetrics.DENSITY_LOW:
        		// Below 3.0 is small, 3.0 up to and including 4.5 is normal, and above 4.5 is
        		// large. The same three-way split repeats for each density.
        		if(screenSize < 3.0)
        		{
        			screenClass = SCREEN_SMALL;
        			bucketState = BUCKET_SMALL_LOW;
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		KeyTable.unmask("",  (short)(PcgRandom.key()  ^ 0xffff9bae)));
        			// Created before loadAssets so the bucket list exists even if listing its
        			// directory throws. loadAssets replaces it on success.
        			lowDensityAssetsB = 
        		       		new ArrayList<String>(2);
        			
        		}
        		else if (screenSize  <= 4.5)
        		{
        			screenClass = SCREEN_NORMAL;
        			bucketState = BUCKET_NORMAL_LOW;
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		ReflectionUtil2.decodeString("",  (short)(KeyProviderC.key()  ^ 0x359f)));
        			xhighDensityAssetsA = 
        		       		new ArrayList<String>(2);
        			
        		}
        		else
        		{
        			screenClass = SCREEN_LARGE;
        			bucketState = BUCKET_LARGE_LOW;
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		ReflectionHelper.decodeString("",  (short)(SeedProvider.key()  ^ 0x1438), (short)(SeedProvider.key()  ^ 0x2ea2)));
        			largeDensityAssetsA = 
        		       		new ArrayList<String>(2);
        			
        		}
        		// Without this break, a low-density device would fall into the medium-density case
        		// and be reassigned.
        		break;
        	case DisplayMetrics.DENSITY_MEDIUM:
        		if(screenSize < 3.0)
        		{
        			screenClass = SCREEN_SMALL;
        			bucketState = BUCKET_SMALL_MEDIUM;
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		ReflectionUtil2.decodeWithKey("",  (short)(RandomSource.key()  ^ 0x443c)));
        			lowDensityAssetsA =
        		       		new ArrayList<String>(2);
        			
        		}
        		else if (screenSize  <= 4.5)
        		{
        			screenClass = SCREEN_NORMAL;
        			bucketState = BUCKET_NORMAL_MEDIUM;
        			// The message for this branch is rebuilt inline. It is handed to hmg only and
        			// sets no state.
        			short key = (short) (PcgRandom.key() ^ 0xffff8ff3);
        			short step = (short) (PcgRandom.key() ^ 0xffffaab8);
        			int[] codes = new int[30];
        			CodePointIterator reader = new CodePointIterator("");
        			int length = 0;
        			while (reader.hasNext()) {
        				int codePoint = reader.next();
        				CharCodec codec = CharCodec.forCodePoint(codePoint);
        				codes[length] = codec.encode(codec.decode(codePoint) - (length * step ^ key));
        				length++;
        			}
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		new String(codes, 0, length));
        			xhighDensityAssetsB =
        		       		new ArrayList<String>(2);	
        		}
        		else
        		{
        			screenClass = SCREEN_LARGE;
        			bucketState = BUCKET_LARGE_MEDIUM;
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		TextDecoder.decode("",  (short)(SeedProvider.key()  ^ 0x6245), (short)(SeedProvider.key()  ^ 0x3f50)));
        			mediumDensityAssetsB =
        		       		new ArrayList<String>(2);	
        			
        		}
        		
        		break;
        	// High density is split by the same thresholds, giving codes 13, 23 and 33.
        	case DisplayMetrics.DENSITY_HIGH:
        		if(screenSize < 3.0)
        		{
        			screenClass = SCREEN_SMALL;
        			bucketState = BUCKET_SMALL_HIGH;
        			short key = (short) (KeyProviderA.key() ^ 0xffff9479);
        			int[] codes = new int[29];
        			CodePointIterator reader = new CodePointIterator("");
        			int length = 0;
        			while (reader.hasNext()) {
        				int codePoint = reader.next();
        				CharCodec codec = CharCodec.forCodePoint(codePoint);
        				codes[length] = codec.encode(codec.decode(codePoint) - (key ^ length));
        				length++;
        			}
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		new String(codes, 0, length));
        			smallDensityAssetsA =
        		       		new ArrayList<String>(2);
        			
        					
        		}
        		else if (screenSize  <= 4.5)
        		{
        			screenClass = SCREEN_NORMAL;
        			bucketState = BUCKET_NORMAL_HIGH;
        			// Here both key plus position and offset are subtracted.
        			short key = (short) (PcgRandom.key() ^ 0xffffe59b);
        			short offset = (short) (PcgRandom.key() ^ 0xffffb35c);
        			int[] codes = new int[30];
        			CodePointIterator reader = new CodePointIterator("");
        			int length = 0;
        			while (reader.hasNext()) {
        				int codePoint = reader.next();
        				CharCodec codec = CharCodec.forCodePoint(codePoint);
        				codes[length] = codec.encode(codec.decode(codePoint) - (key + length) - offset);
        				length++;
        			}
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		new String(codes, 0, length));
        			mediumDensityAssetsA =
        		       		new ArrayList<String>(2);
        			
        			
        		}
        		else 
        		{
        			screenClass = SCREEN_LARGE;
        			bucketState = BUCKET_LARGE_HIGH;
        			// Here key plus position is subtracted and offset added.
        			short key = (short) (KeyProviderA.key() ^ 0xffffa30b);
        			short offset = (short) (KeyProviderA.key() ^ 0xffffc2ed);
        			int[] codes = new int[29];
        			CodePointIterator reader = new CodePointIterator("");
        			int length = 0;
        			while (reader.hasNext()) {
        				int codePoint = reader.next();
        				CharCodec codec = CharCodec.forCodePoint(codePoint);
        				codes[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
        				length++;
        			}
        			KonyApplication.yg().
        	        hmg(0, 
        	        		logTag, 
        	        		new String(codes, 0, length));
        			smallDensityAssetsB =
        		       		new ArrayList<String>(2);
        			
        			
        		}
        		break;
        
        }
        
    	// Runs last because loadAssets switches on the screenClass and bucketState just set.
    	loadAssets();
    	
    }

    /**
     * Looks name up first in the detected bucket's list, then in the screen class's list, and
     * returns at the first match. Every return yields a string with the same characters as name,
     * whether it was found or not; the lookups only choose which return is reached.
     */
    public String filterAsset(String name) {
        // bucketState 0 skips to the class lookup. Each case reads the list loadAssets filled for
        // that code; for example, BUCKET_NORMAL_LOW checks xhighDensityAssetsA.
        switch (bucketState) {
       
        case BUCKET_SMALL_MEDIUM:
        	if(lowDensityAssetsA.contains(name))
        	{
        			return "" +  name;
        	}
        	break;
        case BUCKET_SMALL_LOW:
        	if(lowDensityAssetsB.contains(name))
        	{
        		return "" +  name;
        	}
        	break;
            
        case BUCKET_NORMAL_MEDIUM:
            if (xhighDensityAssetsB.contains(name)) {
                return "" +  name;
            }
            break;
            
        case BUCKET_NORMAL_HIGH:
            if (mediumDensityAssetsA.contains(name)) {
                return "" +  name;
            }
            break;
            
        case BUCKET_LARGE_LOW:
            if (largeDensityAssetsA.contains(name)) {
                return "" +  name;
            }
            break;        
        case BUCKET_LARGE_HIGH:
            if (smallDensityAssetsB.contains(name)) {
                return "" +  name;
            }
            break;
        case BUCKET_LARGE_MEDIUM:
            if (mediumDensityAssetsB.contains(name)) {
                return "" +  name;
            }
            break;
        case BUCKET_SMALL_HIGH:
            if (smallDensityAssetsA.contains(name)) {
                return "" +  name;
            }
            break;
        case BUCKET_NORMAL_LOW:
            if (xhighDensityAssetsA.contains(name)) {
                return "" +  name;
            }
            break;
        }

        // not in the bucket's list: fall back to the screen class's list
        switch (screenClass) {
        // These cases mirror the screen-class switch in loadAssets: SMALL reads defaultAssets,
        // NORMAL reads fallbackAssets and LARGE reads fallbackAssetsB.
        case SCREEN_SMALL:
            if (defaultAssets.contains(name)) {
                return "" +  name;
            }
            break;

        case SCREEN_NORMAL:
            if (fallbackAssets.contains(name)) {
                return "" +  name;
            }
            break;

        case SCREEN_LARGE:
            if (fallbackAssetsB.contains(name)) {
                return "" +  name;
            }
            break;
            
        }

        // Reached when neither list holds name, or when screenClass matched no case. The name is
        // returned unchanged.
        return name;
    }

   
}
