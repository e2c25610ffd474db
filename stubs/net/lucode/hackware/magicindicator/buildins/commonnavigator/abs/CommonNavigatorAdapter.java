// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): supplies a CommonNavigator with
// its title count, title views and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null: no indicator is drawn. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width that title index takes in adjust mode. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /** The navigator builds its titles again. */
    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
