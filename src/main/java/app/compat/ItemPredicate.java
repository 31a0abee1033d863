/*
 * Gives java.util.function.Predicate its own raw interface type, with no added methods.
 */
package app.compat;

import java.util.function.Predicate;

public interface ItemPredicate extends Predicate {
}
