/*
 * Created only through builder, since the constructor is private. The builder holds the
 * application holder, and build passes it to the component as it stands.
 */
package com.ralnevik.workoutapp;

import app.context.ApplicationHolder;

/**
 * The application component that InjectedApplication builds. MainApplication declares no injected
 * fields, so injecting it needs no work beyond holding the application.
 */
final class ApplicationComponent extends AbstractInjectorContract {
    private final ApplicationHolder applicationHolder;

    private ApplicationComponent(ApplicationHolder applicationHolder) {
        this.applicationHolder = applicationHolder;
    }

    static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectApplication(MainApplication mainApplication) {
    }

    /**
     * Chained setter: applicationHolder returns the builder so build can follow in one expression.
     */
    static final class Builder {
        private ApplicationHolder applicationHolder;

        Builder applicationHolder(ApplicationHolder applicationHolder) {
            this.applicationHolder = applicationHolder;
            return this;
        }

        ApplicationComponent build() {
            return new ApplicationComponent(applicationHolder);
        }
    }
}
