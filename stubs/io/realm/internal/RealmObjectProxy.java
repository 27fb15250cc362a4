// Stand-in for Realm Java (in-memory, written from the app's calls): interface of generated proxies. The
// stand-in's models are never proxies, so nothing implements it.
package io.realm.internal;

/**
 * Omits Realm's realmGet$proxyState().
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
