package app.listener2;

import androidx.annotation.NonNull;

import app.sheet.SheetState;

/**
 * 面板状态监听
 */
public interface ItemStateListener {

    /**
     * 当面板的状态变换时
     * @param sheetState 新面板状态
     */
    void onItemChanged(@NonNull SheetState sheetState);
}
