// Stand-in for Realm Java (in-memory, written from the app's calls): field attributes for RealmObjectSchema.addField().
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
