/*
 * Builds and shows the loading popup for a DialogHolder, replacing any loading popup already
 * shown. It does nothing unless the current KonyMain activity context and its ZR() value are both
 * non-null. Settings are read from the holder through DialogHolder's static accessors and applied
 * to a new DialogPopup, which is stored in the holder before it is configured. The global loading
 * flag is set only after show(), so the next run knows to dismiss this popup first.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;

import java.util.Objects;

class LoadingScreenTask implements Runnable {
    final DialogHolder owner;

    LoadingScreenTask(DialogHolder dialogHolder) {
        owner = dialogHolder;
    }

    @Override
    public void run() {
        KonyMain actContext = KonyMain.getActContext();
        if (actContext != null && actContext.ZR() != null) {
            actContext.Kl();
            if (DialogHolder.isLoadingShown()) {
                // Dismissing first keeps only one loading popup on screen; the new popup below
                // replaces the old reference.
                owner.dismissLoading();
            }

            DialogHolder.setPopup(owner, new DialogPopup(actContext));
            DialogHolder.getPopup(owner).setSuppressFocus(true);
            DialogHolder.getPopup(owner).setRealScreenSize(true);
            if (!DialogHolder.isModal(owner)) {
                DialogHolder.getPopup(owner).setNotTouchModal(true);
            }

            DialogHolder.getPopup(owner).addContentView(DialogHolder.getContentView(owner));
            DialogHolder.getPopup(owner).setAnchorView(null);
            owner.activeScreen = ActiveScreenManager.getActiveScreen();
            if (owner.activeScreen != null) {
                owner.activeScreen.attach(owner);
            }

            // Objects.equals accepts a null display mode, which takes the else branch.
            if (Objects.equals(DialogHolder.getDisplayMode(owner), "fullscreen")) {
                DialogHolder.getPopup(owner).setFullWidthContent(true);
            } else {
                DialogHolder.getPopup(owner).setFullWidthContent(false);
                // Non-fullscreen popups default to full dimming, and a configured dim percent
                // below can override it.
                DialogHolder.getPopup(owner).setDimPercent(100);
            }

            // -1 means no dim percent is configured, so the default above stays.
            if (DialogHolder.getDimPercent(owner) != -1) {
                DialogHolder.getPopup(owner).setDimPercent(DialogHolder.getDimPercent(owner));
            }

            if (DialogHolder.getStyle(owner) != null) {
                DialogHolder.getPopup(owner).setStyle(DialogHolder.getStyle(owner));
            }

            DialogHolder.getPopup(owner).setAnchorGravity(5);
            if (DialogHolder.getAccessibilityConfig(owner) != null) {
                Object hint = DialogHolder.getAccessibilityConfig(owner).getTable(LuaWidget.ATTR_WIDGET_ACCESSIBILITY_CONFIG_HINT);
                // A hint equal to LuaNil.nil counts as absent and is not applied.
                if (hint != LuaNil.nil) {
                    DialogHolder.getPopup(owner).setAccessibilityHint(hint.toString());
                }
            }

            int loadingScreenId = KonyMain.Qg("LOADING_SCREEN");
            DialogHolder.getPopup(owner).getContentContainer().setId(loadingScreenId);
            DialogHolder.getPopup(owner).show();
            DialogHolder.setLoadingShown(true);
            DialogHolder.getPopup(owner).setEventHandler(owner.eventHandler);
        }

    }
}
