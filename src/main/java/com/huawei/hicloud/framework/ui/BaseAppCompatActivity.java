/*
 * Lets an activity built on BaseActivity run either on the AppCompat delegate or on the platform
 * Activity, chosen once in onCreate. When the flag is on, content views, view lookup, menu
 * inflation, title, theme and the lifecycle steps are forwarded to a lazily created
 * AppCompatDelegate. Otherwise each call falls through to the superclass. After content is set, or
 * after post-create, the AppCompat action bar gets the Up button once. getActionBarWrapper hides
 * which of the two bars is in use behind one cached ActionBar value.
 */
package com.huawei.hicloud.framework.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import com.huawei.hicloud.common.ui.framework.R;

public class BaseAppCompatActivity extends BaseActivity implements AppCompatCallback {
    @Nullable
    private AppCompatDelegate mDelegate;
    @Nullable
    private ActionBar mActionBar;
    /**
     * Stays false until onCreate reads the theme, and the forwarding overrides below all check it.
     * Any of them called before onCreate therefore takes the superclass path.
     */
    private boolean isSupportAppCompat = false;
    /**
     * Set once the default Up affordance has been applied, so later calls leave subclass settings alone.
     */
    private boolean mHomeAsUpApplied = false;

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (isSupportAppCompat) {
            getDelegate().addContentView(view, params);
        } else {
            super.addContentView(view, params);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (isSupportAppCompat) {
            super.attachBaseContext(getDelegate().attachBaseContext2(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        if (isSupportAppCompat) {
            return getDelegate().findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * Returns the cached wrapper if one exists. Otherwise it wraps the AppCompat bar when the
     * delegate is in use, or else the platform bar, and caches the result. It returns null without
     * caching when no bar exists yet, so a later call can still pick one up.
     */
    @Nullable
    public ActionBar getActionBarWrapper() {
        if (mActionBar != null) {
            return mActionBar;
        }

        if (isSupportAppCompat) {
            androidx.appcompat.app.ActionBar appCompatActionBar = getSupportActionBar();
            if (appCompatActionBar == null) {
                return null;
            } else {
                mActionBar = new AppCompatActionBar(appCompatActionBar);
            }
        } else {
            android.app.ActionBar systemActionBar = super.getActionBar();
            if (systemActionBar == null) {
                return null;
            } else {
                mActionBar = new BaseActionBar(systemActionBar);
            }
        }
        return mActionBar;
    }

    /**
     * Created on first use with this activity as both host and callback. getSupportActionBar and
     * setSupportActionBar call this whatever the flag says, so they create a delegate even when
     * AppCompat is off.
     */
    @NonNull
    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, this);
        }
        return mDelegate;
    }

    @NonNull
    @Override
    public MenuInflater getMenuInflater() {
        if (isSupportAppCompat) {
            return getDelegate().getMenuInflater();
        } else {
            return super.getMenuInflater();
        }
    }

    @Nullable
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isSupportAppCompat) {
            getDelegate().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    /**
     * Returning null leaves it to AppCompat to create its own action mode.
     */
    @Nullable
    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Two things must hold: the theme must define windowActionBar from the AppCompat attribute
        // set, and the subclass hook must agree. For example, a theme without that attribute turns
        // AppCompat off even though isSupportAppCompat() returns true.
        TypedArray ta = obtainStyledAttributes(R.styleable.AppCompatTheme);
        isSupportAppCompat = ta.hasValue(R.styleable.AppCompatTheme_windowActionBar) && isSupportAppCompat();
        ta.recycle();

        if (isSupportAppCompat) {
            AppCompatDelegate delegate = getDelegate();
            // The view factory is installed and the delegate created before super.onCreate, so any
            // inflation done there already goes through AppCompat.
            delegate.installViewFactory();
            delegate.onCreate(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Enables the Up button on the AppCompat bar at most once per activity. The flag is set before
     * the bar is checked. If no bar exists at the first call, this method never sets it later.
     */
    private void applyDefaultHomeAsUp() {
        if (!isSupportAppCompat || mHomeAsUpApplied) {
            return;
        }
        mHomeAsUpApplied = true;
        androidx.appcompat.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSupportAppCompat) {
            getDelegate().onDestroy();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSupportAppCompat) {
            getDelegate().onPostCreate(savedInstanceState);
            // Also covers content added by a path that does not call this itself, such as
            // addContentView.
            applyDefaultHomeAsUp();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (isSupportAppCompat) {
            getDelegate().onPostResume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isSupportAppCompat) {
            getDelegate().onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isSupportAppCompat) {
            getDelegate().onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isSupportAppCompat) {
            getDelegate().onStop();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (isSupportAppCompat) {
            // Keeps the AppCompat bar title in step with setTitle on the activity.
            getDelegate().setTitle(title);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (isSupportAppCompat) {
            getDelegate().setContentView(layoutResID);
            applyDefaultHomeAsUp();
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public void setTheme(@StyleRes int resId) {
        super.setTheme(resId);
        if (isSupportAppCompat) {
            getDelegate().setTheme(resId);
        }
    }

    @Override
    public void setContentView(View view) {
        if (isSupportAppCompat) {
            getDelegate().setContentView(view);
            applyDefaultHomeAsUp();
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isSupportAppCompat) {
            getDelegate().setContentView(view, params);
            applyDefaultHomeAsUp();
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * Hook for subclasses: returning false keeps the activity on the platform path even when the
     * theme is AppCompat.
     */
    protected boolean isSupportAppCompat() {
        return true;
    }
}
