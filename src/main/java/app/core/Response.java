package app.core;

/**
 * What a ResponseParser makes of a server answer (DataHolder, DefaultHolder, GreyConfig).
 */
public interface Response {
}
