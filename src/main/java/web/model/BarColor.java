/*
 * Enumerates two colour choices, BLACK and WHITE, with no extra data.
 */
package web.model;

public enum BarColor {
  BLACK, WHITE,
}
