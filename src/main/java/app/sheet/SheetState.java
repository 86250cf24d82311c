package app.sheet;

/**
 * The state of a bottom sheet panel or of one of its items, handed to the sheet listeners.
 */
public interface SheetState {
}
