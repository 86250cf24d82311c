/*
 * Empty class with no fields or methods; RiskExecutor creates an instance of it.
 */
package app.risk.device;

public class RiskPlaceholder {
}
