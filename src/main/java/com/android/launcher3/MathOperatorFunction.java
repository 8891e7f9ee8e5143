/*
 * Evaluates operator calls for an expression interpreter in two modes chosen by the constructor
 * argument: 0 selects bitwise operators and 1 arithmetic ones. The constructor records the
 * matching operations in supportedOperations. evaluate maps the operator name to an operation
 * through operationOf, checks the argument count, resolves each operand through scope and builds
 * the result. Bitwise results convert operands with toInt32 or toUint32, apply the integer
 * operator and widen back to a double. Arithmetic works on doubles, except that ADD concatenates
 * text when either operand is a Reference or StringValue.
 */
package com.android.launcher3;

import java.util.List;

public final class MathOperatorFunction extends BaseFunction {
    /**
     * Set once in the constructor; evaluate's outer switch sends 0 to the bitwise path and every
     * other value to the arithmetic one.
     */
    public final int variant;

    public MathOperatorFunction(int i) {
        super();
        this.variant = i;
        // Any argument other than 1 registers the seven bitwise operations and returns early; only
        // 1 falls through to the ten arithmetic ones.
        if (i != 1) {
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_AND);
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_LEFT_SHIFT);
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_NOT);
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_OR);
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_RIGHT_SHIFT);
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_UNSIGNED_RIGHT_SHIFT);
            supportedOperations.add(com.google.android.gms.internal.measurement.Operation.BITWISE_XOR);
            return;
        }
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.ADD);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.DIVIDE);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.MODULUS);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.MULTIPLY);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.NEGATE);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.POST_DECREMENT);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.POST_INCREMENT);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.PRE_DECREMENT);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.PRE_INCREMENT);
        supportedOperations.add(com.google.android.gms.internal.measurement.Operation.SUBTRACT);
    }

    /**
     * The name selects the operation, list holds the unevaluated operand Values, and scope
     * resolves them. The result is a new NumberValue or StringValue, or for the increment and
     * decrement forms the resolved operand itself.
     */
    @Override
    public final Value evaluate(String name, Scope scope, List list) {
        switch (variant) {
            case 0:
                {
                    com.google.android.gms.internal.measurement.Operation operation = com.google.android.gms.internal.measurement.Operation.ADD;
                    NumberValue result;
                    // Bitwise operations work on the integer parts of the operands
                    switch (com.airbnb.lottie.ThemeAndExpressionUtils.operationOf(name).ordinal()) {
                        // Ordinal 4 is handled as BITWISE_AND; the other bitwise ordinals run from
                        // 5 to 10, one case each.
                        case 4:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_AND;
                                // checkArgumentCount is called with the count each operator needs
                                // before any list.get reads an operand: two for the binary forms,
                                // one for BITWISE_NOT.
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_AND", 2, list);
                                // Both operands are resolved, left first, and converted with
                                // toInt32; for values converting to 6 and 3, 6 & 3 gives 2, stored
                                // as 2.0.
                                Double d = (double) (com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(0)).toNumber())
                                        & com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(1)).toNumber()));
                                result = new NumberValue(d);
                                break;
                            }
                        case 5:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_LEFT_SHIFT;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_LEFT_SHIFT", 2, list);
                                // The shift count is converted with toUint32 and masked with 0x1f,
                                // so only its low five bits matter: shifting 1 by a count of 33
                                // shifts by 33 & 31 = 1 and gives 2.0.
                                Double d = (double) (com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(0)).toNumber())
                                        << (int) (com.airbnb.lottie.ThemeAndExpressionUtils.toUint32(scope.resolve((Value) list.get(1)).toNumber()) & 0x1fL));
                                result = new NumberValue(d);
                                break;
                            }
                        case 6:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_NOT;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_NOT", 1, list);
                                // On the converted integer ~x equals -x - 1, so an operand of 5
                                // gives -6.0.
                                Double d = (double) ~com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(0)).toNumber());
                                result = new NumberValue(d);
                                break;
                            }
                        case 7:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_OR;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_OR", 2, list);
                                // OR keeps every bit set in either operand: 6 | 3 gives 7.0.
                                Double d = (double) (com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(0)).toNumber())
                                        | com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(1)).toNumber()));
                                result = new NumberValue(d);
                                break;
                            }
                        case 8:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_RIGHT_SHIFT;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_RIGHT_SHIFT", 2, list);
                                // >> copies the sign bit into the vacated high bits, so -8 shifted
                                // by 1 gives -4.0; the count is masked to 0..31 as in the left
                                // shift.
                                Double d = (double) (com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(0)).toNumber())
                                        >> (int) (com.airbnb.lottie.ThemeAndExpressionUtils.toUint32(scope.resolve((Value) list.get(1)).toNumber()) & 0x1fL));
                                result = new NumberValue(d);
                                break;
                            }
                        case 9:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_UNSIGNED_RIGHT_SHIFT;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_UNSIGNED_RIGHT_SHIFT", 2, list);
                                // Unlike the other shifts, the left operand goes through
                                // toUint32. Also, >>> fills the vacated high bits with zeros
                                // instead of copying the sign bit.
                                Double d = (double) (com.airbnb.lottie.ThemeAndExpressionUtils.toUint32(scope.resolve((Value) list.get(0)).toNumber())
                                        >>> (int) (com.airbnb.lottie.ThemeAndExpressionUtils.toUint32(scope.resolve((Value) list.get(1)).toNumber()) & 0x1fL));
                                result = new NumberValue(d);
                                break;
                            }
                        case 10:
                            {
                                com.google.android.gms.internal.measurement.Operation bitwiseOperation = com.google.android.gms.internal.measurement.Operation.BITWISE_XOR;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("BITWISE_XOR", 2, list);
                                // XOR keeps only the bits set in exactly one operand: 6 ^ 3 gives
                                // 5.0.
                                Double d = (double) (com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(0)).toNumber())
                                        ^ com.airbnb.lottie.ThemeAndExpressionUtils.toInt32(scope.resolve((Value) list.get(1)).toNumber()));
                                result = new NumberValue(d);
                                break;
                            }
                        default:
                            {
                                // Any other ordinal is passed to unsupported, and the throw ends
                                // this path, so result is always assigned when the return is
                                // reached.
                                unsupported(name);
                                throw null;
                            }
                    }
                    return result;
                }
            default:
                {
                    com.google.android.gms.internal.measurement.Operation operation = com.google.android.gms.internal.measurement.Operation.ADD;
                    // The arithmetic path tests the ordinal in a chain: 0 for ADD, 21 for DIVIDE,
                    // 59 for SUBTRACT, then 52 and 53 for the two-operand branch that returns the
                    // first operand, 55 and 56 for the one-operand branch, and 44 to 46 in the
                    // inner switch.
                    int ordinal = com.airbnb.lottie.ThemeAndExpressionUtils.operationOf(name).ordinal();
                    Value result;
                    if (ordinal != 0) {
                        if (ordinal != 21) {
                            if (ordinal != 59) {
                                if (ordinal != 52 && ordinal != 53) {
                                    if (ordinal != 55 && ordinal != 56) {
                                        switch (ordinal) {
                                            case 44:
                                                {
                                                    com.google.android.gms.internal.measurement.Operation arithmeticOperation = com.google.android.gms.internal.measurement.Operation.MODULUS;
                                                    com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("MODULUS", 2, list);
                                                    // Java's % on doubles keeps the sign of the
                                                    // dividend, so -7 % 3 gives -1.0, and a zero divisor
                                                    // gives NaN instead of throwing.
                                                    Double d = scope.resolve((Value) list.get(0)).toNumber()
                                                            % scope.resolve((Value) list.get(1)).toNumber();
                                                    result = new NumberValue(d);
                                                    break;
                                                }
                                            case 45:
                                                {
                                                    com.google.android.gms.internal.measurement.Operation arithmeticOperation = com.google.android.gms.internal.measurement.Operation.MULTIPLY;
                                                    com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("MULTIPLY", 2, list);
                                                    // A product too large for a double becomes Infinity
                                                    // rather than raising an error.
                                                    Double d = scope.resolve((Value) list.get(0)).toNumber()
                                                            * scope.resolve((Value) list.get(1)).toNumber();
                                                    result = new NumberValue(d);
                                                    break;
                                                }
                                            case 46:
                                                {
                                                    com.google.android.gms.internal.measurement.Operation arithmeticOperation = com.google.android.gms.internal.measurement.Operation.NEGATE;
                                                    com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("NEGATE", 1, list);
                                                    // Negation flips only the sign, so 0.0 becomes -0.0.
                                                    Double d = -scope.resolve((Value) list.get(0)).toNumber();
                                                    result = new NumberValue(d);
                                                    break;
                                                }
                                            default:
                                                {
                                                    unsupported(name);
                                                    throw null;
                                                }
                                        }
                                    } else {
                                        // Pre-increment and pre-decrement yield the evaluated operand
                                        com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount(name, 1, list);
                                        // The resolved Value is returned unchanged, not wrapped in
                                        // a NumberValue, so it keeps its own type.
                                        result = scope.resolve((Value) list.get(0));
                                    }
                                } else {
                                    // Post-increment and post-decrement yield the first operand after evaluating both
                                    com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount(name, 2, list);
                                    result = scope.resolve((Value) list.get(0));
                                    scope.resolve((Value) list.get(1));
                                }
                            } else {
                                com.google.android.gms.internal.measurement.Operation arithmeticOperation = com.google.android.gms.internal.measurement.Operation.SUBTRACT;
                                com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("SUBTRACT", 2, list);
                                Value left = scope.resolve((Value) list.get(0));
                                // Subtraction is computed as left plus the negated right operand:
                                // for 7 - 2, negated is -2.0 and -2.0 + 7.0 gives 5.0.
                                Double negated = -scope.resolve((Value) list.get(1)).toNumber();
                                Double subtrahend = negated == null ? Double.valueOf(Double.NaN) : negated;
                                double doubleValue = left.toNumber();
                                Double difference = subtrahend + doubleValue;
                                result = new NumberValue(difference);
                            }
                        } else {
                            com.google.android.gms.internal.measurement.Operation arithmeticOperation = com.google.android.gms.internal.measurement.Operation.DIVIDE;
                            com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("DIVIDE", 2, list);
                            // Double division does not throw: 1 / 0 gives Infinity and 0 / 0 gives
                            // NaN.
                            Double d = scope.resolve((Value) list.get(0)).toNumber()
                                    / scope.resolve((Value) list.get(1)).toNumber();
                            result = new NumberValue(d);
                        }
                    } else {
                        com.airbnb.lottie.ThemeAndExpressionUtils.checkArgumentCount("ADD", 2, list);
                        // Both operands are resolved, left first, before the type test decides
                        // between concatenation and numeric addition.
                        Value left = scope.resolve((Value) list.get(0));
                        Value right = scope.resolve((Value) list.get(1));
                        // Strings and references are concatenated, everything else is added numerically
                        if (!(left instanceof Reference) && !(left instanceof StringValue)
                                && !(right instanceof Reference) && !(right instanceof StringValue)) {
                            double doubleValue = left.toNumber();
                            // Adding right to left gives the same double as left plus right, so 2
                            // and 3 give 5.0.
                            Double d = right.toNumber() + doubleValue;
                            result = new NumberValue(d);
                        } else {
                            // String.valueOf turns a null asString result into the text null
                            // rather than failing.
                            String leftText = String.valueOf(left.asString());
                            String rightText = String.valueOf(right.asString());
                            // An empty right text yields a copy of the left text; otherwise the
                            // two are joined, so left text ab and right text c give abc.
                            String joined = rightText.length() != 0 ? leftText.concat(rightText) : new String(leftText);
                            result = new StringValue(joined);
                        }
                    }
                    return result;
                }
        }
    }
}
