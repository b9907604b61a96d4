/*
 * Wraps an AlertDialog.Builder and keeps the dialog's settings in fields until show or showSimple
 * turns them into a visible dialog. Those settings are the title, icon source, button labels,
 * listeners, gravity, style and button mode. The constructor fills in default button labels and
 * listeners. It also tries to find a theme resource through reflection on the context, and uses
 * the builder's default theme when none resolves. Most setters only store a value, so call them
 * before show. setMessage is the exception: it puts the scrollable message view on the builder at
 * once, using the gravity current at that moment. dismissDialog closes the shown dialog and,
 * unless told to be silent, runs the cancel listener itself.
 */
package melvoRix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AlertDialogBuilder {
   /**
    * Button modes are kept in buttonMode. In show, mode 2 gets positive and negative buttons, and
    * every other mode gets one neutral button. Each mode also picks the fallback icon: alert for
    * 0, delete for 1, help for 2.
    */
   public static final int MODE_DELETE = 1;
   public static final int MODE_ALERT = 0;
   public static final int MODE_CONFIRM = 2;
   /**
    * Style value that addTitleViews reads as "text first, icon after", which puts the icon on the
    * right.
    */
   public static final int ICON_RIGHT = 2;
   public AlertDialog dialog;
   AlertDialog.Builder builder;
   int buttonMode;
   String positiveText;
   String negativeText;
   ResultListener2 listener;
   /**
    * Either a String, resolved with SkinStyle.loadDrawableByName, or any other object, handed to
    * SkinStyle.wrapBitmapDrawable. A null value, or a lookup that yields null, falls back to the
    * button-mode icon.
    */
   private Object iconSource;
   private Drawable iconDrawable;
   private DialogInterface.OnClickListener positiveListener;
   private DialogInterface.OnClickListener negativeListener;
   private DialogInterface.OnCancelListener cancelListener;
   private String title;
   private TextView messageView;
   private String neutralText;
   private LinearLayout container;
   private ImageView iconView;
   /**
    * The gravity values are Android Gravity flag sums: 21 is RIGHT (5) plus CENTER_VERTICAL (16),
    * 17 is CENTER, and 19 is LEFT (3) plus CENTER_VERTICAL.
    */
   public static final int GRAVITY_RIGHT = 21;
   public static final int GRAVITY_CENTER = 17;
   public static final int GRAVITY_LEFT = 19;
   public static final int ICON_LEFT = 1;
   /**
    * Style 1 together with gravity 19 is the only combination that takes the plain builder title
    * and icon path in show and showSimple. Other combinations use the custom title view instead.
    */
   private int style = 1;
   int gravity;
   private Context context;

   public AlertDialogBuilder(Context context) {
      try {
         int themeId = 0;
         this.buttonMode = 0;
         // Each decoded character has (index * factor) ^ offset subtracted from its code, because
         // * binds tighter than ^. For example, index 2, factor 3 and offset 1 give 6 ^ 1 = 7. The
         // codes array holds three characters.
         short offset = (short) (RandomSource.getValue() ^ 0x6311);
         short factor = (short) (RandomSource.getValue() ^ 0x7c82);
         int[] codes = new int[3];
         CodePointIterator iterator = new CodePointIterator("");
         int length = 0;
         while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CodePointDecoder decoder = CodePointDecoder.forCodePoint(codePoint);
            codes[length] = decoder.charOf(decoder.codeOf(codePoint) - (length * factor ^ offset));
            length++;
         }
         this.positiveText = new String(codes, 0, length);
         // The negative and neutral labels come from other decoders, each fed keys from its own
         // provider. Callers can replace all three labels with the setters.
         this.negativeText = StringDecoder.decodeWithOffsets("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff0df), (short) (MersenneTwisterRandom.nextInt() ^ 0xffff82a0));
         this.neutralText = KeyTable.decodeText("", (short) (SeedProvider.getSeed() ^ 0x395d));
         this.iconSource = null;
         // The default listeners receive this builder. show uses positiveListener for the neutral
         // button too, so one single-button dialog and the confirm button share a handler.
         this.positiveListener = new DialogDismissListener3(this);
         this.negativeListener = new DialogCancelListener3(this);
         this.cancelListener = new DialogCancelListener(this);
         this.gravity = 19;
         this.context = context;
         // The theme lookup only runs when KonyMain.vy is at least 22. Otherwise themeId stays 0
         // and the builder is created without a theme.
         if (KonyMain.vy >= 22) {
            // Resolves a no-argument getter on a class named by decoded text, calls it on the
            // context, and casts the result to Resources for the identifier lookup below.
            Class<?> contextClass = Class.forName(ReflectionUtil2.decodeString("", (short) (KeyProviderA.getKey() ^ 0xfffffc56)));
            Class[] noTypes = new Class[0];
            Object[] noArgs = new Object[0];
            Method resourcesGetter = contextClass.getMethod(TextDecoder.decode("", (short) (KeySource.getKey() ^ 0x32e7),
                  (short) (KeySource.getKey() ^ 0x5b90)), noTypes);
            Object result;
            try {
               resourcesGetter.setAccessible(true);
               result = resourcesGetter.invoke(context, noArgs);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            Resources resources = (Resources) result;
            // Decoded resource type passed as defType to getIdentifier.
            String defType = SymbolDecoder.decode("", (short) (KeyProviderB.getKey() ^ 0xffffdd31), (short) (KeyProviderB.getKey() ^ 0xffffaed6));
            Class<?> ownerClass = Class.forName(KeyTable.decodeMethodName("",
                  (short) (PcgRandom.getSeedValue() ^ 0xffff90cd)));
            Class[] noTypes2 = new Class[0];
            Object[] noArgs2 = new Object[0];
            short nameOffset = (short) (KeyProviderB.getKey() ^ 0xffffa21f);
            short nameFactor = (short) (KeyProviderB.getKey() ^ 0xffffa701);
            int[] nameCodes = new int[14];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
               int codePoint = nameIterator.next();
               CodePointDecoder decoder = CodePointDecoder.forCodePoint(codePoint);
               // Same scheme as the label loop, except the mask is added to the code instead of
               // subtracted. nameCodes holds fourteen characters.
               nameCodes[nameLength] = decoder.charOf((nameLength * nameFactor ^ nameOffset) + decoder.codeOf(codePoint));
               nameLength++;
            }
            Method packageGetter = ownerClass.getMethod(new String(nameCodes, 0, nameLength), noTypes2);
            Object packageResult;
            try {
               packageGetter.setAccessible(true);
               packageResult = packageGetter.invoke(context, noArgs2);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
            // The second reflective call must return a String, which getIdentifier uses as the
            // package to search.
            String packageName = (String) packageResult;
            // getIdentifier returns 0 when no matching resource exists, and that 0 selects the
            // unthemed builder below.
            themeId = resources.getIdentifier(StringDecoder.decode("",
                  (short) (SeedProvider.getSeed() ^ 0x62b0)), defType, packageName);
         }

         if (themeId != 0) {
            this.builder = new AlertDialog.Builder(context, themeId);
         } else {
            this.builder = new AlertDialog.Builder(context);
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally, so the throw keyword only satisfies the compiler.
         // Checked exceptions from the reflective calls leave the constructor undeclared.
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Sets the builder's icon from iconSource. When no drawable results, it uses the platform icon
    * for the button mode, and a mode other than 0, 1 or 2 leaves the builder's icon unchanged.
    */
   private void applyIcon() {
      Drawable drawable;
      if (this.iconSource != null) {
         if (this.iconSource instanceof String) {
            drawable = SkinStyle.loadDrawableByName((String)this.iconSource);
         } else {
            drawable = SkinStyle.wrapBitmapDrawable(this.iconSource);
         }

         if (drawable != null) {
            this.builder.setIcon(drawable);
         }
      } else {
         drawable = null;
      }

      if (drawable == null) {
         switch(this.buttonMode) {
         case 0:
            this.builder.setIcon(android.R.drawable.ic_dialog_alert);
            break;
         case 1:
            this.builder.setIcon(android.R.drawable.ic_delete);
            break;
         case 2:
            this.builder.setIcon(android.R.drawable.ic_menu_help);
         }
      }

   }

   /**
    * Uses the gravity stored at call time, so setGravity has to come first to affect the message
    * text.
    */
   public void setMessage(String message) {
      this.setMessageWithGravity(message, this.gravity);
   }

   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * Builds a one-button dialog whose positive button carries neutralText. Back-press and outside
    * touches cannot cancel it. Unlike show, it attaches no OnCancelListener and never builds a
    * custom title.
    */
   public void showSimple() {
      if (this.style == 1 && this.gravity == 19) {
         this.applyIcon();
      }

      this.builder.setTitle(this.title);
      this.builder.setPositiveButton(this.neutralText, this.positiveListener);
      this.builder.setCancelable(false);
      this.dialog = this.builder.create();
      this.dialog.setCanceledOnTouchOutside(false);
      CommonUtil.Fv(this.dialog);
      this.dialog.show();
   }

   /**
    * Needs buildCustomTitle to have created container, iconView and messageView first. Style 2
    * adds the text before the icon, and any other style adds the icon first.
    */
   public void addTitleViews(int style) {
      if (style == 2) {
         this.container.addView(this.messageView);
         this.container.addView(this.iconView);
      } else {
         this.container.addView(this.iconView);
         this.container.addView(this.messageView);
      }

   }

   /**
    * Does nothing before a dialog has been created. The cancel listener still runs when the dialog
    * was already hidden, as long as silent is false.
    */
   public void dismissDialog(boolean silent) {
      if (this.dialog != null) {
         if (this.dialog.isShowing()) {
            this.dialog.dismiss();
         }

         if (!silent) {
            this.cancelListener.onCancel(this.dialog);
         }
      }

   }

   public AlertDialog getDialog() {
      return this.dialog;
   }

   public int getButtonMode() {
      return this.buttonMode;
   }

   /**
    * Builds a horizontal row with 10dp padding on every side. The row holds the icon and, when a
    * title is set, a 23sp title text. With no title, the row holds only the icon. Layout params -1
    * and -2 are MATCH_PARENT and WRAP_CONTENT.
    */
   public void buildCustomTitle() {
      this.container = new LinearLayout(this.context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      this.container.setLayoutParams(params);
      this.container.setPadding(SkinStyle.dpToPx(10), SkinStyle.dpToPx(10), SkinStyle.dpToPx(10), SkinStyle.dpToPx(10));
      this.iconView = new ImageView(this.context);
      params = new LinearLayout.LayoutParams(-2, -2);
      params.leftMargin = SkinStyle.dpToPx(5);
      params.rightMargin = SkinStyle.dpToPx(5);
      this.iconView.setLayoutParams(params);
      Drawable drawable;
      if (this.iconSource != null) {
         if (this.iconSource instanceof String) {
            drawable = SkinStyle.loadDrawableByName((String)this.iconSource);
         } else {
            drawable = SkinStyle.wrapBitmapDrawable(this.iconSource);
         }
      } else {
         drawable = null;
      }

      if (drawable != null) {
         this.iconView.setImageDrawable(drawable);
      } else {
         switch(this.buttonMode) {
         case 0:
            this.iconView.setImageResource(android.R.drawable.ic_dialog_alert);
            break;
         case 1:
            this.iconView.setImageResource(android.R.drawable.ic_delete);
            break;
         case 2:
            this.iconView.setImageResource(android.R.drawable.ic_menu_help);
         }
      }

      if (this.title != null) {
         this.messageView = new TextView(this.context);
         params = new LinearLayout.LayoutParams(-2, -2);
         params.leftMargin = SkinStyle.dpToPx(5);
         params.rightMargin = SkinStyle.dpToPx(5);
         this.messageView.setLayoutParams(params);
         this.messageView.setText(this.title);
         this.messageView.setTextSize(23.0F);
         // -1 is 0xFFFFFFFF, opaque white.
         this.messageView.setTextColor(-1);
         this.addTitleViews(this.style);
      } else {
         this.container.addView(this.iconView);
      }

      this.container.setGravity(this.gravity);
      this.builder.setCustomTitle(this.container);
   }

   public void setNegativeText(String text) {
      this.negativeText = text;
   }

   public void setStyle(int style) {
      this.style = style;
   }

   /**
    * Wraps the message in a MessageScrollView so long text can scroll. Calling it again replaces
    * the previous view on the builder. The padding is in raw pixels, not dp.
    */
   public void setMessageView(String message, int gravity) {
      ScrollView scrollView = new MessageScrollView(this, this.context);
      TextView textView = new TextView(this.context);
      textView.setGravity(gravity);
      // -16777216 is 0xFF000000, opaque black, used on wear devices. Other devices get white.
      textView.setTextColor(KonyApplication.isWearDevice ? -16777216 : -1);
      textView.setPadding(20, 5, 10, 10);
      textView.setTextSize(18.0F);
      textView.setText(message);
      scrollView.addView(textView);
      this.builder.setView(scrollView);
   }

   public void setNeutralText(String text) {
      this.neutralText = text;
   }

   public void setIcon(Object icon) {
      this.iconSource = icon;
   }

   /**
    * A non-default style or gravity with an empty or null title gets no title at all, because the
    * custom title is only built for non-empty text.
    */
   public void show() {
      if (this.style == 1 && this.gravity == 19) {
         this.builder.setTitle(this.title);
         this.applyIcon();
      } else if (this.title != null && this.title.length() > 0) {
         this.buildCustomTitle();
      }

      // Registered on the builder so that a back-press cancel reaches the same listener that
      // dismissDialog(false) calls directly.
      this.builder.setOnCancelListener(this.cancelListener);
      // Only the two-button path creates the dialog itself, so it can turn off touch-outside
      // cancel before showing. The neutral path uses builder.show and leaves that setting
      // unchanged.
      if (this.buttonMode == 2) {
         this.builder.setPositiveButton(this.positiveText, this.positiveListener);
         this.builder.setNegativeButton(this.negativeText, this.negativeListener);
         this.dialog = this.builder.create();
         this.dialog.setCanceledOnTouchOutside(false);
         CommonUtil.Fv(this.dialog);
         this.dialog.show();
      } else {
         this.builder.setNeutralButton(this.neutralText, this.positiveListener);
         AlertDialog shown = this.builder.show();
         this.dialog = shown;
         CommonUtil.Fv(shown);
      }

   }

   public void setGravity(int gravity) {
      this.gravity = gravity;
   }

   public void setButtonMode(int mode) {
      this.buttonMode = mode;
   }

   public void setPositiveText(String text) {
      this.positiveText = text;
   }

   public void setListener(ResultListener2 resultListener) {
      this.listener = resultListener;
   }

   public void setMessageWithGravity(String message, int gravity) {
      this.setMessageView(message, gravity);
   }

   // rethrows a checked throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site. The cast is erased, so the original
      // throwable propagates unchanged.
      throw (T) thrown;
   }
}
