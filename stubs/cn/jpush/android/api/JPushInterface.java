// Stand-in for JPush (cn.jpush.android.api.JPushInterface): a plain stand-in. There is no push
// service here, so the device never registers: getRegistrationID answers "" as the real SDK
// does before registration; setAlias keeps the alias and answers success (0) to its callback.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static String alias;

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        Log.d("JPushInterface", "alias " + alias);
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
