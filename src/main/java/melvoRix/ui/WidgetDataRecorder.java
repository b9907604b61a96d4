/*
 * Controls widget data recording for automation. setupWidgetDataRecording reads a mode from a Lua
 * table and posts a RecordingSetupTask. setupButton either adds a centered record button or
 * registers a callback with FormWidget. Recording goes through a lazily built WidgetInfoRecorder:
 * each widget gets a WidgetNode appended to the recorder's list and indexed in a static map shared
 * by all instances. The package-level static accessors expose private state to the click listener,
 * the state callback and the setup task.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;

public class WidgetDataRecorder {
  public static final int MODE_OFF = 0;
  public static final int MODE_RECORD = 1;
  public static final int MODE_REPLAY = 2;
  private static String TAG = "WidgetDataExtractor";
  /**
   * Static, so records persist across instances of this class.
   */
  private static HashMap<String, WidgetNode> widgetRecords = new HashMap<String, WidgetNode>();
  private String currentWidgetId;
  private Button recordButton = null;
  private ViewGroup contentView = null;
  /**
   * Stays -1 until a widget is recorded; after that it holds the node's position in the recorder's
   * widget list.
   */
  private int recordIndex = -1;
  private boolean isExistingRecord = false;
  private int mode = 0;
  private WidgetInfoRecorder recorder = null;
  private String resultText = null;
  View.OnClickListener clickListener = new ViewClickListener(this);
  ScaleStateCallback callback = new RecorderStateCallback(this);

  static void setupButton(WidgetDataRecorder dataRecorder) {
    dataRecorder.setupButton();
  }

  static String getTag() {
    return TAG;
  }

  static String getResultText(WidgetDataRecorder dataRecorder) {
    return dataRecorder.resultText;
  }

  static String getCurrentWidgetId(WidgetDataRecorder dataRecorder) {
    return dataRecorder.currentWidgetId;
  }

  static void setResultText(WidgetDataRecorder dataRecorder, String resultText) {
    dataRecorder.resultText = resultText;
  }

  static boolean isExistingRecord(WidgetDataRecorder dataRecorder) {
    return dataRecorder.isExistingRecord;
  }

  static ViewGroup getContentView(WidgetDataRecorder dataRecorder) {
    return dataRecorder.contentView;
  }

  static void reset(WidgetDataRecorder dataRecorder) {
    dataRecorder.reset();
  }

  static int getMode(WidgetDataRecorder dataRecorder) {
    return dataRecorder.mode;
  }

  static int getRecordIndex(WidgetDataRecorder dataRecorder) {
    return dataRecorder.recordIndex;
  }

  private void reset() {
  }

  /**
   * ensureRecorder must run first because recordWidget appends to the recorder's list. When the
   * active-context checks fail, no widget is recorded, but the save still runs.
   */
  private void recordCurrentWidget() throws Throwable {
    this.ensureRecorder();
    if (KonyMain.getActContext() != null && KonyMain.getActContext().ZR() != null) {
      LuaWidget widget = FormWidget.get(KonyMain.getActContext().qv());
      this.recordWidget(widget, null);
    }
    this.recorder.saveWidgetInfo();
  }

  public void stop() {
  }

  private boolean isRecording() throws Throwable {
    WidgetInfoRecorder current = this.recorder;
    if (current != null) {
      // Returns the result of saveWidgetInfo, so each call also performs a save.
      return current.saveWidgetInfo();
    }
    return false;
  }

  private Button createRecordButton() {
    recordButton = new Button(KonyMain.getActivityContext());
    recordButton.setId(0);
    recordButton.setText("Record Widget Data");
    recordButton.setHeight(80);
    recordButton.setWidth(140);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // With zv() returning 1000, the width is 200 and the left margin is 500 - 100 = 400, which
    // centers the button horizontally.
    params.height = KonyMain.getActContext().Zg() / 15;
    params.width = KonyMain.getActContext().zv() / 5;
    params.leftMargin = (KonyMain.getActContext().zv() / 2) - (params.width / 2);
    contentView.addView(recordButton, params);
    recordButton.setOnClickListener(clickListener);
    return recordButton;
  }

  private void setupButton() {
    // A button is created at most once per instance, and only when the mode is not MODE_OFF. In
    // every other case, including a later call after the button exists, the callback is registered
    // instead.
    if (mode != MODE_OFF && recordButton == null) {
      recordButton = createRecordButton();
    } else {
      FormWidget.registerCallback(callback);
    }
  }

  private void ensureRecorder() {
    if (this.recorder == null) {
      this.recorder = new WidgetInfoRecorder(this);
      this.recorder.readAppInfo();
    }
  }

  /**
   * Requires the recorder built by ensureRecorder, because both branches dereference
   * this.recorder. A null widget returns with nothing changed.
   */
  public void recordWidget(LuaWidget widget, HashMap<String, Object> additionalData) {
    WidgetNode node;
    if (widget == null) {
      return;
    }
    // Entries are stored under the toString of the widget's table value. A new node goes at the
    // end of the list, so its index is size - 1.
    if (widgetRecords.get(widget.getTable("")) == null) {
      node = new WidgetNode(this);
      node.bindWidget(widget);
      this.recorder.widgetList.add(node);
      widgetRecords.put(widget.getTable("").toString(), node);
      this.recordIndex = this.recorder.widgetList.size() - 1;
      isExistingRecord = false;
    } else {
      // An existing node keeps its list position, found with indexOf; isExistingRecord tells
      // callers the node was reused.
      node = widgetRecords.get(widget.getTable(""));
      this.recordIndex = this.recorder.widgetList.indexOf(node);
      isExistingRecord = true;
    }
    this.currentWidgetId = (String) widget.getTable("");
    // A reused node is rebound to the widget object passed in this time.
    if (node.widget != widget) {
      node.widget = widget;
    }
    node.applyProperties(-1, additionalData);
  }

  public Object[] setupWidgetDataRecording(Object[] params) {
    int modeInt = MODE_OFF;
    // With automation off, no state changes and an empty array is returned.
    if (!KonyApplication.automationEnabled) {
      return new Object[] {};
    }
    if (params != null && params.length > 0) {
      // A second argument, if present, must be a LuaTable. The first argument is cast to LuaTable
      // without a check.
      if (params.length > 1 && !(params[1] instanceof LuaTable)) {
        throw new LuaError(101, "Error",
            "Invalid types of parameters passed to kony.application.setupWidgetDataRecording()");
      }

      LuaTable table = (LuaTable) params[0];
      Object newMode = table.getTable("mode");
      if (newMode != LuaNil.nil) {
        int value = ((Double) newMode).intValue();
        // Values outside 0 to 2 leave the mode at MODE_OFF. For example, 3.0 turns recording off,
        // and 1.9 truncates to 1.
        if (value >= MODE_OFF && value <= MODE_REPLAY) {
          modeInt = value;
        }
      }
      // The mode and content view change only when arguments are passed; with none, the previous
      // mode stays.
      mode = modeInt;
      contentView =
          (ViewGroup) KonyMain.getActContext().getWindow().getDecorView().findViewById(android.R.id.content);
    }
    // When automation is enabled, the setup task is always handed to KonyMain.Eo before {true} is
    // returned.
    KonyMain.Eo(new RecordingSetupTask(this));
    return new Object[] {true};
  }
}
