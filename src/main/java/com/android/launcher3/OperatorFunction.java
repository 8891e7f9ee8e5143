/*
 * Evaluates expression operators against a Scope, with the path chosen by kind. Kind 0 compares
 * two resolved operands and returns the shared BooleanTrue or BooleanFalse, kind 1 applies AND, OR
 * and NOT, and kind 2 calls a CustomFunction found in the scope under the operator name. The
 * static helpers hold the comparison rules: References become strings, and mixed strings, numbers
 * and booleans become numbers before comparing.
 */
package com.android.launcher3;

import com.airbnb.lottie.ThemeAndExpressionUtils;
import com.google.android.gms.internal.measurement.Operation;

import java.util.List;

/**
 * Function object for the comparison and logical operators. Kind 2 instead calls a
 * user-defined function looked up by name.
 */
public final class OperatorFunction extends BaseFunction {

    /**
     * Fixed at construction; selects both the operations registered in the constructor and the
     * branch taken in evaluate.
     */
    public final int kind;

    public OperatorFunction(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                supportedOperations.add(Operation.AND);
                supportedOperations.add(Operation.NOT);
                supportedOperations.add(Operation.OR);
                break;

            case 2:
                // user-defined function calls register no operators
                break;

            default:
                supportedOperations.add(Operation.EQUALS);
                supportedOperations.add(Operation.GREATER_THAN);
                supportedOperations.add(Operation.GREATER_THAN_EQUALS);
                supportedOperations.add(Operation.IDENTITY_EQUALS);
                supportedOperations.add(Operation.IDENTITY_NOT_EQUALS);
                supportedOperations.add(Operation.LESS_THAN);
                supportedOperations.add(Operation.LESS_THAN_EQUALS);
                supportedOperations.add(Operation.NOT_EQUALS);
                break;
        }
    }

    @Override
    public final Value evaluate(String operator, Scope context, List arguments) {
        switch (kind) {
            case 0: {
                // The argument count is checked against 2 before either operand is resolved.
                ThemeAndExpressionUtils.checkArgumentCount(ThemeAndExpressionUtils.operationOf(operator).name(), 2, arguments);
                Value first = context.resolve((Value) arguments.get(0));
                Value second = context.resolve((Value) arguments.get(1));
                boolean result;

                switch (ThemeAndExpressionUtils.operationOf(operator)) {
                case LESS_THAN:
                    result = isLessThan(first, second);
                    break;
                // isGreaterThanOrEqual(a, b) is true when a is not greater than b, so (first,
                // second) yields first <= second; for example 2 and 5 give true.
                // GREATER_THAN_EQUALS below swaps the arguments to get first >= second.
                case LESS_THAN_EQUALS:
                    result = isGreaterThanOrEqual(first, second);
                    break;
                case GREATER_THAN:
                    result = isLessThan(second, first);
                    break;
                case GREATER_THAN_EQUALS:
                    result = isGreaterThanOrEqual(second, first);
                    break;
                case EQUALS:
                    result = isEqual(first, second);
                    break;
                case IDENTITY_EQUALS:
                    result = ThemeAndExpressionUtils.strictEquals(first, second);
                    break;
                case NOT_EQUALS:
                    result = !isEqual(first, second);
                    break;
                case IDENTITY_NOT_EQUALS:
                    result = !ThemeAndExpressionUtils.strictEquals(first, second);
                    break;
                default:
                    // unsupported(...) always throws
                    unsupported(operator);
                    throw null;
                }
                // Returns the shared constants rather than a new BooleanValue, unlike NOT below.
                return result ? Value.BooleanTrue : Value.BooleanFalse;
            }
            case 1: {
                switch (ThemeAndExpressionUtils.operationOf(operator)) {
                    // AND short-circuits: a falsy left operand is returned as is and the right one
                    // is never resolved; otherwise the resolved right operand is the result, so it
                    // need not be a boolean.
                    case AND: {
                        ThemeAndExpressionUtils.checkArgumentCount(Operation.AND.name(), 2, arguments);
                        Value left = context.resolve((Value) arguments.get(0));
                        return left.asBoolean() ? context.resolve((Value) arguments.get(1)) : left;
                    }
                    // OR mirrors AND: a truthy left is returned unchanged, and the right operand
                    // is resolved only when the left is falsy.
                    case OR: {
                        ThemeAndExpressionUtils.checkArgumentCount(Operation.OR.name(), 2, arguments);
                        Value left = context.resolve((Value) arguments.get(0));
                        return left.asBoolean() ? left : context.resolve((Value) arguments.get(1));
                    }
                    // NOT yields a fresh BooleanValue, whereas AND and OR pass operands through.
                    case NOT: {
                        ThemeAndExpressionUtils.checkArgumentCount(Operation.NOT.name(), 1, arguments);
                        Value value = context.resolve((Value) arguments.get(0));
                        return new BooleanValue(!value.asBoolean());
                    }
                    default:
                        // unsupported(...) always throws
                        unsupported(operator);
                        throw null;
                }
            }

        default: {
            // The operator is a function name here; a null, empty or unknown name fails before any
            // lookup, and a name bound to a non-function value fails separately below.
            if (operator == null || operator.isEmpty() || !context.hasFunction(operator)) {
                throw new IllegalArgumentException(String.format("Command not found: %s", operator));
            }
            Value value = context.lookup(operator);
            if (!(value instanceof CustomFunction)) {
                throw new IllegalArgumentException(String.format("Function %s is not defined", operator));
            }
            CustomFunction f = (CustomFunction) value;
            // Arguments are passed unresolved, unlike in the operator branches above.
            return f.call(context, arguments);
        }
        }
    }

    /**
     * Two strings compare lexicographically with compareTo, so "10" is less than "9". Any other
     * pairing compares as numbers, and a NaN on either side gives false.
     */
    public static boolean isLessThan(Value left, Value right) {
        if (left instanceof Reference) {
            left = new StringValue(left.asString());
        }
        if (right instanceof Reference) {
            right = new StringValue(right.asString());
        }
        if (left instanceof StringValue && right instanceof StringValue) {
            return left.asString().compareTo(right.asString()) < 0;
        }

        final double a = left.toNumber();
        final double b = right.toNumber();
        return !Double.isNaN(a) && !Double.isNaN(b) && Double.compare(a, b) < 0;
    }

    /**
     * Despite the name, this returns true when left <= right, by negating isLessThan(right, left).
     * For example (2, 5) gives !isLessThan(5, 2), which is true, and (5, 2) gives false.
     */
    public static boolean isGreaterThanOrEqual(Value left, Value right) {
        if (left instanceof Reference) {
            left = new StringValue(left.asString());
        }
        if (right instanceof Reference) {
            right = new StringValue(right.asString());
        }
        if (left instanceof StringValue && right instanceof StringValue) {
            return isLessThan(right, left) == false;
        }
        
        // The NaN check matters because isLessThan returns false for NaN, and negating that alone
        // would make a NaN operand compare true.
        final double a = left.toNumber();
        final double b = right.toNumber();
        return !Double.isNaN(a) && !Double.isNaN(b) && isLessThan(right, left) == false;
    }

    /**
     * Loose equality. Within one class, undefined and null equal themselves, numbers compare by
     * value with NaN never equal, strings by text, booleans by truth, and anything else by
     * identity. Mixed classes are converted and retried recursively; for example a Reference
     * against a NumberValue becomes a StringValue, which then becomes a NumberValue, so the final
     * test is numeric.
     */
    public static boolean isEqual(Value x, Value y) {
        if (x.getClass().equals(y.getClass())) {
            if (x instanceof UndefinedValue || x instanceof NullValue) {
                return true;
            } else if (x instanceof NumberValue) {
                final double a = x.toNumber();
                final double b = y.toNumber();
                return !Double.isNaN(a) && !Double.isNaN(b) && x.toNumber().equals(y.toNumber());
            } else if (x instanceof StringValue) {
                return x.asString().equals(y.asString());
            } else if (x instanceof BooleanValue) {
                return x.asBoolean().equals(y.asBoolean());
            }
            return x == y;
        } else {
            // Undefined and null equal each other in either order but nothing else, since no later
            // branch turns them into another kind.
            if ((x instanceof UndefinedValue || x instanceof NullValue)
                    && (y instanceof UndefinedValue || y instanceof NullValue)) {
                return true;
            } else if (x instanceof NumberValue && y instanceof StringValue) {
                return OperatorFunction.isEqual(x, new NumberValue(y.toNumber()));
            } else if (x instanceof StringValue && y instanceof NumberValue) {
                return OperatorFunction.isEqual(new NumberValue(x.toNumber()), y);
            } else if (x instanceof BooleanValue) {
                return OperatorFunction.isEqual(new NumberValue(x.toNumber()), y);
            } else if (y instanceof BooleanValue) {
                return OperatorFunction.isEqual(x, new NumberValue(y.toNumber()));
            } else if ((x instanceof StringValue || x instanceof NumberValue) && y instanceof Reference) {
                return OperatorFunction.isEqual(x, new StringValue(y.asString()));
            } else if (x instanceof Reference && (y instanceof StringValue || y instanceof NumberValue)) {
                return OperatorFunction.isEqual(new StringValue(x.asString()), y);
            }

            return false;
        }
    }
}
