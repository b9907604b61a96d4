/*
 * A DigitsKeyListener that accepts a sign or decimal point as flagged, and that stores its owning
 * TextBoxLayout.
 */
package melvoRix.ui;

import android.text.method.DigitsKeyListener;

class NumericKeyListener2 extends DigitsKeyListener {
   final TextBoxLayout owner;

   NumericKeyListener2(TextBoxLayout layout, boolean sign, boolean decimal) {
      super(sign, decimal);
      this.owner = layout;
   }

   @Override
   public int getInputType() {
      // 3 is the platform's phone input class, reported whatever the sign and decimal flags are.
      return 3;
   }
}
