/*
 * Resolves resource IDs and strings from their names through Resources.getIdentifier, using one
 * shared instance. The context passed first builds that instance, and later arguments are ignored.
 * A name that is not found gives ID 0. getString then gets an exception from getString(0), catches
 * it and returns an empty string.
 */
package com.elvovel.chatroom.chatroom.resource;

import android.content.Context;
import android.content.res.Resources;

public class ResourceLookup {
    private static ResourceLookup instance;
    private static Context context;
    private Resources resources;
    private String packageName;

    public ResourceLookup(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName =context.getPackageName();
    }

    /**
     * The first caller's context builds the instance, and later calls return it whatever context
     * they pass.
     */
    public static ResourceLookup getInstance(Context context){

        if (instance == null) {
            synchronized (ResourceLookup.class) {
                instance = new ResourceLookup(context);
            }
        }

        return instance;
    }

    public int getStringId(String str) {


        int id = 0;
        try {
            id = resources.getIdentifier(str, "string", packageName);//getId等于R.string.youstring.
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;

    }


    public String getString(String str){

        String id = "";
        try {
            // An unknown name resolves to 0, the lookup throws, and the empty string set above is
            // returned.
            id = resources.getString(getStringId(str));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;

    }

    public int getDrawableId(String str) {


        int id = 0;
        try {
            id = resources.getIdentifier(str, "drawable", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;

    }
}
