// Stand-in for the accessor interface Realm generates for the app's Song model
// (SongRealmProxyInterface, obfuscated as io.realm.bl): realmGet$ / realmSet$ per field.
package io.realm;

public interface bl {

    long realmGet$id();

    void realmSet$id(long id);

    String realmGet$name();

    void realmSet$name(String name);

    long realmGet$size();

    void realmSet$size(long size);

    String realmGet$singer();

    void realmSet$singer(String singer);

    String realmGet$path();

    void realmSet$path(String path);

    long realmGet$albumId();

    void realmSet$albumId(long albumId);

    int realmGet$duration();

    void realmSet$duration(int duration);

    boolean realmGet$isCheck();

    void realmSet$isCheck(boolean isCheck);
}
