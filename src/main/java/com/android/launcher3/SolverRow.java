/*
 * One row of a linear constraint system, read as pivot = constant + the sum of coefficient ×
 * variable, with its coefficients kept in a RowVariables store. The builder methods fill a fresh
 * row as an equality or inequality and return this, so calls can be chained. setPivot then solves
 * the row for one variable. updateFromVariable and addRow substitute known variables or other rows
 * into it. findPivotCandidate picks the next variable to enter, using the sign and size of its
 * coefficient and its kind.
 */
package com.android.launcher3;

import java.util.ArrayList;

public class SolverRow implements LinearSolver.SolverRowContract {
    /**
     * This is the variable the row is solved for. It stays null until setPivot runs, and toString
     * prints it left of "=".
     */
    public SolverVariable pivotVariable = null;
    public float constant = 0F;
    public ArrayList<SolverVariable> variables = new ArrayList<>();
    public boolean isSimple = false;
    /**
     * Only the EvaluationContext constructor creates it. After the no-argument constructor it
     * stays null, so it must be assigned before any method that reads it.
     */
    public RowVariables storage;

    public SolverRow() {
    }

    public SolverRow(EvaluationContext evaluationContext) {
        this.storage = new ArrayRowVariables(this, evaluationContext);
    }

    /**
     * Substitutes a variable's value into the row. Its coefficient times its multiplier moves into
     * the constant, then its term is dropped; for example, coefficient 2 and multiplier 3 add 6.
     * Invalid variables are left alone.
     */
    public void updateFromVariable(SolverVariable variable, boolean updateIt) {
        if (!variable.valid) {
            return;
        }
        // The coefficient must be read before removeVariable drops the term.
        float value = storage.getCoefficient(variable);
        constant += value * variable.multiplier;
        storage.removeVariable(variable, updateIt);
        if (updateIt) {
            variable.addToRow(this);
        }
    }

    /**
     * Puts slack and artificial at +0.5 and A and B at -0.5, and sets the constant to the negated
     * bound; for example, value 8 gives constant -8.
     */
    public SolverRow createRowLowerThan(SolverVariable variableA,
                                  SolverVariable variableB,
                                  SolverVariable slack,
                                  SolverVariable artificial,
                                  float value) {

        storage.add(slack, 0.5F);
        storage.add(artificial, 0.5F);
        storage.add(variableA, -0.5F);
        storage.add(variableB, -0.5F);
        constant = -value;
        return this;
    }

    /**
     * Folds another row in. The store returns the multiplier for that row, and the other row's
     * constant times that multiplier is added here; for example, 2 × 5 adds 10. With updateNow,
     * the other row's pivot must be non-null.
     */
    public void addRow(SolverRow solverRow, boolean updateNow) {
        float value = storage.getRowCoefficient(solverRow, updateNow);
        constant += solverRow.constant * value;
        if (updateNow) {
            solverRow.pivotVariable.addToRow(this);
        }
    }

    /**
     * Weights a variable by type in steps of 1000: type 1 gets 1, type 2 gets 1000, type 3 gets
     * 1e6, type 4 gets 1e9 and type 5 gets 1e12. Any other type keeps 1.
     */
    @Override
    public void applyTypeScale(SolverVariable solverVariable) {
        // weight the variable according to its type
        float scale = 1;
        switch (solverVariable.type) {
            case 1:
                scale = 1;
                break;

            case 2:
                scale = 1000;
                break;

            case 3:
                scale = 1000 * 1000;
                break;

            case 4:
                scale = 1000 * 1000 * 1000;
                break;

            case 5:
                // 1e12 is beyond int range, unlike 1000³ ≈ 1e9, so it is written as a float
                // literal.
                scale = 1E12F;
                break;

            default:
                break;
        }
        storage.add(solverVariable, scale);
    }

    /**
     * Unlike the lower-than form, this leaves the constant alone and scales slack and artificial
     * by the bound; for example, value 4 gives slack +4 and artificial -4.
     */
    public SolverRow createRowGreaterThan(SolverVariable variableA,
                                    SolverVariable variableB,
                                    SolverVariable slack,
                                    SolverVariable artificial,
                                    float value) {
        storage.add(variableA, -1);
        storage.add(variableB, 1);
        storage.add(slack, value);
        storage.add(artificial, -value);
        return this;
    }

    /**
     * The solver argument is ignored. Only the exclusion array is applied, with no entry variable
     * to skip.
     */
    @Override
    public SolverVariable pickPivot(LinearSolver linearSolver,
                                    boolean[] optionalExcluded) {
        return findPivotCandidate(optionalExcluded, null);
    }

    /**
     * Resets the row for reuse: no terms, no pivot and a zero constant.
     */
    @Override
    public void clear() {
        this.storage.clear();
        this.pivotVariable = null;
        this.constant = 0;
    }

    /**
     * Returns the variable of kind 3 or 4 with the most negative coefficient, skipping excluded
     * ids and entry. For example, -2 (kind 3), -5 (kind 1) and -1 (kind 4) pick the -2 variable.
     * Ties keep the first one, and the result is null if nothing qualifies. exclusion must be
     * longer than every id it is checked against.
     */
    public final SolverVariable findPivotCandidate(boolean[] exclusion, SolverVariable entry) {
        int pivotSetIterator = storage.getSize();

        SolverVariable releaseVariable = null;
        float releaseValue = 0F;
        for (int i = 0; i < pivotSetIterator; i++) {
            float value = storage.getValueAt(i);
            if (value < 0) {
                SolverVariable selectedVariable = storage.getVariableAt(i);
                if ((exclusion == null || !exclusion[selectedVariable.id]) && selectedVariable != entry) {
                    if ((selectedVariable.kind == 3 || selectedVariable.kind == 4)
                            && value < releaseValue) {
                        releaseValue = value;
                        releaseVariable = selectedVariable;
                    }
                }
            }
        }
        return releaseVariable;
    }

    /**
     * Stores the absolute value of the bound as the constant and flips every sign when the bound
     * is negative. For example, -3 gives constant 3, A +1, B -1 and slack -1. A zero bound leaves
     * the constant as it was.
     */
    public SolverRow createRowEquals(SolverVariable variableA,
                               SolverVariable variableB,
                               SolverVariable slack,
                               int value) {
        boolean negative = false;
        if (value != 0) {
            if (value < 0) {
                value *= -1;
                negative = true;
            }
            constant = value;
        }
        if (negative) {
            storage.add(variableA, 1);
            storage.add(variableB, -1);
            storage.add(slack, -1);
        } else {
            storage.add(variableA, -1);
            storage.add(variableB, 1);
            storage.add(slack, 1);
        }
        return this;
    }

    /**
     * Renders the row as, for example, "x = 3.0 - 2.0 y + z". Coefficients of 1 are written
     * without a number, and zero terms are skipped.
     */
    @Override
    public String toString() {
        String s = "";
        s += (pivotVariable == null) ? "0" : "" + pivotVariable;
        s += " = ";

        boolean addedElement = false;
        if (constant != 0) {
            s += constant;
            addedElement = true;
        }

        int count = storage.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = storage.getVariableAt(i);
            if (variable == null) {
                continue;
            }
            float value = storage.getValueAt(i);
            if (value == 0F) {
                continue;
            }
            String name = variable.toString();
            // A leading negative term gets "- " with no space before it, because nothing precedes
            // it.
            if (!addedElement) {
                if (value < 0) {
                    s += "- ";
                    value *= -1;
                }
            } else {
                if (value > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    value *= -1;
                }
            }
            s += (value == 1F) ? name : (value + " " + name);
            addedElement = true;
        }

        // A row with no constant and no nonzero terms prints "0.0" on the right.
        if (!addedElement) {
            s += "0.0";
        }
        return s;
    }

    /**
     * The check is true when the variable's usage count is at most 1.
     */
    public final boolean isSimpleVariable(SolverVariable variable) {
        return variable.usageCount <= 1;
    }

    /**
     * This matches createRowEquals except that the slack's sign is reversed in both cases.
     */
    public SolverRow createRowEqualsNegative(SolverVariable variableA,
                               SolverVariable variableB,
                               SolverVariable slack,
                               int value) {
        boolean negative = false;
        if (value != 0) {
            if (value < 0) {
                value *= -1;
                negative = true;
            }
            constant = value;
        }
        if (negative) {
            storage.add(variableA, 1);
            storage.add(variableB, -1);
            storage.add(slack, 1);
        } else {
            storage.add(variableA, -1);
            storage.add(variableB, 1);
            storage.add(slack, -1);
        }
        return this;
    }

    /**
     * Solves the row for v. Any old pivot goes back into the terms at -1. The value returned on
     * removing v, negated, becomes the divisor for the constant and every coefficient; for
     * example, -2 gives 2, so a constant of 6 becomes 3. A divisor of exactly 1 skips the
     * division.
     */
    public void setPivot(SolverVariable v) {
        if (pivotVariable != null) {
            storage.add(pivotVariable, -1F);
            pivotVariable = null;
        }
        float amount = storage.removeVariable(v, true) * -1;
        pivotVariable = v;
        if (amount == 1F) {
            return;
        }
        constant = constant / amount;
        storage.divideBy(amount);
    }

    /**
     * Adds an error pair at the given position, with "ep" at +1 and "em" at -1.
     */
    public SolverRow addErrors(LinearSolver solver, int position) {
        storage.add(solver.createErrorVariable(position, "ep"), 1);
        storage.add(solver.createErrorVariable(position, "em"), -1);
        return this;
    }

    /**
     * A coefficient store whose entries are read by index from 0 to getSize() - 1.
     */
    public interface RowVariables {
        void invalidate();
        float getCoefficient(SolverVariable v);

        float getRowCoefficient(SolverRow row, boolean active);

        int getSize();

        float getValueAt(int index);

        void clear();

        void add(SolverVariable variable, float value);

        boolean contains(SolverVariable variable);

        SolverVariable getVariableAt(int index);

        void setVariable(SolverVariable variable, float value, boolean update);

        void divideBy(float amount);

        float removeVariable(SolverVariable variable, boolean isActive);
    }
}
