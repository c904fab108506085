/*
 * Republishes the generated view_tree_view_model_store_owner resource id as a static field.
 */
package app.extras;

import org.evdavan.phivolcs.R;

public abstract class ResourceIds {
    public static int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
