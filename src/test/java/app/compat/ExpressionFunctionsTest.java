/*
 * Checks FORMAT and PARSE as registered in an EvalEx configuration zoned to Europe/Berlin. Every
 * case goes through evaluate, which binds d to the instant 10:15 UTC. Berlin is one hour ahead of
 * UTC in winter, so each date-time result shows whether the configured zone or a given one was
 * used.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ezylang.evalex.EvaluationException;
import com.ezylang.evalex.Expression;
import com.ezylang.evalex.config.ExpressionConfiguration;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Map;

import org.junit.Test;

public class ExpressionFunctionsTest {
    private static final ExpressionConfiguration BERLIN = ExpressionConfiguration.builder()
            .zoneId(ZoneId.of("Europe/Berlin")).build()
            .withAdditionalFunctions(Map.entry("FORMAT", new FormatFunction()),
                    Map.entry("PARSE", new ParseDateTimeFunction()));

    private static Object evaluate(String expression) throws Exception {
        return new Expression(expression, BERLIN).with("d", Instant.parse("2024-01-01T10:15:00Z"))
                .evaluate().getValue();
    }

    @Test
    public void formatsTheArgumentsAfterTheFormat() throws Exception {
        assertEquals("a-b", evaluate("FORMAT(\"%s-%s\", \"a\", \"b\")"));
        assertEquals("plain", evaluate("FORMAT(\"plain\")"));
    }

    @Test
    public void formatsADateTimeInTheConfiguredZone() throws Exception {
        // %1$ reuses the first argument for every field. The hour is 11, not 10, because d is
        // shown in Berlin time.
        assertEquals("2024 11:15", evaluate("FORMAT(\"%1$tY %1$tH:%1$tM\", d)"));
    }

    @Test
    public void parsesInTheConfiguredZoneOrTheGivenOne() throws Exception {
        // Text without a zone is read as Berlin time, so 10:15 there is 09:15 UTC. Passing "UTC"
        // as the second argument keeps it at 10:15.
        assertEquals(Instant.parse("2024-01-01T09:15:00Z"), evaluate("PARSE(\"2024-01-01T10:15:00\")"));
        assertEquals(Instant.parse("2024-01-01T10:15:00Z"), evaluate("PARSE(\"2024-01-01T10:15:00\", \"UTC\")"));
    }

    @Test
    public void explicitFormatsReplaceTheDefaultsAndANullZoneKeepsTheConfiguredOne() throws Exception {
        // The formats are tried in turn: the first does not match, and the second reads 10:00
        // Berlin, which is 09:00 UTC.
        assertEquals(Instant.parse("2024-02-01T09:00:00Z"),
                evaluate("PARSE(\"01.02.2024 10:00\", NULL, \"yyyy-MM-dd\", \"dd.MM.yyyy HH:mm\")"));
        // A given format replaces the defaults, so ISO text that parsed above no longer parses.
        assertThrows(EvaluationException.class, () -> evaluate("PARSE(\"2024-01-01T10:15:00\", NULL, \"dd.MM.yyyy\")"));
    }

    @Test
    public void anIllegalFormatOrUnparseableTextIsAnEvaluationError() {
        EvaluationException illegal = assertThrows(EvaluationException.class,
                () -> evaluate("PARSE(\"x\", \"UTC\", \"{\")"));
        // Parameters count from 1, so the pattern in third place is parameter 3.
        assertEquals("Illegal date-time format in parameter 3: '{'", illegal.getMessage());
        EvaluationException unparseable = assertThrows(EvaluationException.class, () -> evaluate("PARSE(\"nope\")"));
        assertEquals("Unable to parse date-time string 'nope'", unparseable.getMessage());
    }
}
