/*
 * Empty serializable base type; HttpClient parses into it when a callback declares no type.
 */
package app.net;

import java.io.Serializable;

public class ResponseData implements Serializable {

}
