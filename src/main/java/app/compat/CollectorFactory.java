/*
 * Builds java.util.stream collectors by passing a supplier, accumulator, combiner, finisher and
 * characteristics to Collector.of. register and declare both forward to create, so all three give
 * the same kind of collector for the same arguments.
 */
package app.compat;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

/**
 * Builds collectors from their four functions.
 */
public abstract class CollectorFactory {
    public static Collector create(Supplier supplier, BiConsumer accumulator, BinaryOperator combiner, Function finisher, Collector.Characteristics[] characteristics) {
        // Collector.of takes characteristics such as IDENTITY_FINISH, which lets a stream skip the
        // finisher.
        return Collector.of(supplier, accumulator, combiner, finisher, characteristics);
    }

    public static Collector register(Supplier supplier, BiConsumer accumulator, BinaryOperator combiner, Function finisher, Collector.Characteristics[] characteristics) {
        return create(supplier, accumulator, combiner, finisher, characteristics);
    }

    public static Collector declare(Supplier supplier, BiConsumer accumulator, BinaryOperator combiner, Function finisher, Collector.Characteristics[] characteristics) {
        return create(supplier, accumulator, combiner, finisher, characteristics);
    }
}
