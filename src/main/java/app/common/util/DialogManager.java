/*
 * Keeps at most one common dialog per context class in a shared singleton, and builds those
 * dialogs from a title, message, button labels, listeners and flags. Every public show method ends
 * in showDialog, showDialogWithListener or showSimpleButtonDialog. Each of these returns early
 * when the context is not alive or its slot is taken, builds a CommonDialog, shows it and stores
 * it with replaceDialog. The dismiss listener installed on each dialog calls dismissDialog, which
 * frees the slot so the next show call for that context class can succeed.
 */
package app.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import app.dialog.common.CommonDialog;
import app.res.ResourceIds;
import app.res.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 弹窗管理器
 */
public class DialogManager {

    /**
     * Maps a context's class simple name to its open Dialog, so all instances of one class share a
     * single slot. The map is public, so callers outside this class can change it too.
     */
    public Map dialogMap = new HashMap();

    /**
     * 懒汉单例模式同步创建对象实例
     */
    public static volatile DialogManager sInstance;

    /**
     * 获取单例
     */
    public static DialogManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops a thread that waited on the lock from creating a second instance. The
        // volatile field makes the finished object visible to other threads.
        if (sInstance == null) {
            synchronized (DialogManager.class) {
                if (sInstance == null) {
                    sInstance = new DialogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取弹窗
     *
     * @return Dialog
     */
    public Dialog getDialog(Context context) {
        // Returns null when AppStatus.checkContextAlive rejects the context, when nothing is
        // stored for its class name, or when the stored value is not a Dialog. The show methods
        // treat a non-null result as a taken slot.
        Dialog dialog = null;
        if(AppStatus.checkContextAlive(context, true)) {
            Object stored = dialogMap.get(context.getClass().getSimpleName());
            if (stored instanceof Dialog) {
                dialog = (Dialog) stored;
            }
        }
        return dialog;
    }

    /**
     * 销毁弹窗
     *
     * @param context
     */
    public void dismissDialog(Context context) {
        // Does nothing when no entry exists, so calling it again for the same context class after
        // removal is harmless. The dismiss listeners set by the show methods call back here.
        if (dialogMap.containsKey(context.getClass().getSimpleName())) {
            Object stored = dialogMap.get(context.getClass().getSimpleName());
            if (stored != null && stored instanceof Dialog) {
                Dialog dialog = (Dialog) stored;
                if(dialog != null) {
                    // A dialog that is no longer showing is not cancelled again, but its entry is
                    // still removed.
                    if (dialog.isShowing()) {
                        dialog.cancel();
                    }
                    dialogMap.remove(context.getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * Cancels any Dialog already stored under className and then stores the new one; a stored null
     * or non-Dialog value is simply overwritten by put. A null dialog leaves a null entry, which
     * getDialog reports as no dialog.
     */
    public final void replaceDialog(String className, Dialog dialog) {
        if (dialogMap.containsKey(className)) {
            if (dialogMap.get(className) != null) {
                Object stored = dialogMap.get(className);
                if (stored instanceof Dialog) {
                    ((Dialog) stored).cancel();
                    dialogMap.remove(className);
                }
            }
        }
        dialogMap.put(className, dialog);
    }

    /**
     * Single-button form: leftButtonStr becomes the negative button, and no positive button is
     * added because the right label is null.
     */
    public void showConfirmDialog(Context context, String title, String content, String leftButtonStr,
                                  DialogInterface.OnClickListener listener) {
        showDialogWithListener(context, title, true, content, leftButtonStr, listener, null, null, null, null, false);
    }

    /**
     * Unlike showDialogWithListener, this variant also sets whether the back key can cancel the
     * dialog, through needBackground.
     */
    public void showDialog(Context context, String title, boolean isMultiLine, String content, String leftButtonStr, DialogInterface.OnClickListener leftListener,
                           String rightButtonStr, DialogInterface.OnClickListener rightListener, String rightButtonColor, DialogInterface.OnDismissListener onDismissListener, boolean contentCentered, boolean needBackground) {
        // Both guards stop before anything is built, which keeps the rule of one dialog per
        // context class.
        if (!AppStatus.checkContextAlive(context, true)) {
            return;
        }
        if (getDialog(context) != null) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        String mTitle;
        // A null or empty title falls back to the common_dialog_title string resource.
        if (TextUtils.isEmpty(title)) {
            mTitle = context.getString(ResourceIds.common_dialog_title);
        } else {
            mTitle = title;
        }
        builder.setTitle(mTitle, isMultiLine);
        builder.setMessage(content);
        // contentCentered is handed to setIvClose.
        builder.setIvClose(contentCentered);
        // A missing listener is replaced by one that only dismisses, so each added button still
        // closes the dialog; that dismiss then runs the listener set below.
        if (leftListener == null) {
            leftListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        if (rightListener == null) {
            rightListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        // The right button is the builder's positive button, added only with a non-empty label,
        // and its color is applied only then. For example, "#FF0000" parses to red, while an
        // unreadable string makes Color.parseColor throw. The exception is caught, the default
        // color stays, and the stack trace prints only when AppConfig.enableCache is set.
        if (!TextUtils.isEmpty(rightButtonStr)) {
            builder.setPositiveButton(rightButtonStr, rightListener);
            try {
                if (!TextUtils.isEmpty(rightButtonColor)) {
                    builder.setPositiveColor(Color.parseColor(rightButtonColor));
                }
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(leftButtonStr)) {
            builder.setNegativeButton(leftButtonStr, leftListener);
        }
        final Dialog dialog = builder.create();
        // Touches outside never close the dialog; the back key cancels it only when needBackground
        // is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(needBackground);
        // Frees this context's slot before running the caller's listener, so that callback can
        // open a new dialog for the same context.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogManager.this.dismissDialog(context);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        });
        // The dialog is stored only after show. replaceDialog normally finds the slot empty,
        // because the guard above returns while it is taken.
        dialog.show();
        replaceDialog(context.getClass().getSimpleName(), dialog);
    }


    /**
     * 弹出对话框
     *
     * @param context
     * @param message
     * @param leftButtonStrId 取消按钮的内容
     * @param leftListener    取消按钮的事件
     */
    public void showConfirmDialogById(Context context, int titleId, int message, int leftButtonStrId, DialogInterface.OnClickListener leftListener) {
        // All three resource ids are resolved with getString before the alive check inside
        // showDialogWithListener runs. An unknown id makes getString throw
        // Resources.NotFoundException.
        showDialogWithListener(context, context.getString(titleId), true, context.getString(message), context.getString(leftButtonStrId), leftListener, null, null, null, null, false);
    }

    /**
     * 显示两个按钮的弹窗
     *
     * @param context            context
     * @param content            弹窗内容
     * @param leftButtonStr      左按钮名称
     * @param rightButtonStr     右按钮名称
     * @param rightButtonClicked 右按钮事件
     */
    public void showTwoButtonDialog(Context context, String title, String content, String leftButtonStr, String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked) {
        // A null left listener means the left button only dismisses.
        showButtonDialog(context, title, content, leftButtonStr, null, rightButtonStr, rightButtonClicked);
    }


    /**
     * @param context            context
     * @param content            提示内容
     * @param leftButtonStr      左按钮名称
     * @param leftButtonClicked  左按钮事件
     * @param rightButtonStr     右按钮名称
     * @param rightButtonClicked 右按钮事件
     */
    public void showButtonDialog(Context context, String title, String content,
                                 String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                 String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked) {
        showDialogWithExtra(context, title, true, content, leftButtonStr, leftButtonClicked, rightButtonStr, rightButtonClicked, null);
    }

    public void showButtonDialogWithFlags(Context context, String title, String content,
                                          String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                          String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked, boolean centerContent, boolean cancelDismiss) {
        // centerContent reaches setIvClose, and cancelDismiss becomes needBackground, which
        // decides whether the back key can cancel.
        showDialogWithExtraFlags(context, title, true, content, leftButtonStr, leftButtonClicked, rightButtonStr, rightButtonClicked, null, centerContent, cancelDismiss);
    }

    /**
     * @param context            context
     * @param content            提示内容
     * @param leftButtonStr      左按钮名称
     * @param leftButtonClicked  左按钮事件
     * @param rightButtonStr     右按钮名称
     * @param rightButtonClicked 右按钮事件
     * @param onDismissListener  弹窗回调监听
     */
    public void showButtonDialogWithDismiss(Context context, String title, String content,
                                            String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                            String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked, DialogInterface.OnDismissListener onDismissListener) {
        showDialogWithListener(context, title, true, content, leftButtonStr, leftButtonClicked, rightButtonStr, rightButtonClicked, null, onDismissListener, false);
    }

    /**
     * 显示两个按钮的弹窗, 可指定右按钮颜色
     */
    public void showDialogWithExtra(Context context, String title, boolean isMultiLine, String content,
                                    String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                    String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked, String rightButtonColor) {
        // Adds no dismiss listener and passes false for the setIvClose flag.
        showDialogWithListener(context, title, isMultiLine, content, leftButtonStr, leftButtonClicked, rightButtonStr, rightButtonClicked, rightButtonColor, null, false);
    }

    public void showDialogWithExtraFlags(Context context, String title, boolean isMultiLine, String content,
                                         String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                         String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked, String rightButtonColor, boolean centerContent, boolean needBackground) {
        showDialog(context, title, isMultiLine, content, leftButtonStr, leftButtonClicked, rightButtonStr, rightButtonClicked, rightButtonColor, null, centerContent, needBackground);
    }

    /**
     * @param leftButtonStr      左按钮名称
     * @param leftButtonClicked  左按钮事件
     * @param rightButtonStr     右按钮名称
     * @param rightButtonClicked 右按钮事件
     * @param content            提示内容
     */
    public void showDialogWithListener(Context context, String title, boolean isMultiLine, String content, String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                       String rightButtonStr, DialogInterface.OnClickListener rightButtonClicked, String rightButtonColor, DialogInterface.OnDismissListener onDismissListener, boolean centerContent) {
        // Same build steps as showDialog, except that setCancelable is never called here and a bad
        // color string always prints its stack trace.
        if (!AppStatus.checkContextAlive(context, true)) {
            return;
        }
        if (getDialog(context) != null) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        String mTitle;
        if (TextUtils.isEmpty(title)) {
            mTitle = context.getString(ResourceIds.common_dialog_title);
        } else {
            mTitle = title;
        }
        builder.setTitle(mTitle, isMultiLine);
        builder.setMessage(content);
        builder.setIvClose(centerContent);
        if (leftButtonClicked == null) {
            leftButtonClicked = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        if (rightButtonClicked == null) {
            rightButtonClicked = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        if (!TextUtils.isEmpty(rightButtonStr)) {
            builder.setPositiveButton(rightButtonStr, rightButtonClicked);
            try {
                if (!TextUtils.isEmpty(rightButtonColor)) {
                    builder.setPositiveColor(Color.parseColor(rightButtonColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(leftButtonStr)) {
            builder.setNegativeButton(leftButtonStr, leftButtonClicked);
        }
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        // This call replaces the listener set just above. The wrapper clears the slot first and
        // then forwards to onDismissListener, so the caller's listener still runs on dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogManager.this.dismissDialog(context);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        });
        dialog.show();
        replaceDialog(context.getClass().getSimpleName(), dialog);
    }

    /**
     * 显示无标题的弹窗
     *
     * @param context           上下文
     * @param content           提示内容
     * @param leftButtonStr     左按钮文本
     * @param leftButtonClicked 左按钮点击事件
     * @param rightButtonStr    右按钮文本
     * @param rightButtonClick  右按钮点击事件
     */
    public void showSimpleButtonDialog(Context context, String content, String leftButtonStr, DialogInterface.OnClickListener leftButtonClicked,
                                       String rightButtonStr,
                                       DialogInterface.OnClickListener rightButtonClick) {
        // Sets no title and no button color. Apart from that, the guards, default listeners and
        // slot handling match the other builders, and the dismiss listener here only frees the
        // slot.
        if (!AppStatus.checkContextAlive(context, true)) {
            return;
        }
        if (getDialog(context) != null) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setMessage(content);
        if (leftButtonClicked == null) {
            leftButtonClicked = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }

        if (rightButtonClick == null) {
            rightButtonClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        if (!TextUtils.isEmpty(rightButtonStr)) {
            builder.setPositiveButton(rightButtonStr, rightButtonClick);
        }
        if (!TextUtils.isEmpty(leftButtonStr)) {
            builder.setNegativeButton(leftButtonStr, leftButtonClicked);
        }
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DialogManager.this.dismissDialog(context);
            }
        });
        dialog.show();
        replaceDialog(context.getClass().getSimpleName(), dialog);
    }


}
