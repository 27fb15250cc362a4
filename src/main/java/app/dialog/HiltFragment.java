/*
 * Gives a DialogFragment subclass a Hilt fragment component. onAttach wraps the host context, then
 * runs a one-time inject step. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * lookups through them see the component. The component manager is created lazily under a lock,
 * and generatedComponent reaches the component through it, while Hilt's view-model factory wraps
 * the default one.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Wrapper around the base context tied to this fragment's component. ensureContext builds it
     * once and it is reused afterwards.
     */
    private ContextWrapper componentContext;
    /**
     * Set from a Hilt flag read from the base context in ensureContext. getContext consults it
     * when the fragment has no base context.
     */
    private boolean injected;
    /**
     * Guards inject so that repeated onAttach calls inject only once.
     */
    private boolean injectionDone = false;
    /**
     * Volatile so the unlocked first check in componentManager sees a fully published instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    HiltFragment() {
    }

    private void ensureContext() {
        // Only the first call, when no wrapper exists, builds one. Later calls keep that wrapper
        // even if super.getContext() changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Sets the flag first, then casts the component to DialogCallback and passes this
        // fragment, cast to PromptDialogFragment, to onDialogResult.
        if (!injectionDone) {
            injectionDone = true;
            ((DialogCallback) generatedComponent()).onDialogResult((PromptDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already exists and its activity is not the new one, that is, when
        // the fragment is reattached to another activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // With no base context it returns null unless the flag is set; in every other case it
        // ensures the wrapper and returns it.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper around it, so views inflated for this fragment
        // resolve through the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner one stops two threads from both creating it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook, called only from componentManager, which calls it at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
