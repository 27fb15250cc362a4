// Stand-in for Realm Java (in-memory, written from the app's calls): string comparison case for like().
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
