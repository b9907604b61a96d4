package melvoRix.ui;

// The name under which a widget's view reports its kind; each view answers under one of these names.
public interface CanvasComponent {
    default String getWidgetName() { return null; }
    default String getWidgetType() { return null; }
    default String getComponentName() { return null; }
    default String getTypeName() { return null; }
    default String getName() { return null; }
    default String getMapName() { return null; }
    default String getViewName() { return null; }
    default String getViewTypeName() { return null; }
    default String getLayoutName() { return null; }
    default String getLabel() { return null; }
}
