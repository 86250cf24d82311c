package app.listener2;

import androidx.annotation.NonNull;

import app.sheet.SheetState;

/**
 * 面板状态回调
 */
public interface ItemDragListener {

    /**
     * @param sheetState 新面板状态
     */
    void onItemSelected(@NonNull SheetState sheetState);
}
