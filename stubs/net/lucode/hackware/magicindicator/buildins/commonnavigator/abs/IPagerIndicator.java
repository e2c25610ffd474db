// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a mark drawn under or behind the
// selected tab title that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The positions of the titles, in order, once they are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
