/*
 * Declares get and set accessors for an int userId and a string readLastReleaseTime.
 */
package io.realm;

public interface RealmUserRealmProxyInterface {
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$readLastReleaseTime();
    public void realmSet$readLastReleaseTime(String value);
}
