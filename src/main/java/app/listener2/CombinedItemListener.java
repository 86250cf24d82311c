package app.listener2;

/**
 * 组合两个面板状态监听接口
 */
public interface CombinedItemListener extends ItemDragListener, ItemStateListener {
}
