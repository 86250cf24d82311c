/*
 * Maps each constant to its MIME type string, read through getType or the public field. For
 * example, TEXT_PLAIN gives "text/plain". JSON and XML each come in two forms, one under
 * application/ and one under text/.
 */
package web.model;

/**
 * 描述：MIME 类型
 */
public enum MimeType {
  // js
  APPLICATION_JAVASCRIPT("application/javascript"),

  // json
  APPLICATION_JSON("application/json"),

  // xml
  APPLICATION_XML("application/xml"),

  // txt
  TEXT_PLAIN("text/plain"),

  // json
  TEXT_JSON("text/json"),

  // html
  TEXT_HTML("text/html"),

  // xml
  TEXT_XML("text/xml");
  public final String mimeType;

  MimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public String getType() {
    return mimeType;
  }
}
