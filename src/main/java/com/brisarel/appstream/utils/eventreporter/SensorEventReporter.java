/*
 * Registers a listener for each of eleven sensor streams through SensorUtils. Each reading is
 * passed to Mobileclient.clientSensor with a fixed type code from 1 to 11, matching the comment
 * above each listener. The values are copied on the sensor callback thread and sent later on a
 * ThreadManager task. startReport creates the SensorUtils instance and registers everything only
 * once per reporter. stopReport, onPause and onResume pass straight through to SensorUtils and do
 * nothing before startReport has run.
 */
package com.brisarel.appstream.utils.eventreporter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.brisarel.appstream.jni.Mobileclient;
import com.brisarel.appstream.utils.SensorUtils;
import com.brisarel.appstream.utils.ThreadManager;

/**
 * 传感器事件的上报
 */
public class SensorEventReporter {

    /**
     * Created by the first startReport call and never cleared, so the setup below runs once per
     * reporter instance.
     */
    private SensorUtils sensorUtils;

    /**
     * The listeners capture this Mobileclient. A later call with a different client has no effect,
     * because sensorUtils is already set.
     */
    public void startReport(Context context, final Mobileclient mobileclient) {

        // This null check is the only guard against registering every listener a second time.
        if (sensorUtils == null) {
            sensorUtils = new SensorUtils(context);
            /**
             * 加速度传感器 accelerometer sensor
             * type =1
             */
            sensorUtils.setAccelerometerSensorListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Android may reuse SensorEvent objects and their values arrays after the
                        // callback returns. The clone keeps the background task from reading
                        // values that have since been overwritten.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The array length is sent with the data, so the native side gets
                                // as many values as the sensor supplied. For example, an
                                // accelerometer event with x, y and z gives a length of 3.
                                mobileclient.clientSensor(1, values, values.length);
                            }
                        });
                    }
                }

                // Accuracy changes are ignored here and in every other listener, so only readings
                // reach the client.
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 线性加速度 linear acceleration
             * type  = 2
             */
            sensorUtils.setLinearAccelerationListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // The cloning step has the same purpose as for the accelerometer: the task
                        // runs after the callback returns.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(2, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 方向角
             * type  = 3
             */
            sensorUtils.setOritationListener(new SensorUtils.OritationListener() {
                // Orientation comes from SensorUtils' own callback as a float array, not as a
                // SensorEvent. It is sent under code 3 in the same way as the other streams.
                @Override
                public void onOritationChange(final float[] values) {

                    if (mobileclient != null) {
                        // The array is copied because the caller's array may change before the
                        // task runs.
                        final float[] angles = values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(3, angles, angles.length);
                            }
                        });
                    }

                }
            });

            /**
             * 磁场 magnet field sensor
             * type  = 4
             */
            sensorUtils.setMagnetFieldListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Each reading is queued as its own task, so how fast readings reach the
                        // client depends on how ThreadManager schedules tasks.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(4, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 光线 light sensor
             * type  = 5
             */
            sensorUtils.setLightListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // A light reading is handled the same way as the others, with the values
                        // cloned and sent with their length under code 5.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(5, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 重力 gravity sensor
             * type  = 6
             */
            sensorUtils.setGravityListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Gravity readings are sent under code 6. Linear acceleration, code 2, is
                        // a separate stream.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(6, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 大气压 pressure sensor
             * type = 7
             */
            sensorUtils.setPressureListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Pressure readings follow the same pattern, with code 7 as the only
                        // difference from the neighbouring listeners.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(7, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 相对湿度
             * type =8
             */
            sensorUtils.setRelativeHumidityListener(new SensorEventListener() {

                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // The humidity listener uses code 8 and otherwise the same clone-and-queue
                        // steps.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(8, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });

            /**
             * 环境温度
             * type=9
             */

            sensorUtils.setAmbientTemperatureListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Ambient temperature readings are sent under code 9.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(9, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            });

            /**
             * 距离 proximity sensor
             * type = 10
             */
            sensorUtils.setProximityListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Proximity readings are sent under code 10.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(10, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });


            /**
             * 陀螺仪 gyroscope sensor
             * type  = 11
             */
            sensorUtils.setGyroscopeListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(final SensorEvent event) {
                    if (mobileclient != null) {
                        // Gyroscope readings are sent under code 11, the highest code this
                        // reporter uses.
                        final float[] values = event.values.clone();
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                mobileclient.clientSensor(11, values, values.length);
                            }
                        });
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });


        }


    }


    /**
     * Unregisters through SensorUtils but keeps the instance, so startReport will not register the
     * listeners again later.
     */
    public void stopReport() {
        if (sensorUtils != null) {
            sensorUtils.unregistAllSensorListener();
        }
    }

    /**
     * Meant to be called from the host's onPause. The pause handling itself is left to
     * SensorUtils.
     */
    public void onPause() {
        if (sensorUtils != null) {
            sensorUtils.onPause();
        }
    }


    /**
     * Meant to be called from the host's onResume to pair with onPause. It has no effect if
     * startReport was never called.
     */
    public void onResume() {
        if (sensorUtils != null) {
            sensorUtils.onResume();
        }
    }
}
