/*
 * Groups child nodes under one node: dispatch runs this node's own handling first, then each
 * child's in list order, and reset empties the list before resetting this node.
 */
package com.android.launcher3;

import java.util.ArrayList;

/**
 * An item which holds child items and passes calls on to them.
 */
public class CompositeItem extends ItemNode {

    public ArrayList<ItemNode> children = new ArrayList<>();

    @Override
    public void dispatch(EvaluationContext evaluationContext) {
        super.dispatch(evaluationContext);
        // The size is read once, so children appended during dispatch are not visited in this
        // pass.
        int count = children.size();
        for (int i = 0; i < count; i++) {
            children.get(i).dispatch(evaluationContext);
        }
    }

    public void flattenChildren() {
        if (children == null) {
            return;
        }

        int count = children.size();
        for (int i = 0; i < count; i++) {
            ItemNode item = children.get(i);
            // Only nested composites are visited here; plain leaf nodes are skipped.
            if (item instanceof CompositeItem) {
                CompositeItem composite = (CompositeItem) item;
                composite.flattenChildren();
            }
        }

    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }
}
