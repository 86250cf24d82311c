/*
 * Receives the QQ share outcome, deletes the temporary image file if one was saved, and reports to
 * the owning QqShare's callback: completion through onSuccess, error through onBegin, cancel
 * through onCache.
 */
package app.share2;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.Optional;

public class QqShareListener implements IUiListener {

    public final QqShare owner;
    public final String path;

    public QqShareListener(QqShare owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onComplete(Object o) {
        // A null path means no file was written, so the Optional chain skips the delete; the
        // delete result is discarded.
        Optional.ofNullable(this.path)
                .map(File::new)
                .map(File::delete);
        QqShare.getCallback(this.owner).onSuccess(null);
    }

    @Override
    public void onError(UiError uiError) {
        Optional.ofNullable(this.path)
                .map(File::new)
                .map(File::delete);
        QqShare.getCallback(this.owner).onBegin(null);
    }

    @Override
    public void onCancel() {
        Optional.ofNullable(this.path)
                .map(File::new)
                .map(File::delete);
        QqShare.getCallback(this.owner).onCache(null);
    }

}
