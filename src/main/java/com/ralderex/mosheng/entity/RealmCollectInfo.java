package com.ralderex.mosheng.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class RealmCollectInfo extends RealmObject {

    /**
     * Primary key: at most one stored row per id.
     */
    @PrimaryKey
    public String id;
    /**
     * Realm rejects a null tag on write.
     */
    @Required
    public String tag;

    // Accessors under the names Realm generates; the callers use these names.
    public String realmGet$tag() { return tag; }
    public void realmSet$id(String id) { this.id = id; }
    public void realmSet$tag(String tag) { this.tag = tag; }
}
