/*
 * Prepends a fixed notice to the given message, saying the user is not logged in or the login has
 * expired.
 */
package session.error;

/**
 * 描述：会话过期异常
 */
public class SessionExpiredException extends RuntimeException {

  public SessionExpiredException(String message) {
    super("用户未登录或登录已过期:" + message);
  }
}
