/*
 * Declares get and set accessor pairs for six fields: the ints who and type, and the strings
 * openImId, content, nickname and avatar; each setter takes its getter's type.
 */
package io.realm;

public interface RealmMessageRealmProxyInterface {
    public int realmGet$who();
    public void realmSet$who(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$openImId();
    public void realmSet$openImId(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
}
