/*
 * A single Consumer class standing in for three callbacks: each constructor fixes kind and what
 * target and arg hold, and accept casts them back and acts on the value it receives. Kind 0
 * forwards a pin result with its task view, kind 1 ignores the value and refreshes a task record,
 * and kind 2 relays a Boolean to an inner consumer.
 */
package com.android.launcher3;

import com.android.quickstep.TaskSystemShortcut;
import com.android.quickstep.views.TaskView;
import com.android.quickstep.views.TaskViewOwner;

import java.util.function.Consumer;

public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The casts rely on each constructor pairing kind with the matching target and arg types.
        switch (this.kind) {
            case 0:
                TaskSystemShortcut.Pin.handlePinResult((TaskContext) this.target, (TaskView) this.arg, (Boolean) obj);
                return;
            case 1:
                TaskViewOwner taskViewOwner = (TaskViewOwner) this.target;
                TaskRecord taskRecord = (TaskRecord) this.arg;
                taskViewOwner.refreshTask(taskRecord);
                return;
            default:
                Consumer consumer = (Consumer) this.target;
                TaskView taskView = (TaskView) this.arg;
                // A null obj reaches the inner consumer first, then unboxing throws a
                // NullPointerException; false also reports a failure on the view.
                Boolean bool = (Boolean) obj;
                consumer.accept(bool);
                if (!bool.booleanValue()) {
                    taskView.notifyFailure(TaskViewOwner.TAG);
                    return;
                }
                return;
        }
    }

    public SwitchingConsumer(TaskContext taskContext, TaskView taskView) {
        this.kind = 0;
        this.target = taskContext;
        this.arg = taskView;
    }

    public SwitchingConsumer(TaskViewOwner taskViewOwner, TaskRecord taskRecord) {
        this.kind = 1;
        this.target = taskViewOwner;
        this.arg = taskRecord;
    }

    public SwitchingConsumer(Consumer consumer, TaskView taskView) {
        this.kind = 2;
        this.target = consumer;
        this.arg = taskView;
    }
}
