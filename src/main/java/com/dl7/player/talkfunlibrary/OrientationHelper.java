/*
 * Switches an activity between portrait and landscape, either automatically from accelerometer
 * readings or on request. OrientationListener turns each reading into a 0–359 angle and posts it
 * as message 888 to the handler. The handler requests the new orientation 100 ms later when the
 * angle falls in the portrait or landscape band and its checks allow it. A manual toggle pauses
 * that listener and starts LockSensorListener, which restores it only once the device's measured
 * angle agrees with the chosen orientation. register must run before any rotation, because both
 * paths read the stored activity.
 */
package com.dl7.player.talkfunlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

public class OrientationHelper {
    private final static String TAG = OrientationHelper.class.getSimpleName();

    /**
     * true：竖屏，false：横屏
     */
    private boolean portrait = true;
    /**
     * Set true whenever a rotation to landscape is requested and false on the way back to
     * portrait; unlike portrait, setPortrait never changes it.
     */
    private boolean landscape = false;
    /**
     * Cleared by every automatic rotation and by the manual switch to portrait; only setUserLocked
     * sets it true, and while true isFullscreenLandscape reports false.
     */
    private boolean userLocked = false;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private OrientationListener orientationListener;
    /**
     * Obtained from the same sensor service as sensorManager; it carries the listener that waits
     * for the device to match a manual toggle.
     */
    private SensorManager lockSensorManager;
    private Sensor lockSensor;
    private LockSensorListener lockListener;
    private final InputMethodManager inputMethodManager;

    private Activity activity;
    private OnRotationListener rotationListener;

    private static volatile OrientationHelper instance;
    /**
     * Package-visible gate: while false, the handler ignores every angle and no automatic rotation
     * happens.
     */
    boolean active = false;

    private OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationListener(handler);
        lockSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lockSensor = lockSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        lockListener = new LockSensorListener();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    //双重校验锁实现单例
    public static OrientationHelper getInstance(Context mContext) {
        // The first caller's context builds the sensor and input services; later calls return that
        // instance and ignore their argument. instance is volatile so the unsynchronized first
        // check sees a fully built object.
        if (instance == null) {
            synchronized (OrientationHelper.class) {
                if (instance == null) {
                    instance = new OrientationHelper(mContext);
                }
            }
        }
        return instance;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -1 (device lying too flat) and the exact boundaries 0, 45, 135, 225 and 315
                // match no band, so they change nothing.
                case 888:
                    int orientation = msg.arg1;
                    // Bands centred on 90 and 180 degrees are ignored, so only two of the four
                    // device postures can trigger a rotation.
                    if ((orientation > 45 && orientation < 135)
                            || (orientation > 135 && orientation < 225)) {
                        return;
                    } else if ((orientation > 225 && orientation < 315)) {
                        //横屏
                        if (portrait && ScreenHelper.isRotationAllowed(activity)
                                && active) {
                            // Landscape needs the current state to be portrait, the ScreenHelper
                            // check to pass and active to be true; unlike the portrait branch,
                            // rotationListener is not called here.
                            portrait = false;
                            landscape = true;
                            userLocked = false;
                            // The keyboard is hidden first and the orientation request is posted
                            // 100 ms later on this handler, so it runs after the hide call.
                            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                }
                            }, 100);
                        }
                    } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                        //竖屏
                        if (portrait || !active) {
                            // Already portrait or inactive: nothing to do, and the listener is not
                            // notified.
                            return;
                        }
                        portrait = true;
                        landscape = false;
                        userLocked = false;
                        // Listeners hear only of returns to portrait, always with false.
                        if (rotationListener != null) {
                            rotationListener.onRotationChanged(false);
                        }
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }, 100);
                    }
                    break;
            }
        }
    };

    /**
     * Guards register so the accelerometer listener is added at most once and the activity is
     * stored only on the first call until unregister clears the flag.
     */
    private boolean registered = false;

    public void register(Activity activity) {
        if (registered) {
            return;
        }
        this.activity = activity;
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        registered = true;
    }

    public void unregister() {
        if (registered) {
            sensorManager.unregisterListener(orientationListener);
            // Also removes the lock listener in case a manual toggle left it waiting.
            lockSensorManager.unregisterListener(lockListener);
            registered = false;
        }
    }

    /**
     * vertical describes the state before the switch: true stores portrait and toggleOrientation
     * then turns to landscape, while false ends in portrait.
     */
    public void setPortraitAndRotate(boolean vertical) {//true为竖屏
        portrait = vertical;
        toggleOrientation();
    }

    /**
     * 切换横竖屏
     */
    public void toggleOrientation() {
        // Automatic rotation is paused and the lock listener takes over; without this, a device
        // still held in its old posture could at once make the handler rotate back.
        sensorManager.unregisterListener(orientationListener);
        lockSensorManager.registerListener(lockListener, lockSensor, SensorManager.SENSOR_DELAY_UI);
        // The landscape branch sets landscape and leaves userLocked as it is; the portrait branch
        // resets both.
        if (portrait) {
            portrait = false;
            landscape = true;
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }, 100);
        } else {
            portrait = true;
            userLocked = false;
            landscape = false;
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 100);
        }
    }

    public void setUserLocked(boolean userLocked) {
        this.userLocked = userLocked;
    }

    public boolean isUserLocked() {
        return userLocked;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Changes only the flag; no orientation is requested and landscape is left as it was.
     */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isFullscreenLandscape() {
        return landscape && !isUserLocked();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOnSensorChangedListener(OnRotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    public class OrientationListener implements SensorEventListener {
        private Handler handler;

        public OrientationListener(Handler handler) {
            this.handler = handler;
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            // -1 is sent when the device lies too flat for a reliable angle.
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            // Squared length of the horizontal part only; the test below passes when that length
            // is at least half of |Z|, so a device close to flat keeps -1.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.295779513f;
                // Example: X = 0 and Y = -9.8 give atan2(9.8, 0) = 90 degrees and angle 0, the
                // portrait band; X = -9.8 and Y = 0 give 180 degrees, angle -90, normalised to
                // 270, the landscape band.
                int angle = 90 - Math.round((float) Math.atan2(-Y, X) * OneEightyOverPi);
                // normalize to 0 - 359 range
                while (angle >= 360) {
                    angle -= 360;
                }
                while (angle < 0) {
                    angle += 360;
                }
                orientation = angle;
            }
            if (handler != null) {
                // Message 888 carries the angle in arg1 for the handler's switch.
                handler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }
    }

    public class LockSensorListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        /**
         * Same angle computation as OrientationListener, but nothing is posted to the handler.
         */
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.295779513f;
                int angle = 90 - Math.round((float) Math.atan2(-Y, X) * OneEightyOverPi);
                // normalize to 0 - 359 range
                while (angle >= 360) {
                    angle -= 360;
                }
                while (angle < 0) {
                    angle += 360;
                }
                orientation = angle;
            }
            // Once the measured band matches the state chosen by toggleOrientation, the
            // accelerometer listener is re-registered and this listener removes itself, so
            // automatic rotation resumes only from a matching posture.
            if ((orientation > 225 && orientation < 315)) {
                //横屏
                if (!portrait) {
                    sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    lockSensorManager.unregisterListener(lockListener);
                }

            } else if ((orientation > 315 && orientation < 360)
                    || (orientation > 0 && orientation < 45)) {
                //竖屏
                if (portrait) {
                    sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    lockSensorManager.unregisterListener(lockListener);
                }

            }
        }
    }

    public interface OnRotationListener {
        void onRotationChanged(boolean landscape);
    }
}
