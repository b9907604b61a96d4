package melvoRix.ui;

import android.content.pm.ShortcutInfo;

public final class ShortcutHelper {
   public static ShortcutInfo.Builder setDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
      return builder.setDisabledMessage(charSequence);
   }
}
