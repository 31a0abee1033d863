package app.compat;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

@FunctionSignature({
        @FunctionParameter(name = "format"),
        @FunctionParameter(name = "arguments", isVarArg = true)
})
public class FormatFunction extends AbstractFunction{

    @Override
    public EvaluationValue format(EvaluationContext context, EvaluationSource source, EvaluationValue... evaluationValues) {
        // The format string is always the first value, so at least one value is required.
        final String format = evaluationValues[0].asText();
        final Object[] args = formatArguments(evaluationValues, context.getOptions());
        final String result = String.format(context.getOptions().getPattern(), format, args);
        return context.wrapString(result);
    }

    private Object formatArgument(EvaluationValue[] evaluationValues, EvaluationOptions options, int index) {
        return formatSingle(evaluationValues[index], options);
    }

    private Object formatSingle(EvaluationValue value, EvaluationOptions options) {
        // Temporal values become a ZonedDateTime in the configured zone because %t conversions
        // such as the year need date fields that a bare Instant lacks.
        if(value.isTemporal())
            return toZonedDateTime(value.asInstant(), options.getZone());
        return value.getRaw();
    }

    // A static bridge so FormatArgumentMapper can reach the private per-index conversion.
    public static Object formatArgumentOf(FormatFunction instance, EvaluationValue[] evaluationValues, EvaluationOptions options, int index) {
        return instance.formatArgument(evaluationValues, options, index);
    }

    private ZonedDateTime toZonedDateTime(Instant of, ZoneId zone) {
        return of.atZone(zone);
    }

    private Object[] formatAll(EvaluationValue[] evaluationValue, EvaluationOptions options) {
        // Maps each index of the input array in turn, so the result keeps the order of the values.
        return TextLocaleApi.mapStream(TextLocaleApi.indexStream(evaluationValue.length),new FormatArgumentMapper(this, evaluationValue, options)).toArray();
    }

    private Object[] formatArguments(EvaluationValue[] evaluationValues, EvaluationOptions options) {
        // A format with no further values gets an empty argument array.
        return evaluationValues.length > 1 ? formatAll(evaluationValues, options) : new Object[0];
    }
}
