package app.position;

/**
 * A position that a sheet panel settles from or to.
 */
public interface ViewPosition {
}
