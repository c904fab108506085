/*
 * Re-exports the lifecycle runtime's view-tree lifecycle owner view id.
 */
package app.ids;

public abstract class ResourceIds {

    public static int view_tree_lifecycle_owner = androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner;
}
