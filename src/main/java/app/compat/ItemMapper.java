/*
 * Gives java.util.function.Function its own raw interface type, with no added methods.
 */
package app.compat;

import java.util.function.Function;

public interface ItemMapper extends Function {
}
