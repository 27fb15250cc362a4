package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.P_2;

import j7.f_2;

/**
 * Fragment base that builds a wrapped component context and injects once on attach.
 */
public abstract class HiltFragment extends androidx.fragment.app.e_2 implements m7.b_2 {

    private ContextWrapper componentContext;
    private boolean injected;
    private boolean injectionDone = false;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();

    HiltFragment() {
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Wraps the host context once; injected records whether that context accepted a
            // component.
            componentContext = f_2.createContextWrapper(super.getContext(), this);
            injected = f7.a_2.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public P_2.c_2 getDefaultViewModelProviderFactory() {
        return i7.a_2.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against a second injection on repeated attach callbacks.
        if (!injectionDone) {
            injectionDone = true;
            ((DialogCallback) generatedComponent()).onDialogResult((PromptDialogFragment) m7.d_2.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The same fragment instance may not attach to a different activity.
        m7.c_2.checkState(contextWrapper == null || f_2.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned instead of building a
        // wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the component context so they can be injected too.
        return inflater.cloneInContext(f_2.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking; componentManager is volatile so the published instance is fully
        // built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }
}
