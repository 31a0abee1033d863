/*
 * Adapts FormatFunction.formatArgumentOf to an IntFunction. apply(index) passes the stored
 * function, the evaluated argument values, the expression configuration and the index to that
 * method, and returns its result as the argument String.format receives at that index.
 */
package app.compat;

import com.ezylang.evalex.config.ExpressionConfiguration;
import com.ezylang.evalex.data.EvaluationValue;

import java.util.function.IntFunction;

/**
 * Maps an argument index to the value that String.format receives for it.
 */
public final class FormatArgumentMapper implements IntFunction {
    public final FormatFunction function;
    public final EvaluationValue[] values;
    public final ExpressionConfiguration configuration;

    public FormatArgumentMapper(FormatFunction function, EvaluationValue[] values, ExpressionConfiguration configuration) {
        this.function = function;
        this.values = values;
        this.configuration = configuration;
    }

    @Override
    public Object apply(int index) {
        return FormatFunction.formatArgumentOf(function, values, configuration, index);
    }
}
