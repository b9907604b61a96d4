/*
 * Wraps an Android TabHost in a LinearLayout and exposes it through the platform widget
 * interfaces. The constructor inflates the tab host and finds an indicator view id, looking both
 * up by name in Resources and a package name taken from the context by reflection. addTab uses a
 * custom TabIndicatorView when the container is skinned and KonyMain.zy exceeds 3, and otherwise
 * uses a plain label-and-icon indicator. applyIcons turns the selected, enabled and pressed skins
 * into drawables, which createSelectorDrawable and createTabSelector combine into state lists.
 * cleanup releases them all and nulls the tab host and tab list.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TabContainer extends LinearLayout implements PlatformViewCallbacks,
                                                          TabHost.OnTabChangeListener, TimeRange,
                                                          ItemCollection, CanvasComponent {

  /**
   * 64 dp converted to pixels; it is used until setTabHeight replaces it.
   */
  private static final int DEFAULT_TAB_HEIGHT = SkinStyle.dpToPx(64);
  /**
   * Becomes true once setHeight runs; other classes read it through isHeightSet.
   */
  private boolean heightSet;
  private final int stateOne = 1;
  private final int stateTwo = stateOne + 1;
  private TabHost tabHost = null;
  /**
   * Holds the entries in the order they were added. Loops over TabWidget children use its size, so
   * each entry must match one child. cleanup sets it to null.
   */
  ArrayList<TabEntry> tabs = new ArrayList();
  /**
   * Chosen by setIcons; when only two skins are given, the missing one is copied from another.
   */
  SkinStyle selectedSkin = null;
  SkinStyle enabledSkin = null;
  SkinStyle pressedSkin = null;
  /**
   * These per-state drawables have rounded top corners; createSelectorDrawable combines them into
   * each tab's background.
   */
  Drawable selectedDrawable = null;
  Drawable enabledDrawable = null;
  Drawable pressedDrawable = null;
  /**
   * These square-cornered backgrounds are combined by createTabSelector into the indicator view's
   * background.
   */
  Drawable selectedBackground = null;
  Drawable pressedBackground = null;
  /**
   * Holds the last selector built by createTabSelector so that cleanup can detach its callback.
   */
  StateListDrawable tabSelector = null;
  /**
   * True when the last applyIcons call had at least two skins. It decides whether tabs get
   * selector backgrounds or custom indicator views.
   */
  private boolean skinned = false;
  boolean flag = false;
  int[] margins = null;
  int[] paddings = null;
  /**
   * The tab index last set or read; getView applies it to the tab host again.
   */
  int currentTab = 0;
  int tabIndex = 0;
  /**
   * Id of the indicator view inside the tab host, resolved in the constructor.
   */
  int indicatorId = 0;
  int tabLayoutId = 0;
  private int tabHeight = DEFAULT_TAB_HEIGHT;
  StateStore stateStore = null;
  boolean pendingLayout = false;
  private boolean selectable = false;
  boolean fullHeight = false;
  TabStyle tabStyle;
  DataCallback dataCallback;
  LayoutParams layoutParams;

  public TabContainer(Context paramContext, TabStyle paramTabStyle, DataCallback paramDataCallback) {
    super(paramContext);
    try {
      this.tabStyle = paramTabStyle;
      this.dataCallback = paramDataCallback;
      // Both dimensions are WRAP_CONTENT (-2) until setHeight, setFullHeight or setWeight change
      // them.
      this.layoutParams = new LayoutParams(-2, -2);
      // The tab host layout id is resolved with resources and package name fetched by reflection
      Class<?> contextClass1 = Class.forName(KeyTable.unmask("",
          (short) (KeyProvider.value() ^ 0x5a3e)));
      Class[] noTypes1 = new Class[0];
      Object[] noArgs1 = new Object[0];
      // Each name below is built into an int buffer: CodePointReader walks the source, and each
      // code point's key is shifted by provider values and its position. The buffer size caps how
      // many code points a name may hold.
      short key1 = (short) (OffsetProvider.value() ^ 0xffffd740);
      short key2 = (short) (OffsetProvider.value() ^ 0xffffa4f4);
      int[] chars1 = new int[12];
      CodePointReader reader1 = new CodePointReader("");
      int length1 = 0;
      while (reader1.hasNext()) {
        int codePoint = reader1.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        chars1[length1] = mapper.toCodePoint(key1 + length1 + mapper.toKey(codePoint) + key2);
        length1++;
      }
      Method resourcesMethod1 = contextClass1.getMethod(new String(chars1, 0, length1), noTypes1);
      Object result1;
      try {
        resourcesMethod1.setAccessible(true);
        // Invokes the found no-argument method on the context; its result is cast to Resources
        // below.
        result1 = resourcesMethod1.invoke(paramContext, noArgs1);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      Resources resources1 = (Resources) result1;
      String resourceType1 = KeyTable.unshift("", (short) (ShiftProvider.value() ^ 0x222b));
      Class<?> contextClass2 = Class.forName(KeyTable.unscramble("",
          (short) (KeyProvider.value() ^ 0x5208)));
      Class[] noTypes2 = new Class[0];
      Object[] noArgs2 = new Object[0];
      Method packageMethod1 = contextClass2.getMethod(StringDecoder.decode("",
          (short) (SaltProvider.value() ^ 0xffff817f)), noTypes2);
      Object result2;
      try {
        packageMethod1.setAccessible(true);
        result2 = packageMethod1.invoke(paramContext, noArgs2);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      String packageName1 = (String) result2;
      short key3 = (short) (MixProvider.value() ^ 0xbde);
      int[] chars2 = new int[7];
      CodePointReader reader2 = new CodePointReader("");
      int length2 = 0;
      while (reader2.hasNext()) {
        int codePoint = reader2.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        chars2[length2] = mapper.toCodePoint(mapper.toKey(codePoint) - (key3 ^ length2));
        length2++;
      }
      // getIdentifier returns 0 when no resource matches the name, type and package, and inflating
      // id 0 throws Resources.NotFoundException.
      this.tabLayoutId = resources1.getIdentifier(new String(chars2, 0, length2), resourceType1,
          packageName1);
      this.tabHost = ((TabHost) View.inflate(KonyMain.getActContext(), this.tabLayoutId, null));
      // A TabHost that is not owned by a TabActivity needs setup before addTab is called.
      this.tabHost.setup();
      addView(this.tabHost);
      // Each tab change goes to onTabChanged, which pushes the selection into stateStore.
      this.tabHost.setOnTabChangedListener(this);
      // The indicator view id is resolved the same way
      short key4 = (short) (KeyProvider.value() ^ 0x221d);
      short key5 = (short) (KeyProvider.value() ^ 0x5f1b);
      int[] chars3 = new int[23];
      CodePointReader reader3 = new CodePointReader("");
      int length3 = 0;
      while (reader3.hasNext()) {
        int codePoint = reader3.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        chars3[length3] = mapper.toCodePoint(mapper.toKey(codePoint) - (key4 + length3) - key5);
        length3++;
      }
      Class<?> contextClass3 = Class.forName(new String(chars3, 0, length3));
      Class[] noTypes3 = new Class[0];
      Object[] noArgs3 = new Object[0];
      Method resourcesMethod2 = contextClass3.getMethod(PairDecoder.decode("",
          (short) (SaltProvider.value() ^ 0xffffbd7e), (short) (SaltProvider.value() ^ 0xffffc8bd)),
          noTypes3);
      Object result3;
      try {
        resourcesMethod2.setAccessible(true);
        result3 = resourcesMethod2.invoke(paramContext, noArgs3);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      Resources resources2 = (Resources) result3;
      String resourceType2 = TextDecoder.decode("", (short) (OffsetProvider.value() ^ 0xffffb9b1));
      short key6 = (short) (StepProvider.value() ^ 0xe82);
      short key7 = (short) (StepProvider.value() ^ 0x3f98);
      int[] chars4 = new int[23];
      CodePointReader reader4 = new CodePointReader("");
      int length4 = 0;
      while (reader4.hasNext()) {
        int codePoint = reader4.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        chars4[length4] = mapper.toCodePoint(mapper.toKey(codePoint) - (length4 * key7 ^ key6));
        length4++;
      }
      Class<?> contextClass4 = Class.forName(new String(chars4, 0, length4));
      Class[] noTypes4 = new Class[0];
      Object[] noArgs4 = new Object[0];
      short key8 = (short) (StepProvider.value() ^ 0x65de);
      short key9 = (short) (StepProvider.value() ^ 0x6279);
      int[] chars5 = new int[14];
      CodePointReader reader5 = new CodePointReader("");
      int length5 = 0;
      while (reader5.hasNext()) {
        int codePoint = reader5.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        chars5[length5] = mapper.toCodePoint(key8 + length5 + mapper.toKey(codePoint) - key9);
        length5++;
      }
      Method packageMethod2 = contextClass4.getMethod(new String(chars5, 0, length5), noTypes4);
      Object result4;
      try {
        packageMethod2.setAccessible(true);
        result4 = packageMethod2.invoke(paramContext, noArgs4);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      String packageName2 = (String) result4;
      short key10 = (short) (BaseProvider.value() ^ 0xffff8dfa);
      int[] chars6 = new int[7];
      CodePointReader reader6 = new CodePointReader("");
      int length6 = 0;
      while (reader6.hasNext()) {
        int codePoint = reader6.next();
        CharMapper mapper = CharMapper.forCodePoint(codePoint);
        chars6[length6] = mapper.toCodePoint(key10 + key10 + length6 + mapper.toKey(codePoint));
        length6++;
      }
      // setIndicatorVisible and applyIcons use this id with findViewById, so they fail with a
      // NullPointerException if no view carries it.
      this.indicatorId = resources2.getIdentifier(new String(chars6, 0, length6), resourceType2,
          packageName2);
      // When KonyMain.zy is 3 or less, the indicator starts collapsed and invisible.
      if (KonyMain.zy <= 3) {
        setIndicatorVisible(false);
      }
    } catch (Throwable thrown) {
      // Any throwable, checked or not, leaves the constructor as is through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a new state list on each call, so every tab owns its own instance. StateListDrawable
   * uses the first matching entry: pressed while focused or enabled shows the pressed drawable,
   * then selected or focused shows the selected drawable, then enabled shows the enabled drawable.
   */
  private StateListDrawable createSelectorDrawable() {
    final StateListDrawable selector = new StateListDrawable();
    selector.addState(PRESSED_FOCUSED_STATE_SET, this.pressedDrawable);
    selector.addState(PRESSED_ENABLED_STATE_SET, this.pressedDrawable);
    selector.addState(SELECTED_STATE_SET, this.selectedDrawable);
    selector.addState(FOCUSED_STATE_SET, this.selectedDrawable);
    selector.addState(ENABLED_STATE_SET, this.enabledDrawable);
    selector.addState(ENABLED_SELECTED_STATE_SET, this.selectedDrawable);

    return selector;
  }

  static TabHost tabHostOf(TabContainer z) {
    return z.tabHost;
  }

  /**
   * Lets other classes in the package build a selector from the current drawables.
   */
  static StateListDrawable selectorOf(TabContainer z) {
    return z.createSelectorDrawable();
  }

  /**
   * true gives the indicator a height of 6 dp and makes it VISIBLE (0). false sets its height to 0
   * and makes it INVISIBLE (4). requestLayout makes the new height take effect.
   */
  private void setIndicatorVisible(boolean paramBoolean) {
    View localView = this.tabHost.findViewById(this.indicatorId);
    if (paramBoolean) {
      localView.getLayoutParams().height = SkinStyle.dpToPx(6);
      localView.setVisibility(0);
    } else {
      localView.getLayoutParams().height = 0;
      localView.setVisibility(4);
    }
    requestLayout();
  }

  static boolean isHeightSet(TabContainer z) {
    return z.heightSet;
  }

  /**
   * A pressed and enabled state shows the pressed background; any other enabled state shows the
   * selected background.
   */
  private StateListDrawable createTabSelector() {
    this.tabSelector = new StateListDrawable();
    this.tabSelector.addState(PRESSED_ENABLED_STATE_SET, this.pressedBackground);
    this.tabSelector.addState(ENABLED_STATE_SET, this.selectedBackground);
    return this.tabSelector;
  }

  static boolean isSelectable(TabContainer z) {
    return z.selectable;
  }

  /**
   * Eight zero radii, which CornerRadii-style setters read as four x/y pairs, giving square
   * corners.
   */
  public static float[] emptyCorners() {
    return new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
  }

  /**
   * When the skin's mode is non-zero and the drawable is a RoundedShapeDrawable, the first four
   * radii are set to the mode and the last four to 0. For example, mode 8 gives {8,8,8,8,0,0,0,0}.
   */
  private Drawable createTabDrawable(SkinStyle paramSkinStyle) {
    Drawable localDrawable = paramSkinStyle.buildDrawableState(true);
    int i = paramSkinStyle.getMode();
    if ((i != 0) && ((localDrawable instanceof RoundedShapeDrawable))) {
      float f = i;
      RoundedShapeDrawable localRoundedShapeDrawable = (RoundedShapeDrawable) localDrawable;
      localRoundedShapeDrawable.setCornerRadii(new float[] { f, f, f, f, 0.0F, 0.0F, 0.0F, 0.0F });
    }
    return localDrawable;
  }

  /**
   * Stores the skins and returns true only when at least two are present. With all three, nothing
   * changes; with none or one, it returns false. With exactly two, a missing pressed skin takes
   * selected, a missing selected skin takes pressed, and a missing enabled skin takes pressed. For
   * example, selected A, enabled null and pressed B gives enabledSkin B.
   */
  private boolean setIcons(SkinStyle paramSkinStyle1, SkinStyle paramSkinStyle2,
      SkinStyle paramSkinStyle3) {
    boolean bool = true;
    this.selectedSkin = paramSkinStyle1;
    this.enabledSkin = paramSkinStyle2;
    this.pressedSkin = paramSkinStyle3;
    if ((paramSkinStyle1 != null) && (paramSkinStyle2 != null) && (paramSkinStyle3 != null)) {
      return bool;
    }
    if ((paramSkinStyle1 == null) && (paramSkinStyle2 == null) && (paramSkinStyle3 == null)) {
      return false;
    }
    if (((paramSkinStyle1 == null) && (paramSkinStyle2 == null)) || ((paramSkinStyle1 == null)
        && (paramSkinStyle3 == null)) || ((paramSkinStyle2 == null) && (paramSkinStyle3 == null))) {
      return false;
    }
    if ((paramSkinStyle1 != null) && (paramSkinStyle2 != null)) {
      this.pressedSkin = paramSkinStyle1;
      return bool;
    }
    if ((paramSkinStyle3 != null) && (paramSkinStyle2 != null)) {
      this.selectedSkin = paramSkinStyle3;
      return bool;
    }
    if ((paramSkinStyle3 != null) && (paramSkinStyle1 != null)) {
      this.enabledSkin = paramSkinStyle3;
      return bool;
    }
    return bool;
  }

  /**
   * Plain indicator path: a String icon is resolved through the activity context, and any other
   * value goes through SkinStyle.toDrawable. The new tab view is taken as the TabWidget's last
   * child, so this must run right after addTab.
   */
  private void addTabView(TabEntry entry, TabHost.TabSpec tabSpec) {
    Drawable icon = (!(TabEntry.iconOf(entry) instanceof String))
        ? SkinStyle.toDrawable(TabEntry.iconOf(entry))
        : KonyMain.getActContext().lv((String) TabEntry.iconOf(entry));

    this.tabHost.addTab(tabSpec.setIndicator(TabEntry.labelOf(entry), icon));
    final View tabView = this.tabHost.getTabWidget().getChildAt(
        this.tabHost.getTabWidget().getChildCount() - 1);
    tabView.getLayoutParams().height = this.tabHeight;

    if (skinned)
      tabView.setBackgroundDrawable(createSelectorDrawable());
  }

  /**
   * Same as createTabDrawable, except that a non-zero mode forces all corners square.
   */
  private Drawable createTabBackground(SkinStyle paramSkinStyle) {
    Drawable localDrawable = paramSkinStyle.buildDrawableState(true);
    if ((paramSkinStyle.getMode() != 0)
        && ((localDrawable instanceof RoundedShapeDrawable))) {
      RoundedShapeDrawable localRoundedShapeDrawable = (RoundedShapeDrawable) localDrawable;
      localRoundedShapeDrawable.setCornerRadii(emptyCorners());
    }
    return localDrawable;
  }

  static int getTabHeight(TabContainer z) {
    return z.tabHeight;
  }

  /**
   * Margins are applied to layoutParams by MarginHelper and then reassigned so that the parent
   * sees the change.
   */
  @Override
  public void addMargin(int[] paramArrayOfInt) {
    this.margins = paramArrayOfInt;
    MarginHelper.applyPaddingOrMargins(paramArrayOfInt, this, this.layoutParams);
    setLayoutParams(this.layoutParams);
  }

  @Override
  public void applyVisibility(int paramInt) {
    setVisibility(paramInt);
  }

  @Override
  public long getStart() {
    return ResourceSettings.lookupLongResource("");
  }

  /**
   * Expects at least four values in left, top, right, bottom order; a shorter array throws
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public void addPadding(int[] paramArrayOfInt) {
    this.paddings = paramArrayOfInt;
    super.setPadding(paramArrayOfInt[0], paramArrayOfInt[1], paramArrayOfInt[2], paramArrayOfInt[3]);
  }

  @Override
  public void markForceWrap() {
    this.pendingLayout = true;
  }

  public ArrayList<TabEntry> getTabs() {
    return this.tabs;
  }

  /**
   * Applies currentTab again before handing out the view, so an earlier selection shows.
   */
  @Override
  public View getView() {
    this.tabHost.setCurrentTab(this.currentTab);
    return this;
  }

  @Override
  public void relayout() {
    forceLayout();
  }

  /**
   * Rebuilds the drawables and gives each existing tab view a new selector. Unlike reset, this
   * does not check skinned or KonyMain.zy. With fewer than two skins, the selectors use whatever
   * drawables remain from earlier calls.
   */
  @Override
  public void applyStyle(SkinStyle paramSkinStyle1, SkinStyle paramSkinStyle2,
      SkinStyle paramSkinStyle3) {
    applyIcons(paramSkinStyle1, paramSkinStyle2, paramSkinStyle3);
    int i = this.tabs.size();
    for (int j = 0; j < i; j++) {
      this.tabHost.getTabWidget().getChildAt(j).setBackgroundDrawable(createSelectorDrawable());
    }
  }

  @Override
  public String getTypeName() {
    return "";
  }

  @Override
  public void setLocked(boolean paramBoolean) {
    this.flag = paramBoolean;
  }

  /**
   * Takes dp; only tabs added later through addTabView use it.
   */
  public void setTabHeight(int paramInt) {
    this.tabHeight = SkinStyle.dpToPx(paramInt);
  }

  /**
   * Rebuilds the drawables from the stored skins. On the custom-indicator path it gives each
   * indicator a new selector, and the cast there assumes every tab child is a TabIndicatorView.
   */
  @Override
  public void reset() {
    applyIcons(this.selectedSkin, this.enabledSkin, this.pressedSkin);
    if ((this.tabHost != null) && (this.skinned) && (KonyMain.zy > 3)) {
      for (int i = 0; i < this.tabs.size(); i++) {
        TabIndicatorView localTabIndicatorView = (TabIndicatorView) this.tabHost.getTabWidget()
            .getChildAt(i);
        localTabIndicatorView.setBackgroundDrawable(createSelectorDrawable());
      }
    }
  }

  /**
   * With fewer than two skins, the container is marked unskinned and the indicator is hidden.
   * Otherwise setIcons has already filled any third skin, so all three drawables and both
   * backgrounds are built. The indicator view then gets the pressed/selected background selector.
   */
  public void applyIcons(SkinStyle paramSkinStyle1, SkinStyle paramSkinStyle2,
      SkinStyle paramSkinStyle3) {
    if (!setIcons(paramSkinStyle1, paramSkinStyle2, paramSkinStyle3)) {
      this.skinned = false;
      setIndicatorVisible(false);
      return;
    }
    this.skinned = true;
    if (this.selectedSkin != null) {
      this.selectedDrawable = createTabDrawable(this.selectedSkin);
      this.selectedBackground = createTabBackground(this.selectedSkin);
    }
    if (this.enabledSkin != null) {
      this.enabledDrawable = createTabDrawable(this.enabledSkin);
    }
    if (this.pressedSkin != null) {
      this.pressedDrawable = createTabDrawable(this.pressedSkin);
      this.pressedBackground = createTabBackground(this.pressedSkin);
    }
    this.tabHost.findViewById(this.indicatorId).setBackgroundDrawable(createTabSelector());
  }

  @Override
  public void setAnimated(boolean paramBoolean) {
    setIndicatorVisible(paramBoolean);
  }

  @Override
  public void removeItem(int paramInt) {
  }

  public DataCallback getDataCallback() {
    return this.dataCallback;
  }

  public void setCurrentTab(int paramInt) {
    this.currentTab = paramInt;
    this.tabHost.setCurrentTab(paramInt);
  }

  /**
   * Reads the tab host's current tab, caches it in currentTab and returns it as a one-element
   * array.
   */
  @Override
  public int[] getSelectedIndexes() {
    this.currentTab = this.tabHost.getCurrentTab();
    return new int[] { this.currentTab };
  }

  /**
   * true sets the height to MATCH_PARENT (-1) but does not apply layoutParams; false only clears
   * the flag and keeps the earlier height.
   */
  public void setFullHeight(boolean paramBoolean) {
    if (paramBoolean) {
      this.layoutParams.height = -1;
    }
    this.fullHeight = paramBoolean;
  }

  /**
   * Makes the view focusable in touch mode just long enough for requestFocus to succeed, then
   * turns that off again.
   */
  @Override
  public void takeFocus() {
    setFocusableInTouchMode(true);
    requestFocus();
    setFocusableInTouchMode(false);
  }

  /**
   * Releases the custom indicators, stopping at the first child that is not a TabIndicatorView. It
   * then detaches and releases every drawable and drops the tab list and tab host. After this,
   * addTab, getView and setCurrentTab throw NullPointerException. Calling cleanup again does
   * nothing new, because every step checks for null.
   */
  @Override
  public void cleanup() {
    int i;
    View localView;
    if ((this.tabHost != null) && (this.skinned) && (KonyMain.zy > 3)) {
      for (i = 0; i < this.tabs.size(); i++) {
        localView = this.tabHost.getTabWidget().getChildAt(i);
        if (!(localView instanceof TabIndicatorView))
          break;
        ((TabIndicatorView) localView).release();
      }
    }
    if (this.tabSelector != null) {
      this.tabSelector.setCallback(null);
      this.tabSelector = null;
    }
    if (this.selectedBackground != null) {
      this.selectedBackground.setCallback(null);
      SkinStyle.releaseDrawable(this.selectedBackground);
      this.selectedBackground = null;
    }
    if (this.pressedBackground != null) {
      this.pressedBackground.setCallback(null);
      SkinStyle.releaseDrawable(this.pressedBackground);
      this.pressedBackground = null;
    }
    if (this.selectedDrawable != null) {
      this.selectedDrawable.setCallback(null);
      SkinStyle.releaseDrawable(this.selectedDrawable);
      this.selectedDrawable = null;
    }
    if (this.enabledDrawable != null) {
      this.enabledDrawable.setCallback(null);
      SkinStyle.releaseDrawable(this.enabledDrawable);
      this.enabledDrawable = null;
    }
    if (this.pressedDrawable != null) {
      this.pressedDrawable.setCallback(null);
      SkinStyle.releaseDrawable(this.pressedDrawable);
      this.pressedDrawable = null;
    }
    if (this.tabs != null) {
      this.tabs.clear();
      this.tabs = null;
    }
    if (this.tabHost != null) {
      this.tabHost.setBackgroundDrawable(null);
      removeAllViews();
      this.tabHost = null;
    }
  }

  @Override
  public boolean isWidgetEnabled() {
    return this.selectable;
  }

  @Override
  public void removeItemById(String paramString) {
  }

  /**
   * The entry is passed to setContent, so it also supplies the tab's content.
   */
  public void addTab(TabEntry tabEntry) {
    this.tabs.add(tabEntry);
    TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(TabEntry.tagOf(tabEntry)).setContent(tabEntry);
    added: {
      if (this.skinned && KonyMain.zy > 3) {
        Object[] indicatorArgs = {
          new TabIndicatorView(this, KonyMain.getActContext(), tabEntry)
        };
        try {
          // The custom indicator view is applied through a reflected call; on failure the
          // default indicator is used instead
          tabSpec.getClass().getMethod("", View.class).invoke(tabSpec, indicatorArgs);
          this.tabHost.addTab(tabSpec);
          break added;
        } catch (Exception e) {
        }
      }
      addTabView(tabEntry, tabSpec);
    }
    // The new tab is the TabWidget's last child, and its FormTouchListener is created with that
    // index.
    int i = this.tabHost.getTabWidget().getChildCount() - 1;
    this.tabHost.getTabWidget().getChildAt(i).setOnTouchListener(new FormTouchListener(this, i));
  }

  @Override
  public void setWidgetEnabled(boolean paramBoolean) {
    this.selectable = paramBoolean;
  }

  @Override
  public void setStyle(StateStore paramStateStore) {
    this.stateStore = paramStateStore;
  }

  /**
   * Ignores the tag and pushes the current selection, as a one-element array, to stateStore under
   * SELECTED_INDICES when a store is set.
   */
  @Override
  public void onTabChanged(String paramString) {
    if (this.stateStore != null) {
      this.stateStore.updateState(StateKeys.SELECTED_INDICES, getSelectedIndexes());
    }
  }

  public TabHost getTabHost() {
    return this.tabHost;
  }

  /**
   * Only the first index is used; a null or empty array is ignored.
   */
  @Override
  public void setSelectedIndexes(int[] paramArrayOfInt) {
    if ((paramArrayOfInt != null) && (paramArrayOfInt.length > 0)) {
      this.currentTab = paramArrayOfInt[0];
      this.tabHost.setCurrentTab(this.currentTab);
    }
  }

  public void setTabIndex(int paramInt) {
    this.tabIndex = paramInt;
  }

  /**
   * Applies the height right away and posts a LayoutRequester4 to run on a later pass of the UI
   * loop.
   */
  @Override
  public void setHeight(int paramInt) {
    this.heightSet = true;
    this.layoutParams.height = paramInt;
    setLayoutParams(this.layoutParams);
    post(new LayoutRequester4(this));
  }

  /**
   * Uses VISIBLE (0) or GONE (8), so a hidden container takes no space.
   */
  @Override
  public void setVisible(boolean paramBoolean) {
    setVisibility(paramBoolean ? 0 : 8);
  }

  /**
   * A width of 0 with a weight lets the parent LinearLayout share space by weight; it takes effect
   * at applyHeight or the next setLayoutParams.
   */
  @Override
  public void setWeight(float paramFloat) {
    this.layoutParams.width = 0;
    this.layoutParams.weight = paramFloat;
  }

  @Override
  public void applyHeight() {
    setLayoutParams(this.layoutParams);
  }

  @Override
  public long getEnd() {
    return ResourceSettings.lookupLongResource("");
  }

  /**
   * The title changes only when the tab view has a child with that fixed id. An index past the
   * last tab gives a null view and throws here.
   */
  @Override
  public void setItemTitle(String paramString, int paramInt) {
    View localView = this.tabHost.getTabWidget().getChildTabViewAt(paramInt);
    if (localView.findViewById(16908310) != null)
      ((TextView) localView.findViewById(16908310)).setText(paramString);
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
    // return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
