package i.a.r;

import io.reactivex.disposables.Disposable;

/** A subscription that can be disposed. */
public interface b extends Disposable {
}
