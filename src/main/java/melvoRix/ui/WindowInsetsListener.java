/*
 * On SDK level R or newer, reads the current activity's window metrics through WindowMetricsUtil.
 * It queries their insets of the type given by InsetsTypes.navigationBarsType(), ignoring
 * visibility, and copies the four edges into new Insets. It applies these to a builder seeded with
 * the incoming insets through InsetsHelper.setSystemInsets and returns the built result. Every
 * other path returns null rather than the incoming insets: an older SDK, or a null activity,
 * window manager or metrics.
 */
package melvoRix.ui;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.solvavo.android.KonyMain;

class WindowInsetsListener implements View.OnApplyWindowInsetsListener{

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Activity activity = KonyMain.getActContext();
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    WindowMetrics currentMetrics = WindowMetricsUtil.getWindowMetrics(windowManager);

                    if (currentMetrics != null) {
                        Insets ignoringVisibility = InsetsQuery.getInsetsIgnoringVisibility(WindowMetricsInsets.getWindowInsets(currentMetrics), InsetsTypes.navigationBarsType());
                        WindowInsets.Builder insetsBuilder = new WindowInsets.Builder(insets);
                        Insets paddingInsets = InsetsUtils.createInsets(InsetsLeft.getLeft(ignoringVisibility), InsetsTop.getTop(ignoringVisibility),
                                InsetsRight.getRight(ignoringVisibility), InsetsBottom.getBottom(ignoringVisibility));
                        insetsBuilder = InsetsHelper.setSystemInsets(insetsBuilder, paddingInsets);
                        return InsetsBuilderHelper.build(insetsBuilder);
                    }
                }
            }
        }

        return null;
    }

}
