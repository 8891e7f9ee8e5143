package com.android.launcher3;

/**
 * The constraint solver: it numbers its variables and makes the rows' error variables.
 */
public class LinearSolver {
    public final EvaluationContext cache = new EvaluationContext();
    public int variablesCount;

    /**
     * Makes a new error variable (kind 4) of the given strength, named prefix + its number.
     */
    public SolverVariable createErrorVariable(int strength, String prefix) {
        SolverVariable variable = new SolverVariable(prefix + (variablesCount + 1));
        variable.id = variablesCount++;
        variable.kind = 4;
        variable.type = strength;
        return variable;
    }

    /**
     * What the solver asks of a row.
     */
    public interface SolverRowContract {
        SolverVariable pickPivot(LinearSolver solver, boolean[] excluded);

        void clear();

        void applyTypeScale(SolverVariable variable);
    }
}
