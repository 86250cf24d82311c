package app.core;

/**
 * 默认的请求holder
 **/
public class DefaultHolder implements Response {
}
