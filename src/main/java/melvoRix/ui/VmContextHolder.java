/*
 * Stands in for each script library exposed to the JavaScript VM and creates the real library only
 * when it is first used. getRegistry builds a table, on its first call, that maps each of 80 names
 * to a holder for that name. resolveDelegate then fills the delegate lazily through the
 * name-to-class chain in createDelegate. configureInstance, both createInstance overloads and
 * execute resolve the delegate before forwarding, while getClasses, getMethods, getNameSpace and
 * getProperties read the field as it stands, so one of the resolving calls must run before them.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Objects;

public class VmContextHolder extends JSLibrary {
  /**
   * These strings are the registry keys and the names createDelegate compares against; matching is
   * by content and case-sensitive, so "Map" and "map" are separate entries with different
   * libraries.
   */
  public static String PAGE_OBJECT_MODEL = "pageObjectModel";
  public static String METRICS_SERVICE = "MetricsService";
  /**
   * Null until getRegistry first runs; after that, the same table is handed out on every call.
   */
  private static Hashtable<String, Object> registry;
  public static String PHONE = "phone";
  public static String PICKER_VIEW = "PickerView";
  public static String APPLICATION = "application";
  public static String CORDOVA_BROWSER = "CordovaBrowser";
  public static String SEGMENTED_UI = "SegmentedUI";
  public static String AUTOMATION_IN_JS_CONTEXT = "AutomationInJSContext";
  public static String WEARABLE = "wearable";
  public static String BROWSER = "Browser";
  public static String KEYCHAIN = "keychain";
  private static final String LOG_TAG = "KonyAPILibrary";
  public static String FILTER_LOWER = "filter";
  public static String LOCAL_AUTHENTICATION = "localAuthentication";
  public static String RAW_BYTES = "RawBytes";
  public static String DEVICE = "device";
  public static String MEDIA = "Media";
  public static String TEXT_BOX2 = "TextBox2";
  public static String UPLOAD = "Upload";
  public static String DATA_GRID_LOWER = "datagrid";
  public static String BOX = "box";
  public static String BOTTOM_SHEET = "BottomSheet";
  public static String IO = "io";
  public static String NOTIFICATION_SETTINGS = "notificationsettings";
  public static String IMAGE2 = "Image2";
  public static String WEB_SOCKET = "webSocket";
  public static String TEXTAREA = "textarea";
  public static String TAB_PANE_LOWER = "tabpane";
  public static String CALENDAR = "Calendar";
  public static String KONY = "kony";
  public static String CAMERA = "Camera";
  public static String PAYMENT = "payment";
  public static String FLEX_SCROLL_CONTAINER = "flexscrollcontainer";
  public static String LOCAL_NOTIFICATIONS = "localnotifications";
  public static String RADIO_BUTTON_GROUP = "radiobuttongroup";
  public static String SERVICES = "Services";
  public static String ANIMATION_TRANSFORM = "AnimationTransform";
  public static String IMAGE_LOWER = "image";
  public static String NET = "net";
  public static String FLEX_CONTAINER_LOWER = "flexcontainer";
  public static String BUTTON = "button";
  public static String DOM_DOCUMENT = "DOMDocument";
  public static String PUSH = "push";
  public static String SEGMENTED_UI2 = "SegmentedUI2";
  public static String CALENDAR_LOWER = "calendar";
  public static String DOM_PARSER = "DOMParser";
  public static String LOCATION = "location";
  public static String TAB_PANE = "TabPane";
  public static String GESTURE = "gesture";
  public static String CAMERA_LOWER = "camera";
  public static String FILE_SYSTEM = "FileSystem";
  public static String MEDIA_LOWER = "media";
  public static String SAFETYNET = "safetynet";
  public static String ALERT = "alert";
  public static String RICH_TEXT = "richtext";
  public static String IMAGE_CLASSIFIER = "ImageClassifier";
  public static String UI = "ui";
  public static String PICKER_VIEW_LOWER = "pickerview";
  public static String MAP = "Map";
  public static String FORM = "Form";
  public static String STORE = "store";
  public static String FILE_LIST = "FileList";
  public static String ACCELEROMETER = "accelerometer";
  public static String CANVAS = "Canvas";
  public static String FILE = "File";
  public static String MAP_LOWER = "map";
  public static String WIDGET = "Widget";
  public static String DS = "ds";
  public static String LANG = "lang";
  public static String NATIVE_CONTAINER = "NativeContainer";
  public static String CRYPTO = "crypto";
  public static String GLOBAL = "Global";
  public static String TEXTBOX = "textbox";
  public static String HTTP_REQUEST = "HttpRequest";
  public static String THEME = "theme";
  public static String RECORD = "Record";
  public static String FORCE_TOUCH = "forcetouch";
  /**
   * Holds the same text as CAMERA_LOWER, so it reaches the same registry entry and the same
   * createDelegate branch.
   */
  public static String CAMERA_LOWER_ALIAS = "camera";
  public static String DATA_GRID = "DataGrid";
  /**
   * Holds the same text as MAP_LOWER, with the same effect.
   */
  public static String MAP_LOWER_ALIAS = "map";
  public static String REACT_NATIVE = "reactNative";
  public static String TOAST = "Toast";
  public static String WIDGET_LOWER = "widget";
  public static String WORKER = "worker";
  public static String AR_RENDERER = "ARRenderer";
  public static String I18N = "i18n";
  public static String FILTER = "Filter";
  public static String SEGMENTED_UI_LOWER = "segmentedui";
  public static String CONTACT = "contact";
  public static String GMS = "gms";
  public static String MVC = "mvc";
  public static String FORM_DATA = "FormData";
  public static String SWITCH = "switch";
  public static String COLLECTION_VIEW = "CollectionView";
  public static String LISTBOX = "listbox";
  public static String PLAYBACK = "playback";
  public static String DB = "db";
  public static String BROWSER_LOWER = "browser";
  public static String BROWSER_SETTINGS = "BrowserSettings";
  public static String OS = "os";
  public static String ML_CAMERA = "MLCamera";
  public static String AUTOMATION = "automation";
  public static String HYBRID = "hybrid";
  public static String IMAGE = "Image";
  public static String TIMER = "timer";
  public static String CHECKBOX_GROUP = "checkboxgroup";
  public static String APP_MENU = "appmenu";
  public static String GLOBAL_LOWER = "global";
  public static String MODULES = "modules";
  public static String FLEX_CONTAINER = "FlexContainer";
  /**
   * Names that are not in the array in createRegistry, such as this one, get no registry entry,
   * and a holder built directly with one falls through to the failing branch of createDelegate.
   */
  public static String SLIDER = "slider";
  /**
   * Null until resolveDelegate fills it; if createDelegate finds no match, it stays null, and
   * creation is attempted again on every later resolving call.
   */
  protected Library delegate;
  protected java.lang.String libraryName;

  public VmContextHolder(java.lang.String name) {
    // Interning gives every holder the canonical string instance; a null name throws
    // NullPointerException here.
    libraryName = name.intern();
  }

  /**
   * Creates only holders, one per name, each keyed by its own name; no real library is
   * instantiated until a holder is first used.
   */
  private static Hashtable<String, Object> createRegistry() {
    Hashtable<String, Object> reg;
    ArrayList<String> list = new ArrayList<>();
    // The array holds 80 names, all distinct as case-sensitive strings.
    String[] values = {
        KONY, APPLICATION, FORM, LOCATION, I18N, STORE, NET, THEME, WIDGET, GLOBAL_LOWER, CRYPTO, DB, OS, PHONE, PUSH, TIMER, BROWSER, MAP, SEGMENTED_UI2, CALENDAR, SEGMENTED_UI, UI, ACCELEROMETER, CAMERA_LOWER,
        PICKER_VIEW, TAB_PANE, HYBRID, DATA_GRID, CONTACT, DS, HTTP_REQUEST, FORM_DATA, CAMERA, FILE_SYSTEM, FILE, FILE_LIST, RAW_BYTES, MODULES, WORKER, FLEX_CONTAINER, ANIMATION_TRANSFORM, LANG, SERVICES, METRICS_SERVICE, NOTIFICATION_SETTINGS, LOCAL_NOTIFICATIONS, TEXT_BOX2, IMAGE_LOWER, IMAGE, FILTER_LOWER,
        FILTER, MAP_LOWER, NATIVE_CONTAINER, LOCAL_AUTHENTICATION, IO, CORDOVA_BROWSER, DOM_PARSER, DOM_DOCUMENT, UPLOAD, MVC, TOAST, MEDIA_LOWER, MEDIA, RECORD, COLLECTION_VIEW, FORCE_TOUCH, WEARABLE, BOTTOM_SHEET, PAYMENT, KEYCHAIN, AUTOMATION_IN_JS_CONTEXT, BROWSER_SETTINGS, IMAGE2, REACT_NATIVE, CANVAS, IMAGE_CLASSIFIER,
        ML_CAMERA, AR_RENDERER, SAFETYNET, GMS
    };

    // A fixed number that equals the array length only while both are edited together; with the
    // array above, both are 80.
    KonyJavaScriptVM.librariesLength = 80;

    list.addAll(Arrays.asList(values));
    reg = new Hashtable<>();
    // Hashtable keeps no order, so the array order only decides the order in which holders are
    // built; a repeated name would replace the earlier holder.
    for (int i = 0; i < list.size(); i++) {
      reg.put(list.get(i), new VmContextHolder(list.get(i)));
    }
    return reg;
  }


  /**
   * Builds the table on the first call and returns that same instance afterwards.
   */
  public static Hashtable<String, Object> getRegistry() {
    if ( registry == null) {
      registry = createRegistry();
    }
    return registry;
  }


  /**
   * Compares libraryName with each constant in turn using Objects.equals, so the first matching
   * branch decides the class, and each call returns a new instance; for example, a holder named
   * "timer" gets a TimerLibrary.
   */
  public Library createDelegate() {
    JSLibrary library;
    if (Objects.equals(libraryName, KONY)) {
      library = new LibraryBridge2();
    } else if (Objects.equals(libraryName, APPLICATION)) {
      library = new LibraryRouter();
    } else if (Objects.equals(libraryName, FORM)) {
      library = new JSLibraryBridge();
    } else if (Objects.equals(libraryName, LOCATION)) {
      library = new PermissionHost();
    } else if (Objects.equals(libraryName, I18N)) {
      // The i18n, net, contact and ds branches pass the context obtained from getAppContext to
      // their library's constructor.
      library = new I18nLibrary(KonyMain.getAppContext());
    } else if (Objects.equals(libraryName, STORE)) {
      library = new DispatchLibrary();
    } else if (Objects.equals(libraryName, NET)) {
      library = new FeatureFlags(KonyMain.getAppContext());
    } else if (Objects.equals(libraryName, THEME)) {
      // The THEME and FILE branches both build a FileLibrary; each holder still gets its own
      // instance.
      library = new FileLibrary();
    } else if (Objects.equals(libraryName, WIDGET)) {
      library = new WidgetLibrary();
    } else if (Objects.equals(libraryName, GLOBAL_LOWER)) {
      library = new ScriptLibrary();
    } else if (Objects.equals(libraryName, CRYPTO)) {
      library = new CryptoLibrary();
    } else if (Objects.equals(libraryName, DB)) {
      library = new DbJSLibrary();
    } else if (Objects.equals(libraryName, OS)) {
      library = new LibraryBridge3();
    } else if (Objects.equals(libraryName, PHONE)) {
      library = new DeviceLibrary2();
    } else if (Objects.equals(libraryName, PUSH)) {
      library = new PushLibrary();
    } else if (Objects.equals(libraryName, TIMER)) {
      library = new TimerLibrary();
    } else if (Objects.equals(libraryName, BROWSER)) {
      library = new BrowserLibrary();
    } else if (Objects.equals(libraryName, MAP)) {
      library = new MapLibrary();
    } else if (Objects.equals(libraryName, SEGMENTED_UI2)) {
      library = new KonyLibraryBridge();
    } else if (Objects.equals(libraryName, CALENDAR)) {
      library = new KonyLibraryBridge2();
    } else if (Objects.equals(libraryName, SEGMENTED_UI)) {
      library = new SegmentedUILibrary();
    } else if (Objects.equals(libraryName, UI)) {
      library = new UiLibrary();
    } else if (Objects.equals(libraryName, ACCELEROMETER)) {
      library = new NamespaceBridgeLibrary();
    } else if (Objects.equals(libraryName, CAMERA_LOWER)) {
      library = new CameraLibrary();
    } else if (Objects.equals(libraryName, PICKER_VIEW)) {
      library = new GuardedLibrary();
    } else if (Objects.equals(libraryName, TAB_PANE)) {
      library = new DelegatingLibrary();
    } else if (Objects.equals(libraryName, HYBRID)) {
      library = new LuaTableLibrary();
    } else if (Objects.equals(libraryName, DATA_GRID)) {
      library = new DataGridLibrary();
    } else if (Objects.equals(libraryName, CONTACT)) {
      library = new ContactsLibrary(KonyMain.getAppContext());
    } else if (Objects.equals(libraryName, DS)) {
      library = new NetworkLibrary(KonyMain.getAppContext());
    } else if (Objects.equals(libraryName, HTTP_REQUEST)) {
      library = new WidgetBridge();
    } else if (Objects.equals(libraryName, FORM_DATA)) {
      library = new StorageLibrary();
    } else if (Objects.equals(libraryName, CAMERA)) {
      library = new NativeBridgeLibrary3();
    } else if (Objects.equals(libraryName, FILE_SYSTEM)) {
      library = new FileSystemLibrary();
    } else if (Objects.equals(libraryName, FILE)) {
      library = new FileLibrary();
    } else if (Objects.equals(libraryName, FILE_LIST)) {
      library = new FileCacheLibrary();
    } else if (Objects.equals(libraryName, RAW_BYTES)) {
      library = new RawBytesLibrary();
    } else if (Objects.equals(libraryName, MODULES)) {
      library = new LogLibrary();
    } else if (Objects.equals(libraryName, WORKER)) {
      library = new KonyLibraryHandler();
    } else if (Objects.equals(libraryName, FLEX_CONTAINER)) {
      library = new LibraryBridge();
    } else if (Objects.equals(libraryName, ANIMATION_TRANSFORM)) {
      library = new NativeActionLibrary();
    } else if (Objects.equals(libraryName, LANG)) {
      library = new CallbackLibrary();
    } else if (Objects.equals(libraryName, SERVICES)) {
      library = new LuaWidgetLibrary();
    } else if (Objects.equals(libraryName, METRICS_SERVICE)) {
      library = new MetricsServiceLibrary();
    } else if (Objects.equals(libraryName, NOTIFICATION_SETTINGS)) {
      library = new NotificationSettingsLibrary();
    } else if (Objects.equals(libraryName, LOCAL_NOTIFICATIONS)) {
      library = new LocalNotificationsLibrary();
    } else if (Objects.equals(libraryName, TEXT_BOX2)) {
      library = new TextBox2Library();
    } else if (Objects.equals(libraryName, IMAGE_LOWER)) {
      library = new MapBridgeLibrary();
    } else if (Objects.equals(libraryName, IMAGE)) {
      library = new ImageWidgetLibrary();
    } else if (Objects.equals(libraryName, FILTER_LOWER)) {
      library = new FilterNamespaceLibrary();
    } else if (Objects.equals(libraryName, FILTER)) {
      library = new ChannelLibrary();
    } else if (Objects.equals(libraryName, MAP_LOWER)) {
      library = new SecondaryCallbackLibrary();
    } else if (Objects.equals(libraryName, NATIVE_CONTAINER)) {
      library = new CommandLibrary();
    } else if (Objects.equals(libraryName, LOCAL_AUTHENTICATION)) {
      library = new FingerprintLibrary();
    } else if (Objects.equals(libraryName, IO)) {
      library = new FileCopyLibrary();
    } else if (Objects.equals(libraryName, CORDOVA_BROWSER)) {
      library = new CordovaBrowserLibrary();
    } else if (Objects.equals(libraryName, DOM_PARSER)) {
      library = new DomParserLibrary();
    } else if (Objects.equals(libraryName, DOM_DOCUMENT)) {
      library = new NativeBridgeLibrary();
    } else if (Objects.equals(libraryName, UPLOAD)) {
      library = new WrapperJsLibrary();
    } else if (Objects.equals(libraryName, MVC)) {
      library = new WidgetLibrary3();
    } else if (Objects.equals(libraryName, TOAST)) {
      library = new ToastLibrary();
    } else if (Objects.equals(libraryName, MEDIA_LOWER)) {
      library = new RecordingLibrary();
    } else if (Objects.equals(libraryName, MEDIA)) {
      library = new MediaLibrary();
    } else if (Objects.equals(libraryName, RECORD)) {
      library = new RecordLibrary();
    } else if (Objects.equals(libraryName, COLLECTION_VIEW)) {
      library = new ThreadDispatchLibrary();
    } else if (Objects.equals(libraryName, FORCE_TOUCH)) {
      library = new QuickActionLibrary();
    } else if (Objects.equals(libraryName, WEARABLE)) {
      library = new WearableBridge();
    } else if (Objects.equals(libraryName, BOTTOM_SHEET)) {
      library = new ActionLibrary();
    } else if (Objects.equals(libraryName, PAYMENT)) {
      library = new NativeBridgeLibrary2();
    } else if (Objects.equals(libraryName, KEYCHAIN)) {
      library = new NativeLibrary2();
    } else if (Objects.equals(libraryName, AUTOMATION_IN_JS_CONTEXT)) {
      library = new JSBridgeLibrary();
    } else if (Objects.equals(libraryName, BROWSER_SETTINGS)) {
      library = new BrowserSettingsLibrary();
    } else if (Objects.equals(libraryName, IMAGE2)) {
      library = new OverlayWidgetLibrary();
    } else if (Objects.equals(libraryName, REACT_NATIVE)) {
      library = new MapJsLibrary();
    } else if (Objects.equals(libraryName, CANVAS)) {
      library = new BridgeLibrary();
    } else if (Objects.equals(libraryName, IMAGE_CLASSIFIER)) {
      library = new ByteStreamLibrary();
    } else if (Objects.equals(libraryName, ML_CAMERA)) {
      library = new ActionLibrary2();
    } else if (Objects.equals(libraryName, AR_RENDERER)) {
      library = new LuaBridgeLibrary4();
    } else if (Objects.equals(libraryName, SAFETYNET)) {
      library = new SafetyNetLibrary();
    } else if (Objects.equals(libraryName, GMS)) {
      library = new SecurityLibrary();
    } else {
      // Passes a failure message that includes the unmatched name to the call, and null is
      // returned below.
      KonyApplication.yg().hmg(1, "KonyAPILibrary", "Initializing " + libraryName + " library failed");
      library = null;
    }
    // Every non-null result is a JSLibrary, so the JSLibrary casts in the overrides below hold for
    // any resolved delegate.
    return library;
  }

  /**
   * Resolves the delegate first and passes the object on unchanged; a null delegate throws
   * NullPointerException.
   */
  @Override
  public void configureInstance(Object o) {
    ((JSLibrary) this.resolveDelegate()).configureInstance(o);
  }

  @Override
  public Object createInstance(java.lang.Object[] objects) {
    // Resolves lazily and returns whatever the delegate creates from the arguments.
    return ((JSLibrary) this.resolveDelegate()).createInstance(objects);
  }

  @Override
  public Object createInstance(java.lang.Object[] objects, long l) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
    // The declared reflection exceptions come from the delegate and pass through unchanged.
    return ((JSLibrary) this.resolveDelegate()).createInstance(objects, l);
  }

  @Override
  public java.lang.Object[] execute(java.lang.String methodName, java.lang.Object[] objects) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
    // Sends the interned copy of methodName, so the delegate receives the canonical string
    // instance; a null methodName throws NullPointerException before the delegate is reached.
    Library target = this.resolveDelegate();
    return target.execute(methodName.intern(), objects);
  }

  @Override
  public Library[] getClasses() {
    // Reads the field without resolving it, so it throws NullPointerException unless a resolving
    // call has already created the delegate.
    return ((JSLibrary) this.delegate).getClasses();
  }

  @Override
  public java.lang.String[] getMethods() {
    // Same precondition as getClasses: the delegate must already exist.
    return this.delegate.getMethods();
  }

  @Override
  public java.lang.String getNameSpace() throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
    // Same precondition: no lazy creation happens here.
    return this.delegate.getNameSpace();
  }

  @Override
  public java.lang.String[] getProperties() {
    // Same precondition: the delegate must already exist.
    return ((JSLibrary) this.delegate).getProperties();
  }

  /**
   * The first null test skips the lock once a delegate exists; the second test inside the lock
   * stops two threads that both saw null from building two delegates.
   */
  public Library resolveDelegate() {
    if (this.delegate == null) {
      synchronized (this) {
        if (this.delegate == null) {
          this.delegate = this.createDelegate();
        }
      }
    }
    return this.delegate;
  }
}
