/*
 * Bridges script-side metrics calls to a MetricsService obtained from a CMS client, and forwards
 * events to the APM providers in KonyAPM.Xg. One shared instance is created lazily through
 * dispatchDirect or getInstance. Script calls then arrive through NXR, which reduces a scrambled
 * opcode and dispatches to the matching method. Most event, tag and error methods do nothing until
 * setState(1) has been called. setTrackedForms records per JS handle whether crash events are
 * tracked, and that choice decides which crash file CrashReporter deletes. buildDataArray and
 * onCrash turn a DataRecord into a seven-slot array, with a JSON payload that includes properties
 * read from a bundled asset file, and hand it to ApmDispatcher.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.wellato.cms.client.KonyCMSClient;
import com.wellato.cms.common.KonyCMSException;
import com.wellato.cms.services.metrics.MetricsService;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

import org.json.JSONObject;

/**
 * A script-visible object whose state is set up in two steps: the constructor binds the metrics
 * service, and setState(1) enables the session-gated calls. Until then those calls return without
 * effect.
 */
public class MetricsJsBridge extends KonyJSObject{

  /**
   * Set only by dispatchDirect, and only after the constructor succeeds. If construction throws,
   * this stays null and the next dispatchDirect call tries again.
   */
  private static MetricsJsBridge instance;
  /**
   * Built once when the class loads, by the first decode block in the static initializer.
   */
  private static final String logTag; 
  /**
   * Like metricsTag, decoded once during class initialization and never reassigned, because both
   * are final.
   */
  public static final String metricsKey; 
  public static final String metricsTag; 
  /**
   * Shared by all instances and filled once in the static initializer. sendEvent and sendApmEvent
   * look up event-name strings here, and eventExists tests membership. A name that is not present
   * makes get return null, so the service receives a null type.
   */
  private static Hashtable<String, MetricsService.EventType> eventTypeMap;

  /**
   * Zero means no persistent handle is held. setJSObject sets it for a nonzero handle, and
   * releasePersistent disposes it and resets it to zero.
   */
  long persistentHandle = 0;
  
  // 1 marks an initialized metrics session
  private int sessionState = 0;
  /**
   * Assigned in the constructor. A constructed instance never holds null here, because the
   * constructor throws when the service is null.
   */
  private MetricsService metricsService = null;
  /**
   * Stays null until setTrackedForms receives a LuaTable, then holds that table's list.
   * containsFlowTag and getFlowTags read it.
   */
  private Vector flowTags = null;
  /**
   * Taken from a CmsClientWrapper in params[0]. With any other first argument it stays null and
   * the constructor fails.
   */
  KonyCMSClient cmsClient = null;
  public Object pendingUserData = null;
  public Object pendingAppData = null;
  
  // JS object handle -> whether that object tracks crash events
  private Hashtable<Long, Boolean> activeHandles = new Hashtable<Long, Boolean>(2);

    static {
        {
          // Each decode block follows one pattern: read each code point, turn it into a value
          // through the GlyphMapper chosen for that code, apply a shift built from a seed-derived
          // key and the index n, and map it back to a character. Here the shift is (n * step ^
          // key) added to the value. The array is sized for at most 21 characters.
          short key = (short) (AlphaKey.seed() ^ 0x553b);
          short step = (short) (AlphaKey.seed() ^ 0x82d);
          int[] codes = new int[21];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar((n * step ^ key) + mapper.toValue(c));
            n++;
          }
          // Only the first n entries are used, so unused array slots are ignored.
          logTag = new String(codes, 0, n);
        }
                
        // The key is the low 16 bits of BetaKey.seed() XORed with a constant, because the short
        // cast drops the upper bits.
        metricsKey = LetterDecoder.decode("", (short) (BetaKey.seed() ^ 0xffffa53a));
         
        {
          // This variant subtracts key + n from each value rather than adding, with room for six
          // characters.
          short key = (short) (GammaKey.seed() ^ 0xffffaa9d);
          int[] codes = new int[6];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + n));
            n++;
          }
          metricsTag = new String(codes, 0, n);
        }
        
        // The initial capacity of 12 is below the 13 entries added; Hashtable grows as needed.
        // Hashtable rejects null keys, so each KonyAPM constant used here must be non-null or
        // class initialization fails.
        eventTypeMap = new Hashtable<String, MetricsService.EventType>(12);
        eventTypeMap.put(KonyAPM.Qg, MetricsService.EventType.EVENT_TYPE_FORM_ENTRY);
        eventTypeMap.put(KonyAPM.Jg, MetricsService.EventType.EVENT_TYPE_FORM_EXIT);
        eventTypeMap.put(KonyAPM.xg, MetricsService.EventType.EVENT_TYPE_GESTURE);
        // KonyAPM.tg maps to the crash event type. setTrackedForms searches the flow tags for this
        // same constant to decide crash tracking.
        eventTypeMap.put(KonyAPM.tg, MetricsService.EventType.EVENT_TYPE_CRASH);
        eventTypeMap.put(KonyAPM.Wg, MetricsService.EventType.EVENT_TYPE_CUSTOM);
        eventTypeMap.put(KonyAPM.Ig, MetricsService.EventType.EVENT_TYPE_ERROR);
        eventTypeMap.put(KonyAPM.Tg, MetricsService.EventType.EVENT_TYPE_EXCEPTION);
        eventTypeMap.put(KonyAPM.Ug, MetricsService.EventType.EVENT_TYPE_ORIENTATION);
        eventTypeMap.put(KonyAPM.ig, MetricsService.EventType.EVENT_TYPE_SERVICE_REQUEST);
        eventTypeMap.put(KonyAPM.wg, MetricsService.EventType.EVENT_TYPE_SERVICE_RESPONSE);
        eventTypeMap.put(KonyAPM.Hg, MetricsService.EventType.EVENT_TYPE_TOUCH);
        eventTypeMap.put(KonyAPM.yg, MetricsService.EventType.EVENT_TYPE_APPTRANSITION);
        eventTypeMap.put(KonyAPM.zg, MetricsService.EventType.EVENT_TYPE_APPLOAD);
    }

  /**
   * Binds the metrics service from params[0]. On success it registers an ApmEventReporter for this
   * instance and returns, with sessionState still 0. Every failure is logged at level 2 and
   * rethrown to the caller.
   */
  public MetricsJsBridge(Object[] params) throws Exception{
    super();
    // This tag is used by both the level-0 message below and the level-2 stack trace in the catch.
    String tag = MaskedDecoder.decode("", (short) (DeltaKey.seed() ^ 0xffffc2c5), (short) (DeltaKey.seed() ^ 0xffffccca));
    try {
      // If params is empty or slot 0 is not a CmsClientWrapper, cmsClient stays null. The next
      // line then throws NullPointerException, which the catch logs and rethrows.
      if((params.length > 0) && (params[0] instanceof CmsClientWrapper)) {
        cmsClient = ((CmsClientWrapper)params[0]).getClient();
      }
      // The assignment and the null test happen together. Only a non-null service takes the early
      // return; a null one falls through to the logging and throw.
      if((metricsService = cmsClient.getMetricsService()) != null) {
        // The reporter is constructed with this instance. Registration happens only on the success
        // path, so a failed construction leaves no listener behind.
        AppEventListener.addListener(new ApmEventReporter(this));
        return;
      }
      String message;
      {
        short key = (short) (AlphaKey.seed() ^ 0x1102);
        int[] codes = new int[82];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar(key + n + mapper.toValue(c));
          n++;
        }
        message = new String(codes, 0, n);
      }
      // The explanatory message is logged at level 0 before the exception is thrown.
      AppLogger logger = KonyApplication.yg();
      logger.log(0, tag, message);
      // This exception is caught by this constructor's own catch, logged again as a stack trace,
      // and rethrown. dispatchDirect therefore sees a failure and leaves instance null.
      throw new Exception(CipherTable.decode("", (short) (EpsilonKey.seed() ^ 0x1f61)));
    } catch(Exception e) {
      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
      throw e;
    }
  }

  /**
   * Builds a seven-slot array: 0 holds this instance, 1 a decoded string, 2 and 3 the record's
   * event type and subtype, 4 and 5 LuaNil.nil, and 6 the JSON payload as a string, or LuaNil.nil
   * if building it throws. Fields holding their sentinel (-1, -1.0 or null) are left out of the
   * JSON.
   */
  public Object[] buildDataArray(DataRecord data) {
    // Decoded up front because it serves two purposes: reading the device type from the
    // properties, and excluding that key from the extended properties.
    String deviceTypeKey = GlyphDecoder.decode("", (short) (EpsilonKey.seed() ^ 0x34a8), (short) (EpsilonKey.seed() ^ 0x48d));
    String tag;
    {
      short key = (short) (ZetaKey.seed() ^ 0xffffa690);
      short step = (short) (ZetaKey.seed() ^ 0xfffff3ae);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + n) + step);
        n++;
      }
      tag = new String(codes, 0, n);
    }
    
    // Slots 0 to 5 are filled before the try, so they are set even when the JSON step fails.
    Object[] dataModel = new Object[7];
    dataModel[0] = this;
    {
      short key = (short) (EtaKey.seed() ^ 0x71c1);
      int[] codes = new int[5];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        // CipherTable.KEY is indexed by n modulo its length, so the key bytes repeat for strings
        // longer than the table.
        codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ key + n));
        n++;
      }
      dataModel[1] = new String(codes, 0, n);
    }
    // Event type and subtype are copied as they are, with no sentinel check, so null values reach
    // the array unchanged.
    dataModel[2] = data.eventType;
    dataModel[3] = data.subEventType;
    dataModel[4] = LuaNil.nil;
    dataModel[5] = LuaNil.nil;

    // Any Exception escaping this block, other than the IOException handled inside, sets slot 6 to
    // LuaNil.nil instead of a partial JSON string.
    try {

      JSONObject json = new JSONObject();

      // -1 marks an absent timestamp. For example, 0 is still written, while -1 is skipped.
      if(data.timestamp != -1)
        json.put(TokenDecoder.decode("", (short) (EtaKey.seed() ^ 0x20e7), (short) (EtaKey.seed() ^ 0x6303)), data.timestamp);
      
      // A null widgetId leaves its key out of the JSON entirely, rather than writing a JSON null.
      if(data.widgetId != null) {
        short key = (short) (GammaKey.seed() ^ 0xfffff37d);
        short step = (short) (GammaKey.seed() ^ 0xffffadb7);
        int[] codes = new int[6];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar(key + n + mapper.toValue(c) - step);
          n++;
        }
        json.put(new String(codes, 0, n), data.widgetId);
      }
      
      if(data.formId != null) {
        short key = (short) (GammaKey.seed() ^ 0xffffa14c);
        int[] codes = new int[7];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar(key + key + n + mapper.toValue(c));
          n++;
        }
        json.put(new String(codes, 0, n), data.formId);
      }

      // Flow tag and status follow the same rule: null and -1 respectively mean absent.
      if(data.flowTag != null)
        json.put(UnitDecoder.decode("", (short) (ZetaKey.seed() ^ 0xffffa4fd)), data.flowTag);
      
      if(data.status != -1)
        json.put(PairDecoder.decode("", (short) (ZetaKey.seed() ^ 0xffffacad), (short) (ZetaKey.seed() ^ 0xffffcad8)), data.status);

      // metaData and the two extra fields are included only when non-null.
      if(data.metaData != null) {
        short key = (short) (ZetaKey.seed() ^ 0xffffd8c8);
        short step = (short) (ZetaKey.seed() ^ 0xfffff6a6);
        int[] codes = new int[13];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ n * step + key));
          n++;
        }
        json.put(new String(codes, 0, n), data.metaData);
      }
      
      if(data.extra != null) {
        short key = (short) (AlphaKey.seed() ^ 0x48ef);
        int[] codes = new int[14];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + key + n));
          n++;
        }
        json.put(new String(codes, 0, n), data.extra);
      }
      
      if(data.extra2 != null)
        json.put(LetterDecoder.decodeWithOffset("", (short) (EtaKey.seed() ^ 0x778), (short) (EtaKey.seed() ^ 0x3494)), data.extra2);
      
      {
        // A fixed decoded line is logged at level 0 before the numeric values are examined.
        short key = (short) (ThetaKey.seed() ^ 0x4943);
        int[] codes = new int[49];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n) + mapper.toValue(c));
          n++;
        }
        KonyApplication.yg().log(0, tag, new String(codes, 0, n));
      }
      
      // -1.0 marks value1 as absent. A value of 0.0 is logged and written, while -1.0 is skipped
      // without logging.
      if(data.value1 != -1.0)
      {
        String label;
        {
          short key = (short) (EpsilonKey.seed() ^ 0x708d);
          int[] codes = new int[14];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + n));
            n++;
          }
          label = new String(codes, 0, n);
        }
        KonyApplication.yg().log(0, tag, label + data.value1);
        String name;
        {
          short key = (short) (EtaKey.seed() ^ 0x6928);
          short step = (short) (EtaKey.seed() ^ 0x7b3);
          int[] codes = new int[3];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(key + n + mapper.toValue(c) + step);
            n++;
          }
          name = new String(codes, 0, n);
        }
        json.put(name, data.value1);
      }
      
      // value2 to value5 use the same -1.0 sentinel. Each present value is logged with its own
      // label before it is added under its own key.
      if(data.value2 != -1.0)
      {
        String label;
        {
          short key = (short) (GammaKey.seed() ^ 0xfffffd30);
          int[] codes = new int[10];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(key + n + mapper.toValue(c));
            n++;
          }
          label = new String(codes, 0, n);
        }
        KonyApplication.yg().log(0, tag, label + data.value2);
        String name;
        {
          short key = (short) (DeltaKey.seed() ^ 0xffffebac);
          int[] codes = new int[7];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + n));
            n++;
          }
          name = new String(codes, 0, n);
        }
        json.put(name, data.value2);
      }
      
      if(data.value3 != -1.0)
      {
        KonyApplication.yg().log(0, tag, ValueDecoder.decode("", (short) (ThetaKey.seed() ^ 0x23e3)) + data.value3);
        json.put(ValueDecoder.decodeWithShift("", (short) (EpsilonKey.seed() ^ 0x1294)), data.value3);
      }
      
      if(data.value4 != -1.0)
      {
        KonyApplication.yg().log(0, tag, GlyphDecoder.decode("", (short) (ZetaKey.seed() ^ 0xffffadc3), (short) (ZetaKey.seed() ^ 0xffffe140)) + data.value4);
        json.put(WordDecoder.decode("", (short) (ThetaKey.seed() ^ 0x7fca), (short) (ThetaKey.seed() ^ 0x6126)), data.value4);
      }
      
      if(data.value5 != -1.0)
      {
        KonyApplication.yg().log(0, tag, UnitDecoder.decodeWithShift("", (short) (DeltaKey.seed() ^ 0xffff8189)) + data.value5);
        json.put(TokenDecoder.decode("", (short) (AlphaKey.seed() ^ 0x5f), (short) (AlphaKey.seed() ^ 0x6b34)), data.value5);
      }
      
      // value6 is an object rather than a number, so its absence is null instead of -1.0.
      if(data.value6 != null)
      {
        KonyApplication.yg().log(0, tag, LetterDecoder.decodeAndResetIndex("", (short) (AlphaKey.seed() ^ 0x1f4e), (short) (AlphaKey.seed() ^ 0x1659)) + data.value6);
        String name;
        {
          short key = (short) (GammaKey.seed() ^ 0xffff9c41);
          int[] codes = new int[11];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(key + key + n + mapper.toValue(c));
            n++;
          }
          name = new String(codes, 0, n);
        }
        json.put(name, data.value6);
      }
      
      {
        // A closing decoded line is logged at level 0 after all the record fields.
        short key = (short) (AlphaKey.seed() ^ 0x4ad4);
        int[] codes = new int[49];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar((key ^ n) + mapper.toValue(c));
          n++;
        }
        KonyApplication.yg().log(0, tag, new String(codes, 0, n));
      }
      
      //add device platform details read from the bundled crash properties
      try
      {
        // The asset file name has no prefix unless the app is both universal and running on a
        // tablet. In that case a decoded prefix is prepended.
        String prefix = "";
        if (KonyApplication.isUniversalApp && KonyApplication.isTabletDevice)
        {
          prefix = PairDecoder.decode("", (short) (BetaKey.seed() ^ 0xffff80f9), (short) (BetaKey.seed() ^ 0xffffed55));
        }
        Context appContext = KonyMain.getAppContext();
        String className;
        {
          short key = (short) (ThetaKey.seed() ^ 0xeda);
          short step = (short) (ThetaKey.seed() ^ 0x62dc);
          int[] codes = new int[23];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ n * step + key));
            n++;
          }
          className = new String(codes, 0, n);
        }
        // The class is resolved by a decoded name at run time. ClassNotFoundException is not an
        // IOException, so it reaches the outer catch and slot 6 becomes nil.
        Class<?> cls = Class.forName(className);
        String methodName;
        {
          short key = (short) (DeltaKey.seed() ^ 0xffffca36);
          int[] codes = new int[9];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + key + n));
            n++;
          }
          methodName = new String(codes, 0, n);
        }
        // Looks up a public no-argument method. NoSuchMethodException likewise sets slot 6 to nil
        // through the outer catch.
        Method meth = cls.getMethod(methodName, new Class[0]);
        Object retobj;
        try {
          meth.setAccessible(true);
          // The method is invoked on the application context, so that context must be an instance
          // of cls. Otherwise IllegalArgumentException sends control to the outer catch.
          retobj = meth.invoke(appContext, new Object[0]);
        } catch (InvocationTargetException e) {
          // rethrow what the invoked method itself threw
          Throwable cause = e.getCause();
          // An Error thrown by the invoked method is rethrown as an Error. The outer catch only
          // handles Exception, so an Error propagates out of buildDataArray.
          if (cause instanceof Error) {
            throw (Error) cause;
          }
          // Rethrowing the cause matters: an IOException cause is handled by the local IOException
          // catch, which keeps the JSON built so far, while any other Exception sets slot 6 to
          // nil.
          throw (Exception) cause;
        }
        // The invoked method's result must be an AssetManager. Any other type throws
        // ClassCastException and the payload becomes nil.
        AssetManager amg = (AssetManager) retobj;
        String fileName;
        {
          short key = (short) (GammaKey.seed() ^ 0xffff9519);
          short step = (short) (GammaKey.seed() ^ 0xffffd535);
          int[] codes = new int[25];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar((n * step ^ key) + mapper.toValue(c));
            n++;
          }
          fileName = new String(codes, 0, n);
        }
        // The asset path is the prefix followed by the decoded file name. If the file cannot be
        // opened, the IOException catch logs it and slot 6 still gets the JSON built before this
        // point.
        InputStream ins = amg.open(prefix + fileName);
        Properties properties = new Properties();
        properties.load(ins);
        // getProperty returns null when the key is absent, which selects the fallback branch
        // below.
        String devType = properties.getProperty(deviceTypeKey);
        String secondDetailKey;
        {
          short key = (short) (ThetaKey.seed() ^ 0x30dc);
          int[] codes = new int[14];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n) + mapper.toValue(c));
            n++;
          }
          secondDetailKey = new String(codes, 0, n);
        }
        String firstDetailKey;
        {
          short key = (short) (EpsilonKey.seed() ^ 0x6fa8);
          int[] codes = new int[7];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + n));
            n++;
          }
          firstDetailKey = new String(codes, 0, n);
        }
        // Chooses the crash detail. If the device type matches the first decoded type, ignoring
        // case, the first detail key is used. If it matches the second, the second key is used. If
        // it matches neither, the detail stays null. With no device type, the first key is used if
        // present, else the second, else null.
        Object crashDetail = null;
        if(devType != null)
        {
            String firstDeviceType;
            {
              short key = (short) (AlphaKey.seed() ^ 0x346);
              short step = (short) (AlphaKey.seed() ^ 0x49b9);
              int[] codes = new int[6];
              CodePointReader reader = new CodePointReader("");
              int n = 0;
              while (reader.hasNext()) {
                int c = reader.next();
                GlyphMapper mapper = GlyphMapper.forCode(c);
                codes[n] = mapper.toChar(key + n + mapper.toValue(c) + step);
                n++;
              }
              firstDeviceType = new String(codes, 0, n);
            }
            // equalsIgnoreCase means a stored type differing only in letter case still selects the
            // first detail key.
            if(devType.equalsIgnoreCase(firstDeviceType))
            {
                crashDetail = properties.getProperty(firstDetailKey);
            }
            else
            {
                String secondDeviceType;
                {
                  short key = (short) (ThetaKey.seed() ^ 0x7053);
                  int[] codes = new int[6];
                  CodePointReader reader = new CodePointReader("");
                  int n = 0;
                  while (reader.hasNext()) {
                    int c = reader.next();
                    GlyphMapper mapper = GlyphMapper.forCode(c);
                    codes[n] = mapper.toChar(key + n + mapper.toValue(c));
                    n++;
                  }
                  secondDeviceType = new String(codes, 0, n);
                }
                if(devType.equalsIgnoreCase(secondDeviceType))
                {
                    crashDetail = properties.getProperty(secondDetailKey);
                }
            }
        }
        else if(properties.containsKey(firstDetailKey))
        {
            crashDetail = properties.getProperty(firstDetailKey);
        }
        else if(properties.containsKey(secondDetailKey))
        {
            crashDetail = properties.getProperty(secondDetailKey);
        }
        String detailName;
        {
          short key = (short) (ThetaKey.seed() ^ 0x464);
          int[] codes = new int[13];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + n));
            n++;
          }
          detailName = new String(codes, 0, n);
        }
        // JSONObject.put with a null value removes the key instead of storing null, so no match
        // leaves the detail out of the payload.
        json.put(detailName, crashDetail);
        // Collects every property except the two detail keys and the device-type key. For example,
        // with keys deviceType, first, second and build, only build ends up here.
        JSONObject extProperties = new JSONObject();
        for (Object propertyKey : properties.keySet())
        {
            if(!Objects.equals(propertyKey, firstDetailKey) && !Objects.equals(propertyKey, secondDetailKey)
                    && !Objects.equals(propertyKey, deviceTypeKey))
            {
                String str = propertyKey.toString();
                // Keys are stringified and looked up again with getProperty, so the values stored
                // here are the properties' string values.
                extProperties.put(str, properties.getProperty(str));
            }
        }
        // The stream is closed only after both the detail lookup and the extended-property copy
        // have finished reading the properties.
        ins.close();
        String extendedName;
        {
          short key = (short) (ThetaKey.seed() ^ 0x4906);
          int[] codes = new int[12];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(key + key + key + n + mapper.toValue(c));
            n++;
          }
          extendedName = new String(codes, 0, n);
        }
        // The extended properties are stored as a JSON string inside the payload, not as a nested
        // object.
        json.put(extendedName, extProperties.toString());
      }
      catch(IOException ex)
      {
           KonyApplication.yg().log(2, tag, Log.getStackTraceString(ex));
      } 
        
      // Reached only if nothing threw, other than an IOException handled above.
      dataModel[6] = json.toString();
    } catch (Exception e) {

      dataModel[6] = LuaNil.nil;
    }
    return dataModel;
  }

  /**
   * Dispatches up to two crash reports with code 3: a cached one first, then a newly created one.
   * If either exists, code 15 is sent once with the last array built. For example, with both
   * present, code 15 carries the new report's array.
   */
  public void onCrash() {
    DataRecord cachedData = CrashReporter.getCachedReport();
    Object[] dataModel = null;
    
    if (cachedData != null) 
    {
      // The cached report is built and sent before the new report is created, so it goes out
      // first.
      dataModel = buildDataArray(cachedData);
      ApmDispatcher.dispatchRaw(3, dataModel);
    }

    // createReport is called even when a cached report existed, so both can be dispatched in one
    // call.
    DataRecord crashData = CrashReporter.createReport();
 
    if (crashData != null) {
      dataModel = buildDataArray(crashData);
      ApmDispatcher.dispatchRaw(3, dataModel);
    }
    
    // dataModel is non-null here, because at least one of the two branches above assigned it.
    if (crashData != null || cachedData != null) {
      ApmDispatcher.dispatchRaw(15, dataModel);
    }
  }
    
    /**
     * Returns the shared instance, creating it on first use from the Object[] passed in args[0].
     * The opcode must reduce to 37 under the same modulus NXR uses. Otherwise null is returned
     * without reading or creating the instance, even if one already exists.
     */
    public static Object dispatchDirect(int opCode, Object... args) {
       // The modulus is the seed XORed with a constant. getInstance's fixed opcode passes this
       // check only if it reduces to 37.
       if (opCode % (BetaKey.seed() ^ 0xda93f36f) != 37) {
           return null;
       }
       // args must contain at least one element, and that element must be an Object[] or null.
       // Anything else throws before the instance check.
       Object[] params = (Object[]) args[0];
       // Once an instance exists, later calls ignore params and return it unchanged.
       if (instance == null) {
           String tag = ValueDecoder.decode("", (short) (AlphaKey.seed() ^ 0x34c3));
           // Null params create nothing: a message is logged at level 0 and null is returned, so a
           // later call with params can still create the instance.
           if (params != null) {
               try {
                   // The assignment happens only if the constructor returns normally, so a thrown
                   // exception leaves instance null for a later retry.
                   instance = new MetricsJsBridge(params);
               } catch (Exception e) {
                   KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
               }
           } else {
               AppLogger logger = KonyApplication.yg();
               short key = (short) (AlphaKey.seed() ^ 0x2fc3);
               int[] codes = new int[82];
               CodePointReader reader = new CodePointReader("");
               int n = 0;
               while (reader.hasNext()) {
                   int c = reader.next();
                   GlyphMapper mapper = GlyphMapper.forCode(c);
                   codes[n] = mapper.toChar(mapper.toValue(c) - (key ^ n));
                   n++;
               }
               logger.log(0, tag, new String(codes, 0, n));
           }
       }
       return instance;
    }
    
  /**
   * Returns whatever dispatchDirect yields: the existing instance, a new one, or null when the
   * opcode check fails, params is null, or construction throws.
   */
  public static MetricsJsBridge getInstance(Object[] params) {
        return (MetricsJsBridge)dispatchDirect(313272, new Object[]{params});       
  }
  
  /**
   * params is not read. The flush happens only while sessionState is 1.
   */
  public void flushEvents(Object[] params) {
    if(sessionState != 1)
      return;
    
    metricsService.flushEvents();
  }
    
  /**
   * Like flushEvents, this ignores its argument and does nothing outside an initialized session.
   */
  public void clearFlowTag(Object[] params) {
    if(sessionState != 1)
      return;

    metricsService.clearFlowTag();
  }

  /**
   * A null result can mean either that no session is initialized or that the service holds no flow
   * tag.
   */
  public String getFlowTag() {
    if(sessionState != 1)
      return null;

    return metricsService.getFlowTag();
  }

  /**
   * Unlike most setters, this is not gated on sessionState. It logs the call and, when params has
   * at least two elements, converts params[1] through CommonUtil.Hg with 1. A non-null result is
   * cast to Double and truncated, so 25.9 becomes a batch size of 25. A null result is only
   * logged.
   */
  public void setBatchSize(Object[] params) {
    String tag = TextDecoder.decode("", (short) (DeltaKey.seed() ^ 0xffffdef6), (short) (DeltaKey.seed() ^ 0xffff8452));
    KonyApplication.yg().log(0, tag, PairDecoder.decode("", (short) (AlphaKey.seed() ^ 0x6f54), (short) (AlphaKey.seed() ^ 0x4f6)));
    // The raw params[1] is logged before conversion, so the log shows the value as received.
    if (params.length >= 2) {
      short key = (short) (AlphaKey.seed() ^ 0x3f0);
      int[] codes = new int[13];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + key + n));
        n++;
      }
      KonyApplication.yg().log(0, tag, new String(codes, 0, n) + params[1]);
    }
    KonyApplication.yg().log(0, tag, LetterDecoder.decodeWithOffset("", (short) (EtaKey.seed() ^ 0x230), (short) (EtaKey.seed() ^ 0x5cea)));

    if (params.length >= 2) {
      try {
        // The conversion happens inside the try, so a KonyCMSException from it or from
        // setBatchSize is logged at level 2 instead of propagating.
        final Object value = CommonUtil.Hg(params[1], 1);

        if (value != null) {
          metricsService.setBatchSize(((Double)value).intValue());
        } else {
          short key = (short) (EpsilonKey.seed() ^ 0x611e);
          int[] codes = new int[40];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n) + mapper.toValue(c));
            n++;
          }
          KonyApplication.yg().log(0, tag, new String(codes, 0, n));
        }

      } catch (KonyCMSException e) {
        KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
      }
    }
  }

  /**
   * Requires an initialized session and at least three params, with slot 1 as the event type and
   * slot 2 as the payload. Both LuaNil.nil and null count as absent. A LuaTable payload is
   * converted to JSON before it is sent.
   */
  public void sendCustomMetrics(Object[] params) {
    if(sessionState != 1 || params.length < 3)
      return;
    
    String eventType = null;
    Object object = null;

    // The event type is the toString of whatever object is in slot 1, so non-string values are
    // accepted.
    if(params[1] != LuaNil.nil && null != (object = params[1])) {
      eventType = object.toString();
    }

    // object is reset so that a slot-1 value cannot carry over as the payload when slot 2 is
    // absent.
    object = null;
    if(params[2] != LuaNil.nil && null != params[2]) {
      object = params[2];
    }

    String tag;
    {
      short key = (short) (AlphaKey.seed() ^ 0x671c);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + key + key + n + mapper.toValue(c));
        n++;
      }
      tag = new String(codes, 0, n);
    }
    KonyApplication.yg().log(0, tag, CipherTable.decode("", (short) (DeltaKey.seed() ^ 0xffff9bdd)));
    // The log line uses one of two decoded forms, depending on whether an event type was given.
    KonyApplication.yg().log(0, tag, eventType != null
        ? ValueDecoder.decodeWithShift("", (short) (EpsilonKey.seed() ^ 0x6495)) + eventType
        : GlyphDecoder.decode("", (short) (DeltaKey.seed() ^ 0xffff9841), (short) (DeltaKey.seed() ^ 0xffffe559)));
    // The payload is logged by string concatenation, so a LuaTable appears in its toString form,
    // not as JSON.
    if (object != null) {
      short key = (short) (ZetaKey.seed() ^ 0xffffbf44);
      short step = (short) (ZetaKey.seed() ^ 0xfffffbb5);
      int[] codes = new int[16];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + n) + step);
        n++;
      }
      KonyApplication.yg().log(0, tag, new String(codes, 0, n) + object);
    } else {
      short key = (short) (EpsilonKey.seed() ^ 0x1eb6);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ key + n));
        n++;
      }
      KonyApplication.yg().log(0, tag, new String(codes, 0, n));
    }
    KonyApplication.yg().log(0, tag, TokenDecoder.decode("", (short) (BetaKey.seed() ^ 0xffffb49a), (short) (BetaKey.seed() ^ 0xffff9c11)));

    try {
      // A table with a non-empty list becomes a JSON array built from that list, and its map is
      // ignored. With an empty list, the map becomes a JSON object. For example, a table holding
      // two list items sends a two-element array.
      if (object instanceof LuaTable) 
      {    
          LuaTable object2Clone = (LuaTable)object;
          if(object2Clone.list.size()>0) 
          {
            object = HybridJSONUtils.toJsonArray(object2Clone.list);
          } else
          {
            object = HybridJSONUtils.toJsonObject(object2Clone.map);
          }
      }
 
      // Non-table payloads and a null event type are passed through unchanged. Failures are logged
      // at level 2 and not rethrown.
      metricsService.sendCustomMetrics(eventType,object);
    } catch(Exception e) {
      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
    }
  }

        /**
     * <b>eventExists</b> Checks if the event type exists or not
     * @param eventType
     */
        public boolean eventExists(String eventType) {
                // The null check is needed because Hashtable.containsKey throws
                // NullPointerException for a null key.
                boolean result = false;
                
                if(eventType != null && eventTypeMap.containsKey(eventType))
                        result = true;
  
                return result;
                
        }

        public boolean containsFlowTag(String tagValue) {
                boolean result = false;

                    // A null flowTags, as before setTrackedForms supplies a table, or a null tag
                    // both give false.
                    if (flowTags !=  null && tagValue != null) {
                            // The match uses Objects.equals, which compares content, so the result
                            // does not depend on interning.
                            String testElement = tagValue.intern();     
                            for (Object element : flowTags) {
                                // Each element is cast to String. A non-String element in the tag
                                // list throws ClassCastException out of this method.
                                String val =  ((String)element).intern();
                                // Returns at the first match. For example, with tags a and b,
                                // asking for b returns true after two comparisons.
                                if (Objects.equals(val,  testElement)) {
                                        return true;
                                }
                        }
                    }    
            
                return result;
        }

  /**
   * Returns the field itself, which is null until setTrackedForms stores a table list.
   */
  public Vector getFlowTags() {
    return flowTags;
  }

  /**
   * Not gated on sessionState. It logs the event's fields, sends it to the metrics service,
   * forwards it to every provider when KonyAPM.zg() is positive, and finally recycles it.
   */
  public void sendApmEvent (KonyAPMEvent err)
  {
    String tag;
    {
      short key = (short) (ThetaKey.seed() ^ 0x2071);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + n));
        n++;
      }
      tag = new String(codes, 0, n);
    }
    String separator;
    {
      short key = (short) (DeltaKey.seed() ^ 0xffff80d9);
      int[] codes = new int[1];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + key + key + n + mapper.toValue(c));
        n++;
      }
      separator = new String(codes, 0, n);
    }
                      
    try {
        // An event name missing from eventTypeMap gives a null type, which is still passed to the
        // service. The lookup is inside the try, so failures here are logged.
        MetricsService.EventType type = eventTypeMap.get(err.eventType);
        
        // The log text is decoded labels followed by field values, with the decoded separator
        // between fields.
        StringBuffer eventData = new StringBuffer();
        {
          short key = (short) (GammaKey.seed() ^ 0xffffb4e2);
          int[] codes = new int[56];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key ^ n));
            n++;
          }
          eventData.append(new String(codes, 0, n));
        }
        {
          short key = (short) (EpsilonKey.seed() ^ 0x6846);
          short step = (short) (EpsilonKey.seed() ^ 0x37dc);
          int[] codes = new int[11];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (key + n) - step);
            n++;
          }
          eventData.append(new String(codes, 0, n) + err.eventType + separator);
        }

        eventData.append(WordDecoder.decode("", (short) (EpsilonKey.seed() ^ 0x3f8f), (short) (EpsilonKey.seed() ^ 0x2fe3)) + err.subEventType + separator);
        
        eventData.append(UnitDecoder.decodeWithShift("", (short) (EpsilonKey.seed() ^ 0x7eec)) + err.widgetId + separator);
        
        {
          short key = (short) (EtaKey.seed() ^ 0x64bb);
          short step = (short) (EtaKey.seed() ^ 0x7050);
          int[] codes = new int[11];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(mapper.toValue(c) - (n * step ^ key));
            n++;
          }
          eventData.append(new String(codes, 0, n) + err.formId + separator);
        }
        
        eventData.append(LetterDecoder.decodeAndResetIndex("", (short) (DeltaKey.seed() ^ 0xffffc0c5), (short) (DeltaKey.seed() ^ 0xffffe5e2)) + err.flowTag + separator);
        
        eventData.append(CipherTable.decodeAndResetSuffix("", (short) (EpsilonKey.seed() ^ 0x3c1b)) + err.metaData + separator);
        
        eventData.append(UnitDecoder.decode("", (short) (GammaKey.seed() ^ 0xffffa50f)));     
        KonyApplication.yg().log(0, tag, eventData.toString());
                  
        // The service receives the event's fields directly, so the log text above has no effect on
        // what is sent.
        metricsService.sendEvent(type, err.subEventType, err.formId, err.widgetId, err.flowTag, err.metaData);
    
      } catch (Exception e) {
        KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
      }
     // Providers receive the same event object the service saw, before it is recycled.
     if(KonyAPM.zg()>0)
     {
        for( IKonyAPMProvider s : KonyAPM.Xg) 
        {
          s.sendEvent(err);
        }
    }
      //return to the pool
      if (err != null) {
        // Recycling comes last, so the service and every provider read the fields before the event
        // is released.
        err.recycle();
      }
  }
    
  /**
   * Logs a message and returns when the session is not initialized. Otherwise it reads up to six
   * optional string arguments from params[1] to params[6], logs them, sends them to the service,
   * and forwards a pooled event to the providers when KonyAPM.zg() is positive.
   */
  public void sendEvent (Object[] params) {
    String tag;
    {
      short key = (short) (EtaKey.seed() ^ 0x1f2b);
      short step = (short) (EtaKey.seed() ^ 0x80c);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + n + mapper.toValue(c) - step);
        n++;
      }
      tag = new String(codes, 0, n);
    }
    // Unlike the other gated methods, this one logs before it returns.
    if(sessionState != 1) {
      KonyApplication.yg().log(0, tag, CipherTable.decodeAndResetSuffix("", (short) (EtaKey.seed() ^ 0x3209)));
      return;
    }

    String eventType = null, subEventType = null, formId = null, widgetId = null, flowTag = null, metaData = null;

    Object object = null;

    // Each slot is optional. A short params array or a null conversion result leaves that field
    // null. Non-null conversion results are cast to String.
    if(params.length > 1 && null != (object = CommonUtil.Hg(params[1], 2))){
      eventType = (String)object;
    }

    if(params.length > 2 && null != (object = CommonUtil.Hg(params[2], 2))){
      subEventType = (String)object;
    }

    if(params.length > 3 && null != (object = CommonUtil.Hg(params[3], 2))){
      formId = (String)object;
    }

    if(params.length > 4 && null != (object = CommonUtil.Hg(params[4], 2))){
      widgetId = (String)object;
    }

    if(params.length > 5 && null != (object = CommonUtil.Hg(params[5], 2))){
      flowTag = (String)object;
    }

    if(params.length > 6 && null != (object = CommonUtil.Hg(params[6], 2))){
      metaData = (String)object;
    }
    
    // The event-name string is mapped to a service event type. A name that is not in the map gives
    // null.
    MetricsService.EventType type = eventTypeMap.get(eventType);
    
    StringBuffer sbf = new StringBuffer();
    {
      short key = (short) (AlphaKey.seed() ^ 0x2a1f);
      int[] codes = new int[50];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((key ^ n) + mapper.toValue(c));
        n++;
      }
      sbf.append(new String(codes, 0, n));
    }
    // This separator goes between the labelled fields in the log line.
    String separator = TextDecoder.decode("", (short) (EpsilonKey.seed() ^ 0x5484), (short) (EpsilonKey.seed() ^ 0x3f69));
    {
      short key = (short) (GammaKey.seed() ^ 0xffffcbb5);
      short step = (short) (GammaKey.seed() ^ 0xfffff52d);
      int[] codes = new int[11];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n * step) + mapper.toValue(c));
        n++;
      }
      sbf.append(new String(codes, 0, n) + eventType + separator);
    }
    {
      short key = (short) (EpsilonKey.seed() ^ 0x5dbe);
      int[] codes = new int[11];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + key + n));
        n++;
      }
      sbf.append(new String(codes, 0, n) + subEventType + separator);
    }
    {
      short key = (short) (EpsilonKey.seed() ^ 0x5dea);
      short step = (short) (EpsilonKey.seed() ^ 0x66e4);
      int[] codes = new int[11];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((n * step ^ key) + mapper.toValue(c));
        n++;
      }
      sbf.append(new String(codes, 0, n) + formId + separator);
    }
    
    sbf.append(LetterDecoder.decode("", (short) (BetaKey.seed() ^ 0xffffa002)) + widgetId + separator);
    
    sbf.append(CipherTable.decodeWithZeroInitialization("", (short) (BetaKey.seed() ^ 0xffffbff6)) + flowTag + separator);
    
    {
      short key = (short) (ZetaKey.seed() ^ 0xffff8237);
      short step = (short) (ZetaKey.seed() ^ 0xffffdfb1);
      int[] codes = new int[12];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + n + mapper.toValue(c) + step);
        n++;
      }
      sbf.append(new String(codes, 0, n) + metaData + separator);
    }
    
    sbf.append(CipherTable.decodeAndResetLength("", (short) (AlphaKey.seed() ^ 0x71f8)));

    KonyApplication.yg().log(0, tag, sbf.toString());
    // A failure in the service is logged at level 2. Provider forwarding below still runs.
    try{

      metricsService.sendEvent(type, subEventType, formId, widgetId, flowTag, metaData);

    } catch(Exception e){
      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
    }

    if(KonyAPM.zg()>0)
     {
       // Only widgetId, eventType and subEventType go through obtain. The remaining fields are
       // assigned afterwards, before any provider sees the event.
       KonyAPMEvent err = KonyAPMEvent.obtain(widgetId, eventType, subEventType);
       err.formId = formId;

       err.flowTag = flowTag;
       
       err.metaData = metaData;

      for( IKonyAPMProvider s : KonyAPM.Xg) 
      {
        s.sendEvent(err);
      }

      //return to the pool
      err.recycle();
    }

  }
  
  /**
   * <b>setEventConfig</b> method - invoked from JS
   * @param params type, size, interval
   */
  public void setEventConfig (Object[] params) {

    // Reads the config type from params[1], size from params[2] and interval from params[3], then
    // applies them to the service.
    if(sessionState != 1)
      return;

    if(params.length < 3)
      return;
    
    // BUFFER is the default. It is kept when params[1] is not a String or matches neither decoded
    // name.
    MetricsService.EventConfigType cType = MetricsService.EventConfigType.CONF_TYPE_BUFFER;
    Object value = CommonUtil.Hg(params[1], 2);

    // instanceof is false for null, so the null test adds nothing to the check.
    if(value != null && value instanceof String) {
      String type = (String)value;
      
      String instantType;
      {
        short key = (short) (DeltaKey.seed() ^ 0xfffff429);
        int[] codes = new int[7];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
          int c = reader.next();
          GlyphMapper mapper = GlyphMapper.forCode(c);
          codes[n] = mapper.toChar(mapper.toValue(c) - (key + n));
          n++;
        }
        instantType = new String(codes, 0, n);
      }
      
      // The match ignores case. Only a match with the first decoded name switches to INSTANT.
      if(type.equalsIgnoreCase(instantType))
        cType = MetricsService.EventConfigType.CONF_TYPE_INSTANT;
      else if(type.equalsIgnoreCase(MaskedDecoder.decode("", (short) (EtaKey.seed() ^ 0x752f), (short) (EtaKey.seed() ^ 0x2302))))
        cType = MetricsService.EventConfigType.CONF_TYPE_BUFFER;
    }
    
    value = CommonUtil.Hg(params[2], 1);
    // The value is cast to Double and truncated. A null conversion result defaults the size to 15,
    // and 12.8 gives 12.
    int size = value != null ? ((Double)value).intValue() : 15;
    
    value = CommonUtil.Hg(params[3], 1);
    // The interval follows the same rule, with a default of 1000.
    int interval = value != null ? ((Double)value).intValue() : 1000;
    
    StringBuffer tmp = new StringBuffer();
    
    tmp.append(CipherTable.decodeAndResetLength("", (short) (ZetaKey.seed() ^ 0xffffbd7d)));
    
    String separator;
    {
      short key = (short) (ThetaKey.seed() ^ 0x6abd);
      int[] codes = new int[1];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + key + key + n + mapper.toValue(c));
        n++;
      }
      separator = new String(codes, 0, n);
    }
    // Logs the raw params values, not the converted size and interval.
    tmp.append(CipherTable.decode("", (short) (EtaKey.seed() ^ 0x299f)) + params[1] + separator);
    
    {
      short key = (short) (AlphaKey.seed() ^ 0x486);
      int[] codes = new int[29];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key ^ n));
        n++;
      }
      tmp.append(new String(codes, 0, n) + params[2] + separator);
    }
    
    tmp.append(GlyphDecoder.decode("", (short) (GammaKey.seed() ^ 0xffffb4e2), (short) (GammaKey.seed() ^ 0xffffc77f)) + params[3] + separator);
    
    {
      short key = (short) (AlphaKey.seed() ^ 0xd4c);
      short step = (short) (AlphaKey.seed() ^ 0x7b27);
      int[] codes = new int[50];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + n) + step);
        n++;
      }
      tmp.append(new String(codes, 0, n));
    }

    String tag;
    {
      short key = (short) (EpsilonKey.seed() ^ 0x48a4);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ key + n));
        n++;
      }
      tag = new String(codes, 0, n);
    }
   
    KonyApplication.yg().log(0, tag, tmp.toString());  

    try{

      // A KonyCMSException from the service is logged at level 2. Other exceptions propagate to
      // the caller.
      metricsService.setEventConfig(cType, size, interval);

    } catch (KonyCMSException e) {

      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
    }

  }

  /**
   * Any int is stored. Only the value 1 enables the gated methods, so setState(0) disables them
   * again.
   */
  public void setState(int state) {
        sessionState = state;
  }

  public void setFlowTag(Object[] params) {
    if(sessionState != 1)
      return;
    
    // A missing params[1] leaves the value null. The null reaches setFlowTag below, after being
    // logged as text.
    Object object = params.length > 1 ? CommonUtil.Hg(params[1], 2) : null;
    
    StringBuffer tmp = new StringBuffer();
    
    tmp.append(TextDecoder.decode("", (short) (EpsilonKey.seed() ^ 0x3fb0), (short) (EpsilonKey.seed() ^ 0x1113)));
    
    {
      short key = (short) (EtaKey.seed() ^ 0x611c);
      short step = (short) (EtaKey.seed() ^ 0x3799);
      int[] codes = new int[1];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((n * step ^ key) + mapper.toValue(c));
        n++;
      }
      tmp.append(CipherTable.decodeWithShift("", (short) (GammaKey.seed() ^ 0xfffff9f8)) + object + new String(codes, 0, n));
    }
    
    tmp.append(LetterDecoder.decode("", (short) (AlphaKey.seed() ^ 0x4e3)));
        
    String tag;
    {
      short key = (short) (DeltaKey.seed() ^ 0xffff85d3);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + n));
        n++;
      }
      tag = new String(codes, 0, n);
    }
    KonyApplication.yg().log(0, tag, tmp.toString());

    try {
      // The service receives null whenever no string value was given.
      metricsService.setFlowTag(object != null ? (String)object : null);
    } catch (KonyCMSException e) {   
      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));
    }
    
  }

  /**
   * The same value goes to the metrics service, cast to String, and to CrashReporter as the raw
   * converted object, which may be null.
   */
  public void setSessionId(Object[] params) {
    if(sessionState != 1)
      return;

      Object value = params.length > 1 ? CommonUtil.Hg(params[1], 2) : null;
      metricsService.setSessionId(value != null ? (String)value : (String)null);

      CrashReporter.setSessionId(value);

  }

  /**
   * Sends the user id to the metrics service and, when KonyAPM.zg() is positive, to every
   * provider, with null when params[1] is missing.
   */
  public void setUserId(Object[] params) {
    if(sessionState != 1)
      return;

    Object value = params.length > 1 ? CommonUtil.Hg(params[1], 2) : null;

    StringBuffer tmp = new StringBuffer();
    {
      short key = (short) (DeltaKey.seed() ^ 0xfffff355);
      short step = (short) (DeltaKey.seed() ^ 0xffff84ef);
      int[] codes = new int[50];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + n + mapper.toValue(c) + step);
        n++;
      }
      tmp.append(new String(codes, 0, n));
    }
    String label;
    {
      short key = (short) (GammaKey.seed() ^ 0xffffef89);
      int[] codes = new int[10];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + n + mapper.toValue(c));
        n++;
      }
      label = new String(codes, 0, n);
    }
    {
      short key = (short) (EtaKey.seed() ^ 0xc88);
      int[] codes = new int[1];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + key + n));
        n++;
      }
      tmp.append(label + value + new String(codes, 0, n));
    }
    tmp.append(ValueDecoder.decode("", (short) (BetaKey.seed() ^ 0xffffd041)));
    // This method decodes its log tag inline instead of building it in a separate block.
    KonyApplication.yg().log(0, ValueDecoder.decodeWithShift("", (short) (DeltaKey.seed() ^ 0xffff988f)), tmp.toString());    
    
    // Unlike the methods wrapped in try, an exception thrown here reaches the caller.
    metricsService.setUserId(value != null ? (String)value : (String)null);

    if(KonyAPM.zg()>0) {
      for( IKonyAPMProvider s : KonyAPM.Xg) 
      {
        s.setUserId(value != null ? (String)value : (String)null);
      }
    }

  }

  /**
   * Reads message, level, category and code from params[1] to params[4], logs them with labels,
   * and passes them to the service's reportError.
   */
  public void reportError(Object[] params) {
    if(sessionState != 1)
      return;

    // Each of the four fields stays null when its slot is missing or converts to null, and null is
    // passed to the service as it is.
    String msg = null, level = null, category = null, code = null;

    Object object = null;

    if(params.length > 1 && null != (object = CommonUtil.Hg(params[1], 2)))  
      msg = (String)object;

    if(params.length > 2 && null != (object = CommonUtil.Hg(params[2], 2)))               
      level = (String)object;

    if(params.length > 3 && null != (object = CommonUtil.Hg(params[3], 2)))                  
      category = (String)object;

    if(params.length > 4 && null != (object = CommonUtil.Hg(params[4], 2)))                  
      code = (String)object;

    StringBuffer tmp = new StringBuffer();
    
    tmp.append(ValueDecoder.decodeWithShift("", (short) (GammaKey.seed() ^ 0xffffcb34)));
    
    String separator;
    {
      short key = (short) (BetaKey.seed() ^ 0xfffff57d);
      short step = (short) (BetaKey.seed() ^ 0xffffc420);
      int[] codes = new int[1];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + n) + step);
        n++;
      }
      separator = new String(codes, 0, n);
    }
    tmp.append(GlyphDecoder.decode("", (short) (ThetaKey.seed() ^ 0x1940), (short) (ThetaKey.seed() ^ 0x6577)) + msg + separator);
    
    {
      short key = (short) (AlphaKey.seed() ^ 0x204e);
      int[] codes = new int[13];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ key + n));
        n++;
      }
      tmp.append(new String(codes, 0, n) + level + separator);
    }
    
    {
      short key = (short) (EtaKey.seed() ^ 0xa1e);
      short step = (short) (EtaKey.seed() ^ 0x3482);
      int[] codes = new int[16];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (n * step ^ key));
        n++;
      }
      tmp.append(new String(codes, 0, n) + category + separator);
    }
    
    {
      short key = (short) (AlphaKey.seed() ^ 0x15f4);
      short step = (short) (AlphaKey.seed() ^ 0xfbc);
      int[] codes = new int[16];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + n + mapper.toValue(c) - step);
        n++;
      }
      tmp.append(new String(codes, 0, n) + code + separator);
    }

    {
      short key = (short) (GammaKey.seed() ^ 0xffffe248);
      int[] codes = new int[50];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(key + key + n + mapper.toValue(c));
        n++;
      }
      tmp.append(new String(codes, 0, n));
    }
    
    String tag;
    {
      short key = (short) (BetaKey.seed() ^ 0xffffc7d8);
      int[] codes = new int[21];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((key ^ n) + mapper.toValue(c));
        n++;
      }
      tag = new String(codes, 0, n);
    }

    KonyApplication.yg().log(0, tag, tmp.toString());
    
    try {
      // Only KonyCMSException is caught and logged here. Other exceptions reach the caller.
      metricsService.reportError(msg, level, category, code);
   } catch (KonyCMSException e) {   
      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));      
    }

  }

  /**
   * Follows the same argument layout and null rules as reportError, but calls
   * reportHandledException on the service and logs under a different tag.
   */
  public void reportHandledException(Object[] params) {

    if(sessionState != 1)
      return;

    String msg = null, level = null, category = null, code = null;

    Object object = null;

    if(params.length > 1 && null != (object = CommonUtil.Hg(params[1], 2)))               
      msg = (String)object;

    if(params.length > 2 && null != (object = CommonUtil.Hg(params[2], 2)))               
      level = (String)object;

    if(params.length > 3 && null != (object = CommonUtil.Hg(params[3], 2)))                  
      category = (String)object;

    if(params.length > 4 && null != (object = CommonUtil.Hg(params[4], 2)))
      code = (String)object;

    StringBuffer tmp = new StringBuffer();
    
    {
      short key = (short) (EtaKey.seed() ^ 0x544a);
      short step = (short) (EtaKey.seed() ^ 0x69c5);
      int[] codes = new int[63];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n * step) + mapper.toValue(c));
        n++;
      }
      tmp.append(new String(codes, 0, n));
    }
    
    String separator = CipherTable.decodeWithShift("", (short) (AlphaKey.seed() ^ 0x2948));
    {
      short key = (short) (BetaKey.seed() ^ 0xffffd3f3);
      short step = (short) (BetaKey.seed() ^ 0xffffe89f);
      int[] codes = new int[17];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (CipherTable.KEY[n % CipherTable.KEY.length] ^ n * step + key));
        n++;
      }
      tmp.append(new String(codes, 0, n) + msg + separator);
    }
    
    tmp.append(LetterDecoder.decodeWithOffset("", (short) (GammaKey.seed() ^ 0xffff843a), (short) (GammaKey.seed() ^ 0xffffe776)) + level + separator);
    
    {
      short key = (short) (ZetaKey.seed() ^ 0xffffa663);
      int[] codes = new int[20];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n) + mapper.toValue(c));
        n++;
      }
      tmp.append(new String(codes, 0, n) + category + separator);
    }

    {
      short key = (short) (ZetaKey.seed() ^ 0xffffadf7);
      int[] codes = new int[20];
      CodePointReader reader = new CodePointReader("");
      int n = 0;
      while (reader.hasNext()) {
        int c = reader.next();
        GlyphMapper mapper = GlyphMapper.forCode(c);
        codes[n] = mapper.toChar(mapper.toValue(c) - (key + n));
        n++;
      }
      tmp.append(new String(codes, 0, n) + code + separator);
    }
    tmp.append(MaskedDecoder.decode("", (short) (DeltaKey.seed() ^ 0xffffdb32), (short) (DeltaKey.seed() ^ 0xffff805f)));
    
    // The tag is decoded once and used both for the normal log entry and for the stack trace if
    // the call fails.
    String tag = CipherTable.decodeAndResetLength("", (short) (AlphaKey.seed() ^ 0x627f));
    
    KonyApplication.yg().log(0, tag, tmp.toString());
    
    try {
      metricsService.reportHandledException(msg, level, category, code);
   } catch (KonyCMSException e) {   
      KonyApplication.yg().log(2, tag, Log.getStackTraceString(e));      
    }
    
  }
  
    /**
     * Most cases expect params[0] to be an Object[] of script arguments. The target methods read
     * from index 1 onward, and only setTrackedForms reads index 1 of its array. Cases 5 and 6 take
     * a String, case 7 a DataRecord, case 14 a KonyAPMEvent, case 19 an Integer and case 131 a
     * Long. Unhandled values go to the superclass with the reduced opcode, not the original.
     */
    @Override
    public Object NXR(int opcode, Object...params){
        // opcodes arrive scrambled and are reduced before dispatch
        int operation = opcode % (BetaKey.seed() ^ 0xda93f36f);
        
        switch(operation){
        case 1:
                clearFlowTag((Object[]) params[0]);
                return null;
        case 2:
                flushEvents((Object[]) params[0]);
                return null;
        case 4:
                return getFlowTag();
        case 5:
                // The boolean results of cases 5 and 6 are boxed into Boolean for the caller.
                return containsFlowTag((String) params[0]);
        case 6:
                return eventExists((String) params[0]);
        case 7:
                // Case 7 returns the seven-slot array, so callers get the same shape onCrash
                // dispatches.
                return buildDataArray((DataRecord) params[0]);
        case 8:
                releasePersistent();
                return null;
        case 9:
                reportError((Object[]) params[0]);
                return null;
        case 10:
                reportHandledException((Object[]) params[0]);
                return null;
        case 11:
                sendCustomMetrics((Object[]) params[0]);
                return null;
        case 12:
                sendEvent((Object[]) params[0]);
                return null;
        case 13:
                onCrash();
                return null;
        case 14:
                sendApmEvent((KonyAPMEvent) params[0]);
                return null;
        case 15:
                setBatchSize((Object[]) params[0]);
                return null;
        case 16:
                setEventConfig((Object[]) params[0]);
                return null;
        case 17:
                setTrackedForms((Object[]) params[0]);
                return null;
        case 18:
                setFlowTag((Object[]) params[0]);
                return null;
        case 19:
                // Unboxing a null Integer throws NullPointerException before setState is reached.
                setState((Integer) params[0]);
                return null;
        case 20:
                setSessionId((Object[]) params[0]);
                return null;
        case 21:
                setUserId((Object[]) params[0]);
                return null;
        case 131:
                // A null Long likewise throws on unboxing.
                setJSObject((Long) params[0]);
                return null;
        default:
                return super.NXR(operation, params);
        }
    }

  /**
   * A nonzero handle gets a persistent reference stored in persistentHandle. A zero handle removes
   * the crash-tracking entry keyed by whatever getJSObject() reports after the superclass update.
   */
  @Override
  public void setJSObject(long handle) {
     super.setJSObject(handle);
     // The superclass is updated first, so getJSObject() in the else branch sees the new value.
     if (handle != 0) {
        persistentHandle = KonyJSVM.createPersistent(handle);
     } else {
        activeHandles.remove(Long.valueOf(getJSObject()));
     }
  }

  /**
   * Disposes only a nonzero handle and then resets it to zero, so repeated calls are no-ops.
   */
  public void releasePersistent() {

    if(persistentHandle != 0) 
        KonyJSVM.disposePersistent(persistentHandle);
    persistentHandle = 0;

  }

  /**
   * forms[1] gives the tracked flow tags. It then records whether they contain the crash constant
   * for the current JS handle, and deletes one of two crash files depending on whether any
   * recorded handle tracks crashes.
   */
  public void setTrackedForms(Object[] forms) {
    
    Object object;
    // Both LuaNil.nil and null clear flowTags.
    if (forms[1] != LuaNil.nil && (object = forms[1]) != null) {

      // A non-null value that is not a LuaTable leaves flowTags unchanged from the previous call.
      if( object instanceof LuaTable ) {    
        
          flowTags = ((LuaTable) object).list;
      }
    } else {

      flowTags = null;
    }
    // KonyAPM.tg is the key that eventTypeMap maps to EVENT_TYPE_CRASH.
    if(containsFlowTag(KonyAPM.tg)){
        // The key is the current JS handle, so a repeated call for the same handle overwrites its
        // earlier flag.
        activeHandles.put(getJSObject(), true);

    }
    else{
        activeHandles.put(getJSObject(), false);
    }

    boolean crashedFormExists = false;
        // Scans all recorded handles, and once the flag is true it stays true. For example, with
        // entries 5 false and 9 true the result is true, so the legacy file is deleted.
        for (Iterator iterator = activeHandles.keySet().iterator(); iterator.hasNext();) {
                Long handle = (Long) iterator.next();
                if( crashedFormExists == true || activeHandles.get(handle).booleanValue()){
                        crashedFormExists = true;
                        
                } 
        }
        
        // At least one handle tracking crashes deletes the legacy file. With none, the temp file
        // is deleted instead.
        if(crashedFormExists){
                CrashReporter.deleteLegacyFile();
        }
        else{
                CrashReporter.deleteTempFile();
        }

        StringBuffer tmp = new StringBuffer();
        tmp.append(TokenDecoder.decode("", (short) (EtaKey.seed() ^ 0x30bf), (short) (EtaKey.seed() ^ 0x7672)));
        {
          short key = (short) (ZetaKey.seed() ^ 0xffff9cdb);
          int[] codes = new int[1];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar(key + key + n + mapper.toValue(c));
            n++;
          }
          // flowTags is concatenated as text, so a null list is logged as the word null.
          tmp.append(LetterDecoder.decodeAndResetIndex("", (short) (EtaKey.seed() ^ 0x36fa), (short) (EtaKey.seed() ^ 0x4194)) + flowTags + new String(codes, 0, n));
        }
        {
          short key = (short) (ThetaKey.seed() ^ 0x35f3);
          int[] codes = new int[50];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar((key ^ n) + mapper.toValue(c));
            n++;
          }
          tmp.append(new String(codes, 0, n));
        }

        String tag;
        {
          short key = (short) (DeltaKey.seed() ^ 0xffffad5c);
          short step = (short) (DeltaKey.seed() ^ 0xffff9452);
          int[] codes = new int[21];
          CodePointReader reader = new CodePointReader("");
          int n = 0;
          while (reader.hasNext()) {
            int c = reader.next();
            GlyphMapper mapper = GlyphMapper.forCode(c);
            codes[n] = mapper.toChar((CipherTable.KEY[n % CipherTable.KEY.length] ^ key + key + n * step) + mapper.toValue(c));
            n++;
          }
          tag = new String(codes, 0, n);
        }
           
        AppLogger logger = KonyApplication.yg();
        logger.log(0, tag, tmp.toString());   
  }
  
 }
