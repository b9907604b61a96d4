/*
 * A BaseLayout that shows a segment as a cover flow. It keeps one selected flat index, the layout
 * params, four offsets and several skins. A (section, row) selection is turned into a flat index
 * by the SegmentIndexMapper and then applied through the inherited selectIndex, while
 * updateSelection reports changes to the StateListener3. Touch events reach the TouchListener
 * before normal interception. The layout params reach the view in two ways: destroy applies them
 * once, and setHeight posts a LayoutParamsApplier. When the view is attached again, it reselects
 * the stored index unless setSelectionEnabled(false) turned that off.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.solvavo.android.KonyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class CoverFlowView2 extends BaseLayout implements ViewController, ResultCallback2, TimeRange, CanvasComponent {
   protected static final String TAG = "KonySegUICoverFlow";
   public static final int[] STATE_SELECTED_SET = new int[]{16842913};
   public static final int[] STATE_ENABLED_SET = new int[]{16842910};
   public static final int[] STATE_PRESSED_SET = new int[]{16842919};
   public static final int[] STATE_FOCUSED_SET = new int[]{16842908};
   /**
    * Width is match-parent; height is match-parent when fullscreen, otherwise 160 dp. setMargins
    * and setHeight change this object in place, and the view sees the change only when destroy or
    * a posted LayoutParamsApplier applies it.
    */
   private LinearLayout.LayoutParams layoutParams;
   public int layoutWidth;
   public int layoutHeight;
   /**
    * Always four slots. setOffsets fills them in order.
    */
   private int[] margins;
   private SkinStyle selectedSkin;
   private SkinStyle footerSkin;
   private SkinStyle headerSkin;
   private SkinStyle skin;
   /**
    * Flat index across all sections, with -1 for no selection. The value comes from toFlatIndex,
    * updateSelection or a view tag.
    */
   private int selectedIndex;
   private SegmentIndexMapper indexMapper;
   /**
    * Makes destroy apply the layout params only on its first call.
    */
   private boolean layoutApplied;
   /**
    * True by default. While it is true and an index is stored, onAttachedToWindow reselects that
    * index.
    */
   private boolean restoreOnAttach;
   private StateListener3 listener;
   TouchListener eventHandler;

   public CoverFlowView2(Context context, boolean fullscreen) {
      super(context);
      // -2 is the platform's WRAP_CONTENT value.
      this.layoutWidth = -2;
      this.layoutHeight = -2;
      this.margins = new int[4];
      this.selectedIndex = -1;
      this.layoutApplied = false;
      this.restoreOnAttach = true;
      this.layoutParams = fullscreen ? new LinearLayout.LayoutParams(-1, -1) : new LinearLayout.LayoutParams(-1, SkinStyle.dpToPx(160));
   }

   @Override
   public void setRenderer(StateListener3 listener) {
      this.listener = listener;
   }

   @Override
   public void setAdapter(TouchListener handler) {
      this.eventHandler = handler;
   }

   /**
    * Returns the live params object, so a caller's edits change this view's layout the next time
    * the params are applied.
    */
   static LinearLayout.LayoutParams getCoverLayoutParams(CoverFlowView2 view) {
      return view.layoutParams;
   }

   /**
    * This overload hands the adapter to the base class. The TouchListener overload only stores the
    * touch handler.
    */
   public void setAdapter(BaseAdapter adapter) {
      super.updateAdapter(adapter);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Reselecting after attach restores the selection after a detach; for example, a stored
      // index of 3 is selected again, while -1 is skipped.
      if (this.restoreOnAttach) {
         int pos = this.selectedIndex;
         if (pos > -1) {
            this.selectItem(pos);
         }
      }

   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      TouchListener handler = this.eventHandler;
      if (handler != null) {
         handler.onTouch(event);
      }

      return super.onInterceptTouchEvent(event);
   }

   @Override
   public void destroy() {
      // Later calls return at once. After the first call, changes to the params take effect only
      // through setHeight's posted applier.
      if (this.layoutApplied) {
         return;
      }

      this.setLayoutParams(this.layoutParams);
      this.layoutApplied = true;
   }

   public void setIndexMapper(SegmentIndexMapper mapper) {
      this.indexMapper = mapper;
   }

   @Override
   public long getStart() {
      return ResourceSettings.lookupLongResource("");
   }

   @Override
   public void onSuccess(MenuEntry event) {
   }

   @Override
   public void release() {
   }

   @Override
   public long getEnd() {
      return ResourceSettings.lookupLongResource("");
   }

   @Override
   public void cleanup() {
      // Clearing the handler stops onInterceptTouchEvent from forwarding events.
      this.eventHandler = null;
      this.clearDisappearingChildren();
   }

   @Override
   public void measure() {
   }

   @Override
   public View getView() {
      return this;
   }

   @Override
   public void scrollToItem(int sec, int row) {
      this.setSize(sec, row);
   }

   @Override
   public void reset() {
   }

   public void selectItem(int index) {
      // Takes focus first, then selects with false. setSize passes true instead.
      this.requestFocusFromTouch();
      this.selectIndex(index, false);
   }

   public SkinStyle getDefaultSkin() {
      return null;
   }

   @Override
   public int getPosition() {
      return 0;
   }

   /**
    * Without a mapper the selection is cleared and nothing is selected. With a mapper, a pair the
    * mapper rejects becomes -1 and is still passed to selectIndex. Example: two sections where
    * section 1 starts at lineStart 5, so (1, 2) maps to 5 + 2 - 1 = 6.
    */
   @Override
   public void setSize(int sec, int row) {
      SegmentIndexMapper mapper = this.indexMapper;
      if (mapper == null) {
         this.selectedIndex = -1;
      } else {
         this.selectedIndex = mapper.toFlatIndex(sec, row);
         this.selectIndex(this.selectedIndex, true);
      }

   }

   /**
    * Stores the flat index, but the listener is told only the section and row, along with whether
    * the user made the change.
    */
   public void updateSelection(int section, int row, int index, boolean fromUser) {
      this.selectedIndex = index;
      StateListener3 stateListener = this.listener;
      if (stateListener != null) {
         stateListener.onValueChanged(section, row, fromUser);
      }

   }

   public SkinStyle getFooterSkin() {
      return this.footerSkin;
   }

   public SkinStyle getHeaderSkin() {
      return this.headerSkin;
   }

   public SkinStyle getSkin() {
      return this.skin;
   }

   public void updateSelectedSkin(SkinStyle skin) {
      this.selectedSkin = skin;
   }

   public SkinStyle getSelectedSkin() {
      return this.selectedSkin;
   }

   @Override
   public void onError(ContextMenuListener cause) {
   }

   /**
    * Every value is logged. Only the first four are copied, in the order left, top, right, bottom.
    * An array shorter than four fails with ArrayIndexOutOfBoundsException after the logging.
    */
   @Override
   public void setMargins(int[] margins) {
      for(int i = 0; i < margins.length; ++i) {
         KonyApplication.yg().hmg(0, "KonySegUICoverFlow", "PageView margin = " + margins[i]);
      }

      this.layoutParams.leftMargin = margins[0];
      this.layoutParams.topMargin = margins[1];
      this.layoutParams.rightMargin = margins[2];
      this.layoutParams.bottomMargin = margins[3];
   }

   @Override
   public void setOffsets(int[] offsets) {
      // Copies up to four values; a fifth would index past the end of the array.
      for(int i = 0; i < offsets.length; ++i) {
         this.margins[i] = offsets[i];
      }

   }

   @Override
   public void setProperties(LinkedHashMap<Integer, Object> param) {
   }

   @Override
   public void setTitle(String text) {
   }

   @Override
   public void setLocation(int x, int y) {
   }

   @Override
   public void setGravity3(int visibility) {
      // The value goes straight to setVisibility unchanged.
      this.setVisibility(visibility);
   }

   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setVisible(boolean visible) {
      // 0 and 8 are the platform's VISIBLE and GONE, so a hidden view takes no layout space.
      this.setVisibility(visible ? 0 : 8);
   }

   @Override
   public void attachView(View widget) {
   }

   @Override
   public int getPagerHeight() {
      // Returns 0 until the view has been measured.
      return this.getMeasuredHeight();
   }

   @Override
   public void setHeight(int px) {
      // The new height is applied later on the UI thread by the posted LayoutParamsApplier, not at
      // once.
      this.layoutParams.height = px;
      this.post(new LayoutParamsApplier(this));
   }

   @Override
   public int getSelectedPosition() {
      return this.selectedIndex;
   }

   @Override
   public String getWidgetName() {
      return "KonySegUICoverFlow";
   }

   @Override
   public void setSelectionEnabled(boolean enabled) {
      // Controls only whether attaching reselects the stored index.
      this.restoreOnAttach = enabled;
   }

   @Override
   public void setLabel(String text) {
   }

   @Override
   public void clearListeners() {
   }

   @Override
   public void addListener(SkinStyle skin) {
   }

   @Override
   public void addCallback(SkinStyle background) {
      // A null skin removes the background.
      this.setBackgroundDrawable(background != null ? background.buildDrawable() : null);
   }

   @Override
   public void removeCallback(SkinStyle header) {
      // Stores the skin returned by getHeaderSkin.
      this.headerSkin = header;
   }

   @Override
   public void unregisterObserver(SkinStyle footer) {
      // Stores the skin returned by getFooterSkin.
      this.footerSkin = footer;
   }

   @Override
   public void removeListener(SkinStyle skin) {
      // Stores the skin returned by getSkin.
      this.skin = skin;
   }

   @Override
   public void registerObserver(SkinStyle selected) {
      // Same effect as updateSelectedSkin.
      this.selectedSkin = selected;
   }

   @Override
   public void setBackgroundView(View view) {
      // The tag must be a BaseDrawableState. Any other tag type throws ClassCastException, and a
      // null tag or null position throws NullPointerException.
      this.selectedIndex = (Integer) ((BaseDrawableState)view.getTag()).position;
   }

   public void setSizeDp(int dp) throws Throwable {
      // Resolves a method on the context by reflection; its Resources result supplies the density.
      Context ctx = this.getContext();
      short firstKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffee6a);
      short secondKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xfffff2bb);
      Class<?> targetClass = Class.forName(ReflectionUtil.decodeString("", firstKey, secondKey));
      Class[] paramTypes = new Class[0];
      Object[] args = new Object[0];
      short key = (short)(SeedProvider.getSeed() ^ 0x6cad);
      // The name buffer holds at most twelve characters; a longer name overflows it.
      int[] deobfuscatedChars = new int[12];
      int pos = 0;
      CodePointIterator iter = new CodePointIterator("");

      while(iter.hasNext()) {
         int codePoint = iter.nextCodePoint();
         CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
         // Each code point goes through its own CharDecoder, offset by three times the key plus
         // its position.
         int deobfuscatedChar = decoder.decodeChar(decoder.getKey(codePoint) - (key + key + key + pos));
         deobfuscatedChars[pos++] = deobfuscatedChar;
      }

      String methodName = new String(deobfuscatedChars, 0, pos);
      Method method = targetClass.getMethod(methodName, paramTypes);

      Object result;
      try {
         method.setAccessible(true);
         result = method.invoke(ctx, args);
      } catch (InvocationTargetException e) {
         // Rethrowing the cause lets callers see the invoked method's own exception instead of the
         // reflection wrapper. This is why the method declares Throwable.
         throw e.getCause();
      }

      DisplayMetrics metrics = ((Resources)result).getDisplayMetrics();
      // Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density 1.5
      // gives 4.5 + 0.5 = 5, and 10 dp at density 2.0 gives 20.5, which truncates to 20.
      float px = (float)dp * metrics.density;
      this.setSizePx((int)(px + 0.5F));
   }

   public void update() {
   }

   @Override
   public void onLoad() {
   }

   @Override
   public View getContentView() {
      return this;
   }
}
