/*
 * Contract for a task that runs via execute and reports a TaskOutcome.
 */
package app.tasks;

import results.TaskOutcome;

public interface TaskHandler {
    void execute();
    TaskOutcome getOutcome();
}
