package app.compat;

import com.ezylang.evalex.EvaluationException;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Argument layout: the value, an optional zone, then zero or more formats.
 */
@FunctionParameters({
        @FunctionParameter(name = "value"),
        @FunctionParameter(isVarArg = true, name = "parameters")
})
public class ParseDateTimeFunction extends AbstractFunction {
    @Override
    public EvaluationValue evaluate(
            final EvaluationContext context,
            final EvaluationSource source,
            final EvaluationValue... parameters) throws EvaluationException {

        final String dateTimeValue = parameters[0].getStringValue();

        ZoneId defaultZone = context.getConfiguration().getZoneId();
        // A null zone argument keeps the configured zone, so formats can still follow it.
        if (parameters.length > 1 && !parameters[1].isNull()) {
            defaultZone = ZoneResolver.resolve(source, parameters[1].getStringValue());
        }

        List dateTimeFormats;
        // Any explicit format replaces the configured default list entirely rather than adding to
        // it.
        if (parameters.length > 2) {
            dateTimeFormats = new ArrayList<>();
            for (int i=2; i < parameters.length; i++) {
                try {
                    final Object dateTimePattern = AndroidApiCompat.createDateTimePattern(
                            parameters[i].getStringValue()
                    );
                    dateTimeFormats.add(dateTimePattern);
                } catch (IllegalArgumentException e) {
                    throw new EvaluationException(
                            source,
                            String.format(
                                    "Illegal date-time format in parameter %d: '%s'",
                                    i + 1,
                                    parameters[i].getStringValue()
                            )
                    );
                }
            }
        } else {
            dateTimeFormats = context.getConfiguration().getDefaultDateTimeFormats();
        }

        final DateTimeParser parser = new DateTimeParser();
        final Instant instant = parser.parse(dateTimeValue, defaultZone, dateTimeFormats);

        // Null means no format matched the input.
        if (instant != null) {
            return EvaluationValue.of(instant);
        } else {
            throw new EvaluationException(source, "Unable to parse date-time string '" + dateTimeValue + "'");
        }
    }
}
