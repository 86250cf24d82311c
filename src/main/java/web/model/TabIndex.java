/*
 * Tab constants whose explicit positions differ from declaration order. For example,
 * DATA_INDEX_ENUM has ordinal 1 but index 2, so use getCurrentIndex rather than ordinal().
 */
package web.model;

/**
 * 描述：标签索引
 */
public enum TabIndex {

  // 首页
  HOME_INDEX_ENUM(0),

  // 数据
  DATA_INDEX_ENUM(2),

  // 调研
  RESEARCH_INDEX_ENUM(3),

  // 资讯
  INFO_INDEX_ENUM(1),

  // 我的
  MINE_INDEX_ENUM(4);

  public final int index;

  TabIndex(int index) {
    this.index = index;
  }

  public int getCurrentIndex() {
    return this.index;
  }

}
