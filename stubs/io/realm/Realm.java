// Stand-in for Realm (its AAR holds Android-only native code): nothing in the app stores objects, so there is no
// database; init and the default configuration are accepted and do nothing.
package io.realm;

import android.content.Context;

public final class Realm {

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }
}
