package app.sheet;

/**
 * An item view inside a bottom sheet panel.
 */
public interface ChildView {
}
