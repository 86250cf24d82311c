/*
 * Callback contract for reporting a selected position and a plain click.
 */
package app.optional.callback;

public interface PositionListener {
    void onSelect(int pos);

    void onClick();

}
