/*
 * Stand-in for androidx.databinding.ViewStubProxy (androidx data-binding runtime, not served by any
 * Maven registry).
 */
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Holds a ViewStub of a binding layout until it inflates, then the inflated root and its binding.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;

    private ViewDataBinding mViewDataBinding;

    private View mRoot;

    private ViewStub.OnInflateListener mOnInflateListener;

    private ViewDataBinding mContainingBinding;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            DataBindingComponent component = mContainingBinding == null
                ? null : mContainingBinding.mBindingComponent;
            mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
            mViewStub = null;

            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                mOnInflateListener = null;
            }
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
                // Unlike this stub, the library assumes a containing binding is set and reads it
                // without a null check, and it then calls forceExecuteBindings, which runs the
                // bindings even when none are pending, where this stub calls
                // executePendingBindings.
                mContainingBinding.executePendingBindings();
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    /**
     * Sets the binding whose layout holds the stub.
     */
    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /**
     * True once the stub has inflated.
     */
    public boolean isInflated() {
        return mRoot != null;
    }

    /**
     * The inflated root, or null before inflation.
     */
    public View getRoot() {
        return mRoot;
    }

    /**
     * The binding of the inflated layout, or null if not inflated or not a binding layout.
     */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    /**
     * The stub, or null once it has inflated.
     */
    public ViewStub getViewStub() {
        return mViewStub;
    }

    /**
     * Sets a listener called once the stub inflates.
     */
    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }
}
