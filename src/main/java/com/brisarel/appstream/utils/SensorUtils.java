/*
 * Wraps SensorManager so one caller-supplied listener can be kept per sensor type, with methods to
 * register, swap, pause and resume them all. Each setter first unregisters whatever listener it
 * last stored for that type, then registers the new one at a fixed rate. The accelerometer and
 * magnetic-field setters wrap the caller's listener so each event also stores the latest reading
 * and calls calcOritation. Once both readings exist and an OritationListener is set, that method
 * turns them into azimuth, pitch and roll. onPause unregisters every stored listener, and onResume
 * registers the same ones again at the same rates.
 */
package com.brisarel.appstream.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorUtils {

    /**
     * Used only to look up the sensor service the first time getSensorManager runs.
     */
    private Context context;
    private SensorManager sensorManager;
    /**
     * Holds the wrapper built in setAccelerometerSensorListener, not the caller's listener, so the
     * getter returns the wrapper.
     */
    private SensorEventListener accelerometerSensorListener;
    private SensorEventListener linearAccelerationListener;
    /**
     * Holds the wrapper built in setMagnetFieldListener. Like the accelerometer field, it is what
     * gets unregistered and registered again.
     */
    private SensorEventListener magnetFieldListener;
    private SensorEventListener lightListener;
    private SensorEventListener gravityListener;
    private SensorEventListener pressureListener;
    private SensorEventListener relativeHumidityListener;
    private SensorEventListener ambientTemperatureListener;
    private SensorEventListener proximityListener;
    private SensorEventListener gyroscopeListener;
    private OritationListener oritationListener;

    /**
     * Reused 3x3 rotation matrix filled by getRotationMatrix on each orientation update, so no
     * array is allocated per event.
     */
    private float[] rotationMatrix = new float[9];  //用于存放旋转矩阵
    /**
     * Reused output of getOrientation: azimuth, pitch and roll in radians. The same array goes to
     * the listener every time, so a listener that keeps values must copy them.
     */
    private float[] valuesOfOritation = new float[3];  // 用于存方向感应器的三个 values
    /**
     * Stays null until the first accelerometer event. Orientation is not computed before both this
     * and the magnetic reading exist.
     */
    private float[] accelerometerValue = null;
    private float[] magnetFieldValue = null;

    public SensorUtils(Context context) {
        this.context = context;
    }

    /**
     * Lazily fetches the service and caches it. The setters call this before they read the
     * sensorManager field directly inside registerListener.
     */
    public SensorManager getSensorManager() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }

    public SensorEventListener getAccelerometerSensorListener() {
        return accelerometerSensorListener;
    }

    /**
     * 加速度传感器
     *
     * @param accelerometerSensorListener
     */
    public boolean setAccelerometerSensorListener(SensorEventListener accelerometerSensorListener) {
        getSensorManager().unregisterListener(this.accelerometerSensorListener);
        this.accelerometerSensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Stores the latest reading before forwarding, so calcOritation uses this event's
                // values.
                accelerometerValue = event.values;
                accelerometerSensorListener.onSensorChanged(event);
                calcOritation();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                accelerometerSensorListener.onAccuracyChanged(sensor, accuracy);
            }
        };
        try {
            getSensorManager().registerListener(this.accelerometerSensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);  //更新比较快
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // False is returned only when registration throws IllegalStateException. The boolean
            // that registerListener itself returns is not checked.
            return false;
        }

        return true;
    }

    public SensorEventListener getLinearAccelerationListener() {
        return linearAccelerationListener;
    }

    /**
     * 剔除掉重力后的加速度传感器
     * @param linearAccelerationListener
     * @return
     */
    public boolean setLinearAccelerationListener(SensorEventListener linearAccelerationListener) {
        // Unlike the accelerometer and magnetic setters, this and the setters below store and
        // register the caller's listener directly, with no wrapper and no part in the orientation
        // calculation.
        getSensorManager().unregisterListener(this.linearAccelerationListener);
        this.linearAccelerationListener = linearAccelerationListener;
        try {
            getSensorManager().registerListener(linearAccelerationListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Only stores the listener. Nothing is computed until the next accelerometer or magnetic event
     * triggers calcOritation.
     */
    public void setOritationListener(OritationListener oritationListener) {
        this.oritationListener = oritationListener;
    }

    /**
     * Runs on every accelerometer and magnetic event. It needs both readings and a listener, and
     * otherwise does nothing.
     */
    private void calcOritation() {
        if (accelerometerValue != null && magnetFieldValue != null && oritationListener != null) {
            // 根据加速度传感器和地磁强度传感器获取方向传感器信息
            // 这里不需要 I 所以第二个参数传入的是null
            if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValue, magnetFieldValue)) {
                SensorManager.getOrientation(rotationMatrix, valuesOfOritation);
                oritationListener.onOritationChange(valuesOfOritation);
            }
        }
    }

    public SensorEventListener getMagnetFieldListener() {
        return magnetFieldListener;
    }

    /**
     * 地磁强度传感器，搭配加速度传感器使用
     * @param magnetFieldListener
     */
    public boolean setMagnetFieldListener(SensorEventListener magnetFieldListener) {
        getSensorManager().unregisterListener(this.magnetFieldListener);
        this.magnetFieldListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Stores the latest magnetic reading so the following calcOritation call pairs it
                // with the most recent accelerometer values.
                magnetFieldValue = event.values;
                magnetFieldListener.onSensorChanged(event);
                calcOritation();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                magnetFieldListener.onAccuracyChanged(sensor, accuracy);
            }
        };
        try {
            getSensorManager().registerListener(this.magnetFieldListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public SensorEventListener getLightListener() {
        return lightListener;
    }

    /**
     * 环境光强度
     *
     * @param lightListener
     */
    public boolean setLightListener(SensorEventListener lightListener) {
        // This and the setters below follow one pattern: unregister the stored listener, store the
        // new one, register it for that sensor type, and return false only if
        // IllegalStateException is thrown.
        getSensorManager().unregisterListener(this.lightListener);
        this.lightListener = lightListener;
        try {
            getSensorManager().registerListener(lightListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public SensorEventListener getGravityListener() {
        return gravityListener;
    }

    /**
     * 重力传感器
     * @param gravityListener
     * @return
     */
    public boolean setGravityListener(SensorEventListener gravityListener) {
        getSensorManager().unregisterListener(this.gravityListener);
        this.gravityListener = gravityListener;
        try {
            getSensorManager().registerListener(gravityListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public SensorEventListener getPressureListener() {
        return pressureListener;
    }

    /**
     * 气压传感器
     * @param pressureListener
     * @return
     */
    public boolean setPressureListener(SensorEventListener pressureListener) {
        getSensorManager().unregisterListener(this.pressureListener);
        this.pressureListener = pressureListener;
        try {
            getSensorManager().registerListener(pressureListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public SensorEventListener getRelativeHumidityListener() {
        return relativeHumidityListener;
    }

    /**
     * 相对湿度传感器
     * @param relativeHumidityListener
     * @return
     */
    public boolean setRelativeHumidityListener(SensorEventListener relativeHumidityListener) {
        getSensorManager().unregisterListener(this.relativeHumidityListener);
        this.relativeHumidityListener = relativeHumidityListener;
        try {
            getSensorManager().registerListener(relativeHumidityListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public SensorEventListener getAmbientTemperatureListener() {
        return ambientTemperatureListener;
    }

    /**
     * 环境温度传感器
     * @param ambientTemperatureListener
     * @return
     */
    public boolean setAmbientTemperatureListener(SensorEventListener ambientTemperatureListener) {
        getSensorManager().unregisterListener(this.ambientTemperatureListener);
        this.ambientTemperatureListener = ambientTemperatureListener;
        try {
            getSensorManager().registerListener(ambientTemperatureListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public SensorEventListener getProximityListener() {
        return proximityListener;
    }

    /**
     * 接近传感器
     * @param proximityListener
     * @return
     */
    public boolean setProximityListener(SensorEventListener proximityListener) {
        getSensorManager().unregisterListener(this.proximityListener);
        this.proximityListener = proximityListener;
        try {
            getSensorManager().registerListener(proximityListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public SensorEventListener getGyroscopeListener() {
        return gyroscopeListener;
    }

    /**
     * 陀螺仪
     * @param gyroscopeListener
     * @return
     */
    public boolean setGyroscopeListener(SensorEventListener gyroscopeListener) {
        getSensorManager().unregisterListener(this.gyroscopeListener);
        this.gyroscopeListener = gyroscopeListener;
        try {
            // Registers this.gyroscopeListener, which is the same object as the parameter, since
            // it was just assigned.
            getSensorManager().registerListener(this.gyroscopeListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Unregisters the given listener from every sensor. The matching field is left set, so
     * onResume will register it again.
     */
    public void unregistSensorListener(Context context, SensorEventListener listener) {
        getSensorManager().unregisterListener(listener);
    }

    /**
     * SensorManager ignores a null listener here, so types that were never set are skipped safely.
     */
    public void unregistAllSensorListener() {
        getSensorManager().unregisterListener(accelerometerSensorListener);
        getSensorManager().unregisterListener(linearAccelerationListener);
        getSensorManager().unregisterListener(magnetFieldListener);
        getSensorManager().unregisterListener(lightListener);
        getSensorManager().unregisterListener(gravityListener);
        getSensorManager().unregisterListener(pressureListener);
        getSensorManager().unregisterListener(relativeHumidityListener);
        getSensorManager().unregisterListener(ambientTemperatureListener);
        getSensorManager().unregisterListener(proximityListener);
        getSensorManager().unregisterListener(gyroscopeListener);
    }

    /**
     * Meant to be called from the host's onPause to stop all sensor delivery. The stored listeners
     * are kept for onResume.
     */
    public void onPause() {
        unregistAllSensorListener();
    }

    public void onResume() {
        // Unregistering first means that calling onResume twice without onPause does not register
        // any listener twice.
        unregistAllSensorListener();
        try {
            SensorManager sensorManager = getSensorManager();
            // Types whose listener was never set pass null, which registerListener rejects without
            // throwing. A missing sensor also comes back as null from getDefaultSensor.
            sensorManager.registerListener(accelerometerSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(linearAccelerationListener, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(magnetFieldListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(lightListener, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(gravityListener, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(pressureListener, sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(relativeHumidityListener, sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(ambientTemperatureListener, sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(gyroscopeListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the reused azimuth, pitch and roll array from calcOritation.
     */
    public interface OritationListener {
        void onOritationChange(float[] values);
    }
}
