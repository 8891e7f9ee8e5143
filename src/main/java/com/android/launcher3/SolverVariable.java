package com.android.launcher3;

import java.util.ArrayList;

/**
 * A variable of the constraint solver. kind 3 is a slack and kind 4 an error variable (the ones a
 * row may release as pivot); type is the strength that scales its weight.
 */
public class SolverVariable {
    public final String name;
    public int id = -1;
    public int kind;
    public int type;
    /** Whether the value is final; its value is then multiplier. */
    public boolean valid;
    public float multiplier;
    /** The number of rows the variable appears in. */
    public int usageCount;
    public final ArrayList<SolverRow> rows = new ArrayList<>();

    public SolverVariable(String name) {
        this.name = name;
    }

    public void addToRow(SolverRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
            usageCount++;
        }
    }

    public void removeFromRow(SolverRow row) {
        if (rows.remove(row)) {
            usageCount--;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
