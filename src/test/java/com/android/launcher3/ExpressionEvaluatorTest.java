/*
 * Drives the expression evaluator's operator functions directly: each test calls evaluate on a
 * MathOperatorFunction or OperatorFunction with an operator name, a shared Scope and an argument
 * list. The Scope wraps the bindings map, so names put into bindings before a call are what
 * Reference arguments and user functions resolve to. The integer given to each function's
 * constructor selects which family of operators it accepts. A name from another family is
 * rejected, as the last test shows.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ExpressionEvaluatorTest {
    /**
     * Backs the scope below; tests add entries here before evaluating so References and called
     * names can be found.
     */
    private final Map<String, Value> bindings = new HashMap<>();
    private final Scope scope = new Scope(bindings);

    /**
     * Wraps the varargs in a fixed-size list and passes it to evaluate together with the operator
     * name and the shared scope.
     */
    private Value eval(BaseFunction function, String name, Value... args) {
        return function.evaluate(name, scope, Arrays.asList(args));
    }

    private static Value num(double d) {
        return new NumberValue(d);
    }

    private static Value str(String s) {
        return new StringValue(s);
    }

    @Test
    public void arithmeticResolvesNamesAndJoinsText() {
        MathOperatorFunction math = new MathOperatorFunction(1);
        bindings.put("x", num(4));
        // The Reference "x" resolves through the scope to 4, so 4 + 1 = 5.
        assertEquals(5.0, eval(math, "ADD", new Reference("x"), num(1)).toNumber(), 0);
        // With a string operand ADD joins text instead of adding, giving "a1".
        assertEquals("a1", eval(math, "ADD", str("a"), num(1)).asString());
        assertEquals(5.0, eval(math, "SUBTRACT", num(7), num(2)).toNumber(), 0);
        // The result takes the sign of the dividend: 7 mod -3 is 1, the same as Java's % on
        // doubles.
        assertEquals(1.0, eval(math, "MODULUS", num(7), num(-3)).toNumber(), 0);
        // Division by zero does not throw; it follows double arithmetic.
        assertEquals(Double.POSITIVE_INFINITY, eval(math, "DIVIDE", num(1), num(0)).toNumber(), 0);
        // NEGATE converts its string operand to a number first, so "3" becomes -3.
        assertEquals(-3.0, eval(math, "NEGATE", str("3")).toNumber(), 0);
    }

    @Test
    public void bitwiseWorksOnThirtyTwoBitIntegers() {
        MathOperatorFunction bits = new MathOperatorFunction(0);
        // Only the low five bits of the shift count are used, so 37 acts as 5 and 1 << 5 = 32.
        assertEquals(32.0, eval(bits, "BITWISE_LEFT_SHIFT", num(1), num(37)).toNumber(), 0);
        // As a 32-bit pattern, -1 is all ones; shifting in zeros by 28 leaves 0xF = 15, while the
        // signed shift below keeps -1.
        assertEquals(15.0, eval(bits, "BITWISE_UNSIGNED_RIGHT_SHIFT", num(-1), num(28)).toNumber(), 0);
        assertEquals(-1.0, eval(bits, "BITWISE_RIGHT_SHIFT", num(-1), num(28)).toNumber(), 0);
        // Operands are truncated to integers: 5.7 becomes 5, and 5 & 3 = 1.
        assertEquals(1.0, eval(bits, "BITWISE_AND", num(5.7), num(3)).toNumber(), 0);
        // 4294967296 is 2^32, which wraps to 0 as a 32-bit integer, and ~0 = -1.
        assertEquals(-1.0, eval(bits, "BITWISE_NOT", num(4294967296.0)).toNumber(), 0);
    }

    @Test
    public void comparisonsCoerceLikeScriptEquality() {
        OperatorFunction cmp = new OperatorFunction(0);
        // Two strings compare as text, so "10" orders before "9".
        assertSame(Value.BooleanTrue, eval(cmp, "LESS_THAN", str("10"), str("9")));
        assertSame(Value.BooleanTrue, eval(cmp, "GREATER_THAN", num(3), num(2)));
        assertSame(Value.BooleanTrue, eval(cmp, "LESS_THAN_EQUALS", num(2), num(2)));
        // An undefined operand makes the ordering false instead of throwing.
        assertSame(Value.BooleanFalse, eval(cmp, "LESS_THAN", new UndefinedValue(), num(1)));
        // Loose EQUALS treats true and "1" as equal, and null and undefined as equal;
        // IDENTITY_EQUALS also compares types, so 1 and "1" differ.
        assertSame(Value.BooleanTrue, eval(cmp, "EQUALS", new BooleanValue(true), str("1")));
        assertSame(Value.BooleanTrue, eval(cmp, "EQUALS", new NullValue(), new UndefinedValue()));
        assertSame(Value.BooleanFalse, eval(cmp, "IDENTITY_EQUALS", num(1), str("1")));
        // NaN is never identical to itself, so the not-identical check is true.
        assertSame(Value.BooleanTrue, eval(cmp, "IDENTITY_NOT_EQUALS", num(Double.NaN), num(Double.NaN)));
    }

    @Test
    public void logicalOperatorsReturnOperands() {
        OperatorFunction logic = new OperatorFunction(1);
        Value zero = num(0);
        // AND returns its falsy left operand as the very same object, and the unbound Reference on
        // the right causes no error.
        assertSame(zero, eval(logic, "AND", zero, new Reference("unbound")));
        // OR with a falsy left side yields the right operand.
        assertEquals("b", eval(logic, "OR", zero, str("b")).asString());
        // The empty string is falsy, so NOT gives true.
        assertEquals(true, eval(logic, "NOT", str("")).asBoolean());
    }

    @Test
    public void userFunctionsAreCalledByName() {
        OperatorFunction calls = new OperatorFunction(2);
        // A CustomFunction bound under a name becomes callable through OperatorFunction(2). Its
        // call gets the scope and the unresolved arguments, so it resolves them itself.
        bindings.put("twice", new CustomFunction() {
            @Override
            public Value call(Scope s, List arguments) {
                return num(2 * s.resolve((Value) arguments.get(0)).toNumber());
            }

            @Override
            public Double toNumber() {
                return Double.NaN;
            }

            @Override
            public String asString() {
                return "twice";
            }

            @Override
            public Boolean asBoolean() {
                return true;
            }
        });
        // A bound value that is not a function, used to check the error for calling a plain value.
        bindings.put("n", num(1));
        assertEquals(6.0, eval(calls, "twice", num(3)).toNumber(), 0);
        // An unbound name and a bound non-function produce different messages.
        assertEquals("Command not found: g",
                assertThrows(IllegalArgumentException.class, () -> eval(calls, "g")).getMessage());
        assertEquals("Function n is not defined",
                assertThrows(IllegalArgumentException.class, () -> eval(calls, "n")).getMessage());
    }

    @Test
    public void badCallsThrow() {
        MathOperatorFunction math = new MathOperatorFunction(1);
        // ADD with one argument is rejected, and so are names outside the constructed family and
        // unknown names such as POWER.
        assertThrows(IllegalArgumentException.class, () -> eval(math, "ADD", num(1)));
        assertThrows(IllegalArgumentException.class, () -> eval(math, "BITWISE_AND", num(1), num(1)));
        assertThrows(IllegalArgumentException.class, () -> eval(math, "POWER", num(1), num(1)));
        assertThrows(IllegalArgumentException.class, () -> eval(new OperatorFunction(1), "EQUALS", num(1), num(1)));
    }
}
