/*
 * A bottom-sheet dialog that holds one content view, gets that view's BottomSheetBehavior when the
 * content is set, and passes state, peek height and skip-collapsed settings on to it. Callers
 * register listeners through setters, and package-level static accessors hand them to same-package
 * code, including the dismiss, show and behavior callback objects built with this dialog.
 * setContentView must run before the behavior-based setters, because those setters do nothing
 * while behavior is null. show displays the sheet only while the current activity exists and is
 * not finishing.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

public class SheetDialog extends BottomSheetDialog implements CanvasComponent {
    private static final String TAG = "KonyBottomSheet";
    private PendingAction handler;
    private Action backListener;
    /**
     * Null until setContentView runs; every method that uses it checks for null first.
     */
    private BottomSheetBehavior<View> behavior;
    private View sheetContent;
    private Refreshable stateListener;
    /**
     * Fraction of the background dimmed behind the sheet; setBlur recomputes it.
     */
    private float dimAmount = 0.6f;
    private DismissCallback dialogListener;
    private ReadyCallback dismissCallback;

    /**
     * Both listeners take this dialog at field initialization, so they exist before the
     * constructor registers them.
     */
    private DialogInterface.OnDismissListener dismissListener = new DismissListenerImpl( this );
    private DialogInterface.OnShowListener showListener = new SheetShowListener( this );
    private Refreshable2 dismissHandler;
    private FloatCallback selectionHandler;

    public SheetDialog( Context context ) {
        super( context );
        setOnDismissListener( this.dismissListener );
        setOnShowListener( this.showListener );
    }

    /**
     * The static getters let same-package classes read these private fields without instance
     * accessors.
     */
    static ReadyCallback getDismissCallback( SheetDialog dialog ) {
        return dialog.dismissCallback;
    }

    static PendingAction getHandler( SheetDialog dialog ) {
        return dialog.handler;
    }

    static Refreshable2 getDismissHandler( SheetDialog dialog ) {
        return dialog.dismissHandler;
    }

    static Action getBackListener( SheetDialog dialog ) {
        return dialog.backListener;
    }

    static FloatCallback getSelectionHandler( SheetDialog dialog ) {
        return dialog.selectionHandler;
    }

    static Refreshable getStateListener( SheetDialog dialog ) {
        return dialog.stateListener;
    }

    static DismissCallback getDialogListener( SheetDialog dialog ) {
        return dialog.dialogListener;
    }

    /**
     * Android refuses to add a view that already has a parent, so the view is detached from its
     * old parent first.
     */
    private void removeFromParent( View content ) {
        ViewGroup parent = (ViewGroup) content.getParent();
        if( parent != null ) {
            KonyApplication.yg().hmg( 0, TAG, "The child being added already has a parent so removing it" );
            parent.removeView( content );
        }
    }

    public void setDismissHandler( Refreshable2 dismissHandler ) {
        this.dismissHandler = dismissHandler;
    }

    public void setBlur( int blur ) {
        KonyApplication.yg().hmg( 0, TAG, "SetBlur = " + blur );
        // A blur of 30 gives 1 - 0.3 = 0.7, and a blur of 150 gives -0.5, which the absolute value
        // turns into 0.5.
        dimAmount = 1 - blur / 100f;
        dimAmount = Math.abs( dimAmount );
        // Without a window only the stored field changes.
        if( getWindow() != null ) {
            getWindow().setDimAmount( dimAmount );
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    public void setState( int state ) {
        // Any state other than expanded or collapsed is ignored silently, as is any call made
        // before content is set.
        if( behavior != null && ( state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED ) ) {
            behavior.setState( state );
        }
    }

    public void setPeekHeight( int peekHeight ) {
        if( behavior != null ) {
            behavior.setPeekHeight( peekHeight );
        }
    }

    public void setStateListener( Refreshable stateListener ) {
        this.stateListener = stateListener;
    }

    public void setSelectionHandler( FloatCallback selectionHandler ) {
        this.selectionHandler = selectionHandler;
    }

    public void clearContent() {
        // Only the content's children are removed, so the content view stays attached and can be
        // filled again.
        if( sheetContent instanceof ViewGroup ) {
            ( (ViewGroup) sheetContent ).removeAllViews();
        }
    }

    public void setHandler( PendingAction handler ) {
        this.handler = handler;
    }

    public void setSkipCollapsed( boolean collapsed ) {
        if( behavior != null ) {
            behavior.setSkipCollapsed( collapsed );
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setBackListener( Action backListener ) {
        this.backListener = backListener;
    }

    @Override
    public void setContentView( View content ) {
        removeFromParent( content );
        this.sheetContent = content;
        super.setContentView( this.sheetContent );
        // After super.setContentView the content's parent is the sheet container the dialog
        // created, and the behavior is taken from that container.
        View bottomSheet = (View)sheetContent.getParent();
        behavior = BottomSheetBehavior.from( bottomSheet );
        // The callback gets this dialog, so it can reach whatever listeners are registered when
        // events arrive.
        behavior.setBottomSheetCallback( new SheetBehaviorCallback( this ) );
    }

    @Override
    public void show() {
        Activity activity = KonyMain.getActContext();
        // If the activity is missing or finishing, show does nothing and no error is raised.
        if( activity != null && !activity.isFinishing() ) {
            CommonUtil.Fv( this );
            super.show();
        }
    }

    public View getContent() {
        return sheetContent;
    }

    public void setDismissCallback( ReadyCallback callback ) {
        this.dismissCallback = callback;
    }

    public void setDialogListener( DismissCallback listener ) {
        this.dialogListener = listener;
    }

    // The sheet's event listeners, as SheetBehaviorCallback and SheetShowListener ask for them.
    static FloatCallback getSlideListener( SheetDialog dialog ) {
        return dialog.selectionHandler;
    }

    static PendingAction getDraggingListener( SheetDialog dialog ) {
        return dialog.handler;
    }

    static Refreshable getSettlingListener( SheetDialog dialog ) {
        return dialog.stateListener;
    }

    static Action getExpandedListener( SheetDialog dialog ) {
        return dialog.backListener;
    }

    static ReadyCallback getCollapsedListener( SheetDialog dialog ) {
        return dialog.dismissCallback;
    }

    static Refreshable2 getAnimationManager( SheetDialog dialog ) {
        return dialog.dismissHandler;
    }
}
