/*
 * Implements an EvalEx expression function that formats text in the way String.format does: the
 * first value is the format string and the var-arg values feed the format. evaluate reads the
 * format and builds the argument array through formatArguments and formatAll. It then formats with
 * the expression configuration's locale and returns a string value. Date-time values are turned
 * into zoned date-times in the configuration's zone before formatting.
 */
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
    public EvaluationValue evaluate(Expression expression, Token source, EvaluationValue... evaluationValues) {
        final String format = evaluationValues[0].getStringValue();
        final Object[] args = formatArguments(evaluationValues, expression.getConfiguration());
        final String result = String.format(expression.getConfiguration().getLocale(), format, args);
        return EvaluationValue.stringValue(result);
    }

    private Object formatArgument(EvaluationValue[] evaluationValues, ExpressionConfiguration configuration, int index) {
        return formatSingle(evaluationValues[index], configuration);
    }

    // An Instant has no calendar fields, so date/time conversions such as %tY need the
    // ZonedDateTime; every other value is passed as its raw Java value.
    private Object formatSingle(EvaluationValue value, ExpressionConfiguration configuration) {
        if(value.isDateTimeValue())
            return toZonedDateTime(value.getDateTimeValue(), configuration.getZoneId());
        return value.getValue();
    }

    // Static bridge that lets code outside the class reach the private formatArgument through an
    // instance.
    public static Object formatArgumentOf(FormatFunction instance, EvaluationValue[] evaluationValues, ExpressionConfiguration configuration, int index) {
        return instance.formatArgument(evaluationValues, configuration, index);
    }

    private ZonedDateTime toZonedDateTime(Instant instant, ZoneId zone) {
        return instant.atZone(zone);
    }

    private Object[] formatAll(EvaluationValue[] evaluationValues, ExpressionConfiguration configuration) {
        return TextLocaleApi.mapStream(TextLocaleApi.indexStream(evaluationValues.length),new FormatArgumentMapper(this, evaluationValues, configuration)).toArray();
    }

    // With only the format string present (length 1), no argument mapping runs and an empty array
    // is returned.
    private Object[] formatArguments(EvaluationValue[] evaluationValues, ExpressionConfiguration configuration) {
        return evaluationValues.length > 1 ? formatAll(evaluationValues, configuration) : new Object[0];
    }
}
