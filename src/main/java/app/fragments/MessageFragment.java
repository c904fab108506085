/*
 * Shows a fixed message page: create stores a layout id, an icon resource and a text in the
 * arguments. onCreateView inflates that layout, sets the text into its message view and puts the
 * icon above it. It falls back to the page-not-found layout and the 404 drawable.
 */
package app.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.appcompat.content.res.AppCompatResources;

import org.evdavan.phivolcs.lib.R;

public class MessageFragment extends BaseFragment {

    public static MessageFragment create(int rootViewId, int iconResourceId, String message) {
        Bundle args = new Bundle();
        args.putInt("layout", rootViewId);
        args.putInt("icon", iconResourceId);
        args.putString("message", message);

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, the page-not-found layout is inflated and left unchanged.
        View root = inflater.inflate(getArguments() != null ? getArguments().getInt("layout", LayoutIds.page_not_found) : LayoutIds.page_not_found, container, false);
        if (getArguments() != null) {
            TextView message = root.findViewById(ViewIds.message);
            message.setText(getArguments().getString("message", ""));
            // The icon is loaded only while the fragment is attached, because it uses the activity
            // as its context.
            if (isAdded() && getActivity() != null) {
                Drawable icon = getArguments().containsKey("icon") ? AppCompatResources.getDrawable(getActivity(), getArguments().getInt("icon")) : AppCompatResources.getDrawable(getActivity(), R.drawable.page_404);
                message.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
        return root;
    }
}
