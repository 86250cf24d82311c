/*
 * Lets exceptions expose the ErrorCode that describes their failure.
 */
package app.core;

public interface ErrorCoded {
	ErrorCode getErrorCode();
}
