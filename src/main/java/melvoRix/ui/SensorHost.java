/*
 * Shares the device accelerometer among listeners. register adds a listener once and subscribes to
 * the SensorManager when no subscription is active. unregister ends the subscription when the last
 * listener leaves. onSensorChanged copies the listener list under the lock and calls each listener
 * outside it, so a listener may register or unregister while being called. The static helpers pass
 * a script Function a table through CommonUtil.Bv: x, y, z and timestamp for a reading, or
 * errorMessage for an error.
 */
package melvoRix.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;

/**
 * The accelerometer as the scripts see it: listens to the sensor, hands each reading to the
 * registered listeners and reports readings and errors to script callbacks as tables.
 */
public class SensorHost implements SensorEventListener {
    public long currentTime;
    public long lastDispatchTime;
    /** Listeners waiting for readings. */
    public final ArrayList<SensorListener2> pendingSensors = new ArrayList<>();
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private boolean active;
    private long interval;
    private static SensorHost instance;

    public SensorHost(long interval) {
        Context context = KonyMain.getAppContext();
        // A null app context leaves both the manager and the sensor null, and register then
        // reports an error to each caller.
        this.sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = this.sensorManager == null ? null : this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.interval = interval;
    }

    /** The accelerometer shared by the activity and the scripts. */
    public static synchronized SensorHost getInstance() {
        // The class lock guards creation, so concurrent first calls share one instance, built with
        // an interval of 0.
        if (instance == null) {
            instance = new SensorHost(0L);
        }
        return instance;
    }

    public synchronized void register(SensorListener2 listener) {
        if (!this.pendingSensors.contains(listener)) {
            this.pendingSensors.add(listener);
        }
        if (!this.active && this.sensor != null) {
            // active keeps what registerListener returned, so a refused registration is tried
            // again on the next register.
            this.active = this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Without an accelerometer the listener still stays in the list, but it is told at once
        // through onSensorError.
        if (this.sensor == null) {
            listener.onSensorError(Sensor.TYPE_ACCELEROMETER, "accelerometer not available");
        }
    }

    public synchronized void unregister(SensorListener2 listener) {
        this.pendingSensors.remove(listener);
        // Only the removal of the last listener ends the subscription. Removing a listener that is
        // not in the list leaves everything as it was.
        if (this.pendingSensors.isEmpty() && this.active) {
            this.sensorManager.unregisterListener(this);
            this.active = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        ArrayList<SensorListener2> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(this.pendingSensors);
        }
        for (SensorListener2 listener : listeners) {
            listener.onSensorEvent(event.sensor.getType(), event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static boolean isActive(SensorHost host) {
        return host.active;
    }

    public static long getInterval(SensorHost host) {
        return host.interval;
    }

    public static Sensor getSensor(SensorHost host) {
        return host.sensor;
    }

    public static SensorManager getSensorManager(SensorHost host) {
        return host.sensorManager;
    }

    static LuaTable toTable(SensorEvent event) {
        LuaTable table = new LuaTable();
        // The event needs at least three values, or this throws ArrayIndexOutOfBoundsException.
        // Each float is widened to double for the script table.
        table.setTable("x", (double) event.values[0]);
        table.setTable("y", (double) event.values[1]);
        table.setTable("z", (double) event.values[2]);
        table.setTable("timestamp", (double) event.timestamp);
        return table;
    }

    /** Hands a reading to the script callback target. */
    public static void dispatchEvent(SensorHost host, Object target, SensorEvent event) {
        // A target that is not a Function is ignored without error.
        if (target instanceof Function) {
            CommonUtil.Bv(toTable(event), (Function) target);
        }
    }

    /** Hands a reading to every waiting listener. */
    public static void dispatchEvent(SensorHost host, SensorEvent event) {
        host.onSensorChanged(event);
    }

    public static void notifyEvent(SensorHost host, Object callback, SensorEvent event) {
        dispatchEvent(host, callback, event);
    }

    public static void notifyError(SensorHost host, Object callback, String message) {
        if (callback instanceof Function) {
            LuaTable table = new LuaTable();
            table.setTable("errorMessage", message);
            CommonUtil.Bv(table, (Function) callback);
        }
    }
}
