package app.charting.formatter;

/**
 * The base of the market charts' value formatters; each subclass formats the values itself.
 */
public class BaseValueFormatter {
}
