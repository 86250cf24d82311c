package app.base.mvp;

/**
 * des：p层interface
 */
public interface Presenter {

}
