/*
 * An EvalEx function that parses a date-time string into an Instant value. An optional second
 * argument gives the zone, and any arguments from the third onward are parse patterns. Without
 * those, the expression configuration supplies both the zone and the formatters. A bad pattern or
 * unparseable input ends in an EvaluationException.
 */
package app.compat;

import com.ezylang.evalex.EvaluationException;
import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.data.conversion.DateTimeConverter;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.functions.FunctionParameter;
import com.ezylang.evalex.functions.FunctionParameters;
import com.ezylang.evalex.functions.datetime.ZoneIdConverter;
import com.ezylang.evalex.parser.Token;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

@FunctionParameters({
        @FunctionParameter(name = "value"),
        @FunctionParameter(isVarArg = true, name = "parameters")
})
public class ParseDateTimeFunction extends AbstractFunction {
    @Override
    public EvaluationValue evaluate(
            final Expression expression,
            final Token source,
            final EvaluationValue... parameters) throws EvaluationException {

        // The first argument is the text to parse. It is read as a string whatever its type.
        final String dateTimeValue = parameters[0].getStringValue();

        ZoneId defaultZone = expression.getConfiguration().getZoneId();
        // A null zone argument counts as absent. That lets a caller skip the zone and still give
        // patterns, e.g. value, null, "yyyy-MM-dd".
        if (parameters.length > 1 && !parameters[1].isNullValue()) {
            defaultZone = ZoneIdConverter.convert(source, parameters[1].getStringValue());
        }

        List<DateTimeFormatter> dateTimeFormats;
        if (parameters.length > 2) {
            dateTimeFormats = new ArrayList<>();
            for (int i=2; i < parameters.length; i++) {
                try {
                    dateTimeFormats.add(AndroidApiCompat.createDateTimePattern(
                            parameters[i].getStringValue()
                    ));
                } catch (IllegalArgumentException e) {
                    // The message uses i + 1 to give a 1-based position, so a bad pattern at index
                    // 2 is reported as parameter 3.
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
            // Reached only with one or two arguments. In that case the configured formatters are
            // used and no patterns are built.
            dateTimeFormats = expression.getConfiguration().getDateTimeFormatters();
        }

        final DateTimeConverter parser = new DateTimeConverter();
        final Instant instant = parser.parseDateTime(dateTimeValue, defaultZone, dateTimeFormats);

        // The parser returns null when none of the formats matched. That case becomes an
        // evaluation error naming the input string.
        if (instant != null) {
            return EvaluationValue.dateTimeValue(instant);
        } else {
            throw new EvaluationException(source, "Unable to parse date-time string '" + dateTimeValue + "'");
        }
    }
}
