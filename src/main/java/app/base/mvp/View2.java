package app.base.mvp;

/**
 * des：v层interface
 */
public interface View2 {

}
