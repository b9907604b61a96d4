package com.solvavo.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import com.solvavo.ffi.ActivityResultPublisher;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.Vector;
import melvoRix.ui.AppWidget;
import melvoRix.ui.BuildInfo;
import melvoRix.ui.ActionBarHelper;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.FlexLayoutView;
import melvoRix.ui.KeyVault;
import melvoRix.ui.MenuEntry;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.FormLayout;
import melvoRix.ui.SensorListener2;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.LocaleCache;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.ResultCallback6;
import melvoRix.ui.ActiveScreenManager;
import melvoRix.ui.ScriptRuntime;
import melvoRix.ui.ViewElevationUtils;
import melvoRix.ui.ViewElevationCompat;

public class KonyMain extends AppCompatActivity implements MenuItem.OnMenuItemClickListener, ActivityResultPublisher, SensorListener2, ActivityCompat.OnRequestPermissionsResultCallback {
    public static final int REQUEST_CODE_ALPHA = 1699;
    public static final int PERMISSION_REQUEST_CODE2 = 5111;
    public static final int PERMISSION_REQUEST_CODE3 = 7111;
    public static String currentAppId;
    private static final int DEFAULT_REQUEST_CODE = 111;
    private static boolean destroyed = false;
    private static Vector<MenuEntry> menuItemHandlers;
    private static Vector<MenuEntry> drawerMenuItems;
    private static String logTag = null;
    private static Toolbar toolbar;
    private static final int FLAG_ON = 1;
    private static Function resumeFunction = null;

    public static boolean statusFlag = false;
    public static int retryCount2 = 0;
    public static AppWidget bottomWidget = null;
    public static AppWidget secondaryLayer = null;

    private FormLayout currentForm2 = null;
    private FormLayout previousForm = null;
    private boolean paused = false;
    private String entryPoint = null;
    private ViewGroup rootLayout = null;
    private FrameLayout.LayoutParams params;
    private float scaleFactor;

    AppWidget primaryFragment2 = null;

    AppWidget secondaryFragment1 = null;

    int frameIndex2 = 0;

    boolean hasError1 = false;

    boolean debugMode2 = false;

    private int lastRequestId = -1;

    public static String getEntryPoint(KonyMain main) {
        return (String) dispatch4(338972, main);
    }

    public static boolean isSupported(String s) {
        return (Boolean) dispatch4(241497, s);
    }

    public static void setRequestCode(int i) {
        dispatch4(416131, i);
    }

    // Runs the operation selected by the reduced code; codes not handled here go to dispatchRemaining.
    private Object dispatchInternal(int i, Object... objArr) {
        try {
            int code = i % (BuildInfo.seed() ^ 0xda93f36f);
            switch (code) {
                case 174: {
                    boolean booleanValue = (Boolean) objArr[0];
                    Configuration configuration = (Configuration) objArr[1];
                    Object obj = objArr[2];
                    if (obj != null) {
                        synchronized (obj) {
                            Collection arrayList = new ArrayList<>();
                            if (obj instanceof HashMap) {
                                arrayList = ((HashMap) obj).values();
                            } else {
                                arrayList.add((Function) obj);
                            }
                            for (Function function : (Collection<Function>) arrayList) {
                                Message obtain = Message.obtain();
                                obtain.what = 1;
                                obtain.obj = function;
                                Bundle bundle = new Bundle(configuration != null ? 2 : 1);

                                int seed = KeyVault.seed();
                                int seed2 = KeyVault.seed();
                                String key = StringDecoder.decode("", (short) (~seed & 0x5afb | ~0x5afb & seed), (short) ((~seed2 | 0xffffc4a6) & (seed2 | 0x3b59)));
                                bundle.putSerializable(key, Boolean.valueOf(booleanValue));
                                if (configuration != null) {
                                    LuaTable luaTable = new LuaTable();
                                    int seed3 = RandomSource.seed();

                                    short s = (short) (~seed3 & 0x5140 | ~0x5140 & seed3);
                                    int[] chars = new int[6];
                                    CodePointIterator codePointIterator = new CodePointIterator("");
                                    int index = 0;
                                    while (codePointIterator.hasNext()) {
                                        int codePoint = codePointIterator.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        int value = decoder.decode(codePoint);
                                        short tableKey = KeyTable.KEYS[index % KeyTable.KEYS.length];
                                        int carry = s;
                                        int sum = carry;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        chars[index] = decoder.encode((tableKey ^ (sum & index) + (sum | index)) + value);
                                        index++;
                                    }
                                    luaTable.setTable(new String(chars, 0, index), configuration.screenHeightDp);
                                    luaTable.setTable(KeyTable.decode("", (short) (BuildInfo.seed() ^ 0xffff8b69)), configuration.screenWidthDp);
                                    int seed4 = PcgRandom.seed();
                                    short s3 = (short) (~seed4 & ~0x21c6 | 0x21c6 & seed4);
                                    int seed5 = PcgRandom.seed();
                                    short s4 = (short) ((~seed5 | 0x27e7) & (seed5 | 0xffffd818));
                                    int[] chars2 = new int[4];
                                    CodePointIterator codePointIterator2 = new CodePointIterator("");
                                    int index2 = 0;
                                    while (codePointIterator2.hasNext()) {
                                        int codePoint = codePointIterator2.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        int value = decoder.decode(codePoint);
                                        int carry = index2;
                                        int sum = s3;
                                        while (carry != 0) {
                                            int partial = sum ^ carry;
                                            carry = (sum & carry) << 1;
                                            sum = partial;
                                        }
                                        int total = sum + value;
                                        int carry2 = s4;
                                        int result = total;
                                        while (carry2 != 0) {
                                            int partial = result ^ carry2;
                                            carry2 = (result & carry2) << 1;
                                            result = partial;
                                        }
                                        chars2[index2] = decoder.encode(result);
                                        int step = 1;
                                        while (step != 0) {
                                            int partial = index2 ^ step;
                                            step = (index2 & step) << 1;
                                            index2 = partial;
                                        }
                                    }
                                    bundle.putSerializable(new String(chars2, 0, index2), luaTable);
                                }
                                obtain.setData(bundle);
                                getUiHandler2().sendMessage(obtain);
                            }
                        }
                    }
                    break;
                }
                case 194: {
                    ActiveScreenManager activeScreenManager = (ActiveScreenManager) objArr[0];
                    int showHeader = (activeScreenManager != null && activeScreenManager.isHeaderShown()) ? 1 : 0;
                    int showFooter = (activeScreenManager != null && activeScreenManager.isFooterShown()) ? 1 : 0;
                    int reserveHeader = (activeScreenManager != null && activeScreenManager.isHeaderReserved()) ? 1 : 0;
                    int reserveFooter = (activeScreenManager != null && activeScreenManager.isFooterReserved()) ? 1 : 0;
                    boolean headerShown = this.hasError1;
                    // 1 = attach, 2 = detach, 3 = replace, 0 = keep
                    int headerAction;
                    if (!headerShown && showHeader != 0) {
                        headerAction = 1;
                    } else if (headerShown && showHeader == 0) {
                        headerAction = 2;
                    } else {
                        headerAction = 0;
                    }
                    boolean footerShown = this.debugMode2;
                    int footerAction;
                    if (!footerShown && showFooter != 0) {
                        footerAction = 1;
                    } else if (footerShown && showFooter == 0) {
                        footerAction = 2;
                    } else {
                        footerAction = 0;
                    }
                    if (headerShown && showHeader != 0) {
                        AppWidget attachedHeader = secondaryFragment1;
                        if (attachedHeader != null && !Objects.equals(attachedHeader.getID(), secondaryLayer.getID())) {
                            headerAction = 3;
                        }
                    }
                    if (this.debugMode2 && showFooter != 0) {
                        AppWidget attachedFooter = this.primaryFragment2;
                        if (attachedFooter != null && !Objects.equals(attachedFooter.getID(), bottomWidget.getID())) {
                            footerAction = 3;
                        }
                    }
                    if (headerAction == 2 || headerAction == 3) {
                        AppWidget attachedHeader = secondaryFragment1;
                        if (attachedHeader != null) {
                            View widget = attachedHeader.getWidget();
                            if (widget != null) {
                                rootLayout.removeView(widget);
                                this.hasError1 = false;
                            }
                        }
                    }
                    if (footerAction == 2 || footerAction == 3) {
                        AppWidget attachedFooter = this.primaryFragment2;
                        if (attachedFooter != null) {
                            View widget = attachedFooter.getWidget();
                            if (widget != null) {
                                rootLayout.removeView(widget);
                                this.debugMode2 = false;
                            }
                        }
                    }
                    if (headerAction == 1 || headerAction == 3) {
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2, 48);
                        AppWidget header = secondaryLayer;
                        if (header != null) {
                            View widget = header.getWidget();
                            ((FlexLayoutView) widget).setForceMeasure(true);
                            ViewElevationUtils.setElevation(widget, 2.1474836E09F);
                            rootLayout.addView(widget, layoutParams2);
                            this.hasError1 = true;
                            this.secondaryFragment1 = secondaryLayer;
                        }
                    }
                    if (footerAction == 1 || footerAction == 3) {
                        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -2, 80);
                        AppWidget footer = bottomWidget;
                        if (footer != null) {
                            View widget = footer.getWidget();
                            ((FlexLayoutView) widget).setForceMeasure(true);
                            ViewElevationCompat.setElevation(widget, 2.1474836E09F);
                            rootLayout.addView(widget, layoutParams3);
                            this.debugMode2 = true;
                            this.primaryFragment2 = bottomWidget;
                        }
                    }
                    AppWidget header = secondaryLayer;
                    int headerHeight;
                    if (header != null && showHeader != 0 && reserveHeader != 0) {
                        header.getWidget().measure(View.MeasureSpec.makeMeasureSpec(getActContext().getFormIndex(), Integer.MIN_VALUE), 0);
                        headerHeight = secondaryLayer.getWidget().getMeasuredHeight();
                    } else {
                        headerHeight = 0;
                    }
                    AppWidget footer = bottomWidget;
                    int footerHeight;
                    if (footer != null && showFooter != 0 && reserveFooter != 0) {
                        footer.getWidget().measure(View.MeasureSpec.makeMeasureSpec(getActContext().getFormIndex(), Integer.MIN_VALUE), 0);
                        footerHeight = bottomWidget.getWidget().getMeasuredHeight();
                    } else {
                        footerHeight = 0;
                    }
                    params.setMargins(0, headerHeight, 0, footerHeight);
                    return new Integer[]{headerHeight, footerHeight};
                }
                case 208: {
                    Menu menu = (Menu) objArr[0];
                    FormLayout form = currentForm2;
                    if (form != null) {
                        form.loadForm();
                    }
                    if (currentForm2 != null && destroyed && (menuItemHandlers != null || drawerMenuItems != null)) {
                        menu.clear();
                        clearCaches();
                        if (currentForm2.offset == 0) {
                            prepareMenu2(menu);
                            setupMenu(menu);
                        } else {
                            setupMenu(menu);
                            prepareMenu2(menu);
                        }
                        preparePreviewOptionsMenu(menu);
                        destroyed = false;
                    }
                    return menu.size() > 0;
                }
                case 184: {
                    System.currentTimeMillis();
                    Context appContext = getAppContext();
                    LocaleCache instance = LocaleCache.getInstance(this);
                    String currentLocale = instance.getCurrentLocale();
                    if (appContext != null && currentLocale != null) {
                        int seed6 = KeyProviderC.seed();
                        short s5 = (short) ((~seed6 | 0xffffbca0) & (seed6 | 0x435f));
                        int seed7 = KeyProviderC.seed();
                        short s6 = (short) ((~seed7 | 0xffffca9f) & (seed7 | 0x3560));
                        int[] chars3 = new int[23];
                        CodePointIterator codePointIterator3 = new CodePointIterator("");
                        int index3 = 0;
                        while (codePointIterator3.hasNext()) {
                            int codePoint = codePointIterator3.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            chars3[index3] = decoder.encode((s5 & index3) + (s5 | index3) + decoder.decode(codePoint) - s6);
                            index3++;
                        }
                        Class<?> loadClass = Class.forName(new String(chars3, 0, index3));
                        Class[] clsArr = new Class[0];
                        Object[] objArr2 = new Object[0];
                        int seed8 = KeyProviderB.seed();
                        short s7 = (short) (~seed8 & ~0x6bb4 | 0x6bb4 & seed8);
                        int[] chars4 = new int[12];
                        CodePointIterator codePointIterator4 = new CodePointIterator("");
                        int index4 = 0;
                        while (codePointIterator4.hasNext()) {
                            int codePoint = codePointIterator4.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int value = decoder.decode(codePoint);
                            int shift = s7 + s7 + index4;
                            chars4[index4] = decoder.encode((shift & value) + (value | shift));
                            index4 = (index4 | 1) + (index4 & 1);
                        }
                        Method method = loadClass.getMethod(new String(chars4, 0, index4), clsArr);
                        Object invoke;
                        try {
                            method.setAccessible(true);
                            invoke = method.invoke(appContext, objArr2);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (!currentLocale.equalsIgnoreCase(instance.localeKey(((Resources) invoke).getConfiguration().locale))) {
                            instance.reloadLocale();
                        }
                    }
                    break;
                }
                case 173: {
                    boolean booleanValue = (Boolean) objArr[0];
                    Configuration configuration = (Configuration) objArr[1];
                    if (resumeFunction != null) {
                        Message obtain3 = Message.obtain();
                        obtain3.what = 1;
                        obtain3.obj = resumeFunction;
                        Bundle bundle3 = configuration != null ? new Bundle(2) : new Bundle(1);
                        Boolean valueOf = booleanValue;
                        bundle3.putSerializable(ReflectionUtil2.decodeString("", (short) (BuildInfo.seed() ^ 0xffffe679)), valueOf);
                        if (configuration != null) {
                            LuaTable luaTable2 = new LuaTable();
                            Integer num = configuration.screenHeightDp;
                            int seed9 = BuildInfo.seed();
                            luaTable2.setTable(ReflectionHelper.decodeString("", (short) (~seed9 & ~0x7b3c | 0x7b3c & seed9), (short) (BuildInfo.seed() ^ 0xffffbf12)), num);
                            Integer num2 = configuration.screenWidthDp;
                            short s9 = (short) (BuildInfo.seed() ^ 0xffffe785);
                            int seed10 = BuildInfo.seed();
                            luaTable2.setTable(ReflectionUtil.decodeString("", s9, (short) (~seed10 & ~0x3c22 | 0x3c22 & seed10)), num2);
                            short s11 = (short) (KeyProviderA.seed() ^ 0xffffba5e);
                            int[] chars7 = new int[4];
                            CodePointIterator codePointIterator7 = new CodePointIterator("");
                            int index7 = 0;
                            while (codePointIterator7.hasNext()) {
                                int codePoint = codePointIterator7.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int value = decoder.decode(codePoint);
                                int shift = (s11 & s11) + (s11 | s11) + s11;
                                chars7[index7] = decoder.encode(value - ((shift & index7) + (shift | index7)));
                                index7++;
                            }
                            bundle3.putSerializable(new String(chars7, 0, index7), luaTable2);
                        }
                        obtain3.setData(bundle3);
                        getUiHandler2().sendMessage(obtain3);
                    }
                    break;
                }
                default:
                    return dispatchRemaining(code, objArr);
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private void onStateChanged() {
        dispatchInternal(66939);
    }

    public static ViewGroup getWidgetContainer(KonyMain m) {
        return (ViewGroup) dispatch4(97637, m);
    }

    public static void applyAction(KonyMain konyMain, String command) {
        dispatch4(102775, konyMain, command);
    }

    // Stores the menu entries and rebuilds the options menu when the activity is ready.
    public static void setWidgetList(Vector<MenuEntry> v) {
        drawerMenuItems = v;
        destroyed = true;
        if (currentAppId != null && ActionBarHelper.enabled && getActivityContext() != null) {
            if (ScriptRuntime.overflowIcon == null) {
                ScriptRuntime.overflowIcon = toolbar.getOverflowIcon();
            }
            getActivityContext().invalidateOptionsMenu();
        }
    }

    public static FormLayout getCurrentForm(KonyMain m) {
        return (FormLayout) dispatch4(36005, m);
    }

    public static boolean checkFormState(ResultCallback6 c, int i, int i2) {
        return (Boolean) dispatch4(174748, c, i, i2);
    }

}
