/*
 * Keeps a solver row's terms as two parallel lists, variables and their coefficients, matched by
 * index. Adding to a variable already present merges into one term, and a term whose coefficient
 * falls within EPSILON of zero is dropped. When update or isActive is set, each variable is also
 * told through addToRow or removeFromRow that it joined or left this row. getRowCoefficient
 * substitutes another row's pivot by that row's terms.
 */
package com.android.launcher3;

import java.util.ArrayList;

/**
 * The terms of a SolverRow: each variable with its coefficient. A coefficient that comes to
 * (nearly) zero takes its variable out of the row.
 */
public final class ArrayRowVariables implements SolverRow.RowVariables {
    /**
     * Coefficients whose absolute value is below 0.001 count as zero: adding 0.0005 is ignored,
     * and adding -0.4995 to 0.5 removes the term.
     */
    private static final float EPSILON = 0.001f;

    private final SolverRow row;
    private final EvaluationContext cache;
    private final ArrayList<SolverVariable> variables = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();

    public ArrayRowVariables(SolverRow row, EvaluationContext cache) {
        this.row = row;
        this.cache = cache;
    }

    @Override
    public void invalidate() {
        // nothing is cached beyond the terms themselves
    }

    @Override
    public float getCoefficient(SolverVariable v) {
        // Linear search over the row; a variable that is absent has coefficient 0.
        int index = variables.indexOf(v);
        return index < 0 ? 0 : values.get(index);
    }

    /**
     * Replaces other's pivot in this row by other's terms and gives the pivot's coefficient.
     */
    @Override
    public float getRowCoefficient(SolverRow other, boolean active) {
        // Example: this row holds 2·p and other's pivot p has terms 3·x, so p is removed, 2 is
        // returned and 6·x is added; if p is absent, value is 0 and every scaled term falls under
        // EPSILON, leaving the row unchanged.
        float value = removeVariable(other.pivotVariable, active);
        SolverRow.RowVariables terms = other.storage;
        for (int i = 0; i < terms.getSize(); i++) {
            add(terms.getVariableAt(i), terms.getValueAt(i) * value, active);
        }
        return value;
    }

    @Override
    public int getSize() {
        return variables.size();
    }

    @Override
    public float getValueAt(int index) {
        return values.get(index);
    }

    @Override
    public void clear() {
        // Every variable is told it leaves this row, matching the addToRow it got on joining.
        for (SolverVariable variable : variables) {
            variable.removeFromRow(row);
        }
        variables.clear();
        values.clear();
    }

    @Override
    public void add(SolverVariable variable, float value) {
        add(variable, value, true);
    }

    private void add(SolverVariable variable, float value, boolean update) {
        if (Math.abs(value) < EPSILON) {
            return;
        }
        int index = variables.indexOf(variable);
        if (index < 0) {
            variables.add(variable);
            values.add(value);
            if (update) {
                variable.addToRow(row);
            }
            return;
        }
        float sum = values.get(index) + value;
        if (Math.abs(sum) < EPSILON) {
            variables.remove(index);
            values.remove(index);
            if (update) {
                variable.removeFromRow(row);
            }
        } else {
            values.set(index, sum);
        }
    }

    @Override
    public boolean contains(SolverVariable variable) {
        return variables.contains(variable);
    }

    @Override
    public SolverVariable getVariableAt(int index) {
        return variables.get(index);
    }

    @Override
    public void setVariable(SolverVariable variable, float value, boolean update) {
        // Removing first makes this a replace rather than an add: the variable ends with exactly
        // value, or leaves the row when value is below EPSILON.
        removeVariable(variable, update);
        add(variable, value, update);
    }

    @Override
    public void divideBy(float amount) {
        // Scales every coefficient in place; the variables and their row membership stay as they
        // were.
        for (int i = 0; i < values.size(); i++) {
            values.set(i, values.get(i) / amount);
        }
    }

    @Override
    public float removeVariable(SolverVariable variable, boolean isActive) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            return 0;
        }
        variables.remove(index);
        float value = values.remove(index);
        // Only an active removal unlinks the variable; the removed coefficient is returned either
        // way.
        if (isActive) {
            variable.removeFromRow(row);
        }
        return value;
    }
}
