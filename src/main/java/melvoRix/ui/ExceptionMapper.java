package melvoRix.ui;

import android.content.Context;

import java.util.function.Function;

public final class ExceptionMapper implements Function {
   public final Context context;

   public ExceptionMapper(Context context) {
      this.context = context;
   }

   @Override
   public final Object apply(Object error) {
      return VideoArAnchorNode.showErrorStatic(this.context, (Throwable)error);
   }
}
