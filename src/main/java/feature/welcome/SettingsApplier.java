/*
 * Applies a workspace request's changes to its controller and fires them when applying reports a
 * change. It then clears the pending-changes flag and restores the dirty flag to its value from
 * before the run.
 */
package feature.welcome;

class SettingsApplier implements Runnable {

    final WorkspaceLoadRequest workspaceRequest;

    SettingsApplier(WorkspaceLoadRequest request) {
        workspaceRequest = request;
    }

    @Override
    public void run() {
        boolean prevDirty = WelcomeController.isDirty(workspaceRequest.controller);
        // A dirty request sets the flag only on a clean controller, e.g. clean controller plus
        // dirty request: dirty while changes apply, then clean again at the end.
        boolean modified = !prevDirty;

        if (modified) {
            if (this.workspaceRequest.dirty) {
                WelcomeController.setDirty(workspaceRequest.controller, workspaceRequest.dirty);
            }
            modified = WelcomeController.applyChanges(workspaceRequest.controller, workspaceRequest.changes);
        } else {
            modified = WelcomeController.applyChanges(workspaceRequest.controller, workspaceRequest.changes);
        }
        if (modified) {
            workspaceRequest.controller.fireChanges(this.workspaceRequest.changes);
        }
        WelcomeController.setChangesPending(workspaceRequest.controller, false);
        WelcomeController.setDirty(workspaceRequest.controller, prevDirty);
    }
}
