/*
 * Stores a key, three SkinStyle actions for the selected, normal and disabled states, two values
 * and two int modes; each setter writes its own field and touches nothing else.
 */
package melvoRix.ui;

public class CollapsibleSection {
    public Object key;
    public SkinStyle selectedAction;
    public SkinStyle normalAction;
    public SkinStyle disabledAction;
    public Object primaryValue;
    /**
     * alignMode and layoutMode start at 0 and take any int, since their setters check no range.
     */
    public int alignMode;
    public Object secondaryValue;
    public int layoutMode;

    public void setSelectedAction(SkinStyle arg0) {
        selectedAction = arg0;
    }

    public void setNormalAction(SkinStyle arg0) {
        normalAction = arg0;
    }

    public void setDisabledAction(SkinStyle arg0) {
        disabledAction = arg0;
    }

    public void setPrimaryValue(Object arg0) {
        primaryValue = arg0;
    }

    /**
     * callApplyValue, destroy, isChecked and setSelected change no field: isChecked always returns
     * false, and setSelected returns null for either state and leaves selectedAction as it was.
     */
    public static void callApplyValue(CollapsibleSection arg0) {
    }

    public void destroy() {
    }

    public Object createView() {
        return null;
    }

    public static boolean isChecked(CollapsibleSection arg0) {
        return false;
    }

    public Object setSelected(boolean arg0) {
        return null;
    }

    public void setAlignMode(int arg0) {
        alignMode = arg0;
    }

    public void setSecondaryValue(Object arg0) {
        secondaryValue = arg0;
    }

    public void setLayoutMode(int arg0) {
        layoutMode = arg0;
    }
}
