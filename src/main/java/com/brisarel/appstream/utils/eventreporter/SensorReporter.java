/*
 * Forwards readings from a SensorHub to a Mobileclient. startSensors builds the hub once and
 * registers one listener per sensor kind. Each reading is copied on the callback thread, then sent
 * on the BackgroundExecutor tagged with the matching Mobileclient sensor constant and the array
 * length. pauseSensors and resumeSensors call stop and start on the hub, and stopSensors
 * unregisters everything. All three do nothing until startSensors has run.
 */
package com.brisarel.appstream.utils.eventreporter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.BackgroundExecutor;
import com.brisarel.appstream.utils.SensorHub;

public class SensorReporter {

    /**
     * Set once by startSensors and never cleared, so it also marks that the listeners were
     * registered.
     */
    private SensorHub sensorHelper;

    /**
     * Calls stop on the hub without discarding it, so resumeSensors can later call start on the
     * same instance.
     */
    public void pauseSensors() {
        if (sensorHelper != null) sensorHelper.stop();
    }

    public void resumeSensors() {
        if (sensorHelper != null) sensorHelper.start();
    }

    /**
     * Every listener captures mobileclient, so the client given on the first call is the one used
     * for every reading.
     */
    public void startSensors(Context context, final Mobileclient mobileclient) {
        // Returns early on repeat calls, including after stopSensors, because the field stays set;
        // this keeps listeners from being registered twice.
        if (sensorHelper != null) return;
        sensorHelper = new SensorHub(context);
        sensorHelper.registerAccelerometerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                // The event array is copied before queuing because the framework may reuse it for
                // later events; without the copy the background task could send newer values.
                final float[] values = event.values.clone();
                // The null check runs for each reading, so with no client every reading is dropped
                // after the copy.
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Length comes from the array itself, e.g. 3 for an accelerometer's x, y
                        // and z, rather than being fixed per sensor.
                        mobileclient.clientSensor(Mobileclient.SENSOR_ACCELEROMETER,
                                values,
                                values.length);
                    }
                });
            }

            // Accuracy changes are not forwarded, here or for any other sensor in this class.
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Linear acceleration readings go out under SENSOR_ACCELERATION, kept apart from the raw
        // accelerometer's SENSOR_ACCELEROMETER.
        sensorHelper.registerLinearAccelListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_ACCELERATION,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Orientation arrives as a float array through SensorHub's own callback rather than a
        // SensorEventListener, so there is no accuracy method here.
        sensorHelper.setOrientationCallback(new SensorHub.OrientationCallback() {
            @Override
            public void onOrientationChanged(final float[] values) {
                // Copied so the queued task sends the angles as they were at callback time, even
                // if the passed array is changed afterwards.
                final float[] angles = values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_ORIENTATION,
                                angles, angles.length);
                    }
                });
            }
        });

        // Magnetic field readings follow the same copy-then-queue pattern under
        // SENSOR_MAGNETICFIELD.
        sensorHelper.registerMagneticListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_MAGNETICFIELD,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // The remaining listeners differ only in the sensor they register for and the constant the
        // reading is tagged with; light readings use SENSOR_LIGHT.
        sensorHelper.registerLightListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_LIGHT,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Gravity readings are tagged SENSOR_GRAVITY; tasks from all sensors share one executor,
        // so their order on the client depends on it.
        sensorHelper.registerGravityListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_GRAVITY,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Pressure readings are tagged SENSOR_PRESSURE.
        sensorHelper.registerPressureListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_PRESSURE,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Humidity readings are tagged SENSOR_HUMIDITY.
        sensorHelper.registerHumidityListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_HUMIDITY,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Temperature readings are tagged SENSOR_TEMPERATURE.
        sensorHelper.registerTemperatureListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_TEMPERATURE,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Proximity readings are tagged SENSOR_PROXIMITY.
        sensorHelper.registerProximityListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_PROXIMITY,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });

        // Gyroscope readings are tagged SENSOR_GYROSCOPE; these ten listeners plus the orientation
        // callback are everything startSensors sets up.
        sensorHelper.registerGyroscopeListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                final float[] values = event.values.clone();
                if (mobileclient != null) BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mobileclient.clientSensor(Mobileclient.SENSOR_GYROSCOPE,
                                values,
                                values.length);
                    }
                });
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        });
    }

    /**
     * Unregisters through the hub but keeps the field, so startSensors will not register again
     * afterwards, while pause and resume still reach the hub.
     */
    public void stopSensors() {
        if (sensorHelper != null) sensorHelper.unregisterAll();
    }
}
