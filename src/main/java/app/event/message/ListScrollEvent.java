/*
 * Event carrying a scrolling flag, read and written through its getter and setter.
 */
package app.event.message;

import app.ui.recycler.EventBase;

/*
 * 列表滑动事件
 */
public class ListScrollEvent extends EventBase {
  public boolean scrolling;

  public boolean getScrolling() {
    return scrolling;
  }

  public void setScrolling(boolean scrolling) {
    this.scrolling = scrolling;
  }

  /**
   * Empty body: it neither sets scrolling nor notifies anyone.
   */
  public void onScrollChanged(boolean scrolling) {

  }

  @Override
  public String getEventMsg() {
    return "列表滑动事件";
  }
}
