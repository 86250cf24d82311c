/*
 * Edits the constraints of an existing ConstraintLayout in code. getEditor copies the layout's
 * current constraints into constraintSet and returns one shared ConstraintSetEditor. The editor's
 * connect methods change that set, and its apply() pushes the set back to the layout, so the order
 * is getEditor, then connect calls, then apply. baseSet keeps a copy of the constraints as they
 * were at construction.
 */
package app.layout.build;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.ConstraintSet;

public class ConstraintLayoutHelper {
    public ConstraintSet baseSet = new ConstraintSet();
    public ConstraintSet constraintSet = new ConstraintSet();
    public ConstraintSetEditor editor;
    public ConstraintLayout layout;

    public ConstraintLayoutHelper(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
        this.baseSet.clone(constraintLayout);
    }

    public ConstraintSetEditor getEditor() {
        synchronized (ConstraintSetEditor.class) {
            // The editor is created once and reused; the lock covers only its creation.
            if (this.editor == null) {
                this.editor = new ConstraintSetEditor();
            }
        }
        // Cloning on every call discards connections made through an earlier editor that were not
        // yet applied.
        this.constraintSet.clone(this.layout);
        return this.editor;
    }

    /**
     * As an inner class, every editor method works on the enclosing helper's constraintSet and
     * layout. Views are addressed by id, so each view must have an id set.
     */
    public class ConstraintSetEditor {
        public ConstraintSetEditor connectLeftToLeft(@IdRes int viewId, @IdRes int anchorId) {
            ConstraintLayoutHelper.this.constraintSet.connect(viewId, ConstraintSet.LEFT, anchorId, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintSetEditor connectRightToRight(@IdRes int viewId, @IdRes int anchorId) {
            ConstraintLayoutHelper.this.constraintSet.connect(viewId, ConstraintSet.RIGHT, anchorId, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintSetEditor connectTopToBottom(@IdRes int viewId, @IdRes int anchorId) {
            ConstraintLayoutHelper.this.constraintSet.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintSetEditor connectTopToTop(@IdRes int viewId, @IdRes int anchorId) {
            ConstraintLayoutHelper.this.constraintSet.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.TOP);
            return this;
        }

        public void apply() {
            ConstraintLayoutHelper.this.constraintSet.applyTo(ConstraintLayoutHelper.this.layout);
        }
    }
}
