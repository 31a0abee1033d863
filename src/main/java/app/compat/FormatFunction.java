package app.compat;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.config.ExpressionConfiguration;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.functions.AbstractFunction;
import com.ezylang.evalex.functions.FunctionParameter;
import com.ezylang.evalex.functions.FunctionParameters;
import com.ezylang.evalex.parser.Token;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

@FunctionParameters({
        @FunctionParameter(name = "format"),
        @FunctionParameter(name = "arguments", isVarArg = true)
})
public class FormatFunction extends AbstractFunction{

    @Override
    public EvaluationValue evaluate(Expression context, Token source, EvaluationValue... evaluationValues) {
        // The format string is always the first value, so at least one value is required.
        final String format = evaluationValues[0].getStringValue();
        final Object[] args = formatArguments(evaluationValues, context.getConfiguration());
        final String result = String.format(context.getConfiguration().getLocale(), format, args);
        return EvaluationValue.stringValue(result);
    }

    private Object formatArgument(EvaluationValue[] evaluationValues, ExpressionConfiguration options, int index) {
        return formatSingle(evaluationValues[index], options);
    }

    private Object formatSingle(EvaluationValue value, ExpressionConfiguration options) {
        // Temporal values become a ZonedDateTime in the configured zone because %t conversions
        // such as the year need date fields that a bare Instant lacks.
        if(value.isDateTimeValue())
            return toZonedDateTime(value.getDateTimeValue(), options.getZoneId());
        return value.getValue();
    }

    // A static bridge so FormatArgumentMapper can reach the private per-index conversion.
    public static Object formatArgumentOf(FormatFunction instance, EvaluationValue[] evaluationValues, ExpressionConfiguration options, int index) {
        return instance.formatArgument(evaluationValues, options, index);
    }

    private ZonedDateTime toZonedDateTime(Instant of, ZoneId zone) {
        return of.atZone(zone);
    }

    private Object[] formatAll(EvaluationValue[] evaluationValue, ExpressionConfiguration options) {
        // Maps each index of the input array in turn, so the result keeps the order of the values.
        return TextLocaleApi.mapStream(TextLocaleApi.indexStream(evaluationValue.length),new FormatArgumentMapper(this, evaluationValue, options)).toArray();
    }

    private Object[] formatArguments(EvaluationValue[] evaluationValues, ExpressionConfiguration options) {
        // A format with no further values gets an empty argument array.
        return evaluationValues.length > 1 ? formatAll(evaluationValues, options) : new Object[0];
    }
}
