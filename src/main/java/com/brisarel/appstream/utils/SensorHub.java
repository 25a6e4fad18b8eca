/*
 * Wraps SensorManager so that one listener per sensor type can be registered, replaced, paused and
 * resumed. Each register method first unregisters the stored listener of its type, then stores and
 * registers the new one. The stored fields let start re-register everything after stop.
 * Accelerometer and magnetic events are wrapped: the wrappers record the latest readings and feed
 * updateOrientation, which reports azimuth, pitch and roll through an optional callback. All
 * methods share one lazily fetched SensorManager and are meant to be called from one thread.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorHub {

    private SensorManager sensorManager;

    private Context context;
    private SensorEventListener accelerometerListener;
    private SensorEventListener linearAccelListener;
    private SensorEventListener magneticListener;
    public interface OrientationCallback {
        void onOrientationChanged(float[] angles);
    }
    private OrientationCallback orientationCallback;
    /**
     * The rotation matrix and the angle array are reused on every update to avoid allocating in
     * the event path.
     */
    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];
    /**
     * Both readings stay null until the first event of each kind arrives, and orientation is
     * computed only once both exist.
     */
    private float[] accelValues = null;
    private float[] magneticValues = null;
    private SensorEventListener lightListener;
    private SensorEventListener gravityListener;
    private SensorEventListener pressureListener;
    private SensorEventListener humidityListener;
    private SensorEventListener temperatureListener;
    private SensorEventListener proximityListener;
    private SensorEventListener gyroscopeListener;

    /**
     * getRotationMatrix returns false when the reading is unusable, for example in free fall, and
     * that update is skipped. The callback receives the same array each time, so a caller that
     * keeps the angles must copy them before the next update.
     */
    private void updateOrientation() {
        if (accelValues != null && magneticValues != null && orientationCallback != null) {
            if (SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues)) {
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // orientationAngles: [0]方向角(azimuth), [1]俯仰角(pitch), [2]翻滚角(roll)
                orientationCallback.onOrientationChanged(orientationAngles);
            }
        }
    }
    public SensorHub(Context context){
        this.context = context;
    }

    /**
     * Every method reaches the manager through this getter, so the context given to the
     * constructor is used only on first access.
     */
    public SensorManager getSensorManager(){
        if(null == sensorManager){
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }


    public void stop() {
        unregisterAll();
    }

    /**
     * Starts by unregistering everything so a second call does not double-register. SensorManager
     * returns false for a null listener or a missing sensor, so sensors that are absent or were
     * never given a listener are skipped without error.
     */
    public void start() {
        unregisterAll();
        try {
            // getSensorManager() is evaluated as the receiver before the arguments, so the
            // sensorManager field is already set when getDefaultSensor is read.
            getSensorManager().registerListener(accelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            getSensorManager().registerListener(linearAccelListener, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_GAME);
            // The magnetic sensor uses the slower rate. Orientation updates therefore come mostly
            // from accelerometer events, which reuse the last magnetic reading.
            getSensorManager().registerListener(magneticListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
            getSensorManager().registerListener(lightListener, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
            getSensorManager().registerListener(gravityListener, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_GAME);
            getSensorManager().registerListener(pressureListener, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
            getSensorManager().registerListener(humidityListener, sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY), SensorManager.SENSOR_DELAY_NORMAL);
            getSensorManager().registerListener(temperatureListener, sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_NORMAL);
            getSensorManager().registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            getSensorManager().registerListener(gyroscopeListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册加速度传感器
     */
    public boolean registerAccelerometerListener(final SensorEventListener listener) {
        // Only the wrapper is stored, not the caller's listener, so start and unregisterAll act on
        // the wrapper.
        if (accelerometerListener != null) {
            getSensorManager().unregisterListener(accelerometerListener);
        }
        accelerometerListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                listener.onAccuracyChanged(sensor, accuracy);
            }
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Recorded before the caller's listener and the orientation update run, so both
                // see this event's values.
                accelValues = event.values;
                listener.onSensorChanged(event);
                updateOrientation();
            }
        };
        try {
            getSensorManager().registerListener(accelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            // A result of true means only that registerListener did not throw; its own boolean
            // result is not checked.
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册环境温度传感器
     */
    public boolean registerTemperatureListener(final SensorEventListener listener) {
        // Unregistering a null listener does nothing, so the first registration needs no null
        // check.
        getSensorManager().unregisterListener(temperatureListener);
        // The listener is stored before registration, so a later start re-registers it even if
        // this attempt fails.
        temperatureListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean registerGravityListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(gravityListener);
        gravityListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_GAME);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean registerGyroscopeListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(gyroscopeListener);
        gyroscopeListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean registerLightListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(lightListener);
        lightListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean registerLinearAccelListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(linearAccelListener);
        linearAccelListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_GAME);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册地磁场传感器
     */
    public boolean registerMagneticListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(magneticListener);
        // Wrapped like the accelerometer listener, so magnetic events also refresh the stored
        // reading and the orientation.
        magneticListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                listener.onAccuracyChanged(sensor, accuracy);
            }
            @Override
            public void onSensorChanged(SensorEvent event) {
                magneticValues = event.values;
                listener.onSensorChanged(event);
                updateOrientation();
            }
        };
        try {
            getSensorManager().registerListener(magneticListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * May be set before or after the two sensor listeners; nothing is reported until it is set and
     * both readings exist. Passing null stops the reports.
     */
    public void setOrientationCallback(OrientationCallback callback) {
        this.orientationCallback = callback;
    }

    /**
     * 注册气压传感器
     */
    public boolean registerPressureListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(pressureListener);
        pressureListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 注册距离传感器
     */
    public boolean registerProximityListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(proximityListener);
        proximityListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册湿度传感器
     */
    public boolean registerHumidityListener(final SensorEventListener listener) {
        getSensorManager().unregisterListener(humidityListener);
        humidityListener = listener;
        try {
            getSensorManager().registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY), SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The listener fields are kept, so start can register the same listeners again.
     */
    public void unregisterAll() {
        getSensorManager().unregisterListener(accelerometerListener);
        getSensorManager().unregisterListener(linearAccelListener);
        getSensorManager().unregisterListener(magneticListener);
        getSensorManager().unregisterListener(lightListener);
        getSensorManager().unregisterListener(gravityListener);
        getSensorManager().unregisterListener(pressureListener);
        getSensorManager().unregisterListener(humidityListener);
        getSensorManager().unregisterListener(temperatureListener);
        getSensorManager().unregisterListener(proximityListener);
        getSensorManager().unregisterListener(gyroscopeListener);
    }
}
