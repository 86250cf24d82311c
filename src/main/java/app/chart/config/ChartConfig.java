package app.chart.config;

import app.config.model.Placeholder;

/**
 * Placeholder subclass with one static switch that starts disabled.
 */
public class ChartConfig extends Placeholder {
    public static boolean enabled = false;
}
