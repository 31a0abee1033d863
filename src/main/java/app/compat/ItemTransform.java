/*
 * Gives java.util.function.Function a second raw interface type, with no added methods.
 */
package app.compat;

import java.util.function.Function;

public interface ItemTransform extends Function {
}
