package i.a.x.f;

import io.reactivex.functions.Consumer;

/**
 * A callback that takes one value: the success and error handlers passed to a request's subscribe.
 */
public interface c_2<T> extends Consumer<T> {
}
