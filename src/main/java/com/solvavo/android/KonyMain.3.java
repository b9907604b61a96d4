package com.solvavo.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import melvoRix.ui.ActivityLaunchListener;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.LooperThread;
import melvoRix.ui.LifeCycleObserver;
import melvoRix.ui.KeyVault;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ViewListener;
import melvoRix.ui.RandomSource;
import melvoRix.ui.DefaultErrorPolicy;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.KonyLogger;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.SignalingRunnable;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.WindowCompatHelper;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
   private static Function defaultFunction;
   private static Function resumeFunction;
   private static LooperThread configHolder;
   public static DefaultErrorPolicy appSettings;
   private static ActivityLaunchListener activityResultCallback;
   private static ViewListener callbackHolder2;
   private static Function menuFunction;
   private static Runnable pendingRunnable;
   private static Vector<Function> resumeFunctions;
   private static Runnable pendingTask;
   public static Boolean isFirstLaunch;
   private static Properties appProperties;
   private static Handler mainHandler;
   private static long delayMillis;
   public static boolean debugEnabled;
   public static boolean backgroundActive;
   private static Vector<Function> pendingFunctions;
   private static Function backFunction;
   private static int buildMode;
   private static int screenHeight;
   private static String logTag;
   private static WeakReference<KonyMain> activityRef;
   public static boolean foregroundActive;
   private static long startTimeMillis;
   private static final String DEFAULT_HEADER = "";
   private boolean paused = false;
   private Function backPressHandler = null;
   public ActionBarDrawerToggle drawerToggle = null;
   ArrayList<LifeCycleObserver> listeners2 = null;
   String[] splashFrames = null;
   int frameIndex = 0;
   private int lastRequestId = -1;

   public static Object dispatchCall(int index, Object... args) {
      try {
         int selector = index % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
         switch(selector) {
         case 192:
            Properties properties = (Properties)args[0];
            if(properties != null) {
               Iterator<Map.Entry<Object, Object>> iterator = properties.entrySet().iterator();

               while (iterator.hasNext()) {
                  Map.Entry<Object, Object> entry = iterator.next();
                  if(entry.getValue() != null) {
                     properties.put(entry.getKey(), entry.getValue().toString().trim());
                  }
               }
            }

            appProperties = properties;
            return null;
         case 193:
            buildMode = (Integer)args[0];
            return null;
         case 195:
            Function pending = (Function)args[0];
            Function resumed = (Function)args[1];
            Function newDefault = (Function)args[2];
            Function newResume = (Function)args[3];
            if(pendingFunctions == null) {
               pendingFunctions = new Vector();
               resumeFunctions = new Vector();
            }

            if(pending != null) {
               pendingFunctions.add(pending);
               KonyLogger logger = KonyApplication.getLogger();
               int seed = KeyProviderA.getSeed();
               short offset = (short)((~seed | 0x6873) & (seed | 0xffff978c));
               int seed1 = KeyProviderA.getSeed();
               short key = (short)((~seed1 | 0x6fe) & (seed1 | 0xfffff901));
               int[] codes = new int[66];
               // decodes a protected string
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharDecoder decoder = CharDecoder.get(codePoint);
                  codes[length] = decoder.encode(decoder.decode(codePoint) - (offset + length) - key);
                  length = (length | 1) + (length & 1);
               }
               logger.log(0, logTag, new String(codes, 0, length) + foregroundActive);
               if(foregroundActive && pending.hasRuntimeTarget()) {
                  Message message = Message.obtain();
                  message.what = 7;
                  message.obj = pending;
                  pending.getRuntime().sendMessage(message);
               }
            }

            if(resumed != null) {
               resumeFunctions.add(resumed);
               KonyLogger logger = KonyApplication.getLogger();
               int seed = RandomSource.getSeed();
               short offset = (short)((~seed | 0xffff8e5a) & (seed | 0x71a5));
               int seed1 = RandomSource.getSeed();
               short key = (short)((~seed1 | 0xffff85a1) & (seed1 | 0x7a5e));
               int[] codes = new int[66];
               // decodes a protected string
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharDecoder decoder = CharDecoder.get(codePoint);
                  int shifted = decoder.decode(codePoint) - ((offset & length) + (offset | length));
                  codes[length] = decoder.encode((shifted & key) + (shifted | key));
                  length = (length | 1) + (length & 1);
               }
               logger.log(0, logTag, new String(codes, 0, length) + backgroundActive);
               if(backgroundActive && resumed.hasRuntimeTarget()) {
                  Message message = Message.obtain();
                  message.what = 7;
                  message.obj = resumed;
                  resumed.getRuntime().sendMessage(message);
               }
            }

            defaultFunction = newDefault;
            resumeFunction = newResume;
            return null;
         case 196:
            int requested = (Integer)args[0];
            if(requested >= 1 && requested <= 3) {
               screenHeight = requested;
               return null;
            }

            screenHeight = 1;
            return null;
         case 197:
            Boolean enabled = isFirstLaunch = (Boolean)args[0];
            Activity activity = getActContext();
            if(activity != null) {
               try {
                  if(Build.VERSION.SDK_INT >= 31) {
                     WindowCompatHelper.setWindowFlag(activity.getWindow(), enabled);
                  }
               } catch (Exception e) {
                  KonyApplication.getLogger().log(3, logTag, e.toString());
               }
            }

            return null;
         case 198:
            callbackHolder2 = (ViewListener)args[0];
            return null;
         case 199:
            mainHandler = (Handler)args[0];
            return null;
         case 201:
            Object candidate = args[0];
            if(candidate instanceof Function) {
               menuFunction = (Function)args[0];
               return null;
            } else {
               menuFunction = null;
               return null;
            }
         case 202:
            backFunction = (Function)args[0];
            return null;
         case 203:
            configHolder = (LooperThread)args[0];
            return null;
         case 204:
            Intent intent = (Intent)args[0];
            activityResultCallback = (ActivityLaunchListener)args[1];
            activityRef.get().startActivityForResult(intent, 111);
            return null;
         case 205:
            SignalingRunnable task = (SignalingRunnable)args[0];
            synchronized(KonyMain.class) {
               appSettings.register(task);
               Thread thread = Thread.currentThread();
               Class<?> targetClass = Class.forName(ReflectionUtil2.decodeWithKey("", (short)(SeedProvider.getSeed() ^ 0x18b8)));
               Class<?>[] noTypes = new Class<?>[0];
               Object[] noArgs = new Object[0];
               int seed = PcgRandom.getSeedValue();
               short offset = (short)((~seed | 0x3f9) & (seed | 0xfffffc06));
               int seed1 = PcgRandom.getSeedValue();
               short key = (short)((~seed1 | 0x3ab3) & (seed1 | 0xffffc54c));
               int[] codes = new int[13];
               // decodes a protected string
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while(iterator.hasNext()) {
                  int codePoint = iterator.next();
                  CharDecoder decoder = CharDecoder.get(codePoint);
                  int decoded = decoder.decode(codePoint);
                  int product = length * key;
                  codes[length] = decoder.encode(decoded - (~offset & product | ~product & offset));
                  length = (length & 1) + (length | 1);
               }
               Method targetMethod = targetClass.getDeclaredMethod(new String(codes, 0, length), noTypes);
               Object result;
               try {
                  targetMethod.setAccessible(true);
                  result = targetMethod.invoke(null, noArgs);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
               if(thread == ((Looper)result).getThread()) {
                  task.run();
               } else {
                  Handler handler = mainHandler;
                  int seed2 = KeyProviderB.getSeed();
                  short classOffset = (short)((~seed2 | 0x1858) & (seed2 | 0xffffe7a7));
                  int seed3 = KeyProviderB.getSeed();
                  short classKey = (short)(~seed3 & ~0xa8c | 0xa8c & seed3);
                  int[] classCodes = new int[18];
                  // decodes a protected string
                  CodePointIterator classIterator = new CodePointIterator("");
                  int classLength = 0;
                  while(classIterator.hasNext()) {
                     int codePoint = classIterator.next();
                     CharDecoder decoder = CharDecoder.get(codePoint);
                     int decoded = decoder.decode(codePoint);
                     int sum = (classOffset & classLength) + (classOffset | classLength);
                     while(decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                     }
                     classCodes[classLength] = decoder.encode(sum - classKey);
                     classLength = (classLength | 1) + (classLength & 1);
                  }
                  Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));
                  Class<?>[] paramTypes = new Class<?>[1];
                  short typeOffset = (short)(KeyProviderA.getSeed() ^ 0xffffd010);
                  int[] typeCodes = new int[18];
                  // decodes a protected string
                  CodePointIterator typeIterator = new CodePointIterator("");
                  int typeLength = 0;
                  while(typeIterator.hasNext()) {
                     int codePoint = typeIterator.next();
                     CharDecoder decoder = CharDecoder.get(codePoint);
                     int decoded = decoder.decode(codePoint);
                     int sum = typeOffset + typeOffset;
                     int addend = typeLength;
                     while(addend != 0) {
                        int partial = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = partial;
                     }
                     int step = 1;
                     while(decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                     }
                     typeCodes[typeLength] = decoder.encode(sum);
                     while(step != 0) {
                        int partial = typeLength ^ step;
                        step = (typeLength & step) << 1;
                        typeLength = partial;
                     }
                  }
                  paramTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                  Object[] callArgs = {task};
                  int seed4 = KeyVault.getSeed();
                  Method handlerMethod = handlerClass.getMethod(ReflectionUtil2.decode("", (short)((~seed4 | 0xffffd707) & (seed4 | 0x28f8))), paramTypes);
                  try {
                     handlerMethod.setAccessible(true);
                     handlerMethod.invoke(handler, callArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getCause();
                  }
               }
               return null;
            }
         case 206:
            delayMillis = 0L;
            pendingRunnable = null;
            mainHandler.removeCallbacks(pendingTask);
            return null;
         case 207:
            startTimeMillis = SystemClock.elapsedRealtime();
            return null;
         default:
            return dispatch(selector, args);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static void dispose(Object value) {
      dispatch4(82335, value);
   }

   private boolean prepareMenu(Menu menu) {
      return ((Boolean)dispatchInternal2(267228, menu)).booleanValue();
   }

   public static String getAppVersion() {
      return (String)dispatch4(344129, new Object[0]);
   }
}
