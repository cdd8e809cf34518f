/*
 * Declares get and set accessor pairs for six fields: the ints userId, views and dynamicId, and
 * the strings index, path and time.
 */
package io.realm;

public interface RealmDynamicRealmProxyInterface {
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$index();
    public void realmSet$index(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public int realmGet$views();
    public void realmSet$views(int value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public int realmGet$dynamicId();
    public void realmSet$dynamicId(int value);
}
