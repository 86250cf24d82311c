package app.listener2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.position.ViewPosition;
import app.sheet.SheetState;

/**
 * 面板事件变化提供的监听
 */
public interface PanelSettleListener {

    /**
     * 当面板显示状态变换时
     * @param sheetState 新面板状态
     * @param from       当前面板状态
     * @param to         目标面板状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onPanelEvent(@NonNull SheetState sheetState, @NonNull ViewPosition from, @NonNull ViewPosition to);

}
