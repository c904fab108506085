/*
 * Shows an error message with a logo and a refresh link; tapping refresh calls the
 * OnPageReadyListener given to setRefreshListener, and does nothing when none was set. The
 * "dark_mode" preference picks the colours of the icons and text.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.ImageUtils;
import app.util.PreferenceUtils;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.OnPageReadyListener;

import app.icons.IconDrawable;
import app.icons.IconIds;

public class ErrorMessageFragment extends BaseFragment {
    /**
     * May stay null; handleRefresh checks it on each tap.
     */
    private OnPageReadyListener listener;

    private void handleRefresh(View view) {
        if (listener != null) {
            listener.onPageReady();
        }
    }

    public void setRefreshListener(OnPageReadyListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the inherited rootView, which onViewCreated searches for the logo, message and
        // refresh views.
        rootView = inflater.inflate(LayoutIds.message_with_refresh, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When dark mode is on, white and pop_remove_ads colours replace blue.
        boolean y = PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false);
        IconDrawable logoDrawable = ImageUtils.createIconDrawable(requireActivity(), IconIds.tools_solid, true, false, 96,
                y ? ColorRes.white : ColorRes.blue);
        ImageView logo = rootView.findViewById(ViewIds.logo);
        logo.setImageDrawable(logoDrawable);

        TextView txt = rootView.findViewById(ViewIds.message);
        txt.setText(getString(StringIds2.err_msg_problem));
        txt.setAllCaps(true);
        IconDrawable redo = ImageUtils.createIconDrawable(requireActivity(), IconIds.redo_solid, true, false, 12,
                y ? ColorRes.pop_remove_ads : ColorRes.blue);
        TextView tv = rootView.findViewById(ViewIds.refresh);
        // The refresh icon goes on the start side and keeps its own size.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(redo, null, null, null);
        // Clicks go through handleRefresh, so a listener set after the view is created is still
        // used.
        tv.setOnClickListener(this::handleRefresh);

        // In light mode the text keeps the colours from the layout.
        if (y) {
            txt.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.pop_remove_ads));
            tv.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.pop_remove_ads));
        }
    }
}
