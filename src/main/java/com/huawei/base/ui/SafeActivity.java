/*
 * Activity base that wraps framework calls in try/catch; it logs the exception message through
 * Logger2 and returns false, null or nothing instead of letting the exception propagate. Most
 * overrides catch only NullPointerException. finishAffinity, getSystemService and recreate catch
 * IllegalStateException. The startActivity, startActivities, startActivityForResult and
 * onActivityResult overrides also catch ActivityNotFoundException. startActivityIfNeeded and
 * startNextMatchingActivity catch UnsupportedOperationException. setIntent and getIntent keep the
 * stored intent a SafeIntent. startActivity, startActivityForResult and onActivityResult wrap
 * intents in SafeIntent before calling the framework.
 */
package com.huawei.base.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.Logger2;

public class SafeActivity extends AppCompatActivity {

    public static final String TAG = "SafeActivity";

    /**
     * Returning false after an NPE reports the key as not handled.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    /**
     * BaseActivity's fragment interception runs before this call, so only exceptions from the
     * framework's own dispatch are caught here.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Looks up the view through getWindow() rather than super. An NPE yields null, so callers get
     * null both for a missing id and for a failed lookup.
     */
    @Override
    public <T extends View> T findViewById(final int id) {
        try {
            return getWindow().findViewById(id);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return null;
        }
    }

    /**
     * If super.finish throws, the error is only logged and the activity may stay open.
     */
    @Override
    public void finish() {
        try {
            super.finish();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * The framework throws IllegalStateException when an activity started for a result calls
     * finishAffinity; here that is logged and the activity stays.
     */
    @Override
    public void finishAffinity() {
        try {
            super.finishAffinity();
        } catch (IllegalStateException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public SafeIntent getIntent() {
        // Returns the stored SafeIntent, wrapping and storing the intent once if needed.
        final Intent intent = super.getIntent();
        if (intent instanceof SafeIntent) {
            return (SafeIntent) intent;
        }
        final SafeIntent safeIntent = new SafeIntent(intent);
        // super.setIntent stores this exact object, so later calls take the early return above.
        // This class's setIntent would wrap it again and store a different object from the one
        // returned.
        super.setIntent(safeIntent);
        return safeIntent;
    }

    /**
     * Activity throws IllegalStateException for services requested before onCreate; callers then
     * get null and must check for it.
     */
    @Override
    public Object getSystemService(final String name) {
        try {
            return super.getSystemService(name);
        } catch (IllegalStateException e) {
            Logger2.log(true, TAG, e.getMessage());
            return null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            // super receives data wrapped in a SafeIntent; BaseActivity separately wraps the raw
            // data for its own fragment loop.
            super.onActivityResult(requestCode, resultCode, new SafeIntent(data));
        } catch (ActivityNotFoundException | NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * BaseActivity reaches this when no BackPressHandler consumes the press.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * An NPE from super is logged and the method returns normally, so a subclass such as
     * BaseActivity goes on with window, layout and presenter setup.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * Android uses this overload only for activities whose persistableMode is
     * persistAcrossReboots; BaseActivity overrides only the one-argument form.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState, final PersistableBundle persistentState) {
        try {
            super.onCreate(savedInstanceState, persistentState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * Here and in onKeyShortcut and onKeyUp, false after an NPE marks the key as not handled.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        try {
            return super.onKeyDown(keyCode, event);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onKeyShortcut(final int keyCode, final KeyEvent event) {
        try {
            return super.onKeyShortcut(keyCode, event);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        try {
            return super.onKeyUp(keyCode, event);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    /**
     * The intent goes to super unwrapped, and getIntent keeps returning the stored intent unless
     * setIntent is called with the new one.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        try {
            super.onNewIntent(intent);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * This and the remaining lifecycle callbacks follow one pattern: an NPE from super is logged
     * and the call returns, so the subclass code after its super call still runs.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState, final PersistableBundle persistentState) {
        try {
            super.onPostCreate(savedInstanceState, persistentState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onRestart() {
        try {
            super.onRestart();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState, final PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * If super throws partway through, outState may hold only part of the state.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle outPersistentState) {
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onStateNotSaved() {
        try {
            super.onStateNotSaved();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * Returning false after an NPE reports the touch as not consumed.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    /**
     * If recreate fails, the activity stays as it was and only a log line records the failure.
     */
    @Override
    public void recreate() {
        try {
            super.recreate();
        } catch (IllegalStateException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public void setIntent(final Intent newIntent) {
        // The stored intent is a SafeIntent, which getIntent returns as is.
        super.setIntent(new SafeIntent(newIntent));
    }

    /**
     * These intents are passed on without SafeIntent wrapping, unlike those given to
     * startActivity.
     */
    @Override
    public void startActivities(final Intent[] intents) {
        startActivities(intents, null);
    }

    @Override
    public void startActivities(final Intent[] intents, final Bundle options) {
        try {
            super.startActivities(intents, options);
        } catch (ActivityNotFoundException | NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * Wraps the intent, then passes null options to the overload below, which wraps again and
     * guards the call.
     */
    @Override
    public void startActivity(final Intent intent) {
        startActivity(new SafeIntent(intent), null);
    }

    /**
     * A missing target activity is only logged, so the caller gets no sign that the launch failed.
     */
    @Override
    public void startActivity(final Intent intent, final Bundle options) {
        try {
            super.startActivity(new SafeIntent(intent), options);
        } catch (ActivityNotFoundException | NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    /**
     * A failed launch is only logged, and no onActivityResult follows for that requestCode.
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        try {
            super.startActivityForResult(new SafeIntent(intent), requestCode);
        } catch (ActivityNotFoundException | NullPointerException e) {
            Logger2.log(true, TAG, e.getMessage());
        }
    }

    @Override
    public boolean startActivityIfNeeded(final Intent intent, final int requestCode) {
        return startActivityIfNeeded(intent, requestCode, null);
    }

    /**
     * On UnsupportedOperationException it returns false, the same value the framework gives when
     * no new activity was started.
     */
    @Override
    public boolean startActivityIfNeeded(final Intent intent, final int requestCode, final Bundle options) {
        try {
            return super.startActivityIfNeeded(intent, requestCode, options);
        } catch (UnsupportedOperationException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean startNextMatchingActivity(final Intent intent) {
        return startNextMatchingActivity(intent, null);
    }

    /**
     * Here, as from the framework, false means no next activity was started.
     */
    @Override
    public boolean startNextMatchingActivity(final Intent intent, final Bundle options) {
        try {
            return super.startNextMatchingActivity(intent, options);
        } catch (UnsupportedOperationException e) {
            Logger2.log(true, TAG, e.getMessage());
            return false;
        }
    }
}
