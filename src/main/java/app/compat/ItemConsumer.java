/*
 * Gives java.util.function.Consumer its own raw interface type, with no added methods.
 */
package app.compat;

import java.util.function.Consumer;

public interface ItemConsumer extends Consumer {
}
