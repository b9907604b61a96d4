package melvoRix.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KonyEditText extends EditText implements TimeRange, ViewStateControl {
  private boolean tracking = false;
  private int scalePercent;
  final TextBoxLayout host;

  // y of the last ACTION_DOWN
  float lastTouchY = 0.0F;

  // when set, focusSearch may stop on this field
  boolean selectable = false;

  ClipboardManager clipboard;

  public boolean canScrollInDirection(int direction) {
    if (direction < 0 && this.getScrollY() + this.getMeasuredHeight() - this.getCompoundPaddingTop() - this.getCompoundPaddingBottom() == this.computeVerticalScrollRange()) {
      return false;
    } else {
      return direction <= 0 || this.getScrollY() != 0;
    }
  }

  public KonyEditText(TextBoxLayout host, Context context) {
    super(context);
    this.host = host;
    try {
      Context popupOwner = KonyMain.getAppContext();
      String decodedArg = KeyTable.decode("", (short)(RandomSource.getSeed() ^ 0x2434));
      Class<?> contextOwner = Class.forName(ReflectUtil.decodeChecked("", (short)(PcgRandom.getSeedValue() ^ 0xffff98e2), //
          (short)(PcgRandom.getSeedValue() ^ 0xffff83cb)));
      Class<?>[] parameterTypes = new Class[1];
      short paramBase = (short)(PcgRandom.getSeedValue() ^ 0xffffb34f);
      int[] paramChars = new int[16];
      CodePointReader paramReader = new CodePointReader("");
      int paramLen = 0;
      while (paramReader.hasNext()) {
        int codePoint = paramReader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        paramChars[paramLen] = codec.fromOffset(paramBase + paramLen + codec.toOffset(codePoint));
        paramLen++;
      }
      parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLen));
      Object[] parameters = new Object[1];
      parameters[0] = decodedArg;
      short methodBase = (short)(KeyVault.getCachedValue() ^ 0x40ba);
      int[] methodChars = new int[16];
      CodePointReader methodReader = new CodePointReader("");
      int methodLen = 0;
      while (methodReader.hasNext()) {
        int codePoint = methodReader.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        methodChars[methodLen] = codec.fromOffset(codec.toOffset(codePoint) - (methodBase + methodBase + methodLen));
        methodLen++;
      }
      Method method = contextOwner.getMethod(new String(methodChars, 0, methodLen), parameterTypes);
      try {
        method.setAccessible(true);
        this.clipboard = (ClipboardManager)method.invoke(popupOwner, parameters);
      } catch (InvocationTargetException invocationException) {
        throw invocationException.getCause();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  @Override
  public long getStart() {
    if (TextBoxLayout.isAutoCompleteMode(this.host)) {
      if (TextBoxLayout.isWatcherEnabled(this.host)) {
        TextBoxLayout host = this.host;
        return ViewDimensions.encodeNumber((TextBoxLayout.getEditTextOf(host).getLineCount() + 1)
            * TextBoxLayout.getEditTextOf(this.host).getLineHeight(), 805306368L);
      } else {
        return ResourceSettings.lookupLongResource("");
      }
    } else {
      return ResourceSettings.lookupLongResource("");
    }
  }

  public String getPlaceholder() {
    return "";
  }

  @Override
  public void resetState() {
    setLevel(this.scalePercent);
  }

  public void addStateListener(SkinStyle style) {
    this.host.setUnfocusedSkin(style);
  }

  public void refreshHost() {
    this.host.applySkin();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (TextBoxLayout.getRippleEffect(this.host) != null) {
      TextBoxLayout.getRippleEffect(this.host).drawRipple();
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    TextBoxLayout.updateFocusSkin(this.host);
  }

  public void removeStateListener(SkinStyle style) {
    this.host.setFocusedSkin(style);
  }

  @Override
  public void setVisibleFlag(boolean visible) {
    this.tracking = visible;
  }

  @Override
  public View focusSearch(int direction) {
    Form form;
    if (ActiveScreenManager.getActiveScreen() != null) {
      form = ActiveScreenManager.getActiveScreen().getForm();
    } else {
      form = null;
    }
    View nextFocus = super.focusSearch(direction);
    if (nextFocus != null && form != null && form.hasClipView()) {
      if (!(nextFocus instanceof KonyEditText) || !((KonyEditText)nextFocus).selectable) {
        nextFocus = nextFocus.focusSearch(direction);
      }
    }
    return nextFocus;
  }

  @Override
  public void setLevel(int value) {
    this.scalePercent = value;
    // scale the original padding by the given percentage
    if (TextBoxLayout.getOriginalPadding(this.host) != null) {
      int origin_left = TextBoxLayout.getOriginalPadding(this.host).left;
      int origin_top = TextBoxLayout.getOriginalPadding(this.host).top;
      int origin_right = TextBoxLayout.getOriginalPadding(this.host).right;
      int origin_bottom = TextBoxLayout.getOriginalPadding(this.host).bottom;
      TextBoxLayout.getPaddingRect(this.host).left = (origin_left * value) / 100;
      TextBoxLayout.getPaddingRect(this.host).top = (origin_top * value) / 100;
      TextBoxLayout.getPaddingRect(this.host).right = (origin_right * value) / 100;
      TextBoxLayout.getPaddingRect(this.host).bottom = (origin_bottom * value) / 100;
    }
    this.host.applySkin();
  }

  public void setSelectable(boolean flag) {
    this.selectable = flag;
  }

  @Override
  public boolean isActive() {
    return this.tracking;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    TextBoxLayout.refreshInput(this.host);
    this.host.updateKeyListener();
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection base = super.onCreateInputConnection(outAttrs);
    if (base == null) {
      return null;
    } else {
      if (this.host.listener != null) {
        this.host.listener.onAboutToOpen();
        this.host.modeZero = this.host.modeOne;
        KonyMain.vy(this.host);
        return new ClosingInputConnection(this.host, base);
      } else {
        return base;
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    TextBoxLayout.getEditTextOf(this.host).setKeyListener(null);
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == 4 && this.host.listener != null) {
      if (event.getAction() == 0 && this.host.modeZero == this.host.modeTwo) {
        this.host.listener.onBackKeyPressed();
      } else if (event.getAction() == 1 && this.host.modeZero == this.host.modeNone) {
        this.host.listener.onAboutToClose();
        this.host.listener.onClosed();
        this.host.modeZero = this.host.modeNone;
      }
      if (event.getAction() == 1 && this.host.modeZero == this.host.modeTwo) {
        KonyMain.Sy(this.host);
        this.host.listener.onAboutToClose();
        this.host.listener.onClosed();
        this.host.modeZero = this.host.modeNone;
      }
    }
    return super.onKeyPreIme(keyCode, event);
  }

  @Override
  protected void onLayout(boolean ignore, int left, int top, int right, int bottom) {
    super.onLayout(ignore, left, top, right, bottom);
    if (TextBoxLayout.getRippleEffect(this.host) != null) {
      TextBoxLayout.getRippleEffect(this.host).onLayoutChanged(left, top, right, bottom);
    }
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    if (TextBoxLayout.getFormListener(this.host) != null) {
      TextBoxLayout.getFormListener(this.host).updateState(InputFieldHost.KEY_SELECTION_START, selStart);
      TextBoxLayout.getFormListener(this.host).updateState(InputFieldHost.KEY_SELECTION_END, selEnd);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    try {
      if (!this.isEnabled()) {
        return false;
      } else {
        boolean processed = super.onTouchEvent(event);
        if (TextBoxLayout.isAutoCompleteMode(this.host)) {
          if (event.getAction() == 0) {
            TextBoxLayout.setFontScale(this.host, event.getX());
            TextBoxLayout.setAlphaFactor(this.host, event.getY());
            this.lastTouchY = TextBoxLayout.getAlphaFactor(this.host);
          } else if (event.getAction() == 2 && this.getParent() != null) {
            int deltaY = (int)(event.getY() - TextBoxLayout.getAlphaFactor(this.host));
            int deltaX = (int)(event.getX() - TextBoxLayout.getFontScale(this.host));
            TextBoxLayout.setFontScale(this.host, event.getX());
            TextBoxLayout.setAlphaFactor(this.host, event.getY());
            if (Math.abs(deltaY) > Math.abs(deltaX) && !this.canScrollInDirection(deltaY)) {
              this.getParent().requestDisallowInterceptTouchEvent(false);
              return false;
            }
            this.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
          }
        }
        boolean hasFocus = this.isFocused();
        boolean isItemClicked = hasFocus && event.getAction() == 1;
        if (isItemClicked) {
          Context popupOwner = KonyMain.getAppContext();
          String decodedArg = ObjectUtil
              .decodeChecked("", (short)(SeedProvider.getSeed() ^ 0x2cad));
          short classKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffd25e);
          int[] classChars = new int[23];
          CodePointReader classReader = new CodePointReader("");
          int classLen = 0;
          while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            classChars[classLen] = codec.fromOffset(codec.toOffset(codePoint) - (classKey ^ classLen));
            classLen++;
          }
          Class<?> contextOwner = Class.forName(new String(classChars, 0, classLen));
          Class<?>[] parameterTypes = new Class[1];
          short paramBase = (short)(PcgRandom.getSeedValue() ^ 0xffff92d3);
          short paramShift = (short)(PcgRandom.getSeedValue() ^ 0xffffe603);
          int[] paramChars = new int[16];
          CodePointReader paramReader = new CodePointReader("");
          int paramLen = 0;
          while (paramReader.hasNext()) {
            int codePoint = paramReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            paramChars[paramLen] = codec.fromOffset(codec.toOffset(codePoint) - (paramBase + paramLen) - paramShift);
            paramLen++;
          }
          parameterTypes[0] = Class.forName(new String(paramChars, 0, paramLen));
          Object[] parameters = new Object[1];
          parameters[0] = decodedArg;
          short methodBase = (short)(RandomSource.getSeed() ^ 0x146c);
          short methodShift = (short)(RandomSource.getSeed() ^ 0x4adc);
          int[] methodChars = new int[16];
          CodePointReader methodReader = new CodePointReader("");
          int methodLen = 0;
          while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            methodChars[methodLen] = codec.fromOffset(codec.toOffset(codePoint) - (methodBase + methodLen) + methodShift);
            methodLen++;
          }
          Method method = contextOwner.getMethod(new String(methodChars, 0, methodLen), parameterTypes);
          Object invocationObject;
          try {
            method.setAccessible(true);
            invocationObject = method.invoke(popupOwner, parameters);
          } catch (InvocationTargetException invocationException) {
            throw invocationException.getCause();
          }
          InputMethodManager inputMethodManager = (InputMethodManager)invocationObject;
          int movementY = (int)(event.getY() - this.lastTouchY);
          if (inputMethodManager.isActive(this)
              && this.host.modeZero == this.host.modeNone
              && (!TextBoxLayout.isAutoCompleteMode(this.host) || //
              Math.abs(movementY) < TextBoxLayout.getTouchSlopScaled(this.host))) {
            if (this.host.listener != null) {
              this.host.listener.onAboutToOpen();
            }
            KonyMain.vy(this.host);
            this.host.modeZero = this.host.modeOne;
          }
          this.post(new InputMethodRunnable(this, inputMethodManager, movementY));
        }
        return processed;
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  @Override
  public void setTypeface(Typeface tf, int style) {
    if (style > 0) {
      this.setTypeface(tf);
      // emulate the style bits the typeface itself lacks
      int need = ~(tf != null ? tf.getStyle() : 0) & style;
      this.getPaint().setFakeBoldText((need & 1) != 0);
      this.getPaint().setTextSkewX((need & 2) != 0 ? -0.25F : 0.0F);
    } else {
      this.getPaint().setFakeBoldText(false);
      this.getPaint().setTextSkewX(0.0F);
      this.setTypeface(tf);
    }
  }

  @Override
  public long getEnd() {
    return ResourceSettings.lookupLongResource("");
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
