/* Stand-in for MagicIndicator's IPagerTitleView (not served by any registry): a tab title, told when it becomes
 * (de)selected and how far it is entering or leaving during a swipe (percent 0..1). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
