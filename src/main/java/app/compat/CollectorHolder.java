/*
 * Builds one collector from ListSupplier, ListAccumulator, ListCombiner and ListFinisher parts
 * with an empty characteristics array, and keeps it in a shared static field.
 */
package app.compat;

import java.util.stream.Collector;

public abstract class CollectorHolder {
   public static final Collector collector = CollectorFactory.create(
      new ListSupplier(0),
      new ListAccumulator(0),
      new ListCombiner(1),
      new ListFinisher(1),
      new Collector.Characteristics[0]
   );

   static {
      // The class initializer also passes two more part sets, with the variant numbers shifted, to
      // register and then declare.
      CollectorFactory.register(
         new ListSupplier(1),
         new ListAccumulator(1),
         new ListCombiner(2),
         new ListFinisher(2),
         new Collector.Characteristics[0]
      );
      CollectorFactory.declare(
         new ListSupplier(2),
         new ListAccumulator(2),
         new ListCombiner(0),
         new ListFinisher(0),
         new Collector.Characteristics[0]
      );
   }
}
