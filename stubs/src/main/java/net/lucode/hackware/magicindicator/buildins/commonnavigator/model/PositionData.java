/* Stand-in for MagicIndicator's PositionData (not served by any registry): where one title sits in the tab strip
 * (its bounds, and the bounds of its text), handed to the indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
