package app.sheet;

/**
 * The container view of a bottom sheet.
 */
public interface PanelView {
}
